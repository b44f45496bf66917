/*
 * Adds no members, so it behaves exactly as BaseData does.
 */
package com.braroro.jieyayouxuan.ui.model;

public class GsonExchangeListData extends BaseData {
}
