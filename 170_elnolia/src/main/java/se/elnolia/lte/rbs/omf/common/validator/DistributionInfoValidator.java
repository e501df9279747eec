/*
 * Checks the two lists inside a Struct-valued attribute of the validated MO, whose name is given
 * at construction. validate reads the Struct through the transaction and calls two checks. The
 * first requires the Integer elements of freqDistributionList to sum to no more than
 * DistributionInfoHelper.MAX_SUM_LIMIT. The second requires eUtranFreqRefList and
 * freqDistributionList to have equal lengths. A failing check hands a message naming the list and
 * attribute to logAndThrowPrepareFailedException.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.helper.DistributionInfoHelper;

/**
 * The class <code>DistributionInfoValidator</code> is used to validate freqDistributionList
 * and eUtranFreqRefList in a distribution info Struct attribute.
 * 
 */
public class DistributionInfoValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = DistributionInfoValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    
    public DistributionInfoValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, true, false, false);
        logger.traceEnter(THIS_CLASS, "DistributionInfoValidator(attribute " + attributeName +")");
        
        logger.traceReturn(THIS_CLASS, "DistributionInfoValidator()");
    }
    
    @Override
    protected void validate(final ManagedObject object, final Coordinator transaction) throws PrepareFailedException, MoAccessException {
        // The attribute must hold a Struct carrying both list fields, and each list is fetched by
        // its field name through getValue.
        Struct distributioninfoList = (Struct)object.getAttribute(attributeName, transaction);        
        
        // The sum of element values in freqDistributionList must not exceed 100;
        checkIntegerListSumWithinLimit(distributioninfoList, "freqDistributionList", DistributionInfoHelper.MAX_SUM_LIMIT);
        
        // the size of freqDistributionList should be identical with the size of eUtranFreqRefList;
        checkTwoListsHaveSameSize(distributioninfoList, "eUtranFreqRefList", "freqDistributionList");
    }
    
    /**
     * Only lengths are compared, never element values, and the lists are cast to Object[], so the
     * reference list may hold any element type. For example, three frequency references with two
     * distribution values fail, while two of each pass whatever they contain.
     */
    private void checkTwoListsHaveSameSize(Struct distributioninfoList, final String listNameA,
            final String listNameB) throws PrepareFailedException, NotHandledAttributeTypeException,
            se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException {
        Object[] listA = (Object[]) distributioninfoList.getValue(listNameA);
        Object[] listB = (Object[]) distributioninfoList.getValue(listNameB);
        if (listA.length != listB.length) {
            logAndThrowPrepareFailedException("The " + listNameA + " and " + listNameB + " under attribute " + attributeName
                    + " do not have the same size. Change them to continue.");
        }
    }

    /**
     * Adds the values into an int accumulator, and only a sum strictly greater than sumLimit
     * fails, so a sum equal to the limit is accepted. With a sumLimit of 100, [40, 60] passes and
     * [50, 30, 30] sums to 110 and fails. An empty list sums to 0 and passes.
     */
    private void checkIntegerListSumWithinLimit(Struct distributioninfoList, final String listName,
            final int sumLimit) throws PrepareFailedException, NotHandledAttributeTypeException,
            se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException {
        int sum = 0;
        Integer[] sumList = (Integer[]) distributioninfoList.getValue(listName);
        for (int i = 0; i < sumList.length; i++) {
            // Each Integer is unboxed, so a null element raises NullPointerException instead of a
            // validation failure.
            sum = sum + sumList[i];
        }
        if (sum > sumLimit) {
            logAndThrowPrepareFailedException("The sum of elements in " + listName + " under attribute " + attributeName
                    + " is over the limit " + sumLimit + ". Change it to continue.");
        }
    }
}
