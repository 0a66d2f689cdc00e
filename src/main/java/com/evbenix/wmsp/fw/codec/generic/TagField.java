/*
 * Contract for one tag field: its identifier, raw byte content, a common flag, and a binary flag
 * with two overloads.
 */
package com.evbenix.wmsp.fw.codec.generic;

import java.io.UnsupportedEncodingException;

public abstract interface TagField
{
  public abstract boolean isBinary();
  
  public abstract void isBinary(boolean paramBoolean);
  
  public abstract byte[] getRawContent() throws UnsupportedEncodingException;
  
  public abstract String getId();
  
  public abstract boolean isCommon();
}
