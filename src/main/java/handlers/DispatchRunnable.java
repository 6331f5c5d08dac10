/*
 * Runs one of three UI actions on target, cast according to kind. Kind 0 scrolls the chat list to
 * its last message. Kind 1 confirms a profile update. Any other kind shows target as a toast.
 */
package handlers;

import com.belrito.base.activity.UiActionRunnable;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;

import res.StringRes;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // kind selects which action this runnable performs on target
        switch (this.kind) {
            case 0:
                ChatScreen chatScreen = (ChatScreen) this.target;
                // With messages.size() at 3, this scrolls to position 2. An empty list passes -1.
                chatScreen.recyclerView.scrollToPosition(chatScreen.messages.size() - 1);
                return;
            case 1:
                CommonEditProfileFragment commonEditProfileFragment = (CommonEditProfileFragment) this.target;
                // When the message is dismissed, the dialog runs UiActionRunnable kind 2.
                new AlertDialogBuilder(commonEditProfileFragment.getHostContext()).showMessage(commonEditProfileFragment.getString(StringRes.my_profile_alert_message_profile_success), null, new UiActionRunnable(commonEditProfileFragment, 2));
                // This runs right after the dialog is shown, without waiting for it to close.
                commonEditProfileFragment.onProfileUpdated();
                return;
            default:
                // The toast uses the stored application context, so it does not depend on any
                // screen.
                CommonFunctions.showToast(PreferenceService.appContext, (String) this.target);
                return;
        }
    }
}
