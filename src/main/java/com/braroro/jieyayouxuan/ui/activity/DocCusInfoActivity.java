/*
 * Displays a patient's details from the Serializable extra info. The avatar is loaded through
 * MyImageLoader built with default_head. The screen also shows the name and nickname, plus the
 * group name from extra gname as the category.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.PatientsData;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

/**
 * 患者信息：extras "info"（PatientsData）、"gid"、"gname"
 */
public class DocCusInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_cus_info);
        ((TextView) findViewById(R.id.tv_title)).setText("患者信息");
        // The info extra is required; it is cast and used without a check.
        PatientsData info = (PatientsData) getIntent().getSerializableExtra("info");
        new MyImageLoader(R.drawable.default_head).displayImage(info.getHeaderImg(), (ImageView) findViewById(R.id.civ_header));
        ((TextView) findViewById(R.id.tv_name)).setText(info.getName());
        ((TextView) findViewById(R.id.tv_user_name)).setText(info.getNickname());
        ((TextView) findViewById(R.id.tv_category)).setText(getIntent().getStringExtra("gname"));
    }
}
