/*
 * Write-only holder of content, targetType and targetId, all Strings that are set through setters
 * and never read inside this class.
 */
package com.braroro.jieyayouxuan.ui.model;

public class ReportsData extends BaseData {

    private String content;
    private String targetType;
    private String targetId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
