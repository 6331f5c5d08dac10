/*
 * Handles clicks whose mode picks an action on the held activity: saving an address, moving a
 * showcase web view forward, or jumping a video player ahead.
 */
package com.belrito.base.activity

import android.view.View

class NavClickListener(activity: BelritoBaseActivity, mode: Int) : View.OnClickListener {
    private val mode: Int
    private val activity: Any

    override fun onClick(view: View) {
        when (mode) {
            0 -> (activity as CommonChooseAdressActivity).onSaveClicked()
            // Going forward is attempted only when the history allows it, so a click on the newest
            // page does nothing.
            1 -> if ((activity as CommonShowcaseUrlActivity).webView.canGoForward()) activity.webView.goForward()
            else -> {
                val videoActivity = activity as VideoFullscreenActivity
                videoActivity.player.seekTo(videoActivity.player.currentPosition + 10000)
            }
        }
    }

    init {
        this.mode = mode
        this.activity = activity
    }
}
