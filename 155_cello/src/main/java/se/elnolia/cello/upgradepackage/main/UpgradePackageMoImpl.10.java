package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageRemover;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.NSI_ElementPresentEnum;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.main.util.AttributeHandler;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * This is the UpgradePackage MO. Most getters taking a Coordinator first call
 * data.handleTransaction with READ_ACCESS and then read the attribute with that coordinator.
 * Several attributes also have coordinator-free variants that read with null.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended,
                                                                       VerifyClientInterface,
                                                                       UpgradeClientInterface,
                                                                       InstallClientInterface,
                                                                       ConfigurationServiceClientInterface,
                                                                       PropertyChangeListener,
                                                                       UpgradePackageProductData,
                                                                       UpdateClientInterface,
                                                                       UpgradePackageAccess,
                                                                       CelloConfigurationServiceListenerInterface,
                                                                       ControllerClientInterface,
                                                                       ShrinkClientInterface,
                                                                       EventClientInterface {

	/** Cached progress header; -1 means the value is read from the 'progressHeader' attribute. */
	private int myTrueProgressHeader = -1;

	/**
	 * This starts as UNDEFINED until setHsiVariant stores a variant.
	 */
	private HSI_VariantEnum myHSI_Variant                                    = HSI_VariantEnum.UNDEFINED;
	private boolean                                   myIsForcedPreUpgrade   = false;
	/**
	 * Null means "not cached", and getIsDeletable then asks UpgradePackageRemover.
	 */
	private Boolean                                   myIsDeleteable         = null;
	private BooleanAttribute                          myIsUP_ToBeTreatedAsA_SelectiveUP     = null;
	/**
	 * Null means "no cached CV data", and getOtherReferringCVs then asks UpgradePackageRemover.
	 */
	private UpgradePackageRelatedCVsDataContainer     myUpgradePackageRelatedCVsDataContainer = null;
	private NSI_ElementPresentEnum                    myNSI_ElementPresentEnum   = NSI_ElementPresentEnum.UNDEFINED;
	private MoData                                    data;
	private SequenceAttribute                         loadModules;
	private StringAttribute                           myOriginalUpgradeControlFilePath      = null;

	private IntegerAttribute                progressTotal;
	private IntegerAttribute                progressCount;
	private IntegerAttribute                progressHeader;
	private StringAttribute                 upgradePackageDocumentId;
	private SequenceAttribute        progressHeaderAddInfo;
	private StringAttribute                 installPasswordAttr;
	private StringAttribute                 ftpServerIpAddressAttr;

	private SequenceAttribute faultyPIUsLockedByUpgrade                     = null;
	private SequenceAttribute nonSupportedPIUsLockedByUpgrade               = null;
	private SequenceAttribute nonSupportedPIUsLockedBeforeUpgrade           = null;

	private BooleanAttribute  myIsSU_CV_ForPiuUpgradeCreated;

	private IntegerAttribute  myMaxTimeBetweenUpgradeEvents = null;

	private SequenceAttribute                             myRemovedJavaLMs_AtPreUpgrade = null;

	/**
	 * For each Progress Total, Progress Count and Progress Header:
	 * 1) A method to get values where the Coordinator is an input parameter.
	 * 2) A method to get values where there is no Coordinator as parameter, that
	 * is, we use NULL as Coordinator.
	 */

/** Get attribute 'FaultyPIUsLockedByUpgrade'. */
	public ManagedObject[] getFaultyPIUsLockedByUpgrade(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getFaultyPIUsLockedByUpgrade ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator);
		}

		// No handleTransaction is called here. data and the coordinator are handed to
		// AttributeHandler together with the sequence attribute.
		ManagedObject[] myMO_Array = AttributeHandler.getManagedObjects(faultyPIUsLockedByUpgrade, data, aCoordinator);

		return myMO_Array;
	}


/** Implementation of getFilePath() in UpgradePackageMoExtended. */
	public String getFilePath(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getFilePath ( Coordinator c )", "c: " + c);
		}

		// This delegates with the same coordinator, so it reports the current control file path
		// and not the original one.
		return getUpgradeControlFilePath(c);
	}

