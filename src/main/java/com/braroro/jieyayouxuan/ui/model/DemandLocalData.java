package com.braroro.jieyayouxuan.ui.model;

import com.orm.SugarRecord;

public class DemandLocalData extends SugarRecord {

    private String keyWord;
    private long createDate;
    private String userId;

    public DemandLocalData() {
    }

    /**
     * The id is left to Sugar, so each search adds a row (the caller passes the last row's id).
     */
    public DemandLocalData(Long id, String keyWord, long createDate, String userId) {
        this.keyWord = keyWord;
        this.createDate = createDate;
        this.userId = userId;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
