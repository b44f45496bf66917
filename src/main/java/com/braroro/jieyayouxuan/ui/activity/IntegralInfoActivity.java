/*
 * Shows a single product that is redeemed with integral. onCreate reads productId from the intent
 * and fetches the product asynchronously. A response that carries an id drives initView, which
 * builds the list with an inflated header and an image pager, and then initData, which sets the
 * redeem button and fills the content and carousel. The carousel turns a comma-separated image
 * string into pages, with one dot per page that follows the selected page. Redeeming hands the
 * product, with quantity 1, to the confirm screen and closes this one.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.AdOrganAdapter;
import com.braroro.jieyayouxuan.ui.adapter.IntegralGoodDetailAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.CommentData;
import com.braroro.jieyayouxuan.ui.model.GsonCommentData;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;
import com.braroro.jieyayouxuan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class IntegralInfoActivity extends BaseActivity implements IntegralGoodDetailAdapter.OnItemClickLitener {

    public static final String TAG = "GoodDetailActivity";
    /**
     * Page size for comment paging. The request offset is (currentPage - 1) * limit.
     */
    private static final int limit = 10;
    /**
     * Static, so the quantity set from an activity result is shared by every instance of this
     * activity.
     */
    private static int mProductNum = 1;
    private IntegralGoodDetailAdapter adapter;
    @InjectView(R.id.nowGive)
    TextView nowGive;
    @InjectView(R.id.lv_list)
    ListView lvList;
    TextView tvName;
    TextView tvPrice;
    TextView tvOldprice;
    TextView tvCity;
    TextView tvInfo;
    LinearLayout llPoint;
    ViewPager vpAds;
    FrameLayout flAd;
    private AdOrganAdapter adAdapter;
    /**
     * Holds one dot per carousel page, and its index matches the pager position.
     */
    private List<ImageView> adDotList = new ArrayList<>();
    /**
     * The dot currently drawn as selected. initAdPoint sets it to null while it rebuilds the dots.
     */
    private ImageView dotSelectImg;
    private List<String> adViewList = new ArrayList<>();

    private String mProductId;
    private List<CommentData> evaluateList = new ArrayList<>();
    private IntegralGoodData mGoodData;

    private int start = 0;
    private int currentPage = 1;
    private int totalPage = -1;

    private int visibleItemTotal;
    private int visibleLastIndex = 0;
    /**
     * Blocks overlapping comment requests in getEvaluates. It is cleared when a request starts and
     * set again in the success callback.
     */
    private boolean answerFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_detail_list);
        ButterKnife.inject(this);
        mProductId = getIntent().getStringExtra("productId");
        start = 0;
        getGoodInfo();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initView() {
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        adapter = new IntegralGoodDetailAdapter(this, mGoodData);
        initHead();
        lvList.setAdapter(adapter);
        initHeaderAd();
    }

    private void initHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_intetral_info_header, null);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvOldprice = (TextView) view.findViewById(R.id.tv_oldprice);
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        tvInfo = (TextView) view.findViewById(R.id.tv_info);
        flAd = (FrameLayout) view.findViewById(R.id.fl_ad);
        llPoint = (LinearLayout) view.findViewById(R.id.ll_point);
        vpAds = (ViewPager) view.findViewById(R.id.vp_ads);
        lvList.addHeaderView(view);
    }

    private void initHeaderAd() {
        // Stays hidden until initAD finds a non-empty image string.
        flAd.setVisibility(View.GONE);
        // Height is 12/15 of the width, and the multiplication runs first so the integer division
        // truncates only once. For example, 1080 gives 12960 / 15 = 864.
        flAd.setLayoutParams(new LinearLayout.LayoutParams(windowWidth, windowWidth * 12 / 15));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(windowWidth, windowWidth * 12 / 15);
        vpAds.setLayoutParams(layoutParams);
        vpAds.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With no selected dot, the new one is highlighted. Otherwise the old one is
                // reset. In both cases the dot at position ends up highlighted, which needs
                // adDotList to be the same size as the pager's pages.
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
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initAD() {
        tvName.setText(mGoodData.getTitle());
        // Concatenating with "" passes a String. Passing setText an int would be read as a
        // resource id.
        tvPrice.setText("" + mGoodData.getIntegral());
        tvOldprice.setText(getResources().getString(R.string.txt_price, mGoodData.getPrice()));
        CommonUtils.lineAdd(tvOldprice);
        tvCity.setText(mGoodData.getCityName());
        adAdapter = new AdOrganAdapter(this);
        vpAds.setAdapter(adAdapter);
        // An image string of "a.jpg,b.jpg" splits into two pages and two dots.
        if (!mGoodData.getImg().equals("")) {
            flAd.setVisibility(View.VISIBLE);
            // Both lists are cleared first, so calling this again replaces the images rather than
            // appending duplicates.
            adAdapter.getData().clear();
            adViewList.clear();
            adViewList.addAll(Arrays.asList(mGoodData.getImg().split(",")));
            adAdapter.addAll(adViewList);
            adAdapter.notifyDataSetChanged();
            initAdPoint();
        }
    }

    protected void initData() {
        // The button is disabled only when the user's integral is strictly lower than the
        // product's. For example, 50 against 80 disables it, while 80 against 80 enables it.
        if (MyApplication.userData.getIntegral() < mGoodData.getIntegral()) {
            nowGive.setEnabled(false);
            nowGive.setBackgroundColor(getResourcesColor(R.color.color_cc));
            nowGive.setText("积分不足，无法兑换");
        } else {
            nowGive.setEnabled(true);
            nowGive.setBackgroundColor(getResourcesColor(R.color.login_blue));
            nowGive.setText("立刻兑换");
        }
        initProductData();
    }

    protected void initProductData() {
        // The adapter's list is replaced by the single content entry, and initAD then fills the
        // header.
        adapter.getData().clear();
        adapter.getData().add(mGoodData.getContent());
        initAD();
    }

    private void getGoodInfo() {
        showProgressDialog();
        RetrofitUtil.getAPIService().getIntergralGood(mProductId).enqueue(new CustomerCallBack<IntegralGoodData>() {
            @Override
            public void onResponseResult(IntegralGoodData response) {
                dismissProgressDialog();
                mGoodData = response;
                // A null body or a missing id closes the screen, because the views below need
                // mGoodData.
                if (mGoodData == null || mGoodData.getId() == null) {
                    finish();
                } else {
                    initView();
                    initData();
                }

            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure the dialog is dismissed and the screen stays without content.
                dismissProgressDialog();
            }
        });
    }

    private void getEvaluates(final boolean refresh) {
        if (answerFlag) {
            answerFlag = false;
            // The offset is reset to 0 each time a request is sent.
            start = 0;
            RetrofitUtil.getAPIService().getCommentDatas(mProductId, start).enqueue(new CustomerCallBack<GsonCommentData>() {
                @Override
                public void onResponseResult(GsonCommentData response) {
                    // Advances to the next page. For example, currentPage 1 becomes 2 and start
                    // becomes 10.
                    currentPage = currentPage + 1;
                    start = (currentPage - 1) * limit;
                    answerFlag = true;
                    // An empty page on a non-refresh call replaces the list with one blank
                    // CommentData entry.
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.getData().clear();
                            evaluateList.clear();
                            CommentData commentData = new CommentData();
                            evaluateList.add(commentData);
                            adapter.addAll(evaluateList);
                        }
                    } else {
                        // A non-refresh call clears the old comments first, and a refresh call
                        // keeps them and adds to them.
                        if (!refresh) {
                            adapter.getData().clear();
                            evaluateList.clear();
                        }
                        // Ceiling division of total by limit. A total of 25 gives 25 % 10 = 5, so
                        // 2 + 1 = 3 pages, and a total of 20 gives exactly 2.
                        totalPage = (response.getTotal() % limit == 0) ? (response.getTotal() / limit) : ((response.getTotal() / limit) + 1);
                        evaluateList.addAll(response.getData());
                        adapter.addAll(evaluateList);
                    }
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Switches the list back to the product content and redraws it.
     */
    public void onInfoClick() {
        adapter.getData().clear();
        adapter.getData().add(mGoodData.getContent());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(CommentData data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results carry no extras to read, so they are skipped.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case Constants.REQUEST_CHANGE_PRODUCT:
                    mProductId = data.getExtras().getString("productId");
                    mProductNum = data.getExtras().getInt("productNum");
                    // Re-evaluates the button and content from the mGoodData already held. The
                    // product is not fetched again.
                    initData();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.nowGive, R.id.iv_right_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_image:
                if (MyApplication.userData != null) {
                    startActivity(new Intent(IntegralInfoActivity.this, DocCartActivity.class));
                } else {
                    CommonUtils.go2Login(IntegralInfoActivity.this);
                }
                break;
            case R.id.nowGive:
                // Ignores taps that arrive before the product has loaded.
                if (mGoodData == null) return;
                Intent intent = new Intent(this, IntegralInfoConfirmActivity.class);
                // The exchange count is always set to 1 before the product is passed on.
                mGoodData.setExchangeNum(1);
                intent.putExtra("goodData", mGoodData);
                startActivity(intent);
                // Closes this screen so that going back from the confirm screen skips it.
                finish();
                break;
        }
    }

    private void initAdPoint() {
        adDotList.clear();
        // Removes the old dots so a rebuild leaves exactly one dot per current image.
        llPoint.removeAllViews();
        dotSelectImg = null;
        for (int i = 0; i < adAdapter.getData().size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the gap is 10 px on each side whatever the screen
            // density.
            layoutParams.setMargins(10, 0, 10, 0);
            imageView.setImageResource(R.drawable.lun_02);
            llPoint.addView(imageView, layoutParams);
            adDotList.add(imageView);
        }
        // Highlights the first dot to match the pager's starting page.
        dotSelectImg = adDotList.get(0);
        dotSelectImg.setImageResource(R.drawable.lun_03);
    }

}
