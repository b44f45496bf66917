/*
 * Empty subclass; its instances hold only the state BaseData defines.
 */
package com.braroro.jieyayouxuan.ui.model;

public class GroupData extends BaseData {
}
