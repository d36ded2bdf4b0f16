/*
 * Shows a modal dialog from subscription until the first reply or an error. It dismisses the
 * dialog before handing the result to MyObserver, which passes replies on and logs errors.
 */
package com.jalvolin.myapplication.progress;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;

import io.reactivex.disposables.Disposable;

/**
 * Like MyObserver, with a progress dialog shown while the call runs.
 */
public class ProgressObserver<T> extends MyObserver<T> {
    /**
     * Stays null when no dialog was shown, for example with a non-Activity context.
     */
    private ProgressDialog dialog;

    public ProgressObserver(Context context, ObserverOnNextListener<T> listener) {
        super(context, listener);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A dialog needs a live Activity: a plain Context or a finishing activity gets none, and
        // the call runs without one.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            // Indeterminate with cancelable false, so the back key cannot close it while the call
            // runs.
            dialog = ProgressDialog.show(context, null, "加载中...", true, false);
        }
    }

    @Override
    public void onNext(T t) {
        // Dismisses first, so the listener runs with the dialog already gone.
        dismiss();
        super.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        super.onError(e);
    }

    /**
     * Safe to call with no dialog, or one already closed; the null and showing checks skip it.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
