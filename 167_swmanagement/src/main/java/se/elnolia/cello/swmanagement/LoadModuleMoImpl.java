/*
 * Holds one load module's configuration as persistent attributes in a MoData: fourteen strings,
 * six integers, three booleans and a sequence of mopplet entries, all named in the arrays below.
 * create validates an attribute list into a flat value array whose order matches those arrays, and
 * the private constructor registers the values one by one in that order. The recovery constructor
 * only checks that a stored MoData has the latest revision and every attribute. The attribute
 * getters and setters first join the caller's transaction on the MoData with read or write access
 * through the small helpers, then read or change one attribute. The file state is derived from
 * whether the stored path exists on the file system.
 */
package se.elnolia.cello.swmanagement;

import java.io.File;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.swmanagement.mom.EnumFileState;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The LoadModule MO under SwManagement=1: one load module file (or directory) of an upgrade
 * package, as the upgrade's LoadModuleMO_Handler creates it from the control file when the file
 * is installed. Its file state is 1 (installed) when the file is on the node's disk, else 0.
 */
public class LoadModuleMoImpl extends ManagedObjectBase implements LoadModuleMo, LoadModuleMoSU_Access {

    private static final String TYPE = "LoadModule";

    /**
     * The five productData struct fields. Their order sets where create stores them (indices 9 to
     * 13 of the value array) and the field order of the struct that getProductData builds.
     */
    private static final String[] PRODUCT_DATA_NAMES = { "productNumber", "productRevision", "productName", "productInfo",
        "productionDate" };

    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

    /**
     * Written at create and checked against the stored revision at recovery.
     */
    private static final int MO_DATA_REVISION_LATEST = 1;

    /**
     * Order matters: create fills values[0..13] in exactly this order and the constructor
     * registers them by position. The product fields must therefore stay last and in the same
     * order as PRODUCT_DATA_NAMES.
     */
    private static final String[] STRINGS = { USER_LABEL, LOAD_MODULE_FILE_PATH, OTHER_LOADER_NAME, FILE_FORMAT,
        RELIABLE_PROGRAM_LABEL, DEVICE_LOADER_INFORMATION, DEVICE_LOADER_NAME, FUNC_ID, "dynamicClass", "productNumber",
        "productRevision", "productName", "productInfo", "productionDate" };

    /**
     * Registered after the strings, from value index 14. FILE_STATE is last and always starts at
     * 0.
     */
    private static final String[] INTEGERS = { LOADER_TYPE, PRE_LOAD, OSE_PROGRAM_LOAD_CLASS, OSE_PROGRAM_POOL_SIZE,
        OSE_PROGRAM_HEAP_SIZE, FILE_STATE };

    /**
     * Registered after the integers, from value index 20. RESERVED_BY_UPGRADE_PACKAGE always
     * starts false.
     */
    private static final String[] BOOLEANS = { IS_DIRECTORY, PROGRAM_MUST_BE_SINGLETON, RESERVED_BY_UPGRADE_PACKAGE };

    /**
     * Every attribute value lives here and the MO keeps no other copy, so each access goes through
     * the MoData's transaction handling.
     */
    private final MoData data;

