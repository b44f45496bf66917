package com.braroro.jieyayouxuan.ui.share;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 处理微信回调的类
 *
 */
public class WXEntryActivity extends WXCallbackActivity {
}
