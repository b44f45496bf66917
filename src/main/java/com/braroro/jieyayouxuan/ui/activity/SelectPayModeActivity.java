package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.adapter.SeletPayAdapter;
import com.braroro.jieyayouxuan.ui.model.PayData;

import java.util.ArrayList;
import java.util.List;

public class SelectPayModeActivity extends BaseActivity {


    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.lv_list)
    ListView lvList;
    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;

    private List<PayData> payDataList;
    private SeletPayAdapter adapter;
    private String mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_mode);
        ButterKnife.inject(this);
        mSelected=getIntent().getExtras().getString("selected");
        initData();
    }

    private void initData() {
        payDataList = new ArrayList<>();

        PayData wxPay = new PayData();
        wxPay.setName("微信");

        PayData aliPay = new PayData();
        aliPay.setName("支付宝");

        PayData offLinePay = new PayData();
        offLinePay.setName("线下支付");

        // Requires a "selected" extra, because a switch on a null String throws. Any value other
        // than the three cases leaves the selected flags untouched.
        switch (mSelected) {
            case "微信":
                wxPay.setSelected(true);
                aliPay.setSelected(false);
                break;
            case "支付宝":
                wxPay.setSelected(false);
                aliPay.setSelected(true);
                break;
            case "线下支付":
                wxPay.setSelected(false);
                aliPay.setSelected(false);
                offLinePay.setSelected(true);
                break;
        }
        payDataList.add(wxPay);
        payDataList.add(aliPay);
        payDataList.add(offLinePay);


        adapter = new SeletPayAdapter(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions follow the three entries added above. Position 2 (线下支付) opens the
                // offline screen and forwards "orderId" instead of returning a result.
                if (position == 2) {
                    Intent intent = new Intent(SelectPayModeActivity.this, SelectPayOffLineActivity.class);
                    intent.putExtra("orderId", getIntent().getExtras().getString("orderId"));
                    startActivity(intent);
                } else {
                    // Reuses the incoming intent as the result, so the caller gets back its own
                    // extras with "selected" replaced by the tapped entry's name.
                    getIntent().putExtra("selected", adapter.getData().get(position).getName());
                    setResult(RESULT_OK, getIntent());
                }
                // Runs on both branches, so the offline screen replaces this one in the back stack
                // rather than sitting on top of it.
                finish();
            }
        });


        // Clears whatever the adapter already holds, so the list shows exactly the three entries
        // above, in the order the click handler indexes them.
        adapter.getData().clear();
        adapter.addAll(payDataList);
        lvList.setAdapter(adapter);
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;

        }
    }


}
