package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * PropertyMgr service
 */
public class PropertyMgr {
	private InputStream in = null;
	private Properties props = null;
	private Properties label_props = null;
	/*
	 * FW Config
	 */
	protected Config conf;

	private String propName = null;
	
	public PropertyMgr() {

		try {
			/*
			 * Config Setting
			 */
			Config conf = SysToolKit.getConfig("pmws_conf");
			// The local conf shadows the field, so the protected conf field stays null after
			// construction.
			propName = conf.get("CM.PP.CONFIG");
			
			setPropFile(propName);
		} catch (Exception e) {
			// A failed load is raised to the caller as an unchecked exception.
			throw new IllegalStateException(new WMSPException("SYS", "CM000CFG", e));
		}
	}

	/**
	 * 초기 Property File을 Setting한다.
	 * @param propName
	 * @throws FileNotFoundException
	 * @throws IOException
	 */	
	public void setPropFile(String propName) throws FileNotFoundException,
			IOException {

		in = new FileInputStream(propName);
		props = new Properties();
		// The stream is left open after loading; in is overwritten by the next set call.
		props.load(in);
		return;
	}

	/**
	 * Label Mapping Property File을 Setting한다.
	 * @param propName
	 * @throws FileNotFoundException
	 * @throws IOException
	 */	
	public void setLabelPropFile(String propName) throws FileNotFoundException,
			IOException {

		in = new FileInputStream(propName);
		// Label properties load only through this call; until then getLabelProp returns null for
		// every key.
		label_props = new Properties();
		label_props.load(in);
		return;
	}
	/**
	 * Config Property 정보를 읽는다.
	 * @param key
	 */	
	public String getProp(String key) {
		String retData = null;
		try {
			// Any exception here, including props being null, is swallowed and null is returned.
			retData = props.getProperty(key);
		} catch (Exception e) {
			new WMSPException("CM000NCV", e);
		}
		return retData;
	}
	/**
	 * Label Mapping 정보를 읽는다.
	 * @param key
	 */	
	public String getLabelProp(String key) {
		String retData = null;
		try {
			retData = label_props.getProperty(key);
		} catch (Exception e) {
			new WMSPException("CM000NCP", e);
		}
		return retData;
	}	
}
