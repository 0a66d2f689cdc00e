/*
 * Static helpers for a standalone process: opening a JDBC connection after loading the driver
 * class, reading and writing Properties files, and finding a file under the classpath entries. A
 * lock flag is kept as a "true"/"false" property. isLock reads the flag from the in-memory
 * Properties, and lockProcess sets it and writes the whole set back to the file.
 */
package com.lanrenia.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class ToolKit {
	protected ToolKit() {}

	public static Connection getConnection(String jdbcDriver, String connUrl, String userId, String password) throws SQLException, ClassNotFoundException {
		// Loading the driver class by name lets older drivers register themselves with
		// DriverManager before the connection is requested.
		Class.forName(jdbcDriver);

		Connection conn = DriverManager.getConnection(connUrl, userId, password);

		return conn;
	}

	public static Properties loadProperties(String configPath) throws IOException {
		System.out.println("loading file " + configPath);

		Properties props = new Properties();
		FileInputStream in = null;

		in = new FileInputStream(configPath);
		props.load(in);
		in.close();

		return props;
	}
	
	public static void storeProperties(String configPath, Properties props, String message) throws IOException {
		// property update
		FileOutputStream out = new FileOutputStream(configPath);
		// Properties.store rewrites the whole file from the in-memory set, putting the message in
		// a header comment line.
		props.store(out, "---Last updated by " + message + "---");
		out.close();
	}

	public static String findFile(String configFileName) {
		String classPath = System.getProperty("java.class.path");
		String pathSeparator = System.getProperty("path.separator");
		String[] dirs = classPath.split(pathSeparator);

		// Checks entries in classpath order and returns the first path that exists. A jar entry
		// never matches, because its path plus a name is not a real file.
		for (String dir : dirs) {
			String configPath = dir + "/" + configFileName;
			File file = new File(configPath);

			if (file.exists())
				return configPath;
		}

		return null;
	}
	
	/**
	 * 프로세스에서 사용되는 프로퍼티로부터 프로세스 중지 플래그를 가져온다.
	 * @param lockKey
	 * @param iniProperties
	 * @return
	 */
	public static boolean isLock(String lockKey, Properties iniProperties) {
		boolean rlst = false;
		// Only a value equal to "true", ignoring case, counts as locked; a missing key or any
		// other value means not locked.
		String lock = iniProperties.getProperty(lockKey);

		if (lock != null && lock.equalsIgnoreCase("true")) {	// 프로세스 중지
			rlst = true;
		} else {	// 프로세스 진행
			rlst = false;
		}

		return rlst;
	}
	
	/**
	 * 프로세스에서 사용되는 프로퍼티에 프로세스 중지 플래그를 설정한다.
	 * @param lockKey
	 * @param lock
	 * @param iniProperties
	 * @param iniPropsPath
	 * @param message
	 */
	public static void lockProcess(String lockKey, boolean lock, Properties iniProperties, String iniPropsPath, String message) {
		// The flag is changed in memory before saving. If the write fails, the error is only
		// printed and the in-memory value stays changed.
		iniProperties.setProperty(lockKey, Boolean.toString(lock));

		try {
			storeProperties(iniPropsPath, iniProperties, message);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
