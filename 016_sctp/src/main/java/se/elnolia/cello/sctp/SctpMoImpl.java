package se.elnolia.cello.sctp;

import java.util.ArrayList;
import java.util.ResourceBundle;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.GenericFroMo;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.iptransport.IpAccessHostGpbMo;
import se.elnolia.cello.iptransport.IpAccessSctpMo;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * An SCTP host (Sctp under TransportNetwork) that the M3UA MOs run over: it runs on one IP host,
 * an IpAccessHostGpb or an IpAccessSctp, which it reserves, and its FRO (sctp_mi) binds that
 * host's addresses. When an SCTP user sets up an association on it, its FRO raises the
 * association set up event with the association's parameters, and the SctpAssociation is
 * created under it; the association's FRO ends it with its own delete event.
 */
public class SctpMoImpl extends GenericFroMo implements SctpMo {

    private static final String TYPE = "Sctp";
    private static final String IP_ACCESS_HOST_GPB_ID = "ipAccessHostGpbId";
    private static final String IP_ACCESS_SCTP_REF = "ipAccessSctpRef";
    private static final String[] REFERENCES = { IP_ACCESS_HOST_GPB_ID, IP_ACCESS_SCTP_REF };
    private static final int MO_DATA_REVISION_LATEST = 1000;

    /**
     * The FRO's event that an association is set up; the association's own delete event is
     * SctpAssociationMoImpl's (2). The number is defined only here: the stand-in sends the same.
     */
    static final int ASSOCIATION_SET_UP = 1;

    private final SctpAssociationMoFactory associations;

    static ManagedObject create(ManagedObject parent, AttrList attrList, String id,
            Coordinator coordinator, FroProxy proxy, MaoFroIndicationHandler handler,
            SctpAssociationMoFactory associations) throws MoAccessException {
        checkCreate(parent, new String[] { "TransportNetwork" }, TYPE, id, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE);
        ManagedObject[] hosts = {
            MoAttributeValidator.checkAndGetReferenceAttribute(IP_ACCESS_HOST_GPB_ID, attrList, false,
                    IpAccessHostGpbMo.class, TYPE),
            MoAttributeValidator.checkAndGetReferenceAttribute(IP_ACCESS_SCTP_REF, attrList, false,
                    IpAccessSctpMo.class, TYPE) };
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE);
        // It runs on exactly one IP host.
        if ((hosts[0] == null) == (hosts[1] == null)) {
            throw new ValueOutOfRangeException(IP_ACCESS_HOST_GPB_ID, TYPE);
        }
        ArrayList params = new ArrayList();
        params.add(new StringParameter("localIpAddress1", hosts[0] != null
                ? ((IpAccessHostGpbMo) hosts[0]).getIpAddress1(coordinator)
                : address(((IpAccessSctpMo) hosts[1]).getIpAccessHostEtRef1(coordinator), coordinator)));
        params.add(new StringParameter("localIpAddress2", hosts[0] != null
                ? ((IpAccessHostGpbMo) hosts[0]).getIpAddress2(coordinator)
                : address(((IpAccessSctpMo) hosts[1]).getIpAccessHostEtRef2(coordinator), coordinator)));
        params.add(parameter(hosts[0] != null ? IP_ACCESS_HOST_GPB_ID : IP_ACCESS_SCTP_REF,
                Integer.valueOf(((FroInfo) (hosts[0] != null ? hosts[0] : hosts[1]))
                        .getFroId(coordinator)), TYPE));
        return new SctpMoImpl(parent, id, userLabel, hosts, params, coordinator, proxy, handler,
                associations);
    }

    private static String address(ManagedObject host, Coordinator coordinator) throws MoAccessException {
        return host == null ? "" : ((IpAccessHostEtMo) host).getIpAddress(coordinator);
    }

    private SctpMoImpl(ManagedObject parent, String id, String userLabel, ManagedObject[] hosts,
            ArrayList params, Coordinator coordinator, FroProxy proxy, MaoFroIndicationHandler handler,
            SctpAssociationMoFactory associations) throws MoAccessException {
        super(parent, TYPE, id, userLabel, REFERENCES, hosts, params, MO_DATA_REVISION_LATEST, coordinator,
                proxy, handler);
        this.associations = associations;
    }

    SctpMoImpl(MoData data, FroProxy proxy, MaoFroIndicationHandler handler,
            SctpAssociationMoFactory associations) throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, proxy, handler);
        this.associations = associations;
    }

    public ManagedObject getIpAccessHostGpbId(Coordinator coordinator) throws MoAccessException {
        return getReference(IP_ACCESS_HOST_GPB_ID, coordinator);
    }

    public ManagedObject getIpAccessSctpRef(Coordinator coordinator) throws MoAccessException {
        return getReference(IP_ACCESS_SCTP_REF, coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        return reservers(coordinator);
    }

    /**
     * An association set up on this host becomes an SctpAssociation under it, in a transaction of
     * its own, from the parameters the event carries.
     */
    public void eventRaised(MaoFroGenericEventInd ind) {
        if (ind.getSpecificEvent() != ASSOCIATION_SET_UP) {
            super.eventRaised(ind);
            return;
        }
        Control control = null;
        try {
            control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            associations.autoCreateMo(this, new ArrayList(ind.getParameters(
                    TagNameDictionaries.get(ResourceBundle.getBundle(sctp_mi.class.getName()))).values()),
                    control.getCoordinator());
            control.getTerminator().commit();
        } catch (Exception e) {
            MessageLog.traceError(getClass(), "SctpAssociation not created", e);
            try {
                control.getTerminator().rollback();
            } catch (Exception notActive) {
                // nothing was begun, or it has ended
            }
        }
    }
}
