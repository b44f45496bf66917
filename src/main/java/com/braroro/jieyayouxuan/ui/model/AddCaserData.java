/*
 * Adds nothing to BaseData, so it carries only code, error and message.
 */
package com.braroro.jieyayouxuan.ui.model;

public class AddCaserData extends BaseData {
}
