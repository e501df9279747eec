/*
 * Keeps a routing table MO's static routes in its FRO and its user label and FRO id in MoData.
 * Every static-route read fetches the FRO attributes through structs. Every change (set, add,
 * delete or modify) builds a new full list, which setStaticRoutes validates in checkRoutes, writes
 * whole to the FRO and then announces with an AttributeValueChange. The routing-table actions read
 * the FRO's routingTable parameter the same way, and all FRO calls are addressed by the FRO id
 * read from MoData.
 */
package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.ipoam.mom.IpRoutingTable;
import se.elnolia.cello.ipoam.mom.StructRoutingTableEntry;
import se.elnolia.cello.ipoam.mom.StructStaticRoute;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The IpRoutingTable MO. userLabel and the FRO id are kept in MoData; the static routes are kept
 * in the FRO (ipom_iprouting_table_mi), which hands them to the IP stack, and the routing table
 * the actions list is the one the FRO reports (parameter routingTable). Each static route gets
 * the next free indexOfStaticRoute; all of them can be deleted.
 */
public class IpRoutingTableMoImpl extends MoDataMoBase implements IpRoutingTable {

    /**
     * Revision stamped on the MoData of each newly created MO.
     */
    private static final int MO_DATA_REVISION = 1000;
    /**
     * Name of the persistent MoData attribute holding the FRO id that every proxy call needs.
     */
    private static final String FRO_ID = "froId";
    private static final String ROUTING_TABLE = "routingTable";
    private static final int ADDRESS_LENGTH = 16;

    private final FroProxy proxy;

