/*
 * Constant-only interface giving the OSPF metric type codes 0 and 1.
 */
package se.elnolia.cello.ipoam.mom;

public interface EnumOspfMetricType {
	int COMPARABLE_COST = 0;
	int NON_COMPARABLE = 1;
}
