/*
 * Scratch helpers that print string and time conversions to standard output; main prints a file
 * name without its extension, so file.xml gives file.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.action;

public class TestTest {
	/**
	 * Types 1 and 2 take the first 14 characters. Type 3 takes the text between the first and
	 * second underscores, so a_12345_b.xml gives 12345. Other types, names too short for the cut,
	 * and names with too few underscores all yield null.
	 */
	private String getUPC(String fileName, int fileType) {
		String upc = null;
		try {
			if (fileType == 1) {
				upc = fileName.substring(0, 14);
			} else if (fileType == 2) {
				upc = fileName.substring(0, 14);
			} else if (fileType == 3) {
				int startIdx = fileName.indexOf("_");
				System.out.println("startIdx : " + startIdx);
				String tmpName = fileName.substring(startIdx + 1);
				System.out.println("tmpName : " + tmpName);
				upc = tmpName.substring(0, tmpName.indexOf("_"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.out.println(upc);
		
		return upc;
	}

	/**
	 * Formats a fixed millisecond count as zero-padded HH:MM:SS: 232000 ms is 0 h, 3 min and 52 s,
	 * printed as 00:03:52.
	 */
	public void toDate() {
		String playTime = null;
		long lData = Long.parseLong("232000");
		long hourMillis = 3600000;
		long minMillis = 60000;
		long secMillis = 1000;	
				
		long hours = lData / hourMillis;
		
		if (hours < 10) {
			playTime = '0' + String.valueOf(hours);
		} else {
			playTime = String.valueOf(hours);
		}
		
		lData %= hourMillis ;
		long mins = lData / minMillis;
		
		if (mins < 10) {
			playTime += (":0" + String.valueOf(mins));
		} else {
			playTime += (":" + String.valueOf(mins));
		}
		
		lData %= minMillis;
		long secs = lData / secMillis;
		
		if (secs < 10) {
			playTime += (":0" + String.valueOf(secs));
		} else {
			playTime += (":" + String.valueOf(secs));
		}
		
		System.out.println(playTime);
	}
	

	public static void main(String[] args) {
		TestTest tt = new TestTest();
		String tmp = "file.xml";
		System.out.println(tmp.substring(0, tmp.lastIndexOf(".")));
	}

}
