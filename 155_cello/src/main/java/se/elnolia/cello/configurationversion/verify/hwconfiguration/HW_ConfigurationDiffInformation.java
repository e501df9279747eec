package se.elnolia.cello.configurationversion.verify.hwconfiguration;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The result of comparing the hardware (subracks and their slots) of one armament with another:
 * the subracks that match and those that do not. The lists keep insertion order and are never
 * null.
 */
public class HW_ConfigurationDiffInformation {
	public final Collection matchingSubracks = new LinkedList();
	public final Collection notMatchingSubracks = new LinkedList();

	public String toString() {
		return new StringBuffer().append("\n\n\tmatchingSubracks: ").append(matchingSubracks)
				.append("\n\n\tnotMatchingSubracks: ").append(notMatchingSubracks).toString();
	}
}
