/*
 * Implements the Repertoire managed object, which lives under SwManagement and holds a label,
 * name, info, an installed flag, the objects reserving it, and its PiuType and LoadModule
 * references. An instance is made either by create(), which validates the attribute list inside a
 * transaction, or by the recovery constructor, which rebuilds the fields from persisted MoData.
 * Most accessors first join the caller's Coordinator through data.handleTransaction with read or
 * write access. PiuType and LoadModule queries go through a PiuTypeLoadListHandler that is built
 * lazily from the two persisted reference sequences. setPiuTypeLoadListInfos replaces that
 * handler, moves this repertoire's reservations on PiuTypes, and writes the references back.
 */
package se.elnolia.cello.swmanagement;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.swmanagement.handler.PiuTypeLoadListHandler;
import se.elnolia.cello.swmanagement.handler.RepertoireMoDataConversionHandler;
import se.elnolia.cello.swmanagement.handler.RepertoireMoDataConversionHandlerException;
import se.elnolia.cello.swmanagement.mom.Repertoire;
import se.elnolia.cello.swmanagement.suaccess.ExtendedLoadModuleRefInfo;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeLoadListInfo;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeRefInfo;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.swmanagement.sutest.RepertoireMoVerSpecAccess;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

/**
 * One object serves the internal, SU access and verification access interfaces, so all of them
 * read and write the same attribute fields below.
 */
