package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/**
 * Names a performance monitoring. Each id gets its own number when it is made.
 */
public class ScannerId implements Serializable {
	private static int lastId = 0;

	private final String name;
	private final int id;

	public ScannerId(String name) {
		this.name = name;
		synchronized (ScannerId.class) {
			id = ++lastId;
		}
	}

	public String getName() {
		return name;
	}

	public int intValue() {
		return id;
	}

	public boolean equals(Object o) {
		return o instanceof ScannerId && ((ScannerId) o).id == id;
	}

	public int hashCode() {
		return id;
	}

	// A recovered id keeps its number, and later ids get higher ones.
	private Object readResolve() {
		synchronized (ScannerId.class) {
			lastId = Math.max(lastId, id);
		}
		return this;
	}

	public String toString() {
		return name + " (" + id + ")";
	}
}
