// Stand-in for an obfuscated ad SDK size helper (com.byazt.is.ke): dp to px.
package com.byazt.is;

import android.content.Context;

public final class ke {
    private ke() {
    }

    public static int o(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
