/*
 * Builds Icmp MOs for the MO framework on operator creation, on recovery from stored data, and
 * automatically through autoCreateMo. All MOs share the FRO proxy given to the constructor and one
 * indication handler made for the ipi_icmp_mi class. autoCreateMo fills in only icmpStatsIpVersion
 * and then takes the normal createMo path, so it passes every check an operator creation does.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.iptransport.mom.EnumIcmpStatsIpVersion;
import se.elnolia.cello.iptransport.mom.Icmp;
import se.elnolia.cello.mao.AttrListImpl;

/**
 * Creates and recovers Icmp MOs. All instances share this factory's FRO proxy
 * and indication handler.
 */
public class IcmpMoFactory implements MoFactory {
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String id,
            ManagedObject refMoNotUsed, Coordinator coord) throws MoAccessException {
        // Passes nothing for the reference MO; all checks are made in IcmpMoImpl.create.
        return IcmpMoImpl.create(parent, attrList, id, coord, proxy, indicationHandler);
    }

    public ManagedObject recoverMo(MoData userData) throws MoNameAlreadyTakenException {
        // No FRO is created; the MO reuses the froId stored in userData.
        return new IcmpMoImpl(userData, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "Icmp";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Creates the Icmp MO of an IpSystem that runs IPv6 (icmpStatsIpVersion IPV6), as a new Ipv6
     * MO and the upgrade's CreateIcmpChildAction ask for.
     */
    public ManagedObject autoCreateMo(ManagedObject parent, String id, Coordinator coord)
            throws MoAccessException {
        // Capacity 1, since only icmpStatsIpVersion is set; userLabel comes from create's default.
        // The sibling check in create, with limit 1, applies here as well.
        AttrListImpl attrList = new AttrListImpl(1);
        attrList.addElement(Icmp.ICMP_STATS_IP_VERSION,
                Integer.valueOf(EnumIcmpStatsIpVersion.IPV6));
        // null is passed as the reference MO, which createMo does not pass on in any case.
        return createMo(parent, attrList, id, null, coord);
    }

    protected IcmpMoFactory(FroProxy froProxy) {
        proxy = froProxy;
        // The handler is built once, so every Icmp MO registers its froId with the same handler.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipi_icmp_mi.class);
    }
}
