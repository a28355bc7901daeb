/*
 * Holds one error-report event as private fields that Gson writes under the snake_case keys in
 * each @SerializedName, so the Java field names never appear in the JSON. Callers fill the nested
 * Builder with chained setters and call build, which copies every builder field into a new payload
 * through the private constructor. The payload has no setters or getters, so its content is fixed
 * at build time, apart from changes made inside the objects and lists it references. Tags and
 * contexts are objects made by their own builders and then handed to this one.
 */
package ir.tapsell.plus.sentry.model;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.plus.sentry.model.breadcrumb.BreadcrumbInterface;
import ir.tapsell.plus.sentry.model.contexts.ContextsInterface;
import ir.tapsell.plus.sentry.model.exception.ExceptionInterface;
import ir.tapsell.plus.sentry.model.message.MessageInterface;
import ir.tapsell.plus.sentry.model.sdk.SDKInterface;
import ir.tapsell.plus.sentry.model.user.UserInterface;

import java.util.List;

public class SentryEventPayload {

    /**
     * Every field is a reference type, so any field never set on the builder stays null, and under
     * Gson's default settings a null field is left out of the JSON rather than written as null.
     */
    @SerializedName("event_id")
    private String eventId;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("platform")
    private String platform;

    @SerializedName("level")
    private String level;

    @SerializedName("logger")
    private String logger;

    @SerializedName("transaction")
    private String transaction;

    @SerializedName("server_name")
    private String serverName;

    @SerializedName("release")
    private String release;

    @SerializedName("dist")
    private String dist;

    @SerializedName("tags")
    private TagsModel tags;

    @SerializedName("environment")
    private String environment;

    @SerializedName("modules")
    private List<ModuleModel> modules;

    @SerializedName("extra")
    private ExtraModel extra;

    @SerializedName("fingerprint")
    private List<String> fingerprint;

    @SerializedName("exception")
    private ExceptionInterface exception;

    @SerializedName("message")
    private MessageInterface message;

    @SerializedName("breadcrumbs")
    private BreadcrumbInterface breadcrumbs;

    @SerializedName("user")
    private UserInterface user;

    @SerializedName("contexts")
    private ContextsInterface contexts;

    @SerializedName("sdk")
    private SDKInterface sdk;

    /**
     * Copies each builder field one by one. A new field needs a line here as well as a builder
     * field and setter, or it stays null in every payload.
     */
    private SentryEventPayload(Builder builder) {
        eventId = builder.eventId;
        timestamp = builder.timestamp;
        platform = builder.platform;
        level = builder.level;
        logger = builder.logger;
        transaction = builder.transaction;
        serverName = builder.serverName;
        release = builder.release;
        dist = builder.dist;
        tags = builder.tags;
        environment = builder.environment;
        modules = builder.modules;
        extra = builder.extra;
        fingerprint = builder.fingerprint;
        exception = builder.exception;
        message = builder.message;
        breadcrumbs = builder.breadcrumbs;
        user = builder.user;
        contexts = builder.contexts;
        sdk = builder.sdk;
    }


    /**
     * Each setter overwrites its field, so calling the same setter twice keeps the last value.
     * build can be called again to make more payloads that share whatever objects the builder
     * still holds.
     */
    public static class Builder {
        private String eventId;
        private String timestamp;
        private String platform;
        private String level;
        private String logger;
        private String transaction;
        private String serverName;
        private String release;
        private String dist;
        private TagsModel tags;
        private String environment;
        private List<ModuleModel> modules;
        private ExtraModel extra;
        private List<String> fingerprint;
        private ExceptionInterface exception;
        private MessageInterface message;
        private BreadcrumbInterface breadcrumbs;
        private UserInterface user;
        private ContextsInterface contexts;
        private SDKInterface sdk;

        /**
         * Runs no validation: a payload built from a fresh Builder has every field null, with no
         * event id and no timestamp.
         */
        public SentryEventPayload build() {
            return new SentryEventPayload(this);
        }

        /**
         * Each setter stores its argument as given, including null, and returns the same builder
         * so calls chain, for example new Builder().setEventId(id).setLevel(level).build().
         */
        public Builder setBreadcrumbs(BreadcrumbInterface breadcrumbs) {
            this.breadcrumbs = breadcrumbs;
            return this;
        }

        public Builder setContexts(ContextsInterface contexts) {
            this.contexts = contexts;
            return this;
        }

        public Builder setDist(String dist) {
            this.dist = dist;
            return this;
        }

        public Builder setEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setException(ExceptionInterface exception) {
            this.exception = exception;
            return this;
        }

        public Builder setExtra(ExtraModel extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Stores the caller's list itself, not a copy. Adding to that list later changes both the
         * payloads already built and those built afterwards.
         */
        public Builder setFingerprint(List<String> fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        public Builder setLevel(String level) {
            this.level = level;
            return this;
        }

        public Builder setLogger(String logger) {
            this.logger = logger;
            return this;
        }

        public Builder setMessage(MessageInterface message) {
            this.message = message;
            return this;
        }

        /**
         * As with the fingerprint, the module list is shared by reference between the caller, the
         * builder and every payload built from it.
         */
        public Builder setModules(List<ModuleModel> modules) {
            this.modules = modules;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setRelease(String release) {
            this.release = release;
            return this;
        }

        public Builder setSdk(SDKInterface sdk) {
            this.sdk = sdk;
            return this;
        }

        public Builder setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Builder setTags(TagsModel tags) {
            this.tags = tags;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setTransaction(String transaction) {
            this.transaction = transaction;
            return this;
        }

        public Builder setUser(UserInterface user) {
            this.user = user;
            return this;
        }
    }
}
