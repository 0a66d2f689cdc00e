/*
 * Keeps a registry of prototype actions keyed by command code and hands out a per-request copy of
 * one. getAction takes the code from the request path info, looks up the prototype and clones it
 * with the current request and response. Requests with the serialized-object content type are not
 * routed and yield null. readRequest reads a Request object from the request body, checking each
 * class name against a prefix filter before it is loaded.
 */
package com.evbenix.wmsp.gateway.common.action;

import com.evbenix.wmsp.gateway.common.msg.Request;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ActionFactory {
	
	public static final String OBJECT_CONTENT_TYPE = "application/x-java-serialized-object";
	
	/**
	 * Maps command code to prototype Action; putting a second action with the same code replaces
	 * the first, and Hashtable rejects null keys, hence the explicit null check below.
	 */
	private Hashtable actionList = new Hashtable();

	public void putAction(Action action) throws Exception {
		String commandCode = action.getActionCommandCode();
		
		if(commandCode == null) {
			throw new Exception("ERROR: command code is null");
		}

		actionList.put(commandCode, action);
	}

	public Action getAction(HttpServletRequest hsRequest, HttpServletResponse hsResponse) throws Exception {
		Action action = null;
		
		String commandCode = null;
		
		String contentType = hsRequest.getContentType();
		
		//Object Type 요청은 처리하지 않고 null을 반환
		if(contentType == null || !contentType.equals(OBJECT_CONTENT_TYPE)) {
			//JSP 나 Applet에 의한 요청 메시지 처리
			String pathInfo = hsRequest.getPathInfo();
			
			ActionForJsp actionForJsp = null;
			// A request with no path info is treated as an error: the exception is printed and
			// then thrown to the caller.
			if(pathInfo == null) {
				 Exception me = new Exception("command code is null");
				 me.printStackTrace();
				 
				 throw me;
			} else if(pathInfo.length() > 1) {
				commandCode = pathInfo.substring(1);
			}

			// The registered action must be an ActionForJsp, otherwise the cast throws
			// ClassCastException.
			actionForJsp = commandCode == null ? null : (ActionForJsp)actionList.get(commandCode);
			
			if(actionForJsp == null) {
				action = null;
			} else {
				//request 별 쓰레드별 공유를 위해 clone 생성
				action = actionForJsp.cloneAction(actionForJsp.getClass(), hsRequest, hsResponse);
			}

		}

		return action;
	}
	
	protected Request readRequest(HttpServletRequest hsRequest) throws Exception {
		Request request = null;

		// Overriding resolveClass lets every class descriptor in the stream be checked by name
		// before its class is resolved.
		ObjectInputStream objectInputStream = new ObjectInputStream(hsRequest.getInputStream()) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if(!isAllowedClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "class not allowed");
				}
				return super.resolveClass(desc);
			}
		};
		request = (Request)objectInputStream.readObject();
		
		objectInputStream.close();

		return request;
	}

	/**
	 * Strips leading array markers, then checks the element class name against the allowed package
	 * prefixes. "[I" has 'I' after the marker, so it is accepted as a primitive array;
	 * "[Ljava.lang.String;" becomes "java.lang.String" and passes the java.lang. prefix.
	 */
	private static boolean isAllowedClass(String name) {
		int i = 0;
		while(i < name.length() && name.charAt(i) == '[') {
			i++;
		}
		if(i > 0) {
			if(i >= name.length() || name.charAt(i) != 'L') {
				return true;
			}
			name = name.substring(i + 1, name.length() - 1);
		}
		return name.startsWith("java.lang.") || name.startsWith("java.util.")
				|| name.startsWith("java.math.") || name.startsWith("com.evbenix.wmsp.");
	}


}
