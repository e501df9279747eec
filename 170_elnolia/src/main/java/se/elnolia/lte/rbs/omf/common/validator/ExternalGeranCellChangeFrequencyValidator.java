/*
 * At prepare time, checks that the GeranFrequency a cell references through geranFrequencyRef is
 * among the frequencies reserved by each frequency group that applies to the cell. validate does
 * nothing when geranFrequencyRef is unset. Otherwise, for each MO in the cell's reservedBy, it
 * takes that MO's parent and follows geranFreqGroupRef to a group. It then uses
 * extractGeranFrequencies to keep only the GeranFrequency MOs in the group's reservedBy, and the
 * first group that lacks the frequency fails the prepare.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.HashSet;
import java.util.Set;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * The constraint: the GeranFrequency referenced by the MO must be among the GeranFrequency MOs reserved by the
 * frequency group of each MO in reservedBy.
 */
public class ExternalGeranCellChangeFrequencyValidator extends AbstractAttributeValidator {

    // present class name
    private static final Class THIS_CLASS = se.elnolia.lte.rbs.omf.common.validator.ExternalGeranCellChangeFrequencyValidator.class;

    // logger
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String GERAN_FREQUENCY_TYPE = "GeranFrequency";
    private static final String GERAN_FREQ_GROUP_REF = "geranFreqGroupRef";
    private static final String RESERVED_BY = "reservedBy";

    /**
     * Joins the frequency name and the group name in the failure text: a frequency F missing from
     * group G gives "F must exist in G".
     */
    protected static final String VALIDATION_FAIL_MESSAGE =" must exist in ";

    public ExternalGeranCellChangeFrequencyValidator(final String attributeName) {
        // Constraint should be validated only at prepare.
        super(THIS_CLASS.getName(), attributeName, false /*validateAtCreate*/, true /*validateAtPrepare*/, false/*validateAtDelete*/);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attributeName + ")");

        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator)
            throws PrepareFailedException, MoAccessException {

        logger.traceEnter(THIS_CLASS, "validate()");

        // Reading the frequency first lets the case with no frequency return without touching
        // reservedBy or any group.
        final ManagedObject geranFreq = (ManagedObject) mo.getAttribute("geranFrequencyRef",
            coordinator);
        // With no referenced frequency there is nothing to check, and an empty reservedBy array
        // also passes.
        if (null != geranFreq) {
            final ManagedObject[] reservedGeranCellRef = (ManagedObject[]) mo.getAttribute(
                RESERVED_BY, coordinator);
            for (int j = 0; j < reservedGeranCellRef.length; j++) {

                // A fresh set is built for each reserving MO, so frequencies from one group never
                // satisfy the check for another group.
                final Set<ManagedObject> geranFrequenciesToSearch = new HashSet<ManagedObject>();
                final ManagedObject geranFreqGroup = (ManagedObject) reservedGeranCellRef[j]
                        .getParent().getAttribute(GERAN_FREQ_GROUP_REF, coordinator);
                final ManagedObject[] referencedMos = (ManagedObject[]) geranFreqGroup.getAttribute(RESERVED_BY,
                    coordinator);
                final Set<ManagedObject> geranFreqMOs = extractGeranFrequencies(referencedMos);
                geranFrequenciesToSearch.addAll(geranFreqMOs);

                // add() succeeds only if geranFreq was not already among the group's frequencies
                if (geranFrequenciesToSearch.add(geranFreq)) {
                    logAndThrowPrepareFailedException(geranFreq.getLocalDistinguishedName()
                            + VALIDATION_FAIL_MESSAGE + geranFreqGroup.getLocalDistinguishedName());
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "validate()");

    }

    /**
     * Collects the referenced MOs that are of type GeranFrequency
     * 
     * @param referencedMos
     * @return the referenced MOs of type GeranFrequency
     */
    private Set<ManagedObject> extractGeranFrequencies(final ManagedObject[] referencedMos) {
        // Filters by type because a group's reservedBy can list MOs of several types, and only
        // GeranFrequency entries count as the group's frequencies. An empty array gives an empty
        // set, which makes any frequency fail the check.
        final Set<ManagedObject> geranFrequenies = new HashSet<ManagedObject>();
        for (int i = 0; i < referencedMos.length; i++) {
            final String type = referencedMos[i].getType();
            if (GERAN_FREQUENCY_TYPE.equals(type)) {
                geranFrequenies.add(referencedMos[i]);
            }
        }
        return geranFrequenies;
    }
}
