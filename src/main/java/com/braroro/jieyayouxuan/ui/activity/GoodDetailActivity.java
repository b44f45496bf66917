/*
 * Loads one product's detail from the API and shows it as a ListView with an inflated header that
 * holds an image pager, prices, a coupon row, a size row and three tabs. onCreate starts
 * getGoodInfo; only a successful response runs initView and then initData. initView builds the
 * adapter, the header and the scroll and page listeners. initData picks the ProductData matching
 * mProductId and fills the list and header. The fields type, start, currentPage, totalPage and
 * answerFlag are shared between the tab handlers and the paged comment loader getEvaluates. The
 * size screen's result and EventBus events from collect, coupon and cart operations update that
 * shared state afterwards.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.braroro.jieyayouxuan.ui.adapter.AdOrganAdapter;
import com.braroro.jieyayouxuan.ui.adapter.GoodDetailAdapter;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.minterface.MCallInterface;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.CommentData;
import com.braroro.jieyayouxuan.ui.model.GoodDetailData;
import com.braroro.jieyayouxuan.ui.model.GsonCommentData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class GoodDetailActivity extends BaseActivity implements GoodDetailAdapter.OnItemClickLitener {
    public static final String TAG = "GoodDetailActivity";
    /**
     * The tab type values are one more than the tab index, so mTabs[type - 1] is the tab for a
     * type.
     */
    public static final int TYPE_INFO = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_EVALUATE = 3;
    /**
     * Page size for comments: it sets the next request's start offset and is the divisor for
     * totalPage.
     */
    private static final int limit = 10;
    TextView tvName;
    TextView tvPrice;
    TextView tvPostage;
    TextView tvOldprice;
    TextView tvOnsale;
    TextView tvRevenue;
    TextView tvVipprice;
    TextView tvStore;
    TextView tvCoupon, tvCouponState;
    TextView tvSize;
    TextView tvInfo, tvDetail, tvEvaluate;
    TextView tvInfoLine, tvDetailLine, tvEvaluateLine;
    LinearLayout llCoupon, llSize;
    @InjectView(R.id.tv_collect)
    TextView tvCollect;
    @InjectView(R.id.tv_collect2)
    TextView tv_collect2;
    @InjectView(R.id.tv_add2cart)
    TextView tvAdd2cart;
    @InjectView(R.id.tv_buy_now)
    TextView tvBuyNow;

    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;
    FrameLayout flAd;
    ViewPager vpAds;
    LinearLayout llPoint;
    /**
     * Filled in initHeaderAd in the order info, detail, evaluate; refreshCur indexes it with 0 to
     * 2.
     */
    TextView[] mTabs = new TextView[3];
    @InjectView(R.id.lv_list)
    ListView lvList;
    private GoodDetailAdapter adapter;
    private AdOrganAdapter adAdapter;
    /**
     * The dot now shown as selected; onPageSelected swaps its image when the page changes.
     */
    private ImageView dotSelectImg;                // 轮播广告原点位置
    private List<ImageView> adDotList = new ArrayList<>();
    private List<String> adViewList = new ArrayList<>();
    private List<CommentData> evaluateList = new ArrayList<>();

    private String mProductId, recommendUserId;//商品ID,渠道商ID
    /**
     * start is the offset sent to the comment API, and currentPage is the page number the next
     * request will fetch. totalPage stays -1 until a non-empty response arrives, so the scroll
     * test currentPage <= totalPage cannot trigger a load-more before then.
     */
    private int start = 0;
    private int currentPage = 1;
    private int totalPage = -1;

    private GoodDetailData mGoodData;//商品详情信息
    private ProductData mProductData;//选择的商品属性信息
    /**
     * Stays 0 until initView sets TYPE_INFO; tab clicks change it afterwards.
     */
    private int type = 0;
    /**
     * Kept current by onScroll; the list position it holds counts the header as position 0.
     */
    private int visibleLastIndex = 0;   // 最后的可视项索引
    private int visibleItemTotal;       // 当前窗口可见项总数

    /**
     * Only onActivityResult changes it.
     */
    private int mProductNum = 1;//选择的商品数量
    /**
     * Cleared while a comment request is in flight. getEvaluates returns at once while it is
     * false, so requests never overlap.
     */
    private boolean answerFlag = true;//请求评论开关
    /**
     * Set to true in onCreate and never cleared here, so initAD always draws the collection state.
     */
    private boolean isDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail_list);
        ButterKnife.inject(this);
        // Registration is needed for oprEventBus to get events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        isDoc = true;
        mProductId = getIntent().getStringExtra("productId");
        recommendUserId = getIntent().getExtras().getString("recommendUserId");
        start = 0;
        // The header views do not exist until this request succeeds. Only the injected bottom-bar
        // views and the list are usable before then.
        getGoodInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        // type is set before initHeaderAd runs, so that method always selects the info tab on
        // first load.
        type = TYPE_INFO;
        adapter = new GoodDetailAdapter(this, mGoodData);

        // The header is added before setAdapter. On older platform versions, ListView accepts
        // header views only before an adapter is set.
        initHead();

        lvList.setAdapter(adapter);
        lvList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 10 adapter items, itemsLastIndex is 9 and lastIndex is 10 because
                // the header takes position 0. When the list comes to rest with position 10
                // visible on the evaluate tab, and currentPage is not past totalPage, the next
                // comment page is fetched.
                int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
                int lastIndex = itemsLastIndex + 1; // 加上头部视图项
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastIndex && type == TYPE_EVALUATE && currentPage <= totalPage) {
                    getEvaluates(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                visibleItemTotal = visibleItemCount;
                // Example: firstVisibleItem 5 with 6 rows visible gives visibleLastIndex 10.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        initHeaderAd();
    }

    private void initHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_good_header, null);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvPostage = (TextView) view.findViewById(R.id.tv_postage);
        tvOldprice = (TextView) view.findViewById(R.id.tv_oldprice);
        tvOnsale = (TextView) view.findViewById(R.id.tv_onsale);
        tvRevenue = (TextView) view.findViewById(R.id.tv_revenue);
        tvVipprice = (TextView) view.findViewById(R.id.tv_vipprice);
        tvStore = (TextView) view.findViewById(R.id.tv_store);
        tvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        tvCouponState = (TextView) view.findViewById(R.id.tv_coupon_state);
        tvSize = (TextView) view.findViewById(R.id.tv_size);
        llSize = (LinearLayout) view.findViewById(R.id.ll_size);
        tvInfo = (TextView) view.findViewById(R.id.tv_info);
        tvDetail = (TextView) view.findViewById(R.id.tv_detail);
        tvEvaluate = (TextView) view.findViewById(R.id.tv_evaluate);

        tvInfoLine = (TextView) view.findViewById(R.id.tv_info_line);
        tvDetailLine = (TextView) view.findViewById(R.id.tv_detail_line);
        tvEvaluateLine = (TextView) view.findViewById(R.id.tv_evaluate_line);
        llCoupon = (LinearLayout) view.findViewById(R.id.ll_coupon);

        flAd = (FrameLayout) view.findViewById(R.id.fl_ad);
        llPoint = (LinearLayout) view.findViewById(R.id.ll_point);
        vpAds = (ViewPager) view.findViewById(R.id.vp_ads);
        lvList.addHeaderView(view);
    }

    /**
     * 头部广告
     */
    private void initHeaderAd() {
        // The banner stays hidden until initAD finds images for the product.
        flAd.setVisibility(View.GONE);
        // The banner height is four fifths of windowWidth; for example, 1080 gives 864.
        flAd.setLayoutParams(new LinearLayout.LayoutParams(windowWidth, windowWidth * 4 / 5));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(windowWidth, windowWidth * 4 / 5);
        vpAds.setLayoutParams(layoutParams);
        vpAds.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position indexes adDotList, which initAdPoint fills with one dot per pager item.
                // The previous dot is dimmed, then the new one is highlighted. When no dot is
                // selected yet, the first branch highlights and the lines after it repeat that.
                if (dotSelectImg == null) {
                    dotSelectImg = adDotList.get(position);
                    dotSelectImg.setImageResource(R.drawable.lun_03);
                } else {
                    dotSelectImg.setImageResource(R.drawable.lun_02);
                }
                dotSelectImg = adDotList.get(position);
                dotSelectImg.setImageResource(R.drawable.lun_03);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

        mTabs[0] = tvInfo;
        mTabs[1] = tvDetail;
        mTabs[2] = tvEvaluate;
        // type is TYPE_INFO here whenever this is reached from initView, so the first tab starts
        // selected.
        if (type == TYPE_INFO) {
            mTabs[0].setSelected(true);
            refreshCur(0);
        } else if (type == TYPE_DETAIL) {
            mTabs[1].setSelected(true);
            refreshCur(1);
        } else if (type == TYPE_EVALUATE) {
            mTabs[2].setSelected(true);
            refreshCur(2);
        }
    }

    /**
     * 初始化头部数据与listener
     */
    private void initAD() {
        // Needs mProductData, which initData sets just before it; the header shows that product's
        // name and prices.
        tvName.setText(mProductData.getName());
        CommonUtils.setPrice(this, tvPrice, mProductData.getDiscountPrice(), mProductData.getPrice(),
                mProductData.getDiscountStatus());
        tvOldprice.setText(getResources().getString(R.string.txt_price, mProductData.getMarketPrice()));
        CommonUtils.lineAdd(tvOldprice);
        // A discount status of 1 shows the on-sale label; any other value hides it.
        if (mProductData.getDiscountStatus() == 1) {
            tvOnsale.setVisibility(View.VISIBLE);
        } else {
            tvOnsale.setVisibility(View.GONE);
        }
        if (mProductData.getVipPrice() != "" && !mProductData.getVipPrice().equals("")) {
            tvVipprice.setVisibility(View.VISIBLE);
            tvVipprice.setText(getResources().getString(R.string.txt_vip_price, mProductData.getVipPrice()));
        } else {
            tvVipprice.setVisibility(View.GONE);
        }
        // The size row shows the chosen spec and mProductNum, which starts at 1 and changes only
        // after the size screen returns.
        tvSize.setText("已选择\"" + mProductData.getSpec() + "\" 数量：" + mProductNum);
        tvRevenue.setText("销量 " + mProductData.getSaleNum());
        tvStore.setText("库存 " + mProductData.getStockNum());

        // The coupon row appears only when the goods carry a non-empty coupon id. Status 0 shows
        // it as claimable; any other status shows it as claimed.
        if (mGoodData.getCouponId() != null && !mGoodData.getCouponId().equals("")) {
            llCoupon.setVisibility(View.VISIBLE);
            if (mGoodData.getStatus() == 0) {
                tvCouponState.setText("点击领取");
                tvCouponState.setTextColor(getResourcesColor(R.color.main_color));
            } else {
                tvCouponState.setText("已领取");
                tvCouponState.setTextColor(getResourcesColor(R.color.color_64));
            }
            tvCoupon.setText("可用满" + mGoodData.getMinPrice() + "减" + mGoodData.getPrice() + "优惠券");
        } else {
            llCoupon.setVisibility(View.GONE);
        }

        //是否已收藏
        if (isDoc) {
            changeCollect(mProductData.getIsCollection());
        }

        // A new pager adapter is made on every call, so choosing another product rebuilds the
        // banner.
        adAdapter = new AdOrganAdapter<>(this);
        vpAds.setAdapter(adAdapter);
        // imgs is a comma-separated list; for example, two entries give two pages and two dots.
        // When imgs is empty, the banner stays hidden and the dots are not rebuilt.
        if (!mProductData.getImgs().equals("")) {
            flAd.setVisibility(View.VISIBLE);
            adAdapter.getData().clear();
            adViewList.clear();
            adViewList.addAll(Arrays.asList(mProductData.getImgs().split(",")));
            adAdapter.addAll(adViewList);
            adAdapter.notifyDataSetChanged();
            initAdPoint();
        }

        // The listeners are set again on every call. Each tab first restyles the tabs, then loads
        // its content into the list.
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCur(0);
                onInfoClick();
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCur(1);
                onDetailClick();
            }
        });
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCur(2);
                onEvaluateClick();
            }
        });
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClick();
            }
        });
        llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSizeClick();
            }
        });
    }

    /**
     * Selects the tab at position and colours its underline, whitening the other two. A position
     * outside 0 to 2 deselects every tab and leaves the underlines as they were.
     */
    private void refreshCur(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            if (i == position) {
                mTabs[i].setSelected(true);
            } else {
                mTabs[i].setSelected(false);
            }
        }
        if(position == 0){
            tvInfoLine.setBackgroundColor(getResources().getColor(R.color.login_blue));
            tvDetailLine.setBackgroundColor(getResources().getColor(R.color.white));
            tvEvaluateLine.setBackgroundColor(getResources().getColor(R.color.white));
        }else if(position == 1){
            tvInfoLine.setBackgroundColor(getResources().getColor(R.color.white));
            tvDetailLine.setBackgroundColor(getResources().getColor(R.color.login_blue));
            tvEvaluateLine.setBackgroundColor(getResources().getColor(R.color.white));
        }else if(position == 2){
            tvInfoLine.setBackgroundColor(getResources().getColor(R.color.white));
            tvDetailLine.setBackgroundColor(getResources().getColor(R.color.white));
            tvEvaluateLine.setBackgroundColor(getResources().getColor(R.color.login_blue));
        }
    }

    protected void initData() {
        // Every product is checked and the last one whose id equals mProductId wins. If none
        // matches, mProductData keeps its previous value.
        for (ProductData productData : mGoodData.getProduct()) {
            if (productData.getId().equals(mProductId)) {
                mProductData = productData;
            }
        }
        initProductData();
    }

    /**
     * Refills the list for the current tab. Info and detail each put one item in the list. The
     * evaluate tab resets paging and fills the list later, when the request answers.
     */
    protected void initProductData() {
        adapter.getData().clear();
        if (type == TYPE_INFO) {
            adapter.getData().add(mGoodData.getDetail());
        } else if (type == TYPE_DETAIL) {
            adapter.getData().add(mProductData);
        } else {
            start = 0;
            currentPage = 1;
            getEvaluates(false);
        }
        initAD();
    }

    /**
     * 查询商品明细查询
     */
    private void getGoodInfo() {
        showProgressDialog();
        Call<GoodDetailData> detailCall;
        // A non-empty recommendUserId selects the API variant that also sends that id.
        if (recommendUserId != null && !recommendUserId.equals("")) {
            detailCall = RetrofitUtil.getAPIService().getGoodInfos(mProductId, recommendUserId);
        } else {
            detailCall = RetrofitUtil.getAPIService().getGoodInfo(mProductId);
        }
        detailCall.enqueue(new CustomerCallBack<GoodDetailData>() {
            @Override
            public void onResponseResult(GoodDetailData response) {
                dismissProgressDialog();
                mGoodData = response;
                // A response is accepted only if it has a goods id; otherwise the screen closes.
                if (mGoodData != null && mGoodData.getGoodsId() != null) {
                    // VIP goods (flag 1) hide the add-to-cart button.
                    if (mGoodData.getIsVipGoods() == 1) {
                        tvAdd2cart.setVisibility(View.GONE);
                    } else {
                        tvAdd2cart.setVisibility(View.VISIBLE);
                    }
                    // This order is required: initData uses the adapter and the header views that
                    // initView creates.
                    initView();
                    initData();
                } else {
                    finish();
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure, only the dialog is dismissed; the screen stays open with an empty
                // list.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 查询评价信息
     */
    private void getEvaluates(final boolean refresh) {
        // The gate drops a call made while a request is in flight. A tab click during a load-more
        // therefore fetches nothing.
        if (answerFlag) {
            answerFlag = false;
        } else {
            return;
        }
        RetrofitUtil.getAPIService().getCommentDatas(mProductId, start).enqueue(new CustomerCallBack<GsonCommentData>() {
            @Override
            public void onResponseResult(GsonCommentData response) {
                // The page advances before the data is read. After the first page, currentPage is
                // 2 and start is (2 - 1) * 10 = 10.
                currentPage += 1;
                start = (currentPage - 1) * limit;
                answerFlag = true;
                // An empty page on a fresh load shows one blank CommentData as the only row; an
                // empty load-more changes nothing.
                if (response.getData().size() <= 0) {
                    if (!refresh) {
                        adapter.getData().clear();
                        evaluateList.clear();
                        CommentData commentData = new CommentData();
                        evaluateList.add(commentData);
                        adapter.addAll(evaluateList);
                    }
                } else {
                    if (!refresh) {
                        adapter.getData().clear();
                        evaluateList.clear();
                    }
                    // totalPage is the total divided by limit, rounded up: a total of 25 gives 3
                    // pages, and 20 gives 2.
                    totalPage = response.getTotal() % limit == 0 ? response.getTotal() / limit : response.getTotal() / limit + 1;
                    // evaluateList collects every page loaded since the last fresh load.
                    evaluateList.addAll(response.getData());
                    adapter.addAll(evaluateList);
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // The gate reopens but the paging counters stay unchanged, so the next scroll
                // retries the same offset.
                answerFlag = true;
                dismissProgressDialog();
            }
        });
    }

    /**
     * 介绍信息
     */
    public void onInfoClick() {
        type = TYPE_INFO;
        adapter.getData().clear();
        adapter.getData().add(mGoodData.getDetail());
        adapter.notifyDataSetChanged();
    }

    /**
     * 商品评价
     */
    public void onEvaluateClick() {
        // Paging restarts at offset 0. The list keeps its old rows until the first page arrives.
        type = TYPE_EVALUATE;
        start = 0;
        currentPage = 1;
        getEvaluates(false);
    }

    /**
     * 规格介绍
     */
    public void onDetailClick() {
        type = TYPE_DETAIL;
        adapter.getData().clear();
        adapter.getData().add(mProductData);
        adapter.notifyDataSetChanged();
    }

    /**
     * 领取优惠券
     */
    public void onCouponClick() {
        // A request is sent only while the coupon is unclaimed. The GETCOUPON case in oprEventBus
        // sets status to 1, which blocks repeat requests.
        if (mGoodData.getStatus() == 0) {
            CommonHttp.getCoupon(mGoodData.getCouponId());
        }
    }

    /**
     * 跳转选择尺码
     */
    public void onSizeClick() {
        go2SizeSelected();
    }

    /**
     * 跳转选择尺码
     */
    private void go2SizeSelected() {
        // Does nothing until a product has been chosen. The result comes back in onActivityResult
        // under REQUEST_CHANGE_PRODUCT.
        if (mProductData == null) return;
        Intent intent = new Intent(this, SelectSizeActivity.class);
        intent.putExtra("good", mGoodData);
        intent.putExtra("product", mProductData);
        intent.putExtra("productNum", mProductNum);
        startActivityForResult(intent, Constants.REQUEST_CHANGE_PRODUCT);
    }

    @Override
    public void onItemClick(CommentData data) {

    }

    /**
     * Runs on the main thread and dismisses the progress dialog for every event. Only LocalOprType
     * messages change anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.LocalOprType) {
            switch ((Constants.LocalOprType) commonEvent.getMsg()) {
                case COLLECT:
                    ToastUtils.show("收藏成功");
                    // The new collection flag is stored on the product first, so a later initAD
                    // redraws the same state.
                    mProductData.setIsCollection(Constants.COLLECT_HAS);
                    changeCollect(mProductData.getIsCollection());
                    break;
                case UNCOLLECT:
                    ToastUtils.show("取消收藏成功");
                    mProductData.setIsCollection(Constants.COLLECT_NOT);
                    changeCollect(mProductData.getIsCollection());
                    break;
                case GETCOUPON:
                    ToastUtils.show("领取成功");
                    mGoodData.setStatus(1);
                    tvCouponState.setText("已领取");
                    tvCouponState.setTextColor(getResourcesColor(R.color.color_eb));
                    break;
                case ADDCART:
                    ToastUtils.show("加入购物车成功");
                    break;
                case ERROR:
                    ToastUtils.show("操作失败，请稍后重试");
                    break;
            }
        }
    }

    /**
     * 更改收藏信息
     */
    private void changeCollect(int isCollect) {
        // Only COLLECT_HAS selects the collect button; any other value clears it.
        if (isCollect == Constants.COLLECT_HAS) {
            tvCollect.setSelected(true);
        } else {
            tvCollect.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CANCELED is 0, so any other result code is accepted.
        if (resultCode != 0) {
            switch (requestCode) {
                case Constants.REQUEST_CHANGE_PRODUCT:
                    // The new product id and quantity are applied, then initData picks the product
                    // again and redraws the header, keeping the current tab.
                    mProductId = data.getExtras().getString("productId");
                    mProductNum = data.getExtras().getInt("productNum");
                    initData();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_right_image, R.id.tv_collect, R.id.tv_add2cart, R.id.tv_buy_now,R.id.tv_collect2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right_image:
                // A missing user, or a user without an id, is sent to login; the same test guards
                // add-to-cart and buy-now.
                if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
                    CommonUtils.go2Login(this);
                } else {
                    startActivity(new Intent(this, DocCartActivity.class));
                }
                break;
            case R.id.tv_collect:
                // The product is given the goods' description before being passed to the share
                // screen.
                if (mProductData == null) return;
                Intent it = new Intent(this, ShareActivity.class);
                mProductData.setDescription(mGoodData.getDescription());
                it.putExtra("datas", mProductData);
                it.putExtra("type", Constants.TYPE_SHARE_PRODUCT);
                startActivity(it);
                break;
            case R.id.tv_add2cart:
                if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
                    CommonUtils.go2Login(this);
                } else {
                    // Add-to-cart and buy-now both open size selection; the chosen action is not
                    // passed on.
                    go2SizeSelected();
                }
                break;
            case R.id.tv_buy_now:
                if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
                    CommonUtils.go2Login(this);
                } else {
                    go2SizeSelected();
                }
                break;
            case R.id.tv_collect2:
                // After the dialog is confirmed, the business phone is dialled only if CALL_PHONE
                // is already granted; otherwise a toast is shown.
                Tools.showCallDialog(this, new MCallInterface() {
                    @Override
                    public void OnCall() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + MyApplication.mSystemData.getBusinessPhone()));
                        if (ActivityCompat.checkSelfPermission(GoodDetailActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.show("确实拨打电话权限");
                        } else {
                            GoodDetailActivity.this.startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 添加轮播广告小原点
     */
    private void initAdPoint() {
        // Rebuilds the dots to match the pager adapter's item count, dropping the old dots and the
        // old selection.
        adDotList.clear();
        llPoint.removeAllViews();
        dotSelectImg = null;
        for (int i = 0; i < adAdapter.getData().size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels: 10 on each side, so neighbouring dots sit 20 pixels
            // apart.
            layoutParams.setMargins(10, 0, 10, 0);
            imageView.setImageResource(R.drawable.lun_02);
            llPoint.addView(imageView, layoutParams);

            adDotList.add(imageView);
        }
        // The first dot is highlighted to match the pager's first page.
        dotSelectImg = adDotList.get(0);
        dotSelectImg.setImageResource(R.drawable.lun_03);
    }
}
