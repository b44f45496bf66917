/*
 * Holds the latest version's numeric code, name, content and url. With getters only, the fields
 * can be filled from outside solely by reflection, as a JSON parser does.
 */
package com.braroro.jieyayouxuan.ui.model;

/** GET version：最新版本 */
public class VersionData extends BaseData {

    private int versionCode;
    private String versionName;
    private String content;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
