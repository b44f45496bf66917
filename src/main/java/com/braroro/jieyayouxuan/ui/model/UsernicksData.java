/*
 * Response model that adds nothing to BaseData; only its type differs.
 */
package com.braroro.jieyayouxuan.ui.model;

public class UsernicksData extends BaseData {
}
