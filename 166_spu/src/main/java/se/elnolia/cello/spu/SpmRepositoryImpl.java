package se.elnolia.cello.spu;

import se.elnolia.cello.managedelement.SpmRepository;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A singleton implementation of the SpmRepository interface. Using
 * Service Locator framework. Used to store mappings between Fro
 * ids and SPM objects.
 * 
 * Using TransactionalFroIdMap.
 * 
 * @see se.elnolia.cello.mao.TransactionalFroIdMap 
 */

public class SpmRepositoryImpl implements SpmRepository{

	/**
	 * Created lazily by the synchronized instance().
	 */
	private static SpmRepositoryImpl theOneAndOnly;
	private TransactionalFroIdMap froIdTable;
	
	/**
	 * Add instance to the map
	 * 
	 * @param froId - key
	 * @param instance -- value
	 */
	public void addInstance(int froId, ManagedObject instance) {
		// Non-transactional put, used when an Spm is recovered from MoData.
		froIdTable.put(froId, instance);
	}

	/**
	 * Add instance to the map within a transaction
	 * 
	 * @param froId - key
	 * @param instance -- value
	 * @param transact
	 */
	public void addInstance(int froId, ManagedObject instance, Coordinator transact) throws MoAccessException {
		// Transactional put, used when an Spm is created.
		froIdTable.put(froId, instance, transact);
	}

	/**
	 * Remove the instance from the map
	 * 
	 * @param froId - key
	 * @param transact
	 */
	public void removeInstance(int froId, Coordinator transact) throws MoAccessException {
		froIdTable.remove(froId, transact);
	}

	/**
	 * Look up the instance associated with froId.
	 * 
	 * @param froId - key
	 * @param transact
	 * @return instance form the froId-table
	 * @exception - MoAccesException
	 */
	public ManagedObject lookupInstance(int froId, Coordinator transact) throws MoAccessException {
		return (ManagedObject) froIdTable.get(froId, transact);
	}

	/**
	 * Get the instance of the SpmRepository.
	 * 
	 * @return The singelton instance of SpmRepositoryImpl
	 */
	public static synchronized SpmRepositoryImpl instance() {
		if (theOneAndOnly == null) {
			theOneAndOnly = new SpmRepositoryImpl();
		}
		return theOneAndOnly;
	}

	/**
	 * Private so that instance() is the only way to build the repository. Constructing it also
	 * publishes it as the SpmRepository service, so the service exists once instance() is first
	 * called.
	 */
	private SpmRepositoryImpl() {
		froIdTable = new TransactionalFroIdMap(new ConcurrentTransactionHandler());

		ServiceLocatorFacade.getRepository().addService(this, SpmRepository.class, null);	
		
	}
}
