package com.evbenix.wmsp.fw.codec.asf.data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The tag object (GUID_TAG) with the properties read from it, in file order.
 */
public class PropertyChunk extends Chunk {
	/**
	 * The count stated in the object. Nothing ties it to the number of properties actually added.
	 */
	private final long tagCount;
	private final List properties = new ArrayList();

	public PropertyChunk(long position, BigInteger chunkLength, long tagCount){
		super(GUID.GUID_TAG, position, chunkLength);
		this.tagCount = tagCount;
	}

	public void addProperty(Property prop){
		properties.add(prop);
	}
}
