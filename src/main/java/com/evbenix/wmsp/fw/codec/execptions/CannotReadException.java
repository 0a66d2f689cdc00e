package com.evbenix.wmsp.fw.codec.execptions;

/**
 * A file can not be read, maybe it is not a media file, or is completely corrupt. <br>
 * 
 */
public class CannotReadException extends Exception {

	public CannotReadException(String message){
		super(message);
	}
	/**
	 * The no-argument form leaves the message null, as Exception does.
	 */
	public CannotReadException(){
		super();
	}
}
