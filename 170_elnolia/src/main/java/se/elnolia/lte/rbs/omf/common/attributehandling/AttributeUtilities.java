package se.elnolia.lte.rbs.omf.common.attributehandling;

import java.util.Arrays;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;

/**
 * Checks of attribute values against the same attributes of other MOs. The MO being checked and
 * MOs that cannot be read are skipped; a null iterator has no MOs.
 */
public final class AttributeUtilities {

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
}
