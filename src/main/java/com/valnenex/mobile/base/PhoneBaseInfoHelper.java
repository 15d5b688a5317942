/*
 * Static device probes built on Build, ActivityManager, a sysfs CPU frequency file and StatFs on
 * the data directory; DywLoginControl sends several of them to the server as text.
 */
package com.valnenex.mobile.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 设备信息
 */
public class PhoneBaseInfoHelper {

	public static String getCpuName(Context context) {
		return Build.HARDWARE;
	}

	public static String getBaseband_Ver() {
		return Build.getRadioVersion();
	}

	/**
	 * Each memory figure takes a new ActivityManager.MemoryInfo snapshot, in bytes.
	 */
	public static long getTotalMemory(Context context) {
		return memoryInfo(context).totalMem;
	}

	public static long getAvailMemory(Activity activity) {
		return memoryInfo(activity).availMem;
	}

	public static int getNumCpuCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * 最高频率（kHz），读不到时为空串
	 */
	public static String getMaxCpuFreq() {
		// Reads the first line of cpu0's cpuinfo_max_freq; a missing file and an empty file, whose
		// null line fails at trim, both give "".
		try (BufferedReader reader = new BufferedReader(new FileReader(
				"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
			return reader.readLine().trim();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Bytes on the partition that holds the data directory.
	 */
	public static long getTotalInternalMemorySize() {
		return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
	}

	public static long getAvailableInternalMemorySize() {
		return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
	}

	private static ActivityManager.MemoryInfo memoryInfo(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}
}
