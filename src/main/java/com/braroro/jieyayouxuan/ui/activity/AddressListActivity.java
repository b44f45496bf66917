/*
 * Manages shipping addresses on one screen. getList fetches all addresses and rebuilds the llList
 * rows, each with edit and delete links. edit() loads an address into mEditData and shows the
 * inline form; the address can be a blank one from the 新增 button. chooseArea and the area callback
 * fill the region fields, and save() validates and posts the address, then hides the form and
 * reloads the list. del() asks for confirmation, deletes by id and reloads. Unless opened with
 * isEdit=true, tapping a row returns that address to the caller as extra addressData.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.AddressData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.widget.ChangeAddressPopwindow;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 收货地址：列表、新增/修改（页内表单）、删除；isEdit 为 false 时点击地址以 addressData 返回
 */
public class AddressListActivity extends BaseActivity implements ChangeAddressPopwindow.OnAddressCListener {

    private LinearLayout llList;
    private LinearLayout llForm;
    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    private TextView tvArea;
    /**
     * Address currently in the form. Only edit() sets it; chooseArea, onClick and save read and
     * change it, so they expect edit() to have run first.
     */
    private AddressData mEditData;
    /**
     * Read from the launching intent's isEdit extra, default false; false turns the list into a
     * picker where tapping a row returns that address.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        TextView tvRightText = findViewById(R.id.tv_right_text);
        tvRightText.setText("新增");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh AddressData has a null id, which makes edit() leave the area blank and
                // save() call addAdddress instead of uptAdddress.
                edit(new AddressData());
            }
        });
        llList = findViewById(R.id.ll_list);
        llForm = findViewById(R.id.ll_form);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        tvArea = findViewById(R.id.tv_area);
        getList();
    }

    private void getList() {
        RetrofitUtil.getAPIService().getAddressList().enqueue(new CustomerCallBack<List<AddressData>>() {
            @Override
            public void onResponseResult(List<AddressData> response) {
                // Old rows are cleared first so a reload after save or delete does not duplicate
                // entries.
                llList.removeAllViews();
                for (final AddressData data : response) {
                    View row = getLayoutInflater().inflate(R.layout.item_address_row, llList, false);
                    ((TextView) row.findViewById(R.id.tv_name)).setText(data.getName() + "  " + data.getPhone());
                    ((TextView) row.findViewById(R.id.tv_address)).setText(data.getProvinceName() + data.getCityName() + data.getDistrictName() + data.getAddress());
                    // A row tap returns a result only in picker mode; the edit and delete links
                    // work in both modes.
                    if (!isEdit) {
                        row.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(RESULT_OK, new Intent().putExtra("addressData", data));
                                finish();
                            }
                        });
                    }
                    row.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            edit(data);
                        }
                    });
                    row.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            del(data);
                        }
                    });
                    llList.addView(row);
                }
            }

            // Errors are ignored, so a failed load leaves the previous rows in place.
            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
            }
        });
    }

    private void edit(AddressData data) {
        mEditData = data;
        llForm.setVisibility(View.VISIBLE);
        etName.setText(data.getName());
        etPhone.setText(data.getPhone());
        etAddress.setText(data.getAddress());
        // A new address (null id) shows no area text; an existing one shows province, city and
        // district joined with no separator, for example 浙江省杭州市西湖区.
        tvArea.setText(data.getId() == null ? "" : data.getProvinceName() + data.getCityName() + data.getDistrictName());
    }

    /**
     * Deletes only after the dialog's 确认 button; on success the whole list is fetched again rather
     * than removing the one row.
     */
    private void del(final AddressData data) {
        new AlertDialog.Builder(this).setMessage("确认删除该地址？").setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RetrofitUtil.getAPIService().delAdddress(data.getId()).enqueue(new CustomerCallBack<String>() {
                            @Override
                            public void onResponseResult(String response) {
                                ToastUtils.show("删除成功");
                                getList();
                            }

                            @Override
                            public void onResponseError(BaseData error, boolean isNetError) {
                            }
                        });
                    }
                }).show();
    }

    public void chooseArea(View v) {
        // The progress dialog is handed to the popup through setAddress, together with the form's
        // current province, city and district as the starting selection.
        showProgressDialog();
        ChangeAddressPopwindow popwindow = new ChangeAddressPopwindow(this);
        popwindow.setAddress(mEditData.getProvinceName(), mEditData.getCityName(), mEditData.getDistrictName(), progressDialog);
        popwindow.setAddresskListener(this);
        popwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Callback from ChangeAddressPopwindow: writes the chosen names and the province id into
     * mEditData and shows the names joined in tvArea.
     */
    @Override
    public void onClick(String province, String provinceId, String city, String cityId, String area, String areaId) {
        mEditData.setProvinceName(province);
        mEditData.setProvinceId(provinceId);
        mEditData.setCityName(city);
        mEditData.setDistrictName(area);
        tvArea.setText(province + city + area);
    }

    /**
     * Copies the trimmed form fields into mEditData before validating, so they stay in the object
     * even when validation fails. A non-null provinceId is required, and a new address only gets
     * one once an area is chosen. The id picks the call: null adds, otherwise that id is updated.
     */
    public void save(View v) {
        mEditData.setName(etName.getText().toString().trim());
        mEditData.setPhone(etPhone.getText().toString().trim());
        mEditData.setAddress(etAddress.getText().toString().trim());
        if (TextUtils.isEmpty(mEditData.getName()) || TextUtils.isEmpty(mEditData.getPhone())
                || mEditData.getProvinceId() == null || TextUtils.isEmpty(mEditData.getAddress())) {
            ToastUtils.show("请填写完整的收货信息");
            return;
        }
        showProgressDialog();
        Call<String> call = mEditData.getId() == null ? RetrofitUtil.getAPIService().addAdddress(mEditData)
                : RetrofitUtil.getAPIService().uptAdddress(mEditData.getId(), mEditData);
        call.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("保存成功");
                // On success the form is hidden and the list reloaded; on error only the progress
                // dialog is dismissed, and the form keeps its input.
                llForm.setVisibility(View.GONE);
                getList();
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
}
