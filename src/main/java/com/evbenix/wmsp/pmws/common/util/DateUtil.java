/*
 * Builds date strings from the current clock or from a fixed value. Each one is formatted with a
 * US locale as yyyyMMdd or yyyyMMddHHmmss, then passed through WebToolKit.outDateString before it
 * is returned. A separate helper strips separators from a date string.
 */
package com.evbenix.wmsp.pmws.common.util;

import com.evbenix.wmsp.fw.WebToolKit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

    public class DateUtil
    {
        //이달의 첫째 날
        public static String getFirstDayOfMonth()
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
            Calendar cal = Calendar.getInstance();
            Date dt = new Date();
            // Date.getYear counts from 1900 and getMonth starts at 0. That is why 1900 is added
            // back below, while the month goes to Calendar.set unchanged, since Calendar months
            // are also zero-based.
            int year   = dt.getYear();
            int month  = dt.getMonth();

            // Only the date fields are set; the time of day stays as now, and the yyyyMMdd pattern
            // drops it.
            cal.set(year+1900,month,1);
            dt = cal.getTime();
            return WebToolKit.outDateString(sdf.format(dt));
        }

        //현재 날짜
        public static String getCurDate()
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
            return WebToolKit.outDateString(sdf.format(new java.util.Date()));
        }

        //현재 날짜시간
        public static String getCurDateFull()
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US);
            return WebToolKit.outDateString(sdf.format(new java.util.Date()));
        }

        //최종일 (9999-12-31)
        public static String getLastDay()
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
            Calendar cal = Calendar.getInstance();
            // Month 11 is December because Calendar months start at 0, giving the last day
            // 9999-12-31.
            cal.set(9999,11,31);
            Date dt = cal.getTime();
            return WebToolKit.outDateString(sdf.format(dt));
        }

        //Converting Any Date To Common Type DAte
        public static String getCmToCommon(String inDate)
        {
            // Null and empty input are returned as given.
            if(inDate == null || inDate.length() < 1 ) return inDate;
            String odate = inDate;
            // Only these four separators are removed, so "yyyy-MM-dd HH:mm:ss" text becomes
            // "yyyyMMddHHmmss"; other characters such as 'T' or '.' are kept.
            odate = odate.replace("-","");
            odate = odate.replace(":","");
            odate = odate.replace(" ","");
            odate = odate.replace("/","");
            return odate;
        }


            public static void main(String[] args)
            {
                System.out.println(getFirstDayOfMonth());
                System.out.println(getCurDate());
                System.out.println(getCurDateFull());
                System.out.println(getLastDay());
                System.out.println(getCmToCommon(args.length > 0 ? args[0] : "2005-11-07 22:56:33"));
                String test = "12345678901234.5";
                // Drops the last two characters, printing "12345678901234".
                System.out.println(test.substring(0, test.length()-2));
            }
}