/** Get attribute 'ForcedPreUpgrade'. */
	public boolean getForcedPreUpgrade(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getForcedPreUpgrade(Coordinator aCoordinator)", "aCoordinator: " + SuLib.toString(aCoordinator));
		}

		// No handleTransaction call is made here. The field is returned regardless of
		// aCoordinator.
		return myIsForcedPreUpgrade;
	}

	/**
	 * Get attribute 'HSI_Variant'.
	 * Wraps the getHsiVariant(Coordinator aCoordinator) method.
	 */
	public HSI_VariantEnum getHsiVariantInternal() throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getHsiVariantInternal()" );
		}

		// This passes a null coordinator, so the read is not part of any caller's transaction. The
		// int is mapped back to the enum.
		return HSI_VariantEnum.getInstance(getHsiVariant(null));
	}

/** Get attribute 'HSI_Variant'. */
	public int getHsiVariant(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getHsiVariant(Coordinator aCoordinator)", "aCoordinator: " + aCoordinator);
		}

		// A read transaction is joined even though the value comes from a field rather than an MO
		// attribute, so a caller's coordinator still takes part.
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		return myHSI_Variant.getValue();
	}

/** Set attribute 'NSI_ElementPresent'. */
	public void setNSI_ElementsPresent(NSI_ElementPresentEnum anNSI_ElementPresentEnum) {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(),
						22,
						"setNSI_ElementsPresent(NSI_ElementPresentEnum anNSI_ElementPresentEnum)",
						"UP Mo: " + this + "\n\tanNSI_ElementPresentEnum: " + anNSI_ElementPresentEnum);
		}

		// Unlike setHsiVariant, this setter neither compares with the old value nor pushes an AVC.
		myNSI_ElementPresentEnum = anNSI_ElementPresentEnum;
	}

/** Set attribute 'HsiVariant' for this UP. */
	public void setHsiVariant(HSI_VariantEnum anHSI_Variant) {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "setHsiVariant(HSI_Variant anHSI_Variant)", "UP MO: " + this + "\n\tanHSI_Variant: " + anHSI_Variant);
		}

		//We only need to set the variant if it's different than the current one.
		if (!myHSI_Variant.equals(anHSI_Variant.getValue())) {
			// The enum is stored, but callers of getHsiVariant receive its int value.
			myHSI_Variant = anHSI_Variant;

			//Push the changed attribute value when MOM_2 is supported
			if (ServiceFinder.getSwManagementMO_HandlerInterface().isSU_VersionSupported("MOM_2")) {
				pushAVC("hsiVariant", myHSI_Variant.getValue());
			}
		}
	}

/** Get attribute 'ftpServerIpAddress'. */
	public String getFtpServerIpAddress(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getFtpServerIpAddress ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);

		return ftpServerIpAddressAttr.getValue(c);
	}

/** Get attribute 'IsDeletable'. */
	public boolean getIsDeletable(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getIsDeletable ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);

		// A null field means no cached answer. The remover is then asked each time, and it reads
		// the document id, number, revision and pre-upgrade state with a null coordinator, not
		// with c.
		if (myIsDeleteable == null) {
			//No cached value: ask the remover whether this UP can be deleted.
			return UpgradePackageRemover.instance().isUpgradePackageDeleteable(upgradePackageDocumentId.getValue(null),
																																					getDocumentNumber(null),
																																					getDocumentRevision(null),
																																					getPreUpgradeState(null));
		} else {
			// A non-null cached value wins over the remover. Clearing it back to null forces
			// recomputation.
			return myIsDeleteable;
		}
	}

/** Implementation of getIsSU_CV_ForPiuUpgradeCreated() in UpgradePackageMoExtended. */
	public boolean getIsSU_CV_ForPiuUpgradeCreated() throws MoAccessException {
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getIsSU_CV_ForPiuUpgradeCreated ( )");
		}

		// This delegates with a null coordinator, so the read is outside any caller's transaction.
		return getIsSU_CV_ForPiuUpgradeCreate(null);
	}

/** Get attribute 'IsSU_CV_ForPiuUpgradeCreated'. */
	public boolean getIsSU_CV_ForPiuUpgradeCreate(Coordinator aCoordinator) throws MoAccessException {
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getIsSU_CV_ForPiuUpgradeCreate ( Coordinator aCoordinator )");
		}
		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			boolean myFlag = myIsSU_CV_ForPiuUpgradeCreated.getValue(aCoordinator);

			return myFlag;
		} catch (MoAccessException e) {
			Trace.error( getClass(), "getIsSU_CV_ForPiuUpgradeCreate(Coordinator aCoordinator)", "MoAccessException caught: " + e.toString(), e);
			throw e;
		}
	}

