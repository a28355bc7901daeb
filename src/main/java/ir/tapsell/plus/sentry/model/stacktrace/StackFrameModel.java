/*
 * Describes one stack frame as a JSON object. It holds the frame's file, function, raw function
 * and module names, its line and column numbers, an absolute path, a context line with string
 * lists before and after it, an in-app flag and a VarModel of vars. It is built only through the
 * nested Builder, whose build passes itself to the private constructor, which copies all twelve
 * fields. StackTraceInterface collects these frames in a list.
 */
package ir.tapsell.plus.sentry.model.stacktrace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class StackFrameModel {
    @SerializedName("filename")
    private String filename;
    @SerializedName("function")
    private String function;
    @SerializedName("raw_function")
    private String rawFunction;
    @SerializedName("module")
    private String module;
    /**
     * lineno and colno are primitive ints, so a frame with no position set is written with lineno
     * 0 and colno 0 rather than without those keys.
     */
    @SerializedName("lineno")
    private int lineno;
    @SerializedName("colno")
    private int colno;
    @SerializedName("abs_path")
    private String absPath;
    @SerializedName("context_line")
    private String contextLine;
    /**
     * preContext and postContext are kept by reference, so editing those lists after build changes
     * the frame.
     */
    @SerializedName("pre_context")
    private List<String> preContext;
    @SerializedName("post_context")
    private List<String> postContext;
    /**
     * inApp is a primitive boolean and is false when setInApp is not called.
     */
    @SerializedName("in_app")
    private boolean inApp;
    @SerializedName("vars")
    private VarModel vars;

    private StackFrameModel(Builder builder) {
        this.filename = builder.filename;
        this.function = builder.function;
        this.rawFunction = builder.rawFunction;
        this.module = builder.module;
        this.lineno = builder.lineno;
        this.colno = builder.colno;
        this.absPath = builder.absPath;
        this.contextLine = builder.contextLine;
        this.preContext = builder.preContext;
        this.postContext = builder.postContext;
        this.inApp = builder.inApp;
        this.vars = builder.vars;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        private String filename;
        private String function;
        private String rawFunction;
        private String module;
        private int lineno;
        private int colno;
        private String absPath;
        private String contextLine;
        private List<String> preContext;
        private List<String> postContext;
        private boolean inApp;
        private VarModel vars;

        /**
         * Every call returns a new frame holding the builder's current values. One builder can
         * therefore be reused for consecutive frames by changing only the fields that differ, and
         * unchanged fields such as filename carry over.
         */
        public StackFrameModel build() {
            return new StackFrameModel(this);
        }

        public Builder setAbsPath(String absPath) {
            this.absPath = absPath;
            return this;
        }

        public Builder setColno(int colno) {
            this.colno = colno;
            return this;
        }

        public Builder setContextLine(String contextLine) {
            this.contextLine = contextLine;
            return this;
        }

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setFunction(String function) {
            this.function = function;
            return this;
        }

        public Builder setInApp(boolean inApp) {
            this.inApp = inApp;
            return this;
        }

        public Builder setLineno(int lineno) {
            this.lineno = lineno;
            return this;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

        public Builder setPostContext(List<String> postContext) {
            this.postContext = postContext;
            return this;
        }

        public Builder setPreContext(List<String> preContext) {
            this.preContext = preContext;
            return this;
        }

        public Builder setRawFunction(String rawFunction) {
            this.rawFunction = rawFunction;
            return this;
        }

        public Builder setVars(VarModel vars) {
            this.vars = vars;
            return this;
        }
    }
}
