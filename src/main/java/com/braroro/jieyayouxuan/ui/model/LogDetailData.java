/*
 * Empty model class that declares nothing and does not extend BaseData.
 */
package com.braroro.jieyayouxuan.ui.model;

public class LogDetailData {

}
