package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * Provider of utility functionality for transaction prepare phase for
 * SI Messages algorithm
 */
public class SiMessageValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = SiMessageValidator.class;
    
    private final String[] attributeNames;
    
    /**
     * Stays false with the two-argument constructor, so only the given MO is checked.
     */
    private boolean checkForAllCells = false;
    /**
     * Constructor
     * 
     * @param attributeName MO's attribute which assigned value will be validated
     */
    public SiMessageValidator(final String attributeName, final String[] attributeNames, final boolean checkForAllCells) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        this.attributeNames = attributeNames;
        this.checkForAllCells = checkForAllCells;
    }
    
    public SiMessageValidator(final String attributeName, final String[] attributeNames) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        this.attributeNames = attributeNames;
       
    }
    
    /**
     * Implement algorithm that validates single element attribute assigned within openCoordinator transaction and read off of coordinator
     * 
     * @param mo MO on which attribute to validate is set
     * @param coordinator on which attribute assigned value is set; used as datasource
     * @see se.elnolia.lte.rbs.omf.common.validator.AbstractAttributeValidator#validate(se.elnolia.cello.moframework.ManagedObject,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws MoAccessException, PrepareFailedException {
        
        // A fresh algorithm per call; it holds no state besides the attribute names.
        final SiMessageAlgorithm algorithm = new SiMessageAlgorithm(this.attributeNames);
        // Validates every readable EUtranCellFDD under the same parent, including mo itself if it
        // is one; the first failing cell throws and the rest are not checked. Unreadable siblings
        // are skipped.
        if (checkForAllCells) {
            final MoIterator siblingMos = mo.getParent().getChildren();
            while (siblingMos.hasMoreElements()) {
                final ManagedObject sib = siblingMos.nextMo();
                if (MoCheck.isMoReadable(sib) && sib.getType().equals("EUtranCellFDD")) {
                    algorithm.validateSiMessages(sib, coordinator);
                }
            }
        } else {
            algorithm.validateSiMessages(mo, coordinator);
        }
       
    }
    
}
