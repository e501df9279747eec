/*
 * Converts a port's operatingMode between two forms. The MO form is a Struct of autoNegotiation
 * (Boolean) and configuredSpeedDuplex (Integer); the FRO form is a StructParameter of two
 * SignedIntParameter members. Each instance holds only one side: the default and Struct
 * constructors fill moStruct, which toParameter reads, while the StructParameter constructor fills
 * parameter, which toStruct reads. Calling the conversion that needs the other side finds its
 * field null.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Helper class for conversion between StructParameter and Struct.
 * 
 */
public class OperatingMode {
    private Struct moStruct = null;
    private StructParameter parameter = null;

    /**
     * Defaults used by the no-argument constructor: autoNegotiation off and configuredSpeedDuplex
     * 2, the top of the accepted range of 1 to 2.
     */
    private static final boolean AUTO_NEGOTIATION_DEFAULT = false;
    private static final int CONFIGURED_SPEED_DUPLEX_DEFAULT = 2;
    private static final int CONFIGURED_SPEED_DUPLEX_MIN = 1;
    private static final int CONFIGURED_SPEED_DUPLEX_MAX = 2;

    /**
     * Creates a new OperatingMode object with default values.
     * 
     * @throws MoAccessException
     */
    public OperatingMode() throws MoAccessException {
        // These member names match the ones toParameter reads back.
        String[] structValueOrder = new String[] { "autoNegotiation", "configuredSpeedDuplex" };
        Object[] structValues = new Object[] { new Boolean(AUTO_NEGOTIATION_DEFAULT),
                new Integer(CONFIGURED_SPEED_DUPLEX_DEFAULT) };

        moStruct = new StructImpl(structValueOrder, structValues);
    }

    /**
     * Creates a new OperatingMode object from an MO struct.
     * 
     * @param operatingMode
     *            the struct, checked for valid types and ranges
     * 
     * @throws MoAccessException
     */
    public OperatingMode(final Struct operatingMode) throws MoAccessException {
        // Types and range are checked before the struct is stored, so the casts in toParameter
        // succeed on it.
        checkOperatingModeRanges(operatingMode);
        this.moStruct = operatingMode;
    }

    /**
     * Creates a new OperatingMode object from a FRO struct parameter.
     * 
     * @param operatingModeParameter
     *            the struct parameter
     * 
     * @throws MoAccessException
     */
    public OperatingMode(final StructParameter operatingModeParameter) throws MoAccessException {
        // Stored without checks; toStruct assumes both named members are SignedIntParameter.
        this.parameter = operatingModeParameter;
    }

    /**
     * toParameter
     * 
     * @return data
     * @exception MoAccessException
     */
    public StructParameter toParameter() throws MoAccessException {
        StructParameter returnVal = new StructParameter("operatingMode");
        // autoNegotiation is turned into an int through MaoFroTypeConverter, while
        // configuredSpeedDuplex passes through unchanged.
        int autoNegotiationInt = MaoFroTypeConverter.boolean2int(((Boolean) moStruct.getValue("autoNegotiation"))
                .booleanValue());

        returnVal.add(new SignedIntParameter("autoNegotiation", autoNegotiationInt));
        returnVal.add(new SignedIntParameter("configuredSpeedDuplex", ((Integer) moStruct
                .getValue("configuredSpeedDuplex")).intValue()));

        return returnVal;
    }

    // check that values are within range
    private static void checkOperatingModeRanges(final Struct operatingMode) throws MoAccessException {
        // The instanceof tests run before the cast below, so a wrong type is reported as
        // WrongAttributeTypeException, naming EthernetSwitchModulePort as the MO type.
        if (!(operatingMode.getValue("autoNegotiation") instanceof Boolean)) {
            throw new WrongAttributeTypeException("autoNegotiation", "EthernetSwitchModulePort");
        }

        if (!(operatingMode.getValue("configuredSpeedDuplex") instanceof Integer)) {
            throw new WrongAttributeTypeException("configuredSpeedDuplex", "EthernetSwitchModulePort");
        }

        int i = ((Integer) operatingMode.getValue("configuredSpeedDuplex")).intValue();

        operatingMode.getValue("autoNegotiation");

        // Example: 0 or 3 is out of range, while 1 and 2 pass.
        if ((i < CONFIGURED_SPEED_DUPLEX_MIN) || (i > CONFIGURED_SPEED_DUPLEX_MAX)) {
            throw new ValueOutOfRangeException("configuredSpeedDuplex", "EthernetSwitchModulePort");
        }
    }

    /**
     * toStruct
     * 
     * @param autoNegotiationName
     * @param configuredSpeedDuplexName
     * @return StructImpl
     * @exception MoAccessException
     */
    public Struct toStruct(final String autoNegotiationName, final String configuredSpeedDuplexName)
            throws MoAccessException {
        // The same names serve as keys for reading the parameter and as member names of the new
        // Struct, in this order.
        String[] structValueOrder = new String[] { autoNegotiationName, configuredSpeedDuplexName };
        Object[] structValues = new Object[2];
        structValues[0] = new Boolean(MaoFroTypeConverter.int2boolean(((SignedIntParameter) parameter
                .get(autoNegotiationName)).getValue()));
        structValues[1] = new Integer(((SignedIntParameter) parameter.get(configuredSpeedDuplexName)).getValue());

        return new se.elnolia.cello.moframework.StructImpl(structValueOrder, structValues);
    }
}
