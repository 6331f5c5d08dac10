/*
 * Applies one page of notification results to the notification list on the thread that runs it.
 * The response array is read by position: [0] is the Int page number, [1] the nullable RealmList
 * of items, and [2] the Boolean next-page flag. The first page builds the adapter and attaches it
 * to the RecyclerView. Later pages append to the existing adapter and refresh it.
 */
package app.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.fragment.CommonNotificationFragment
import com.belrito.base.model.NotificationItem
import io.realm.RealmList

class NotificationUpdater(
    private val status: Boolean,
    private val target: CommonNotificationFragment,
    private val responseObjects: Array<Any>
) :
    Runnable {
    override fun run() {
        if (status) {
            if (target.isFirstLoad) {
                target.notificationAdapter =
                    target.getActivity()?.let {
                        NotificationAdapter(
                            it,
                            responseObjects[1] as RealmList<NotificationItem>?,
                            false
                        )
                    }

                target.getActivity()?.let {
                    target.notificationRecycler.setLayoutManager(
                        LinearLayoutManager(
                            it
                        )
                    )
                    target.notificationRecycler.setAdapter(target.notificationAdapter)
                    // isFirstLoad is cleared only when an activity was available. If there was
                    // none, the next result takes the first-load path again.
                    target.isFirstLoad = false
                }
            } else {
                target.notificationAdapter?.let { adapter ->
                    val newItems = responseObjects[1] as RealmList<NotificationItem>?
                    if (newItems != null) {
                        adapter.notifications?.addAll(newItems)
                    }
                    // When reloadAll is set, the whole list is refreshed; otherwise only the
                    // appended range is announced.
                    if (adapter.reloadAll) {
                        adapter.notifyDataSetChanged()
                    } else if (newItems != null) {
                        // The new items were appended at the end of the list
                        adapter.notifications?.let {
                            // The start index is the size after appending minus the count added.
                            // For example, 20 existing plus 10 new gives size 30, so the range is
                            // 10 items starting at 20.
                            adapter.notifyItemRangeInserted(it.size - newItems.size, newItems.size)
                        }
                    }
                }
            }
            // Paging state changes only on success. With status false, currentPage, isLoading and
            // hasNextPage keep their previous values.
            target.currentPage = responseObjects[0] as Int
            target.isLoading = false
            target.hasNextPage = responseObjects[2] as Boolean
        }
    }
}
