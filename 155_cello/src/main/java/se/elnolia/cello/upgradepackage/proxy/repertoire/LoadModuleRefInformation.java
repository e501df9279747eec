package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.verify.LoaderInformation;

/**
 * This class holds LoadModuleRefInformation data for repertoire: tag, product
 * number, revision, program memory pool size, program memory heap size,
 * program instances, loader name, device loader name and device loader
 * information. Null program instances, loader name, device loader name and
 * device loader information are stored as empty strings.
 * 
 * Additionally there are some extended attributes, such as:
 * myIsLoadModulesBothNonProgramInstanceAndProgramInstance(if a Load module both
 * have non-program instance and program instance, this attribute is true).
 * myExistLmRefWithoutHeapSize(if there exist a LoadmoduleRef without HeapSize,
 * this attribute is true),
 * myExistLmRefWithoutPoolSize(if there exist a LoadmoduleRef without PoolSize,
 * this attribute is true), myMinHeapSize, myMinPoolSize and so on.
 * 
 */
public class LoadModuleRefInformation {

	/**
	 * Marks string attributes that were absent, so they can be compared with equals instead of
	 * being null.
	 */
	public static final String EMPTY_STRING = "";

	// The sizes below are kept as Integer objects, not values, since if the
	// attribute is absent the value should be null
	public static final int DEFAULT_POOL_VALUE = 0;
	/**
	 * A pool or heap size equal to these defaults sets the matching existPoolSizeDefault or
	 * existHeapSizeDefault flag in the constructor.
	 */
	public static final int DEFAULT_HEAP_VALUE = 0;

	private Integer myTag = null;
	private String myProductNumber = null;

	private String myRevision = null;

	private String myLoaderName = null;

	private Integer myProgramMemoryPoolSize = null;

	private Integer myProgramMemoryHeapSize = null;

	private String myProgramInstances = null;

	private String myDeviceLoaderName = null;

	private String myDeviceLoaderInformation = null;

	/**
	 * The constructor never changes this flag. It only changes through its setter.
	 */
	private boolean myIsLoadModulesBothNonProgramInstanceAndProgramInstance = false;

	/**
	 * This starts true and the constructor clears it only when a heap size is given. A reference
	 * built with a null heap size therefore reports true.
	 */
	private boolean myExistLmRefWithoutHeapSize = true;

	private boolean myExistHeapSizeDefault = false;

	/**
	 * This stays null until a heap size is supplied. The constructor seeds it with this
	 * reference's own size, and only setMinHeapSize changes it afterwards.
	 */
	private Integer myMinHeapSize = null;

	private boolean myExistLmRefWithoutPoolSize = true;

	private boolean myExistPoolSizeDefault = false;

	private Integer myMinPoolSize = null;

	/**
	 * Both lists hold LoaderInformation objects in the order they were added. Duplicates are kept.
	 */
	Collection myMandatoryLoaderInformationInconsistencies = new LinkedList();

	Collection myDeviceLoaderInformationsInconsistencies = new LinkedList();

	/**
	 * This starts true and is cleared when a loader name is given. Adding a mandatory
	 * inconsistency with an empty loader name sets it back to true.
	 */
	private boolean myExistLmRefWithoutLoaderName = true;

