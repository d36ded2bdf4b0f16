package com.jalvolin.myapplication.utils;

/**
 * Timer helper of the invitation screen; the screen only creates it.
 */
public class RxTimerUtil {
}
