/*
 * Keeps one factory per resolved realm in a static map, and each factory holds a single context
 * built when its realm is first asked for. The first getFactory call loads the settings once into
 * a static field that every factory then reads. Each lookup goes through get, which tries the
 * realm-prefixed key and then the plain key. buildContext takes the locale, charset and date
 * values from those settings. It also builds a pool manager from the "pools" list, one
 * PropertyConfig per entry of "configs", and the request decoding flags for the servlet layer.
 */
package com.evbenix.wmsp.fw;

import com.evbenix.wmsp.fw.conf.PropertyConfig;
import com.evbenix.wmsp.fw.db.ConnectionPoolEntity;
import com.evbenix.wmsp.fw.db.PoolManager;
import com.evbenix.wmsp.fw.log.LoggerFactory;
import com.evbenix.wmsp.fw.msg.MessageFactory;
import com.evbenix.wmsp.fw.servlet.ServletConfigEntity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Builds the CDFContext of each realm (WEB, SYS; null is the default realm) from the settings file
 * cdf.properties on the classpath. A key "REALM.key" is read before the plain "key", so settings
 * common to every realm are written once.
 */
public class CDFContextFactory {

	/**
	 * Resolved by the class loader in loadSettings, so it names a classpath resource, not a path
	 * on disk.
	 */
	public static final String SETTINGS_FILE = "cdf.properties";

	/**
	 * Stays null until loadSettings succeeds, so a failed load is tried again on the next
	 * getFactory call.
	 */
	private static Properties settings = null;
	private PoolManager poolManager = null;
	/**
	 * Keyed by the resolved realm name; when realm.default is missing the key is null, which
	 * HashMap allows.
	 */
	private static HashMap factories = new HashMap();

	private String realm = null;
	private CDFContext context = null;

	private CDFContextFactory(String realm) {
		this.realm = realm;
	}

	/**
	 * The lock is on the class, so the settings and each realm's factory are built once, and the
	 * first caller of a realm does all file and pool setup while other callers wait.
	 */
	public static synchronized CDFContextFactory getFactory(String realm) {
		if (settings == null) {
			settings = loadSettings();
		}
		if (realm == null) {
			realm = settings.getProperty("realm.default");
		}
		CDFContextFactory factory = (CDFContextFactory) factories.get(realm);
		if (factory == null) {
			factory = new CDFContextFactory(realm);
			// buildContext needs the realm the constructor stored and the settings loaded above;
			// the factory goes into the map only after its context is built.
			factory.context = factory.buildContext();
			factories.put(realm, factory);
		}
		return factory;
	}

	/**
	 * Returns the context of the given name; null means the realm's default context.
	 */
	public CDFContext getContext(String name) {
		// A realm has exactly one context: with context "main", both null and "main" return it,
		// and "other" returns null.
		if (name == null || name.equals(context.getContextName())) {
			return context;
		}
		return null;
	}

	private String get(String key) {
		// Example: realm WEB and key "charset.to" read "WEB.charset.to", then "charset.to", and
		// give null if neither is set.
		return settings.getProperty(realm + "." + key, settings.getProperty(key));
	}

