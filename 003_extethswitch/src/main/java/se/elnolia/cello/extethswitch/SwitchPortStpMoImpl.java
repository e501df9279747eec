/*
 * Represents one spanning-tree port setting object that sits under an Ethernet switch port, a
 * switch module port or a Lag, and mirrors its settings in a resource object reached through a
 * FroProxy. The static create method checks the transaction, the name and the parent, builds a
 * default parameter list and passes it to the private constructor. That constructor creates the
 * resource, stores the returned id and a userLabel as persistent data, and registers for
 * indications; a second constructor rebuilds the object from stored data instead. All reads and
 * writes go through getAttributes and setAttributes: froId and userLabel live in the local MoData,
 * most other attributes are read from or written to the resource, and each resource write also
 * pushes an attribute-change notification. A static count of ports with l2gpActive true is shared
 * by every instance and capped at 16, and resource indications arrive through eventRaised and
 * parameterChanged.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.extethswitch.mom.SwitchPortStp;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Defines the SwitchPortStpMoImpl.
 */
public class SwitchPortStpMoImpl extends CelloMao implements SwitchPortStpMo {

    /**
     * Persistent store for this object, holding froId and userLabel; every method joins it to the
     * caller's transaction through handleTransaction before touching it.
     */
    private MoData data;

    private static final String ACTIVE_L2GP_LINK_COUNT = "activeL2gpLinksCount";

    /**
     * Cap checked before a port may turn l2gpActive on: with 16 ports already counted, 16 + 1 > 16
     * rejects the seventeenth.
     */
    private static final int ACTIVE_L2GP_LINK_COUNT_MAX = 16;

    /**
     * Count of ports whose l2gpActive is true, starting at 0; it is static, so all instances share
     * one value. setAttributes raises and lowers it, deleteMo lowers it, and
     * recoverTotalL2gpPortCount rebuilds it after a restore.
     */
    private static IntegerAttribute activeL2gpLinksCount = new IntegerAttribute(ACTIVE_L2GP_LINK_COUNT, false, 0);

    /**
     * Sent to the resource as the configuredPathCost default by create; setAttributes checks new
     * values against the MIN and MAX below.
     */
    private static final int CONFIGURED_PATH_COST_DEFAULT = 20000;

    private static final int CONFIGURED_PATH_COST_MIN = 1;

    private static final int CONFIGURED_PATH_COST_MAX = 200000000;

    /**
     * Sent as the edgePortBpduGuardTimeOut default at creation; setAttributes validates new values
     * against the two bounds that follow.
     */
    private static final int EDGE_PORT_BPDU_GUARD_TIME_OUT_DEFAULT = 600;

    private static final int EDGE_PORT_BPDU_GUARD_TIME_OUT_MIN = 0;

    private static final int EDGE_PORT_BPDU_GUARD_TIME_OUT_MAX = 65536;

    /**
     * These two boolean defaults, and the one after them, are converted to ints with boolean2int
     * before create sends them to the resource.
     */
    private static final boolean MANUAL_PATH_COST_DEFAULT = false;

    private static final boolean L2GP_ACTIVE_DEFAULT = false;

    private static final boolean L2GP_BPDU_RECEIVE_DEFAULT = true;

    /**
     * Priority default and range; setAttributes also demands a multiple of 16. create derives the
     * l2gpPortPriority default from this value, 128 / 8 = 16.
     */
    private static final int PRIORITY_DEFAULT = 128;

    private static final int PRIORITY_MIN = 0;

    private static final int PRIORITY_MAX = 240;

    /**
     * Default and range for edgePortMode, used by create and by the range check in setAttributes.
     */
    private static final int EDGE_PORT_MODE_DEFAULT = 0;

    private static final int EDGE_PORT_MODE_MIN = 0;

    private static final int EDGE_PORT_MODE_MAX = 4;

    /**
     * Initial value of the persistent userLabel attribute registered by the creating constructor.
     */
    private static final String USER_LABEL_DEFAULT = "";

    /**
     * Action code sent to the resource by actionUnblockEdgePort.
     */
    private static final int SPSTP_UNBLOCK_EDGE_PORT = 101;

    /**
     * Parameter names under which create sends the parent's resource id, the parent's resource
     * type and the id of the plug-in unit above it.
     */
    private static final String SPSTP_PARENT_FRO_ID = "exphFroId";

    private static final String SPSTP_PARENT_FRO_TYPE = "parentFroType";

    private static final String PIU_FRO_ID = "piuFroId";

    /**
     * Dictionary that eventRaised and parameterChanged use to turn the tags of an indication into
     * named parameters.
     */
    private static final TagNameDictionary DICTIONARY = TagNameDictionaries
            .get(new exs_switch_port_stp_mi());

    /**
     * Revision stamped on newly created data and required by the restore constructor.
     */
    private static final int MO_DATA_REVISION_6 = 6000;

    /**
     * The latest revision of persistent MO data supported by this code.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6;

    /**
     * Proxy for the resource behind this object; every resource create, read, write, action and
     * delete goes through it, keyed by froId.
     */
    private FroProxy switchPortStpProxy;

    /**
     * Indication handler; both constructors register this object with it under froId, and deleteMo
     * deregisters it.
     */
    private MaoFroIndicationHandler indHandler;
    
