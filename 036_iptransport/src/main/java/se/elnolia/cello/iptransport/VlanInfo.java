/*
 * Holds the vid, vLan and vlanRef values of an IpInterface while they are created or changed,
 * together with flags telling which of them the caller supplied. A constructor records those
 * flags. Then creationCheck or setAttrCheck fills in the values and applies rules chosen by the
 * parent port: a GigaBitEthernetMo with a backplane or front-port link type, or an
 * InternalEthernetPortMo. After a check, storeIntoMoData swaps the vlanRef reservation, sendAVC
 * reports the supplied attributes and packVlanInfo turns the values into parameters. The first
 * constructor reads no values, so a check must run before the values are used.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Hashtable;

import se.elnolia.cello.iptransport.mom.EnumLinkType;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Defines the object for vlan information
 */
public class VlanInfo {
    /**
     * Starts at the default of 1, which stays in force when no check assigns it.
     */
    private int vid = 1;
    /**
     * The has* flags mean the caller supplied the attribute; they select which values are taken
     * from the interface and which are notified and stored.
     */
    private boolean hasVid = false;
    private boolean vlan = false;
    private boolean hasVlan = false;
    private ManagedObject vlanRef = null;
    private boolean hasVlanRef = false;
    /**
     * The interface whose current values fill gaps and which is named in notifications and
     * reservations.
     */
    private IpInterfaceMo ipInterfaceMo = null;
    /**
     * Its class and link type decide which set of rules the checks apply.
     */
    private ManagedObject parent = null;

    private static final int VID_MIN = 0;
    private static final int VID_DEFAULT = 1;
    /**
     * Together with VID_MIN this gives the inclusive range 0..4094 enforced on vid.
     */
    private static final int VID_MAX = 4094;
    private static final int VID_MIN_VLANID = 1;
    private static final boolean V_LAN_DEFAULT = false;

    public VlanInfo(final AttrList attList, final ManagedObject parent,
            final ManagedObject ipInterface) {
        ipInterfaceMo = (IpInterfaceMo) ipInterface;
        this.parent = parent;
        // Only presence is recorded here; the values stay at their defaults until creationCheck
        // reads them from the list.
        this.hasVid = hasAttr("vid", attList);
        this.hasVlan = hasAttr("vLan", attList);
        this.hasVlanRef = hasAttr("vlanRef", attList);

    }

