package facebook;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/** Holds the app's Facebook app-events logger. */
public final class FacebookEventLogger {
    public final AppEventsLogger logger;

    public FacebookEventLogger(Context context) {
        this.logger = AppEventsLogger.newLogger(context);
    }
}
