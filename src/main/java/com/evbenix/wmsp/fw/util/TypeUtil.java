/*
 * Converts between strings, arbitrary objects, primitives, byte arrays and colors with static
 * helpers. The to* string methods let the wrapper parsers' exceptions reach the caller. The
 * get*Value methods render any object with String.valueOf, catch every parse failure and return a
 * caller-chosen default. Bytes are written and read most significant first, so toInt and toLong
 * invert the matching toByteArray overloads at the same offset.
 */
package com.evbenix.wmsp.fw.util;

import java.awt.Color;
import java.util.ArrayList;

public final class TypeUtil
{

	private static final String trueStrings[] =
	{ "true", "yes", "ok", "1", "t" };

	private static final String falseStrings[] =
	{ "false", "no", "cancel", "0", "f" };

	/**
	 * Name-to-color pairs that getColorValue searches last, after the comma and integer forms.
	 */
	private static final Object colors[][] =
	{
	{ "black", Color.black },
	{ "blue", Color.blue },
	{ "cyan", Color.cyan },
	{ "darkGray", Color.darkGray },
	{ "gray", Color.gray },
	{ "green", Color.green },
	{ "lightGray", Color.lightGray },
	{ "magenta", Color.magenta },
	{ "orange", Color.orange },
	{ "pink", Color.pink },
	{ "red", Color.red },
	{ "white", Color.white },
	{ "yellow", Color.yellow } };

	/**
	 * Boolean's string constructor yields true only for "true" in any case; every other string,
	 * including null, "yes" and "1", gives false.
	 */
	public static final Boolean toBoolean(String sValue)
	{
		boolean rbl = false;
		rbl = new Boolean(sValue).booleanValue();
		return new Boolean(rbl);
	}

	public static final boolean toboolean(String sValue)
	{
		return toBoolean(sValue).booleanValue();
	}

	/**
	 * Throws NumberFormatException for text that is not a decimal number in -128..127.
	 */
	public static final byte tobyte(String sValue)
	{
		return Byte.parseByte(sValue);
	}
	
	/**
	 * Big-endian: 0x01020304 becomes {1, 2, 3, 4}; the byte cast keeps only the low eight bits of
	 * each shifted value.
	 */
	public static byte[] toByteArray(int data)
	{
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (data >>> 24);
		bytes[1] = (byte) (data >>> 16);
		bytes[2] = (byte) (data >>> 8);
		bytes[3] = (byte) (data >>> 0);
		return bytes;
	}

	public static void toByteArray(int data, byte[] buf)
	{
		toByteArray(data,buf,0);
	}

	/**
	 * Needs buf.length >= offset + 4, otherwise ArrayIndexOutOfBoundsException is thrown after the
	 * bytes that fit were written.
	 */
	public static void toByteArray(int data, byte[] buf,int offset)
	{
		buf[offset + 0] = (byte) (data >>> 24);
		buf[offset + 1] = (byte) (data >>> 16);
		buf[offset + 2] = (byte) (data >>> 8);
		buf[offset + 3] = (byte) (data >>> 0);
	}
	
	public static void toByteArray(long data, byte[] buf,int offset)
	{
		buf[offset + 0] = (byte) (data >>> 56);
		buf[offset + 1] = (byte) (data >>> 48);
		buf[offset + 2] = (byte) (data >>> 40);
		buf[offset + 3] = (byte) (data >>> 32);
		buf[offset + 4] = (byte) (data >>> 24);
		buf[offset + 5] = (byte) (data >>> 16);
		buf[offset + 6] = (byte) (data >>> 8);
		buf[offset + 7] = (byte) (data >>> 0);
	}	

	public static void toByteArray(long data,byte[] buf)
	{
		toByteArray(data,buf,0);
	}
		
