package com.evbenix.wmsp.pmws.common.action;

import com.evbenix.wmsp.pmws.common.msg.Request;

import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <code>Action</code> 클래스들을 관리한다.
 * 해당 <code>Action</code> 객체를 구하거나 등록한다.
 * 등록된 <code>Action</code>은 요청마다 <code>cloneAction</code>으로 새 인스턴스가 생성된다.
 */
public class ActionFactory {
	
	public static final String OBJECT_CONTENT_TYPE   = "application/x-java-serialized-object";

	private Hashtable actionList;
  
  public ActionFactory() {
    actionList = new Hashtable();
  }

  /**
   * Action 객체를 hash table에 등록한다.
   * Action 및 Action 명령 코드를 동적으로 Hash Table에 저장하기 위함 
   */
  public void putAction(Action action) throws Exception {
  	/*
  	 * 등록 대상인 액션 객체의 Action 명령 코드를 추출한다.
  	 */
    String code = action.getActionCommandCode();
    
    if(code == null)
    	throw new Exception("ERROR: command code is null");
    
    // A second action with the same code replaces the first, so the latest registration wins.
    actionList.put(code, action);
  }
  
  /**
   * 요청 경로에서 명령 코드를 추출하여 등록된 Action 을 생성한다.
   * Html 클라이언트를 타깃으로 동작한다.
   * 직렬화 객체 요청이거나 등록된 Action 이 없으면 null 을 반환한다.
   */
  public Action getAction(HttpServletRequest hsRequest,
                          HttpServletResponse hsResponse) throws Exception {
    ActionForJsp actionForJsp = null;
    
    Action action = null;
    
    String contentType = hsRequest.getContentType();   
     
    // This is an exact string match. A serialized-object content type with added parameters still
    // takes the HTML path, while a plain match skips the lookup and returns null.
    if(contentType ==null || ! contentType.equals(OBJECT_CONTENT_TYPE)) {
	  String path = hsRequest.getPathInfo();
	  
	  String code = null;
	  if(path == null) {
	    Exception e = new Exception("command code is null");
	    e.printStackTrace();
	    throw e;
	  }
	  
	  // Path info starts with a slash, so "/list" gives the code "list".
	  if(path.length() > 1)
	    code = path.substring(1);
	    
	  // Every action registered under an HTML code must be an ActionForJsp, or this cast throws
	  // ClassCastException.
	  actionForJsp = (ActionForJsp)actionList.get(code);
        
	  if(actionForJsp == null) {
	    action = null;
	    System.out.println("ActionFactory.getAction: [ERROR] ActionForJsp NOT found for " + code);
	  }
	  else {
	    // The registered instance serves only as a prototype. Each request gets its own instance,
	    // so request and response fields are not shared between requests.
	    action = actionForJsp.cloneAction(actionForJsp.getClass(), hsRequest, hsResponse);
	  }
    }
    	
    return action;
  }
  
  /**
   * 매개변수로 전달된 HttpServletRequest 객체를 readObject() 메소드를 통해 Object 를 읽어들인다.
   */
  protected Request readRequest(HttpServletRequest hsRequest) throws Exception {
    Request request = null;
    
    ObjectInputStream objectInputStream;

    objectInputStream = new ObjectInputStream(hsRequest.getInputStream());
    
    // Throws ClassCastException if the stream holds an object that is not a Request. Closing the
    // object stream also closes the request's input stream.
    request = (Request)objectInputStream.readObject();

    objectInputStream.close();
    
    return request;
  }
  
}
