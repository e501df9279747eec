/*
 * Checks that a relation referenced from the validated MO is consistent with the group its parent
 * uses. When the validated attribute holds a relation MO, the base same-type validation runs
 * first. Then the frequency that the relation references through geranFrequencyRef must list, in
 * its geranFreqGroupRef array, the group referenced by the validated MO's parent, matched by LDN.
 * getMoIterator overrides the base method to keep only MOs that share the validated MO's
 * grandparent.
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

/**
 * Class for validating if GeranFreqGroupRef present in the GeranFreqGroup is also present in the GeranFrequency
 * belonging to the GeranFreqGroupRelation related to same GeranFreqGroupRelation.
 */
public class GeranFreqGroupRelationValidator extends SameMoTypeValidator {

    /**
     * The class to log information for.
     */
    private static final Class THIS_CLASS = GeranFreqGroupRelationValidator.class;

    private static final String GERAN_FREQUENCY_REF = "geranFrequencyRef";

    private static final String GERAN_FREQ_GROUP_REF = "geranFreqGroupRef";

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public GeranFreqGroupRelationValidator(final String attribute, final GenericMaoContext context) {
        super(attribute, true, context);
    }

    public void validate(final ManagedObject mo, final Coordinator transaction) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate()");
        final ManagedObject geranFreqGroupRelation = (ManagedObject) mo.getAttribute(attributeName, transaction);
        // A null reference skips every check, including the base validation.
        if (null != geranFreqGroupRelation) {
            super.validate(mo, transaction);
            final ManagedObject geranFreq = (ManagedObject) geranFreqGroupRelation.getAttribute(GERAN_FREQUENCY_REF, transaction);
            // The relation's geranFrequencyRef must be set, or this read fails.
            final ManagedObject[] geranFreqGroups = (ManagedObject[]) geranFreq.getAttribute(GERAN_FREQ_GROUP_REF, transaction);
            final ManagedObject siteEquip = mo.getParent();
            // The expected group comes from the validated MO's parent, not from the relation.
            final ManagedObject actualGeranFreqGroup = (ManagedObject) siteEquip.getAttribute(GERAN_FREQ_GROUP_REF, transaction);
            boolean matchFound = false;
            // A null group array counts as no match, so the change is rejected.
            if (geranFreqGroups != null) {
                matchFound = isAnyLdnMatchesRelatedGeranFreqGroupLdn(geranFreqGroups, actualGeranFreqGroup.getLocalDistinguishedName());
            }
            // Example: the parent refers to G2 and the frequency lists {G1, G3}. No LDN matches,
            // so the message asks for G2 to be added to the frequency.
            if (!matchFound) {
                logAndThrowPrepareFailedException("The attribute " + GERAN_FREQ_GROUP_REF + " in " + geranFreq.getLocalDistinguishedName()
                                                  + " should contain a reference to " + actualGeranFreqGroup.getLocalDistinguishedName()
                                                  + " since it is referred by " + geranFreqGroupRelation.getLocalDistinguishedName());
            }
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    /**
     * Compares LDN strings rather than MO objects and stops at the first match; an empty array
     * gives false.
     */
    private boolean isAnyLdnMatchesRelatedGeranFreqGroupLdn(final ManagedObject[] geranFreqGroups,
                                                            final String localDistinguishedName) {
        boolean matchFound = false;
        for (int i = 0; i < geranFreqGroups.length; i++) {
            if (localDistinguishedName.equals(geranFreqGroups[i].getLocalDistinguishedName())) {
                matchFound = true;
                break;
            }
        }
        return matchFound;
    }

    protected MoIterator getMoIterator(final ManagedObject mo) {
        logger.traceEnter(THIS_CLASS, "getMoIterator()");
        final MoIterator iter = super.getMoIterator(mo);
        // Every MO from the base iterator must have a parent and a grandparent. Example: for the
        // MO under X/Y, a candidate under X/Z is kept and one under W/V is dropped.
        final ManagedObject parent = mo.getParent().getParent();
        final List relatedObjects = new ArrayList();
        while (iter.hasMoreElements()) {
            final ManagedObject relatedMo = iter.nextMo();
            if (relatedMo.getParent().getParent().equals(parent)) {
                relatedObjects.add(relatedMo);
            }
        }
        logger.traceReturn(THIS_CLASS, "getMoIterator()");
        // The base iterator has been used up, so a fresh iterator over the filtered list is
        // returned.
        return new MoIteratorImpl(relatedObjects);
    }
}
