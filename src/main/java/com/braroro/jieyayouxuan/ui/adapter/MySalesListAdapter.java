/*
 * Shows a flat list of UserData in a RecyclerView, each row with a picture, the nickname, and the
 * lower count followed by "人". Entries are kept in an Object list filled through addAll and
 * emptied by clear, and both refresh the whole view. onBindViewHolder casts each entry to
 * UserData. A row tap reaches the OnItemClickLitener only if one was registered before that row
 * was bound.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 我的销售适配器
 */
public class MySalesListAdapter extends RecyclerView.Adapter<MySalesListAdapter.ViewHolder> {

    private Context context;
    private MyImageLoader myImageLoader;

    public MySalesListAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    private List<Object> list = new ArrayList<Object>();

    /**
     * A null collection is skipped without a refresh.
     */
    public void addAll(Collection<? extends Object> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<Object> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_my_sales, parent, false);
        return new MySalesListAdapter.ViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(MySalesListAdapter.ViewHolder itemHolder, final int position) {

        // Any entry that is not a UserData throws here on cast.
        final UserData data = (UserData) getData().get(position);
        myImageLoader.displayImage(data.getHeaderImg(), itemHolder.civUserPic);
        itemHolder.tvUserName.setText(data.getNickname());
        // A lower count of 3 shows as "3人".
        itemHolder.tvUserNum.setText(data.getLowerNum() + "人");

        if (mOnItemClickLitener != null) {
            // A new listener is attached on each bind, capturing the position at that moment.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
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


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.civ_user_pic)
        CircleImageView civUserPic;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.tv_user_num)
        TextView tvUserNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(UserData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
