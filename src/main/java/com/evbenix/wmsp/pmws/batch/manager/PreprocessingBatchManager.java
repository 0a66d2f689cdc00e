/*
 * Registers a set of preprocessing tasks read from an XML file named in pmws_conf. init resolves
 * the file through detectFile, parses it with loadTaskData into a map of AutoProcessingTaskData
 * keyed by each process name, registers that map, schedules this manager every 500 ms and starts a
 * controller. loadTaskData reads each process element's name, period, delay, extcd, execlass and
 * exemethod children, turning delay into a start time with getFirstTime. The XML file and its
 * last-modified time are static, so every instance shares them and they persist between loads.
 */
package com.evbenix.wmsp.pmws.batch.manager;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.batch.BatchLog;
import com.evbenix.wmsp.pmws.batch.data.AutoProcessingTaskData;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CM 전처리 Batch Manager. 설정 XML에 정의된 process 목록을 task로 등록한다.
 */

public class PreprocessingBatchManager extends BatchManager {

	// Batch Task Name
	private static String batchName = "CM_PP.BATCH";
	
	/** Batch Task 클래스 */
	private static String taskClassName = "com.evbenix.wmsp.pmws.batch.task.PreprocessingTask";

	/** 설정파일 */
	private static String confName  = "pmws_conf";

	/** 배치 환경설정 파일 */
	private static File _autoProcessingConfigXML = null;

	/** 환경설정 파일의 마지막 변경 시간 */
	private static long _lastModified   = 0;

	public PreprocessingBatchManager() {
		super(batchName);
	}

	@Override
	protected void init() {
		//  1.환경설정 파일의 위치를 읽는다.
		// pmws_conf
		//		[BATCH.MANAGER.PP]
		//		PROCESSING.CONFIG.XML
		Config batchConf = SysToolKit.getConfig(confName);
		// Without pmws_conf, nothing is registered or scheduled and no controller is started.
		if (batchConf != null) {
			String configFileStr = batchConf
					.get("BATCH.MANAGER.PP.PROCESSING.CONFIG.XML");
			// A null or unfound path leaves the file null, and loadTaskData then returns an empty
			// map.
			_autoProcessingConfigXML = detectFile(configFileStr);
			
			// Load task data from the auto-processing config XML
			//--------------------------------------------------------
			HashMap map = loadTaskData();
			//--------------------------------------------------------
			super.registerTask(map);
			// The first tick comes after 200 ms and then one every 500 ms; run has no body, so
			// these ticks do nothing in this class.
			scheduler.schedule(this,  (long)200L, 500L);

			// Controller Port
			//--------------------------------------------------------
			int port = 10010;
			String portStr = batchConf
					.get("BATCH.MANAGER.PP.CONTROLLER.PORT");
			try {
				port = Integer.parseInt(portStr);
			} catch (Exception e) {
			}
			BatchManagerController controller = new BatchManagerController(this, batchName, port);
			controller.start();
		}
	}

	@Override
	public void run() {

	}

