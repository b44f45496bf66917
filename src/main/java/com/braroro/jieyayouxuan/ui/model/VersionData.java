package com.braroro.jieyayouxuan.ui.model;

public class VersionData extends BaseData {
}
