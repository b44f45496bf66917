/*
 * Adds no code of its own; all callback handling comes from the Umeng social library's
 * WXCallbackActivity.
 */
package com.braroro.jieyayouxuan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