/** Get attribute 'IsUP_ToBeTreatedAsASelectiveUP'. */
	public boolean getIsUP_ToBeTreatedAsASelectiveUP(Coordinator aCoordinator) throws MoAccessException {
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getIsUP_ToBeTreatedAsASelectiveUP( Coordinator aCoordinator )", "\n\taCoordinator: " + SuLib.toString( aCoordinator));
		}

		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			boolean myFlag = myIsUP_ToBeTreatedAsA_SelectiveUP.getValue(aCoordinator);

			return myFlag;
		} catch (MoAccessException e) {
			// This logs, then rethrows the same exception. The caller decides how to recover.
			Trace.error( getClass(), "getIsUP_ToBeTreatedAsASelectiveUP(Coordinator aCoordinator)", "MoAccessException caught when trying to get attribute 'IsUP_ToBeTreatedAsASelectiveUP'.", e);
			throw e;
		}
	}




/** Get list of Load Module MO refs in a ManagedObject array */
	public ManagedObject[] getLoadModuleList(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getLoadModuleList ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);

		// The sequence is read with the same coordinator, and the private overload converts it.
		return getLoadModuleList(c, loadModules.getValue(c));
	}

/** Get list of Load Module MO refs in a ManagedObject array */
	private ManagedObject[] getLoadModuleList(Coordinator c, Attribute[] theLmRefAttr) throws MoAccessException {

		// This logs unconditionally, unlike the Trace.valid-guarded debug calls. theLmRefAttr must
		// not be null, or .length throws here.
		Trace.log1(getClass(),
						   "getLoadModuleList(Coordinator c, Attribute[] theLmRefAttr )",
						   "theLmRefAttr.length: " + theLmRefAttr.length);

		// The result keeps the sequence order and length; an empty sequence gives an empty array.
		// Every element must be a ReferenceAttribute, or the cast throws ClassCastException.
		ManagedObject[] result = new ManagedObject[ theLmRefAttr.length];

		for (int i = 0; i < theLmRefAttr.length; i++) {
				result[i] = ((ReferenceAttribute) theLmRefAttr[i]).getValue(c);
		}

		return result;
	}

/** Get list of progressHeaderAddInfo in a string array. */
	public String[] getProgressHeaderAddInfo(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProgressHeaderAddInfo(Coordinator c)", "c: " + SuLib.toString(aCoordinator));
		}

		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
		Attribute[] value = progressHeaderAddInfo.getValue(aCoordinator);
		// The result matches the sequence one-to-one. Each element must be a StringAttribute for
		// the cast to succeed.
		String[] result = new String[value.length];
		for (int i = 0; i < value.length; ++i) {
			result[i] = ((StringAttribute)value[i]).getValue(aCoordinator);
		}
		return result;
	}

	/**
	 * Gets the names of the Java load modules removed at pre-upgrade as a string array.
	 *
	 * @param aCoordinator - the coordinator
	 * @return String[] - array of java load modules
	 * @throws MoAccessException
	 */
	public String[] getRemovedJavaLMsAtPreUpgrade(Coordinator aCoordinator) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getRemovedJavaLMsAtPreUpgrade(Coordinator c)", "c: " + SuLib.toString(aCoordinator));
		}

		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
		Attribute[] value = myRemovedJavaLMs_AtPreUpgrade.getValue(aCoordinator);

		// The array has one entry per stored load module name, in sequence order. An empty
		// attribute gives an empty array.
		String[] result = new String[value.length];

		for (int i = 0; i < value.length; ++i) {
			result[i] = ((StringAttribute)value[i]).getValue(aCoordinator);
		}
		return result;
	}


