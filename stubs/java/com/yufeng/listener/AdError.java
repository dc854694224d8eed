// Stand-in for the YF ad SDK's error value (com.yufeng.listener.AdError).
package com.yufeng.listener;

public final class AdError {
    public final int code;
    public final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", msg=" + msg + "}";
    }
}
