/*
 * Opens a URL by starting an ACTION_VIEW intent from the activity ActivityTracker reports as
 * current. It logs at debug level through MobileCore and returns false when there is no activity,
 * the URL is blank, or the start throws.
 */
package app.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.activity.ActivityTracker;
import app.state.StateHolder;

import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;

public class DefaultUrlOpener implements UrlOpener {

    public static final String TAG = "a";
    public StateHolder helper = StateHolder.getInstance();

    @Override
    public boolean openUrl(String url) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();

        if (activity == null) {
            MobileCore.log(LoggingMode.DEBUG, TAG, String.format("%s (current activity), could not open URL %s", "Unexpected Null Value", url));
            return false;
        }

        if (isBlank(url)) {
            MobileCore.log(LoggingMode.DEBUG, TAG, "Could not open URL - URL was not provided");
            return false;
        }

        // Any exception from startActivity, such as no installed app handling the intent, is
        // caught and becomes a false result.
        try {
            activity.startActivity(buildViewIntent(url));
            return true;
        } catch (Exception e) {
            MobileCore.log(LoggingMode.DEBUG, TAG, "Could not open an Intent with URL");
        }

        return false;
    }

    public Intent buildViewIntent(final String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return intent;
    }

    public static boolean isBlank(final String value) {
        // Whitespace-only strings also count as blank, so "  " is rejected like null.
        return value == null || value.trim().isEmpty();
    }
}
