package com.braroro.jieyayouxuan.ui.event;

import com.braroro.jieyayouxuan.ui.model.QWXData;

/**
 * EventBus event of a login: type 0 success (name = user id), 1 failure, 3 third-party info (data, wb).
 */
public class LoginRegiInfo {

    private int type;
    private String name;
    private QWXData data;
    private boolean wb;

    public LoginRegiInfo(int type, String name, QWXData data, boolean wb) {
        this.type = type;
        this.name = name;
        this.data = data;
        this.wb = wb;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public QWXData getData() {
        return data;
    }

    public boolean isWb() {
        return wb;
    }
}
