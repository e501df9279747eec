/*
 * Exposes the upgrade trace settings as a single managed object. Attribute reads are answered live
 * from the shared TraceInformationHandler. Writes and actions are checked with
 * TraceAttributeValidator, applied to that handler and then persisted according to its
 * typeOfStorage. With DATABASE storage every change is copied into the MoData under the caller's
 * transaction; otherwise a first change moves NON_PERSISTENT storage to FILE and records that type
 * in the MoData. Most changes push an attribute value change notification, and trace events are
 * republished as the traceInformation struct. The data field is set only by recover or
 * registerData, so one of them must run before any attribute access.
 */
package se.elnolia.cello.upgradetrace.main;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;
import se.elnolia.cello.managedelement.suaccess.MoDataRecoveryHelperProxy;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.mom.EnumTraceType;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.swmanagement.UpgradeTraceMo;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.trace.TraceAttributeValidator;
import se.elnolia.cello.upgradepackage.trace.TraceAttributeValidatorException;
import se.elnolia.cello.upgradepackage.trace.TraceConstants;
import se.elnolia.cello.upgradepackage.trace.TraceData;
import se.elnolia.cello.upgradepackage.trace.TraceDebug;
import se.elnolia.cello.upgradepackage.trace.TraceError;
import se.elnolia.cello.upgradepackage.trace.TraceInfo;
import se.elnolia.cello.upgradepackage.trace.TraceInformationHandler;
import se.elnolia.cello.upgradepackage.trace.TraceLog;
import se.elnolia.cello.upgradepackage.trace.TraceWarning;
import se.elnolia.cello.upgradepackage.trace.TraceWriterException;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingTracePropertyName;

/**
 * Acts both as the managed object the framework calls with a Coordinator and as a listener
 * registered on Trace, whose events arrive in propertyChange without any transaction.
 */
public class UpgradeTraceMoImpl extends ManagedObjectBase implements UpgradeTraceMo, PropertyChangeListener {

    /**
     * Lazily filled by instance(); it stays null when the constructor throws
     * MoNameAlreadyTakenException, and the next instance() call then tries again.
     */
    private static UpgradeTraceMoImpl instance = null;

    /**
     * Persistent copy of the nine trace attributes registered in registerData. Every attribute
     * read and write joins it through handleTransaction, and the DATABASE storage paths read and
     * write its attributes, so it must be assigned before any of those run.
     */
    private MoData data;

    /**
     * Holds the live trace settings. getAttributes answers from here rather than from data, so
     * data only matters when it is loaded into this handler or written from it.
     */
    private TraceInformationHandler myTraceInfoHandler = TraceInformationHandler.instance();

    /**
     * Sender for attribute value change notifications; sendNotification picks the overload
     * depending on whether a coordinator is present.
     */
    private NotificationSender myNotificationSender = NotificationSender.instance();

    /**
     * Naming value passed to the base constructor; getUpgradeTraceId and the UpgradeTraceId
     * attribute read it back through getNamingAttributeValue.
     */
    private static final String traceId = "1";

    /**
     * Field names of the traceInformation struct. propertyChange fills its value array by the same
     * indexes, 0 for type through 5 for version, so reordering here means reordering there as
     * well.
     */
    private static String[] traceInfoNames = new String[] { "type", "className", "methodName", "additionalInformation", "timeStamp", "version" };

    /**
     * Holds the defaults in the order of traceInfoNames: type 0 and empty strings. propertyChange
     * fills a new array of its own for every trace instead.
     */
    private static Object[] traceInfoValues = new Object[] { new Integer(0), "", "", "", "", "" };

    /**
     * Last trace record republished as the traceInformation attribute. propertyChange replaces the
     * reference with a new StructImpl instead of changing it, and until the first trace event it
     * is built from the defaults above.
     */
    private Struct myTraceInformation = new StructImpl(traceInfoNames, traceInfoValues);

    /**
     * Revision of the persistent MO data, checked during recovery.
     */
    private static final int MO_DATA_REVISION_60 = 6000;

    /**
     * The single revision that registerData stamps on new data, recover asserts on existing data
     * and getMoDataRevision reports, so all three stay in step through this one constant.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_60;

    /**
     * Synchronized so that concurrent first calls construct at most one object. A
     * MoNameAlreadyTakenException is logged and swallowed, and null is returned in that case.
     */
    public synchronized static UpgradeTraceMoImpl instance() {

        try {
            if (instance == null) {
                instance = new UpgradeTraceMoImpl();
            }
        } catch (MoNameAlreadyTakenException mnate) {
            MessageLog.traceError(UpgradeTraceMoImpl.class, "Create instance of Trace MO failed", mnate);

        }
        return instance;
    }

    /**
     * Parents the object under the MO returned by the SingletonMoFactory registered as
     * SwManagement; the cast fails with ClassCastException if that lookup yields another factory
     * type. Being private, it leaves instance() as the only way to build one.
     */
    private UpgradeTraceMoImpl() throws MoNameAlreadyTakenException {

        super(((SingletonMoFactory) MoFactoryMgr.instance().lookup("SwManagement")).getMo(), "UpgradeTrace", traceId, null);

    }

    /**
     * Create a new instance of this MO. Always throw an exception since it is a Singleton MO.
     * 
     * @param parent
     *            Name of parent.
     * @param attributes
     *            Attributes to set
     * @param name
     *            Name of the MO
     * @param reference
     *            Reflection Object.
     * @param context
     *            Transaction context
     */
    public synchronized static ManagedObject create(final ManagedObject parent, final AttrList attributes, final String name,
            final ManagedObject reference, final Coordinator context) throws MoAccessException {

        // None of the parameters is read; the framework always gets MoCanNotBeCreatedException,
        // leaving instance() as the only source of this object.
        throw new MoCanNotBeCreatedException("UpgradeTrace");
    }

    /**
     * Clears the trace file through the handler and maps failures to OperationNotAllowedException.
     * A LogFileNotInUseException gets its own message, while any other Throwable, errors included,
     * gets the generic message with the Throwable's text.
     */
    @Override
    public void actionClearLogFile(final Coordinator context) throws MoAccessException {

        try {
            myTraceInfoHandler.clearTraceFile();

        } catch (LogFileNotInUseException lfniue) {
            throw new OperationNotAllowedException("Cannot clear trace file when it is not in use.", "UpgradeTrace");

        } catch (Throwable t) {
            throw new OperationNotAllowedException("Throwable caught when trying to clear log file. Throwable: " + t, "UpgradeTrace");
        }

        // Reached only after a successful clear; a NON_PERSISTENT storage type then becomes FILE,
        // as done in changeTypeOfStorageAtModification.
        changeTypeOfStorageAtModification(context);
    }

    /**
     * Only the handler is reset. Neither typeOfStorage nor the database copy is touched here, and
     * no notification is sent.
     */
    @Override
    public void actionSetDefaultProperties(final Coordinator context) throws MoAccessException {

        myTraceInfoHandler.setDefaultTraceProperties();

    }

