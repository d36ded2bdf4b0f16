/*
 * Static helpers for dates and numbers: age from a birth date, day/hour/minute and leftover-second
 * differences, date formatting and parsing with fixed patterns, trimming trailing zeros,
 * two-decimal formatting, millisecond-to-clock text and BigDecimal division. Each method stands
 * alone and keeps no state between calls. Every date method builds its own SimpleDateFormat, so no
 * formatter instance is shared between threads.
 */
package com.jalvolin.myapplication.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 年龄计算工具类
 */
public class AgeUtils {
    /**
     * 根据出生日期计算年龄
     *
     * @param birthTimeDate
     * @return
     */
    public static int getAgeFromBirthTime(Date birthTimeDate) {
        // A null date gives 0.
        if (birthTimeDate == null) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so both months get +1 before they are compared.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthTimeDate);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;

        int monthDiff = monthNow - monthBirth;
        int dayDiff = dayNow - dayBirth;

        if (age <= 0) {
            age = 0;
        }

        // The year difference drops by one when this year's birthday is still ahead. Example:
        // birth month 6 day 10, today month 6 day 9, year difference 8: monthDiff 0, dayDiff -1,
        // age 7.
        if (monthDiff < 0) {
            age--;
        } else if (monthDiff == 0) {
            if (dayDiff < 0) {
                age--;
            }
        }
        return age;
    }

    /**
     * 计算时间差
     *
     * @param curTime
     * @param endTime
     * @return
     */
    public static String getTimeDifference(String curTime, String endTime) {
        // Returns "" when either string fails to parse as yyyy-MM-dd.
        String days = "";
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date instartdate = sf.parse(curTime);
            Date inenddate = sf.parse(endTime);
            long l = inenddate.getTime() - instartdate.getTime();
            // Whole days come first; hour and min are what remains after removing the larger
            // units. Example: strings two days apart give l = 172800000, day 2, hour 0, min 0,
            // text "2天0时0分".
            long day = l / (24 * 60 * 60 * 1000);
            long hour = (l / (60 * 60 * 1000) - day * 24);
            long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            // When under a day, only hours and minutes are shown, with "小时" instead of "时".
            if (day == 0) {
                days = hour + "小时" + min + "分";
            } else {
                days = day + "天" + hour + "时" + min + "分";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    public static String ConverToString(Date date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(date);

    }

    public static String ConverToString3(Date date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);

    }

    /**
     * Throws ParseException when the text does not start with a yyyy-MM-dd date.
     */
    public static Date ConverToDate(String userBirth) throws Exception {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date userBirthDate = simpleDateFormat.parse(userBirth);
        return userBirthDate;

    }

    public static String ConverToString2(Date date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        return simpleDateFormat.format(date);

    }

    /**
     * 去掉小数末尾多余的0和小数点
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are changed, and a null argument
        // throws NullPointerException. Example: "12.500" becomes "12.5", "3.00" becomes "3." and
        // then "3", and "100" is left as is.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 四舍五入
     *
     * @param num
     * @return
     */
    public static String format2(double num) {
        // Always two decimal places, for example 3 becomes "3.00", using the default locale's
        // symbols.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);// 返回的是String类型
    }

    /**
     * Integer division truncates the milliseconds, and each field is zero-padded to two digits.
     * The minute is taken modulo the hour. Example: 125000 ms gives 125 s, minute 2, second 5,
     * text "02:05".
     */
    public static String ms2HMS(long ms) {
        String HMStime = "";
        long tempsecond = ms / 1000;
        long hour = tempsecond / 3600;
        long minute = tempsecond % 3600 / 60;
        long second = tempsecond % 60;
        String strHour = String.valueOf(hour);
        if (hour < 10) {
            strHour = "0" + strHour;
        }
        String strMinute = String.valueOf(minute);
        if (minute < 10) {
            strMinute = "0" + strMinute;
        }
        String strsecond = String.valueOf(second);
        if (second < 10) {
            strsecond = "0" + strsecond;
        }
        HMStime = strMinute + ":" + strsecond;
        return HMStime;
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 位数
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        // A negative scale is rejected; a zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString turns 0.1 into "0.1", so BigDecimal works on the short decimal form and
        // not on the full binary expansion of the double.
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(v1));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at the given scale. Example: div(10, 3, 2) gives 3.33.
        return bigDecimal1.divide(bigDecimal2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 两个时间相差距离中去掉整分钟后剩余的秒数
     *
     * @param endDate    最后时间
     * @param startDate-当前时间
     * @return 不足一分钟的秒数
     */
    public static long getDistanceTime(long endDate,
                                       long startDate) {
//        获取相差的毫秒数
        long diff = 0;
        // The order of the arguments does not matter, because the absolute difference is used.
        if (startDate < endDate) {
            diff = endDate - startDate;
        } else {
            diff = startDate - endDate;
        }

//        获取相差天数
        long day = diff / (24 * 60 * 60 * 1000);
//        获取相差小时数
        long hour = diff / (60 * 60 * 1000) - day * 24;
//        获取相差分钟数
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
//        获取相差秒数
        long end = ((diff / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        // Result is 0 to 59. Example: 125000 ms gives day 0, hour 0, min 2, end 125 - 120 = 5.
        return end;// 秒
    }

}
