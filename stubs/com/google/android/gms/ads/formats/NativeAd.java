// Stand-in for Google Mobile Ads' NativeAd: the ad types the native-ad listeners receive (never, here).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
