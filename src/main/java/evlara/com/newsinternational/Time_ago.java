/*
 * Turns a past timestamp into short relative text such as "5 minutes ago", measured against the
 * current time moved back by a given zone offset. It keeps no state: getTimeAgo is static and uses
 * only its arguments and the millisecond constants.
 */
package evlara.com.newsinternational;

import android.app.Application;
import android.content.Context;

public class Time_ago extends Application {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long time, Context ctx, int timeZoneOffset) {
        // Values below 10^12 are taken as seconds, so 1500000000 becomes 1500000000000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        // With an offset of 18000000 (UTC+5), now moves back five hours, matching times that
        // Search parsed in the local zone.
        long now = System.currentTimeMillis() - timeZoneOffset;
        // A future time returns null, and so does 0, which Search passes when a date fails to
        // parse.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Integer division truncates: 150 s gives "2 minutes ago", 3 h 50 min gives "3 hours ago",
        // 60 min gives "an hour ago", 36 h gives "yesterday", and 80 h gives "3 days ago".
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 59 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 61 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < DAY_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 2 * DAY_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }
}
