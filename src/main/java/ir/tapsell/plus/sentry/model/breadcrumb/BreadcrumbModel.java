/*
 * Describes one breadcrumb: a typed and categorised message with optional data, a timestamp and a
 * level, which Gson writes under the keys in the annotations. Values are collected in the nested
 * Builder and fixed into a new instance by build. The timestamp and level are plain strings, and
 * this class does not check their format.
 */
package ir.tapsell.plus.sentry.model.breadcrumb;

import com.google.gson.annotations.SerializedName;

public class BreadcrumbModel {

    @SerializedName("type")
    private String type;

    @SerializedName("category")
    private String category;

    @SerializedName("message")
    private String message;

    /**
     * The data object is stored by reference, not copied, when the builder's values are taken
     * over.
     */
    @SerializedName("data")
    private BreadcrumbDataModel data;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("level")
    private String level;

    private BreadcrumbModel(Builder builder) {
        type = builder.type;
        category = builder.category;
        message = builder.message;
        data = builder.data;
        timestamp = builder.timestamp;
        level = builder.level;
    }


    public static class Builder {
        private String type;
        private String category;
        private String message;
        private BreadcrumbDataModel data;
        private String timestamp;
        private String level;

        /**
         * Does not check that type or category were set; any field left unset stays null in the
         * built breadcrumb.
         */
        public BreadcrumbModel build() {
            return new BreadcrumbModel(this);
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setData(BreadcrumbDataModel data) {
            this.data = data;
            return this;
        }

        public Builder setLevel(String level) {
            this.level = level;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }
    }
}
