/*
 * Adds no fields; only BaseData's code, error and message are carried.
 */
package com.braroro.jieyayouxuan.ui.model;

public class CertificationData extends BaseData {
}
