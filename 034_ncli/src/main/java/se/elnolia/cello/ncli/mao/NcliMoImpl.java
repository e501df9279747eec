/*
 * Implements the single Ncli managed object, placed under the first SystemFunctions MO and backed
 * by an MoData record. Its persistent data comes either from recover or, if none was recovered,
 * from registerData, which builds and commits it in a transaction of its own. Reads and writes
 * match attribute names case-insensitively and join the caller's coordinator first. Writing
 * administrativeState also starts or stops the controllable server and pushes an attribute value
 * change notification, so the stored state and the server run side by side.
 */
package se.elnolia.cello.ncli.mao;

import java.io.FileNotFoundException;

import se.elnolia.cello.moframework.AttrNotSettableException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.ncli.server.logging.Log;
import se.elnolia.cello.ncli.server.services.NCLIServices;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class NcliMoImpl extends ManagedObjectBase implements NcliMo {

    /**
     * Attribute variables
     */
    private MoData data;

    /**
     * Created lazily by instance(); it stays null if construction fails.
     */
    private static NcliMoImpl instance = null;

    /**
     * Naming attribute value passed to the base constructor, so the MO is always named with "1".
     */
    private static final String NcliId = "1";

    private static final String ID = "Id";

    /**
     * Time, in seconds, for Shutting down state between setting adminstate to SHUTTINGDOWN and locking the NCLIServer
     */
    private static final int SHUTTINGDOWN_TIMEOUT = 1800; // 30 minutes

    private IntegerAttribute administrativeState;

    private IntegerAttribute nrOfSessions;

    /**
     * Written as the initial persistent value in registerData, although getAttributes reports 0
     * for nrOfSessions whatever is stored.
     */
    private static final int DEFAULT_NR_OF_SESSIONS = 2;

    /**
     * MO Data revisions.
     */
    private static final int MO_DATA_REVISION_51 = 5100;

    /**
     * Stamped on newly registered data and compared in recover; data of any other revision does
     * not fill the attribute fields.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_51;

    private static final String NCLI_START_FAILED = "start of Ncli failed";

    private static final String NCLI_SET_FAILED = "Failed to set attribute Administrative state";

    /**
     * Constructor
     * @throws MoNameAlreadyTakenException
     */
    private NcliMoImpl() throws MoNameAlreadyTakenException {
        // The parent is whatever MO the repository yields next for the SystemFunctions type.
        super(MoRepository.instance().lookupType("SystemFunctions").nextMo(), TYPE_NAME, NcliId, null);
        Log.trace(NcliMoImpl.class, "NcliMoImpl()");
    }

    /**
     * Synchronized so that concurrent first callers still create only one instance.
     */
    public static synchronized NcliMoImpl instance() {
        Log.trace(NcliMoImpl.class, "NcliMoImpl.instance(), set NCLI configuration");
        try {
            if (instance == null) {
                instance = new NcliMoImpl();
            }
        } catch (MoNameAlreadyTakenException e) {
            // When the name is taken, instance stays null and null is returned; the next call
            // tries to construct again.
            Log.info(NcliMoImpl.class, "Create instance of Ncli mo failed", e);
        }
        return instance;
    }

    /*
     * Recovers the data of a deployed MO.
     */
    void recover(MoData recoveredData) {
        Log.trace(NcliMoImpl.class, "recover(MoData recoveredData) recoveredData: " + recoveredData);
        // data is kept even when the revision check below fails, so registerData will then skip
        // creation and only the attribute fields remain unset.
        data = recoveredData;
        // Check revision number of stored data
        if (data.getRevision() == MO_DATA_REVISION_LATEST) {
            //retreive persistent attribute data
            administrativeState = (IntegerAttribute) data.getAttribute(ADMINISTRATIVE_STATE);
            nrOfSessions = (IntegerAttribute) data.getAttribute(NR_OF_SESSIONS);

        }else
        {
            Log.info(this.getClass(), "Wrong Mo data revision for Ncli: Revision = " + data.getRevision() );
        }
    }

    /**
     * Runs only when recover supplied no data. It creates the data and both persistent attributes
     * inside a fresh transaction with a 3600-second timeout, then commits.
     */
    protected synchronized void registerData() {
        Log.trace(NcliMoImpl.class, "registerData()");
        if (data == null) {
            try {
                Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                Coordinator coordinator = control.getCoordinator();
                Log.trace(this.getClass(), "Cello_CMA txId = " + coordinator.getTransactionID() + ", timeout = " + 3600 + " sec");
                data = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, coordinator);

                // New data starts UNLOCKED, matching start(), which starts the server right after
                // this call.
                administrativeState = new IntegerAttribute(ADMINISTRATIVE_STATE, false, ADM_STATE_UNLOCKED);
                data.registerPersistentAttr(administrativeState);

                nrOfSessions = new IntegerAttribute(NR_OF_SESSIONS, false, DEFAULT_NR_OF_SESSIONS);
                data.registerPersistentAttr(nrOfSessions);

                data.setRevision(MO_DATA_REVISION_LATEST);

                // The record joins the transaction with write access before the commit, so the
                // registered attributes are persisted by that commit.
                data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
                control.getTerminator().commit();
            } catch (TransactionRequiredException e) {
                // Each failure is only logged. If it occurs after data was assigned, later calls
                // skip creation because data is no longer null.
                Log.info(this.getClass(), NCLI_START_FAILED, e);
            } catch (TransactionRolledBackException e) {
                Log.info(this.getClass(), NCLI_START_FAILED, e);
            } catch (InactiveTransactionException e) {
                Log.info(this.getClass(), NCLI_START_FAILED, e);
            } catch (MoAccessException e) {
                Log.info(this.getClass(), NCLI_START_FAILED, e);
            }
        }
    }

    /**
     * Always throws, so this MO can never be removed through the framework.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // This MO cannot be deleted
        throw new UndeletableMoException(this);
    }

    /*
     * Get the given attribute.
     */
    public Object getAttribute(String attr, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
        // Joins the coordinator for reading; getAttributes joins again before it builds the
        // one-element result.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        String[] attributeNames = new String[] {attr};
        Object[] retval = getAttributes(attributeNames, coordinator);
        return retval[0];
    }

    /*
     * Get the given attributes.
     */
    public Object[] getAttributes(String[] attrArray, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        Object[] values = new Object[attrArray.length];
        String namingAttribute = NcliMo.NCLI_ID;

        // Names are matched case-insensitively, so "ADMINISTRATIVESTATE" selects the
        // administrativeState branch.
        for (int ix = 0; ix < attrArray.length; ix++) {
            if (attrArray[ix].equalsIgnoreCase(ADMINISTRATIVE_STATE)) {
                values[ix] = new Integer(((IntegerAttribute) data.getAttribute(ADMINISTRATIVE_STATE)).getValue(coordinator));
            } else if (attrArray[ix].equalsIgnoreCase(NR_OF_SESSIONS)) {
                // Reported as 0 rather than read from the stored nrOfSessions attribute.
                values[ix] = new Integer(0);
            } else if (attrArray[ix].equalsIgnoreCase(namingAttribute)) {
                values[ix] = super.getNamingAttributeValue();
            } else if (attrArray[ix].equalsIgnoreCase(OPERATIONAL_STATE)) {
                // Operational state is not stored; each read asks the server for its current
                // status.
                int state = NCLIServices.getControllableServer().getStatus();
                values[ix] = new Integer(state);
            } else {
                // One unknown name aborts the whole read, and no partial array is returned.
                throw new NoSuchAttributeException(attrArray[ix], TYPE_NAME);
            }
        }
        return values;
    }

    public void setAttribute(String attr, Object newValue, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        String[] attributArray = new String[] {attr};
        Object[] valueArray = new Object[] {newValue};
        setAttributes(attributArray, valueArray, coordinator);
    }

    public void setAttributes(String[] attrArray, Object[] valueArray, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // Entries are applied in order. If entry k throws, the server actions and stored values of
        // earlier entries have already taken effect.
        for (int ix = 0; ix < attrArray.length; ix++) {
            if (attrArray[ix].equalsIgnoreCase(ADMINISTRATIVE_STATE)) {
                // Check that correct type is used
                if (!valueArray[ix].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException(ADMINISTRATIVE_STATE, this.getType());
                }
                int newValue = ((Integer) valueArray[ix]).intValue();

                if (newValue != ADM_STATE_LOCKED && newValue != ADM_STATE_UNLOCKED && newValue != ADM_STATE_SHUTTING_DOWN) {
                    throw new ValueOutOfRangeException(ADMINISTRATIVE_STATE, this.getType());
                }

                if (newValue == ADM_STATE_SHUTTING_DOWN) {
                    Log.info(NcliMoImpl.class, "AdmState set to SHUTTINGDOWN");

                    // The server gets SHUTTINGDOWN_TIMEOUT seconds before it stops, whereas LOCKED
                    // passes 0.
                    NCLIServices.getControllableServer().stop(SHUTTINGDOWN_TIMEOUT);

                } else if (newValue == ADM_STATE_LOCKED) {
                    Log.info(NcliMoImpl.class, "AdmState set to LOCKED");
                    NCLIServices.getControllableServer().stop(0);
                } else if (newValue == ADM_STATE_UNLOCKED) {
                    Log.info(NcliMoImpl.class, "AdmState set to UNLOCKED");
                    // UNLOCKED starts the server again, so setting the same state twice issues a
                    // second start.
                    NCLIServices.getControllableServer().start();
                }
                ((IntegerAttribute) data.getAttribute(ADMINISTRATIVE_STATE)).setValue(newValue);
                sendChangeNotification(this, new String[] {ADMINISTRATIVE_STATE}, new Object[] {new Integer(newValue)}, coordinator);

            } else if (attrArray[ix].equalsIgnoreCase(NR_OF_SESSIONS)) {
                // nrOfSessions is read-only, so any attempt to write it fails, even with its
                // current value.
                throw new AttrNotSettableException(attrArray[ix], TYPE_NAME);
            } else {
                throw new NoSuchAttributeException(attrArray[ix], TYPE_NAME);
            }
        }
    }

    /**
     * Runs the file through the command-file executor. NcliException and FileNotFoundException are
     * turned into MO-specific exceptions that carry only the original message.
     */
    public void actionExecuteCommandFile(String fileName, Coordinator coordinator) throws MoAccessException {
        Log.trace(NcliMoImpl.class, "actionExecuteCommandFile");
        Log.info(NcliMoImpl.class, "actionExecuteCommandFile (test version");
        try {
            NCLIServices.getCommandFileExecutor().executeCommandFileAsAction(fileName);
        } catch (NcliException e) {
            throw new NcliCommandFileException(e.getMessage());
        } catch (FileNotFoundException e) {
            throw new NcliFileNotFoundException(e.getMessage());
        }
    }

    /*
     * Send attribute value change notification.
     */
    private static void sendChangeNotification(ManagedObject obj, String[] attributeArray, Object[] valueArray, Coordinator coordinator) {
        // The notification is pushed with the caller's coordinator, so it belongs to the same
        // transaction as the change.
        NotificationSender.instance().pushAVC(obj, attributeArray, valueArray, coordinator);
    }

    /**
     * Locks the MO in a transaction of its own with a 3600-second timeout. Through setAttribute
     * this also stops the server at once with a zero timeout, and the transaction is committed
     * only when the set succeeds.
     */
    public void setAdministrativeStateToLocked() {

        Coordinator coordinator = null;
        try {
            Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            coordinator = control.getCoordinator();

            setAttribute(ADMINISTRATIVE_STATE, new Integer(ADM_STATE_LOCKED), coordinator);
            control.getTerminator().commit();
        } catch (TransactionRolledBackException e) {
            Log.info(this.getClass(), NCLI_SET_FAILED);
        }

        catch (MoAccessException e) {
            try {
                // On an MO access failure the transaction is marked rollback-only instead of being
                // committed.
                coordinator.rollbackOnly();
            } catch (InactiveTransactionException e1) {
                Log.info(this.getClass(), NCLI_SET_FAILED);
            }
        } catch (InactiveTransactionException e) {
            Log.info(this.getClass(), NCLI_SET_FAILED);
        }
    }

    /**
     * Used as the type name in the exceptions thrown by setAttributes.
     */
    public String getType() {
        return TYPE_NAME;
    }

}
