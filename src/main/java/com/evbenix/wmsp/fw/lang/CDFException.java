package com.evbenix.wmsp.fw.lang;

/**
 * Framework exception carrying a message code and, where known, the realm and context it arose in.
 */
public class CDFException extends Exception {

	private String realm = null;
	private String context = null;
	private String code = null;

	public CDFException(String code) {
		this(null, null, code, null);
	}

	public CDFException(String code, Throwable cause) {
		this(null, null, code, cause);
	}

	/**
	 * Leaves the realm null.
	 */
	public CDFException(String context, String code, Throwable cause) {
		this(null, context, code, cause);
	}

	public CDFException(String realm, String context, String code, Throwable cause) {
		// The code also serves as the exception message, so getMessage returns the code.
		super(code, cause);
		this.realm = realm;
		this.context = context;
		this.code = code;
	}

	public String getRealm() { return realm; }
	public String getContext() { return context; }
	public String getCode() { return code; }
}
