/*
 * Keeps an in-memory list of parameter change requests (PCRs), each a StructImpl identified by
 * objectRef plus attributeName and numbered by seqNo, and exposes the list and the most recently
 * touched PCR as the attributes parameterChangeRequestList and latestUpdate. actionAddOrModify
 * reads bits of the ENodeBFunction attribute zzzTemporary10 to decide whether a change is open
 * loop, which queues it as a PENDING PCR, or closed loop, which writes the value straight onto the
 * target MO. Operators then approve or reject PCRs by sequence number, or cancel one by MO and
 * attribute, and an approval writes the requested value onto the target MO. AVC reports on
 * zzzTemporary10, and a removed MO passed to actionAddOrModify, cancel and drop the affected PCRs.
 * The open-loop flags that isOpenLoop sets are shared state that the AVC handler reads later.
 */
package se.elnolia.lte.rbs.omf.mao.parameterchangerequests;

import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.commonmo.StructImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.DateTimeHelper;
import se.elnolia.lte.rbs.omf.common.exception.ArrayFullException;
import se.elnolia.lte.rbs.omf.common.exception.NotFoundException;
import se.elnolia.lte.rbs.omf.common.exception.UpdateFailedException;

/**
 * Acts both as the GenericMao behind the ParameterChangeRequests MO and as the AvcSubscriber that
 * receives ENodeBFunction attribute changes, so the PCR list and the flags live in one instance
 * used by both roles.
 */
public class ParameterChangeRequestsMaoImpl extends GenericMao implements AvcSubscriber {
    /**
     * Bit masks tested against the integer value of ENODEB_OPENLOOP_ATTR: a set bit marks the
     * matching feature as open loop, for example 0x82 has both bits set.
     */
    private static final int MRO_OPEN_LOOP_ATTR = 0x02;
    private static final int RACH_OPEN_LOOP_ATTR = 0x80;
    /**
     * 12 * 3600 * 1000 = 43,200,000 ms, i.e. 12 hours; the product fits in int before widening to
     * long.
     */
    private static final long INTEVALOFCHANGE = 12 * 3600 * 1000;
    private static final Class THIS_CLASS = se.elnolia.lte.rbs.omf.mao.parameterchangerequests.ParameterChangeRequestsMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String MO_TYPE = "ParameterChangeRequests";
    private static final String PARAMETER_LATESTUPDATE = "latestUpdate";
    private static final String PARAMETER_PCRL = "parameterChangeRequestList";
    private static final String PARAMETER_ID = "ParameterChangeRequestsId";
    private static final String CELLINDIVIDUALOFFSET = "cellIndividualOffsetEUtran";
    private static final String QOFFSETEUTRAN = "qOffsetCellEUtran";
    /**
     * Attribute name treated as the RACH-controlled parameter, matched case-insensitively
     * throughout.
     */
    private static final String RACHOPT_P0 = "zzzTemporary9";
    private static final String LASTMODIFICATION = "lastModification";
    private static final String ENODEB_MOTYPE = "ENodeBFunction";
    private static final String ENODEB_OPENLOOP_ATTR = "zzzTemporary10";

    // cause values
    public static final Integer CAUSE_INITIAL = new Integer(0);
    public static final Integer MRO = new Integer(1);
    public static final Integer MLB = new Integer(2);
    public static final Integer RACH = new Integer(3);

    // state values
    public static final Integer STATE_INITIAL = new Integer(0);
    /**
     * Lifecycle: a new entry becomes PENDING, rejection keeps it in the list as REJECTED, while
     * approval (APPROVED) and cancellation (CANCELLED) remove it from the list; STATE_INITIAL only
     * appears on a freshly generated struct before addModify changes it.
     */
    public static final Integer PENDING = new Integer(1);
    public static final Integer APPROVED = new Integer(2);
    public static final Integer REJECTED = new Integer(3);
    public static final Integer CANCELLED = new Integer(4);

    /**
     * Set only by setOpenLoopFlag for the attribute of the latest isOpenLoop call and read later
     * by handlePcrListWithFlagChg, so they hold whatever the last add/modify request found rather
     * than a live view of the node.
     */
    private boolean mroOpenFlag = false;
    private boolean rachOpenFlag = false;
    /**
     * Source of seqNo values; pre-incremented, so the first PCR gets 1, and it is never
     * decremented, so numbers are not reused while the instance lives.
     */
    private int seqNumber;

    /**
     * Cached ENodeBFunction MO; isOpenLoop refreshes it on every call, and
     * reportSubscriptionProblem fills it only when still null.
     */
    private ManagedObject eNodeBFunction = null;
    /**
     * The PCR most recently added, changed, approved, rejected or cancelled; it is the same object
     * as the list entry when that entry is still in the list, not a copy.
     */
    private StructImpl latestUpdate;
    /**
     * Raw LinkedList of StructImpl PCRs; entries hold only PENDING or REJECTED states, because
     * approve and cancel paths remove the entry before or while changing its state.
     */
    private List parameterChangeRequestList;

    /**
     * Constructor.
     * 
     * @param mom
     *            ManagedObject
     * @param attributeList
     *            AttrList
     * @param objectName
     *            String
     * @param genericMaoContext
     *            GenericMaoContext
     * @param objectId
     *            Integer
     * @param coordinator
     *            Coordinator
     * @param intlContext
     *            InitialMaoContext
     * @throws MoAccessException
     *             if an attribute cannot be retrieved.
     */
    public ParameterChangeRequestsMaoImpl(final ManagedObject mom, final AttrList attributeList, final String objectName,
            final GenericMaoContext genericMaoContext, final Integer objectId,
            final Coordinator coordinator, final InitialMaoContext intlContext) throws MoAccessException {
        // Initial state must exist before registration, because an AVC report can arrive as soon
        // as this instance is registered and would then read the list.
        super(mom, attributeList, objectName, MO_TYPE, genericMaoContext, objectId, coordinator, intlContext);
        setInitialParameters();
        registerForAVCNotifications(ENODEB_MOTYPE, ENODEB_OPENLOOP_ATTR);
    }

