package com.jalvolin.myapplication.observer;

/**
 * Receives the reply of a server call.
 */
public interface ObserverOnNextListener<T> {
    void onNext(T t);
}
