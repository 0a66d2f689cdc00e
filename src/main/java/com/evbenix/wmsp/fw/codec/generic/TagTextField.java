/*
 * Adds to a tag field a text content that can be read and replaced, plus its encoding name.
 */
package com.evbenix.wmsp.fw.codec.generic;

public abstract interface TagTextField extends TagField
{
  public abstract String getEncoding();
  
  public abstract String getContent();
  
  public abstract void setContent(String paramString);
}
