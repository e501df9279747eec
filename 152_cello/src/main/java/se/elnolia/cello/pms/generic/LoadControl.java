/*
 * Process-wide singleton holding the counter-read limit, which starts at 100000. It also holds a
 * changed flag, and every access is synchronized on the instance.
 */
package se.elnolia.cello.pms.generic;

/**
 * The number of counters that the PMS may read in one granularity period.
 */
class LoadControl {
	private static final LoadControl theOneAndOnly = new LoadControl();

	private int maxCounterReads = 100000;

	private boolean maxCounterReadsChanged = false;

	static LoadControl instance() {
		return theOneAndOnly;
	}

	synchronized int getMaxCounterReads() {
		return maxCounterReads;
	}

	synchronized void setMaxCounterReads(int maxCounterReads) {
		// The flag is sticky: it is cleared only through setMaxCounterReadsChanged, and setting
		// the same value leaves it as it was.
		maxCounterReadsChanged = maxCounterReadsChanged || this.maxCounterReads != maxCounterReads;
		this.maxCounterReads = maxCounterReads;
	}

	synchronized boolean isMaxCounterReadsChanged() {
		return maxCounterReadsChanged;
	}

	synchronized void setMaxCounterReadsChanged(boolean changed) {
		maxCounterReadsChanged = changed;
	}
}