    /**
     * Adds names to the active class set. Each name is trimmed and gathered in a TreeSet, so
     * duplicates collapse and order is sorted: [" a.B", "a.B ", "c"] becomes {a.B, c}. A null
     * element fails with NullPointerException on trim before the handler is touched.
     */
    @Override
    public void actionAddClasses(final String[] aClassNames, final Coordinator context) throws MoAccessException {

        Collection<String> classNames = new TreeSet<String>();
        for (int index = 0; index < aClassNames.length; index++) {
            classNames.add(aClassNames[index].trim());
        }

        // The handler merges these names into its own active set; the branch below then decides
        // how that change is persisted.
        myTraceInfoHandler.addActiveClasses(classNames);

        if (myTraceInfoHandler.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_DATABASE) {
            // Writes the handler's whole merged list, not only the added names, because
            // setActiveClassesInDatabase empties the stored sequence before filling it.
            setActiveClassesInDatabase(myTraceInfoHandler.getActiveClassesStringArray(), context);

        } else {
            changeTypeOfStorageAtModification(context);
        }
    }

    /**
     * Mirror of actionAddClasses. Names are trimmed and deduplicated the same way before removal,
     * so " a.B" removes the entry a.B. No validation runs on removal.
     */
    @Override
    public void actionRemoveClasses(final String[] aClassNames, final Coordinator context) throws MoAccessException {

        Collection<String> classNames = new TreeSet<String>();
        for (int index = 0; index < aClassNames.length; index++) {
            classNames.add(aClassNames[index].trim());
        }

        myTraceInfoHandler.removeActiveClasses(classNames);

        if (myTraceInfoHandler.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_DATABASE) {
            setActiveClassesInDatabase(myTraceInfoHandler.getActiveClassesStringArray(), context);

        } else {
            changeTypeOfStorageAtModification(context);
        }

    }

    /**
     * Adds function numbers after checking the set that would result, not only the new numbers.
     * With active {1, 2} and input [2, 3], checkActiveFunctions sees {1, 2, 3}; if it rejects that
     * set, the handler is left unchanged.
     */
    @Override
    public void actionAddFunctions(final int[] aFunctions, final Coordinator context) throws MoAccessException {

        Collection<Integer> functions = new TreeSet<Integer>();
        for (int index = 0; index < aFunctions.length; index++) {
            functions.add(new Integer(aFunctions[index]));
        }

        // The union is built only for the check; addActiveFunctions below still receives just the
        // new numbers.
        Collection<Integer> theActiveFunctions = new TreeSet<Integer>();
        theActiveFunctions.addAll(functions);
        theActiveFunctions.addAll(myTraceInfoHandler.getActiveFunctions());

        try {
            TraceAttributeValidator.checkActiveFunctions(theActiveFunctions);
        } catch (TraceAttributeValidatorException ce) {
            // The validator's reason tag becomes the message of the OperationNotAllowedException.
            throw new OperationNotAllowedException(ce.getReasonTag(), "UpgradeTrace");
        }

        // Reached only when the combined set passed validation.
        myTraceInfoHandler.addActiveFunctions(functions);

        if (myTraceInfoHandler.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_DATABASE) {
            setActiveFunctionsInDatabase(myTraceInfoHandler.getActiveFunctionsIntArray(), context);

        } else {
            changeTypeOfStorageAtModification(context);
        }
    }

    /**
     * Removes function numbers without validation, then persists or switches storage exactly as
     * actionAddFunctions does.
     */
    @Override
    public void actionRemoveFunctions(final int[] aFunctions, final Coordinator context) throws MoAccessException {

        Collection<Integer> functions = new TreeSet<Integer>();
        for (int index = 0; index < aFunctions.length; index++) {
            functions.add(new Integer(aFunctions[index]));
        }

        myTraceInfoHandler.removeActiveFunctions(functions);

        if (myTraceInfoHandler.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_DATABASE) {
            setActiveFunctionsInDatabase(myTraceInfoHandler.getActiveFunctionsIntArray(), context);

        } else {
            changeTypeOfStorageAtModification(context);
        }
    }

    @Override
    public String[] actionListNotActiveLogFiles(final Coordinator context) throws MoAccessException {
        return myTraceInfoHandler.getNotActiveLogFiles();
    }

    /**
     * Failures from the handler surface as OperationNotAllowedException carrying the
     * TraceWriterException's reason tag.
     */
    @Override
    public void actionDeleteLogFile(final String aLogFileName, final Coordinator context) throws MoAccessException {

        try {
            myTraceInfoHandler.deleteLogFile(aLogFileName);

        } catch (TraceWriterException twe) {
            throw new OperationNotAllowedException(twe.getReasonTag(), "UpgradeTrace");
        }
    }

    /**
     * Flushing is refused unless output goes to OUTPUT_TO_FILE or OUTPUT_TO_GENERIC_LOG; any other
     * mode throws before the handler is asked to flush.
     */
    @Override
    public void actionFlushTracesToFile(final Coordinator context) throws MoAccessException {

        int outputMode = myTraceInfoHandler.getOutputMode();
        if (outputMode != TraceConstants.OUTPUT_TO_FILE && outputMode != TraceConstants.OUTPUT_TO_GENERIC_LOG) {
            throw new OperationNotAllowedException("The upgrade trace output is currently not directed to a file.", "UpgradeTrace");
        }

        myTraceInfoHandler.flushToTraceFile();

        changeTypeOfStorageAtModification(context);
    }

    /**
     * Delegates to the handler only; no storage change, persistence or notification follows.
     */
    @Override
    public void actionClearTraceLevelSU(final Coordinator context) throws MoAccessException {
        myTraceInfoHandler.clearTraceLevelSU();
    }

    /**
     * Entry point without a transaction. The null coordinator is passed on, so in the DATABASE
     * case the persisted values are read with a null context.
     */
    public void reloadTraceProperties() {
        actionReloadTraceProperties(null);
    }

    /**
     * With DATABASE storage all persisted attributes are loaded back into the handler from data;
     * with any other storage the handler rereads its own property values.
     */
    public void actionReloadTraceProperties(final Coordinator context) {

        if (myTraceInfoHandler.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_DATABASE) {
            storeDataBaseAttrIntoTraceInfo(context);

        } else {
            myTraceInfoHandler.reloadTracePropValues();
        }
    }

    /**
     * Joins data for reading and delegates with a one-element array, returning its sole value.
     */
    @Override
    public Object getAttribute(final String attrName, final Coordinator context) throws MoAccessException {

        data.handleTransaction(context, data.READ_ACCESS);
        return getAttributes(new String[] { attrName }, context)[0];
    }

