// Stand-in for Google's User Messaging Platform, which no registry here serves.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        // It stands for a device where no consent is required, so ads may always be requested.
        return () -> true;
    }
}
