/*
 * Pairs a stored total with a list of CommentData; getData returns that list itself, not a copy.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class GsonCommentData extends BaseData {

    private int total;
    private List<CommentData> data;

    public int getTotal() {
        return total;
    }

    public List<CommentData> getData() {
        return data;
    }
}
