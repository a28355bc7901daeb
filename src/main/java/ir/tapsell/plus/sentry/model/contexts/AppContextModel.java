/*
 * Carries details about the running app, such as its identifier, name, version, build, build type
 * and start time, which Gson writes under the keys in the annotations. Every field is a String, so
 * an unset field is null rather than a default value. Values are gathered in the nested Builder
 * and fixed into a new instance by build.
 */
package ir.tapsell.plus.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class AppContextModel {

    /**
     * Kept as a String, so whoever calls the builder must supply the start time already formatted;
     * nothing here converts it.
     */
    @SerializedName("app_start_time")
    private String appStartTime;

    @SerializedName("device_app_hash")
    private String deviceAppHash;

    @SerializedName("build_type")
    private String buildType;

    @SerializedName("app_identifier")
    private String appIdentifier;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("app_build")
    private String appBuild;

    /**
     * Copies the seven builder fields. The built object has no setters, so later builder changes
     * do not reach it.
     */
    private AppContextModel(Builder builder) {
        appStartTime = builder.appStartTime;
        deviceAppHash = builder.deviceAppHash;
        buildType = builder.buildType;
        appIdentifier = builder.appIdentifier;
        appName = builder.appName;
        appVersion = builder.appVersion;
        appBuild = builder.appBuild;
    }


    public static class Builder {
        private String appStartTime;
        private String deviceAppHash;
        private String buildType;
        private String appIdentifier;
        private String appName;
        private String appVersion;
        private String appBuild;

        public AppContextModel build() {
            return new AppContextModel(this);
        }

        public Builder setAppBuild(String appBuild) {
            this.appBuild = appBuild;
            return this;
        }

        /**
         * The parameter name differs from the field: the value passed here is stored as
         * appIdentifier and sent under the app_identifier key.
         */
        public Builder setAppIdentifier(String appPackageName) {
            this.appIdentifier = appPackageName;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppStartTime(String appStartTime) {
            this.appStartTime = appStartTime;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setBuildType(String buildType) {
            this.buildType = buildType;
            return this;
        }

        public Builder setDeviceAppHash(String deviceAppHash) {
            this.deviceAppHash = deviceAppHash;
            return this;
        }
    }
}
