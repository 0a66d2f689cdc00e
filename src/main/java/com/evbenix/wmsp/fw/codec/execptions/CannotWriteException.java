package com.evbenix.wmsp.fw.codec.execptions;

/**
 * A file can not be modified for some reason <br>
 * 
 */
public class CannotWriteException extends Exception{

	public CannotWriteException(String message){
		super(message);
	}
	
	/**
	 * The no-argument form leaves the message null, as Exception does.
	 */
	public CannotWriteException(){
		super();
	}
}
