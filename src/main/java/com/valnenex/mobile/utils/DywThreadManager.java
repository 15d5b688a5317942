/*
 * One shared cached thread pool for the SDK's background requests; it creates threads as needed.
 */
package com.valnenex.mobile.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DywThreadManager {

	public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
}
