package com.jalvolin.myapplication.data;

/**
 * Reply of the profile edit; nothing of it is read.
 */
public class RspEditUserInfo {
}
