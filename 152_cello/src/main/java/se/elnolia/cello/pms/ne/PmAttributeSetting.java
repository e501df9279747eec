package se.elnolia.cello.pms.ne;

/**
 * PM settings of the network element, published in the service repository.
 */
public interface PmAttributeSetting {

	/**
	 * @return the timeout, in seconds, of the transactions that the PMS starts
	 */
	int getTransactionTimeout();
}
