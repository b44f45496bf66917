/*
 * Shared order actions for the list and detail screens. Subclasses fill mOrderId, mPayPrice and
 * mProducts before a button handler runs. Each handler either starts another screen with the order
 * id or calls CommonHttp. CommonHttp results come back as ObjectEvent through EventBus, and
 * oprEventBus hides the dialog, toasts and reloads. Subscription lasts only from onResume to
 * onPause, and getData also runs on every resume, so returning from any screen refreshes the data.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.widget.OrderBtnsLayout;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 订单列表与订单详情共用的订单按钮操作；显示时注册 EventBus 并重新加载
 */
public abstract class OrderOprActivity extends BaseActivity implements OrderBtnsLayout.OnOrderBtnClick {

    protected String mOrderId;
    protected String mPayPrice;
    /**
     * Product list of the current order, sent as a whole by onBuyAgain.
     */
    protected List<ProductData> mProducts;

    /**
     * Subclass loader, called on every resume and after the cancel, withdraw and confirm events,
     * so it must be safe to call repeatedly.
     */
    protected abstract void getData();

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the pair balanced. Events posted
        // while another screen is in front are not delivered to this one.
        EventBus.getDefault().register(this);
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private Intent intent(Class<?> cls) {
        // Every screen started through this helper gets the current mOrderId as "orderId", so it
        // must be set beforehand.
        return new Intent(this, cls).putExtra("orderId", mOrderId);
    }

    @Override
    public void onCancleOrderClick() {
        new AlertDialog.Builder(this).setMessage("确认取消订单？").setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        // No callback here; the outcome arrives as a CANCLEORDER or ERROR event,
                        // and oprEventBus closes the progress dialog.
                        CommonHttp.cancleOrder(mOrderId);
                    }
                }).show();
    }

    @Override
    public void onPayOrderClick() {
        startActivity(intent(SelectPayActivity.class).putExtra("totalPrice", mPayPrice));
    }

    @Override
    public void onBackMoneyClick() {
        // The same screen serves new applications (isEdit false) and onModifyBackinfoClick (isEdit
        // true).
        startActivity(intent(ApplyReturnGoodsActivity.class).putExtra("isEdit", false));
    }

    @Override
    public void onSaleReturnClick() {
        onBackMoneyClick();
    }

    @Override
    public void onExpressClick() {
        startActivity(intent(OrderLogisticsActivity.class));
    }

    @Override
    public void onSureOrderClick() {
        // Receipt is not confirmed yet: SurePwdActivity must return RESULT_OK first, which it does
        // only after the server accepts the password.
        startActivityForResult(new Intent(this, SurePwdActivity.class), Constants.REQUEST_SUEPWD_CODE);
    }

    @Override
    public void onCommentClick() {
        // The same screen is used for writing a review (false) and for onSeeCommentClick (true).
        startActivity(intent(EvaluateActivity.class).putExtra("hasEvaluate", false));
    }

    @Override
    public void onGo2backClick() {
        startActivity(intent(ReturnGoodsActivity.class));
    }

    @Override
    public void onSeeCommentClick() {
        startActivity(intent(EvaluateActivity.class).putExtra("hasEvaluate", true));
    }

    @Override
    public void onModifyBackinfoClick() {
        startActivity(intent(ApplyReturnGoodsActivity.class).putExtra("isEdit", true));
    }

    @Override
    public void onCancleBackClick() {
        showProgressDialog();
        // Unlike cancelling an order, withdrawing a return request has no confirmation dialog; the
        // result comes back as DELBACKAPPLY or ERROR.
        CommonHttp.delBackApply(mOrderId);
    }

    @Override
    public void onRepeatBuy() {
        onBuyAgain();
    }

    @Override
    public void onBuyAgain() {
        showProgressDialog();
        // Sends the whole stored product list; an ADDCART event then opens the cart screen.
        CommonHttp.addToCart(mProducts);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back or a failed password check gives a different result code, so nothing is sent and no
        // dialog is shown.
        if (requestCode == Constants.REQUEST_SUEPWD_CODE && resultCode == RESULT_OK) {
            showProgressDialog();
            CommonHttp.sureOrder(mOrderId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        // The dialog is dismissed for every event, including types this switch does not handle.
        dismissProgressDialog();
        // Messages that are not a LocalOprType stop after the dismiss.
        if (commonEvent.getMsg() instanceof Constants.LocalOprType) {
            switch ((Constants.LocalOprType) commonEvent.getMsg()) {
                case CANCLEORDER:
                    ToastUtils.show("取消订单成功");
                    getData();
                    break;
                case DELBACKAPPLY:
                    ToastUtils.show("取消退货申请成功");
                    getData();
                    break;
                case SUREORDER:
                    ToastUtils.show("确认收货成功");
                    getData();
                    break;
                // No reload here; the cart screen opens, and getData runs anyway when this screen
                // resumes.
                case ADDCART:
                    startActivity(new Intent(this, DocCartActivity.class));
                    break;
                case ERROR:
                    ToastUtils.show("操作失败，请稍后重试");
                    break;
            }
        }
    }
}
