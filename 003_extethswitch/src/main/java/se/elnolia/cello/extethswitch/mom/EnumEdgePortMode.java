/*
 * Edge port mode codes 0 to 4: edge off, automatic, edge on, and edge on with BPDU guard or BPDU
 * filter.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumEdgePortMode {

    public final static int ADMIN_EDGE_OFF = 0;
    public final static int AUTO_EDGE = 1;
    public final static int ADMIN_EDGE_ON = 2;
    public final static int ADMIN_EDGE_BPDU_GUARD = 3;
    public final static int ADMIN_EDGE_BPDU_FILTER = 4;
}
