// Stand-in for an obfuscated ad SDK event reporter (com.byazt.gt.Reporter): there is no SDK backend, so reports go to the log.
package com.byazt.gt;

import android.util.Log;

public final class Reporter {
    private Reporter() {
    }

    public static void report(int seq, String message, boolean flag, Callback callback, Throwable error) {
        Log.w("Reporter", seq + " " + message + " " + flag, error);
    }
}
