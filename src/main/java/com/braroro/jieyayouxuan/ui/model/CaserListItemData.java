/*
 * Adds nothing to BaseData beyond its code, error and message.
 */
package com.braroro.jieyayouxuan.ui.model;

public class CaserListItemData extends BaseData {
}
