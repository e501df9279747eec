/*
 * Holds one shared string constant that serves as a wildcard value.
 */
package se.elnolia.cello.equipment.suaccess;

public class ProductDataWildcard {
	
	public static final String SU_Wildcard = "*";
	
}
