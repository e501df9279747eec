/*
 * Integer codes for the activated (1) and deactivated (0) states.
 */
package se.elnolia.cello.mom.commondefinitions;

public interface  EnumActivationVals
{
		int ACTIVATED = 1;
		int DEACTIVATED = 0;
}
