/*
 * Bundles the transport network data, the cells, the cell relations and a fddType flag, all fixed
 * at construction; the arrays are stored as passed, so later changes by the caller show through.
 */
package se.elnolia.crbs.cat.mao.rbsconfiguration.npc.datastructure;

public class NpcConfigData
{
    public final transient TransportNetworkData transportNetwork;
    public final transient GenericCellData[] cells;
    public final transient CellRelationData[] cellRelations;
    private final transient boolean fddType;

    public NpcConfigData(TransportNetworkData transportNetworkIn, GenericCellData[] cellsIn, CellRelationData[] cellRelationsIn, boolean fddTypeIn)
    {
        transportNetwork = transportNetworkIn;
        cells = cellsIn;
        cellRelations = cellRelationsIn;
        fddType = fddTypeIn;
    }

    public boolean isFddType()
    {
        return fddType;
    }

}
