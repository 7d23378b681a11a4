package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/**
 * Stand-in for the vivo ad SDK: what one ad request asks for. The stand-in serves by position id
 * alone from its inventory, so it keeps only that and the app description, which is read back.
 */
public class AdParams {

    private final String positionId;
    private final String appDesc;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        appDesc = builder.appDesc;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public static class Builder {

        private final String positionId;
        private String appDesc;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setAppDesc(String appDesc) {
            this.appDesc = appDesc;
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setFetchTimeout(int seconds) {
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
