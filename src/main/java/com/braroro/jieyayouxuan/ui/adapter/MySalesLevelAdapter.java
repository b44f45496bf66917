/*
 * Lists UserData entries in a RecyclerView: position 0 is drawn as a header card (picture, name,
 * tappable info area) and every later position as a row (picture, nickname, lower count followed
 * by "人"). View type is chosen from position alone, so the header is the first list entry itself,
 * not an extra slot. Entries live in one list changed through addAll and clear, each of which
 * refreshes the whole view. Binding casts every entry to UserData whatever T is, so entries of
 * another type fail with ClassCastException. Taps go to an optional OnItemClickLitener:
 * onHeadClick for the header, onItemClick for rows.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.ui.widget.CircleImageView;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MySalesLevelAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private MyImageLoader myImageLoader;

    public MySalesLevelAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the RecyclerView's layout params without
        // adding the view; the RecyclerView attaches it itself.
        if (viewType == TYPE_HEADER) {
            View header = LayoutInflater.from(context).inflate(R.layout.item_sales_header, parent, false);
            return new VHHeader(header);
        } else {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_my_sales, parent, false);
            return new VHItem(convertView);
        }
    }


    /**
     * Holds the header holder from the most recent header bind.
     */
    VHHeader vhHeader;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the position, matching the one used to create this
        // holder.
        int type = getItemViewType(position);

        if (type == TYPE_HEADER) {
            vhHeader = (VHHeader) holder;
            final UserData data = (UserData) getData().get(position);
            myImageLoader.displayImage(data.getHeaderImg(), vhHeader.civUserPic);
            vhHeader.tvUserName.setText(data.getName());

            // Listeners are attached only if a callback is registered before the bind, so rows
            // bound earlier stay without one.
            if (mOnItemClickLitener != null) {
                vhHeader.llUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at bind time.
                        mOnItemClickLitener.onHeadClick(data, position);
                    }
                });
            }
        } else if (type == TYPE_ITEM) {
            VHItem itemHolder = (VHItem) holder;
            final UserData data = (UserData) getData().get(position);
            myImageLoader.displayImage(data.getHeaderImg(), itemHolder.civUserPic);
            itemHolder.tvUserName.setText(data.getNickname());
            // A lower count of 5 shows as "5人".
            itemHolder.tvUserNum.setText(data.getLowerNum() + "人");

            if (mOnItemClickLitener != null) {
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(data, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; position 1 and beyond are rows.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private static final int TYPE_ITEM = 2;
    private static final int TYPE_HEADER = 1;
    private int headerSize = 0;//头部高度
    /**
     * The backing list. getData returns this same instance, so changes made through it need a
     * notify call.
     */
    private List<T> list = new ArrayList<T>();

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }

    class VHHeader extends RecyclerView.ViewHolder {

        @InjectView(R.id.civ_user_pic)
        CircleImageView civUserPic;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.ll_user_info)
        LinearLayout llUserInfo;//点击进入

        public VHHeader(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public static class VHItem extends RecyclerView.ViewHolder {

        @InjectView(R.id.civ_user_pic)
        CircleImageView civUserPic;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.tv_user_num)
        TextView tvUserNum;

        VHItem(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


    private T getItem(int position) {
        return list.get(position);
    }

    /**
     * A null collection is ignored and no refresh is triggered.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return list;
    }

    /**
     * Empties the list, then notifyDataSetChanged redraws the now empty view.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(UserData data, int position);

        void onHeadClick(UserData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * True only for positions below 1, which means the header at position 0 (or a negative value).
     */
    public boolean isHeaderBottom(int position) {
        return position < 1;
    }

}
