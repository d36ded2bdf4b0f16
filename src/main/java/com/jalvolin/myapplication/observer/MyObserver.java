package com.jalvolin.myapplication.observer;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the reply of a server call to its listener; a failed call is only logged.
 */
public class MyObserver<T> implements Observer<T> {
    protected final Context context;
    private final ObserverOnNextListener<T> listener;

    public MyObserver(Context context, ObserverOnNextListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MyObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
