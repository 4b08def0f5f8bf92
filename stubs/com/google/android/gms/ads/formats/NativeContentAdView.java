// Stand-in for Google Mobile Ads' NativeContentAdView: a frame that remembers the views of an ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {

    private View headlineView, imageView, bodyView, callToActionView, logoView, advertiserView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }
    public void setImageView(View view) { imageView = view; }
    public void setBodyView(View view) { bodyView = view; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public void setLogoView(View view) { logoView = view; }
    public void setAdvertiserView(View view) { advertiserView = view; }

    public View getHeadlineView() { return headlineView; }
    public View getImageView() { return imageView; }
    public View getBodyView() { return bodyView; }
    public View getCallToActionView() { return callToActionView; }
    public View getLogoView() { return logoView; }
    public View getAdvertiserView() { return advertiserView; }

    /**
     * Empty here; the real view registers the ad so that clicks and impressions are tracked
     * through the views set above.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
