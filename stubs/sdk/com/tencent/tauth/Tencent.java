// Stand-in for the QQ SDK's Tencent: no QQ request is ever pending, so no result is handled.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
