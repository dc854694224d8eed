// Stand-in for an obfuscated Pangle glue class (com.byazt.bdi.o): the fallback event function.
package com.byazt.bdi;

import android.util.SparseArray;

import java.util.function.Function;

public final class o {
    /** Used where no event function is given: the events go nowhere. */
    public static final Function<SparseArray<Object>, Object> o_3 = events -> null;

    private o() {
    }
}
