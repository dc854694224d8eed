/*
 * Lets SDK code call the draw-token interface through one function that takes a SparseArray of
 * arguments. The constructor stores that function, and loadDrawAdByAdm packs its arguments under
 * integer keys and passes them on.
 */
package com.bytedance.sdk.openadsdk.mediation.z.t.t;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.IMediationDrawTokenInfo;

import java.util.function.Function;

import unnamed.UiLogUtils;

public class t implements IMediationDrawTokenInfo {
    private final Function<SparseArray<Object>, Object> t;

    public t(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by o.o_3, so the field is never null and apply can be called
        // without a check.
        if (function == null) {
            function = com.byazt.bdi.o.o_3;
        }
        this.t = function;
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.IMediationDrawTokenInfo
    public void loadDrawAdByAdm(String str, TTAdNative.DrawFeedAdListener drawFeedAdListener) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        UiLogUtils.putIntAndClass(270031, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(0, str);
        // The listener is wrapped in com.byazt.bn.t before it is stored at key 1, and the string
        // goes at key 0.
        sparseArray.put(1, new com.byazt.bn.t(drawFeedAdListener));
        this.t.apply(sparseArray);
    }
}
