/*
 * Describes one exception as a JSON object: its type, value, module and thread id as strings, plus
 * a nested MechanismModel and a StackTraceInterface from the stacktrace package. Construction goes
 * only through the Builder, whose build passes itself to the private constructor that copies all
 * six fields. The nested models must be built before they are passed in. No field is checked, so
 * any of them can be null.
 */
package ir.tapsell.plus.sentry.model.exception;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.plus.sentry.model.stacktrace.StackTraceInterface;

@SuppressWarnings("WeakerAccess")
public class ExceptionModel {
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;
    @SerializedName("module")
    private String module;
    /**
     * threadId is a String, so a numeric thread id has to be turned into text by the caller before
     * setThreadId.
     */
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("mechanism")
    private MechanismModel mechanism;
    /**
     * The stacktrace reference is stored as given, so one StackTraceInterface instance can be
     * shared by several exceptions.
     */
    @SerializedName("stacktrace")
    private StackTraceInterface stacktrace;

    private ExceptionModel(Builder builder) {
        this.type = builder.type;
        this.value = builder.value;
        this.module = builder.module;
        this.threadId = builder.threadId;
        this.mechanism = builder.mechanism;
        this.stacktrace = builder.stacktrace;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        private String type;
        private String value;
        private String module;
        private String threadId;
        private MechanismModel mechanism;
        private StackTraceInterface stacktrace;

        public ExceptionModel build() {
            return new ExceptionModel(this);
        }

        public Builder setMechanism(MechanismModel mechanism) {
            this.mechanism = mechanism;
            return this;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

        public Builder setStacktrace(StackTraceInterface stacktrace) {
            this.stacktrace = stacktrace;
            return this;
        }

        public Builder setThreadId(String threadId) {
            this.threadId = threadId;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
