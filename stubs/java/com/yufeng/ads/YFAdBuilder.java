// Stand-in for the YF ad SDK's ad request config (com.yufeng.ads.YFAdBuilder).
package com.yufeng.ads;

public final class YFAdBuilder {
    public final String adId;

    YFAdBuilder(String adId) {
        this.adId = adId;
    }

    public static final class Builder {
        private String adId;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public YFAdBuilder build() {
            return new YFAdBuilder(adId);
        }
    }
}
