/*
 * Holds the activity so it can ask the User Messaging Platform's consent information whether ads
 * may be requested, and writes messages at debug level under the Admob log tag.
 */
package org.cocos2dx.cpp.AdmobSdk;

import android.util.Log;

import com.google.android.ump.UserMessagingPlatform;

import org.cocos2dx.cpp.AppActivity;

public class AdmobManager {
    private static final String TAG = "Admob";
    private AppActivity _activity;

    public AdmobManager(AppActivity activity) {
        _activity = activity;
    }

    public boolean canRequestAds() {
        return UserMessagingPlatform.getConsentInformation(_activity).canRequestAds();
    }

    public void ShowAdmobLog(String msg) {
        Log.d(TAG, msg);
    }
}
