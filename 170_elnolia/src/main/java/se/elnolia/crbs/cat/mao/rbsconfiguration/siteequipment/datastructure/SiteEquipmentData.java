/*
 * Bundles one site's node data, digital equipment data, sector equipment array and revision with a
 * flag marking a multi-cabinet configuration; all fields are final and transient. Both shorter
 * constructors delegate to the full one, either defaulting the flag to false or reusing another
 * instance's values with a new flag.
 */
package se.elnolia.crbs.cat.mao.rbsconfiguration.siteequipment.datastructure;

/**
 * Site Equipment Data
 */
public class SiteEquipmentData {
    /** Node Data */
    public final transient NodeData nodeData;

    /** Digital Equipment Data */
    public final transient DigitalEquipmentData digitalEquipmentData;

    /** Sector Equipments */
    public final transient SectorEquipmentData[] sectorEquipments;

    /** Revision */
    public final transient String revision;
    
    /** Whether configuration is multi-cabinet scenario */
    public final transient boolean isMultiCabinetConfiguration;
    
    public SiteEquipmentData(final NodeData nodeDataIn, final DigitalEquipmentData digitalEquipmentDataIn,
            final SectorEquipmentData[] sectorEquipmentsIn, final String revisionIn, final boolean isMultiCabConf) {
        super();
        this.nodeData = nodeDataIn;
        this.digitalEquipmentData = digitalEquipmentDataIn;
        // The array reference is stored as given, so later changes to the caller's array show
        // through here.
        this.sectorEquipments = sectorEquipmentsIn;
        this.revision = revisionIn;
        this.isMultiCabinetConfiguration = isMultiCabConf;
    }
    
    public SiteEquipmentData(final NodeData nodeDataIn, final DigitalEquipmentData digitalEquipmentDataIn,
            final SectorEquipmentData[] sectorEquipmentsIn, final String revisionIn) {
        // Defaults to a single-cabinet configuration.
        this(nodeDataIn, digitalEquipmentDataIn, sectorEquipmentsIn, revisionIn, false);
    }
    
    /**
     * Allows single-cabinet SiteEquipmentData to be convert to use at multi-cabinet.
     * 
     * @param sed
     * @param isMultiCabConf
     */
    public SiteEquipmentData(final SiteEquipmentData sed, final boolean isMultiCabConf) {
        // Shares the same referenced objects and array with sed rather than copying them; a null
        // sed throws NullPointerException.
        this(sed.nodeData, sed.digitalEquipmentData, sed.sectorEquipments, sed.revision, isMultiCabConf);
    }    
}
