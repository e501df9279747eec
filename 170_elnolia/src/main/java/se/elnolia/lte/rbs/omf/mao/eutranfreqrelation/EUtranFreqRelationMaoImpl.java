package se.elnolia.lte.rbs.omf.mao.eutranfreqrelation;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.commonmo.StructImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.EUtranFreqRelationDeleteValidator;
import se.elnolia.lte.rbs.omf.common.validator.EUtranFreqToQciProfileRelationValidator;
import se.elnolia.lte.rbs.omf.common.validator.SiblingSameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.UniqueBetweenRatsValidator;
import se.elnolia.lte.rbs.omf.mao.rnh.common.AbstractEUtranCellMaoImplBase;
import se.elnolia.lte.rbs.omf.mao.rnh.common.FreqToQciProfileRelHelper;

/**
 * Access object for EUtranFreqRelation MOs. On writes, deprecated eutranFreqToQciProfileRelation
 * values are passed through the helper. On reads, each struct is returned with an added
 * lbA4ThresholdRsrpOffset element.
 */
public class EUtranFreqRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = EUtranFreqRelationMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String MO_TYPE = "EUtranFreqRelation";

    private static final String E_UTRAN_FREQ_TO_QCI_PROFILE_RELATION = "eutranFreqToQciProfileRelation";

    private static final String EUTRAN_FREQUENCY_REF = "eutranFrequencyRef";

    private static final String ATTRIBUTE_CELL_RESELECTION_PRIORITY = "cellReselectionPriority";

    /**
     * The constructor for a MO. This is invoked when the MO is created and
     * sets the initial time parameters.
     */
    public EUtranFreqRelationMaoImpl(ManagedObject maoObj, AttrList mos, String name, GenericMaoContext maoContext, Integer isInit,
            Coordinator coordinator, InitialMaoContext initialMaoContext) throws MoAccessException {

        super(maoObj, mos, name, MO_TYPE, maoContext, isInit, coordinator, initialMaoContext);

        // Entering the method for Add Mo
        logger.traceEnter(THIS_CLASS, "EUtranFreqRelationMaoImpl()");
        AttributeUtilities.setInitialTimeParameters(this, AttributeUtilities.CREATED_BY_EUTRAN_OPERATOR,
                AttributeUtilities.LAST_MODIFICATION_EUTRAN_NOT_MODIFIED, coordinator);
        // Return from Add Mo Method call
        logger.traceReturn(THIS_CLASS, "EUtranFreqRelationMaoImpl()");
    }

    /**
     * The Constructor for a MO. This is invoked when the MO is recovered from
     * stored data.
     */
    public EUtranFreqRelationMaoImpl(MoDataWrapper myMoDataWrapper, String name, GenericMaoContext myContext,
            InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(myMoDataWrapper, name, myContext, initialMaoContext);
        // Entering Recover Mo Method
        logger.traceEnter(THIS_CLASS, "EUtranFreqRelationMaoImpl()");

        // Return from Recover Mo Method call
        logger.traceReturn(THIS_CLASS, "EUtranFreqRelationMaoImpl()");

    }

    @Override
    public AttrList addFroParametersAtCreate(final AttrList froParameters, final AttrList maoParameters,
            final Coordinator coordinator) throws MoAccessException {

        FreqToQciProfileRelHelper helper = new FreqToQciProfileRelHelper();

        // The helper's return value is not used, so any change it makes to froParameters must be
        // made in place before the superclass reads the list.
        helper.handleEUtranFreqToQciProfileRelationAtCreate(froParameters);

        return super.addFroParametersAtCreate(froParameters, maoParameters, coordinator);
    }

    @Override
    protected void registerValidators() {

        logger.traceEnter(THIS_CLASS, "getValidators()");

        registerValidator(ATTRIBUTE_CELL_RESELECTION_PRIORITY,
                new UniqueBetweenRatsValidator(ATTRIBUTE_CELL_RESELECTION_PRIORITY, genericMaoContext));
        registerValidator(EUTRAN_FREQUENCY_REF, new SiblingSameMoTypeValidator(EUTRAN_FREQUENCY_REF, true, genericMaoContext));
        // The parent must be an AbstractEUtranCellMaoImplBase, or this cast throws
        // ClassCastException during validator registration. For an EUtranCellTDD parent the name
        // is "earfcn".
        String attrName = ((AbstractEUtranCellMaoImplBase) getParent()).getDownlinkFrequencyAttrName();
        // Registered under "dummyname", which is not one of this MO's attribute names. The
        // validator receives the parent's downlink frequency attribute name.
        registerValidator("dummyname", new EUtranFreqRelationDeleteValidator(attrName));
        registerValidator(E_UTRAN_FREQ_TO_QCI_PROFILE_RELATION, new EUtranFreqToQciProfileRelationValidator(
                E_UTRAN_FREQ_TO_QCI_PROFILE_RELATION));

        logger.traceReturn(THIS_CLASS, "getValidators()");

    }

    /**
     * Updates the last modification attribute of the MO after an attribute has
     * been set.
     */
    @Override
    public void postSet(String attrname, Object attrvalue, Coordinator crobj) throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "postSet()");
        super.postSet(attrname, attrvalue, crobj);
        AttributeUtilities
                .setModificationAttribute(attrname, this, AttributeUtilities.LAST_MODIFICATION_EUTRAN_OPERATOR_MODIFICATION, crobj);
        logger.traceReturn(THIS_CLASS, "postSet()");
    }

    @Override
    public void preDelete(Coordinator coordinator) throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "preDelete()");
        AttributeUtilities.setModificationAttrAtDelete(this, coordinator);
        super.preDelete(coordinator);
        logger.traceReturn(THIS_CLASS, "preDelete()");
    }

    /**
     * Sets the value of an attribute. Deprecated values of the
     * eutranFreqToQciProfileRelation attribute are updated first.
     * 
     * @param name
     *            the name of the attribute to be modified
     * @param value
     *            The new value
     * @param coordinator
     *            The transaction coordinator object
     * @throws MoAccessException
     *             If the attribute could not be set
     */
    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coordinator) throws MoAccessException {

        Object ateValue = value;

        // A value for this attribute must be a Struct[], or the cast throws ClassCastException.
        // Other attributes pass through unchanged.
        if (E_UTRAN_FREQ_TO_QCI_PROFILE_RELATION.equals(name)) {
            ateValue = FreqToQciProfileRelHelper.updateDeprecatedValue((Struct[]) value);
        }

        super.setAttribute(name, ateValue, coordinator);
    }

    /**
     * Sets the values of several attributes. Deprecated values of the
     * eutranFreqToQciProfileRelation attribute are updated in place first.
     * 
     * @param names
     *            The list of names for the attributes
     * @param values
     *            The list of values for the attributes to be modified
     * @param coordinator
     *            The transaction coordinator object
     * @throws MoAccessException
     *             If the attributes could not be set
     */
    @Override
    public void setAttributes(final String[] names, final Object[] values, final Coordinator coordinator) throws MoAccessException {
        // names and values are parallel arrays. values must be at least as long as names.
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            if (E_UTRAN_FREQ_TO_QCI_PROFILE_RELATION.equals(name)) {
                // Unlike setAttribute, this writes the converted value back into the caller's
                // values array, so the caller sees the replaced element.
                values[i] = FreqToQciProfileRelHelper.updateDeprecatedValue((Struct[]) values[i]);
            }
        }
        super.setAttributes(names, values, coordinator);
    }

    /**
     * Retrieves the value of an attribute from the superclass. For the
     * eutranFreqToQciProfileRelation attribute, each struct is extended with
     * lbA4ThresholdRsrpOffset.
     * 
     * @param name
     *            The name of the attribute to be fetched
     * @param coordinator
     *            The transaction coordinator object
     * @return The value of the attribute
     * @throws MoAccessException
     *             If the attribute could not be read
     */

    @Override
    public Object getAttribute(final String name, final Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
        Object attribute = null;
        attribute = super.getAttribute(name, coordinator);
        if (E_UTRAN_FREQ_TO_QCI_PROFILE_RELATION.equals(name)) {
            // Read and write are not symmetric. Only reads add lbA4ThresholdRsrpOffset, and writes
            // never strip it.
            attribute = updateQciProfileRelationStruct(attribute);
        }
        return attribute;
    }

    /**
     * Retrieves the values of several attributes from the superclass. Values
     * of the eutranFreqToQciProfileRelation attribute are extended with
     * lbA4ThresholdRsrpOffset.
     * 
     * @param names
     *            The names of the attributes to be fetched
     * @param coordinator
     *            The transaction coordinator object
     * @return The list of the values of the attribute
     * @throws MoAccessException
     *             If the attributes could not be read
     */
    @Override
    public Object[] getAttributes(final String[] names, final Coordinator coordinator) throws MoAccessException {

        Object[] attributes = super.getAttributes(names, coordinator);

        // The superclass result is indexed in parallel with names.
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            if (E_UTRAN_FREQ_TO_QCI_PROFILE_RELATION.equals(name)) {
                attributes[i] = updateQciProfileRelationStruct(attributes[i]);
            }
        }
        return attributes;
    }

    private Struct[] updateQciProfileRelationStruct(final Object attribute) throws NotHandledAttributeTypeException,
            se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException {

        // The value must be a non-null Struct[]. An empty array gives an empty array.
        Struct[] eUtranFreqToQciProfileRelationArray = (Struct[]) attribute;
        // A new array and new StructImpl objects are built, and the extra element is added only to
        // the new structs, never to oldStruct.
        Struct[] eUtranFreqToQciProfileRelationReturned = new Struct[eUtranFreqToQciProfileRelationArray.length];

        for (int i = 0; i < eUtranFreqToQciProfileRelationArray.length; i++) {
            Struct oldStruct = eUtranFreqToQciProfileRelationArray[i];
            StructImpl newStruct = new StructImpl(oldStruct.getNames(), oldStruct.getValues());
            // The added element copies the value of lbA5Threshold2RsrpOffset. For a struct holding
            // lbA5Threshold2RsrpOffset = 3, the returned struct also holds lbA4ThresholdRsrpOffset
            // = 3. A struct without that field fails with NoSuchFieldException.
            newStruct.addElement("lbA4ThresholdRsrpOffset", oldStruct.getValue("lbA5Threshold2RsrpOffset"));
            eUtranFreqToQciProfileRelationReturned[i] = newStruct;
        }

        return eUtranFreqToQciProfileRelationReturned;

    }

    @Override
    public AttrList addMaoParametersAtCreate(final AttrList froParameters, final AttrList maoParameters,
            final Coordinator coordinator) throws MoAccessException {

        FreqToQciProfileRelHelper helper = new FreqToQciProfileRelHelper();

        // Same helper as at FRO creation, applied to maoParameters before the superclass reads
        // them.
        helper.handleEUtranFreqToQciProfileRelationAtCreate(maoParameters);

        return super.addMaoParametersAtCreate(froParameters, maoParameters, coordinator);
    }

}