	/**
	 * 설정 파일 경로로 바로 읽을 수 없으면 classpath의 각 디렉터리
	 * (jar/zip 항목은 그 상위 디렉터리)에서 설정 파일을 찾는다.
	 *
	 * @param configFileStr 설정 파일 경로
	 * @return 읽을 수 있는 설정 파일, 찾지 못하면 null
	 */
	private File detectFile(String configFileStr) {
		// For example, on a system whose path separator is ":", the classpath "lib/app.jar:conf"
		// with "pp.xml" checks lib/pp.xml, then conf/pp.xml, and returns the first readable file.
		File configFile = null;
		
		if (configFileStr != null) {
			
			// 설정된 경로로 파일을 읽는다.
			//--------------------------------------------------------
			configFile = new File(configFileStr);
			
			// 읽을 수 있는 파일이면 그대로 리턴한다.
			//--------------------------------------------------------
			if (configFile.exists() && configFile.isFile()
						&& configFile.canRead()) {
				return configFile;
			}
			
		    // 그렇지 않으면 classpath를 읽어서 설정파일을 확인한다.
			//--------------------------------------------------------
			String ps = System
					.getProperty("path.separator");
			String fs = System
					.getProperty("file.separator");

			// classpath에서 읽어 들임
			//--------------------------------------------------------
            String[] classpath = System.getProperty("java.class.path").split(ps);
            for(int i=0; i<classpath.length; i++) {
				if(classpath[i].endsWith(".zip") || classpath[i].endsWith(".jar"))
				{
					// jar/zip 파일의 상위 경로
					int pos = classpath[i].lastIndexOf(fs);
					// A jar or zip entry with no file separator has no parent directory to search
					// and is skipped.
					if(pos == -1) continue;
					configFile = new File(classpath[i].substring(0, pos));
				} else {
					configFile = new File(classpath[i]);
				}
				if (configFile.isDirectory()) {
					String path = configFile.getAbsolutePath();
					if (!path.endsWith(fs)) path = new StringBuilder(path).append(fs).toString();
					configFile = new File(path, configFileStr);
					if (configFile.isFile() && configFile.canRead()) {
						BatchLog.log(configFile+"");
						return configFile;
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}

	private HashMap loadTaskData(){
		AutoProcessingTaskData taskData = null;
		HashMap map = new HashMap();

		// Returns an empty map when no file was found or the file's timestamp equals the one from
		// the last load, so an unchanged file is parsed only once.
		if(_autoProcessingConfigXML == null || _lastModified == _autoProcessingConfigXML.lastModified()) {
			return map;
		}

		BatchLog.log("Load the configuration of auto-processing...");
		try {
			// Recorded before parsing, so a file that fails to parse is not retried until its
			// timestamp changes.
			_lastModified = _autoProcessingConfigXML.lastModified();

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 외부 엔티티를 읽지 않는다.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// With the two features above, external general and parameter entities are not loaded,
			// and entity references are kept as nodes rather than expanded.
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(_autoProcessingConfigXML);

			Element root = doc.getDocumentElement();
			// Collects every process element at any depth under the root, in document order.
			NodeList nodeList = root.getElementsByTagName("process");

			if(nodeList != null && nodeList.getLength() > 0) {
				for (int i = 0; i < nodeList.getLength(); i ++) {
					Element child = (Element)nodeList.item(i);

					NodeList children = child.getChildNodes();

					taskData = new AutoProcessingTaskData();

					if(children != null &&  children.getLength() > 0) {

						for (int j = 0; j < children.getLength(); j ++) {
							Node attrNode = children.item(j);

							String name = attrNode.getNodeName();
							String value = null;
							// Only a text first child counts as a value, so an empty element
							// yields null. Other names, including the "#text" of whitespace
							// between elements, match no branch below and are ignored.
							if(attrNode.hasChildNodes() && attrNode.getFirstChild().getNodeType() == Node.TEXT_NODE) {
								value = attrNode.getFirstChild().getNodeValue();
							}

							if("name".equalsIgnoreCase(name)) {
								taskData.setName(value);
							} else if("period".equalsIgnoreCase(name)) {
								// A period or delay element without a format attribute makes
								// getNamedItem return null and this call throw. The outer catch
								// then ends the whole load, keeping only the processes already
								// put.
								String format = attrNode.getAttributes().getNamedItem("format").getNodeValue();

							    long period = 0;

								// Period Parse
								//----------------------------------------------------------
								try {
									if(value != null) {
										period = Long.parseLong(value);
									}
								} catch (Exception e) {
								}

								// The format match is case-sensitive here: "hr", "mi" and "snd"
								// convert, e.g. 5 with "mi" gives 300,000 ms. Any other format,
								// including "HR", keeps the value as milliseconds, and a missing
								// or bad value gives 0.
								if("hr".equals(format)) {
									period *= 1000 * 60 * 60;
								} else if("mi".equals(format)) {
									// 밀리 세컨드로 바꾼다
									period *= 1000 * 60;
								} else if("snd".equals(format)) {
									// 밀리 세컨드로 바꾼다
									period *= 1000;
								}

								taskData.setPeriod(period); //Long Type
							} else if("delay".equalsIgnoreCase(name)) {
								// Format 확인
								String format = attrNode.getAttributes().getNamedItem("format").getNodeValue();

								// df, hr and mi return an absolute epoch time that is used as is.
								// Any other format returns a millisecond delay that is added to
								// now, e.g. "3000" gives three seconds from now.
								long delay = getFirstTime(format,value);

								Date startDt = null;
								if("df".equalsIgnoreCase(format)){
									startDt = new Date(delay);
								} else if("hr".equalsIgnoreCase(format)) {
									startDt = new Date(delay);
								} else if("mi".equalsIgnoreCase(format)) {
									startDt = new Date(delay);
								} else {
									startDt = new Date(System.currentTimeMillis()+delay);
								}

								taskData.setFirstTime(startDt);
							} else if("extcd".equalsIgnoreCase(name)) {
								taskData.setExtCd(value);
							} else if("execlass".equalsIgnoreCase(name)) {
								taskData.setExeClass(value);
							} else if("exemethod".equalsIgnoreCase(name)) {
								taskData.setExeMethod(value);
							}
						}

						// Only a process element with child nodes reaches here and is put. A
						// missing name element puts it under a null key, and a repeated name
						// replaces the earlier entry.
						taskData.setTaskClass(taskClassName);
						taskData.setRunningOn("S");
						taskData.setKeyNo(0);
						map.put(taskData.getName(),taskData);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * format에 따라 첫 실행 시각(ms) 또는 지연 시간(ms)을 구한다.
	 * @return 첫 실행 시각 또는 지연 시간
	 */
	public long getFirstTime(String format, String value){
		long rslt = 0;

		// First Time
		if("df".equalsIgnoreCase(format)){
			// With no value the current time is returned; a value that fails to parse becomes null
			// and leaves the result at 0, the epoch.
			Date date = new Date();

			// 날짜 파싱 처리
			if(value != null) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
					date = sdf.parse(value, new ParsePosition(0));
				} catch (Exception e) {
				}
			}

			if(date != null) {
				rslt = date.getTime();
			}
		}
		// 지정된 시간에 발생하는 경우
		else if("hr".equalsIgnoreCase(format)) {
			if(value != null) {
				int hour=0;
				int minute=0;

				// For example, "9.45" gives hour 9, minute 45; a value with more than two parts
				// keeps minute 0.
				String hourMinute[] = value.split("[-,_:.]");
				if(hourMinute != null) {
		 			String hourStr = "0";
					if(hourMinute[0] != null) {
						hourStr = hourMinute[0];
					}

					String minuteStr = "0";
					if(hourMinute.length == 2) {
						minuteStr =  hourMinute[1];
					}

					try {
						hour = Integer.parseInt(hourStr);
					} catch (Exception e) {
					}

					try {
						minute = Integer.parseInt(minuteStr);
					} catch (Exception e) {
					}
				}

				GregorianCalendar cal = new GregorianCalendar();
				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH);
				int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
				int currentHour = cal.get(Calendar.HOUR_OF_DAY);

				// 지정 시간이 현재 시간 이전이면 다음 시간으로 설정
				//------------------------------------------------------
				if(hour <= currentHour) {
					// A past or current hour yields the current hour plus one at the given minute,
					// e.g. at 15:10 "14:30" gives 16:30 today. A later hour is used today as
					// given.
					cal = new GregorianCalendar(year, month, dayOfMonth, currentHour, minute, 0);
					cal.add(Calendar.HOUR_OF_DAY, 1);
				} else {
					cal = new GregorianCalendar(year, month, dayOfMonth, hour, minute, 0);
				}

				rslt = cal.getTime().getTime();
			}
		//  매시간 주기로 발생하는 경우(시간 변동 없음)
		}else if("mi".equalsIgnoreCase(format)) {
			int minute=0;

			try {
				minute = Integer.parseInt(value);
			} catch (Exception e) {
			}

			GregorianCalendar cal = new GregorianCalendar();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
			int currentHour = cal.get(Calendar.HOUR_OF_DAY);
			int currentMinute = cal.get(Calendar.MINUTE);

			// 현재 시간의 지정된 분으로 설정한다.
			cal = new GregorianCalendar(year, month, dayOfMonth, currentHour, minute, 0);

			// 분도 현재 시간보다 이전이면 시간 1증가
			if( minute <= currentMinute) {
				// For example, at 10:20 "15" gives 11:15 and "40" gives 10:40; a null or bad value
				// parses as 0, giving the next full hour.
				cal.add(Calendar.HOUR_OF_DAY, 1);
			}

			// 결과 적용
			rslt = cal.getTime().getTime();
		} else {
			long delay = 0;

			try {
				if(value != null) {
					delay = Long.parseLong(value);
				}

			} catch (Exception e) {
			}

			// A null or non-numeric value gives 0, so once the caller adds this to now, the start
			// time is the current moment.
			rslt = delay;
		}

		return rslt;
	}

	/**
	 * Creates one manager and keeps no reference to it.
	 */
	public static void main(String args[]) {
		new PreprocessingBatchManager();
	}
}
