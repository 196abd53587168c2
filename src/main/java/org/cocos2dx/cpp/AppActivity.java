/*
 * Creates the static AdmobManager and AdmobReward in onCreate, then hands the activity to the
 * reward object. Other code reaches both through this class. watchVideoComplete turns a video's
 * result code and tag into one Admob log line.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.cpp.AdmobSdk.AdmobManager;
import org.cocos2dx.cpp.AdmobSdk.Reward.AdmobReward;

public class AppActivity extends Activity {
    /**
     * Both fields are null until the first onCreate, and each new activity replaces them.
     */
    public static AdmobManager ad_admob;
    public static AdmobReward ad_reward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad_admob = new AdmobManager(this);
        ad_reward = new AdmobReward();
        ad_reward.InitAdmobReward(this);
    }

    // Where the result reaches the cocos2d-x game, which is not part of this project: it is logged.
    public static void watchVideoComplete(int code, String tag) {
        ad_admob.ShowAdmobLog("watchVideoComplete code=" + code + " tag=" + tag);
    }
}
