/*
 * Manages a UtranFreqRelation managed object on top of the generic attribute-validating base
 * class. It registers validators, pads or cuts the allowedPlmnList to exactly 15 entries both at
 * creation and whenever that attribute is set, and writes maxNrUtranCellRelations as 32 at
 * creation. actionSetMaxNrUtranCellRelations stores a new limit. When the object has more children
 * than that limit, it passes them to removeRedundandRelations, which orders them by their
 * removingMonitoringStart timestamp and deletes the oldest ones. The padding paths share
 * updateAdditionalPlmnList and addDefaultValuesAtEndOfList, and the inner Participant class pairs
 * each child with its parsed time so the children can be sorted.
 */
package se.elnolia.lte.rbs.omf.mao.utranfreqrelation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.commonmo.StructImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.ExceptionHelper;
import se.elnolia.lte.rbs.omf.common.exception.IllegalRelationException;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.SiblingSameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.UniqueBetweenRatsValidator;
import se.elnolia.lte.rbs.omf.mao.rnh.common.FreqToQciProfileRelHelper;

public class UtranFreqRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = UtranFreqRelationMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Name of the reference attribute that gets its own validator in registerValidators.
     */
    private static final String UTRAN_FREQUENCY_REF = "utranFrequencyRef";

    protected static final String ATTRIBUTE_CELL_RESELECTION_PRIORITY = "cellReselectionPriority";

    /**
     * Written as 32 at creation and later only through actionSetMaxNrUtranCellRelations via
     * setReadOnlyAttribute.
     */
    public static final String ATTRIBUTE_MAX_NR_UTRAN_CELL_RELATIONS = "maxNrUtranCellRelations";

    public static final String PERFORM_ACTION_MAX_NR_UTRAN_CELL_RELATIONS_EXCEPTION_MSG = "Unable"
            + " to perform action setMaxNrUtranCellRelations";

    /**
     * Passed to the base constructor as the managed object type and used as the type in
     * IllegalRelationException.
     */
    protected static final String MO_TYPE = "UtranFreqRelation";

    public static final String UTRAN_CELL_RELATION_MO_TYPE = "UtranCellRelation";

    private static final String ATTR_NAME_ALLOWED_PLMN_LIST = "allowedPlmnList";

    /**
     * Creation-time constructor: all work happens in the base class, and the trace calls only
     * bracket it.
     */
    public UtranFreqRelationMaoImpl(final ManagedObject moRef, final AttrList createAttrs, final String parentPath,
            final GenericMaoContext maoContext, final Integer sibFdn, final Coordinator coordinator,
            final InitialMaoContext initialMaoConstructor) throws MoAccessException {
        super(moRef, createAttrs, parentPath, MO_TYPE, maoContext, sibFdn, coordinator, initialMaoConstructor);

        logger.traceEnter(THIS_CLASS, "UtranFreqRelationMaoImpl()");

        logger.traceReturn(THIS_CLASS, "UtranFreqRelationMaoImpl()");
    }

    /**
     * Builds the object from a MoDataWrapper instead of a create attribute list; it also only
     * delegates and traces.
     */
    public UtranFreqRelationMaoImpl(final MoDataWrapper moDataWrapper, final String parentPath,
            final GenericMaoContext maoContext, final InitialMaoContext initialMaoConstructor)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, parentPath, maoContext, initialMaoConstructor);

        logger.traceEnter(THIS_CLASS, "UtranFreqRelationMaoImpl()");

        logger.traceReturn(THIS_CLASS, "UtranFreqRelationMaoImpl()");
    }

    @Override
    protected void registerValidators() {
        // Each registerValidator call binds one attribute name to a validator built with the
        // shared genericMaoContext.
        registerValidator(ATTRIBUTE_CELL_RESELECTION_PRIORITY, new UniqueBetweenRatsValidator(
                ATTRIBUTE_CELL_RESELECTION_PRIORITY, genericMaoContext));
        registerValidator(UTRAN_FREQUENCY_REF, new SiblingSameMoTypeValidator(UTRAN_FREQUENCY_REF, true,
                genericMaoContext));

    }

    @Override
    public Object preSet(final String attrName, final Map current, final Object newValue,
            final Coordinator longTransVisitor) throws ResourceUnavailableException, MoAccessException {
        Object pNewValue = null;
        // Only allowedPlmnList is rewritten before the base preSet runs; every other attribute
        // passes through unchanged.
        if (ATTR_NAME_ALLOWED_PLMN_LIST.equals(attrName)) {
            // The new value must be a Struct array, and it is padded or cut to 15 entries; for
            // example, 2 supplied entries become the 2 originals plus 13 default entries.
            pNewValue = updateAdditionalPlmnList((Struct[]) newValue);
        } else {
            pNewValue = newValue;
        }

        return super.preSet(attrName, current, pNewValue, longTransVisitor);
    }

    @Override
    public AttrList addFroParametersAtCreate(final AttrList createAttrs, final AttrList current,
            final Coordinator longTransVisitor) throws MoAccessException {
        // indexOf gives -1 when the create request carries no allowedPlmnList, and in that case no
        // default list is added.
        int index = createAttrs.indexOf(ATTR_NAME_ALLOWED_PLMN_LIST);
        if (index != -1) {
            Object attrValue = createAttrs.getValue(index);

            // Extend plmnlist to 15
            createAttrs.removeElementAt(index);
            ((AttrListImpl) createAttrs).addAttribute(ATTR_NAME_ALLOWED_PLMN_LIST,
                    updateAdditionalPlmnList((Struct[]) attrValue));
        }

        new FreqToQciProfileRelHelper().handleUtranFreqToQciProfileRelationAtCreate(createAttrs);

        // add default value to maxNrUtranCellRelations
        ((AttrListImpl) createAttrs).addAttribute(ATTRIBUTE_MAX_NR_UTRAN_CELL_RELATIONS, new Integer(32));

        // The base class receives the adjusted list, with the padded PLMNs, the QCI handling and
        // the default limit.
        return super.addFroParametersAtCreate(createAttrs, current, longTransVisitor);
    }

    private Struct[] updateAdditionalPlmnList(final Struct[] arrayPlmnList) {
        logger.traceEnter(THIS_CLASS, "updateAdditionalPlmnList()");

        // Fixed length of 15; any input entries past the fifteenth are dropped by the Math.min
        // copy.
        Struct[] outPlmnList = new Struct[15];
        System.arraycopy(arrayPlmnList, 0, outPlmnList, 0, Math.min(arrayPlmnList.length, outPlmnList.length));

        // One StructImpl is built and placed in every padding slot, so all padding entries refer
        // to the same object.
        StructImpl structPlmn = new StructImpl();
        structPlmn.addElement("mcc", new Integer(1));
        structPlmn.addElement("mnc", new Integer(1));
        structPlmn.addElement("mncLength", new Integer(2));

        // Filling starts at the input length: with 4 inputs, slots 4 to 14 (11 entries) get the
        // default, and with 15 or more the fill loop does nothing.
        addDefaultValuesAtEndOfList(arrayPlmnList.length, outPlmnList, structPlmn);

        logger.traceReturn(THIS_CLASS, "updateAdditionalPlmnList()");

        return outPlmnList;
    }

    private void addDefaultValuesAtEndOfList(final int index, final Object[] template, final Object defaultValue) {
        logger.traceEnter(THIS_CLASS, "addDefaultValuesAtEndOfList()");

        // Overwrites template[index] through the last slot; an index at or past the length leaves
        // the array untouched.
        for (int i = index; i < template.length; i++) {
            template[i] = defaultValue;
        }

        logger.traceReturn(THIS_CLASS, "addDefaultValuesAtEndOfList()");
    }

    public void removeRedundandRelations(final MoIterator cellRelationMoIterator, final int numRelationsToDelete,
            final int actualNumOfRelation, final Coordinator coord) throws MoAccessException, ParseException {
        // The caller passes the new maximum as numRelationsToDelete, so counter is the excess: 40
        // children with a limit of 32 gives 8 deletions.
        int counter = actualNumOfRelation - numRelationsToDelete;

        // Sized from the count the caller measured; each child the iterator yields fills the next
        // slot.
        Participant[] participants = new Participant[actualNumOfRelation];
        int i = 0;
        while (cellRelationMoIterator != null && cellRelationMoIterator.hasMoreElements()) {
            ManagedObject moCellRelation = cellRelationMoIterator.nextMo();
            String timeString = (String) moCellRelation.getAttribute("removingMonitoringStart", coord);
            // Each child's removingMonitoringStart must match this pattern; a value that fails to
            // parse throws ParseException before anything is deleted.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date removingMonitoringStart = formatter.parse(timeString);
            participants[i] = new Participant(removingMonitoringStart.getTime(), moCellRelation);
            i++;
        }

        // Participant.compareTo sorts newest first, so the oldest timestamps end up at the tail of
        // the array.
        Arrays.sort(participants);

        // Walking from the tail deletes the oldest relations first until counter reaches zero;
        // with times 100, 200 and 300 and a limit of 2, only the one at 100 is deleted.
        for (int j = participants.length - 1; j >= 0; j--) {
            if (counter == 0) {
                break;
            }
            participants[j].getParticipantMo().delete(coord);
            counter--;
        }
    }

    public void actionSetMaxNrUtranCellRelations(final long numRelations, final Coordinator coordinator)
            throws IllegalRelationException {
        logger.traceEnter(THIS_CLASS, "actionSetMaxNrUtranCellRelations()");
        try {

            // The new limit is stored before any child is removed; the long is narrowed to int
            // here and when passed on.
            setReadOnlyAttribute(ATTRIBUTE_MAX_NR_UTRAN_CELL_RELATIONS, new Integer((int) numRelations), coordinator);

            MoIterator cellRelationMoIterator = getChildren();
            long actualNumOfRelation = cellRelationMoIterator.size();
            // Deletion happens only when the current child count exceeds the new limit; raising or
            // keeping the limit leaves the children alone.
            if (actualNumOfRelation > numRelations) {
                removeRedundandRelations(cellRelationMoIterator, (int) numRelations, (int) actualNumOfRelation,
                        coordinator);
            }
            logger.traceReturn(THIS_CLASS, "actionSetMaxNrUtranCellRelations()");

        } catch (Exception exp) {
            String exceptionMessage = ExceptionHelper.appendReason(
                    PERFORM_ACTION_MAX_NR_UTRAN_CELL_RELATIONS_EXCEPTION_MSG, exp);
            logger.traceAbnormal(THIS_CLASS, exceptionMessage);
            throw new IllegalRelationException(MO_TYPE, exceptionMessage);
        }

    }

    /**
     * <p>
     * The class is used to represent a participant in cell relations of an parent of type
     * "UtranFreqRelation"
     */
    private class Participant implements Comparable {
        /**
         * Start time in milliseconds since the epoch, taken from Date.getTime and boxed so
         * compareTo can use Long.compareTo.
         */
        private final Long participantTime;
        private final ManagedObject participantMo;

        protected Participant(final long participantTime, final ManagedObject participantMo) {
            this.participantTime = new Long(participantTime);
            this.participantMo = participantMo;
        }

        public Long getParticipantTime() {
            return participantTime;
        }

        public ManagedObject getParticipantMo() {
            return participantMo;
        }

        public int compareTo(final Object object) {
            // Negated so that it sorts in decreasing order so that the oldest one gets removed
            return -getParticipantTime().compareTo(((Participant) object).getParticipantTime());
        }

    }

}
