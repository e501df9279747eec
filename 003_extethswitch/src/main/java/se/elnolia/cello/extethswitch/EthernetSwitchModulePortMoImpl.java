/*
 * Manages one port of an Ethernet switch module whose settings live mainly in a resource object
 * reached through the FroProxy, while local MoData keeps only userLabel, froId and lagRef. create
 * validates an AttrList and turns it into proxy parameters. The private constructor then creates
 * the resource, reserves the referenced VLANs and LAG, and adds a SwitchPortStp child. Reads go
 * through getAttributes, which fetches resource values in one proxy call; attribute writes go
 * through setAttributes, which applies LAG rules before setSwitchPortAttributes pushes one
 * parameter list. In a LAG, most changes are accepted only on the master port, which copies them
 * to the other members.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.extethswitch.mom.EnumRemoteFaultIndication;
import se.elnolia.cello.extethswitch.mom.EnumRemoteFaultIndicationCheck;
import se.elnolia.cello.extethswitch.mom.EnumTrafficState;
import se.elnolia.cello.extethswitch.mom.EnumTrafficStateCheck;
import se.elnolia.cello.extethswitch.mom.EthernetSwitchModulePort;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class EthernetSwitchModulePortMoImpl extends CelloMao implements EthernetSwitchModulePortMo, FroInfo {
    /**
     * Identifier given to the SwitchPortStp child that the private constructor auto-creates for
     * each new port.
     */
    private static final String SWITCH_PORT_STP_ID = "1";

    /**
     * Inclusive lower bound for portNo at create; PORT_NO_MAX is the upper bound, and checkPortNo
     * separately rejects a number already used by a sibling port.
     */
    private static final int PORT_NO_MIN = 1;

    private static final int PORT_NO_MAX = 8;

    private static final boolean EXTERNAL_PORT_DEFAULT = false;

    /**
     * Fixed length of the vlanRefMembership array exchanged with the resource. makeArrayParameter
     * pads the array to this size with (-1, -1) pairs, and convertArrayParameter2Array reads
     * exactly this many entries. The same value also caps the vlanRef and egressUntagVlanRef
     * arrays accepted at create.
     */
    private static final int MAX_LENGTH_VLAN_REF = 256;

    /**
     * untaggedIngressPriority defaults to 0 at create and must lie in the inclusive range 0..7,
     * both at create and in setSwitchPortAttributes.
     */
    private static final int UNTAGGED_INGRESS_PRIORITY_DEFAULT = 0;

    private static final int UNTAGGED_INGRESS_PRIORITY_MAX = 7;

    private static final int UNTAGGED_INGRESS_PRIORITY_MIN = 0;

    /**
     * Parameter name under which the parent module's fro id is added to the create parameters and
     * to every attribute-set call sent to the proxy.
     */
    private static final String ESM_FRO_ID = "esmFroId";

    /**
     * Parameter name for the plug-in unit's resource id, which is taken from the grandparent at
     * create only.
     */
    private static final String PIU_FRO_ID = "piuFroId";

    /**
     * The order is fixed: checkAttrsEqualityWithMasterPort reads each attribute by index 0..9, and
     * both create and compareAttrsWithMasterPort build their value arrays in this same order.
     * Adding or moving a name means changing those index-based blocks as well.
     */
    private static final String[] esmpMomAttrsToCheck = { "administrativeState", "untaggedIngressPriority",
            "externalPort", "operatingMode", "pbitQueueMap", "untaggedIngressVlanRef", "egressUntagVlanRef",
            "vlanRef", "trafficState", "remoteFaultIndication",
    };

    /**
     * Persistent local store for the attributes the resource does not hold (userLabel, froId,
     * lagRef). Its handleTransaction calls also join this object to the caller's transaction with
     * read or write access.
     */
    private MoData data;

    private static final int MO_DATA_REVISION_7 = 7000;

    private static final int MO_DATA_REVISION_8 = 8000;

    /**
     * Written into new MoData by the private constructor. The recovery constructor passes
     * MO_DATA_REVISION_8 to the recovery helper, which has the same value, so the two must move
     * together when the stored layout changes.
     */
    private static final int MO_DATA_REVISION_LATEST = 8000;

    /**
     * Sibling limit passed to checkNoOfSiblings at create; it matches the eight distinct port
     * numbers allowed by PORT_NO_MIN..PORT_NO_MAX.
     */
    private static final int MAX_NO_ETHERNET_SWITCH_MODULE_PORT = 8;

    /**
     * Gateway to the resource object. Every create, read, write and delete of resource attributes
     * goes through it, keyed by this port's froId.
     */
    private FroProxy ethernetSwitchModulePortProxy = null;

    /**
     * Registered for this port's fro id in both constructors and deregistered in delete.
     */
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * List of allowed classes handed to the lagRef reference check at create.
     */
    private static Class[] lagClass = new Class[] { LagMo.class};

    /**
     * Validates the attribute list and builds the proxy parameters before any object or resource
     * exists, so a failed check creates nothing. The method is static synchronized, so create
     * calls on this class run one at a time, and the portNo uniqueness scan cannot interleave with
     * another create of this class.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList, String name,
            ManagedObject supportingMo, Coordinator coordinator, FroProxy ethernetSwitchModulePortProxy,
            MaoFroIndicationHandler indicationHandler, SwitchPortStpMoFactory switchPortStpFactory)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);

        MoAttributeValidator.checkIdentity("EthernetSwitchModulePort", name);
        MoAttributeValidator.checkParent(parent, "EthernetSwitchModule");
        MoAttributeValidator.checkNoOfSiblings(parent, "EthernetSwitchModulePort",
                MAX_NO_ETHERNET_SWITCH_MODULE_PORT);
        ArrayList parameters = new ArrayList();

        // userLabel is optional, defaults to the empty string and is length-checked against the
        // MOM limits. It is kept locally and never sent to the resource.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "",
                "EthernetSwitchModulePort", EthernetSwitchModulePort.USER_LABEL_MAX_LENGTH, EthernetSwitchModulePort.USER_LABEL_MIN_LENGTH);
        // administrativeState is optional, defaults to LOCKED and must lie between LOCKED and
        // SHUTTING_DOWN.
        int administrativeState = MoAttributeValidator.checkAndGetIntegerAttribute("administrativeState", attrList,
                false, EnumAdmState.LOCKED, EnumAdmState.LOCKED, EnumAdmState.SHUTTING_DOWN, "EthernetSwitchModulePort");
        // portNo is mandatory here and must lie in 1..8.
        int portNo = MoAttributeValidator.checkAndGetIntegerAttribute("portNo", attrList, true,
                9999, PORT_NO_MIN, PORT_NO_MAX, "EthernetSwitchModulePort");

        // Rejects a portNo already used by an existing sibling; the new port is not yet a child,
        // so it cannot collide with itself.
        checkPortNo(parent, "EthernetSwitchModulePort", portNo, coordinator);

        int untaggedIngressPriority = MoAttributeValidator.checkAndGetIntegerAttribute("untaggedIngressPriority",
                attrList, false, UNTAGGED_INGRESS_PRIORITY_DEFAULT, UNTAGGED_INGRESS_PRIORITY_MIN,
                UNTAGGED_INGRESS_PRIORITY_MAX, "EthernetSwitchModulePort");

        // Both enum attributes are optional and are checked against their generated value arrays;
        // trafficState defaults to ON and remoteFaultIndication to DISABLE.
        int trafficState = MoAttributeValidator.checkAndGetEnumAttribute("trafficState", attrList, false,
                EnumTrafficState.ON, EnumTrafficStateCheck.VALUES_ARRAY, "EthernetSwitchModulePort");
        int remoteFaultIndication = MoAttributeValidator.checkAndGetEnumAttribute("remoteFaultIndication", attrList,
                false, EnumRemoteFaultIndication.DISABLE, EnumRemoteFaultIndicationCheck.VALUES_ARRAY,
                "EthernetSwitchModulePort");

        boolean externalPort = MoAttributeValidator.checkAndGetBooleanAttribute("externalPort", attrList, false,
                EXTERNAL_PORT_DEFAULT, "EthernetSwitchModulePort");

        // lagRef and untaggedIngressVlanRef are optional single references and may be null. The
        // two arrays below are empty rather than null when absent, so the length test that follows
        // is safe.
        ManagedObject lagRef = MoAttributeValidator.checkAndGetReferenceAttribute(
                "lagRef", attrList, false, lagClass, "EthernetSwitchModulePort");
        ManagedObject untaggedIngressVlanRef = MoAttributeValidator.checkAndGetReferenceAttribute(
                "untaggedIngressVlanRef", attrList, false, VlanMo.class, "EthernetSwitchModulePort");
        ManagedObject[] vlanRef = checkAndGetReferenceAttributes("vlanRef", attrList, false);
        ManagedObject[] egressUntagVlanRef = checkAndGetReferenceAttributes("egressUntagVlanRef", attrList, false);
        // Untagged VLAN settings need an external port. Example: externalPort absent (default
        // false) together with an egressUntagVlanRef of one VLAN throws here, before any VLAN
        // subset check runs.
        if (!externalPort && (untaggedIngressVlanRef != null || egressUntagVlanRef.length != 0)) {
            throw new OperationNotAllowedException("EthernetSwitchModulePort",
                    "UntaggedIngressVlanRef or EgressUntagVlanRef can not be set when externalPort is set to false");
        }
        // Every egress-untagged VLAN and the untagged-ingress VLAN must also appear in vlanRef.
        // makeStructArray would silently drop an egress VLAN that is missing from vlanRef, so this
        // check runs before the membership array is built.
        checkIfInVlanRef(vlanRef, egressUntagVlanRef, coordinator);
        Struct[] vlanRefMembership = makeStructArray(vlanRef, egressUntagVlanRef, coordinator);
        checkIfInVlanRef(vlanRef, untaggedIngressVlanRef, coordinator);
        // operatingMode and pbitQueueMap fall back to default objects when absent. Both helpers
        // remove the entry they consume from attrList, so checkOtherAttributes only sees what is
        // left.
        OperatingMode operatingMode = checkAndGetOperatingMode(attrList, false);

        PbitQueueMap pbitQueueMap = checkAndGetPbitQueueMap(attrList);

        MoAttributeValidator.checkOtherAttributes(attrList, "EthernetSwitchModulePort");

        // Resource parameters are named after the MOM attributes; booleans and references are sent
        // as integers.
        parameters.add(new SignedIntParameter("administrativeState", administrativeState));
        parameters.add(new SignedIntParameter("externalPort", externalPort));
        parameters.add(new SignedIntParameter("portNo", portNo));
        parameters.add(new SignedIntParameter("trafficState", trafficState));
        parameters.add(new SignedIntParameter("remoteFaultIndication", remoteFaultIndication));

        // lagRef is sent as the LAG's fro id, with 0 meaning no LAG; untaggedIngressVlanRef below
        // uses the same 0 convention.
        int lagRefFroId = lagRef != null ? ((LagMoImpl) lagRef).getFroId(coordinator) : 0;
        parameters.add(new UnsignedIntParameter("lagRef", lagRefFroId));
        parameters.add(new SignedIntParameter("untaggedIngressPriority", untaggedIngressPriority));
        if (untaggedIngressVlanRef != null) {
            parameters.add(new SignedIntParameter("untaggedIngressVlanRef",
                    ((FroInfo) untaggedIngressVlanRef).getFroId(coordinator)));
        } else {
            parameters.add(new SignedIntParameter("untaggedIngressVlanRef", 0));
        }

        // Both parameter objects are kept in locals because the LAG master comparison below
        // converts them back to Struct form.
        StructParameter operatingModeParameter = operatingMode.toParameter();
        parameters.add(operatingModeParameter);
        ArrayParameter pbitQueueMapParameter = pbitQueueMap.toParameter();
        parameters.add(pbitQueueMapParameter);
        // vlanRefMembership carries one (egressUntag, vlanRef) pair per VLAN, padded to
        // MAX_LENGTH_VLAN_REF entries. With an empty vlanRef, makeStructArray returns null and all
        // 256 entries are padding.
        parameters.add(makeArrayParameter(vlanRefMembership, "vlanRefMembership", "vlanRefInformationPair",
                "egressUntag", "vlanRef"));
        // The parent must implement FroInfo and the grandparent must be a PlugInUnitMo, or these
        // casts throw ClassCastException.
        int froId = ((FroInfo) parent).getFroId(coordinator);
        parameters.add(new SignedIntParameter(ESM_FRO_ID, froId));

        int piuFroId = ((PlugInUnitMo) parent.getParent()).getResourceId(coordinator);
        parameters.add(new SignedIntParameter(PIU_FRO_ID, piuFroId));

        // A port can join only a LAG under the same switch module. This test compares parent
        // objects with equals, whereas setAttributes compares full distinguished names.
        if (lagRef != null && !parent.equals(lagRef.getParent())) {
            throw new OperationNotAllowedException(
                    "Given EthernetSwitchModulePort and referred Lag have different parents.", "EthernetSwitchModulePort");
        } else if (lagRef != null) {
            // When the LAG already has a master port, the new port's values must match the
            // master's. operatingMode and pbitQueueMap are round-tripped through their parameter
            // objects so they take the same Struct form that the master's getAttributes returns.
            // The array follows the esmpMomAttrsToCheck order.
            ManagedObject masterPortMOFroId = ((LagMo) lagRef).getMasterPort(coordinator);
            if (masterPortMOFroId != null) {
                Object[] attrValues = null;
                attrValues = new Object[] {
                        new Integer(administrativeState),
                        new Integer(untaggedIngressPriority),
                        new Boolean(externalPort),
                        new OperatingMode(operatingModeParameter).toStruct("autoNegotiation", "configuredSpeedDuplex"),
                        new PbitQueueMap(pbitQueueMapParameter).toStructs(), untaggedIngressVlanRef,
                        egressUntagVlanRef, vlanRef, new Integer(trafficState), new Integer(remoteFaultIndication) };
                checkAttrsEqualityWithMasterPort(attrValues, masterPortMOFroId, coordinator);
            }
        }
        // Reached only after all checks pass; the constructor then creates the resource and
        // reserves the references.
        return new EthernetSwitchModulePortMoImpl(parent, name,userLabel, lagRef, parameters, coordinator,
                ethernetSwitchModulePortProxy, indicationHandler, switchPortStpFactory, vlanRef);
    }

    /**
     * Order matters. VLANs are reserved first, then MoData is created and the resource is created
     * through the proxy, and its fro id is stored before getFroId is used to register for
     * indications. The revision is written and write access is taken before the SwitchPortStp
     * child is created with this port as parent.
     */
    private EthernetSwitchModulePortMoImpl(ManagedObject esm, String name, String userLabel,ManagedObject lagRef, ArrayList parameters,
            Coordinator coordinator, FroProxy ethernetSwitchModulePortProxy,
            MaoFroIndicationHandler indicationHandler, SwitchPortStpMoFactory switchPortStpFactory,
            ManagedObject[] vlanRef) throws MoAccessException {
        super(esm, "EthernetSwitchModulePort", name, coordinator);
        this.ethernetSwitchModulePortProxy = ethernetSwitchModulePortProxy;
        this.indicationHandler = indicationHandler;
        // The vlanRef array comes straight from the create attribute list, and each of its
        // elements must be Reservable.
        reserveVlanRef(vlanRef, coordinator);
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
        // The fro id returned for the new resource is the key for every later proxy and indication
        // call.
        int froId = this.ethernetSwitchModulePortProxy.create(coordinator, parameters).getFroId();

        data.registerPersistentAttr(new StringAttribute("userLabel", true,userLabel));
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        data.registerPersistentAttr(new ReferenceAttribute("lagRef", true, lagRef));
        // The port reserves its LAG. setAllOtherPortsInLag and the two actions walk the LAG's
        // reservedBy list to find the member ports.
        if (lagRef != null) {
            ((Reservable) lagRef).reserve(this, coordinator);
        }
        this.indicationHandler.registerForNotifications(coordinator, this, getFroId(coordinator));
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        switchPortStpFactory.autoCreateMo(this, SWITCH_PORT_STP_ID, coordinator);
    }

    /**
     * Restores a port from persisted MoData without calling the proxy. The recovery helper checks
     * the data revision and the presence of froId, userLabel and lagRef; then indications are
     * re-registered under the stored fro id with a null coordinator.
     */
    public EthernetSwitchModulePortMoImpl(MoData moData,FroProxy ethernetSwitchModulePortProxy,
            MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName());
        data = moData;
        this.ethernetSwitchModulePortProxy = ethernetSwitchModulePortProxy;
        this.indicationHandler = indicationHandler;
        MoDataRecoveryHelper recovery = new MoDataRecoveryHelper(data, this);
        recovery.assertMoDataRevision(MO_DATA_REVISION_8);
        recovery.assertAttribute("froId");
        recovery.assertAttribute("userLabel");
        recovery.assertAttribute("lagRef");
        this.indicationHandler.registerForNotifications(null, this,
                ((IntegerAttribute) data.getAttribute("froId")).getValue(null));
    }

    /**
     * Refuses to delete a port that still references a LAG, so the caller must clear lagRef first.
     * The remaining steps run in a fixed order: remove SwitchPortStp children, release VLAN
     * reservations, delete the resource, deregister indications, and only then remove the MO and
     * its local data.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        
        ManagedObject lagMo = getLagRef(coordinator);
        if(lagMo!=null){
            throw new OperationNotAllowedException("Delete not allowed because this port is in a LAG: "
                    + lagMo.getLocalDistinguishedName(), "EthernetSwitchModulePort");
        }
        
        // delete all SwitchPortStp MO
        for (MoIterator moi = getChildren(); moi.hasMoreElements();) {
            // Each SwitchPortStp child is deleted through its implementation class before the port
            // itself is deleted.
            Object mo = moi.nextElement();
            if (mo instanceof SwitchPortStpMo){
                ((SwitchPortStpMoImpl)mo).deleteMo(coordinator);
            }
        }
        // vlanRef is held only in the resource, so it must be read before the proxy delete on the
        // next lines.
        ManagedObject[] vlanRef = (ManagedObject[]) getAttribute("vlanRef", coordinator);
        releaseVlanRef(vlanRef, coordinator);
        ethernetSwitchModulePortProxy.delete(coordinator, getFroId(coordinator), null);
        // getFroId still works after the resource delete because it reads the local data, which is
        // removed last.
        indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
        super.delete(coordinator);
        data.delete(coordinator);
    }

    // START: EthernetSwitchPort
    public int getPortNo(final Coordinator coordinator) throws MoAccessException {
        // This getter and the ones below delegate to getAttribute with the MOM attribute name and
        // unbox the result. Each call is a separate getAttributes round trip, so reading several
        // resource values through one getAttributes call is cheaper.
        return ((Integer) getAttribute("portNo", coordinator)).intValue();
    }

    public int getUntaggedIngressPriority(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("untaggedIngressPriority", coordinator)).intValue();
    }

    /**
     * Setters route through setAttribute, so they obey the same LAG master rules and validations
     * as setAttributes.
     */
    public void setUntaggedIngressPriority(final int value, final Coordinator coordinator)
            throws MoAccessException {
        setAttribute("untaggedIngressPriority", new Integer(value), coordinator);
    }

    /**
     * actualSpeedDuplex, availabilityStatus and operationalState have getters only;
     * setSwitchPortAttributes rejects these names with NoSuchAttributeException.
     */
    public int getActualSpeedDuplex(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("actualSpeedDuplex", coordinator)).intValue();
    }

    public int getAvailabilityStatus(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("availabilityStatus", coordinator)).intValue();
    }

    public int getOperationalState(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", coordinator)).intValue();
    }

    public int getAdministrativeState(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("administrativeState", coordinator)).intValue();
    }

    public void setAdministrativeState(final int value, final Coordinator coordinator)
            throws MoAccessException {
        setAttribute("administrativeState", new Integer(value), coordinator);
    }

    public String getUserLabel(final Coordinator coordinator) throws MoAccessException {
        return ((String) getAttribute("userLabel", coordinator));
    }

    /**
     * userLabel is the one attribute that any LAG member may change. setAttributes stores it
     * locally and returns before the master-port check when it is the only attribute named.
     */
    public void setUserLabel(final String value, final Coordinator coordinator) throws MoAccessException {
        setAttribute("userLabel", value, coordinator);
    }

    public ManagedObject getLagRef(final Coordinator coordinator) throws MoAccessException {
        // Served from local MoData, not from the resource.
        return (ManagedObject) getAttribute("lagRef", coordinator);
    }

    public void setLagRef(final ManagedObject value, final Coordinator coordinator) throws MoAccessException {
        // Changing lagRef releases the old LAG and reserves the new one inside setAttributes; null
        // detaches the port.
        setAttribute("lagRef", value, coordinator);
    }

    public String getEthernetSwitchModulePortId(final Coordinator coordinator) throws MoAccessException {
        // Matches the getType()+Id branch in getAttributes, which returns the naming attribute
        // value.
        return ((String) getAttribute("EthernetSwitchModulePortId", coordinator));
    }

    public Struct[] getPbitQueueMap(final Coordinator coordinator) throws MoAccessException {
        // Returned as the Struct array that PbitQueueMap.toStructs produces from the resource's
        // array parameter.
        return (Struct[]) getAttribute("pbitQueueMap", coordinator);
    }

    public void setPbitQueueMap(final Struct[] value, final Coordinator coordinator) throws MoAccessException {
        setAttribute("pbitQueueMap", value, coordinator);
    }

    public Struct getOperatingMode(final Coordinator coordinator) throws MoAccessException {
        // Returned as a Struct with autoNegotiation and configuredSpeedDuplex fields.
        return (Struct) getAttribute("operatingMode", coordinator);
    }

    public void setOperatingMode(final Struct value, final Coordinator coordinator) throws MoAccessException {
        setAttribute("operatingMode", value, coordinator);
    }

    public int getTrafficState(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("trafficState", coordinator)).intValue();
    }

    public void setTrafficState(final int value, final Coordinator coordinator) throws MoAccessException {
        // Only EnumTrafficState.ON and OFF are accepted.
        setAttribute("trafficState", new Integer(value), coordinator);
    }

    public int getRemoteFaultIndication(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("remoteFaultIndication", coordinator)).intValue();
    }

    public void setRemoteFaultIndication(final int value, final Coordinator coordinator)
            throws MoAccessException {
        // Only EnumRemoteFaultIndication.DISABLE and ENABLE are accepted.
        setAttribute("remoteFaultIndication", new Integer(value), coordinator);
    }

    public int getPmIfOutMulticastPkts(final Coordinator coordinator) throws MoAccessException {
        // Each pm getter fetches the current pm register anew; a getAttributes call naming several
        // pm attributes shares one fetch across them.
        return ((Integer) getAttribute("pmIfOutMulticastPkts", coordinator)).intValue();
    }

    public int getPmIfOutBroadcastPkts(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfOutBroadcastPkts", coordinator)).intValue();
    }

    public int getPmIfOutUcastPkts(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfOutUcastPkts", coordinator)).intValue();
    }

    public int getPmIfInMulticastPkts(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfInMulticastPkts", coordinator)).intValue();
    }

    public int getPmIfInBroadcastPkts(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfInBroadcastPkts", coordinator)).intValue();
    }

    public int getPmIfInUcastPkts(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfInUcastPkts", coordinator)).intValue();
    }

    public int getPmIfOutErrors(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfOutErrors", coordinator)).intValue();
    }

    public int getPmIfInErrors(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfInErrors", coordinator)).intValue();
    }

    public int getPmIfOutDiscards(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfOutDiscards", coordinator)).intValue();
    }

    public int getPmIfInDiscards(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfInDiscards", coordinator)).intValue();
    }

    public int getPmIfOutOctetsHi(final Coordinator coordinator) throws MoAccessException {
        // The Hi and Lo octet counters are separate attributes. Read them together in one
        // getAttributes call so both come from the same pm register fetch.
        return ((Integer) getAttribute("pmIfOutOctetsHi", coordinator)).intValue();
    }

    public int getPmIfOutOctetsLo(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfOutOctetsLo", coordinator)).intValue();
    }

    public int getPmIfInOctetsHi(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfInOctetsHi", coordinator)).intValue();
    }

    public int getPmIfInOctetsLo(final Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIfInOctetsLo", coordinator)).intValue();
    }

    public ManagedObject[] getVlanRef(final Coordinator coordinator) throws MoAccessException {
        // Rebuilt from the resource's vlanRefMembership array; an empty array, not null, is
        // returned when the port has no VLANs.
        return ((ManagedObject[]) (getAttribute("vlanRef", coordinator)));
    }

    public void setVlanRef(final ManagedObject[] value, final Coordinator coordinator)
            throws MoAccessException {
        setAttribute("vlanRef", value, coordinator);
    }

    public ManagedObject[] getEgressUntagVlanRef(final Coordinator coordinator) throws MoAccessException {
        // Derived from the same vlanRefMembership array as vlanRef: only the VLANs whose
        // egressUntag flag is set.
        return ((ManagedObject[]) (getAttribute("egressUntagVlanRef", coordinator)));
    }

    public void setEgressUntagVlanRef(final ManagedObject[] value, final Coordinator coordinator)
            throws MoAccessException {
        setAttribute("egressUntagVlanRef", value, coordinator);
    }

    public ManagedObject getUntaggedIngressVlanRef(final Coordinator coordinator) throws MoAccessException {
        // The resource stores a VLAN fro id, which VlanMoImpl.lookupInstance maps back to the MO.
        return (ManagedObject) getAttribute("untaggedIngressVlanRef", coordinator);
    }

    public void setUntaggedIngressVlanRef(final ManagedObject value, final Coordinator coordinator)
            throws MoAccessException {
        // A non-null value needs externalPort true and must be one of the current vlanRef entries;
        // null clears it to fro id 0.
        setAttribute("untaggedIngressVlanRef", value, coordinator);
    }

    public boolean getExternalPort(final Coordinator coordinator) throws MoAccessException {
        // Stored as an int in the resource and converted with MaoFroTypeConverter.int2boolean.
        return ((Boolean) getAttribute("externalPort", coordinator)).booleanValue();
    }

    public void setExternalPort(final boolean value, final Coordinator coordinator)
            throws MoAccessException {
        // Setting false is refused while egress-untagged VLANs, an untagged-ingress VLAN or an
        // active l2gp on a SwitchPortStp child remain.
        setAttribute("externalPort", new Boolean(value), coordinator);
    }

    // END: EthernetSwitchPort

    public Object getAttribute(final String name, final Coordinator coordinator) throws MoAccessException {
        // Takes read access and delegates to getAttributes with a one-element name array.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return getAttributes(new String[] { name }, coordinator)[0];
    }

    /**
     * Splits the request between locally stored attributes and resource attributes. All needed
     * resource values are fetched with at most one proxy call, and the loop then fills the result
     * array in request order.
     */
    public Object[] getAttributes(final String[] attributeNames, final Coordinator coordinator)
            throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] values = new Object[attributeNames.length];
        Map resAttrMap = null;
        String[] pmRegister = null;

        // Attributes held by the resource. Before a partial fetch, the names vlanRef and
        // egressUntagVlanRef are mapped to the single resource tag vlanRefMembership.
        List allResAttrs = Arrays.asList(new String[] { "actualSpeedDuplex", "administrativeState",
                "availabilityStatus", "egressUntagVlanRef", "externalPort", "operationalState", "operatingMode",
                "pbitQueueMap", "portNo", "trafficState", "untaggedIngressPriority", "untaggedIngressVlanRef",
                "vlanRef", "remoteFaultIndication" });
        List requestedAttrs = Arrays.asList(attributeNames);

        // This is a containment test, not an equality test, so a request that also names local or
        // pm attributes still takes the fetch-all path.
        if (requestedAttrs.containsAll(allResAttrs)) { // Get all attributes from MI
            resAttrMap = getAllAttrFromRes(coordinator);
        } else { // Get only requested attributes

            // The intersection keeps the order of allResAttrs. Example: a request for {userLabel,
            // vlanRef, portNo} gives [portNo, vlanRef], which is mapped to [portNo,
            // vlanRefMembership]. A request for userLabel alone leaves the list empty, so no proxy
            // call is made and resAttrMap stays null.
            List reqResAttrsCombined = new ArrayList(allResAttrs);
            reqResAttrsCombined.retainAll(requestedAttrs);
            if (!reqResAttrsCombined.isEmpty()) {
                mapAttrNamesToTagNamesInMI(reqResAttrsCombined);
                resAttrMap = getAttrFromRes((Collection) reqResAttrsCombined, coordinator);
            }
        }
        // Names match case-insensitively. An unknown name throws NoSuchAttributeException, and the
        // whole call fails even if earlier values were already computed.
        for (int i = 0; i < attributeNames.length; i++) {
            if (attributeNames[i].equalsIgnoreCase("froId")) {
                // froId, userLabel and lagRef come from local MoData rather than from resAttrMap.
                values[i] = new Integer(((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator));
            } else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
                values[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("lagRef")) {
                values[i] = ((ReferenceAttribute) data.getAttribute("lagRef")).getValue(coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("administrativeState")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("administrativeState");
                values[i] = new Integer(siParam.getValue());
            } else if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
                values[i] = super.getNamingAttributeValue();
            } else if (attributeNames[i].equalsIgnoreCase("externalPort")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("externalPort");
                values[i] = new Boolean(MaoFroTypeConverter.int2boolean(siParam.getValue()));
            } else if (attributeNames[i].equalsIgnoreCase("availabilityStatus")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("availabilityStatus");
                values[i] = new Integer(siParam.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("pbitQueueMap")) {
                // The resource array parameter is wrapped in a PbitQueueMap and turned into Struct
                // entries.
                values[i] = new PbitQueueMap((ArrayParameter) resAttrMap.get("pbitQueueMap"),
                        "EthernetSwitchModulePort").toStructs();
            } else if (attributeNames[i].equalsIgnoreCase("operationalState")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("operationalState");
                values[i] = new Integer(siParam.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("actualSpeedDuplex")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("actualSpeedDuplex");
                values[i] = new Integer(siParam.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("operatingMode")) {
                // The struct is built with the same field names that
                // checkAttrsEqualityWithMasterPort reads.
                values[i] = new OperatingMode((StructParameter) resAttrMap.get("operatingMode")).toStruct(
                        "autoNegotiation", "configuredSpeedDuplex");
            } else if (attributeNames[i].equalsIgnoreCase("trafficState")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("trafficState");
                values[i] = new Integer(siParam.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("remoteFaultIndication")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("remoteFaultIndication");
                values[i] = new Integer(siParam.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("portNo")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("portNo");
                values[i] = new Integer(siParam.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("untaggedIngressPriority")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("untaggedIngressPriority");
                values[i] = new Integer(siParam.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("untaggedIngressVlanRef")) {
                SignedIntParameter siParam = (SignedIntParameter) resAttrMap.get("untaggedIngressVlanRef");
                values[i] = VlanMoImpl.lookupInstance(siParam.getValue(), coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("vlanRef")) {
                // vlanRef and egressUntagVlanRef are both read from the vlanRefMembership entry,
                // which yields either all VLANs or only the egress-untagged ones.
                values[i] = convertArrayParameter2Array((ArrayParameter) resAttrMap.get("vlanRefMembership"),
                        "vlanRef", coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("egressUntagVlanRef")) {
                values[i] = convertArrayParameter2Array((ArrayParameter) resAttrMap.get("vlanRefMembership"),
                        "egressUntagVlanRef", coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutMulticastPkts")) {
                // The pm register is fetched lazily on the first pm attribute and reused for the
                // rest of this request.
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfOutMulticastPkts", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutBroadcastPkts")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfOutBroadcastPkts", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutUcastPkts")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfOutUcastPkts", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInMulticastPkts")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfInMulticastPkts", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInBroadcastPkts")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfInBroadcastPkts", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInUcastPkts")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfInUcastPkts", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutErrors")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfOutErrors", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInErrors")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfInErrors", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutDiscards")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfOutDiscards", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInDiscards")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfInDiscards", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutOctetsHi")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfOutOctetsHi", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutOctetsLo")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfOutOctetsLo", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInOctetsHi")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfInOctetsHi", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInOctetsLo")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                values[i] = helpGetPmValue("pmIfInOctetsLo", pmRegister);
            } else if (attributeNames[i].equalsIgnoreCase("currentPmRegister")) {
                pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
                // currentPmRegister returns the fetched register array itself.
                values[i] = pmRegister;
            } else {
                throw new NoSuchAttributeException(attributeNames[i], "EthernetSwitchModulePort");
            }
        }
        return values;
    }

    /**
     * The non-short-circuit | removes both names even when the first is found, and the single
     * vlanRefMembership tag is added once. Example: [portNo, egressUntagVlanRef, vlanRef] becomes
     * [portNo, vlanRefMembership].
     */
    private void mapAttrNamesToTagNamesInMI(Collection reqResAttrsCombined) {
        if ((reqResAttrsCombined.remove("egressUntagVlanRef") | reqResAttrsCombined.remove("vlanRef"))) {
            reqResAttrsCombined.add("vlanRefMembership");
        }
    }

    /**
     * Returns the given register when it has already been fetched; otherwise reads the current pm
     * register once.
     */
    private String[] helpGetCurrentPmRegister(final Coordinator coordinator, String[] pmRegister)
            throws MoAccessException {
        if (pmRegister == null) {
            pmRegister = getCurrentPmRegister(coordinator);
        }
        return pmRegister;
    }

    /**
     * Looks up the named pm counter in the fetched register through the superclass and boxes it.
     */
    private Integer helpGetPmValue(final String AttributeName, String[] pmRegister) throws NoSuchAttributeException {
        return new Integer(super.getPmIntAttributeValue(AttributeName, pmRegister));
    }

    /**
     * Takes write access and delegates to setAttributes with one-element arrays.
     */
    public void setAttribute(String attributeName, Object value, final Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        setAttributes(new String[] { attributeName }, new Object[] { value }, coordinator);
    }

    /**
     * Routes a write by LAG state. userLabel is handled first and stored locally. A request naming
     * lagRef joins, leaves or stays in a LAG; any other request goes through the master-port rule.
     * Example: in a LAG whose master is another port, this port may change userLabel alone, but a
     * trafficState request throws OperationNotAllowedException.
     */
    public void setAttributes(final String[] attributeNames, final Object[] attributeValues,
            final Coordinator coordinator) throws MoAccessException {

        // lag is the LAG referenced before this request changes anything. isMaster is false when
        // there is no LAG or the LAG has no master port.
        LagMoImpl lag = (LagMoImpl) getLagRef(coordinator);
        ManagedObject masterPortMO = (lag == null) ? null : ((LagMo) lag).getMasterPort(coordinator);
        boolean isMaster = this.equals((EthernetSwitchModulePortMoImpl) masterPortMO);

        // Only the index of each name is recorded; if a name appears twice, the later index is
        // used.
        int userLabelIndex = -1;
        int lagIndex = -1;
        for (int i = 0; i < attributeNames.length; i++) {
            if (attributeNames[i].equalsIgnoreCase("userLabel")) {
                userLabelIndex = i;
            } else if (attributeNames[i].equalsIgnoreCase("lagRef")) {
                lagIndex = i;
            }
        }
        if (userLabelIndex >= 0) {
            data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
            // The value must be exactly a String; a null value fails here with a
            // NullPointerException from getClass.
            if (!attributeValues[userLabelIndex].getClass().equals(
                    String.class)) {
                throw new WrongAttributeTypeException("userLabel", "EthernetSwitchModulePort");
            }
            MoAttributeValidator.checkStringWithLength(((String) attributeValues[userLabelIndex]),
                    "userLabel", "EthernetSwitchModulePort", EthernetSwitchModulePort.USER_LABEL_MAX_LENGTH, EthernetSwitchModulePort.USER_LABEL_MIN_LENGTH);
            ((StringAttribute) data.getAttribute("userLabel")).setValue((String) attributeValues[userLabelIndex]);
            // A request for userLabel alone stops here. Otherwise the remaining names continue,
            // and setSwitchPortAttributes skips userLabel.
            if(userLabelIndex==0 && attributeNames.length==1){
                return;
            }
        }
        if (lagIndex >= 0) {
            ManagedObject newLag = (ManagedObject) attributeValues[lagIndex];
            // Leaving the LAG: the old LAG is released and every attribute in the request is
            // applied directly, with no master check.
            if (newLag == null) {
                if (lag != null) {
                    lag.release(this, coordinator);
                }
                setSwitchPortAttributes(attributeNames, attributeValues, coordinator);
                
            } else {
                if (!(newLag instanceof LagMo)) {
                    throw new WrongAttributeTypeException("lagRef", "EthernetSwitchModulePort");
                }
                // The new master is read before the parent check, and the parent check compares
                // full distinguished names.
                ManagedObject newMasterPort = ((LagMo) newLag).getMasterPort(coordinator);
                String thisParentFdn = getParent().getFullDistinguishedName();
                String newLagParentFdn = newLag.getParent().getFullDistinguishedName();
                if (!thisParentFdn.equals(newLagParentFdn)) {
                    throw new OperationNotAllowedException(
                            "Given EthernetSwitchModulePort and referred Lag have different parents.", "EthernetSwitchModulePort");
                }

                // Staying in the same LAG: the master rule applies only when the LAG has a master
                // port; otherwise the values are set on this port alone.
                if (((LagMoImpl) newLag).equals(lag)) {
                    // Update the attrs in the same lag for masterPort and slaves
                        if (masterPortMO != null) {
                            checkAndSetAttrsInExistingLag(attributeNames, attributeValues, lag, isMaster, coordinator);
                        } else {
                            setSwitchPortAttributes(attributeNames, attributeValues, coordinator);
                        }

                } else {
                    // Moving to another LAG: release the old LAG and reserve the new one. The
                    // resulting values are then compared with the new LAG's master, if it has one,
                    // and applied to this port only.
                    if (lag != null) {
                        lag.release(this, coordinator);
                    }
                    ((Reservable) attributeValues[lagIndex]).reserve(this, coordinator);
                    if (newMasterPort != null) {
                        // check that the attrs in EthernetSwitchModulePort are same as in MasterPort
                        compareAttrsWithMasterPort(attributeNames, attributeValues, newMasterPort, coordinator);
                    }

                    setSwitchPortAttributes(attributeNames, attributeValues, coordinator);
                }
            }
        }
        if (lagIndex == -1) { // In a LAG only the master port may change attributes; they are copied to the other members
            checkAndSetAttrsInExistingLag(attributeNames, attributeValues, lag, isMaster, coordinator);
        }
    }

    /**
     * Applies a write under the master rule. Without a LAG, the values go to this port. In a LAG
     * only the master may write; it updates itself first and then each other member. A member of a
     * LAG without a master port is refused, because isMaster is false there.
     */
    private void checkAndSetAttrsInExistingLag(final String[] attributeNames, final Object[] attributeValues,
            ManagedObject lag, boolean isMaster, final Coordinator coordinator) throws MoAccessException {
        if (lag == null) {
            setSwitchPortAttributes(attributeNames, attributeValues, coordinator);
        } else {
            if (!isMaster) {
                throw new OperationNotAllowedException(
                        "This EthernetSwitchModulePort is not the defined masterPort in Lag: "
                                + lag.getLocalDistinguishedName(), "EthernetSwitchPort");
            } else {
                setSwitchPortAttributes(attributeNames, attributeValues, coordinator);
                setAllOtherPortsInLag(attributeNames, attributeValues, coordinator);
            }
        }
    }

    /**
     * Validates each named attribute, collects the resource parameters in a table keyed by
     * parameter name and pushes them in one proxy call. It is package-private so a LAG master can
     * apply the same values to member ports, and it performs no master check of its own.
     */
    void setSwitchPortAttributes(final String[] attributeNames, final Object[] attributeValues,
            final Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Keyed by parameter name, so a later attribute that maps to the same parameter replaces
        // an earlier one. vlanRef and egressUntagVlanRef both write vlanRefMembership, and
        // whichever comes later in the request wins.
        Hashtable parameterHashTableByName = new Hashtable();
        // /EthernetSwitchPort (START)
        boolean operatingModePresent = false;
        for (int i = 0; i < attributeNames.length; i++) {
            // lagRef is written to local data here and also sent as the LAG's fro id, or 0 when
            // null. The operatingMode check after the loop therefore sees the new value.
            if (attributeNames[i].equalsIgnoreCase("lagRef")) {

                ManagedObject value = (ManagedObject) attributeValues[i];
                int froId = (value == null) ? 0 : ((LagMoImpl) value).getFroId(coordinator);
                parameterHashTableByName.put("lagRef", new UnsignedIntParameter("lagRef", froId));
                ((ReferenceAttribute) data.getAttribute("lagRef")).setValue((ManagedObject) attributeValues[i]);
                // A notification is pushed as each attribute is processed, before the proxy call
                // at the end.
                sendNotification("lagRef", ((ManagedObject) attributeValues[i]), coordinator);

            } else if (attributeNames[i].equalsIgnoreCase("administrativeState")) {
                if (!attributeValues[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException("administrativeState", "EthernetSwitchModulePort");
                }
                int administrativeState = ((Integer) (attributeValues[i])).intValue();
                MoAttributeValidator.checkIntegerAttribute("administrativeState", administrativeState,
                        EnumAdmState.LOCKED, EnumAdmState.SHUTTING_DOWN, "EthernetSwitchModulePort");
                // SHUTTING_DOWN is accepted but is sent and notified as LOCKED.
                if (administrativeState == EnumAdmState.SHUTTING_DOWN) {
                    administrativeState = EnumAdmState.LOCKED;
                }
                parameterHashTableByName.put("administrativeState", new SignedIntParameter("administrativeState",
                        administrativeState));
                sendNotification("administrativeState", new Integer(administrativeState), coordinator);

            } else if (attributeNames[i].equalsIgnoreCase("operatingMode")) {
                // Only a flag is set here. Whether operatingMode may change is decided after the
                // loop, once any lagRef in the same request has been applied. Example: lagRef null
                // together with operatingMode is accepted.
                operatingModePresent = true;
                if (!(attributeValues[i] instanceof Struct)) {
                    throw new WrongAttributeTypeException("operatingMode", "EthernetSwitchModulePort");
                }
                Struct operatingMode = ((Struct) (attributeValues[i]));

                parameterHashTableByName.put("operatingMode", (new OperatingMode(operatingMode)).toParameter());
                sendNotification("operatingMode", operatingMode, coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("trafficState")) {
                if (!attributeValues[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException("trafficState", "EthernetSwitchModulePort");
                }
                int trafficState = ((Integer) (attributeValues[i])).intValue();
                // Only ON and OFF are accepted; any other value throws ValueOutOfRangeException.
                if (trafficState != EnumTrafficState.ON && trafficState != EnumTrafficState.OFF) {
                    throw new ValueOutOfRangeException("trafficState", "EthernetSwitchModulePort");
                }
                parameterHashTableByName.put("trafficState", new SignedIntParameter("trafficState", trafficState));
                sendNotification("trafficState", new Integer(trafficState), coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("remoteFaultIndication")) {
                if (!attributeValues[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException("remoteFaultIndication", "EthernetSwitchModulePort");
                }
                int remoteFaultIndication = ((Integer) (attributeValues[i])).intValue();
                if (remoteFaultIndication != EnumRemoteFaultIndication.DISABLE && remoteFaultIndication != EnumRemoteFaultIndication.ENABLE) {
                    throw new ValueOutOfRangeException("remoteFaultIndication", "EthernetSwitchModulePort");
                }
                parameterHashTableByName.put("remoteFaultIndication", new SignedIntParameter("remoteFaultIndication",
                        remoteFaultIndication));
                sendNotification("remoteFaultIndication", new Integer(remoteFaultIndication), coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("externalPort")) {
                if (!attributeValues[i].getClass().equals(
                        Boolean.class)) {
                    throw new WrongAttributeTypeException("externalPort", "EthernetSwitchModulePort");
                }
                boolean externalPort = ((Boolean) (attributeValues[i])).booleanValue();
                // Clearing externalPort checks the values currently stored in the resource, not
                // values set in the same request.
                if (!externalPort) {
                    ManagedObject[] egressUntagVlanRefArray = getEgressUntagVlanRef(coordinator);
                    ManagedObject untaggedIngressVlanRef = getUntaggedIngressVlanRef(coordinator);
                    if (egressUntagVlanRefArray.length != 0 || untaggedIngressVlanRef != null) {
                        throw new OperationNotAllowedException(
                                "EthernetSwitchModulePort",
                                "externalPort can not be set to false when egressUntagVlanRefs or untaggedIngressVlanRef are not set to NULL");

                    }

                    boolean l2gpActive = false;
                    for (MoIterator moi = getChildren(); moi.hasMoreElements();) {
                        Object mo = moi.nextElement();
                        if (mo instanceof SwitchPortStpMo)
                            l2gpActive = ((SwitchPortStpMoImpl) mo).getL2gpActive(coordinator);
                    }
                    if(l2gpActive){
                        throw new OperationNotAllowedException(
                                "EthernetSwitchModulePort",
                                "externalPort can not be set to false when L2gp is active on this port.");
                    }

                }
                parameterHashTableByName.put("externalPort", new SignedIntParameter("externalPort", MaoFroTypeConverter
                        .boolean2int(externalPort)));
                sendNotification("externalPort", new Boolean(externalPort), coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("untaggedIngressPriority")) {
                if (!attributeValues[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException("untaggedIngressPriority", "EthernetSwitchModulePort");
                }
                int untaggedIngressPriority = ((Integer) (attributeValues[i])).intValue();
                MoAttributeValidator.checkIntegerAttribute("untaggedIngressPriority", untaggedIngressPriority,
                        UNTAGGED_INGRESS_PRIORITY_MIN, UNTAGGED_INGRESS_PRIORITY_MAX, "EthernetSwitchModulePort");
                parameterHashTableByName.put("untaggedIngressPriority", new SignedIntParameter(
                        "untaggedIngressPriority", untaggedIngressPriority));
                sendNotification("untaggedIngressPriority", new Integer(untaggedIngressPriority), coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("untaggedIngressVlanRef")) {
                // null clears the reference and is sent as fro id 0.
                if (attributeValues[i] == null) {
                    parameterHashTableByName.put("untaggedIngressVlanRef", new SignedIntParameter(
                            "untaggedIngressVlanRef", 0));
                    sendNotification("untaggedIngressVlanRef", null, coordinator);
                } else {
                    if (!(attributeValues[i] instanceof ManagedObject)) {
                        throw new WrongAttributeTypeException("untaggedIngressVlanRef", "EthernetSwitchModulePort");
                    }
                    // Uses the externalPort and vlanRef currently stored in the resource, so a
                    // vlanRef change in the same request does not count for this check.
                    if (!getExternalPort(coordinator)) {
                        throw new OperationNotAllowedException(
                                "EthernetSwitchModulePort",
                                "untaggedIngressVlanRef can not be set when externalPort is set to false");

                    }
                    ManagedObject[] vlanRef = getVlanRef(coordinator);
                    checkIfInVlanRef(vlanRef, (ManagedObject) attributeValues[i], coordinator);
                    int vlanRefFroId = ((FroInfo) attributeValues[i]).getFroId(coordinator);
                    parameterHashTableByName.put("untaggedIngressVlanRef", new SignedIntParameter(
                            "untaggedIngressVlanRef", vlanRefFroId));
                    sendNotification("untaggedIngressVlanRef", ((ManagedObject) attributeValues[i]), coordinator);
                }
            } else if (attributeNames[i].equalsIgnoreCase("pbitQueueMap")) {
                if (!(attributeValues[i] instanceof Struct[])) {
                    throw new WrongAttributeTypeException("pbitQueueMap", "EthernetSwitchModulePort");
                }
                // PbitQueueMap validates and converts the array.
                Struct[] pbitQueueMap = ((Struct[]) (attributeValues[i]));

                parameterHashTableByName.put("pbitQueueMap", (new PbitQueueMap(pbitQueueMap,
                        "EthernetSwitchModulePort")).toParameter());
                sendNotification("pbitQueueMap", pbitQueueMap, coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("vlanRef")) {
                ManagedObject[] egressUntagVlanRefArray = getEgressUntagVlanRef(coordinator);
                ManagedObject untaggedIngressVlanRef = getUntaggedIngressVlanRef(coordinator);
                // A null array is refused. An empty array is allowed and empties the port's VLAN
                // list, provided no egress or untagged VLAN is set.
                if (attributeValues[i] == null) {
                    throw new OperationNotAllowedException("EthernetSwitchModulePort", "vlanRef can not be set to null");
                }
                if (!(attributeValues[i] instanceof ManagedObject[])) {
                    throw new WrongAttributeTypeException("vlanRef", "EthernetSwitchModulePort");
                }
                checkVlanRefType((ManagedObject[]) attributeValues[i]);
                checkIfInVlanRef((ManagedObject[]) attributeValues[i], egressUntagVlanRefArray, coordinator);
                checkIfInVlanRef((ManagedObject[]) attributeValues[i], untaggedIngressVlanRef, coordinator);
                // A vlanRef change on its own rebuilds membership with the current egress list, so
                // existing egressUntag flags are kept. The current egressUntagVlanRef and
                // untaggedIngressVlanRef must both already be contained in the new vlanRef.
                Struct[] vlanRefMembership = makeStructArray((ManagedObject[]) attributeValues[i],
                        egressUntagVlanRefArray, coordinator);
                ArrayParameter parameter = makeArrayParameter(vlanRefMembership, "vlanRefMembership",
                        "vlanRefInformationPair", "egressUntag", "vlanRef");
                // Reservations move from the old list, read from the resource, to the new list.
                // The release runs before the reserve, so a VLAN kept in both lists ends up
                // reserved again.
                ManagedObject[] unreserve = getVlanRef(coordinator);
                releaseVlanRef(unreserve, coordinator);
                parameterHashTableByName.put("vlanRefMembership", parameter);
                reserveVlanRef((ManagedObject[]) attributeValues[i], coordinator);
                sendNotification("vlanRef", (ManagedObject[]) attributeValues[i], coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("egressUntagVlanRef")) {
                // egressUntagVlanRef is combined with the current vlanRef from the resource to
                // rebuild the whole membership array.
                ManagedObject[] vlanRefArray = getVlanRef(coordinator);
                if (attributeValues[i] == null) {
                    throw new OperationNotAllowedException("EthernetSwitchModulePort",
                            "egressUntagVlanRef can not be set to null");
                }
                if (!(attributeValues[i] instanceof ManagedObject[])) {
                    throw new WrongAttributeTypeException("egressUntagVlanRef", "EthernetSwitchModulePort");
                }
                // Requires externalPort to be true as currently stored in the resource.
                if (!getExternalPort(coordinator)) {
                    throw new OperationNotAllowedException(
                            "EthernetSwitchModulePort",
                            "egressUntagVlanRef can not be set when externalPort is set to false");
                }
                checkVlanRefType((ManagedObject[]) attributeValues[i]);
                checkIfInVlanRef(vlanRefArray, (ManagedObject[]) attributeValues[i], coordinator);

                Struct[] vlanRefMembership = makeStructArray(vlanRefArray, (ManagedObject[]) attributeValues[i],
                        coordinator);
                ArrayParameter parameter = makeArrayParameter(vlanRefMembership, "vlanRefMembership",
                        "vlanRefInformationPair", "egressUntag", "vlanRef");
                parameterHashTableByName.put("vlanRefMembership", parameter);
                sendNotification("egressUntagVlanRef", (ManagedObject[]) attributeValues[i], coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
                // userLabel is stored locally by setAttributes
            } else {
                throw new NoSuchAttributeException(attributeNames[i], "EthernetSwitchModulePort");
            }
        }
        // /EthernetSwitchPort (END)
        if (operatingModePresent && getLagRef(coordinator) != null) {
            throw new OperationNotAllowedException(
                    "The Operating Mode cannot be set as this EthernetSwitchModulePort is a member of the LAG: "
                            + getLagRef(coordinator).getLocalDistinguishedName(), "EthernetSwitchModulePort");
        }

        // The proxy is skipped when nothing resource-related was requested, for example when the
        // request names only userLabel. The module's fro id is added to each set call.
        if (parameterHashTableByName.size() != 0) {
            int parentFroid = ((FroInfo) getParent()).getFroId(coordinator);
            parameterHashTableByName.put(ESM_FRO_ID, new SignedIntParameter(ESM_FRO_ID, parentFroid));
            ArrayList parameterList = new ArrayList();
            parameterList.addAll(parameterHashTableByName.values());
            ethernetSwitchModulePortProxy
                    .setAttributes(coordinator, getFroId(coordinator), parameterList);
        }
    }

    /**
     * Applies the same write to every other port that reserves this port's LAG, casting each
     * reserver to this class. setSwitchPortAttributes skips userLabel, so labels are not copied to
     * the members.
     */
    private void setAllOtherPortsInLag(String[] attributeNames, Object[] attributeValues, Coordinator coordinator)
            throws MoAccessException {
        LagMoImpl lag = (LagMoImpl) getLagRef(coordinator);
        ManagedObject[] reservedByLagArray = lag.getReservedBy(coordinator);
        for (int i = 0; i < reservedByLagArray.length; i++) {
            if (!reservedByLagArray[i].equals(this)) {
                EthernetSwitchModulePortMoImpl mo = (EthernetSwitchModulePortMoImpl) reservedByLagArray[i];
                mo.setSwitchPortAttributes(attributeNames, attributeValues, coordinator);
            }
        }
    }

    /**
     * Builds the values this port would have after the request: its current values for the ten
     * checked attributes, overlaid with any matching requested value, are compared with the
     * master's. Example: a request setting only trafficState replaces index 8.
     */
    private void compareAttrsWithMasterPort(String[] attributeNames, Object[] attributeValues, ManagedObject mPort,
            Coordinator coordinator) throws MoAccessException {

        // The array allocated on this line is replaced by the getAttributes result on the next
        // line.
        Object[] values = new Object[esmpMomAttrsToCheck.length];
        values = getAttributes(esmpMomAttrsToCheck, coordinator);
        // Place the attribute values about to be changed with the new ones
        for (int ij = 0; ij < attributeNames.length; ij++) {
            for (int j = 0; j < esmpMomAttrsToCheck.length; j++) {
                if (attributeNames[ij].equalsIgnoreCase(esmpMomAttrsToCheck[j])) {
                    values[j] = attributeValues[ij];
                    break;
                }
            }
        }
        checkAttrsEqualityWithMasterPort(values, mPort, coordinator);
    }

    /**
     * Reads the master's values for the same ten attributes and compares them index by index.
     * Every mismatch is collected into one message, which is traced and then thrown as
     * OperationNotAllowedException. Entries 0, 1, 8 and 9 must be Integer and entry 2 must be
     * Boolean on both sides, or the casts throw.
     */
    private static void checkAttrsEqualityWithMasterPort(Object[] thisAttrValues, ManagedObject masterMO,
            Coordinator coordinator) throws MoAccessException {

        Object[] values = new Object[esmpMomAttrsToCheck.length];
        StringBuffer mmError = new StringBuffer();
        boolean attrsMismatchedFlag = false;
        final String leadingSpaces = "";
        final String endErrorMes = " cannot be compared; one or more components of this attribute in Master and/or Slave ports are mismatched.";
        values = ((EthernetSwitchModulePortMoImpl) masterMO).getAttributes(esmpMomAttrsToCheck, coordinator);
        // compare attrs
        { // ADMIN STATE as Integer
            final String attrName = esmpMomAttrsToCheck[0];
            final int mAdminState = ((Integer) values[0]).intValue();
            final int attrValue = ((Integer) thisAttrValues[0]).intValue();
            if (mAdminState != attrValue) {
                attrsMismatchedFlag = true;
                mmError.append("\n" + attrName + ": Master: " + mAdminState + "\tThis: " + attrValue);
            }
        }
        { // untaggedIngressPriority as Integer
            final String attrName = esmpMomAttrsToCheck[1];
            final int mAttrValue = ((Integer) values[1]).intValue();
            final int attrValue = ((Integer) thisAttrValues[1]).intValue();
            if (mAttrValue != attrValue) {
                attrsMismatchedFlag = true;
                mmError.append("\n" + attrName + ": Master: " + mAttrValue + "\tThis: " + attrValue);
            }
        }
        { // externalPort as Boolean
            final String attrName = esmpMomAttrsToCheck[2];
            final boolean mAttrValue = ((Boolean) values[2]).booleanValue();
            final boolean attrValue = ((Boolean) thisAttrValues[2]).booleanValue();
            if (mAttrValue != attrValue) {
                attrsMismatchedFlag = true;
                mmError.append("\n" + attrName + ": Master: " + mAttrValue + "\tThis: " + attrValue);
            }
        }
        { // OPERATING MODE as Struct: autoNegotiation as Boolean and ConfiguredSpeedDuplex as
          // integer
            if (values[3] != null && thisAttrValues[3] != null
                    && (((Struct) thisAttrValues[3]).getValue("autoNegotiation") != null)
                    && (((Struct) thisAttrValues[3]).getValue("configuredSpeedDuplex") != null)) {
                // operatingMode matches only if both autoNegotiation and configuredSpeedDuplex are
                // equal; a missing struct or component counts as a mismatch.
                final String attrName = esmpMomAttrsToCheck[3];
                final boolean mAttrValue1 = ((Boolean) ((Struct) values[3]).getValue("autoNegotiation"))
                        .booleanValue();
                final int mAttrValue2 = ((Integer) ((Struct) values[3]).getValue("configuredSpeedDuplex")).intValue();
                final boolean attrValue1 = ((Boolean) ((Struct) thisAttrValues[3]).getValue("autoNegotiation"))
                        .booleanValue();
                final int attrValue2 = ((Integer) ((Struct) thisAttrValues[3])
                        .getValue("configuredSpeedDuplex")).intValue();
                if (!(mAttrValue1 == attrValue1 && mAttrValue2 == attrValue2)) {
                    attrsMismatchedFlag = true;
                    mmError.append("\n" + attrName + ":");

                    mmError.append("\nAutoNeg: Master: " + mAttrValue1 + "\tThis: " + attrValue1);
                    mmError.append("\nCfgSpDuplex: Master: " + mAttrValue2 + "\tThis: " + attrValue2);
                }
            } else {
                attrsMismatchedFlag = true;
                mmError.append("\n" + esmpMomAttrsToCheck[3] + endErrorMes);
            }
        }
        { // PBIT QUEUE MAP as Struct array: pbit, queue
            // pbitQueueMap is compared over its first eight Struct entries, each matching on pbit
            // and queue, so both arrays need at least eight entries. A null entry, or a null field
            // on this side, stops the loop with a mismatch.
            final String attrName = esmpMomAttrsToCheck[4];
            if (values[4] != null && thisAttrValues[4] != null) {
                final Struct[] mAttrValues = (Struct[]) values[4];
                final Struct[] attrValues = (Struct[]) thisAttrValues[4];
                for (int k = 0; k < 8; k++) {
                    if (mAttrValues[k] != null && attrValues[k] != null && (((attrValues[k].getValue("pbit")) != null)
                            && (attrValues[k].getValue("queue")) != null)) {
                        final int mAttrValue1 = ((Integer) mAttrValues[k].getValue("pbit")).intValue();
                        final int mAttrValue2 = ((Integer) mAttrValues[k].getValue("queue")).intValue();
                        final int attrValue1 = ((Integer) attrValues[k].getValue("pbit")).intValue();
                        final int attrValue2 = ((Integer) attrValues[k].getValue("queue")).intValue();
                        if (!(mAttrValue1 == attrValue1 && mAttrValue2 == attrValue2)) {
                            attrsMismatchedFlag = true;
                            if(k==0)mmError.append("\n" + attrName + ":");
                            mmError.append("\nPbit: Master: " + mAttrValue1 + "\tThis: " + attrValue1);
                            mmError.append("\nQueue: Master: " + mAttrValue2 + "\tThis: " + attrValue2);
                        }
                    } else {
                        attrsMismatchedFlag = true;
                        mmError.append("\n" + attrName + endErrorMes);
                        break;
                    }
                }
            } else {
                attrsMismatchedFlag = true;
                mmError.append("\n" + attrName + endErrorMes);
            }
        }
        { // untaggedIngressVlanRef
            final String attrName = esmpMomAttrsToCheck[5];
            // untaggedIngressVlanRef passes when both sides are null and mismatches when exactly
            // one is null; otherwise equals decides.
            if (values[5] == null && thisAttrValues[5] == null) {
                // The check passes as both references are unset
            } else {
                if (values[5] != null && thisAttrValues[5] != null && thisAttrValues[5] instanceof VlanMo) {
                    final VlanMo mAttrValue = (VlanMo) values[5];
                    final VlanMo attrValue = (VlanMo) thisAttrValues[5];
                    if (!mAttrValue.equals(attrValue)) {
                        attrsMismatchedFlag = true;
                        final String mVlanAddr = mAttrValue.getLocalDistinguishedName();
                        final String thisVlanAddr = attrValue.getLocalDistinguishedName();
                        mmError.append("\n" + attrName + ": Master: " + mVlanAddr + "\tThis: " + thisVlanAddr);
                    }
                } else {
                    attrsMismatchedFlag = true;
                    mmError.append("\n" + attrName + endErrorMes);
                }
            }
        }
        // egressUntagVlanRef and vlanRef are compared by position, so the same VLANs in a
        // different order mismatch. Example: master [A, B] against this [B, A] mismatches at both
        // positions, and master [A] against this [A, B] mismatches on length. A null element
        // throws WrongAttributeTypeException.
        for (int i = 6; i <= 7; i++) { // egressUntagVlanRef array and vlanRef array
            final String attrName = esmpMomAttrsToCheck[i];
            // A null array on this side passes only when the master's array is empty.
            if (thisAttrValues[i] == null) {
                if (((ManagedObject[]) values[i]).length != 0) {
                    attrsMismatchedFlag = true;
                    mmError.append("\n" + attrName + endErrorMes);
                }
            } else {
                if (thisAttrValues[i] instanceof ManagedObject[]) {
                    final ManagedObject[] temp = (ManagedObject[]) thisAttrValues[i];
                    if (temp.length == 0) {
                        if (((ManagedObject[]) values[i]).length != 0) {
                            attrsMismatchedFlag = true;
                            mmError.append("\n" + attrName + "arrays have unequal lengths");
                        }
                    } else {
                        checkVlanRefType((ManagedObject[]) thisAttrValues[i]);
                        final ManagedObject[] mAttrValues = (ManagedObject[]) values[i];
                        final ManagedObject[] attrValues = (ManagedObject[]) thisAttrValues[i];
                        if (mAttrValues.length != 0 && mAttrValues.length == attrValues.length) {
                            for (int k = 0; k < mAttrValues.length; k++) {
                                if (attrValues[k] != null && mAttrValues[k] != null) {
                                    if (!((VlanMo) attrValues[k]).equals((VlanMo) mAttrValues[k])) {
                                        attrsMismatchedFlag = true;
                                        final String mVlanAddr = mAttrValues[k].getLocalDistinguishedName();
                                        final String thisVlanAddr = attrValues[k].getLocalDistinguishedName();
                                        if(k==0)mmError.append("\n" + attrName + ":");
                                        mmError.append("\n" + "\tMaster: " + mVlanAddr + "\tThis: "
                                                + thisVlanAddr);
                                    }
                                } else {
                                    throw new WrongAttributeTypeException("vlanRef", "EthernetSwitchModulePort");
                                }
                            }
                        } else {
                            attrsMismatchedFlag = true;
                            mmError.append("\n" + attrName + " has unequal lengths:\n");
                            mmError.append("\tMaster: " + mAttrValues.length);
                            mmError.append("\tThis: " + attrValues.length);
                        }
                    }
                } else {
                    throw new WrongAttributeTypeException("vlanRef", "EthernetSwitchModulePort");
                }
            }
        }
        { // TRAFFIC STATE as Integer
            final String attrName = esmpMomAttrsToCheck[8];
            final int mAttrValue = ((Integer) values[8]).intValue();
            final int attrValue = ((Integer) thisAttrValues[8]).intValue();
            if (mAttrValue != attrValue) {
                attrsMismatchedFlag = true;
                mmError.append("\n" + attrName + ": Master: " + mAttrValue + "\tThis: " + attrValue);
            }
        }
        { // REMOTE FAULT INDICATION as Integer
            final String attrName = esmpMomAttrsToCheck[9];
            final int mAttrValue = ((Integer) values[9]).intValue();
            final int attrValue = ((Integer) thisAttrValues[9]).intValue();
            if (mAttrValue != attrValue) {
                attrsMismatchedFlag = true;
                mmError.append("\n" + attrName + ": Master: " + mAttrValue + "\tThis: " + attrValue);
            }
        }
        // All mismatches are gathered before the single throw, so the message lists every
        // differing attribute.
        if (attrsMismatchedFlag) { // display the mismatched attributes
            UpgradeTrace
                    .info(
                            EthernetSwitchModulePortMoImpl.class,
                            "checkAttrsEqualityWithMasterPort",

                            "The port attributes are not equal to masterPort in Lag. \n\nMismatched Attributes:"
                                    + mmError.toString());
            throw new OperationNotAllowedException(
                    "This port attribute(s) is not equal to masterPort in Lag.\nMismatched Attributes:"
                            + mmError.toString(), "EthernetSwitchModulePort");
        }
    }

    /**
     * Changes one pbit-to-queue mapping. Without a LAG, only this port changes. A LAG master
     * applies the change to every port that reserves the LAG, itself included. Any other LAG
     * member, including a port in a LAG without a master, is refused.
     */
    public void actionSetPbitQueue(int pbit, int queue, Coordinator coordinator) throws MoAccessException {
        ManagedObject lag = getLagRef(coordinator);
        EthernetSwitchModulePortMoImpl masterPortMO = null;
        boolean isMaster = false;

        if (lag == null) {
            isMaster = false;
        } else {
            masterPortMO = (EthernetSwitchModulePortMoImpl) ((LagMo) lag).getMasterPort(coordinator);
            isMaster = this.equals(masterPortMO);
        }
        if (lag == null) {
            setPbitQueueInPort(pbit, queue, coordinator);
        } else if (isMaster) {
            ManagedObject[] reservedByLagArray = ((LagMoImpl) getLagRef(coordinator)).getReservedBy(coordinator);
            for (int i = 0; i < reservedByLagArray.length; i++) {
                EthernetSwitchModulePortMoImpl mo = (EthernetSwitchModulePortMoImpl) reservedByLagArray[i];
                mo.setPbitQueueInPort(pbit, queue, coordinator);
            }
        } else {
            throw new OperationNotAllowedException(
                    "This EthernetSwitchModulePort is not the defined masterPort in Lag: "
                            + lag.getLocalDistinguishedName(), "EthernetSwitchModulePort");
        }

    }

    /**
     * Reads the current map from the resource and changes one entry through
     * PbitQueueMap.setPbitQueue. The whole map is sent back with the module's fro id in one proxy
     * call, and then a notification carries the new map.
     */
    void setPbitQueueInPort(int pbit, int queue, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        Struct[] pbitQueueMap = getPbitQueueMap(coordinator);
        PbitQueueMap PbitQueueMapClass = new PbitQueueMap(pbitQueueMap, "EthernetSwitchModulePort");
        PbitQueueMapClass.setPbitQueue(pbit, queue, "EthernetSwitchModulePort");
        ArrayList parameterList = new ArrayList();
        parameterList.add(PbitQueueMapClass.toParameter());
        int parentFroid = ((FroInfo) getParent()).getFroId(coordinator);
        parameterList.add(new SignedIntParameter(ESM_FRO_ID, parentFroid));
        ethernetSwitchModulePortProxy.setAttributes(coordinator, getFroId(coordinator), parameterList);
        sendNotification("pbitQueueMap", PbitQueueMapClass.toStructs(), coordinator);
    }

    /**
     * Replaces vlanRef, untaggedIngressVlanRef and egressUntagVlanRef together, under the same LAG
     * rule as actionSetPbitQueue.
     */
    public void actionSetAllVlanRefs(final ManagedObject[] vlanRef, final ManagedObject untaggedIngressVlanRef,
            final ManagedObject[] egressUntagVlanRef, final Coordinator coordinator) throws MoAccessException {
        ManagedObject lag = getLagRef(coordinator);
        EthernetSwitchModulePortMoImpl masterPortMO = null;
        boolean isMaster = false;

        if (lag == null) {
            isMaster = false;
        } else {
            masterPortMO = (EthernetSwitchModulePortMoImpl) ((LagMo) lag).getMasterPort(coordinator);
            isMaster = this.equals(masterPortMO);
        }
        if (lag == null) {
            setAllVlanRefsInPort(vlanRef, untaggedIngressVlanRef, egressUntagVlanRef, coordinator);
        } else if (isMaster) {
            ManagedObject[] reservedByLagArray = ((LagMoImpl) getLagRef(coordinator)).getReservedBy(coordinator);
            for (int i = 0; i < reservedByLagArray.length; i++) {
                EthernetSwitchModulePortMoImpl mo = (EthernetSwitchModulePortMoImpl) reservedByLagArray[i];
                mo.setAllVlanRefsInPort(vlanRef, untaggedIngressVlanRef, egressUntagVlanRef, coordinator);
            }
        } else {
            throw new OperationNotAllowedException(
                    "This EthernetSwitchModulePort is not the defined masterPort in Lag: "
                            + lag.getLocalDistinguishedName(), "EthernetSwitchModulePort");
        }
    }

    /**
     * Sets all three VLAN attributes in one proxy call. Example: vlanRef [A, B],
     * egressUntagVlanRef [B] and untaggedIngressVlanRef A give membership pairs (false, A) and
     * (true, B) plus 254 padding entries, with A's fro id as untaggedIngressVlanRef. externalPort
     * must be true even when both untagged settings are empty.
     */
    void setAllVlanRefsInPort(final ManagedObject[] vlanRef, final ManagedObject untaggedIngressVlanRef,
            final ManagedObject[] egressUntagVlanRef, final Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        checkIfInVlanRef(vlanRef, egressUntagVlanRef, coordinator);
        checkIfInVlanRef(vlanRef, untaggedIngressVlanRef, coordinator);
        Struct[] vlanRefMembership = null;
        ArrayList parameterList = new ArrayList();
        ArrayParameter arrayParameter = null;

        // The old reservations come from the resource and are released here; the new list is
        // reserved after the proxy call.
        ManagedObject[] unreserve = getVlanRef(coordinator);
        releaseVlanRef(unreserve, coordinator);

        vlanRefMembership = makeStructArray(vlanRef, egressUntagVlanRef, coordinator);
        arrayParameter = makeArrayParameter(vlanRefMembership, "vlanRefMembership", "vlanRefInformationPair",
                "egressUntag", "vlanRef");
        parameterList.add(arrayParameter);

        if (untaggedIngressVlanRef != null) {
            int froId = ((FroInfo) untaggedIngressVlanRef).getFroId(coordinator);
            parameterList.add(new SignedIntParameter("untaggedIngressVlanRef", froId));
        } else {
            parameterList.add(new SignedIntParameter("untaggedIngressVlanRef", 0));
        }
        int parentFroid = ((FroInfo) getParent()).getFroId(coordinator);
        parameterList.add(new SignedIntParameter(ESM_FRO_ID, parentFroid));

        // Checked after the parameters are built but before anything is sent to the proxy.
        if (!getExternalPort(coordinator)) {
            throw new OperationNotAllowedException(
                    "EthernetSwitchModulePort",
                    "untaggedIngressVlanRef,egressUntagVlanRef can not be set when externalPort is set to false");

        }
        ethernetSwitchModulePortProxy.setAttributes(coordinator, getFroId(coordinator), parameterList);
        reserveVlanRef(vlanRef, coordinator);
        // A single notification covers all three attributes.
        NotificationSender.instance().pushAVC(
                this,
                new String[] { "vlanRef", "egressUntagVlanRef", "untaggedIngressVlanRef" },
                new Object[] { vlanRef, egressUntagVlanRef, untaggedIngressVlanRef }, coordinator);
    }

    /*
     * Start of user code Mao getType
     */
    public String getType() {
        // Also supplies the naming attribute name (type + Id) in getAttributes and the type stored
        // in MoData.
        return "EthernetSwitchModulePort";
    }

    /*
     * End of user code Mao getType
     */
    /*
     * Start of user code checkAndGetPbitQueueMap
     */
    private static PbitQueueMap checkAndGetPbitQueueMap(AttrList attrList) throws MoAccessException {
        // An absent entry gives a default PbitQueueMap. A present value must be a Struct array and
        // is removed from attrList once consumed.
        int index = attrList.indexOf("pbitQueueMap");
        PbitQueueMap pbitQueueMap;
        if (index == -1) {
            pbitQueueMap = new PbitQueueMap("EthernetSwitchModulePort");
        } else {
            if (!(attrList.getValue(index) instanceof Struct[])) {
                throw new WrongAttributeTypeException("pbitQueueMap", "EthernetSwitchModulePort");
            }
            pbitQueueMap = new PbitQueueMap((Struct[]) attrList.getValue(index),
                    "EthernetSwitchModulePort");
            attrList.removeElementAt(index);
        }
        return pbitQueueMap;
    }

    /*
     * End of user code checkAndGetPbitQueueMap
     */
    /*
     * Start of user code checkAndGetOperatingMode
     */
    private static OperatingMode checkAndGetOperatingMode(AttrList attrList, boolean mandatory)
            throws MoAccessException {
        // create passes mandatory false, so an absent operatingMode yields the default
        // OperatingMode. A present value must be a Struct and is removed from attrList.
        int index = attrList.indexOf("operatingMode");
        OperatingMode operatingMode;
        if ((index == -1) && mandatory) { // Check if attribute should be present or not
            throw new AttrMissingAtCreateException("operatingMode", "EthernetSwitchModulePort");
        } else if (!mandatory && index == -1) {
            operatingMode = new OperatingMode();
        } else { // Type Check
            if (!(attrList.getValue(index) instanceof Struct)) {
                throw new WrongAttributeTypeException("operatingMode", "EthernetSwitchModulePort");
            }
            operatingMode = (new OperatingMode((Struct) attrList.getValue(index)));
            attrList.removeElementAt(index);
        }
        return operatingMode;
    }

    /*
     * End of user code checkAndGetOperatingMode
     */
    /*
     * Start of user code getFroId
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // Read from local MoData rather than from the resource, so it stays available until the
        // data itself is deleted.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
    }

    /*
     * End of user code getFroId
     */
    /*
     * Start of user code FroType
     */
    public int getFroType() throws MoAccessException {
        // Parses the hexadecimal string on each call and returns the resulting constant.
        return Integer.parseInt("D05", 16);
    }

    /*
     * End of user code FroType
     */
    private void sendNotification(String attribute, Object value, Coordinator coordinator) {
        // Pushes an attribute value change for a single attribute through the shared
        // NotificationSender.
        NotificationSender.instance().pushAVC(this, new String[] { attribute }, new Object[] { value }, coordinator);
    }

    // from RESOURCE MO
    private Map getAttrFromRes(final Collection collection, final Coordinator coordinator)
            throws MoAccessException {
        // Fetches only the named resource tags. The returned map is looked up by tag name, which
        // is why vlanRef is read under vlanRefMembership.
        return ethernetSwitchModulePortProxy.getAttributes(coordinator, getFroId(coordinator), collection);
    }

    /**
     * Fetches every resource attribute; used when a request names all of them.
     */
    private Map getAllAttrFromRes(final Coordinator coordinator) throws MoAccessException {
        return ethernetSwitchModulePortProxy.getAttributes(coordinator, getFroId(coordinator));
    }

    /**
     * Scans every child of the parent and throws AttrValueNotUniqueException at the first port
     * with the same number. Each sibling's portNo is read from its resource through its proxy.
     */
    public static void checkPortNo(ManagedObject parent, String moTypeName, int portNo, Coordinator coordinator)
            throws MoAccessException {
        // Check if already in parent
        MoIterator moi = parent.getChildren();
        ManagedObject mo = null;
        while (moi.hasMoreElements()) {
            mo = moi.nextMo();
            if (mo instanceof EthernetSwitchModulePortMoImpl) {
                if(((EthernetSwitchModulePortMoImpl)mo).getPortNo(coordinator)==portNo){
                    throw new AttrValueNotUniqueException("PortNo is not unique", moTypeName);
                }
            }
        }
    }

    /**
     * A null single reference skips the check; otherwise the reference is checked as a one-element
     * list.
     */
    private static void checkIfInVlanRef(ManagedObject[] vlanRefArray, ManagedObject untaggedIngressVlanRef,
            Coordinator coordinator) throws MoAccessException { // check one attribute
        if (untaggedIngressVlanRef != null) {
            checkIfInVlanRef(vlanRefArray, new ManagedObject[] { untaggedIngressVlanRef }, coordinator);
        }
    }

    /**
     * Null arrays count as empty, and both arrays must hold only VlanMo entries. Each element of
     * the second array must equal some element of the first. Example: vlanRef [A, B] with egress
     * [B] passes, while egress [C], or vlanRef null with egress [A], throws.
     */
    private static void checkIfInVlanRef(ManagedObject[] vlanRefArray, ManagedObject[] egressUntagVlanRefArray,
            Coordinator coordinator) throws MoAccessException {
        int vlanRefArrayLength = 0;
        if (vlanRefArray != null) {
            checkVlanRefType(vlanRefArray);
            vlanRefArrayLength = vlanRefArray.length;
        }
        int egressUntagVlanRefArrayLength = 0;
        if (egressUntagVlanRefArray != null) {
            checkVlanRefType(egressUntagVlanRefArray);
            egressUntagVlanRefArrayLength = egressUntagVlanRefArray.length;
        }

        ArrayList list = new ArrayList();
        for (int i = 0; i < vlanRefArrayLength; i++) {
            list.add(vlanRefArray[i]);
        }
        for (int i = 0; i < egressUntagVlanRefArrayLength; i++) {
            boolean inVlanRef = false;
            if (list.contains(egressUntagVlanRefArray[i])) {
                inVlanRef = true;
            }
            if (inVlanRef == false) {
                throw new OperationNotAllowedException("EthernetSwitchModulePort",
                        "this attribute is out of vlanRef array");
            }
        }
    }

    /**
     * Builds one (egressUntag, vlanRef fro id) Struct per vlanRef entry, in vlanRef order;
     * egressUntag is true when the VLAN is also in the egress list. Egress entries outside vlanRef
     * are ignored, and an empty or null vlanRef returns null.
     */
    private static Struct[] makeStructArray(ManagedObject[] vlanRefArray, ManagedObject[] egressUntagVlanRefArray,
            Coordinator coordinator) throws MoAccessException {
        int vlanRefArrayLength = 0;
        if (vlanRefArray != null) {
            vlanRefArrayLength = vlanRefArray.length;
        }
        int egressUntagVlanRefArrayLength = 0;
        if (egressUntagVlanRefArray != null) {
            egressUntagVlanRefArrayLength = egressUntagVlanRefArray.length;
        }
        String[] field = new String[] { "egressUntag", "vlanRef" };

        ArrayList list = new ArrayList();
        for (int i = 0; i < egressUntagVlanRefArrayLength; i++) {
            list.add(egressUntagVlanRefArray[i]);
        }
        if (vlanRefArrayLength != 0) {
            Struct[] vlanRefMemberShipArray = new Struct[vlanRefArrayLength];
            for (int i = 0; i < vlanRefArrayLength; i++) {
                Object[] value = new Object[2];
                boolean egressUntag = false;
                if (list.contains(vlanRefArray[i])) {
                    egressUntag = true;
                }
                value[0] = new Boolean(egressUntag);
                int froId = ((FroInfo) vlanRefArray[i]).getFroId(coordinator);
                value[1] = new Integer(froId);
                vlanRefMemberShipArray[i] = new StructImpl(field, value);
            }
            return vlanRefMemberShipArray;
        } else {
            return null;
        }
    }

    /**
     * Converts Structs into a StructParameter array, sending a Boolean first field as an int via
     * boolean2int. For vlanRefMembership the array is padded to MAX_LENGTH_VLAN_REF with (-1, -1)
     * pairs. Example: three VLANs give three real entries and 253 padding entries.
     */
    private static ArrayParameter makeArrayParameter(Struct[] array, String parameterName, String structName, String field1,
            String field2) throws MoAccessException {

        ArrayParameter arrayParameter = new ArrayParameter(parameterName);
        int arrayLength = 0;
        if (array != null) {
            arrayLength = array.length;
        }

        for (int i = 0; i < arrayLength; i++) {
            StructParameter param = new StructParameter(structName);
            if (array[i].getValue(field1) instanceof Boolean) {
                boolean egressUntag = false;
                egressUntag = ((Boolean) array[i].getValue("egressUntag")).booleanValue();
                int value = MaoFroTypeConverter.boolean2int(egressUntag);
    
                param.add(new SignedIntParameter(field1, value));
            } else {
                param.add(new SignedIntParameter(field1, ((Integer) array[i].getValue(field1)).intValue()));
            }
            param.add(new SignedIntParameter(field2, ((Integer) array[i].getValue(field2)).intValue()));
            arrayParameter.add(param);
        }
        if (parameterName.equalsIgnoreCase("vlanRefMembership")) {
            for (int i = arrayLength; i < MAX_LENGTH_VLAN_REF; i++) {
                StructParameter param = new StructParameter(structName);
                param.add(new SignedIntParameter(field1, -1));
                param.add(new SignedIntParameter(field2, -1));
                arrayParameter.add(param);

            }
        }
        return arrayParameter;
    }

    /**
     * Reverses makeArrayParameter for vlanRefMembership. Entries whose egressUntag is -1 are
     * padding and are skipped; other fro ids are looked up as VlanMoImpl, and unknown ids are
     * traced and skipped. A wrong array length is only traced, and the loop still reads
     * MAX_LENGTH_VLAN_REF entries.
     */
    private static ManagedObject[] convertArrayParameter2Array(ArrayParameter vlanRefMembership, String attrName,
            Coordinator coordinator) throws MoAccessException {
        if (vlanRefMembership.size() != MAX_LENGTH_VLAN_REF) {
            MessageLog.traceError(EthernetSwitchModulePortMoImpl.class, "the length of array from FRO is wrong");
        }
        ArrayList vlanRefList = new ArrayList();
        ArrayList egressUntagList = new ArrayList();

        for (int i = 0; i < MAX_LENGTH_VLAN_REF; i++) {
            StructParameter structParameter = (StructParameter) vlanRefMembership.get(i);
            SignedIntParameter egressUntagParam = (SignedIntParameter) structParameter.get("egressUntag");
            SignedIntParameter vlanRefParam = (SignedIntParameter) structParameter.get("vlanRef");
            if (egressUntagParam.getValue() != -1) {
                VlanMoImpl vlanRefMo = VlanMoImpl.lookupInstance(vlanRefParam.getValue(), coordinator);
                if (vlanRefMo != null) {
                    vlanRefList.add(vlanRefMo);
                    boolean egressUntag = MaoFroTypeConverter.int2boolean(egressUntagParam.getValue());
                    if (egressUntag) {
                        egressUntagList.add(vlanRefMo);
                    }
                } else {
                    MessageLog
                            .traceError(EthernetSwitchModulePortMoImpl.class,
                                    "can not find the corresponding MO instance according to the Fro ID");
                }
            }
        }
        ManagedObject[] vlanRefArray = (ManagedObject[]) vlanRefList
                .toArray(new ManagedObject[vlanRefList.size()]);
        ManagedObject[] egressUntagArray = (ManagedObject[]) egressUntagList.toArray(new ManagedObject[egressUntagList
                .size()]);

        // An unknown attrName, or no matching VLANs, yields an empty array rather than null.
        if (attrName.equalsIgnoreCase("vlanRef")) {
            if (vlanRefArray.length != 0) {
                return vlanRefArray;
            } else {
                return new ManagedObject[] {};
            }
        } else if (attrName.equalsIgnoreCase("egressUntagVlanRef")) {
            if (egressUntagArray.length != 0) {
                return egressUntagArray;
            } else {
                return new ManagedObject[] {};
            }
        } else {
            return new ManagedObject[] {};
        }
    }

    /**
     * Reads an optional reference array from the create list. An absent entry gives an empty
     * array. A present value must be a ManagedObject array of at most MAX_LENGTH_VLAN_REF entries
     * and is removed from attrList.
     */
    private static ManagedObject[] checkAndGetReferenceAttributes(String attr,
            AttrList attrList, boolean mandatory) throws MoAccessException {
        int index = attrList.indexOf(attr);
        ManagedObject[] array;
        if ((index == -1) && mandatory) { // Check if attribute should be present or not
            throw new AttrMissingAtCreateException(attr + " missing in the attibute arraylist.",
                    "EthernetSwitchModulePort");
        } else if (!mandatory && index == -1) {
            array = new ManagedObject[] {};
        } else {
            if (!(attrList.getValue(index) instanceof ManagedObject[])) {
                throw new WrongAttributeTypeException(attr, "EthernetSwitchModulePort");
            }
            array = (ManagedObject[]) attrList.getValue(index);
            if (array.length > MAX_LENGTH_VLAN_REF) {
                throw new ValueOutOfRangeException(attr,"EthernetSwitchModulePort");
            }
            attrList.removeElementAt(index);
        }

        return array;
    }

    /**
     * Each entry must be a VlanMo; a null entry also fails instanceof and throws
     * WrongAttributeTypeException.
     */
    private static void checkVlanRefType(ManagedObject[] vlanRefs) throws MoAccessException {
        for (ManagedObject vlanRef : vlanRefs) {
            if (!(vlanRef instanceof VlanMo)) {
                throw new WrongAttributeTypeException("vlanRef", "EthernetSwitchModulePort");
            }
        }
    }
    /**
     * Reserves each VLAN for this port, and each element must implement Reservable; a null array
     * means nothing to reserve.
     */
    private void reserveVlanRef(final ManagedObject[] vlanRef, final Coordinator coordinator)
            throws MoAccessException {
        int vlanRefLength = 0;
        if (vlanRef != null) {
            vlanRefLength = vlanRef.length;
        }
        for (int i = 0; i < vlanRefLength; i++) {
            ((Reservable) vlanRef[i]).reserve(this, coordinator);
        }
    }

    /**
     * Counterpart of reserveVlanRef: releases each VLAN held by this port; a null array means
     * nothing to release.
     */
    private void releaseVlanRef(final ManagedObject[] vlanRef, final Coordinator coordinator)
            throws MoAccessException {
        int vlanRefLength = 0;
        if (vlanRef != null) {
            vlanRefLength = vlanRef.length;
        }

        for (int i = 0; i < vlanRefLength; i++) {
            ((Reservable) vlanRef[i]).release(this, coordinator);
        }
    }

    /*
     * End of user code
     */
}
