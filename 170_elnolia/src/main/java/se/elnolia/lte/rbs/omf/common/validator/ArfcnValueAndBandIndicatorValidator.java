/*
 * Checks a GeranFrequency MO in a transaction by mapping its arfcnValueGeranDl to a band name,
 * with bandIndicator choosing between GSM1800 and GSM1900 where their ranges overlap. A value
 * outside every range is reported as a prepare failure. If the MO falls in GSM1800 or GSM1900,
 * each GeranFreqGroup it references is scanned through that group's reservedBy list. Each other
 * readable GeranFrequency in those groups is classified the same way, and a group that mixes
 * GSM1800 and GSM1900 members is rejected.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * Validation rule for bandIndicator for MO GeranFrequency
 *
 */
public class ArfcnValueAndBandIndicatorValidator extends AbstractAttributeValidator {

    /**
     * Class object used both to name the logger and as the tag passed to every trace call.
     */
    private static final Class THIS_CLASS = ArfcnValueAndBandIndicatorValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /*
     * Band GSM450:
     *  * DL: arfcnValueGeranDl259-293
     */
    private static final int BAND_GSM450_LOWER_LIMIT = 259;
    /**
     * The GSM450 and GSM480 ranges are tested together in findBandName, and both yield the single
     * name BAND_GSM500.
     */
    private static final int BAND_GSM450_UPPER_LIMIT = 293;

    /*
     * Band GSM480:
     *  * DL: arfcnValueGeranDl306-340
     */
    private static final int BAND_GSM480_LOWER_LIMIT = 306;
    private static final int BAND_GSM480_UPPER_LIMIT = 340;

    /*
     * Band GSM750:
     *  * DL: arfcnValueGeranDl438-511
     */
    private static final int BAND_GSM750_LOWER_LIMIT = 438;
    private static final int BAND_GSM750_UPPER_LIMIT = 511;

    /*
     * Band GSM850:
     *  * DL: arfcnValueGeranDl128-251
     */
    private static final int BAND_GSM850_LOWER_LIMIT = 128;
    private static final int BAND_GSM850_UPPER_LIMIT = 251;

    /*
     * Band GSM900:
     *  * DL: arfcnValueGeranDl0-124 OR 955-1023
     */

    private static final int BAND_1_GSM900_LOWER_LIMIT = 0;
    private static final int BAND_1_GSM900_UPPER_LIMIT = 124;
    /**
     * GSM900 covers two separate ranges, 0-124 and 955-1023, which are checked by the
     * five-argument isArfcnValueInRange; for example 1000 falls in the second range and classifies
     * as GSM900.
     */
    private static final int BAND_2_GSM900_LOWER_LIMIT = 955;
    private static final int BAND_2_GSM900_UPPER_LIMIT = 1023;

    /*
     * Band GSM1800:
     *  * DL: arfcnValueGeranDl512-885
     */
    private static final int BAND_GSM1800_LOWER_LIMIT = 512;
    private static final int BAND_GSM1800_UPPER_LIMIT = 885;

    /*
     * Band GSM1900:
     *  * DL: arfcnValueGeranDl512-810
     */
    private static final int BAND_GSM1900_LOWER_LIMIT = 512;
    /**
     * The GSM1900 range lies wholly inside GSM1800's 512-885, so the ARFCN alone cannot separate
     * the two bands and findBandName1800or1900 uses bandIndicator; values 811-885 can only be
     * GSM1800.
     */
    private static final int BAND_GSM1900_UPPER_LIMIT = 810;

    private static final String BAND_GSM500 = "GSM500";
    private static final String BAND_GSM700 = "GSM700";
    private static final String BAND_GSM850 = "GSM850";
    private static final String BAND_GSM900 = "GSM900";
    private static final String BAND_GSM1800 = "GSM1800";
    private static final String BAND_GSM1900 = "GSM1900";
    /**
     * Assigned just before an error is reported; it is not one of the names accepted by
     * bandName1800or1900.
     */
    private static final String NO_VALID_BAND = "No valid band";

    /**
     * Compared with equals, so bandIndicator must be an Integer holding exactly 0 or 1 to match
     * either value.
     */
    private static final Integer BAND_INDICATOR_DCS_1800 = new Integer(0);
    private static final Integer BAND_INDICATOR_PCS_1900 = new Integer(1);

    private static final String BAND_INDICATOR = "bandIndicator";
    private static final String ARFCN_VALUE_GERAN_DL = "arfcnValueGeranDl";
    /**
     * Read from the MO under validation as an array of group MOs; RESERVED_BY is then read from
     * each group as an array of MOs.
     */
    private static final String GERAN_FREQ_GROUP_REF = "geranFreqGroupRef";
    private static final String RESERVED_BY = "reservedBy";
    /**
     * Type string compared with getType() to keep only GeranFrequency MOs out of a group's
     * reservedBy array.
     */
    private static final String GERAN_FREQUENCY_TYPE = "GeranFrequency";

