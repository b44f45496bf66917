/*
 * Adds no fields or methods, so an instance carries only what BaseData defines.
 */
package com.braroro.jieyayouxuan.ui.model;

public class FollowParams extends BaseData {
}
