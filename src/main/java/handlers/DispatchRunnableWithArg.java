/*
 * Runs one of two UI actions that take an extra argument. Kind 0 passes a text string to the chat
 * screen. Any other kind shows an error alert on the profile-edit fragment.
 */
package handlers;

import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.util.AlertDialogBuilder;

import res.StringRes;

public final class DispatchRunnableWithArg implements Runnable {
    /**
     * For kind 0, a String. For other kinds, an Object[] whose first element is the message.
     */
    public final Object arg;
    public final int kind;
    public final Object target;

    public DispatchRunnableWithArg(Object obj, Object arg, int i) {
        this.kind = i;
        this.target = obj;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatScreen chatScreen = (ChatScreen) this.target;
                String text = (String) this.arg;
                chatScreen.handleText(text);
                return;
            default:
                CommonEditProfileFragment commonEditProfileFragment = (CommonEditProfileFragment) this.target;
                Object[] values = (Object[]) this.arg;
                // A null or empty array falls back to the generic error text. Otherwise values[0]
                // is cast to String, so any other type there throws.
                new AlertDialogBuilder(commonEditProfileFragment.getHostContext()).showAlert((values == null || values.length <= 0) ? commonEditProfileFragment.getString(StringRes.ann_error_has_occured) : (String) values[0], commonEditProfileFragment.getString(StringRes.button_title_ok), null, false);
                return;
        }
    }
}
