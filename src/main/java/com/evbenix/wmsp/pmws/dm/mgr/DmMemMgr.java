/*
 * Keeps a table of string keys to string values, reached through a lazily created shared instance;
 * callers store, remove and look values up by key, and the returned table is the live one, not a
 * copy.
 */
package com.evbenix.wmsp.pmws.dm.mgr;

import java.util.Hashtable;

public class DmMemMgr{
    private static DmMemMgr mMgr = null;
    public Hashtable hash = null;

    public DmMemMgr(){
        hash = new Hashtable();
    }

    public static synchronized DmMemMgr getInstance() throws Exception
    {
        if (mMgr == null) {
          mMgr = new DmMemMgr();
        }
        return mMgr;
    }

    public void setFirstObj(String aKey, String aValue)
    {
        // Hashtable rejects a null key or value with a NullPointerException, and an existing key's
        // value is replaced.
        hash.put(aKey, aValue);
    }

    public int getFirstDataSize()
    {
        return hash.size();
    }
    public void removeFirstObj(String aKey)
    {
        hash.remove(aKey);
    }

    public String getFirstObj(int tmpIdx)
    {
        // Converts the index to its decimal text, so 7 finds only the entry stored under "7";
        // returns null when absent.
        return (String)(String)hash.get(Integer.toString(tmpIdx));
    }

    public String getFirstObj(String tmpStr)
    {
        return (String)(String)hash.get(tmpStr);
    }

    public Hashtable getFirstObj()
    {
        return hash;
    }

}
