/*
 * Describes how an exception was captured: a type, description, help link, handled flag, and
 * nested MetaModel and ExceptionDataModel objects, mapped by Gson to the keys on each field. The
 * Builder collects the values, and build hands it to the private constructor, which copies them
 * into fields that have no accessors.
 */
package ir.tapsell.plus.sentry.model.exception;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class MechanismModel {
    @SerializedName("type")
    private String type;
    @SerializedName("description")
    private String description;
    @SerializedName("help_link")
    private String helpLink;
    /**
     * handled is a primitive boolean, so a mechanism built without setHandled is written with
     * handled false.
     */
    @SerializedName("handled")
    private boolean handled;
    @SerializedName("meta")
    private MetaModel meta;
    @SerializedName("data")
    private ExceptionDataModel data;

    private MechanismModel(Builder builder) {
        this.type = builder.type;
        this.description = builder.description;
        this.helpLink = builder.helpLink;
        this.handled = builder.handled;
        this.meta = builder.meta;
        this.data = builder.data;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        /**
         * These builder fields are public, so callers may assign them directly instead of through
         * the setters; build reads whichever value was written last.
         */
        public String type;
        public String description;
        public String helpLink;
        public boolean handled;
        public MetaModel meta;
        public ExceptionDataModel data;

        public MechanismModel build() {
            return new MechanismModel(this);
        }

        public Builder setData(ExceptionDataModel data) {
            this.data = data;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setHandled(boolean handled) {
            this.handled = handled;
            return this;
        }

        public Builder setHelpLink(String helpLink) {
            this.helpLink = helpLink;
            return this;
        }

        public Builder setMeta(MetaModel meta) {
            this.meta = meta;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }
    }
}
