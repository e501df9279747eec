package se.elnolia.lte.rbs.omf.common.validator;

import java.util.HashSet;
import java.util.Set;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Checks siWindowLength * number of SI messages <= 10 * the smallest siPeriodicitySI field, with a
 * tighter limit of 5 messages when siWindowLength is 1.
 */
public class SiMessageAlgorithm {
    /**
     * Fields of the mappingInfo struct; SIB13 is not listed because its mapping is read from a
     * sibling Mbms MO.
     */
    private static final String[] MAP_INFO = { "mappingInfoSIB3", "mappingInfoSIB4", "mappingInfoSIB5", "mappingInfoSIB6", "mappingInfoSIB7",
            "mappingInfoSIB8", "mappingInfoSIB10", "mappingInfoSIB11", "mappingInfoSIB12" };

    private static final String[] SI_PER_INFO = { "siPeriodicitySI1", "siPeriodicitySI2", "siPeriodicitySI3", "siPeriodicitySI4", "siPeriodicitySI5",
            "siPeriodicitySI6", "siPeriodicitySI7", "siPeriodicitySI8", "siPeriodicitySI9", "siPeriodicitySI10" };

    /**
     * SiMessageValidator's class, so this class logs under the validator's name.
     */
    private static final Class THIS_CLASS = SiMessageValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final String[] attributeNames;

    /**
     * Marks that no Mbms sibling was found; compared with equals, not by reference.
     */
    private final Integer MBMS_NOT_FOUND = new Integer(-1);

    /**
     * A mapping value of 0 means the SIB is not sent in any SI message.
     */
    private final Integer NOT_MAPPED = new Integer(0);

    public SiMessageAlgorithm(final String[] attributeNames) {
        this.attributeNames = attributeNames;
    }

    /**
     * Validates SI messages for provided cell
     * 
     * @param mo
     * @param coordinator
     * @throws NoSuchAttributeException
     * @throws MoAccessException
     * @throws PrepareFailedException
     */
    public void validateSiMessages(final ManagedObject mo, final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException,
            PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateSiMessages(ManagedObject " + mo + ")");

        // Step 1: Read off mappingInfoSIB13 from Mbms MO
        Integer mappingInfoSib13 = MBMS_NOT_FOUND;
        // Mbms is searched among the cell's siblings; if several exist, the last one read wins,
        // and with none the value stays -1.
        final MoIterator children = mo.getParent().getChildren();
        while (children.hasMoreElements()) {
            final ManagedObject child = children.nextMo();
            if (child.getType().equals("Mbms")) {
                mappingInfoSib13 = ((Integer) child.getAttribute("mappingInfoSIB13", coordinator));
            }
        }

        // Step 2: Get SiWindowLength attribute for EUtranCellFDD MO
        final Integer siWindowLength = (Integer) mo.getAttribute(this.attributeNames[0], coordinator);

        // Step 3: Get mappingInfo struct for EUtranCellFDD MO
        final Struct mappingInfo = (Struct) mo.getAttribute(this.attributeNames[1], coordinator);

        // Step 4: Get siPeriodicityInfo struct for EUtranCellFDD MO
        final Struct siPeriodicityInfo = (Struct) mo.getAttribute(this.attributeNames[2], coordinator);

        // Step 5: Calculate the number of transmitted SI messages
        final int nrOfTransmittedSiMessages = calcNrOfTransmittedSImessages(mappingInfo, mappingInfoSib13);

        // Step 6: Calculate MIN(siPeriodicitySI1-10)
        final int minSiPeriodicity = calcMinSiPeriodicity(siPeriodicityInfo);

        // Step 7: Verify the formula
        validateAttributes(siWindowLength.intValue(), nrOfTransmittedSiMessages, minSiPeriodicity);

        logger.traceReturn(THIS_CLASS, "validateSiMessages(ManagedObject " + mo + ")");
    }

    /**
     * Valuates the number of transmitted SI messages (mappingInfo).
     * 
     * @param mappingInfo
     * @param mappingInfoSib13
     * @return
     * @throws NotHandledAttributeTypeException
     * @throws se.elnolia.cello.moframework.NoSuchFieldException
     * @throws MoNotFoundException
     */
    @SuppressWarnings("unchecked")
    private int calcNrOfTransmittedSImessages(final Struct mappingInfo, final Integer mappingInfoSib13) throws NotHandledAttributeTypeException,
            se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException {
        // A set, so SIBs mapped to the same SI message count once. Example: SIB3->2, SIB4->2,
        // SIB5->3, others 0, no Mbms gives {2, 3, 1}, size 3.
        final Set uniqueMappings = new HashSet();

        for (int i = 0; i < MAP_INFO.length; i++) {
            final Integer value = (Integer) mappingInfo.getValue(MAP_INFO[i]);
            if (!value.equals(this.NOT_MAPPED)) {
                uniqueMappings.add(value);
            }
        }

        // If Mbms MO doesn't exist OR mappingInfoSIB13 valuates 0 it's
        // Not handled
        if (!mappingInfoSib13.equals(this.MBMS_NOT_FOUND) && !mappingInfoSib13.equals(this.NOT_MAPPED)) {
            uniqueMappings.add(mappingInfoSib13);
        }

        // Add one SI message for the scheduling information.
        uniqueMappings.add(new Integer(1));
        return uniqueMappings.size();
    }

    /**
     * Calculates and return minimal siPeriodicitySI value
     * 
     * @param siPeriodicityInfo
     * @return
     * @throws NotHandledAttributeTypeException
     * @throws se.elnolia.cello.moframework.NoSuchFieldException
     * @throws MoNotFoundException
     */
    private int calcMinSiPeriodicity(final Struct siPeriodicityInfo) throws NotHandledAttributeTypeException,
            se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException {
        // 0 doubles as "no value yet", so the first field seeds the minimum; a 0 field never
        // lowers a minimum already found and is replaced by the next field.
        int minPeriodicity = 0;

        for (int i = 0; i < SI_PER_INFO.length; i++) {
            final Integer value = (Integer) siPeriodicityInfo.getValue(SI_PER_INFO[i]);
            if (minPeriodicity == 0) {
                minPeriodicity = value.intValue();
            } else if (value.intValue() != 0 && value.intValue() < minPeriodicity) {
                minPeriodicity = value.intValue();
            }
        }
        return minPeriodicity;
    }

    /**
     * 
     * @param siWindowLength
     * @param nrOfTransmittedSiMessages
     * @param minSiPeriodicity
     * @throws PrepareFailedException
     */
    private void validateAttributes(final int siWindowLength, final int nrOfTransmittedSiMessages, final int minSiPeriodicity)
            throws PrepareFailedException {
        // Checked first, and the branches are exclusive, so a failure here gives only this
        // message.
        if (siWindowLength == 1 && (nrOfTransmittedSiMessages > 5)) {
            logAndThrowPrepareFailedException("When attribute siWindowLength is [1], \u0091nr of transmitted SI messages\u0092 must be less or equal to 5.");
        } else if (siWindowLength * nrOfTransmittedSiMessages > minSiPeriodicity * 10) {
            logAndThrowPrepareFailedException("Attribute siWindowLength * \u0091nr of transmitted SI messages\u0092 <= MIN(siPeriodicitySI1-7 (in ms)");
        }
    }

    /**
     * Logged at info, then thrown so the value is rejected in the prepare phase.
     */
    private void logAndThrowPrepareFailedException(final String errorMsg) throws PrepareFailedException {
        logger.info(THIS_CLASS, errorMsg);
        throw new PrepareFailedException(errorMsg);
    }
}
