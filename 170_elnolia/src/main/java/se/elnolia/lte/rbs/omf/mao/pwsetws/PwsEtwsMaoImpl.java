/*
 * Handles the PwsEtws managed-object type on top of the generic validator base class, and changes
 * only how read-only attributes are written. setReadOnlyAttributes copies the incoming name/value
 * pairs through filterParamters. That method asks okToAddFilteredParameter about each name and
 * drops the two secondary-identifier attributes. The shortened arrays then go to the superclass
 * with the same coordinator. Both constructors only forward to the base class and trace their
 * entry and exit.
 */
package se.elnolia.lte.rbs.omf.mao.pwsetws;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

public class PwsEtwsMaoImpl extends AbstractGenericAttributeValidatorMao {
    
    /**
     * Attribute names that are never passed on by setReadOnlyAttributes; they are compared by
     * exact, case-sensitive equality.
     */
    private static final String PARAMETER_MESSAGE_IDENTIFIER_SEC = "messageIdentifierSec";
    private static final String PARAMETER_SERIAL_NUMBER_SEC = "serialNumberSec";
    /**
     * This must stay above the logger, which reads its name during static initialization.
     */
    private final static Class THIS_CLASS = PwsEtwsMaoImpl.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Handed to the base class by the live-object constructor only; the wrapper constructor does
     * not pass a type string of its own.
     */
    private static final String MO_TYPE = "PwsEtws";
    
    public PwsEtwsMaoImpl(ManagedObject mo, AttrList attrs, String type, GenericMaoContext genericContext, Integer transId, Coordinator coordinator, InitialMaoContext initialContext) throws MoAccessException {
        super(mo, attrs, type, MO_TYPE, genericContext, transId, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    public PwsEtwsMaoImpl(MoDataWrapper wrapper, String type, GenericMaoContext genericContext, InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(wrapper, type, genericContext, initialContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * Registers nothing, so this subclass adds no attribute validators of its own.
     */
    protected void registerValidators() {}

    @Override
    public void setReadOnlyAttributes(String[] attributeNames, Object[] attributeValues, Coordinator coordinator) throws MoAccessException, ProcessingFailureException {
        logger.traceEnter(THIS_CLASS, "setReadOnlyAttributes()");

        // Parallel lists: the entry at position i in the names list belongs to the entry at
        // position i in the values list, and the filter keeps them aligned.
        List<String> filteredParameterNames = new ArrayList<String>();
        List<Object> filteredParameterValues = new ArrayList<Object>();
        filterParamters(attributeNames, attributeValues, filteredParameterNames, filteredParameterValues);

        // The sized toArray calls produce a String[] and an Object[] for the superclass. If every
        // name was dropped, two empty arrays are still passed on rather than skipping the call.
        super.setReadOnlyAttributes(filteredParameterNames.toArray(new String[filteredParameterNames.size()]), filteredParameterValues.toArray(new Object[filteredParameterValues.size()]), coordinator);

        logger.traceReturn(THIS_CLASS, "setReadOnlyAttributes()");
    }

    /**
     * Fills the two caller-supplied lists and returns nothing. The input order is kept. For
     * example, names {"a","serialNumberSec","b"} with values {1,2,3} yield {"a","b"} and {1,3}.
     */
    private void filterParamters(final String[] attributeNames, final Object[] attributeValues, final List<String> filteredParameterNames, final List<Object> filteredParameterValues) {
        logger.traceEnter(THIS_CLASS, "filterParameters()");

        // The loop is bounded by the names array, so extra trailing values are ignored, and a
        // values array shorter than the names array throws ArrayIndexOutOfBoundsException.
        for (int parameterIndex = 0; parameterIndex < attributeNames.length; parameterIndex++) {
            if (okToAddFilteredParameter(attributeNames[parameterIndex])) {
                filteredParameterNames.add(attributeNames[parameterIndex]);
                filteredParameterValues.add(attributeValues[parameterIndex]);
            }
        }

        logger.traceReturn(THIS_CLASS, "filterParameters()");
    }

    /*
     * The secondary serial number and message identifier are left out of read-only updates.
     */
    private boolean okToAddFilteredParameter(final String parameter) {
        logger.traceEnter(THIS_CLASS, "okToAddFilteredParameter()");

        // Starts as true, so any other name, including null, is kept; equals is called on the
        // constant, so a null name does not throw.
        boolean shouldBeAdded = true;
        if (PARAMETER_SERIAL_NUMBER_SEC.equals(parameter)) {
            shouldBeAdded = false;
        } else if (PARAMETER_MESSAGE_IDENTIFIER_SEC.equals(parameter)) {
            shouldBeAdded = false;
        }

        // The exit trace carries both the name and the decision, which lets each dropped attribute
        // show up in the log.
        logger.traceReturn(THIS_CLASS, "okToAddFilteredParameter(parameter[" + parameter + "] shouldBeAdded[" + shouldBeAdded + "])");

        return shouldBeAdded;
    }

}