    /**
     * Answers each requested name in order, compared case-insensitively, from the handler or from
     * myTraceInformation; data is only joined for read access. Int values are boxed as Integer. An
     * unknown name throws NoSuchAttributeException, and any values already gathered are discarded.
     */
    @Override
    public Object[] getAttributes(final String[] attrNames, final Coordinator context) throws MoAccessException {

        data.handleTransaction(context, data.READ_ACCESS);
        Object[] values = new Object[attrNames.length];

        for (int index = 0; index < attrNames.length; index++) {

            // The naming attribute is the type plus Id, so getType() returning UpgradeTrace makes
            // it UpgradeTraceId, matched in any case.
            if (attrNames[index].equalsIgnoreCase(getType() + "Id")) {
                values[index] = super.getNamingAttributeValue();

            } else if (attrNames[index].equalsIgnoreCase("outputMode")) {
                values[index] = new Integer(myTraceInfoHandler.getOutputMode());

            } else if (attrNames[index].equalsIgnoreCase("level")) {
                values[index] = new Integer(myTraceInfoHandler.getLevel());

            } else if (attrNames[index].equalsIgnoreCase("fileName")) {
                values[index] = myTraceInfoHandler.getFileName();

            } else if (attrNames[index].equalsIgnoreCase("fileSize")) {
                values[index] = new Integer(myTraceInfoHandler.getFileSize());

            } else if (attrNames[index].equalsIgnoreCase("flushInterval")) {
                values[index] = new Integer(myTraceInfoHandler.getFlushInterval());

            } else if (attrNames[index].equalsIgnoreCase("activeClasses")) {
                values[index] = myTraceInfoHandler.getActiveClassesStringArray();

            } else if (attrNames[index].equalsIgnoreCase("activeFunctions")) {
                values[index] = myTraceInfoHandler.getActiveFunctionsIntArray();

            } else if (attrNames[index].equalsIgnoreCase("sendLogsAsNotifications")) {
                values[index] = new Integer(myTraceInfoHandler.getSendLogsAsNotifications());

            } else if (attrNames[index].equalsIgnoreCase("traceInformation")) {
                // Returns the struct reference last set by propertyChange, or the one built from
                // the defaults before any trace event.
                values[index] = myTraceInformation;

            } else if (attrNames[index].equalsIgnoreCase("typeOfStorage")) {
                values[index] = new Integer(myTraceInfoHandler.getTypeOfStorage());

            } else if (attrNames[index].equalsIgnoreCase("traceDirectoryPath")) {
                values[index] = myTraceInfoHandler.getTraceDirectoryPath();

            } else if (attrNames[index].equalsIgnoreCase("noDebugSU")) {
                values[index] = new Integer(myTraceInfoHandler.getNoDebugSU());

            } else if (attrNames[index].equalsIgnoreCase("outputModeSU")) {
                values[index] = new Integer(myTraceInfoHandler.getOutputModeSU());

            } else if (attrNames[index].equalsIgnoreCase("levelsSU")) {
                // The handler holds the SU levels as a collection and the active methods as a map,
                // and the validator converts them for the caller; setAttributes accepts both as
                // strings.
                values[index] = TraceAttributeValidator.convertLevelsSU_Collection(myTraceInfoHandler.getLevelsSU());

            } else if (attrNames[index].equalsIgnoreCase("activeMethodsSU")) {
                values[index] = TraceAttributeValidator.convertActiveMethodsSU_Map(myTraceInfoHandler.getActiveMethodsSU());

            } else {

                throw new NoSuchAttributeException(attrNames[index], "UpgradeTrace");
            }

        }

        return values;
    }

    @Override
    public void setAttribute(final String attrName, final Object value, final Coordinator context) throws MoAccessException {

        data.handleTransaction(context, data.WRITE_ACCESS);
        setAttributes(new String[] { attrName }, new Object[] { value }, context);
    }

