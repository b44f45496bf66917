/*
 * Shows a three-page demand list with a city picker, a search button, category and time filters,
 * and a publish button. initUI prepares the icons and filter lists, fetches page titles and
 * categories from the API, and builds the three DemandItemFragment pages; once the titles arrive,
 * the pager gets its adapter and the first page is refreshed. Every refresh goes through
 * onRefresh, which sends the current page's title index and the category, time and city filters to
 * the page at mCurIndex. Tab taps, swipes, filter picks and most resumes trigger it, with isClick
 * and MyApplication.isFromInfo each suppressing one refresh.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.activity.CityListActivity;
import com.braroro.jieyayouxuan.ui.activity.DemandEditActivity;
import com.braroro.jieyayouxuan.ui.activity.ShowSearchActivity;
import com.braroro.jieyayouxuan.ui.adapter.DemandAdapter;
import com.braroro.jieyayouxuan.ui.minterface.TypeInterface;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.TypeData;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DemandTabsFragment extends BaseFragment {

    @InjectView(R.id.tv_left_text)
    TextView tvLeftText;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;

    /*                |
         * 分类    时间
     */
    @InjectView(R.id.tv_cate) //分类
            TextView tvCate;
    @InjectView(R.id.tv_date) //时间
            TextView tvDate;

    /**
     * These lists fill the popups and the tabs; cateList and titleList come from the API and stay
     * empty until their calls succeed.
     */
    private List<TypeData> cateList = new ArrayList<>();
    private List<TypeData> dateList = new ArrayList<>();
    private List<TypeData> titleList = new ArrayList<>();
    /**
     * Filter values sent by onRefresh. mCategoryId is empty when the all-categories entry is
     * picked, and mTimeType starts at "1" to match the preselected first entry of dateList.
     */
    private String mClassType = "";
    private String mCategoryId = "";
    private String mTimeType = "1";
    private String mCityId = "";

    /**
     * Stays true until the first title response builds the pager; until then onResume does not
     * refresh.
     */
    private boolean isFirst = true;

    @InjectView(R.id.v_e7_line)
    View v_e7_line;//弹出popupwindow的参考位置
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.vPager)
    ViewPager vPager;
    /**
     * The three pages, shared with the pager adapter in page order.
     */
    private ArrayList<Fragment> fragmentList ;
    private TextView[] mViews;
    private int mTopHeight = 0;
    private DemandAdapter adapter;
    Drawable drawableUp;
    Drawable drawableDown;
    /**
     * Set by a tab tap that changes the page, so that onPageSelected skips that page change once.
     */
    private boolean isClick = false;

    /**
     * Index of the page that onRefresh targets, kept in step by tab taps and swipes.
     */
    private int mCurIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_demand, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initUI() {
        // setCompoundDrawables draws a drawable at its bounds, so each arrow gets bounds of its
        // minimum size here, before the filter tabs swap them.
        drawableUp = getResources().getDrawable(R.drawable.icon_nextup);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown = getResources().getDrawable(R.drawable.icon_nexts);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        mViews = new TextView[3];
        mViews[0] = tvCate;
        mViews[1] = tvDate;
        mViews[0].setSelected(true);
        //设置左侧城市textview
        tvLeftText.setVisibility(View.VISIBLE);
        tvLeftText.setText(MyApplication.city);
        CommonUtils.setTextViewDrawable(tvLeftText, R.drawable.icon_nexts, 3, 5);
        //设置右侧搜索
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.drawable.icon_search);
        // The title request is only enqueued here. Its callback builds the adapter from
        // fragmentList, which initViewPager fills further down in this same call.
        getTitleList();
        initDateType();
        getCateList();
        initViewPager();
    }
