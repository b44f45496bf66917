/*
 * Carries no members of its own; all state comes from BaseData.
 */
package com.braroro.jieyayouxuan.ui.model;

public class QuestiontsBodyData extends BaseData {
}
