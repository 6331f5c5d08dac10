/*
 * Serves as one click listener for several screens, where type picks both the class that target
 * must be and the action. The actions are going back, opening forgot-password, applying a search
 * filter, listing a collection's products, and, for any other type, dismissing an
 * AlertDialogBuilder's dialog. A mismatched target throws ClassCastException on click.
 */
package com.belrito.base.activity

import android.content.Intent
import android.view.View
import com.belrito.base.fragment.AllCollectionType2SubFragment
import com.belrito.base.util.AlertDialogBuilder
import com.belrito.base.util.AppConstants
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.RealmQueries

class MultiClickListener(private val target: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (target as CommonBlogActivity).onBackPressed()

            1 -> {
                val loginActivity = target as CommonLoginActivity

                // launch forgot password activity
                loginActivity.startActivity(Intent(loginActivity, CommonForgotPasswordActivity::class.java))
            }

            2 -> {
                val filterActivity = target as CommonSearchFilterActivity

                filterActivity.applyFilter()
            }

            3 -> {
                val fragment = target as AllCollectionType2SubFragment
                // The list title is the stored collection's name; a null collectionId or an
                // unknown collection gives a null name, and the list still opens with type TYPE1
                // and content PRODUCT.
                val name = if (fragment.collectionId != null) RealmQueries.findCollection(fragment.collectionId)?.getName() else null
                CommonFunctions.openProductList(
                    fragment.getFragmentContext(),
                    "TYPE1",
                    null,
                    name,
                    null,
                    null,
                    AppConstants.ContentTypes.PRODUCT.toString()
                )
            }

            else -> (target as AlertDialogBuilder).dialog.alertDialog.dismiss()
        }
    }
}