//titleList 标题列表
    private void getTitleList() {
        RetrofitUtil.getAPIService().getTitleList().enqueue(new CustomerCallBack<List<TypeData>>() {
            @Override
            public void onResponseResult(List<TypeData> response) {
                // ButterKnife.reset in onDestroyView nulls vPager, so a response that lands after
                // the view is gone is dropped.
                if (vPager == null) return;
                titleList.clear();
                titleList.addAll(response);
                if(titleList.size()>0){
                    titleList.get(0).setSelect(true);
                    mClassType = titleList.get(0).getIndex()+"";
                }

                // The pager is built only on the first successful response for this fragment
                // instance. The response is expected to hold at least three titles, one per page,
                // in the order recommend, active, local.
                if(isFirst){
                   ArrayList< String> titles = new ArrayList<String>();
                    titles.add(titleList.get(0).getName());
                    titles.add(titleList.get(1).getName());
                    titles.add(titleList.get(2).getName());

                    vPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),titles,fragmentList));
                    tabs.setViewPager(vPager);
                    vPager.setCurrentItem(0);
                    // With mCurIndex still 0, this loads the first page with the title index set
                    // just above and the default filters.
                    onRefresh();
                    isFirst = false;
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

            }
        });
    }

    private void getCateList() {
        RetrofitUtil.getAPIService().getDemandCate().enqueue(new CustomerCallBack<List<TypeData>>() {
            @Override
            public void onResponseResult(List<TypeData> response) {
                cateList.clear();
                cateList.addAll(response);
                // An added first entry with id "1" stands for all categories, and picking it
                // clears mCategoryId. It is preselected, so the popup opens with it marked.
                TypeData allCategory = new TypeData();
                allCategory.setId("1");
                allCategory.setName("全部分类");
                allCategory.setSelect(true);
                cateList.add(0,allCategory);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

            }
        });
    }

    /**
     * Builds the three fixed time windows with ids "1" to "3"; the id of the picked entry becomes
     * mTimeType.
     */
    private void initDateType() {
        TypeData withinMonth = new TypeData();
        withinMonth.setId("1");
        withinMonth.setName("一月之内");
        withinMonth.setSelect(true);
        dateList.add(withinMonth);
        TypeData withinWeek = new TypeData();
        withinWeek.setId("2");
        withinWeek.setName("一周之内");
        withinWeek.setSelect(false);
        dateList.add(withinWeek);
        TypeData withinDay = new TypeData();
        withinDay.setId("3");
        withinDay.setName("一天之内");
        withinDay.setSelect(false);
        dateList.add(withinDay);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from another screen refreshes the current page, for example after the city
        // list returns a new city. The refresh is skipped before the first title load, and once
        // after a 113 result, because onActivityResult runs before onResume and sets the flag;
        // clearing the flag here makes the skip last for one resume only.
        if (!isFirst && !MyApplication.isFromInfo) {
            onRefresh();
        }
        MyApplication.isFromInfo = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.iv_right_image, R.id.tv_cate, R.id.tv_date,
             R.id.tv_left_text, R.id.add_demand})
    public void onViewClicked(View view) {
        // Receives the reference view's screen x and y; only y is used, as the vertical position
        // for the filter popups.
        int[] location = new int[2];
        switch (view.getId()) {
            case R.id.add_demand: {
                // Without user data or a user id, the user is sent to log in and nothing else is
                // checked. A count equal to the limit already blocks publishing; for example, 5 of
                // 5 shows the limit toast.
                if(MyApplication.userData==null|| MyApplication.userData.getId()==null){
                    CommonUtils.go2Login(getActivity());
                    return;
                }
                // 只有是VIP的会员才能进行需求的发布
                if (MyApplication.userData != null &&  MyApplication.userData.getIsVip() == 1) {
                    // 当前发布的需求数量达到最大限制的发布需求数量的时候就不能再发布
                    if( MyApplication.userData.getNowReleaseNum() >=  MyApplication.userData.getReleaseLimitNum()){
                        ToastUtils.show("您本月发布的需求数已达最大限制");
                        return;
                    }
                    startActivity(new Intent(getActivity(), DemandEditActivity.class));
                } else {
                    ToastUtils.show("您还不是VIP用户");
                }
                break;
            }
            //查询按钮
            case R.id.iv_right_image:
                Intent intent = new Intent(getActivity(), ShowSearchActivity.class);
                intent.putExtra("type", Constants.SEACHER_TYPE_DEMAND);
                startActivity(intent);
                break;
            case R.id.tv_cate: //分类的逻辑处理
                v_e7_line.getLocationOnScreen(location);
                mTopHeight = location[1];

                // The open filter shows an up arrow and blue text and the other a down arrow and
                // grey text; dismissing the popup sets both back to down and grey.
                tvCate.setCompoundDrawables(null, null, drawableUp, null);
                tvDate.setCompoundDrawables(null, null, drawableDown, null);

                tvCate.setTextColor(getResourcesColor(R.color.login_blue));
                tvDate.setTextColor(getResourcesColor(R.color.color_64));

                Tools.showPopupWindowAll(getActivity(), cateList, 10, mTopHeight, 2, mViews[0],
                        new TypeInterface() {
                            @Override
                            public void selectType(String name, int selectPosition) {
                                // The position maps into cateList, whose entry 0 is the added
                                // all-categories item: picking position 0 gives id "1", which
                                // becomes an empty mCategoryId.
                                mCategoryId = cateList.get(selectPosition).getId();
                                if(mCategoryId.equals("1")){
                                    mCategoryId = "";
                                }

                                // The new filter reaches only the current page through this
                                // refresh; other pages pick it up the next time they are
                                // refreshed.
                                tvCate.setText(name);
                                onRefresh();
                            }

                            @Override
                            public void PopWindowDismiss(boolean dismiss) {
                                tvCate.setCompoundDrawables(null, null, drawableDown, null);
                                tvDate.setCompoundDrawables(null, null, drawableDown, null);

                                tvCate.setTextColor(getResourcesColor(R.color.color_64));
                                tvDate.setTextColor(getResourcesColor(R.color.color_64));
                            }
                        }, false);

                break;
            //时间的逻辑处理
            case R.id.tv_date:
                //获取参考线的坐标
                v_e7_line.getLocationOnScreen(location);
                mTopHeight = location[1];

                tvCate.setCompoundDrawables(null, null, drawableDown, null);
                tvDate.setCompoundDrawables(null, null, drawableUp, null);

                tvCate.setTextColor(getResourcesColor(R.color.color_64));
                tvDate.setTextColor(getResourcesColor(R.color.login_blue));

                Tools.showPopupWindowSort(getActivity(), dateList, 10, mTopHeight, mViews[0],
                        new TypeInterface() {
                            @Override
                            public void selectType(String name, int selectPosition) {
                                // For example, picking the second row sets mTimeType to "2".
                                mTimeType = dateList.get(selectPosition).getId();

                                tvDate.setText(name);
                                onRefresh();
                            }

                            @Override
                            public void PopWindowDismiss(boolean dismiss) {
                                tvCate.setCompoundDrawables(null, null, drawableDown, null);
                                tvDate.setCompoundDrawables(null, null, drawableDown, null);

                                tvCate.setTextColor(getResourcesColor(R.color.color_64));
                                tvDate.setTextColor(getResourcesColor(R.color.color_64));
                            }
                        });
                break;

            case R.id.tv_left_text:
                Intent cityIntent = new Intent(getActivity(), CityListActivity.class);
                cityIntent.putExtra("type", 2);
                // Request code 117; the picked city is read back in onActivityResult.
                startActivityForResult(cityIntent, 117);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on the result code. 117 copies the city id and name held in MyApplication,
        // and the onResume that follows then refreshes with the new mCityId. 113 sets isFromInfo
        // so that resume skips its refresh.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                break;
            case 117:
                mCityId = MyApplication.mDemandCityId;
                tvLeftText.setText(MyApplication.mDemandCityName);
                break;
            case 113:
                MyApplication.isFromInfo = true;
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
//刷新当前页的数据
    private void onRefresh(){
        // Before the titles have loaded (or after they failed) there are no pages to refresh. A
        // filter picked then is kept, and the first refresh after the titles arrive sends it.
        if (titleList.isEmpty()) return;
        // The class type always comes from the title of the current page. For example, mCurIndex 2
        // uses the third title's index and goes to localFragment; any index above 1 lands on
        // localFragment.
        mClassType = titleList.get(mCurIndex).getIndex()+"";

        if(mCurIndex==0){
            recommendFragment.refreshFromParent(mClassType,mCategoryId,mTimeType,mCityId);
        }
        else if(mCurIndex==1){
            activeFragment.refreshFromParent(mClassType,mCategoryId,mTimeType,mCityId);
        }
        else {
            localFragment.refreshFromParent(mClassType,mCategoryId,mTimeType,mCityId);
        }
    }

    /**
     * The three pages are kept as fields so onRefresh can call refreshFromParent on them directly.
     */
    DemandItemFragment recommendFragment;
    DemandItemFragment activeFragment;
    DemandItemFragment localFragment;
//fragmentList装着每页的Fragment的list
    private void initViewPager() {

        fragmentList = new ArrayList<>();
        recommendFragment = new DemandItemFragment();
        fragmentList.add(recommendFragment);
        activeFragment = new DemandItemFragment();
        fragmentList.add(activeFragment);
        localFragment = new DemandItemFragment();
        fragmentList.add(localFragment);
        tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                // isClick is set only when the tap changes page. Tapping the current tab fires no
                // page change, so a leftover true would make the next swipe skip its refresh.
                // Example: on page 0, tapping tab 2 refreshes page 2 here, and the following
                // onPageSelected(2) is ignored.
                isClick = position != mCurIndex;
                tabs.onItemClickDeal(position);
                mCurIndex = position;
                onRefresh();

            }

            @Override
            public void onDoubleClickItem(int position) {

            }
        });

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes refresh here; the page change of a tab tap was refreshed by the tap.
                if(!isClick){
                    mCurIndex = position;
                    onRefresh();
                }
                // Cleared on every page change, so a tap's suppression covers one selection only.
                isClick = false;
          }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    //所有栏目都单独封装成了DemandItemFragment，在其中通过type区分了
//FragmentAdapter不使用FragmentStatePagerAdapter
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles;
        ArrayList<Fragment> list ;

        public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<String> titles,
                                      ArrayList<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            list = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the list size, three here, and titles are read by the same
            // position, so titles needs an entry for each page.
            return list.size();
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances from the shared list instead of creating new ones,
            // which lets onRefresh reach the pages through its own fields.
            return list.get(position);
        }
    }

}
