// Stand-in for Google Mobile Ads' AdRequest: a request carries nothing, since no ad is ever served here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {

    /** The code the ad service gives when it has no ad to fill a request with. */
    static final int ERROR_CODE_NO_FILL = 3;

    /**
     * The service has no ad to serve: later, on the main thread as its callbacks arrive, the
     * listener the caller holds at that moment is told of a failed load.
     */
    static void answerNoFill(final Supplier<AdListener> listener) {
        // Nothing is sent: unlike the real SDK, every load fails with no fill on a later
        // main-thread turn.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener.get() != null) {
                    listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
