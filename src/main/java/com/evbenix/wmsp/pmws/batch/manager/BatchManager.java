/*
 * Keeps a map of BatchTask instances keyed by task-data name and runs them on one shared
 * java.util.Timer. Each instance is built by reflection from a BatchTaskData, and is scheduled
 * repeatedly when the period is positive and once otherwise. Subclasses fill the map in init(),
 * which the constructor calls after the timer and map exist. A TimerTask can be scheduled only
 * once, so refreshing cancels the old instance, removes it, and registers a fresh instance built
 * from the same data. Map changes lock taskMap, and per-task operations lock the task object.
 */
package com.evbenix.wmsp.pmws.batch.manager;

import com.evbenix.wmsp.pmws.batch.BatchLog;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;
import com.evbenix.wmsp.pmws.batch.task.BatchTask;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BatchManager extends TimerTask {
	protected String name = "BatchManager";

	/**
	 * The single timer thread that runs every scheduled task of this manager; halt and finalize
	 * cancel it.
	 */
	protected Timer scheduler = null;

	/**
	 * Maps a BatchTaskData name (String) to its BatchTask; it also serves as the lock for
	 * registration and bulk changes.
	 */
	protected HashMap taskMap;

	protected BatchManager(String batchManagerName) {
		if (scheduler == null) {
			scheduler = new Timer();
		}

		if (taskMap == null) {
			taskMap = new HashMap();
		}

		name = batchManagerName;
		// Runs last so the timer and map are ready for registrations; by Java rules, fields with
		// initializers in a subclass are not yet assigned when init runs.
		init();
	}

	protected abstract void init();

	public String getName() {
		return name;
	}

	protected BatchTaskData getTaskData(String key) {
		BatchTask task = getTask(key);

		if (task != null)
			return task.getTaskData();

		return null;
	}

	/**
	 * Returns null for a null key or an unknown name.
	 */
	protected BatchTask getTask(String key) {
		BatchTask task = null;
		if (key != null) {
			synchronized (taskMap) {
				if (taskMap.containsKey(key))
					task = (BatchTask) taskMap.get(key);
			}
		}

		return task;
	}

	/**
	 * Only swaps the map entry under the data's name; it neither schedules the new task nor
	 * cancels the one it replaces.
	 */
	protected void setTask(BatchTask task) {
		if (task != null) {
			BatchTaskData taskData = task.getTaskData();
			if (taskData != null) {
				synchronized (taskMap) {
					String key = taskData.getName();
					if (key != null) {
						if (taskMap.containsKey(key))
							taskMap.remove(key);

						taskMap.put(key, task);
					}
				}
			}
		}
	}

	protected void registerTask(BatchTaskData taskData) {
		if (taskData != null) {
			synchronized (taskMap) {
				// The old entry is removed without cancelling it; if building the new instance
				// fails below, the name is left with no entry.
				if (taskMap.containsKey(taskData.getName()))
					taskMap.remove(taskData.getName());

				BatchTask task = getTaskInstance(taskData);
				if (task != null) {
					taskMap.put(taskData.getName(), task);

					// A positive period uses Timer's fixed-delay repetition, e.g. period 60000
					// reruns about a minute after each run; zero or negative schedules one run at
					// the first time.
					if (taskData.getPeriod() > 0) {
						scheduler.schedule(task, taskData.getFirstTime(), taskData.getPeriod());

						BatchLog.log(name, "The batch task-[" + taskData.getName()
								+ "] has been registered");
					}
					else {
						scheduler.schedule(task, taskData.getFirstTime());
						BatchLog.log(name, "The batch task-[" + taskData.getName()
								+ "] has been registered");
					}
				}
			}
		}
	}

	/**
	 * Names already in the map are refreshed (cancel and rebuild); new ones are stored under
	 * taskData.getName() rather than the map key, and instances that fail to build are skipped.
	 */
	protected void registerTask(HashMap taskDataMap) {
		if (taskDataMap != null && taskDataMap.size() > 0) {
			synchronized (taskMap) {
				Set taskDataKeyset = taskDataMap.keySet();
				Iterator iterator = taskDataKeyset.iterator();
				BatchLog.log(name, "Starting registraition of All task...");

				while (iterator.hasNext()) {
					String key = (String) iterator.next();

					if (taskMap.containsKey(key)) {
						refreshTask(((BatchTaskData) taskDataMap.get(key)));
					}
					else {
						BatchTaskData taskData = (BatchTaskData) taskDataMap.get(key);
						BatchTask task = getTaskInstance(taskData);
						if (task == null)
							continue;
						taskMap.put(taskData.getName(), task);
						if (taskData.getPeriod() > 0) {
							scheduler.schedule(task, taskData.getFirstTime(), taskData.getPeriod());
							BatchLog.log(name, "The batch task-[" + taskData.getName()
									+ "] has been registered onto the batch manager");
						}
						else {
							scheduler.schedule(task, taskData.getFirstTime());
							BatchLog.log(name, "The batch task-[" + taskData.getName()
									+ "] has been registered onto the batch manager");
						}
					}
				}
			}
		}
	}

	protected void discardTask(BatchTaskData taskData) {
		if (taskData != null) {
			if (taskData != null && taskMap.containsKey(taskData.getName())) {
				BatchTask task = getTask(taskData.getName());
				if (task != null) {
					synchronized (task) {
						// wait until the running execution has finished
						while (task.isRunning()) {
							try {
								Thread.sleep(100);
							}
							catch (Exception e) {
								BatchLog.log(name, e);
							}
						}
						
						// TimerTask.cancel returns false for a one-shot task that has already run,
						// so such an entry stays in the map.
						boolean isCanceled = task.cancel();
						
						if (isCanceled) {
							taskMap.remove(taskData.getName());
							BatchLog.log(name, "The batch task-[" + taskData.getName() + "] has been discarded");
						}
					}
				}
			}
		}
	}

	/**
	 * True only when the key had data and no task is mapped to it afterwards.
	 */
	protected boolean discardTask(String key) {
		BatchTaskData taskData = getTaskData(key);
		discardTask(taskData);
		return taskData != null && getTask(key) == null;
	}

	protected void discardAllTask() {
		synchronized (taskMap) {
			Set taskKeyset = taskMap.keySet();
			Iterator iterator = taskKeyset.iterator();

			BatchLog.log(name, "Starting to discard all task...");

			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				BatchTask task = (BatchTask) taskMap.get(key);
				if (task != null) {
					synchronized (task) {
						if (task.cancel()) {
							BatchLog.log(name, "To discard all task, the batch task-[" + key
									+ "] has been discarded");
						}
					}
				}
			}

			// Clears every entry, including tasks whose cancel returned false.
			taskMap.clear();
		}
	}

	/**
	 * An absent name is simply registered; if cancel returns false, the existing entry is left
	 * unchanged.
	 */
	protected void refreshTask(BatchTaskData taskData) {
		if (taskData != null) {
			boolean isCanceled = false;
			BatchTask task = getTask(taskData.getName());
			if (task != null) {
				synchronized (task) {
					isCanceled = task.cancel();
					if (isCanceled)
						taskMap.remove(taskData.getName());
				}

				if (isCanceled) {
					BatchLog.log(name, "Refresh the batch task-[" + taskData.getName() + "]");
					registerTask(taskData);
				}
			}
			else {
				registerTask(taskData);
			}
		}
	}

	/**
	 * Returns whether the old instance was cancelled; the new one is built from that instance's
	 * own task data.
	 */
	protected boolean refreshTask(String key) {
		boolean isCanceled = false;
		if (key != null) {
			BatchTaskData taskData = null;
			BatchTask task = getTask(key);
			if (task != null) {
				synchronized (task) {
					if (task.cancel()) {
						taskData = task.getTaskData();
						taskMap.remove(taskData.getName());
						isCanceled = true;
					}
				}
			}
			
			if(taskData != null && isCanceled) {
				BatchLog.log(name, "Refresh the batch task-[" + key + "]");
				registerTask(taskData);
			}
		}
		return isCanceled;
	}

	/**
	 * Collects the data of every task that cancelled successfully; tasks whose cancel fails, such
	 * as finished one-shots, drop out.
	 */
	protected void refreshAllTask() {
		HashMap tmpMap = new HashMap();
		synchronized (taskMap) {
			BatchLog.log(name, "Starting to refresh All task...");
			Set taskKeyset = taskMap.keySet();
			Iterator iterator = taskKeyset.iterator();

			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				BatchTask task = (BatchTask) taskMap.get(key);
				if (task != null) {
					synchronized (task) {
						if (task.cancel()) {
							BatchLog.log(name, "Cancelatio of " + task.getName()
									+ " has been finished to restart task...");
							
							BatchTaskData taskData = task.getTaskData();
							tmpMap.put(key, taskData);
						}
					}
				}
			}

			// Clearing first makes registerTask(tmpMap) take its new-instance path for every entry
			// instead of refreshing again.
			taskMap.clear();
			registerTask(tmpMap);
		}
	}

	/**
	 * Runs the mapped instance's run() on a new thread, outside the Timer's schedule; the task
	 * lock is held only while the thread starts.
	 */
	protected void executeOnTime(String key) {
		BatchTask task = getTask(key);
		if (task != null) {
			synchronized (task) {
				try {
					BatchLog.log(name, "Starting Batch Task-[" + key + "] on real time");
					Thread taskThread = new Thread(task);
					taskThread.start();

				}
				catch (Exception e) {
					BatchLog.log(name, e);
				}
			}
		}
	}

	/**
	 * Always starts a fresh instance built from the given data, which is never put in the map; an
	 * existing task with that name is used only as the lock.
	 */
	protected void executeOnTime(BatchTaskData taskData) {
		if (taskData != null) {
			String taskName = taskData.getName();
			BatchTask preTask = getTask(taskName);
			if (preTask != null) {
				synchronized (preTask) {
					try {
						BatchTask newTask = getTaskInstance(taskData);
						if (newTask != null) {
							BatchLog.log(name, "Starting Batch Task-[" + newTask.getName()
									+ "] on real time");
							Thread taskThread = new Thread(newTask);
							taskThread.start();
						}
					}
					catch (Exception e) {
						BatchLog.log(name, e);
					}
				}
			}
			else {
				BatchTask newTask = getTaskInstance(taskData);
				if (newTask != null) {
					synchronized (newTask) {
						try {
							Thread taskThread = new Thread(newTask);
							taskThread.start();
						}
						catch (Exception e) {
							BatchLog.log(name, e);
						}
					}
				}
			}
		}
	}

	public int getTaskCount() {
		return taskMap.size();
	}

	public String getStatus(String key) {
		StringBuffer statusBuffer = new StringBuffer();
		BatchTask task = getTask(key);

		if (task != null) {
			BatchTaskData taskData = task.getTaskData();
			statusBuffer.append(taskData);
			// LAST_EXEC is blank while the first time is later than scheduledExecutionTime, i.e.
			// before a run has been scheduled.
			statusBuffer.append("[ LAST_EXEC:"
					+ (taskData.getFirstTime().getTime() > task.scheduledExecutionTime() ? "" : new Date(task
							.scheduledExecutionTime()).toString()) + "]\n");
			statusBuffer.append("[ LAST_RSLT:" + task.getResult() + "]\n");
			// NEXT_EXEC adds the period to the last scheduled time, e.g. 10:00 plus 3600000 gives
			// 11:00; a period of 0 shows the last time itself, and only a negative period prints
			// "No Scheduled Date".
			statusBuffer
					.append("[ NEXT_EXEC:"
							+ (taskData.getPeriod() < 0 ? "No Scheduled Date" : (new Date(task
									.scheduledExecutionTime() + taskData.getPeriod())).toString()) + "]\n");
		}

		return statusBuffer.toString();
	}

	public String getStatus() {
		StringBuffer statusBuffer = new StringBuffer();
		Set taskKeyset = taskMap.keySet();
		Iterator iterator = taskKeyset.iterator();
		statusBuffer.append("[Total_CNT:" + taskMap.size() + "]\n");
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			BatchTask task = (BatchTask) taskMap.get(key);
			BatchTaskData taskData = task.getTaskData();

			statusBuffer.append("[ TASK_NAME:" + key + "]\n");
			statusBuffer.append("[ FIRST_EXEC:" + taskData.getFirstTime() + "]\n");
			statusBuffer.append("[ LAST_EXEC:"
					+ (taskData.getFirstTime().getTime() > task.scheduledExecutionTime() ? "" : new Date(task
							.scheduledExecutionTime()).toString()) + "]\n");
			// A null result prints as empty, unlike the single-task status above.
			statusBuffer.append("[ LAST_RSLT:" + (task.getResult() != null ? task.getResult() : "") + "]\n");
			statusBuffer
					.append("[ NEXT_EXEC:"
							+ (taskData.getPeriod() < 0 ? "No Scheduled Date" : (new Date(task
									.scheduledExecutionTime() + taskData.getPeriod())).toString()) + "]\n");
		}

		return statusBuffer.toString();
	}

	/**
	 * Returns one clone per task, with lastTime set to the task's scheduledExecutionTime on the
	 * clone rather than on the task's own data object.
	 */
	public ArrayList getTaskDataList() {
		ArrayList dataList = new ArrayList();
		Set taskKeyset = taskMap.keySet();
		Iterator iterator = taskKeyset.iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			BatchTask task = (BatchTask) taskMap.get(key);
			BatchTaskData taskData = task.getTaskData();
			
			BatchTaskData cloneData = (BatchTaskData)taskData.clone();
			
			cloneData.setLastTime(new Date(task.scheduledExecutionTime()));

			dataList.add(cloneData);
		}

		return dataList;
	}

	protected void halt() {
		BatchLog.log(name, "Batch Manager will be exit...");
		discardAllTask();
		scheduler.cancel();
		cancel();
		BatchLog.log(name, "Batch Manager halted....");
		// Ends the JVM, so callers of halt never resume.
		System.exit(0);
	}

	protected void finalize() {
		BatchLog.log(name, "Batch Manager is being finalized...");
		discardAllTask();
		scheduler.cancel();
		cancel();
		BatchLog.log(name, "Batch Manager is finalized...");
	}

	/**
	 * The class named by getTaskClass must have a public constructor taking one BatchTaskData; any
	 * failure is logged and null is returned, which callers treat as "skip".
	 */
	private BatchTask getTaskInstance(BatchTaskData taskData) {
		BatchTask task = null;
		try {
			Class taskClass = Class.forName(taskData.getTaskClass());

			Class[] constructorClass = { BatchTaskData.class };
			Constructor constructor = taskClass.getConstructor(constructorClass);
			Object[] constArgs = { taskData };

			task = (BatchTask) constructor.newInstance(constArgs);

			task.setBatchManagerName(name);
		}
		catch (Exception e) {
			BatchLog.log(name, e);
		}

		return task;
	}

}
