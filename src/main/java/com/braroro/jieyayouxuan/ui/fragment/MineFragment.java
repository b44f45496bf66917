/*
 * Shows the signed-in user's profile page with avatar, nickname, points, team size, invite code
 * and per-status order counts, and opens other screens from its rows. onInitView inflates the
 * layout and binds the fields. Each onResume registers with EventBus, requests user info and
 * fetches order counts, and onPause unregisters. An ObjectEvent carrying SUCCESS rebuilds the rows
 * from MyApplication.userData, while ERROR shows a toast. Network callbacks return early once
 * onDestroyView has cleared the bound views.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.braroro.jieyayouxuan.ui.activity.CusCodeActivity;
import com.braroro.jieyayouxuan.ui.activity.GoodHistoryActivity;
import com.braroro.jieyayouxuan.ui.activity.MessageActivity;
import com.braroro.jieyayouxuan.ui.activity.MessageListActivity;
import com.braroro.jieyayouxuan.ui.activity.MyChangeActivity;
import com.braroro.jieyayouxuan.ui.activity.MyDemandListActivity;
import com.braroro.jieyayouxuan.ui.activity.MyIntegralActivity;
import com.braroro.jieyayouxuan.ui.activity.MySalesListActivity;
import com.braroro.jieyayouxuan.ui.activity.OrderListActivity;
import com.braroro.jieyayouxuan.ui.activity.SettingActivity;
import com.braroro.jieyayouxuan.ui.activity.ShareActivity;
import com.braroro.jieyayouxuan.ui.activity.UserInfoEditActivity;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.NewMsgData;
import com.braroro.jieyayouxuan.ui.model.OrderNumData;
import com.braroro.jieyayouxuan.utils.MyImageLoader;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment{

    @InjectView(R.id.iv_setting)
    ImageView ivSetting;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.civ_user_pic)
    CircleImageView civUserPic;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_account_manager)
    TextView tvAccountManager;
    @InjectView(R.id.iv_next)
    ImageView ivNext;
    @InjectView(R.id.tv_doc_info)
    TextView tvDocInfo;
    @InjectView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @InjectView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @InjectView(R.id.tv_waitpay_txt)
    TextView tvWaitpayTxt;
    @InjectView(R.id.tv_waitpay_num)
    TextView tvWaitpayNum;
    @InjectView(R.id.rl_waitpay)
    RelativeLayout rlWaitpay;
    @InjectView(R.id.tv_waitsend_txt)
    TextView tvWaitsendTxt;
    @InjectView(R.id.tv_waitsend_num)
    TextView tvWaitsendNum;
    @InjectView(R.id.ll_wait_send)
    RelativeLayout llWaitSend;
    @InjectView(R.id.tv_waitreceive_txt)
    TextView tvWaitreceiveTxt;
    @InjectView(R.id.tv_waitreceive_num)
    TextView tvWaitreceiveNum;
    @InjectView(R.id.rl_waitreceive)
    RelativeLayout rlWaitreceive;
    @InjectView(R.id.tv_waitcomment_txt)
    TextView tvWaitcommentTxt;
    @InjectView(R.id.tv_waitcomment_num)
    TextView tvWaitcommentNum;
    @InjectView(R.id.rl_waitcomment)
    RelativeLayout rlWaitcomment;
    @InjectView(R.id.tv_back_txt)
    TextView tvBackTxt;
    @InjectView(R.id.tv_back_num)
    TextView tvBackNum;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @InjectView(R.id.ll_my_integral)
    LinearLayout llMyIntegral;
    @InjectView(R.id.v_my_integral)
    View vMyIntegral;
    @InjectView(R.id.ll_my_change)
    LinearLayout llMyChange;
    @InjectView(R.id.ll_history)
    LinearLayout llHistory;
    @InjectView(R.id.ll_doc_article)
    LinearLayout llDocArticle;
    @InjectView(R.id.tv_group_num)
    TextView tvGroupNum;
    @InjectView(R.id.ll_my_msg)
    LinearLayout llMyMsg;
    @InjectView(R.id.ll_my_sale)
    LinearLayout llMySale;
    @InjectView(R.id.v_my_sale)
    View vMySale;
    @InjectView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @InjectView(R.id.ll_invite_code)
    LinearLayout llInviteCode;
    @InjectView(R.id.v_invite_code)
    View vInviteCode;
    @InjectView(R.id.ll_my_code)
    LinearLayout llMyCode;
    @InjectView(R.id.v_my_code)
    View vMyCode;
    @InjectView(R.id.ll_my_demand)
    LinearLayout llMyDemand;
    @InjectView(R.id.v_my_demand)
    View vMyDemand;

    /**
     * Created in onInitView with the default_head drawable and used by initData to load the
     * avatar.
     */
    private MyImageLoader myImageLoader;
    public boolean isConflict = false;
    private boolean isCurrentAccountRemoved = false;
    @InjectView(R.id.unread_msg)
    TextView tvUnreadMsg;
    /**
     * Set only by getNewMsg; true when the last unread total was above zero.
     */
    private boolean hasMsg = false;
    private int msgCount = 0;//未读消息数量

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }

    @Override
     public View onInitView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false, so the view is returned rather than added to container here.
		// inject must run on this view before any field is used.
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Fills the @InjectView fields and installs the click listeners through
        // MineFragment$$ViewInjector.
        ButterKnife.inject(this, view);
        myImageLoader = new MyImageLoader(R.drawable.default_head);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化界面
     */
    public void initUI() {
        // Unlike initData, this assumes MyApplication.userData is non-null. An isVip of 0 hides
        // the demand row, its separator and tvDocInfo; any other value shows them.
        if (MyApplication.userData.getIsVip()==0){
            llMyDemand.setVisibility(View.GONE);
            vMyDemand.setVisibility(View.GONE);
            tvDocInfo.setVisibility(View.GONE);
        }else {
            llMyDemand.setVisibility(View.VISIBLE);
            vMyDemand.setVisibility(View.VISIBLE);
            tvDocInfo.setVisibility(View.VISIBLE);
        }

        // Both calls run after the VIP branch and always pass VISIBLE, so the code, sales and
        // invite rows show for every user. llMyCode and vMyCode are set by both helpers.
        setDocView(View.VISIBLE);
        setSalerView(View.VISIBLE);

        // onClick passes this text to MyIntegralActivity, so what is set here is the value that
        // screen receives.
        tvMyIntegral.setText(MyApplication.userData.getIntegral()+"");
        tvInviteCode.setText(MyApplication.userData.getInviteCode()+"");
    }

    /**
     * visible is a View visibility constant such as VISIBLE or GONE, applied to the code row and
     * its separator.
     */
    private void setDocView(int visible){
        llMyCode.setVisibility(visible);
        vMyCode.setVisibility(visible);
    }

    /**
     * Applies one visibility to the sales, invite code and code rows and to each of their
     * separators.
     */
    private void setSalerView(int visible){
        llMySale.setVisibility(visible);
        vMySale.setVisibility(visible);
        llInviteCode.setVisibility(visible);
        vInviteCode.setVisibility(visible);
        llMyCode.setVisibility(visible);
        vMyCode.setVisibility(visible);
    }

    /**
     * Does nothing when no user is loaded. Otherwise it fills the avatar, nickname and points,
     * sums the team size and starts a fresh order count request.
     */
    private void initData() {
        if (MyApplication.userData != null) {
            myImageLoader.displayImage(MyApplication.userData.getHeaderImg(), civUserPic);
            tvUserName.setText(MyApplication.userData.getNickname());
            tvMyIntegral.setText(MyApplication.userData.getIntegral()+"");

            // getLowerTotal holds comma-separated integers that are added up; for example "3,5,2"
            // gives 10 and shows "10人". Each piece must parse as an int, so an empty string or a
            // non-numeric piece makes parseInt throw NumberFormatException.
            String[] nums = MyApplication.userData.getLowerTotal().split(",");
            int totalNum = 0;
            for (String num:
                 nums) {
                totalNum += Integer.parseInt(num);
            }
            tvGroupNum.setText(totalNum+"人");

            getOrderNum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // showData registers with EventBus, so it must run once per resume and be balanced by the
        // unregister in onPause. EventBus throws if the same subscriber registers twice.
        showData();
    }

    //获取各个状态订单数量
    private void getOrderNum(){
        // Clearing first means a status missing from the reply stays empty, and the checks below
        // then hide it.
        tvWaitpayNum.setText("");
        tvWaitsendNum.setText("");
        tvWaitreceiveNum.setText("");
        tvWaitcommentNum.setText("");
        tvBackNum.setText("");
        RetrofitUtil.getAPIService().getOrdersNum().enqueue(new CustomerCallBack<List<OrderNumData>>() {
            @Override
            public void onResponseResult(List<OrderNumData> response) {
                // ButterKnife.reset in onDestroyView nulls all bound views together, so a null
                // tvWaitpayNum means the view is gone and the reply is dropped.
                if (tvWaitpayNum == null) return;
                dismissProgressDialog();
                // The three statuses grouped below share one badge. For example, counts 1, 2 and 0
                // for those statuses give backNum 3.
                int backNum = 0;
                for (OrderNumData orderNumData:
                        response) {
                    // Statuses not listed are ignored. If a single-status entry appears twice, the
                    // later text wins, while the grouped statuses add up.
                    switch (orderNumData.getStatus()){
                        case Constants.ORDER_STATE_WAIT_PAY:
                            tvWaitpayNum.setText(orderNumData.getNum()+"");
                            break;
                        case Constants.ORDER_STATE_WAIT_SEND:
                            tvWaitsendNum.setText(orderNumData.getNum()+"");
                            break;
                        case Constants.ORDER_STATE_WAIT_RECEIVE:
                            tvWaitreceiveNum.setText(orderNumData.getNum()+"");
                            break;
                        case Constants.ORDER_STATE_WAIT_EVALUATE:
                            tvWaitcommentNum.setText(orderNumData.getNum()+"");
                            break;
                        case Constants.ORDER_STATE_BACKING:
                        case Constants.ORDER_STATE_HASBACK:
                        case Constants.ORDER_STATE_BACK_PERMIT:
                            backNum +=orderNumData.getNum();
                            break;
                    }

                }
                // backNum is always written, so when nothing was counted the returns badge holds
                // "0" and its check below hides it.
                tvBackNum.setText(backNum+"");

                // A badge is hidden when its text is empty (status absent from the reply) or "0",
                // and shown for any other value.
                if (tvWaitpayNum.getText().toString().equals("") || tvWaitpayNum.getText().toString().equals("0")){
                    tvWaitpayNum.setVisibility(View.GONE);
                }else {
                    tvWaitpayNum.setVisibility(View.VISIBLE);
                }
                if (tvWaitsendNum.getText().toString().equals("") || tvWaitsendNum.getText().toString().equals("0")){
                    tvWaitsendNum.setVisibility(View.GONE);
                }else {
                    tvWaitsendNum.setVisibility(View.VISIBLE);
                }
                if (tvWaitreceiveNum.getText().toString().equals("") || tvWaitreceiveNum.getText().toString().equals("0")){
                    tvWaitreceiveNum.setVisibility(View.GONE);
                }else {
                    tvWaitreceiveNum.setVisibility(View.VISIBLE);
                }
                if (tvWaitcommentNum.getText().toString().equals("") || tvWaitcommentNum.getText().toString().equals("0")){
                    tvWaitcommentNum.setVisibility(View.GONE);
                }else {
                    tvWaitcommentNum.setVisibility(View.VISIBLE);
                }
                if (tvBackNum.getText().toString().equals("") || tvBackNum.getText().toString().equals("0")){
                    tvBackNum.setVisibility(View.GONE);
                }else {
                    tvBackNum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure the badges keep the empty text set before the request and keep their
                // previous visibility.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onPause() {
		super.onPause();
        // Balances the register in showData, so the next onResume can register again without an
        // error.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
		super.onDestroyView();
        // reset nulls every bound field, and this is what the null checks in the network callbacks
        // detect.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
	}

    /**
     * Every ID listed here has a case in the switch below, so the Intent always gets a target
     * class before startActivity.
     */
    @OnClick({ R.id.iv_setting,  R.id.iv_msg, R.id.rl_user_info, R.id.ll_all_order, R.id.rl_waitpay, R.id.ll_wait_send, R.id.rl_waitreceive, R.id.rl_waitcomment, R.id.rl_back, R.id.ll_my_integral, R.id.ll_my_change, R.id.ll_history, R.id.ll_my_msg, R.id.ll_my_demand, R.id.ll_my_sale, R.id.ll_invite_code, R.id.ll_my_code })
	public void onClick(View view) {
        Intent intent = new Intent();
		switch (view.getId()) {
            case R.id.ll_invite_code:
                intent.setClass(getActivity(), ShareActivity.class);
                intent.putExtra("type",Constants.TYPE_SHARE_CODE);
                break;
            case R.id.iv_setting:
                intent.setClass(getActivity(), SettingActivity.class);
                break;
            case R.id.iv_msg:
                intent.setClass(getActivity(), MessageActivity.class);
                break;
            case R.id.rl_user_info:
                intent.setClass(getActivity(), UserInfoEditActivity.class);
                break;
            // All the order tiles open OrderListActivity and differ only in the "status" extra.
            case R.id.ll_all_order:
                intent.setClass(getActivity(), OrderListActivity.class);
                intent.putExtra("status",Constants.ORDER_STATE_ALL);
                break;
            case R.id.rl_waitpay:
                intent.setClass(getActivity(), OrderListActivity.class);
                intent.putExtra("status",Constants.ORDER_STATE_WAIT_PAY);
                break;
            case R.id.ll_wait_send:
                intent.setClass(getActivity(), OrderListActivity.class);
                intent.putExtra("status",Constants.ORDER_STATE_WAIT_SEND);
                break;
            case R.id.rl_waitreceive:
                intent.setClass(getActivity(), OrderListActivity.class);
                intent.putExtra("status",Constants.ORDER_STATE_WAIT_RECEIVE);
                break;
            case R.id.rl_waitcomment:
                intent.setClass(getActivity(), OrderListActivity.class);
                intent.putExtra("status",Constants.ORDER_STATE_WAIT_EVALUATE);
                break;
            case R.id.rl_back:
                intent.setClass(getActivity(), OrderListActivity.class);
                // The returns tile passes only ORDER_STATE_BACKING, while its badge sums three
                // statuses.
                intent.putExtra("status",Constants.ORDER_STATE_BACKING);
                break;
            case R.id.ll_my_integral:
                // Passes the points text currently on screen, as last set by initUI or initData,
                // not a freshly fetched value.
                intent.putExtra("integral", tvMyIntegral.getText().toString());
                intent.setClass(getActivity(), MyIntegralActivity.class);
                break;
            case R.id.ll_my_change:
                intent.setClass(getActivity(), MyChangeActivity.class);
                break;
            case R.id.ll_history:
                intent.setClass(getActivity(), GoodHistoryActivity.class);
                break;
            case R.id.ll_my_msg:
                intent.setClass(getActivity(), MessageListActivity.class);
                break;
            case R.id.ll_my_demand:
                intent.setClass(getActivity(), MyDemandListActivity.class);
                break;
            case R.id.ll_my_sale:
                intent.setClass(getActivity(), MySalesListActivity.class);
                break;
            case R.id.ll_my_code:
                intent.setClass(getActivity(), CusCodeActivity.class);
                break;
		}
        startActivity(intent);
	}
    /**
     * Runs on the main thread, so it can update views directly. Only events whose message is a
     * Constants.EventReturnType are handled; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        if (commonEvent.getMsg() instanceof Constants.EventReturnType) {
            switch ((Constants.EventReturnType) commonEvent.getMsg()) {
                case SUCCESS:
                    // initData runs after initUI and issues a second order count request after the
                    // one from showData.
                    initUI();
                    initData();
                    break;
                case ERROR:
                    dismissProgressDialog();
                    ToastUtils.show("登录失败");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registers first, then requests user info and order counts if a user is loaded. With no user,
     * only the registration happens.
     */
    void showData(){
        EventBus.getDefault().register(this);
        if (MyApplication.userData!=null) {
            CommonHttp.getUserInfo(MyApplication.userData.getId());
            getOrderNum();
        }
    }

    /**
     * Re-requests user info without registering with EventBus or fetching order counts. Any
     * ObjectEvent that follows is handled only while showData's registration is active.
     */
    public void resume(){
        if (MyApplication.userData!=null) {
            CommonHttp.getUserInfo(MyApplication.userData.getId());
        }
    }

    /**
     * Sums the unread counts from the system and transaction parts of the reply; for example 2 and
     * 3 give msgCount 5 and show the badge. A part that is null or has a null id adds nothing, and
     * a null reply counts as 0.
     */
    private void getNewMsg(){
        RetrofitUtil.getAPIService().getNewMsg().enqueue(new CustomerCallBack<NewMsgData>() {
            @Override
            public void onResponseResult(NewMsgData response) {
                // tvUnreadMsg is null after onDestroyView, so a late reply is dropped.
                if (tvUnreadMsg == null) return;
                msgCount = 0;
                if (response!=null){
                    if (response.getSystem()!=null && response.getSystem().getId()!=null)
                        msgCount+=response.getSystem().getUnReadMsgTotal();
                    if (response.getTransaction()!=null && response.getTransaction().getId()!=null)
                        msgCount+=response.getTransaction().getUnReadMsgTotal();
                }
                if (msgCount>0){
                    hasMsg = true;
                    tvUnreadMsg.setVisibility(View.VISIBLE);
                }else {
                    hasMsg = false;
                    tvUnreadMsg.setVisibility(View.GONE);
                }
            }
            // Errors are ignored, leaving the badge, hasMsg and msgCount as they were after the
            // last successful reply.
            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError){
            }
        });
    }
}
