/*
 * Supplies the single Licensing managed object to the MO framework. registerFactory registers the
 * factory under "Licensing", getMo creates the object lazily, recoverMo rebuilds it from stored
 * MoData, and createMo always refuses. The instance and the proxy are static fields, so every
 * factory object shares one MO and the proxy passed to the most recent constructor call. The
 * constructor therefore has to run before getMo or recoverMo.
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

    /**
     * Shared by all factory objects and set by whichever of getMo or recoverMo creates it first.
     */
    private static LicensingMoImpl moImplInstance = null;
    private static OsaLicMgmntProxy proxy = null;
    private static String OSA_LICENSING_PROC_NAME = "OSA_LICENSING_SERVICE_1";

    public ManagedObject createMo(ManagedObject parentMoImpl, AttrList values,
            String moDescription, ManagedObject managedObjectUtil,
            Coordinator coordinator) throws MoAccessException {

        // Operator creation is always rejected, so the MO exists only through getMo or recoverMo.
        throw new MoCanNotBeCreatedException("Licensing"); /*
                                                            * Licensing MO
                                                            * cannot be
                                                            * created
                                                            */
    }

    public ManagedObject getMo() {
        /*
         * if the LicensingMoImplInstance already has been created will return
         * the current instance for Licensing MO.
         */
        try {
            // Creation is attempted only while no instance exists. Later calls return the same
            // object.
            if (moImplInstance == null) {
                moImplInstance = new LicensingMoImpl(proxy);
            }
        } catch (MoNameAlreadyTakenException ex) {
            // On a name clash the failure is logged against the LicensingMoImpl class, which is
            // looked up once and cached in licensingMoImplClass. getMo then returns null if no
            // instance existed before.
            MessageLog.traceError(
                    licensingMoImplClass == null ? licensingMoImplClass = classForName("se.elnolia.cello.licensing.LicensingMoImpl")
                            : licensingMoImplClass, "Create instance of Licensing MO failed", ex);
        }
        return moImplInstance;
    }

    public ManagedObject recoverMo(MoData moData) {
        try {
            // Each successful call replaces the shared instance with one built from the stored
            // data.
            moImplInstance = new LicensingMoImpl(moData, proxy);
        } catch (MoNameAlreadyTakenException ex) {
            // On a name clash the stored duplicate is deleted, and the instance already held,
            // which may be null, is returned.
            deleteDuplicateInst(moData);
            MessageLog.info(this.getClass(), "Deleted duplicate instance of "
                    + moData.getLocalDistinguishedName());
        }
        return moImplInstance;
    }

    private void deleteDuplicateInst(MoData moData) {
        try {
            // The delete runs in its own transaction, and commit is reached only after the delete
            // succeeds. Any exception skips the commit and is logged.
            Control control = TransactionServiceImpl.instance()
                    .getTransactionFactory().create(3600);
            moData.delete(control.getCoordinator());
            MessageLog.info(this.getClass(), "MoData instance deleted");
            control.getTerminator().commit();
        } catch (Exception ex) {
            MessageLog.traceError(this.getClass(),
                    "Unable to delete duplicate instance of "
                            + moData.getLocalDistinguishedName(), ex);
        }
    }

    public String getMoTypeName() {
        return "Licensing";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Sets the static proxy that every instance created afterwards receives.
     */
    protected LicensingMoFactory(OsaLicMgmntProxy proxy_) {
        proxy = proxy_;
    }
     static Class licensingMoImplClass;

     /**
      * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so callers need no
      * checked handling.
      */
     static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
}
