/*
 * Shopping cart with two modes that share one bottom button. getList reloads the cart on every
 * onResume and resets all selection and pending-change state. In normal mode, price() totals the
 * checked items and 结算 sends them as ProductData to ConfirmOrderActivity. The header toggle enters
 * edit mode, where the button deletes the checked items; leaving edit mode saves the adapter's
 * changed quantities with editCart. Checkbox callbacks from CusCartAdapter keep the select-all box
 * and the total in sync.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.CusCartAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.CartData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车：勾选结算；编辑状态下改数量（完成时保存）和删除
 */
public class DocCartActivity extends BaseActivity implements CusCartAdapter.OnCheckBoxClickListener {

    private CusCartAdapter adapter;
    private TextView tvRightText;
    private TextView tvTotalPrice;
    private TextView tvSubmit;
    private CheckBox ckAll;
    private View noResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_cart);
        ((TextView) findViewById(R.id.tv_title)).setText("购物车");
        tvRightText = findViewById(R.id.tv_right_text);
        tvRightText.setText("编辑");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit();
            }
        });
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvSubmit = findViewById(R.id.tv_submit);
        ckAll = findViewById(R.id.ck_all);
        noResult = findViewById(R.id.no_result);
        adapter = new CusCartAdapter(this);
        adapter.setOnCheckClickListener(this);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    private void getList() {
        RetrofitUtil.getAPIService().getCartList().enqueue(new CustomerCallBack<List<CartData>>() {
            @Override
            public void onResponseResult(List<CartData> response) {
                // The checked and changed lists are cleared along with the items, so no stale
                // entry refers to an item that is gone; select-all is reset to match.
                adapter.clear();
                adapter.checkedListClear();
                adapter.getChangedList().clear();
                adapter.addAll(response);
                ckAll.setChecked(false);
                noResult.setVisibility(response.isEmpty() ? View.VISIBLE : View.GONE);
                showTotal();
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
            }
        });
    }

    @Override
    public void onClick(CartData data, boolean isChecked) {
        // Select-all follows the selection: with 3 items it becomes checked only when all 3 are
        // checked.
        ckAll.setChecked(adapter.getCheckedList().size() == adapter.getItemCount());
        showTotal();
    }

    /**
     * Called from the select-all box after it has toggled itself; its new state decides whether
     * every item is checked or none.
     */
    public void checkAll(View v) {
        if (ckAll.isChecked()) {
            adapter.setCheckedList();
        } else {
            adapter.checkedListClear();
        }
        showTotal();
    }

    /**
     * Returns the unit price as text. VIP users (isVip 1) get vipPrice when it is present;
     * everyone else falls back to discountPrice when present, otherwise price. A non-VIP with
     * price 20 and discountPrice 15 pays 15.
     */
    private String price(CartData data) {
        if (MyApplication.userData.getIsVip() == 1 && !TextUtils.isEmpty(data.getVipPrice())) {
            return data.getVipPrice();
        }
        return TextUtils.isEmpty(data.getDiscountPrice()) ? data.getPrice() : data.getDiscountPrice();
    }

    /**
     * Sums unit price times quantity over the checked items, e.g. 15×2 + 8×1 = 38, then rounds
     * through CommonUtils.double2double. Prices are parsed with Double.parseDouble, so each one
     * must be a numeric string.
     */
    private void showTotal() {
        double total = 0;
        for (CartData data : adapter.getCheckedList()) {
            total += Double.parseDouble(price(data)) * data.getNum();
        }
        tvTotalPrice.setText(getResourcesString(R.string.txt_price, CommonUtils.double2double(total) + ""));
    }

    /**
     * Toggles edit mode. Leaving it with pending quantity changes posts them: success clears the
     * pending list, and failure reloads the cart to drop the local edits. The UI switches at once
     * without waiting for the request.
     */
    private void edit() {
        boolean isEdit = !adapter.isEdit();
        if (!isEdit && !adapter.getChangedList().isEmpty()) {
            RetrofitUtil.getAPIService().editCart(adapter.getChangedList()).enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String response) {
                    adapter.getChangedList().clear();
                }

                @Override
                public void onResponseError(BaseData error, boolean isNetError) {
                    getList();
                }
            });
        }
        adapter.setEdit(isEdit);
        tvRightText.setText(isEdit ? "完成" : "编辑");
        tvSubmit.setText(isEdit ? "删除" : "结算");
        showTotal();
    }

    /**
     * Needs at least one checked item. In edit mode the checked ids are joined with commas, e.g.
     * "a,b", for one delete call followed by a reload.
     */
    public void submit(View v) {
        List<CartData> checkedList = adapter.getCheckedList();
        if (checkedList.isEmpty()) {
            ToastUtils.show("请选择商品");
            return;
        }
        if (adapter.isEdit()) {
            List<String> ids = new ArrayList<String>();
            for (CartData data : checkedList) {
                ids.add(data.getId());
            }
            RetrofitUtil.getAPIService().delFromCart(TextUtils.join(",", ids)).enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String response) {
                    ToastUtils.show("删除成功");
                    getList();
                }

                @Override
                public void onResponseError(BaseData error, boolean isNetError) {
                }
            });
            return;
        }
        // Each checked item becomes a ProductData carrying the product id, the quantity, the unit
        // price chosen by price(), and the user's doctor id as recommendUserId.
        List<ProductData> productDatas = new ArrayList<ProductData>();
        for (CartData data : checkedList) {
            ProductData productData = new ProductData();
            productData.setId(data.getProductId());
            productData.setNum(data.getNum());
            productData.setRecommendUserId(MyApplication.userData.getMyDoctorId());
            productData.setPrice(price(data));
            productDatas.add(productData);
        }
        // The cart is not changed here; onResume reloads it when the user comes back.
        startActivity(new Intent(this, ConfirmOrderActivity.class).putExtra("productDatas", (Serializable) productDatas));
    }
}
