/*
 * Builds rows of a city-picking list from the data held by MyBaseAdapter, choosing the row kind
 * from what each element is: a PlaceItemData gives the current-city row, a CommentData a tappable
 * city row, and null the bottom strip. getItemViewType makes that choice and getView inflates a
 * fresh view for it on every call, keeping the latest holder of each kind in a field. A tap on a
 * city row hands its CommentData to the listener set through setOnItemClickLitener, if one is set.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.CommentData;
import com.braroro.jieyayouxuan.ui.model.PlaceItemData;

public class CityListAdapter extends MyBaseAdapter {
    private Context context;

    @Override
    public int getCount() {
        return super.getCount();
    }

    public CityListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The values differ so getView can tell the kinds apart; type 0 is left for elements of any
     * other class.
     */
    private static final int TYPE_BOTTOM = 4;
    private static final int TYPE_CITY_ITEM = 3;
    private static final int TYPE_CUR_CITY = 1;

    @Override
    public int getItemViewType(int position) {
        // Stays 0 for an element that is neither null, CommentData nor PlaceItemData; getView then
        // builds the bottom layout for it.
        int type = 0;
        // With no data the method returns TYPE_BOTTOM without calling get, so position is never
        // used to index an empty list.
        if (getData() != null && !getData().isEmpty() && getData().size() > 0) {
            // Null is tested first as the bottom marker. Data [PlaceItemData, CommentData,
            // CommentData, null] yields types 1, 3, 3, 4.
            if (getData().get(position) == null) {
                type = TYPE_BOTTOM;
            } else if (getData().get(position) instanceof CommentData) {
                type = TYPE_CITY_ITEM;
            } else if (getData().get(position) instanceof PlaceItemData) {
                type = TYPE_CUR_CITY;
            }
        } else {
            type = TYPE_BOTTOM;
        }
        return type;
    }

    /**
     * Each field holds only the holder made by the latest getView call of that kind and is
     * overwritten on the next one.
     */
    VHCurCity vhCurCity;
    VHCityItem vHCityItem;
    ViewBottom viewBottom;
    int windowWidth;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View v = null;
        if (type == TYPE_CUR_CITY) {
            // A null root means the layout's own root layout params are not applied, and the list
            // supplies defaults.
            v = LayoutInflater.from(context).inflate(R.layout.item_cur_city, null);
            vhCurCity = new VHCurCity(v);
            v.setTag(vhCurCity);
        } else if (type == TYPE_CITY_ITEM) {
            v = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
            vHCityItem = new VHCityItem(v);
            v.setTag(vHCityItem);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.layout_bottom, null);
            viewBottom = new ViewBottom(v);
            v.setTag(viewBottom);
        }
        // Only city rows get a click listener; the bottom row gets a white background, and the
        // current-city row gets neither here.
        if (type != TYPE_CUR_CITY) {
            if (type == TYPE_CITY_ITEM) {
                // final for capture in the listener; the cast matches the instanceof test that
                // produced TYPE_CITY_ITEM.
                final CommentData data = (CommentData) getData().get(position);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at tap time, so one set after rows were built still
                        // receives taps, and taps before any is set do nothing.
                        if (mOnItemClickLitener != null) mOnItemClickLitener.onItemClick(data);
                    }
                });
            } else {
                // viewBottom here is the holder just created in this call's else branch, so it
                // belongs to v.
                viewBottom.llBottom.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        // convertView is never reused; every call returns a newly inflated view.
        return v;
    }


    /*item点击事件*/
    private OnItemClickLitener mOnItemClickLitener;
    private PlaceItemData mGoodData;
    private boolean showBottom;

    /**
     * Single callback carrying the CommentData of the tapped city row.
     */
    public interface OnItemClickLitener {
        public void onItemClick(CommentData data);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Plain holder stored as the view's tag; its fields are filled by ButterKnife.inject from the
     * item_cur_city layout.
     */
    static class VHCurCity {
        @InjectView(R.id.tv_city)
        TextView tvCity;
        @InjectView(R.id.tv_relocation)
        TextView tvRelocation;
        @InjectView(R.id.tv_all_city)
        TextView tvAllCity;

        VHCurCity(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for item_select_city rows, filled by ButterKnife.inject and stored as the row view's
     * tag.
     */
    static class VHCityItem {
        @InjectView(R.id.tv_catagory)
        TextView tvCatagory;
        @InjectView(R.id.tv_city_name)

        TextView tvCityName;

        VHCityItem(View view) {
            ButterKnife.inject(this, view);

        }
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    /**
     * Holder for layout_bottom; getView uses llBottom to set the white background.
     */
    static class ViewBottom {
        @InjectView(R.id.ll_bottom)
        LinearLayout llBottom;

        ViewBottom(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
