/*
 * Holds one mutable flag, shared across the process, that starts true.
 */
package com.blogspot.obvezo.gmback_int;

public class farsi {
	// Quote turns this off where the system shapes Farsi and Arabic text itself.
	public static boolean isFarsiConversionNeeded = true;
}
