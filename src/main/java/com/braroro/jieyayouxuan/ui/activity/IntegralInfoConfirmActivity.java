/*
 * Confirms an exchange of one points-priced good, which the launching intent passes in under
 * "goodData". onCreate binds the views, attaches a one-row adapter and then fetches the user's
 * address list. When that fetch succeeds, the address matching the user's stored address id is
 * shown and the product totals are filled in. The minus and plus controls change the exchange
 * count and recompute the point total as integral times count. The address rows open a picker
 * whose result returns through onActivityResult. Submit sends the address id, count and goods id,
 * then finishes the activity on success.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.IntegralConfirmOrderAdapter;
import com.braroro.jieyayouxuan.ui.model.AddressData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;
import com.braroro.jieyayouxuan.ui.model.SubmitIntegralOrderData;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.List;


public class IntegralInfoConfirmActivity extends BaseActivity {
    private static final String TAG = "ConfirmOrderActivity";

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
    @InjectView(R.id.et_msg)
    EditText etMsg;
    @InjectView(R.id.tv_total_product)
    TextView tvTotalProduct;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.et_use_integral_num)
    EditText etUseIntegralNum;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.tvNum)
    TextView tvNum;
    @InjectView(R.id.ll_new_add)
    LinearLayout llNewAdd;
    /**
     * A null value means no address is chosen: the address row is hidden and submitOrder refuses
     * to proceed.
     */
    private AddressData mAddressData;
    private String mOrderId;
    /**
     * These are point amounts equal to integral times exchange count. In this code mFinalPrice is
     * always set equal to mTotalPrice, and mBasePrice is only assigned in initProductData.
     */
    private int mTotalPrice;
    private int mBasePrice;
    private int mFinalPrice;
    private IntegralConfirmOrderAdapter adapter;
    @InjectView(R.id.topLayout)
    LinearLayout ll_base_title;
    @InjectView(R.id.tv_final_price)
    TextView tvFinalPrice;
    private IntegralGoodData mIntegralGoodData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_confirm);
        ButterKnife.inject(this);
        // The cast expects an IntegralGoodData. initProductData and the count buttons read this
        // object directly, so the launching intent must carry it.
        mIntegralGoodData= (IntegralGoodData) getIntent().getSerializableExtra("goodData");
        initView();
        // Product totals stay unset until this asynchronous fetch succeeds, because initData runs
        // only from its success callback.
        getAddressList();
    }

    private void initView() {
        tvTitle.setText("确认订单");
        tvTitle.setTextColor(getResourcesColor(R.color.white));
        adapter = new IntegralConfirmOrderAdapter(this);
        lvList.setAdapter(adapter);
    }
    private void getAddressList() {
        RetrofitUtil.getAPIService().getAddressList().enqueue(new CustomerCallBack<List<AddressData>>() {
            @Override
            public void onResponseResult(List<AddressData> response) {
                // An empty list or a null stored address id both leave no address selected.
                // Otherwise the last element whose id equals the stored id wins. If none matches,
                // mAddressData keeps whatever value it already held.
                if (response.size() <= 0) {
                    mAddressData = null;
                } else {
                    if (MyApplication.userData.getAddressId() == null) {
                        mAddressData = null;
                    } else {
                        for (AddressData addressData : response) {
                            if (addressData.getId().equals(MyApplication.userData.getAddressId())) {
                                mAddressData = addressData;
                            }
                        }
                    }
                }
                initData();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure only the dialog is dismissed and initData is not called, so neither
                // the address section nor the totals are filled.
                dismissProgressDialog();
            }
        });
    }

    private void initData() {
        initAddressData();
        initProductData();
    }

    /**
     * Exactly one of the address row and the new-address row is visible at a time, depending on
     * whether an address is selected.
     */
    private void initAddressData() {
        if (mAddressData == null) {
            rlLocation.setVisibility(View.GONE);
            llNewAdd.setVisibility(View.VISIBLE);
        } else {
            rlLocation.setVisibility(View.VISIBLE);
            llNewAdd.setVisibility(View.GONE);
            tvName.setText(getResourcesString(R.string.txt_receiver, mAddressData.getName()));
            tvPhone.setText(mAddressData.getPhone());
            // Province, city, district and street are joined with no separators between them.
            String addstr=mAddressData.getProvinceName() + mAddressData.getCityName() +mAddressData.getDistrictName() + mAddressData.getAddress();
            tvAddress.setText(getResourcesString(R.string.txt_address,addstr));
        }
    }

    /**
     * The adapter's list is cleared first so that it always holds just this one good.
     */
    private void initProductData() {
        adapter.getData().clear();
        adapter.getData().add(mIntegralGoodData);

        mTotalPrice = 0;
        mBasePrice = 0;
        int totalHeight = 0;
        int totalCount = adapter.getCount();
        // Each pass derives the same total from the single good. For example, integral 200 and
        // exchangeNum 3 give 600. Each pass also adds the row's measured height.
        for (int i = 0; i < totalCount; i++) {
            View listItem = adapter.getView(i, null, lvList);
            mTotalPrice=mIntegralGoodData.getIntegral()*mIntegralGoodData.getExchangeNum();
            mBasePrice=mTotalPrice;
            // measure(0, 0) passes UNSPECIFIED for both axes, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        mFinalPrice = mTotalPrice;

        tvTotalProduct.setText(getResourcesString(R.string.txt_total_product, mIntegralGoodData.getExchangeNum()));
        tvTotalPrice.setText(mTotalPrice + "");
        tvFinalPrice.setText(mFinalPrice + "");
        tvNum.setText(mIntegralGoodData.getExchangeNum() + "");

        ViewGroup.LayoutParams params = lvList.getLayoutParams();
        // The list is sized to fit all its rows plus the dividers between them, so it shows every
        // row without scrolling on its own. With one row the divider term is zero.
        params.height = lvList.getDividerHeight() * (adapter.getCount() - 1) + totalHeight;
        lvList.setLayoutParams(params);
    }

    @OnClick({R.id.tv_submit, R.id.rl_location, R.id.numj,R.id.numjian,R.id.ll_new_add})
    public void onClick(View view) {
        // The intent is created on every click but is used only by the two address cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_submit:
                submitOrder();
                break;
            case R.id.rl_location:
            // Both address views open the picker with REQUEST_ADDRESS_CODE, and onActivityResult
            // applies the address that comes back.
            case R.id.ll_new_add:
                intent.setClass(this, AddressListActivity.class);
                startActivityForResult(intent, Constants.REQUEST_ADDRESS_CODE);
                break;
            case R.id.numj:
                //减
                String numText = tvNum.getText().toString();
                // Decrement stops at "1", so at least one item is exchanged.
                if(!numText.equals("1")) {
                    // For example, text "3" becomes 2. With integral 200 the total and final price
                    // both become 400.
                    int newNum = Integer.parseInt(numText) - 1;
                    tvNum.setText(newNum + "");
                    mIntegralGoodData.setExchangeNum(newNum);
                    adapter.notifyDataSetChanged();
                    tvTotalProduct.setText(getResourcesString(R.string.txt_total_product, mIntegralGoodData.getExchangeNum()));
                    mTotalPrice=mIntegralGoodData.getIntegral()*mIntegralGoodData.getExchangeNum();
                    mFinalPrice=mTotalPrice;
                    tvTotalPrice.setText(mTotalPrice + "");
                    tvFinalPrice.setText(mFinalPrice + "");
                }
                break;
            case R.id.numjian:
                //加
                String addNumText = tvNum.getText().toString();
                // Unlike the minus button, this step has no bound. For example, "3" becomes 4, and
                // 4 × 200 gives 800.
                int newNum = Integer.parseInt(addNumText) + 1;
                tvNum.setText(newNum + "");
                mIntegralGoodData.setExchangeNum(newNum);
                adapter.notifyDataSetChanged();
                tvTotalProduct.setText(getResourcesString(R.string.txt_total_product, mIntegralGoodData.getExchangeNum()));
                mTotalPrice=mIntegralGoodData.getIntegral()*mIntegralGoodData.getExchangeNum();
                mFinalPrice=mTotalPrice;
                tvTotalPrice.setText(mTotalPrice + "");
                tvFinalPrice.setText(mFinalPrice + "");
                break;

        }

    }

    private void submitOrder() {
        // An order needs a selected address that has an id. Otherwise the user is prompted and
        // nothing is sent.
        if(mAddressData==null||mAddressData.getId()==null){
            ToastUtils.show("请先选择地址！");
            return;
        }
        // The dialog shown here is dismissed in both the success callback and the error callback.
        showProgressDialog();
        SubmitIntegralOrderData submitOrderData = new SubmitIntegralOrderData();
        submitOrderData.setAddressId(mAddressData.getId());
        submitOrderData.setNum(mIntegralGoodData.getExchangeNum());
        submitOrderData.setGoodsId(mIntegralGoodData.getId());

        RetrofitUtil.getAPIService().exchangeIntergralGood(submitOrderData).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("兑换成功！");
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // The error body goes to the adapter so it can mark the affected product rows, and
                // the refresh redraws them.
                adapter.setErrorProducts(errorMsg);
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored. Any other result for the address request is read as
        // carrying an "addressData" extra.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case Constants.REQUEST_ADDRESS_CODE:
                    mAddressData = (AddressData) data.getSerializableExtra("addressData");
                    initAddressData();
                    // Earlier error marks are cleared because they belonged to the previous
                    // address choice.
                    adapter.setErrorProducts(null);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
