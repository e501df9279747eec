/*
 * Checks that an object reached through an idle-mode-priority reference only names frequencies the
 * validated cell already has relations to. validate reads the reference, and when it is set,
 * getFreqsFromCell gathers the eutranFrequencyRef of every EUtranFreqRelation child of the
 * validated object. Each distribution-info attribute named at construction is then read from the
 * referenced object. Every entry of its eUtranFreqRefList must be in the gathered set, and the
 * first missing frequency fails the prepare.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class IdleModePrioAtReleaseRefValidator extends AbstractAttributeValidator {
    
    private static final Class THIS_CLASS = IdleModePrioAtReleaseRefValidator.class;
    
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    
    public static final String MO_TYPE_EUTRAN_FREQ_RELATION = "EUtranFreqRelation";
    public static final String MO_ATTR_EUTRAN_FREQUENCY_REF = "eutranFrequencyRef";
    public static final String MO_ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF = "idleModePrioAtReleaseRef";
    
    /**
     * Names of the Struct attributes read from the referenced object; the caller's array is kept
     * as given, not copied, so later changes to it show here.
     */
    private final String[] distInfoAttrNames;
    
    public IdleModePrioAtReleaseRefValidator(final String[] distributionInfoNames) {
        // The validated attribute is fixed to idleModePrioAtReleaseRef whatever distribution-info
        // names the caller passes.
        super(THIS_CLASS.getName(), MO_ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF, false, true, false);
        logger.traceEnter(THIS_CLASS, "IdleModePrioAtReleaseRefValidator(attribute " + MO_ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF + ")");
        distInfoAttrNames = distributionInfoNames;
        logger.traceReturn(THIS_CLASS, "IdleModePrioAtReleaseRefValidator()");
    }
    
    @Override
    protected void validate(final ManagedObject idleModePrioAtRelease, final Coordinator coord) throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");
        
        // attributeName is inherited from AbstractAttributeValidator; its value is read here as a
        // single object reference.
        final ManagedObject matchingEutraFreqRef = (ManagedObject) idleModePrioAtRelease.getAttribute(attributeName, coord);
        
        // A null reference means nothing is pointed at, so there is nothing to check and
        // validation passes.
        if (matchingEutraFreqRef != null) {
            // Built once before the loops, since every list entry is checked against it.
            final Set eutranFreqRefSetFromCell = getFreqsFromCell(idleModePrioAtRelease, coord);
            ManagedObject[] refsNrtGeranFreq = null;
            Struct signalPriorityAndCellReselPriority = null;
            for (int i = 0; i < distInfoAttrNames.length; i++) {
                signalPriorityAndCellReselPriority = (Struct) matchingEutraFreqRef.getAttribute(distInfoAttrNames[i], coord);
                refsNrtGeranFreq = (ManagedObject[]) signalPriorityAndCellReselPriority
                    .getValue("eUtranFreqRefList");
                
                for (int j = 0; j < refsNrtGeranFreq.length; j++) {
                    // Example: the cell has relations to F1 and F2, and a list holds F1 and F3. F1
                    // passes, and F3 fails with a message naming the referenced object, F3 and the
                    // attribute it came from.
                    if (!eutranFreqRefSetFromCell.contains(refsNrtGeranFreq[j])) {
                        final StringBuffer message = new StringBuffer(300)
                            .append("It is not allowed to set the ").append(MO_ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF)
                            .append(" to the MO [").append(matchingEutraFreqRef.getLocalDistinguishedName())
                            .append("]. The cell does not have a relationship with the frequency [")
                            .append(refsNrtGeranFreq[j].getLocalDistinguishedName()).append("] that is ")
                            .append("included in ").append(distInfoAttrNames[i]).append(".");
                        
                        logAndThrowPrepareFailedException(message.toString());
                    }
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }
    
    /**
     * Uses GetChildrenByTypeHelper to get the direct EUtranFreqRelation children of mo. It returns
     * the set of objects their eutranFrequencyRef attributes point to; duplicates collapse, and no
     * children give an empty set.
     */
    private Set getFreqsFromCell(final ManagedObject mo, final Coordinator coord) throws NoSuchAttributeException, MoAccessException {
        final List eutranFreqRelationList = GetChildrenByTypeHelper.getInstance().getAllChildrenByTypeFromMo(mo,
            MO_TYPE_EUTRAN_FREQ_RELATION);
        final Set refsNrtGeranFreqSet = new HashSet();
        
        for (int i = 0; i < eutranFreqRelationList.size(); i++) {
            refsNrtGeranFreqSet.add((ManagedObject) ((ManagedObject) eutranFreqRelationList.get(i)).getAttribute(MO_ATTR_EUTRAN_FREQUENCY_REF, coord));
        }
        
        return refsNrtGeranFreqSet;
    }
    
}
