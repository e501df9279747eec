package se.elnolia.cello.pms.generic;

/**
 * Receives what a scanner measured in one granularity period.
 */
public interface DataConsumer {

	/**
	 * @param seqNo the number of the period, counted by the scanner from 1
	 */
	void push(MeasuredData[] data, int seqNo);
}
