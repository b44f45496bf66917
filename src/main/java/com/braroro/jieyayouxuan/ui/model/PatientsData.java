/*
 * Read-only entry with name, nickname, headerImg, gid and gname, all Strings that stay null unless
 * filled from outside.
 */
package com.braroro.jieyayouxuan.ui.model;

public class PatientsData extends BaseData {

    private String name;
    private String nickname;
    private String headerImg;
    private String gid;
    private String gname;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }
}
