package com.jalvolin.myapplication.data;

/**
 * Reply of a share report; nothing of it is read.
 */
public class RspShare {
}
