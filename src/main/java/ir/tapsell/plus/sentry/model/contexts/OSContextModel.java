/*
 * Describes the operating system (name, version, build, kernel version, rooted flag and raw
 * description) in the form Gson writes as the os context. Values are set on the nested Builder and
 * copied into a new instance by build.
 */
package ir.tapsell.plus.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class OSContextModel {

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private String version;

    @SerializedName("build")
    private String build;

    @SerializedName("kernel_version")
    private String kernelVersion;

    /**
     * A primitive boolean, so an unset value is sent as false, the same as a device reported as
     * not rooted.
     */
    @SerializedName("rooted")
    private boolean rooted;

    /**
     * Free text sent as given alongside the separate name and version fields; nothing here keeps
     * it consistent with them.
     */
    @SerializedName("raw_description")
    private String rawDescription;

    private OSContextModel(Builder builder) {
        name = builder.name;
        version = builder.version;
        build = builder.build;
        kernelVersion = builder.kernelVersion;
        rooted = builder.rooted;
        rawDescription = builder.rawDescription;
    }

    public static class Builder {
        private String name;
        private String version;
        private String build;
        private String kernelVersion;
        private boolean rooted;
        private String rawDescription;

        /**
         * The method build() and the builder field build are separate members: setBuild stores the
         * OS build string, while build() creates the model.
         */
        public OSContextModel build() {
            return new OSContextModel(this);
        }

        public Builder setBuild(String build) {
            this.build = build;
            return this;
        }

        public Builder setKernelVersion(String kernelVersion) {
            this.kernelVersion = kernelVersion;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setRawDescription(String rawDescription) {
            this.rawDescription = rawDescription;
            return this;
        }

        public Builder setRooted(boolean rooted) {
            this.rooted = rooted;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
