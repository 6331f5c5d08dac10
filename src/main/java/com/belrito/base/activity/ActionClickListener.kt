package com.belrito.base.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import scanner.ScanIntegrator

/**
 * Click listener that performs one of several actions on [target], chosen by [kind].
 *
 * Kinds:
 *   0, 3, else = goes back from the capture, description or size guide screen
 *   1 = opens the sign-up screen from the login screen
 *   2 = starts a barcode scan from the search filter screen
 */
class ActionClickListener(val target: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as CaptureActivityPortrait).onBackPressed()
            1 -> (target as CommonLoginActivity).let {
                // Disabled before launching, so repeated taps cannot start a second sign-up screen
                // while it stays off.
                it.signUpButton.isEnabled = false
                val intent = Intent(it, CommonSignUpActivity::class.java)
                intent.putExtra("from", it.from)
                // With the literal as receiver, a null from compares as false instead of throwing.
                if ("serviceManager".equals(it.from)) {
                    // The product extras are forwarded only for this origin. An absent extra is
                    // passed on as null.
                    intent.putExtra("productId", it.intent.getStringExtra("productId"))
                    intent.putExtra("categoryId", it.intent.getStringExtra("categoryId"))
                    intent.putExtra("shopifyProductId", it.intent.getStringExtra("shopifyProductId"))
                    intent.putExtra("shopifyVariantId", it.intent.getStringExtra("shopifyVariantId"))
                }
                // The sign-up result comes back to the login screen under request code 600.
                it.startActivityForResult(intent, 600)
            }
            2 -> (target as CommonSearchFilterActivity).let {
                val integrator = ScanIntegrator(it)
                // The scan opens the portrait capture screen, which kind 0 of this listener
                // closes.
                integrator.captureActivity = CaptureActivityPortrait::class.java
                integrator.setOrientationLocked(false)
                integrator.initiateScan()
            }
            3 -> (target as DetailTabDescriptionActivity).onBackPressed()
            else -> (target as SizeGuideActivity).onBackPressed()
        }
    }
}
