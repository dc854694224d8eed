// Stand-in for an obfuscated Meishu ad SDK reward-ad handler (com.meishu.sdk.meishu_ad.reward.i): no reward ad is shown, so events change nothing.
package com.meishu.sdk.meishu_ad.reward;

public class i {
    public static void Ipw(i owner, boolean isShow) {
    }
}
