// Stand-in for Google Mobile Ads (no registry here serves it): only the members this project calls.
// A filled ad uses its ad unit id as headline, a plain colour icon and "Open" as call to action.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String headline;
    private final Image icon;

    public NativeAd(String adUnitId) {
        this.headline = adUnitId;
        this.icon = new Image(new ColorDrawable(Color.GRAY));
    }

    public String getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return icon;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
