/*
 * Holds a single Version string, set through its public field.
 */
package com.norrolor.melritix.basemodule.personalmodel;

public class AndroidInfo {
	
	public String Version;
}
