/*
 * Serves the node's own Java machine as the single Jvm managed object under the Equipment MO. Live
 * values (classpath, main class, options, properties, memory and the mopplet list) are read from
 * the running machine on every call and need no stored data. userLabel, the administrative
 * classpath, main and options, the reliable program uniter and the reserving SwAllocations live in
 * one MoData. That MoData is filled either by recover(), which the Jvm factory calls during
 * recovery, or by registerData(). Each stored-attribute accessor joins the caller's transaction
 * with read or write access before touching it, and restart goes through OsaJvmMgmntProxy.
 */
package se.elnolia.cello.equipment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import se.elnolia.cello.equipment.fropxy.OsaJvmMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaJvmReloadRsp;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.TransactionHelperImpl;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Singleton implementation of the Jvm MO (Equipment=1,Jvm=1): the node's own Java machine. The
 * classpath, main class, options, properties, memory and mopplets are read from the running
 * machine; the administrative classpath, main and options that the next start is to use, the
 * userLabel and the SwAllocations that reserve the Jvm are stored. Like the Equipment MO it is
 * made in EquipMgr.init() and gets its data from recovery or registerData().
 */
public class JvmMoImpl extends ManagedObjectBase implements JvmMoSU_Access, Reservable {

    /**
     * The naming attribute value passed to the base constructor.
     */
    private static final String JVM_ID = "1";
    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };
    /**
     * The revision stamped on data built by registerData and demanded of recovered data by
     * recover.
     */
    private static final int MO_DATA_REVISION_LATEST = 8000;
    /**
     * The class-path resource that getMopplets reads through this class's loader.
     */
    private static final String MOPPLET_LIST = "se/elnolia/cello/oms/mopplets.txt";

    /**
     * Set once by instance(); it stays null as long as construction keeps failing.
     */
    private static JvmMoImpl instance = null;

    /**
     * Null until recover or registerData succeeds. The stored-attribute accessors dereference it,
     * so one of those two must run first.
     */
    private MoData data = null;

    /**
     * If the constructor throws MoNameAlreadyTakenException, the error is only traced and null is
     * returned. The field stays null, so a later call tries again.
     */
    static synchronized JvmMoImpl instance() {
        try {
            if (instance == null) {
                instance = new JvmMoImpl();
            }
        } catch (MoNameAlreadyTakenException e) {
            MessageLog.traceError(JvmMoImpl.class, "Create instance of Jvm MO failed", e);
        }
        return instance;
    }

    private JvmMoImpl() throws MoNameAlreadyTakenException {
        // The Equipment singleton is the parent, so it is made first if needed; no attribute list
        // is given.
        super(EquipmentMoImpl.instance(), TYPE_NAME, JVM_ID, null);
    }

    /**
     * Adopts the stored data of the recovery; registerData() then does nothing.
     */
    void recover(MoData recovered) {
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(recovered, this);
        // The revision is checked first, against the same value that registerData stamps.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        String[] names = { USER_LABEL, ADM_CLASSPATH, ADM_MAIN, ADM_OPTIONS, RESERVED_BY_SW_ALLOCATION,
                RELIABLE_PROGRAM_UNITER };
        // Asserts the same six names that registerData registers, so recovered data holds every
        // attribute the accessors cast.
        for (int i = 0; i < names.length; i++) {
            helper.assertAttribute(names[i]);
        }
        // Assigned only after every check has returned. If a check throws, data stays null and
        // registerData can still build the defaults.
        data = recovered;
    }

    /**
     * Creates and stores the MO data with its defaults, if recovery gave none.
     */
    synchronized void registerData() {
        // Makes a second call, or a call after recover, do nothing.
        if (data != null) {
            return;
        }
        try {
            // A separate transaction is used so that the new data is stored by its own commit.
            Control control = TransactionHelperImpl.instance().createTransactionWithTimeOut(2000, 5, 3600);
            MoData newData = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, control.getCoordinator());
            newData.registerPersistentAttr(new StringAttribute(USER_LABEL, true, USER_LABEL_DEFAULT));
            newData.registerPersistentAttr(new SequenceAttribute(ADM_CLASSPATH, true));
            newData.registerPersistentAttr(new StringAttribute(ADM_MAIN, true, ADM_MAIN_DEFAULT));
            newData.registerPersistentAttr(new SequenceAttribute(ADM_OPTIONS, true));
            newData.registerPersistentAttr(new SequenceAttribute(RESERVED_BY_SW_ALLOCATION, false));
            newData.registerPersistentAttr(new ReferenceAttribute(RELIABLE_PROGRAM_UNITER, false));
            // The new data joins the transaction with write access before its revision is set and
            // the transaction is committed.
            newData.handleTransaction(control.getCoordinator(), MoData.WRITE_ACCESS);
            newData.setRevision(MO_DATA_REVISION_LATEST);
            data = newData;
            TransactionHelperImpl.instance().commitTransaction(control);
        } catch (Exception e) {
            MessageLog.traceError(getClass(), "start of Jvm failed", e);
        }
    }

    public String getType() {
        return TYPE_NAME;
    }

    public void delete(Coordinator transaction) throws MoAccessException {
        throw new UndeletableMoException(this);
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    public String getUserLabel(Coordinator trans) throws MoAccessException {
        // The transaction is joined with read access before the read, as in every stored-attribute
        // getter.
        data.handleTransaction(trans, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(USER_LABEL)).getValue(trans);
    }

    public void setUserLabel(String value, Coordinator trans) throws MoAccessException {
        // The length is checked against the minimum and maximum before the transaction is joined,
        // so a rejected value changes nothing.
        MoAttributeValidator.checkStringWithLength(value, USER_LABEL, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(value);
    }

    public String getClasspath(Coordinator trans) throws MoAccessException {
        // Read from the running machine rather than from data. The transaction is unused, and a
        // missing property gives an empty string.
        return System.getProperty("java.class.path", "");
    }

    public ManagedObject[] getAdmClasspath(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        // ReservableImpl turns the stored sequence of references back into an array of MOs.
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute(ADM_CLASSPATH), trans);
    }

    public void setAdmClasspath(ManagedObject[] value, Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        // A null array stores an empty sequence. Each element becomes a ReferenceAttribute
        // carrying the sequence's name.
        Attribute[] elements = new Attribute[value == null ? 0 : value.length];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = new ReferenceAttribute(ADM_CLASSPATH, false, value[i]);
        }
        ((SequenceAttribute) data.getAttribute(ADM_CLASSPATH)).setValue(elements);
    }

    /** The free memory of the Java machine in kbytes. */
    public int getFreeMemory(Coordinator trans) throws MoAccessException {
        // Bytes are divided by 1024 and cast to int; for example, 3,145,728 free bytes give 3072.
        return (int) (Runtime.getRuntime().freeMemory() / 1024);
    }

    /** The total memory of the Java machine in kbytes. */
    public int getTotalMemory(Coordinator trans) throws MoAccessException {
        // Uses the same conversion as getFreeMemory. A total above Integer.MAX_VALUE kbytes, about
        // 2 TiB, would not fit the cast.
        return (int) (Runtime.getRuntime().totalMemory() / 1024);
    }

    /**
     * The mopplets of the node's mopplet list, in their start order.
     */
    public String[] getMopplets(Coordinator trans) throws MoAccessException {
        List mopplets = new ArrayList();
        // A missing resource leaves the list empty, so an empty array is returned.
        InputStream in = getClass().getClassLoader().getResourceAsStream(MOPPLET_LIST);
        if (in != null) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // Lines are trimmed, then blank lines and lines starting with # are dropped.
                    // For example, "  A  ", "#x", "" and "B" give {"A", "B"}.
                    line = line.trim();
                    if (line.length() > 0 && !line.startsWith("#")) {
                        mopplets.add(line);
                    }
                }
                reader.close();
            } catch (IOException e) {
                // A read failure is traced, and the names read so far are still returned.
                MessageLog.traceError(getClass(), "Reading " + MOPPLET_LIST + " failed", e);
            }
        }
        return (String[]) mopplets.toArray(new String[0]);
    }

    /** The main class of the running Java machine, as its command gives it. */
    public String getMain(Coordinator trans) throws MoAccessException {
        // The command holds the main class followed by the program arguments. "a.Main -x 1" gives
        // "a.Main", and a missing or empty property gives "".
        String command = System.getProperty("sun.java.command", "").trim();
        int space = command.indexOf(' ');
        return space < 0 ? command : command.substring(0, space);
    }

    /** The options the Java machine was started with, separated by spaces. */
    public String getOptions(Coordinator trans) throws MoAccessException {
        StringBuffer options = new StringBuffer();
        List arguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
        for (int i = 0; i < arguments.size(); i++) {
            // A space goes before every argument except the first. ["-Xmx64m", "-Dk=v"] gives
            // "-Xmx64m -Dk=v", and no arguments give "".
            options.append(i == 0 ? "" : " ").append(arguments.get(i));
        }
        return options.toString();
    }

    /** The system properties of the Java machine, as "key=value". */
    public String[] getProperties(Coordinator trans) throws MoAccessException {
        Properties properties = System.getProperties();
        List values = new ArrayList();
        // propertyNames() also includes default properties, and the order follows the Properties
        // hash table, not the order of setting.
        for (Enumeration keys = properties.propertyNames(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            values.add(key + "=" + properties.getProperty(key));
        }
        return (String[]) values.toArray(new String[0]);
    }

    public ManagedObject getReliableProgramUniter(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        return ((ReferenceAttribute) data.getAttribute(RELIABLE_PROGRAM_UNITER)).getValue(trans);
    }

    public String getAdmMain(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(ADM_MAIN)).getValue(trans);
    }

    public void setAdmMain(String value, Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute(ADM_MAIN)).setValue(value);
    }

    public String[] getAdmOptions(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        // Each element is cast to StringAttribute, which matches how setAdmOptions stores them.
        Attribute[] elements = ((SequenceAttribute) data.getAttribute(ADM_OPTIONS)).getValue(trans);
        String[] values = new String[elements.length];
        for (int i = 0; i < elements.length; i++) {
            values[i] = ((StringAttribute) elements[i]).getValue(trans);
        }
        return values;
    }

    public void setAdmOptions(String[] value, Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        // A null array stores an empty sequence.
        Attribute[] elements = new Attribute[value == null ? 0 : value.length];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = new StringAttribute(ADM_OPTIONS, false, value[i]);
        }
        ((SequenceAttribute) data.getAttribute(ADM_OPTIONS)).setValue(elements);
    }

    public ManagedObject[] getReservedBySwAllocation(Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) data.getAttribute(RESERVED_BY_SW_ALLOCATION), trans);
    }

    /** The first SwAllocation that reserves the Jvm, or null. */
    public ManagedObject getReservedSwAllocationMo(Coordinator trans) throws MoAccessException {
        ManagedObject[] swAllocations = getReservedBySwAllocation(trans);
        // With several reservers, only the first in the stored sequence is returned; an empty
        // sequence gives null.
        return swAllocations.length == 0 ? null : swAllocations[0];
    }

    public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        // Reservations are kept in the RESERVED_BY_SW_ALLOCATION sequence of data, which
        // ReservableImpl updates under the given coordinator. release uses the same sequence.
        ReservableImpl.reserve(reserver, coordinator, data, RESERVED_BY_SW_ALLOCATION);
    }

    public void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(reserver, coordinator, data, RESERVED_BY_SW_ALLOCATION);
    }

    public void actionGarbageCollect(Coordinator trans) throws MoAccessException {
        // Only a request to the runtime; the transaction is not used.
        System.gc();
    }

    public void actionSetProperty(String key, String property, Coordinator trans) throws MoAccessException {
        // Changes the property for the whole running machine at once, outside any transaction;
        // getProperties shows the new value afterwards.
        System.setProperty(key, property);
    }

    public void actionRestart(Coordinator trans) throws MoAccessException {
        // The reload request carries the transaction id of trans to the resource layer.
        OsaJvmReloadRsp rsp = OsaJvmMgmntProxy.instance().sendOsaJvmReloadReq(
                MoAttributeValidator.getTransactionId(trans));
        // A null response is reported as the FRO not being accessible.
        if (rsp == null) {
            throw new FroNotAccessibleException(TYPE_NAME, "Jvm fRo is not accessible.");
        }
        // Any result other than JVM_RSP_OK fails the action, giving both the proxy's message for
        // that result and the result code.
        if (rsp.getResult() != OsaJvmMgmntProxy.JVM_RSP_OK) {
            throw new FroRequestFailedException(TYPE_NAME, "JVM FRO reload",
                    OsaJvmMgmntProxy.instance().getResultMsg(rsp.getResult()), rsp.getResult());
        }
    }

    public void actionForcedRestart(Coordinator trans) throws MoAccessException {
        // Sends the same reload request as a normal restart, with nothing added.
        actionRestart(trans);
    }
}
