/*
 * Holds the path segment, form field names and body content type that the ad request classes
 * share.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

public class AdsConstants
{
    public static final String displayAds = "display_ads";
    public static final String packageNameKey = "package_name";
    public static final String versionCodeKey = "version_code";
    public static final String checkVersionCodeKey = "check_version_code";
    public static final String fromPackageNameKey = "from_package_name";
    public static final String toPackageNameKey = "to_package_name";
    public static final String countryKey = "country";

    /**
     * Both request classes return this from getBodyContentType, so their getParams maps are sent
     * as URL-encoded form bodies.
     */
    public static final String formContentType = "application/x-www-form-urlencoded; charset=UTF-8";
}
