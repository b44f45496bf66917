/*
 * Loads the category list from the server and returns the category the user taps to the caller.
 * onCreate binds the views and starts the request behind a progress dialog. On success the
 * response is copied into cateList, and initData then fills the adapter and sets the tap handler.
 * On failure, or on a tap on v_content, the screen closes without setting a result.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.SelectCategoryAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.TypeData;

import java.util.ArrayList;
import java.util.List;


/**
 * 选择类型
 */
public class SelectCategoryActivity extends BaseActivity {

    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;
    @InjectView(R.id.lv_list)
    ListView lvList;

    private SelectCategoryAdapter adapter;
    /**
     * Holds the last server response in order; list positions index into it, so it must match the
     * adapter's contents item for item.
     */
    private List<TypeData> cateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        ButterKnife.inject(this);
        showProgressDialog();
        // The request is asynchronous, and initData needs lvList, which ButterKnife.inject has
        // already bound by the time the callback runs.
        getCateList();
    }

    private void getCateList() {
        RetrofitUtil.getAPIService().getDemandCate().enqueue(new CustomerCallBack<List<TypeData>>() {
            @Override
            public void onResponseResult(List<TypeData> response) {
                dismissProgressDialog();
                // Clearing before addAll makes a second response replace the list instead of
                // appending to it.
                cateList.clear();
                cateList.addAll(response);
                initData();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
                // No result is set on failure, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }

    private void initData() {
        adapter = new SelectCategoryAdapter(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The launching intent is reused as the result, so extras the caller passed come
                // back alongside "category". The caller must check for result code 117.
                getIntent().putExtra("category", cateList.get(position));
                setResult(117, getIntent());
                finish();
            }
        });
        // The adapter is filled from cateList in the same order, so position 2 in the list is
        // cateList.get(2) in the click handler.
        adapter.getData().clear();
        adapter.addAll(cateList);
        lvList.setAdapter(adapter);
    }

    @OnClick({R.id.v_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_content:
                // Closing here sets no result, so the caller sees a cancel.
                finish();
                break;
        }
    }
}
