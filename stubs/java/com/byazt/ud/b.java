// Stand-in for an obfuscated Pangle glue builder (com.byazt.ud.b): collects an event id and class into a SparseArray.
package com.byazt.ud;

import android.util.SparseArray;

public final class b {
    // The same keys the project's UiLogUtils.putIntAndClass writes by hand.
    private final SparseArray<Object> values = new SparseArray<>(2);

    public static b t() {
        return new b();
    }

    public b t(int value) {
        values.put(-99999987, value);
        return this;
    }

    public b t(Class<?> value) {
        values.put(-99999985, value);
        return this;
    }

    public SparseArray<Object> z() {
        return values;
    }
}
