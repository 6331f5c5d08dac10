/*
 * Runs one of two refresh actions chosen by kind. Kind 0 resubmits the message on the message
 * screen. Any other kind posts a ProductChangedEvent with false for the target product on the
 * default EventBus.
 */
package handlers;

import org.greenrobot.eventbus.EventBus;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.model.ProductModel;

import events.ProductChangedEvent;

public final class ScreenRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenRefreshRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessageScreenActivity messageScreenActivity = (MessageScreenActivity) this.target;
                // This is the retry used by ChatErrorRunnable's try-again button.
                messageScreenActivity.submitMessage();
                return;
            default:
                // The event reaches every subscriber registered on the default bus.
                EventBus.getDefault().post(new ProductChangedEvent((ProductModel) this.target, false));
                return;
        }
    }
}
