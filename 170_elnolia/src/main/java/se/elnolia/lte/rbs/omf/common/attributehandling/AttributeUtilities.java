package se.elnolia.lte.rbs.omf.common.attributehandling;

import java.util.Arrays;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.lte.rbs.omf.common.DateTimeHelper;

/**
 * Checks of attribute values against the same attributes of other MOs. The MO being checked and
 * MOs that cannot be read are skipped; a null iterator has no MOs.
 */
public final class AttributeUtilities {

    /** createdBy of the EUtran relations and TermPointToENB (X2 is 1, as TermPointToENBValidator reads). */
    public static final Integer CREATED_BY_EUTRAN_OPERATOR = Integer.valueOf(0);

    /** createdBy of the IRAT relations and external cells. */
    public static final Integer CREATED_BY_IRAT_OPERATOR = Integer.valueOf(0);

    public static final Integer CREATED_BY_IRAT_ANR = Integer.valueOf(1);

    /** lastModification values; ParameterChangeRequests writes its own cause codes (2, 7) there. */
    public static final Integer LAST_MODIFICATION_EUTRAN_NOT_MODIFIED = Integer.valueOf(0);

    public static final Integer LAST_MODIFICATION_EUTRAN_OPERATOR_MODIFICATION = Integer.valueOf(1);

    public static final Integer LAST_MODIFICATION_UTRAN_NOT_MODIFIED = Integer.valueOf(0);

    public static final Integer LAST_MODIFICATION_UTRAN_OPERATOR_MODIFICATION = Integer.valueOf(1);

    public static final Integer LAST_MODIFICATION_GERAN_NOT_MODIFIED = Integer.valueOf(0);

    public static final Integer LAST_MODIFICATION_GERAN_OPERATOR_MODIFICATION = Integer.valueOf(1);

    public static final Integer LAST_MODIFICATION_SOURCE_CELL_OPERATOR = Integer.valueOf(1);

    private static final String CREATED_BY = "createdBy";

    private static final String LAST_MODIFICATION = "lastModification";

    private static final String TIME_OF_CREATION = "timeOfCreation";

    private static final String TIME_OF_LAST_MODIFICATION = "timeOfLastModification";

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private AttributeUtilities() {
    }

    /**
     * Fails when another MO holds the value (a one-element array) in the attribute.
     */
    public static void validateAttributeShouldBeUnique(final MoIterator mos, final ManagedObject currentMo,
            final Object[] currentValue, final String attributeName, final Coordinator coordinator)
            throws MoAccessException, PrepareFailedException {
        validateSeveralAttributeCombinationShouldBeUnique(mos, currentMo, currentValue, new String[] { attributeName },
                coordinator);
    }

    /**
     * Fails when another MO holds the same values in all the attributes.
     */
    public static void validateSeveralAttributeCombinationShouldBeUnique(final MoIterator mos,
            final ManagedObject currentMo, final Object[] currentValues, final String[] attributeNames,
            final Coordinator coordinator) throws MoAccessException, PrepareFailedException {
        while (mos != null && mos.hasMoreElements()) {
            final ManagedObject other = mos.nextMo();
            if (isOther(other, currentMo)
                    && Arrays.deepEquals(other.getAttributes(attributeNames, coordinator), currentValues)) {
                throw new PrepareFailedException("The value of " + Arrays.asList(attributeNames) + " in "
                        + currentMo.getLocalDistinguishedName() + " must be unique; "
                        + other.getLocalDistinguishedName() + " has the same value "
                        + Arrays.deepToString(currentValues));
            }
        }
    }

    /**
     * Fails when another MO holds another value than the value (a one-element array) in the
     * attribute.
     */
    public static void validateAttributeShouldBeSame(final MoIterator mos, final ManagedObject currentMo,
            final Object[] currentValue, final String attributeName, final Coordinator coordinator)
            throws MoAccessException, PrepareFailedException {
        while (mos != null && mos.hasMoreElements()) {
            final ManagedObject other = mos.nextMo();
            if (isOther(other, currentMo) && !Arrays.deepEquals(
                    new Object[] { other.getAttribute(attributeName, coordinator) }, currentValue)) {
                throw new PrepareFailedException("The value of " + attributeName + " in "
                        + currentMo.getLocalDistinguishedName() + " must be the same as in "
                        + other.getLocalDistinguishedName());
            }
        }
    }

    private static boolean isOther(final ManagedObject mo, final ManagedObject currentMo) {
        return MoCheck.isMoReadable(mo)
                && !mo.getLocalDistinguishedName().equals(currentMo.getLocalDistinguishedName());
    }

    /**
     * Where a deprecated attribute's value goes: the MO (or attribute) named by ldn, and the value
     * or target attribute.
     */
    public static final class Pair {
        public final String ldn;
        public final Object value;

        private Pair(final String ldn, final Object value) {
            this.ldn = ldn;
            this.value = value;
        }
    }

    public static Pair getPair(final String ldn, final Object value) {
        return new Pair(ldn, value);
    }

    /**
     * Stamps a created MO: who created it, its modification marker, and now as its creation and
     * last modification time.
     */
    public static void setInitialTimeParameters(final GenericMao mo, final Integer createdBy,
            final Integer lastModification, final Coordinator coordinator) throws MoAccessException {
        final String now = now();
        mo.setReadOnlyAttributes(new String[] { CREATED_BY, LAST_MODIFICATION, TIME_OF_CREATION,
                TIME_OF_LAST_MODIFICATION }, new Object[] { createdBy, lastModification, now, now }, coordinator);
    }

    /**
     * Records that the attribute was set: the modification marker and now as the last
     * modification time.
     */
    public static void setModificationAttribute(final String attributeName, final GenericMao mo,
            final Integer lastModification, final Coordinator coordinator) throws MoAccessException {
        mo.setReadOnlyAttributes(new String[] { LAST_MODIFICATION, TIME_OF_LAST_MODIFICATION },
                new Object[] { lastModification, now() }, coordinator);
    }

    /**
     * Records the delete of the MO as its last modification time.
     */
    public static void setModificationAttrAtDelete(final GenericMao mo, final Coordinator coordinator)
            throws MoAccessException {
        mo.setReadOnlyAttribute(TIME_OF_LAST_MODIFICATION, now(), coordinator);
    }

    private static String now() {
        return DateTimeHelper.dateToString(System.currentTimeMillis(), TIME_FORMAT);
    }
}
