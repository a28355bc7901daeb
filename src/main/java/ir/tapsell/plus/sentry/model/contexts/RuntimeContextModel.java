/*
 * Describes the runtime by a name, a version and a raw description. All three are Strings that
 * Gson writes under the annotated keys, and they stay null when unset.
 */
package ir.tapsell.plus.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class RuntimeContextModel {

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private String version;

    @SerializedName("raw_description")
    private String rawDescription;

    /**
     * The only constructor is private and takes a Builder, so in this class's code an instance is
     * made only by the nested Builder's build, which passes its three fields across.
     */
    private RuntimeContextModel(Builder builder) {
        name = builder.name;
        version = builder.version;
        rawDescription = builder.rawDescription;
    }


    private static class Builder {
        private String name;
        private String version;
        private String rawDescription;

        /**
         * An explicit no-argument constructor that sets nothing, so all three fields start as
         * null.
         */
        public Builder() {

        }

        public RuntimeContextModel build() {
            return new RuntimeContextModel(this);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setRawDescription(String rawDescription) {
            this.rawDescription = rawDescription;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
