/*
 * Supplies the single Licensing managed object to the MO framework: explicit creation is refused,
 * and the object is built lazily or from recovered data. The proxy passed to the constructor is
 * kept in a static field shared by every factory instance, and each built object receives it.
 * getMo reuses the static instance once it exists, while recoverMo replaces it each time it
 * succeeds. If recovery finds the name already taken, the stored data is deleted in a separate
 * transaction and the static field is returned unchanged.
 */
package se.elnolia.cello.licensing;

import se.elnolia.cello.licensing.fropxy.OsaLicMgmntProxy;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class LicensingMoFactory implements SingletonMoFactory {
	private static LicensingMoImpl moImplInstance = null;
	private static OsaLicMgmntProxy proxy = null;
	private static String OSA_LICENSING_PROC_NAME = "OSA_LICENSING_SERVICE_1";
	
	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String alias, ManagedObject creator, Coordinator coord) throws MoAccessException{
		// Explicit creation always fails; the object is obtained only through getMo or recoverMo.
		throw new MoCanNotBeCreatedException("Licensing");	
	}
	
	public ManagedObject getMo() {
		try {
			if (moImplInstance == null) 
				moImplInstance = new LicensingMoImpl(proxy);
		} catch (MoNameAlreadyTakenException e) {
			// The field stays null, so null is returned and the next call tries to build the
			// object again.
			MessageLog.traceError(LicensingMoImpl.class, "Create instance of Licensing MO failed",  e);
		}
		return moImplInstance;
	}
	
	public ManagedObject recoverMo(MoData moData) {
		try {
			moImplInstance = new LicensingMoImpl(moData,proxy);
		} catch (MoNameAlreadyTakenException e) {
			deleteDuplicateInst(moData);
			MessageLog.info(getClass(),"Deleted duplicate instance of"+moData.getLocalDistinguishedName());
		}
		return moImplInstance;
	}
	
	private void deleteDuplicateInst(MoData moData) {
		Control ctl = null;
		try {
			// A fresh transaction is used, so the delete commits or rolls back independently of
			// any caller.
			ctl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			moData.delete(ctl.getCoordinator());
			MessageLog.info(getClass(),"MoData instance deleted");
			// Commit runs only after the delete succeeded; a failure is logged and the transaction rolled back.
			ctl.getTerminator().commit();
		} catch (Exception failedToDelMoData) {
			MessageLog.traceError(getClass(),"Unable to delete duplicate instance of "+moData.getLocalDistinguishedName(),failedToDelMoData);
			// ctl is still null when creating the transaction threw, leaving nothing to roll back.
			if (ctl != null) {
				try {
					ctl.getTerminator().rollback();
				} catch (Exception failedToRollback) {
					MessageLog.traceError(getClass(),"Unable to roll back transaction",failedToRollback);
				}
			}
		}		
	}
	
	public String getMoTypeName() {
		return "Licensing";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}
	
	protected LicensingMoFactory(OsaLicMgmntProxy proxy){
		// The static field is assigned, so the most recently constructed factory's proxy is used
		// for all later objects.
		this.proxy = proxy;
	}

}
