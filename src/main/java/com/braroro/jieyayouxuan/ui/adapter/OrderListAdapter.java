/*
 * Shows a list of orders in a RecyclerView, where each row is either a single order (type 1)
 * listing its products directly, or a parent order whose child orders each appear as a nested item
 * with their own buttons. Callers fill the backing list through addAll or clear, which redraw the
 * whole list, and onBindViewHolder casts each entry to OrderListData and rebuilds the row's
 * contents from scratch. Clicks on rows, child items and order buttons all go to the one listener
 * set with setOnItemClickLitener, together with the order they concern and the row position. Row
 * and child click handlers read the listener field only when clicked, while the row's button bar
 * is wired only if a listener was already set at bind time.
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
import com.braroro.jieyayouxuan.ui.model.OrderListData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.widget.OrderBaseLayout;
import com.braroro.jieyayouxuan.ui.widget.OrderBtnsLayout;
import com.braroro.jieyayouxuan.ui.widget.OrderItemLayout;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * Holds Object entries, but onBindViewHolder casts each one to OrderListData, so any other
     * type fails that cast when its row is bound.
     */
    private List<Object> list = new ArrayList<>();
    private Context context;
    private MyImageLoader myImageLoader;
    private OnItemClickLitener mOnItemClickLitener;

    public OrderListAdapter(Context context) {
        this.context = context;
        this.myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    /**
     * A null collection is ignored; otherwise the items are appended and every row is redrawn,
     * e.g. adding 10 orders to 20 gives 30 rows.
     */
    public void addAll(Collection<? extends Object> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list field itself, so changes made through it show on screen only after
     * a notify call.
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
        // The row is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Looks the entry up through getData, so it reads the same list that getItemCount counts.
        final OrderListData data = (OrderListData) getData().get(position);
        // The total line is filled for both order kinds, formatting the pay price through the
        // txt_price string resource.
        holder.tvTotalPrice.setText(context.getResources().getString(R.string.txt_price, data.getPayPrice()));
        // Type 1 is handled as a single order; any other type value takes the parent branch and
        // reads the child order list.
        if (data.getType() == 1) {

            // The extra price line appears only when there is more than one product, e.g. two
            // products show it and one product hides it.
            if (data.getProductList().size() > 1) {
                holder.llTotalPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText(context.getResources().getString(R.string.txt_price, data.getPayPrice()));
            } else {
                holder.llTotalPrice.setVisibility(View.GONE);
            }
            holder.tvParentOrderNum.setText("订单编号：" + data.getOrderNumber());
            holder.tvTotalProduct.setText("共" + data.getBuyNum() + "件商品");
            // Passes the status and the state TextView to the button bar; the parent branch passes
            // the same arguments except that its first flag is false.
            holder.orderBtnsLayout.setData(data.getStatus(), holder.tvParentOrderState, true, false, false);
            holder.orderBtnsLayout.setVisibility(View.VISIBLE);
            holder.obl_lines.setVisibility(View.VISIBLE);

            // Old product views are removed first because a bound holder is bound again for the
            // same position, and without this the products would be added twice; one
            // OrderBaseLayout is then added per product.
            holder.llProducts.removeAllViews();
            for (ProductData productData : data.getProductList()) {
                OrderBaseLayout orderBaseLayout = new OrderBaseLayout(context);
                orderBaseLayout.setData(productData);
                holder.llProducts.addView(orderBaseLayout);
            }

            // A tap on the row reports this single order with its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        } else {
            holder.tvParentOrderNum.setText("总订单编号：" + data.getOrderNumber());
            holder.tvTotalProduct.setText("共" + data.getBuyNum() + "件商品");

            // In the parent branch the parent's own state line is hidden, and the button bar is
            // still shown for the parent order.
            holder.tvParentOrderState.setVisibility(View.GONE);
            holder.obl_lines.setVisibility(View.VISIBLE);
            holder.orderBtnsLayout.setVisibility(View.VISIBLE);
            holder.orderBtnsLayout.setData(data.getStatus(), holder.tvParentOrderState, false, false, false);

            // 多个订单
            holder.llProducts.removeAllViews();
            // Each child order gets its own OrderItemLayout, whose buttons and item click report
            // that child order rather than the parent, while still passing the parent row's
            // position.
            for (final OrderListData orderListData : data.getChildrenOrderList()) {
                OrderItemLayout orderItemLayout = new OrderItemLayout(context);
                orderItemLayout.setData(orderListData, new OrderBtnsLayout.OnOrderBtnClick() {
                    @Override
                    public void onCancleOrderClick() {
                        mOnItemClickLitener.onCancleOrderClick(orderListData, position);
                    }

                    @Override
                    public void onPayOrderClick() {
                        mOnItemClickLitener.onPayOrderClick(orderListData, position);
                    }

                    @Override
                    public void onBackMoneyClick() {
                        mOnItemClickLitener.onBackMoneyClick(orderListData, position);
                    }

                    @Override
                    public void onSaleReturnClick() {
                        mOnItemClickLitener.onSaleReturnClick(orderListData, position);
                    }

                    @Override
                    public void onExpressClick() {
                        mOnItemClickLitener.onExpressClick(orderListData, position);
                    }

                    @Override
                    public void onSureOrderClick() {
                        mOnItemClickLitener.onSureOrderClick(orderListData, position);
                    }

                    @Override
                    public void onCommentClick() {
                        mOnItemClickLitener.onCommentClick(orderListData, position);
                    }

                    @Override
                    public void onGo2backClick() {
                        mOnItemClickLitener.onGo2backClick(orderListData, position);
                    }

                    @Override
                    public void onSeeCommentClick() {
                        mOnItemClickLitener.onSeeCommentClick(orderListData, position);
                    }

                    @Override
                    public void onModifyBackinfoClick() {
                        mOnItemClickLitener.onModifyBackinfoClick(orderListData, position);
                    }

                    @Override
                    public void onCancleBackClick() {
                        mOnItemClickLitener.onCancleBackClick(orderListData, position);
                    }

                    @Override
                    public void onRepeatBuy() {
                        mOnItemClickLitener.onRepeatBuyClick(orderListData, position);
                    }

                    @Override
                    public void onBuyAgain() {
                        mOnItemClickLitener.onBuyAgainClick(orderListData, position);
                    }
                });
                // The child item's click goes to onItemClick with the child order, so the listener
                // cannot tell it apart from a single-order row tap except by the data passed.
                orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(orderListData, position);
                    }
                });
                holder.llProducts.addView(orderItemLayout);
            }
        }

        // Wires the row's own button bar only when a listener is already set at this bind; every
        // button then reports the row's order, which is the parent itself for a parent row.
        if (mOnItemClickLitener != null) {
            holder.orderBtnsLayout.setOnOrderBtnClick(new OrderBtnsLayout.OnOrderBtnClick() {
                @Override
                public void onCancleOrderClick() {
                    mOnItemClickLitener.onCancleOrderClick(data, position);
                }

                @Override
                public void onPayOrderClick() {
                    mOnItemClickLitener.onPayOrderClick(data, position);
                }

                @Override
                public void onBackMoneyClick() {
                    mOnItemClickLitener.onBackMoneyClick(data, position);
                }

                @Override
                public void onSaleReturnClick() {
                    mOnItemClickLitener.onSaleReturnClick(data, position);
                }

                @Override
                public void onExpressClick() {
                    mOnItemClickLitener.onExpressClick(data, position);
                }

                @Override
                public void onSureOrderClick() {
                    mOnItemClickLitener.onSureOrderClick(data, position);
                }

                @Override
                public void onCommentClick() {
                    mOnItemClickLitener.onCommentClick(data, position);
                }

                @Override
                public void onGo2backClick() {
                    mOnItemClickLitener.onGo2backClick(data, position);
                }

                @Override
                public void onSeeCommentClick() {
                    mOnItemClickLitener.onSeeCommentClick(data, position);
                }

                @Override
                public void onModifyBackinfoClick() {
                    mOnItemClickLitener.onModifyBackinfoClick(data, position);
                }

                @Override
                public void onCancleBackClick() {
                    mOnItemClickLitener.onCancleBackClick(data, position);
                }

                @Override
                public void onRepeatBuy() {
                    mOnItemClickLitener.onRepeatBuyClick(data, position);
                }

                @Override
                public void onBuyAgain() {
                    mOnItemClickLitener.onBuyAgainClick(data, position);
                }
            });
        }
    }

    /**
     * Holds the row's views, filled by the generated injector when ButterKnife.inject runs in the
     * constructor, so the fields are set as soon as the holder exists.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_parent_order_num)
        TextView tvParentOrderNum;
        @InjectView(R.id.tv_parent_order_state)
        TextView tvParentOrderState;
        @InjectView(R.id.tv_total_product)
        TextView tvTotalProduct;
        @InjectView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @InjectView(R.id.ll_products)
        LinearLayout llProducts;
        @InjectView(R.id.obl_btns)
        OrderBtnsLayout orderBtnsLayout;
        @InjectView(R.id.obl_lines)
        View obl_lines;

        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.ll_total_price)
        LinearLayout llTotalPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Returning the position gives every row its own view type, so RecyclerView hands a recycled
     * holder back only to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Each callback receives the order the click concerns, a child order for nested items, and the
     * adapter position of the row it sits in.
     */
    public interface OnItemClickLitener {
        void onItemClick(OrderListData orderListData, int position);

        void onCancleOrderClick(OrderListData orderListData, int position);

        void onPayOrderClick(OrderListData orderListData, int position);

        void onBackMoneyClick(OrderListData orderListData, int position);

        void onSaleReturnClick(OrderListData orderListData, int position);

        void onExpressClick(OrderListData orderListData, int position);

        void onSureOrderClick(OrderListData orderListData, int position);

        void onCommentClick(OrderListData orderListData, int position);

        void onGo2backClick(OrderListData orderListData, int position);

        void onSeeCommentClick(OrderListData orderListData, int position);

        void onModifyBackinfoClick(OrderListData orderListData, int position);

        void onCancleBackClick(OrderListData orderListData, int position);

        void onRepeatBuyClick(OrderListData orderListData, int position);

        void onBuyAgainClick(OrderListData orderListData, int position);
    }

    /**
     * Replaces any earlier listener; the row and child click handlers already bound pick the new
     * one up, because they read the field when clicked.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
