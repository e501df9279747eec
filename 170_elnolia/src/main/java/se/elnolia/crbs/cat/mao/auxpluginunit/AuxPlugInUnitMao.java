package se.elnolia.crbs.cat.mao.auxpluginunit;

import se.elnolia.cello.equipment.SSW_UpgradeablePlugInUnit;
import se.elnolia.cello.managedelement.SwAllocationReservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.productinventory.SoftwareProductData;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.crbs.cat.mao.mohandler.program.parser.RuDataHolder;
import se.elnolia.crbs.omf.mao.commonmo.NoConnectionWithUnitException;

/**
 * The <code>AuxPlugInUnitMao</code> interface is an interface to the generated
 * attributes and operations.
 *
 */
public interface AuxPlugInUnitMao extends ManagedObject, SSW_UpgradeablePlugInUnit, SwAllocationReservable,
                SoftwareProductData, UpgradeParticipator {

    /** The Mo type name */
    public static final String TYPE_NAME = "AuxPlugInUnit";

    /** Marker used if no compatibility list has been specified. */
    public static final String NO_COMPATIBILITY_LIST_SPECIFIED = "NoCoMpAtIbIlItYlIsTsPeCiFiEd";

    /** Marker used if no running lmc info has been specified. */
    public static final String NO_RUNNING_LMC_INFO_SPECIFIED = "NoRuNnInGLmCiNfOsPeCiFiEd";

    /**
     * <code>AuxPlugInUnit</code> has a struct attribute productData storing
     * product information such as name, number, revision etc. This constant is
     * the attribute name of that struct.
     */
    public static final String PRODUCT_DATA = "productData";

    /** Name of String attribute productName */
    public static final String PRODUCT_NAME = "productName";

    /** Name of String attribute productionDate */
    public static final String PRODUCTION_DATE = "productionDate";

    /** Name of String attribute productNumber */
    public static final String PRODUCT_NUMBER = "productNumber";

    /** Name of String attribute productRevision */
    public static final String PRODUCT_REVISION = "productRevision";

    /** Name of String attribute serialNumber */
    public static final String SERIAL_NUMBER = "serialNumber";

    /**
     * Saves the loaded RU data in this mo.
     * 
     * @param ruDataHolder
     *            ruDatacontainer
     */
    void storeRuDataHolder(final RuDataHolder ruDataHolder);

    /**
     * Saves the loaded compatibilityListXml in this mo.
     * 
     * @param compatibilityListXml
     */
    void storeCompatibilityListXml(final String compatibilityListXml);

    /**
     * Saves the loaded runningLmcInfo in this mo.
     * 
     * @param runningLmcInfoXml
     */
    void storeRunningLmcInfoXml(final String runningLmcInfoXml);

    /**
     * Returns the runningLmcInfo. Use the <code>storeRunningLmcInfoXml</code>
     * method to change this attribute.
     * 
     * @return runningLmcInfo
     */
    String getRunningLmcInfo();

    /**
     * Returns the ruSw status.
     * 
     * @return the ruSw status
     */
    int getRuSwResult();

    /**
     * Marks this unit as triggered from node control.
     */
    void setTriggeredFromNodeControl();

    /**
     * Tells whether this unit is marked as triggered from node control.
     * 
     * @return true if triggered from node control
     */
    boolean isTriggeredFromNodeControl();

    /**
     * Notified that auto configuration is allowed for this unit.
     * 
     * @param coordinator
     */
    public void notifyAutoConfigurationAllowed(Coordinator coordinator);

    /**
     * Restarts the unit. Fails with NoConnectionWithUnitException when the unit cannot be reached,
     * and with MoAccessException for other MO access failures.
     */
    void actionRestartUnit(Coordinator coordinator) throws MoAccessException, NoConnectionWithUnitException;

    /**
     * Reads the repair delivery note from the unit's hardware log and returns it as a Struct.
     * NoAccessToHwLogException means the log could not be reached.
     * RepairDeliveryNoteDoesNotExistException means the log was read but holds no note.
     */
    Struct actionReadRepairDeliveryNoteFromHwLog(final Coordinator coordinator)
                    throws NoAccessToHwLogException, RepairDeliveryNoteDoesNotExistException, MoAccessException;

    /**
     * Writes a repair delivery note to the hardware log. It takes the product fields together with
     * rawString. A note can be written only once: if one already exists,
     * RepairDeliveryNoteAlreadyExistsException is thrown and nothing is written.
     */
    void actionWriteRepairDeliveryNoteToHwLog(final String productName, final String productNumber,
                                              final String productRevision, final String serialNumber,
                                              final String productionDate, final String rawString,
                                              final Coordinator coordinator)
                    throws NoAccessToHwLogException, RepairDeliveryNoteAlreadyExistsException, MoAccessException;

    /**
     * 
     * This checks for all LM that are running in this RU, that they have been
     * successfully installed.
     * 
     * @param piuTypeMoSU
     *            access to the PiuType MO
     * @param coordinator
     *            context
     * @return true if successful
     * @throws MoAccessException
     */
    boolean isLmInInstalledState(PiuTypeMoSU_Access piuTypeMoSU, Coordinator coordinator) throws MoAccessException;
}
