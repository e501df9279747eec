package se.elnolia.lte.rbs.omf.pmevent;

/**
 * The PM events the node can trace, by name and event id (EventHelper, the cell trace scanners and
 * OmfPmActivateCellTraceScannerInd read it). The node's event list is product data that is not
 * held here and no code names an event, so the table ships empty: a cell trace filter naming an
 * event is refused as unknown until the list is filled in.
 */
public final class OmfPmEvents {

    public static final EventProperties[] pmEvents = new EventProperties[] {};

    private OmfPmEvents() {
    }
}
