/*
 * Describes the device an event came from: hardware identity, screen, battery, power and network
 * flags, memory and storage sizes, boot time and time zone, written by Gson under the keys in the
 * annotations. Most values are set once through the nested Builder, whose build copies all
 * twenty-five fields into a new instance. Free memory, total memory and the low-memory flag
 * differ: the built object also has public setters for these three, so they can be updated after
 * construction while every other field stays fixed.
 */
package ir.tapsell.plus.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class DeviceContextModel {

    @SerializedName("name")
    private String name;

    @SerializedName("family")
    private String family;

    @SerializedName("model")
    private String model;

    @SerializedName("model_id")
    private String modelId;

    /**
     * Sent under the short key arch, while the Java field and the builder setter use architecture.
     */
    @SerializedName("arch")
    private String architecture;

    /**
     * A primitive float, so leaving it unset sends 0.0, the same value as a reported zero.
     */
    @SerializedName("battery_level")
    private float batteryLevel;

    @SerializedName("orientation")
    private String orientation;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("brand")
    private String brand;

    @SerializedName("screen_resolution")
    private String screenResolution;

    /**
     * Density is a float and dpi an int. Both are primitives, so an unset value is sent as 0
     * instead of being omitted.
     */
    @SerializedName("screen_density")
    private float screenDensity;

    @SerializedName("screen_dpi")
    private int screenDpi;

    /**
     * The four boolean flags start as false when their setters are not called, and false is always
     * written, never omitted.
     */
    @SerializedName("online")
    private boolean online;

    @SerializedName("charging")
    private boolean charging;

    @SerializedName("low_memory")
    private boolean lowMemory;

    @SerializedName("simulator")
    private boolean simulator;

    /**
     * Memory and storage amounts are long values that default to 0. The class neither converts
     * units nor checks that free amounts are at most the totals, so whatever the builder was given
     * is sent as is.
     */
    @SerializedName("memory_size")
    private long memorySize;

    @SerializedName("free_memory")
    private long freeMemory;

    @SerializedName("usable_memory")
    private long usableMemory;

    @SerializedName("storage_size")
    private long storageSize;

    @SerializedName("free_storage")
    private long freeStorage;

    @SerializedName("external_storage_size")
    private long externalStorageSize;

    @SerializedName("external_free_storage")
    private long externalFreeStorage;

    /**
     * Boot time and time zone are plain strings sent as given. Unset, they stay null and are
     * omitted under Gson's default settings.
     */
    @SerializedName("boot_time")
    private String bootTime;

    @SerializedName("timezone")
    private String timezone;


    /**
     * One of three setters on the built model itself. It replaces the value copied from the
     * builder, so the last call before serialization decides what is sent: built with freeMemory
     * 100 and then given setFreeMemory(40), the model sends 40.
     */
    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }

    /**
     * Like setFreeMemory, this changes the built object directly rather than the builder.
     */
    public void setLowMemory(boolean lowMemory) {
        this.lowMemory = lowMemory;
    }

    /**
     * Changing the total here does not touch freeMemory or lowMemory, so the three values only
     * agree if they are set together.
     */
    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    /**
     * Copies each builder field. A new field needs an entry here, or any value set on the builder
     * is lost and the field keeps its Java default.
     */
    private DeviceContextModel(Builder builder) {
        name = builder.name;
        family = builder.family;
        model = builder.model;
        modelId = builder.modelId;
        architecture = builder.architecture;
        batteryLevel = builder.batteryLevel;
        orientation = builder.orientation;
        manufacturer = builder.manufacturer;
        brand = builder.brand;
        screenResolution = builder.screenResolution;
        screenDensity = builder.screenDensity;
        screenDpi = builder.screenDpi;
        online = builder.online;
        charging = builder.charging;
        lowMemory = builder.lowMemory;
        simulator = builder.simulator;
        memorySize = builder.memorySize;
        freeMemory = builder.freeMemory;
        usableMemory = builder.usableMemory;
        storageSize = builder.storageSize;
        freeStorage = builder.freeStorage;
        externalStorageSize = builder.externalStorageSize;
        externalFreeStorage = builder.externalFreeStorage;
        bootTime = builder.bootTime;
        timezone = builder.timezone;
    }


    /**
     * Holds the same twenty-five fields as the model, each starting at its Java default (null, 0,
     * 0.0 or false) until a setter is called.
     */
    public static class Builder {

        //region Fields
        private String name;
        private String family;
        private String model;
        private String modelId;
        private String architecture;
        private float batteryLevel;
        private String orientation;
        private String manufacturer;
        private String brand;
        private String screenResolution;
        private float screenDensity;
        private int screenDpi;
        private boolean online;
        private boolean charging;
        private boolean lowMemory;
        private boolean simulator;
        private long memorySize;
        private long freeMemory;
        private long usableMemory;
        private long storageSize;
        private long freeStorage;
        private long externalStorageSize;
        private long externalFreeStorage;
        private String bootTime;
        private String timezone;
        //endregion Fields

        //region Builder Methods
        public DeviceContextModel build() {
            // Each call makes a new, independent model from the builder's current values, so one
            // builder can produce several device models, for example one before and one after
            // calling setFreeMemory again.
            return new DeviceContextModel(this);
        }

        public Builder setArchitecture(String architecture) {
            this.architecture = architecture;
            return this;
        }

        public Builder setBatteryLevel(float batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

        public Builder setBootTime(String bootTime) {
            this.bootTime = bootTime;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCharging(boolean charging) {
            this.charging = charging;
            return this;
        }

        public Builder setExternalFreeStorage(long externalFreeStorage) {
            this.externalFreeStorage = externalFreeStorage;
            return this;
        }

        public Builder setExternalStorageSize(long externalStorageSize) {
            this.externalStorageSize = externalStorageSize;
            return this;
        }

        public Builder setFamily(String family) {
            this.family = family;
            return this;
        }

        /**
         * Sets the starting value that build copies. To change a model that is already built, use
         * the model's own setFreeMemory instead.
         */
        public Builder setFreeMemory(long freeMemory) {
            this.freeMemory = freeMemory;
            return this;
        }

        public Builder setFreeStorage(long freeStorage) {
            this.freeStorage = freeStorage;
            return this;
        }

        public Builder setLowMemory(boolean lowMemory) {
            this.lowMemory = lowMemory;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setMemorySize(long memorySize) {
            this.memorySize = memorySize;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setModelId(String modelId) {
            this.modelId = modelId;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOnline(boolean online) {
            this.online = online;
            return this;
        }

        public Builder setOrientation(String orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setScreenDensity(float screenDensity) {
            this.screenDensity = screenDensity;
            return this;
        }

        public Builder setScreenDpi(int screenDpi) {
            this.screenDpi = screenDpi;
            return this;
        }

        public Builder setScreenResolution(String screenResolution) {
            this.screenResolution = screenResolution;
            return this;
        }

        public Builder setSimulator(boolean simulator) {
            this.simulator = simulator;
            return this;
        }

        public Builder setStorageSize(long storageSize) {
            this.storageSize = storageSize;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        /**
         * Usable memory has no setter on the built model, unlike free memory, so it can only be
         * chosen before build.
         */
        public Builder setUsableMemory(long usableMemory) {
            this.usableMemory = usableMemory;
            return this;
        }
        //endregion Builder Methods
    }
}
