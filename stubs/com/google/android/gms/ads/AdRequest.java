// Stand-in for Google Mobile Ads' AdRequest: a request carries nothing, since no ad is ever served here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    /** The code the ad service gives when it has no ad to fill a request with. */
    static final int ERROR_CODE_NO_FILL = 3;

    /** Answers a request as the service does when it has nothing to serve: a failed load, on the main thread. */
    static void answerNoFill(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
