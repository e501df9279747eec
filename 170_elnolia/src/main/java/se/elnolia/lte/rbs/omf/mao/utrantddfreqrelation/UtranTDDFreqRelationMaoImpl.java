/*
 * Pads the allowedPlmnList attribute of a UtranTDDFreqRelation managed object to 15 PLMN structs,
 * both when the attribute is set later and when the object is created. It also registers
 * validators for cellReselectionPriority and utranFrequencyRef. preSet and
 * addFroParametersAtCreate each run the list through fillPlmnId and then pass the result to the
 * superclass, which does the rest of the set or create work.
 */
package se.elnolia.lte.rbs.omf.mao.utrantddfreqrelation;

import java.util.Map;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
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
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.SiblingSameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.UniqueBetweenRatsValidator;

public class UtranTDDFreqRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = UtranTDDFreqRelationMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String UTRAN_FREQUENCY_REF = "utranFrequencyRef";
    private static final String ATTRIBUTE_CELL_RESELECTION_PRIORITY = "cellReselectionPriority";
    private static final String ALLOWED_PLMN_LIST = "allowedPlmnList";

    private static final String MO_TYPE = "UtranTDDFreqRelation";

    public UtranTDDFreqRelationMaoImpl(final ManagedObject mom, final AttrList attrsData, final String maoName,
            final GenericMaoContext genericMaoContext, final Integer aposEnmId, final Coordinator coordinator,
            final InitialMaoContext ctx) throws MoAccessException {
        super(mom, attrsData, maoName, MO_TYPE, genericMaoContext, aposEnmId, coordinator, ctx);
        logger.traceEnter(THIS_CLASS, "UtranTDDFreqRelationMaoImpl()");
        logger.traceReturn(THIS_CLASS, "UtranTDDFreqRelationMaoImpl()");
    }

    public UtranTDDFreqRelationMaoImpl(final MoDataWrapper moDataWrapper, final String serialId,
            final GenericMaoContext genericMaoContext, final InitialMaoContext context)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, serialId, genericMaoContext, context);
        logger.traceEnter(THIS_CLASS, "UtranTDDFreqRelationMaoImpl()");
        logger.traceReturn(THIS_CLASS, "UtranTDDFreqRelationMaoImpl()");
    }

    @Override
    public Object preSet(final String attrName, final Map otherAttrs, final Object newVal, final Coordinator c)
            throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "preSet()");
        Object myNewVal = newVal;
        // Only allowedPlmnList is rewritten; every other attribute reaches super.preSet with the
        // value it came in with.
        if (ALLOWED_PLMN_LIST.equals(attrName)) {
            myNewVal = fillPlmnId(newVal);
        }
        logger.traceReturn(THIS_CLASS, "preSet()");
        return super.preSet(attrName, otherAttrs, myNewVal, c);
    }

    @Override
    public AttrList addFroParametersAtCreate(final AttrList attributes, final AttrList defaultAttrs, final Coordinator c)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");
        int index = attributes.indexOf(ALLOWED_PLMN_LIST);
        // indexOf gives -1 when the create request has no allowedPlmnList, and the attribute list
        // then goes on untouched.
        if (index != -1) {
            Object obj = attributes.getValue(index);

            Struct[] newlist = fillPlmnId(obj);
            // The old entry is removed before the padded array is added under the same name, so
            // the list ends up with one allowedPlmnList entry. The cast requires the caller's list
            // to be an AttrListImpl.
            attributes.removeElementAt(index);
            ((AttrListImpl) attributes).addAttribute(ALLOWED_PLMN_LIST, newlist);
        }
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");
        return super.addFroParametersAtCreate(attributes, defaultAttrs, c);
    }

    /**
     * Copies the given Struct array into a new array of length 15 and fills each remaining slot
     * with one shared default struct (mcc 1, mnc 1, mncLength 2). For example, 3 entries in gives
     * slots 0 to 2 copied and slots 3 to 14 all referring to the same StructImpl. The value must
     * be a Struct array of at most 15 elements: null throws NullPointerException, and a longer
     * array makes System.arraycopy throw IndexOutOfBoundsException.
     */
    private Struct[] fillPlmnId(final Object newVal) {
        logger.traceEnter(THIS_CLASS, "fillPlmnId()");
        Struct[] affactedVal = (Struct[]) newVal;
        Struct[] myVal = new Struct[15];
        System.arraycopy(affactedVal, 0, myVal, 0, affactedVal.length);
        StructImpl plmnId = new StructImpl();
        plmnId.addElement("mcc", new Integer(1));
        plmnId.addElement("mnc", new Integer(1));
        plmnId.addElement("mncLength", new Integer(2));
        for (int i = affactedVal.length; i < myVal.length; i++) {
            myVal[i] = plmnId;
        }
        logger.traceReturn(THIS_CLASS, "fillPlmnId()");
        return myVal;
    }

    /**
     * Binds one validator to each of two attributes: UniqueBetweenRatsValidator checks
     * cellReselectionPriority, and SiblingSameMoTypeValidator, given the flag true, checks
     * utranFrequencyRef.
     */
    protected void registerValidators() {
        registerValidator(ATTRIBUTE_CELL_RESELECTION_PRIORITY, new UniqueBetweenRatsValidator(
                ATTRIBUTE_CELL_RESELECTION_PRIORITY, genericMaoContext));

        registerValidator(UTRAN_FREQUENCY_REF, new SiblingSameMoTypeValidator(UTRAN_FREQUENCY_REF, true,
                genericMaoContext));
    }
}