	public LoadModuleRefInformation(Integer aTag, String aProductNumber,
			String aRevision, Integer aProgramMemoryPoolSize,
			Integer aProgramMemoryHeapSize, String aProgramInstances,
			String aLoaderName, String aDeviceLoaderName,
			String aDeviceLoaderInformation) {

		myTag = aTag;

		myProductNumber = aProductNumber;

		myRevision = aRevision;

		myProgramMemoryPoolSize = aProgramMemoryPoolSize;

		// For example, pool size 0 gives ExistLmRefWithoutPoolSize false, MinPoolSize 0 and
		// ExistPoolSizeDefault true. Pool size 512 gives the same except that the default flag
		// stays false.
		if (myProgramMemoryPoolSize != null) {
			myExistLmRefWithoutPoolSize = false;

			myMinPoolSize = myProgramMemoryPoolSize;
			if (myProgramMemoryPoolSize.intValue() == DEFAULT_POOL_VALUE) {
				myExistPoolSizeDefault = true;
			}
		}

		myProgramMemoryHeapSize = aProgramMemoryHeapSize;

		if (myProgramMemoryHeapSize != null) {
			myExistLmRefWithoutHeapSize = false;

			myMinHeapSize = myProgramMemoryHeapSize;
			if (myProgramMemoryHeapSize.intValue() == DEFAULT_HEAP_VALUE) {
				myExistHeapSizeDefault = true;
			}
		}

		// After construction the four string attributes are never null. The extended getters rely
		// on this when they call equals on them.
		if (aProgramInstances == null) {
			myProgramInstances = EMPTY_STRING;
		} else {
			myProgramInstances = aProgramInstances;
		}

		// A non-null loader name both clears the without-loader-name flag and is stored. Null is
		// stored as EMPTY_STRING and leaves the flag true.
		if (aLoaderName != null) {
			myExistLmRefWithoutLoaderName = false;
			myLoaderName = aLoaderName;
		} else {
			myLoaderName = EMPTY_STRING;
		}

		if (aDeviceLoaderName == null) {
			myDeviceLoaderName = EMPTY_STRING;
		} else {
			myDeviceLoaderName = aDeviceLoaderName;
		}

		if (aDeviceLoaderInformation == null) {
			myDeviceLoaderInformation = EMPTY_STRING;
		} else {
			myDeviceLoaderInformation = aDeviceLoaderInformation;
		}
	}

	public boolean isLoadModulesBothNonProgramInstanceAndProgramInstance() {
		return myIsLoadModulesBothNonProgramInstanceAndProgramInstance;
	}

	public void isLoadModulesBothNonProgramInstanceAndProgramInstance(
			boolean anIsLoadModulesBothNonProgramInstanceAndProgramInstance) {
		myIsLoadModulesBothNonProgramInstanceAndProgramInstance = anIsLoadModulesBothNonProgramInstanceAndProgramInstance;
	}

	/**
	 * Getter for Tag
	 * 
	 * @return Integer
	 */
	public Integer getTag() {
		return myTag;
	}

	/**
	 * Setter for Tag
	 * 
	 * @param aTag
	 */
	public void setTag(Integer aTag) {
		myTag = aTag;
	}

	/**
	 * Getter for ProductNumber And Revision as ProductNumber_Revision
	 * 
	 * @return String
	 */
	public String getProductNumberAndRevision() {
		// A product number "X" with revision "R1" gives "X_R1". A null part appears as the text
		// "null".
		return myProductNumber + "_" + myRevision;
	}

	/**
	 * Getter for ProductNumber
	 * 
	 * @return String
	 */
	public String getProductNumber() {
		return myProductNumber;
	}

	/**
	 * Setter for ProductNumber
	 * 
	 * @param aProductNumber
	 */
	public void setProductNumber(String aProductNumber) {
		myProductNumber = aProductNumber;
	}

	/**
	 * Getter for revision
	 * 
	 * @return String
	 */
	public String getRevision() {
		return myRevision;
	}

	/**
	 * Setter for revision
	 * 
	 * @param aRevision
	 */
	public void setRevision(String aRevision) {
		myRevision = aRevision;
	}

	/**
	 * Getter for program memory pool size
	 * 
	 * @return Integer
	 */
	public Integer getProgramMemoryPoolSize() {
		return myProgramMemoryPoolSize;
	}

	/**
	 * An absent size prints as an empty string rather than "null".
	 */
	public String getProgramMemoryPoolSizeForToString() {
		if (myProgramMemoryPoolSize == null) {
			return EMPTY_STRING;
		}

		return myProgramMemoryPoolSize.toString();
	}

	/**
	 * Setter for program memory pool size
	 * 
	 * @param aProgramMemoryPoolSize
	 */
	public void setProgramMemoryPoolSize(Integer aProgramMemoryPoolSize) {
		// The setters change only the stored value. The min sizes and existence flags are derived
		// once in the constructor and are not updated here.
		myProgramMemoryPoolSize = aProgramMemoryPoolSize;
	}

	/**
	 * Getter for program memory heap size
	 * 
	 * @return Integer
	 */
	public Integer getProgramMemoryHeapSize() {
		return myProgramMemoryHeapSize;
	}

	public String getProgramMemoryHeapSizeForToString() {
		if (myProgramMemoryHeapSize == null) {
			return EMPTY_STRING;
		}
		return myProgramMemoryHeapSize.toString();
	}

