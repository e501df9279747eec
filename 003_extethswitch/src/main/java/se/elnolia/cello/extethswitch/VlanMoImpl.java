/*
 * Manages one VLAN as a managed object. The vid and vlanType values live in a separate function
 * object reached through genVlanProxy, while userLabel, reservedBy and that object's id are kept
 * in a persistent MoData record. New VLANs go through create, which validates the attribute list
 * and then runs the private constructor; the public constructor instead rebuilds a VLAN from
 * MoData already stored. Reads and writes of vid and vlanType are forwarded to the proxy using the
 * id held in MoData, and a static transactional map turns such an id back into its VlanMoImpl.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.extethswitch.mom.EnumVlanType;
import se.elnolia.cello.extethswitch.mom.Vlan;
import se.elnolia.cello.iptransport.VlanBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class VlanMoImpl extends CelloMao implements VlanMo, VlanBuildIF {

    private FroProxy genVlanProxy = null;
    private MoData data;
    /**
     * Shared by all VLAN instances: it maps each function object id to the VlanMoImpl that owns
     * it, and the puts and removes here take the caller's Coordinator.
     */
    private static TransactionalFroIdMap froIds = new TransactionalFroIdMap(new ConcurrentTransactionHandler());
    /**
     * New MoData is stamped with this revision, and stored MoData must carry it when a VLAN is
     * rebuilt.
     */
    private static final int MO_DATA_REVISION_70 = 7000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70; 
    private static final String DEFAULT_USER_LABEL = "";
    private static final String VLAN_FROID = "vlanFroId";
    private static final String TYPE_NAME = "Vlan";
    /**
     * Inclusive vid range, checked both at creation and in setAttributes; VID_MIN is also the
     * default passed when reading vid at creation.
     */
    private static final int VID_MIN = 1; 
    private static final int VID_MAX = 4094; 

    /**
     * Synchronized on the class so creates through this method run one at a time and their
     * uniqueness checks do not interleave. The parent must be of type EthernetSwitchFabric,
     * userLabel defaults to the empty string, vid is bounded by 1..4094 and is the only one read
     * with the flag set to true, and vlanType defaults to EnumVlanType.EXTERNAL within
     * EXTERNAL..BOARD_INTERNAL.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList cpList, 
                                                   String moCellReserved, ManagedObject ptp,
                                                   Coordinator coordinator, FroProxy genVlanProxy) 
      throws MoAccessException {
      
        MoAttributeValidator.checkTransaction(coordinator); 
        MoAttributeValidator.checkIdentity(TYPE_NAME, moCellReserved);
        MoAttributeValidator.checkParent(parent, "EthernetSwitchFabric");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel",
          cpList, false, DEFAULT_USER_LABEL, TYPE_NAME, Vlan.USER_LABEL_MAX_LENGTH, Vlan.USER_LABEL_MIN_LENGTH);
        int vid = MoAttributeValidator.checkAndGetIntegerAttribute("vid",
          cpList, true, VID_MIN, VID_MIN, VID_MAX, TYPE_NAME); 
        int vlanType = MoAttributeValidator.checkAndGetIntegerAttribute("vlanType",
          cpList, false, EnumVlanType.EXTERNAL, EnumVlanType.EXTERNAL,
          EnumVlanType.BOARD_INTERNAL, TYPE_NAME); 
        // Runs last, once userLabel, vid and vlanType have been read from cpList.
        MoAttributeValidator.checkOtherAttributes(cpList, TYPE_NAME);

        return new VlanMoImpl(coordinator, parent, moCellReserved, genVlanProxy, 
            userLabel, vid, vlanType);
    }
    
    private VlanMoImpl(Coordinator coordinator, ManagedObject parent, final String moCellReserved,
                      final FroProxy genVlanProxy, String userLabel, int vid, int vlanType) 
      throws MoAccessException {
        super(parent, TYPE_NAME, moCellReserved, coordinator);      
        this.genVlanProxy = genVlanProxy;
        // Both uniqueness checks run before the function object is created, so a duplicate vid
        // throws before anything is made in the proxy or in MoData.
        checkIntUniqueness(vid, "vid", coordinator);
        // a vlanType of 0 may be shared by several VLANs
        if (0 != vlanType) {
            checkIntUniqueness(vlanType, "vlanType", coordinator);
        }
        // vid and vlanType are handed only to the function object and never written to MoData, so
        // every later read of them must go through the proxy.
        ArrayList attrList = new ArrayList();
        attrList.add(new UnsignedIntParameter("vid", vid));
        attrList.add(new UnsignedIntParameter("vlanType", vlanType));
        data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coordinator);
        FroData froData = this.genVlanProxy.create(coordinator, attrList);
        // The id returned by the proxy is persisted as vlanFroId; each later proxy call and the
        // recovery constructor depend on it.
        registerPersistentAttributes(userLabel, froData.getFroId(), data, coordinator);
        froIds.put(froData.getFroId(), this, coordinator);

        data.setRevision(MO_DATA_REVISION_70);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    private void registerPersistentAttributes(final String userLabel, final int froId, 
            MoData data, Coordinator coordinator){
        data.registerPersistentAttr(new StringAttribute("userLabel",
            true, userLabel));
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        data.registerPersistentAttr(new IntegerAttribute(VLAN_FROID, false, froId));
    }

     /**
      * Rebuild path with no Coordinator and no proxy call: the stored MoData must have the
      * expected revision and the reservedBy and vlanFroId attributes before the id is read back
      * into the shared map.
      */
     public VlanMoImpl(MoData data, FroProxy genVlanProxy)
        throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.genVlanProxy = genVlanProxy;
        this.data = data;
        
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_70);
        helper.assertAttribute("reservedBy");
        helper.assertAttribute(VLAN_FROID);
        
        // Uses the overloads without a transaction, reading the id with a null Coordinator and
        // putting it into froIds without one.
        froIds.put(((IntegerAttribute)this.data.getAttribute(VLAN_FROID)).getValue(null), this);
    }

    /**
     * A VLAN still listed in reservedBy cannot be deleted. Otherwise the function object is
     * deleted first, then the map entry, the superclass state and finally the MoData; getFroId
     * still works after the proxy delete because the id is read from MoData, which goes last.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        if (((ManagedObject[]) getAttribute("reservedBy", coordinator)).length != 0 ) {
          throw new MoReservedNotDeletableException(TYPE_NAME);
        }
        genVlanProxy.delete(coordinator, getFroId(coordinator), null);
        froIds.remove(getFroId(coordinator), coordinator);
        super.delete(coordinator);
        data.delete(coordinator);
    }

    public void reserve(ManagedObject reservedObject, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.reserve(reservedObject, coordinator, data, "reservedBy");
    }


    public void release(ManagedObject releaseObject, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(releaseObject, coordinator, data, "reservedBy");
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String)getAttribute("userLabel", coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    public int getVid(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("vid", coordinator)).intValue();
    }

    public void setVid(int vid, Coordinator coordinator) throws MoAccessException {
        setAttribute("vid", new Integer(vid), coordinator);
    }

    public int getVlanType(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("vlanType", coordinator)).intValue();
    }


    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject[]) getAttribute("reservedBy", coordinator);
    }

    /**
     * Asks for the attribute named VlanId, which getAttributes resolves to the naming attribute
     * value.
     */
    public String getVlanId(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute(this.getType() + "Id", coordinator);
    }

    public String getType() {
        return TYPE_NAME;
    }

    /**
     * Reads the persisted function object id that each proxy call is addressed with.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute)data.getAttribute(VLAN_FROID)).getValue(coordinator);
    }

    public Object getAttribute(String name, Coordinator coordinator) 
      throws MoAccessException, NoSuchAttributeException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        String[] names = new String[1];
        names[0] = name;
        return getAttributes(names, coordinator)[0];
    }

    /**
     * Names match ignoring case, and one unknown name throws NoSuchAttributeException for the
     * whole call. vid and vlanType share one proxy read: for names {"vid", "vlanType"} the first
     * hit fetches the map and the second reuses it, so the proxy is asked once. Their unsigned
     * values are narrowed to int.
     */
    public Object[] getAttributes(String[] name, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] attrList = new Object[name.length];
        Map allAttrs = null;
        for(int i = 0; i < name.length; i++) {
            if (name[i].equalsIgnoreCase("vid")) {
                allAttrs = getFroAttributes(allAttrs, coordinator);
                UnsignedIntParameter vid = (UnsignedIntParameter) allAttrs.get("vid");
                attrList[i] = new Integer((int)(vid.getValue()));
            } else if (name[i].equalsIgnoreCase("vlanType")) {
                allAttrs = getFroAttributes(allAttrs, coordinator);
                UnsignedIntParameter vlanType = (UnsignedIntParameter) allAttrs.get("vlanType");
                attrList[i] = new Integer((int)(vlanType.getValue()));
            } else if (name[i].equalsIgnoreCase(this.getType() + "Id")) {
                attrList[i] = super.getNamingAttributeValue();
            } else if (name[i].equalsIgnoreCase("reservedBy")) {
                attrList[i] = ReservableImpl.retrieveRefArrayFromSequence(
                    (SequenceAttribute)data.getAttribute("reservedBy"), coordinator);
            } else if (name[i].equalsIgnoreCase("userLabel")) {
                attrList[i] = ((StringAttribute)data.getAttribute(
                    "userLabel")).getValue(coordinator);
            } else {
                throw new NoSuchAttributeException(name[i], TYPE_NAME);
            }
        }
        return attrList;
    }
    
    public void setAttribute(String name, Object obj, Coordinator coordinator) 
      throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        String[] names = new String[1];
        names[0] = name;
        Object[] objs = new Object[1];
        objs[0] = obj;
        
        setAttributes(names, objs, coordinator);
        
    }

    /**
     * Only vid and userLabel are writable here; vlanType and any other name throw
     * NoSuchAttributeException, and values must be exactly Integer or String. userLabel is written
     * to MoData as soon as it is met, while checked vid values are collected and sent to the
     * function object in one proxy call after the loop, made only when at least one was given.
     */
    public void setAttributes(String[] names, Object[] objs, Coordinator coordinator) 
      throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        int validNameCount = 0;
        int otherNameCount = 0;
        ArrayList attrList = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("vid")) {
                if (objs[i].getClass().equals(Integer.class)) {
                    int vidValue = ((Integer) objs[i]).intValue(); 
                    MoAttributeValidator.checkIntegerAttribute("vid", vidValue, 
                        VID_MIN, VID_MAX, TYPE_NAME);
                    checkIntUniqueness(vidValue, "vid", coordinator);
                    attrList.add(new UnsignedIntParameter("vid", vidValue));
                } else {
                    throw new WrongAttributeTypeException("vid", TYPE_NAME);
                }
            } else if (names[i].equalsIgnoreCase("userLabel")) {
                if (objs[i].getClass().equals(String.class)) {
                    MoAttributeValidator.checkStringWithLength((String)objs[i], 
                        "userLabel", TYPE_NAME, Vlan.USER_LABEL_MAX_LENGTH, Vlan.USER_LABEL_MIN_LENGTH);
                    ((StringAttribute)data.getAttribute(
                        "userLabel")).setValue((String)objs[i]); 
                } else {
                    throw new WrongAttributeTypeException("userLabel", TYPE_NAME);
                }
            } else {
                throw new NoSuchAttributeException(names[i], TYPE_NAME);
            }
        }
        if (attrList.size() > 0) {
            genVlanProxy.setAttributes(coordinator,getFroId(coordinator),attrList);
        }
    }

   /**
    * Fetches every function object attribute by the persisted id on first use and hands back the
    * given map unchanged afterwards, so callers pass the previous result back in.
    */
   private Map getFroAttributes(Map allAttrs, Coordinator coordinator) throws MoAccessException {
        if (allAttrs == null) {
            return genVlanProxy.getAttributes(coordinator, getFroId(coordinator));
        }
        return allAttrs;
   }

   /**
    * Scans every Vlan in the repository other than this one and throws when its attrName value
    * equals nameValue; when lookupType returns null the check passes. For vid, each comparison
    * reads the other VLAN's value from its function object.
    */
   private void checkIntUniqueness(int nameValue, String attrName, Coordinator coordinator) 
     throws MoAccessException, AttrValueNotUniqueException {
       MoRepository moRepository = MoRepository.instance();
       MoIterator mosIter = moRepository.lookupType(TYPE_NAME);
       if (mosIter == null ) {
           return;
       }
       ManagedObject lookedup;
       while(mosIter.hasMoreElements()) {
           lookedup = mosIter.nextMo();
           if (lookedup != this) {
               if (nameValue == ((Integer)lookedup.getAttribute(attrName, coordinator)).intValue()) {
                  throw new AttrValueNotUniqueException(attrName + 
                     " has a duplicated value which is not allowed", TYPE_NAME);
               } 
           }
       }
   }

   /**
    * Maps a function object id back to its VlanMoImpl through the shared map; every put in this
    * class stores a VlanMoImpl, which the cast relies on.
    */
   public static VlanMoImpl lookupInstance(final int froId, final Coordinator coordinator) throws TransactionRequiredException {
       return (VlanMoImpl) froIds.get(froId, coordinator);
   }
}
