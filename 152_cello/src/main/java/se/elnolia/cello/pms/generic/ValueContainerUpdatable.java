package se.elnolia.cello.pms.generic;

/**
 * The measured values of one MO that an application fills in itself and keeps from period to
 * period: one int per single-value counter, one int[] per counter with several values (PDF).
 */
public class ValueContainerUpdatable {
	private final String moId;
	private final int[] intValues;
	private final Object[] objectValues;
	private boolean suspect;

	public ValueContainerUpdatable(String moId, int noOfIntValues, int noOfObjectValues) {
		this.moId = moId;
		this.intValues = new int[noOfIntValues];
		this.objectValues = new Object[noOfObjectValues];
	}

	public String getMoId() {
		return moId;
	}

	public int[] getIntValues() {
		return intValues;
	}

	public Object[] getObjectValues() {
		return objectValues;
	}

	public boolean isSuspect() {
		return suspect;
	}

	public void setSuspect(boolean suspect) {
		this.suspect = suspect;
	}
}
