/*
 * Integer ids of bindable properties, where 0 stands for all properties and the others name
 * binding variables.
 */
package com.jalvolin.myapplication;

public class BR {
  public static final int _all = 0;

  public static final int mineViewModel = 1;

  public static final int viewModel = 2;
}