	/**
	 * Setter for program memory heap size
	 * 
	 * @param aProgramMemoryHeapSize
	 */
	public void setProgramMemoryHeapSize(Integer aProgramMemoryHeapSize) {
		myProgramMemoryHeapSize = aProgramMemoryHeapSize;
	}

	/**
	 * Getter for program instances
	 * 
	 * @return String
	 */
	public String getProgramInstances() {
		return myProgramInstances;
	}

	/**
	 * Switch null to empty string, if not null, return programinstances;
	 * 
	 * 
	 * @return String
	 */
	public String getProgramInstancesForToString() {
		// This null check only matters after setProgramInstances(null), since the constructor
		// never stores null.
		if (myProgramInstances == null) {
			return EMPTY_STRING;
		}
		return myProgramInstances;
	}

	/**
	 * Setter for program instances
	 * 
	 * @param aProgramInstances
	 */
	public void setProgramInstances(String aProgramInstances) {
		myProgramInstances = aProgramInstances;
	}

	public void addMandatoryLoaderInformationInconsistency(
			LoaderInformation aLoaderInformation) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"addMandatoryLoaderInformationInconsistency(LoaderInformation aLoaderInformation)",
							String
									.valueOf("aLoaderInformation: "
											+ aLoaderInformation));
		}
		
		// Only mandatory inconsistencies can set the without-loader-name flag back to true. The
		// argument's loader name must be non-null here.
		if(aLoaderInformation.getLoaderName().equals("") ) {
			myExistLmRefWithoutLoaderName = true;
		}
		
		myMandatoryLoaderInformationInconsistencies.add(aLoaderInformation);

	}

	public void addDeviceLoaderInformationInconsistency(
			LoaderInformation aLoaderInformation) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"addDeviceLoaderInformationInconsistency(LoaderInformation aLoaderInformation)",
							String
									.valueOf("aLoaderInformation: "
											+ aLoaderInformation));
		}

		// Device loader inconsistencies are only collected and change no flag.
		myDeviceLoaderInformationsInconsistencies.add(aLoaderInformation);
	}

	/**
	 * Getter for loader name
	 * 
	 * @return String
	 */

	public String getLoaderName() {
		return myLoaderName;
	}

	/**
	 * Switch null to empty string, if not null, return loadername;
	 * 
	 * @return String
	 */
	public String getLoaderNameForToString() {
		if (myLoaderName == null) {
			return EMPTY_STRING;
		}

		return myLoaderName;
	}

	/**
	 * Getter for device loader name
	 * 
	 * @return String
	 */
	public String getDeviceLoaderName() {
		return myDeviceLoaderName;
	}

	/**
	 * Switch null to empty string, if not null, return deviceloadername;
	 * 
	 * @return String
	 */
	public String getDeviceLoaderNameForToString() {
		if (myDeviceLoaderName == null) {
			return EMPTY_STRING;
		}

		return myDeviceLoaderName;
	}

	/**
	 * Setter for device loader name
	 * 
	 * @param aDeviceLoaderName
	 */
	public void setDeviceLoaderName(String aDeviceLoaderName) {
		myDeviceLoaderName = aDeviceLoaderName;
	}

	/**
	 * Getter for device loader information
	 * 
	 * @return String
	 */
	public String getDeviceLoaderInformation() {
		return myDeviceLoaderInformation;
	}

	/**
	 * Switch null to empty string, if not null, return deviceloaderinformation;
	 * 
	 * @return String
	 */
	public String getDeviceLoaderInformationForToString() {
		if (myDeviceLoaderInformation == null) {
			return EMPTY_STRING;
		}

		return myDeviceLoaderInformation;
	}
	
	/**
	 * Setter for device loader information
	 * 
	 * @param aDeviceLoaderInformation
	 */
	public void setDeviceLoaderInformation(String aDeviceLoaderInformation) {
		myDeviceLoaderInformation = aDeviceLoaderInformation;
	}

	public boolean isExistLmRefWithoutHeapSize() {
		return myExistLmRefWithoutHeapSize;
	}

	public void setExistLmRefWithoutHeapSize(
			boolean aExistLmRefWithoutHeapSize) {
		myExistLmRefWithoutHeapSize = aExistLmRefWithoutHeapSize;
	}

	public Integer getMinHeapSize() {
		return myMinHeapSize;
	}

	public void setMinHeapSize(Integer aMinHeapSize) {
		myMinHeapSize = aMinHeapSize;
	}

	public boolean isExistLmRefWithoutPoolSize() {
		return myExistLmRefWithoutPoolSize;
	}

	public void setExistLmRefWithoutPoolSize(
			boolean aExistLmRefWithoutPoolSize) {
		myExistLmRefWithoutPoolSize = aExistLmRefWithoutPoolSize;
	}

	public Integer getMinPoolSize() {
		return myMinPoolSize;
	}

	public void setMinPoolSize(Integer aMinPoolSize) {
		myMinPoolSize = aMinPoolSize;
	}

	public boolean existHeapSizeDefault() {
		return myExistHeapSizeDefault;
	}

	public void existHeapSizeDefault(boolean aExistHeapSizeDefault) {
		myExistHeapSizeDefault = aExistHeapSizeDefault;
	}

	public boolean existPoolSizeDefault() {
		return myExistPoolSizeDefault;
	}

	public void existPoolSizeDefault(boolean aExistPoolSizeDefault) {
		myExistPoolSizeDefault = aExistPoolSizeDefault;
	}

	// return true if no mandatory loader information inconsistency was added
	public boolean isMandatoryLoaderDataEqual() {
		// This stays true until the first mandatory inconsistency is added.
		if (myMandatoryLoaderInformationInconsistencies.isEmpty()) {
			return true;
		}
		return false;
	}

	// return true if no device loader information inconsistency was added
	public boolean isDeviceLoaderInformationEqual() {
		if (myDeviceLoaderInformationsInconsistencies.isEmpty()) {
			return true;
		}
		return false;
	}

	public Collection getMandatoryLoaderInformationsDiff() {
		// This returns the live list, not a copy. Changes made through it affect
		// isMandatoryLoaderDataEqual.
		return myMandatoryLoaderInformationInconsistencies;
	}

	public Collection getDeviceLoaderInformationsDiff() {
		return myDeviceLoaderInformationsInconsistencies;
	}

	public boolean isExistLmRefWithoutLoaderName() {
		return myExistLmRefWithoutLoaderName;
	}

	public void setExistLmRefWithoutLoaderName(
			boolean aExistLmRefWithoutLoaderName) {
		this.myExistLmRefWithoutLoaderName = aExistLmRefWithoutLoaderName;
	}

	public String toString() {

		// Min sizes and the inconsistency lists are printed as they are stored, so absent min
		// sizes show "null".
		return "\n\t\tProductNumber: " + myProductNumber
				+ "\n\t\tRevision: " + myRevision + "\n\t\tTag: " + myTag
				+ "\n\t\tProgramMemoryPoolSize: "
				+ getProgramMemoryPoolSizeForToString()
				+ "\n\t\tProgramMemoryHeapSize: "
				+ getProgramMemoryHeapSizeForToString()
				+ "\n\t\tProgramInstances: "
				+ getProgramInstancesForToString() + "\n\t\tLoaderName: "
				+ getLoaderNameForToString() + "\n\t\tDeviceLoaderName: "
				+ getDeviceLoaderNameForToString() + 
				"\n\t\tDeviceLoaderInformation: " + getDeviceLoaderInformationForToString()+ "\n\t\tMinHeapSize: "
				+ myMinHeapSize + "\n\t\tMinPoolSize: " + myMinPoolSize
				+ "\n\t\tExistLmRefWithoutPoolSize: "
				+ myExistLmRefWithoutPoolSize
				+ "\n\t\tExistLmRefWithoutHeapSize: "
				+ myExistLmRefWithoutHeapSize
				+ "\n\t\tmyExistHeapSizeDefault: " + myExistHeapSizeDefault
				+ "\n\t\tmyExistPoolSizeDefault: " + myExistPoolSizeDefault
				+ "\n\tmyDeviceLoaderInformationsInconsistencies: "
				+ myDeviceLoaderInformationsInconsistencies
				+ "\n\tmyMandatoryLoaderInformationInconsistencies: "
				+ myMandatoryLoaderInformationInconsistencies;

	}
}
