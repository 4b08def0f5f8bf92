// Stand-in for a Play-services internal (shortened name wv): whether this code runs inside the Play-services
// process. An app never does.
package com.google.android.gms.b;

public final class wv {

    public static boolean a() {
        return false;
    }
}
