/*
 * Inherits everything from BaseData and declares nothing else.
 */
package com.braroro.jieyayouxuan.ui.model;

public class OssData extends BaseData {
}
