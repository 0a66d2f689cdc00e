/*
 * Registry that JAXB consults to create empty ARTISTINFO instances when binding.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data.xml.artist;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	
	public ARTISTINFO createARTISTINFO() {
		return new ARTISTINFO();
	}
}
