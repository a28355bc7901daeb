/*
 * Holds a list of StackFrameModel frames and a list of RegisterModel registers, mapped by Gson to
 * frames and registers. It is assembled through the Builder, whose build hands itself to the
 * private constructor.
 */
package ir.tapsell.plus.sentry.model.stacktrace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class StackTraceInterface {
    @SerializedName("frames")
    private List<StackFrameModel> frames;
    @SerializedName("registers")
    private List<RegisterModel> registers;

    private StackTraceInterface(Builder builder) {
        this.frames = builder.frames;
        this.registers = builder.registers;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        private List<StackFrameModel> frames;
        private List<RegisterModel> registers;

        public StackTraceInterface build() {
            return new StackTraceInterface(this);
        }

        /**
         * The list is stored as given, with no copy and no check, so a null or empty list is
         * accepted, and later edits to it change the built trace.
         */
        public Builder setFrames(List<StackFrameModel> frames) {
            this.frames = frames;
            return this;
        }

        public Builder setRegisters(List<RegisterModel> registers) {
            this.registers = registers;
            return this;
        }
    }
}
