package ir.tapsell.plus.model;

/**
 * User and device facts sent with the ad-network list request.
 */
public class UserInfoBody {
    /**
     * Unset int fields stay 0 and unset strings stay null.
     */
    public String androidId;
    public int appVersionCode;
    public String appVersionName;
    public String developmentPlatform;
    public String deviceBrand;
    public String deviceLanguage;
    public String deviceManufacturer;
    public String deviceModel;
    public String deviceOs;
    public int deviceOsVersion;
    public String packageName;
}
