package com.evbenix.wmsp.pmws.batch.task;

import com.evbenix.wmsp.pmws.batch.BatchLog;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;

import java.util.TimerTask;

/**
 * Base for scheduled batch jobs: run() wraps the subclass's doTask() with logging and keeps the
 * running flag set only while doTask() executes.
 */
public abstract class BatchTask extends TimerTask {
	/** 배치 테스크의 이름을 저장하기 위한 변수 */
	private String name;
	
	/** 배치 테스크의 작업 실행시 처리된 결과를 나타내기 위한 변수 */
	private String result;
	
	/** 배치 테스크가 수행중인지 여부를 나타내기 위한 변수 */
	private boolean running = false;
	
	/** 배치 테스크를 실행하기 위해 저장된 정보 객체 */
	private BatchTaskData taskData;
	
	/** 배치 테스크를 관리하는 객체의 이름 */
	private String batchManagerName;
	
	/**
	 * 배치 Task를 생성할 때 사용된다.
	 * @param  taskData 배치 Task를 실행하기 위해 필요한 데이터
	 */
	public BatchTask(BatchTaskData taskData){
		// The task name is taken from the task data, so taskData must not be null here.
		this(taskData.getName(),taskData);
	}
	
	/**
	 * 배치 Task를 생성할 때 사용된다.
	 * @param name
	 */
	public BatchTask(String name, BatchTaskData taskData){
		this.name = name;
		this.taskData = taskData;
	}
	
	/**
	 * 배치 Task를 실행시킬때 필요한 정보를 읽기위해 제공된다.
	 * @return
	 */
	public final BatchTaskData getTaskData() {
		return taskData;
	}

	/**
	 * 배치 Task를 실행시킬때 필요한 정보를 변경하기 위해 제공된다.
	 * @param taskData
	 */
	protected final void setTaskData(BatchTaskData taskData) {
		this.taskData = taskData;
	}

	/**
	 * 배치 Task의 이름을 제공한다.
	 * @return name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * 배치 Task 의 이름을 변경하기 위해 제공된다.
	 * @param name
	 */
	protected final void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 배치 Task 실행후 처리된 결과를 제공한다.
	 * @return
	 */
	public final String getResult() {
		return result;
	}
	
	/**
	 * 배치 Task 실행후 처리된 결과를 변경하기 위해 제공된다.
	 * @param result
	 */
	protected final void setResult(String result) {
		this.result = result;
	}

	/**
	 * 배치 Task 의 수행을 여부를 판단하기 위해 제공된다.
	 * @return running  Batch Task 의 수행여부
	 */
	public final boolean isRunning(){
		return running;
	}
	
	
	/**
	 * 배치 Task 의 수행여부를 변경하기 위해 제공된다.
	 * @param  running 
	 */
	protected final void setRunning(boolean running){
		this.running = running;
	}
	

	/**
	 * 배치 Task 를 관리하는 Manager의 이름을 제공하기 위해 제공된다.
	 * @return
	 */
	public final String getBatchManagerName() {
		return batchManagerName;
	}

	/**
	 * 배치 Task 를 관리하는 Manager의 이름을 변경하기 위해 제공된다.
	 * @param batchManagerName
	 */
	public final void setBatchManagerName(String batchManagerName) {
		this.batchManagerName = batchManagerName;
	}

	/**
	 * 배치 Task 를 수행시키기 위한 메소드이다.
	 */
	@Override
	public void run(){
		// Set before logging so isRunning() is already true while the start message is written.
		setRunning(true);
		BatchLog.log(batchManagerName,"Running " + name + "-" + taskData.getName() + "...");
		
		// Any exception from doTask() is logged and swallowed, so the timer thread keeps running
		// and later runs still happen.
		try {
			System.out.println("call doTask()");
			doTask();
			System.out.println("complete to call doTask()");
			
			// result is whatever doTask() left through setResult(); it stays from an earlier run
			// if this run did not set it.
			BatchLog.log(batchManagerName,"The result of " + name + "] is the following ");
			BatchLog.log(result);
		} catch (Exception e) {
			BatchLog.log(e);
		} finally{
			// Cleared in finally so a failing doTask() does not leave the task marked as running.
			setRunning(false);
		}
		// Runs after the try block, so the end message is logged even when doTask() threw.
		BatchLog.log(batchManagerName,"End of " + name + "-" + taskData.getName() + "...");
	}
	
	/**
	 * 배치 Task의 수행 메소드로 상속받은 클래스에서 구현해야 한다.
	 * @throws Exception
	 */
	protected abstract void doTask() throws Exception;
	
}
