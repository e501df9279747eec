/*
 * Holds the cell fields common to both cell subclasses and reports three of them,
 * physicalLayerCellIdGroup, physicalLayerSubCellId and tac, as parallel name and value arrays that
 * the subclasses extend.
 */
package se.elnolia.crbs.cat.mao.rbsconfiguration.npc.datastructure;

public class GenericCellData
{
    private static final String[] genericAttributeNames = { "physicalLayerCellIdGroup", "physicalLayerSubCellId", "tac" };

    public final transient Integer cellId;
    public final transient Integer physicalLayerCellIdGroup;
    public final transient Integer physicalLayerSubCellId;
    public final transient String sectorEquipmentFunctionId;
    public final transient Integer tac;
    public final transient String keepLocked;

    public GenericCellData(Integer cellIdIn,
            Integer physicalLayerCellIdGroupIn, Integer physicalLayerSubCellIdIn,
            String sectorEquipmentFunctionIdIn, Integer tacIn, String keepLockedIn)
    {
        cellId = cellIdIn;
        physicalLayerCellIdGroup = physicalLayerCellIdGroupIn;
        physicalLayerSubCellId = physicalLayerSubCellIdIn;
        sectorEquipmentFunctionId = sectorEquipmentFunctionIdIn;
        tac = tacIn;
        keepLocked = keepLockedIn;
    }

    /**
     * Returns the shared static array itself, so callers must not write into it; the subclasses
     * copy it into a new array instead.
     */
    public String[] getAttributeNames()
    {
        return genericAttributeNames;
    }

    public Object[] getAttributeValues()
    {
        // Same order as genericAttributeNames; cellId, sectorEquipmentFunctionId and keepLocked
        // are left out of both arrays.
        Object[] attributeValues = {physicalLayerCellIdGroup, physicalLayerSubCellId, tac };
        return attributeValues;
    }

}
