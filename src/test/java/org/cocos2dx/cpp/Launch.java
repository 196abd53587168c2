/*
 * Runs the activity and prints its log to standard output. It plays one video per comma-separated
 * key from the keys system property, or coins when that property is unset, and only when an ad is
 * loaded. Idling before each key and at the end delivers the ad callbacks the stub posts.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String key : System.getProperty("keys", "coins").split(",")) {
            shadowOf(Looper.getMainLooper()).idle();
            if (AppActivity.ad_reward.hasVideoAd()) {
                AppActivity.ad_reward.playVideo(key);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
