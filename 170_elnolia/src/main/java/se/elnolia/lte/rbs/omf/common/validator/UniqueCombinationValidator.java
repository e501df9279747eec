/*
 * Passes to AttributeUtilities a check that the values a managed object holds for a set of
 * attributes are, as a combination, unique among the MOs of the configured types. validate reads
 * the named attributes through the transaction's coordinator and hands them to AttributeUtilities
 * with the candidate iterator from getMoIterator. AttributeUtilities decides whether the
 * combination clashes and may throw PrepareFailedException. getMoIterator is the extension point,
 * and subclasses override it through the protected moTypes and genericMaoContext fields to change
 * the candidate set.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.cello.moframework.MoIteratorImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;

public class UniqueCombinationValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = UniqueCombinationValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final String[] attributeNames;
    protected final String[] moTypes;
    protected final GenericMaoContext genericMaoContext;

    public UniqueCombinationValidator(final String attributeName, final String[] attributeNames, final String[] cachedmoTypes,
            GenericMaoContext context) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);

        this.attributeNames = attributeNames;
        this.moTypes = cachedmoTypes;
        this.genericMaoContext = context;
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator)
        throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateAtPrepare()");

        // A new candidate list is built from the repository on every validation rather than
        // cached, so each call compares against the MOs present at that moment.
        AttributeUtilities.validateSeveralAttributeCombinationShouldBeUnique(getMoIterator(), mo,
                mo.getAttributes(attributeNames, coordinator), attributeNames, coordinator);

        logger.traceReturn(THIS_CLASS, "validateAtPrepare()");
    }

    protected MoIterator getMoIterator() {
        List<ManagedObject> mos = new ArrayList<ManagedObject>();
        for (int i = 0; i < moTypes.length; i++) {
            MoIterator moIterator = genericMaoContext.getMoRepositoryWrapper().lookupType(moTypes[i]);
            // A null iterator from lookupType makes that type contribute nothing rather than fail.
            // An empty moTypes array yields an empty iterator.
            while (moIterator != null && moIterator.hasMoreElements()) {
                mos.add((ManagedObject) moIterator.nextElement());
            }
        }

        return new MoIteratorImpl(mos);
    }
}
