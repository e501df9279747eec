package se.elnolia.cello.upgradepackage.proxy.subrackprodtype;

import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

/**
 * This class derives from <EnumInt> and acts as a enumeration for the 
 * <TransmissionType> element.  
 *
 */
public class TransmissionTypeValue extends EnumInt 
{
    
    // Defined as a enumeration, but uses internaly a int value.
    
    public final static TransmissionTypeValue ATM_TRANSMISSION = new TransmissionTypeValue(1, "ATM_TRANSMISSION"); //$NON-NLS-1$
    
    public final static TransmissionTypeValue ETHERNET10G = new TransmissionTypeValue(2, "ETHERNET10G"); //$NON-NLS-1$
    
    public final static TransmissionTypeValue ETHERNET_CABLE = new TransmissionTypeValue(3, "ETHERNET_CABLE"); //$NON-NLS-1$
    
    public final static TransmissionTypeValue ETHERNET_1G_10G = new TransmissionTypeValue(4, "ETHERNET_1G_10G"); //$NON-NLS-1$
    
    /**
     * An enumeration constructor.  
     *
     * @param anInt The internal value (not used directly).
     * @param aString The external value.
     */
    private TransmissionTypeValue(int anInt, String aString)
    {
        // The constructor is private, so the four constants above, with int values 1 to 4, are the
        // only instances this class creates.
        super(anInt, aString);
    }
}
