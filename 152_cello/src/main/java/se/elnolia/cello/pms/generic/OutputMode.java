package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/** Output mode of an event monitoring, by its number (1 and 2 stream to a destination address). */
public class OutputMode implements Serializable {
	private final int value;

	public OutputMode(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
