/*
 * A search screen for either goods or demand orders, chosen by the "type" extra read in onCreate.
 * Each onResume runs refresh, which reloads the current user's saved keyword history from local
 * storage into tag chips. For goods only, refresh also fetches hot keywords from the server. A
 * search started from the keyboard's search key or from the tvCancle view goes through doSearch.
 * doSearch saves the keyword, deletes the oldest entry once ten are stored, and opens the goods or
 * demand list screen. The goods and demandLocalDatas lists are filled by refresh and reused by
 * doSearch and the clear button.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.DemandLocalData;
import com.braroro.jieyayouxuan.ui.model.KeyData;
import com.braroro.jieyayouxuan.ui.model.SearchData;
import com.braroro.jieyayouxuan.ui.widget.FlowLayout;
import com.braroro.jieyayouxuan.ui.widget.TagLayout;
import com.braroro.jieyayouxuan.utils.DateUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;


/**
 * 搜索
 */
public class ShowSearchActivity extends BaseActivity {

    @InjectView(R.id.et_search_info)
    EditText etSearchInfo;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.fgl_hotkey_container)
    FlowLayout fglHotkeyContainer;
    @InjectView(R.id.ll_history)
    LinearLayout llHistory;
    @InjectView(R.id.iv_history_clear)
    ImageView ivHistoryClear;
    @InjectView(R.id.rl_history_title)
    RelativeLayout rlHistoryTitle;
    @InjectView(R.id.fgl_history_container)
    FlowLayout fglHistoryContainer;
    @InjectView(R.id.tv_hotkey)
    TextView tvHotkey;
    /**
     * Only Constants.SEACHER_TYPE_DEMAND is checked, so every other value takes the goods path.
     */
    private int mType; //2需求单 1 是商品
    /**
     * Holds the last history query result, oldest first. doSearch reads its size and ends from
     * here instead of querying again, so the list is only current after refresh.
     */
    private List<SearchData> goods = new ArrayList<>();
    private List<DemandLocalData> demandLocalDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_search);

        ButterKnife.inject(this);

        mType = getIntent().getExtras().getInt("type");

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // Demand mode hides the hot-keyword label and skips the server call. Goods mode shows the
        // label and requests hot keys on every refresh.
        if(mType==Constants.SEACHER_TYPE_DEMAND){
            tvHotkey.setVisibility(View.GONE);
            initSearcDemandhHistroy();
        }else{
            tvHotkey.setVisibility(View.VISIBLE);
            initSearchHistroy();
            getHotKeys();
        }

    }

    /**
     * 初始化历史搜索  商品
     */
    private void initSearchHistroy() {
        // Without a logged-in user id there is no history to show, so the login screen opens
        // instead. The check runs again on the next resume.
        if (null != MyApplication.userData && MyApplication.userData.getId() != null) {

            // Returns this user's rows sorted by create_date ascending, so index 0 is the oldest
            // keyword and the last index is the newest.
            goods = SearchData.find(SearchData.class, "user_id = ? order by create_date asc", new String[]{MyApplication.userData.getId()});

            if (goods != null && !goods.isEmpty() && goods.size()>0) {
                rlHistoryTitle.setVisibility(View.VISIBLE);
                fglHistoryContainer.setVisibility(View.VISIBLE);
                // The chips are rebuilt from scratch each time, so repeated refreshes never stack
                // duplicates.
                fglHistoryContainer.removeAllViews();
                // The container gets a width of windowWidth minus 20 and wraps its height once all
                // chips are added.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(windowWidth - 20, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (SearchData data : goods) {
                    // Each chip's listener captures its own keyword and opens GoodsListActivity
                    // with it under "keyWord".
                    final String tag = data.getKeyWord();
                    final TagLayout tagLayout = new TagLayout(this);
                    tagLayout.setLarge(true);
                    tagLayout.setBgColor(getResourcesColor(R.color.color_e));
                    tagLayout.setName(tag);
                    tagLayout.setNameColor(getResourcesColor(R.color.text_level_one));
                    tagLayout.setPadding(10, 10, 10, 10);// 每一个item设置间距
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagLayout.setLayoutParams(layoutParams);
                    tagLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(ShowSearchActivity.this, GoodsListActivity.class);
                            intent.putExtra("keyWord", tag);
                            startActivity(intent);
                        }
                    });
                    fglHistoryContainer.addView(tagLayout);
                }
                fglHistoryContainer.setLayoutParams(params);
            } else {
                rlHistoryTitle.setVisibility(View.GONE);
                fglHistoryContainer.setVisibility(View.GONE);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 初始化历史需求搜索
     */
    private void initSearcDemandhHistroy() {
        if (null != MyApplication.userData && MyApplication.userData.getId() != null) {

            demandLocalDatas = DemandLocalData.find(DemandLocalData.class, "user_id = ? order by create_date asc", new String[]{MyApplication.userData.getId()});

            if (demandLocalDatas != null && !demandLocalDatas.isEmpty() && demandLocalDatas.size()>0) {
                rlHistoryTitle.setVisibility(View.VISIBLE);
                fglHistoryContainer.setVisibility(View.VISIBLE);
                fglHistoryContainer.removeAllViews();
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(windowWidth - 20, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (DemandLocalData data : demandLocalDatas) {
                    final String tag = data.getKeyWord();
                    final TagLayout tagLayout = new TagLayout(this);
                    tagLayout.setLarge(true);
                    tagLayout.setBgColor(getResourcesColor(R.color.color_e));
                    tagLayout.setName(tag);
                    tagLayout.setNameColor(getResourcesColor(R.color.text_level_one));
                    tagLayout.setPadding(10, 10, 10, 10);// 每一个item设置间距
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagLayout.setLayoutParams(layoutParams);
                    tagLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(ShowSearchActivity.this, DemansListActivity.class);
                            intent.putExtra("keyWord", tag);
                            startActivity(intent);
                        }
                    });
                    fglHistoryContainer.addView(tagLayout);
                }
                fglHistoryContainer.setLayoutParams(params);
            } else {
                rlHistoryTitle.setVisibility(View.GONE);
                fglHistoryContainer.setVisibility(View.GONE);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    /**
     * The trimmed text only decides whether to search. The untrimmed text is what gets stored and
     * passed as "keyWord", so " shoes " is saved with its spaces.
     */
    private void doSearch() {
        hideKeyboard();
        if (!TextUtils.isEmpty(etSearchInfo.getText().toString().trim())) {

            if(mType==Constants.SEACHER_TYPE_DEMAND){
                DemandLocalData searchData;
                // When history exists, the new record takes the id of the newest stored entry. At
                // ten or more entries, the oldest one at index 0 is deleted first. An empty
                // history starts with id 1.
                if(demandLocalDatas!=null&&demandLocalDatas.size()>0){
                    long id = demandLocalDatas.get(demandLocalDatas.size()-1).getId();
                    if(demandLocalDatas.size()<10){
                         searchData = new DemandLocalData(id,etSearchInfo.getText().toString(), DateUtils.getLocalTimestamp(), MyApplication.userData.getId());
                    }else{
                        demandLocalDatas.get(0).delete();
                         searchData = new DemandLocalData(id,etSearchInfo.getText().toString(), DateUtils.getLocalTimestamp(), MyApplication.userData.getId());
                    }
                }else{
                    searchData = new DemandLocalData(1L, etSearchInfo.getText().toString(), DateUtils.getLocalTimestamp(), MyApplication.userData.getId());
                }

                // The record is saved before the list screen starts, so the keyword is in history
                // when onResume refreshes on return.
                searchData.save();
                Intent intent = new Intent(this, DemansListActivity.class);
                intent.putExtra("keyWord", etSearchInfo.getText().toString());
                startActivity(intent);

            }else{

                SearchData searchData;
                if(goods!=null&&goods.size()>0){
                    long id = goods.get(goods.size()-1).getId();
                    if(goods.size()<10){
                         searchData = new SearchData(id,etSearchInfo.getText().toString(), DateUtils.getLocalTimestamp(), MyApplication.userData.getId());
                    }else{
                        goods.get(0).delete();
                         searchData = new SearchData(id,etSearchInfo.getText().toString(), DateUtils.getLocalTimestamp(), MyApplication.userData.getId());
                    }
                }else{
                    searchData = new SearchData(1L, etSearchInfo.getText().toString(), DateUtils.getLocalTimestamp(), MyApplication.userData.getId());
                }

                searchData.save();
                Intent intent = new Intent(this, GoodsListActivity.class);
                intent.putExtra("keyWord", etSearchInfo.getText().toString());
                startActivity(intent);
            }

        } else {
            ToastUtils.show("请输入搜索内容");
        }
    }

    private void initView() {
        // Shows a search action on the soft keyboard. Pressing it runs doSearch and consumes the
        // event, while other actions return false and keep their default handling.
        etSearchInfo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchInfo.setHint("请输入关键字");
        etSearchInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_history_clear, R.id.tv_cancle})
    public void onClick(View view) {
        // tvCancle runs a search rather than closing the screen; only iv_back finishes it.
        switch (view.getId()) {
            case R.id.iv_back://后退
                finish();
                break;
            case R.id.iv_history_clear:
                // Deletes every stored row of the current type for this user and empties the
                // cached list. refresh then queries again and hides the history title and
                // container.
                if(mType==Constants.SEACHER_TYPE_DEMAND){
                    DemandLocalData.deleteAll(DemandLocalData.class," user_id = ? ", MyApplication.userData.getId()); // 删除历史 需求
                    demandLocalDatas.clear();
                }else{
                    SearchData.deleteAll(SearchData.class, " user_id = ? ", MyApplication.userData.getId()); // 删除历史 商品
                    goods.clear();
                }
                refresh();
                break;
            case R.id.tv_cancle:
                doSearch();
                break;
        }
    }


    /**
     * Shows the progress dialog for the request and dismisses it on both result and error. On
     * error, the hot-key area keeps whatever it showed before.
     */
    public void getHotKeys() {
        showProgressDialog();
        RetrofitUtil.getAPIService().getHotKeys().enqueue(new CustomerCallBack<List<KeyData>>() {
            @Override
            public void onResponseResult(List<KeyData> response) {
                dismissProgressDialog();
                initData(response);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * An empty list hides the hot-key label and container. Otherwise the chips are rebuilt, each
     * opening GoodsListActivity with its keyword, because hot keys are only loaded in goods mode.
     */
    private void initData(List<KeyData> response) {

        if (response.size() > 0) {
            fglHotkeyContainer.setVisibility(View.VISIBLE);
            tvHotkey.setVisibility(View.VISIBLE);

            fglHotkeyContainer.removeAllViews();
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(windowWidth - 20, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (response.size() > 0) {
                for (KeyData keyData : response) {

                    final String tag = keyData.getName();

                    final TagLayout tagLayout = new TagLayout(this);
                    tagLayout.setLarge(true);
                    tagLayout.setBgColor(getResourcesColor(R.color.color_e));
                    tagLayout.setName(tag);
                    tagLayout.setNameColor(getResourcesColor(R.color.text_level_one));
                    tagLayout.setPadding(10, 10, 10, 10);// 每一个item设置间距
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagLayout.setLayoutParams(layoutParams);
                    tagLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(ShowSearchActivity.this, GoodsListActivity.class);
                            intent.putExtra("keyWord", tag);
                            startActivity(intent);
                        }
                    });
                    fglHotkeyContainer.addView(tagLayout);
                }
            }
            fglHotkeyContainer.setLayoutParams(params);
        }else{
            fglHotkeyContainer.setVisibility(View.GONE);
            tvHotkey.setVisibility(View.GONE);
        }
    }

}
