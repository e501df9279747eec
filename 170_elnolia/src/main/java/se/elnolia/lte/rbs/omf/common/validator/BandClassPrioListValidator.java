/*
 * Rejects a bandClassPrioListCDMA2000 in which two entries share an hrpdBandClass but differ in
 * cellReselectionPriority, or share both hrpdBandClass and freqCdma. validate reads the list
 * through the coordinator and hands each entry to compareElementsInBandClassPrioList. That method
 * scans every other entry, and for each one with the same hrpdBandClass it runs the priority check
 * and then the freqCdma check. Every ordered pair of distinct entries is visited, so each
 * unordered pair is checked once from each side, and the work grows with the square of the list
 * length.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validator class controlling the configuration of bandClassPrioListCDMA2000. <br>
 * The bandclassprioritylist consist of;
 * <ol>
 * <li>hrpdBandClass</li>
 * <li>freqCdma</li>
 * <li>cellReselectionPriority</li>
 * </ol>
 * <br>
 * The following constraints must be followed;
 * <ol>
 * <li>A hrpdBandClass must always be unambiguously paired with a cellReselectionPriority</li>
 * <li>A pair of hrpdBandClass and freqCdma must be unique.</li>
 * </ol>
 * 
 */
public class BandClassPrioListValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = BandClassPrioListValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String HRPD_BAND_CLASS = "hrpdBandClass";
    private static final String FREQ_CDMA = "freqCdma";
    private static final String CELL_RESELECTION_PRIORITY = "cellReselectionPriority";
    /**
     * When the entry being compared holds -1000 in freqCdma or cellReselectionPriority, that check
     * is skipped for it; the other entry's value is never tested against this sentinel.
     */
    private static final int VALUE_TO_IGNORE = -1000;

    public BandClassPrioListValidator(String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
    }

    /**
     * Validate the bandClassPrioListCDMA2000 to be correct.
     * <p>
     * Throws PrepareFailedException if;
     * <ol>
     * <li>The cellReselectionPriority is not same within a hrpdBandClass</li>
     * <li>The pair of hrpdBandClass and freqCdma are not unique in bandClassPrioListCDMA2000</li>
     * </ol>
     */
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws MoAccessException,
            PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + mo + ")");
        // The attribute name is fixed here rather than taken from the constructor's attributeName,
        // so this validator always checks bandClassPrioListCDMA2000 of the given mo.
        Struct[] bandClassPrioList = (Struct[]) mo.getAttribute("bandClassPrioListCDMA2000", coordinator);
        for (int i = 0; i < bandClassPrioList.length; i++) {
            compareElementsInBandClassPrioList(bandClassPrioList, i, bandClassPrioList[i]);
        }
        logger.traceReturn(THIS_CLASS, "validate(ManagedObject " + mo + ")");
    }

    private void compareElementsInBandClassPrioList(Struct[] bandClassPrioList, int indexOfElementToCompare,
            Struct elementToCompare) throws NotHandledAttributeTypeException, NoSuchFieldException, MoNotFoundException,
            PrepareFailedException {
        // Both values are cast to Integer, and a null hrpdBandClass fails at the equals call below
        // with a NullPointerException rather than a prepare failure.
        Integer hrpdBandClass = (Integer) elementToCompare.getValue(HRPD_BAND_CLASS);
        Integer freqCdma = (Integer) elementToCompare.getValue(FREQ_CDMA);
        for (int i = 0; i < bandClassPrioList.length; i++) {
            // Skipping the entry's own index keeps it from matching itself, and entries with a
            // different hrpdBandClass are never compared.
            if (i != indexOfElementToCompare && hrpdBandClass.equals(bandClassPrioList[i].getValue(HRPD_BAND_CLASS))) {
                // The priority check runs first, so a pair that breaks both rules is reported with
                // the priority message.
                sameCellReselectionPrioInHrpdBandClass(bandClassPrioList, elementToCompare, i);
                isPairOfFreqCdmaAndHrpdBandClassUnique(bandClassPrioList, freqCdma, i);
            }
        }
    }

    private void isPairOfFreqCdmaAndHrpdBandClassUnique(Struct[] bandClassPrioList, Integer freqCdma, int i)
            throws NotHandledAttributeTypeException, NoSuchFieldException, MoNotFoundException,
            PrepareFailedException {
        // Example: two entries of band 1 that both hold freqCdma 7 fail. Two entries of band 1
        // that both hold freqCdma -1000 pass, since each side skips the check.
        if (freqCdma.intValue() != VALUE_TO_IGNORE) {
            if (freqCdma.equals(bandClassPrioList[i].getValue(FREQ_CDMA))) {
                logAndThrowPrepareFailedException("The pair of hrpdBandClass [" + bandClassPrioList[i].getValue(HRPD_BAND_CLASS)
                        + "] and freqCdma [" + bandClassPrioList[i].getValue(FREQ_CDMA)
                        + "] must be unique in the bandClassPrioListCDMA2000.");
            }
        }
    }

    private void sameCellReselectionPrioInHrpdBandClass(Struct[] bandClassPrioList, Struct elementToCompare, int i)
            throws NotHandledAttributeTypeException, NoSuchFieldException, MoNotFoundException,
            PrepareFailedException {
        Integer cellReselectionPriority = (Integer) elementToCompare.getValue(CELL_RESELECTION_PRIORITY);
        // Only the compared entry's own priority is tested against -1000. Example, for the same
        // band with priorities 5 and -1000: the pair passes when the -1000 entry is compared, but
        // fails when the entry with 5 is compared, because 5 differs from -1000.
        if (cellReselectionPriority.intValue() != VALUE_TO_IGNORE
                && !cellReselectionPriority.equals(bandClassPrioList[i].getValue(CELL_RESELECTION_PRIORITY))) {
            logAndThrowPrepareFailedException("The cellReselectionPriority [" + bandClassPrioList[i].getValue(CELL_RESELECTION_PRIORITY)
                    + "] must be the same within a hrpdBandClass [" + bandClassPrioList[i].getValue(HRPD_BAND_CLASS) + "].");
        }
    }
}
