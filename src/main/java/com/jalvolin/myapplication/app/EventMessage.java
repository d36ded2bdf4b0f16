package com.jalvolin.myapplication.app;

/**
 * EventBus message: a tag, an optional payload and an optional code that tells which requester
 * an answer belongs to.
 */
public class EventMessage<T> {
    private String tag;
    private T obj;
    private int code;

    public EventMessage(String tag) {
        this.tag = tag;
    }

    public EventMessage(String tag, T obj) {
        this.tag = tag;
        this.obj = obj;
    }

    public EventMessage(String tag, T obj, int code) {
        this(tag, obj);
        this.code = code;
    }

    public String getTag() {
        return tag;
    }

    public T getObj() {
        return obj;
    }

    public int getCode() {
        return code;
    }
}
