package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;

/**
 * SameMoTypeValidator validates that all other mos of the same type contain the same value of the
 * passed in attribute when the shouldBeUnique parameter is false. If shouldBeUnique is true we
 * validate that all mos have a unique value.
 * 
 */
public class SameMoTypeValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = SameMoTypeValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final boolean shouldBeUnique;

    protected final GenericMaoContext genericMaoContext;

    /**
     * Default Ctor
     * 
     * @param attributeName
     *            name of attribute
     * @param shouldBeUnique
     *            the passed in attribute should or should not be unique among other mos of the same
     *            type
     * @param genericMaoContext
     *            the genericMaoContext
     */
    public SameMoTypeValidator(final String attributeName, final boolean shouldBeUnique,
            final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, "SameMoTypeValidator(attribute " + attributeName + ")");
        this.genericMaoContext = genericMaoContext;
        this.shouldBeUnique = shouldBeUnique;
        logger.traceReturn(THIS_CLASS, "SameMoTypeValidator()");
    }

    /*
     * Validation
     */
    @Override
    public void validate(final ManagedObject mo, final Coordinator coord)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS,
                "validate(" + "mo[" + mo.getLocalDistinguishedName() + "], " + "myAttributeName["
                        + this.attributeName + "], " + "shouldBeUnique[" + this.shouldBeUnique
                        + "])");

        // The iterator comes from getMoIterator so a subclass can change which MOs are compared;
        // by default it covers every MO that has the same type as mo.
        final MoIterator moIterator = getMoIterator(mo);
        // The current value is passed to the helpers as a one-element array and is read with the
        // same coord they are given.
        final Object[] attributeValues = new Object[] { mo.getAttribute(this.attributeName, coord) };

        // shouldBeUnique is fixed in the constructor, so one instance always applies the same
        // rule. True requires a value unique among the iterated MOs; false requires every one of
        // them to hold the same value.
        if (shouldBeUnique) {
            AttributeUtilities.validateAttributeShouldBeUnique(moIterator, // moType
                    mo, // currMo
                    attributeValues, // currValue
                    this.attributeName, // attributeToCompare
                    coord); // transaction
        } else {
            AttributeUtilities.validateAttributeShouldBeSame(moIterator, // moType
                    mo, // currMo
                    attributeValues, // currValue
                    this.attributeName, // attributeToCompare
                    coord); // transaction
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    /**
     * Returns the MoIterator object. Child classes can overwrite this method to get the iterator in
     * several ways
     * 
     * @param mo
     *            the managed object
     * @return the MoIterator object
     */
    protected MoIterator getMoIterator(final ManagedObject mo) {
        logger.traceEnter(THIS_CLASS, "getMoIterator(" + mo + ")");
        // The lookup is keyed only on mo.getType(), so MOs of the same type anywhere in the
        // repository are included, not just siblings.
        return genericMaoContext.getMoRepositoryWrapper().lookupType(mo.getType());
    }

}
