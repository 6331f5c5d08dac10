/*
 * Replaces the store list of a CommonChooseLanguageAndCurrencyActivity with args[0] after
 * dismissing the dialog, keeping the chosen store across the swap.
 */
package com.belrito.base.activity

import android.app.AlertDialog
import com.belrito.base.adapter.CommonMultiStoreListAdapter

class UpdateStoreListTask(
    private val activity: CommonChooseLanguageAndCurrencyActivity,
    private val dialog: AlertDialog,
    private val args: Array<Any>
) : Runnable {

    override fun run() {
        dialog.dismiss()

        // The adapter's selection is saved only when the activity has none, so that it can be
        // reapplied after the items change.
        if (activity.selectedStore == null) {
            val multiStoreListAdapter = activity.recyclerView.adapter as CommonMultiStoreListAdapter
            activity.selectedStore = multiStoreListAdapter.selectedItem
        }

        val multiStoreListAdapter1 =
            (activity.recyclerView.adapter as CommonMultiStoreListAdapter)
        // A missing or null first argument returns here, after the dialog was dismissed and the
        // selection saved, leaving the old items shown.
        @Suppress("UNCHECKED_CAST")
        multiStoreListAdapter1.items = (args.getOrNull(0) ?: return) as List<Nothing>
        multiStoreListAdapter1.notifyDataSetChanged()

        (activity.recyclerView.adapter as CommonMultiStoreListAdapter).selectedItem =
            activity.selectedStore

        (activity.recyclerView.adapter as CommonMultiStoreListAdapter).notifyDataSetChanged()
    }
}
