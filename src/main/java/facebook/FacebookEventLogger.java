package facebook;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/** Holds the app's Facebook app-events logger. */
public final class FacebookEventLogger {
    public final AppEventsLogger logger;
    /** The same logger as {@link #logger}, under the name the product screen uses. */
    public final AppEventsLogger eventLogger;

    public FacebookEventLogger(Context context) {
        this.logger = AppEventsLogger.newLogger(context);
        this.eventLogger = logger;
    }
}
