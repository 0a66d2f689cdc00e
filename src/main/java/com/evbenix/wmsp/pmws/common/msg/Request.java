package com.evbenix.wmsp.pmws.common.msg;

/**
 * Client 가 Server 를 호출할 때 사용한다.
 *
 */
public class Request extends ActionCommand {
    public Request(){
        super();
    }
    /**
     * @param code    request message code
     */
    public Request(String code){
        // The code is passed straight to the parent command.
        super(code);
    }
    public Request(String code, String name){
        super(code,name);
    }
}
