// Stand-in for an obfuscated ad SDK logger (com.byazt.ui.eq).
package com.byazt.ui;

import android.util.Log;

public final class eq {
    private eq() {
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }
}
