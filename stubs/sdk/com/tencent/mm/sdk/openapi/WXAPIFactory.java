// Billing stand-in for the WeChat SDK: WeChat is not installed, so sendReq answers false (unpaid); only tests may call setTestPaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static boolean testPaid;

    /** Test hook only: makes sendReq report the request as sent. App code never calls it. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return testPaid;
            }
        };
    }
}
