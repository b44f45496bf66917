/*
 * Adds nothing to BaseData; it carries only code, error and message.
 */
package com.braroro.jieyayouxuan.ui.model;

public class ArticleHead extends BaseData {
}
