// Stand-in for a Play-services internal (shortened name wg): a named server-side setting with its default.
// No Play-services settings can be read here, so each value is its default.
package com.google.android.gms.b;

public class wg<T> {

    private final T defaultValue;

    private wg(String key, T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static wg<Integer> a(String key, Integer defaultValue) {
        return new wg<Integer>(key, defaultValue);
    }

    public static wg<Long> a(String key, Long defaultValue) {
        return new wg<Long>(key, defaultValue);
    }

    public T c() {
        return defaultValue;
    }
}
