package com.evbenix.wmsp.fw.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**<PRE>
 * 서브 시스템 명 : Util
 * 설 명 : Date와 관련 메소드
 *
 * </PRE>
 */
public class DateUtil {
			/** 
			 * @uml.property  name="sdf01"
			 */
			static SimpleDateFormat sdf01 = new SimpleDateFormat ("yyyy/MM/dd");
			/** 
			 * @uml.property  name="sdf02"
			 */
			static SimpleDateFormat sdf02 = new SimpleDateFormat ("yyyy/MM/dd HHmmss");
			/** 
			 * @uml.property  name="sdf03"
			 */
			static SimpleDateFormat sdf03 = new SimpleDateFormat ("yyyyMMdd");
		    /** 
		     * @uml.property  name="sdf04"
		     */
		    static SimpleDateFormat sdf04 = new SimpleDateFormat ("yyyyMMddHHmmss");
    
    /** date format
     * @uml.property  name="saAMPM"
     */
    private static final String[] saAMPM = {"AM", "PM"};
    /** 
     * @uml.property  name="saWeekNames"
     */
    private static final String[] saWeekNames = {"일", "월", "화", "수", "목", "금", "토"};
    
    //생성자 접근 금지
    /********************************************
     * 목록 : DateUtil
     * 
     * 기능 :
     * 
     * Comment : 생성자 접근 금지
     */
    private DateUtil(){
    	
    }

    /**
     * 20040723 --> 2004/07/23으로 변환함
     * @param s		문자열
     * @return		문자열
     */
    public static String toDateFormat( String s){
        // The length is tested on s, but characters are taken from t with the slashes removed.
        // "2004/07/23" gives "20040723" and then "2004/07/23"; a short t can throw
        // StringIndexOutOfBoundsException.
        if ( s == null )	    return "";
		final String t = StringUtil.replace ( s, "/", "");
        if ( s.length() >= 8 ) // 8자(yyyymmdd) 이상
            return t.substring(0, 4) + "/" + t.substring(4,6) + "/" + t.substring( 6, 8 );
    	return "";
    }
    
    
    /**
     * 20050310114510 --> 2005/03/10 11:45:10으로 변환함
     * @param s		문자열
     * @return 문자열
     */
    public static String toDateTimeFormat( String s){
        if ( s == null )	    return "";
		final String t = StringUtil.replace ( s, "/", "");
        // The length is checked before slashes are removed, so an input with slashes never matches
        // 14 characters.
        if ( s.length() == 14 )
            return t.substring(0, 4) + "/" + t.substring(4,6) + "/" + t.substring( 6, 8 ) +
                   " " + t.substring(8, 10) + ":" + t.substring( 10, 12 ) + ":" + t.substring( 12, 14 );
    	return "";
    }


