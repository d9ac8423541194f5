package cn.waps;

import android.graphics.Bitmap;

/**
 * Stand-in for the Waps (AppConnect) ads SDK: one ad entry (never produced by the stand-in).
 */
public class AdInfo {

    private String adId;
    private String adName;
    private String adText;
    private Bitmap adIcon;
    private String adPackage;

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdText() {
        return adText;
    }

    public Bitmap getAdIcon() {
        return adIcon;
    }

    public String getAdPackage() {
        return adPackage;
    }
}
