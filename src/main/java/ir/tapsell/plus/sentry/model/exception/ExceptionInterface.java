/*
 * Builds the exceptions part of a Sentry event. The builder collects the list, build hands the
 * same reference to a new instance, and Gson writes it under the JSON key values.
 */
package ir.tapsell.plus.sentry.model.exception;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The event's exceptions, kept as the list given.
 */
@SuppressWarnings("WeakerAccess")
public class ExceptionInterface {

    @SerializedName("values")
    private List<ExceptionModel> values;

    /**
     * Private, so instances come only from Builder.build.
     */
    private ExceptionInterface(Builder builder) {
        this.values = builder.values;
    }

    public static class Builder {

        private List<ExceptionModel> values;

        public ExceptionInterface build() {
            return new ExceptionInterface(this);
        }

        public Builder setValues(List<ExceptionModel> values) {
            this.values = values;
            return this;
        }
    }
}
