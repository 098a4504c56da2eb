/*
 * Checks Time_ago.getTimeAgo against fixed spans back from the current clock, covering each
 * wording band, times in the future or at zero, a timestamp given in seconds, and a nonzero
 * offset.
 */
package evlara.com.newsinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TimeAgoTest {
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @Test
    public void tellsHowLongAgoInWordsAfterTheOffset() {
        long now = System.currentTimeMillis();
        assertEquals("just now", Time_ago.getTimeAgo(now - 30 * 1000, null, 0));
        assertEquals("a minute ago", Time_ago.getTimeAgo(now - 90 * 1000, null, 0));
        assertEquals("10 minutes ago", Time_ago.getTimeAgo(now - 10 * MINUTE, null, 0));
        assertEquals("an hour ago", Time_ago.getTimeAgo(now - 60 * MINUTE, null, 0));
        assertEquals("5 hours ago", Time_ago.getTimeAgo(now - 5 * HOUR, null, 0));
        assertEquals("yesterday", Time_ago.getTimeAgo(now - 30 * HOUR, null, 0));
        assertEquals("3 days ago", Time_ago.getTimeAgo(now - 3 * DAY, null, 0));
        // A time one minute ahead of now and time zero are both expected to give null rather than
        // a phrase.
        assertNull(Time_ago.getTimeAgo(now + MINUTE, null, 0));
        assertNull(Time_ago.getTimeAgo(0, null, 0));
        // Dividing by 1000 passes seconds instead of milliseconds, yet the same wording is
        // expected, so the call must tell the two scales apart.
        assertEquals("5 minutes ago", Time_ago.getTimeAgo((now - 5 * MINUTE) / 1000, null, 0));
        // A time two hours old with a one-hour offset is expected as an hour ago, so the offset
        // narrows the gap by its own amount.
        assertEquals("an hour ago", Time_ago.getTimeAgo(now - 2 * HOUR, null, (int) HOUR));
    }
}