    /**
     * Creates the SwitchPortStpMoImpl.
     * 
     * @param parent The parent MO
     * @param name The name of the MO
     * @return The created MO
     * @exception MoAccessException Thrown if the MO cannot be created
     */
    public static synchronized ManagedObject create(final ManagedObject parent,
            final String name, final Coordinator coord, final FroProxy froProxy,
            final MaoFroIndicationHandler indHandler) throws MoAccessException {

        // The transaction, the name and the parent type are all checked before any parameter is
        // built or any resource is created, so a bad request changes nothing.
        MoAttributeValidator.checkTransaction(coord);
        MoAttributeValidator.checkIdentity(
                "SwitchPortStp",
                name);
        // legal parent
        MoAttributeValidator.checkParents(
                parent,
                new String[] { "EthernetSwitchPort",
                        "EthernetSwitchModulePort",
                        "Lag" });

        // Parameters go out in a fixed order: settable numeric defaults, then the parent-specific
        // ids, then the boolean flags, then priority.
        List froParameter = new ArrayList();
        froParameter.add(new SignedIntParameter("configuredPathCost",
                CONFIGURED_PATH_COST_DEFAULT)); // configuredPathCost
        froParameter.add(new SignedIntParameter("edgePortBpduGuardTimeOut",
                EDGE_PORT_BPDU_GUARD_TIME_OUT_DEFAULT)); // edgePortBpduGuardTimeOut

        // Derived default: PRIORITY_DEFAULT 128 divided by 8 gives an initial l2gpPortPriority of
        // 16.
        froParameter.add(new SignedIntParameter("l2gpPortPriority",
                PRIORITY_DEFAULT / 8)); // l2gpPortPriority

        froParameter.add(new SignedIntParameter("edgePortMode", 
                EDGE_PORT_MODE_DEFAULT)); // edgePortMode
        
        
        // Each branch casts the parent to its implementation class to read its resource id and
        // type, so a parent that only implements the interface would fail the cast.
        if (parent instanceof EthernetSwitchPortMo) {
            // The parent's resource id is read inside the caller's transaction.
            froParameter
                    .add(new SignedIntParameter(
                            SPSTP_PARENT_FRO_ID,
                            ((EthernetSwitchPortMoImpl) parent)
                                    .getFroId(coord))); // exphFroId
            froParameter
                    .add(new SignedIntParameter(
                            SPSTP_PARENT_FRO_TYPE,
                            ((EthernetSwitchPortMoImpl) parent)
                                    .getFroType())); // parentFroType

            // For an EthernetSwitchPort parent, the PlugInUnit is the one its switch sits on.
            froParameter.add(new SignedIntParameter(PIU_FRO_ID,
                    PiuUtils.findPiuParentFroId(parent))); // piuFroId
        } else if (parent instanceof EthernetSwitchModulePortMo) {
            // Same three ids as the switch port branch, taken from the module port implementation.
            froParameter
                    .add(new SignedIntParameter(
                            SPSTP_PARENT_FRO_ID,
                            ((EthernetSwitchModulePortMoImpl) parent)
                                    .getFroId(coord))); // exphFroId

            froParameter
                    .add(new SignedIntParameter(
                            SPSTP_PARENT_FRO_TYPE,
                            ((EthernetSwitchModulePortMoImpl) parent)
                                    .getFroType())); // parentFroType

            // For an EthernetSwitchModulePort parent, the PlugInUnit is the one its module sits
            // on.
            froParameter.add(new SignedIntParameter(PIU_FRO_ID,
                    PiuUtils.findPiuParentFroId(parent))); // piuFroId

        } else if (parent instanceof LagMo) {
            // A Lag parent supplies its own resource id and type the same way as the other two
            // parent kinds.
            froParameter.add(new SignedIntParameter(
                    SPSTP_PARENT_FRO_ID, ((LagMoImpl) parent)
                            .getFroId(coord))); // exphFroId

            froParameter.add(new SignedIntParameter(
                    SPSTP_PARENT_FRO_TYPE, ((LagMoImpl) parent).getFroType())); // parentFroType

            // Walks up getParent from the Lag until a PlugInUnitMo is found; a PlugInUnitMo must
            // be an ancestor for this loop to end.
            ManagedObject piu = parent;
            while (!(piu instanceof PlugInUnitMo)) {
                piu = piu.getParent();
            }
            // The plug-in unit's resource id is read within the same transaction as the rest of
            // the creation.
            froParameter.add(new SignedIntParameter(PIU_FRO_ID,
                    ((PlugInUnitMo) piu).getResourceId(coord))); // piuFroId
        }

        // The resource takes booleans as ints, so each flag default is converted with boolean2int
        // before it is added.
        froParameter.add(new SignedIntParameter("manualPathCost",
                MaoFroTypeConverter.boolean2int(MANUAL_PATH_COST_DEFAULT))); // manualPathCost
        froParameter.add(new SignedIntParameter("l2gpActive",
                MaoFroTypeConverter.boolean2int(L2GP_ACTIVE_DEFAULT))); // l2gpActive
        froParameter.add(new SignedIntParameter(
                "l2gpBpduReceive",
                MaoFroTypeConverter.boolean2int(L2GP_BPDU_RECEIVE_DEFAULT))); // l2gpBpduReceive
        froParameter.add(new SignedIntParameter("priority",
                PRIORITY_DEFAULT)); // priority

        // The cast to ArrayList holds because froParameter was built as one.
        return new SwitchPortStpMoImpl(parent, name,
                (ArrayList) froParameter, coord, froProxy, indHandler);
    }

    /**
     * Creates the MO.
     * 
     * @param parent The parent MO
     * @param name The name of the MO
     * @exception MoAccessException Thrown from the superclass MO
     */
    private SwitchPortStpMoImpl(final ManagedObject parent, final String name,
            final ArrayList froParameter, final Coordinator coord,
            final FroProxy froProxy, final MaoFroIndicationHandler indHandler)
            throws MoAccessException {

        // The superclass constructor takes the type and name within the transaction before any
        // data or resource exists.
        super(parent, "SwitchPortStp", name,
                coord);
        // MoData must exist before the resource is created so the returned id has somewhere to be
        // stored.
        this.data = new MoData(getLocalDistinguishedName(), getType(), true,
                coord);
        this.switchPortStpProxy = froProxy; // froProxy init
        this.indHandler = indHandler;
        // Creating the resource returns the id that every later proxy call, registration and
        // deletion uses.
        int id = switchPortStpProxy.create(coord, froParameter).getFroId();

        this.data.registerPersistentAttr(new StringAttribute(
                "userLabel", true, USER_LABEL_DEFAULT));

        // froId is stored persistently so the restore constructor can reconnect to the same
        // resource without creating a new one.
        this.data.registerPersistentAttr(new IntegerAttribute("froId", false, id));

        // getFroId reads the attribute registered just above, so this registration must come after
        // it.
        indHandler.registerForNotifications(coord, this, getFroId(coord));
        // Stamps the latest revision so that a later restore passes the revision check in the
        // restore constructor.
        this.data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the data to the transaction with write access, so the newly registered attributes
        // belong to it.
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    /**
     * SwitchPortStpMoImpl restore constructor.
     * 
     * @param data The MoData object for the Mo
     * @exception MoNameAlreadyTakenException Thrown if the MO name is already taken
     */
    public SwitchPortStpMoImpl(final MoData data,
            final FroProxy switchPortStpProxy,
            final MaoFroIndicationHandler indHandler)
            throws MoNameAlreadyTakenException {
        // Restores from stored data: only the name comes from the data, and no resource is
        // created, since froId already points at an existing one.
        super(data.getLocalDistinguishedName());
        this.data = data;

        // The helper is given the stored data and this object, then asked to confirm the revision
        // and that both persistent attributes are present before anything is wired up.
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data,
                this);

        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_6);
        recoveryHelper.assertAttribute("froId");
        recoveryHelper.assertAttribute("userLabel");

