/*
 * Empty subclass of BaseData with no state or behaviour of its own.
 */
package com.braroro.jieyayouxuan.ui.model;

public class ImageData extends BaseData {
}
