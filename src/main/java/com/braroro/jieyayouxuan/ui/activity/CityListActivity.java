/*
 * Shows a city picker. On creation it reads a bundled JSON array of cities, sets each city's index
 * letter from its pinyin, sorts the cities and lists them under a header row. The header offers
 * the located city, relocation and a nationwide choice. A side letter bar jumps the list to a
 * section. Any choice writes an id and a name into one of two pairs of MyApplication statics,
 * picked by the "type" extra, then returns result code 117 and finishes. Relocation only shows a
 * progress dialog and calls restartLocation; oprEventBus, registered between onCreate and
 * onDestroy, closes the dialog and refreshes the header.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.city.SortAdapter;
import com.braroro.jieyayouxuan.city.view.PinyinComparator;
import com.braroro.jieyayouxuan.city.view.SideBar;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.PlaceItemData;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class CityListActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.country_lvcountry)
    ListView sortListView;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidrbar)
    SideBar sideBar;
    private PlaceItemData placeItemData;
    private SortAdapter adapter;
    private TextView tvCurCity;
    private TextView tvRelocation;
    private TextView tvAllCity;
    /**
     * Backing list of the adapter. filledData replaces its contents, and setAdapter sorts it
     * before building the adapter.
     */
    private List<PlaceItemData> SourceDateList = new ArrayList<>();
    private JSONArray mJsonCity;
    /**
     * Taken from the "type" extra: 1 selects the mCityId/mCityName pair in MyApplication, and any
     * other value selects the mDemandCityId/mDemandCityName pair.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("选择城市");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sideBar.getLayoutParams();
        // Integer division comes first, so a windowWidth of 1080 gives 1080 / 5 * 4 = 864.
        layoutParams.height = windowWidth / 5 * 4;//设置当前控件布局的高度
        sideBar.setLayoutParams(layoutParams);//将设置好的布局参数应用到控件中
        showProgressDialog();
        // The file is read and parsed synchronously on the main thread, between showing and
        // dismissing the dialog.
        initJsonDataCity();
        dismissProgressDialog();
        // This must follow initJsonDataCity, because setAdapter sorts and wraps SourceDateList,
        // which filledData fills.
        initViews();
        // The launching intent must carry extras. getInt returns 0 when "type" is absent, and 0
        // selects the demand city pair.
        mType = getIntent().getExtras().getInt("type");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initViews() {
        initDatas();
        initEvents();
        setAdapter();
    }

    private void setAdapter() {
        // The list is sorted before the adapter is created, so the adapter only ever sees the
        // final order.
        Collections.sort(SourceDateList, new PinyinComparator());//排序
        adapter = new SortAdapter(CityListActivity.this, SourceDateList);
        // The header is added before setAdapter and takes list row 0, which is why clicks subtract
        // 1 and letter jumps add 1.
        sortListView.addHeaderView(initHeadView());
        sortListView.setAdapter(adapter);
    }

    private void initEvents() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter position comes back, or -1 when no city has that letter. Adapter
                // position 5 becomes list row 6 once the header row is counted.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position + 1);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the header, whose own views handle their clicks. List row 3 maps to
                // adapter item 2.
                if (position != 0) {
                    PlaceItemData data = (PlaceItemData) adapter.getItem(position - 1);
                    if (mType == 1) {
                        MyApplication.mCityId = data.getId();
                        MyApplication.mCityName = data.getName();
                    } else {
                        MyApplication.mDemandCityId = data.getId();
                        MyApplication.mDemandCityName = data.getName();
                    }
                    // The same intent is returned unchanged; the choice itself travels through the
                    // MyApplication statics set above.
                    setResult(117, getIntent());
                    finish();
                }
            }
        });

    }

    private void initDatas() {
        sideBar.setTextView(dialog);

    }

    private View initHeadView() {

        // With a null parent, layout_* attributes on the item's root are not applied.
        View headView = getLayoutInflater().inflate(R.layout.item_cur_city, null);
        // Kept as a field so oprEventBus can update the located city text after relocation.
        tvCurCity = (TextView) headView.findViewById(R.id.tv_cur_city);
        tvRelocation = (TextView) headView.findViewById(R.id.tv_relocation);
        tvAllCity = (TextView) headView.findViewById(R.id.tv_all_city);
        tvCurCity.setText(MyApplication.city);
        tvCurCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 1) {
                    // Uses the located city held in MyApplication.cityId and city rather than an
                    // entry from the list.
                    MyApplication.mCityId = MyApplication.cityId;
                    MyApplication.mCityName = MyApplication.city;
                } else {
                    MyApplication.mDemandCityId = MyApplication.cityId;
                    MyApplication.mDemandCityName = MyApplication.city;
                }
                setResult(117, getIntent());
                finish();
            }
        });
        tvRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until oprEventBus receives an event and dismisses it.
                showProgressDialog();
                MyApplication.getInstance().restartLocation();

            }
        });
        tvAllCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 1) {
                    MyApplication.mCityId = "";
                    // The nationwide entry stores the fixed name 全国 instead of a city taken from
                    // the list.
                    MyApplication.mCityName = "全国";
                } else {
                    MyApplication.mDemandCityId = "";
                    MyApplication.mDemandCityName = "全国";
                }
                setResult(117, getIntent());
                finish();
            }
        });
        return headView;
    }


    /**
     * Takes the first pinyin character of each city, upper-cased, as its sort letter, and collects
     * the distinct letters for the side bar. Example: pinyin "beijing", "baoding" and "shanghai"
     * give the letters B, B and S and the index [B, S].
     */
    private void filledData(List<PlaceItemData> tempList) {
        List<PlaceItemData> mSortList = new ArrayList<>();
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            PlaceItemData sortModel = tempList.get(i);
            String sortString = sortModel.getName_pinyin().substring(0, 1).toUpperCase();
            // A city whose pinyin does not start with A–Z is still listed, but it gets no sort
            // letter and is only logged.
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                // The contains check keeps the index free of duplicates, so it holds at most 26
                // letters.
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            } else {
                Log.e("pinyin", sortModel.getName() + sortModel.getName_pinyin());
            }
            mSortList.add(sortModel);
        }
        // Sorted A–Z, so the bar's order does not depend on the order of cities in the file.
        Collections.sort(indexString);
        sideBar.setIndexText(indexString);
        // The list is replaced rather than appended to, so calling this again does not duplicate
        // cities.
        SourceDateList.clear();
        SourceDateList.addAll(mSortList);
    }


    /**
     * 获取Json数据
     */
    private void initJsonDataCity() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The file is loaded through the class loader path, not AssetManager. It is read in
            // 1024-byte chunks and decoded as UTF-8 once it is whole.
            InputStream is = getClass().getClassLoader().getResourceAsStream("assets/tb_city.json");
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();
            mJsonCity = new JSONArray(bos.toString("utf-8"));

            List<PlaceItemData> placeItemDatas = new ArrayList<>();

            for (int i = 0; i < mJsonCity.length(); i++) {
                // Each element is turned back into a JSON string and parsed by fastjson into a
                // PlaceItemData.
                PlaceItemData placeItemData = JSON.parseObject(mJsonCity.get(i).toString(), PlaceItemData.class);
                // Four ids get a fixed display name after parsing; every other name comes from the
                // file unchanged.
                if (placeItemData.getId().equals("191")) {
                    placeItemData.setName("廊坊市");
                } else if (placeItemData.getId().equals("90")) {
                    placeItemData.setName("伊犁哈萨克自治州");
                } else if (placeItemData.getId().equals("115")) {
                    placeItemData.setName("迪庆藏族自治州");
                } else if (placeItemData.getId().equals("229")) {
                    placeItemData.setName("包头市");
                }
                placeItemDatas.add(placeItemData);
            }
            // Runs only when reading and parsing succeeded. On IOException or JSONException the
            // list stays empty and the exception is only printed.
            filledData(placeItemDatas);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        // The dialog is dismissed for every ObjectEvent, even one whose message is not an
        // EventReturnType.
        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.EventReturnType) {
            switch ((Constants.EventReturnType) commonEvent.getMsg()) {
                case SUCCESS:
                    ToastUtils.show("定位成功");
                    // The new city is read from MyApplication.city, not from the event.
                    tvCurCity.setText(MyApplication.city);
                    break;
                case ERROR:
                    // ERROR falls through into default, which only breaks.
                    ToastUtils.show("定位失败，请稍后重试");
                default:
                    break;
            }
        }
    }
}
