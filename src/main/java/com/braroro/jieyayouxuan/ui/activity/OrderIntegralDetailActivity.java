/*
 * Shows one integral order fetched by its id and routes the order's action buttons to other
 * screens or server calls. onCreate binds the views, registers with EventBus, reads orderId from
 * the launching Intent and requests the order. The response is kept in mOrderDetailData, and
 * initData fills the receiver, product, points, code and logistics views from it. Button callbacks
 * from OrderBtnsLayout either start another activity or show a progress dialog and fire a
 * CommonHttp request. The outcome arrives later as an ObjectEvent in oprEventBus, which hides the
 * dialog, shows a toast and usually reloads the order.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.IntegralConfirmOrderAdapter;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;
import com.braroro.jieyayouxuan.ui.model.OrderDetailIntegralData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.widget.MyDialog;
import com.braroro.jieyayouxuan.ui.widget.OrderBtnsLayout;
import com.braroro.jieyayouxuan.utils.DateUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 积分订单详情
 *
 */
public class OrderIntegralDetailActivity extends BaseActivity implements OrderBtnsLayout.OnOrderBtnClick {

    /**
     * The view fields are filled by ButterKnife.inject in onCreate and can only be used after that
     * call.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.lv_list)
    ListView lvList;
    @InjectView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.obl_btns)
    OrderBtnsLayout oblBtns;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.tv_logistics)
    TextView tvLogistics;

    /**
     * Holds the order id from the launching Intent. It is used to fetch the order and to confirm
     * receipt, while the other actions use the id from the loaded data.
     */
    private String mOrderId;
    /**
     * Holds the single product row built from the order. It is created in initView before any
     * load, so initProductData can refill it.
     */
    private IntegralConfirmOrderAdapter adapter;
    /**
     * Holds the last successful response. It stays null until the first getExchangeInfo call
     * succeeds and is replaced on every reload, and most button callbacks read their order id from
     * it.
     */
    private OrderDetailIntegralData mOrderDetailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_integral);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so oprEventBus receives ObjectEvent posts
        // only while the activity exists.
        EventBus.getDefault().register(this);
        // 获取订单id
        mOrderId = getIntent().getExtras().getString("orderId");
        // initView must run before getConfirmData, because the response callback fills the adapter
        // that initView creates.
        initView();
        getConfirmData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvTitle.setText("订单详情");

        adapter = new IntegralConfirmOrderAdapter(this);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到商品详情页
                Intent intent = new Intent(OrderIntegralDetailActivity.this, GoodDetailActivity.class);
                // position indexes adapter.getData() directly, which holds because no header views
                // are added. Each row is cast to IntegralGoodData.
                intent.putExtra("productId", ((IntegralGoodData) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        lvList.setAdapter(adapter);
        // The activity itself receives every OrderBtnsLayout button callback.
        oblBtns.setOnOrderBtnClick(this);
    }

    /**
     * Shows a progress dialog and asks the API for the order by mOrderId. Both callbacks dismiss
     * the dialog, but only success stores the data and redraws; on error the screen keeps whatever
     * it showed before.
     */
    private void getConfirmData() {
        showProgressDialog();
        RetrofitUtil.getAPIService().getExchangeInfo(mOrderId).enqueue(new CustomerCallBack<OrderDetailIntegralData>() {
            @Override
            public void onResponseResult(OrderDetailIntegralData response) {
                OrderIntegralDetailActivity.this.dismissProgressDialog();
                mOrderDetailData = response;
                initData();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                OrderIntegralDetailActivity.this.dismissProgressDialog();
            }
        });
    }

    private void initData() {
        // 配置订单状态时间
        setTimeState(mOrderDetailData.getStatus());
        // The status is passed to OrderBtnsLayout together with tv_status, a view looked up here
        // rather than injected. The three booleans are passed as they stand.
        oblBtns.setData(mOrderDetailData.getStatus(), (TextView) findViewById(R.id.tv_status), true, false, true);
        tvName.setText(getResourcesString(R.string.txt_receiver, mOrderDetailData.getReceiverName()));
        tvPhone.setText(mOrderDetailData.getReceiverPhone());
        tvAddress.setText(getResourcesString(R.string.txt_address, mOrderDetailData.getAddress()));
        initProductData();
        // Appending an empty string turns the points value into text, whatever its numeric type.
        tvFinalPrice.setText(mOrderDetailData.getPayIntegral() + "");
        tvOrderNum.setText("订单编号：" + mOrderDetailData.getOrderNumber());
        tvOrderTime.setText("创建时间：" + DateUtils.getDateNoss(mOrderDetailData.getCreateDate()));
        tvCode.setText("兑换码：" + mOrderDetailData.getExchangeCode());
        // Status 0 hides the logistics line. Any other status shows it with the transport number.
        if (mOrderDetailData.getStatus() == 0) {
            tvLogistics.setVisibility(View.GONE);
        } else {
            tvLogistics.setVisibility(View.VISIBLE);
            tvLogistics.setText("物流信息：" + mOrderDetailData.getTransportNum());
        }
    }

    /**
     * 配置订单状态时间
     *
     * @param orderState
     */
    private void setTimeState(int orderState) {
    }

    /**
     * Wraps the order's own title, image, price, points and quantity into one IntegralGoodData,
     * because the response carries a single product. The adapter's contents are then replaced with
     * that row, and clearing first keeps reloads from stacking duplicate rows.
     */
    private void initProductData() {
        List<IntegralGoodData> productDatas = new ArrayList<IntegralGoodData>();
        IntegralGoodData integralGoodData = new IntegralGoodData();
        integralGoodData.setTitle(mOrderDetailData.getTitle());
        integralGoodData.setImg(mOrderDetailData.getImg());
        integralGoodData.setPrice(mOrderDetailData.getPrice());
        integralGoodData.setIntegral(mOrderDetailData.getIntegral());
        integralGoodData.setExchangeNum(mOrderDetailData.getNum());
        productDatas.add(integralGoodData);
        adapter.getData().clear();
        adapter.addAll(productDatas);
        // 更新一遍ListView的高度
        int totalHeight = 0;
        // Sizes the ListView to show every row without scrolling. Each row is inflated and
        // measured, the heights are summed, and dividers are added between the rows.
        int totalCount = adapter.getCount();
        for (int i = 0; i < totalCount; i++) {
            View listItem = adapter.getView(i, null, lvList);
            // measure(0, 0) passes an UNSPECIFIED MeasureSpec for both dimensions, so the row
            // reports its natural height.
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lvList.getLayoutParams();
        // Dividers sit only between rows, hence the count minus one. With the one row built above,
        // measured at 120px, the result is 0 dividers plus 120, giving 120px.
        params.height = lvList.getDividerHeight() * (adapter.getCount() - 1) + totalHeight;
        lvList.setLayoutParams(params);
    }

    @Override
    public void onCancleOrderClick() {
        // Asks for confirmation before cancelling. Touches outside the dialog are ignored, so only
        // the two buttons close it.
        final MyDialog myDialog = new MyDialog(this, R.style.WinDialog);
        myDialog.setContentView(R.layout.dialog_text_btn);
        TextView dialog_content = (TextView) myDialog.getWindow().findViewById(R.id.dialog_content);
        dialog_content.setText("确认撤销订单？");
        TextView _cancel = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_cancel);
        TextView _submit = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_submit);
        _submit.setText("确认");
        myDialog.setCanceledOnTouchOutside(false);
        _cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        _submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                showProgressDialog();
                // oprEventBus hides this progress dialog on any ObjectEvent, and handles
                // CANCLEORDER with a toast and a reload.
                CommonHttp.cancleOrder(mOrderDetailData.getId());
            }
        });
        myDialog.show();
    }

    @Override
    public void onPayOrderClick() {
    }

    @Override
    public void onBackMoneyClick() {
        // 退货退款
        Intent intent = new Intent(this, ApplyReturnGoodsActivity.class);
        // Opens the return application in new mode (isEdit false). Coming back with a result other
        // than RESULT_CANCELED under REQUEST_ORDER_BACK reloads the order.
        intent.putExtra("orderId", mOrderDetailData.getId());
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, Constants.REQUEST_ORDER_BACK);
    }

    @Override
    public void onSaleReturnClick() {
        // 进行售后
        // 退货退款
        Intent intent = new Intent(this, ApplyReturnGoodsActivity.class);
        // Sends the same request as onBackMoneyClick, so after-sale and refund share one screen
        // and one reload path.
        intent.putExtra("orderId", mOrderDetailData.getId());
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, Constants.REQUEST_ORDER_BACK);
    }

    @Override
    public void onExpressClick() {
        // 查看物流
        Intent intent = new Intent(this, OrderLogisticsActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        startActivity(intent);
    }

    @Override
    public void onSureOrderClick() {
        // 确认收货 跳转到输入交易密码
        Intent intent = new Intent(this, SurePwdActivity.class);
        // Receipt is confirmed only after SurePwdActivity returns a result other than
        // RESULT_CANCELED under REQUEST_SUEPWD_CODE, which leads to sureOrder.
        startActivityForResult(intent, Constants.REQUEST_SUEPWD_CODE);
    }


    @Override
    public void onCommentClick() {
        // 输入评论
        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        // hasEvaluate false opens EvaluateActivity for writing a comment, while onSeeCommentClick
        // passes true to view an existing one.
        intent.putExtra("hasEvaluate", false);
        startActivity(intent);
    }

    @Override
    public void onGo2backClick() {
        // 进入退货页面
        Intent intent = new Intent(this, ReturnGoodsActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        startActivity(intent);
    }

    @Override
    public void onSeeCommentClick() {
        // 查看评论
        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        intent.putExtra("hasEvaluate", true);
        startActivity(intent);
    }

    @Override
    public void onModifyBackinfoClick() {
        // 修改退货申请
        Intent intent = new Intent(this, ApplyReturnGoodsActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        // isEdit true opens the same return screen to change an existing application. It is
        // started without asking for a result, so no reload follows.
        intent.putExtra("isEdit", true);
        startActivity(intent);
    }

    @Override
    public void onCancleBackClick() {
        // 取消售后申请
        showProgressDialog();
        // The outcome arrives as DELBACKAPPLY in oprEventBus, which shows a toast and reloads.
        CommonHttp.delBackApply(mOrderDetailData.getId());
    }

    @Override
    public void onRepeatBuy() {
        // 重新购买，暂无此功能
    }

    @Override
    public void onBuyAgain() {
        // 生成新订单，暂无此功能
    }

    /**
     * Uses mOrderId from the Intent rather than the loaded data's id. The outcome arrives as
     * SUREORDER in oprEventBus.
     */
    private void sureOrder() {
        // 确认收货
        showProgressDialog();
        CommonHttp.sureOrder(mOrderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_CANCELED is ignored, whatever the request. Otherwise each listed request code
        // reloads the order, except the password one, which confirms receipt; unlisted codes fall
        // through the switch with no effect.
        if (resultCode == RESULT_CANCELED) {
        } else {
            switch (requestCode) {
                case Constants.REQUEST_SUEPWD_CODE:
                    // 交易密码输入完成，确认收货
                    sureOrder();
                    break;
                case Constants.REQUEST_ORDER_PAY:
                    getConfirmData();

                    break;
                case Constants.REQUEST_ORDER_BACK:
                    // 申请售后返回
                    getConfirmData();
                    break;
                case 117:
                    getConfirmData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread, so it can touch views and dialogs. Every ObjectEvent dismisses the
     * progress dialog, even one whose message is not a LocalOprType and is otherwise ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.LocalOprType) {
            Constants.LocalOprType localOprType = (Constants.LocalOprType) commonEvent.getMsg();
            switch (localOprType) {
                case CANCLEORDER:
                    // 取消订单
                    ToastUtils.show("取消订单成功");
                    getConfirmData();
                    break;
                case DELBACKAPPLY:
                    // 取消退货申请
                    ToastUtils.show("取消退货申请成功");
                    getConfirmData();
                    break;
                // ADDCART opens the cart instead of reloading the order.
                case ADDCART:
                    // 添加购物车成功
                    Intent intent = new Intent(this, DocCartActivity.class);
                    startActivity(intent);
                    break;
                case SUREORDER:
                    ToastUtils.show("确认收货成功");
                    getConfirmData();
                    break;
                // ERROR only shows a toast, and the order on screen stays as it was.
                case ERROR:
                    ToastUtils.show("操作失败，请稍后重试");
                    break;
            }
        }
    }
}
