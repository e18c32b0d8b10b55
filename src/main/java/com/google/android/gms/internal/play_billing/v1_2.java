package com.google.android.gms.internal.play_billing;

/** String concatenation outlines. */
public final class v1_2 {
    public static String f(String a, String b, String c) {
        return a + b + c;
    }

    public static String e(String s, int i) {
        return s + i;
    }
}
