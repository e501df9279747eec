/*
 * Keeps the sum of one integer attribute, taken over every managed object of the same type as the
 * object being validated, inside an inclusive range given at construction. validate looks up all
 * objects of that type through the repository wrapper of the GenericMaoContext and adds up their
 * readable Integer values. It raises PrepareFailedException when the sum is outside the range.
 * While a creation is in progress, from validateAtCreate until handlePostSet, validate returns
 * without summing. That flag lives in the validator instance, so it is shared by every object the
 * instance serves.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

public class SumValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = SumValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final int lowerSumLimit;
    private final int upperSumLimit;
    private final GenericMaoContext genericMaoContext;
    // Set between validateAtCreate and handlePostSet; validation is skipped meanwhile
    private boolean ongoingCreate = false;

    public SumValidator(final String attribute, final int lowerSumLimit, final int upperSumLimit, final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attribute, false, true, false);
        this.lowerSumLimit = lowerSumLimit;
        this.upperSumLimit = upperSumLimit;
        this.genericMaoContext = genericMaoContext;
    }

    @Override
    public void validateAtCreate(final ManagedObject mo, final Object value, final AttrList attrs, final Coordinator coordinator)
            throws PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateAtCreate(ManagedObject " + mo + " ,...)");
        // The flag is set before delegating to the superclass, so any validate call made while the
        // creation is in progress returns early.
        ongoingCreate = true;
        logger.traceReturn(THIS_CLASS, "validateAtCreate()");
        super.validateAtCreate(mo, value, attrs, coordinator);
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        // Skipping also applies to objects other than the one being created, because the flag is
        // not tied to a particular object.
        if (ongoingCreate) {
            logger.traceReturn(THIS_CLASS, "validate(ManagedObject " + mo + ") ongoing create skipping validation");
            return;
        }

        final MoIterator moIterator = genericMaoContext.getMoRepositoryWrapper().lookupType(mo.getType());
        final int sum = calculateSum(coordinator, moIterator);
        // Both limits are inclusive: with range [0, 100] a sum of 100 passes and 101 fails.
        if (sum >= this.lowerSumLimit && sum <= this.upperSumLimit) {
            return;
        }
        final String errorMessage = "The sum (" + sum + ") of the values of attribute " + attributeName + " in all MOs of type " + mo.getType()
                + " is not within the allowed range [" + this.lowerSumLimit + ", " + this.upperSumLimit + "].";
        logger.info(THIS_CLASS, errorMessage);
        throw new PrepareFailedException(errorMessage);
    }

    private int calculateSum(final Coordinator coordinator, final MoIterator moIterator) throws MoAccessException, NoSuchAttributeException {
        int sum = 0;
        // A null iterator is treated as no objects and gives a sum of 0, which fails whenever the
        // lower limit is above 0.
        while (moIterator != null && moIterator.hasMoreElements()) {
            final ManagedObject currentMo = (ManagedObject) moIterator.nextElement();
            // Objects that MoCheck reports as not readable add nothing to the sum.
            if(MoCheck.isMoNotReadable(currentMo)){
                continue;
            }
            Object value;
            value = currentMo.getAttribute(this.attributeName, coordinator);
            // Values that are not Integer, including null, are left out. For values 10, 20 and
            // null the sum is 30.
            if (value instanceof Integer) {
                final Integer incValue = (Integer) value;
                sum += incValue;
            }
        }
        return sum;
    }

    @Override
    public void handlePostSet(final ManagedObject mo, final String attribute, final Object value) throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "handlePostSet(ManagedObject " + mo + ", attribute " + attribute + ", value " + value + ")");
        // Clears the flag before delegating, so sum validation resumes with the next validate
        // call.
        ongoingCreate = false;
        logger.traceReturn(THIS_CLASS, "handlePostSet(ManagedObject " + mo + ")");
        super.handlePostSet(mo, attribute, value);
    }
}
