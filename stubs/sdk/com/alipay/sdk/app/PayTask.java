// Billing stand-in for the Alipay SDK's PayTask: Alipay is not installed, so payV2 answers resultStatus 4000 (unpaid); only tests may call setTestResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "4000";

    /** Test hook only (e.g. "9000" for paid). App code never calls it. */
    public static void setTestResultStatus(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        return result;
    }
}
