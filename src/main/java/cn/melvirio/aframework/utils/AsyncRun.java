/*
 * Posts a runnable to the main thread's queue; it runs later even when called from the main
 * thread.
 */
package cn.melvirio.aframework.utils;

import android.os.Handler;
import android.os.Looper;

/** 主线程执行 */
public class AsyncRun {

	public static void runInMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
