package com.evbenix.wmsp.fw.codec.asf.data;

/**
 * One name/value tag of the tag object. The type is the ASF value type: 0 string, 1 bytes,
 * 2 boolean, 3 number.
 */
public class Property {
	private final String name;
	private final int type;
	/**
	 * Null until setValue; name and type are fixed at construction.
	 */
	private Object value;

	public Property(String name, int type){
		this.name = name;
		this.type = type;
	}

	public void setValue(Object value){
		this.value = value;
	}
}
