/*
 * Accepts TCP connections on a port and runs each connection on its own thread, which reads
 * newline-terminated lines, splits each line on whitespace, and calls the BatchManager method
 * whose name matches the first word, ignoring case, with the remaining words as String arguments.
 * Replies go back as text followed by a newline, or as a serialized Java object after "setmode
 * obj". The words exit, quit or end close the session. Connection threads run in a child thread
 * group of one shared static group.
 */
package com.evbenix.wmsp.pmws.batch.manager;

import com.evbenix.wmsp.pmws.batch.BatchLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;

public class BatchManagerController extends Thread {
	/**
	 * Shared by every controller, so all of their threads sit in one group.
	 */
	private static ThreadGroup threadGroup = new ThreadGroup( "WMSP_BatchManagerController");
	private BatchManager batchManager;
	private int port=10000;
	private String controllerName;
	
	private ServerSocket serverSocket;
	
	public BatchManagerController( BatchManager batchManager, String threadName, int port) {
		super( threadGroup, threadName);
		this.batchManager = batchManager;
		this.controllerName = threadName;
		this.port = port;
	}
	
	public void run() {
		
		try {
			serverSocket = new ServerSocket( port);
			BatchLog.log( batchManager.getName(), "BatchManagerController has been established on port-"+port);
			while(true) {
				Socket socket = serverSocket.accept();
				new ControlBatchManager( socket).start();
			}
		}
		catch(Exception e) {
			// Any exception, including failure to bind the port, ends the listener without
			// logging; the finally block still closes the socket.
			return;
		}
		finally {
			if(serverSocket != null) {
				try{ serverSocket.close();}
				catch(Exception e) {	BatchLog.log( batchManager.getName(), e); }
			}
		}
	}

	class ControlBatchManager extends Thread {
		private Socket socket;
		private String mode = "txt";
		
		public ControlBatchManager( Socket socket) {
			// Each connection gets a new child group named after the controller.
			super( new ThreadGroup( threadGroup, controllerName), "ContorlCommand");
			this.socket = socket;
		}
		
		public void run() {
			String[] cmd=null;
			InputStream is=null;
			OutputStream os=null;
			
			try{ 
				is = socket.getInputStream();
				os = socket.getOutputStream();
				
				readCmd( is, os);
			}
			catch(Exception e) { BatchLog.log( batchManager.getName(), e); }
			finally {
				if( socket != null) {
					try { 	socket.close();	}
					catch( Exception e) {	e.printStackTrace(); }
				}
			}
			
		}
		
		// Maps the command to a manager method of the same name (case-insensitive) and argument count,
		// looking in the superclass first, then in the concrete class
		protected Object executeCmd( String[] cmd) {
			// Null is returned for an empty command and for a void method; respond then writes
			// only a newline.
			Object rslt =null;
			
			if( cmd != null && cmd.length > 0) {
				String methodStr = cmd[0].trim();
				String[] parameter = null;
				
				if( cmd.length > 1) {
					parameter = new String[ cmd.length-1];
					System.arraycopy( cmd, 1, parameter, 0, parameter.length);
				}
				
				try {
					// The mode lives on this connection object, so setmode affects only the
					// current session; any value other than obj or object keeps text replies.
					if( "setmode".equalsIgnoreCase( methodStr)) {
						if( parameter !=null && parameter.length > 0 )
							this.mode = parameter[0];
					}
					else {
						Method method=null;
						Class thisClass = batchManager.getClass();
						Class superClass = thisClass.getSuperclass();
						Method[] methods;
						int parameterCnt = 0;
						if( parameter != null)
							parameterCnt = parameter.length;
						
						if( superClass != null) {
							methods = superClass.getDeclaredMethods();
							for( int i=0; i < methods.length; i++) {
								String currMethodName = methods[i].getName();
								Class[] parameterType = methods[i].getParameterTypes();
								int parameterTypeCnt = parameterType==null?0:parameterType.length;
								// Matching uses only the name and the argument count; with one
								// argument, "discardtask job1" picks discardTask(String) over
								// discardTask(BatchTaskData) because of the String check.
								if( methodStr.equalsIgnoreCase( currMethodName) && parameterTypeCnt == parameterCnt) {
									if( parameterTypeCnt==0) {
										method = methods[i];
										break;
									} else if( parameterType[0].getName().equals( "java.lang.String")) {
										method = methods[i];
										break;
									}
								}
							}
						}
						
						if( method == null) {
							methods = thisClass.getDeclaredMethods();
							for( int i=0; i < methods.length; i++) {
								String currMethodName = methods[i].getName();
								Class[] parameterType = methods[i].getParameterTypes();
								int parameterTypeCnt = parameterType==null?0:parameterType.length;
								if( methodStr.equalsIgnoreCase( currMethodName) && parameterTypeCnt == parameterCnt) {
									if( parameterTypeCnt==0) {
										method = methods[i];
										break;
									} else {
										if( parameterType[0].getName().equals( "java.lang.String")) {
											method = methods[i];
											break;
										}
									}
								}
							}
						}
						
						if( method != null) {
							// Method.invoke applies normal access checks, and a later non-String
							// parameter makes it throw; either failure lands in the catch, which
							// returns the exception message as the reply.
							rslt = method.invoke( batchManager, parameter);
						}
						else rslt = Boolean.FALSE;	// no such command: not taken
					}
				}
				catch( Exception e ) {	rslt = e.getMessage();
					// The message becomes the reply text, so the client sees the error instead of
					// "false".
					BatchLog.log( batchManager.getName(), e);
				}
			}
			
			return rslt;
		}

