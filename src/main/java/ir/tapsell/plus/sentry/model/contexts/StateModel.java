/*
 * Pairs a type string with a StateValueModel value, which Gson writes as type and value. Instances
 * are made through the nested Builder.
 */
package ir.tapsell.plus.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class StateModel {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private StateValueModel value;

    private StateModel(Builder builder) {
        type = builder.type;
        value = builder.value;
    }


    public static class Builder {
        private String type;
        private StateValueModel value;

        public StateModel build() {
            return new StateModel(this);
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * The value object is stored by reference and is not copied when build runs.
         */
        public Builder setValue(StateValueModel value) {
            this.value = value;
            return this;
        }
    }
}
