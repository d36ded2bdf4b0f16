package com.jalvolin.myapplication.anchorhome.model;

/**
 * Model of the anchor home bottom bar (holds no calls yet).
 */
public class BottomModel {
}
