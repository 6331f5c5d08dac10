/*
 * Serves three click handlers chosen by kind. Kind 0 opens a chat message's link in the showcase
 * URL screen. Kind 1 dismisses an alert and runs a follow-up action half a second later. Any other
 * kind starts the portrait capture screen for a showcase item.
 */
package handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.base.model.ChatMessage;
import com.belrito.base.model.ShowcaseItem;
import com.belrito.base.util.AlertDialogBuilder;

import callbacks.WrappedRunnable;

import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Its type depends on kind: a ChatMessage, a Runnable, or a ShowcaseItem.
     */
    public final Object arg;
    public final int kind;
    /**
     * Its type depends on kind: a MessageAdapter, an AlertDialogBuilder, or a ViewGroup.
     */
    public final Object target;

    public MultiClickListener(Object obj, Object arg, int i) {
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
                String url = message.linkUrl;
                // A message with no link ignores the click.
                if (url != null) {
                    // The intent is built from the adapter's context but started from the chat
                    // screen.
                    Intent intent = new Intent(adapter.context, CommonShowcaseUrlActivity.class);
                    intent.putExtra("url", url);
                    adapter.chatScreen.startActivity(intent);
                    return;
                }
                return;
            case 1:
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) this.target;
                Runnable runnable = (Runnable) this.arg;
                // The dialog is dismissed before the follow-up action is scheduled, so that action
                // runs with the dialog already closed.
                alertDialogBuilder.dialog.alertDialog.dismiss();
                // The action runs 500 ms later, wrapped in WrappedRunnable kind 3, through a
                // Handler created on the calling thread.
                new Handler().postDelayed(new WrappedRunnable(runnable, 3), 500);
                return;
            default:
                ViewGroup viewGroup = (ViewGroup) this.target;
                ShowcaseItem item = (ShowcaseItem) this.arg;
                Context context = viewGroup.getContext();
                // The item id goes into the fragment's static field before the capture is
                // launched, so the field already holds this item's id when launch is called.
                CommonShowcaseFragment.pendingItemId = item.getId();
                Intent captureIntent = new Intent(context, CaptureActivityPortrait.class);
                // The launch goes through the fragment's static launcher, not through the clicked
                // view's context.
                CommonShowcaseFragment.captureLauncher.launch(captureIntent);
                return;
        }
    }
}
