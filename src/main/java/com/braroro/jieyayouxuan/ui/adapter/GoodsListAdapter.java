/*
 * Shows GoodData in a two-column RecyclerView: ViewHolder sizes the picture from the window width
 * given to the constructor, and setData fills the picture, name, price and sales count. The same
 * ViewHolder and setData are reused by the home and points shop adapters, which pass their own
 * loader and context. Data is appended with addAll or dropped with clear, and each of these
 * redraws all rows.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.GoodData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表 (two columns; the picture is square, half the window width).
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    private List<GoodData> list = new ArrayList<GoodData>();
    private Context context;
    /**
     * Window width in pixels as given by the caller; it is only used to size pictures.
     */
    private int windowWidth;
    private MyImageLoader myImageLoader;

    public GoodsListAdapter(Context context, int windowWidth) {
        this.context = context;
        this.windowWidth = windowWidth;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public void addAll(List<GoodData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<GoodData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_grid, parent, false), windowWidth);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        final GoodData data = list.get(position);
        vh.setData(context, myImageLoader, data);
        // The listener is attached only if one is already set when the row binds, so a listener
        // set later reaches only rows bound after that; position is the value captured at bind
        // time.
        if (mOnItemClickLitener != null) {
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Goods cell; also used by CusHomeAdapter and IntegralShopAdapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvPrice;
        TextView tvSalenum;

        ViewHolder(View view, int windowWidth) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvSalenum = (TextView) view.findViewById(R.id.tv_salenum);
            // Picture height is (windowWidth - 60) / 2: a 1080 px window gives 1020 / 2 = 510 px.
            ivPic.getLayoutParams().height = (windowWidth - 60) / 2;
        }

        void setData(Context context, MyImageLoader loader, GoodData data) {
            loader.displayImage(data.getThumbnailImg(), ivPic);
            tvName.setText(data.getName());
            // CommonUtils.setPrice receives the discount price, the price and the discount status,
            // and decides the price text from them.
            CommonUtils.setPrice(context, tvPrice, data.getDiscountPrice(), data.getPrice(), data.getDiscountStatus());
            // The sales count is prefixed with 已售.
            tvSalenum.setText("已售" + data.getSaleNum());
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(GoodData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
