/*
 * Declares no fields or methods of its own beyond those inherited from BaseData.
 */
package com.braroro.jieyayouxuan.ui.model;

public class GsonProductData extends BaseData {
}
