/*
 * Orders cities alphabetically by pinyin, ignoring case, which gives SortAdapter the contiguous
 * letter runs it depends on.
 */
package com.braroro.jieyayouxuan.city.view;

import com.braroro.jieyayouxuan.ui.model.PlaceItemData;

import java.util.Comparator;

/**
 * 按城市拼音排序
 */
public class PinyinComparator implements Comparator<PlaceItemData> {

    @Override
    public int compare(PlaceItemData o1, PlaceItemData o2) {
        return o1.getName_pinyin().compareToIgnoreCase(o2.getName_pinyin());
    }
}
