/*
 * Detail screen that sets its title and fills a GridView with image address strings through
 * GridImageAdapter.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.adapter.GridImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class CaserInfoActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.textV_queIfoCont)
    TextView textVQueIfoCont;
    @InjectView(R.id.gridV_quegridView)
    GridView gridVQuegridView;
    GridImageAdapter gridAdapter;
String id;
    /**
     * Set once in onCreate and handed to the grid adapter.
     */
    List<String> iamgeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caser_info);
        ButterKnife.inject(this);
        tvTitle.setText("详情页");
        iamgeList = testData();
        // The adapter is given the application context rather than the activity.
        gridAdapter=new GridImageAdapter(getApplicationContext(),iamgeList);
        gridVQuegridView.setAdapter(gridAdapter);
    }

    void  getCaserInfo(){

    }


    /**
     * Builds a new list of six strings on each call, with three distinct values each added twice,
     * so the grid shows six cells including repeats.
     */
    @NonNull
    private List<String> testData() {
        List<String> iamgeList = new ArrayList<String>();
        iamgeList.add("http://img1.3lian.com/2015/a2/246/d/58.jpg");
        iamgeList.add("http://img1.imgtn.bdimg.com/it/u=2843449816,1938708421&fm=21&gp=0.jpg");
        iamgeList.add("http://f2.dn.anqu.com/down/ZDVmZg==/allimg/1301/60-130130114527.jpg");
        iamgeList.add("http://img1.3lian.com/2015/a2/246/d/58.jpg");
        iamgeList.add("http://f2.dn.anqu.com/down/ZDVmZg==/allimg/1301/60-130130114527.jpg");
        iamgeList.add("http://img1.imgtn.bdimg.com/it/u=2843449816,1938708421&fm=21&gp=0.jpg");
        return iamgeList;
    }
}
