/*
 * Runs a configured no-argument method by reflection. The class and method names come from the
 * task data, which must be an AutoProcessingTaskData, and the method's return value, as text,
 * becomes the task result.
 */
package com.evbenix.wmsp.pmws.batch.task;

import com.evbenix.wmsp.pmws.batch.BatchLog;
import com.evbenix.wmsp.pmws.batch.data.AutoProcessingTaskData;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;

import java.lang.reflect.Method;

public class PreprocessingTask extends BatchTask {
	private static String apTaskName = "Preprocess_Task";
	
	public PreprocessingTask(BatchTaskData taskData) {
		super(apTaskName, taskData);
	}

	@Override
	protected void doTask() throws Exception {
		AutoProcessingTaskData taskData = (AutoProcessingTaskData)super.getTaskData();
		// With no task data the task does nothing and leaves the result unchanged.
		if(taskData == null) return;
		if(super.getTaskData().getRunningOn() == null){
			super.getTaskData().setRunningOn("S");
		}
		
		String className = taskData.getExeClass();
		String methodName = taskData.getExeMethod();
		
		Object instance = null;
		Class claz = null;
		
		try{
			claz = Class.forName(className);
			instance = claz.newInstance();
			if(instance != null){
				Method method = claz.getDeclaredMethod(methodName, null);
				if(method != null){
					Object rslt = method.invoke(instance, null);
					// A null return is stored as an empty string rather than null.
					if(rslt != null){
						super.setResult(rslt.toString());
					}else{
						super.setResult("");
					}
				}				
			}
		}catch(Exception e){
			// Logs the exception and its cause, then rethrows so BatchTask.run logs it as well.
			BatchLog.log("PP.PROCESSING",e);
			if(e.getCause() != null) BatchLog.log("PP.PROCESSING",e.getCause());
			e.printStackTrace();
			throw e;
		}		
	}

}
