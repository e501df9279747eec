/*
 * Presents an ExternalGeranCell in the deprecated layout, placed under a GeranFrequency, as a stub
 * that hands attribute reads and writes, read-only sets and FRO queries to a replacement MO under
 * GeraNetwork. The replacement's id joins the frequency group id, frequency id and cell id with
 * "__", and reads strip that back to the last part. Notifications about the replacement's LDN are
 * pushed again as AVCs with this stub as their source. actionChangeFrequency moves the cell to
 * another GeranFrequency: it finds or creates the frequency and any needed frequency group
 * relations, creates a new cell, rebuilds the cell relations and then deletes the replacement and
 * this stub. Static helpers convert LDNs between the two layouts and choose the parent and id when
 * a cell is created in the old layout.
 */
package se.elnolia.lte.rbs.omf.mao.externalgerancell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.mao.IdentityNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoHasChildrenException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ResourceLockedException;
import se.elnolia.cello.moframework.SequenceDiffInfo;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;
import se.elnolia.cello.moframework.csnotifications.SubscriptionFilter;
import se.elnolia.cello.moframework.csnotifications.TopologyAndAVCSubscriber_v2;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.cello.moframework.MoIteratorImpl;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.genericmo.SetProtectedAttributes;
import se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber;
import se.elnolia.lte.rbs.omf.common.DeprecatedMoTypeHelper;
import se.elnolia.lte.rbs.omf.common.exception.ChangeFrequencyException;
import se.elnolia.lte.rbs.omf.mao.geranfrequency.GeranFrequencyDeprecatedMaoImpl;
import se.elnolia.lte.rbs.omf.mao.rnh.common.ChangeFrequencyHelper;

/**
 * Delegates to actual ExternalGeranCell MO.
 */
