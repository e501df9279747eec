/*
 * Checks that every RF branch listed on a sector carrier also appears in the rfBranchRef list of
 * the sector function that the carrier's sectorFunctionRef points to. For each branch on the
 * carrier it scans the function's branches for an equals match. The first branch with no match
 * fails the prepare with the function's local distinguished name. Both attribute names are public
 * constants.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * The rfBranchRef validator in the sector carrier. It check to see that all the references belong
 * to the correct sectorEquipmentFunction.
 * 
 */
public class SectorCarrierRfBranchRefValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = AbstractAttributeValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    public static final String ATTR_SECTOR_FUNCTION_REF = "sectorFunctionRef";
    public static final String ATTR_RF_BRANCH_REF = "rfBranchRef";

    /**
     * The SectorCarrierRfBranchRef Ctor
     * 
     * @param attributeName
     *            name of attribute
     */
    public SectorCarrierRfBranchRefValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, true, true, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * se.elnolia.lte.rbs.omf.common.validator.AbstractAttributeValidator#validate(se.elnolia.cello
     * .moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    protected void validate(final ManagedObject sectorCarrier, final Coordinator coord)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + sectorCarrier + ")");

        // Branches listed on the carrier, read under the validated attribute name.
        final ManagedObject[] rfBranchsInSecCarrier = (ManagedObject[]) sectorCarrier.getAttribute(
                attributeName, coord);

        final ManagedObject sectorFunctionRef = (ManagedObject) sectorCarrier.getAttribute(
                ATTR_SECTOR_FUNCTION_REF, coord);

        // An empty rfBranchRef on the carrier passes without any comparison, and without reading
        // the sector function.
        if (rfBranchsInSecCarrier.length != 0) {
            // The function's own branch list, which every carrier branch must be found in.
            final ManagedObject[] rfBranchsInSectorFunction = (ManagedObject[]) sectorFunctionRef
                    .getAttribute(ATTR_RF_BRANCH_REF, coord);
            // Match flag for the current carrier branch only. It is reset at the end of each outer
            // pass, so every branch must find its own match.
            boolean success = false;
            for (int secCarrCounter = 0; secCarrCounter < rfBranchsInSecCarrier.length; secCarrCounter++) {
                for (int secFuncCounter = 0; secFuncCounter < rfBranchsInSectorFunction.length; secFuncCounter++) {
                    // Matching uses equals. With carrier branches [B1, B2] and function branches
                    // [B1, B3], B1 matches at the first index, while B2 scans both entries without
                    // a match and fails.
                    if (rfBranchsInSecCarrier[secCarrCounter]
                            .equals(rfBranchsInSectorFunction[secFuncCounter])) {
                        success = true;
                        break;
                    }
                }
                if (!success) {
                    // The message names the sector function, not the unmatched branch.
                    logAndThrowPrepareFailedException("The attribute: " + attributeName
                            + " contains one or more rfBranches that don't belong "
                            + "to the correct sectorEquipmentFunction, "
                            + "LDN: " + sectorFunctionRef.getLocalDistinguishedName());
                    break;
                }
                success = false;
            }
        }
    }
}
