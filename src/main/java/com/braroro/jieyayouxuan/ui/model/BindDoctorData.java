/*
 * Adds no fields to BaseData; only code, error and message are carried.
 */
package com.braroro.jieyayouxuan.ui.model;

public class BindDoctorData extends BaseData {
}
