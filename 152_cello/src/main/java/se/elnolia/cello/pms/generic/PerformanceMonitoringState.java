package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/**
 * Whether a performance monitoring measures (ACTIVE, 0) or not (SUSPENDED, 1).
 */
public class PerformanceMonitoringState implements Serializable {
	public static final PerformanceMonitoringState ACTIVE = new PerformanceMonitoringState(0);
	public static final PerformanceMonitoringState SUSPENDED = new PerformanceMonitoringState(1);

	private final int value;

	private PerformanceMonitoringState(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	public boolean equals(Object o) {
		return o instanceof PerformanceMonitoringState && ((PerformanceMonitoringState) o).value == value;
	}

	public int hashCode() {
		return value;
	}

	// Recovered states are read back as the shared instances, so == works on them too.
	private Object readResolve() {
		return value == 0 ? ACTIVE : SUSPENDED;
	}
}
