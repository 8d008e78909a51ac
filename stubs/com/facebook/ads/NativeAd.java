// Stand-in for the Audience Network SDK (an ad service, not rebuilt here). No network is asked:
// a load is answered later on the main thread, with an error for an empty placement id or before
// AudienceNetworkAds.initialize, otherwise with one plain test ad whose texts are its own.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            } else if (!AudienceNetworkAds.initialized || placementId.isEmpty()) {
                listener.onError(this, new AdError());
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Test Advertiser";
    }

    public String getAdBodyText() {
        return "A test ad, shown without an ad network.";
    }

    public String getAdSocialContext() {
        return "Test social context";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** The given clickable views report onAdClicked to the listener until unregisterView. */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
                                           List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        this.clickableViews.addAll(clickableViews);
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    /** Drops the views and the listener; a load still pending is then not answered. */
    public void destroy() {
        unregisterView();
        listener = null;
    }

    /** What a load is given: the listener that hears of it. */
    public static class LoadAdConfig {
        private NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
