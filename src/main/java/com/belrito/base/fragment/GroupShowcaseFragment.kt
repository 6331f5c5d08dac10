/*
 * Shows one showcase's items as pages of a ViewPager2, with one CommonShowcaseFragment per item.
 * onCreateView reads the showcase id from the arguments, copies that showcase's items from Realm
 * into showcases, and drops every item whose own showcase is missing or expired. The inner
 * ShowcasePagerAdapter then reads showcases for both its page count and its pages. The current
 * page is kept in savedPosition on pause and in the saved-state bundle under "groupPosition", and
 * is read back in onViewStateRestored before a delayed ShowcaseRestoreTask is posted.
 */
package com.belrito.base.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import runnables.ShowcaseLayoutRunnable
import tasks.ShowcaseRestoreTask
import com.belrito.base.activity.ActionRunnable3
import com.belrito.base.model.ShowcaseItem
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.RealmQueries
import io.realm.Realm
import io.realm.RealmList
import res.ResourceIds
import res.ResourceLayouts

class GroupShowcaseFragment : BaseFragment() {
    lateinit var groupVp: ViewPager2
    /**
     * Page index kept across pause and state restore; it starts at page 0.
     */
    var savedPosition: Int = 0
    lateinit var showcaseId: String
    /**
     * Filtered items that back ShowcasePagerAdapter; cleared and rebuilt on every onCreateView.
     */
    var showcases: RealmList<ShowcaseItem> = RealmList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mLayout = inflater.inflate(ResourceLayouts.fragment_group_showcase, container, false)

        groupVp = mLayout.findViewById(ResourceIds.viewPager)
        // Keeps up to five pages on each side of the current one alive instead of recreating them.
        groupVp.offscreenPageLimit = 5
        // ViewPager2 does not save or restore its own state, so the page index travels through
        // savedPosition and "groupPosition" instead.
        groupVp.isSaveEnabled = false
        groupVp.isNestedScrollingEnabled = true

        val args = arguments
        // A missing argument or a missing bundle both give an empty id.
        showcaseId = args?.getString("showcaseId", "") ?: ""

        // Build showcases list
        showcases.clear()
        val realm = Realm.getDefaultInstance()
        val showcaseObject = RealmQueries.getShowcaseById(realm, showcaseId)
        // items!! throws if the showcase has no item list. For example, items A, B and C, where
        // B's showcase is missing and C's is expired, leave showcases as [A], so the adapter shows
        // one page.
        showcases.addAll(showcaseObject.items!!)
        val itemsToRemove = RealmList<ShowcaseItem>()
        for (item in showcaseObject.items!!) {
            // Each item's productId is looked up as a showcase id.
            val customShowcase = RealmQueries.getShowcaseById(realm, item.productId)
            // An item is kept only when its own showcase exists and has not expired.
            // All other items are removed below.
            if (customShowcase != null && !CommonFunctions.isExpired(customShowcase.startTime, customShowcase.endTime)) {
                continue
            }
            // The item's showcase is missing or fails the date check, so the item is removed below
            itemsToRemove.add(item)
        }

        if (!itemsToRemove.isEmpty()) {
            showcases.removeAll(itemsToRemove)
        }
        Handler(Looper.getMainLooper()).postDelayed(
            ShowcaseLayoutRunnable(this, mLayout, 4),
            10
        )

        return mLayout
    }

    override fun onDestroy() {
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable3(this, 3), 100)
        super.onDestroy()
    }

    inner class ShowcasePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount() = showcases.size

        override fun createFragment(position: Int): Fragment {
            val item = showcases[position]
            return CommonShowcaseFragment.newInstance(item!!.productId, "groupShowcase")
        }
    }

    override fun onPause() {
        // Capture current page before switching away
        savedPosition = groupVp.currentItem
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("groupPosition", groupVp.currentItem)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A bundle without "groupPosition" keeps the value captured in onPause.
        savedInstanceState?.let { savedPosition = it.getInt("groupPosition", savedPosition) }
        Handler(Looper.getMainLooper()).postDelayed(
            ShowcaseRestoreTask(this, 4),
            50
        )
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val initialValue = 0
    }

}