    /**
     * Applies each name in turn. Every branch except activeClasses, activeFunctions, levelsSU and
     * activeMethodsSU skips the work when the value equals the current one. Nothing is rolled back
     * here: if a later name fails, earlier names stay applied to the handler, their notifications
     * have already been pushed, and the final database copy is skipped.
     */
    @Override
    public void setAttributes(final String[] attrNames, final Object[] values, final Coordinator context) throws MoAccessException {

        data.handleTransaction(context, data.WRITE_ACCESS);

        for (int index = 0; index < attrNames.length; index++) {

            if (attrNames[index].equalsIgnoreCase("outputMode")) {

                // The exact class is compared, so only an Integer passes; a null value throws
                // NullPointerException from getClass rather than WrongAttributeTypeException.
                if (!values[index].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("outputMode", "UpgradeTrace");
                }

                int newOutputMode = ((Integer) values[index]).intValue();
                // An equal value leaves out validation, the storage change and the notification
                // entirely.
                if (newOutputMode != myTraceInfoHandler.getOutputMode()) {

                    try {
                        TraceAttributeValidator.checkOutputMode(newOutputMode);

                    } catch (TraceAttributeValidatorException ce) {
                        throw new ValueOutOfRangeException("outputMode", "UpgradeTrace");
                    }

                    // The handler is updated only after validation. NON_PERSISTENT storage then
                    // becomes FILE, and last the notification reports the new value under the
                    // caller's transaction.
                    myTraceInfoHandler.setOutputMode(newOutputMode);
                    changeTypeOfStorageAtModification(context);
                    sendNotification("outputMode", new Integer(newOutputMode), context);

                }

            } else if (attrNames[index].equalsIgnoreCase("level")) {

                if (!values[index].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("level", "UpgradeTrace");
                }

                int newLevel = ((Integer) values[index]).intValue();
                if (newLevel != myTraceInfoHandler.getLevel()) {

                    try {
                        TraceAttributeValidator.checkLevel(newLevel);

                    } catch (TraceAttributeValidatorException ce) {
                        throw new ValueOutOfRangeException("level", "UpgradeTrace");
                    }

                    myTraceInfoHandler.setLevel(newLevel);
                    changeTypeOfStorageAtModification(context);
                    sendNotification("level", new Integer(newLevel), context);

                }

            } else if (attrNames[index].equalsIgnoreCase("fileName")) {

                if (!values[index].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("fileName", "UpgradeTrace");
                }

                String theFileName = (String) values[index];
                // Setting and notifying sit inside the try, so they run only when checkFileName
                // passes; its reason tag is passed on in the ValueOutOfRangeException.
                if (!theFileName.equals(myTraceInfoHandler.getFileName())) {

                    try {
                        TraceAttributeValidator.checkFileName(theFileName);

                        myTraceInfoHandler.setFileName(theFileName);
                        changeTypeOfStorageAtModification(context);
                        sendNotification("fileName", theFileName, context);

                    } catch (TraceAttributeValidatorException ce) {

                        throw new ValueOutOfRangeException("fileName", "UpgradeTrace", ce.getReasonTag());
                    }
                }

            } else if (attrNames[index].equalsIgnoreCase("fileSize")) {

                if (!values[index].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("fileSize", "UpgradeTrace");
                }

                int newFileSize = ((Integer) values[index]).intValue();
                if (newFileSize != myTraceInfoHandler.getFileSize()) {

                    try {
                        TraceAttributeValidator.checkFileSize(newFileSize);

                    } catch (TraceAttributeValidatorException ce) {
                        throw new ValueOutOfRangeException("fileSize", "UpgradeTrace");
                    }

                    myTraceInfoHandler.setFileSize(newFileSize);
                    changeTypeOfStorageAtModification(context);
                    sendNotification("fileSize", new Integer(newFileSize), context);

                }

            } else if (attrNames[index].equalsIgnoreCase("flushInterval")) {

                if (!values[index].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("flushInterval", "UpgradeTrace");
                }

                int newFlushInterval = ((Integer) values[index]).intValue();
                if (newFlushInterval != myTraceInfoHandler.getFlushInterval()) {

                    try {
                        TraceAttributeValidator.checkFlushInterval(newFlushInterval);

                    } catch (TraceAttributeValidatorException ce) {
                        throw new ValueOutOfRangeException("flushInterval", "UpgradeTrace");
                    }

                    myTraceInfoHandler.setFlushInterval(newFlushInterval);
                    changeTypeOfStorageAtModification(context);
                    sendNotification("flushInterval", new Integer(newFlushInterval), context);

                }

            } else if (attrNames[index].equalsIgnoreCase("activeClasses")) {

                // The value is not compared with the current list. The set is always replaced,
                // storage may change and a notification is sent even when nothing differs.
                if (!values[index].getClass().equals(String[].class)) {
                    throw new WrongAttributeTypeException("activeClasses", "UpgradeTrace");
                }

                String[] classNames = (String[]) values[index];

                Collection<String> activeClasses = new TreeSet<String>();
                for (int i = 0; i < classNames.length; i++) {
                    activeClasses.add(classNames[i].trim());
                }

                myTraceInfoHandler.setActiveClasses(activeClasses);
                changeTypeOfStorageAtModification(context);
                // The notification carries the caller's array as given, untrimmed and with any
                // duplicates, not the set stored in the handler.
                sendNotification("activeClasses", classNames, context);

            } else if (attrNames[index].equalsIgnoreCase("activeFunctions")) {

                if (!values[index].getClass().equals(int[].class)) {
                    throw new WrongAttributeTypeException("activeFunctions", "UpgradeTrace");
                }

                int[] functions = (int[]) values[index];

                Collection<Integer> activeFunctions = new TreeSet<Integer>();
                for (int i = 0; i < functions.length; i++) {
                    activeFunctions.add(new Integer(functions[i]));
                }

                try {
                    // Unlike actionAddFunctions, this checks only the new set, because it replaces
                    // the active functions rather than merging with them.
                    TraceAttributeValidator.checkActiveFunctions(activeFunctions);
                } catch (TraceAttributeValidatorException ce) {
                    throw new ValueOutOfRangeException("activeFunctions", "UpgradeTrace", ce.getReasonTag());
                }

                myTraceInfoHandler.setActiveFunctions(activeFunctions);
                changeTypeOfStorageAtModification(context);
                sendNotification("activeFunctions", functions, context);

            } else if (attrNames[index].equalsIgnoreCase("sendLogsAsNotifications")) {

                if (!values[index].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("sendLogsAsNotifications", "UpgradeTrace");
                }

                int newLogsAsNotificationsValue = ((Integer) values[index]).intValue();
                if (newLogsAsNotificationsValue != myTraceInfoHandler.getSendLogsAsNotifications()) {

                    try {
                        TraceAttributeValidator.checkSendLogsAsNotification(newLogsAsNotificationsValue);

                    } catch (TraceAttributeValidatorException ce) {
                        throw new ValueOutOfRangeException("sendLogsAsNotifications", "UpgradeTrace");
                    }

                    myTraceInfoHandler.setSendLogsAsNotifications(newLogsAsNotificationsValue);
                    changeTypeOfStorageAtModification(context);
                    // Listener registration follows the new value at once, so trace events start
                    // or stop reaching propertyChange from this point.
                    addRemovePropertyChangeListener(newLogsAsNotificationsValue);
                    sendNotification("sendLogsAsNotifications", new Integer(newLogsAsNotificationsValue), context);

                }

            } else if (attrNames[index].equalsIgnoreCase("typeOfStorage")) {

                if (!values[index].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("typeOfStorage", "UpgradeTrace");
                }

                int newTypeOfStorage = ((Integer) values[index]).intValue();
                if (newTypeOfStorage != myTraceInfoHandler.getTypeOfStorage()) {

                    try {
                        TraceAttributeValidator.checkTypeOfStorage(newTypeOfStorage);

                    } catch (TraceAttributeValidatorException ce) {
                        throw new ValueOutOfRangeException("typeOfStorage", "UpgradeTrace");
                    }

                    myTraceInfoHandler.setTypeOfStorage(newTypeOfStorage);
                    // The new type is written straight into data under the caller's context
                    // instead of going through changeTypeOfStorageAtModification. A failure there
                    // surfaces as OperationNotAllowedException and ends the loop.
                    storeTypeOfStorageInDataBase(newTypeOfStorage, context);
                    sendNotification("typeOfStorage", new Integer(newTypeOfStorage), context);

                }

            } else if (attrNames[index].equalsIgnoreCase("outputModeSU")) {

                if (!values[index].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("outputModeSU", "UpgradeTrace");
                }

                // The SU settings here and below change only the handler: there is no storage
                // switch and no notification, and they are not among the attributes written to
                // data at the end.
                int newOutputModeSUValue = ((Integer) values[index]).intValue();

                try {
                    if (newOutputModeSUValue != myTraceInfoHandler.getOutputModeSU()) {
                        TraceAttributeValidator.checkOutputModeSU(newOutputModeSUValue);
                        myTraceInfoHandler.setOutputModeSU(newOutputModeSUValue);
                    }

                } catch (TraceAttributeValidatorException ce) {
                    throw new ValueOutOfRangeException("outputModeSU", "UpgradeTrace", ce.getReasonTag());
                }

            } else if (attrNames[index].equalsIgnoreCase("levelsSU")) {

                // Errors for this attribute name it traceLevelsSU, not levelsSU.
                if (!values[index].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("traceLevelsSU", "UpgradeTrace");
                }

                String newTraceLevelsSUString = (String) values[index];

                try {
                    // Parses the string into levels and checks each with checkLevel. The first
                    // invalid level, or a NumberFormatException from this block, throws before
                    // setTraceLevelsSU, so a rejected string changes nothing. An accepted set is
                    // applied even when it equals the current one.
                    Collection<Integer> traceLevelsSU = TraceAttributeValidator.convertLevelsSU_String(newTraceLevelsSUString);
                    Iterator<Integer> it = traceLevelsSU.iterator();
                    while (it.hasNext()) {
                        Integer integer = it.next();
                        TraceAttributeValidator.checkLevel(integer);
                    }

                    myTraceInfoHandler.setTraceLevelsSU(traceLevelsSU);

                } catch (NumberFormatException nfe) {
                    throw new ValueOutOfRangeException("traceLevelsSU", "UpgradeTrace", "String contains a non parsable integer.");

                } catch (TraceAttributeValidatorException ce) {
                    throw new ValueOutOfRangeException("traceLevelsSU", "UpgradeTrace", ce.getReasonTag());
                }

            } else if (attrNames[index].equalsIgnoreCase("noDebugSU")) {

                if (!values[index].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("noDebugSU", "UpgradeTrace");
                }

                int theNoDebugSUValue = ((Integer) values[index]).intValue();

                try {
                    if (theNoDebugSUValue != myTraceInfoHandler.getNoDebugSU()) {
                        TraceAttributeValidator.checkNoDebug(theNoDebugSUValue);
                        myTraceInfoHandler.setNoDebugSU(theNoDebugSUValue);
                    }

                } catch (TraceAttributeValidatorException ce) {
                    throw new ValueOutOfRangeException("noDebugSU", "UpgradeTrace", ce.getReasonTag());
                }

            } else if (attrNames[index].equalsIgnoreCase("activeMethodsSU")) {

                if (!values[index].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("activeMethodsSU", "UpgradeTrace");
                }

                String activeMethodsSUString = (String) values[index];

                try {
                    // The validator converts the string into a map from name to integer, which
                    // replaces the handler's map whenever the conversion succeeds.
                    Map<String, Integer> activeMethodsSU = TraceAttributeValidator.convertActiveMethodsSU_String(activeMethodsSUString);
                    myTraceInfoHandler.setActiveMethodsSU(activeMethodsSU);

                } catch (TraceAttributeValidatorException ce) {
                    throw new ValueOutOfRangeException("activeMethodsSU", "UpgradeTrace", ce.getReasonTag());
                }

            }
            else {
                throw new NoSuchAttributeException(attrNames[index], "UpgradeTrace");
            }

        }

        // After all names are applied, DATABASE storage gets a full copy of the handler's
        // persisted settings under the same context. Because typeOfStorage is read again here, a
        // call that switches it to DATABASE also writes every other setting in the same pass.
        if (myTraceInfoHandler.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_DATABASE) {
            storeTraceInfoAttrIntoDataBase(context);
        }

    }