    /**
     * Creates the MO from the attributes that LoadModuleMO_Handler gives: productData (number,
     * revision, name, date, info) and loadModuleFilePath are mandatory, the others optional.
     */
    public static ManagedObject create(ManagedObject aParent, AttrList anAttributes, String anIdentity, Coordinator aCoordinator)
        throws MoAccessException {
        // The transaction and the SwManagement parent are checked before any attribute is read.
        MoAttributeValidator.checkTransaction(aCoordinator);
        MoAttributeValidator.checkParent(aParent, "SwManagement");
        // 14 strings + 6 integers + 3 booleans = 23 slots, filled in the order the constructor
        // reads them.
        Object[] values = new Object[STRINGS.length + INTEGERS.length + BOOLEANS.length];
        values[0] = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, anAttributes, false, USER_LABEL_DEFAULT, TYPE,
            USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // Passed as mandatory, unlike the neighbouring strings, which fall back to their defaults.
        values[1] = MoAttributeValidator.checkAndGetStringAttribute(LOAD_MODULE_FILE_PATH, anAttributes, true, "", TYPE);
        values[2] = MoAttributeValidator.checkAndGetStringAttribute(OTHER_LOADER_NAME, anAttributes, false, OTHER_LOADER_NAME_DEFAULT, TYPE);
        values[3] = MoAttributeValidator.checkAndGetStringAttribute(FILE_FORMAT, anAttributes, false, FILE_FORMAT_DEFAULT, TYPE);
        values[4] = MoAttributeValidator.checkAndGetStringAttribute(RELIABLE_PROGRAM_LABEL, anAttributes, false,
            RELIABLE_PROGRAM_LABEL_DEFAULT, TYPE);
        // The device loader fields are not taken from the create attributes. They start at their
        // defaults and change only through the ForUpgrade setters below.
        values[5] = DEVICE_LOADER_INFORMATION_DEFAULT;
        values[6] = DEVICE_LOADER_NAME_DEFAULT;
        values[7] = MoAttributeValidator.checkAndGetStringAttribute(FUNC_ID, anAttributes, false, "", TYPE);
        values[8] = MoAttributeValidator.checkAndGetStringAttribute("dynamicClass", anAttributes, false, "", TYPE);
        // productData is mandatory. Each of its fields is turned into a string, and any failure
        // reading a field is reported as a wrong type for productData.
        Struct productData = MoAttributeValidator.checkAndGetStructAttribute(PRODUCT_DATA, anAttributes, true, TYPE);
        for (int i = 0; i < PRODUCT_DATA_NAMES.length; i++) {
            try {
                Object value = productData.getValue(PRODUCT_DATA_NAMES[i]);
                // Example: productName (i = 2) lands in values[11]. A null field value is stored
                // as an empty string.
                values[9 + i] = value == null ? "" : value.toString();
            } catch (Exception e) {
                throw new WrongAttributeTypeException(PRODUCT_DATA, TYPE);
            }
        }
        // The integers start right after the strings, at index 14, and i runs on to 22 through the
        // booleans.
        int i = STRINGS.length;
        // Loader type and preload must be 0 or more, while the OSE load class may be any int.
        values[i++] = Integer.valueOf(MoAttributeValidator.checkAndGetIntegerAttribute(LOADER_TYPE, anAttributes, false, 0, 0, Integer.MAX_VALUE, TYPE));
        values[i++] = Integer.valueOf(MoAttributeValidator.checkAndGetIntegerAttribute(PRE_LOAD, anAttributes, false, 0, 0, Integer.MAX_VALUE, TYPE));
        values[i++] = Integer.valueOf(MoAttributeValidator.checkAndGetIntegerAttribute(OSE_PROGRAM_LOAD_CLASS, anAttributes, false, 0,
            Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE));
        values[i++] = Integer.valueOf(MoAttributeValidator.checkAndGetIntegerAttribute(OSE_PROGRAM_POOL_SIZE, anAttributes, false,
            OSE_PROGRAM_POOL_SIZE_DEFAULT, 0, Integer.MAX_VALUE, TYPE));
        values[i++] = Integer.valueOf(MoAttributeValidator.checkAndGetIntegerAttribute(OSE_PROGRAM_HEAP_SIZE, anAttributes, false,
            OSE_PROGRAM_HEAP_SIZE_DEFAULT, 0, Integer.MAX_VALUE, TYPE));
        // The file state cannot be set at create. It starts at 0 until setFileState or
        // refreshFileState checks the disk.
        values[i++] = Integer.valueOf(0);
        values[i++] = Boolean.valueOf(MoAttributeValidator.checkAndGetBooleanAttribute(IS_DIRECTORY, anAttributes, false,
            IS_DIRECTORY_DEFAULT, TYPE));
        values[i++] = Boolean.valueOf(MoAttributeValidator.checkAndGetBooleanAttribute(PROGRAM_MUST_BE_SINGLETON, anAttributes, false,
            PROGRAM_MUST_BE_SINGLETON_DEFAULT, TYPE));
        // The reserved flag always starts false; reserve() is what sets it.
        values[i++] = Boolean.FALSE;
        // Optional mopplet list. An absent one becomes an empty array below, and each element must
        // be a String for the constructor's cast.
        Object[] mopplets = (Object[]) MoAttributeValidator.checkAndGetAttributeType(MOPPLET_ENTRIES, anAttributes, Object[].class, TYPE);
        // The UCF's product type goes with the create; the MO has no attribute for it.
        MoAttributeValidator.checkAndGetAttributeType("isCpiType", anAttributes, String.class, TYPE);
        // Runs last, after every accepted attribute, isCpiType included, has been read.
        MoAttributeValidator.checkOtherAttributes(anAttributes, TYPE);
        return new LoadModuleMoImpl(aParent, anIdentity, values, mopplets == null ? new Object[0] : mopplets, aCoordinator);
    }

