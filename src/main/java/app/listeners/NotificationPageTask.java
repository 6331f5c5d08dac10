/*
 * Runs one of two jobs picked by the type field, and casts the two untyped fields and the index to
 * match. Mode 0 asks a chat list adapter to delete a message at the index. Any other mode turns a
 * paginated notification response into a RealmList of NotificationItem objects. Each item copies
 * the result's non-null fields, and its data map is flattened into key/value properties. The list
 * then goes to the callback, with the next page number and whether the page was full.
 */
package app.listeners;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.model.ChatMessage;
import com.belrito.base.model.NotificationItem;
import com.belrito.base.model.NotificationProperty;
import com.belrito.base.service.BasketResultCallback;

import io.realm.RealmList;
import io.swagger.client.model.NotificationListPaginatedDto;
import io.swagger.client.model.NotificationListResult;

import java.util.List;

public final class NotificationPageTask implements Runnable {
    public final Object first;
    public final int index;
    // 0: delete a chat message, otherwise: convert a notification page
    public final int type;
    public final Object second;

    public NotificationPageTask(Object first, Object second, int index, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ChatListAdapter) this.first).deleteMessage((ChatMessage) this.second, this.index);
                return;
            default:
                {
                    NotificationListPaginatedDto page = (NotificationListPaginatedDto) this.first;
                    BasketResultCallback callback = (BasketResultCallback) this.second;
                    int pageIndex = this.index;
                    // A null page ends the task without calling the callback at all.
                    if (page != null) {
                        List<NotificationListResult> results = page.getContent();
                        RealmList notifications = new RealmList<>();
                        for (NotificationListResult result : results) {
                            NotificationItem item = new NotificationItem();
                            // Null fields on a result are skipped, so the NotificationItem keeps
                            // its defaults for them.
                            if (result.getId() != null) {
                                item.id = result.getId();
                            }
                            if (result.getTitle() != null) {
                                item.title = result.getTitle();
                            }
                            if (result.getBody() != null) {
                                item.body = result.getBody();
                            }
                            if (result.getTimestamp() != null) {
                                item.timestamp = result.getTimestamp();
                            }
                            if (result.getData() != null) {
                                RealmList<NotificationProperty> properties = new RealmList<>();
                                try {
                                    // If data is not a LinkedTreeMap, or a key is not a String,
                                    // the ClassCastException is caught below, and the item keeps
                                    // whatever properties were collected before it (none if the
                                    // map cast failed).
                                    LinkedTreeMap data = (LinkedTreeMap) result.getData();
                                    for (Object keyObject : data.keySet()) {
                                        String key = (String) keyObject;
                                        NotificationProperty property = new NotificationProperty();
                                        // Every U+FEFF character is stripped from the key,
                                        // wherever it appears in it.
                                        property.key = key.replace("\ufeff", "");
                                        // String values are stored as they are; any other value,
                                        // such as a number, list or nested map, is stored as its
                                        // Gson JSON text. For example, a nested map holding a to b
                                        // becomes {"a":"b"}.
                                        if (data.get(key) instanceof String) {
                                            property.value = String.valueOf(data.get(key));
                                        } else {
                                            Gson gson = new Gson();
                                            property.value = gson.toJson(data.get(key));
                                        }
                                        properties.add(property);
                                    }
                                } catch (ClassCastException e) {}
                                item.properties = properties;
                            }
                            notifications.add(item);
                        }
                        // A page counts as full only when it holds exactly 10 items; for example,
                        // 7 items gives false.
                        boolean fullPage = notifications.size() == 10;
                        // The success flag is always true on this path, and the page number sent
                        // is one past the index given; for example, index 2 sends 3.
                        callback.onResult(true, pageIndex + 1, notifications, fullPage);
                    }
                    return;
                }
        }
    }
}
