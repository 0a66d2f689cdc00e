/*
 * Keeps a once-per-second snapshot of the local clock in static fields, so callers read the date
 * and time as ready-made numbers and formatted strings without building a Calendar. Loading the
 * class runs doUpdateTime once and then starts one daemon thread whose loop calls it again after
 * each one-second sleep. Getters return the last stored value, which can lag the real clock by
 * about a second. dayCalForStr does its own date arithmetic, and format appends the cached date.
 */
package com.evbenix.wmsp.fw.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class WorldTime
	extends Thread
{

	private static TimeZone timeZone = null;
	private static Date dateObject = null;

	private static long currentTimeMillis; //현재시간(밀리초)
	private static long currentTimeMillisA; //현재시간(초)
	private static String currentDateTimeString;
	private static String currentTimeLongString;
	private static String currentTimeShortString;
	private static String currentLogTimeStemp;

	private static String currentYYYYMMDD24MISS;
	private static String currentYYYYMMDD;

	private static String sAMPM;
	private static int iAMPM;

	private static String sYear;
	private static int iYear;

	private static String sMonth;
	private static int iMonth;

	private static String sDay;
	private static int iDay;

	private static String sHour;
	private static int iHour;

	private static String sHour24;
	private static int iHour24;

	private static String sMinute;
	private static int iMinute;

	private static String sSecond;
	private static int iSecond;

	private static String sWeek;
	private static int iWeek;

	private static final String saAMPM[] =
	{ "AM", "PM" };

	/**
	 * Indexed by DAY_OF_WEEK minus one, so the list starts with Sunday.
	 */
	private static final String saWeekNames[] =
	{ "일", "월", "화", "수", "목", "금", "토" };

	public static final int AM = 0;
	public static final int PM = 1;

	private static final WorldTime INSTANCE;
	/**
	 * Static initializers run in textual order, so the arrays above are already set when
	 * doUpdateTime runs here; moving this block earlier would hit null arrays. Updating before the
	 * thread starts fills every getter as soon as the class loads.
	 */
	static
	{
		doUpdateTime();
		INSTANCE = new WorldTime();
	}

	/**
	 * setDaemon must precede start, which would otherwise throw IllegalThreadStateException; as a
	 * daemon, the endless loop does not keep the JVM alive.
	 */
	private WorldTime()
	{
		super("WorldTime");
		setDaemon(true);
		start();
	}

	public static long getTime()
	{
		return currentTimeMillis;
	}

	public static long getTimeA()
	{
		return currentTimeMillisA;
	}

	public static String getDate()
	{
		return getYearS() + getMonthS() + getDayS();
	}

	public static String getYearS()
	{
		return sYear;
	}

	public static int getYear()
	{
		return iYear;
	}

	public static String getMonthS()
	{
		return sMonth;
	}

	public static int getMonth()
	{
		return iMonth;
	}

	public static String getDayS()
	{
		return sDay;
	}

	public static int getDay()
	{
		return iDay;
	}

	public static String getWeekS()
	{
		return sWeek;
	}

	public static int getWeek()
	{
		return iWeek;
	}

	public static String getAMPMS()
	{
		return sAMPM;
	}

	public static int getAMPM()
	{
		return iAMPM;
	}

	public static int getHour24()
	{
		return iHour24;
	}

	public static int getHour()
	{
		return iHour;
	}

	public static String getHour24S()
	{
		return sHour24;
	}

	public static String getHourS()
	{
		return sHour;
	}

	public static int getMinute()
	{
		return iMinute;
	}

	public static String getMinuteS()
	{
		return sMinute;
	}

	public static int getSecond()
	{
		return iSecond;
	}

	public static String getSecondS()
	{
		return sSecond;
	}

	public static String getDateTime()
	{
		return currentDateTimeString;
	}

	public static String getTimeLong()
	{
		return currentTimeLongString;
	}

	public static String getTimeShort()
	{
		return currentTimeShortString;
	}

	public static String getLogTimeStemp()
	{
		return currentLogTimeStemp;
	}

	public static String getYYYYMMDDHH24MISS()
	{
		return currentYYYYMMDD24MISS;
	}

	public static String getYYYYMMDD()
	{
		return currentYYYYMMDD;
	}

	public static TimeZone getTimeZone()
	{
		return timeZone;
	}

	public static Date getDateObject()
	{
		return dateObject;
	}

	public static void doUpdateTime()
	{
		Calendar calObject;
		// Uses the default time zone; Locale.KOREA only affects locale rules such as the first day
		// of the week. Every date field below comes from this one snapshot.
		calObject = Calendar.getInstance(Locale.KOREA);
		dateObject = calObject.getTime();
		timeZone = calObject.getTimeZone();

		iAMPM = calObject.get(Calendar.AM_PM);
		sAMPM = saAMPM[calObject.get(Calendar.AM_PM)];

		iYear = calObject.get(Calendar.YEAR);
		sYear = String.valueOf(iYear);

		// Calendar.MONTH counts from 0, so one is added to get 1..12.
		iMonth = calObject.get(Calendar.MONTH) + 1;
		sMonth = StringUtil.right("0" + iMonth, 2);

		iDay = calObject.get(Calendar.DATE);
		sDay = StringUtil.right("0" + iDay, 2);

		// HOUR runs 0..11, so 12:05 PM is stored as 0 with PM while iHour24 holds 12; at 14:05:09
		// iHour is 2 and iHour24 is 14.
		iHour = calObject.get(Calendar.HOUR);
		sHour = StringUtil.right("0" + iHour, 2);

		iHour24 = calObject.get(Calendar.HOUR_OF_DAY);
		sHour24 = StringUtil.right("0" + iHour24, 2);

		iMinute = calObject.get(Calendar.MINUTE);
		sMinute = StringUtil.right("0" + iMinute, 2);

		iSecond = calObject.get(Calendar.SECOND);
		sSecond = StringUtil.right("0" + iSecond, 2);

		iWeek = calObject.get(Calendar.DAY_OF_WEEK);
		sWeek = saWeekNames[iWeek - 1];

		// Read apart from calObject, so it may differ by a few milliseconds from the calendar
		// fields.
		currentTimeMillis = System.currentTimeMillis();
		currentTimeMillisA = currentTimeMillis / (long) 1000;

		// Same 12-hour layout with AM or PM as currentDateTimeString, built from the ints rather
		// than the stored strings.
		currentLogTimeStemp =
			getYear()
				+ "-"
				+ StringUtil.right("0" + getMonth(), 2)
				+ "-"
				+ StringUtil.right("0" + getDay(), 2)
				+ " "
				+ getAMPMS()
				+ " "
				+ StringUtil.right("0" + getHour(), 2)
				+ ":"
				+ StringUtil.right("0" + getMinute(), 2)
				+ ":"
				+ StringUtil.right("0" + getSecond(), 2);

		currentDateTimeString =
			getYearS()
				+ "-"
				+ getMonthS()
				+ "-"
				+ getDayS()
				+ " "
				+ getAMPMS()
				+ " "
				+ getHourS()
				+ ":"
				+ getMinuteS()
				+ ":"
				+ getSecondS();

		currentTimeLongString = getAMPMS() + " " + getHourS() + ":" + getMinuteS() + ":" + getSecondS();
		
		currentTimeShortString = getHourS() + ":" + getMinuteS() + ":" + getSecondS();

		// Uses the 24-hour hour and no separators, giving fourteen digits for a four-digit year.
		currentYYYYMMDD24MISS =
			getYear()
				+ StringUtil.right("0" + getMonth(), 2)
				+ StringUtil.right("0" + getDay(), 2)
				+ StringUtil.right("0" + getHour24(), 2)
				+ StringUtil.right("0" + getMinute(), 2)
				+ StringUtil.right("0" + getSecond(), 2);

		currentYYYYMMDD =
			getYear()
				+ StringUtil.right("0" + getMonth(), 2)
				+ StringUtil.right("0" + getDay(), 2);
	}

	/**
	 * 달력날짜를 원하는 모드 (날짜, 월, 연도)로 더하거나 뺀 결과를 String 형으로 돌려주는 메소드
	 * @param y : 달력의 연도 (연도가 4자리가 아닌 2자리로 들어가면 정상적이지 않음)
	 * @param m : 달력의 월
	 * @param d : 달력의 일
	 * @param margin : 더하거나 뺄 간격 (+,- 모두 적용)
	 * @param mode : 모드(mode가 3이면 연도, 2이면 월, 그 외에는 날짜를 더하기)
	 * @param dtformat : 달력이 만들어질 형태(년-월-일이면 yyyy-MM-dd)
	 * @return 달력날짜를 원하는 모드 (날짜, 월, 연도)로 더하거나 뺀 결과를 String 형으로 돌려주는 메소드
	 */
	public static String dayCalForStr(
		int y,
		int m,
		int d,
		int margin,
		int mode,
		String dtformat)
	{
		final int year = y;
		final int month = m;
		final int date = d;
		final int addMargin = margin;
		// Starts from now, so the time of day is kept and only the date is replaced; the calendar
		// is lenient, so day 32 rolls into the next month.
		Calendar cal = Calendar.getInstance();

		java.util.Date day;
		// The branches differ only in the field passed to add; adding months or years to a late
		// day clamps it to the last day of a shorter month.
		if (mode == 3)
		{
			
			cal.set(Calendar.YEAR, year);
			
			cal.set(Calendar.MONTH, month - 1);
		
			cal.set(Calendar.DATE, date);

			cal.add(Calendar.YEAR, addMargin);

			day = cal.getTime();
		} else
			if (mode == 2)
			{
				
				cal.set(Calendar.YEAR, year);

				cal.set(Calendar.MONTH, month - 1);
		
				cal.set(Calendar.DATE, date);

				cal.add(Calendar.MONTH, addMargin);

				day = cal.getTime();
			} else
			{
				
				cal.set(Calendar.YEAR, year);

				cal.set(Calendar.MONTH, month - 1);

				cal.set(Calendar.DATE, date);

				cal.add(Calendar.DAY_OF_MONTH, addMargin);

				day = cal.getTime();
			}

		// An invalid pattern makes this constructor throw IllegalArgumentException.
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(dtformat);

		return format.format(day);
	}

	/**
	 * With a four-digit year, "log" becomes "log/" followed by eight digits.
	 */
	public static String format(String str)
	{
		str += "/" + getYYYYMMDD();
		return str;
	}

	/**
	 * Each pass sleeps a second before refreshing, so updates are at least a second apart;
	 * interrupts are swallowed and the loop never ends.
	 */
	public void run()
	{
		while (true)
		{
			try
			{
				sleep(1000);
			} catch (Exception e)
			{
			}
			doUpdateTime();
		}
	}

}
