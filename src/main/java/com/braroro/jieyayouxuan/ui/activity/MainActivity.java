/*
 * Runs the customer home screen: a title bar, a bottom bar of four tabs that swap fragments in one
 * container, a VIP status strip, and Hyphenate chat notification handling. onCreate first checks
 * the saved state for a removed or conflicting account, then inflates the layout, binds the views,
 * requests permissions and runs initView, which builds the fragments and shows the home tab.
 * Clicks arrive in onClick, which sets index for tab buttons, and changeTab then swaps fragments
 * and calls changeTitleBar to fit the title bar to the new tab. currentTabIndex and index are
 * shared by onClick, changeTab, the title-bar click handling and onActivityResult. The back key
 * sends the task to the background instead of finishing.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.DemoHelper;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.db.InviteMessgeDao;
import com.braroro.jieyayouxuan.db.UserDao;
import com.braroro.jieyayouxuan.domain.InviteMessage;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.runtimepermissions.PermissionsManager;
import com.braroro.jieyayouxuan.runtimepermissions.PermissionsResultAction;
import com.braroro.jieyayouxuan.ui.ChatActivity;
import com.braroro.jieyayouxuan.ui.DocChatActivity;
import com.braroro.jieyayouxuan.ui.easewidget.EaseUserTools;
import com.braroro.jieyayouxuan.ui.fragment.CusHomeFragment;
import com.braroro.jieyayouxuan.ui.fragment.DemandTabsFragment;
import com.braroro.jieyayouxuan.ui.fragment.IntegralShopFragment;
import com.braroro.jieyayouxuan.ui.fragment.MineFragment;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.DateUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;


public class MainActivity extends BaseActivity {
    protected static final String TAG = "MainActivity";
    // 账号在别处登录
    public boolean isConflict = false;
    // 账号被移除
    private boolean isCurrentAccountRemoved = false;
    /**
     * Built in initView and stored in fragments in tab order: 0 home, 1 integral shop, 2 demand
     * tabs, 3 mine.
     */
    private MineFragment mineFragment;
    private CusHomeFragment cusHomeFragment;
    private DemandTabsFragment demandFragment;
    private IntegralShopFragment integralShopFragment;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_search_info)
    TextView tvSearchInfo;
    @InjectView(R.id.iv_right_setting)
    ImageView ivRightSetting;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;
    @InjectView(R.id.tv_left_text)
    TextView tvLeftText;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rl_base_title)
    RelativeLayout rlBaseTitle;
    @InjectView(R.id.tv_doc_inquiry)
    TextView tvDocInquiry;
    @InjectView(R.id.tv_doc_patient)
    TextView tvDocPatient;
    @InjectView(R.id.tv_doc_article)
    TextView tvDocArticle;
    @InjectView(R.id.tv_doc_shop)
    TextView tvDocShop;
    @InjectView(R.id.tv_doc_mine)
    TextView tvDocMine;
    @InjectView(R.id.main_doc_bottom)
    View mainDocBottom;
    @InjectView(R.id.main_cus_bottom)
    View mainCusBottom;
    @InjectView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @InjectView(R.id.tv_cus_home)
    TextView tvCusHome;
    @InjectView(R.id.tv_cus_inquiry)
    TextView tvCusInquiry;
    @InjectView(R.id.tv_cus_cart)
    TextView tvCusCart;
    @InjectView(R.id.tv_cus_mine)
    TextView tvCusMine;
    @InjectView(R.id.ll_status)
    RelativeLayout llStatus;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_go)
    TextView tvGo;
    @InjectView(R.id.topLayout)
    LinearLayout ll_base_title;
    /**
     * currentTabIndex is the tab now shown and index the tab last requested; changeTab compares
     * them. Both start at 0, which matches the home fragment initView shows first.
     */
    private int currentTabIndex;
    private int index;
    /**
     * fragments and mTabs are parallel arrays: the same position holds a fragment and its
     * bottom-bar button.
     */
    private Fragment[] fragments;
    private TextView[] mTabs;
    private InviteMessgeDao inviteMessgeDao;
    private UserDao userDao;

    public boolean getCurrentAccountRemoved() {
        return isCurrentAccountRemoved;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These checks run before the layout is inflated. finish() does not end onCreate, so the
        // views are still bound and initView still runs even when the activity is leaving for the
        // login screen.
        checkHXLogin(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the injector looks every view up in the inflated
        // layout and fails on a missing one.
        ButterKnife.inject(this);
        initSystemBar(this, R.color.login_blue);
        ll_base_title.setBackgroundColor(getResourcesColor(R.color.login_blue));
        ivBack.setVisibility(View.GONE);
        requestPermissions();
        initView();
        CommonHttp.getLastVersion(true);
    }

    /**
     * 初始跳转哪个fragment
     */
    public void go2Fragment(int select) {
        // select is used as an index into fragments and mTabs, so it must be 0 to 3; changeTab
        // then shows that tab and updates the title bar.
        index = select;
        changeTab();
    }

    private void checkHXLogin(Bundle savedInstanceState) {
        // Battery-optimization exemption only exists from API 23, so older devices skip the check.
        if (Build.VERSION.SDK_INT >= 23) {
            //判断当前 APP 是否需要加入白名单，请求加入白名单
            boolean ignoreBatteryOpt = false;
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            ignoreBatteryOpt = pm.isIgnoringBatteryOptimizations(packageName);
            // The system request screen is opened on every onCreate while the app is not exempt.
            if (!ignoreBatteryOpt) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }
        }
        // Both flags come from onSaveInstanceState. A removed account is checked first and also
        // logs out through DemoHelper; a conflict only returns to the login screen.
        if (savedInstanceState != null
                && savedInstanceState
                .getBoolean("account_removed", false)) {
            DemoHelper.getInstance().logout(false, null);
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        } else if (savedInstanceState != null
                && savedInstanceState.getBoolean(
                "isConflict", false)) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void init3rd() {
        // inviteMessgeDao stays null until this runs, and saveInviteMsg relies on it.
        inviteMessgeDao = new InviteMessgeDao(this);
        userDao = new UserDao(this);
        registerBroadcastReceiver();
        registerInternalDebugReceiver();
    }

    /**
     * 申请所有权限
     */
    @TargetApi(23)
    private void requestPermissions() {
        // Asks for every manifest permission not yet granted. The answer returns through
        // onRequestPermissionsResult, which passes it to PermissionsManager, and both callbacks
        // here have empty bodies.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Only the customer bottom bar is shown; the doctor tab views are bound but hidden with
        // their bar.
        mainCusBottom.setVisibility(View.VISIBLE);
        mainDocBottom.setVisibility(View.GONE);
        cusHomeFragment = new CusHomeFragment();
        integralShopFragment = new IntegralShopFragment();
        demandFragment = new DemandTabsFragment();
        mineFragment = new MineFragment();
        // This order fixes what each tab number means in changeTab, changeTitleBar, onClick and
        // onActivityResult.
        fragments = new Fragment[]{cusHomeFragment, integralShopFragment, demandFragment, mineFragment};
        // Only the first two fragments are added now; changeTab adds the demand and mine fragments
        // the first time they are shown, after checking isAdded.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, cusHomeFragment)
                .add(R.id.fragment_container, integralShopFragment)
                .hide(integralShopFragment).show(cusHomeFragment).commit();
        // mTabs gets one slot per fragment, so a tab position and a fragment position always
        // match.
        mTabs = new TextView[fragments.length];
        mTabs[0] = tvCusHome;
        mTabs[1] = tvCusInquiry;
        mTabs[2] = tvCusCart;
        mTabs[3] = tvCusMine;
        // currentTabIndex is still 0 here, so the home button starts selected, matching the
        // fragment shown above.
        mTabs[currentTabIndex].setSelected(true);
        changeTitleBar(0);
        // The status strip appears only for VIP users (getIsVip() == 1); any other value, or a
        // null userData, hides it.
        if (MyApplication.userData != null && MyApplication.userData.getIsVip() == 1) {
            llStatus.setVisibility(View.VISIBLE);
            long vipEndTime = DateUtils.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", MyApplication.userData.getVipEndDate());
            long currentTime = DateUtils.getLocalTimestamp();
            // Time left in the VIP period, computed from the two DateUtils values. When it is zero
            // or negative neither branch runs, so the strip stays visible with whatever text and
            // colours the layout gives it.
            long versionScores = vipEndTime - currentTime;
            if (versionScores > 0) {
                // The profile counts as complete only when last menstrual date, menstrual step and
                // spec are all non-null and non-empty; if any one is missing, the yellow prompt
                // leads to UserInfoEditActivity.
                if (MyApplication.userData.getLastMenstrualDate() != null && !MyApplication.userData.getLastMenstrualDate().equals("")
                        && MyApplication.userData.getMenstrualStep() != null && !MyApplication.userData.getMenstrualStep().equals("")
                        && MyApplication.userData.getSpec() != null && !MyApplication.userData.getSpec().equals("")) {
                    // Only a value of 1 makes the button active and wires it to getVipGoods; any
                    // other value shows the waiting state, and no click listener is set on tvGo in
                    // that branch.
                    if (MyApplication.userData.getCanGetVipGoods() == 1) {
                        llStatus.setBackgroundColor(getResources().getColor(R.color.green));
                        tvStatus.setText("全年呵护 卫生巾免费送");
                        tvGo.setBackgroundResource(R.drawable.bg_ff_corner2);
                        tvGo.setTextColor(getResourcesColor(R.color.green));
                        tvGo.setText("点击领取");
                        tvGo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getVipGoods();
                            }
                        });
                    } else {
                        llStatus.setBackgroundColor(getResources().getColor(R.color.green));
                        tvGo.setBackgroundResource(R.drawable.bg_ff_corner2_stroke);
                        tvStatus.setText("全年呵护 卫生巾免费送");
                        tvGo.setTextColor(getResourcesColor(R.color.white));
                        tvGo.setText("等待领取");
                    }
                } else {
                    llStatus.setBackgroundColor(getResources().getColor(R.color.yellow));
                    tvStatus.setText("您还资料还可以进一步完善哦");
                    tvGo.setBackgroundResource(R.drawable.bg_ff_corner2);
                    tvGo.setText("前去完善");
                    tvGo.setTextColor(getResourcesColor(R.color.yellow));
                    tvGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, UserInfoEditActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }


        } else {
            llStatus.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server to hand out the VIP goods. On success it refreshes the user info and
     * switches the strip to the same waiting state initView shows when goods cannot be claimed.
     */
    private void getVipGoods() {
        RetrofitUtil.getAPIService().getVipGoods().enqueue(new CustomerCallBack<String>(){

            @Override
            public void onResponseResult(String response) {
                ToastUtils.show("领取成功");
                CommonHttp.getUserInfo(MyApplication.userData.getId());
                llStatus.setBackgroundColor(getResources().getColor(R.color.green));
                tvGo.setBackgroundResource(R.drawable.bg_ff_corner2_stroke);
                tvStatus.setText("全年呵护 卫生巾免费送");
                tvGo.setTextColor(getResourcesColor(R.color.white));
                tvGo.setText("等待领取");
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On error only the progress dialog is dismissed, so the strip keeps its claim
                // button and the user can tap it again.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 按钮监听点击
     *
     * @param view
     */
    @OnClick({R.id.tv_doc_inquiry, R.id.tv_doc_patient, R.id.tv_doc_article, R.id.tv_doc_shop, R.id.tv_doc_mine,
            R.id.tv_cus_home, R.id.tv_cus_inquiry, R.id.tv_cus_cart, R.id.tv_cus_mine,
            R.id.iv_back, R.id.iv_right_image, R.id.tv_left_text, R.id.tv_search_info, R.id.tv_right_text})
    public void onClick(View view) {
        // Non-tab buttons break out of the switch with index unchanged, so changeTab still runs;
        // it skips the fragment swap and only reselects the current tab and redraws its title bar.
        switch (view.getId()) {
            case R.id.tv_left_text://城市选择
                Intent cityIntent = new Intent(this, CityListActivity.class);
                cityIntent.putExtra("type", 1);
                // onActivityResult reacts to the result code, not to this request code, so the
                // city list must return 117 as its result for the label to update.
                startActivityForResult(cityIntent, 117);
                break;
            case R.id.iv_back:
                // Doctor users act on this button only on tab 3; everyone else acts on tab 0
                // (capture screen) or tab 1 (question list).
                if (MyApplication.userData != null && MyApplication.userData.getType() == Constants.TYPE_USER_DOC) {
                    if (currentTabIndex == 3) {//扫一扫
                        Intent intent = new Intent(this, CaptureActivity.class);
                        startActivity(intent);
                    }
                } else {
                    if (currentTabIndex == 0) {//扫一扫
                        Intent intent = new Intent(this, CaptureActivity.class);
                        startActivity(intent);
                    } else if (currentTabIndex == 1) {//更多问题列表（筛选
                        Intent intent = new Intent(this, AskQuesListActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_right_image:
                //购物车
                if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
                    CommonUtils.go2Login(this);
                } else {
                    Intent intentAcitvity = new Intent();
                    intentAcitvity.setClass(this, DocCartActivity.class);
                    startActivity(intentAcitvity);
                }
                break;
            case R.id.tv_search_info:
                if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
                    CommonUtils.go2Login(this);
                } else {
                    // index equals currentTabIndex at this point, because each earlier changeTab
                    // copies index into currentTabIndex.
                    if (index == 0) {//知识头条（搜索
                        Intent intent = new Intent(this, ShowSearchActivity.class);
                        intent.putExtra("type", Constants.SEACHER_TYPE_GOOD);
                        startActivity(intent);
                    } else if (index == 1) {//积分商城不知道有没有搜索

                    }
                }
                break;
            case R.id.tv_cus_home:
                index = 0;
                break;
            case R.id.tv_cus_inquiry:
                index = 1;
                break;
            case R.id.tv_cus_cart:
                index = 2;
                break;
            case R.id.tv_cus_mine:
                // The mine tab needs a logged-in user. Without one the user is sent to login and
                // the method returns before changeTab, so the current tab stays selected.
                if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
                    CommonUtils.go2Login(this);
                } else {
                    index = 3;
                    break;
                }
                return;

        }
        changeTab();
    }

    private void changeTab() {
        // No transaction runs when the tab does not change; for example, tapping home while on
        // home only refreshes the selection and the title bar.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Fragments 2 and 3 are added here the first time they are shown; adding a fragment
            // that is already added would throw, hence the isAdded check.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        // The old tab is deselected before the new one is selected, so when both are the same tab
        // it ends up selected.
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        // currentTabIndex is updated only after the transaction has used its old value to hide the
        // outgoing fragment.
        currentTabIndex = index;
        changeTitleBar(currentTabIndex);
    }

    /**
     * 按照页面修改title
     *
     * @param index
     */
    private void changeTitleBar(int index) {
        // Every case starts from a visible title bar and right image, because earlier calls for
        // other tabs may have hidden them.
        ivRightImage.setVisibility(View.VISIBLE);
        rlBaseTitle.setVisibility(View.VISIBLE);
        switch (index) {
            case 0://患者首页
                tvSearchInfo.setVisibility(View.VISIBLE);
                ivRightSetting.setVisibility(View.GONE);
                tvLeftText.setVisibility(View.GONE);
                tvRightText.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                ivRightImage.setImageResource(R.drawable.icon_shopping_cart);
                break;
            // Integral shop tab: the left text shows MyApplication.mCityName with an arrow
            // drawable, and tapping it opens the city list through onClick.
            case 1:
                ivRightSetting.setVisibility(View.GONE);
                tvLeftText.setVisibility(View.VISIBLE);
                tvLeftText.setText(MyApplication.mCityName);
                CommonUtils.setTextViewDrawable(tvLeftText, R.drawable.icon_nexts, 3, 5);
                tvRightText.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("积分商城");
                tvTitle.setTextColor(getResourcesColor(R.color.white));
                ivBack.setVisibility(View.GONE);
                tvSearchInfo.setVisibility(View.GONE);
                ivRightImage.setVisibility(View.GONE);
                break;
            // Tabs 2 and 3 hide the whole title bar. Tab 3 also calls resume() on the mine
            // fragment on every switch to it, including repeat taps while it is already shown.
            case 2://购物车
                rlBaseTitle.setVisibility(View.GONE);
                break;
            case 3:
                rlBaseTitle.setVisibility(View.GONE);
                mineFragment.resume();
                break;
            default:
                break;
        }
    }

    public void setLeftText(String text) {
        tvLeftText.setText(text);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, normally
     * the main thread, so EMNotifaction runs there. It reads the sender name from the message
     * Bundle under "name", and onMessageReceived hands this handler to
     * EaseUserTools.getSingerUser.
     */
    Handler notificationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String name = msg.getData().getString("name");
            Log.d("LD", "通知栏消息发送人是：" + name);
            EMNotifaction(name);
        }
    };

    /**
     * Replaces the SDK's notification provider on every call with one that holds this sender name,
     * so the title, text and launch intent all describe the most recent sender.
     */
    public void EMNotifaction(String name) {
        // 自定义SDK的Notification提示
        EaseUI.getInstance().getNotifier().setNotificationInfoProvider(
                new EaseNotifier.EaseNotificationInfoProvider() {

                    @Override
                    public String getTitle(EMMessage message) {
                        return getResourcesString(R.string.app_name) + "消息";
                    }

                    @Override
                    public int getSmallIcon(EMMessage message) {
                        // 可以返回某个区别不同用户或群组的消息的小图标
                        return R.drawable.logo;
                    }

                    @Override
                    public String getDisplayedText(EMMessage message) {
                        String content;
                        String mess;
                        // 设置状态栏的消息提示，可以根据message的类型做相应提示
                        if (message.getType() == EMMessage.Type.VOICE) {
                            mess = "发来一段语音";
                            content = name + mess;
                        } else if (message.getType() == EMMessage.Type.IMAGE) {
                            mess = "发来一张图片";
                            content = name + mess;
                        } else if (message.getBody() instanceof EMTextMessageBody) {
                            mess = ((EMTextMessageBody) message.getBody())
                                    .getMessage();
                            content = name + ":" + mess;
                        } else {
                            content = name + "发来一条消息";
                        }
                        return content;
                    }

                    // Used when several messages arrive at once; the text names only the captured
                    // sender, even when fromUsersNum is above one.
                    @Override
                    public String getLatestText(EMMessage message,
                                                int fromUsersNum, int messageNum) {
                        // 当同时到达多个点对点消息的时候提示，目前是 “name” 发来了 “messageNum”条消息
                        return name + "发来" + messageNum + "条消息";
                    }

                    @Override
                    public Intent getLaunchIntent(EMMessage message) {
                        // 设置点击通知栏跳转事件
                        Intent intent = null;
                        // Customers, and also the case where userData is null, open ChatActivity;
                        // any other user type opens DocChatActivity.
                        if (MyApplication.userData == null ||
                                (MyApplication.userData != null && MyApplication.userData.getType() == Constants.TYPE_CUS)
                                ) {
                            intent = new Intent(MainActivity.this, ChatActivity.class);
                        } else {
                            intent = new Intent(MainActivity.this, DocChatActivity.class);
                        }
                        EMMessage.ChatType chatType = message.getChatType();
                        // Only single chats get the userId and chatType extras; intents for other
                        // chat types carry neither.
                        if (chatType == EMMessage.ChatType.Chat) { // 单聊信息
                            intent.putExtra("userId", message.getFrom());
                            intent.putExtra("chatType", 1);
                        }
                        return intent;
                    }
                });
    }

    private void refreshUIWithMessage() {
        // Posts to the UI thread so the tab check runs there, whichever thread delivered the
        // message.
        runOnUiThread(new Runnable() {
            public void run() {
                if (currentTabIndex == 1) {
                    LD("患者端~~接受到hx新消息刷新列表:" + integralShopFragment.toString());
                    if (integralShopFragment != null) {
                    }
                }
            }
        });
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    private void registerBroadcastReceiver() {
    }

    private void unregisterBroadcastReceiver() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新未读消息数
     */
    public void updateUnreadLabel() {
        // The right image is marked selected while any non-chatroom message is unread, so its
        // selected state tracks the unread count.
        int count = getUnreadMsgCountTotal();
        Log.d("LD", "MainActivity 609 刷新未读消息数");
        if (count > 0) {
            ivRightImage.setSelected(true);
        } else {
            ivRightImage.setSelected(false);
        }
    }

    /**
     * get unread message count
     *
     * @return
     */
    public int getUnreadMsgCountTotal() {
        // Subtracts chat-room unread counts from the SDK total; for example, a total of 7 with 2
        // unread in rooms returns 5.
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                chatroomUnreadMsgCount += conversation.getUnreadMsgCount();
            }
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    /**
     * For each received message the sender is looked up with notificationHandler, which ends in
     * EMNotifaction; the UI refresh runs once per batch.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // notify new message
            for (EMMessage message : messages) {
                Log.v("LD","Main介绍到了新消息-----------------------------Main");
                EaseUserTools.getSingerUser(null, message.getFrom(), notificationHandler);
            }
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

            try {
                // 最后一条消息的 nickname 属性
                String name = messages.get(messages.size() - 1).getStringAttribute("nickname");
                LD("街道消息的最后一调是："+name);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            refreshUIWithMessage();
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    public class MyContactListener implements EMContactListener {
        @Override
        public void onContactAdded(String username) {
        }

        @Override
        public void onContactDeleted(final String username) {
            // The check and the finish run on the UI thread. When the deleted contact is the one
            // open in ChatActivity, a toast names them and that chat screen is closed.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (ChatActivity.activityInstance != null && ChatActivity.activityInstance.toChatUsername != null &&
                            username.equals(ChatActivity.activityInstance.toChatUsername)) {
                        String removedText = getResources().getString(R.string.have_you_removed);
                        Toast.makeText(MainActivity.this, ChatActivity.activityInstance.getToChatUsername() + removedText, Toast.LENGTH_LONG)
                                .show();
                        ChatActivity.activityInstance.finish();
                    }
                }
            });
        }

        @Override
        public void onContactInvited(String username, String reason) {
        }

        @Override
        public void onContactAgreed(String username) {
        }

        @Override
        public void onContactRefused(String username) {
        }
    }

    /**
     * save the contacts I invited
     *
     * @param msg
     */
    private void notifyNewIviteMessage(InviteMessage msg) {
        // Saves the invite and raises the stored unread count by 1 before the notifier vibrates
        // and plays its tone; this needs inviteMessgeDao set by init3rd.
        saveInviteMsg(msg);
        // 提示有新消息
        DemoHelper.getInstance().getNotifier().viberateAndPlayTone(null);
    }

    /**
     * save contacts I had invited
     *
     * @param msg
     */
    private void saveInviteMsg(InviteMessage msg) {
        // 保存msg
        inviteMessgeDao.saveMessage(msg);
        // 未读数加1
        inviteMessgeDao.saveUnreadMessageCount(1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These two keys are the ones checkHXLogin reads on the next onCreate to decide whether to
        // go back to login.
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", isCurrentAccountRemoved);
        super.onSaveInstanceState(outState);
    }

    /**
     * 如果不按退出按钮，只按了返回按钮，程序并没有被干掉，这时候新的消息依然会来，而这是需要发出通知
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back moves the task behind other apps instead of finishing, so this activity and its
        // listeners stay alive; moveTaskToBack(false) acts only when this activity is the root of
        // its task, and returning true consumes the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 内部测试代码，开发者请忽略
     */
    private void registerInternalDebugReceiver() {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Passes the grant results to PermissionsManager, which resolves the action given in
        // requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    void showNotDoc() {
        Tools.showNotDocToast(MainActivity.this);
    }

    void OpenDoc() {
        // Opens a single chat with the user's doctor; MyApplication.userData must be non-null when
        // this is called.
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", MyApplication.userData.getMyDoctorId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode: 117 while on tab 1 updates the city label and
        // refreshes the shop fragment; 113 while on tab 2 sets MyApplication.isFromInfo; a
        // cancelled result changes nothing.
        switch (resultCode) {
            case RESULT_CANCELED:
                break;
            default:
                if (index == 1 && resultCode == 117) {
                    tvLeftText.setText(MyApplication.mCityName);
                    integralShopFragment.refresh();
                }
                if (index == 2 && resultCode == 113) {
                    MyApplication.isFromInfo = true;
                }
                break;
        }
        // super still runs so that results for requests started by fragments are passed on to
        // those fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
