/*
 * Robolectric tests that create AppActivity and drive the static ad_reward against the stub SDK,
 * judging it only by messages logged under the Admob tag. The stub delivers load and show results
 * as tasks posted to the main looper, so idle() is what lets them run. Where a test does not idle,
 * it checks what happens synchronously. Counts are per test, since Robolectric clears ShadowLog
 * between tests.
 */
package org.cocos2dx.cpp;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static List<String> log() {
        return ShadowLog.getLogsForTag("Admob").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startPreloadsAnAd() {
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(AppActivity.ad_reward.hasVideoAd());
    }

    @Test
    public void playVideoReportsTheRewardAndLoadsTheNextAd() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.ad_reward.playVideo("coins");
        // This runs the posted show callbacks. Two onAdLoaded lines then mean the preloaded ad
        // plus one more loaded after the video.
        idle();
        assertTrue(log().contains("watchVideoComplete code=0 tag=coins"));
        assertEquals(2, frequency(log(), "Reward Ad: onAdLoaded"));
    }

    @Test
    public void secondShowOfOneAdReportsFailureWithItsKey() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.ad_reward.playVideo("coins");
        // There is no idle() between the calls, so the first show's callbacks have not run yet,
        // and the failure line must carry the second key, gems.
        AppActivity.ad_reward.playVideo("gems");
        assertTrue(log().contains("watchVideoComplete code=1 tag=gems"));
    }

    @Test
    public void failedLoadIsRetriedOnceWhenAskedAgain() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.ad_reward.playVideo("coins");
        assertTrue(log().contains("watchVideoComplete code=1 tag=coins"));
        idle();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The code asks twice with no ad loaded, yet only one onAdLoaded follows the idle, so
        // repeated asks start one load, not two.
        AppActivity.ad_reward.hasVideoAd();
        AppActivity.ad_reward.hasVideoAd();
        idle();
        assertEquals(1, frequency(log(), "Reward Ad: onAdLoaded"));
        assertTrue(AppActivity.ad_reward.hasVideoAd());
    }
}
