/*
 * Names an SDK and its version and lists the integrations and PackageModel packages it includes,
 * mapped by Gson to name, version, integrations and packages. The constructor is public, so an
 * SDKInterface can be made either through build or by calling new directly with a Builder.
 */
package ir.tapsell.plus.sentry.model.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SDKInterface {
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;
    @SerializedName("integrations")
    private List<String> integrations;
    @SerializedName("packages")
    private List<PackageModel> packages;

    public SDKInterface(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        // Both lists are stored by reference, not copied, so adding to a list passed to
        // setIntegrations or setPackages after build also changes this model.
        this.integrations = builder.integrations;
        this.packages = builder.packages;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        private String name;
        private String version;
        private List<String> integrations;
        private List<PackageModel> packages;

        public SDKInterface build() {
            return new SDKInterface(this);
        }

        public Builder setIntegrations(List<String> integrations) {
            this.integrations = integrations;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPackages(List<PackageModel> packages) {
            this.packages = packages;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
