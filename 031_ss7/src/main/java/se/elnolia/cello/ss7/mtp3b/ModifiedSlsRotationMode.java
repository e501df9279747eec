/*
 * Integer codes for a modified SLS rotation mode: 0 deactivated, 1 activated.
 */
package se.elnolia.cello.ss7.mtp3b;

public interface ModifiedSlsRotationMode {
	 public static final int DEACTIVATED=0;
	 public static final int ACTIVATED=1;
}