    /**
     * The typed accessors below route through getAttribute and setAttribute, so they share the
     * validation, storage handling and notifications above. Ints are boxed on the way in and
     * unboxed on the way out.
     */
    @Override
    public String[] getActiveClasses(final Coordinator context) throws MoAccessException {
        return (String[]) getAttribute("activeClasses", context);
    }

    @Override
    public void setActiveClasses(final String[] value, final Coordinator context) throws MoAccessException {
        setAttribute("activeClasses", value, context);
    }

    @Override
    public int[] getActiveFunctions(final Coordinator context) throws MoAccessException {
        return (int[]) getAttribute("activeFunctions", context);
    }

    @Override
    public void setActiveFunctions(final int[] value, final Coordinator context) throws MoAccessException {
        setAttribute("activeFunctions", value, context);
    }

    @Override
    public String getFileName(final Coordinator context) throws MoAccessException {
        return (String) getAttribute("fileName", context);
    }

    @Override
    public void setFileName(final String value, final Coordinator context) throws MoAccessException {
        setAttribute("fileName", value, context);
    }

    @Override
    public int getFileSize(final Coordinator context) throws MoAccessException {
        return ((Integer) getAttribute("fileSize", context)).intValue();
    }

    @Override
    public void setFileSize(final int value, final Coordinator context) throws MoAccessException {
        setAttribute("fileSize", new Integer(value), context);
    }

    @Override
    public int getFlushInterval(final Coordinator context) throws MoAccessException {
        return ((Integer) getAttribute("flushInterval", context)).intValue();
    }

    @Override
    public void setFlushInterval(final int value, final Coordinator context) throws MoAccessException {
        setAttribute("flushInterval", new Integer(value), context);
    }

    @Override
    public int getLevel(final Coordinator context) throws MoAccessException {
        return ((Integer) getAttribute("level", context)).intValue();
    }

    @Override
    public void setLevel(final int value, final Coordinator context) throws MoAccessException {
        setAttribute("level", new Integer(value), context);
    }

    @Override
    public int getOutputMode(final Coordinator context) throws MoAccessException {
        return ((Integer) getAttribute("outputMode", context)).intValue();
    }

    @Override
    public void setOutputMode(final int value, final Coordinator context) throws MoAccessException {
        setAttribute("outputMode", new Integer(value), context);
    }

    @Override
    public int getSendLogsAsNotifications(final Coordinator aCoordinator) throws MoAccessException {
        return ((Integer) getAttribute("sendLogsAsNotifications", aCoordinator)).intValue();
    }

    @Override
    public void setSendLogsAsNotifications(final int value, final Coordinator context) throws MoAccessException {
        setAttribute("sendLogsAsNotifications", new Integer(value), context);
    }

    @Override
    public String getTraceDirectoryPath(final Coordinator context) throws MoAccessException {
        return (String) getAttribute("traceDirectoryPath", context);
    }

    @Override
    public Struct getTraceInformation(final Coordinator context) throws MoAccessException {
        return (Struct) getAttribute("traceInformation", context);
    }

    @Override
    public int getTypeOfStorage(final Coordinator context) throws MoAccessException {
        return ((Integer) getAttribute("typeOfStorage", context)).intValue();
    }

    @Override
    public void setTypeOfStorage(final int aTypeOfStorage, final Coordinator aCoordinator) throws MoAccessException {
        setAttribute("typeOfStorage", new Integer(aTypeOfStorage), aCoordinator);
    }

