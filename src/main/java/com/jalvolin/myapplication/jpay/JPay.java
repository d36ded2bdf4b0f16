package com.jalvolin.myapplication.jpay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands an order to the payment SDK on a worker thread and reports the answer on the UI thread:
 * "9000" paid, "6001" cancelled, any other status an error with that code.
 */
public class JPay {
    private static JPay instance;
    private Activity activity;

    public enum PayMode { WXPAY, ALIPAY }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }

    public static JPay getInstance(Activity activity) {
        if (instance == null) instance = new JPay();
        instance.activity = activity;
        return instance;
    }

    /** Both modes go through the same billing SDK call; payParameters is the server's order string. */
    public void toPay(PayMode mode, String payParameters, JPayListener listener) {
        Activity a = activity;
        new Thread(() -> {
            Map<String, String> result = new PayTask(a).payV2(payParameters, true);
            String status = result.get("resultStatus");
            a.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    listener.onPaySuccess();
                } else if ("6001".equals(status)) {
                    listener.onPayCancel();
                } else {
                    listener.onPayError(Integer.parseInt(status), result.get("memo"));
                }
            });
        }).start();
    }
}