        this.switchPortStpProxy = switchPortStpProxy;
        this.indHandler = indHandler;
        // Registration passes a null coordinator and reads froId straight from the data rather
        // than through getFroId, which would first join a transaction.
        indHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data
            .getAttribute("froId")).getValue(null));
    }

    /**
     * Rebuilds the shared count after restore, because the static count starts at 0: each restored
     * port whose resource reports l2gpActive true adds one. Calling it twice for the same port
     * counts that port twice.
     */
    public void recoverTotalL2gpPortCount() throws MoAccessException {
        if (getL2gpActive(null)) {
            increaseActiveL2gpLinksCount(null);
        }
    }

    /**
     * Should not be called; the MO is removed through deleteMo.
     * 
     * @exception MoAccessException Thrown since the MO is undeletable
     */
    public void delete(Coordinator coord) throws MoAccessException {
        // Plain delete always throws, so removal has to go through deleteMo, which also cleans up
        // the resource, the count and the registration.
        throw new UndeletableMoException(this);
    }

    /**
     * Deletes the MO, its FRO and all associated data.
     * 
     * @exception MoAccessException Thrown if the MO could not be deleted
     */
    public void deleteMo(Coordinator coord) throws MoAccessException {
        // Order matters: l2gpActive is read from the resource before the resource is deleted, and
        // data.delete runs last so getFroId can still read froId for the proxy delete and the
        // deregistration.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        // An active port gives back its slot in the shared count so another port can take it.
        if (getL2gpActive(coord)) {
            decreaseActiveL2gpLinksCount(coord);
        }

        // Deletes the resource before the indication registration is removed.
        switchPortStpProxy.delete(coord, getFroId(coord), null);

        indHandler.deregisterForNotifications(coord, getFroId(coord));
        // The superclass removal runs before the persistent data is deleted.
        super.delete(coord);
        this.data.delete(coord);
    }

    /**
     * Each typed accessor below wraps getAttribute or setAttribute for one name and casts or boxes
     * the value; the cast types match what getAttributes builds for that name, so validation and
     * resource traffic happen there.
     */
    public int getEdgePortMode(final Coordinator coord) throws MoAccessException {
        return ((Integer) getAttribute("edgePortMode", coord)).intValue();
    }

    public void setEdgePortMode(final int val, final Coordinator coord)
            throws MoAccessException {
        // Boxed as Integer because setAttributes rejects any value whose class is not exactly
        // Integer.
        setAttribute("edgePortMode", new Integer(val), coord);
    }

    public int getEdgePortBpduGuardTimeOut(final Coordinator coord)
            throws MoAccessException {
        return ((Integer) getAttribute("edgePortBpduGuardTimeOut", coord))
                .intValue();
    }

    public void setEdgePortBpduGuardTimeOut(final int val,
            final Coordinator coord) throws MoAccessException {
        setAttribute("edgePortBpduGuardTimeOut", new Integer(val), coord);
    }

    public int getL2gpPortPriority(final Coordinator coord)
            throws MoAccessException {
        return ((Integer) getAttribute("l2gpPortPriority", coord)).intValue();
    }

    public void setL2gpPortPriority(final int val, final Coordinator coord)
            throws MoAccessException {
        setAttribute("l2gpPortPriority", new Integer(val), coord);
    }

    public int getPriority(final Coordinator coord) throws MoAccessException {
        return ((Integer) getAttribute("priority", coord)).intValue();
    }

    public void setPriority(final int val, final Coordinator coord)
            throws MoAccessException {
        setAttribute("priority", new Integer(val), coord);
    }

    public boolean getManualPathCost(final Coordinator coord)
            throws MoAccessException {
        // The resource holds this flag as an int; getAttributes turns it into a Boolean with
        // getBoolean, which this cast unboxes.
        return ((Boolean) getAttribute("manualPathCost", coord)).booleanValue();
    }

    public void setManualPathCost(final boolean val, final Coordinator coord)
            throws MoAccessException {
        setAttribute("manualPathCost", new Boolean(val), coord);
    }

    public boolean getL2gpActive(final Coordinator coord)
            throws MoAccessException {
        return ((Boolean) getAttribute("l2gpActive", coord)).booleanValue();
    }

    public void setL2gpActive(final boolean val, final Coordinator coord)
            throws MoAccessException {
    	
        // Goes through setAttributes, where turning l2gpActive on or off applies the parent rule,
        // the count cap and the forced l2gpBpduReceive reset.
        setAttribute("l2gpActive", new Boolean(val), coord);
    }

    public boolean getL2gpBpduReceive(final Coordinator coord)
            throws MoAccessException {
        return ((Boolean) getAttribute("l2gpBpduReceive", coord))
                .booleanValue();
    }

    public void setL2gpBpduReceive(final boolean val, final Coordinator coord)
            throws MoAccessException {
        // Setting false is refused unless l2gpActive is true on the resource, because this call
        // carries no l2gpActive value of its own.
        setAttribute("l2gpBpduReceive", new Boolean(val), coord);
    }

    public int getConfiguredPathCost(final Coordinator coord)
            throws MoAccessException {
        return ((Integer) getAttribute("configuredPathCost", coord)).intValue();
    }

    public void setConfiguredPathCost(final int val, final Coordinator coord)
            throws MoAccessException {
        setAttribute("configuredPathCost", new Integer(val), coord);
    }

    public int getActualPathCost(final Coordinator coord)
            throws MoAccessException {
        // Read-only: setAttributes has no branch for actualPathCost, so trying to set it throws
        // NoSuchAttributeException.
        return ((Integer) getAttribute("actualPathCost", coord)).intValue();
    }

    public int getStpState(final Coordinator coord) throws MoAccessException {
        return ((Integer) getAttribute("stpState", coord)).intValue();
    }

    public int getStpRole(final Coordinator coord) throws MoAccessException {
        return ((Integer) getAttribute("stpRole", coord)).intValue();
    }

    public int getPmTransmittedBpdu(final Coordinator coord)
            throws MoAccessException {
        // PM counters are answered by the superclass getPmAttribute, not by the resource map.
        return ((Integer) getAttribute("pmTransmittedBpdu", coord)).intValue();
    }

    public int getPmReceivedBpdu(final Coordinator coord)
            throws MoAccessException {
        return ((Integer) getAttribute("pmReceivedBpdu", coord)).intValue();
    }

    public String getRemoteBridgeId(Coordinator coord)
            throws MoAccessException {
        // String attributes come from the resource as StringParameter values.
        return (String) getAttribute("remoteBridgeId", coord);
    }

    public String getL2gpPseudoRootId(Coordinator coord)
            throws MoAccessException {
        return (String) getAttribute("l2gpPseudoRootId", coord);
    }

    public String getUserLabel(Coordinator coord) throws MoAccessException {
        // userLabel is answered from the local persistent data, with no resource call.
        return (String) getAttribute("userLabel", coord);
    }

    public void setUserLabel(String value, Coordinator coord)
            throws MoAccessException {
        setAttribute("userLabel", value, coord);
    }

    public int getRootPathCost(final Coordinator coord)
            throws MoAccessException {
        return ((Integer) getAttribute("rootPathCost", coord)).intValue();
    }

    public int getProtocolVersion(final Coordinator coord)
            throws MoAccessException {
        return ((Integer) getAttribute("protocolVersion", coord)).intValue();
    }

    public boolean getSettingsUsed(final Coordinator coord)
            throws MoAccessException {
        return ((Boolean) getAttribute("settingsUsed", coord)).booleanValue();
    }

    public String[] getCurrentPmRegister(final Coordinator coord)
            throws MoAccessException {
        // The register array is returned as the superclass provides it.
        return (String[]) getAttribute("currentPmRegister", coord);
    }

    /**
     * Reads the shared count within the given transaction; the null coordinator from
     * recoverTotalL2gpPortCount reaches here as well.
     */
    private static int getActiveL2gpLinksCount(final Coordinator coord)
            throws MoAccessException {
        return activeL2gpLinksCount.getValue(coord);

    }

    /**
     * Read-modify-write of the shared count: the read takes the coordinator, setValue does not.
     */
    private static void increaseActiveL2gpLinksCount(final Coordinator coord)
            throws MoAccessException {
        activeL2gpLinksCount
                .setValue(getActiveL2gpLinksCount(coord) + 1);

    }

    /**
     * Lowers the shared count by one with the same read-then-set pattern as the increase.
     */
    private static void decreaseActiveL2gpLinksCount(final Coordinator coord)
            throws MoAccessException {
        activeL2gpLinksCount
                .setValue(getActiveL2gpLinksCount(coord) - 1);

    }

    /**
     * Gets an attribute from the MO, either from persistent data or from the
     * resource.
     * 
     * @param attrName The attribute name
     * @return The attribute value
     * @exception NoSuchAttributeException Thrown if the attribute is not found
     */
    public Object getAttribute(final String attrName, final Coordinator coord)
            throws MoAccessException {

        // Joins the data for reading, then runs a one-name request through getAttributes and
        // returns its only element.
        data.handleTransaction(coord, MoData.READ_ACCESS);

        String[] attrNames = { attrName };
        return getAttributes(attrNames, coord)[0];
    }

    /**
     * Gets several attributes from the MO. <p> Resource attributes are read
     * from the FRO proxy once and reused for all requested attributes.
     * 
     * @param attrNames The array of attribute names to get
     * @return The array of attribute values
     * @exception NoSuchAttributeException Thrown if one of the attributes is
     *            not found
     */
    public Object[] getAttributes(final String[] attrNames,
            final Coordinator coord) throws MoAccessException {

        data.handleTransaction(coord, MoData.READ_ACCESS);

        // Results line up with attrNames by index, so results[i] answers attrNames[i].
        Object[] results = new Object[attrNames.length];
        // Stays null until the first resource attribute is asked for; getAttrFromRes then fetches
        // the whole map once and reuses it. For example {"priority", "stpState", "userLabel"}
        // makes exactly one proxy read.
        Map froValues = null;

        for (int i = 0; i < attrNames.length; i++) {

            // Names are matched with equalsIgnoreCase, so "FROID" works too; froId has no typed
            // getter but can be read here.
            if (attrNames[i].equalsIgnoreCase("froId")) {
                results[i] = new Integer(((IntegerAttribute) this.data
                        .getAttribute("froId")).getValue(coord));

            } else if (attrNames[i].equalsIgnoreCase("userLabel")) {
                // userLabel comes from local data within the same transaction.
                results[i] = ((StringAttribute) this.data
                        .getAttribute("userLabel")).getValue(coord);
                // resource attributes
            } else if (attrNames[i].equalsIgnoreCase("actualPathCost")) {

                // Every resource branch reads its key from the shared map; a key missing from the
                // map gives null, and getValue on it would throw.
                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("actualPathCost");
                results[i] = new Integer(iAttr.getValue());

            } else if (attrNames[i].equalsIgnoreCase("configuredPathCost")) {
       
                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("configuredPathCost");
                results[i] = new Integer(iAttr.getValue());
                

            } else if (attrNames[i].equalsIgnoreCase("edgePortBpduGuardTimeOut")) {
            
                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("edgePortBpduGuardTimeOut");
                results[i] = new Integer(iAttr.getValue());
                
            } else if (attrNames[i].equalsIgnoreCase("l2gpPortPriority")) {
                
                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("l2gpPortPriority");
                results[i] = new Integer(iAttr.getValue());
              
            } else if (attrNames[i].equalsIgnoreCase("edgePortMode")) {
                             
                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("edgePortMode");
                results[i] = new Integer(iAttr.getValue());
                
                          
            } else if (attrNames[i].equalsIgnoreCase("manualPathCost")) {

                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("manualPathCost");
                // Boolean attributes are stored in the resource as SignedIntParameter and turned
                // into a Boolean with getBoolean.
                results[i] = Boolean.valueOf(iAttr.getBoolean());
                
            } else if (attrNames[i].equalsIgnoreCase("l2gpActive")) {

                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("l2gpActive");
                results[i] = Boolean.valueOf(iAttr.getBoolean());
                
            } else if (attrNames[i].equalsIgnoreCase("l2gpBpduReceive")) {

                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("l2gpBpduReceive");
                results[i] = Boolean.valueOf(iAttr.getBoolean());
                
            } else if (attrNames[i].equalsIgnoreCase("priority")) {

                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("priority");
                results[i] = new Integer(iAttr.getValue());
                
            } else if (attrNames[i].equalsIgnoreCase("protocolVersion")) {

                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("protocolVersion");
                results[i] = new Integer(iAttr.getValue());
                
            } else if (attrNames[i].equalsIgnoreCase("remoteBridgeId")) {

                froValues = getAttrFromRes(froValues, coord);
                // Strings are cast to StringParameter rather than SignedIntParameter, matching how
                // the resource stores them.
                results[i] = ((StringParameter) froValues
                        .get("remoteBridgeId")).getValue();
                
            } else if (attrNames[i].equalsIgnoreCase("l2gpPseudoRootId")) {

                froValues = getAttrFromRes(froValues, coord);
                results[i] = ((StringParameter) froValues
                        .get("l2gpPseudoRootId")).getValue();
                
            } else if (attrNames[i].equalsIgnoreCase("rootPathCost")) {

                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("rootPathCost");
                results[i] = new Integer(iAttr.getValue());
                
            } else if (attrNames[i].equalsIgnoreCase("stpRole")) {

                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("stpRole");
                results[i] = new Integer(iAttr.getValue());
                
            } else if (attrNames[i].equalsIgnoreCase("stpState")) {

                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("stpState");
                results[i] = new Integer(iAttr.getValue());
                
            } else if (attrNames[i].equalsIgnoreCase(getType() + "Id")) {
                
                // The naming attribute, "SwitchPortStpId" built from getType, is answered by the
                // superclass without a resource read.
                results[i] = super.getNamingAttributeValue();
                
            } else if (attrNames[i]
                    .equalsIgnoreCase("settingsUsed")) {
          
                froValues = getAttrFromRes(froValues, coord);
                SignedIntParameter iAttr = (SignedIntParameter) froValues
                        .get("settingsUsed");
                results[i] = Boolean.valueOf(iAttr.getBoolean());
                
            } else if (attrNames[i].equalsIgnoreCase("pmReceivedBpdu")) {
                
                // PM values come from the superclass, not from the resource map.
                results[i] = new Integer(
                        super.getPmAttribute("pmReceivedBpdu", coord));
                
            } else if (attrNames[i].equalsIgnoreCase("pmTransmittedBpdu")) {
              
                results[i] = new Integer(super.getPmAttribute(
                        "pmTransmittedBpdu", coord));
                
            } else if (attrNames[i].equalsIgnoreCase("currentPmRegister")) {
                
                results[i] = super.getCurrentPmRegister(coord);
                
            } else {
                // An unknown name aborts the whole request, and any values already gathered are
                // thrown away.
                throw new NoSuchAttributeException(attrNames[i],
                        "SwitchPortStp");
            }
        }
        return results;
    }

    /**
     * Sets an attribute for the MO.
     * 
     * @param attrName The attribute name
     * @param attrVal The attribute value
     * @param coord The current transaction context
     * @exception NoSuchAttributeException Thrown if the attribute is not found
     *            or could not be set
     * @exception MoAccessException Thrown from the superclass MO
     */
    public void setAttribute(final String attrName, final Object attrVal,
            final Coordinator coord) throws MoAccessException {

        // Joins for write access, then hands a one-element request to setAttributes, which joins
        // again.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        String[] attrNames = { attrName };
        Object[] oAttrToSet = { attrVal };
        this.setAttributes(attrNames, oAttrToSet, coord);
    }

    /**
     * Sets several attributes for the MO. Resource attributes are collected
     * and written to the FRO in one call.
     * @param attrNames The attribute names
     * @param attrVal The attribute values
     * @param coord The current transaction context
     * @exception NoSuchAttributeException Thrown if one of the attributes could
     *             not be set
     * @exception MoAccessException Thrown from the super class MO
     */
    public void setAttributes(final String[] attrNames,
            final Object[] attrVal, final Coordinator coord)
            throws MoAccessException {

        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        // Resource values are keyed by name, so a name given twice in one call reaches the
        // resource once with its last value, while each occurrence still pushes a notification.
        Hashtable froAttributes = new Hashtable();
        // Whether l2gpActive appears in this call, and with what value, so the l2gpBpduReceive
        // branch can see it whatever the order of the arrays.
        boolean l2gpActiveSet = false;
        boolean l2gpActiveVal = false;
        // Set when a port turns l2gpActive on; the count is raised only after the resource write
        // at the end.
        boolean l2gpCountRaise = false;
        
        // to check value of l2gpActive attribute if set together with l2gpBpduReceive attribute
        for (int i = 0; i < attrNames.length; i++) {
            if (attrNames[i].equalsIgnoreCase("l2gpActive")) {
                
                if (!attrVal[i].getClass().equals(
                        Boolean.class)) {
                    throw new WrongAttributeTypeException(
                    "l2gpActive", "SwitchPortStp");
                }
                l2gpActiveSet = true; 
                // Auto-unboxing turns the Boolean into a primitive.
                l2gpActiveVal = (Boolean)attrVal[i];
            }    
        }
        
        for (int i = 0; i < attrNames.length; i++) {

            // userLabel is written straight to local data and is never sent to the resource; this
            // branch pushes no notification.
            if (attrNames[i].equalsIgnoreCase("userLabel")) {
                
                if (!attrVal[i].getClass().equals(
                        String.class)) {
                    throw new WrongAttributeTypeException("userLabel",
                            "SwitchPortStp");
                }

                // Length is checked against the SwitchPortStp bounds before the stored value
                // changes.
                MoAttributeValidator.checkStringWithLength(
                        (String) attrVal[i], "userLabel",
                        "SwitchPortStp",
                        SwitchPortStp.USER_LABEL_MAX_LENGTH, SwitchPortStp.USER_LABEL_MIN_LENGTH);

                ((StringAttribute) this.data.getAttribute("userLabel"))
                        .setValue((String) attrVal[i]);
                

                //---------------------------------------------------------------

            } else if (attrNames[i].equalsIgnoreCase("configuredPathCost")) {

                // An exact class match, so a Long or a String holding a number is rejected even
                // when its value would be in range.
                if (!attrVal[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "configuredPathCost",
                            "SwitchPortStp");
                }
                int val = ((Integer) attrVal[i]).intValue();

                // Range check; a value outside CONFIGURED_PATH_COST_MIN to MAX stops the whole
                // call before the resource write.
                MoAttributeValidator.checkIntegerAttribute(
                        "configuredPathCost", val,
                        CONFIGURED_PATH_COST_MIN, CONFIGURED_PATH_COST_MAX,
                        "SwitchPortStp");

                // Queued for the single proxy write after the loop; the notification is pushed
                // now, inside the transaction.
                froAttributes.put("configuredPathCost",
                        new SignedIntParameter("configuredPathCost", val));
                sendNotification("configuredPathCost",
                        new Integer(val), coord);

                //---------------------------------------------------------------

            } else if (attrNames[i]
                    .equalsIgnoreCase("edgePortBpduGuardTimeOut")) {
                if (!attrVal[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "edgePortBpduGuardTimeOut",
                            "SwitchPortStp");
                }
                int val = ((Integer) attrVal[i]).intValue();

                // Bounds are EDGE_PORT_BPDU_GUARD_TIME_OUT_MIN and MAX defined above.
                MoAttributeValidator.checkIntegerAttribute(
                        "edgePortBpduGuardTimeOut", val,
                        EDGE_PORT_BPDU_GUARD_TIME_OUT_MIN,
                        EDGE_PORT_BPDU_GUARD_TIME_OUT_MAX,
                        "SwitchPortStp");

                froAttributes.put(
                        "edgePortBpduGuardTimeOut",
                        new SignedIntParameter(
                                "edgePortBpduGuardTimeOut", val));
                sendNotification("edgePortBpduGuardTimeOut",
                        new Integer(val), coord);

                //---------------------------------------------------------------

            } else if (attrNames[i]
                    .equalsIgnoreCase("l2gpPortPriority")) {

                if (!attrVal[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "l2gpPortPriority",
                            "SwitchPortStp");
                }
                int val = ((Integer) attrVal[i]).intValue();

                // Bounds for this attribute come from SwitchPortStp constants, not from this
                // class.
                MoAttributeValidator.checkIntegerAttribute(
                        "l2gpPortPriority", val, SwitchPortStp.L2GP_PORT_PRIORITY_MIN,
                        SwitchPortStp.L2GP_PORT_PRIORITY_MAX, "SwitchPortStp");

                froAttributes.put("l2gpPortPriority",
                        new SignedIntParameter("l2gpPortPriority", val));
                sendNotification("l2gpPortPriority",
                        new Integer(val), coord);

                //---------------------------------------------------------------

            } else if (attrNames[i]
                    .equalsIgnoreCase("edgePortMode")) {

                if (!attrVal[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "edgePortMode",
                            "SwitchPortStp");
                }
                int val = ((Integer) attrVal[i]).intValue();

                // Valid modes run from EDGE_PORT_MODE_MIN to EDGE_PORT_MODE_MAX.
                MoAttributeValidator.checkIntegerAttribute(
                        "edgePortMode", val, 
                        EDGE_PORT_MODE_MIN,
                        EDGE_PORT_MODE_MAX, 
                        "SwitchPortStp");

                froAttributes.put("edgePortMode",
                        new SignedIntParameter("edgePortMode", val));
                sendNotification("edgePortMode",
                        new Integer(val), coord);

                //---------------------------------------------------------------

            } else if (attrNames[i]
                    .equalsIgnoreCase("manualPathCost")) {

                if (!attrVal[i].getClass().equals(
                        Boolean.class)) {
                    throw new WrongAttributeTypeException(
                            "manualPathCost",
                            "SwitchPortStp");
                }
                boolean val = ((Boolean) attrVal[i]).booleanValue();

                // The boolean is sent through the SignedIntParameter boolean constructor.
                froAttributes.put("manualPathCost",
                        new SignedIntParameter("manualPathCost", val));
                sendNotification("manualPathCost",
                        new Boolean(val), coord);

                //---------------------------------------------------------------

            } else if (attrNames[i].equalsIgnoreCase("l2gpActive")) {

                
                // The current value is read from the resource. Off to on checks both rules and
                // marks the count for raising; on to off resets l2gpBpduReceive and lowers the
                // count at once; on to on and off to off leave the count alone.
                boolean currL2gpActive = getL2gpActive(coord);
                boolean newL2gpActive = ((Boolean) attrVal[i]).booleanValue();
                
                if(!currL2gpActive) {
                    if (newL2gpActive) {

                        // Rule 1
                        if (getParent() instanceof EthernetSwitchModulePortMo) {
                            if (!((EthernetSwitchModulePortMoImpl) getParent())
                                    .getExternalPort(coord)) {
                                throw new OperationNotAllowedException(
                                        "SwitchPortStp",
                                        "L2GPActive can not be set to true when externalPort of parent EthernetSwitchModulePort is false");
                            }
                        }

                        // Rule 2
                        if (getActiveL2gpLinksCount(coord) + 1 > ACTIVE_L2GP_LINK_COUNT_MAX) {
                            throw new MaxNumberExceededException(
                                    "SwitchPortStp",
                                    "L2GPActive can not be set to true. There are already "
                                            + getActiveL2gpLinksCount(coord)
                                            + " L2GPActive ports on the node.");
                        }
                        
                        // The counter is raised only after the FRO write at the end of this
                        // method succeeds.
                        l2gpCountRaise = true;
                    }

                } else if (currL2gpActive && !newL2gpActive) {
                    // Goes back through setAttribute with only l2gpBpduReceive true, which does
                    // its own proxy write and notification before this call's final write; a true
                    // value skips every rule there.
                    setL2gpBpduReceive(true, coord);
                    // The count is lowered here, before the resource write, while a raise waits
                    // until after it.
                    decreaseActiveL2gpLinksCount(coord);
                }

                // l2gpActive is queued with the requested value whether or not it changed.
                froAttributes.put("l2gpActive", 
                        new SignedIntParameter("l2gpActive", newL2gpActive));
                sendNotification("l2gpActive",
                        new Boolean(newL2gpActive), coord);

                //---------------------------------------------------------------

            } else if (attrNames[i].equalsIgnoreCase("l2gpBpduReceive")) {

                if (!attrVal[i].getClass().equals(
                        Boolean.class)) {
                    throw new WrongAttributeTypeException(
                            "l2gpBpduReceive",
                            "SwitchPortStp");
                }

                boolean newL2gpBpduReceive = ((Boolean) attrVal[i]).booleanValue();

                // False is only accepted when l2gpActive ends up true. Set false in the same call:
                // the value is forced to true and logged. Set true in the same call: accepted. Not
                // in the call: the resource value must already be true, otherwise the call throws.
                if (!newL2gpBpduReceive) {
                    
                    if(l2gpActiveSet) {
                        if (!l2gpActiveVal) {
                          MessageLog.info("SwitchPortStp " + 
                                  "l2gpBpduReceive is set to true since l2gpActive is set to false under the same set operation");  
                          newL2gpBpduReceive = true;
                        }
                    }
                    
                    else {
                        if (!getL2gpActive(coord)) {
                            throw new OperationNotAllowedException(
                                    "SwitchPortStp",
                                    "l2gpBpduReceive can not be set to false when l2gpActive is false");
                        }
                    }
                                  
                }
                
                // The value queued here may have been forced to true above.
                froAttributes.put("l2gpBpduReceive",
                        new SignedIntParameter("l2gpBpduReceive", newL2gpBpduReceive));
                sendNotification("l2gpBpduReceive",
                        new Boolean(newL2gpBpduReceive), coord);

                //---------------------------------------------------------------

            } else if (attrNames[i].equalsIgnoreCase("priority")) {

                if (!attrVal[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException("priority",
                            "SwitchPortStp");
                }
                int val = ((Integer) attrVal[i]).intValue();

                // Range check first: 250 fails here, then the multiple-of-16 check below rejects
                // values such as 100 (100 % 16 = 4).
                MoAttributeValidator.checkIntegerAttribute("priority",
                        val, PRIORITY_MIN, PRIORITY_MAX,
                        "SwitchPortStp");

                // Only 0, 16, 32 and so on up to 240 pass both checks.
                if (val % 16 != 0) {
                    throw new ValueOutOfRangeException("priority",
                            "SwitchPortStp");
                }

                froAttributes.put("priority", new SignedIntParameter(
                        "priority", val));
                sendNotification("priority", new Integer(val),
                        coord);

                //---------------------------------------------------------------

            } else {
                // An unknown name stops the call before the resource write, but changes already
                // made in the loop, such as userLabel or a lowered count, stay as they are.
                throw new NoSuchAttributeException(attrNames[i],
                        "SwitchPortStp");
            }
        }

        // send the collected resource attributes to the FRO
        ArrayList saveFroAttributes = new ArrayList();
        // Values are copied in Hashtable order, which need not match the order of the request.
        saveFroAttributes.addAll(froAttributes.values());
        if (saveFroAttributes != null) {
            // One proxy write for all queued resource values; a call that only set userLabel still
            // calls the proxy, with an empty list.
            switchPortStpProxy.setAttributes(coord,
                    this.getFroId(coord), saveFroAttributes);
        }
        // The count is raised only once the proxy write has returned without an exception, so a
        // failed write leaves the count unchanged.
        if (l2gpCountRaise) {
            increaseActiveL2gpLinksCount(coord);
        }
    }

    

    public void actionUnblockEdgePort(final Coordinator coord)
            throws MoAccessException {

        // Sends the unblock action code to the resource without confirmation, using a null
        // coordinator and a froId read outside any transaction.
        switchPortStpProxy.actionWithoutCfm(null, this.getFroId(null),
                SPSTP_UNBLOCK_EDGE_PORT, null);
    }

   
    public void eventRaised(final MaoFroGenericEventInd ev) {
        
        // Any failure while reading parameters is logged and leaves additionalText empty, so the
        // event is still reported.
        Map parameters = null;
        String additionalText = "";
        try {
            parameters = ev.getParameters(DICTIONARY);
            if (parameters != null) {
                StringParameter stringParam = (StringParameter) parameters
                        .get("additionalText");
                if (stringParam != null) {
                  additionalText = stringParam.getValue();
                }
            }  
        }
        catch (Exception e){
            MessageLog.traceError(getClass(), "Unable to read parameters from event indication in "
            + getLocalDistinguishedName(), e);
            
        }
        
        // Each known event code is reported under that same code, with this object, an empty
        // second text and the additional text; unknown codes are only logged.
        switch (ev.getSpecificEvent()) {

        case GeneratedAlarmDefinitions.EVENT_BPDU_GUARD_PORT_BLOCKED_74:
            AlarmManager.getReporter().reportEvent(
                    GeneratedAlarmDefinitions.EVENT_BPDU_GUARD_PORT_BLOCKED_74, this, "",
                    additionalText, null);
            break;
        case GeneratedAlarmDefinitions.EVENT_BPDU_GUARD_PORT_UNBLOCKED_75:
            AlarmManager.getReporter().reportEvent(
                    GeneratedAlarmDefinitions.EVENT_BPDU_GUARD_PORT_UNBLOCKED_75, this, "",
                    additionalText, null);
            break;
        case GeneratedAlarmDefinitions.EVENT_EDGE_PORT_MODE_TRANSITION_TO_EDGE_OFF_76:
            AlarmManager.getReporter().reportEvent(
                    GeneratedAlarmDefinitions.EVENT_EDGE_PORT_MODE_TRANSITION_TO_EDGE_OFF_76, this, "",
                    additionalText, null);
            break;
        case GeneratedAlarmDefinitions.EVENT_EDGE_PORT_MODE_TRANSITION_TO_EDGE_ON_77:
            AlarmManager.getReporter().reportEvent(
                    GeneratedAlarmDefinitions.EVENT_EDGE_PORT_MODE_TRANSITION_TO_EDGE_ON_77, this, "",
                    additionalText, null);
            break;
        case GeneratedAlarmDefinitions.EVENT_STP_ROLE_TRANSITION_TO_ALTERNATE_78:
            AlarmManager.getReporter().reportEvent(
                    GeneratedAlarmDefinitions.EVENT_STP_ROLE_TRANSITION_TO_ALTERNATE_78, this, "",
                    additionalText, null);
            break;
        case GeneratedAlarmDefinitions.EVENT_STP_ROLE_TRANSITION_TO_ROOT_79:
            AlarmManager.getReporter().reportEvent(
                    GeneratedAlarmDefinitions.EVENT_STP_ROLE_TRANSITION_TO_ROOT_79, this, "",
                    additionalText, null);
            break;
        default:
            // An unknown event is logged at info level and raises no report.
            MessageLog.info(this.getClass(), "Unknown specificEvent: " + 
                    ev.getSpecificEvent() +  " sent in signal MaoFroGenericEventInd");
        }
    }

    /**
     * Returns the MO type.
     * 
     * @return The MO type
     */
    public String getType() {
        // Also used by getAttributes to build the naming attribute name "SwitchPortStpId".
        return "SwitchPortStp";
    }

    /**
     * Returns the FRO identity.
     * 
     * @return The FRO id
     */
    public int getFroId(Coordinator coord) throws MoAccessException {

        // Joins the data for reading first, so every caller that passes a coordinator reads froId
        // inside that transaction.
        this.data.handleTransaction(coord, MoData.READ_ACCESS);
        return ((IntegerAttribute) this.data.getAttribute("froId"))
                .getValue(coord);
    }

    // returns the map with resource parameters by getting them from proxy or as a cached value
    private Map getAttrFromRes(Map froAttributes, Coordinator coord)
            throws MoAccessException {

        // Fetches only on the first call; later calls return the same map, so one getAttributes
        // call reads the resource at most once.
        if (froAttributes == null) {
            froAttributes = getFroAttributes(coord);
        }
        return froAttributes;
    }

    // gets the resource parameters from the proxy
    private Map getFroAttributes(Coordinator coord) throws MoAccessException {

        // Reads the full parameter map of this object's resource in one proxy call.
        return switchPortStpProxy.getAttributes(coord, this.getFroId(coord));
    }

    private void sendNotification(final String attrName, final Object value,
            final Coordinator coord) {
        String[] attrNames = { attrName };
        Object[] values = { value };
        // The transactional variant, used for changes made through setAttributes.
        NotificationSender.instance().pushAVC(this, attrNames, values, coord);
    }

    
    /**
     * Variant without a coordinator, used by parameterChanged for values the resource reports on
     * its own.
     */
    private void sendNotification(final String attrName, final Object value) {
        String[] attrNames = { attrName };
        Object[] values = { value };
        NotificationSender.instance().pushAVC(this, attrNames, values);
    }

    
    /**
     * One notification is pushed for each known parameter present in the indication; for example
     * an indication carrying only stpRole and stpState gives two notifications. An indication with
     * none of them is traced as an error.
     */
    public void parameterChanged(final MaoFroGenericParameterChdInd paramInd) {
        try {
            // A MoAccessException from decoding the indication is caught below, and then no
            // notification is sent.
            Map parameterList = paramInd.getParameters(DICTIONARY);

            SignedIntParameter actualPathCost = (SignedIntParameter) parameterList
                    .get("actualPathCost");
            SignedIntParameter protocolVersion = (SignedIntParameter) parameterList
                    .get("protocolVersion");
            StringParameter remoteBridgeId = (StringParameter) parameterList
                    .get("remoteBridgeId");
            StringParameter l2gpPseudoRootId = (StringParameter) parameterList
                    .get("l2gpPseudoRootId");
            SignedIntParameter rootPathCost = (SignedIntParameter) parameterList
                    .get("rootPathCost");
            SignedIntParameter stpRole = (SignedIntParameter) parameterList
                    .get("stpRole");
            SignedIntParameter stpState = (SignedIntParameter) parameterList
                    .get("stpState");
            SignedIntParameter settingsUsed = (SignedIntParameter) parameterList
                    .get("settingsUsed");

            // Every known parameter found in the indication is notified.
            if (actualPathCost != null) {
                sendNotification("actualPathCost",
                        new Integer(actualPathCost.getValue()));
            }
            if (protocolVersion != null) {
                sendNotification("protocolVersion",
                        new Integer(protocolVersion.getValue()));
            }
            if (remoteBridgeId != null) {
                sendNotification("remoteBridgeId",
                        remoteBridgeId.getValue());
            }
            if (l2gpPseudoRootId != null) {
                sendNotification("l2gpPseudoRootId",
                        l2gpPseudoRootId.getValue());
            }
            if (rootPathCost != null) {
                sendNotification("rootPathCost",
                        new Integer(rootPathCost.getValue()));
            }
            if (stpRole != null) {
                sendNotification("stpRole",
                        new Integer(stpRole.getValue()));
            }
            if (stpState != null) {
                sendNotification("stpState",
                        new Integer(stpState.getValue()));
            }
            if (settingsUsed != null) {
                // settingsUsed arrives as an int and is sent as a Boolean through getBoolean.
                sendNotification("settingsUsed",
                        Boolean.valueOf(settingsUsed.getBoolean()));
            }
            if (actualPathCost == null && protocolVersion == null && remoteBridgeId == null
                    && l2gpPseudoRootId == null && rootPathCost == null && stpRole == null
                    && stpState == null && settingsUsed == null) {
                MessageLog.traceError(getClass(),
                        "Unknown attribute in parameterChanged()");

            }

        } catch (MoAccessException e) {

            // Decoding failures are logged only; they are not passed back to the indication
            // handler.
            MessageLog.traceError(getClass(), "Attribute tag not found");
        }

    }

}
