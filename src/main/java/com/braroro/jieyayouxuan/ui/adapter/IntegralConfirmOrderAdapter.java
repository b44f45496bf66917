/*
 * Fills the rows of a list of goods bought with points, and marks the goods that an error result
 * names. getView reuses row views through a ViewHolder kept in the view's tag. It reads the
 * IntegralGoodData at the position from the base adapter's data and shows its image, title, points
 * and exchange count. setErrorProducts supplies a BaseData whose error list holds the ids of goods
 * that cannot be sent and whose code picks the reason text. It must be set before rows are drawn
 * for the marks to appear.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.List;

public class IntegralConfirmOrderAdapter extends MyBaseAdapter{
	private MyImageLoader myImageLoader;
	private Context context;
	/**
	 * Holds the holder of whichever row getView handled last. It is replaced on every call.
	 */
	ViewHolder viewHolder;
	/**
	 * When null, every row is drawn in the normal colour with no warning.
	 */
	private BaseData errorProducts;
	
    @Override
    public int getCount() {
        return super.getCount();
    }

    public IntegralConfirmOrderAdapter(Context context) {
        super(context);
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }
    
    public BaseData getErrorProducts() {
		return errorProducts;
	}

	public void setErrorProducts(BaseData errorProducts) {
		this.errorProducts = errorProducts;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_confirm_order, null);
			viewHolder=new ViewHolder(convertView);
			convertView.setTag(viewHolder);
        } else {
        	viewHolder=(ViewHolder) convertView.getTag();
        }
        try {
            final IntegralGoodData good = (IntegralGoodData) getData().get(position);
            myImageLoader.displayImage(good.getImg(), viewHolder.ivShowPic); 
            viewHolder.tvGoodName.setText(good.getTitle());
            
            // getError is cast to a list of id strings. A good is flagged when any id equals its
            // own; for example, ids ["5","9"] flag the good with id "9". An id list containing a
            // null would throw here.
            boolean canNotSend = false;
			if(errorProducts != null){
				List<String> idlist = (List<String>) errorProducts.getError();
				for(String id : idlist){
					if(id.equals(good.getId())){
						canNotSend = true;
					}
				}
						
				if(canNotSend){
					viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_eb));
					viewHolder.tvCannotBuy.setVisibility(View.VISIBLE);
					viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.color_eb));
					// Code 14 shows the delivery-region message. Any other code shows the
					// stock-shortage message.
					if(errorProducts.getCode() == 14){
						viewHolder.tvCannotBuy.setText("该地区不支持配送此商品");
					}else{
						viewHolder.tvCannotBuy.setText("商品库存不足");
					}
				}else{
					viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_32));
					viewHolder.tvCannotBuy.setVisibility(View.GONE);
					viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.color_32));
				}
			}else{
				viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_32));
				viewHolder.tvCannotBuy.setVisibility(View.GONE);
				viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.color_32));
			}
            
            viewHolder.tvModel.setVisibility(View.GONE);
            // The price slot shows the points value. The count is written with a leading "x", so 2
            // becomes "x2".
            viewHolder.tvGoodPrice.setText(""+good.getIntegral());
            viewHolder.tvNum.setText("x"+good.getExchangeNum());
            
        } catch (Exception e) {
        }catch(OutOfMemoryError e){
        	
        }
        return convertView;
    }
	
	static class ViewHolder {
		@InjectView(R.id.iv_show_pic)
		ImageView ivShowPic;
		@InjectView(R.id.tv_good_name)
		TextView tvGoodName;
		@InjectView(R.id.tv_model)
		TextView tvModel;
		@InjectView(R.id.tv_cannot_buy)
		TextView tvCannotBuy;
		@InjectView(R.id.tv_good_price)
		TextView tvGoodPrice;
		@InjectView(R.id.tv_num)
		TextView tvNum;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
		
		
	}
}
