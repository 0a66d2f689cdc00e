/*
 * Marker type adding nothing to Serializable; PagingParameterData implements it.
 */
package com.evbenix.wmsp.pmws.common;

import java.io.Serializable;

public interface EntityData extends Serializable{

}
