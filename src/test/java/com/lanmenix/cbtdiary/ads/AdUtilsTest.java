/*
 * Tests how AdUtils.updateAdfreeDate moves the adfree_date preference. Weeks earned while the end
 * time is still in the future extend that end time: now plus 3 weeks with 2 earned becomes now
 * plus 5 weeks. An end time in the past (1000 ms) is replaced by now plus the earned weeks.
 */
package com.lanmenix.cbtdiary.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanmenix.cbtdiary.utilities.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

    @Test
    public void earnedWeeksStackOnARunningAdFreeTimeAndStartFromNowOnAPastOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        long end = System.currentTimeMillis() + 3 * WEEK;
        PrefUtil.commitLongPrefs("adfree_date", end, activity);
        AdUtils.updateAdfreeDate(activity, 2);
        assertEquals(end + 2 * WEEK, PrefUtil.getLongPrefs("adfree_date", activity));

        PrefUtil.commitLongPrefs("adfree_date", 1000L, activity);
        // The exact time inside the call is unknown, so the stored value is checked to lie between
        // one week after the clock reading taken before the call and one week after the reading
        // taken after it.
        long before = System.currentTimeMillis();
        AdUtils.updateAdfreeDate(activity, 1);
        long stored = PrefUtil.getLongPrefs("adfree_date", activity);
        assertTrue(stored >= before + WEEK && stored <= System.currentTimeMillis() + WEEK);
    }
}
