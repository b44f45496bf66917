/*
 * Write-only holder of one content String; no getter exists.
 */
package com.braroro.jieyayouxuan.ui.model;

public class ReportParams extends BaseData {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