	public static byte[] toByteArray(long data)
	{
		byte[] buf = new byte[8];
		buf[0] = (byte) (data >>> 56);
		buf[1] = (byte) (data >>> 48);
		buf[2] = (byte) (data >>> 40);
		buf[3] = (byte) (data >>> 32);
		buf[4] = (byte) (data >>> 24);
		buf[5] = (byte) (data >>> 16);
		buf[6] = (byte) (data >>> 8);
		buf[7] = (byte) (data >>> 0);
		return buf;
	}	

	/**
	 * Masking with 0xFF stops sign extension, so the byte -1 contributes 255; {0, 0, 1, -1} gives
	 * 511.
	 */
	public static int toInt(byte[] bytes,int off)
	{
		return ((bytes[off + 0] & 0xFF) << 24)
			| (((bytes[off + 1] & 0xFF) << 16))
			| (((bytes[off + 2] & 0xFF) << 8))
			| (((bytes[off + 3] & 0xFF) << 0));
	}

	public static int toInt(byte[] bytes)
	{
		return toInt(bytes,0);
	}
	
	/**
	 * The long mask 0xFFL widens each byte before shifting; with an int mask a shift of 56 would
	 * be taken modulo 32.
	 */
	public static long toLong(byte[] buf,int off)
	{
		return ((buf[off + 0] & 0xFFL) << 56)
			| ((buf[off + 1] & 0xFFL) << 48)
			| ((buf[off + 2] & 0xFFL) << 40)
			| ((buf[off + 3] & 0xFFL) << 32)
			| ((buf[off + 4] & 0xFFL) << 24)
			| ((buf[off + 5] & 0xFFL) << 16)
			| ((buf[off + 6] & 0xFFL) << 8)
			| ((buf[off + 7] & 0xFFL) << 0);
	}
	
	public static long toLong(byte[] buff)
	{
		return toLong(buff,0);
	}

	public static final Byte toByte(String sValue)
	{
		return new Byte(sValue);
	}

	/**
	 * Only the first character is used; an empty string throws ArrayIndexOutOfBoundsException and
	 * null throws NullPointerException.
	 */
	public static final char tochar(String sValue)
	{
		return sValue.toCharArray()[0];
	}

	public static final Character toCharacter(String sValue)
	{
		return new Character(sValue.toCharArray()[0]);
	}

	public static final double todouble(String sValue)
	{
		return new Double(sValue).doubleValue();
	}

	public static final Double toDouble(String sValue)
	{
		return new Double(sValue);
	}

	public static final float tofloat(String sValue)
	{
		return new Float(sValue).floatValue();
	}

	public static final Float toFloat(String sValue)
	{
		return new Float(sValue);
	}

	public static final int toint(String sValue)
	{
		return Integer.parseInt(sValue);
	}

	public static final Integer toInteger(String sValue)
	{
		return new Integer(sValue);
	}

	public static final long tolong(String sValue)
	{
		return Long.parseLong(sValue);
	}

	public static final Long toLong(String sValue)
	{
		return new Long(sValue);
	}

	public static final Short toShort(String sValue)
	{
		return new Short(sValue);
	}

	public static final short toshort(String sValue)
	{
		return Short.parseShort(sValue);
	}

	/**
	 * Matching ignores case and uses the toString form, so Boolean.TRUE, "ON" and the integer 1
	 * all give true; text in neither list, such as "2", falls back to defaultValue.
	 */
	public static boolean getBooleanValue(Object v, boolean defaultValue)
	{
		if (v == null)
			return defaultValue;
		String obstr = String.valueOf(v);
		if ("true".equalsIgnoreCase(obstr)
				|| "on".equalsIgnoreCase(obstr)
				|| "1".equalsIgnoreCase(obstr)
				|| "yes".equalsIgnoreCase(obstr)
				|| "t".equalsIgnoreCase(obstr)
				|| "y".equalsIgnoreCase(obstr))
			return true;
		if ("false".equalsIgnoreCase(obstr)
				|| "off".equalsIgnoreCase(obstr)
				|| "0".equalsIgnoreCase(obstr)
				|| "no".equalsIgnoreCase(obstr)
				|| "n".equalsIgnoreCase(obstr)
				|| "f".equalsIgnoreCase(obstr))
			return false;
		return defaultValue;
	}