    IpRoutingTableMoImpl(ManagedObject parent, AttrList attrs, String nameValue, FroProxy proxy,
            Coordinator coord) throws MoAccessException {
        super(parent, TYPE_NAME, nameValue, coord);
        this.proxy = proxy;
        // All attributes are read and checked before the FRO is created, so a failing check throws
        // before any FRO is made.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrs, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        Struct[] routes = MoAttributeValidator.checkAndGetArrayOfStructs(STATIC_ROUTES, attrs, false, 0,
                Integer.MAX_VALUE, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE_NAME);
        List params = new ArrayList();
        // The routes are checked for valid addresses and masks and sent as the FRO's initial
        // staticRoutes parameter; their indexOfStaticRoute values are kept as given.
        params.add(toParameter(checkRoutes(routes)));
        // The id the FRO returns is stored persistently below, since every later proxy call
        // addresses the FRO by it.
        int froId = proxy.create(coord, params).getFroId();
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, froId));
        data.setRevision(MO_DATA_REVISION);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    IpRoutingTableMoImpl(MoData moData, FroProxy proxy) throws MoNameAlreadyTakenException {
        super(moData);
        this.proxy = proxy;
    }

    /**
     * The FRO is deleted first, while its id can still be read from MoData; the base delete then
     * removes the MoData.
     */
    public void delete(Coordinator coord) throws MoAccessException {
        proxy.delete(coord, froId(coord), null);
        super.delete(coord);
    }

    private int froId(Coordinator coord) throws MoAccessException {
        return getInt(FRO_ID, coord);
    }

    public String getUserLabel(Coordinator c) throws MoAccessException { return getString(USER_LABEL, c); }
    public void setUserLabel(String v, Coordinator c) throws MoAccessException { setString(USER_LABEL, v, USER_LABEL_MAX_LENGTH, c); }

    /**
     * Read fresh from the FRO on every call; nothing is cached in the MO.
     */
    public Struct[] getStaticRoutes(Coordinator coord) throws MoAccessException {
        return structs(STATIC_ROUTES, coord);
    }

    /**
     * Returns the index of every current route in FRO order: routes with indexes 1, 4 and 7 give
     * [1, 4, 7], and no routes give an empty array.
     */
    public int[] getIndexOfDeletableStaticRoutes(Coordinator coord) throws MoAccessException {
        Struct[] routes = getStaticRoutes(coord);
        int[] indexes = new int[routes.length];
        for (int i = 0; i < routes.length; i++) {
            indexes[i] = intValue(routes[i], StructStaticRoute.INDEX_OF_STATIC_ROUTE);
        }
        return indexes;
    }

    public void setStaticRoutes(Struct[] staticRoutes, Coordinator coord) throws MoAccessException {
        // Validation runs first, so an invalid list throws before write access is taken or the FRO
        // changes; the whole list then replaces the FRO's staticRoutes, and the notification
        // follows only after the FRO write returns.
        List routes = checkRoutes(staticRoutes);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        List params = new ArrayList();
        params.add(toParameter(routes));
        proxy.setAttributes(coord, froId(coord), params);
        avc(STATIC_ROUTES, routes.toArray(new Struct[routes.size()]), coord);
    }

    public void actionAddStaticRoute(String address, String mask, String nextHopAddress, int metric,
            boolean redistribute, Coordinator coord) throws MoAccessException {
        Struct[] routes = getStaticRoutes(coord);
        // The new route gets one more than the highest current index, or 1 when there are none:
        // indexes 2 and 5 give 6. Freed indexes below the highest are not reused, but after
        // deleting 3 from 1, 2, 3 the next route gets 3 again.
        int index = 0;
        for (int i = 0; i < routes.length; i++) {
            index = Math.max(index, intValue(routes[i], StructStaticRoute.INDEX_OF_STATIC_ROUTE));
        }
        List list = listOf(routes);
        // createStruct takes redistribute before metric, the reverse of this action's parameters;
        // the new route is not compared with existing ones.
        list.add(StructStaticRoute.createStruct(index + 1, address, mask, nextHopAddress, redistribute, metric));
        setStaticRoutes((Struct[]) list.toArray(new Struct[list.size()]), coord);
    }

    public void actionDeleteStaticRoute(Struct routingObject, Coordinator coord) throws MoAccessException {
        List list = listOf(getStaticRoutes(coord));
        // find returns an int, so this is List.remove(int), removing by position; a route that
        // matches none throws from find and nothing is written.
        list.remove(find(list, routingObject));
        setStaticRoutes((Struct[]) list.toArray(new Struct[list.size()]), coord);
    }

    public void actionModifyStaticRoute(Struct oldRoutingObject, Struct newRoutingObject, Coordinator coord)
            throws MoAccessException {
        List list = listOf(getStaticRoutes(coord));
        // Matching uses destination, mask and next hop only, so the old struct's metric and
        // redistribute need not agree with the stored route.
        int i = find(list, oldRoutingObject);
        Struct old = (Struct) list.get(i);
        // The stored route's indexOfStaticRoute is kept and any index in the new struct is
        // ignored; the other five values come from the new struct.
        list.set(i, StructStaticRoute.createStruct(intValue(old, StructStaticRoute.INDEX_OF_STATIC_ROUTE),
                (String) newRoutingObject.getValue(StructStaticRoute.IP_ADDRESS),
                (String) newRoutingObject.getValue(StructStaticRoute.NETWORK_MASK),
                (String) newRoutingObject.getValue(StructStaticRoute.NEXT_HOP_IP_ADDR),
                ((Boolean) newRoutingObject.getValue(StructStaticRoute.REDISTRIBUTE)).booleanValue(),
                intValue(newRoutingObject, StructStaticRoute.ROUTE_METRIC)));
        setStaticRoutes((Struct[]) list.toArray(new Struct[list.size()]), coord);
    }

    public int actionNumberOfRoutes(Coordinator coord) throws MoAccessException {
        // Counts the FRO's routingTable entries, not the static routes.
        return structs(ROUTING_TABLE, coord).length;
    }

    public Struct actionGetRoutingTableEntry(int index, Coordinator coord) throws MoAccessException {
        Struct[] entries = structs(ROUTING_TABLE, coord);
        // The index is zero-based: with 3 entries, 0 to 2 are valid and 3 throws. The table is
        // fetched again on each call, so an index taken from actionNumberOfRoutes can point
        // elsewhere if the FRO's table changes in between.
        if (index < 0 || index >= entries.length) {
            throw new ValueOutOfRangeException("index", TYPE_NAME);
        }
        return entries[index];
    }

    /** The routing table, one entry a line, its values in the order of the entry struct. */
    public String actionListRoutes(Coordinator coord) throws MoAccessException {
        Struct[] entries = structs(ROUTING_TABLE, coord);
        StringBuilder list = new StringBuilder();
        // Values are separated by single spaces and every line, the last included, ends in a
        // newline; an empty table gives an empty string.
        for (int i = 0; i < entries.length; i++) {
            for (int j = 0; j < StructRoutingTableEntry.ELEMENT_NAMES.length; j++) {
                list.append(j == 0 ? "" : " ").append(entries[i].getValue(StructRoutingTableEntry.ELEMENT_NAMES[j]));
            }
            list.append('\n');
        }
        return list.toString();
    }

    /** The FRO's array parameter as MOM structs, its 0/1 flags as booleans. */
    private Struct[] structs(String name, Coordinator coord) throws MoAccessException {
        Map params = proxy.getAttributes(coord, froId(coord));
        ArrayParameter array = (ArrayParameter) params.get(name);
        // A missing parameter gives an empty array rather than an error.
        Struct[] structs = new Struct[array == null ? 0 : array.size()];
        for (int i = 0; i < structs.length; i++) {
            StructParameter p = (StructParameter) array.get(i);
            // Any name other than staticRoutes is read as routing-table entries; this class calls
            // it only with those two names.
            if (name.equals(STATIC_ROUTES)) {
                structs[i] = StructStaticRoute.createStruct(intOf(p, StructStaticRoute.INDEX_OF_STATIC_ROUTE),
                        stringOf(p, StructStaticRoute.IP_ADDRESS), stringOf(p, StructStaticRoute.NETWORK_MASK),
                        stringOf(p, StructStaticRoute.NEXT_HOP_IP_ADDR),
                        intOf(p, StructStaticRoute.REDISTRIBUTE) != 0, intOf(p, StructStaticRoute.ROUTE_METRIC));
            } else {
                structs[i] = StructRoutingTableEntry.createStruct(stringOf(p, StructRoutingTableEntry.DESTINATION_IP_ADDR),
                        stringOf(p, StructRoutingTableEntry.DESTINATION_NETWORK_MASK),
                        stringOf(p, StructRoutingTableEntry.NEXT_HOP_IP_ADDR),
                        intOf(p, StructRoutingTableEntry.ROUTE_METRIC), intOf(p, StructRoutingTableEntry.ROUTE_TYPE),
                        stringOf(p, StructRoutingTableEntry.INTERFACE_NAME),
                        intOf(p, StructRoutingTableEntry.REDISTRIBUTE) != 0, intOf(p, StructRoutingTableEntry.ACTIVE) != 0);
            }
        }
        return structs;
    }

    private static int intOf(StructParameter p, String member) {
        return ((SignedIntParameter) p.get(member)).getValue();
    }

    private static String stringOf(StructParameter p, String member) {
        // Leading and trailing whitespace is removed from every string the FRO reports.
        return ((StringParameter) p.get(member)).getValue().trim();
    }

    private static int intValue(Struct s, String member) throws MoAccessException {
        return ((Integer) s.getValue(member)).intValue();
    }

    private static List listOf(Struct[] routes) {
        // A growable copy, so callers can add to and remove from it without touching the array.
        List list = new ArrayList();
        for (int i = 0; i < routes.length; i++) {
            list.add(routes[i]);
        }
        return list;
    }

    /** The position of the static route with the destination, mask and next hop of route. */
    private int find(List routes, Struct route) throws MoAccessException {
        // The first match wins, so if two routes share destination, mask and next hop, delete and
        // modify reach only the earlier one.
        for (int i = 0; i < routes.size(); i++) {
            Struct r = (Struct) routes.get(i);
            if (r.getValue(StructStaticRoute.IP_ADDRESS).equals(route.getValue(StructStaticRoute.IP_ADDRESS))
                    && r.getValue(StructStaticRoute.NETWORK_MASK).equals(route.getValue(StructStaticRoute.NETWORK_MASK))
                    && r.getValue(StructStaticRoute.NEXT_HOP_IP_ADDR).equals(route.getValue(StructStaticRoute.NEXT_HOP_IP_ADDR))) {
                return i;
            }
        }
        // No match throws ValueOutOfRangeException against staticRoutes.
        throw new ValueOutOfRangeException(STATIC_ROUTES, TYPE_NAME);
    }

    /** Each route's addresses must be IPv4 addresses and its mask a contiguous one. */
    private List checkRoutes(Struct[] routes) throws MoAccessException {
        for (int i = 0; i < routes.length; i++) {
            if (!Ipv4AddressValidation.isValidIpv4Address((String) routes[i].getValue(StructStaticRoute.IP_ADDRESS))
                    || !Ipv4AddressValidation.isValidIpv4Address((String) routes[i].getValue(StructStaticRoute.NEXT_HOP_IP_ADDR))) {
                throw new ValueOutOfRangeException(STATIC_ROUTES, TYPE_NAME);
            }
            // The returned prefix is unused; the call is made only for its check of the mask.
            NetworkMask.calculateIpV4Prefix((String) routes[i].getValue(StructStaticRoute.NETWORK_MASK));
        }
        // An empty input passes and gives an empty list.
        return listOf(routes);
    }

    private static ArrayParameter toParameter(List routes) throws MoAccessException {
        ArrayParameter array = new ArrayParameter(STATIC_ROUTES);
        for (int i = 0; i < routes.size(); i++) {
            Struct r = (Struct) routes.get(i);
            StructParameter p = new StructParameter("staticRoute");
            p.add(new SignedIntParameter(StructStaticRoute.INDEX_OF_STATIC_ROUTE, intValue(r, StructStaticRoute.INDEX_OF_STATIC_ROUTE)));
            p.add(new StringParameter(StructStaticRoute.IP_ADDRESS, (String) r.getValue(StructStaticRoute.IP_ADDRESS), ADDRESS_LENGTH));
            p.add(new StringParameter(StructStaticRoute.NETWORK_MASK, (String) r.getValue(StructStaticRoute.NETWORK_MASK), ADDRESS_LENGTH));
            p.add(new StringParameter(StructStaticRoute.NEXT_HOP_IP_ADDR, (String) r.getValue(StructStaticRoute.NEXT_HOP_IP_ADDR), ADDRESS_LENGTH));
            // Passed as a boolean here but read back in structs as an int, where non-zero means
            // true.
            p.add(new SignedIntParameter(StructStaticRoute.REDISTRIBUTE, ((Boolean) r.getValue(StructStaticRoute.REDISTRIBUTE)).booleanValue()));
            p.add(new SignedIntParameter(StructStaticRoute.ROUTE_METRIC, intValue(r, StructStaticRoute.ROUTE_METRIC)));
            array.add(p);
        }
        return array;
    }
}
