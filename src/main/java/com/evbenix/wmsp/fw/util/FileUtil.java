package com.evbenix.wmsp.fw.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers of the framework.
 */
public class FileUtil {

	/** Deletes the file; a file that is not there is no error. */
	public static void delete(String path) throws IOException {
		delete(path, false);
	}

	/** Deletes the file; with throwIfFails a file that stays is an IOException. */
	public static void delete(String path, boolean throwIfFails) throws IOException {
		File file = new File(path);
		// Without throwIfFails, a delete that fails is silent.
		if (file.exists() && !file.delete() && throwIfFails) {
			throw new IOException("Can not delete " + path);
		}
	}

	/** Copies src to dest, making dest's folders and replacing an existing dest. */
	public static void copyTo(String src, String dest) throws IOException {
		File to = new File(dest);
		// A bare file name has no parent folder to create.
		if (to.getParentFile() != null) to.getParentFile().mkdirs();
		// A missing src throws NoSuchFileException.
		Files.copy(new File(src).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** The part after the last dot of the file name, "" when there is none. */
	public static String getFileExtension(String fileName) {
		String name = new File(fileName).getName();
		int idx = name.lastIndexOf('.');
		// Keeps the case, unlike codec.generic.Utils. Only the last path element counts:
		// "dir.v2/readme" gives "".
		return idx < 0 ? "" : name.substring(idx + 1);
	}

	public static byte[] readFileBytes(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}
}
