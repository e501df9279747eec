/*
 * Rejects a GeranFreqGroupRelation whose group shares a GeranFrequency with another
 * GeranFreqGroupRelation under the same parent. validate follows geranFreqGroupRef to the group,
 * reads the group's reservedBy list and keeps only the GeranFrequency entries via
 * extractGeranFrequencies. It then does the same for every other relation among the parent's
 * children, pooling their frequencies into one list. It rejects on the first frequency of this
 * relation found in that pool.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validating that the GeranFreqGroupRelation does not result in multiple indirect relation between the GeranFrequency
 * and LteCell pair.
 */
public class GeranFreqGroupRelationIndirectRelationValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = GeranFreqGroupRelationIndirectRelationValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String GERAN_FREQUENCY_TYPE = "GeranFrequency";
    private static final String GERAN_FREQ_GROUP_RELATION_TYPE = "GeranFreqGroupRelation";
    private static final String GERAN_FREQ_GROUP_REF = "geranFreqGroupRef";
    private static final String RESERVED_BY = "reservedBy";
    /**
     * Placed between the parent's LDN and the duplicated frequency's LDN in the rejection message.
     */
    protected static final String VALIDATION_FAIL_MESSAGE = " cell has already indirect relation to ";

    public GeranFreqGroupRelationIndirectRelationValidator(final String attribute) {
        super(THIS_CLASS.getName(), attribute, true, false, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attribute + ")");
        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coor) throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");
        // geranFreqGroupRef must be set here and on every sibling relation, and each group's
        // reservedBy must be a non-null array, or the casts and calls below fail.
        final ManagedObject geranFreqGroupMO = (ManagedObject) mo.getAttribute(GERAN_FREQ_GROUP_REF, coor);
        final ManagedObject[] relatedGeranFreqsMO = (ManagedObject[]) geranFreqGroupMO.getAttribute(RESERVED_BY, coor);
        final List relatedGeranFreqs = extractGeranFrequencies(relatedGeranFreqsMO);
        final ManagedObject siteEquipmentMO = mo.getParent();
        final List alreadyExistingRelations = new ArrayList();
        // collect the GeranFrequencies reached through the other GeranFreqGroupRelations of the same parent
        final MoIterator moIter = siteEquipmentMO.getChildren();
        while (moIter.hasMoreElements()) {
            final ManagedObject childMO = moIter.nextMo();
            // The MO itself is a child of the same parent; skipping it keeps its own frequencies
            // from being counted as duplicates.
            if (childMO.equals(mo)) {
                continue;
            }
            if (childMO.getType().equals(GERAN_FREQ_GROUP_RELATION_TYPE)) {
                final ManagedObject multipleChildGeranFreqGroupMO = (ManagedObject) childMO.getAttribute(GERAN_FREQ_GROUP_REF, coor);
                final ManagedObject[] moreRelatedGeranFreqsMO = (ManagedObject[]) multipleChildGeranFreqGroupMO
                        .getAttribute(RESERVED_BY, coor);
                alreadyExistingRelations.addAll(extractGeranFrequencies(moreRelatedGeranFreqsMO));
            }
        }
        for (final Iterator iterator = relatedGeranFreqs.iterator(); iterator.hasNext();) {
            final ManagedObject relatedGeranFreqMO = (ManagedObject) iterator.next();
            // Example: this relation's group is reserved by F1 and F2, and a sibling's group by F2
            // and F3. The pool holds F2 and F3, so F2 matches and the message names the parent and
            // F2. Two relations pointing at the same group always clash when that group is
            // reserved by any frequency.
            if (alreadyExistingRelations.contains(relatedGeranFreqMO)) {
                logAndThrowPrepareFailedException(siteEquipmentMO.getLocalDistinguishedName() + VALIDATION_FAIL_MESSAGE
                                                  + relatedGeranFreqMO.getLocalDistinguishedName());
            }
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    /**
     * Keeps only reservedBy entries of type GeranFrequency, in array order; an empty array gives
     * an empty list.
     */
    private List extractGeranFrequencies(final ManagedObject[] relatedGeranFreqs) {
        final List result = new ArrayList();
        for (int i = 0; i < relatedGeranFreqs.length; i++) {
            if (GERAN_FREQUENCY_TYPE.equals(relatedGeranFreqs[i].getType())) {
                result.add(relatedGeranFreqs[i]);
            }
        }
        return result;
    }
}
