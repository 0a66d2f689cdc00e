package com.evbenix.wmsp.pmws.common.msg;

/**
 * Server 에서 Request 에 대한 Response 를 전송할 때 사용한다.
 *
 */
public class Response extends ActionCommand {
    /**
     * request command code
     */
    protected String requestCommandCode;

    public Response() {
        super();
    }
    /**
     * request command 참조를 가질 수는 없어 command code 만 저장한다.
     * @param code    response command code
     */
	public Response(String code) {
		super(code);
		// With no request code given, the response code doubles as the request command code.
		requestCommandCode = code;
    }
    /**
     * request command 참조를 가질 수는 없어 command code 만 저장한다.
     * @param code    response command code
     */
	public Response(String code, String name) {
		super(code,name);
		requestCommandCode = code;
    }

    /**
     * request command 참조를 가질 수는 없어 command code 만 저장한다.
     * @param code            response command code
     * @param requestCommandCode  request  command code
     */
	public Response(String code, String name, String requestCommandCode) {
		super(code,name);
		// Used when the response code differs from the code of the request it answers.
		this.requestCommandCode = requestCommandCode;
    }

	/**
	 * get Request command code
	 */
	public String getRequestCommandCode() {
		return this.requestCommandCode;
	}

}