    private LoadModuleMoImpl(ManagedObject aParent, String anIdentity, Object[] someValues, Object[] aMopplets, Coordinator aCoordinator)
        throws MoAccessException {
        // The base class is set up first because the MoData is keyed by the local distinguished
        // name it provides.
        super(aParent, TYPE, anIdentity, aCoordinator);
        UpgradeTrace.debug(getClass(), 70, "LoadModuleMoImpl(ManagedObject, String, Object[], Object[], Coordinator)", "identity: " + anIdentity);
        data = new MoData(getLocalDistinguishedName(), getType(), true, aCoordinator);
        int v = 0;
        // v walks the value array once across all three loops, so the array order must equal
        // STRINGS, then INTEGERS, then BOOLEANS. A mismatch shows up as a ClassCastException. Only
        // the user label (i == 0) gets true as the second StringAttribute argument.
        for (int i = 0; i < STRINGS.length; i++) {
            data.registerPersistentAttr(new StringAttribute(STRINGS[i], i == 0, (String) someValues[v++]));
        }
        for (int i = 0; i < INTEGERS.length; i++) {
            data.registerPersistentAttr(new IntegerAttribute(INTEGERS[i], true, ((Integer) someValues[v++]).intValue()));
        }
        for (int i = 0; i < BOOLEANS.length; i++) {
            data.registerPersistentAttr(new BooleanAttribute(BOOLEANS[i], true, ((Boolean) someValues[v++]).booleanValue()));
        }
        // Each mopplet entry becomes a StringAttribute element of one sequence. An empty array
        // gives an empty sequence.
        SequenceAttribute mopplets = new SequenceAttribute(MOPPLET_ENTRIES, false);
        for (int i = 0; i < aMopplets.length; i++) {
            mopplets.addElement(new StringAttribute(MOPPLET_ENTRIES, false, (String) aMopplets[i]));
        }
        data.registerPersistentAttr(mopplets);
        // The revision is set to the value that recovery asserts, then write access is taken with
        // the creating coordinator.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
    }

