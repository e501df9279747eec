/*
 * Manages a DeviceGroup managed object whose positionRef attribute mirrors its parent's. Reads of
 * positionRef go to the parent, and a background thread registers for AVC updates on the parent's
 * type so that reportAvc can copy a changed parent value into this MO's read-only positionRef.
 * Registration starts in the recovery constructor or in addFroParametersAtCreate, and starts again
 * when a subscription problem is reported. delete removes the TrDeviceSet, XmuDeviceSet and
 * RdicDeviceSet children, then marks the MO deleted and unregisters under m_avcLock, so the
 * registration thread cannot register after deletion.
 */
package se.elnolia.crbs.cat.mao.devicegroup;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.pmapp.GenPmMao;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;

/**
 * Implementation of the DeviceGroup MO.
 * 
 */
public class DeviceGroupMaoImpl extends GenericMao implements DeviceGroupMao, AvcSubscriber {

    /**
     * Used both as the logger name and as the class tag on every trace call.
     */
    private static final Class THIS_CLASS = DeviceGroupMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    // MO type name of TrDeviceSet
    private static final String TR_DEVICE_SET = "TrDeviceSet";

    // MO type name of XmuDeviceSet
    private static final String XMU_DEVICE_SET = "XmuDeviceSet";

    // MO type name of RdicDeviceSet
    private static final String RDIC_DEVICE_SET = "RdicDeviceSet";

    /**
     * The same name is read from the parent, used as the AVC subscription key and written locally
     * when an AVC arrives.
     */
    private static final String POSITION_REF_ATTR_NAME = "positionRef";

    /**
     * Volatile because the registration thread writes it while other threads read it; it is set
     * true only after registerForUpdate returns, and reportSubscriptionProblem clears it.
     */
    private volatile boolean m_subscribingAVC = false;

    /**
     * Guards registration and unregistration so that delete and the background registration
     * thread do not overlap.
     */
    private final Object m_avcLock = new Object();

    /**
     * Set by delete, under m_avcLock, so that the background registration thread stops.
     */
    private boolean m_deleted = false;

    /**
     * Creates a new <code>DeviceGroupMaoImpl</code> instance.
     * 
     * @param parent
     *            The planned parent of the maos represented by this instance
     * @param attributes
     *            List of attributes
     * @param tempName
     *            Temporary name of the object
     * @param genericMaoContext
     *            the generic mao context
     * @param softwareRevision
     *            software revision
     * @param coordinator
     *            transaction coordinator
     * @param initialMaoContext
     *            the initial mao context
     * @throws MoAccessException
     */
    public DeviceGroupMaoImpl(final ManagedObject parent, final AttrList attributes, final String tempName,
                    final GenericMaoContext genericMaoContext, final Integer softwareRevision, final Coordinator coordinator,
                    final InitialMaoContext initialMaoContext) throws MoAccessException {
        // No AVC registration here; for a newly created MO it starts in addFroParametersAtCreate.
        super(parent, attributes, tempName, "DeviceGroup", genericMaoContext, softwareRevision, coordinator, initialMaoContext);
    }

