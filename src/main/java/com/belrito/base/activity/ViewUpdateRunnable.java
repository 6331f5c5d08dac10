/*
 * Pairs each id with a target type, as ThemeUpdateRunnable does: id 0 re-enables sign-up and hides
 * its progress, id 1 hides a holder's loading view, and any other id refreshes the theme 3 main
 * screen.
 */
package com.belrito.base.activity;

import android.view.View;

import callbacks.SignUpHolder;

import com.belrito.theme3.activity.Theme3MainActivity;

// Runs one of several view updates, chosen by id, on the given target.
public final class ViewUpdateRunnable implements Runnable {
    public final int id;
    public final Object value;

    /**
     * Arguments come in the order target, then id.
     */
    public ViewUpdateRunnable(Object target, int id) {
        this.value = target;
        this.id = id;
    }
    @Override
    public final void run() {
        switch (id){
            case 0:
                CommonSignUpActivity signUpActivity = (CommonSignUpActivity) value;
                signUpActivity.signUpButton.setEnabled(true);
                signUpActivity.progressLayout.setVisibility(View.GONE);
            break;
            case 1:
                SignUpHolder holder = (SignUpHolder) value;
                holder.activity.loadingView.setVisibility(View.GONE);
                break;
            // Every id other than 0 and 1 lands here, so the target must then be a
            // Theme3MainActivity.
            default:
                Theme3MainActivity theme3MainActivity = (Theme3MainActivity)value;
                theme3MainActivity.refresh();
        }
    }
}
