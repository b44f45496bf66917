/*
 * Drives the points shop RecyclerView from a mixed list: a List entry is the banner, shown by
 * CusHomeAdapter.VHBanner, any other non-null entry is an IntegralGoodData cell shown in
 * GoodsListAdapter's holder, and null is the footer. getItemViewType decides the type, and both
 * create and bind follow it. Goods taps go to the OnItemClickLitener, while banner taps are
 * handled by AdOrganAdapter.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.CategoryData;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;
import com.braroro.jieyayouxuan.utils.DenisyUtil;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 积分商城: the banner list first, then points goods; a null entry is the footer.
 */
public class IntegralShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 1;
    private static final int TYPE_GOOD = 2;
    private static final int TYPE_BOTTOM = 3;

    private List<Object> list = new ArrayList<Object>();
    private Context context;
    private int windowWidth;
    private MyImageLoader myImageLoader;
    private boolean showBottom;

    public IntegralShopAdapter(Context context) {
        this.context = context;
        // The context must be an Activity; element 0 of DenisyUtil.decodeDisplayMetrics sizes
        // goods pictures.
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0];
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public void addAll(Collection<? extends Object> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<Object> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public boolean isHeaderBottom(int position) {
        // True for the banner and the footer, false only for goods cells.
        return getItemViewType(position) != TYPE_GOOD;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = list.get(position);
        if (object == null) {
            return TYPE_BOTTOM;
        }
        // Any list counts as the banner whatever it holds; the bind step passes it to VHBanner as
        // a list of AdData.
        return object instanceof List ? TYPE_BANNER : TYPE_GOOD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_BANNER) {
            return new CusHomeAdapter.VHBanner(inflater.inflate(R.layout.item_home_banner, parent, false), context);
        } else if (viewType == TYPE_GOOD) {
            return new GoodsListAdapter.ViewHolder(inflater.inflate(R.layout.item_goods_grid, parent, false), windowWidth);
        }
        // Any other type, that is the footer, gets a plain holder.
        return CusHomeAdapter.holder(inflater.inflate(R.layout.layout_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_BANNER) {
            ((CusHomeAdapter.VHBanner) holder).setData((List) list.get(position));
        } else if (type == TYPE_GOOD) {
            final IntegralGoodData data = (IntegralGoodData) list.get(position);
            GoodsListAdapter.ViewHolder vh = (GoodsListAdapter.ViewHolder) holder;
            // img may hold several urls separated by commas, and only the first is shown; a null
            // img passes null to the loader.
            myImageLoader.displayImage(data.getImg() == null ? null : data.getImg().split(",")[0], vh.ivPic);
            vh.tvName.setText(data.getTitle());
            // The price field shows the points cost followed by 积分 instead of the money price used
            // in the goods list.
            vh.tvPrice.setText(data.getIntegral() + "积分");
            // The sales field is reused to show the city name.
            vh.tvSalenum.setText(data.getCityName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, so one set after binding still works.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(data);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(IntegralGoodData data);

        void onItemClick(CategoryData data);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
