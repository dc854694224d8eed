// Stand-in for the YF ad SDK's entry class (com.yufeng.YFSdk): only its init callback type is used.
package com.yufeng;

public final class YFSdk {
    private YFSdk() {
    }

    public interface InitCallback {
        void fail(int code, String msg);

        void success();
    }
}
