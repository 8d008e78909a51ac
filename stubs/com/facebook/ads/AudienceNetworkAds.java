// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): it only records that
// the app initialised it, and NativeAd loads nothing before that.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
