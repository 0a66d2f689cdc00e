package com.evbenix.wmsp.fw;

import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.db.PoolManager;
import com.evbenix.wmsp.fw.log.Logger;
import com.evbenix.wmsp.fw.log.LoggerFactory;
import com.evbenix.wmsp.fw.msg.Message;
import com.evbenix.wmsp.fw.msg.MessageFactory;
import com.evbenix.wmsp.fw.servlet.ServletConfigEntity;

import java.io.Serializable;
import java.sql.Connection;
import java.util.HashMap;

/**
 * Holds one context's locale, charset and date settings plus its pool, config, logger and message
 * factories; the factories are wired in through the protected setters.
 */
public final class CDFContext implements Serializable {
	
	/**
	 * Country, Language, Realm Information
	 */
	private String contextName = null;
	/**
	 * Flags default to false until set by the code that builds the context.
	 */
	private boolean isDefault = false;
	private boolean enabled = false;
	private String realm = null;
	private String country = null;
	private String language = null;
	
	/**
	 * Character Set Information
	 */
	private String defaultCharset = null;
	private String fromCharset = null;
	private String toCharset = null;	

	/**
	 * Connection Pool Manager Object
	 */
	private PoolManager poolManager = null;
	
	/**
	 * Configuration Factory Object
	 */
	private HashMap configs = null;
	
	/**
	 * Logger Factory Object
	 */
	private LoggerFactory loggers = null;
	
	/**
	 * Message Factory Object
	 */
	private MessageFactory messageFactory = null;
	
	/**
	 * Servlet Configuration Entity
	 */
	private ServletConfigEntity servletConf = null;
	
	/**
	 * Date patterns for SimpleDateFormat, used by SysToolKit for 8-digit and 14-digit date
	 * strings.
	 */
	private String shortDate = null;
	private String longDate = null;
	
	/**
	 * Locale language and country used with the date patterns; distinct from the language and
	 * country fields above.
	 */
	private String nation = null;
	private String lang = null;
	
	/**
	 * Constructor Method
	 *
	 */
	public CDFContext(){}

	/**
	 * @return Returns the lang.
	 */
	public String getLang() {
		return lang;
	}

	/**
	 * @param lang The lang to set.
	 */
	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * @return Returns the nation.
	 */
	public String getNation() {
		return nation;
	}

	/**
	 * @param nation The nation to set.
	 */
	public void setNation(String nation) {
		this.nation = nation;
	}

	/**
	 * @return Returns the longDate.
	 */
	public String getLongDate() {
		return longDate;
	}

	/**
	 * @param longDate The longDate to set.
	 */
	public void setLongDate(String longDate) {
		this.longDate = longDate;
	}

	/**
	 * @return Returns the shortDate.
	 */
	public String getShortDate() {
		return shortDate;
	}

	/**
	 * @param shortDate The shortDate to set.
	 */
	public void setShortDate(String shortDate) {
		this.shortDate = shortDate;
	}

	/**
	 * Returns Configuration Factory
	 * @return
	 */ 
	protected HashMap getConfigs() {
		return configs;
	}
	
	/**
	 * Returns Configuration Object for the given Configuration Name
	 * @param confName
	 * @return
	 */
	public Config getConfig(String confName) {
		Config conf = null;
		try{
			// An unknown config name yields null rather than an exception.
			conf = (Config)configs.get(confName);
			if(conf != null) {
				// Only reloadable configs are checked against their file's timestamp on each
				// lookup.
				if ( conf.isReloadable() ) {
					long lastModified = conf.getFile().lastModified();
					// Any change in modification time, earlier or later, triggers a reload.
					if(lastModified != conf.getPreModified()){
						conf.reload();
						
						// The timestamp is read again after reload, so a write during reload
						// leaves a differing time and causes another reload on the next lookup.
						conf.setPreModified(conf.getFile().lastModified());
					}
				}
			}
		} catch(NullPointerException ne) {
			System.out.println("config init:" + confName + "[exec:"+ ne.getMessage());
			ne.printStackTrace();
		} catch (Exception e) {
			System.out.println("config init:" + confName + "[exec:"+ e.getMessage());
			e.printStackTrace();
		}
		return conf;
	}

	/**
	 * Returns Context Name
	 * @return
	 */
	public String getContextName() {
		return contextName;
	}

	/**
	 * Returns Country Name
	 * @return
	 */
	public String getCountry() {
		return country;
	}
	
	/**
	 * Returns Default Character Set Name
	 * @return
	 */
	public String getDefaultCharset() {
		return defaultCharset;
	}

	/**
	 * Returns Boolean indicating Context Name is Default or not
	 * @return
	 */
	public boolean getIsDefault() {
		return this.isDefault;
	}

	/**
	 * Returns Boolean indicating Context Name is Enabled or not
	 * @return
	 */
	public boolean getEnabled() {
		return this.enabled;
	}

	/**
	 * Returns Web Server Character Set Name 
	 * @return
	 */
	public String getFromCharset() {
		return fromCharset;
	}
	