    /**
     * Called with the stored MoData. The helper checks the revision and the nine attributes that
     * registerData registers. The handler is then aligned with the stored typeOfStorage, and the
     * resulting properties are logged.
     */
    public void recover(final MoData data, final InitialMaoContext context) throws MoNameAlreadyTakenException {

        this.data = data;
        MoDataRecoveryHelperProxy helper = new MoDataRecoveryHelperProxy(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("activeClasses");
        helper.assertAttribute("activeFunctions");
        helper.assertAttribute("fileName");
        helper.assertAttribute("fileSize");
        helper.assertAttribute("flushInterval");
        helper.assertAttribute("level");
        helper.assertAttribute("outputMode");
        helper.assertAttribute("sendLogsAsNotifications");
        helper.assertAttribute("typeOfStorage");

        // Must follow the assignment of data, because initiateTraceProperties may read
        // typeOfStorage and the other attributes from it.
        initiateTraceProperties();
        myTraceInfoHandler.logTheTraceProperties("UpgradeTrace MO recovery.");
    }

    /**
     * Registers the persistent data of this MO.
     */
    public synchronized void registerData() {

        // Only the first call does any work: once data is set, by recover or by an earlier call,
        // this returns without touching anything.
        if (data == null) {

            try {
                // start a transaction to do the initialisation
                Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                Coordinator context = control.getCoordinator();
                MessageLog.trace(5, getClass(), "Cello_CMA" + " txId = " + context.getTransactionID() + ", timeout = " + 3600 + " sec");

                // create mo data for the initialization and register the
                // attribute
                // into it:
                data = new MoData(getLocalDistinguishedName(), "UpgradeTrace", true, context);

                // These nine attributes match the ones asserted in recover and the ones copied in
                // storeDataBaseAttrIntoTraceInfo and storeTraceInfoAttrIntoDataBase.
                data.registerPersistentAttr(new SequenceAttribute("activeClasses", false));
                data.registerPersistentAttr(new SequenceAttribute("activeFunctions", false));
                data.registerPersistentAttr(new StringAttribute("fileName", false));
                data.registerPersistentAttr(new IntegerAttribute("fileSize", false));
                data.registerPersistentAttr(new IntegerAttribute("flushInterval", false));
                data.registerPersistentAttr(new IntegerAttribute("level", false));
                data.registerPersistentAttr(new IntegerAttribute("outputMode", false));
                data.registerPersistentAttr(new IntegerAttribute("sendLogsAsNotifications", false));
                data.registerPersistentAttr(new IntegerAttribute("typeOfStorage", true, 0));

                // Stamped so that recover's revision assertion on this data matches.
                data.setRevision(MO_DATA_REVISION_LATEST);

                // set the Data context
                data.handleTransaction(context, data.WRITE_ACCESS);

                // The registration is committed in its own transaction. That transaction is
                // created with 3600, which the trace line above reports as the timeout in seconds.
                control.getTerminator().commit();

            } catch (Throwable t) {
                // Any failure is only logged. If it comes after the MoData was assigned, data
                // stays set, so a later call does not retry.
                MessageLog.traceError(getClass(), "Failed to register data, throwable caught.", t);
            }
        }
    }

    /**
     * Always refused with UndeletableMoException, whatever the context.
     */
    @Override
    public void delete(final Coordinator context) throws MoAccessException {

        throw new UndeletableMoException(this);
    }

    /**
     * Also supplies the prefix of the naming attribute name used in getAttributes.
     */
    @Override
    public String getType() {

        return "UpgradeTrace";
    }

    /**
     * Turns a trace event into the traceInformation attribute, and ignores non-TraceData values
     * silently. The instanceof checks run in the order Debug, Error, Info, Log, Warning, and the
     * first match decides the type code. A TraceData that matches none of them is traced at info
     * level and dropped without a notification.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent event) {

        if (event.getNewValue() instanceof TraceData) {
            TraceData traceData = (TraceData) event.getNewValue();
            // Sized from traceInfoNames, so each of the six slots is filled by whichever branch
            // matches.
            Object[] traceInfoValues = new Object[traceInfoNames.length];

            if (traceData instanceof TraceDebug) {
                TraceDebug myTraceDebug = (TraceDebug) traceData;
                // traceInfoValues is a new local array for every event, so a struct already
                // built keeps its values. Debug traces leave the version empty.
                traceInfoValues[0] = new Integer(EnumTraceType.DEBUG);
                traceInfoValues[1] = myTraceDebug.getClassName();
                traceInfoValues[2] = myTraceDebug.getMethod();
                traceInfoValues[3] = myTraceDebug.getSlogan();
                traceInfoValues[4] = myTraceDebug.getTimeStamp();
                traceInfoValues[5] = "";

            } else if (traceData instanceof TraceError) {
                TraceError myTraceError = (TraceError) traceData;
                // Error traces append the throwable's toString to the slogan. For example, slogan
                // "Open failed" with an IOException whose message is x gives "Open failed
                // Exception: java.io.IOException: x". With no throwable, the slogan is used as is.
                Throwable t = myTraceError.getException();
                String aException = null;
                if (t != null) {
                    aException = " Exception: " + t.toString();
                }

                if (aException == null) {
                    aException = "";
                }

                traceInfoValues[0] = new Integer(EnumTraceType.ERROR);
                traceInfoValues[1] = myTraceError.getClassName();
                traceInfoValues[2] = myTraceError.getMethod();
                traceInfoValues[3] = myTraceError.getSlogan() + aException;
                traceInfoValues[4] = myTraceError.getTimeStamp();
                traceInfoValues[5] = myTraceError.getVersion();

            } else if (traceData instanceof TraceInfo) {
                TraceInfo myTraceInfo = (TraceInfo) traceData;
                traceInfoValues[0] = new Integer(EnumTraceType.INFO);
                traceInfoValues[1] = myTraceInfo.getClassName();
                traceInfoValues[2] = myTraceInfo.getMethod();
                traceInfoValues[3] = myTraceInfo.getSlogan();
                traceInfoValues[4] = myTraceInfo.getTimeStamp();
                traceInfoValues[5] = myTraceInfo.getVersion();

            } else if (traceData instanceof TraceLog) {
                TraceLog myTraceLog = (TraceLog) traceData;
                traceInfoValues[0] = new Integer(EnumTraceType.LOG);
                traceInfoValues[1] = myTraceLog.getClassName();
                traceInfoValues[2] = myTraceLog.getMethod();
                traceInfoValues[3] = myTraceLog.getSlogan();
                traceInfoValues[4] = myTraceLog.getTimeStamp();
                traceInfoValues[5] = myTraceLog.getVersion();

            } else if (traceData instanceof TraceWarning) {
                TraceWarning myTraceWarning = (TraceWarning) traceData;
                traceInfoValues[0] = new Integer(EnumTraceType.WARNING);
                traceInfoValues[1] = myTraceWarning.getClassName();
                traceInfoValues[2] = myTraceWarning.getMethod();
                traceInfoValues[3] = myTraceWarning.getSlogan();
                traceInfoValues[4] = myTraceWarning.getTimeStamp();
                traceInfoValues[5] = myTraceWarning.getVersion();

            } else {
                Trace.info(getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", "Unknown type of property change value received (ignored)."
                        + "aPropertyChangeEvent: " + event, false);
                return;
            }
            // The field is replaced before notifying, so a getAttributes call made after the
            // notification sees this record. There is no coordinator on this path, so the
            // notification is sent with null.
            myTraceInformation = new StructImpl(traceInfoNames, traceInfoValues);

            sendNotification("traceInformation", myTraceInformation, null);

        }
    }

    /**
     * The coordinator is not used; the value comes from the naming attribute set at construction.
     */
    public String getUpgradeTraceId(final Coordinator context) {
        return super.getNamingAttributeValue();
    }

    /**
     * Static, so callers can read the revision without going through the singleton.
     */
    public static Integer getMoDataRevision() {

        return new Integer(MO_DATA_REVISION_LATEST);
    }

    /**
     * Run from recover. When the handler reports NON_PERSISTENT, the type stored in data decides:
     * DATABASE loads every persisted setting into the handler, and any other stored value leaves
     * the handler unchanged. FILE or DATABASE in the handler skips data entirely. Listeners are
     * registered last, so a sendLogsAsNotifications value just loaded from data is the one that
     * takes effect.
     */
    private void initiateTraceProperties() {

        int aTypeOfStorage = myTraceInfoHandler.getTypeOfStorage();
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "initiateTraceProperties( )", "theTypeOfStorage: " + aTypeOfStorage);
        }

        if (aTypeOfStorage == TraceConstants.TYPE_OF_STORAGE_NON_PERSISTENT) {
            // object created by the system, trace property files doesn't exist
            // => get value of TypeOfStorage from ConfigurationVersion.

            int aTypeOfStorageInCV = ((IntegerAttribute) data.getAttribute("typeOfStorage")).getValue(null);

            if (aTypeOfStorageInCV == TraceConstants.TYPE_OF_STORAGE_DATABASE) {
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "initiateTraceProperties( )", "Value of TypeOfStorage stored in CV is DATABASE.");
                }

