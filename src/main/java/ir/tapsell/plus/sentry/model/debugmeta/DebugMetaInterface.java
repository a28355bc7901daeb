/*
 * Groups an SDKInfoModel and a DebugImageModel into one JSON object under the keys sdk_info and
 * images. Both nested models are built first and passed to the Builder, whose build hands itself
 * to the private constructor.
 */
package ir.tapsell.plus.sentry.model.debugmeta;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class DebugMetaInterface {
    @SerializedName("sdk_info")
    private SDKInfoModel sdkInfo;
    /**
     * The images key carries a single DebugImageModel object, not an array.
     */
    @SerializedName("images")
    private DebugImageModel images;

    private DebugMetaInterface(Builder builder) {
        this.sdkInfo = builder.sdkInfo;
        this.images = builder.images;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        private SDKInfoModel sdkInfo;
        private DebugImageModel images;

        public DebugMetaInterface build() {
            return new DebugMetaInterface(this);
        }

        public Builder setImages(DebugImageModel images) {
            this.images = images;
            return this;
        }

        public Builder setSdkInfo(SDKInfoModel sdkInfo) {
            this.sdkInfo = sdkInfo;
            return this;
        }
    }
}