		/**
		 * Bytes are collected until '\n' and decoded with the platform charset; a final line
		 * without a newline is dropped at end of stream.
		 */
		private void readCmd( InputStream is, OutputStream os) throws Exception {
			ByteArrayOutputStream bos=null;
			String lineString="";
			boolean bEnd = false;

			try {
				if( is == null || os == null) return;
				int i=0;
				bos = new ByteArrayOutputStream();
				
				while( (i = is.read()) != -1) {
					if( i=='\n') {
						lineString = bos.toString();
						bos.reset();
					}
					else {
						bos.write( i); 
						continue;
					}
					
					// Lines shorter than three characters, such as "ls", are ignored without any
					// reply.
					if( lineString == null || lineString.length() < 3) continue;

					// Splits on single whitespace characters, so "refreshtask  job1" with two
					// spaces yields an empty middle token and is matched as a two-argument call; a
					// trailing '\r' is split off and its empty token dropped.
					String[] cmd = lineString.split("[\\s]");
					BatchLog.log( batchManager.getName(), "incomming command:" + lineString);

					if( cmd !=null && cmd.length > 0 && (cmd[0].equalsIgnoreCase( "exit") || cmd[0].equalsIgnoreCase( "quit") || 
														 cmd[0].equalsIgnoreCase( "end") )) {
						bEnd = true;
						break;
					}
					else if( cmd !=null && cmd.length > 0 && !(cmd[0].equalsIgnoreCase( "exit") || cmd[0].equalsIgnoreCase( "quit") || 
							cmd[0].equalsIgnoreCase( "end") ))
							respond( os, cmd);
				}
			}
			catch( Exception e ) { e.printStackTrace(); throw e; }
			finally {
				try{bos.close();}catch( Exception e) { BatchLog.log( batchManager.getName(), e); }
				
				// Streams are closed here only on an explicit exit; otherwise the socket close in
				// run releases them.
				if( bEnd) {
					try{os.flush();} catch( Exception e) { BatchLog.log( batchManager.getName(), e); }
					try{os.close();} catch( Exception e) { BatchLog.log( batchManager.getName(), e); }
					try{is.close();} catch( Exception e) { BatchLog.log( batchManager.getName(), e); }
				}
			}
		}

		/**
		 * An exception writes a newline and is rethrown, which ends the read loop and the session.
		 */
		private void respond( OutputStream os, String[] cmd) throws Exception {
			if( os == null || cmd == null) return;
			
			try {
				Object msg = executeCmd( cmd);
				
				if( msg != null) {
					BatchLog.log( batchManager.getName(), "Responded the incomming command...");
					if( "obj".equalsIgnoreCase( mode) || "object".equalsIgnoreCase( mode)) {
						// A new ObjectOutputStream per reply writes a fresh stream header each
						// time, so the client needs a new ObjectInputStream for each reply.
						ObjectOutputStream oos = new ObjectOutputStream( os);
						oos.writeObject( msg);
						oos.flush();
						BatchLog.log( batchManager.getName(), "The message of response of the incomming command is the following...");
						BatchLog.log( batchManager.getName(), msg.toString());
						BatchLog.log( batchManager.getName(), "\n");
					} else {
						// Text replies use toString() encoded with the platform charset;
						// Boolean.FALSE from an unknown command is sent as "false".
						byte[] msgbyte = msg.toString().getBytes();
						os.write( msgbyte, 0, msgbyte.length);
						os.write( '\n');
						BatchLog.log( batchManager.getName(), "The message of response of the incomming command is the following...");
						BatchLog.log( batchManager.getName(), msgbyte);
						BatchLog.log( batchManager.getName(), "\n");
					}
				}
				else os.write( '\n');
			}
			catch( Exception e) { os.write('\n'); BatchLog.log( batchManager.getName(), e); throw e;}
			finally {
				os.flush();
			}
		}
	}
	
}
