/*
 * Checked exception with an optional message, raised for read failures.
 */
package com.evbenix.wmsp.fw.codec.exceptions;

public class CannotReadException extends Exception {

	public CannotReadException(String message){
		super(message);
	}
	public CannotReadException(){
		super();
	}
}
