/*
 * Holds one cell's configuration as the shared fields of GenericCellData plus five more values,
 * one of them a Struct, and exposes them as two parallel arrays. getAttributeNames appends
 * tddAttributeNames to the parent's names, and getAttributeValues appends the five fields in the
 * same order, so index i of the values array belongs to index i of the names array. Fields are
 * final and set only in the constructor.
 */
package se.elnolia.crbs.cat.mao.rbsconfiguration.npc.datastructure;

import se.elnolia.cello.moframework.Struct;

public class CellDataTdd extends GenericCellData
{
    /**
     * Order must match the five assignments in getAttributeValues, since the values array is sized
     * from this array's length.
     */
    private static final String[] tddAttributeNames = { "earfcn", "channelBandwidth", "frameStartOffset", "subframeAssignment", "specialSubframePattern" };

    public final transient Integer earfcn;
    public final transient Integer channelBandwidth;
    public final transient Struct frameStartOffset;
    public final transient Integer subframeAssignment;
    public final transient Integer specialSubframePattern;

    public CellDataTdd(Integer cellIdIn,
            Integer physicalLayerCellIdGroupIn, Integer physicalLayerSubCellIdIn,
            String sectorEquipmentFunctionIdIn, Integer tacIn, String keepLockedIn,
            Integer earfcnIn, Integer channelBandwidthIn, Struct frameStartOffsetIn, Integer subframeAssignmentIn, Integer specialSubframePatternIn)
    {
        super(cellIdIn, physicalLayerCellIdGroupIn, physicalLayerSubCellIdIn, sectorEquipmentFunctionIdIn, tacIn, keepLockedIn);
        earfcn = earfcnIn;
        channelBandwidth = channelBandwidthIn;
        frameStartOffset = frameStartOffsetIn;
        subframeAssignment = subframeAssignmentIn;
        specialSubframePattern = specialSubframePatternIn;
    }

    @Override
    public String[] getAttributeNames()
    {
        String[] genericAttributeNames = super.getAttributeNames();
        // Three parent names plus five here gives eight entries.
        String[] attributeNames = new String[genericAttributeNames.length + tddAttributeNames.length];
        System.arraycopy(genericAttributeNames, 0, attributeNames, 0, genericAttributeNames.length);
        System.arraycopy(tddAttributeNames, 0, attributeNames, genericAttributeNames.length, tddAttributeNames.length);
        return attributeNames;
    }

    @Override
    public Object[] getAttributeValues()
    {
        Object[] genericAttributeValues = super.getAttributeValues();
        int nrOfGenericValues = genericAttributeValues.length;
        Object[] attributeValues = new Object[nrOfGenericValues + tddAttributeNames.length];
        System.arraycopy(genericAttributeValues, 0, attributeValues, 0, nrOfGenericValues);
        // Parent values fill indexes 0 to 2, so these go to 3 through 7, lined up with
        // tddAttributeNames.
        attributeValues[nrOfGenericValues] = earfcn;
        attributeValues[nrOfGenericValues + 1] = channelBandwidth;
        // frameStartOffset goes in as the Struct object itself; unlike the other entries it is not
        // an Integer.
        attributeValues[nrOfGenericValues + 2] = frameStartOffset;
        attributeValues[nrOfGenericValues + 3] = subframeAssignment;
        attributeValues[nrOfGenericValues + 4] = specialSubframePattern;
        return attributeValues;
    }
}
