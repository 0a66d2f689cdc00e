/*
 * Checked exception with an optional message, raised for write failures.
 */
package com.evbenix.wmsp.fw.codec.exceptions;

public class CannotWriteException extends Exception{

	public CannotWriteException(String message){
		super(message);
	}
	
	public CannotWriteException(){
		super();
	}
}
