// Stand-in for the Octopus ad SDK's logger (com.octopus.ad.d.b.f).
package com.octopus.ad.d.b;

import android.util.Log;

public final class f {
    private f() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void a(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