    /**
     * recovers the DeviceGroupMao
     * 
     * @param moDataWrapper
     *            moDataWrapper
     * @param moType
     *            the moType
     * @param genericMaoContext
     *            unified MAO context
     * @param initialMaoContext
     *            the initial mao context
     * @throws MoNameAlreadyTakenException
     *             MoName is already Taken
     * @throws MoAccessException
     *             MoAccessException
     */
    public DeviceGroupMaoImpl(final MoDataWrapper moDataWrapper, final String moType,
                    final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
                    throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, moType, genericMaoContext, initialMaoContext);
        // A recovered MO goes through no create step, so registration starts here; it runs on its
        // own thread and the constructor returns at once.
        registerForAVCSubscription();
    }

    /**
     * delete the sub DeviceSet MO first and then call super.delete to delete
     * the DeviceGroup MO
     * 
     * @param coordinator
     * @throws MoAccessException
     *             thrown when fail to delete myself
     * @throws ProcessingFailureException
     *             thrown when fail to delete sub MO
     */
    @Override
    public void delete(final Coordinator coordinator)
                    throws MoAccessException, ProcessingFailureException {

        logger.traceEnter(THIS_CLASS, "delete()");
        // Children are deleted before this MO; a null iterator skips straight to unregistration.
        MoIterator iter = this.getChildren();
        if (iter != null) {
            while (iter.hasMoreElements()) {
                ManagedObject child = iter.nextMo();
                // Only these three child types are deleted here; any other children are left to
                // super.delete.
                if (TR_DEVICE_SET.equals(child.getType()) || XMU_DEVICE_SET.equals(child.getType()) ||
                                RDIC_DEVICE_SET.equals(child.getType())) {
                    logger.traceDebug(THIS_CLASS, new StringBuffer().append("Deleting MO: ")
                                    .append(child).toString());
                    child.delete(coordinator);
                }
            }
        }

        // Holding the lock means the registration thread either has already registered, so the
        // flag is true and unregistration runs, or will see m_deleted and return without
        // registering.
        synchronized (m_avcLock) {
            m_deleted = true;
            // If no registration has succeeded yet, there is nothing to unregister.
            if (m_subscribingAVC) {
                logger.traceDebug(THIS_CLASS, new StringBuffer()
                                .append("unregisterForAVCSubscription: MO:")
                                .append(this)
                                .append(" MoType: ")
                                .append(getParent().getType())
                                .append(" Attribute Name: ")
                                .append(POSITION_REF_ATTR_NAME)
                                .toString());
                genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
                                .unregisterForUpdate(this, getParent().getType(), POSITION_REF_ATTR_NAME);

            }
        }

        // Runs after unregistration, so no AVC can reach this MO once it is gone.
        super.delete(coordinator);
        logger.traceReturn(THIS_CLASS, "delete()");
    }

    /**
     * let device group contains it's piu's froId
     */
    @Override
    public AttrList addFroParametersAtCreate(final AttrList myProposedAttributeList, final AttrList myAttNames,
                    final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");

        ManagedObject myParent = getParent();
        // Stays 1 when the parent is neither a GenPmMao nor a GenericMao.
        int piuFroId = 1;

        // GenPmMao is tested first, so a parent that is both takes this branch.
        if (myParent instanceof GenPmMao) {
            piuFroId = ((GenPmMao) myParent).getFroId(coordinator);
            logger.traceGeneral(THIS_CLASS, (new StringBuffer())
                            .append("PIU, piuFroId=").append(piuFroId).toString());
        } else if (myParent instanceof GenericMao) {
            piuFroId = ((GenericMao) myParent).getFroId(coordinator);
            logger.traceGeneral(THIS_CLASS, (new StringBuffer())
                            .append("AuxPIU, piuFroId=").append(piuFroId).toString());
        } else {
            logger.traceGeneral(THIS_CLASS, (new StringBuffer())
                            .append("OTHER (").append(myParent.getClass())
                            .append("), piuFroId=").append(piuFroId).toString());
        }
        ((AttrListImpl) myProposedAttributeList).addAttribute("piuFroId", new Integer(piuFroId));
        ((AttrListImpl) myProposedAttributeList).addAttribute(POSITION_REF_ATTR_NAME, null);

        logger.traceDebug(THIS_CLASS, "registerForAVCSubscription()");
        // Registration starts before the create completes; the thread waits 1 s before its first
        // attempt.
        this.registerForAVCSubscription();

        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");
        // The list passed on already holds piuFroId and a null positionRef.
        return super.addFroParametersAtCreate(myProposedAttributeList, myAttNames, coordinator);
    }

    @Override
    public Object getAttribute(final String name, final Coordinator coordinator)
                    throws MoAccessException, NoSuchAttributeException {
        // positionRef is always read from the parent, so a read is current even before any AVC has
        // been delivered.
        if (POSITION_REF_ATTR_NAME.equals(name)) {
            return getParent().getAttribute(name, coordinator);
        } else {
            return super.getAttribute(name, coordinator);
        }

    }

    @Override
    public Object[] getAttributes(final String[] attributeNames, final Coordinator coordinator)
                    throws MoAccessException {
        // Each name goes through getAttribute, so positionRef entries are redirected too; one
        // failing name throws and no array is returned.
        Object[] values = new Object[attributeNames.length];
        for (int ii = 0; ii < attributeNames.length; ii++) {
            values[ii] = getAttribute(attributeNames[ii], coordinator);
        }
        return values;
    }

    /**
     * @param ldn
     * @param attributeName
     * @param newValue
     * @throws MoAccessException
     */
    public void reportAvc(final String ldn, final String attributeName, final Object newValue,
                    final Coordinator coordinator) throws MoAccessException {

        logger.traceEnter(THIS_CLASS, (new StringBuffer())
                        .append("reportAvc, attributeName = ")
                        .append(attributeName)
                        .toString());
        // Only setReadOnlyAttribute on myself if my parent's LDN and
        // AttributeName is same as the one I'm listening.
        if ((ldn.equalsIgnoreCase(getParent().getLocalDistinguishedName())
                        && (attributeName.equalsIgnoreCase(POSITION_REF_ATTR_NAME)))) {
            // Registration names the parent's type rather than its LDN, so reports whose LDN
            // differs from this MO's parent, ignoring case, or that concern another attribute are
            // dropped.
            logger.traceDebug(THIS_CLASS, "setReadOnlyAttribute on DeviceGroup due to positionRef change from the parent MO.");
            // Writes the stored value; without this the attribute would keep its earlier value,
            // null after create.
            super.setReadOnlyAttribute(POSITION_REF_ATTR_NAME, newValue, coordinator);
        }
        logger.traceReturn(THIS_CLASS, "reportAvc()");
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber#
     * reportSubscriptionProblem
     * (se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void reportSubscriptionProblem(Coordinator coordinator) throws MoAccessException {
        logger.traceAbnormal(THIS_CLASS, "reportSubscriptionProblem() reported with subscription to " + POSITION_REF_ATTR_NAME + ".");
        // Clearing the flag first means a delete before re-registration succeeds does not try to
        // unregister.
        setSubscribingAvc(false);
        // Starts a further thread; if the MO has been deleted meanwhile, that thread returns on
        // its first check.
        registerForAVCSubscription();
        logger.traceReturn(THIS_CLASS, "reportSubscriptionProblem()");

    }

    /**
     * Each call starts a new thread, so repeated problem reports can leave several registration
     * threads running.
     */
    private void registerForAVCSubscription() {
        logger.traceEnter(THIS_CLASS, "registerForAVCSubscription()");
        Runnable r = new Runnable() {

            @Override
            public void run() {
                try {
                    // Delays the first attempt by 1 s; an interruption just skips the rest of the
                    // wait.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                startService();
            }
        };
        logger.traceDebug(THIS_CLASS, "Start new thread CRBS_lmCatOamLmU_PostionRef");
        // The thread name is fixed, so threads of every DeviceGroup share it.
        Thread t2 = new Thread(r, "CRBS_lmCatOamLmU_PostionRef");
        t2.start();
        logger.traceReturn(THIS_CLASS, "registerForAVCSubscription()");

    }

    @Override
    public void setSubscribingAvc(final boolean m_subscribingAVC) {
        // The parameter shadows the field, so the explicit this is what writes the field.
        this.m_subscribingAVC = m_subscribingAVC;
    }

    @Override
    public boolean getSubscribingAvc() {
        return m_subscribingAVC;
    }

    private void startService() {
        logger.traceEnter(THIS_CLASS, "startService()");
        // Retries registerForUpdate every 1 s on any exception, with no limit. The thread ends
        // once a registration succeeds or the MO has been deleted.
        while (true) {
            try {
                logger.traceDebug(THIS_CLASS, "Try registerForUpdate...");
                // The lock is held for the whole attempt, so a delete waits for any registration
                // in progress.
                synchronized (m_avcLock) {
                    // Checked on every attempt, so a delete stops the retry loop at its next pass.
                    if (m_deleted) {
                        logger.traceReturn(THIS_CLASS, "startService()");
                        return;
                    }
                    if (this != null) {
                        genericMaoContext.getAvcRegistratorFactory()
                                        .getAvcRegistrator()
                                        .registerForUpdate(this, getParent().getType(),
                                                        POSITION_REF_ATTR_NAME);
                    }
                    logger.traceDebug(THIS_CLASS, "setSubscribingAvc to true...");
                    // Reached only if registerForUpdate returned without throwing.
                    this.setSubscribingAvc(true);
                }
            } catch (Exception e) {
                // Any exception, including one from getParent, counts as a failed attempt; the
                // loop waits 1 s and retries with no limit.
                logger.traceDebug(THIS_CLASS, "Node not up, waiting..");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    // The interruption is only logged and the loop goes on, so interrupting the
                    // thread does not end it.
                    logger.traceDebug(THIS_CLASS, "Interrupted during sleep");
                }
                continue;
            }
            // Reached only after a successful registration; a failed attempt continues the loop
            // instead.
            break;
        }
        logger.traceReturn(THIS_CLASS, "startService()");

    }

}
