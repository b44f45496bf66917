/*
 * Empty model class that declares no fields or methods of its own.
 */
package com.braroro.jieyayouxuan.ui.model;

public class AskListInfo {
}