public class RepertoireMoImpl extends ManagedObjectBase implements RepertoireMoInternal, RepertoireMoSU_Access,
        RepertoireMoVerSpecAccess {
    /**
     * Owns the persistent attributes and the transaction state. The fields below are either
     * registered into it by the create path or read back from it by name on recovery, so the
     * attribute names must match in both constructors.
     */
    private MoData data;
    private StringAttribute userLabel;
    private StringAttribute name;
    private StringAttribute info;
    private BooleanAttribute isInstalled;
    /**
     * Each element is a ReferenceAttribute naming a reserving object (see getReservedBy). While it
     * is non-empty, delete refuses to run.
     */
    private SequenceAttribute reservedBy;
    /**
     * Persisted form of the handler's LoadModule references. setPiuTypeLoadListInfos writes it,
     * and the lazy handler build reads it.
     */
    private SequenceAttribute loadModuleRefs;
    /**
     * Persisted form of the handler's PiuType references. It is paired with loadModuleRefs when
     * the handler is built in setPiuTypeLoadListHandler.
     */
    private SequenceAttribute piuTypeRefs;

    /**
     * Not persisted. It stays null until a handler-based method first runs, and is then cached
     * until setPiuTypeLoadListInfos swaps in a new handler.
     */
    private PiuTypeLoadListHandler myPiuTypeLoadListHandler = null;
    /**
     * Class names passed to ReservableImpl on each reserve and release call made by this object.
     */
    private static final String[] reservedClasses = { "se.elnolia.cello.swmanagement.SwAllocationMoImpl" };
    private static final String LOAD_MODULE_REFS = "loadModuleRefs";
    private static final String PIU_TYPE_REFS = "piuTypeRefs";
    private static final String IS_INSTALLED = "isInstalled";

    /**
     * Returned as-is by getSupportedVersions.
     */
    private static final String[] SUPPORTED_VERSIONS = {"SU_1"};

    private static final int MO_DATA_REVISION_3_1 = 3000;
    private static final int MO_DATA_REVISION_3_5 = 3500;
    private static final int MO_DATA_REVISION_7_0 = 7000;
    private static final int MO_DATA_REVISION_9_0 = 9000;

    /**
     * New MoData is stamped with this revision, and the recovery constructor hands it to
     * assertMoDataRevision.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9_0;
    
    /**
     * Static synchronized, so create calls for Repertoire objects run one at a time per class. The
     * checks run in a fixed order: transaction, identity, parent type, then the named attributes,
     * then leftovers. The first failing check throws before any object is built.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator context)
            throws MoAccessException {
        UpgradeTrace.debug(RepertoireMoImpl.class, 70,
                "create( ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator context )", "parent: " + parent.getType()
                        + "\n\tattributes: " + Lib.toString(attributes) + "\n\tidentity: " + identity + "\n\tsource: " + source + "\n\tcontext: "
                        + Lib.toString(context));
        MoAttributeValidator.checkTransaction(context);
        MoAttributeValidator.checkIdentity("Repertoire", identity);
        MoAttributeValidator.checkParent(parent, "SwManagement");
        // userLabel is checked against the Repertoire length bounds. It falls back to "" with the
        // flag false, as info does; name is the only one read with the flag true.
        String checkedUserLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "", "Repertoire", Repertoire.USER_LABEL_MAX_LENGTH, Repertoire.USER_LABEL_MIN_LENGTH);
        String checkedName = MoAttributeValidator.checkAndGetStringAttribute("name", attributes, true, "",
                "Repertoire");
        String checkedInfo = MoAttributeValidator.checkAndGetStringAttribute("info", attributes, false, "",
                "Repertoire");
        // Runs after the three named attributes are read. Any entry still left in the list is
        // reported as an unknown attribute.
        checkOtherAttributes(attributes);
        return new RepertoireMoImpl(parent, identity, checkedUserLabel, checkedName, checkedInfo, context);
    }

    /**
     * RepertoireMO constructor for Mo instantiation from create()
     * 
     * @param parent
     * @param identity
     * @param checkedUserLabel
     * @param checkedName
     * @param checkedInfo
     * @param context
     * @throws MoAccessException
     */
    private RepertoireMoImpl(final ManagedObject parent, final String identity, final String checkedUserLabel, final String checkedName,
            final String checkedInfo, final Coordinator context) throws MoAccessException {
        // Registers the object under the given parent and identity in the creating transaction.
        // The constant type string matches getType().
        super(parent, "Repertoire", identity, context);
        UpgradeTrace
                .debug(
                        this.getClass(),
                        70,
                        "RepertoireMoImpl( ManagedObject parent, String identity, String checkedUserLabel, String checkedName, String checkedInfo, Coordinator contex )",
                        "parent: " + parent.getType() + "\n\tidentity: " + identity + "\n\tuserL: " + checkedUserLabel + "\n\tname: " + checkedName + "\n\tinfo: "
                                + checkedInfo + "\n\tcontext: " + Lib.toString(context));
        // Each attribute is created and then registered as persistent. isInstalled starts false,
        // and the three sequences start empty until reserve or setPiuTypeLoadListInfos fills them.
        data = new MoData(getLocalDistinguishedName(), getType(), true, context);
        userLabel = new StringAttribute("userLabel", true, checkedUserLabel);
        data.registerPersistentAttr(userLabel);
        name = new StringAttribute("name", false, checkedName);
        data.registerPersistentAttr(name);
        info = new StringAttribute("info", false, checkedInfo);
        data.registerPersistentAttr(info);
        isInstalled = new BooleanAttribute(IS_INSTALLED, false, false);
        data.registerPersistentAttr(isInstalled);
        reservedBy = new SequenceAttribute("reservedBy", false);
        data.registerPersistentAttr(reservedBy);
        loadModuleRefs = new SequenceAttribute(LOAD_MODULE_REFS, false);
        data.registerPersistentAttr(loadModuleRefs);
        piuTypeRefs = new SequenceAttribute(PIU_TYPE_REFS, false);
        data.registerPersistentAttr(piuTypeRefs);
        // Stamping the latest revision lets the recovery constructor's revision assertion accept
        // data written by this constructor.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the creating transaction with write access once all attributes are registered, so
        // the new data belongs to that transaction.
        data.handleTransaction(context, MoData.WRITE_ACCESS);
    }

    /**
     * RepertoireMO constructor for recovery from persisted MO data
     * 
     * @param data
     * @throws MoNameAlreadyTakenException
     */
    public RepertoireMoImpl(MoData data) throws MoNameAlreadyTakenException {
        // Recovery takes only the local distinguished name and no Coordinator; state comes
        // entirely from the persisted MoData.
        super(data.getLocalDistinguishedName());
        UpgradeTrace.debug(this.getClass(), 70, "RepertoireMoImpl(MoData recoveredData)", "recoveredData: " + data);
        this.data = data;
        // The helper asserts the revision and the presence of each attribute before any field is
        // cast and assigned from data.
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute("name");
        recoveryHelper.assertAttribute("info");
        recoveryHelper.assertAttribute(IS_INSTALLED);
        recoveryHelper.assertAttribute("reservedBy");
        recoveryHelper.assertAttribute(PIU_TYPE_REFS);
        recoveryHelper.assertAttribute(LOAD_MODULE_REFS);
        // The casts depend on the types registered by the create constructor: three strings, one
        // boolean and three sequences.
        userLabel = (StringAttribute) this.data.getAttribute("userLabel");
        name = (StringAttribute) this.data.getAttribute("name");
        info = (StringAttribute) this.data.getAttribute("info");
        isInstalled = (BooleanAttribute) this.data.getAttribute(IS_INSTALLED);
        reservedBy = (SequenceAttribute) this.data.getAttribute("reservedBy");
        piuTypeRefs = (SequenceAttribute) this.data.getAttribute(PIU_TYPE_REFS);
        // loadModuleRefs alone goes through the conversion handler. The converted sequence, or the
        // original one if conversion fails, becomes the field.
        loadModuleRefs = getLoadModuleRefs(this.data, recoveryHelper, (SequenceAttribute) this.data.getAttribute(LOAD_MODULE_REFS));
    }

    /**
     * The order matters. Write access is taken first, then a non-empty reservedBy blocks deletion.
     * Next, the PiuTypes this repertoire reserved are released, and only then are the base object
     * and its data deleted. If a release throws, nothing has been deleted yet.
     */
    public void delete(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "delete(Coordinator context)", "context: " + Lib.toString(context));
        data.handleTransaction(context, MoData.WRITE_ACCESS);
        if (!reservedBy.isEmpty()) {
            throw new MoReservedNotDeletableException("Repertoire");
        }
        // Makes sure the handler exists, building it from the persisted refs if needed, so the
        // PiuTypes reserved earlier can be found and released.
        setPiuTypeLoadListHandler(context);
        releasePiuTypeList(myPiuTypeLoadListHandler.getPiuTypeMos(), context);
        super.delete(context);
        data.delete(context);
    }

    /**
     * Same array on each call, holding the single entry "SU_1".
     */
    public String[] getSupportedVersions() {
        return RepertoireMoImpl.SUPPORTED_VERSIONS;
    }

    /**
     * Reads through the coordinator after joining with read access, so the value seen is the one
     * in that transaction.
     */
    public String getUserLabel(Coordinator c) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getUserLabel(Coordinator c)", "c: " + Lib.toString(c));
        data.handleTransaction(c, MoData.READ_ACCESS);
        return userLabel.getValue(c);
    }

    /**
     * The value is validated before write access is taken, so an out-of-range label throws without
     * joining the transaction.
     */
    public void setUserLabel(String value, Coordinator c) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "setUserLabel(String value, Coordinator c)", "value: " + value + "\n\tc: "
                + Lib.toString(c));
        MoAttributeValidator.checkStringWithLength(value, "userLabel", "Repertoire", Repertoire.USER_LABEL_MAX_LENGTH,
                Repertoire.USER_LABEL_MIN_LENGTH);
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        userLabel.setValue(value);
    }

    public String getName(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getName(Coordinator context)", "context: " + Lib.toString(context));
        data.handleTransaction(context, MoData.READ_ACCESS);
        return name.getValue(context);
    }

    public String getInfo(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getInfo(Coordinator context)", "context: " + Lib.toString(context));
        data.handleTransaction(context, MoData.READ_ACCESS);
        return info.getValue(context);
    }

    /**
     * Joins with read access through setPiuTypeLoadListHandler. It then copies the handler's
     * PiuType objects into an array in iteration order; an empty handler gives a zero-length
     * array.
     */
    public ManagedObject[] getPiuTypeList(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getPiuTypeList(Coordinator context)", "context: " + Lib.toString(context));
        setPiuTypeLoadListHandler(context);
        Collection thePiuTypeMos = myPiuTypeLoadListHandler.getPiuTypeMos();
        ManagedObject[] thePiuTypeArray = new ManagedObject[thePiuTypeMos.size()];
        int i = 0;
        // i advances in the loop header, and the array was sized from the same collection, so each
        // element fills exactly one slot.
        for (Iterator iter = thePiuTypeMos.iterator(); iter.hasNext(); i++) {
            thePiuTypeArray[i] = (ManagedObject) iter.next();
        }
        return thePiuTypeArray;
    }

    public boolean getIsInstalled(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getIsInstalled(Coordinator context)", "context: " + Lib.toString(context));
        data.handleTransaction(context, MoData.READ_ACCESS);
        return isInstalled.getValue(context);
    }

    /**
     * No validation is done; any boolean is written once write access is held.
     */
    public void setIsInstalled(boolean value, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "setIsInstalled(Coordinator context)", "context: " + Lib.toString(context));
        data.handleTransaction(context, MoData.WRITE_ACCESS);
        isInstalled.setValue(value);
    }

    /**
     * The naming attribute value is the identity checked and passed in at create time.
     */
    public String getRepertoireId(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getRepertoireId(Coordinator context)", "context: " + Lib.toString(context));
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getNamingAttributeValue();
    }

    /**
     * Builds an array of the reserving objects, one per sequence element and in the same order, by
     * taking each ReferenceAttribute's value in this transaction.
     */
    public ManagedObject[] getReservedBy(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getReservedBy(Coordinator context)", "context: " + Lib.toString(context));
        data.handleTransaction(context, MoData.READ_ACCESS);
        Attribute[] infoRefs = reservedBy.getValue(context);
        ManagedObject[] allocationMos = new ManagedObject[infoRefs.length];
        for (int i = 0; i < infoRefs.length; i++) {
            allocationMos[i] = ((ReferenceAttribute) infoRefs[i]).getValue(context);
        }
        return allocationMos;
    }

    /**
     * ReservableImpl receives the current sequence and returns the one to keep. Reassigning the
     * field lets later reads and delete see the updated reservations.
     */
    public void reserve(ManagedObject userId, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "reserve( ManagedObject userId, Coordinator context )", "userId: " + userId + "\n\tcontext: "
                + Lib.toString(context));
        reservedBy = ReservableImpl.reserve(userId, context, "Repertoire", data, reservedBy, reservedClasses);
    }

    /**
     * Mirrors reserve: the sequence returned by ReservableImpl replaces the field.
     */
    public void release(ManagedObject userId, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "release( ManagedObject userId, Coordinator context )", "userId: " + userId + "\n\tcontext: "
                + Lib.toString(context));
        reservedBy = ReservableImpl.release(userId, context, "Repertoire", data, reservedBy, reservedClasses);
    }

    public void connectPiuTypeWithLM(PiuTypeMoSU_Access piuAccess, Struct[] LM_SetofData, Coordinator context) throws MoAccessException {
    }

    /**
     * Builds one Struct per LoadModule reference of the given PiuType, matched by its local
     * distinguished name. Each Struct has the members loadModuleDN and tag; for example, two
     * references give two Structs of the form {ldn, tag}. Iteration order decides the array order.
     */
    public Struct[] getLMData(PiuTypeMo aPiuType, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getLMData(PiuTypeMo aPiuType, Coordinator context)", "PiuTypeMo: " + aPiuType + "\n\tcontext: "
                + Lib.toString(context));
        Collection theLoadModuleRefInfos = getLoadModuleRefInfos(new PiuTypeRefInfo(aPiuType.getLocalDistinguishedName()), context);
        Struct[] struct = new Struct[theLoadModuleRefInfos.size()];
        Object theStruct = null;
        String[] tagSet = { "loadModuleDN", "tag" };
        Object[] tagValue = null;
        ExtendedLoadModuleRefInfo aLoadModuleRefInfo = null;
        int index = 0;
        for (Iterator it = theLoadModuleRefInfos.iterator(); it.hasNext();) {
            aLoadModuleRefInfo = (ExtendedLoadModuleRefInfo) it.next();
            String[] theLoadModuleRefValue = { aLoadModuleRefInfo.getLdn(), aLoadModuleRefInfo.getTag() };
            theStruct = new StructImpl(tagSet, theLoadModuleRefValue);
            struct[index++] = (Struct) theStruct;
        }
        return struct;
    }

    public Struct[] getLMData(PiuTypeMoSU_Access aPiuType, Coordinator context) throws MoAccessException {
        return null;

    }

    public String getLM_DataTag(Struct LM_Data) throws MoAccessException {
        return null;
    }

    public String getLM_DataLoadModuleLDN(Struct LM_Data) throws MoAccessException {
        return null;
    }

    /**
     * Constant. The create constructor calls it right after super when creating MoData.
     */
    public String getType() {
        return "Repertoire";
    }

    /////////////////// Internal Hidden Methods //////////////////

    public Collection getPiuTypeLoadListInfos(Coordinator context) throws MoAccessException {
        // Joins with read access and builds the handler if needed, then returns the handler's
        // collection of PiuTypeLoadListInfos.
        UpgradeTrace.debug(this.getClass(), 70, "getPiuTypeLoadListInfos(Coordinator context)", "context: " + Lib.toString(context));
        setPiuTypeLoadListHandler(context);
        Collection thePiuTypeLoadListInfos = myPiuTypeLoadListHandler.getPiuTypeLoadListInfos();
        UpgradeTrace.debug(this.getClass(), 71, "getPiuTypeLoadListInfos(Coordinator context)", "Returning - thePiuTypeLoadListInfos: "
                + thePiuTypeLoadListInfos);
        return thePiuTypeLoadListInfos;
    }

    public void setPiuTypeLoadListInfos(Collection aPiuTypeLoadListInfos, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "setPiuTypeLoadListInfos(Collection aPiuTypeLoadListInfos)", "context: "
                + Lib.toString(context) + "\n\taPiuTypeLoadListInfos: " + aPiuTypeLoadListInfos);
        // The replacement handler is built from the supplied infos before the current one is
        // touched.
        PiuTypeLoadListHandler newHandler = new PiuTypeLoadListHandler(aPiuTypeLoadListInfos);
        // The current handler is first built from the persisted refs if needed, so PiuTypes
        // reserved earlier are known here and can be released when the list changes.
        setPiuTypeLoadListHandler(context);
        if (myPiuTypeLoadListHandler != null) {
            // If the PiuTypeRefInfos are unchanged the reservations are kept,
            // otherwise all old PiuTypes are released and all new ones reserved.
            if (myPiuTypeLoadListHandler.samePiuTypeRefInfos(newHandler.getPiuTypeRefInfos())) {
                // The PiuType set is unchanged, so reservations stay as they are. The handler is
                // still replaced so its LoadModule data follows the new infos.
                myPiuTypeLoadListHandler = newHandler;
            } else {
                // Example: old PiuTypes {A, B} and new {B, C} differ, so A and B are released and
                // then B and C are reserved, leaving B reserved again. An exception from either
                // step propagates before the refs below are written.
                releasePiuTypeList(myPiuTypeLoadListHandler.getPiuTypeMos(), context);
                myPiuTypeLoadListHandler = newHandler;
                reservePiuTypeList(myPiuTypeLoadListHandler.getPiuTypeMos(), context);
            }
        } else {
            myPiuTypeLoadListHandler = newHandler;
            reservePiuTypeList(myPiuTypeLoadListHandler.getPiuTypeMos(), context);
        }
        // Write access is taken only after the reservation changes. The refs are then overwritten
        // from the new handler, so a later lazy build, such as one after recovery, reproduces the
        // same list.
        data.handleTransaction(context, MoData.WRITE_ACCESS);
        piuTypeRefs.setValue(myPiuTypeLoadListHandler.getPiuTypeRefsAsStringAttributeArray());
        loadModuleRefs.setValue(myPiuTypeLoadListHandler.getLoadModuleRefsAsStringAttributeArray());
    }

    /**
     * Tag-filtered lookup delegated to the handler. The debug action and getLoadModules pass a
     * one-element tag set.
     */
    public Collection getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo, Collection aTags, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70,
                "getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo, Collection aTags, Coordinator context)", "aPiuTypeRefInfo: " + aPiuTypeRefInfo
                        + "aPiuTypeRefInfo: " + aPiuTypeRefInfo + "aTags: " + aTags + "context: " + Lib.toString(context));
        setPiuTypeLoadListHandler(context);
        Collection theLoadModuleRefInfos = myPiuTypeLoadListHandler.getLoadModuleRefInfos(aPiuTypeRefInfo, aTags);
        UpgradeTrace.debug(this.getClass(), 71,
                "getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo, Collection aTags, Coordinator context)", "aPiuTypeRefInfo: " + aPiuTypeRefInfo + "aTags: "
                        + aTags + "Returning - theLoadModuleRefInfos: " + theLoadModuleRefInfos);
        return theLoadModuleRefInfos;
    }

    public Collection getLoadModuleRefInfosOrNull(PiuTypeRefInfo aPiuTypeRefInfo, Coordinator context) throws MoAccessException {
        PiuTypeRefInfo thePiuTypeRefInfo = null;
        UpgradeTrace.debug(this.getClass(), 70,
                "getLoadModuleRefInfosOrNull(PiuTypeRefInfo aPiuTypeRefInfo, Coordinator context)", "aPiuTypeRefInfo: " + aPiuTypeRefInfo);
        // An empty PiuType list skips the loop and returns null.
        setPiuTypeLoadListHandler(context);
        Collection thePiuTypeRefInfos = myPiuTypeLoadListHandler.getPiuTypeRefInfos();
        for (Iterator it = thePiuTypeRefInfos.iterator(); it.hasNext();) {
            thePiuTypeRefInfo = (PiuTypeRefInfo) it.next();
            // Compared with isEqual. The loop keeps the handler's own PiuTypeRefInfo instance, and
            // that instance, not the argument, is used for the lookup below.
            if (aPiuTypeRefInfo.isEqual(thePiuTypeRefInfo)) {
                break;
            }
            // Reset after each miss, so the variable is null after the loop unless a break
            // happened on a match.
            thePiuTypeRefInfo = null;
        }
        // Returns null when the PiuType is not in this repertoire's list, as opposed to whatever
        // the handler returns for a listed PiuType.
        if (thePiuTypeRefInfo == null) {
            return null;
        }
        return getLoadModuleRefInfos(thePiuTypeRefInfo, context);
    }

    /**
     * Unfiltered lookup of all LoadModule references for one PiuType, delegated to the handler
     * after the read-access join.
     */
    public Collection getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo, Coordinator context)", "aPiuTypeRefInfo: "
                + aPiuTypeRefInfo);
        setPiuTypeLoadListHandler(context);
        Collection theLoadModuleRefInfos = myPiuTypeLoadListHandler.getLoadModuleRefInfos(aPiuTypeRefInfo);
        UpgradeTrace.debug(this.getClass(), 71, "getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo, Coordinator context)",
                "aPiuTypeRefInfo: " + aPiuTypeRefInfo + "\n\tReturning - theLoadModuleRefInfos: " + theLoadModuleRefInfos);
        return theLoadModuleRefInfos;
    }

    /**
     * Joins with read access, builds the handler if needed, and returns the handler's answer
     * unchanged.
     */
    public Collection getLoadModuleRefInfosConnectedToAnyPiuTypeRef(final Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 71, "getLoadModuleRefInfosConnectedToAnyPiuTypeRef(Coordinator contex)", "context: "
                + Lib.toString(context));
        setPiuTypeLoadListHandler(context);
        final Collection theLoadModuleRefInfos = myPiuTypeLoadListHandler.getLoadModuleRefInfosConnectedToAnyPiuTypeRef();
        UpgradeTrace.debug(this.getClass(), 71, "getLoadModuleRefInfosConnectedToAnyPiuTypeRef(Coordinator contex)",
                "Returning - theLoadModuleRefInfos: " + theLoadModuleRefInfos);
        return theLoadModuleRefInfos;
    }

    /////////////////// Debug Action //////////////////////////

    public void actionLogPiuTypeLoadListInfos(Coordinator aCoordinator) {
        // A MoAccessException is caught and logged as an error instead of being thrown, so this
        // debug action reports failures only in the trace.
        StringBuffer theSB = new StringBuffer("");
        Collection theInfos = null;
        try {
            theInfos = getPiuTypeLoadListInfos(aCoordinator);
            theSB.append("The PiuTypeLoadListInfos for " + getLocalDistinguishedName() + ":" + "\n");
            Iterator it = null;
            PiuTypeLoadListInfo theTypeLoadListInfo = null;
            // Each info is appended with its own toLogString under a "PiuTypeLoadList" heading
            // line, in iteration order.
            for (it = theInfos.iterator(); it.hasNext();) {
                theTypeLoadListInfo = (PiuTypeLoadListInfo) it.next();
                theSB.append("\tPiuTypeLoadList" + "\n" + theTypeLoadListInfo.toLogString());
            }
            UpgradeTrace.log1(this.getClass(), "actionLogPiuTypeLoadListInfos(Coordinator aCoordinator)", theSB.toString());
        } catch (MoAccessException e) {
            UpgradeTrace.error(this.getClass(), "actionLogPiuTypeLoadListInfos(Coordinator aCoordinator)", "Exception caught when getting PiuTypeLoadListInfos, e: " + e);
        }
    }

    public void actionLogLoadModuleRefInfos(String aProductNumber, String aRevision, Coordinator context) throws MoAccessException {
        UpgradeTrace.log1(this.getClass(), "actionLogLoadModuleRefInfos(String aProductNumber, String aRevision, Coordinator context)", "aProductNumber: "
                + aProductNumber + "\n\taRevision: " + aRevision);
        StringBuffer theSB = new StringBuffer("");
        // Finds, among this repertoire's PiuTypes, the first one matching the product number and
        // revision. It is null when none matches.
        PiuTypeMoSU_Access aPiuType = getPiuTypeMo(aProductNumber, aRevision, context);
        if (aPiuType != null) {
            Collection theLoadModuleRefInfos = getLoadModuleRefInfos(new PiuTypeRefInfo(aPiuType.getLocalDistinguishedName()), context);
            theSB.append("The LoadModuleRefs for " + getLocalDistinguishedName() + " connected to the piuType:" + "\n");
            // An empty result still produces a log entry, with the line "LoadModuleRef none".
            if (theLoadModuleRefInfos.size() == 0) {
                theSB.append("\t\tLoadModuleRef none");
            } else {
                Iterator it = null;
                ExtendedLoadModuleRefInfo theLoadModuleRefInfo = null;
                for (it = theLoadModuleRefInfos.iterator(); it.hasNext();) {
                    theLoadModuleRefInfo = (ExtendedLoadModuleRefInfo) it.next();
                    // Each reference is printed together with the LoadModule object looked up in
                    // MoRepository by its LDN.
                    theSB.append(theLoadModuleRefInfo.toLogString((LoadModuleMoSU_Access) MoRepository.instance().lookup(theLoadModuleRefInfo.getLdn())));
                }
            }
            UpgradeTrace.log1(this.getClass(), "actionLogLoadModuleRefInfos(String aProductNumber, String aRevision, Coordinator context)", theSB.toString());
        } else {
            // No matching PiuType is logged as an error rather than thrown.
            UpgradeTrace.error(this.getClass(), "actionLogLoadModuleRefInfos(String aProductNumber, String aRevision, Coordinator context)",
                    "Could not find any PiuType connected to the repertoire." + "\n\taProductNumber: " + aProductNumber + "\n\taRevision: " + aRevision);
        }
    }

    public void actionLogLoadModuleRefInfosWithTag(String aProductNumber, String aRevision, String aTag, Coordinator context) throws MoAccessException {
        UpgradeTrace.log1(this.getClass(), "actionLogLoadModuleRefInfosWithTag(String aProductNumber, String aRevision, String aTag, Coordinator context)",
                "aProductNumber: " + aProductNumber + "\n\taRevision: " + aRevision + "\n\taTag: " + aTag);
        StringBuffer theSB = new StringBuffer("");
        PiuTypeMoSU_Access aPiuType = getPiuTypeMo(aProductNumber, aRevision, context);
        if (aPiuType != null) {
            // The single tag is wrapped in a one-element set to use the tag-filtered lookup.
            Collection theTags = new HashSet(1);
            theTags.add(aTag);
            Collection theLoadModuleRefInfos = getLoadModuleRefInfos(new PiuTypeRefInfo(aPiuType.getLocalDistinguishedName()), theTags, context);
            theSB.append("The LoadModuleRefs with tag " + aTag + " for " + getLocalDistinguishedName()
                    + " connected to the piuType:" + "\n");
            if (theLoadModuleRefInfos.size() == 0) {
                theSB.append("\t\tLoadModuleRef none");
            } else {
                Iterator it = null;
                ExtendedLoadModuleRefInfo theLoadModuleRefInfo = null;
                for (it = theLoadModuleRefInfos.iterator(); it.hasNext();) {
                    theLoadModuleRefInfo = (ExtendedLoadModuleRefInfo) it.next();
                    theSB.append(theLoadModuleRefInfo.toLogString((LoadModuleMoSU_Access) MoRepository.instance().lookup(theLoadModuleRefInfo.getLdn())));
                }
            }
            UpgradeTrace.log1(this.getClass(), "actionLogLoadModuleRefInfosWithTag(String aProductNumber, String aRevision, Coordinator context)", theSB.toString());
        } else {
            UpgradeTrace
                    .error(this.getClass(), "actionLogLoadModuleRefInfosWithTag(String aProductNumber, String aRevision, Coordinator context)",
                            "Could not find any PiuType connected to the repertoire." + "\n\taProductNumber: " + aProductNumber + "\n\taRevision: " + aRevision);
        }
    }

    /////////////////// Test method //////////////////////////

    public int getNumberOfPiuTypeLoadLists(final Coordinator context) throws MoAccessException {
        // Counts the PiuTypeLoadListInfos, joining the transaction through
        // getPiuTypeLoadListInfos.
        return getPiuTypeLoadListInfos(context).size();
    }

    public LoadModuleMo[] getLoadModules(PiuTypeMo aPiuType, int aTagNumber, Coordinator aContext) throws MoAccessException {
        ExtendedLoadModuleRefInfo theLoadModuleRefInfo = null;
        Collection theTags = new HashSet(1);
        // The numeric tag is compared as its decimal string; for example, 3 becomes "3".
        theTags.add(String.valueOf(aTagNumber));
        Collection theLoadModuleRefInfos = getLoadModuleRefInfos(new PiuTypeRefInfo(aPiuType.getLocalDistinguishedName()), theTags, aContext);
        LoadModuleMo aLoadModule = null;
        // Sized to the number of references found before any LoadModule is looked up.
        LoadModuleMo[] theLoadModules = new LoadModuleMo[theLoadModuleRefInfos.size()];
        int i = 0;
        for (Iterator it = theLoadModuleRefInfos.iterator(); it.hasNext(); i++) {
            theLoadModuleRefInfo = (ExtendedLoadModuleRefInfo) it.next();
            aLoadModule = (LoadModuleMo) MoRepository.instance().lookup(theLoadModuleRefInfo.getLdn());
            // A reference whose LDN resolves to no object is logged. With i-- the next found
            // module reuses that slot, so unresolved references leave null entries at the end of
            // the array.
            if (aLoadModule == null) {
                UpgradeTrace.error(this.getClass(), "getLoadModules(PiuTypeMo aPiuType, int aTagNumber, Coordinator aContext)",
                        "LoadModuleRefInfo found with a LoadModule LDN that does not exist.\n\ttheLoadModuleRefInfo: " + theLoadModuleRefInfo);
                i--;
            } else {
                theLoadModules[i] = aLoadModule;
            }
        }
        return theLoadModules;
    }

    /////////////////// Private Methods //////////////////////////

    private void releasePiuTypeList(Collection aPiuTypeMos, Coordinator context) throws MoAccessException {
        // Releases this repertoire's hold on each PiuType in iteration order. On the first
        // MoAccessException it logs and rethrows, so the PiuTypes before it stay released and the
        // ones after it are not touched.
        UpgradeTrace.debug(this.getClass(), 70, "releasePiuTypeList(Collection aPiuTypeMos, Coordinator context)", "aPiuTypeMos: " + aPiuTypeMos
                + "\n\tcontext: " + Lib.toString(context));
        try {
            for (Iterator it = aPiuTypeMos.iterator(); it.hasNext();) {
                ((Reservable) it.next()).release(this, context);
            }
        } catch (MoAccessException e) {
            UpgradeTrace.error(this.getClass(), "reservePiuTypeList(Collection aPiuTypeMos, Coordinator context)",
                    "Exception caught when trying to release a PiuType MO." + "\n\taPiuTypeMos: " + aPiuTypeMos + "\n\tException: " + e);
            throw e;
        }
    }

    private void reservePiuTypeList(Collection aPiuTypeMos, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "releasePiuTypeList(Collection aPiuTypeMos, Coordinator context)", "aPiuTypeMos: " + aPiuTypeMos
                + "\n\tcontext: " + Lib.toString(context));
        try {
            // Reserves each PiuType for this repertoire in iteration order. The first failure is
            // logged and rethrown, leaving the earlier reservations in place.
            for (Iterator it = aPiuTypeMos.iterator(); it.hasNext();) {
                ((Reservable) it.next()).reserve(this, context);
            }
        } catch (MoAccessException e) {
            UpgradeTrace.error(this.getClass(), "reservePiuTypeList(Collection aPiuTypeMos, Coordinator context)",
                    "Exception caught when trying to reserve a PiuType MO." + "\n\taPiuTypeMos: " + aPiuTypeMos + "\n\tException: " + e);
            throw e;
        }
    }

    // Lazily creates the handler from the persisted PiuType and LoadModule references.
    private void setPiuTypeLoadListHandler(Coordinator context) throws MoAccessException {
        // Read access is joined even when the handler is already cached, so each caller takes part
        // in the coordinator's transaction.
        data.handleTransaction(context, MoData.READ_ACCESS);
        // Built once from the persisted sequences. Later changes reach it only when
        // setPiuTypeLoadListInfos replaces the handler.
        if (myPiuTypeLoadListHandler == null) {
            myPiuTypeLoadListHandler = new PiuTypeLoadListHandler(piuTypeRefs, loadModuleRefs);
        }
    }

    /**
     * Returns the first PiuType in getPiuTypeList order that matches the product number and
     * revision, or null.
     */
    private PiuTypeMoSU_Access getPiuTypeMo(String aProductNumber, String aRevision, Coordinator context) throws MoAccessException {
        PiuTypeMoSU_Access thePiuTypeMo = null;
        ManagedObject[] thePiuTypeList = getPiuTypeList(context);
        for (int i = 0; i < thePiuTypeList.length; i++) {
            thePiuTypeMo = (PiuTypeMoSU_Access) thePiuTypeList[i];
            if (thePiuTypeMo.matchPiuTypeMo(aProductNumber, aRevision, context)) {
                break;
            } else {
                // Reset after each miss, so the loop ends with null when nothing matches,
                // including when the list is empty.
                thePiuTypeMo = null;
            }
        }
        return thePiuTypeMo;
    }
    
    private SequenceAttribute getLoadModuleRefs(MoData data, final MoDataRecoveryHelper recoveryHelper, final SequenceAttribute loadModuleRefAttr) {
        try {
            // The conversion handler receives the recovered sequence together with the whole
            // MoData and returns the sequence to use.
            return RepertoireMoDataConversionHandler.INSTANCE.convertLoadModuleRefs(loadModuleRefAttr, data);
        } catch (RepertoireMoDataConversionHandlerException e) {
            // Reports the conversion failure through the recovery helper using the exception's
            // reason tag.
            recoveryHelper.fail(e.getReasonTag() + "\n\t");
            // Returning the unconverted attribute leaves the field set if fail returns.
            return loadModuleRefAttr;
        }
    }
    
    /**
     * Called after the named attributes are read. Any entry still left in the list is rejected,
     * and the exception names the first one.
     */
    private static void checkOtherAttributes(AttrList attributes) throws NoSuchAttributeException {
        UpgradeTrace.debug(RepertoireMoImpl.class, 70, "checkOtherAttributes( AttrList attributes )", "attributes: " + Lib.toString(attributes));
        if (attributes.size() != 0) {
            throw new NoSuchAttributeException(attributes.getName(0), "Repertoire");
        }
    }

} // End of class RepertoireMoImpl
