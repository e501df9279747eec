/*
 * Cross-checks qQualMin against the threshServingLowQ member of the systemInformationBlock3 struct
 * on the same MO. Whichever of the two attributes carries the rule, validate sends it to a check
 * that reads the other attribute from the first entry of the correlation names. Both checks reject
 * the case where threshServingLowQ is set while qQualMin is 0. Any other attribute name passes
 * without a check.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validation rule for QqualMin threshServingLowQ correlation.
 *
 */
public class AttributesCorrelationValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = AttributesCorrelationValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Only element 0 is read: the struct attribute when the rule is on qQualMin, and qQualMin when
     * the rule is on systemInformationBlock3.
     */
    private final String[] CorrelationAttributesNames;

    /**
     * Constructor
     *
     * @param attributeName
     *        attribute name
     * @param correlationAttributesNames
     *        attribute names with which to be correlated
     */
    public AttributesCorrelationValidator(final String attributeName, final String[] correlationAttributesNames) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        this.CorrelationAttributesNames = correlationAttributesNames;
    }

    @Override
    public void validate(final ManagedObject activeMo, final Coordinator coord) throws MoAccessException, PrepareFailedException {
        // Names are matched ignoring case, so "QQUALMIN" also selects the qQualMin check.
        if (attributeName.equalsIgnoreCase("qQualMin")) {
            validateQqualMin(activeMo, coord);
        } else if (attributeName.equalsIgnoreCase("systemInformationBlock3")) {
            validateThservingLowQ(activeMo, coord);
        }

    }

    /**
     * Validates that qQualMin is not 0 when threshServingLowQ is set.
     *
     * @param activeMo
     *        the activemo
     * @param coord
     *        coordinator
     * @throws MoAccessException
     *         cannot read attribute
     * @throws PrepareFailedException
     *         threshServingLowQ is set and qQualMin is 0
     */

    private void validateQqualMin(final ManagedObject activeMo, final Coordinator coord) throws MoAccessException,
            PrepareFailedException {

        // The rule attribute here is the Integer qQualMin, and the struct is taken from the first
        // correlation name.
        Integer qualMin = (Integer) activeMo.getAttribute(attributeName, coord);
        Struct systemInformationBlock3 = (Struct) activeMo.getAttribute(CorrelationAttributesNames[0], coord);
        String[] names = systemInformationBlock3.getNames();
        Object[] values = systemInformationBlock3.getValues();

        // Scans the struct's parallel names and values arrays for the threshServingLowQ member; if
        // there is no such member, nothing is checked.
        for (int idx = 0; idx < names.length; idx++) {

            if ("threshServingLowQ".equals(names[idx])) {
                Integer threshServingLowQValue = (Integer) values[idx];
                logger.traceAbnormal(THIS_CLASS, "come in threshServingLowQ=" + threshServingLowQValue.intValue());
                logger.traceAbnormal(THIS_CLASS, "come in QqualMin=" + qualMin.intValue());

                // 1000 means threshServingLowQ is not set
                if (1000 != threshServingLowQValue.intValue()) {

                    // For example, threshServingLowQ 5 with qQualMin 0 is rejected, while
                    // threshServingLowQ 1000 with qQualMin 0 passes.
                    if (0 == qualMin.intValue()) {
                        final StringBuffer errorMessage = new StringBuffer();
                        errorMessage.append("When threshServingLowQ is exist ,QqualMin Should not be set to 0");

                        logAndThrowPrepareFailedException(errorMessage.toString());
                    }
                }
                // Stops after the first threshServingLowQ member, whether or not that member was
                // set.
                break;
            }
        }
    }

    /**
     * Mirror of validateQqualMin with the roles swapped: the rule attribute is the struct, and
     * qQualMin comes from the first correlation name. The pass and fail cases are the same, and
     * only the error text differs.
     */
    private void validateThservingLowQ(final ManagedObject activeMo, final Coordinator coord) throws MoAccessException,
            PrepareFailedException {
        Integer qualMin = (Integer) activeMo.getAttribute(CorrelationAttributesNames[0], coord);
        Struct qualMin3 = (Struct) activeMo.getAttribute(attributeName, coord);
        logger.traceAbnormal(THIS_CLASS, "validate the SYSTEM_INFORMATION_BLOCK3_ATTRIBUTE  threshServingLowQ");

        String[] names = qualMin3.getNames();
        Object[] values = qualMin3.getValues();

        for (int idx = 0; idx < names.length; idx++) {

            if ("threshServingLowQ".equals(names[idx])) {
                Integer threshServingLowQValue = (Integer) values[idx];
                if (1000 != threshServingLowQValue.intValue()) {

                    if (0 == qualMin.intValue()) {
                        final StringBuffer errorMessage = new StringBuffer();
                        errorMessage.append("When  threshServingLowQ  exist, qQualMin Should  exist ,");

                        logAndThrowPrepareFailedException(errorMessage.toString());
                    }
                }
                break;
            }
        }

    }

}
