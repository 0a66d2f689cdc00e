/*
 * Called on each cached module object when PackageClassLoader discards its class cache.
 */
package com.evbenix.wmsp.fw.util;

public interface PackageClassLoaderObject
{
	public void destroy() throws Throwable;
}
