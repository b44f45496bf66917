/*
 * Wraps one content String, read through getContent and replaced through setContent.
 */
package com.braroro.jieyayouxuan.ui.model;

public class EvaluateData extends BaseData {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
