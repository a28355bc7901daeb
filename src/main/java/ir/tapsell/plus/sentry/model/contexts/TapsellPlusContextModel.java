/*
 * Holds SDK build and version details that Gson maps to a JSON object under the snake_case keys
 * given by each @SerializedName, such as sdk_version_name. Callers fill a Builder with chained
 * setters, then call build, which hands the builder to the private constructor that copies every
 * field once. The model has no accessors or setters, so its values are set only at construction
 * and read back only by reflection such as Gson's.
 */
package ir.tapsell.plus.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class TapsellPlusContextModel {
    @SerializedName("sdk_version_name")
    private String sdkVersionName;
    /**
     * sdkVersionCode is a primitive int, so if setSdkVersionCode is never called it is written as
     * 0 rather than left out.
     */
    @SerializedName("sdk_version_code")
    private int sdkVersionCode;
    @SerializedName("sdk_plugin_version")
    private String sdkPluginVersion;
    @SerializedName("sdk_build_type")
    private String sdkBuildType;
    @SerializedName("sdk_platform")
    private String sdkPlatform;

    private TapsellPlusContextModel(Builder builder) {
        this.sdkVersionName = builder.sdkVersionName;
        this.sdkVersionCode = builder.sdkVersionCode;
        this.sdkPluginVersion = builder.sdkPluginVersion;
        this.sdkBuildType = builder.sdkBuildType;
        this.sdkPlatform = builder.sdkPlatform;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        private String sdkVersionName;
        private int sdkVersionCode;
        private String sdkPluginVersion;
        private String sdkBuildType;
        private String sdkPlatform;

        /**
         * Each call creates a new model from the builder's current values, so one builder can
         * produce several models, and later setter calls do not alter models already built.
         */
        public TapsellPlusContextModel build() {
            return new TapsellPlusContextModel(this);
        }

        public Builder setSdkBuildType(String sdkBuildType) {
            this.sdkBuildType = sdkBuildType;
            return this;
        }

        public Builder setSdkPlatform(String sdkPlatform) {
            this.sdkPlatform = sdkPlatform;
            return this;
        }

        public Builder setSdkPluginVersion(String sdkPluginVersion) {
            this.sdkPluginVersion = sdkPluginVersion;
            return this;
        }

        public Builder setSdkVersionCode(int sdkVersionCode) {
            this.sdkVersionCode = sdkVersionCode;
            return this;
        }

        public Builder setSdkVersionName(String sdkVersionName) {
            this.sdkVersionName = sdkVersionName;
            return this;
        }
    }
}
