/*
 * Guards the unlocking of an MBSFN area MO. validate does nothing unless administrativeState goes
 * from 0 to 1, and it then runs a chain of checks that each report failure through
 * logAndThrowPrepareFailedException. The first check is delegated to
 * AilgAndMbmsActivationCheckWrapper. The next four compare the area's periods and subframe count
 * with each PmchMch child, and MbmsOverlapAlgorithm runs last with the shared GenericMaoContext.
 * Every child check reads through the transaction's coordinator and skips children that
 * MoCheck.isMoReadable rejects or whose type is not PmchMch.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

public class UnlockMbsfnAreaValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = UnlockMbsfnAreaValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final GenericMaoContext genericMaoContext;

    public UnlockMbsfnAreaValidator(final String attributeName, final GenericMaoContext context) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);

        logger.traceEnter(THIS_CLASS, "UnlockMbsfnAreaValidator(attribute " + attributeName + ")");

        this.genericMaoContext = context;

        logger.traceReturn(THIS_CLASS, "UnlockMbsfnAreaValidator()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator)
            throws PrepareFailedException, MoAccessException {
        if (isAreaToBeUnlocked(mo, coordinator)) {

            StringBuffer msg = new StringBuffer();

            // The wrapper writes its reason into msg, so when it returns true that same buffer
            // becomes the failure text.
            if (AilgAndMbmsActivationCheckWrapper.getInstance().checkifAilgActivatedInAnyRelatedCells(mo, coordinator, msg)) {
                logAndThrowPrepareFailedException(msg.toString());
            }

            if (!areAllMchSchedulingPeriodsCorrectComparedToMcchModificationPeriod(mo, coordinator)) {
                logAndThrowPrepareFailedException("A PmchMch has an mchSchedulingPeriod that is larger then the MbsfnAreas "
                        + "mcchModificationPeriod.");
            }

            if (!areAllMchSchedulingPeriodsCorrectComparedToMcchRepetitionPeriod(mo, coordinator)) {
                logAndThrowPrepareFailedException("The PmchMch with the smallest sfAllocEnd has a mchSchedulingPeriod larger then "
                        + "the MbsfnAreas mcchRepetitionPeriod.");
            }

            if (!areAllMchSchedulingPeriodsCorrectComparedToCommonSfAllocPeriod(mo, coordinator)) {
                logAndThrowPrepareFailedException("A PmchMch has an mchSchedulingPeriod that is smaller then the "
                        + "commonSFAllocPeriod in the MbsfnAreas.");
            }

            if (!areAnySfAllocEndLargerThenTheNumberSubframesAllocatedByArea(mo, coordinator)) {
                logAndThrowPrepareFailedException("A PmchMch has an sfAllocEnd that is larger then the number of "
                        + "subframes allocated by the MbsfnAreas.");
            }

            // The overlap algorithm is reached only if none of the earlier failure reports ended
            // the call, and a new instance is created for each validation.
            MbmsOverlapAlgorithm mbmsOverlapAlgorithm = new MbmsOverlapAlgorithm();
            mbmsOverlapAlgorithm.runOverlapAlgorithm(mo, coordinator, genericMaoContext);
        }
    }

    private boolean areAllMchSchedulingPeriodsCorrectComparedToMcchModificationPeriod(ManagedObject mo,
            Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        boolean result = true;
        // Returns false as soon as one PmchMch has an mchSchedulingPeriod greater than
        // mcchModificationPeriod, and the loop condition stops scanning once result is false.
        // Example: a modification period of 512 with children of 256 and 1024 gives false, while
        // equal values pass.
        int mcchModificationPeriod = (Integer) mo.getAttribute("mcchModificationPeriod", coordinator);
        MoIterator iterator = mo.getChildren();
        while (iterator.hasMoreElements() && result) {
            ManagedObject pmchMch = iterator.nextMo();

            if (MoCheck.isMoReadable(pmchMch)) {
                if (pmchMch.getType().equals("PmchMch")) {
                    Integer mchSchedulingPeriod = (Integer) pmchMch.getAttribute("mchSchedulingPeriod", coordinator);
                    if (mchSchedulingPeriod.intValue() > mcchModificationPeriod) {
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    private boolean areAllMchSchedulingPeriodsCorrectComparedToMcchRepetitionPeriod(ManagedObject mo,
            Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        int mcchRepetitionPeriod = (Integer) mo.getAttribute("mcchRepetitionPeriod", coordinator);
        // Only the PmchMch with the smallest sfAllocEnd is compared with mcchRepetitionPeriod. The
        // flag makes the first PmchMch the initial minimum, because a non-negative sfAllocEnd is
        // never below the -1 sentinel. The comparison is strict, so on a tie the earlier child is
        // kept.
        boolean initialMchSchedulingPeriodFound = true;
        boolean result = true;

        int sfAllocEndOfTheLowestMchSchedulingPeriodFound = -1;
        int pmchMchSchedulingPeriodOfTheLowestMchSchedulingPeriodFound = -1;

        MoIterator iterator = mo.getChildren();
        while (iterator.hasMoreElements()) {
            ManagedObject pmchMch = iterator.nextMo();

            if (MoCheck.isMoReadable(pmchMch)) {
                if (pmchMch.getType().equals("PmchMch")) {
                    int sfAllocEnd = (Integer) pmchMch.getAttribute("sfAllocEnd", coordinator);

                    if (sfAllocEnd < sfAllocEndOfTheLowestMchSchedulingPeriodFound || initialMchSchedulingPeriodFound) {
                        sfAllocEndOfTheLowestMchSchedulingPeriodFound = sfAllocEnd;
                        pmchMchSchedulingPeriodOfTheLowestMchSchedulingPeriodFound = (Integer) pmchMch.getAttribute("mchSchedulingPeriod",
                                coordinator);
                        initialMchSchedulingPeriodFound = false;
                    }
                }
            }
        }

        // Example: with children at sfAllocEnd 10 / period 64 and sfAllocEnd 5 / period 128 and a
        // repetition period of 64, the child at 5 is chosen and 128 > 64 gives false. With no
        // readable PmchMch the period stays -1, which passes against any non-negative repetition
        // period.
        if (pmchMchSchedulingPeriodOfTheLowestMchSchedulingPeriodFound > mcchRepetitionPeriod) {
            result = false;
        }

        return result;
    }

    private boolean areAllMchSchedulingPeriodsCorrectComparedToCommonSfAllocPeriod(ManagedObject mo,
            Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        boolean result = true;
        // This is a lower bound: any PmchMch whose mchSchedulingPeriod is below
        // commonSFAllocPeriod makes the result false. Example: commonSFAllocPeriod 32 with a child
        // period of 16 gives false, and a child period of 32 passes.
        int commonSfAllocPeriod = (Integer) mo.getAttribute("commonSFAllocPeriod", coordinator);
        MoIterator iterator = mo.getChildren();
        while (iterator.hasMoreElements() && result) {
            ManagedObject pmchMch = iterator.nextMo();

            if (MoCheck.isMoReadable(pmchMch)) {
                if (pmchMch.getType().equals("PmchMch")) {
                    Integer mchSchedulingPeriod = (Integer) pmchMch.getAttribute("mchSchedulingPeriod", coordinator);
                    if (commonSfAllocPeriod > mchSchedulingPeriod.intValue()) {
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    private boolean areAnySfAllocEndLargerThenTheNumberSubframesAllocatedByArea(ManagedObject mo,
            Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        boolean result = true;

        // Returns true only when no PmchMch has an sfAllocEnd above the value from
        // getNoOfSubframesForTheMbsfnArea, and scanning stops at the first one that does.
        int noSfAllocatedForTheArea = getNoOfSubframesForTheMbsfnArea(mo, coordinator);
        MoIterator iterator = mo.getChildren();
        while (iterator.hasMoreElements() && result) {
            ManagedObject pmchMch = iterator.nextMo();

            if (MoCheck.isMoReadable(pmchMch)) {
                if (pmchMch.getType().equals("PmchMch")) {
                    int sfAllocEnd = (Integer) pmchMch.getAttribute("sfAllocEnd", coordinator);

                    if (sfAllocEnd > noSfAllocatedForTheArea) {
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    private int getNoOfSubframesForTheMbsfnArea(ManagedObject mo, Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        int commonSfAllocPeriod = (Integer) mo.getAttribute("commonSFAllocPeriod", coordinator);
        int subframeAllocation = -1;
        int radioframeAllocationPeriod = -1;
        String subframeAllocationOneFrame = "";
        String subframeAllocationFourFrame = "";

        // Struct fields are matched by name, so a field absent from commonSFAlloc keeps the
        // initial value set above.
        Struct commonSfAlloc = (Struct) mo.getAttribute("commonSFAlloc", coordinator);
        String[] structNames = commonSfAlloc.getNames();
        for (int i = 0; i < structNames.length; i++) {
            String structName = structNames[i];
            if (structName.equals("radioframeAllocationPeriod")) {
                radioframeAllocationPeriod = (Integer) commonSfAlloc.getValue("radioframeAllocationPeriod");
            } else if (structName.equals("subframeAllocation")) {
                subframeAllocation = (Integer) commonSfAlloc.getValue("subframeAllocation");
            } else if (structName.equals("subframeAllocationFourFrame")) {
                subframeAllocationFourFrame = (String) commonSfAlloc.getValue("subframeAllocationFourFrame");
            } else if (structName.equals("subframeAllocationOneFrame")) {
                subframeAllocationOneFrame = (String) commonSfAlloc.getValue("subframeAllocationOneFrame");
            }
        }

        String subframeAllocationToCalculateNoFrom = subframeAllocationOneFrame;
        // A subframeAllocation of 4 selects the four-frame pattern. Any other value, including the
        // -1 left when the field is absent, selects the one-frame pattern.
        if (subframeAllocation == 4) {
            subframeAllocationToCalculateNoFrom = subframeAllocationFourFrame;
        }

        int noOfOnes = getNoOfOnesInString(subframeAllocationToCalculateNoFrom);

        // The ratio uses integer division, and one is then subtracted, so check four accepts any
        // sfAllocEnd up to one less than the ratio times the count of ones. Example:
        // commonSFAllocPeriod 32, radioframeAllocationPeriod 8 and a pattern with three '1'
        // characters give (32 / 8) * 3 - 1 = 11.
        int noSfAllocatedForTheArea = ((commonSfAllocPeriod / radioframeAllocationPeriod) * noOfOnes) - 1;

        return noSfAllocatedForTheArea;
    }

    private int getNoOfOnesInString(String subframeAllocationToCalculateNoFrom) {
        int noOnes = 0;
        // Only '1' characters are counted, and every other character in the pattern is ignored.
        char[] charArray = subframeAllocationToCalculateNoFrom.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] == '1') {
                noOnes++;
            }
        }

        return noOnes;
    }

    private boolean isAreaToBeUnlocked(ManagedObject mo, Coordinator coordinator) throws PrepareFailedException,
            NoSuchAttributeException, MoAccessException {
        boolean result = false;
        // The same attribute is read twice. The value read with a null coordinator serves as the
        // previous state, and the value read through the coordinator serves as the new one. An
        // area that stays locked, or is already unlocked, therefore skips every check.
        int oldAdministrativeState = ((Integer) mo.getAttribute("administrativeState", null)).intValue();
        int newAdministrativeState = ((Integer) mo.getAttribute("administrativeState", coordinator)).intValue();

        // 0 = LOCKED, 1 = UNLOCKED
        if ((oldAdministrativeState == 0)
                && (newAdministrativeState == 1)) {
            result = true;
        }

        return result;
    }
}
