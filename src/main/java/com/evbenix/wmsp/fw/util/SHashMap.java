/*
 * HashMap subclass whose serialization writes the entry count followed by each key and value, then
 * reads them back the same way, both while holding the map's own lock.
 */
package com.evbenix.wmsp.fw.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SHashMap extends HashMap implements Serializable {
	public SHashMap () { super(); }
	public SHashMap (int initialCapacity, float loadFactor) { super(initialCapacity, loadFactor); }
	public SHashMap (int initialCapacity) { super(initialCapacity); }
	public SHashMap (Map t) { super(t); }

	private void writeObject(ObjectOutputStream out) throws IOException {
		synchronized(this){
			int size = this.size();
			Object key=null;
			Object val=null;
			out.writeInt(size);
			Iterator i=this.keySet().iterator(); 
			while (i.hasNext()) {
				key = i.next();
				val = this.get(key);
				out.writeObject(key);
				out.writeObject(val);
			}
		}
	}
	/**
	 * HashMap's own readObject runs first and has already filled the map, so clear() drops those
	 * entries before the written pairs are put back.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		synchronized(this){
			int size = in.readInt();
			this.clear();
			Object key=null; 
			Object val=null;
			for (int i=0; i < size; i++) {
				key = in.readObject();
				val = in.readObject();
				this.put(key,val);
			}
		}
	}
}