	public static boolean getBooleanValue(Object v)
	{
		return getBooleanValue(v, false);
	}

	/**
	 * Short.MIN_VALUE is the no-value marker, so a real -32768 cannot be told apart from a failed
	 * parse.
	 */
	public static short getShortValue(Object v)
	{
		return getShortValue(v, Short.MIN_VALUE);
	}

	/**
	 * A null v becomes the text "null", which fails to parse, so null also yields defaultValue;
	 * surrounding spaces fail as well.
	 */
	public static short getShortValue(Object v, short defaultValue)
	{
		try
		{
			return Short.parseShort(String.valueOf(v));
		} catch (Exception ex)
		{
		}
		return defaultValue;
	}

	public static int getIntegerValue(Object v, int defaultValue)
	{
		try
		{
			return Integer.parseInt(String.valueOf(v));
		} catch (Exception ex)
		{
		}
		return defaultValue;
	}

	public static int getIntegerValue(Object v)
	{
		return getIntegerValue(v, Integer.MIN_VALUE);
	}

	public static long getLongValue(Object v, long defaultValue)
	{
		try
		{
			return Long.parseLong(String.valueOf(v));
		} catch (Exception ex)
		{
		}
		return defaultValue;
	}

	public static long getLongValue(Object v)
	{
		return getLongValue(v, Long.MIN_VALUE);
	}

	/**
	 * Double.MIN_VALUE is the smallest positive double, so the marker is a tiny positive number.
	 */
	public static double getDoubleValue(Object v)
	{
		return getDoubleValue(v, Double.MIN_VALUE);
	}

	public static double getDoubleValue(Object v, double defaultValue)
	{
		try
		{
			return Double.parseDouble(String.valueOf(v));
		} catch (Exception ex)
		{
		}
		return defaultValue;
	}

	public static float getFloatValue(Object v)
	{
		return getFloatValue(v, Float.MIN_VALUE);
	}

	public static float getFloatValue(Object v, float defaultValue)
	{
		try
		{
			return Float.parseFloat(String.valueOf(v));
		} catch (Exception ex)
		{
		}
		return defaultValue;
	}

	public static String getStringValue(Object v, String defaultValue)
	{
		if (v == null)
			return defaultValue;
		return String.valueOf(v);
	}

	public static String getStringValue(Object v)
	{
		return getStringValue(v, "");
	}

	public static String getStringValue(int v)
	{
		return getStringValue(String.valueOf(v), "");
	}
	
	/**
	 * Tries, in order: a Color instance as is, null to defaultValue, a comma list of exactly three
	 * parts as red, green and blue, a single integer, then a case-insensitive color name.
	 */
	public static Color getColorValue(Object v, Color defaultValue)
	{
		if (v instanceof Color)
			return (Color) v;
		String vstr = (String) getStringValue(v, null);
		if (vstr == null)
			return defaultValue;
		if (vstr.indexOf(",") != -1)
		{
			ArrayList tmp = StringUtil.split(vstr, ",");
			if (tmp.size() != 3)
				return defaultValue;
			// A non-numeric part, or a component outside 0..255 that makes the Color constructor
			// throw IllegalArgumentException, ends in defaultValue.
			try
			{
				return new Color(
					Integer.parseInt(String.valueOf(tmp.get(0))),
					Integer.parseInt(String.valueOf(tmp.get(1))),
					Integer.parseInt(String.valueOf(tmp.get(2))));
			} catch (Exception ex)
			{
			}
			return defaultValue;
		}
		try
		{
			// Red sits in bits 16-23, green in 8-15 and blue in 0-7, so "16711680" (0xFF0000) is
			// red; a numeric string never reaches the name table.
			return new Color(Integer.parseInt(vstr));
		} catch (Exception ex)
		{
		}
		for (int i = 0; i < colors.length; i++)
			if (vstr.equalsIgnoreCase(String.valueOf(colors[i][0])))
				return (Color) colors[i][1];
		return defaultValue;
	}
}
