/*
 * Registry that JAXB consults to create empty ALBUMINFO instances when binding.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data.xml.album;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	
	public ALBUMINFO createALBUMINFO() {
		return new ALBUMINFO();
	}
}
