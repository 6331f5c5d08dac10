/*
 * Serves two click handlers chosen by kind. Kind 0 opens a chat message's photo full-screen. Any
 * other kind forwards a showcase item's action to a ShowcaseNavigator.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.Theme2ShowPhotoActivity;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.model.ChatMessage;
import com.belrito.base.model.ShowcaseItem;
import com.belrito.base.util.ShowcaseNavigator;

import java.util.Objects;

public final class PhotoClickListener implements View.OnClickListener {
    /**
     * For kind 0, a ChatMessage. For other kinds, a ShowcaseItem.
     */
    public final Object arg;
    public final int kind;
    /**
     * For kind 0, a MessageAdapter. For other kinds, a ShowcaseNavigator.
     */
    public final Object target;

    public PhotoClickListener(Object obj, Object arg, int i) {
        this.kind = i;
        this.target = obj;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatScreen.MessageAdapter adapter = (ChatScreen.MessageAdapter) this.target;
                ChatMessage message = (ChatMessage) this.arg;
                Objects.requireNonNull(adapter);
                Intent intent = new Intent(adapter.context, Theme2ShowPhotoActivity.class);
                intent.putExtra("photoUrl", message.photoUrl);
                // The "from" extra tells the photo screen the request came from chat.
                intent.putExtra("from", "chat");
                adapter.chatScreen.startActivity(intent);
                // Passing 0 for both animation resources turns off the transition animation.
                adapter.chatScreen.overridePendingTransition(0, 0);
                return;
            default:
                ShowcaseNavigator navigator = (ShowcaseNavigator) this.target;
                ShowcaseItem item = (ShowcaseItem) this.arg;
                Objects.requireNonNull(navigator);
                // The item's action type, action value and title are passed along with the whole
                // item.
                navigator.navigate(item.getActionType(), item.getActionValue(), item.getTitle(), item);
                return;
        }
    }
}
