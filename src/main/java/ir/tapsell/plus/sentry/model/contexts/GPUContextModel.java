/*
 * Describes the graphics hardware and API in use (name, version, ids, vendor, memory size, API
 * type and rendering features) as fields that Gson writes under the annotated keys. Values are
 * gathered in the nested Builder and copied by build into an instance that has no setters.
 */
package ir.tapsell.plus.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class GPUContextModel {

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private String version;

    /**
     * Id and vendor id are Strings, so a numeric id must be turned into text before it is passed
     * to the builder.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("vendor_id")
    private String vendorId;

    @SerializedName("vendor_name")
    private String vendorName;

    /**
     * An int, unlike the long memory sizes of the device context, so the value must fit in an int.
     * Unset, it is sent as 0.
     */
    @SerializedName("memory_size")
    private int memorySize;

    @SerializedName("api_type")
    private String apiType;

    /**
     * Defaults to false and is always written, so an unset flag reads the same as an explicit
     * false.
     */
    @SerializedName("multi_threaded_rendering")
    private boolean multiThreadedRendering;

    /**
     * Kept as a String, not a boolean, and sent as given; unset, it stays null.
     */
    @SerializedName("npot_support")
    private String npotSupport;

    /**
     * Copies the nine builder fields, so later builder changes do not reach the built instance.
     */
    private GPUContextModel(Builder builder) {
        name = builder.name;
        version = builder.version;
        id = builder.id;
        vendorId = builder.vendorId;
        vendorName = builder.vendorName;
        memorySize = builder.memorySize;
        apiType = builder.apiType;
        multiThreadedRendering = builder.multiThreadedRendering;
        npotSupport = builder.npotSupport;
    }


    public static class Builder {
        private String name;
        private String version;
        private String id;
        private String vendorId;
        private String vendorName;
        private int memorySize;
        private String apiType;
        private boolean multiThreadedRendering;
        private String npotSupport;

        public GPUContextModel build() {
            return new GPUContextModel(this);
        }

        public Builder setApiType(String apiType) {
            this.apiType = apiType;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setMemorySize(int memorySize) {
            this.memorySize = memorySize;
            return this;
        }

        public Builder setMultiThreadedRendering(boolean multiThreadedRendering) {
            this.multiThreadedRendering = multiThreadedRendering;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setNpotSupport(String npotSupport) {
            this.npotSupport = npotSupport;
            return this;
        }

        public Builder setVendorId(String vendorId) {
            this.vendorId = vendorId;
            return this;
        }

        public Builder setVendorName(String vendorName) {
            this.vendorName = vendorName;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
