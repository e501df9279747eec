/*
 * Closed set of four period lengths: 15, 300, 900 and 3600 seconds. The private constructor keeps
 * other lengths from being made elsewhere, and fromSeconds maps a number of seconds back to its
 * shared constant.
 */
package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/**
 * The length of one measurement period.
 */
public class GranularityPeriod implements Serializable {
	public static final GranularityPeriod SECONDS_15 = new GranularityPeriod(15);
	public static final GranularityPeriod MINUTES_5 = new GranularityPeriod(300);
	public static final GranularityPeriod MINUTES_15 = new GranularityPeriod(900);
	public static final GranularityPeriod HOUR_1 = new GranularityPeriod(3600);

	private static final GranularityPeriod[] ALL = {SECONDS_15, MINUTES_5, MINUTES_15, HOUR_1};

	private final int seconds;

	private GranularityPeriod(int seconds) {
		this.seconds = seconds;
	}

	/**
	 * @throws InvalidGranularityPeriodException if no period is that many seconds long
	 */
	static GranularityPeriod fromSeconds(int seconds) throws InvalidGranularityPeriodException {
		// Linear search over ALL. For example, 300 returns MINUTES_5, while 60 matches nothing and
		// throws.
		for (int i = 0; i < ALL.length; i++) {
			if (ALL[i].seconds == seconds) {
				return ALL[i];
			}
		}
		throw new InvalidGranularityPeriodException();
	}

	public int inSeconds() {
		return seconds;
	}

	/**
	 * Compares by seconds, so a deserialized copy equals its constant even though it is another
	 * object.
	 */
	public boolean equals(Object o) {
		return o instanceof GranularityPeriod && ((GranularityPeriod) o).seconds == seconds;
	}

	public int hashCode() {
		return seconds;
	}

	public String toString() {
		return seconds + " s";
	}
}
