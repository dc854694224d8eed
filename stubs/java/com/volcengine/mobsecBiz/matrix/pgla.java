// Stand-in for an obfuscated Volcengine security SDK class (com.volcengine.mobsecBiz.matrix.pgla): no SDK backend, so reports go to the log.
package com.volcengine.mobsecBiz.matrix;

import android.content.Context;
import android.util.Log;

public class pgla {
    public static void a(int type, int flag, long id, String message, Context context) {
        Log.d("pgla", type + " " + flag + " " + id + " " + message);
    }
}
