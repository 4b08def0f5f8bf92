// Stand-in for Google+'s +1 button (com.google.android.gms.plus, a sign-in service): an empty view that keeps
// no listener, so none is ever called.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Does nothing; the library's button would set up +1 for url.
 */
public class PlusOneButton extends FrameLayout {

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url, int activityRequestCode) {
    }

    public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
    }
}
