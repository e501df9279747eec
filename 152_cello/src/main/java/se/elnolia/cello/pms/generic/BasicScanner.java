package se.elnolia.cello.pms.generic;

import se.elnolia.cello.transaction.Coordinator;

/**
 * A scanner measures counters once per granularity period and pushes what it measured to its
 * destination.
 */
public abstract class BasicScanner {
	private final GranularityPeriod granularityPeriod;
	private PerformanceMonitoringState scannerState;
	protected final DataConsumer destination;
	private final String scannerName;
	/** The scanner's name, for subclasses. */
	protected final String name;
	private int seqNo = 0;

	protected BasicScanner(GranularityPeriod granularityPeriod, PerformanceMonitoringState state,
			DataConsumer destination, String scannerName, Coordinator coordinator) {
		this.granularityPeriod = granularityPeriod;
		this.scannerState = state;
		this.destination = destination;
		this.scannerName = scannerName;
		this.name = scannerName;
	}

	public GranularityPeriod getGranularityPeriod() {
		return granularityPeriod;
	}

	public String getScannerName() {
		return scannerName;
	}

	public synchronized PerformanceMonitoringState getScannerState() {
		return scannerState;
	}

	public synchronized void setScannerState(PerformanceMonitoringState state, Coordinator coordinator)
			throws OverloadException, GranularityAndAttributeActivationException {
		scannerState = state;
	}

	public boolean isActive() {
		return PerformanceMonitoringState.ACTIVE.equals(getScannerState());
	}

	public boolean isSuspended() {
		return PerformanceMonitoringState.SUSPENDED.equals(getScannerState());
	}

	/**
	 * The number of the period last pushed.
	 */
	public synchronized int getSeqNo() {
		return seqNo;
	}

	protected synchronized int nextSeqNo() {
		return ++seqNo;
	}

	/**
	 * Stops the scanner for good.
	 */
	public void delete(Coordinator coordinator) {
	}

	/** Hooks of scanners that an application drives itself (the LTE statistics scanner). */
	public void init() {
	}

	public void release() {
	}

	protected void reactivate() {
	}

	public boolean isHeld() {
		return false;
	}

	public void printScannerDebugInfo() {
	}

	protected void handleScannerData(se.elnolia.lte.rbs.omf.pmproxy.OmfPmFetchScannerDataCfm signal) {
	}

	public String getTracePrefix() {
		return scannerName;
	}

	/** Reads the counters of this period. */
	public abstract void scan();

	/** Hands what was read this period to the destination. */
	public abstract void push();

	/** Starts a new period. */
	public abstract void reset();
}