	private CDFContext buildContext() {
		CDFContext ctx = new CDFContext();
		ctx.setRealm(realm);
		ctx.setContextName(get("context"));
		ctx.setIsDefault(true);
		ctx.setEnabled(true);
		ctx.setCountry(get("country"));
		ctx.setLanguage(get("language"));
		// Nation and Lang get the same country and language values as Country and Language.
		ctx.setNation(get("country"));
		ctx.setLang(get("language"));
		ctx.setDefaultCharset(get("charset.default"));
		ctx.setFromCharset(get("charset.from"));
		ctx.setToCharset(get("charset.to"));
		ctx.setShortDate(get("date.short"));
		ctx.setLongDate(get("date.long"));
		// Built once per factory; the context shares the factory's pool manager.
		ctx.setPoolManager(getPoolManager());
		ctx.setLoggerFactory(new LoggerFactory(get("logger.default")));
		ctx.setMessageFactory(new MessageFactory(get("message.file"), true));

		HashMap configs = new HashMap();
		// The configs key must be present; its comma-separated names are trimmed, and each name's
		// file path comes from config.<name>.
		for (StringTokenizer st = new StringTokenizer(get("configs"), ","); st.hasMoreTokens();) {
			String name = st.nextToken().trim();
			try {
				PropertyConfig conf = new PropertyConfig(name, resourceFile(get("config." + name)));
				conf.setFromCharset("8859_1");
				conf.setToCharset(get("charset.config"));
				conf.setReloadable(true);
				conf.reload();
				configs.put(name, conf);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ctx.setConfigs(configs);

		// how fw.servlet.HttpRequestWrapper decodes and converts request parameters
		ServletConfigEntity servletConf = new ServletConfigEntity();
		// Only the text "true", in any case, turns a flag on; a missing key or any other value
		// gives false.
		servletConf.setPOSTDecoding("true".equalsIgnoreCase(get("servlet.post.decoding")));
		servletConf.setPOSTConvert("true".equalsIgnoreCase(get("servlet.post.convert")));
		servletConf.setGETDecoding("true".equalsIgnoreCase(get("servlet.get.decoding")));
		servletConf.setGETConvert("true".equalsIgnoreCase(get("servlet.get.convert")));
		// POST and GET parameters use the same from and to charsets as the context itself.
		servletConf.setFromPOSTChar(get("charset.from"));
		servletConf.setToPOSTChar(get("charset.to"));
		servletConf.setFromGETChar(get("charset.from"));
		servletConf.setToGETChar(get("charset.to"));
		ctx.setServletConfigEntity(servletConf);
		return ctx;
	}

	/**
	 * Called from buildContext while getFactory holds the class lock; the null check makes the
	 * pools get built only once per factory.
	 */
	private synchronized PoolManager getPoolManager() {
		if (poolManager == null) {
			StringTokenizer st = new StringTokenizer(get("pools"), ",");
			// The array is sized by countTokens before the loop, so i gives each trimmed pool name
			// its own slot.
			ConnectionPoolEntity[] entities = new ConnectionPoolEntity[st.countTokens()];
			for (int i = 0; st.hasMoreTokens(); i++) {
				String name = st.nextToken().trim();
				String p = "pool." + name + ".";
				ConnectionPoolEntity entity = new ConnectionPoolEntity();
				entity.setPoolName(name);
				entity.setPoolType(get(p + "type"));
				entity.setEnabled(true);
				entity.setIsDefault("true".equalsIgnoreCase(get(p + "default")));
				entity.setDriverName(get(p + "driver"));
				entity.setDbUrl(get(p + "url"));
				entity.setUser(get(p + "user"));
				entity.setPasswd(get(p + "passwd"));
				// Every numeric pool setting must be present and an integer: Integer.parseInt
				// throws NumberFormatException otherwise, and nothing catches it here, so
				// getFactory fails for that realm.
				entity.setInitConns(Integer.parseInt(get(p + "initConns")));
				entity.setMaxConns(Integer.parseInt(get(p + "maxConns")));
				entity.setDeliveryWait(Integer.parseInt(get(p + "deliveryWait")));
				entity.setExpiredWait(Integer.parseInt(get(p + "expiredWait")));
				entity.setLoginWait(Integer.parseInt(get(p + "loginWait")));
				entity.setTestSql(get(p + "testSql"));
				entity.setTrace("true".equalsIgnoreCase(get(p + "trace")));
				// A blank or missing pool.<name>.logger gives the logger named by logger.default,
				// because LoggerFactory falls back to its default name.
				entity.setLogger(new LoggerFactory(get("logger.default")).getLogger(get(p + "logger")));
				entities[i] = entity;
			}
			poolManager = new PoolManager(entities);
		}
		return poolManager;
	}

	private static Properties loadSettings() {
		Properties props = new Properties();
		try {
			// A missing resource gives a null stream, which makes the InputStreamReader
			// constructor throw, and that ends up as the IllegalStateException below.
			InputStream in = CDFContextFactory.class.getClassLoader().getResourceAsStream(SETTINGS_FILE);
			// Read as UTF-8 instead of the ISO-8859-1 that Properties.load(InputStream) uses, so
			// non-Latin values can be written in the file as they are.
			props.load(new java.io.InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("Can not load " + SETTINGS_FILE + " from the classpath", e);
		}
		return props;
	}

	/**
	 * A path names a file relative to the working directory, or else a classpath resource.
	 */
	private static File resourceFile(String path) throws Exception {
		// A relative path is resolved against the process working directory.
		File file = new File(path);
		if (!file.exists()) {
			URL url = CDFContextFactory.class.getClassLoader().getResource(path);
			// File(URI) accepts only file: URIs, so a resource inside a jar throws
			// IllegalArgumentException, and buildContext catches it for that config.
			if (url != null) file = new File(url.toURI());
		}
		// When the path is found neither on disk nor on the classpath, the returned File does not
		// exist.
		return file;
	}
}
