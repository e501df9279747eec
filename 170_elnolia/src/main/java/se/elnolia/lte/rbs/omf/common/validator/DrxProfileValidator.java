/*
 * Rejects a change when the validated MO's drxPriority is already used by another MO of the
 * configured types whose drxProfileRef points elsewhere. validate reads drxPriority and
 * drxProfileRef once, then for each type name in moTypes asks the repository for all its instances
 * and hands that iterator to checkAttributes. checkAttributes walks the instances, skips
 * unreadable ones and the validated MO itself, and uses shouldCompareValues to decide whether the
 * priorities must differ. The first clash aborts the prepare phase with a PrepareFailedException.
 */
package se.elnolia.lte.rbs.omf.common.validator;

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

public class DrxProfileValidator extends AbstractAttributeValidator{

    private final static Class THIS_CLASS = DrxProfileValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());


    private static final String DRX_PRIORITY = "drxPriority";
    private static final String DRX_PROFILE_REF = "drxProfileRef";

    /**
     * Type names looked up one after another in validate; every instance of every listed type is
     * checked against the validated MO.
     */
    private final String[] moTypes;
    private final GenericMaoContext genericMaoContext;

    public DrxProfileValidator(final String validatedAttributeName, String[] moTypes, GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), validatedAttributeName, false, true, false);
        this.moTypes = moTypes;
        this.genericMaoContext = genericMaoContext;
    }



    /**
     * {@inheritDoc}
     */
    @Override
    protected void validate(final ManagedObject validatedMo, Coordinator coordinator)
            throws PrepareFailedException, MoAccessException {

        logger.traceEnter(THIS_CLASS, "validate()");

        // Both values are read once here and reused for every type and instance checked below.
        final Object drxPriority = validatedMo.getAttribute(DRX_PRIORITY, coordinator);
        final ManagedObject drxProfileRef = (ManagedObject) validatedMo.getAttribute(DRX_PROFILE_REF, coordinator);
        for(int i=0; i < moTypes.length; i++) {
            checkAttributes(drxPriority, drxProfileRef, genericMaoContext.getMoRepositoryWrapper().lookupType(moTypes[i]),
                    validatedMo, coordinator);
        }

        logger.traceReturn(THIS_CLASS, "validate()");
    }


    private void checkAttributes(Object drxPriority,
                                 ManagedObject drxProfileRef,
                                 MoIterator moIterator, ManagedObject validatedMo,
                                 Coordinator coordinator)
    throws NoSuchAttributeException, MoAccessException, PrepareFailedException{

        logger.traceEnter(THIS_CLASS, "checkAttributes()");

        // The message is built once per type before the loop, so it names only the validated MO's
        // priority, never the clashing instance.
        String errorMessage = new StringBuffer().append("The ").
                append(DRX_PRIORITY).
                append(" [").
                append(drxPriority).
                append("] has to be unique across all the configured QciProfilePredefined and ").
                append("QciProfileOperatorDefined MOC instances except for instances where the ").
                append("drxProfileId is the same").
                toString();

        // A null iterator, meaning the lookup found nothing, skips the type without error.
        while(moIterator != null && moIterator.hasMoreElements()) {
            final ManagedObject managedObject = moIterator.nextMo();
            // Excluding the validated MO itself keeps it from clashing with its own priority.
            if (!MoCheck.isMoNotReadable(managedObject) && !validatedMo.equals(managedObject))    {
                // A clash needs both differing profile references and equal priorities; for
                // example, priority 3 with refs to profiles A and B fails, while priority 3 with
                // both refs to A passes.
                if(shouldCompareValues (drxProfileRef,
                        (ManagedObject) managedObject.getAttribute(DRX_PROFILE_REF, coordinator)) &&
                        managedObject.getAttribute(DRX_PRIORITY, coordinator).equals(drxPriority)){
                    // The helper throws, so the first clash ends the whole validation and later
                    // instances are not examined.
                    logAndThrowPrepareFailedException(errorMessage);
                }

            }
        }
        logger.traceReturn(THIS_CLASS, "checkAttributes()");

    }


    /**
     * Values should only be compared when the DrxProfile references differ;
     * two null references or references with the same local DN count as equal.
     */
    private boolean shouldCompareValues(ManagedObject mainProfileRef, ManagedObject compareToProfileRef) {

        logger.traceEnter(THIS_CLASS, "shouldCompareValues()");

        boolean result = true;

        if(mainProfileRef == null && compareToProfileRef == null){
            result = false;
        }

        // When exactly one reference is null, neither branch clears result, so the priorities are
        // still compared.
        if(mainProfileRef != null && compareToProfileRef != null) {
            if(mainProfileRef.getLocalDistinguishedName().equals(compareToProfileRef.getLocalDistinguishedName())) {
                result = false;
            }
        }

        logger.traceReturn(THIS_CLASS, "shouldCompareValues(result=" + result + ")");

        return result;

    }

}
