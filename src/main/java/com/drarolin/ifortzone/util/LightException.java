package com.drarolin.ifortzone.util;

public class LightException extends Exception{

	public LightException(String msg){
		super(msg);
	}
	
	/**
	 * Returning this without calling super leaves the stack trace empty, which makes construction
	 * cheap.
	 */
	@Override
	public Throwable fillInStackTrace(){
		return this; // Skip capturing the stack trace
	}
}
