/*
 * Groups the per-area context models (device, OS, runtime, app, GPU, state and the SDK's own
 * context) into an event's single contexts object. Each area is a separate model that is built
 * first and then handed to the matching setter of the nested Builder. An area never set stays null
 * and, under Gson's default settings, is omitted from the JSON.
 */
package ir.tapsell.plus.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class ContextsInterface {

    @SerializedName("device")
    private DeviceContextModel device;

    @SerializedName("os")
    private OSContextModel os;

    @SerializedName("runtime")
    private RuntimeContextModel runtime;

    @SerializedName("app")
    private AppContextModel app;

    @SerializedName("gpu")
    private GPUContextModel gpu;

    @SerializedName("state")
    private StateContextModel state;

    /**
     * The Java name tapsellSDK is not what is sent: Gson uses the tapsell_plus_sdk key from the
     * annotation.
     */
    @SerializedName("tapsell_plus_sdk")
    private TapsellPlusContextModel tapsellSDK;

    /**
     * Stores references to the area models, not copies. The device model can still be changed
     * after this call through its three public setters, and those changes appear when the event is
     * serialized.
     */
    private ContextsInterface(Builder builder) {
        device = builder.device;
        os = builder.os;
        runtime = builder.runtime;
        app = builder.app;
        gpu = builder.gpu;
        state = builder.state;
        tapsellSDK = builder.tapsellSDK;
    }

    public static class Builder {
        private DeviceContextModel device;
        private OSContextModel os;
        private RuntimeContextModel runtime;
        private AppContextModel app;
        private GPUContextModel gpu;
        private StateContextModel state;
        private TapsellPlusContextModel tapsellSDK;

        /**
         * Each call makes a new contexts object that shares the same area models the builder
         * currently holds.
         */
        public ContextsInterface build() {
            return new ContextsInterface(this);
        }

        public Builder setApp(AppContextModel app) {
            this.app = app;
            return this;
        }

        public Builder setDevice(DeviceContextModel device) {
            this.device = device;
            return this;
        }

        public Builder setGpu(GPUContextModel gpu) {
            this.gpu = gpu;
            return this;
        }

        public Builder setOs(OSContextModel os) {
            this.os = os;
            return this;
        }

        public Builder setRuntime(RuntimeContextModel runtime) {
            this.runtime = runtime;
            return this;
        }

        public Builder setState(StateContextModel state) {
            this.state = state;
            return this;
        }

        public Builder setTapsellSDK(TapsellPlusContextModel tapsellSDK) {
            this.tapsellSDK = tapsellSDK;
            return this;
        }
    }
}
