// Stand-in for a Play-services internal (shortened name bl): Preconditions.checkNotNull.
package com.google.android.gms.common.internal;

public final class bl {

    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