    // Not checking the attribute values will be usefull for special case
    public VlanInfo(final String[] attNames, final Object[] attValues,
            final ManagedObject ipInterface) throws WrongAttributeTypeException {
        // The parent is taken from the interface itself rather than passed in.
        ipInterfaceMo = (IpInterfaceMo) ipInterface;
        parent = ipInterfaceMo.getParent();
        // Names match ignoring case, and unknown names are skipped. A repeated name overwrites the
        // earlier value.
        for (int i = 0; i < attNames.length; i++) {
            if (attNames[i].equalsIgnoreCase("vid")) {
                if (!attValues[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("vid", "IpInterface");
                }
                hasVid = true;
                vid = ((Integer) attValues[i]).intValue();
            } else if (attNames[i].equalsIgnoreCase("vLan")) {
                if (!attValues[i].getClass().equals(Boolean.class)) {
                    throw new WrongAttributeTypeException("vLan", "IpInterface");
                }
                hasVlan = true;
                vlan = ((Boolean) attValues[i]).booleanValue();
            } else if (attNames[i].equalsIgnoreCase("vlanRef")) {
                // Null is accepted and sets vlanRef to null with the flag set, which removes the
                // reference; any other value must implement VlanBuildIF.
                if (null != attValues[i] && !(attValues[i] instanceof VlanBuildIF)) {
                    throw new WrongAttributeTypeException("vlanRef", "IpInterface");
                }
                hasVlanRef = true;
                vlanRef = (ManagedObject) attValues[i];
            }
        }
    }

    /**
     * Checks a modification; values the caller did not supply are taken from the interface, so the
     * rules see the combined result. For a parent that is neither a GigaBitEthernetMo nor an
     * InternalEthernetPortMo, only the final vid range check applies.
     */
    public void setAttrCheck(final Coordinator cord) throws OperationNotAllowedException,
            MoAccessException {
        // With nothing supplied there is nothing to check, and vid is not range checked.
        if (false == hasVid && false == hasVlan && false == hasVlanRef) {
            return; // No attributes to check
        }

        // Lets the backplane rules below see the effective reference even when only vLan or vid
        // changes.
        if (false == hasVlanRef) {
            // If not set by the user remembers the existing value
            vlanRef = ipInterfaceMo.getVlanRef(cord);
        }

        // TODO Need to optimize below logic
        if (isBackplane(cord)) {
            // Setting vLan true on a backplane interface fails whenever a reference exists,
            // whether newly supplied or already stored.
            if ((null != vlanRef) && hasVlan && vlan) {
                throw new OperationNotAllowedException(
                        "vLan Unexpected value for vlan while configuring backplane ports",
                        "IpInterface");
            }
            // Explicitly clearing the reference is rejected on backplane ports.
            if (true == hasVlanRef && null == vlanRef) {
                throw new OperationNotAllowedException(
                        "vlanRef is mandatory when configuring backplane ports", "IpInterface");
            }
        } else if (isFrontPorts(cord)) {
            if (true == hasVlanRef) {
                // Reference to VlanBuild must be provided when configuring
                // tagged vlan
                if (null != vlanRef) {
                    // Marking vid and vLan as supplied makes the defaults be notified and stored
                    // with the new reference; for example, vlanRef=X with vid=100 ends as vid 1
                    // and vLan false.
                    hasVid = true;
                    hasVlan = true;
                    // Default values should be applied for all other
                    // untagged vlan attributes
                    vid = VID_DEFAULT;
                    vlan = V_LAN_DEFAULT;
                } else {
                    // When the reference is cleared, vid and vLan that the caller left untouched
                    // keep their current interface values.
                    if (false == hasVid) {
                        vid = ipInterfaceMo.getVid(cord);
                    }
                    if (false == hasVlan) {
                        vlan = ipInterfaceMo.getVLan(cord);
                    }
                }
            } else {// vlanRef is not modified
                // An existing reference wins over supplied untagged values: vid=200 on such an
                // interface becomes 1, and the flag stays set, so 1 is what gets stored.
                if (null != ipInterfaceMo.getVlanRef(cord)) {
                    // Untagged vlan is trying to configured
                    if (true == hasVid) {
                        vid = VID_DEFAULT;
                    }
                    if (true == hasVlan) {
                        vlan = V_LAN_DEFAULT;
                    }
                } else {
                    // Configuring tagged vlan attributes
                    if (false == hasVid) {
                        vid = ipInterfaceMo.getVid(cord);
                    }
                    if (false == hasVlan) {
                        vlan = ipInterfaceMo.getVLan(cord);
                    }
                }
            }
        }
        else if(isMFXBoard()){
            // Any supplied vlanRef makes this throw before vid or vLan are looked at.
            NoAttributeAssert(hasVlanRef, "vlanRef"," is *NOT* applicable when configuring MFX board");
            if (false == hasVid) {
                vid = ipInterfaceMo.getVid(cord);
            }
            if (false == hasVlan) {
                vlan = ipInterfaceMo.getVLan(cord);
            }
        }
        // Runs after every branch, so a vid outside 0..4094 fails even when it came from the
        // interface.
        MoAttributeValidator.checkIntegerAttribute("vid", vid, VID_MIN, VID_MAX, "IpInterface");

    }

    /**
     * Checks the attribute list of a new interface and reads the values from it, relying on
     * hasVlanRef from the list constructor. A parent of any other kind leaves the values at their
     * defaults.
     */
    public void creationCheck(final AttrList al, final Coordinator cord) throws MoAccessException {
        if (isBackplane(cord)) {
            // vlanRef is mandatory when backplane ports are configured
            vlanRef = MoAttributeValidator.checkAndGetReferenceAttribute("vlanRef",
                    al, true, VlanBuildIF.class, "Vlan");
            vlan = MoAttributeValidator.checkAndGetBooleanAttribute("vLan", al, false, false,
                    "IpInterface");

            // vLan must be set FALSE or skipped while configuring backplane
            // ports
            if ((null != vlanRef) && vlan) {
                throw new OperationNotAllowedException(
                        "vLan cannot take *TRUE* when configuring backplane ports", "IpInterface");
            }
        } else if (isFrontPorts(cord)) {
            vlanRef = MoAttributeValidator.checkAndGetReferenceAttribute("vlanRef",
                    al, false, VlanBuildIF.class, "Vlan");
            // When a reference is given, any vid or vLan in the list is ignored and the defaults 1
            // and false are used.
            if ((true == hasVlanRef) && (null != vlanRef)) {
                // Reference to VlanBuild must be provided when configuring
                // tagged vlan
                // Default values are applied for all other untagged vlan
                // attributes
                vid = VID_DEFAULT;
                vlan = V_LAN_DEFAULT;
            } else {
                // An absent vid defaults to 1; a value outside 0..4094 is rejected.
                vid = MoAttributeValidator.checkAndGetIntegerAttribute("vid", al, false, VID_DEFAULT, VID_MIN,
                        VID_MAX, "IpInterface");
                vlan = MoAttributeValidator.checkAndGetBooleanAttribute("vLan", al, false,
                        V_LAN_DEFAULT, "IpInterface");
            }
        }
        else if(isMFXBoard()){
            // The MFX board takes no reference, only vid and vLan, with the same defaults and
            // range as front ports.
            NoAttributeAssert(hasVlanRef, "vlanRef"," is *NOT* applicable when configuring MFX board");
            vid = MoAttributeValidator.checkAndGetIntegerAttribute("vid", al, false, VID_DEFAULT, VID_MIN,
                    VID_MAX, "IpInterface");
            vlan = MoAttributeValidator.checkAndGetBooleanAttribute("vLan", al, false,
                    V_LAN_DEFAULT, "IpInterface");
        }

    }

    /**
     * Reports only the attributes marked as supplied, in the order vid, vLan, vlanRef; with no
     * flags set it still pushes, with empty arrays.
     */
    public void sendAVC(final Coordinator cord) {
        ArrayList attName = new ArrayList();
        ArrayList attValue = new ArrayList();
        if (true == hasVid) {
            attName.add("vid");
            attValue.add(new Integer(vid));
        }
        if (true == hasVlan) {
            attName.add("vLan");
            attValue.add(new Boolean(vlan));
        }
        if (true == hasVlanRef) {
            attName.add("vlanRef");
            attValue.add(vlanRef);
        }
        NotificationSender.instance().pushAVC(ipInterfaceMo,
                (String[]) attName.toArray(new String[attName.size()]), attValue.toArray(),
                cord);
    }

    /**
     * Does nothing unless vlanRef was supplied.
     */
    public void storeIntoMoData(final MoData moData, final Coordinator cord) throws MoAccessException {
        if (true != hasVlanRef) {
            return;
        }
        // The new reference is reserved first, then the one the interface currently holds is
        // released, then the new value, possibly null, is written into moData.
        if (null != vlanRef) {
            ((Reservable) vlanRef).reserve(ipInterfaceMo, cord);
        }
        ManagedObject vl = (ManagedObject) ipInterfaceMo.getAttribute("vlanRef", cord);
        if (null != vl) {
            ((Reservable) vl).release(ipInterfaceMo, cord);
        }
        ((ReferenceAttribute) moData.getAttribute("vlanRef")).setValue(vlanRef);
    }

    private boolean isMFXBoard() {
        return (parent instanceof InternalEthernetPortMo);
    }

    private boolean isMFGorIPGBoard() {
        return (parent instanceof GigaBitEthernetMo);
    }

    /**
     * Reads the link type through the coordinator on each call; any parent that is not a
     * GigaBitEthernetMo counts as not backplane.
     */
    private boolean isBackplane(final Coordinator cord) throws MoAccessException {
        return isMFGorIPGBoard() ? (((GigaBitEthernetMo) parent).getLinkType(cord) == EnumLinkType.BACKPLANE_PORTS)
                : false;
    }

    private boolean isFrontPorts(final Coordinator cord) throws MoAccessException {
        return isMFGorIPGBoard() ? (((GigaBitEthernetMo) parent).getLinkType(cord) == EnumLinkType.FRONT_PORTS)
                : false;
    }

    /**
     * True only when the interface has vLan false and no reference.
     */
    private boolean isUntaggedVlan(final ManagedObject iface, final Coordinator cord)
            throws MoAccessException {
        boolean vlan = ((Boolean) iface.getAttribute("vLan", cord)).booleanValue();
        ManagedObject vlanRef = (ManagedObject) iface.getAttribute("vlanRef", cord);
        if ((false == vlan) && (null == vlanRef)) {
            return true;
        }
        return false;
    }

    /**
     * The message is attrName followed by desc, for example "vlanRef is *NOT* applicable when
     * configuring MFX board".
     */
    private static void NoAttributeAssert(final boolean attr, final String attrName,
            final String desc) throws OperationNotAllowedException {
        if (true == attr) {
            throw new OperationNotAllowedException(attrName + desc, "IpInterface");
        }

    }

    // Packs vid, vLan and the FRO id of vlanRef (0 when unset) into parameters
    public Hashtable packVlanInfo(final Coordinator cord) throws MoAccessException {
        // Keys equal the parameter names, so lookups use "vid", "vLan" and "vlanRef".
        Hashtable h = new Hashtable();
        h.put("vid", new SignedIntParameter("vid", vid));
        h.put("vLan", new SignedIntParameter("vLan", vlan));
        int vlanRefId = 0;
        if (null != vlanRef) {
            // The reference object must also be a FroInfo for this cast to succeed.
            vlanRefId = ((FroInfo) vlanRef).getFroId(cord);
        }
        h.put("vlanRef", new SignedIntParameter("vlanRef", vlanRefId));
        return h;

    }

    /**
     * AttrList.indexOf returns -1 when the name is absent.
     */
    private static boolean hasAttr(final String attrName, final AttrList attributes) {
        return -1 == attributes.indexOf(attrName) ? false : true;
    }

    /**
     * Returns the value as last set by a constructor or a check.
     */
    public int getVid() {
        return vid;
    }

    public boolean getVlan() {
        return vlan;
    }

    public ManagedObject getVlanRef() {
        return vlanRef;
    }
}
