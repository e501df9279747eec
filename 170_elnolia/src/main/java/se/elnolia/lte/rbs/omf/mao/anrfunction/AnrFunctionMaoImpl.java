/*
 * Adapter for the AnrFunction managed object that redirects the attribute maxNoPciReportsInact to
 * maxNoMeasReportsInact on UeMeasControl objects found through the MO accessor. On create, the
 * attribute is stripped from the initial list before the base class sees it. Reads through
 * getDeprecated fetch it from the first UeMeasControl. Writes through setAttribute or
 * setAttributes are routed by setDeprecatedAttribute, which performs the redirected write and
 * drops the entry so the base class never stores it. All other attributes pass through unchanged,
 * and registerValidators registers a FirstAttrLessThanSecondAttrValidator over the low and medium
 * probCellDetect handover thresholds under both attribute names.
 */
package se.elnolia.lte.rbs.omf.mao.anrfunction;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.exception.NotFoundException;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.FirstAttrLessThanSecondAttrValidator;

public class AnrFunctionMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final AbstractLogger logger = LoggingService.getLogger();
    private static final Class THIS_CLASS = AnrFunctionMaoImpl.class;
    private static final String MO_TYPE = "AnrFunction";
    private static final String MAX_NO_PCI_REPORTS_INACT = "maxNoPciReportsInact";
    private static final String UE_MEAS_CONTROL = "UeMeasControl";
    private static final String MAX_NO_MEAS_REPORTS_INACT = "maxNoMeasReportsInact";
    public static final String ATTRIBUTE_PROB_CELL_DETECT_MED_HO_SUCC_THRES = "probCellDetectMedHoSuccThres";
    public static final String ATTRIBUTE_PROB_CELL_DETECT_LOW_HO_SUCC_THRES = "probCellDetectLowHoSuccThres";
    private static final String EXCEPTION_MESSAGE_SET_MAX_NO_PCI_REPORTS_INACT = "Counldn't set maxNoPciReportsInact due to UeMeasControl Mo not found (replacing attribute located under this Mo).";

    public AnrFunctionMaoImpl(final ManagedObject parent, final AttrList attrList, final String moId,
            final GenericMaoContext maoContext, final Integer maxNumberOfMo, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(parent, attrList, moId, MO_TYPE, maoContext, maxNumberOfMo, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    public AnrFunctionMaoImpl(final MoDataWrapper wrapper, final String moType, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(wrapper, moType, maoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    @Override
    public AttrList addFroParametersAtCreate(final AttrList attrsToBeAdded, final AttrList ldnAttrList,
            final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");
        // Stripping must happen before the super call; otherwise the base class would receive
        // maxNoPciReportsInact among the create attributes.
        removeAttributesDuringCreate(attrsToBeAdded, MAX_NO_PCI_REPORTS_INACT);
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");
        return super.addFroParametersAtCreate(attrsToBeAdded, ldnAttrList, coordinator);
    }

    /**
     * Removes only the first occurrence found by indexOf; if the name is absent (index -1), the
     * list is left untouched.
     */
    private void removeAttributesDuringCreate(final AttrList attrList, final String attributeToRemove) throws MoAccessException {
        int index = attrList.indexOf(attributeToRemove);
        if (index != -1) {
            attrList.removeElementAt(index);
            logger.traceDebug(THIS_CLASS, "Remove attribute [" + attributeToRemove + "] from attributeList");
        }
    }

    @Override
    protected Object getDeprecated(final String attributeName, final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        Object val = null;

        // Example: with UeMeasControl objects present, reading maxNoPciReportsInact returns the
        // first one's maxNoMeasReportsInact; with a null or empty lookup result it returns 1
        // instead of failing.
        if (MAX_NO_PCI_REPORTS_INACT.equals(attributeName)) {
            MoIterator ueMeasControl = getMaoContext().getMoAccessor().lookupType(UE_MEAS_CONTROL);
            if (ueMeasControl != null && ueMeasControl.hasMoreElements()) {
                val = ueMeasControl.nextMo().getAttribute(MAX_NO_MEAS_REPORTS_INACT, coordinator);
            } else {
                //No UeMeasControl found, return 1 as default.
                val = new Integer(1);
            }
        } else {
            //Normal case 
            val = super.getDeprecated(attributeName, coordinator);
        }
        return val;
    }

    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttribute(name = " + name + ", value=" + value + ")");
        // A null pair means the value was already written to UeMeasControl, so nothing reaches the
        // base class.
        AttributeUtilities.Pair pair = setDeprecatedAttribute(name, value, coordinator);
        if (pair != null) {
            super.setAttribute(pair.ldn, pair.value, coordinator);
        }
        logger.traceReturn(THIS_CLASS, "setAttribute()");
    }

    @Override
    public void setAttributes(final String[] nameArray, final Object[] valueArray, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttributes(no of attributes = " + nameArray.length + ")");
        List<String> newNames = new ArrayList<>();
        List<Object> newValues = new ArrayList<>();

        // Assumes valueArray is at least as long as nameArray, since names and values stay paired
        // by index. Example: names [a, maxNoPciReportsInact, b] send only a and b with their
        // values to the base class, while the middle value goes to every UeMeasControl.
        for (int i = 0; i < nameArray.length; i++) {
            String name = nameArray[i];
            Object value = valueArray[i];
            AttributeUtilities.Pair pair = setDeprecatedAttribute(name, value, coordinator);
            if (pair != null) {
                newNames.add(pair.ldn);
                newValues.add(pair.value);
            }
        }

        // The base class is called even when every entry was redirected, in which case it receives
        // two empty arrays.
        String[] nameArrayStringArray = newNames.toArray(new String[newNames.size()]);
        Object[] valueArrayObjectArray = newValues.toArray(new Object[newValues.size()]);
        super.setAttributes(nameArrayStringArray, valueArrayObjectArray, coordinator);
        logger.traceReturn(THIS_CLASS, "setAttributes()");
    }

    @Override
    protected void registerValidators() {
        // Both threshold attributes get an identical validator, so a change to either one is
        // checked against the same pair of attributes.
        registerValidator(ATTRIBUTE_PROB_CELL_DETECT_LOW_HO_SUCC_THRES, new FirstAttrLessThanSecondAttrValidator("",
                ATTRIBUTE_PROB_CELL_DETECT_LOW_HO_SUCC_THRES, ATTRIBUTE_PROB_CELL_DETECT_MED_HO_SUCC_THRES, false));
        registerValidator(ATTRIBUTE_PROB_CELL_DETECT_MED_HO_SUCC_THRES, new FirstAttrLessThanSecondAttrValidator("",
                ATTRIBUTE_PROB_CELL_DETECT_LOW_HO_SUCC_THRES, ATTRIBUTE_PROB_CELL_DETECT_MED_HO_SUCC_THRES, false));
    }

    private AttributeUtilities.Pair setDeprecatedAttribute(final String name, final Object value, final Coordinator coordinator) throws MoAccessException {
        // The pair is built for every name; it is discarded only for maxNoPciReportsInact, whose
        // write happens here as a side effect before null is returned.
        AttributeUtilities.Pair pair = AttributeUtilities.getPair(name, value);
        if (MAX_NO_PCI_REPORTS_INACT.equals(name)) {
            setMaxNoPciReportsInact(value, coordinator);
            pair = null;
        }
        return pair;
    }

    private void setMaxNoPciReportsInact(final Object value, final Coordinator coordinator) throws MoAccessException {
        MoIterator ueMeasControl = getMaoContext().getMoAccessor().lookupType(UE_MEAS_CONTROL);
        // Only a null lookup result raises NotFoundException; an empty iterator writes nothing and
        // returns normally, unlike the read path, which falls back to 1.
        if (ueMeasControl == null) {
            throw new NotFoundException(UE_MEAS_CONTROL, EXCEPTION_MESSAGE_SET_MAX_NO_PCI_REPORTS_INACT);
        }
        // Writes the value to every UeMeasControl returned, whereas getDeprecated reads only the
        // first, so the two agree only while all copies hold the same value.
        while (ueMeasControl.hasMoreElements()) {
            ueMeasControl.nextMo().setAttribute(MAX_NO_MEAS_REPORTS_INACT, value, coordinator);
        }
    }
}
