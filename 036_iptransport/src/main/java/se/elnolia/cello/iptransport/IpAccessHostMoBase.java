package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Collection;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * What IpAccessHostGpb and IpAccessHostSpb share: up to two IP interfaces (an IpInterface or a
 * VpnInterface) that actions add and remove, each with a fixed IP address within its subnet
 * (autoConfig off) or an address from the range of an IpAccessAutoConfig (autoConfig on). While
 * added, an interface and its IpAccessAutoConfig are reserved; the FRO gets their FRO ids.
 */
abstract class IpAccessHostMoBase extends GenericFroMo {
    private static final String AUTO_CONFIG = "autoConfig";
    private static final String AUTO_CONFIG_FRO_ID = "autoConfigFroId";
    private static final String NO_IP_ADDRESS = "0.0.0.0";

    protected IpAccessHostMoBase(ManagedObject parent, String type, String id, String userLabel,
            String[] referenceNames, ManagedObject[] references, Collection params,
            int revision, Coordinator coordinator, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler, InitialMaoContext context) throws MoAccessException {
        super(parent, type, id, userLabel, referenceNames, references, params, revision,
                coordinator, genericProxyInstance, handler, context);
    }

    protected IpAccessHostMoBase(MoData data, String[] referenceNames, int revision,
            FroProxy genericProxyInstance, MaoFroIndicationHandler handler,
            InitialMaoContext context) throws MoNameAlreadyTakenException {
        super(data, referenceNames, revision, genericProxyInstance, handler, context);
    }

    /**
     * Adds an interface: with no autoConfigIdentity the address must lie in the interface's
     * subnet, else the address comes from the IpAccessAutoConfig's range.
     */
    protected void addInterface(String interfaceName, ManagedObject ipInterface,
            String addressName, String address, String identityName,
            ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        if (getReference(interfaceName, coordinator) != null) {
            throw new OperationNotAllowedException(interfaceName + " is already added",
                    getType());
        }
        if (!(ipInterface instanceof IpInterface || ipInterface instanceof VpnInterfaceBuildIF)) {
            throw new WrongAttributeTypeException(interfaceName, getType());
        }
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(interfaceName,
                ((FroInfo) ipInterface).getFroId(coordinator)));
        if (autoConfigIdentity == null) {
            IpValidator.checkIpaddressFormat(address);
            IpValidator.checkForZeroIpAddress(address);
            IpValidator.validateAddressTowardsInterface(address, ipInterface, getType(),
                    coordinator);
            params.add(new StringParameter(addressName, address));
            params.add(new SignedIntParameter(AUTO_CONFIG, 0));
        } else {
            if (!(autoConfigIdentity instanceof IpAccessAutoConfigMo)) {
                throw new WrongAttributeTypeException(identityName, getType());
            }
            params.add(new SignedIntParameter(AUTO_CONFIG_FRO_ID,
                    ((IpAccessAutoConfigMo) autoConfigIdentity).getFroId(coordinator)));
            params.add(new SignedIntParameter(AUTO_CONFIG, 1));
            setReference(identityName, autoConfigIdentity, coordinator);
        }
        genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
        setReference(interfaceName, ipInterface, coordinator);
    }

    /**
     * Removes an added interface; its address goes back to 0.0.0.0.
     */
    protected void removeInterface(String interfaceName, String addressName,
            String identityName, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        if (getReference(interfaceName, coordinator) == null) {
            throw new OperationNotAllowedException("No " + interfaceName + " is added",
                    getType());
        }
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(interfaceName, 0));
        params.add(new StringParameter(addressName, NO_IP_ADDRESS));
        genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
        setReference(interfaceName, null, coordinator);
        setReference(identityName, null, coordinator);
    }
}
