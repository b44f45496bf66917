/*
 * Shows the shopping cart in a RecyclerView and tracks what the user does with it. Rows come from
 * list. checkedList holds the CartData objects whose box is ticked, and changedList holds the ones
 * whose quantity was changed with the plus and minus buttons. setEdit switches every row between a
 * read-only count and the quantity stepper, then redraws. Callers read the selection through
 * getCheckedList and the edits through getChangedList, and can register callbacks for row taps and
 * checkbox changes.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.CartData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

/*
 *购物车产品列表
 */
public class CusCartAdapter extends RecyclerView.Adapter<CusCartAdapter.ViewItem> {

    private Context context;
    private MyImageLoader myImageLoader;
    private List<CartData> list = new ArrayList<CartData>();

    /**
     * Membership is decided by CartData.equals through contains and remove. Both lists are
     * returned as-is, so callers share them with the adapter.
     */
    private List<CartData> checkedList = new ArrayList<CartData>();
    private List<CartData> changedList = new ArrayList<CartData>();
    private boolean isEdit = false;

    public CusCartAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public List<CartData> getCheckedList() {
        return checkedList;
    }

    /**
     * Deselects all rows. The rebind sets each box while no listener is attached, so no per-item
     * callback fires.
     */
    public void checkedListClear() {
        checkedList.clear();
        this.notifyDataSetChanged();
    }


    /**
     * Selects every row by copying all of list into checkedList. As in checkedListClear, the
     * rebind sets the boxes with no listener attached, so onCheckClickListener is not called for
     * these items.
     */
    public void setCheckedList() {
        checkedList.clear();
        checkedList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addAll(List<CartData> collection) {
        if (collection != null) {
            list.addAll(collection);
            this.notifyDataSetChanged();
        }
    }

    public List<CartData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public CusCartAdapter.ViewItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_list, parent, false);
        return new ViewItem(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewItem holder, int position) {
        final CartData data = getData().get(position);
        myImageLoader.displayImage(data.getThumbnailImg(), holder.ivShowPic);
        holder.tvGoodName.setText(data.getName());
        // VIP users see vipPrice, then discountPrice, then price, taking the first that is neither
        // null nor empty; other users skip vipPrice. For example, a VIP row with vipPrice "" and
        // discountPrice "9.9" shows 9.9 through txt_price.
        if (MyApplication.userData != null && MyApplication.userData.getIsVip() == 1) {
            if (data.getVipPrice() != null && !data.getVipPrice().equals("")) {
                holder.tvGoodPrice.setText(context.getResources().getString(R.string.txt_price, data.getVipPrice()));
            } else if (data.getDiscountPrice() != null && !data.getDiscountPrice().equals("")) {
                holder.tvGoodPrice.setText(context.getResources().getString(R.string.txt_price, data.getDiscountPrice()));
            } else {
                holder.tvGoodPrice.setText(context.getResources().getString(R.string.txt_price, data.getPrice()));
            }
        } else {
            if (data.getDiscountPrice() != null && !data.getDiscountPrice().equals("")) {
                holder.tvGoodPrice.setText(context.getResources().getString(R.string.txt_price, data.getDiscountPrice()));
            } else {
                holder.tvGoodPrice.setText(context.getResources().getString(R.string.txt_price, data.getPrice()));
            }
        }

        // In edit mode the count goes into etNum inside the stepper; otherwise tvNum shows it as x
        // followed by the number.
        if (isEdit) {
            holder.llNumChange.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.etNum.setText("" + data.getNum());
        } else {
            holder.llNumChange.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText("x" + data.getNum());
        }
        holder.tvGoodModel.setText("规格：" + data.getSpec());
        // 回收的视图仍带有上一条数据的监听，先移除再设置勾选状态
        holder.ckCheck.setOnCheckedChangeListener(null);
        // Without the reset above, setChecked here would run the previous item's listener and add
        // or remove the wrong CartData.
        if (null != checkedList && checkedList.contains(data)) {
            holder.ckCheck.setChecked(true);
        } else {
            holder.ckCheck.setChecked(false);
        }

        holder.ckCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Guards against a null checkedList. The list is updated before the callback, so
                // onCheckClickListener sees the new selection. Duplicates are skipped, and
                // unchecking removes the item.
                if (checkedList == null) {
                    checkedList = new ArrayList<CartData>();
                }
                if (isChecked) {
                    if (!checkedList.contains(data)) {
                        checkedList.add(data);
                    }
                } else {
                    checkedList.remove(data);
                }
                if (onCheckClickListener != null) {
                    onCheckClickListener.onClick(data, isChecked);
                }
            }
        });
        holder.ivAddNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeNum edits the text in etNum and is given the item's stock count. The text
                // is then parsed back into the item, so parseInt throws if etNum does not hold a
                // whole number.
                CommonUtils.changeNum(Constants.TYPE_NUM_ADD, holder.etNum, data.getStockNum());
                data.setNum(Integer.parseInt(holder.etNum.getText().toString()));
                addToChange(data);
            }
        });
        holder.ivMinutsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the plus button, but with TYPE_NUM_MINUTS.
                CommonUtils.changeNum(Constants.TYPE_NUM_MINUTS, holder.etNum, data.getStockNum());
                data.setNum(Integer.parseInt(holder.etNum.getText().toString()));
                addToChange(data);
            }
        });
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Attached only if an item callback was set before this bind; the position passed is
            // the one at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        }
    }

    public List<CartData> getChangedList() {
        return changedList;
    }

    /**
     * Replaces the list that addToChange writes to. It must not be null, since addToChange
     * iterates it.
     */
    public void setChangedList(List<CartData> changedList) {
        this.changedList = changedList;
    }

    /**
     * Records a quantity change. Entries are matched by id, not by object: every entry whose id
     * equals cartData's id takes its num, and cartData itself is appended only if none matched.
     * For example, an entry with id 5 and num 2 becomes num 3 when another object with id 5 and
     * num 3 comes in.
     */
    public void addToChange(CartData cartData) {
        boolean hasAdded = false;
        for (CartData item : changedList) {
            if (item.getId().equals(cartData.getId())) {
                item.setNum(cartData.getNum());
                hasAdded = true;
            }
        }
        if (!hasAdded) {
            changedList.add(cartData);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Redraws all rows so each one switches between the read-only count and the stepper.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewItem extends RecyclerView.ViewHolder {
        @InjectView(R.id.ck_check)
        CheckBox ckCheck;
        @InjectView(R.id.iv_show_pic)
        ImageView ivShowPic;
        @InjectView(R.id.tv_good_name)
        TextView tvGoodName;
        @InjectView(R.id.tv_good_model)
        TextView tvGoodModel;
        @InjectView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.iv_minuts_num)
        ImageView ivMinutsNum;
        @InjectView(R.id.et_num)
        TextView etNum;
        @InjectView(R.id.iv_add_num)
        ImageView ivAddNum;
        @InjectView(R.id.ll_num_change)
        LinearLayout llNumChange;

        ViewItem(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    //define interface
    public interface OnItemClickLitener {
        void onItemClick(CartData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    // 声明接口对象
    private OnCheckBoxClickListener onCheckClickListener;

    // 声明接口
    public interface OnCheckBoxClickListener {
        void onClick(CartData data, boolean isChecked);

    }

    // 设置接口对象的方法
    public void setOnCheckClickListener(OnCheckBoxClickListener onClickListener) {
        this.onCheckClickListener = onClickListener;
    }

}
