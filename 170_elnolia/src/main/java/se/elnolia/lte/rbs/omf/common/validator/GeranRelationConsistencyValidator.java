/*
 * Rejects a change to a managed object when a relation hanging off it would lose its matching
 * group relation. validate reads the object's geranFreqGroupRef and reservedBy arrays through one
 * coordinator. It then builds a set of the GeranFreqGroupRelation objects that reserve each
 * referenced group. For every object in the object's own reservedBy, each of that object's
 * reservers is checked against the set. The first reserver whose parent is not in the set ends
 * validation with a prepare failure naming that reserver.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class GeranRelationConsistencyValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = GeranRelationConsistencyValidator.class;

    private static final String GERAN_FREQ_GROUP_RELATION_TYPE = "GeranFreqGroupRelation";
    private static final String RESERVED_BY = "reservedBy";

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Appended to the local distinguished name of the failing reserver, giving a message such as
     * "<name> would be broken after that action. ".
     */
    private static final String VALIDATION_FAIL_MESSAGE = " would be broken after that action. ";

    public GeranRelationConsistencyValidator(final String attribute) {
        super(THIS_CLASS.getName(), attribute, false, true, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attribute + ")");
        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");
        final ManagedObject[] refs_NrtGeranFreqRef = (ManagedObject[]) mo.getAttribute("geranFreqGroupRef", coordinator);
        final ManagedObject[] refs_GeranFreqGroupRelation = (ManagedObject[]) mo.getAttribute(RESERVED_BY, coordinator);
        // When both arrays are empty, nothing refers to or reserves this object, so the deeper
        // reads are skipped.
        if ((0 != refs_NrtGeranFreqRef.length) || (0 != refs_GeranFreqGroupRelation.length)) {
            // Holds the GeranFreqGroupRelation objects gathered from all referenced groups;
            // duplicates collapse, so a relation reserving two referenced groups is stored once.
            final Set relations_GeranFreqGroup = new HashSet();
            ManagedObject[] refsTemp;
            for (int i = 0; i < refs_NrtGeranFreqRef.length; i++) {
                refsTemp = (ManagedObject[]) refs_NrtGeranFreqRef[i].getAttribute(RESERVED_BY, coordinator);
                // Only reservers of type GeranFreqGroupRelation enter the set; reservers of any
                // other type are dropped by extractGeranFreqGroupRelations.
                relations_GeranFreqGroup.addAll(extractGeranFreqGroupRelations(refsTemp));
            }

            for (int i = 0; i < refs_GeranFreqGroupRelation.length; i++) {
                // The set must be complete before this loop starts, since each call tests
                // membership against it.
                isRelationConsistent(relations_GeranFreqGroup, refs_GeranFreqGroupRelation[i], coordinator);
            }
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    /**
     * Checks the reservers of one relation. For each reserver, Set.add on its parent returns false
     * when the parent is already present, so add serves as the membership test. Example: with the
     * set {R1}, a reserver whose parent is R1 passes, while one whose parent is R3 makes add
     * return true and leads to the failure path. The set only grows on that failure path.
     */
    private void isRelationConsistent(final Set relations_GeranFreqGroup, final ManagedObject geranFreqGroupRelation, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        //get all reserved by elements of a GeranFreqGroupRelation MO and if they have the same ancestor
        // as one of the GeranFreqGroupRef of any of the NrtGeranFreqRelations the relation is consistent else throw Exception
        final ManagedObject[] refsTemp = (ManagedObject[]) geranFreqGroupRelation.getAttribute(RESERVED_BY, coordinator);
        for (int i = 0; i < refsTemp.length; i++) {
            final boolean add = relations_GeranFreqGroup.add(refsTemp[i].getParent());
            if (add) {
                // The 36 is only an initial buffer capacity; StringBuffer grows past it for longer
                // names.
                final StringBuffer message = new StringBuffer(36).append(refsTemp[i].getLocalDistinguishedName()).append(VALIDATION_FAIL_MESSAGE);
                super.logAndThrowPrepareFailedException(message.toString());
            }
        }
    }

    /**
     * Keeps entries whose getType exactly matches GeranFreqGroupRelation (case-sensitive) in input
     * order; an empty array gives an empty list.
     */
    private List extractGeranFreqGroupRelations(final ManagedObject[] refsTemp) {
        //get only these reserved by elements that are GeranFreqGroupRelation MOs
        final List list = new ArrayList();
        for (int i = 0; i < refsTemp.length; i++) {
            if (GERAN_FREQ_GROUP_RELATION_TYPE.equals(refsTemp[i].getType())) {
                list.add(refsTemp[i]);
            }
        }
        return list;
    }

}
