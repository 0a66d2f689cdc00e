/*
 * Keeps the auto-processing batch's tasks in step with an XML file of process definitions. init
 * finds the file, registers the tasks flagged Y, schedules this manager's run and starts a
 * controller on the configured port. Each run reloads the file only when its modification time has
 * changed, then registers, refreshes or discards tasks by comparing them with those already
 * registered. loadTaskData builds one AutoProcessingTaskData per process element and uses
 * getFirstTime for the start time. The file handle and its time stamp are static, so every
 * instance shares them.
 */
package com.evbenix.wmsp.pmws.batch.manager;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.batch.BatchLog;
import com.evbenix.wmsp.pmws.batch.data.AutoProcessingTaskData;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AutoProcessingBatchManager extends BatchManager {

	/** Batch在System中定義的Task名稱 */
	private static String batchName = "AUTO.PROCESSING";
	/** Task處理的Class */
	private static String taskClassName = "com.evbenix.wmsp.pmws.batch.task.AutoProcessingTask";
	/** 預設執行頻率：一個小時 */
	private static long dfltPeriod = 1 * 60 * 60 * 1000;

	/** Batch系統設定名稱 */
	private static String confName = "pmws_conf";
	/** 定義Task所使用的設定檔 */
	private static File _autoProcessingConfigXML = null;
	/** 上次及取得設定檔的修改時間，當修改時間不同則進行重新載入 */
	private static long _lastModified = 0;

	public AutoProcessingBatchManager() {
		super(batchName);
	}

	protected void init() {

		// 取得設定
		Config batchConf = SysToolKit.getConfig(confName);
		if (batchConf != null) {
			// ---- 設定XML 檔名 ----//
			String configFileStr = batchConf.get("BATCH.MANAGER.AUTO.PROCESSING.CONFIG.XML");
			// If the file cannot be found, the handle stays null and every later load returns an
			// empty map.
			_autoProcessingConfigXML = detectFile(configFileStr);

			// ---- 載入已定義Task ----//
			HashMap map = loadTaskData(true);
			// Only tasks flagged Y are registered at start, while runs load every definition, so a
			// task whose flag was turned off can be discarded.
			super.registerTask(map);

			// 註冊完成之後，排程條件
			scheduler.schedule(this, 200, 500);

			// 啟動一隻 BatchManagerController來等待請求
			int port = 10003;
			String portStr = batchConf.get("BATCH.MANAGER.AUTO.PROCESSING.CONTROLLER.PORT");
			try {
				// A null or non-numeric setting makes parseInt throw, which keeps port 10003.
				port = Integer.parseInt(portStr);
			} catch (Exception ex) {

			}
			BatchManagerController controller = new BatchManagerController(this, batchName, port);
			controller.start();

		}

	}

	public void run() {

		// 載入外部設定檔案，檢查有沒有變更。
		HashMap map = loadTaskData(false);

		// When the file is unchanged the map is empty and nothing happens. Registered tasks that
		// are missing from the reloaded file are not visited, so they stay registered.
		if (map != null) {
			Iterator iterator = map.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();

				// 有無在Task內，沒有的話進行新增；如果有的話進行比較，不相同則覆蓋Task內的資料。
				AutoProcessingTaskData preTaskData = (AutoProcessingTaskData) super.getTaskData(key);
				AutoProcessingTaskData taskData = (AutoProcessingTaskData) map.get(key);

				/**
				 * 狀況： 1. Task不存在 2. Task已存在
				 */
				if (preTaskData == null) {
					if ("Y".equalsIgnoreCase(taskData.getAutoFlg())) {
						super.registerTask(taskData);
					}
				} else if (!preTaskData.equals(taskData)) {
					/**
					 * 狀況 : 外部設定檐案與原來已註冊的結構不相同
					 * 
					 * 條件 : 1. AutoFlg 不是Y的註冊之定義，其持續存在則一律清掉註冊 2. AutoFlg 是Y的註冊之定義，不管原來存不存在就做更新
					 */
					if (!"Y".equalsIgnoreCase(taskData.getAutoFlg())) {
						// A changed definition that is not flagged Y unregisters the old task; a
						// flagged one replaces it.
						super.discardTask(preTaskData);
					} else {
						super.refreshTask(taskData);
					}
				}
			}
		}

	}

	/**
	 * 偵測指定的檔，按照指定的字串 含路徑，相對或是絕對會進行嘗試。
	 * 
	 * @param configFileStr
	 *            : 設定檔的路徑或檔名
	 * @return 可讀取的設定檔，找不到時為 null
	 */
	private File detectFile(String configFileStr) {
		File configFile = null;

		if (configFileStr != null) {
			configFile = new File(configFileStr);

			// A setting that already names a readable file, absolute or relative to the working
			// directory, is used as it is.
			if (configFile.exists() && configFile.isFile() && configFile.canRead()) {
				// 嘗試，以指定的路徑是絕對位置
				return configFile;

			} else {
				/**
				 * 假設 .classpath 為 ,./,/wtc/wtc-ext.jar ,/ser/pmws_web/, 則進行尋找 step:
				 * 1. 取得classpath 路徑 2. 如果classpath 不是 .zip 或是 .jar 結尾則嘗試在該路徑下後，是否有指定的檔。
				 */
				String ps = System.getProperty("path.separator");
				String fs = System.getProperty("file.separator");
				String[] classpath = System.getProperty("java.class.path").split(ps);

				for (int i = 0; i < classpath.length; i++) {
					// A jar or zip entry is replaced by the directory that holds it, and one with
					// no separator, like a bare x.jar, is skipped. With entries lib/x.jar and
					// conf, auto.xml tries lib/auto.xml and then conf/auto.xml, and the first
					// readable one wins.
					if (classpath[i].endsWith(".zip") || classpath[i].endsWith(".jar")) {
						int pos = classpath[i].lastIndexOf(fs);
						if (pos == -1) {
							continue;
						}
						configFile = new File(classpath[i].substring(0, pos));
					} else {
						configFile = new File(classpath[i]);
					}

					if (configFile.isDirectory()) {
						String path = configFile.getAbsolutePath();
						path = (path.endsWith(fs) ? path : path + fs);

						configFile = new File(path, configFileStr);
						if (configFile.isFile() && configFile.canRead()) {
							BatchLog.log(configFile + "");
							return configFile;
						}
					}
				}
			}

		}

		return null;
	}

	/**
	 * 來源不同的設定檔，則需要刷新其資料結構內容
	 * 
	 * @param autoOnly
	 *            : 是否只更新己定義為 auto-mode 的資料
	 * @return 以Task名稱為鍵值的Task資料，設定檔未變更時為空
	 */
	private HashMap loadTaskData(boolean autoOnly) {
		HashMap map = new HashMap();
		if (_autoProcessingConfigXML == null || _lastModified == _autoProcessingConfigXML.lastModified()) {
			return map;
		} else {
			BatchLog.log("Load the configuration of auto-processing...");
		}

		try {
			// The stamp is stored before parsing, so a file that fails to parse is not retried
			// until it changes again.
			_lastModified = _autoProcessingConfigXML.lastModified();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Any exception below stops the load, such as a period or delay without a format
			// attribute or an unknown class name. Tasks already in the map are still returned.
			Document doc = (Document) builder.parse(_autoProcessingConfigXML);
			Element root = doc.getDocumentElement();

			NodeList nodeList = root.getElementsByTagName("process");

			if (nodeList != null && nodeList.getLength() > 0) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element child = (Element) nodeList.item(i);
					NodeList children = child.getChildNodes();

					AutoProcessingTaskData taskData = new AutoProcessingTaskData();
					if (children != null && children.getLength() > 0) {
						for (int j = 0; j < children.getLength(); j++) {
							// Only direct children are read, matched by name ignoring case, and
							// whitespace text nodes and unknown names match nothing. A value is
							// the child's first node when that is text, and null otherwise.
							Node attrNode = children.item(j);
							String name = attrNode.getNodeName();
							String value = null;
							if (attrNode.hasChildNodes() && attrNode.getFirstChild().getNodeType() == Node.TEXT_NODE) {
								value = attrNode.getFirstChild().getNodeValue();
							}

							if ("name".equalsIgnoreCase(name)) {
								taskData.setName(value);
							} else if ("period".equalsIgnoreCase(name)) {
								String format = attrNode.getAttributes().getNamedItem("format").getNodeValue();
								// A missing or non-numeric number stays 0. The format scales it: 2
								// with hr gives 2×60×60×1000 = 7,200,000 ms, 5 with mi gives
								// 300,000 and 30 with snd gives 30,000, while any other format
								// keeps milliseconds.
								long period = 0;
								try {
									if (value != null) {
										period = Long.parseLong(value);
									}

								} catch (Exception ex) {

								}
								// 將hour、minute 與 second 轉成 millisecond
								if ("hr".equals(format)) {
									period = period * 60 * 60 * 1000;
								} else if ("mi".equals(format)) {
									period = period * 60 * 1000;
								} else if ("snd".equals(format)) {
									period = period * 1000;
								}

								taskData.setPeriod(period);
							} else if ("delay".equalsIgnoreCase(name)) {
								// <delay format="mi">60</delay><!-- hr/mi/df -->
								// (hr : 指定時間(時[:分]),
								// mi : 指定分鐘,
								// df : 指定時間, 指定格式yyyyMMddHHmmss (例如 20060131193000) ),
								// 其他 : 多少毫秒後.
								String format = attrNode.getAttributes().getNamedItem("format").getNodeValue();
								long delay = getFirstTime(format, value);

								Date startDt = null;
								// df, hr and mi give an absolute epoch time, and any other format
								// gives an offset that is added to now.
								if ("df".equalsIgnoreCase(format) || "hr".equalsIgnoreCase(format)
										|| "mi".equalsIgnoreCase(format)) {
									startDt = new Date(delay);
								} else {
									startDt = new Date(System.currentTimeMillis() + delay);
								}
								taskData.setFirstTime(startDt);
							} else if ("extcd".equalsIgnoreCase(name)) {
								taskData.setExtCd(value);
							} else if ("execlass".equalsIgnoreCase(name)) {
								taskData.setExeClass(value);
							} else if ("exemethod".equalsIgnoreCase(name)) {
								taskData.setExeMethod(value);
							} else if ("statuscd".equalsIgnoreCase(name)) {
								taskData.setStatusCd(value);
							} else if ("reftablenm".equalsIgnoreCase(name)) {
								taskData.setRefTableNm(value);
							} else if ("refkeycolumn".equalsIgnoreCase(name)) {
								taskData.setRefKeyColumn(value);
							} else if ("refstatuscolumn".equalsIgnoreCase(name)) {
								taskData.setRefStatusColumn(value);
							} else if ("refstatuscd".equalsIgnoreCase(name)) {
								taskData.setRefStatusCd(value);
							} else if ("autoflag".equalsIgnoreCase(name)) {
								taskData.setAutoFlg(value == null ? "N" : value);
							} else if ("maxsize".equalsIgnoreCase(name)) {
								taskData.setMaxSize(value);
							} else if ("constructorargsclass".equalsIgnoreCase(name)) {
								//<tag>java.lang.String,java.lang.Long</tag>
								if (value != null) {
									String[] argsStr = value.trim().split("[\\s,]+");
									if (argsStr != null) {
										Class[] argsClass = new Class[argsStr.length];
										for (int k = 0; k < argsStr.length; k++) {
											argsClass[k] = Class.forName(argsStr[k]);
										}
										taskData.setConstructorArgsClass(argsClass);
									}
								}
							}
						}

						// These compared fields are fixed for every definition, so they never
						// differ between loads.
						taskData.setTaskClass(taskClassName);
						taskData.setRunningOn("S");
						taskData.setKeyNo(0);

						// The map is keyed by name, so a later process with the same name replaces
						// an earlier one. A process with no child nodes is never added.
						if (autoOnly) {
							if ("Y".equalsIgnoreCase(taskData.getAutoFlg())) {
								map.put(taskData.getName(), taskData);
							}
						} else {
							map.put(taskData.getName(), taskData);
						}
					}

				}

				return map;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return map;
	}

	public long getFirstTime(String format, String value) {
		long rslt = 0;
		/*
		 * <delay format="mi">60</delay><!-- hr/mi/df --> (hr : 指定時間(時[:分]),
		 * mi : 指定分鐘, df : 指定時間, 指定格式yyyyMMddHHmmss (例如 20060131193000) ).
		 */
		if ("df".equalsIgnoreCase(format)) {
			Date date = new Date();
			if (value != null) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
					// parse with a ParsePosition returns null on bad text instead of throwing,
					// which leaves 0; a null value keeps the current time.
					date = sdf.parse(value, new ParsePosition(0));
				} catch (Exception ex) {

				}
			}

			if (date != null) {
				rslt = date.getTime();
			}
		} else if ("hr".equalsIgnoreCase(format)) {
			// 指定的小時尚未到，則設定今天的指定時間執行；
			// 指定的小時已到或已過，則設定下一個小時的指定分鐘執行。
			if (value != null) {
				int hour = 0;
				int minute = 0;
				// The parts may be joined by -, comma, _, : or ., as in 7:30. The minute is used
				// only when there are exactly two parts, and a part that cannot be parsed becomes
				// 0.
				String[] hrmi = value.split("[-,_:.]");
				if (hrmi != null) {
					String hr = (hrmi[0] != null) ? hrmi[0] : "0";
					String mi = "0";
					if (hrmi.length == 2) {
						mi = hrmi[1];
					}

					try {
						hour = Integer.parseInt(hr);
					} catch (Exception ex) {
						// Nothing to do
					}
					try {
						minute = Integer.parseInt(mi);
					} catch (Exception ex) {
						// Nothing to do
					}
				}

				GregorianCalendar cal = new GregorianCalendar();
				int yy = cal.get(GregorianCalendar.YEAR);
				int mm = cal.get(GregorianCalendar.MONTH);
				int dd = cal.get(GregorianCalendar.DAY_OF_MONTH);
				int hh = cal.get(GregorianCalendar.HOUR_OF_DAY);

				// An hour that is not later than the current one moves to the following hour at
				// the given minute. At 14:20, 9:15 gives 15:15 and 14:50 gives 15:50, while 18:05
				// gives 18:05 the same day.
				if (hour <= hh) {
					cal = new GregorianCalendar(yy, mm, dd, hh, minute, 0);
					cal.add(GregorianCalendar.HOUR_OF_DAY, 1);
				} else {
					cal = new GregorianCalendar(yy, mm, dd, hour, minute, 0);
				}

				rslt = cal.getTime().getTime();
			}
		} else if ("mi".equalsIgnoreCase(format)) {
			// 指定的分鐘尚未到，則於本小時的該分鐘執行；否則於下一個小時的該分鐘執行。
			int minute = 0;
			try {
				// A null or non-numeric value gives minute 0, which is never after the current
				// minute, so the start is the next full hour; at 14:20, 45 gives 14:45 and 20
				// gives 15:20.
				minute = Integer.parseInt(value);
			} catch (Exception ex) {
				// Nothing to do
			}

			GregorianCalendar cal = new GregorianCalendar();
			int yy = cal.get(GregorianCalendar.YEAR);
			int mm = cal.get(GregorianCalendar.MONTH);
			int dd = cal.get(GregorianCalendar.DAY_OF_MONTH);
			int hh = cal.get(GregorianCalendar.HOUR_OF_DAY);
			int mi = cal.get(GregorianCalendar.MINUTE);

			cal = new GregorianCalendar(yy, mm, dd, hh, minute, 0);
			if (minute <= mi) {
				cal.add(GregorianCalendar.HOUR_OF_DAY, 1);
			}
			rslt = cal.getTime().getTime();
		} else {
			// 其他直接以毫秒計算
			try {
				if (value != null) {
					// Null or non-numeric input gives 0, which loadTaskData turns into a start
					// time of now.
					rslt = Long.parseLong(value);
				}
			} catch (Exception ex) {

			}
		}

		return rslt;
	}

	public static void main(String args[]) {
		AutoProcessingBatchManager ins = new AutoProcessingBatchManager();
	}

}
