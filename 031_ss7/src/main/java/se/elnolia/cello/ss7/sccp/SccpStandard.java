package se.elnolia.cello.ss7.sccp;

public class SccpStandard {
	/**
	 * Standard codes accepted by the constructor and by setStandard.
	 */
	public static final int CHINA_S = 0;
	public static final int ITU_S = 1;
	public static final int TTC_S = 2;
	public static final int ANSI_S = 3;
	
	
	/**
	 * This parameter indicates the SCC protection timer. 
	 */
	private static final int min_tconnEst = 1;
	/**
	 * This parameter indicates the SCC protection timer. 
	 */
	private static final int max_tconnEst = 65535;

	/**
	 * The default is 600 when no standard is given.
	 */
	private int default_tconnEst = 600;

	public SccpStandard() {

	}

	public SccpStandard(int type) {
		// An unknown code leaves the default unchanged. ANSI is the only standard with a different
		// value, 1800.
		switch (type) {
			case CHINA_S :
				default_tconnEst = 600;
				break;
			case ITU_S :
				default_tconnEst = 600;
				break;
			case TTC_S :
				default_tconnEst = 600;
				break;
			case ANSI_S :
				default_tconnEst = 1800;
				break;
		}
	}

	public void setStandard(int type) {
		switch (type) {
			case CHINA_S :
				default_tconnEst = 600;
				break;
			case ITU_S :
				default_tconnEst = 600;
				break;
			case TTC_S :
				default_tconnEst = 600;
				break;
			case ANSI_S :
				default_tconnEst = 1800;
				break;
		}
	}

	/**
	 * Checks whether the value is within the allowed range of Tconn est.
	 */
	public boolean tconnEstInRange(int value) {
		boolean inRange = false;
		// Both bounds are inclusive, so 1 and 65535 pass and 0 fails.
		if ((value >= min_tconnEst) && (value <= max_tconnEst)) {
			inRange = true;
		}
		return inRange;
	}

	/**
	 * Returns the default value of the parameter Tconn est
	 */
	public int getDefaultTconnEst() {
		return default_tconnEst;
	}
}