    /**
     * 문자열이 날짜가 맞는지를 체크함( Valid Date Check )
     * @param s	문자열
     * @return	날짜 여부
     */
    public static boolean isDate(String s){

        int iY, iM, iD;
        
        // String.valueOf turns null into "null", which then fails the length test instead of
        // throwing.
        s = String.valueOf(s);
        s = StringUtil.replace(s,"-","");        	
		s = StringUtil.replace ( s, "/", "");
       	s = StringUtil.replace(s,".","");
        
        // After removing "-", "/" and ".", exactly eight digits (yyyyMMdd) are needed, and the
        // year must be at least 1900.
        if(s.length() != 8)
            return false;
        else if(TypeUtil.getIntegerValue(s,-1) == -1)
            return false; 
        else{
            iY = Integer.parseInt(s.substring(0, 4));
            iM = Integer.parseInt(s.substring(4, 6));
            iD = Integer.parseInt(s.substring(6, 8));
        }
                
        //yyyy,mm,dd 검증
        if( iY < 1900 ) return false;
        if( iD < 1    ) return false;
        if( iM > 12 || iM < 1 ) return false;
        
        if( ( iM == 1 ||
              iM == 3 ||
              iM == 5 ||
              iM == 7 ||
              iM == 8 ||
              iM == 10||
              iM == 12 ) && iD > 31 )
            return false;
        
        if( ( iM == 4 ||
              iM == 6 ||
              iM == 9 ||
              iM == 11  ) && iD > 30 )
            return false;
        
        if( iM == 2 ){
            if( isLeapYear( iY ) ){
                if( iD > 29 )
                    return false;
            }else
                if( iD > 28 ) return false;
        }
        
        return true;
    }

    
    /** 
     * Date를 yyyyMMddHHmmss 형식으로 return하는 메소드
     * @param d		날짜
     * @return		문자열
     */
    public static String dateToDateTime( java.util.Date d ){
        // Locale only sets calendar rules; fields are zero-padded, so 5 March 2005 09:07:03 gives
        // "20050305090703".
        final Calendar cal = Calendar.getInstance(Locale.KOREA);
        cal.setTime(d);
	    
        return String.valueOf(cal.get(Calendar.YEAR)) +
               StringUtil.right("0"+(cal.get(Calendar.MONTH)+1),2) +
               StringUtil.right("0"+cal.get(Calendar.DAY_OF_MONTH),2) +
               StringUtil.right("0"+cal.get(Calendar.HOUR_OF_DAY),2) +
               StringUtil.right("0"+cal.get(Calendar.MINUTE),2) +
               StringUtil.right("0"+cal.get(Calendar.SECOND),2);
    }
    
    
    /** 
     * Date를 yyyy/MM/dd E요일 aa hh:mm:ss 형식으로 return
     * @param d		날짜
     * @return		문자열
     */
    public static String longFormat( java.util.Date d ){
        final Calendar cal = Calendar.getInstance(Locale.KOREA);
        cal.setTime(d);
        
        return String.valueOf(cal.get(Calendar.YEAR)) + "/" +
                StringUtil.right("0"+(cal.get(Calendar.MONTH)+1),2) + "/" +
                StringUtil.right("0"+cal.get(Calendar.DAY_OF_MONTH),2)+ " " +
    		    saWeekNames[cal.get(Calendar.DAY_OF_WEEK)-1] + "요일 " +
    		    saAMPM[cal.get(Calendar.AM_PM)] + " " +
                StringUtil.right("0"+cal.get(Calendar.HOUR),2) + ":" +
                StringUtil.right("0"+cal.get(Calendar.MINUTE),2) + ":" +
                StringUtil.right("0"+cal.get(Calendar.SECOND),2) ;
    }
    
    
    /**
     * <PRE>
     * yyyyMMddHHmmss 형식의 String을 Date형식으로 변환함
     * </pre> 
     * @param s 문자열
     * @return	날짜
     */
    public static java.util.Date dateTimeToDate(String s){
        // Only the length is checked. Calendar is lenient by default, so a month of 13 rolls over
        // into the next year. Non-digits return null, and a null s throws.
        if ( s.length() == 14 ){
            try{
	            final Calendar cal = Calendar.getInstance(Locale.KOREA);
	            // The month is zero-based in Calendar, hence the -1. Milliseconds keep the current
	            // time's value because set() does not clear them.
	            cal.set( Integer.parseInt(s.substring(0,4)),             // YYYY
	                     Integer.parseInt(s.substring(4,6))-1,           // MM
	                     Integer.parseInt(s.substring(6,8)),             // DD
	                     Integer.parseInt(s.substring(8,10)),            // HH
	                     Integer.parseInt(s.substring(10,12)),           // MI
	                     Integer.parseInt(s.substring(12,14)));         // SS
	            return cal.getTime();
            }catch ( Exception e ){
            	return null;
            }
        }else
            return null;
    }
    
    
    /**
     * <PRE>
     * 2개의 java.util.Date를 비교하여 경과된 일수를 return함
     * </pre> 
     * @param d1	연산에 들어갈 날짜 1
     * @param d2	연산에 들어갈 날짜 2 
     * @return		두 날짜의 차이
     */
    public static int dateDiff(java.util.Date d1,java.util.Date d2){
        final long l1 = Math.min(d1.getTime(),d2.getTime());
        final long l2 = Math.max(d1.getTime(),d2.getTime());

        // Whole 24-hour periods, truncated and always non-negative whatever the argument order. A
        // DST-shortened day can count one less.
        return (int)(Math.abs(l2-l1)/(24*60*60*1000));
    }    
    
    
    /** 
     * <PRE>
     * 날짜에 일을 더한 값을 리턴함
     * </pre>
     * @param toDay		비교할 날짜
     * @param days		더할 일수
     * @return			연산한 날짜에 대해 long 형식(miliSecond) return
     */
    public static long addDay(java.util.Date toDay, int days)
    {
        // 1000L forces long arithmetic, so large day counts do not overflow int.
        return( toDay.getTime() + ( days * 1000L * 60 * 60 * 24));
    }
    
    
    /** 
     * <PRE>
     * 날짜에 시를 더한 값을 리턴함
     * </pre>
     * @param toDay		비교할 날짜
     * @param hour		더할 시간
     * @return			연산한 날짜에 대해 long 형식(miliSecond) return
     */
    public static long addHour(java.util.Date toDay, int hour)
    {
        // This is int arithmetic, overflowing beyond about ±596 hours; addMinute and addSecond
        // wrap similarly past about 35791 minutes and 2147483 seconds.
        return( toDay.getTime() + ( hour * 1000 * 60 * 60));
    }
    
    
    /** 
     * 시간에 분을 더한 값을 리턴함
     * @param toDay		비교할 날짜
     * @param minute	더할 분
     * @return			연산한 날짜에 대해 long 형식(miliSecond) return
     */
    public static long addMinute(java.util.Date toDay, int minute)
    {
        return( toDay.getTime() + ( minute * 1000 * 60));
    }
    
    
    /** 
     * <PRE>
     * 시간에 초를 더한 값을 리턴함
     * </pre>
     * @param toDay		비교할 날짜
     * @param seconds	더할 초
     * @return			연산한 날짜에 대해 long 형식(miliSecond) return
     */
    public static long addSecond(java.util.Date toDay, int seconds)
    {
        return( toDay.getTime() + ( seconds * 1000) );
    }

    
    /** 
     * <PRE>
     * 윤년인지 체크함(True=윤년 False=평년)
     * </pre> 
     * @param s 연도
     * @return 윤년 여부
     */
    public static boolean isLeapYear(String s){
        if ( s == null )
            return false;
        else{
            s = String.valueOf(s);
            s = StringUtil.replace(s,"-","");        	
    		s = StringUtil.replace ( s, "/", "");
           	s = StringUtil.replace(s,".","");
            
            if(TypeUtil.getIntegerValue(s,-1) == -1)
                return false;
            else{
                // Only the first four digits count as the year, so "20240101" checks 2024.
                if(s.length() > 4)
                    s = s.substring(0,4);
                return isLeapYear(Integer.parseInt(s));
            }
        }
    }

    
    /**
     * <PRE>
     * 윤년인지 체크함(True=윤년 False=평년)
     * </PRE>
     * @param iYear	년도 
     * @return 윤년 여부
     */
    public static boolean isLeapYear( int iYear ){
        // Gregorian rule: centuries are leap only when divisible by 400 (2000 is, 1900 is not);
        // other years when divisible by 4.
        if((iYear % 100) == 0){
	         if((iYear % 400) == 0)
	             return true;
        }else{ 
            if((iYear % 4) == 0)
            	return true;
        }
        return false;
    }
    
    /**
     * Ignores start and end and always returns the fixed text "dd:hh:mm:ss:mi".
     */
    public static String getElapsed(long start, long end)
    {
      long startmilli = System.currentTimeMillis();
      long stopmilli  = 0;
      double test = stopmilli-startmilli;
      double seconds = test / 1000;
      int millis = 0;
      int minutes = 0;
      int hours = 0;
      if (seconds > 60)
      {
      	minutes = ((int) seconds )/60;
      	seconds -= minutes * 60;
      	if (minutes > 60)
      	{
      		hours = minutes/60;
      		minutes -= hours*60;
      	}
      }
      return "dd:hh:mm:ss:mi";
    }

    
    
}
