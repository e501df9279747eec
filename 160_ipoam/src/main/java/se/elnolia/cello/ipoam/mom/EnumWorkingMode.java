/*
 * Constant-only interface giving the working mode codes: host 0, router 1.
 */
package se.elnolia.cello.ipoam.mom;

public interface EnumWorkingMode {
	int HOST_MODE = 0;
	int ROUTER_MODE = 1;
}