/** Get attribute 'maxTimeBetweenUpgradeEvents'. */
	public int getMaxTimeBetweenUpgradeEvents(Coordinator aCoordinator) throws MoAccessException {
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getMaxTimeBetweenUpgradeEvents( Coordinator aCoordinator )", "\n\taCoordinator: " + SuLib.toString( aCoordinator));
		}

		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			int myInt = myMaxTimeBetweenUpgradeEvents.getValue(aCoordinator);
			return myInt;
		} catch (MoAccessException e) {
			// This logs, then rethrows the same exception. No default value is returned on
			// failure.
			Trace.error( getClass(), "getMaxTimeBetweenUpgradeEvents(Coordinator aCoordinator)", "MoAccessException caught when trying to get attribute 'maxTimeBetweenUpgradeEvents'.", e);
			throw e;
		}
	}

/** Get the PIUs which cannot be supported at the moment and supposed to be locked before this upgrade process. */
	public ManagedObject[] getNonSupportedPIUsLockedBeforeUpgrade(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getNonSupportedPIUsLockedBeforeUpgrade ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator);
		}

		// Same pattern as getFaultyPIUsLockedByUpgrade, using the attribute for PIUs locked before
		// the upgrade.
		ManagedObject[] myMO_Array = AttributeHandler.getManagedObjects(nonSupportedPIUsLockedBeforeUpgrade, data, aCoordinator);

		return myMO_Array;
	}



/** Get the PIUs which cannot be supported at the moment and locked by this upgrade process. */
	public ManagedObject[] getNonSupportedPIUsLockedByUpgrade(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getNonSupportedPIUsLockedByUpgrade ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator);
		}

		// Same pattern, using the attribute for PIUs locked by the upgrade itself.
		ManagedObject[] myMO_Array = AttributeHandler.getManagedObjects(nonSupportedPIUsLockedByUpgrade, data, aCoordinator);

		return myMO_Array;
	}


	/**
	 * Returns whether this UP has NSI-Elements in its Load Modules.
	 */
	public NSI_ElementPresentEnum getNSI_ElementPresent() {

		return myNSI_ElementPresentEnum;
	}

/** Get attribute 'OriginalUpgradeControlFilePath' of UpgradePackage MO. */
	public String getOriginalUpgradeControlFilePath(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getOriginalUpgradeControlFilePath ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator);
		}
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		// Without a stored value, fall back to the control file path with "Original" appended
		String theOriginalUPControlFilePath = myOriginalUpgradeControlFilePath.getValue(aCoordinator);
		// A null or empty stored path both count as "no value".
		if (theOriginalUPControlFilePath != null && theOriginalUPControlFilePath.length() > 0) {
			return theOriginalUPControlFilePath;
		} else {
			// "Original" is appended directly, with no separator. For example, "/c/up.xml" becomes
			// "/c/up.xmlOriginal".
			return getUpgradeControlFilePath( aCoordinator) + "Original";
		}
	}


/** Get CVs referring to this UP that do not prevent its deletion. */
	public String[] getOtherReferringCVs(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getOtherReferringCVs ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		String[] result;

		// Without the cached container, the document id is rebuilt from number and revision, read
		// with a null coordinator, and the remover is queried. With it, the cached deletable CVs
		// are returned as-is.
		if (myUpgradePackageRelatedCVsDataContainer == null) {
			String theUpgradePackageDocumentId = SuLib.createUpgradePackageDocumentId(getDocumentNumber(null), getDocumentRevision(null));
			result = UpgradePackageRemover.instance().getCVsNotPreventingDeleteOfUpgradePackage(theUpgradePackageDocumentId);
		} else {
			if (Trace.valid(getClass(), 22)) {
				 Trace.debug(getClass(),
						 		 22,
						 		 "getOtherReferringCVs ( Coordinator c )",
						 		 "Using cached data" + "\n\tmyUpgradePackageRelatedCVsDataContainer: " + myUpgradePackageRelatedCVsDataContainer);
			 }

			result = myUpgradePackageRelatedCVsDataContainer.getDeleteableCVs();
		}

		return result;
	}


	/**
	 *  Get attribute 'Password'.
	 */
	public String getPassword(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getPassword ( Coordinator c )", "c: " + aCoordinator);
		}
		// The password is not exposed here; a blank is always returned
		return " ";
	}

	/** Get the installation password attribute. */
	public String getPwd() throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getPwd ()");
		}
		// The stored install password is read with a null coordinator, outside any caller's
		// transaction. getPassword, by contrast, returns a blank.
		data.handleTransaction(null, MoData.READ_ACCESS);

		return installPasswordAttr.getValue(null);
	}

	/** Get attribute 'productionDate' on Administrativedata. */
	public String getProductionDate(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProductionDate ( Coordinator c )", "c: " + aCoordinator);
		}

		// getValue returns an Object that is cast to String. A non-String stored value throws
		// ClassCastException before the length check.
		String productionDate = (String) getAdministrativeData(aCoordinator).getValue("productionDate");
		// A null value, or one shorter than 8 characters, becomes eight zeros. For example, "1234"
		// yields "00000000". Longer strings are returned unchanged and are never trimmed to 8.
		if (productionDate == null || productionDate.length() < 8) {
			productionDate = "00000000";
		}
		return productionDate;
	}


	/** Get attribute 'productInfo' on Administrativedata. */
	public String getProductInformation(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductInformation(Coordinator c)", "c: " + aCoordinator);
		}

		// The value may be null, since no fallback is applied here, unlike getProductionDate.
		return (String) getAdministrativeData(aCoordinator).getValue("productInfo");
	}

	/** Get attribute 'productName' on Administrativedata. */
	public String getProductName(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProductName ( Coordinator c )", "c: " + aCoordinator);
		}

		return (String) getAdministrativeData(aCoordinator).getValue("productName");
	}


	/** Get attribute 'progressCount'. */
	public int getProgressCount(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProgressCount ( Coordinator c )", "c: " + aCoordinator);
		}
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		return progressCount.getValue(aCoordinator);
	}

