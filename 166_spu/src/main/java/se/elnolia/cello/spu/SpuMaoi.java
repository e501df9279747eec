package se.elnolia.cello.spu;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class defines a view of the SpuMo that
 * only serves special clients that need to access 
 * MAO-internal SpuMo information.
 * 
 */
public interface SpuMaoi {

	/**
	 * Method returning spuInstanceId parameter
	 * 
	 * @return spuInstanceId of SpuMo
	 */
	public int getSpuInstanceId(Coordinator tx) throws MoAccessException;

}