    /**
     * Constructor which is used when a MO is created in run-time.
     * 
     * @param managedObjectWrapper
     *            MoDataWrapper
     * @param objectName
     *            String
     * @param genericMaoContext
     *            GenericMaoContext
     * @param intlContext
     *            InitialMaoContext
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     *             if an attribute cannot be retrieved.
     */
    public ParameterChangeRequestsMaoImpl(final MoDataWrapper managedObjectWrapper, final String objectName,
            final GenericMaoContext genericMaoContext, final InitialMaoContext intlContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // Same initialisation order as the other constructor: members first, then the AVC
        // subscription on ENodeBFunction.
        super(managedObjectWrapper, objectName, genericMaoContext, intlContext);
        setInitialParameters();
        registerForAVCNotifications(ENODEB_MOTYPE, ENODEB_OPENLOOP_ATTR);
    }

    /**
     * Initialize the member variables.
     */
    private void resetMembers() {
        // Discards every existing PCR and restarts sequence numbering at 0, so the next generated
        // PCR gets seqNo 1.
        parameterChangeRequestList = new LinkedList();
        seqNumber = 0;
        latestUpdate = new StructImpl();
    }

    /**
     * Reset the members and fill latestUpdate with its initial values.
     */
    private void setInitialParameters() {
        // Fills latestUpdate with the same ten field names that generatePcrStruct uses, so readers
        // of latestUpdate get a complete struct even before any request has arrived.
        resetMembers();
        latestUpdate.addElement("attributeName", "");
        latestUpdate.addElement("causeCode", new Integer(1));
        latestUpdate.addElement("causeString", "");
        latestUpdate.addElement("objectRef", "");
        latestUpdate.addElement("originalValue", "11");
        latestUpdate.addElement("requestedValue", "15");
        latestUpdate.addElement("seqNo", new Integer(0));
        latestUpdate.addElement("state", new Integer(0)); // STATE_INITIAL
        latestUpdate.addElement("timeOfChange", "");
        latestUpdate.addElement("timeOfCreation", "");
    }

    /**
     * ----------------------------------------------------------------------------- add new PCR to
     * pcrList or update existing PCR in pcrList
     * -----------------------------------------------------------------------------
     * 
     * 
     * @throws UpdateFailedException
     */
    public void actionAddOrModify(final ManagedObject object, final String attributeName, final String originalValue,
            final String requestedValue, final int causeCode, final String causeString, final Coordinator coordinator)
            throws ArrayFullException, UpdateFailedException {
        // Three outcomes: a null object returns silently, a removed MO cancels and drops its PCRs,
        // and otherwise the change is either queued as an open-loop PCR or written directly in
        // closed loop.
        logger.traceEnter(THIS_CLASS, "actionAddOrModify()");
        if (object == null) {
            logger.traceError(THIS_CLASS, "The Object is NULL, return ");
            logger.traceReturn(THIS_CLASS, "actionAddOrModify()");
            return;
        }
        // Taken before the removal check because it is the key that handlePcrListWithMoDel
        // matches, case-insensitively, against each PCR objectRef.
        String localDn = object.getLocalDistinguishedName();
        // status check for mo related pcr.
        if (object.isRemoved()) {
            logger.traceDebug(THIS_CLASS, "The requested MO " + object.getFullDistinguishedName()
                    + "is deleted, and the related PCR will be deleted");
            try {
                // Returns straight after the cleanup, so the requested change itself is discarded
                // for a removed MO; any failure in the cleanup is reported as
                // UpdateFailedException.
                handlePcrListWithMoDel(localDn, coordinator);
                return;
            } catch (Exception e) {
                logger.traceError(THIS_CLASS, "ActionAddOrModify received NoSuchFieldException:" + e.getMessage());
                throw new UpdateFailedException(MO_TYPE, "failed to actionAddorModify");
            }
        }
        // Any exception from this block, including ArrayFullException and NumberFormatException
        // from the value parsing, reaches the caller as UpdateFailedException.
        try {
            // open loop check,if the attribute is open loop
            if (isOpenLoop(attributeName)) {
                // isOpenLoop is true only for cellIndividualOffsetEUtran with the MRO bit set or
                // zzzTemporary9 with the RACH bit set, so qOffsetCellEUtran is only ever queued
                // through the mirror request below.
                handleOpenLoop(object, attributeName, originalValue, requestedValue, new Integer(causeCode),
                        causeString, coordinator);
                // a cellIndividualOffsetEUtran request also gets a negated qOffsetCellEUtran request
                if (attributeName.equalsIgnoreCase(CELLINDIVIDUALOFFSET)) {
                    int temValue, temNegV;

                    // Values are trimmed before parsing and negated, e.g. original " 3" and
                    // requested "-2" give a qOffsetCellEUtran PCR with original "-3" and requested
                    // "2"; the mirror is queued even when the first call cancelled instead of
                    // queuing.
                    temValue = Integer.parseInt(originalValue.trim());
                    temNegV = temValue * -1;
                    String negOriginalValue = String.valueOf(temNegV);

                    temValue = Integer.parseInt(requestedValue.trim());
                    temNegV = temValue * -1;
                    String negRequestedValue = String.valueOf(temNegV);

                    handleOpenLoop(object, QOFFSETEUTRAN, negOriginalValue, negRequestedValue,
                            new Integer(causeCode), causeString, coordinator);
                }
            }
            // close loop,set this attribute directly
            else {
                // Closed-loop writes bypass the PCR list entirely; attributes other than
                // cellIndividualOffsetEUtran and zzzTemporary9 are logged and ignored inside
                // setCloseLoopAttrValue.
                setCloseLoopAttrValue(object, attributeName, requestedValue, coordinator);
            }
        } catch (Exception e1) {
            logger.traceError(THIS_CLASS, e1.getMessage());
            throw new UpdateFailedException(MO_TYPE, "actionAddorModify encouters error:" + e1.getMessage());
        }
        logger.traceReturn(THIS_CLASS, "actionAddOrModify()");
    }