    /** Recovers the MO from its stored data. */
    public LoadModuleMoImpl(MoData aData) throws MoAccessException {
        // No validation and no transaction here: the stored MoData is taken as it is, once its
        // revision and every name in the four groups, mopplet entries included, have been
        // asserted.
        super(aData.getLocalDistinguishedName());
        data = aData;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(data, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        String[][] names = { STRINGS, INTEGERS, BOOLEANS, { MOPPLET_ENTRIES } };
        for (int i = 0; i < names.length; i++) {
            for (int j = 0; j < names[i].length; j++) {
                recoveryHelper.assertAttribute(names[i][j]);
            }
        }
    }

    /**
     * Joins the caller's transaction with read access before fetching the attribute. The typed
     * helpers below cast the result, so a name must match the attribute kind it was registered
     * with.
     */
    private Attribute read(String aName, Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return data.getAttribute(aName);
    }

    private String string(String aName, Coordinator c) throws MoAccessException {
        return ((StringAttribute) read(aName, c)).getValue(c);
    }

    private int integer(String aName, Coordinator c) throws MoAccessException {
        return ((IntegerAttribute) read(aName, c)).getValue(c);
    }

    private boolean bool(String aName, Coordinator c) throws MoAccessException {
        return ((BooleanAttribute) read(aName, c)).getValue(c);
    }

    /**
     * Same as read but with write access. Callers change the returned attribute's value directly.
     */
    private Attribute write(String aName, Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        return data.getAttribute(aName);
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    /** An operator may not delete a load module that an upgrade package has reserved. */
    public void delete(Coordinator c) throws MoAccessException {
        if (bool(RESERVED_BY_UPGRADE_PACKAGE, c)) {
            throw new MoReservedNotDeletableException(TYPE);
        }
        // The removal itself is shared with deleteMO, which does not check the reservation.
        deleteMO(c);
    }

    /**
     * Takes write access first, then removes the MO through the base class, and then its stored
     * data.
     */
    public void deleteMO(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        super.delete(c);
        data.delete(c);
    }

    public String getUserLabel(Coordinator c) throws MoAccessException {
        return string(USER_LABEL, c);
    }

    public void setUserLabel(String aUserLabel, Coordinator c) throws MoAccessException {
        // The user label gets the same length limits as at create. Most other setters below write
        // their value without checks.
        MoAttributeValidator.checkStringWithLength(aUserLabel, USER_LABEL, TYPE, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        ((StringAttribute) write(USER_LABEL, c)).setValue(aUserLabel);
    }

    public Struct getProductData(Coordinator c) throws MoAccessException {
        // Reads each of the five product strings in its own read access and packs them in
        // PRODUCT_DATA_NAMES order: number, revision, name, info, date.
        Object[] values = new Object[PRODUCT_DATA_NAMES.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = string(PRODUCT_DATA_NAMES[i], c);
        }
        return new StructImpl(PRODUCT_DATA_NAMES, values);
    }

    public String getProductNumber(Coordinator c) throws MoAccessException {
        return string("productNumber", c);
    }

    public String getProductRevision(Coordinator c) throws MoAccessException {
        return string("productRevision", c);
    }

    public String getProductName(Coordinator c) throws MoAccessException {
        return string("productName", c);
    }

    public String getProductionDate(Coordinator c) throws MoAccessException {
        return string("productionDate", c);
    }

    public String getDynamicClassName(Coordinator c) throws MoAccessException {
        return string("dynamicClass", c);
    }

    public String getLoadModuleFilePath(Coordinator c) throws MoAccessException {
        return string(LOAD_MODULE_FILE_PATH, c);
    }

    /** The path of the file on the node's disk: the path the control file gives, under the disk root. */
    public String getRealLoadModuleFilePath(Coordinator c) throws MoAccessException {
        return getLoadModuleFilePath(c);
    }

    public int getLoaderType(Coordinator c) throws MoAccessException {
        return integer(LOADER_TYPE, c);
    }

    public void setLoaderTypeForUpgrade(int aLoaderType, Coordinator c) throws MoAccessException {
        ((IntegerAttribute) write(LOADER_TYPE, c)).setValue(aLoaderType);
    }

    public String getOtherLoaderName(Coordinator c) throws MoAccessException {
        return string(OTHER_LOADER_NAME, c);
    }

    public void setOtherLoaderNameForUpgrade(String anOtherLoaderName, Coordinator c) throws MoAccessException {
        ((StringAttribute) write(OTHER_LOADER_NAME, c)).setValue(anOtherLoaderName);
    }

    public int getPreLoad(Coordinator c) throws MoAccessException {
        return integer(PRE_LOAD, c);
    }

    public void setPreLoad(int aPreLoad, Coordinator c) throws MoAccessException {
        ((IntegerAttribute) write(PRE_LOAD, c)).setValue(aPreLoad);
    }

    public String getFileFormat(Coordinator c) throws MoAccessException {
        return string(FILE_FORMAT, c);
    }

    public void setFileFormat(String aFileFormat, Coordinator c) throws MoAccessException {
        ((StringAttribute) write(FILE_FORMAT, c)).setValue(aFileFormat);
    }

    public int getOseProgramLoadClass(Coordinator c) throws MoAccessException {
        return integer(OSE_PROGRAM_LOAD_CLASS, c);
    }

    public void setOseProgramLoadClassForUpgrade(int anOseProgramLoadClass, Coordinator c) throws MoAccessException {
        ((IntegerAttribute) write(OSE_PROGRAM_LOAD_CLASS, c)).setValue(anOseProgramLoadClass);
    }

    public String getReliableProgramLabel(Coordinator c) throws MoAccessException {
        return string(RELIABLE_PROGRAM_LABEL, c);
    }

    public boolean getIsDirectory(Coordinator c) throws MoAccessException {
        return bool(IS_DIRECTORY, c);
    }

    public int getOseProgramPoolSize(Coordinator c) throws MoAccessException {
        return integer(OSE_PROGRAM_POOL_SIZE, c);
    }

    public void setOseProgramPoolSize(int aPoolSize, Coordinator c) throws MoAccessException {
        ((IntegerAttribute) write(OSE_PROGRAM_POOL_SIZE, c)).setValue(aPoolSize);
    }

    public int getOseProgramHeapSize(Coordinator c) throws MoAccessException {
        return integer(OSE_PROGRAM_HEAP_SIZE, c);
    }

    public void setOseProgramHeapSize(int aHeapSize, Coordinator c) throws MoAccessException {
        ((IntegerAttribute) write(OSE_PROGRAM_HEAP_SIZE, c)).setValue(aHeapSize);
    }

    public boolean getProgramMustBeSingleton(Coordinator c) throws MoAccessException {
        return bool(PROGRAM_MUST_BE_SINGLETON, c);
    }

    /**
     * Copies the stored sequence element by element into a new String array, which is empty when
     * there are no entries.
     */
    public String[] getMoppletEntries(Coordinator c) throws MoAccessException {
        Attribute[] entries = ((SequenceAttribute) read(MOPPLET_ENTRIES, c)).getValue(c);
        String[] mopplets = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            mopplets[i] = ((StringAttribute) entries[i]).getValue(c);
        }
        return mopplets;
    }

    public boolean getReservedByUpgradePackage(Coordinator c) throws MoAccessException {
        return bool(RESERVED_BY_UPGRADE_PACKAGE, c);
    }

    /**
     * Sets the flag that makes delete refuse with MoReservedNotDeletableException.
     */
    public void reserve(Coordinator c) throws MoAccessException {
        ((BooleanAttribute) write(RESERVED_BY_UPGRADE_PACKAGE, c)).setValue(true);
    }

    public int getFileState(Coordinator c) throws MoAccessException {
        return integer(FILE_STATE, c);
    }

    /** Installed (1) only when the file is on the disk; any other state is not installed (0). */
    public void setFileState(int aFileState, Coordinator c) throws MoAccessException {
        // Example: asking for INSTALLED while nothing exists at the path throws, and nothing is
        // written. Any value other than INSTALLED is stored as NOT_INSTALLED, so 5 becomes
        // NOT_INSTALLED.
        if (aFileState == EnumFileState.INSTALLED && !fileExists(c)) {
            throw new IllegalAttributeValueException("No load module file at " + getRealLoadModuleFilePath(c), FILE_STATE, TYPE);
        }
        ((IntegerAttribute) write(FILE_STATE, c)).setValue(aFileState == EnumFileState.INSTALLED ? EnumFileState.INSTALLED : EnumFileState.NOT_INSTALLED);
    }

    /** Whether aFileState tells truly whether the file is on the disk. */
    public boolean isFileStateCorrect(int aFileState, Coordinator c) throws MoAccessException {
        // Example: NOT_INSTALLED with the file present gives false, and INSTALLED with the file
        // present gives true.
        return (aFileState == EnumFileState.INSTALLED) == fileExists(c);
    }

    /**
     * Writes 1 when the path exists and 0 when it does not, whatever was stored before.
     */
    public void refreshFileState(Coordinator c) throws MoAccessException {
        ((IntegerAttribute) write(FILE_STATE, c)).setValue(fileExists(c) ? 1 : 0);
    }

    private boolean fileExists(Coordinator c) throws MoAccessException {
        // java.io.File.exists is true for a file or a directory, and a relative path resolves
        // against the process's working directory.
        return new File(getRealLoadModuleFilePath(c)).exists();
    }

    public String getDeviceLoaderInformation(Coordinator c) throws MoAccessException {
        return string(DEVICE_LOADER_INFORMATION, c);
    }

    public void setDeviceLoaderInformationForUpgrade(String aDeviceLoaderInformation, Coordinator c) throws MoAccessException {
        // Checked against its own length limits, unlike the other ForUpgrade setters above.
        MoAttributeValidator.checkStringWithLength(aDeviceLoaderInformation, DEVICE_LOADER_INFORMATION, TYPE,
            DEVICE_LOADER_INFORMATION_MAX_LENGTH, DEVICE_LOADER_INFORMATION_MIN_LENGTH);
        ((StringAttribute) write(DEVICE_LOADER_INFORMATION, c)).setValue(aDeviceLoaderInformation);
    }

    public String getDeviceLoaderName(Coordinator c) throws MoAccessException {
        return string(DEVICE_LOADER_NAME, c);
    }

    public void setDeviceLoaderNameForUpgrade(String aDeviceLoaderName, Coordinator c) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(aDeviceLoaderName, DEVICE_LOADER_NAME, TYPE, DEVICE_LOADER_NAME_MAX_LENGTH,
            DEVICE_LOADER_NAME_MIN_LENGTH);
        ((StringAttribute) write(DEVICE_LOADER_NAME, c)).setValue(aDeviceLoaderName);
    }

    public String getFuncId(Coordinator c) throws MoAccessException {
        return string(FUNC_ID, c);
    }

    public void setFuncId(String aFuncId, Coordinator c) throws MoAccessException {
        ((StringAttribute) write(FUNC_ID, c)).setValue(aFuncId);
    }
}