/** Get attribute 'progressCount'. Use only when a Coordinator is not available or not necessary. */
	public int getProgressCountValue(){

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProgressCountValue( )");
		}

		// Any exception, not only MoAccessException, is logged and turned into -1. Callers must
		// treat -1 as "unknown" and not as a count.
		try {
			return progressCount.getValue(null);
		} catch (Exception e) {
			Trace.error(getClass(), "getProgressCountValue( )", "Exception caught when trying to get attribute 'progressCount'.", e);
			return -1;
		}
	}


/** Get attribute 'progressHeader'. */
	public int getProgressHeader(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProgressHeader ( Coordinator c )", "c: " + aCoordinator);
		}
		// The -1 sentinel means "not cached". A cached header is returned without calling
		// handleTransaction, so the coordinator never joins a read for it. A real header of -1
		// cannot be told apart from "not cached".
		if (myTrueProgressHeader == -1) {
			//No cached Progress Header, so the value is read from the attribute.
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

			return progressHeader.getValue(aCoordinator);
		} else {
			//The cached Progress Header takes precedence over the attribute.
			return myTrueProgressHeader;
		}
	}

/** Get attribute 'progressHeader'. */
	public int getProgressHeaderValue(){

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProgressHeaderValue( )");
		}

		try {
			// This mirrors getProgressHeader, but with a null coordinator and no handleTransaction
			// call. Any exception also yields -1, the same value as the sentinel, so callers
			// cannot tell a failed read from a stored -1.
			if (myTrueProgressHeader == -1) {
				//No cached Progress Header, so the value is read from the attribute.

				return progressHeader.getValue(null);
			} else {
				//The cached Progress Header takes precedence over the attribute.
				return myTrueProgressHeader;
			}
		} catch (Exception e) {
			Trace.error(getClass(), "getProgressHeaderValue( )", "Exception caught when trying to get attribute 'progressHeader'.", e);
			return -1;
		}
	}

/** Get attribute 'progressTotal'. */
	public int getProgressTotal(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProgressTotal ( Coordinator c )", "c: " + aCoordinator);
		}
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		return progressTotal.getValue(aCoordinator);
	}

/** Get attribute 'progressTotal'. Use only when a Coordinator is not available or not necessary. */
	public int getProgressTotalValue(){

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProgressTotalValue( )");
		}

		try {
			// Like getProgressCountValue, this catches every exception and returns -1, reading
			// with a null coordinator and no handleTransaction call.
			return progressTotal.getValue(null);
		} catch (Exception e) {
			Trace.error(getClass(), "getProgressTotalValue( )", "Exception caught when trying to get attribute 'progressTotal'.", e);
			return -1;
		}
	}
}
