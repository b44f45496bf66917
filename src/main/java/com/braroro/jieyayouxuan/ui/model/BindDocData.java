/*
 * Adds no fields; it carries only the code, error and message from BaseData.
 */
package com.braroro.jieyayouxuan.ui.model;

public class BindDocData extends BaseData {
}