public class ExternalGeranCellDeprecatedMaoImpl extends ManagedObjectBase implements AvcSubscriber, Reservable,
        SetProtectedAttributes, TopologyAndAVCSubscriber_v2 {

    private static final String MO_TYPE = "ExternalGeranCell";
    private static final String BAND_INDICATOR = "bandIndicator";
    private static final String ARFCN_VALUE_GERAN_DL = "arfcnValueGeranDl";
    private static final String GERAN_CELL_RELATION_ID = "GeranCellRelationId";
    /**
     * Separates group, frequency and cell ids inside the replacement MO's RDN value, so it may not
     * occur in a stub's own id; the LDN parsers below split on its first and last occurrence.
     */
    private static final String DEPR_RDN_SEPARATOR = "__";
    private static final String MANAGED_ELEMENT_RDN = "ManagedElement=1";
    private static final String E_NODE_B_FUNCTION_RDN = "ENodeBFunction=1";
    private static final String NAME_PART_OF_GERA_NETWORK_RDN = "GeraNetwork=";
    private static final String NAME_PART_OF_GERAN_FREQ_GROUP_RDN = "GeranFreqGroup=";
    private static final String NAME_PART_OF_GERAN_FREQUENCY_RDN = "GeranFrequency=";
    private static final String NAME_PART_OF_EXTERNAL_GERAN_CELL_RDN = "ExternalGeranCell=";
    private static final String EXTERNAL_GERAN_CELL_ID_ATTR_NAME = "ExternalGeranCellId";
    private static final String RIM_ASSOCIATION_STATUS = "rimAssociationStatus";
    /**
     * Ends with "GeraNetwork=" so that getCorrectParent only has to append a network id to get a
     * full LDN, for example "...,GeraNetwork=" + "7".
     */
    private static final String GERA_NETWORK_LDN = MANAGED_ELEMENT_RDN + "," + E_NODE_B_FUNCTION_RDN + "," + NAME_PART_OF_GERA_NETWORK_RDN;
    private static final Class THIS_CLASS = ExternalGeranCellDeprecatedMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Static, so it is shared by all instances: only the first instance constructed in the process
     * registers with the topology subscriber manager.
     */
    private static boolean hasBeenRegisteredAsSdSubscriber = false;
    private final GenericMaoContext genericMaoContext;
    /**
     * Target of every delegated read, write and FRO query; set once by either constructor.
     */
    private final ManagedObject replacementMo;

    /**
     * Creation constructor: builds the stub under its deprecated parent, rejects ids containing
     * "__", starts the subscriptions and then enters this MO into the coordinator's transaction.
     */
    public ExternalGeranCellDeprecatedMaoImpl(final ManagedObject parent, final String id, final Coordinator coordinator, final InitialMaoContext context,
            final GenericMaoContext genericMaoContext, final ManagedObject replacementMo) throws MoAccessException {
        super(parent, MO_TYPE, id, coordinator, context);
        logger.traceEnter(THIS_CLASS, "ExternalGeranCellDeprecatedMaoImpl() - constructor");

        // An id such as "1__2" would give the replacement an RDN like "5__6__1__2", which the
        // first/last "__" splitting in getLdnOfDeprecatedMo would turn into the wrong ids.
        if (id.indexOf(DEPR_RDN_SEPARATOR) > -1) {
            throw new IdentityNotAllowedException("__ is not supported in ID of ExternalGeranCell.");
        }
        // Both fields are set before the subscription calls, because registerForAVCNotifications
        // reads genericMaoContext.
        this.genericMaoContext = genericMaoContext;
        this.replacementMo = replacementMo;

        startAvcSubscriptions();
        startSdSubscription();
        // Runs last, once super has fixed this MO's LDN.
        registerMoInTransactionUnderCorrectLdn(coordinator, context);
        logger.traceReturn(THIS_CLASS, "ExternalGeranCellDeprecatedMaoImpl() - constructor");

    }

    /**
     * Recovery constructor: takes only an id, skips the "__" check and the transaction
     * registration, but starts the same subscriptions.
     */
    public ExternalGeranCellDeprecatedMaoImpl(final String id, final InitialMaoContext context, final GenericMaoContext genericMaoContext,
            final ManagedObject replacementMo) throws MoNameAlreadyTakenException {
        super(id, context);
        logger.traceEnter(THIS_CLASS, "ExternalGeranCellDeprecatedMaoImpl() - recovery constructor");
        this.genericMaoContext = genericMaoContext;
        this.replacementMo = replacementMo;
        startAvcSubscriptions();
        startSdSubscription();
        logger.traceReturn(THIS_CLASS, "ExternalGeranCellDeprecatedMaoImpl() - recovery constructor");
    }

    /** {@inheritDoc} */
    @Override
    public void moCreated(final String ldn) {
    }

    /** {@inheritDoc} */
    @Override
    public void moDeleted(final String ldn) {
    }

    /** {@inheritDoc} */
    @Override
    public void moChanged(final String ldn, final List changedAVClist) {
    }

    /** {@inheritDoc} */
    @Override
    public void moChanged(final String ldn, final String[] attrNames) {
    }

    /** {@inheritDoc} */
    @Override
    public void queueOverflow() {
    }

    /** {@inheritDoc} */
    @Override
    public void reportAvc(final String ldn, final String attributeName, final Object newValue, final Coordinator coordinator) throws MoAccessException {
        // Filters out notifications about any MO other than this stub's replacement; a match is
        // pushed with this stub as source so that subscribers to the deprecated MO see the change.
        if (ldn.equals(replacementMo.getLocalDistinguishedName())) {
            NotificationSender.instance().pushAVC(this, new String[] { attributeName }, new Object[] { newValue });
        }
    }

    /** {@inheritDoc} */
    @Override
    public void moChanged(final String ldn, final String[] attrNames, final SequenceDiffInfo[] attrChanged) {
        // The node's notifications carry the new values of changed attributes.
        if (ldn.equals(replacementMo.getLocalDistinguishedName())) {
            try {
                // Values are fetched again through this class's getAttributes, so an
                // ExternalGeranCellId in attrNames is reported in its short form. A read failure
                // is only logged, because the callback declares no checked exception.
                NotificationSender.instance().pushAVC(this, attrNames, getAttributes(attrNames, null));
            } catch (final MoAccessException e) {
                logger.traceError(THIS_CLASS, "Unable to report the change of " + ldn, e);
            }
        }
    }

    @Override
    public Object getAttribute(final String attributeName, final Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {

        logger.traceEnter(THIS_CLASS, "getAttribute(attributeName[" + attributeName + "])");

        // The value always comes from the replacement MO; this stub stores no attributes of its
        // own.
        Object o = replacementMo.getAttribute(attributeName, coordinator);

        if (attributeName.equals(EXTERNAL_GERAN_CELL_ID_ATTR_NAME)) {

            // Assumes the id value is a String. For "1__2__3" the last separator sits at index 3,
            // so the substring from 5 gives "3"; a value with no "__" is returned unchanged.
            final int lastSeparator = ((String) o).lastIndexOf(DEPR_RDN_SEPARATOR);
            if (lastSeparator > -1) {
                o = ((String) o).substring(lastSeparator + DEPR_RDN_SEPARATOR.length());
            }

        }

        logger.traceReturn(THIS_CLASS, "getAttribute(returnValue[" + o + "])");
        return o;
    }

    @Override
    public Object[] getAttributes(final String[] attributeNames, final Coordinator coordinator) throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "getAttributes(no of attributes = " + attributeNames.length + ")");

        // The array returned by the replacement is changed in place and returned, with the same
        // order as attributeNames.
        Object[] objs = replacementMo.getAttributes(attributeNames, coordinator);

        for (int i = 0; i < attributeNames.length; i++) {

            // Only the first ExternalGeranCellId in the array is shortened, because the loop
            // breaks after it.
            if (attributeNames[i].equals(EXTERNAL_GERAN_CELL_ID_ATTR_NAME)) {

                final int lastSeparator = ((String) objs[i]).lastIndexOf(DEPR_RDN_SEPARATOR);
                if (lastSeparator > -1) {
                    objs[i] = ((String) objs[i]).substring(lastSeparator + DEPR_RDN_SEPARATOR.length());
                }
                break;
            }
        }

        logger.traceReturn(THIS_CLASS, "getAttributes()");
        return objs;
    }

    @Override
    public void setAttribute(final String attributeName, final Object attributeValue, final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttribute(attributeName[" + attributeName + "], attributeValue[" + attributeValue + "])");
        // Writes are passed through without any id translation, so names and values must already
        // be valid for the replacement MO.
        replacementMo.setAttribute(attributeName, attributeValue, coordinator);
        logger.traceReturn(THIS_CLASS, "setAttribute()");
    }

    @Override
    public void setAttributes(final String[] attributeNames, final Object[] attributeValues, final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttributes(no of attributes = " + attributeNames.length + ")");
        // Passed through as one call, so the replacement MO applies the whole set.
        replacementMo.setAttributes(attributeNames, attributeValues, coordinator);
        logger.traceReturn(THIS_CLASS, "setAttributes()");
    }

    @Override
    public void delete(final Coordinator coordinator) throws MoHasChildrenException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "delete()");

        // Replacement first, then the stub. Each step checks isRemoved, so a repeated delete skips
        // what is already gone. The cast requires the replacement to be an
        // ExternalGeranCellMaoImpl.
        if (!replacementMo.isRemoved()) {
            logger.traceDebug(THIS_CLASS, "Deleting replacement MO");
            ((ExternalGeranCellMaoImpl) replacementMo).deleteFromProxy(coordinator);
        }

        if (!this.isRemoved()) {
            logger.traceDebug(THIS_CLASS, "Deleting stub MO");
            super.delete(coordinator);
        }

        logger.traceReturn(THIS_CLASS, "delete()");
    }

    /**
     * Moves this cell to the frequency given by arfcnValueGeranDl and bandIndicator; when both
     * equal the current GeranFrequency's values nothing happens. Both arguments must be non-null,
     * because the comparison calls equals on them.
     */
    public void actionChangeFrequency(Integer arfcnValueGeranDl, Integer bandIndicator, final Coordinator coordinator) throws ChangeFrequencyException {
        try {
            logger.traceEnter(THIS_CLASS, "actionChangeFrequency(" + arfcnValueGeranDl + " , " + bandIndicator + ")");

            if (frequencyOrBandIndicatorChanged(arfcnValueGeranDl, bandIndicator, coordinator)) {
                // Null means no deprecated GeranFrequency matches, which leads to creating one
                // below.
                final ManagedObject newGeranFreqency = getGeranFrequency(arfcnValueGeranDl, bandIndicator, coordinator);
                // The relations pointing at this cell are collected before anything is created,
                // while they still refer to its replacement MO.
                final List geranCellRelations = ChangeFrequencyHelper.getInstance().findReferensesToMo(replacementMo, "GeranCellRelation",
                        coordinator);
                // Filled with one frequency group relation per entry of geranCellRelations, in the
                // same order, only when the target frequency lies in another group; otherwise it
                // stays empty.
                List createdGeranFreqGroupRelations = new ArrayList();
                ManagedObject geranFrequencyToRefer = newGeranFreqency;

                // If no GeranFrequency has this arfcn value, create a new one.
                if (newGeranFreqency == null) {
                    // The new frequency goes under this stub's grandparent, the current frequency
                    // group, so no group relations are needed on this path.
                    geranFrequencyToRefer = createNewGeranFrequency(arfcnValueGeranDl, bandIndicator, this.getParent().getParent(), coordinator);
                } else if (isNewFreqInNewFreqGroup(geranFrequencyToRefer) && !geranCellRelations.isEmpty()) {
                    createNewGeranFreqGroupRelations(geranFrequencyToRefer.getParent(), geranCellRelations, createdGeranFreqGroupRelations, coordinator);
                }

                // Created before the old relations are replaced, because the new relations must
                // refer to it.
                final ManagedObject externalGeranCell = createNewExternalGeranCell(geranFrequencyToRefer, coordinator);

                createNewGeranCellRelations(externalGeranCell, geranCellRelations, createdGeranFreqGroupRelations, coordinator);

                // Deleting the old ExternalGeranCell
                delete(coordinator);
            }
            logger.traceReturn(THIS_CLASS, "actionChangeFrequency()");
        } catch (final MoAccessException e) {
            // Only MoAccessException is converted, keeping only its text; other exceptions pass
            // through unchanged.
            throw new ChangeFrequencyException(e.toString());
        }
    }

    /**
     * Both FRO methods cast the replacement to GenericMao and return its values.
     */
    public final int getFroType() {
        return ((GenericMao) replacementMo).getFroType();
    }

    public final int getFroId(final Coordinator coordinator) throws MoAccessException, TransactionRequiredException {
        return ((GenericMao) replacementMo).getFroId(coordinator);
    }

    /**
     * Translates LDN of the replacement MO back to the LDN of the deprecated MO by converting DN notation
     * "ExternalGeranCell=1__2__3" to "GeranFreqGroup=1,GeranFrequency=2,ExternalGeranCell=3".
     * 
     * @param ldn
     *            of the replacement ExternalGeranCell MO.
     * @return LDN of the deprecated MO.
     */
    public static String getLdnOfDeprecatedMo(final String ldn) {
        // Example: "ManagedElement=1,ENodeBFunction=1,GeraNetwork=7,ExternalGeranCell=1__2__3"
        // gives network id "7", read up to the next comma, so a comma must follow the GeraNetwork
        // RDN.
        final int geraNetworkRdnIndex = ldn.indexOf(NAME_PART_OF_GERA_NETWORK_RDN);
        final String geraNetworkId = ldn.substring(geraNetworkRdnIndex + NAME_PART_OF_GERA_NETWORK_RDN.length(),
                ldn.indexOf(",", geraNetworkRdnIndex));

        // Takes everything after "ExternalGeranCell=", here "1__2__3"; the first "__" ends the
        // group id "1" and the last "__" ends the frequency id "2".
        final String externalGeranCellRdn = ldn.substring(ldn.indexOf(NAME_PART_OF_EXTERNAL_GERAN_CELL_RDN) + NAME_PART_OF_EXTERNAL_GERAN_CELL_RDN.length(), ldn.length());
        final int firstSeptorIndex = externalGeranCellRdn.indexOf(DEPR_RDN_SEPARATOR);
        final String geranFreqGroupId = externalGeranCellRdn.substring(0, firstSeptorIndex);

        final int secondSeptorIndex = externalGeranCellRdn.lastIndexOf(DEPR_RDN_SEPARATOR);
        // Needs two separators: with only one, first and last index coincide, the start of this
        // substring lies past its end and a StringIndexOutOfBoundsException is thrown.
        final String geranFrequencyId = externalGeranCellRdn.substring(firstSeptorIndex + DEPR_RDN_SEPARATOR.length(), secondSeptorIndex);

        final String externalGeranCellId = externalGeranCellRdn.substring(secondSeptorIndex + DEPR_RDN_SEPARATOR.length(), externalGeranCellRdn.length());

        // The prefix is rebuilt from constants rather than copied from the input, giving
        // "...,GeraNetwork=7,GeranFreqGroup=1,GeranFrequency=2,ExternalGeranCell=3".
        return MANAGED_ELEMENT_RDN + "," + E_NODE_B_FUNCTION_RDN + "," + NAME_PART_OF_GERA_NETWORK_RDN + geraNetworkId
                + "," + NAME_PART_OF_GERAN_FREQ_GROUP_RDN + geranFreqGroupId + "," + NAME_PART_OF_GERAN_FREQUENCY_RDN
                + geranFrequencyId + "," + NAME_PART_OF_EXTERNAL_GERAN_CELL_RDN + externalGeranCellId;
    }

    /**
     * Translates LDN of the deprecated MO to the LDN of the replacement MO by converting DN notation
     * "GeranFreqGroup=1,GeranFrequency=2,ExternalGeranCell=3" to "ExternalGeranCell=1__2__3".
     * 
     * @param ldn
     *            of the old ExternalGeranCell Mo.
     * @return LDN of the replacement MO.
     */
    public static String getLdnOfReplacementMo(final String ldn) {
        // Peels the last three RDNs from right to left. Example:
        // "...,GeraNetwork=7,GeranFreqGroup=1,GeranFrequency=2,ExternalGeranCell=3" yields cell
        // "3", then frequency "2", then group "1". The method relies on none of these ids
        // containing "=" or ",".
        final int indexLastNameSeparator = ldn.lastIndexOf("=");
        final String externalGeranCellLastId = ldn.substring(indexLastNameSeparator + "=".length(), ldn.length());
        final String ldnRemovedLastPart = ldn.substring(0, ldn.lastIndexOf(","));
        final int indexSecondLastNameSeperator = ldnRemovedLastPart.lastIndexOf("=");
        final String geranFrequencyId = ldnRemovedLastPart.substring(indexSecondLastNameSeperator + "=".length(),
                ldnRemovedLastPart.length());
        final String ldnRemovedLastTwoParts = ldnRemovedLastPart.substring(0, ldnRemovedLastPart.lastIndexOf(","));
        final int indexThirdLastNameSeperator = ldnRemovedLastTwoParts.lastIndexOf("=");
        final String geranFreqGroupId = ldnRemovedLastTwoParts.substring(indexThirdLastNameSeperator + "=".length(),
                ldnRemovedLastTwoParts.length());
        final String ldnRemovedLastThreeParts = ldnRemovedLastTwoParts.substring(0, ldnRemovedLastTwoParts.lastIndexOf(","));

        // Unlike the inverse, the remaining prefix is taken from the input, here giving
        // "...,GeraNetwork=7,ExternalGeranCell=1__2__3".
        return ldnRemovedLastThreeParts + "," + NAME_PART_OF_EXTERNAL_GERAN_CELL_RDN + geranFreqGroupId + DEPR_RDN_SEPARATOR + geranFrequencyId
                + DEPR_RDN_SEPARATOR + externalGeranCellLastId;
    }

    /** {@inheritDoc} */
    @Override
    public void release(final ManagedObject releasor, final Coordinator coordinator) throws TransactionRequiredException, MoAccessException,
            ProcessingFailureException {
        // Not implemented.
    }

    /** {@inheritDoc} */
    @Override
    public void reserve(final ManagedObject releasor, final Coordinator coordinator) throws TransactionRequiredException, ProcessingFailureException,
            ResourceUnavailableException, MoAccessException {
        // Not implemented.
    }

    /** {@inheritDoc} */
    @Override
    public void reportSubscriptionProblem(final Coordinator coordinator) throws MoAccessException {
        // Not implemented.
    }

    /**
     * The parent is the deprecated GeranFrequency. The same arfcn with the same band gives false;
     * a change in either value gives true.
     */
    private boolean frequencyOrBandIndicatorChanged(final Integer arfcnValueGeranDl, final Integer bandIndicator, final Coordinator coordinator)
            throws MoAccessException {
        boolean arfcnOrBandIndicatorChanged = false;
        final ManagedObject geranFrequencyMo = getParent();
        final Integer oldArfcn = (Integer) geranFrequencyMo.getAttribute(ARFCN_VALUE_GERAN_DL, coordinator);
        final Integer oldBandIndicator = (Integer) geranFrequencyMo.getAttribute(BAND_INDICATOR, coordinator);

        if (arfcnValueGeranDl.equals(oldArfcn) && bandIndicator.equals(oldBandIndicator)) {
            // No frequency change.
        } else {
            arfcnOrBandIndicatorChanged = true;
        }
        return arfcnOrBandIndicatorChanged;
    }

    /**
     * Returns the GeranFrequency mo with same arfcnValueGeranDl value or null.
     * 
     * If supplied arfcnValueGeranDl is in range of [512-810] bandIndicator must match as well.
     * 
     * @return GeranFrequency MO
     * @throws MoAccessException
     */
    private ManagedObject getGeranFrequency(final Integer arfcnValueGeranDl, final Integer bandIndicator, final Coordinator coordinator)
            throws MoAccessException {
        ManagedObject returnValue = null;
        // Walks the deprecated GeranFrequency MOs and returns the first match; later matches are
        // never examined.
        final MoIterator iterator = new MoIteratorImpl(DeprecatedMoTypeHelper.getDeprecatedMos("GeranFrequency", genericMaoContext));
        // Inclusive range: arfcn 600 matches only a frequency with the same band indicator, while
        // arfcn 100 or 900 matches on the arfcn alone.
        final boolean onlyDcs1800 = arfcnValueGeranDl.intValue() >= 512 && arfcnValueGeranDl.intValue() <= 810;
        while (iterator.hasMoreElements() && returnValue == null) {
            final ManagedObject managedObject = iterator.nextMo();
            if (managedObject.getAttribute(ARFCN_VALUE_GERAN_DL, coordinator).equals(arfcnValueGeranDl)) {
                if (!onlyDcs1800 || managedObject.getAttribute(BAND_INDICATOR, coordinator).equals(bandIndicator)) {
                    returnValue = managedObject;
                }
            }
        }
        return returnValue;
    }

    private ManagedObject createNewGeranFrequency(final Integer arfcnValueGeranDl, final Integer bandIndicator, final ManagedObject newGeranFreqGroup,
            final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "createNewGeranFrequency(arfcnValueGeranDl=" + arfcnValueGeranDl + ")");
        // The new GeranFrequency gets only arfcn and band, and its id is the arfcn in text form,
        // so 600 becomes "600".
        final AttrListImpl arfcnGeranFrequencyAttrList = new AttrListImpl(genericMaoContext.getMoRepositoryWrapper());
        arfcnGeranFrequencyAttrList.addAttribute(ARFCN_VALUE_GERAN_DL, arfcnValueGeranDl);
        arfcnGeranFrequencyAttrList.addAttribute(BAND_INDICATOR, bandIndicator);
        final ManagedObject geranFrequencyMo = ChangeFrequencyHelper.getInstance()
                .createMo(genericMaoContext, "GeranFrequency", arfcnGeranFrequencyAttrList, arfcnValueGeranDl.toString(), newGeranFreqGroup,
                        coordinator);
        logger.traceReturn(THIS_CLASS, "createNewGeranFrequency()");
        return geranFrequencyMo;
    }

    /**
     * True when the target frequency's parent is not this stub's grandparent, that is, when the
     * move crosses into another frequency group.
     */
    private boolean isNewFreqInNewFreqGroup(final ManagedObject geranFrequency) {
        final ManagedObject previousFreqGroup = getParent().getParent();
        final ManagedObject newFreqGroup = geranFrequency.getParent();
        return !previousFreqGroup.equals(newFreqGroup);
    }

    /**
     * For each cell relation, reuses or creates a GeranFreqGroupRelation pointing at newFreqGroup
     * under the same parent as the relation's current parent, and appends it to the output list,
     * so the list stays index-aligned with geranCellRelations.
     */
    private void createNewGeranFreqGroupRelations(final ManagedObject newFreqGroup, final List geranCellRelations, final List createdGeranFreqGroupRelations,
            final Coordinator coordinator) throws MoAccessException {
        final ChangeFrequencyHelper helper = ChangeFrequencyHelper.getInstance();

        final Iterator it = geranCellRelations.iterator();
        while (it.hasNext()) {
            final ManagedObject geranCellRel = (ManagedObject) it.next();
            ManagedObject geranFreqGroupRelToCopy = geranCellRel.getParent();

            if (!doesGroupRelationExist(geranFreqGroupRelToCopy, newFreqGroup, createdGeranFreqGroupRelations, coordinator, helper)) {
                // The copy keeps the old group relation's attributes except geranFreqGroupRef,
                // which is overwritten to point at the new group.
                final AttrListImpl attributes = helper.copyAttributes(genericMaoContext, geranFreqGroupRelToCopy, coordinator);
                attributes.addAttribute("geranFreqGroupRef", newFreqGroup);
                // The id is built from the grandparent of the relation, the MO that also becomes
                // the new relation's parent.
                final String geranFreqGroupRelationNewId = getNewGeranFreqGroupRelationId(geranFreqGroupRelToCopy.getParent(), newFreqGroup,
                        coordinator);
                final ManagedObject geranFreqGroupRelationMo = helper.createMo(genericMaoContext,
                        "GeranFreqGroupRelation", attributes, geranFreqGroupRelationNewId, geranFreqGroupRelToCopy.getParent(), coordinator);
                createdGeranFreqGroupRelations.add(geranFreqGroupRelationMo);
            }
        }
    }

    /**
     * Looks for a GeranFreqGroupRelation that refers to newFreqGroup and has the same parent as
     * the given relation; on a hit it appends that relation to the list itself, which keeps the
     * index alignment the caller needs.
     */
    private boolean doesGroupRelationExist(final ManagedObject geranFreqGroupRelToFrequencyRel, final ManagedObject newFreqGroup,
            final List createdGeranFreqGroupRelations, final Coordinator coordinator, final ChangeFrequencyHelper helper) throws MoAccessException {

        final ManagedObject geranTermPointToExternalNode = geranFreqGroupRelToFrequencyRel.getParent();

        final List existingGroupRelations = helper.findReferensesToMo(newFreqGroup, "GeranFreqGroupRelation", coordinator);
        boolean groupRelationExists = false;
        for (Iterator iterator = existingGroupRelations.iterator(); iterator.hasNext();) {
            final ManagedObject existingGroupRelation = (ManagedObject) iterator.next();
            final Object existingFreqGroupRelationsFreqGroupRef = existingGroupRelation.getAttribute("geranFreqGroupRef",
                    coordinator);

            // Both conditions must hold, because a relation referring to the new group under
            // another parent serves a different MO.
            if ((geranTermPointToExternalNode.equals(existingGroupRelation.getParent())) && (newFreqGroup.equals(existingFreqGroupRelationsFreqGroupRef))) {
                groupRelationExists = true;
                createdGeranFreqGroupRelations.add(existingGroupRelation);
                break;
            }
        }
        return groupRelationExists;
    }

    private String getNewGeranFreqGroupRelationId(final ManagedObject externalGeranCell, final ManagedObject freqGroup, final Coordinator coordinator)
            throws MoAccessException {
        // Example: mcc 240, mnc 99, cellId 5 and frequencyGroupId 2 give "24099-5-2"; mcc and mnc
        // are joined with no separator.
        final Struct eNodeBPlmnId = (Struct) externalGeranCell.getParent().getAttribute("eNodeBPlmnId", coordinator);
        final String mcc = eNodeBPlmnId.getValue("mcc").toString();
        final String mnc = eNodeBPlmnId.getValue("mnc").toString();
        final String cellId = externalGeranCell.getAttribute("cellId", coordinator).toString();
        final String fregquencyGroupId = freqGroup.getAttribute("frequencyGroupId", coordinator).toString();
        return mcc + mnc + "-" + cellId + "-" + fregquencyGroupId;
    }

    /**
     * The new cell copies the replacement's attributes, gets an id derived from its PLMN, lac and
     * cell identity, and is created under the chosen GeranFrequency.
     */
    private ManagedObject createNewExternalGeranCell(final ManagedObject geranFrequency, final Coordinator coordinator) throws MoAccessException {
        final ChangeFrequencyHelper helper = ChangeFrequencyHelper.getInstance();
        // The new cell starts as a copy of the replacement MO's attributes. Reads go through
        // getAttribute, so they come from the replacement MO.
        final AttrListImpl attributes = helper.copyAttributes(genericMaoContext, replacementMo, coordinator);
        final String externalGeranCellId = getNewExternalGeranCellId(coordinator);
        return helper.createMo(genericMaoContext, MO_TYPE, attributes, externalGeranCellId, geranFrequency, coordinator);
    }

    private String getNewExternalGeranCellId(final Coordinator coordinator) throws MoAccessException {
        // Read through this class's getAttribute, so the values come from the replacement MO.
        // Example: mcc 240, mnc 1, lac 12 and cellIdentity 345 give "2401-12-345".
        final Struct plmnIdentity = (Struct) getAttribute("plmnIdentity", coordinator);
        final String mcc = plmnIdentity.getValue("mcc").toString();
        final String mnc = plmnIdentity.getValue("mnc").toString();
        final String lac = getAttribute("lac", coordinator).toString();
        final String cellIdentity = getAttribute("cellIdentity", coordinator).toString();
        return mcc + mnc + "-" + lac + "-" + cellIdentity;
    }

    /**
     * Replaces each cell relation with a copy whose externalGeranCellRef points at the new cell;
     * the copy keeps the old GeranCellRelationId and goes under the old parent or the aligned
     * group relation.
     */
    private void createNewGeranCellRelations(final ManagedObject newExternalGeranCell, final List geranCellRelations, final List createdGeranFreqGroupRelations,
            final Coordinator coordinator) throws MoAccessException {
        ManagedObject newGeranFreqGroupRelation = null;
        int i = 0;
        final ChangeFrequencyHelper helper = ChangeFrequencyHelper.getInstance();
        final Iterator iterator = geranCellRelations.iterator();
        while (iterator.hasNext()) {
            final ManagedObject geranCellRelation = (ManagedObject) iterator.next();
            // Attributes are copied before the old relation is deleted, since the copy is the only
            // source once it is gone.
            final AttrListImpl attributes = helper.copyAttributes(genericMaoContext, geranCellRelation, coordinator);
            attributes.addAttribute("externalGeranCellRef", newExternalGeranCell);

            ManagedObject parent = geranCellRelation.getParent();
            // Deleting first frees the id under the old parent, where the new relation reuses the
            // same id whenever no group relations were collected.
            geranCellRelation.delete(coordinator);

            // If frequency group relations were collected, the new geranCellRelation goes under the matching one.
            if (!createdGeranFreqGroupRelations.isEmpty()) {
                // Index i matches the relation's position in geranCellRelations, which is the same
                // order in which createNewGeranFreqGroupRelations filled this list.
                newGeranFreqGroupRelation = (ManagedObject) createdGeranFreqGroupRelations.get(i);
                parent = newGeranFreqGroupRelation;
            }
            String geranCellRelationId = geranCellRelation.getAttribute(GERAN_CELL_RELATION_ID, coordinator).toString();
            helper.createMo(genericMaoContext, "GeranCellRelation", attributes, geranCellRelationId, parent, coordinator);
            i++;
        }
    }

    /**
     * True only when "__" occurs at least twice: "ExternalGeranCell=1__2__3" gives true, "=1__2"
     * gives false, and an LDN without "__" gives -1 for both and so false.
     */
    protected static boolean isUpgradedFromOldStructure(final ManagedObject moRef) {
        final String ldn = moRef.getLocalDistinguishedName();
        return ldn.lastIndexOf("__") != ldn.indexOf("__");
    }

    /**
     * Returns whether the parent is a GeranFrequency; the trace message shows a separate
     * GeraNetwork check, not the returned value.
     */
    protected static boolean inOldStructure(final ManagedObject parent) {
        logger.traceDebug(THIS_CLASS, "inNewStructure: " + parent.getType().equals("GeraNetwork"));
        return parent.getType().equals("GeranFrequency");
    }

    /**
     * Under an old-layout parent the id becomes the "__"-joined replacement id; any other parent
     * keeps the id as given.
     */
    protected static String getCorrectId(final ManagedObject parent, String id, final Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
        String correctId = id;
        if (inOldStructure(parent)) {
            correctId = getReplacementId(parent, id, coordinator);
        }
        return correctId;
    }

    protected static String getReplacementId(final ManagedObject parent, final String id, final Coordinator coordinator) throws MoAccessException,
            NoSuchAttributeException {
        final String ldn = parent.getLocalDistinguishedName();
        // Example: parent "...,GeraNetwork=7,GeranFreqGroup=1,GeranFrequency=2" gives group id
        // "1"; the comma that ends it comes from the GeranFrequency RDN that follows.
        final int geraFreqGroupPos = ldn.indexOf(NAME_PART_OF_GERAN_FREQ_GROUP_RDN) + NAME_PART_OF_GERAN_FREQ_GROUP_RDN.length();
        final int geraFreqGroupEndPos = ldn.indexOf(",", geraFreqGroupPos);
        final String geraFreqGroupId = ldn.substring(geraFreqGroupPos, geraFreqGroupEndPos);
        // The frequency id is read from the parent's attribute rather than its LDN; with id "3"
        // the result is "1__2__3".
        final Object geranFreqId = parent.getAttribute("GeranFrequencyId", coordinator);
        return geraFreqGroupId + DEPR_RDN_SEPARATOR + geranFreqId + DEPR_RDN_SEPARATOR + id;
    }

    /**
     * Under an old-layout parent, returns the GeraNetwork named in the parent's LDN, so the
     * replacement cell is placed there; any other parent is returned unchanged.
     */
    protected static ManagedObject getCorrectParent(final ManagedObject parent, final InitialMaoContext maoContext) {

        logger.traceDebug(THIS_CLASS, "Parent: " + parent);

        ManagedObject correctParent = parent;
        if (inOldStructure(parent)) {
            final String ldn = parent.getLocalDistinguishedName();
            final int geraNetworkPos = ldn.indexOf(NAME_PART_OF_GERA_NETWORK_RDN) + NAME_PART_OF_GERA_NETWORK_RDN.length();
            final int geraNetworkEndPos = ldn.indexOf(",", geraNetworkPos);
            final String geraNetworkId = ldn.substring(geraNetworkPos, geraNetworkEndPos);
            // For network id "7" this looks up "ManagedElement=1,ENodeBFunction=1,GeraNetwork=7".
            correctParent = maoContext.getMoAccessor().lookup(GERA_NETWORK_LDN + geraNetworkId);
        }
        return correctParent;
    }

    /**
     * Converts a deprecated GeranFrequency LDN with that class's translator and returns whatever
     * the accessor's lookup gives for the result.
     */
    protected static ManagedObject getCorrectFrequencyRef(final String ldn, final InitialMaoContext maoContext) {
        final String ldnOfReplacementMo = GeranFrequencyDeprecatedMaoImpl.getLdnOfReplacementMo(ldn);
        return maoContext.getMoAccessor().lookup(ldnOfReplacementMo);
    }

    /**
     * These three attributes of ExternalGeranCell MOs are the ones whose updates arrive in
     * reportAvc.
     */
    private void startAvcSubscriptions() {
        registerForAVCNotifications("lastModification");
        registerForAVCNotifications("timeOfLastModification");
        registerForAVCNotifications(RIM_ASSOCIATION_STATUS);
    }

    private void startSdSubscription() {
        // The registered filter limits topology notifications to the ExternalGeranCell type; the
        // flag is set after register returns, so a failing register leaves it false.
        if (!hasBeenRegisteredAsSdSubscriber) {
            final SubscriptionFilter filter = new SubscriptionFilter();
            filter.setMoTypes(new String[] { MO_TYPE });
            CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().register(this, filter);
            hasBeenRegisteredAsSdSubscriber = true;
        }
    }

    private void registerForAVCNotifications(final String attrName) {
        logger.traceEnter(THIS_CLASS, "registerForAVCNotifications(attributeName: " + attrName + ")");
        // Registration is per MO type and attribute, so the LDN check in reportAvc is what ties an
        // update to this instance.
        genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator().registerForUpdate(this, MO_TYPE, attrName);
        logger.traceReturn(THIS_CLASS, "registerForAVCNotifications()");
    }

    private void registerMoInTransactionUnderCorrectLdn(final Coordinator coordinator, final InitialMaoContext maoContext) throws TransactionRequiredException,
            ResourceLockedException, NoPermissionException {
        // Builds MoData for this stub's own LDN and requests write access without blocking; its
        // exceptions propagate and abort the creation constructor.
        final MoData moData = new MoData(getLocalDistinguishedName(), MO_TYPE, false, coordinator);
        moData.handleTransactionNonBlocking(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Read-only values also go to the replacement MO through its GenericMao interface.
     */
    @Override
    public void setReadOnlyAttributes(final String[] attributeNames, final Object[] attributeValues, final Coordinator coordinator) throws MoAccessException,
            ProcessingFailureException {
        ((GenericMao) replacementMo).setReadOnlyAttributes(attributeNames, attributeValues, coordinator);
    }

    @Override
    public void setReadOnlyAttribute(final String attributeName, final Object attributeValue, final Coordinator coordinator) throws MoAccessException {
        ((GenericMao) replacementMo).setReadOnlyAttribute(attributeName, attributeValue, coordinator);
    }

    /**
     * The restricted setters accept values and drop them; nothing is passed to the replacement MO.
     */
    @Override
    public void setRestrictedAttributes(final String[] attributeNames, final Object[] attributeValues, final Coordinator coordinator) throws MoAccessException,
            ProcessingFailureException {
        // Not used
        return;
    }

    @Override
    public void setRestrictedAttribute(final String attributeName, final Object attributeValue, final Coordinator coordinator) throws MoAccessException {
        // Not used
        return;
    }

}
