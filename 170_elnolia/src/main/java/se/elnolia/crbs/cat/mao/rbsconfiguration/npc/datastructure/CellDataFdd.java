/*
 * Holds one cell's configuration as the shared fields of GenericCellData plus four more Integer
 * values, and exposes them as two parallel arrays. getAttributeNames appends fddAttributeNames to
 * the parent's names, and getAttributeValues appends the four fields in the same order, so index i
 * of one array names index i of the other. All fields are final and set only by the constructor.
 */
package se.elnolia.crbs.cat.mao.rbsconfiguration.npc.datastructure;

public class CellDataFdd extends GenericCellData
{
    /**
     * Order must match the four assignments in getAttributeValues; adding a name here without a
     * matching assignment leaves a null at the end of the values array, because that array is
     * sized from this one's length.
     */
    private static final String[] fddAttributeNames = { "earfcndl", "earfcnul", "dlChannelBandwidth", "ulChannelBandwidth" };

    public final transient Integer earfcndl;
    public final transient Integer earfcnul;
    public final transient Integer dlChannelBandwidth;
    public final transient Integer ulChannelBandwidth;

    public CellDataFdd(Integer cellIdIn,
            Integer physicalLayerCellIdGroupIn, Integer physicalLayerSubCellIdIn,
            String sectorEquipmentFunctionIdIn, Integer tacIn, String keepLockedIn,
            Integer earfcndlIn, Integer earfcnulIn, Integer dlChannelBandwidthIn, Integer ulChannelBandwidthIn)
    {
        super(cellIdIn, physicalLayerCellIdGroupIn, physicalLayerSubCellIdIn, sectorEquipmentFunctionIdIn, tacIn, keepLockedIn);
        earfcndl = earfcndlIn;
        earfcnul = earfcnulIn;
        dlChannelBandwidth = dlChannelBandwidthIn;
        ulChannelBandwidth = ulChannelBandwidthIn;
    }

    @Override
    public String[] getAttributeNames()
    {
        String[] genericAttributeNames = super.getAttributeNames();
        // With the parent's three names this gives seven entries.
        String[] attributeNames = new String[genericAttributeNames.length + fddAttributeNames.length];
        System.arraycopy(genericAttributeNames, 0, attributeNames, 0, genericAttributeNames.length);
        System.arraycopy(fddAttributeNames, 0, attributeNames, genericAttributeNames.length, fddAttributeNames.length);
        return attributeNames;
    }

    @Override
    public Object[] getAttributeValues()
    {
        Object[] genericAttributeValues = super.getAttributeValues();
        int nrOfGenericValues = genericAttributeValues.length;
        Object[] attributeValues = new Object[nrOfGenericValues + fddAttributeNames.length];
        System.arraycopy(genericAttributeValues, 0, attributeValues, 0, nrOfGenericValues);
        // Values start right after the parent's three, at index 3, lined up with where
        // fddAttributeNames were copied.
        attributeValues[nrOfGenericValues] = earfcndl;
        attributeValues[nrOfGenericValues + 1] = earfcnul;
        attributeValues[nrOfGenericValues + 2] = dlChannelBandwidth;
        attributeValues[nrOfGenericValues + 3] = ulChannelBandwidth;
        return attributeValues;
    }
}
