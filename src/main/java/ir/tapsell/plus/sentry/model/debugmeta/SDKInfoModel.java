/*
 * Carries an SDK name and a three-part numeric version, mapped by Gson to sdk_name, version_major,
 * version_minor and version_patchlevel. Values are set through the Builder's chained setters and
 * copied into the model by the private constructor when build is called, after which the model
 * offers no way to change them.
 */
package ir.tapsell.plus.sentry.model.debugmeta;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class SDKInfoModel {
    @SerializedName("sdk_name")
    private String sdkName;
    /**
     * The version parts are primitive ints, so any part left unset is written as 0; for example,
     * setting only major 2 and minor 5 gives 2, 5 and 0.
     */
    @SerializedName("version_major")
    private int versionMajor;
    @SerializedName("version_minor")
    private int versionMinor;
    @SerializedName("version_patchlevel")
    private int versionPatchlevel;

    private SDKInfoModel(Builder builder) {
        this.sdkName = builder.sdkName;
        this.versionMajor = builder.versionMajor;
        this.versionMinor = builder.versionMinor;
        this.versionPatchlevel = builder.versionPatchlevel;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        private String sdkName;
        private int versionMajor;
        private int versionMinor;
        private int versionPatchlevel;

        /**
         * build can be called repeatedly, and each result keeps the builder's values as they were
         * at that moment.
         */
        public SDKInfoModel build() {
            return new SDKInfoModel(this);
        }

        public Builder setSdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder setVersionMajor(int versionMajor) {
            this.versionMajor = versionMajor;
            return this;
        }

        public Builder setVersionMinor(int versionMinor) {
            this.versionMinor = versionMinor;
            return this;
        }

        public Builder setVersionPatchlevel(int versionPatchlevel) {
            this.versionPatchlevel = versionPatchlevel;
            return this;
        }
    }
}
