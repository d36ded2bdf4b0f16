/*
 * Returns true only for 11 digits that start with 1 followed by 3, 4, 5, 7 or 8; null or empty
 * input returns false.
 */
package com.jalvolin.myapplication.utils;

import android.text.TextUtils;

//手机号正则验证
public class PhoneNumberUtil {
    public static boolean isMobileNO(String mobiles) {
            if (TextUtils.isEmpty(mobiles)) {
                return false;
            }else
            return mobiles.matches("[1][34578]\\d{9}");
        }
}
