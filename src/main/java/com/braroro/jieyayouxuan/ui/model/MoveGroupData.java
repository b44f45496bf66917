/*
 * Declares no members of its own, only what BaseData gives it.
 */
package com.braroro.jieyayouxuan.ui.model;

public class MoveGroupData extends BaseData {
}
