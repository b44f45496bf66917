/*
 * Displays the activity_start_eui layout and adds no views, listeners or state beyond
 * BaseActivity.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;

import com.braroro.jieyayouxuan.R;

public class StartEUIActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_eui);

    }


}
