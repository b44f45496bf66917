/*
 * Declares nothing beyond what it inherits from BaseData.
 */
package com.braroro.jieyayouxuan.ui.model;

public class GrainListData extends BaseData {
}
