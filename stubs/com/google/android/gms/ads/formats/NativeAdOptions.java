// Stand-in for Google Mobile Ads' NativeAdOptions: options the stand-in loader accepts and ignores.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
