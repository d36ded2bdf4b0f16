/*
 * Builds modal dialogs from layouts, each marked non-cancelable so that only its own buttons close
 * it. Every button first dismisses the dialog and then, depending on the method, reports the click
 * through ActionClickListener (one callback) or ActionDoubleClickListener (cancel and ensure). The
 * methods differ in which layout they inflate, which texts and colours they replace, and whether
 * cancel notifies the caller. The H5 dialog also shows a web page in a WebView and, on confirm,
 * stores a flag in SharedPreferencesDB.
 */
package com.jalvolin.myapplication.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.jalvolin.myapplication.R;

/**
 * 弹框工具类
 */
public class DialogUtils {

    /**
     * 充值弹框
     *
     * @param context
     * @param actionClickListener
     */
    public static void showRechargeDialog(Context context, String message, ActionClickListener actionClickListener) {
        // Inflating with a null parent means the layout's root layout_ attributes are ignored, and
        // the Dialog window decides the size.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        // The back key and touches outside do not close the dialog, so the user must press one of
        // its buttons.
        dialog.setCancelable(false);
        TextView stateCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView stateEnsure = dialogView.findViewById(R.id.tv_ensure);
        TextView mTextView = dialogView.findViewById(R.id.tv_message);
        mTextView.setText(message);
        // Cancel only closes the dialog, and the caller is not told.
        stateCancel.setOnClickListener(v -> dialog.dismiss());
        stateEnsure.setOnClickListener(v -> {
            // Dismissing before the callback means the dialog is already gone when the listener
            // opens a screen or another dialog.
            dialog.dismiss();
            actionClickListener.ensureClick();
        });
        dialog.show();
    }

    /**
     * 充值弹框
     *
     * @param context
     * @param actionClickListener
     */
    public static void showOnIncomingRechargeDialog(Context context, ActionDoubleClickListener actionClickListener) {
        // Same recharge layout, but the message keeps the layout's own text, and cancel also
        // reports through cancelClick.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView stateCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView stateEnsure = dialogView.findViewById(R.id.tv_ensure);
        stateCancel.setOnClickListener(v -> {
            dialog.dismiss();
            actionClickListener.cancelClick();
        });
        stateEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            actionClickListener.ensureClick();
        });
        dialog.show();
    }

    /**
     * 聊天窗口
     *
     * @param context
     * @param message
     * @param actionClickListener
     */
    public static void showConversationDialog(Context context, String message, ActionClickListener actionClickListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_conversation, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView stateMessage = dialogView.findViewById(R.id.attention_message);
        TextView stateCancel = dialogView.findViewById(R.id.attention_cancel);
        TextView stateEnsure = dialogView.findViewById(R.id.attention_ensure);
        // The confirm label is replaced and recoloured; the cancel label keeps the layout's text.
        stateEnsure.setText("确认支付");
        stateEnsure.setTextColor(context.getResources().getColor(R.color.moment_sex_grade));
        stateMessage.setText(message);
        stateCancel.setOnClickListener(v -> dialog.dismiss());
        stateEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            actionClickListener.ensureClick();
        });
        dialog.show();
    }

    /**
     * 关注弹框
     *
     * @param context
     * @param actionClickListener
     */
    public static void showAttentionDialog(Context context, ActionClickListener actionClickListener) {
        // Uses the attention layout with its own message text, and only confirm notifies the
        // caller.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_attention, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView stateCancel = dialogView.findViewById(R.id.attention_cancel);
        TextView stateEnsure = dialogView.findViewById(R.id.attention_ensure);
        stateCancel.setOnClickListener(v -> dialog.dismiss());
        stateEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            actionClickListener.ensureClick();
        });
        dialog.show();
    }

    /**
     * 删除动态弹框
     *
     * @param context
     * @param actionClickListener
     */
    public static void showDeleteMomentDialog(Context context, String message, ActionClickListener actionClickListener) {
        // Reuses the attention layout with a caller-supplied message and a recoloured confirm
        // button.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_attention, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView stateMessage = dialogView.findViewById(R.id.attention_message);
        TextView stateCancel = dialogView.findViewById(R.id.attention_cancel);
        TextView stateEnsure = dialogView.findViewById(R.id.attention_ensure);
        stateEnsure.setTextColor(context.getResources().getColor(R.color.moment_sex_grade));
        stateMessage.setText(message);
        stateCancel.setOnClickListener(v -> dialog.dismiss());
        stateEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            actionClickListener.ensureClick();
        });
        dialog.show();
    }

    /**
     * Conversation充值弹框
     *
     * @param context
     * @param actionClickListener
     */
    public static void showConversationRechargeDialog(Context context, String message, String cancel, ActionDoubleClickListener actionClickListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView mTextView = dialogView.findViewById(R.id.tv_message);
        mTextView.setText(message);
        TextView stateCancel = dialogView.findViewById(R.id.tv_cancel);
        // Here the caller also sets the cancel label, and it gets the title-bar colour.
        stateCancel.setText(cancel);
        stateCancel.setTextColor(context.getResources().getColor(R.color.title_bar_title_color));
        TextView stateEnsure = dialogView.findViewById(R.id.tv_ensure);
        stateCancel.setOnClickListener(v -> {
            dialog.dismiss();
            actionClickListener.cancelClick();
        });
        stateEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            actionClickListener.ensureClick();
        });
        dialog.show();
    }

    /**
     * 价格设置错误提示
     *
     * @param context
     * @param actionClickListener
     */
    public static void showPriceSettingErrorDialog(Context context, String message, ActionClickListener actionClickListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_price_setting_error, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView textView = dialogView.findViewById(R.id.price_error_text);
        textView.setText(message);
        // The single button both closes the dialog and calls ensureClick, so the caller always
        // hears when the message is dismissed.
        Button cancelButton = dialogView.findViewById(R.id.price_error_cancel);
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            actionClickListener.ensureClick();
        });
        dialog.show();
    }

    /**
     * H5服务弹框
     *
     * @param context
     */
    public static void showH5Dialog(Context context, ActionClickListener actionClickListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_h5, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        WebView webView = dialogView.findViewById(R.id.web_view);
        TextView stateCancel = dialogView.findViewById(R.id.attention_cancel);
        TextView stateEnsure = dialogView.findViewById(R.id.attention_ensure);
        // Loads a fixed protocol page into the dialog's WebView.
        webView.loadUrl("https://t.app.example/protocol?pid=56");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        stateEnsure.setTextColor(context.getResources().getColor(R.color.moment_sex_grade));
        // Confirm records "h5" as true in SharedPreferencesDB and closes the dialog without
        // calling the listener.
        stateEnsure.setOnClickListener(v -> {
            SharedPreferencesDB.getInstance(context).setBoolean("h5", true);
            dialog.dismiss();
        });
        stateCancel.setOnClickListener(v -> {
            // The cancel button is the one that calls ensureClick, after dismissing.
            dialog.dismiss();
            actionClickListener.ensureClick();
        });

        // Width is set to wrap content and the window background is made transparent, so the
        // layout's own shape is what shows.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * One-button callback, used where only the confirm action matters to the caller.
     */
    public interface ActionClickListener {
        void ensureClick();
    }

    /**
     * Two-button callback, used where the caller also reacts to cancel.
     */
    public interface ActionDoubleClickListener {
        void cancelClick();

        void ensureClick();
    }
}