    /**
     *  Constructor
     *
     * @param attributeName attribute name and moType to validate.
     */
    public ArfcnValueAndBandIndicatorValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
    }

    /**
     * Input parameter activeMO is used to get geran frequency group members.
     * New GeranFrequency MO is used to extract bandIndicator and arfcnValueGeranDl.
     *
     * @param geranFrequency
     *        Moc instance to be validated.
     * @param coord
     *        The coordinator to use when fetching attribute values.
     * @exception PrepareFailedException
     *      The combination of bandIndicator and arfcnValueGeranDl is invalid.
     * @exception MoAccessException
     *        The MO access error could not be solved.
     */
    @Override
    public void validate(final ManagedObject geranFrequency, final Coordinator coord) throws PrepareFailedException,
            MoAccessException {
        logger.traceEnter(THIS_CLASS, "validateAtPrepare(ManagedObject " + geranFrequency + ")");

        Integer bandIndicator = (Integer) geranFrequency.getAttribute(BAND_INDICATOR, coord);
        // Both values are read through coord, the transaction being validated. The ARFCN is
        // unboxed at once, while bandIndicator stays an Integer because it is only compared with
        // equals.
        int arfcValueGeranDl = ((Integer) geranFrequency.getAttribute(ARFCN_VALUE_GERAN_DL, coord)).intValue();

        validateArfcnValueAndBandIndicator(geranFrequency, arfcValueGeranDl, bandIndicator, coord);

        logger.traceReturn(THIS_CLASS, "validateAtPrepare(ManagedObject " + geranFrequency + ")");
    }

    private void validateArfcnValueAndBandIndicator(final ManagedObject geranFrequency, final int arfcValueGeranDl,
            final Integer bandIndicator, final Coordinator coord) throws PrepareFailedException, NoSuchAttributeException,
            MoAccessException {

        // Classifies the MO being validated first, so an invalid ARFCN or an invalid
        // ARFCN/bandIndicator pair is reported before any group is read.
        String bandNameCurrentMo = findBandName(arfcValueGeranDl, bandIndicator);

        // Only GSM1800 and GSM1900 MOs need the group check; MOs in the other bands finish here
        // once findBandName has accepted their value.
        if (bandName1800or1900(bandNameCurrentMo)) {

            ManagedObject[] geranFreqGroups = (ManagedObject[]) geranFrequency.getAttribute(GERAN_FREQ_GROUP_REF, coord);

            for (int groupIndex = 0; groupIndex < geranFreqGroups.length; groupIndex++) {
                ManagedObject[] reservedMos = (ManagedObject[]) geranFreqGroups[groupIndex].getAttribute(RESERVED_BY, coord);
                List<ManagedObject> reservedGeranFreqMos = extractGeranFrequencies(reservedMos);

                for (ManagedObject reservedMo : reservedGeranFreqMos) {
                    // Skips members that MoCheck reports as unreadable, and skips the MO under
                    // validation, which is matched by local distinguished name so it is never
                    // compared with itself.
                    if (isMoValid(geranFrequency, reservedMo)) {

                        int arfcnValueGeranDlReserved = ((Integer) reservedMo.getAttribute(ARFCN_VALUE_GERAN_DL, coord)).intValue();
                        Integer bandIndicatorReserved = (Integer) reservedMo.getAttribute(BAND_INDICATOR, coord);

                        // The other member is classified with the same rules, so an invalid value
                        // on that member can also end this validation.
                        String bandNameReservedMo = findBandName(arfcnValueGeranDlReserved, bandIndicatorReserved);
                        validateCombinationOfBands(bandNameCurrentMo, bandNameReservedMo);
                    }
                }
            }
        }
    }

    /**
     * Returns the GeranFrequency entries of mos in their original order; an empty array gives an
     * empty list.
     */
    private List extractGeranFrequencies(final ManagedObject[] mos) {
        List geranFrequencies = new ArrayList();
        for (int index = 0; index < mos.length; index++) {
            if (GERAN_FREQUENCY_TYPE.equals(mos[index].getType())) {
                geranFrequencies.add(mos[index]);
            }
        }
        return geranFrequencies;
    }

    private boolean isMoValid(final ManagedObject activeMo, final ManagedObject reservedMo) {
        return MoCheck.isMoReadable(reservedMo) && !activeMo.getLocalDistinguishedName().equals(reservedMo.getLocalDistinguishedName());
    }

    /**
     * Ranges are tested in a fixed order and the first match wins, so GSM1800 is reached only
     * after all lower bands are ruled out. For example, 200 gives GSM850 and 600 goes on to the
     * bandIndicator check. Values 252-258, 294-305, 341-437 and 886-954 match no range.
     */
    private String findBandName(final int arfcValueGeranDl, final Integer bandIndicator) throws PrepareFailedException, NoSuchAttributeException,
            MoAccessException {

        String bandName;

        if (isArfcnValueInRange(arfcValueGeranDl, BAND_GSM450_LOWER_LIMIT, BAND_GSM450_UPPER_LIMIT, BAND_GSM480_LOWER_LIMIT,
                BAND_GSM480_UPPER_LIMIT)) {
            bandName = BAND_GSM500;
        } else if (isArfcnValueInRange(arfcValueGeranDl, BAND_GSM750_LOWER_LIMIT, BAND_GSM750_UPPER_LIMIT)) {
            bandName = BAND_GSM700;
        } else if (isArfcnValueInRange(arfcValueGeranDl, BAND_GSM850_LOWER_LIMIT, BAND_GSM850_UPPER_LIMIT)) {
            bandName = BAND_GSM850;
        } else if (isArfcnValueInRange(arfcValueGeranDl, BAND_1_GSM900_LOWER_LIMIT, BAND_1_GSM900_UPPER_LIMIT, BAND_2_GSM900_LOWER_LIMIT,
                BAND_2_GSM900_UPPER_LIMIT)) {
            bandName = BAND_GSM900;
        } else if (isArfcnValueInRange(arfcValueGeranDl, BAND_GSM1800_LOWER_LIMIT, BAND_GSM1800_UPPER_LIMIT)) {
            bandName = findBandName1800or1900(arfcValueGeranDl, bandIndicator);
        } else {
            bandName = NO_VALID_BAND;
            String errorMsg = "No valid band name found for this GeranFrequency MO. Invalid arfcnValueGeranDl value.";
            logAndThrowPrepareFailedException(errorMsg);
        }
        return bandName;
    }

    private String findBandName1800or1900(final int arfcValueGeranDl, final Integer bandIndicator) throws PrepareFailedException,
            NoSuchAttributeException, MoAccessException {

        String bandName;

        // With value 600, indicator 1 gives GSM1900 and indicator 0 gives GSM1800. With value 850,
        // indicator 1 fails the range test and is not 0, so it lands in the error branch.
        if (isArfcnValueInRange(arfcValueGeranDl, BAND_GSM1900_LOWER_LIMIT, BAND_GSM1900_UPPER_LIMIT)
                && bandIndicator.equals(BAND_INDICATOR_PCS_1900)) {
            bandName = BAND_GSM1900;
        } else if (bandIndicator.equals(BAND_INDICATOR_DCS_1800)) {
            bandName = BAND_GSM1800;
        } else {
            bandName = NO_VALID_BAND;
            String errorMsg = "Invalid combination of arfcnValueGeranDl (GSM1800) and bandIndicator (PCS_1900).";
            logAndThrowPrepareFailedException(errorMsg);
        }
        return bandName;
    }

    private boolean bandName1800or1900(final String bandName) {
        return bandName.equals(BAND_GSM1900) || bandName.equals(BAND_GSM1800);
    }

    /**
     * Only reserved members in GSM1800 or GSM1900 can conflict. For example, an active GSM1800 MO
     * beside a reserved GSM900 MO passes, but beside a reserved GSM1900 MO it is rejected.
     */
    private void validateCombinationOfBands(final String bandNameActiveMo, final String bandNameReservedMo) throws PrepareFailedException {
        if (bandName1800or1900(bandNameReservedMo) && !bandNameActiveMo.equals(bandNameReservedMo)) {
            String errorMsg = "Not possible to include Geran Frequencies from both band 1800 and 1900 within the same GeranFreqGroup.";
            logAndThrowPrepareFailedException(errorMsg);
        }
    }

    /**
     * Inclusive at both ends, so 512 and 810 are both inside the GSM1900 range.
     */
    private boolean isArfcnValueInRange(final int arfcValue, final int bandLowLimit1, final int bandUpperLimit1) {
        return arfcValue >= bandLowLimit1 && arfcValue <= bandUpperLimit1;
    }

    /**
     * True if arfcValue lies in either inclusive range; used for the split GSM900 range and the
     * paired GSM450/GSM480 ranges.
     */
    private boolean isArfcnValueInRange(final int arfcValue, final int bandLowLimit1, final int bandUpperLimit1, final int bandLowLimit2,
            final int bandUpperLimit2) {
        return (arfcValue >= bandLowLimit1 && arfcValue <= bandUpperLimit1) || (arfcValue >= bandLowLimit2 && arfcValue <= bandUpperLimit2);
    }

}
