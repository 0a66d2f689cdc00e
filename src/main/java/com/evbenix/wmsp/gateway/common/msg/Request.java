/*
 * Gateway message type that adds nothing to ActionCommand; each constructor forwards to its
 * matching superclass constructor.
 */
package com.evbenix.wmsp.gateway.common.msg;

public class Request extends com.evbenix.wmsp.pmws.common.msg.ActionCommand {
	public Request() {
		super();
	}

	public Request(String code) {
		super(code);
	}

	public Request(String code, String name) {
		super(code, name);
	}
}