    /**
     * handle the open loop attribute
     * 
     * @throws UpdateFailedException
     * @throws NoSuchFieldException
     * @throws ArrayFullException
     */
    private void handleOpenLoop(final ManagedObject object, final String attributeName,
            final String originalValue, final String requestedValue, final Integer causeCode,
            final String causeString, final Coordinator coordinator) throws UpdateFailedException,
            se.elnolia.cello.moframework.NoSuchFieldException, ArrayFullException {

        // Compares the value currently on the MO with the requested one, case-insensitively as
        // strings: equal non-empty values mean the change is already in place, so a pending PCR
        // for it is cancelled, e.g. current "4" and requested "4" calls actionCancel.
        try {
            // An empty current value never counts as a match, so it always leads to the queue
            // path.
            String currentValue = getConfigValueFromMom(object, attributeName);

            // if the current value already equals the requested value, the pending pcr is cancelled
            if (!currentValue.equalsIgnoreCase("") && currentValue.equalsIgnoreCase(requestedValue)) {
                actionCancel(object, attributeName, coordinator);
            } else {
                // The struct is built, and a sequence number consumed, even when addModify later
                // merges it into an existing PCR and throws this struct away.
                StructImpl newPcr = generatePcrStruct(object, attributeName, originalValue, requestedValue,
                        causeCode, causeString);

                addModify(newPcr);
            }
        } catch (ArrayFullException e) {
            logger.traceError(THIS_CLASS, "handleOpenLoop received error:" + e.getMessage());
            throw new ArrayFullException(MO_TYPE, e.getMessage());
        } catch (Exception e) {
            logger.traceError(THIS_CLASS, "handleOpenLoop received error:" + e.getMessage());
            throw new UpdateFailedException(MO_TYPE, "failed to actionAddorModify" + e.getMessage());
        }
    }

