/*
 * Two constant error-code values, one for bitstream errors and one for decoder errors.
 */
package com.evbenix.wmsp.fw.codec.mp3;

public abstract interface JavaLayerErrors
{
  public static final int BITSTREAM_ERROR = 256;
  public static final int DECODER_ERROR = 512;
}
