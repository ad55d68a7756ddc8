/*
 * Plain holder for one ad's name, package name and icon URL. It also has a static list that any
 * code can swap in and read back.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdsItem
{
    /**
     * Shared by all callers; setAds stores the given reference, so later changes to that list show
     * here.
     */
    public static ArrayList<AdsItem> ads = new ArrayList<AdsItem>();

    /**
     * Getters return these defaults until a setter runs.
     */
    String name = "";
    String packageName = "";
    String icon = "";

    public static void setAds(ArrayList<AdsItem> adsItem)
    {
        ads = adsItem;
    }

    public static ArrayList<AdsItem> getAds()
    {
        return ads;
    }

    public String getName()
    {
        return name;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }
}