	/**
	 * Returns Language Name for the given Country
	 * @return
	 */
	public String getLanguage() {
		return language;
	}
	
	/**
	 * Returns Logger Factory
	 * @return
	 */
	protected LoggerFactory getLoggerFactory() {
		return loggers;
	}
	
	/**
	 * Returns Default Logger Object
	 * @return
	 */
	public Logger getLogger() {
		// A null name is passed to the logger factory, which selects the default logger.
		return getLogger(null);
	}
	
	/**
	 * Returns Logger Object by the given Logger Name
	 * @param logName
	 * @return
	 */
	public Logger getLogger(String logName) {
		// Throws NullPointerException if no logger factory has been set.
		return loggers.getLogger(logName);
	}
	
	/**
	 * Returns Message Factory
	 * @return
	 */
	protected MessageFactory getMessageFactory() {
		return messageFactory;
	}

	/**
	 * Returns Message Object by the given Message Code
	 * @param code
	 * @return
	 */
	public Message getMessage(String code) {
		
		
		// reload messages when the message file has changed
		if( this.messageFactory.getMessageFile().lastModified() != this.messageFactory.getPreLastModified() 
				&& this.messageFactory.getReloadable()) {
			// The reload check runs on every lookup and is not synchronized, so concurrent callers
			// may each refresh.
			System.out.println(" [#]Reloading Message - [" + this.messageFactory + "]" );
			this.messageFactory.refresh();
		}
		
		// Reads from the factory after any refresh, so the returned message reflects the current
		// file.
		return messageFactory.getMessage(code);
	}
	
	/**
	 * Returns Connection Pool Manager
	 * @return
	 */
	protected PoolManager getPoolManager() {
		return poolManager;
	}
	
	/**
	 * Returns JDBC Connection from the DefaultPool
	 * @param caller
	 * @return
	 */
	public Connection getConnection (Object caller) {
		// A null pool name is passed through for the pool manager to resolve to the default pool.
		return getConnection(null, caller);
	}
	
	/**
	 * Returns JDBC Connection from the given Pool Name 
	 * @param poolName
	 * @param caller
	 * @return
	 */
	public Connection getConnection (String poolName, Object caller) {
		return poolManager.getConnection(poolName, caller);
	}
	
	/**
	 * Returns Realm Name of the Context
	 * @return
	 */
	public String getRealm() {
		return realm;
	}
	
	/**
	 * Returns Servlet Configuration Entity
	 * @return
	 */
	public ServletConfigEntity getServletConfigEntity() {
		return this.servletConf;
	}
	
	/**
	 * Returns System Character Set Name
	 * @return
	 */
	public String getToCharset() {
		return toCharset;
	}

	/**
	 * Sets Configuration Factory
	 * @param configs
	 */
	protected void setConfigs(HashMap configs) {
		this.configs = configs;
	}

	/**
	 * Sets Context Name
	 * @param contextName
	 */
	protected void setContextName(String contextName) {
		this.contextName = contextName;
	}
	
	/**
	 * Sets Country Name
	 * @param country
	 */
	protected void setCountry(String country) {
		this.country = country;
	}
	
	/**
	 * Sets Default Character Set Name
	 * @param defaultCharset
	 */
	protected void setDefaultCharset(String defaultCharset) {
		this.defaultCharset = defaultCharset;
	}
	
	/**
	 * Sets Boolean Indicator whether the Context
	 * is Default Context or not
	 * @param isDefault
	 */
	protected void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}	

	/**
	 * Sets Boolean Indicator whether the Context
	 * is Enabled Context or not
	 * @param enabled
	 */
	protected void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}	

	/**
	 * Sets Web Server Character Set Name
	 * @param fromCharset
	 */
	protected void setFromCharset(String fromCharset) {
		this.fromCharset = fromCharset;
	}

	/**
	 * Sets Language Name
	 * @param language
	 */
	protected void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Sets Logger Factory
	 * @param loggers
	 */
	protected void setLoggerFactory(LoggerFactory loggers) {
		this.loggers = loggers;
	}
	
	/**
	 * Sets MessageFactory Object
	 * @param messageFactory
	 */
	protected void setMessageFactory(MessageFactory messageFactory) {
		this.messageFactory = messageFactory;
	}

	/**
	 * Sets Connection Pool Manager
	 * @param poolManager
	 */
	protected void setPoolManager(PoolManager poolManager) {
		this.poolManager = poolManager;
	}

	/**
	 * Sets Realm Name
	 * @param realm
	 */
	protected void setRealm(String realm) {
		this.realm = realm;
	}
	
	/**
	 * Sets Servlet Configuration Entity
	 * @param servletConf
	 */
	protected void setServletConfigEntity(ServletConfigEntity servletConf) {
		this.servletConf = servletConf;
	}
	
	/**
	 * Sets System Character Set Name
	 * @param toCharset
	 */
	protected void setToCharset(String toCharset) {
		this.toCharset = toCharset;
	}
}
