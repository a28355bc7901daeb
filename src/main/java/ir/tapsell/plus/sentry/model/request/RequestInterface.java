/*
 * Describes a request as a JSON object: method, url, query string, body data and cookies as plain
 * strings, plus nested HeaderModel headers and EnvModel env. Values flow from the Builder into the
 * private constructor when build is called. Afterwards the model offers no way to read or change
 * them except reflection such as Gson's.
 */
package ir.tapsell.plus.sentry.model.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class RequestInterface {
    @SerializedName("method")
    private String method;
    @SerializedName("url")
    private String url;
    /**
     * queryString, data and cookies are each a single string, so any key-value form must be
     * flattened to text by the caller before it is set.
     */
    @SerializedName("query_string")
    private String queryString;
    @SerializedName("data")
    private String data;
    @SerializedName("cookies")
    private String cookies;
    @SerializedName("headers")
    private HeaderModel headers;
    @SerializedName("env")
    private EnvModel env;

    private RequestInterface(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.queryString = builder.queryString;
        this.data = builder.data;
        this.cookies = builder.cookies;
        this.headers = builder.headers;
        this.env = builder.env;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        /**
         * Like the setters, these public fields can be assigned directly; build copies whatever
         * they hold at that moment, and unset fields stay null.
         */
        public String method;
        public String url;
        public String queryString;
        public String data;
        public String cookies;
        public HeaderModel headers;
        public EnvModel env;

        public RequestInterface build() {
            return new RequestInterface(this);
        }

        public Builder setCookies(String cookies) {
            this.cookies = cookies;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setEnv(EnvModel env) {
            this.env = env;
            return this;
        }

        public Builder setHeaders(HeaderModel headers) {
            this.headers = headers;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setQueryString(String queryString) {
            this.queryString = queryString;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
