/*
 * Accepts readable, non-hidden directories, so browsing can descend, and files whose extension is
 * one of eight audio formats.
 */
package com.evbenix.wmsp.fw.codec;

import com.evbenix.wmsp.fw.codec.generic.Utils;

import java.io.File;
import java.io.FileFilter;

public class AudioFileFilter implements FileFilter {
	public AudioFileFilter() {
		// default Constructor
	}

	public boolean accept(File f) {
		// Hidden or unreadable entries, directories included, are rejected first.
		if (f.isHidden() || !f.canRead())
			return false;

		if (f.isDirectory())
			return true;

		String ext = Utils.getExtension(f);

		return (ext.equals("mp3") || ext.equals("flac") || ext.equals("ogg") || ext.equals("mpc")
				|| ext.equals("mp+") || ext.equals("ape") || ext.equals("wav") || ext.equals("wma"))
				? true
				: false;

	}

}
