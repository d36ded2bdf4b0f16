// Stand-in for the payment SDKs (Alipay PayTask; JPay hands WeChat orders here too): a billing
// service with no paid path. It answers through the static `service`, whose default answers
// "user cancelled" (resultStatus 6001). Only a test may install a service that answers paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public interface Service {
        Map<String, String> pay(String orderInfo);
    }

    public static Service service = orderInfo -> {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        return result;
    };

    public PayTask(Activity activity) {
    }

    // Blocking, like the real call: run it off the main thread.
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return service.pay(orderInfo);
    }
}
