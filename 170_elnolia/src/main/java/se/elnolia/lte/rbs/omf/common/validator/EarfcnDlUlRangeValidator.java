/*
 * Checks that an MO's earfcnul matches its earfcndl according to fixed range rules. validate first
 * reads zzzTemporary6 from the UeMeasControl whose parent is the validated MO, then reads both
 * attributes. It accepts the pair if checkMr29174 allows it or if globalCheck does. globalCheck
 * picks a downlink-based or an uplink-based rule by range, and each rule requires earfcnul to
 * equal earfcndl plus one of three offsets. Values outside every listed range are accepted.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

public class EarfcnDlUlRangeValidator extends AbstractAttributeValidator {

    private static final String UE_MEAS_CONTROL = "UeMeasControl";

    private static final Class THIS_CLASS = EarfcnDlUlRangeValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final GenericMaoContext genericMaoContext;

    /**
     * Compared with the value getZzzTemporary6 returns; only an exact 1 enables the single
     * exception pair in checkMr29174.
     */
    private static final int MR29174_ACTIVATED = 1;
    private static final String EARFCNDL = "earfcndl";
    private static final String EARFCNUL = "earfcnul";
    private static final int OFFSET_B01_B28 = 18000;
    private static final int OFFSET_B30_B31 = 17890;
    private static final int OFFSET_B65_B66 = 65536;

    /**
     * Constructor.
     */
    public EarfcnDlUlRangeValidator(final String attributeName, final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        this.genericMaoContext = genericMaoContext;
        logger.traceEnter(THIS_CLASS, new StringBuffer().append("EarfcnDlUlRangeValidator(attributeName[").append(attributeName).append("])").toString());
        logger.traceReturn(THIS_CLASS, "EarfcnDlUlRangeValidator()");
    }

    public void validate(final ManagedObject validatedMo, final Coordinator coordinator) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateAtPrepare()");

        final boolean mr29174Activated = getZzzTemporary6(validatedMo) == MR29174_ACTIVATED;

        // earfcnul must match earfcndl plus the offset of its band
        final Integer earfcndl = (Integer) validatedMo.getAttribute(EARFCNDL, coordinator);
        final Integer earfcnul = (Integer) validatedMo.getAttribute(EARFCNUL, coordinator);

        // Failure needs both checks to reject the pair; for example, earfcndl 300 with earfcnul
        // 18300 passes globalCheck because 300 + 18000 = 18300.
        if (!this.checkMr29174(mr29174Activated, earfcndl, earfcnul) && !globalCheck(earfcndl, earfcnul)) {
            final String errMsg =
                    new StringBuffer().append("Earfcnul must be equal to [earfcndl + 18000(or 17890)]. ").append("Earfcndl is [").append(earfcndl).append("], earfcnul is [").append(
                            earfcnul).append("]").toString();
            logAndThrowPrepareFailedException(errMsg);
        }

        logger.traceReturn(THIS_CLASS, "validateAtPrepare(result=false)");

    }

    private boolean globalCheck(final Integer earfcndl, final Integer earfcnul) {
        boolean result = false;
        // Ranges are tried in order, so the downlink ranges win over the uplink range. For
        // example, earfcndl 40000 with earfcnul 22000 falls through to globalCheckUl, while
        // earfcndl 40000 with earfcnul 40000 matches no range and is accepted.
        if (earfcndl.intValue() <= 9919) {
            result = globalCheckDl(earfcndl, earfcnul);
        } else if (earfcndl.intValue() >= 65536 && earfcndl.intValue() <= 67335) {
            result = globalCheckDl(earfcndl, earfcnul);
        } else if (earfcnul.intValue() >= 18000 && earfcnul.intValue() <= 27809) {
            result = globalCheckUl(earfcndl, earfcnul);
        } else {
            result = true;
        }
        return result;
    }

    private boolean globalCheckDl(final Integer earfcndl, final Integer earfcnul) {
        boolean result = false;
        // Inside the first downlink range, the bounds split further: 9660 to 9769 accepts any
        // earfcnul, and 9770 to 9919 takes the else branch. For example, earfcndl 9800 requires
        // earfcnul 27690 (9800 + 17890).
        if (earfcndl.intValue() <= 9659) {
            result = earfcnul.intValue() == (earfcndl.intValue() + OFFSET_B01_B28);
        } else if (earfcndl.intValue() >= 9660 && earfcndl.intValue() <= 9769) {
            result = true;
        } else if (earfcndl.intValue() >= 65536 && earfcndl.intValue() <= 67335) {
            // For example, earfcndl 66000 requires earfcnul 131536 (66000 + 65536).
            result = earfcnul.intValue() == (earfcndl.intValue() + OFFSET_B65_B66);
        } else {
            result = earfcnul.intValue() == (earfcndl.intValue() + OFFSET_B30_B31);
        }
        return result;
    }

    private boolean globalCheckUl(final Integer earfcndl, final Integer earfcnul) {
        boolean result = false;
        // For example, earfcnul 20000 is accepted only with earfcndl 2000, and earfcnul 27700 only
        // with earfcndl 9810 (27700 - 17890).
        if (earfcnul.intValue() >= 18000 && earfcnul.intValue() <= 27659) {
            result = earfcnul.intValue() == (earfcndl.intValue() + OFFSET_B01_B28);
        } else {
            result = earfcnul.intValue() == (earfcndl.intValue() + OFFSET_B30_B31);
        }
        return result;
    }

    private boolean checkMr29174(final boolean mr29174Activated, final Integer earfcndl, final Integer earfcnul) {
        // This one pair passes only when mr29174Activated is set, even if globalCheck would reject it.
        return mr29174Activated && earfcnul.intValue() == 19600 && earfcndl.intValue() == 1550;
    }

    private int getZzzTemporary6(final ManagedObject validatedMo) {

        // Read zzzTemporary6 from the UeMeasControl MO whose parent is the validated MO; 0 if none or on error
        int zzzTemporary6Value = 0;
        try {
            // Every UeMeasControl instance is scanned; the first one whose parent's full DN equals
            // the validated MO's full DN supplies the value.
            final MoIterator iterator = this.genericMaoContext.getMoRepositoryWrapper().lookupType(UE_MEAS_CONTROL);

            while (iterator != null && iterator.hasMoreElements()) {
                final ManagedObject ueMeasControlMo = (ManagedObject) iterator.nextElement();
                final String eNodeBfullDn = ueMeasControlMo.getParent().getFullDistinguishedName();
                final String eutranCellFullDn = validatedMo.getFullDistinguishedName();
                if (eutranCellFullDn.equals(eNodeBfullDn)) {
                    // The attribute is read with a null coordinator rather than the one passed to
                    // validate.
                    zzzTemporary6Value = (Integer) ueMeasControlMo.getAttribute("zzzTemporary6", null);
                    break;
                }
            }
        } catch (final Exception e) {
            zzzTemporary6Value = 0;
        }
        return zzzTemporary6Value;
    }
}
