// Stand-in for the Alipay SDK (com.alipay.sdk, not served). Billing is not rebuilt: payV2 answers
// that the order was not paid (resultStatus 4000); only a test's own call to answerForTest changes
// the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer. */
    public static void answerForTest(String status) {
        resultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "订单支付失败");
        return result;
    }
}
