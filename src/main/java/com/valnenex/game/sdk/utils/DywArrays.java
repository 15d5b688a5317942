/*
 * Linear search of a String array using equals: true on the first match, false for an empty array.
 */
package com.valnenex.game.sdk.utils;

public class DywArrays {

	public static boolean contain(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
