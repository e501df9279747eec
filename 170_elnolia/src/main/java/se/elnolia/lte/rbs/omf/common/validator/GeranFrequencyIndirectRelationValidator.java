/*
 * Rejects a GeranFrequency that one parent reaches through more than one GeranFreqGroupRelation.
 * validate takes every group in the frequency's geranFreqGroupRef array, reads each group's
 * reservedBy list, keeps only the GeranFreqGroupRelation entries, and passes them to
 * isIndirectRelationPresent. That method adds each relation's parent to a set shared across all
 * groups and rejects as soon as a parent is already present.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validating that the GeranFreqGroupRelation does not result in multiple indirect relation between the GeranFrequency
 * and LteCell pair.
 */
public class GeranFrequencyIndirectRelationValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = GeranFrequencyIndirectRelationValidator.class;
    private static final String GERAN_FREQ_GROUP_RELATION_TYPE = "GeranFreqGroupRelation";
    private static final String RESERVED_BY = "reservedBy";
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String VALIDATION_FAIL_MESSAGE = " has already indirect relation to ";

    public GeranFrequencyIndirectRelationValidator(final String attribute) {
        super(THIS_CLASS.getName(), attribute, false, true, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attribute + ")");
        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coor) throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");
        // use the reservedBy to find out the geranFreqGroupRelation
        final ManagedObject[] geranFreqGroupRefs = (ManagedObject[]) mo.getAttribute("geranFreqGroupRef", coor);
        if (0 != geranFreqGroupRefs.length) {
            // Shared across groups, so duplicates are found across groups and not only within one.
            // Example: the frequency is in G1 and G2, relation R1 under P refers to G1, and R2
            // under P refers to G2. P is added for R1 and found again for R2, so the message names
            // P and the frequency.
            final Set siteEquipmentSet = new HashSet();
            for (int i = 0; i < geranFreqGroupRefs.length; i++) {
                final ManagedObject[] geranFreqGroupRelations = (ManagedObject[]) geranFreqGroupRefs[i].getAttribute(RESERVED_BY, coor);
                final List freqGroupRelations = extractGeranFreqGroupRelations(geranFreqGroupRelations);
                isIndirectRelationPresent(siteEquipmentSet, freqGroupRelations, mo);
            }
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    private void isIndirectRelationPresent(final Set siteEquipmentSet, final List freqGroupRelationList, final ManagedObject mo)
            throws PrepareFailedException {
        for (final Iterator iterator = freqGroupRelationList.iterator(); iterator.hasNext();) {
            final ManagedObject geranFreqGroupRelationMO = (ManagedObject) iterator.next();
            // Set.add returns false when an equal parent is already in the set, which relies on
            // how ManagedObject implements equals and hashCode.
            if (!siteEquipmentSet.add(geranFreqGroupRelationMO.getParent())) {
                logAndThrowPrepareFailedException(geranFreqGroupRelationMO.getParent().getLocalDistinguishedName() + VALIDATION_FAIL_MESSAGE
                                                  + mo.getLocalDistinguishedName());
            }
        }
    }

    /**
     * Keeps only reservedBy entries of type GeranFreqGroupRelation; the array must be non-null.
     */
    private List extractGeranFreqGroupRelations(final ManagedObject[] geranFreqGroupRelations) {
        final List geranFreqGroupRelationList = new ArrayList();
        for (int i = 0; i < geranFreqGroupRelations.length; i++) {
            if (GERAN_FREQ_GROUP_RELATION_TYPE.equals(geranFreqGroupRelations[i].getType())) {
                geranFreqGroupRelationList.add(geranFreqGroupRelations[i]);
            }
        }
        return geranFreqGroupRelationList;
    }
}
