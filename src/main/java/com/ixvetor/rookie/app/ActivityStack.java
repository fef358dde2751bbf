/*
 * Keeps one process-wide list of open activities in a static Stack, so every static method works
 * on the same list whether or not getInstance was called. add appends to the end without checking
 * for duplicates, and that end is what getTopActivity reads and what finishTopActivity pops and
 * finishes.
 */
package com.ixvetor.rookie.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity的入栈、结束和获取栈顶Activity
 */
public class ActivityStack {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static ActivityStack instance;

	private ActivityStack() {
	}

	/**
	 * 单一实例
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public static void add(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的），堆栈为空时返回null
	 */
	public static Activity getTopActivity() {
		if (activityStack.isEmpty()) {
			return null;
		}
		return activityStack.lastElement();
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public static void finishTopActivity() {
		if (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的所有Activity
	 */
	public static void finishActivity(Class<?> cls) {
		// Removing through the iterator lets the loop drop matches while walking the stack.
		// Because the class is compared with equals, subclasses of cls stay on the stack, and
		// every match is finished, not just the first.
		Iterator<Activity> iterator = activityStack.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity.getClass().equals(cls)) {
				iterator.remove();
				activity.finish();
			}
		}
	}

	/**
	 * 结束所有Activity并清空堆栈
	 */
	public static void finishAllActivities() {
		for (int i = 0; i < activityStack.size(); i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}
}
