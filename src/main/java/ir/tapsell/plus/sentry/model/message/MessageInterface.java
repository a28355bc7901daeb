/*
 * Holds a message string and its list of string parameters, mapped by Gson to message and params,
 * and filled through the Builder before build passes it to the private constructor.
 */
package ir.tapsell.plus.sentry.model.message;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MessageInterface {

    @SerializedName("message")
    private String message;
    @SerializedName("params")
    private List<String> params;

    private MessageInterface(Builder builder) {
        this.message = builder.message;
        this.params = builder.params;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        private String message;
        private List<String> params;

        public MessageInterface build() {
            return new MessageInterface(this);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * setParams accepts only an ArrayList, while the field is declared as a List. The
         * reference is kept, so changes made to that list after build still show up in the model.
         */
        public Builder setParams(ArrayList<String> params) {
            this.params = params;
            return this;
        }
    }
}