    private StructImpl generatePcrStruct(final ManagedObject object, final String attributeName,
            final String originalValue, final String requestedValue, final Integer causeCode,
            final String causeString) {
        // Both timestamps use the yyyy-MM-dd HH:mm:ss pattern; isRequestTooOld parses timeOfChange
        // back with that same pattern, so the two must stay in step.
        StructImpl parameterChangeRequest = new StructImpl();

        parameterChangeRequest.addElement("objectRef", object.getLocalDistinguishedName());
        parameterChangeRequest.addElement("attributeName", attributeName);
        parameterChangeRequest.addElement("originalValue", originalValue);
        parameterChangeRequest.addElement("requestedValue", requestedValue);
        parameterChangeRequest.addElement("causeCode", causeCode);
        parameterChangeRequest.addElement("causeString", causeString);
        parameterChangeRequest.addElement("state", STATE_INITIAL);
        // Pre-increment: with seqNumber at 0 the first PCR gets seqNo 1 and the counter is left at
        // 1.
        parameterChangeRequest.addElement("seqNo", new Integer(++seqNumber));
        parameterChangeRequest.addElement("timeOfChange", DateTimeHelper.dateToString(System
                .currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        parameterChangeRequest.addElement("timeOfCreation", DateTimeHelper.dateToString(System
                .currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        return parameterChangeRequest;
    }

    /**
     * Set a close loop attribute directly on the referenced mo and update its lastModification
     * attribute.
     * 
     * @param object
     * @param attributeName
     * @param value
     * @param coordinator
     * @throws MoAccessException
     */
    private void setCloseLoopAttrValue(final ManagedObject object, final String attributeName,
            final String value, final Coordinator coordinator) throws MoAccessException {
        // Writes the new value straight onto the MO found in the repository under the object local
        // DN, then stamps lastModification with a cause code chosen per attribute.
        ManagedObject managedObject = null;

        try {
            // get the close loop managedobject
            managedObject = genericMaoContext.getMoRepositoryWrapper().lookup(
                    object.getLocalDistinguishedName());
            // An MO missing from the repository ends the call silently, with nothing written.
            if (managedObject == null) {
                logger.traceDebug(THIS_CLASS, "setCloseLoopAttrValue:: managedObject is NULL");
                return;
            }
            Integer causeCode = new Integer(MRO_OPEN_LOOP_ATTR);
            // Defaults that both matching branches overwrite; the final else returns before they
            // would be used.
            String[] attributeNames = { RACHOPT_P0 };
            Object[] values = { value };
            if (attributeName.equalsIgnoreCase(CELLINDIVIDUALOFFSET)) {
                attributeNames = new String[] { CELLINDIVIDUALOFFSET, QOFFSETEUTRAN };

                // Both values go out in one setAttributes call, the offset and its negation, e.g.
                // " 5" writes cellIndividualOffsetEUtran 5 and qOffsetCellEUtran -5.
                int tem = Integer.parseInt(value.trim());
                int negValue = tem * -1;

                values = new Object[] { new Integer(tem), new Integer(negValue) };

                causeCode = new Integer(7);
            } else if (attributeName.equalsIgnoreCase(RACHOPT_P0)) {
                attributeNames = new String[] { RACHOPT_P0 };
                // new Integer(String) throws NumberFormatException on non-numeric text, which is
                // not caught here and propagates to actionAddOrModify.
                values = new Object[] { new Integer(value.trim()) };
                causeCode = new Integer(MRO_OPEN_LOOP_ATTR);
            } else {
                logger.info(THIS_CLASS,
                        "setCloseLoopValue received donesn't wanted attribute Name");
                return;
            }
            // lastModification is written only after the attribute write succeeds, so a failed
            // write leaves it untouched.
            managedObject.setAttributes(attributeNames, values, coordinator);

            setLastModificationAttribute(managedObject, causeCode, coordinator);
        } catch (MoAccessException e) {
            logger.traceError(THIS_CLASS, "setCloseLoopValue received errors:" + e.getMessage());
            throw e;
        }
    }

    /**
     * if the open loop pcr is approved,set mom with favour attr values,the attr list of this pcr.
     * 
     * 
     * 
     * @param pcr
     * @param coordinator
     * @throws MoAccessException
     * @throws ProcessingFailureException
     * @throws NoSuchFieldException
     */
    private void setOpenLoopAttrsValue(final StructImpl pcr, final Coordinator coordinator)
            throws MoAccessException, ProcessingFailureException,
            se.elnolia.cello.moframework.NoSuchFieldException {
        // objectRef was stored as a local DN, so it is looked up again here; by this point
        // actionApprove has already published the approved state.
        String objectRef = (String) pcr.getValue("objectRef");
        ManagedObject managedObject = null;
        // get the openloop managedobject
        managedObject = genericMaoContext.getMoRepositoryWrapper().lookup(objectRef);
        // A target MO no longer in the repository ends the approval silently, leaving the PCR
        // approved but the value unwritten.
        if (managedObject == null) {
            logger.traceDebug(THIS_CLASS, "setOpenLoopAttrValue::managedObject is NULL");
            return;
        }
        setOpenLoopAttrValue(coordinator, managedObject, (String) pcr.getValue("attributeName"),
                (String) pcr.getValue("requestedValue"), (Integer) pcr.getValue("causeCode"));
    }

    /**
     * @throws MoAccessException
     * @throws ProcessingFailureException
     */
    private void setOpenLoopAttrValue(final Coordinator coordinator,
            final ManagedObject managedObject, final String attributeName,
            final String requestedValue, final Integer causeCode) throws MoAccessException,
            ProcessingFailureException {
        // requestedValue is stored as a string and parsed here, trimmed, into an Integer;
        // lastModification then carries the PCR's causeCode.
        managedObject.setAttribute(attributeName, new Integer(requestedValue.trim()), coordinator);
        setLastModificationAttribute(managedObject, causeCode, coordinator);
    }

    /**
     * when change attribute from action function,set the lastModification attribute
     * 
     * @param managedObject
     * @param causeCode
     * @param coordinator
     * @throws MoAccessException
     */
    private void setLastModificationAttribute(final ManagedObject managedObject,
            final Integer causeCode, final Coordinator coordinator) throws MoAccessException {
        // GenericMao targets receive the value through setReadOnlyAttribute, while other MOs
        // receive a plain setAttribute call.
        if (managedObject instanceof GenericMao) {
            ((GenericMao) managedObject).setReadOnlyAttribute(LASTMODIFICATION, causeCode,
                    coordinator);
        } else {
            managedObject.setAttribute(LASTMODIFICATION, causeCode, coordinator);
        }
    }

    private String getConfigValueFromMom(final ManagedObject object, final String attributeName)
            throws NoSuchAttributeException, MoAccessException {
        // Returns "" when the object or attribute name is null, which handleOpenLoop treats as "no
        // current value" and so never cancels on it.
        String configValue = "";
        Object value;

        if (object != null && attributeName != null) {
            // Read with a null coordinator, i.e. outside the caller's transaction, and converted
            // to text for the string comparison in handleOpenLoop.
            value = object.getAttribute(attributeName, null);
            configValue = value.toString();
        }
        return configValue;
    }

    // --------------------------------------------------------------------------
    // action function
    // ----------------------------------------------------------------------------
    /**
     * Mo operator approve a PCR request, modify the state in PCR to "APPROVED", change the PCR to
     * be "latestUpdate" and move it from the list of PendingPCR.
     * 
     * @param seqNumbers
     *            int[]
     * @param coordinator
     *            Coordinator
     * @throws NotFoundException
     * @throws UpdateFailedException
     * @throws NoSuchFieldException
     */
    public void actionApprove(final int[] seqNumbers, final Coordinator coordinator)
            throws NotFoundException, UpdateFailedException,
            se.elnolia.cello.moframework.NoSuchFieldException {
        logger.traceEnter(THIS_CLASS, "ParameterChangeRequestsMaoImpl::actionApprove()");

        // Sequence numbers are processed in array order and the first unknown one throws
        // NotFoundException, so earlier numbers in the same array stay approved and written.
        for (int i = 0; i < seqNumbers.length; i++) {
            int deserializeSeqNo = seqNumbers[i];
            StructImpl thisPcr = getPcr(deserializeSeqNo);

            // getPcr returns an empty StructImpl, not null, when nothing matches, so an empty name
            // list means not found.
            if (thisPcr.getNames().length == 0) {
                logger.traceError(THIS_CLASS,
                        "actionApprove received error : failed to find the required PCR ["
                                + deserializeSeqNo + "] in PcrList");
                throw new NotFoundException(MO_TYPE,
                        "failed to find the required PCR [" + deserializeSeqNo + "] in PcrList");
            }
            try {
                // Order matters: the PCR becomes latestUpdate, is marked APPROVED, leaves the list
                // and is published before its value is written to the target MO.
                latestUpdate = thisPcr;
                latestUpdate.setValue("state", APPROVED);
                // No state check is made here, so a REJECTED PCR can also be approved by its
                // number.
                parameterChangeRequestList.remove(thisPcr);
                setPcrValue(coordinator);

                setOpenLoopAttrsValue(thisPcr, coordinator);
            } catch (Exception e) {
                logger.traceError(THIS_CLASS, "actionApprove received error :" + e.getMessage());
                throw new UpdateFailedException(MO_TYPE, "actionApprove failed due to "
                        + e.getMessage());
            }

        }
        logger.traceReturn(THIS_CLASS, "ParameterChangeRequestsMaoImpl::actionApprove()");
    }

    /**
     * ----------------------------------------------------------------------------- If there is a
     * pending PCR for the given mo and attribute, its state is set to "CANCELLED" and it is removed
     * from the pcrList.
     * -----------------------------------------------------------------------------
     * 
     * 
     * @param object
     * @param attributeName
     * @param coordinator
     * @throws UpdateFailedException
     */
    public void actionCancel(final ManagedObject object, final String attributeName,
            final Coordinator coordinator) throws UpdateFailedException {
        logger.traceEnter(THIS_CLASS, "ParameterChangeRequestsMaoImpl::actionCancel()");
        try {
            // Matching is by exact local DN and attribute name; when no PCR matches, or it is not
            // PENDING (e.g. REJECTED), the call does nothing and publishes nothing.
            StructImpl thisPcr = getPcr(object.getLocalDistinguishedName(), attributeName);
            if (thisPcr.getNames().length > 0) {
                int state = ((Integer) thisPcr.getValue("state")).intValue();

                if (state == PENDING.intValue()) {
                    // The cancelled PCR stays visible as latestUpdate after it leaves the list, so
                    // readers can see the cancellation.
                    latestUpdate = thisPcr;
                    latestUpdate.setValue("state", CANCELLED);
                    parameterChangeRequestList.remove(thisPcr);
                    setPcrValue(coordinator);
                }
            }
        } catch (Exception e) {
            logger.traceError(THIS_CLASS, "actionCancel failed :" + e.getMessage());
            throw new UpdateFailedException(MO_TYPE, "actionCancel failed :" + e.getMessage());
        }
        logger.traceReturn(THIS_CLASS, "ParameterChangeRequestsMaoImpl::actionCancel()");
    }

    // ---------------------------------------------------------------------
    // Help function
    // ---------------------------------------------------------------------
    /**
     * ----------------------------------------------------------------------------- Set new PCR to
     * latestUpdate and parameterChangeRequestList
     * -----------------------------------------------------------------------------
     * 
     * @param coordinator
     *            Coordinator
     * @throws ProcessingFailureException
     * @throws MoAccessException
     */
    public void setPcrValue(final Coordinator coordinator) throws ProcessingFailureException,
            MoAccessException {
        // Both attributes are pushed together; the list is copied into a Struct[] snapshot, but
        // the structs in it are the same objects the list holds.
        setReadOnlyAttributes(new String[] { PARAMETER_LATESTUPDATE, PARAMETER_PCRL }, new Object[] {
                latestUpdate,
                (Struct[]) parameterChangeRequestList.toArray(new Struct[parameterChangeRequestList.size()]) },
                coordinator);
    }

    /**
     * Creates a new PENDING PCR when no entry exists for this objectRef and attribute, otherwise
     * updates the existing one by its state; none of these paths call setPcrValue, so the new
     * state is only in the fields that getAttribute reads.
     */
    private void addModify(final StructImpl latestUpdate)
            throws se.elnolia.cello.moframework.NoSuchFieldException, ParseException,
            ArrayFullException {

        StructImpl thisPcr = getPcr((String) latestUpdate.getValue("objectRef"),
                (String) latestUpdate.getValue("attributeName"));

        // No existing match: the list is capped, so with 250 entries already present (size 250 >
        // 249) a new request throws ArrayFullException.
        if (thisPcr.getNames().length == 0) {
            logger.traceDebug(THIS_CLASS,
                    "ParameterChangeRequestsMaoImpl::actonAddModify:: no matched pcr,new  parameterChangeRequest");
            if (parameterChangeRequestList != null) {
                if (parameterChangeRequestList.size() > 249) {
                    throw new ArrayFullException(MO_TYPE, "actionAddorModify pcrList is full");
                }
            }

            // Timestamps are refreshed here, overwriting those set by generatePcrStruct.
            latestUpdate.setValue("timeOfCreation", DateTimeHelper.dateToString(System
                    .currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            latestUpdate.setValue("timeOfChange", DateTimeHelper.dateToString(System
                    .currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            latestUpdate.setValue("state", PENDING);

            this.latestUpdate = latestUpdate;
            parameterChangeRequestList.add(latestUpdate);
        } else {
            // An existing match can only be PENDING or REJECTED because other states leave the
            // list; any other state would leave it untouched.
            String pcrObjRef;
            String pcrAttrName;
            Integer pcrState;

            pcrObjRef = (String) thisPcr.getValue("objectRef");
            pcrAttrName = (String) thisPcr.getValue("attributeName");
            pcrState = (Integer) thisPcr.getValue("state");
            if (pcrState.equals(PENDING)) {
                addModifyofPending(latestUpdate, thisPcr, pcrObjRef, pcrAttrName);
            } else if (pcrState.equals(REJECTED)) {
                addModifyofRejected(latestUpdate, thisPcr);
            }
        }
    }

    private void addModifyofPending(final StructImpl request, final StructImpl pcr,
            final String objectRef, final String attributeName)
            throws se.elnolia.cello.moframework.NoSuchFieldException {
        String pcrObjRef;
        String pcrAttrName;
        pcrObjRef = (String) request.getValue("objectRef");
        pcrAttrName = (String) request.getValue("attributeName");

        // getPcr matched on these same two fields, so this test holds for the entry it found; only
        // requestedValue and timeOfChange change, while originalValue and seqNo keep their first
        // values.
        if (objectRef.equals(pcrObjRef) && attributeName.equals(pcrAttrName)) {
            this.latestUpdate = pcr;
            // Removing and re-adding moves the entry to the end of the list, so list order follows
            // the time of last change.
            parameterChangeRequestList.remove(pcr);
            pcr.setValue("requestedValue", request.getValue("requestedValue"));
            pcr.setValue("timeOfChange", DateTimeHelper.dateToString(System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss"));
            parameterChangeRequestList.add(pcr);
        }
    }

    private void addModifyofRejected(final StructImpl request, final StructImpl pcr)
            throws ParseException, se.elnolia.cello.moframework.NoSuchFieldException {
        // A repeat of the rejected value is revived only once its last change is more than 12
        // hours old; a different value revives it at once, e.g. rejected "5" then requested "6"
        // goes back to PENDING immediately.
        String pcrReqVal = (String) pcr.getValue("requestedValue");
        String requestedValue = (String) request.getValue("requestedValue");

        if (pcrReqVal.equalsIgnoreCase(requestedValue)) {
            // E.g. rejected with "5" at 08:00: a new "5" at 15:00 (7 h) is ignored and the PCR
            // stays REJECTED, while one at 21:00 (13 h) makes it PENDING again.
            if (isRequestTooOld(pcr)) {
                parameterChangeRequestList.remove(pcr);
                pcr.setValue("timeOfChange", DateTimeHelper.dateToString(System
                        .currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                pcr.setValue("state", PENDING);
                this.latestUpdate = pcr;
                parameterChangeRequestList.add(pcr);
            }
        } else {
            parameterChangeRequestList.remove(pcr);
            pcr.setValue("requestedValue", requestedValue);
            pcr.setValue("timeOfChange", DateTimeHelper.dateToString(System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss"));
            pcr.setValue("state", PENDING);
            this.latestUpdate = pcr;
            parameterChangeRequestList.add(pcr);
        }
    }

    private boolean isRequestTooOld(final StructImpl pcr) throws ParseException,
            se.elnolia.cello.moframework.NoSuchFieldException {
        boolean requestTooOld = false;
        // Age is measured from timeOfChange, which reject also updates, not from timeOfCreation; a
        // difference of exactly 12 hours is not yet too old because the test is strict.
        String pcrCrtDate = (String) pcr.getValue("timeOfChange");
        Date pcrCreatedTime = DateTimeHelper.stringToDateTime(pcrCrtDate, "yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date();

        if (currentDate.getTime() - pcrCreatedTime.getTime() > INTEVALOFCHANGE) {
            requestTooOld = true;
        }
        return requestTooOld;
    }

    /**
     * ----------------------------------------------------------------------------- The PCR with the
     * sequence number should be in the list of pcr to be rejected.if there is the required
     * sequence number in the list,then modify the state in PCR to "REJECTED".
     * -----------------------------------------------------------------------------
     * 
     * 
     * @param seqNumbers
     * @param coordinator
     * @throws NotFoundException
     * @throws UpdateFailedException
     * @throws NoSuchFieldException
     */
    public void actionReject(final int[] seqNumbers, final Coordinator coordinator)
            throws NotFoundException, UpdateFailedException,
            se.elnolia.cello.moframework.NoSuchFieldException {

        logger.traceEnter(THIS_CLASS, "ParameterChangeRequestsMaoImpl::reject()");

        // As in approve, the first unknown number throws after earlier numbers were already
        // handled.
        for (int i = 0; i < seqNumbers.length; i++) {
            int deserializeSeqNo = seqNumbers[i];
            StructImpl pcr = getPcr(deserializeSeqNo);

            if (pcr.getNames().length == 0) {
                logger.traceError(THIS_CLASS, "actionReject can't find related PCR ["
                        + deserializeSeqNo + "] in PcrList");
                throw new NotFoundException(MO_TYPE, "actionReject can't find related PCR ["
                        + deserializeSeqNo + "] in PcrList");

            }

            try {
                Integer state = (Integer) pcr.getValue("state");
                // Only PENDING PCRs are rejected; a PCR already REJECTED is left as is and nothing
                // is published for it.
                if (state.equals(PENDING)) {
                    latestUpdate = pcr;
                    // Unlike approve and cancel, the rejected PCR returns to the end of the list
                    // so a later request for the same value can be held back by
                    // addModifyofRejected.
                    parameterChangeRequestList.remove(pcr);
                    pcr.setValue("timeOfChange", DateTimeHelper.dateToString(System
                            .currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    pcr.setValue("state", REJECTED);
                    parameterChangeRequestList.add(pcr);
                    setPcrValue(coordinator);
                }
            } catch (Exception e) {
                logger.traceError(THIS_CLASS, "actionReject failed" + e.getMessage());
                throw new UpdateFailedException(MO_TYPE, "actionReject failed:" + e.getMessage());
            }

        }
        logger.traceReturn(THIS_CLASS, "ParameterChangeRequestsMaoImpl::reject()");
    }

    /**
     * Get attribute value for an attribute.
     * 
     * @param attributeName
     *            String, the attribute name which wants to get its value.
     * @param coordinator
     *            Coordinator
     * @return Object
     * @throws MoAccessException
     *             , as all exceptions extend this it should go as the last in the list of
     *             throw-declarations.
     * @throws NoSuchAttributeException
     * @see se.elnolia.cello.moframework.ManagedObject#getAttribute(String, Coordinator)
     */
    public Object getAttribute(final String attributeName, final Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {
        Object value = null;

        // Served from the in-memory fields; unknown names return null, and the id is always "1".
        if (PARAMETER_LATESTUPDATE.equals(attributeName)) {
            value = latestUpdate;
        } else if (PARAMETER_PCRL.equals(attributeName)) {
            // A fresh array on each read, holding the same StructImpl objects as the list.
            value = (Struct[]) parameterChangeRequestList.toArray(new Struct[parameterChangeRequestList
                    .size()]);

        } else if (PARAMETER_ID.equals(attributeName)) {
            value = "1";
        }
        return value;
    }

    /**
     * ----------------------------------------------------------------------------- get the
     * attributes' values
     * -----------------------------------------------------------------------------
     * 
     * @param attributeNames
     *            String[]
     * @param coordinator
     *            Coordinator
     * @return Object[]
     * @throws MoAccessException
     *             , as all exceptions extend this it should go as the last in the list of
     *             throw-declarations.
     * @see se.elnolia.cello.moframework.ManagedObject#getAttributes(String[], Coordinator)
     */
    public Object[] getAttributes(final String[] attributeNames, final Coordinator coordinator)
            throws MoAccessException {
        Object[] values = new Object[attributeNames.length];

        // Each element goes through getAttribute, so unknown names give null entries rather than
        // an error.
        for (int i = 0; i < attributeNames.length; i++) {
            values[i] = getAttribute(attributeNames[i], coordinator);
        }
        return values;
    }

    /**
     * Callback method for getting AVC updates. Whenever a change in the value of a subscribed
     * attribute is made, the agent calls reportAvc method with the updated value.
     * 
     * @param ldn
     *            String
     * @param attributeName
     *            String
     * @param value
     *            Object
     * @param coordinator
     *            Coordinator
     * @throws MoAccessException
     *             , as all exceptions extend this it should go as the last in the list of
     *             throw-declarations.
     * @see se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber#reportAvc(String, String, Object,
     *      Coordinator )
     */
    public void reportAvc(final String ldn, final String attributeName, final Object value,
            final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "reportAvc(ldn[" + ldn + "], attributeName[" + attributeName
                + "], value[" + value + "])");
        // The ldn is only logged; the handler acts on the attribute name and value alone.
        handlePcrListWithFlagChg(attributeName, value, coordinator);
        logger.traceReturn(THIS_CLASS, "reportAvc()");
    }

    private void handlePcrListWithFlagChg(final String attributeName, final Object value,
            final Coordinator coordinator) throws se.elnolia.cello.moframework.NoSuchFieldException,
            ProcessingFailureException, MoAccessException {
        // value is cast to Integer, so a report for zzzTemporary10 carrying another type throws
        // ClassCastException.
        if (attributeName.equalsIgnoreCase(ENODEB_OPENLOOP_ATTR)) {
            Integer flagValue = (Integer) value;

            // Acts only when a feature was open at the last isOpenLoop check and its bit is now
            // clear, e.g. mroOpenFlag true and a new value 0x80 (0x80 & 0x02 = 0) removes the MRO
            // PCRs.
            if (mroOpenFlag && (flagValue.intValue() & MRO_OPEN_LOOP_ATTR) == 0) {
                // delete the cellindividualoffset from the pcrList,when the mro closed loop is
                // activated for the node.
                deleteMroFromPciList(coordinator);
            }
            if (rachOpenFlag && (flagValue.intValue() & RACH_OPEN_LOOP_ATTR) == 0) {
                // delete zzzTemporary9 from pcrList,when the rach closed loop is activated for the
                // node.
                deleteRachFromPciList(coordinator);
            }
        }
    }

    /**
     * @param coordinator
     * @throws NoSuchFieldException
     * @throws ProcessingFailureException
     * @throws MoAccessException
     */
    private void deleteMroFromPciList(final Coordinator coordinator)
            throws se.elnolia.cello.moframework.NoSuchFieldException,
            ProcessingFailureException, MoAccessException {

        // Drops both halves of the MRO pair, cellIndividualOffsetEUtran and its mirrored
        // qOffsetCellEUtran.
        if (parameterChangeRequestList != null) {
            for (Iterator i = parameterChangeRequestList.iterator(); i.hasNext();) {
                StructImpl pcr = (StructImpl) i.next();

                String attributeName = (String) pcr.getValue("attributeName");
                Integer state = (Integer) pcr.getValue("state");
                if (attributeName.equalsIgnoreCase(CELLINDIVIDUALOFFSET)
                        || attributeName.equalsIgnoreCase(QOFFSETEUTRAN)) {
                    // Removal goes through the iterator so the loop can keep walking the
                    // LinkedList; PENDING and REJECTED entries are also published as CANCELLED,
                    // one publish per such entry.
                    i.remove();
                    updatePcrToCancel(pcr, state, coordinator);
                }
            }
        }
    }

    /**
     * @param coordinator
     * @throws NoSuchFieldException
     * @throws ProcessingFailureException
     * @throws MoAccessException
     */
    private void deleteRachFromPciList(final Coordinator coordinator)
            throws se.elnolia.cello.moframework.NoSuchFieldException,
            ProcessingFailureException, MoAccessException {
        if (parameterChangeRequestList != null) {
            for (Iterator i = parameterChangeRequestList.iterator(); i.hasNext();) {
                StructImpl pcr = (StructImpl) i.next();

                String attributeName = (String) pcr.getValue("attributeName");
                Integer state = (Integer) pcr.getValue("state");
                // Same pattern as the MRO cleanup, for zzzTemporary9 entries only.
                if (attributeName.equalsIgnoreCase(RACHOPT_P0)) {
                    i.remove();
                    updatePcrToCancel(pcr, state, coordinator);
                }
            }
        }
    }

    // handle the pcr related with/deleted mo
    private void handlePcrListWithMoDel(final String localDn, final Coordinator coordinator)
            throws se.elnolia.cello.moframework.NoSuchFieldException,
            ProcessingFailureException, MoAccessException {
        String ldn;

        // Matches the deleted MO's local DN case-insensitively, unlike getPcr, and drops every PCR
        // that refers to it.
        if (parameterChangeRequestList != null) {
            for (Iterator i = parameterChangeRequestList.iterator(); i.hasNext();) {
                StructImpl pcr = (StructImpl) i.next();

                ldn = (String) pcr.getValue("objectRef");
                Integer state = (Integer) pcr.getValue("state");
                if (ldn.equalsIgnoreCase(localDn)) {
                    i.remove();
                    updatePcrToCancel(pcr, state, coordinator);
                }
            }
        }
    }

    /**
     * Expects the PCR to have already left the list, so the published list no longer holds it
     * while latestUpdate shows it as CANCELLED; other states are dropped without any publish.
     */
    private void updatePcrToCancel(final StructImpl pcr, final Integer state,
            final Coordinator coordinator) throws se.elnolia.cello.moframework.NoSuchFieldException,
            ProcessingFailureException, MoAccessException {
        if (state.equals(PENDING) || state.equals(REJECTED)) {
            pcr.setValue("state", CANCELLED);
            latestUpdate = pcr; // latestUpdate carries the cancelled pcr
            setPcrValue(coordinator);
        }
    }

    /**
     * subscription problem handler, re-evaluates the open loop flags of the ENodeBFunction.
     * 
     * @param coordinator
     * @throws MoAccessException
     */
    public void reportSubscriptionProblem(final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "reportSubscriptionProblem()");
        // Re-reads zzzTemporary10 directly from the node and feeds it through the same handler as
        // an AVC report, so cleanups missed during the subscription problem can still run.
        if (eNodeBFunction == null) {
            eNodeBFunction = (ManagedObject) genericMaoContext.getMoRepositoryWrapper()
                    .lookupType(ENODEB_MOTYPE).nextElement();
        }

        handlePcrListWithFlagChg(ENODEB_OPENLOOP_ATTR, (Integer) eNodeBFunction.getAttribute(
                ENODEB_OPENLOOP_ATTR, coordinator), coordinator);

        logger.traceReturn(THIS_CLASS, "reportSubscriptionProblem()");
    }

    /**
     * check if the attribute is open loop attribute
     * 
     * @param attributeName
     * @return true if the attribute is handled in open loop
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     */
    private boolean isOpenLoop(final String attributeName) throws NoSuchAttributeException,
            MoAccessException {
        boolean isOpenLoop = false;
        // Refreshed on every check, replacing any cached reference; the first element of the type
        // lookup is used.
        eNodeBFunction = (ManagedObject) genericMaoContext.getMoRepositoryWrapper().lookupType(
                ENODEB_MOTYPE).nextElement();

        if (eNodeBFunction != null) {
            setOpenLoopFlag(eNodeBFunction, attributeName);
            // && binds tighter than ||, so this reads as (cell offset and MRO open) or
            // (zzzTemporary9 and RACH open).
            if (attributeName.equalsIgnoreCase(CELLINDIVIDUALOFFSET) && mroOpenFlag
                    || attributeName.equalsIgnoreCase(RACHOPT_P0) && rachOpenFlag) {
                isOpenLoop = true;
            }
        }
        return isOpenLoop;
    }

    private void setOpenLoopFlag(final ManagedObject eNodeBObject, final String attributeName)
            throws NoSuchAttributeException, MoAccessException {
        // Both flags are cleared first and at most one is set again, because each is tied to its
        // own attribute name; a check for any other attribute leaves both false.
        mroOpenFlag = false;
        rachOpenFlag = false;
        Integer eNodeBOpenLoopAttrValue = new Integer(0);

        // E.g. value 0x82 with cellIndividualOffsetEUtran: 0x82 & 0x02 = 0x02, so mroOpenFlag
        // becomes true and rachOpenFlag stays false.
        eNodeBOpenLoopAttrValue = (Integer) eNodeBObject.getAttribute(ENODEB_OPENLOOP_ATTR, null);
        if (attributeName.equalsIgnoreCase(CELLINDIVIDUALOFFSET)
                && (eNodeBOpenLoopAttrValue.intValue() & MRO_OPEN_LOOP_ATTR) == MRO_OPEN_LOOP_ATTR) {
            mroOpenFlag = true;
        }
        if (attributeName.equalsIgnoreCase(RACHOPT_P0)
                && (eNodeBOpenLoopAttrValue.intValue() & RACH_OPEN_LOOP_ATTR) == RACH_OPEN_LOOP_ATTR) {

            rachOpenFlag = true;
        }
    }

    /**
     * ----------------------------------------------------------------------------- Get the PCR as
     * per input Sequence number
     * -----------------------------------------------------------------------------
     * 
     * @param seqNo
     *            int
     * @return StructImpl
     * @throws NoSuchFieldException
     */
    private StructImpl getPcr(final int seqNo) throws se.elnolia.cello.moframework.NoSuchFieldException {
        // Returns the first entry with this seqNo, or an empty StructImpl when none matches;
        // callers test getNames().length rather than null.
        StructImpl thisPcr = new StructImpl();

        if (parameterChangeRequestList != null) {
            for (Iterator it = parameterChangeRequestList.iterator(); it.hasNext();) {
                StructImpl pcr = (StructImpl) it.next();

                Integer pcrSeqNo = (Integer) pcr.getValue("seqNo");

                if (seqNo == pcrSeqNo.intValue()) {
                    thisPcr = pcr;
                    break;
                }
            }
        }
        return thisPcr;
    }

    /**
     * ----------------------------------------------------------------------------- Get the PCR as
     * per objectRef(localDn) and attribute Name
     * -----------------------------------------------------------------------------
     * 
     * @param requestLdn
     *            String
     * @param attributeName
     *            String
     * @return StructImpl
     * @throws NoSuchFieldException
     */
    private StructImpl getPcr(final String requestLdn, final String attributeName)
            throws se.elnolia.cello.moframework.NoSuchFieldException {
        // Exact, case-sensitive match on both fields; an empty StructImpl signals not found.
        StructImpl thisPcr = new StructImpl();

        if (parameterChangeRequestList != null) {
            for (Iterator it = parameterChangeRequestList.iterator(); it.hasNext();) {
                StructImpl pcr = (StructImpl) it.next();
                String objRef = (String) pcr.getValue("objectRef");
                String attrName = (String) pcr.getValue("attributeName");

                if (objRef.equals(requestLdn) && attrName.equals(attributeName)) {
                    thisPcr = pcr;
                    break;
                }
            }
        }
        return thisPcr;
    }

    private void registerForAVCNotifications(final String type, final String key) {
        // Registers this instance for changes of the given attribute on MOs of the given type;
        // those changes arrive through reportAvc.
        genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator().registerForUpdate(this,
                type, key);
    }
}
