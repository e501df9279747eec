package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validates the MappingInfo field.
 * 
 */
public class MappingInfoValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = MappingInfoValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String MAPPING_INFO_SIB12 = "mappingInfoSIB12";

    private static final String MAPPING_INFO_SIB11 = "mappingInfoSIB11";

    private static final String ATTRIBUTE_MAPPING_INFO = "mappingInfo";

    /**
     * Zero marks a SIB that is not mapped. Any number of SIBs may be zero without conflicting.
     */
    private static final Integer NOT_MAPPED = new Integer(0);

    /**
     * The constructor calls the super constructor with needed parameters.
     */
    public MappingInfoValidator() {

        super(THIS_CLASS.getName(), ATTRIBUTE_MAPPING_INFO, true, true, false);
    }

    protected void validate(ManagedObject instance, Coordinator coordinator)
            throws PrepareFailedException, MoAccessException {

        logger.traceEnter(THIS_CLASS, "validate()");

        Struct mappingInfo = (Struct) instance.getAttribute(ATTRIBUTE_MAPPING_INFO, coordinator);

        // The checks run in this order, so when several rules are broken, the SIB8/SIB16 message
        // is the one reported.
        checkThatSIB8AndSIB16AreInDifferentSI(mappingInfo);
        checkThatSIB11AndSIB12AreInDifferentSI(mappingInfo);
        // Only SIB11 and SIB12 must differ from every other field. Other fields may share a
        // non-zero value with each other.
        checkThatAttributeIsUnique(mappingInfo, MAPPING_INFO_SIB11);
        checkThatAttributeIsUnique(mappingInfo, MAPPING_INFO_SIB12);

        logger.traceReturn(THIS_CLASS, "validate()");
    }

    /**
     * Checks that SIB11 is not mapped to the same messageId as SIB12 by
     * comparing their MappingInfo value
     * 
     * @param mappingInfo
     * @throws NotHandledAttributeTypeException
     * @throws se.elnolia.cello.moframework.NoSuchFieldException
     * @throws MoNotFoundException
     * @throws PrepareFailedException
     */
    private void checkThatSIB11AndSIB12AreInDifferentSI(final Struct mappingInfo)
            throws NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException,
            MoNotFoundException, PrepareFailedException {
        Integer valueOfSIB11 = (Integer) mappingInfo.getValue(MAPPING_INFO_SIB11);
        Integer valueOfSIB12 = (Integer) mappingInfo.getValue(MAPPING_INFO_SIB12);
        // Both fields at zero is allowed. This pair check runs before the general uniqueness
        // check, so a SIB11/SIB12 clash reports this specific message.
        if (valueOfSIB11.equals(valueOfSIB12) && !valueOfSIB11.equals(NOT_MAPPED)) {
            logAndThrowPrepareFailedException("The values for attributes ["
                    + MAPPING_INFO_SIB11 + "] and [" + MAPPING_INFO_SIB12
                    + "] are same. They must have unique values.");
        }
    }

    /**
     * Checks that SIB8 is not mapped to the same messageId as SIB16 by
     * comparing their MappingInfo value
     * 
     * @param mappingInfo
     *            The MappingInfo struct being validated.
     * @throws NotHandledAttributeTypeException
     * @throws se.elnolia.cello.moframework.NoSuchFieldException
     * @throws MoNotFoundException
     * @throws PrepareFailedException
     */
    private void checkThatSIB8AndSIB16AreInDifferentSI(Struct mappingInfo)
            throws NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException,
            MoNotFoundException, PrepareFailedException {
        Integer valueOfSIB8 = (Integer) mappingInfo.getValue("mappingInfoSIB8");
        Integer valueOfSIB16 = (Integer) mappingInfo.getValue("mappingInfoSIB16");
        // SIB8 and SIB16 may both be zero. Only a shared non-zero SI message fails.
        if (valueOfSIB8.equals(valueOfSIB16) && !valueOfSIB8.equals(NOT_MAPPED)) {
            logAndThrowPrepareFailedException("SIB8 and SIB16 can not be mapped "
                    + "to the same SI message.");
        }
    }

    /**
     * Checks if attributeName to validate has the same value as any other
     * attribute in the struct.
     * 
     * @param mappingInfo
     *            The MappingInfo struct being validated.
     * @param attributeName
     *            The name of the attribute to validate.
     * @throws NotHandledAttributeTypeException
     * @throws se.elnolia.cello.moframework.NoSuchFieldException
     * @throws MoNotFoundException
     */
    private void checkThatAttributeIsUnique(Struct mappingInfo,
            String attributeName) throws NotHandledAttributeTypeException,
            se.elnolia.cello.moframework.NoSuchFieldException,
            MoNotFoundException, PrepareFailedException {

        Object attributeValue = mappingInfo.getValue(attributeName);
        // An unmapped attribute skips the scan, so a zero value is never compared against other
        // zero fields.
        if (attributeValue.equals(NOT_MAPPED)) {
            return;
        }
        String[] attributes = mappingInfo.getNames();

        for (int i = 0; i < attributes.length; i++) {
            String aName = attributes[i];
            Object value = mappingInfo.getValue(aName);

            // The field being checked is skipped by name. The first other field with an equal
            // value throws, so only one conflict is reported.
            if (!aName.equals(attributeName) && value.equals(attributeValue)) {
                logAndThrowPrepareFailedException("The values for attributes [" + attributeName
                        + "] and [" + aName + "] are same. [" + attributeName
                        + "] must have an unique value.");
            }
        }
    }
}
