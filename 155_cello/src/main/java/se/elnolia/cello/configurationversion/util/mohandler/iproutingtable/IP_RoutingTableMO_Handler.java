package se.elnolia.cello.configurationversion.util.mohandler.iproutingtable;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxyLookup;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.ipoam.mom.IpRoutingTable;
import se.elnolia.cello.ipoam.mom.StructStaticRoute;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * Sets the next hop of the node's default route (the static route to 0.0.0.0, as the node's IP
 * network data reads it) in the IpRoutingTable MO to the one of the CV to restore.
 */
public class IP_RoutingTableMO_Handler implements IP_RoutingTableMO_handlerInterface {

    /**
     * A route counts as the default route only when its address string equals this exactly.
     */
    private static final String DEFAULT_ROUTE = "0.0.0.0";

    /** @return true if the node has a default route whose next hop differed and has been set. */
    public boolean setNodeNextHopIP_Address(String aRestoreCV_FilePath, boolean aCompareToFirstVersion)
            throws ConfigurationVersionException {
        // Stays null until a route needs changing, so a failure before that hands null to the
        // rollback.
        Control theControl = null;
        try {
            String theNextHop = IP_NetworkDataProxyLookup.getIP_NetworkDataProxy(aRestoreCV_FilePath, aCompareToFirstVersion).getNextHopIP_Address();
            MoIterator theIter = MoRepository.instance().lookupType("IpRoutingTable");
            // Without a next hop or an IpRoutingTable MO there is nothing to set, and false is
            // returned before any transaction is opened. Only the first MO the iterator gives is
            // used.
            if (theNextHop == null || theIter == null || !theIter.hasMoreElements()) {
                return false;
            }
            IpRoutingTable theTable = (IpRoutingTable) theIter.nextMo();
            Struct[] theRoutes = theTable.getStaticRoutes(null);
            // A null route array is handled like an empty one, giving false.
            for (int i = 0; theRoutes != null && i < theRoutes.length; i++) {
                Struct theRoute = theRoutes[i];
                if (DEFAULT_ROUTE.equals(theRoute.getValue(StructStaticRoute.IP_ADDRESS))
                        && !theNextHop.equals(theRoute.getValue(StructStaticRoute.NEXT_HOP_IP_ADDR))) {
                    // The transaction is opened only here, so a node whose default route already
                    // matches gets no transaction at all.
                    theControl = Transaction.create();
                    // The casts expect the route values as Number, String, Boolean and Number; a
                    // value of another type ends in the generic catch with a rollback.
                    theTable.actionModifyStaticRoute(theRoute, StructStaticRoute.createStruct(
                            ((Number) theRoute.getValue(StructStaticRoute.INDEX_OF_STATIC_ROUTE)).intValue(), DEFAULT_ROUTE,
                            (String) theRoute.getValue(StructStaticRoute.NETWORK_MASK), theNextHop,
                            ((Boolean) theRoute.getValue(StructStaticRoute.REDISTRIBUTE)).booleanValue(),
                            ((Number) theRoute.getValue(StructStaticRoute.ROUTE_METRIC)).intValue()),
                            Transaction.getCoordinator(theControl));
                    Transaction.commit(theControl);
                    return true;
                }
            }
            return false;
        } catch (ConfigurationVersionException e) {
            // Passed on as it is, without a rollback or a wrapped message.
            throw e;
        } catch (Exception e) {
            // Undoes the modify action when it or the commit failed.
            Transaction.rollback(theControl);
            throw new ConfigurationVersionException("Class name: " + getClass().getName()
                    + "\n\tsetNodeNextHopIP_Address(String aRestoreCV_FilePath, boolean aCompareToFirstVersion)\n\tException: " + e);
        }
    }
}
