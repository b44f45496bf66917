/*
 * Shows the confirm-order screen for the products passed in the "productDatas" extra, loads the
 * server's data for that order, and lets the user pick an address, a coupon and a number of points
 * before submitting. Prices pass through three fields: mBasePrice is the goods total, mTotalPrice
 * is that minus any coupon, and mFinalPrice is mTotalPrice minus points times the per-point
 * discount. Each change recomputes the later values and redraws the price labels. The points
 * watcher, coupon picker and submit rely on mConfirmOrderData and mUserData, which are filled once
 * the confirm request succeeds. Address and coupon choices come back through onActivityResult, and
 * after payment either the pay result or a PAYSUCCESS event opens the order detail screen.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.ConfirmOrderAdapter;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.AddressData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.ConfirmOrderData;
import com.braroro.jieyayouxuan.ui.model.CouponData;
import com.braroro.jieyayouxuan.ui.model.OrderDetailData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.model.SubmitOrderData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {

    private static final String TAG = ConfirmOrderActivity.class.getSimpleName();
    @InjectView(R.id.topLayout)
    LinearLayout ll_base_title;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.rl_location)
    RelativeLayout rlLocation;
    @InjectView(R.id.lv_list)
    ListView lvList;
    @InjectView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @InjectView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @InjectView(R.id.ck_use_integral)
    CheckBox ckUseIntegral;
    @InjectView(R.id.et_use_integral_num)
    EditText etUseIntegralNum;
    @InjectView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.ll_new_add)
    LinearLayout llNewAdd;
    @InjectView(R.id.et_msg)
    EditText etMsg;
    @InjectView(R.id.tv_total_product)
    TextView tvTotalProduct;
    @InjectView(R.id.tv_postage)
    TextView tvPostage;
    /**
     * Fills the product list. Its rows are also measured to size the ListView, and it receives the
     * server's error body when submit fails.
     */
    private ConfirmOrderAdapter adapter;
    private List<ProductData> mProductDatas;
    private ConfirmOrderData mConfirmOrderData;
    private AddressData mAddressData;
    private CouponData mCouponData;
    /**
     * Stays null until a coupon is accepted in onActivityResult. It is sent with the order and
     * given to the coupon picker as the current choice.
     */
    private String mCouponId;
    /**
     * Set only when submit succeeds. Both routes to the order detail screen read it.
     */
    private String mOrderId;

    /**
     * Goods total with no coupon. Coupons are always subtracted from this value, never from
     * mTotalPrice, so picking another coupon replaces the old discount instead of adding to it.
     */
    private double mBasePrice;
    private double mTotalPrice;
    private double mFinalPrice;
    /**
     * Taken from the confirm response in initData. The points watcher reads the owned point count
     * from it.
     */
    private UserData mUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.inject(this);
        initSystemBar(this, R.color.login_blue);
        ll_base_title.setBackgroundColor(getResourcesColor(R.color.login_blue));
        // The extra must hold a non-empty list, because element 0 is read a few lines below.
        mProductDatas = (List<ProductData>) getIntent().getSerializableExtra("productDatas");
        initView();

        // A temporary object holding only the products. getConfirmData replaces it with the server
        // response.
        mConfirmOrderData = new ConfirmOrderData();
        mConfirmOrderData.setProductList(mProductDatas);
        String id= mConfirmOrderData.getProductList().get(0).getRecommendUserId();
        Log.d("LD","订单：-------------："+id);
        // Registered before the request starts and unregistered in onDestroy, so payment events
        // are received for the whole life of the screen.
        EventBus.getDefault().register(this);
        getConfirmData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化控件参数
     */
    private void initView() {
        tvTitle.setText("确认订单");
        tvTitle.setTextColor(getResourcesColor(R.color.white));
        adapter = new ConfirmOrderAdapter(this);
        lvList.setAdapter(adapter);
        // Ticking only shows or hides the points field. The price changes come from the text
        // watcher.
        ckUseIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etUseIntegralNum.setVisibility(View.VISIBLE);
                } else {
                    etUseIntegralNum.setVisibility(View.GONE);
                    // Clearing the points runs the watcher below, which restores the full price.
                    etUseIntegralNum.setText("");
                }
            }
        });

        etUseIntegralNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-blank text is read as a whole number of points and checked, in this
                // order, against the points owned and then the most the total allows.
                if(etUseIntegralNum.getText().toString()!=null&&!etUseIntegralNum.getText().toString().trim().equals("")){
                    // The value of one point in currency, parsed from the string in the confirm
                    // response's user object.
                    double integralDiscount=Double.parseDouble(mConfirmOrderData.getUser().getIntegralDiscount());
                    int nowIntegral = Integer.parseInt(etUseIntegralNum.getText().toString());
                    // Most points the current total can absorb, rounded down (after rounding to two
                    // places) so the discount never exceeds the total. A total of 10.3 at 0.5 per
                    // point allows 20 points.
                    int maxinu = (int) Math.floor(CommonUtils.double2double(mTotalPrice / integralDiscount));
                    // More points entered than owned. With 50 points owned, 80 typed, a total of
                    // 10 and 0.1 per point, the toast appears and the price becomes 10 - 5 = 5.
                    if (mUserData.getIntegral() < nowIntegral) {
                        ToastUtils.show("您共拥有" + mUserData.getIntegral() + "积分");
                        if (mUserData.getIntegral() == 0) {
                            mFinalPrice = mTotalPrice;
                        } else {
                            mFinalPrice = mTotalPrice - CommonUtils.double2double(mUserData.getIntegral() * integralDiscount);
                        }
                        // setText runs onTextChanged again with the owned count, and that nested
                        // run may cap it further and overwrites mFinalPrice. The labels below
                        // therefore show the nested run's result.
                        etUseIntegralNum.setText(mUserData.getIntegral() + "");
                        etUseIntegralNum.setSelection(etUseIntegralNum.getText().toString().length());
                        tvTotalPrice.setText(getResourcesString(R.string.txt_price, mTotalPrice + ""));
                        tvFinalPrice.setText(getResourcesString(R.string.txt_price, mFinalPrice + ""));
                        return;
                    }
                    // A total of 3 at 0.1 per point allows 30 points. Typing 40 while owning 100
                    // resets the field to 30 and gives a final price of 0.
                    if(nowIntegral > maxinu){
                        ToastUtils.show("您最多使用" + maxinu + "积分");
                        // This setText also runs the watcher again. 30 now passes both checks and
                        // gives the same final price.
                        etUseIntegralNum.setText(maxinu+"");
                        etUseIntegralNum.setSelection(etUseIntegralNum.getText().toString().length());

                        mFinalPrice = CommonUtils.double2double(mTotalPrice - CommonUtils.double2double(maxinu * integralDiscount));

                        tvTotalPrice.setText(getResourcesString(R.string.txt_price, mTotalPrice + ""));
                        tvFinalPrice.setText(getResourcesString(R.string.txt_price, mFinalPrice + ""));
                    }else{
                        // Within both limits. A total of 50 with 100 points at 0.1 gives 40.
                        mFinalPrice = CommonUtils.double2double(mTotalPrice - CommonUtils.double2double(nowIntegral * integralDiscount));
                        tvTotalPrice.setText(getResourcesString(R.string.txt_price, mTotalPrice + ""));
                        tvFinalPrice.setText(getResourcesString(R.string.txt_price, mFinalPrice + ""));
                    }

                }else{
                    // No points entered (field emptied or unticked): no discount.
                    mFinalPrice = mTotalPrice;
                    tvFinalPrice.setText(getResourcesString(R.string.txt_price, mFinalPrice + ""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 请求确认订单数据
     */
    private void getConfirmData() {
        showProgressDialog();
        // Sends the product list passed in. CustomerCallBack routes the reply to onResponseResult
        // or onResponseError.
        RetrofitUtil.getAPIService().confirmOrder(mProductDatas).enqueue(new CustomerCallBack<ConfirmOrderData>() {
            @Override
            public void onResponseResult(ConfirmOrderData response) {
                dismissProgressDialog();
                // Replaces the temporary object from onCreate. From here on the coupon list, user
                // and product list come from the server.
                mConfirmOrderData = response;
                initData();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
                // On any error, network or server, the screen closes because it has no order data
                // to show.
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A null address means none is on file, and initAddressData then shows the add-address row
        // instead of the address block.
        mAddressData = mConfirmOrderData.getAddress();
        initAddressData();
        initProductData();
        tvPostage.setText("包邮");
        // The label only says whether coupons exist. onClick uses the same non-empty test before
        // opening the picker.
        if (mConfirmOrderData.getCouponList() != null && mConfirmOrderData.getCouponList().size() > 0) {
            tvCouponName.setText("有优惠券可用");
        } else {
            tvCouponName.setText("暂无优惠券");
        }
        // Assigned after initProductData, so the points watcher works only after this line has
        // run.
        mUserData = mConfirmOrderData.getUser();

        tvMyIntegral.setText(getResourcesString(R.string.txt_integral, mUserData.getIntegral()));
    }

    /**
     * 初始化地址数据
     */
    private void initAddressData() {
        // Exactly one of the two rows is visible at a time: the address block or the add-address
        // prompt.
        if (mAddressData == null) {
            rlLocation.setVisibility(View.GONE);
            llNewAdd.setVisibility(View.VISIBLE);
        } else {
            rlLocation.setVisibility(View.VISIBLE);
            llNewAdd.setVisibility(View.GONE);
            tvName.setText(getResourcesString(R.string.txt_receiver, mAddressData.getName()));
            tvPhone.setText(mAddressData.getPhone());
            // Province, city, district and street are joined with no separator. submitOrder sends
            // the same joined string.
            String addstr=mAddressData.getProvinceName() + mAddressData.getCityName() + mAddressData.getDistrictName() + mAddressData.getAddress();
            tvAddress.setText(getResourcesString(R.string.txt_address, addstr));
        }
    }

    /**
     * 初始化商品数据
     */
    private void initProductData() {
        List<ProductData> productDatas = mConfirmOrderData.getProductList();
        // Clearing first keeps a second load from appending duplicate rows.
        adapter.getData().clear();
        adapter.addAll(productDatas);
        int totalHeight = 0;
        mTotalPrice = 0;
        mBasePrice = 0;
        // Each row is rendered once only to measure its height, while the prices are summed from
        // the same ProductData objects.
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, lvList);
            ProductData productData = (ProductData) adapter.getData().get(i);
            // VIP pricing depends on the app-wide user in MyApplication, not on the user in the
            // confirm response.
            if (MyApplication.userData != null && MyApplication.userData.getIsVip() == 1) {
                mTotalPrice = CommonUtils.double2double(mTotalPrice + CommonUtils.getVipPriceProduct(productData.getVipPrice(), productData.getDiscountPrice(), productData.getVipPrice(), productData.getNum(), productData.getDiscountStatus()));
            } else {
                mTotalPrice = CommonUtils.double2double(mTotalPrice + CommonUtils.getPriceProduct(productData.getDiscountPrice(), productData.getPrice(), productData.getNum(), productData.getDiscountStatus()));
            }
            // Updated on every pass, so after the loop it equals the full goods total before any
            // coupon.
            mBasePrice = mTotalPrice;
            // A spec of 0 means UNSPECIFIED with size 0, so each row reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // Re-applies any points already in the field to the newly computed total. An empty field
        // leaves the final price equal to the total.
        if(etUseIntegralNum.getText().toString().trim()!=null&&!etUseIntegralNum.getText().toString().trim().equals("")){
            mFinalPrice = CommonUtils.double2double(mTotalPrice - CommonUtils.double2double(Double.parseDouble(etUseIntegralNum.getText().toString())*Double.parseDouble(mConfirmOrderData.getUser().getIntegralDiscount())));
        }else{
            mFinalPrice = mTotalPrice;
        }
        tvTotalPrice.setText(getResourcesString(R.string.txt_price, mTotalPrice + ""));
        tvFinalPrice.setText(getResourcesString(R.string.txt_price, mFinalPrice + ""));
        tvTotalProduct.setText(getResourcesString(R.string.txt_total_product, mConfirmOrderData.getBuyNum()));
        tvTotalPrice.setText(getResourcesString(R.string.txt_price, mTotalPrice + ""));

        ViewGroup.LayoutParams params = lvList.getLayoutParams();
        // Fixes the list height to fit every row. Three rows of 200 px with a 2 px divider give
        // 600 + 2 * 2 = 604.
        params.height = totalHeight + lvList.getDividerHeight() * (adapter.getCount() - 1);
        lvList.setLayoutParams(params);
        // initData sets this label again after this method returns, so the points text is what
        // remains on screen.
        tvMyIntegral.setText(getResourcesString(R.string.txt_total_product, adapter.getCount()));
    }

    /**
     * Shared click handler for the four bound views, told apart by id.
     */
    @OnClick({R.id.tv_submit, R.id.rl_location, R.id.ll_new_add, R.id.rl_coupon})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_submit:
                submitOrder();
                break;
            case R.id.rl_location:
            // Both the existing address block and the add-address prompt open the address list.
            // The choice comes back under REQUEST_ADDRESS_CODE.
            case R.id.ll_new_add:
                intent.setClass(ConfirmOrderActivity.this, AddressListActivity.class);
                startActivityForResult(intent, Constants.REQUEST_ADDRESS_CODE);
                break;
            case R.id.rl_coupon:
                // With no coupons the tap does nothing. Request code 117 is matched in
                // onActivityResult.
                if (mConfirmOrderData.getCouponList() != null && mConfirmOrderData.getCouponList().size() > 0) {
                    intent.setClass(ConfirmOrderActivity.this, SelectCouponActivity.class);
                    // The coupon list is put in the intent as a Serializable, so its runtime type
                    // must be serializable.
                    intent.putExtra("couponDatas", (Serializable) mConfirmOrderData.getCouponList());
                    intent.putExtra("couponId", mCouponId);
                    startActivityForResult(intent, 117);
                }
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Submitting needs an address with a server id. Otherwise only a toast is shown.
        if(mAddressData!=null&&mAddressData.getId()!=null){
            showProgressDialog();
            SubmitOrderData submitOrderData = new SubmitOrderData();
            submitOrderData.setProvinceId(mAddressData.getProvinceId());
            submitOrderData.setAddress(mAddressData.getProvinceName() + mAddressData.getCityName() + mAddressData.getDistrictName() + mAddressData.getAddress());
            submitOrderData.setReceiverName(mAddressData.getName());
            submitOrderData.setReceiverPhone(mAddressData.getPhone());
            // Null when no coupon has been accepted.
            submitOrderData.setCouponId(mCouponId);
            // Points are sent only while the checkbox is ticked. Unticking hides the field and
            // clears its text.
            if (ckUseIntegral.isChecked()) {
                submitOrderData.setUseIntegral(etUseIntegralNum.getText().toString().trim());
            }
            submitOrderData.setLeaveMessage(etMsg.getText().toString().trim());
            // Sends the server's product list from the confirm response, not the list from the
            // intent.
            submitOrderData.setProductList(mConfirmOrderData.getProductList());
            RetrofitUtil.getAPIService().submitOrder(submitOrderData).enqueue(new CustomerCallBack<OrderDetailData>() {
                @Override
                public void onResponseResult(OrderDetailData response) {
                    dismissProgressDialog();
                    //更新用户信息
                    CommonHttp.getUserInfo(MyApplication.userData.getId());
                    mOrderId = response.getId();
                    Intent intent = new Intent(ConfirmOrderActivity.this, SelectPayActivity.class);
                    // The pay screen receives the price after coupon and points as they stood at
                    // submit time, as a string.
                    intent.putExtra("totalPrice", mFinalPrice + "");
                    intent.putExtra("orderId", mOrderId);
                    startActivityForResult(intent, Constants.REQUEST_ORDER_PAY);
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // Hands the error body to the adapter and redraws the rows. Choosing a new
                    // address clears this by passing null.
                    adapter.setErrorProducts(errorMsg);
                    adapter.notifyDataSetChanged();
                    dismissProgressDialog();
                }
            });
        }else{
            ToastUtils.show("请先选择地址！");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED, so a cancelled picker changes nothing. Any other result
        // is assumed to carry data.
        if (resultCode != 0) {
            switch (requestCode) {
                case Constants.REQUEST_ADDRESS_CODE:
                    mAddressData = (AddressData) data.getSerializableExtra("addressData");
                    initAddressData();
                    adapter.setErrorProducts(null);
                    adapter.notifyDataSetChanged();
                    break;
                case 117:
                    mCouponData = (CouponData) data.getSerializableExtra("coupon");
                    // The coupon applies only if the goods total reaches its minimum. Its price is
                    // parsed as an integer: a base of 100 with a coupon of 20 gives 80, and
                    // switching to a coupon of 10 gives 90.
                    if (mBasePrice >= mCouponData.getMinPrice()) {
                        // Clearing the points runs the watcher, so applying a coupon always drops
                        // the points. The field is then empty, so the final price equals the new
                        // total.
                        etUseIntegralNum.setText("");
                        tvCouponName.setText(mCouponData.getName());
                        mCouponId = mCouponData.getId();
                        mTotalPrice = mBasePrice - Integer.parseInt(mCouponData.getPrice());
                        tvTotalPrice.setText(getResourcesString(R.string.txt_price, mTotalPrice + ""));

                        if(etUseIntegralNum.getText().toString().trim()!=null&&!etUseIntegralNum.getText().toString().trim().equals("")){
                            mFinalPrice = CommonUtils.double2double(mTotalPrice - CommonUtils.double2double(Double.parseDouble(etUseIntegralNum.getText().toString())*Double.parseDouble(mConfirmOrderData.getUser().getIntegralDiscount())));
                        }else{
                            mFinalPrice = mTotalPrice;
                        }
                        tvTotalPrice.setText(getResourcesString(R.string.txt_price, mTotalPrice + ""));
                        tvFinalPrice.setText(getResourcesString(R.string.txt_price, mFinalPrice + ""));
                    } else {
                        ToastUtils.show("不能使用");
                    }

                    break;
                // Any non-cancelled return from the pay screen opens the order detail for mOrderId
                // and closes this screen.
                case Constants.REQUEST_ORDER_PAY:
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("orderId", mOrderId);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //接收操作结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        // Any event dismisses the progress dialog, even one whose message is not handled below.
        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.LocalOprType) {
            switch ((Constants.LocalOprType) commonEvent.getMsg()) {
                // Does the same as a non-cancelled return from the pay screen: opens the order
                // detail and closes this screen.
                case PAYSUCCESS:
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("orderId", mOrderId);
                    startActivity(intent);
                    finish();
                    break;
                case ERROR:
                    ToastUtils.show("操作失败，请稍后重试");
                    break;

            }
        }

    }
}
