/*
 * Groups five values that Gson writes as an event's tags object, with the SDK platform and version
 * sent under keys prefixed tapsell_sdk_. Values are filled through the nested Builder, and the
 * built object has no setters.
 */
package ir.tapsell.plus.sentry.model;

import com.google.gson.annotations.SerializedName;

public class TagsModel {

    @SerializedName("app_id")
    private String appId;

    /**
     * A primitive int, so an unset app target is written as 0, while the unset String tags are
     * left out.
     */
    @SerializedName("app_target")
    private int appTarget;

    @SerializedName("brand")
    private String brand;

    @SerializedName("tapsell_sdk_platform")
    private String sdkPlatform;

    @SerializedName("tapsell_sdk_version")
    private String sdkVersion;

    /**
     * Copies the builder's current values, so setter calls made on the builder after build do not
     * change this object.
     */
    private TagsModel(Builder builder) {
        appId = builder.appId;
        appTarget = builder.appTarget;
        brand = builder.brand;
        sdkPlatform = builder.sdkPlatform;
        sdkVersion = builder.sdkVersion;
    }

    public static class Builder {
        private String appId;
        private int appTarget;
        private String brand;
        private String sdkPlatform;
        private String sdkVersion;

        public TagsModel build() {
            return new TagsModel(this);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppTarget(int appTarget) {
            this.appTarget = appTarget;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setSdkPlatform(String sdkPlatform) {
            this.sdkPlatform = sdkPlatform;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }
    }
}
