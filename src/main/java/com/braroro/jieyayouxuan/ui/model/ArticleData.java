/*
 * One page of articles: the total count and that page's ArticleInfoData list, both read-only.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class ArticleData extends BaseData {

    private int total;
    private List<ArticleInfoData> data;

    public int getTotal() {
        return total;
    }

    public List<ArticleInfoData> getData() {
        return data;
    }
}
