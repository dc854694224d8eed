/*
 * Turns each dislike callback into one call of a stored function that takes a SparseArray. Each
 * method gives that call its own numeric code, stored by putIntAndClass with Void.class. The codes
 * are 268013 for select, 268014 for cancel and 268015 for show. onSelected also sends its int and
 * string arguments at keys 0 and 1. The constructor swaps a null function for o.o_3, so apply
 * never runs on a null field.
 */
package com.bytedance.sdk.openadsdk.mediation.z.t;

import android.util.SparseArray;

import com.byazt.bdi.o;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;

import java.util.function.Function;

import unnamed.UiLogUtils;

public class t_2 implements IMediationDislikeCallback {
    private final Function<SparseArray<Object>, Object> t;

    public t_2(Function<SparseArray<Object>, Object> function) {
        if (function == null) {
            function = o.o_3;
        }
        this.t = function;
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback
    public void onSelected(int i, String str) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        // The selected int goes in at key 0 and the string at key 1, the same key layout that
        // loadDrawAdByAdm uses.
        UiLogUtils.putIntAndString(i, sparseArray, 0, 1, str);
        UiLogUtils.putIntAndClass(268013, sparseArray, -99999987, -99999985, Void.class);
        this.t.apply(sparseArray);
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback
    public void onCancel() {
        // The capacity is 1 because this callback sends no arguments, only its code.
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        UiLogUtils.putIntAndClass(268014, sparseArray, -99999987, -99999985, Void.class);
        this.t.apply(sparseArray);
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback
    public void onShow() {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        UiLogUtils.putIntAndClass(268015, sparseArray, -99999987, -99999985, Void.class);
        this.t.apply(sparseArray);
    }
}
