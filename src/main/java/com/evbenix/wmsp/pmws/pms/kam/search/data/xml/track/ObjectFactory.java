/*
 * Registry that JAXB consults to create empty TRACKINFO instances when binding.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data.xml.track;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	
	public TRACKINFO createTRACKINFO() {
		return new TRACKINFO();
	}
}
