package se.elnolia.cello.spu;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class defines a view of the SpmMo that only serves MAO-internal clients: the Programs
 * below an Spm name its instance to their FROs.
 */
public interface SpmMaoi {

	/**
	 * Method returning spmInstanceId parameter
	 * 
	 * @return spmInstanceId of SpmMo
	 */
	public int getSpmInstanceId(Coordinator tx) throws MoAccessException;

}
