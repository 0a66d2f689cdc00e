package com.evbenix.wmsp.pmws.common.res;

/**
 * resource interface, resource file 을 읽어 들인다.
 * reload functionality를 가지고 있으며, resource change listeners 들도 관리한다.
 */
public interface Resource {
	/**
	 * Event name published to change listeners when a resource file is reloaded.
	 */
	public static final String RESOURCE_RELOADED = "com.evbenix.wmsp.pmws.common.res.Resource.RESOURCE_RELOADED";

    /**
     * Get the value of identifier named by <code>key</code>.
     * If identifier can't be found, return <tt>null</tt>.
     */
    public String get(Object key);
}