                // Loaded with a null coordinator, because recover has no Coordinator to pass on.
                storeDataBaseAttrIntoTraceInfo(aTypeOfStorageInCV, null);

            } else if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "initiateTraceProperties()", "Value of TypeOfStorage stored in CV is: " + aTypeOfStorageInCV);
            }

        } else if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "initiateTraceProperties()", "Trace_02.prop exist, i.e typeOfStorage is file.");
        }

        addRemovePropertyChangeListener(myTraceInfoHandler.getSendLogsAsNotifications());
    }

    /**
     * Only NON_PERSISTENT is changed, to FILE, in both the handler and data; FILE and DATABASE are
     * left alone. The handler is switched before the write, so if writing data fails, the handler
     * already says FILE while data keeps the old value. Any failure is logged as a warning and
     * swallowed, so the calling action still succeeds.
     */
    private void changeTypeOfStorageAtModification(final Coordinator context) {

        try {
            if (myTraceInfoHandler.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_NON_PERSISTENT) {
                myTraceInfoHandler.setTypeOfStorage(TraceConstants.TYPE_OF_STORAGE_FILE);
                storeTypeOfStorageInDataBase(TraceConstants.TYPE_OF_STORAGE_FILE, context);
            }

        } catch (Throwable t) {
            Trace.warning(getClass(), "changeTypeOfStorageAtActionInvoke()", "Failed to change the typeOfStorage to FILE when modifying trace properties, throwable caught."
                    + "\n\tThrowable: " + t);
        }
    }

    /**
     * Reads the stored typeOfStorage under the given context and loads everything through the
     * overload below.
     */
    private void storeDataBaseAttrIntoTraceInfo(final Coordinator context) {
        int theTypeOfStorage = ((IntegerAttribute) data.getAttribute("typeOfStorage")).getValue(context);
        storeDataBaseAttrIntoTraceInfo(theTypeOfStorage, context);
    }

    /**
     * Copies the stored type and the eight other persisted settings into the handler in this
     * order. Any Throwable is traced and swallowed: setters before the failing one stay applied,
     * and those after it are skipped.
     */
    private void storeDataBaseAttrIntoTraceInfo(final int theTypeOfStorage, final Coordinator aContext) {
        try {

            // The type is set first, so the handler already reports the stored type even if
            // loading a later attribute fails.
            myTraceInfoHandler.setTypeOfStorage(theTypeOfStorage);
            myTraceInfoHandler.setActiveClasses(getActiveClassesFromDataBase(aContext));
            myTraceInfoHandler.setActiveFunctions(getActiveFunctionsFromDataBase(aContext));
            myTraceInfoHandler.setFileName(((StringAttribute) data.getAttribute("fileName")).getValue(aContext));
            myTraceInfoHandler.setFileSize(((IntegerAttribute) data.getAttribute("fileSize")).getValue(aContext));
            myTraceInfoHandler.setFlushInterval(((IntegerAttribute) data.getAttribute("flushInterval")).getValue(aContext));
            myTraceInfoHandler.setLevel(((IntegerAttribute) data.getAttribute("level")).getValue(aContext));
            myTraceInfoHandler.setOutputMode(((IntegerAttribute) data.getAttribute("outputMode")).getValue(aContext));
            myTraceInfoHandler.setSendLogsAsNotifications(((IntegerAttribute) data.getAttribute("sendLogsAsNotifications")).getValue(aContext));

        } catch (Throwable t) {
            Trace.error(getClass(), "storeDataBaseAttrIntoTraceInfo(int aDB_TypeOfStorage)", "Failed to load the trace properties from the database, exception thrown.", t);
        }
    }

    /**
     * With a null context, a dedicated transaction is created, used and committed here. Otherwise
     * data joins the caller's transaction, and committing is left to the caller. Any Throwable is
     * traced and rethrown as OperationNotAllowedException.
     */
    private void storeTypeOfStorageInDataBase(final int aTypeOfStorage, final Coordinator aContext) throws OperationNotAllowedException {
        IntegerAttribute dbTypeOfStorage = (IntegerAttribute) data.getAttribute("typeOfStorage");
        try {
            if (aContext == null) {
                // Start a new transact.
                Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                Coordinator context = control.getCoordinator();
                MessageLog.trace(5, getClass(), "Cello_CMA" + " txId = " + context.getTransactionID() + ", timeout = " + 3600 + " sec");

                data.handleTransaction(context, data.WRITE_ACCESS);
                dbTypeOfStorage.setValue(aTypeOfStorage);
                control.getTerminator().commit();

            } else {
                data.handleTransaction(aContext, data.WRITE_ACCESS);
                dbTypeOfStorage.setValue(aTypeOfStorage);

            }

        } catch (Throwable t) {
            Trace.error(getClass(), "storeTypeOfStorageInDataBase(int aTypeOfStorage, Coordinator aContext)",
                    "Failed to update persistent data for typeOfStorage, throwable caught.", t);
            throw new OperationNotAllowedException("Failed to update persistent data for typeOfStorage. Throwable caught: " + t, "UpgradeTrace");
        }
    }

    /**
     * Replaces the stored class list: the sequence is emptied, then set to one StringAttribute per
     * class. Transactions follow the same null-or-caller rule as storeTypeOfStorageInDataBase, and
     * failures are traced and rethrown the same way.
     */
    private void setActiveClassesInDatabase(final String[] anActiveClasses, final Coordinator aContext) throws OperationNotAllowedException {
        // The sequence is emptied before either transaction is joined; the new array is set only
        // after joining.
        SequenceAttribute activeClasses = clearSequenceAttribute((SequenceAttribute) data.getAttribute("activeClasses"));
        StringAttribute[] activeClassesArray = new StringAttribute[anActiveClasses.length];
        for (int index = 0; index < anActiveClasses.length; index++) {
            // Each element has an empty name and the class name as value; only the value is read
            // back in getActiveClassesFromDataBase.
            activeClassesArray[index] = new StringAttribute("", false, anActiveClasses[index]);
        }

        try {
            if (aContext == null) {
                // Start a new transact.
                Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                Coordinator context = control.getCoordinator();
                MessageLog.trace(5, getClass(), "Cello_CMA" + " txId = " + context.getTransactionID() + ", timeout = " + 3600 + " sec");

                data.handleTransaction(context, data.WRITE_ACCESS);
                activeClasses.setValue(activeClassesArray);
                control.getTerminator().commit();

            } else {
                data.handleTransaction(aContext, data.WRITE_ACCESS);
                activeClasses.setValue(activeClassesArray);
            }

        } catch (Throwable t) {
            Trace.error(getClass(), "setActiveClassesInDatabase(String[] anActiveClasses, Coordinator aContext)",
                    "Failed to update persistent data for activeClasses, throwable caught.", t);
            throw new OperationNotAllowedException("Failed to update persistent data for activeClasses. Throwable caught: " + t, "UpgradeTrace");
        }
    }

    /**
     * Same pattern as setActiveClassesInDatabase, with one IntegerAttribute per function number.
     */
    private void setActiveFunctionsInDatabase(final int[] anActiveFunctions, final Coordinator aContext) throws OperationNotAllowedException {

        SequenceAttribute activeFunctions = clearSequenceAttribute((SequenceAttribute) data.getAttribute("activeFunctions"));

        IntegerAttribute[] activeFunctionsArray = new IntegerAttribute[anActiveFunctions.length];
        for (int index = 0; index < anActiveFunctions.length; index++) {
            activeFunctionsArray[index] = new IntegerAttribute("", false, anActiveFunctions[index]);
        }

        try {
            if (aContext == null) {
                // Start a new transact.
                Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                Coordinator context = control.getCoordinator();
                data.handleTransaction(context, data.WRITE_ACCESS);
                activeFunctions.setValue(activeFunctionsArray);
                control.getTerminator().commit();

            } else {
                data.handleTransaction(aContext, data.WRITE_ACCESS);
                activeFunctions.setValue(activeFunctionsArray);
            }

        } catch (Throwable t) {
            Trace.error(getClass(), "setActiveFunctionsInDatabase(int[] anActiveFunctions, Coordinator aContext)",
                    "Failed to update persistent data for activeFunctions, throwable caught.", t);
            throw new OperationNotAllowedException("Failed to update persistent data for activeFunctions. Throwable caught: " + t, "UpgradeTrace");
        }
    }

    /**
     * Removes every current element, read with a null coordinator, and returns the same attribute
     * so callers can chain the call. An empty sequence leaves the loop with nothing to do.
     */
    private SequenceAttribute clearSequenceAttribute(final SequenceAttribute attribute) {
        Attribute[] existing = attribute.getValue(null);
        for (int i = 0; i < existing.length; i++) {
            attribute.removeElement(existing[i]);
        }

        return attribute;
    }

    /**
     * Builds the class set from the stored sequence, trimming each value. The TreeSet sorts the
     * values and removes duplicates, just as the actions do on input.
     */
    private Collection<String> getActiveClassesFromDataBase(final Coordinator aContext) {
        Attribute[] attributes = ((SequenceAttribute) data.getAttribute("activeClasses")).getValue(aContext);

        Collection<String> activeClasses = new TreeSet<String>();
        for (int index = 0; index < attributes.length; index++) {
            activeClasses.add(((StringAttribute) attributes[index]).getValue(aContext).trim());
        }

        return activeClasses;
    }

    /**
     * Unboxes each stored IntegerAttribute into a sorted set without duplicates.
     */
    private Collection<Integer> getActiveFunctionsFromDataBase(final Coordinator aContext) {
        Attribute[] attributes = ((SequenceAttribute) data.getAttribute("activeFunctions")).getValue(aContext);
        Integer[] activeFunctions = null;

        Collection<Integer> activeFunctionsCollection = new TreeSet<Integer>();
        for (int index = 0; index < attributes.length; index++) {
            activeFunctionsCollection.add(new Integer(((IntegerAttribute) attributes[index]).getValue(aContext)));
        }

        return activeFunctionsCollection;
    }

    /**
     * Called only from setAttributes, which has already joined data with write access for this
     * context, so no transaction is opened here. The sequences are emptied and refilled element by
     * element from the handler, and the scalar attributes and typeOfStorage are overwritten.
     */
    private void storeTraceInfoAttrIntoDataBase(final Coordinator aContext) {
        // It is called after the property values has been changed.

        SequenceAttribute activeClasses = (SequenceAttribute) data.getAttribute("activeClasses");
        clearSequenceAttribute(activeClasses);
        Iterator<String> activeClassesIterator = myTraceInfoHandler.getActiveClasses().iterator();
        StringAttribute[] activeClassesArray = null;
        while (activeClassesIterator.hasNext()) {
            activeClasses.addElement(new StringAttribute("", false, activeClassesIterator.next()));
        }

        SequenceAttribute activeFunctions = (SequenceAttribute) data.getAttribute("activeFunctions");
        clearSequenceAttribute(activeFunctions);
        Iterator<Integer> activeFunctionsIterator = myTraceInfoHandler.getActiveFunctions().iterator();
        IntegerAttribute[] activeFunctionsArray = null;
        while (activeFunctionsIterator.hasNext()) {
            activeFunctions.addElement(new IntegerAttribute("", false, activeFunctionsIterator.next().intValue()));
        }

        ((StringAttribute) data.getAttribute("fileName")).setValue(myTraceInfoHandler.getFileName());
        ((IntegerAttribute) data.getAttribute("fileSize")).setValue(myTraceInfoHandler.getFileSize());
        ((IntegerAttribute) data.getAttribute("flushInterval")).setValue(myTraceInfoHandler.getFlushInterval());
        ((IntegerAttribute) data.getAttribute("level")).setValue(myTraceInfoHandler.getLevel());
        ((IntegerAttribute) data.getAttribute("outputMode")).setValue(myTraceInfoHandler.getOutputMode());
        ((IntegerAttribute) data.getAttribute("sendLogsAsNotifications")).setValue(myTraceInfoHandler.getSendLogsAsNotifications());

        ((IntegerAttribute) data.getAttribute("typeOfStorage")).setValue(myTraceInfoHandler.getTypeOfStorage());
    }

    /**
     * Removes this listener from all five trace kinds before adding any back. Full enabling then
     * adds all five, limited enabling adds all but Debug, and any other value leaves none
     * registered.
     */
    private void addRemovePropertyChangeListener(final int aSendLogsAsNotificationValue) {

        Trace.removePropertyChangeListener(NotifyingTracePropertyName.Debug, this);
        Trace.removePropertyChangeListener(NotifyingTracePropertyName.Error, this);
        Trace.removePropertyChangeListener(NotifyingTracePropertyName.Info, this);
        Trace.removePropertyChangeListener(NotifyingTracePropertyName.Log, this);
        Trace.removePropertyChangeListener(NotifyingTracePropertyName.Warning, this);

        // 2: all traces including debug, 1: all traces except debug
        if (aSendLogsAsNotificationValue == TraceConstants.SEND_LOGS_FULLY_ENABLED) {
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Debug, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Error, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Info, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Log, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Warning, this);
        } else if (aSendLogsAsNotificationValue == TraceConstants.SEND_LOGS_ENABLED_WITH_LIMITATIONS) {
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Error, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Info, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Log, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Warning, this);
        }

    }

    /**
     * With a coordinator, the notification is pushed through the transactional pushAVC overload.
     * Without one, as from propertyChange, the overload without a coordinator is used.
     */
    private void sendNotification(final String aName, final Object aValue, final Coordinator context) {

        if (context != null) {
            myNotificationSender.pushAVC(this, new String[] { aName }, new Object[] { aValue }, context);

        } else {
            myNotificationSender.pushAVC(this, new String[] { aName }, new Object[] { aValue });
        }
    }

}
