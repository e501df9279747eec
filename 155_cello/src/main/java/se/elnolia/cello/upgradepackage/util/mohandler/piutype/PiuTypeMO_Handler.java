package se.elnolia.cello.upgradepackage.util.mohandler.piutype;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.xml.sax.AttributeList;

import se.elnolia.cello.configurationversion.main.exception.ProductNumberAndRevisionNotAllowedException;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.swmanagement.mom.EnumPiuRole;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoFactorySU_Access;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ProgramConfigurationInformations;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeFormatException;
import se.elnolia.cello.upgradepackage.parser.dom.piutype.DefaultPiuRole;
import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuTypeDataAttributeName;
import se.elnolia.cello.upgradepackage.proxy.piutype.MoConfigurationInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypeDataInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypeProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.ProgramConfigurationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleInstalledState;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * PIU Type MO Handler class. Used by Software Upgrade Function to handle operations regarding PIU Type MO's in the system data.
 */
public class PiuTypeMO_Handler implements PiuTypeMO_HandlerInterface {

	/**
	 * This stands in for absent optional values, so struct fields receive an empty string instead
	 * of null.
	 */
	private static final String EMPTY_STRING = "";

	/**
	 * Constructor.
	 * @param aMO_HandlerFactoryInterface The MO handler factory (not used by this handler).
	 */
	public PiuTypeMO_Handler (MO_HandlerFactoryInterface aMO_HandlerFactoryInterface) {
		// The factory argument is not stored. The handler keeps no state besides the constant
		// above.
		if (Trace.valid (this.getClass (), 20)) {Trace.debug (this.getClass (), 20, "PiuTypeMO_Handler (MO_HandlerFactoryInterface aMO_HandlerFactoryInterface)");}
	}

	/**
	 * Creates one PiuType MO from parsed attribute lists, then adds its program and MO
	 * configurations. Everything runs in a single transaction, committed only at the end. On any
	 * failure the transaction is rolled back (when one was opened) and a
	 * PiuTypeMO_HandlerException is thrown. Vector elements must be AttributeList objects.
	 */
	public void createPiuTypeMO (AttributeList anProductDataPiuType,
								 AttributeList aPiuTypeData,
								 Vector aProgramConfigurations,
								 Vector aMO_Configurations,
								 Vector aPiuTypeMosData) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"createPiuTypeMO " +
			"(" +
			"AttributeList prodDataPiuType, " +
			"AttributeList piuTypeData, " +
			"Vector programConfig, " +
			"Vector maoConfig, " +
			"Vector aPiuTypeMosData" +
			")",
			"prodDataPiuType: " + anProductDataPiuType +
			"\n\tpiuTypeData: " + aPiuTypeData +
			"\n\tprogramConfig: " + aProgramConfigurations +
			"\n\tmaoConfig: " + aMO_Configurations +
			"\n\taPiuTypeMosData: " + aPiuTypeMosData);
		}
		// This stays null until the transaction is created. The catch blocks test it, so failures
		// during parsing, before any transaction exists, skip the rollback.
		Control theTransactionControl = null;
		String theLDN = null;
		try {
			//
			// First set up all data needed for PiuTypeMO creation:
			//
			//
			// Product Data information
			//
			String theProductName        = anProductDataPiuType.getValue ("name");
			String theProductNumber      = anProductDataPiuType.getValue ("number");
			String theProductRevision    = anProductDataPiuType.getValue ("revision");
			// Type is read for the trace below only. The product data struct has no type field.
			String theProductType        = anProductDataPiuType.getValue ("type");
			String theProductionDate     = anProductDataPiuType.getValue ("date");
			// Date and information are optional. They become an empty string so these product data
			// fields never hold null. Name, number and revision are stored as read.
			if (theProductionDate == null) {
				theProductionDate = EMPTY_STRING;
			}
			String theProductInformation = anProductDataPiuType.getValue ("information");
			if (theProductInformation == null) {
				theProductInformation = EMPTY_STRING;
			}
			//
			// Trace the Product Data:
			//
			if (Trace.valid (this.getClass (), 22)) {
				Trace.debug (
				this.getClass (),
				22,
				"createPiuTypeMO " +
				"(" +
				"AttributeList prodDataPiuType, " +
				"AttributeList piuTypeData, " +
				"Vector programConfig, " +
				"Vector maoConfig, " +
				"Vector aPiuTypeMosData" +
				")",
				"PiuType Product data: " +
				"\n\tProductNumber: "           + theProductNumber          +
				"\n\tProductRevision: "         + theProductRevision        +
				"\n\tName: "                    + theProductName            +
				"\n\tType: "                    + theProductType            +
				"\n\tDate: "                    + theProductionDate         +
				"\n\tpInfo: "                   + theProductInformation);
			}
			//
			// Get the PiuType data information:
			//
			int theBoardWidth = Integer.parseInt (aPiuTypeData.getValue ("boardWidth"));
			String theDefaultPiuRoleString = aPiuTypeData.getValue ("defaultPiuRole");
			// Roles are matched ignoring case: "bp" gives 2, "mp" gives 1, and anything else,
			// including null and "cmxb", gives 3. For "cmxb", setPiuRole writes 4 after the MO has
			// been created.
			int theDefaultPiuRole = EnumPiuRole.OTHERS;
			if (theDefaultPiuRoleString != null) {
				if (theDefaultPiuRoleString.equalsIgnoreCase ("bp")) {
					theDefaultPiuRole = EnumPiuRole.BP;
				}
				else if (theDefaultPiuRoleString.equalsIgnoreCase ("mp")) {
					theDefaultPiuRole = EnumPiuRole.MP;
				}
			}
			// The defaults are 250 for the low-temperature and 400 for the high-temperature air
			// flow. They apply only when an attribute is absent. A present but malformed value
			// throws NumberFormatException from Float.valueOf.
			Float theNormalLowTempAirFlow         = new Float (250);
			Float theNormalHighTempAirFlow        = new Float (400);
			Float theNoiseReducedLowTempAirFlow   = new Float (250);
			Float theNoiseReducedHighTempAirFlow  = new Float (400);
			String theNormalLowTempAirFlowString = aPiuTypeData.getValue ("normalLowTempAirFlow");
			if (theNormalLowTempAirFlowString != null) {
				theNormalLowTempAirFlow = Float.valueOf (theNormalLowTempAirFlowString);
			}
			String theNormalHighTempAirFlowString = aPiuTypeData.getValue ("normalHighTempAirFlow");
			if (theNormalHighTempAirFlowString != null) {
				theNormalHighTempAirFlow = Float.valueOf (theNormalHighTempAirFlowString);
			}
			String theNoiseReducedLowTempAirFlowString = aPiuTypeData.getValue ("noiseReducedLowTempAirFlow");
			if (theNoiseReducedLowTempAirFlowString != null) {
				theNoiseReducedLowTempAirFlow = Float.valueOf (theNoiseReducedLowTempAirFlowString);
			}
			String theNoiseReducedHighTempAirFlowString = aPiuTypeData.getValue ("noiseReducedHighTempAirFlow");
			if (theNoiseReducedHighTempAirFlowString != null) {
				theNoiseReducedHighTempAirFlow = Float.valueOf (theNoiseReducedHighTempAirFlowString);
			}
			//
			// Trace the PiuType data:
			//
			if (Trace.valid (this.getClass (), 22)) {
				Trace.debug (
				this.getClass (),
				22,
				"createPiuTypeMO " +
				"(" +
				"AttributeList prodDataPiuType, " +
				"AttributeList piuTypeData, " +
				"Vector programConfig, " +
				"Vector maoConfig, " +
				"Vector aPiuTypeMosData" +
				")",
				"PiuType PiuTypeData: " +
				"\n\tBoard width: "         + theBoardWidth            +
				"\n\tdefault Piu Role: "    + theDefaultPiuRole        +
				"\n\tnormalLowTempAirFlow: "      + theNormalLowTempAirFlow  +
				"\n\tnormalHighTempAirFlow: "     + theNormalHighTempAirFlow +
				"\n\tnoiseReducedLowTempAirFlow: "      + theNoiseReducedLowTempAirFlow  +
				"\n\tnoiseReducedHighTempAirFlow: "     + theNoiseReducedHighTempAirFlow);
			}
			//
			// Prepare Product Data:
			//
			String [] theProductDataNames = new String[]{
				"productName",
				"productNumber",
				"productRevision",
				"productionDate",
				"productInfo"};
			// The value order must line up with theProductDataNames, because the two arrays are
			// handed to StructImpl side by side.
			Object [] theProductDataValues = new Object[]{
				theProductName,
				theProductNumber,
				theProductRevision,
				theProductionDate,
				theProductInformation};
			StructImpl theProductData = new StructImpl (theProductDataNames, theProductDataValues);
			//
			// Prepare the airFlowData:
			//
			String [] theAirFlowDataNames = new String[]{
				"normalLowTempAirFlow",
				"normalHighTempAirFlow",
				"noiseReducedLowTempAirFlow",
				"noiseReducedHighTempAirFlow"};
			Object [] theAirFlowDataValues = new Object[]{
				theNormalLowTempAirFlow,
				theNormalHighTempAirFlow,
				theNoiseReducedLowTempAirFlow,
				theNoiseReducedHighTempAirFlow};
			StructImpl theAirFlowData = new StructImpl (theAirFlowDataNames, theAirFlowDataValues);
			//
			// Prepare the defaultAllowedSeqRestarts:
			//
			String theDefAllowedSeqRestartsFromUpgradeCampaign = aPiuTypeData.getValue(PiuTypeDataAttributeName.DefAllowedSeqRestarts.getValue());
			int theDefAllowedSeqRestarts = getDefAllowedSeqRestartsAsInt(theDefAllowedSeqRestartsFromUpgradeCampaign);
			//
			// Prepare the initial list of attributes for PiuType MO creation:
			//
			AttrListImpl theAttrList = new AttrListImpl (5);
			theAttrList.addElement ("productData",           theProductData);
			theAttrList.addElement ("role",                  new Integer (theDefaultPiuRole));
			theAttrList.addElement ("boardWidth",            new Integer (theBoardWidth));
			theAttrList.addElement ("isInstalled",           new Boolean (false));
			theAttrList.addElement ("airFlowData",           theAirFlowData);
			theAttrList.addElement ("defAllowedSeqRestarts", new Integer (theDefAllowedSeqRestarts));
			//
			// Calculate the LDN value for this PiuType MO:
			//
			theLDN = calculateLDN_Value (theProductNumber, theProductRevision, theProductName, aPiuTypeMosData);
			if (Trace.valid (this.getClass (), 22)) {
				Trace.debug (
				this.getClass (),
				22,
				"createPiuTypeMO " +
				"(" +
				"AttributeList prodDataPiuType, " +
				"AttributeList piuTypeData, " +
				"Vector programConfig, " +
				"Vector maoConfig, " +
				"Vector aPiuTypeMosData" +
				")",
				"Creating a PIU Type MO with LDN value '" + theLDN + "'.");
			}
			//
			// Get the SingletonMoFactory to be able to create a Software Management Mo
			//
			SingletonMoFactory theMoFactoryObj =
			(SingletonMoFactory)MoFactoryMgr.instance ().lookup ("SwManagement");
			//
			// Create a transaction control:
			//
			theTransactionControl = TransactionServiceImpl.instance ().getTransactionFactory ().create (3600);
			//
			// Get the coordinator:
			//
			Coordinator theTransactionCoordinator = theTransactionControl.getCoordinator ();
			//
			// Create a new Piu Type Mo.
			//
			PiuTypeMoSU_Access thePiuTypeMoAccess =
				(PiuTypeMoSU_Access)((PiuTypeMoFactorySU_Access)MoFactoryMgr.instance ().lookup ("PiuType")).
				createMoAtUpgrade (theMoFactoryObj.getMo (), theAttrList, theLDN, theTransactionCoordinator);
			// Set the cmxb role, if that is the default role
			setPiuRole (thePiuTypeMoAccess, theDefaultPiuRoleString, theTransactionCoordinator);
			//
			// Add program configuration
			//
			String [] theProgramDataNames = new String[ ]{
				"tag",
				"loadableProcessorName",
				"subParentLDN",
				"programMoTypeName"};
			// The same array is refilled for each entry. All four slots are overwritten before
			// each struct is built.
			Object [] theProgramDataValues = new Object[4];
			// An empty vector adds no program configuration. "execUnitNameInfo" is stored as
			// loadableProcessorName.
			for (int i = 0; i < aProgramConfigurations.size (); i ++) {
				theProgramDataValues [0] = ((AttributeList)(aProgramConfigurations.elementAt (i))).getValue ("tag");
				theProgramDataValues [1] = ((AttributeList)(aProgramConfigurations.elementAt (i))).getValue ("execUnitNameInfo");
				// subParentLdn is optional, and an empty string is stored when it is absent.
				theProgramDataValues [2] = EMPTY_STRING;
				if (((AttributeList)(aProgramConfigurations.elementAt (i))).getValue ("subParentLdn") != null) {
					theProgramDataValues [2] = ((AttributeList)(aProgramConfigurations.elementAt (i))).getValue ("subParentLdn");
				}
				theProgramDataValues [3] = ((AttributeList)(aProgramConfigurations.elementAt (i))).getValue ("moTypeName");
				//
				// Trace the program configuration data:
				//
				if (Trace.valid (this.getClass (), 22)) {
					Trace.debug (
					this.getClass (),
					22,
					"createPiuTypeMO " +
					"(" +
					"AttributeList prodDataPiuType, " +
					"AttributeList piuTypeData, " +
					"Vector programConfig, " +
					"Vector maoConfig, " +
					"Vector aPiuTypeMosData" +
					")",
					"\n\tPiuType adding program configuration." +
					"\n\tTag: "                    + theProgramDataValues [0]    +
					"\n\tExecUnitName: "           + theProgramDataValues [1]    +
					"\n\tParent LDN: "             + theProgramDataValues [2]   +
					"\n\tMO Type name: "           + theProgramDataValues [3]);
				}
				thePiuTypeMoAccess.addProgramConfiguration ((Struct) new StructImpl (theProgramDataNames, theProgramDataValues), theTransactionCoordinator);
			}
			//
			// Add MO configuration
			//
			String [] theMO_DataNames = new String[]{
				"spSubParentLDN",
				"moTypeNamea",
				"identity"};
			// Like the program data, this array is refilled per entry, and all three slots are set
			// before each struct.
			Object [] theMO_DataValues = new Object[3];
			if (Trace.valid (this.getClass (), 22)) {
				Trace.debug (
				this.getClass (),
				22,
				"createPiuTypeMO " +
				"(" +
				"AttributeList prodDataPiuType, " +
				"AttributeList piuTypeData, " +
				"Vector programConfig, " +
				"Vector maoConfig, " +
				"Vector aPiuTypeMosData" +
				")",
				"PIU type set MO config.");
			}
			for (int i = 0; i < aMO_Configurations.size (); i ++) {
				// A missing subParentLdn is stored as an empty string.
				if (((AttributeList)(aMO_Configurations.elementAt (i))).getValue ("subParentLdn") == null) {
					theMO_DataValues [0] = EMPTY_STRING;
				}
				else {
					theMO_DataValues [0] = ((AttributeList)(aMO_Configurations.elementAt (i))).getValue ("subParentLdn");
				}
				theMO_DataValues [1] = ((AttributeList)(aMO_Configurations.elementAt (i))).getValue ("moTypeName");
				theMO_DataValues [2] = ((AttributeList)(aMO_Configurations.elementAt (i))).getValue ("identity");
				//
				// Trace the MO configuration data:
				//
				if (Trace.valid (this.getClass (), 22)) {
					Trace.debug (
					this.getClass (),
					22,
					"createPiuTypeMO " +
					"(" +
					"AttributeList prodDataPiuType, " +
					"AttributeList piuTypeData, " +
					"Vector programConfig, " +
					"Vector maoConfig, " +
					"Vector aPiuTypeMosData" +
					")",
					"PIU Type adding Mo Configuration." +
					"\n\tSub parent LDN: "                    + theMO_DataValues [0]    +
					"\n\tMO type name: "                      + theMO_DataValues [1]    +
					"\n\tIdentity: "                          + theMO_DataValues [2]);
				}
				thePiuTypeMoAccess.addMoConfiguration ((Struct) new StructImpl (theMO_DataNames, theMO_DataValues), theTransactionCoordinator);
			}
			// The commit comes only after every configuration has been added. A failure at any
			// earlier step leaves nothing committed.
			theTransactionControl.getTerminator ().commit ();
		}
		catch (MoAccessException eMoAE) {
			Trace.error
			(
			this.getClass (),
			"createPiuTypeMO " +
			"(" +
			"AttributeList prodDataPiuType, " +
			"AttributeList piuTypeData, " +
			"Vector programConfig, " +
			"Vector maoConfig, " +
			"Vector aPiuTypeMosData" +
			")",
			"MoAccessException caught at creation of a PiuType MO's.\n\t" +
			"prodDataPiuType: "              + anProductDataPiuType      + "\n\t" +
			"piuTypeData: "                  + aPiuTypeData              + "\n\t" +
			"programConfig: "                + aProgramConfigurations    + "\n\t" +
			"maoConfig: "                    + aMO_Configurations        + "\n\t" +
			"tMoAccessException: "           + eMoAE.toString (),
			eMoAE);
			// The rollback is best effort. A failure here is swallowed so that the exception
			// thrown below reports the original cause.
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"MoAccessException caught at creation of a PiuType MO's.\n\t" +
			"prodDataPiuType: "              + anProductDataPiuType      + "\n\t" +
			"piuTypeData: "                  + aPiuTypeData              + "\n\t" +
			"programConfig: "                + aProgramConfigurations    + "\n\t" +
			"maoConfig: "                    + aMO_Configurations        + "\n\t" +
			"MoAccessException: "            + eMoAE.toString ());
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"createPiuTypeMO " +
			"(" +
			"AttributeList prodDataPiuType, " +
			"AttributeList piuTypeData, " +
			"Vector programConfig, " +
			"Vector maoConfig, " +
			"Vector aPiuTypeMosData" +
			")",
			"Exception caught at creation of a PiuType MO's.\n\t" +
			"prodDataPiuType: "              + anProductDataPiuType      + "\n\t" +
			"piuTypeData: "                  + aPiuTypeData              + "\n\t" +
			"programConfig: "                + aProgramConfigurations    + "\n\t" +
			"maoConfig: "                    + aMO_Configurations        + "\n\t" +
			"Exeption: "                     + e.toString (),
			e);
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"createPiuTypeMO " +
			"(" +
			"AttributeList prodDataPiuType, " +
			"AttributeList piuTypeData, " +
			"Vector programConfig, " +
			"Vector maoConfig, " +
			"Vector aPiuTypeMosData" +
			")" +
			"Exception caught at creation of a PiuType MO's.\n\t" +
			"prodDataPiuType: "              + anProductDataPiuType      + "\n\t" +
			"piuTypeData: "                  + aPiuTypeData              + "\n\t" +
			"programConfig: "                + aProgramConfigurations    + "\n\t" +
			"maoConfig: "                    + aMO_Configurations        + "\n\t" +
			"Exeption: "                     + e.toString ());
		}
	}

	/**
	 * The proxy-based variant maps "cmxb" to role 4 directly in the attribute list, so it needs no
	 * setPiuRole call. It returns the created MO only after a successful commit. Any Throwable is
	 * rolled back and wrapped with only its toString.
	 */
	public PiuTypeMoSU_Access createPiuTypeMO (PiuTypeProxyInterface aPiuTypeProxyInterface,
											   Vector aPiuTypeMosData) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"createPiuTypeMO" +
			"(" +
			"PiuTypeProxyInterface aPiuTypeProxyInterface, " +
			"Vector aPiuTypeMosData" +
			")",
			"aPiuTypeProxyInterface: " + aPiuTypeProxyInterface +
			"\n\taPiuTypeMosData: " + aPiuTypeMosData);
		}
		Control theTransactionControl = null;
		String theLDN = null;
		try {
			//
			// First set up all data needed for PiuTypeMO creation:
			//
			//
			// Product Data information
			//
			String theProductNumber      = aPiuTypeProxyInterface.getProductNumber      ();
			String theProductRevision    = aPiuTypeProxyInterface.getProductRevision    ();
			String theProductName        = aPiuTypeProxyInterface.getProductName        ();
			String theProductionDate     = aPiuTypeProxyInterface.getProductDate        ();
			if (theProductionDate == null) {
				theProductionDate = EMPTY_STRING;
			}
			String theProductInformation = aPiuTypeProxyInterface.getProductInformation  ();
			if (theProductInformation == null) {
				theProductInformation = EMPTY_STRING;
			}
			//
			// Prepare Product Data:
			//
			String [] theProductDataNames = new String[]{
				"productName",
				"productNumber",
				"productRevision",
				"productionDate",
				"productInfo"};
			Object [] theProductDataValues = new Object[]{
				theProductName,
				theProductNumber,
				theProductRevision,
				theProductionDate,
				theProductInformation};
			StructImpl theProductData = new StructImpl (theProductDataNames, theProductDataValues);
			PiuTypeDataInterface aPiuTypeDataInterface            = aPiuTypeProxyInterface.getPiuTypeDataInterface ();
			//
			// PiuType data:
			//
			Integer theBoardWidth = aPiuTypeDataInterface.getBoardWidth ();
			String theDefaultPiuRoleString = aPiuTypeDataInterface.getDefaultPiuRole ();
			// Roles are compared ignoring case against the DefaultPiuRole values: BP gives 2, MP
			// gives 1, CMXB gives 4, and anything else or null gives 3.
			int theDefaultPiuRole = 3;
			if (theDefaultPiuRoleString != null) {
				if (theDefaultPiuRoleString.equalsIgnoreCase (DefaultPiuRole.BP.getValue())) {
					theDefaultPiuRole = 2;
				}
				else if (theDefaultPiuRoleString.equalsIgnoreCase (DefaultPiuRole.MP.getValue())) {
					theDefaultPiuRole = 1;
				}
				else if (theDefaultPiuRoleString.equalsIgnoreCase (DefaultPiuRole.CMXB.getValue())) {
					theDefaultPiuRole = 4;
				}
			}
			// Each getter result is used only when non-null. Otherwise 250 or 400 applies, as in
			// the attribute-list variant.
			Float theNormalLowTempAirFlow        = new Float (250);
			if (aPiuTypeDataInterface.getNormalLowTempAirFlow () != null) {
				theNormalLowTempAirFlow = aPiuTypeDataInterface.getNormalLowTempAirFlow ();
			}
			Float theNormalHighTempAirFlow        = new Float (400);
			if (aPiuTypeDataInterface.getNormalHighTempAirFlow () != null) {
				theNormalHighTempAirFlow = aPiuTypeDataInterface.getNormalHighTempAirFlow ();
			}
			Float theNoiseReducedLowTempAirFlow        = new Float (250);
			if (aPiuTypeDataInterface.getNoiseReducedLowTempAirFlow () != null) {
				theNoiseReducedLowTempAirFlow = aPiuTypeDataInterface.getNoiseReducedLowTempAirFlow ();
			}
			Float theNoiseReducedHighTempAirFlow        = new Float (400);
			if (aPiuTypeDataInterface.getNoiseReducedHighTempAirFlow () != null) {
				theNoiseReducedHighTempAirFlow = aPiuTypeDataInterface.getNoiseReducedHighTempAirFlow ();
			}
			//
			// Prepare the defaultAllowedSeqRestarts:
			//
			String theDefAllowedSeqRestartsFromUpgradeCampaign = aPiuTypeDataInterface.getDefAllowedSeqRestarts();
			int theDefAllowedSeqRestarts = getDefAllowedSeqRestartsAsInt(theDefAllowedSeqRestartsFromUpgradeCampaign);
			//
			// Prepare the airFlowData:
			//
			String [] theAirFlowDataNames = new String[]{
				"normalLowTempAirFlow",
				"normalHighTempAirFlow",
				"noiseReducedLowTempAirFlow",
				"noiseReducedHighTempAirFlow"};
			Object [] theAirFlowDataValues = new Object[]{
				theNormalLowTempAirFlow,
				theNormalHighTempAirFlow,
				theNoiseReducedLowTempAirFlow,
				theNoiseReducedHighTempAirFlow};
			StructImpl theAirFlowData = new StructImpl (theAirFlowDataNames, theAirFlowDataValues);
			//
			// Prepare the initial list of attributes for PiuType MO creation:
			//
			AttrListImpl theAttrList = new AttrListImpl (5);
			theAttrList.addElement ("productData",           theProductData);
			theAttrList.addElement ("role",                  new Integer (theDefaultPiuRole));
			theAttrList.addElement ("boardWidth",            theBoardWidth);
			theAttrList.addElement ("isInstalled",           new Boolean (false));
			theAttrList.addElement ("airFlowData",           theAirFlowData);
			theAttrList.addElement ("defAllowedSeqRestarts", new Integer (theDefAllowedSeqRestarts));
			//
			// Calculate the LDN value for this PiuType MO:
			//
			theLDN = calculateLDN_Value (theProductNumber, theProductRevision, theProductName, aPiuTypeMosData);
			//
			// Get the SingletonMoFactory to be able to create a Software Management Mo
			//
			SingletonMoFactory theMoFactoryObj =
			(SingletonMoFactory)MoFactoryMgr.instance ().lookup ("SwManagement");
			//
			// Create a transaction control:
			//
			theTransactionControl = Transaction.create();
			//
			// Get the coordinator:
			//
			Coordinator theTransactionCoordinator = Transaction.getCoordinator(theTransactionControl);
			//
			// Create a new Piu Type Mo.
			//
			PiuTypeMoSU_Access thePiuTypeMoAccess =
				(PiuTypeMoSU_Access)((PiuTypeMoFactorySU_Access)MoFactoryMgr.instance ().lookup ("PiuType")).
				createMoAtUpgrade (theMoFactoryObj.getMo (), theAttrList, theLDN, theTransactionCoordinator);
			//
			// Add program configuration
			//
			String [] theProgramDataNames = new String[ ]{
				"tag",
				"loadableProcessorName",
				"subParentLDN",
				"programMoTypeName"};
			Iterator theProgramConfigurationIter = aPiuTypeProxyInterface.getProgramConfigurationInterfaces ().iterator ();
			Object [] theProgramDataValues = new Object[4];
			while (theProgramConfigurationIter.hasNext ()) {
				ProgramConfigurationInterface aProgramConfiguration = (ProgramConfigurationInterface)theProgramConfigurationIter.next ();
				// A null tag throws NullPointerException here, which is caught as a Throwable,
				// rolled back and wrapped.
				theProgramDataValues [0] = aProgramConfiguration.getTag ().toString ();
				theProgramDataValues [1] = aProgramConfiguration.getExecUnitNameInfo ();
				// A missing subParentLdn is stored as an empty string, as in the attribute-list
				// variant.
				if (aProgramConfiguration.getSubParentLdn () != null) {
					theProgramDataValues [2] = aProgramConfiguration.getSubParentLdn ();
				}
				else {
					theProgramDataValues [2] = EMPTY_STRING;
				}
				theProgramDataValues [3] = aProgramConfiguration.getMoTypeName ();
				thePiuTypeMoAccess.addProgramConfiguration ((Struct) new StructImpl (theProgramDataNames, theProgramDataValues), theTransactionCoordinator);
			}
			//
			// Add MO configuration
			//
			String [] theMO_DataNames = new String[]{
				"spSubParentLDN",
				"moTypeNamea",
				"identity"};
			Object [] theMO_DataValues = new Object[3];
			Iterator theMoConfigurationIter = aPiuTypeProxyInterface.getMoConfigurationInterfaces ().iterator ();
			while (theMoConfigurationIter.hasNext ()) {
				MoConfigurationInterface aMoConfiguration = (MoConfigurationInterface)theMoConfigurationIter.next ();
				// A missing subParentLdn is stored as an empty string.
				if (aMoConfiguration.getSubParentLdn () != null) {
					theMO_DataValues [0] = aMoConfiguration.getSubParentLdn ();
				}
				else {
					theMO_DataValues [0] = EMPTY_STRING;
				}
				theMO_DataValues [1] = aMoConfiguration.getMoTypeName ();
				theMO_DataValues [2] = aMoConfiguration.getIdentity ();
				thePiuTypeMoAccess.addMoConfiguration ((Struct) new StructImpl (theMO_DataNames, theMO_DataValues), theTransactionCoordinator);
			}
			// The return comes after the commit, so callers never receive an MO from an
			// uncommitted transaction.
			Transaction.commit(theTransactionControl);
			return thePiuTypeMoAccess;
		}
		catch (Throwable th) {
			Trace.error
			(
			this.getClass (),
			"createPiuTypeMO" +
			"(" +
			"PiuTypeProxyInterface aPiuTypeProxyInterface, " +
			"Vector aPiuTypeMosData)",
			"aPiuTypeProxyInterface: " + aPiuTypeProxyInterface +
			"\n\taPiuTypeMosData: " + aPiuTypeMosData,
			th);
			Transaction.rollback(theTransactionControl);
			throw new PiuTypeMO_HandlerException(th.toString());
		}
	}

	/**
	 * Matching MOs are collected first and then deleted in one separate transaction. Deletion
	 * therefore never runs inside the repository iteration. When nothing matches, no transaction
	 * is opened.
	 */
	public void deleteAllMatchingPiuTypeMos (boolean anIsInstalled) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"deleteAllMatchingPiuTypeMos" +
			"(" +
			"boolean anIsInstalled" +
			")",
			"anIsInstalled: " + anIsInstalled);
		}
		try {
			//
			// A vector for storing all of the PiuType MO's that has the matching isInstalled value:
			//
			Vector theMatchingPiuTypeMos = getMatchingPiuTypeMos (anIsInstalled);
			//
			// Now delete all collected matching PiuType MO's:
			//
			deletePiuTypeMos (theMatchingPiuTypeMos);
		}
		catch (PiuTypeMO_HandlerException ePiuTMO_HE) {
			Trace.error
			(
			this.getClass (),
			"deleteAllMatchingPiuTypeMos" +
			"(" +
			"boolean anIsInstalled" +
			")",
			"PiuTypeMO_HandlerException caught at deletion of all matching PiuType MO's, " +
			"anIsInstalled: " + anIsInstalled,
			ePiuTMO_HE);
			throw ePiuTMO_HE;
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"deleteAllMatchingPiuTypeMos" +
			"(" +
			"boolean anIsInstalled" +
			")",
			"Exception caught at deletion of all matching PiuType MO's, " +
			"anIsInstalled: " + anIsInstalled,
			e);
			throw new PiuTypeMO_HandlerException
			(
			"deleteAllMatchingPiuTypeMos" +
			"(" +
			"boolean anIsInstalled" +
			")" +
			"\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"Exception caught at deletion of all matching PiuType MO's: " + e.toString ());
		}
	}

	/**
	 * An MO counts as not matching when contains rejects its number and revision. The any-revision
	 * rule is not applied. An empty set therefore selects every PiuType MO for deletion.
	 */
	public void deleteAllNotMatchingPiuTypeMos (ProductNumbersAndRevisions aProductNumbersAndRevisions) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"deleteAllNotMatchingPiuTypeMos" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")",
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
		}
		try {
			//
			// A vector for storing of all PiuType MO's that doesn't match the provided PN and Rev information:
			//
			Vector theNotMatchingPiuTypeMos = getNotMatchingPiuTypeMos (aProductNumbersAndRevisions);
			//
			// Now delete all collected PiuType MO's that doesn't match the specified PN and Rev:
			//
			deletePiuTypeMos (theNotMatchingPiuTypeMos);
		}
		catch (PiuTypeMO_HandlerException ePiuTMO_HE) {
			Trace.error
			(
			this.getClass (),
			"deleteAllNotMatchingPiuTypeMos" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")",
			"PiuTypeMO_HandlerException caught at deletion of all NOT matching PiuType MO's, " +
			"\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions,
			ePiuTMO_HE);
			throw ePiuTMO_HE;
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"deleteAllNotMatchingPiuTypeMos" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")",
			"Exception caught at deletion of all NOT matching PiuType MO's, " +
			"\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions,
			e);
			throw new PiuTypeMO_HandlerException
			(
			"deleteAllNotMatchingPiuTypeMos" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")" +
			"\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"Exception caught at deletion of all NOT matching PiuType MO's: " + e.toString ());
		}
	}

	/**
	 * Deletes every PiuType MO in one transaction while iterating the repository. Any failure
	 * rolls back all deletions. With no iterator, an empty transaction is committed.
	 */
	public void deleteAllPiuTypeMos () throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"deleteAllPiuTypeMos " +
			"()");
		}
		Control theTransactionControl = null;
		PiuTypeMoSU_Access thePiuTypeMoSU_Access = null;
		try {
			//
			// First create and get a transaction coordinator:
			//
			//
			// Create a transaction control:
			//
			theTransactionControl = TransactionServiceImpl.instance ().getTransactionFactory ().create (3600);
			//
			// Get the coordinator:
			//
			Coordinator theTransactionCoordinator = theTransactionControl.getCoordinator ();
			//
			// Get all exising PiuType MO's:
			//
			MoIterator theMoIter = MoRepository.instance().lookupType ("PiuType");
			if (theMoIter != null) {
				//
				// Delete every PiuType MO
				//
				while (theMoIter.hasMoreElements()) {
					thePiuTypeMoSU_Access = (PiuTypeMoSU_Access)theMoIter.nextMo ();
					if (Trace.valid (this.getClass (), 22)) {
						Trace.debug
						(
						this.getClass (),
						22,
						"deleteAllPiuTypeMos " +
						"()",
						"PiuType MO '" + thePiuTypeMoSU_Access + "' to be deleted.");
					}
					//
					// Delete the current PiuType MO:
					//
					thePiuTypeMoSU_Access.delete (theTransactionCoordinator);
				}
			}
			//
			// Commit the transaction:
			//
			theTransactionControl.getTerminator ().commit ();
		}
		catch (TransactionRolledBackException eTransRolledBack) {
			Trace.error
			(
			this.getClass (),
			"deleteAllPiuTypeMos " +
			"()",
			"TransactionRolledBackException caught at deletion of all existing PiuType MO's.",
			eTransRolledBack);
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"deleteAllPiuTypeMos " +
			"()" +
			"\n\t" +
			"TransactionRolledBackException caught at deletion of all existing PiuType MO's: " + eTransRolledBack.toString ());
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"deleteAllPiuTypeMos " +
			"()",
			"Exception caught at deletion of all existing PiuType MO's.",
			e);
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"deleteAllPiuTypeMos " +
			"()" +
			"\n\t" +
			"Exception caught at deletion of all existing PiuType MO's: " + e.toString ());
		}
	}

	/**
	 * Extracts the product numbers and revisions of all not replaced PiuTypes.
	 * @param aPiuTypeMoDatas List of datas of the current PiuTypes in the node.
	 * @param aProductNumbersAndRevisions the new PiuTypes that are replacing the old.
	 * @return ProductNumbersAndRevisions - All PiuTypes that are not specifically replaced, but may perhaps be replaced by using the "any REV".
	 * @throws PiuTypeMO_HandlerException Captures all possible exeptions.
	 */
	public ProductNumbersAndRevisions extractNotReplacedPiuTypes (Vector aPiuTypeMoDatas,
																  ProductNumbersAndRevisions aProductNumbersAndRevisions) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"extractNotReplacedPiuTypes" +
			"(" +
			"Vector aPiuTypeMoDatas, " +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")",
			"aPiuTypeMoDatas: " + aPiuTypeMoDatas + "\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
		}
		ProductNumbersAndRevisions theResult = new ProductNumbersAndRevisions ();
		ProductNumberAndRevision theCurrentProductNumberAndRevision = null;
		PiuTypeMoData theCurrentPiuTypeMoData = null;
		String theOriginRevision = null;
		//
		// Get a handler for the UpgradeablePiu, needed for retreival of the "OriginRevision" attribute value.
		//
		UpgradeablePIU_HandlerInterface theUpgradeablePIU_HandlerInterface = ServiceFinder.getUpgradeablePIU_HandlerInterface ();
		try {
			//
			// Check of the current PiuType MO data is resolved by the new PiuType product numbers and revisions.
			//
			for (Object theObject : aPiuTypeMoDatas) {
				theCurrentPiuTypeMoData = (PiuTypeMoData)theObject;
				//
				// Check if the current PiuType is covered by the new PiuType with exact matching:
				//
				if (!aProductNumbersAndRevisions.containsWithAnyRevisionRuleForIn (theCurrentPiuTypeMoData.productNumber, theCurrentPiuTypeMoData.productRevision)) {
					//
					// Check if the current PiuType is covered by the new PiuType but the revision is derived with the "Any REV":
					//
					if ((theOriginRevision = theUpgradeablePIU_HandlerInterface.getOriginRevision (theCurrentPiuTypeMoData.plugInUnit)) == null ||
						theOriginRevision.equals (EMPTY_STRING) ||
						!aProductNumbersAndRevisions.containsWithAnyRevisionRuleForIn (theCurrentPiuTypeMoData.productNumber, theOriginRevision)) {
						//
						// The PIU Type was not replaced!
						//
						theResult.addElement (theCurrentPiuTypeMoData.productNumber, theCurrentPiuTypeMoData.productRevision, null);
						if (Trace.valid (this.getClass (), 22)) {
							Trace.debug
							(
							this.getClass (),
							22,
							"extractNotReplacedPiuTypes" +
							"(" +
							"Vector aPiuTypeMoDatas, " +
							"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
							")",
							"Not replaced PiuType found and added to result Vector," +
							"\n\t" +
							"productNumber: " + theCurrentPiuTypeMoData.productNumber + ", " +
							"productRevision: " + theCurrentPiuTypeMoData.productRevision);
						}
					}
				}
			}
			return theResult;
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"extractNotReplacedPiuTypes" +
			"(" +
			"Vector aPiuTypeMoDatas, " +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")",
			"Exception caught when trying to extract not replaced PiuTypes," +
			"\n\t" +
			"aPiuTypeMoDatas: " + aPiuTypeMoDatas + "\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"current ProductNumberAndRevision: " + theCurrentProductNumberAndRevision,
			e);
			throw new PiuTypeMO_HandlerException
			(
			"extractNotReplacedPiuTypes" +
			"(" +
			"Vector aPiuTypeMoDatas, " +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")" +
			"\n\t" +
			"Exception caught when trying to extract not replaced PiuTypes," +
			"\n\t" +
			"aPiuTypeMoDatas: " + aPiuTypeMoDatas + "\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"current ProductNumberAndRevision: " + theCurrentProductNumberAndRevision + "\n\t" +
			"Exception: " + e.toString ());
		}
	}

	/**
	 * Takes a snapshot of number, revision and naming attribute value for each PiuType MO.
	 * calculateLDN_Value can hand that naming value back as the LDN of a new MO. Returns an empty
	 * vector, not null, when no PiuType MO exists.
	 */
	public Vector getAllCurrentPiuTypeMoDatas () throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"getAllCurrentPiuTypeMoDatas " +
			"()");
		}
		try {
			//
			// Get all exising PiuType MO's:
			//
			MoIterator theMoIter = MoRepository.instance().lookupType ("PiuType");
			Vector theResult = new Vector ();
			PiuTypeMoSU_Access theCurrentPiuTypeMO = null;
			PiuTypeMoData theCurrentPiuTypeMoData = null;
			String theCurrentPiuTypeMO_PN = null;
			String theCurrentPiuTypeMO_PR = null;
			String theCurrentPiuTypeMO_LDN_Value = null;
			if (theMoIter != null) {
				//
				// For each PiuType MO produce a PiuType MO data object and place it into a vector for return!
				//
				while (theMoIter.hasMoreElements()) {
					theCurrentPiuTypeMO = (PiuTypeMoSU_Access)theMoIter.nextMo ();
					//
					// Get the current PiuType Mo's data:
					//
					Struct theProductData = theCurrentPiuTypeMO.getProductData (null);
					//
					// Extract the attributes needed for the PiuTypeMoData:
					//
					theCurrentPiuTypeMO_PN = (String)theProductData.getValue ("productNumber");
					theCurrentPiuTypeMO_PR = (String)theProductData.getValue ("productRevision");
					theCurrentPiuTypeMO_LDN_Value = theCurrentPiuTypeMO.getNamingAttributeValue ();
					//
					// Create a new PiuType MO data item and enter it into the result vector:
					//
					theCurrentPiuTypeMoData =
						new PiuTypeMoData (theCurrentPiuTypeMO_PN, theCurrentPiuTypeMO_PR,  theCurrentPiuTypeMO_LDN_Value);
					if (Trace.valid (this.getClass (), 22)) {
						Trace.debug
						(
						this.getClass (),
						22,
						"getAllCurrentPiuTypeMoDatas " +
						"()",
						"Data for PiuType MO '" + theCurrentPiuTypeMO + "' are collected:" + theCurrentPiuTypeMoData);
					}
					theResult.add (theCurrentPiuTypeMoData);
				}
			}
			else {
				Trace.log1 (
				this.getClass (),
				"getAllCurrentPiuTypeMoDatas " +
				"()",
				"No PiuType MO's exist in the node.");
			}
			return theResult;
		}
		catch (MoAccessException eAccess) {
			Trace.error
			(
			this.getClass (),
			"getAllCurrentPiuTypeMoDatas " +
			"()",
			"Mo access exception caught when collection PiuType MO's data.",
			eAccess);
			throw new PiuTypeMO_HandlerException
			(
			"getAllCurrentPiuTypeMoDatas " +
			"()" +
			"\n\t" +
			"Mo access exception caught when collection PiuType MO's data." + eAccess.toString ());
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"getAllCurrentPiuTypeMoDatas " +
			"()",
			"Exception caught when collection PiuType MO's data.",
			e);
			throw new PiuTypeMO_HandlerException
			(
			"getAllCurrentPiuTypeMoDatas " +
			"()" +
			"\n\t" +
			"Exception caught when collection PiuType MO's data." + e.toString ());
		}
	}

	/**
	 * Retreives the PiuType data values for certain PiuType MO.
	 * @param aPiuTypeMO A reference to the PiuType MO for which the data will be gathered.
	 * @return PiuTypeMoData The PiuTypeMoData object with all data collected from the PiuType MO.
	 * @throws PiuTypeMO_HandlerException Captures all exeptions that occur during the execution.
	 */
	public PiuTypeMoData getPiuTypeData (PiuTypeMoSU_Access aPiuTypeMO) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"getPiuTypeData " +
			"()");
		}
		PiuTypeMoData theResult = null;
		try {
			//
			// Get the current PiuType Mo's data:
			//
			Struct theProductData = aPiuTypeMO.getProductData (null);
			String theCurrentPiuTypeMO_PN = (String)theProductData.getValue ("productNumber");
			String theCurrentPiuTypeMO_PR = (String)theProductData.getValue ("productRevision");
			String theCurrentPiuTypeMO_LDN_Value = aPiuTypeMO.getLocalDistinguishedName ();
			//
			// Create a new PiuType MO data item:
			//
			theResult =
				new PiuTypeMoData (theCurrentPiuTypeMO_PN, theCurrentPiuTypeMO_PR,  theCurrentPiuTypeMO_LDN_Value);
		}
		catch (MoAccessException eMoAccess) {
			Trace.error
			(
			this.getClass (),
			"getPiuTypeData " +
			"()",
			"MoAccessException caught at retreival of PiuType data for PiuTypeMo " + aPiuTypeMO,
			eMoAccess);
			throw new PiuTypeMO_HandlerException
			(
			"getPiuTypeData " +
			"()" +
			"\n\t" +
			"MoAccessException caught at retreival of PiuType data for PiuTypeMo " + aPiuTypeMO + "\n\t" +
			"MoAccessException: " + eMoAccess.toString ());
		}
		return theResult;
	}

	/**
	 * For certain produtc number and revision, will return the corresponding PiuType MO.
	 * @param aProductNumber The product number for which the PiuType MO shall be retreived.
	 * @param aProductRevision The product revision for which the PiuType MO shall be retreived.
	 * @return PiuTypeMoSU_Access  The matching PiuType MO, if more than one matching will be found (should not happen)
	 * the first MO will be returned otherwise return null.
	 */
	public PiuTypeMoSU_Access getPiuTypeMo (String aProductNumber, String aProductRevision) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"getPiuTypeMo " +
			"( String aProductNumber, String aProductRevision )",
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision);
		}
		return //
			// Only installed PiuType MO's are searched, without a coordinator.
			//
			getPiuTypeMo (aProductNumber, aProductRevision, true, null);
	}

	/**
	 * For certain produtc number and revision, will return the corresponding PiuType MO.
	 * @param aProductNumber The product number for which the PiuType MO shall be retreived.
	 * @param aProductRevision The product revision for which the PiuType MO shall be retreived.
	 * @param anIsInstalled The value of the isInstalled attribute that the matching PiuType MO must have.
	 * @param aCoordinator A reference to the object responsible for handling the transaction to which the
	 * manipulations on the PiuType MO belongs, may be null.
	 * @return PiuTypeMoSU_Access  The matching PiuType MO, if more than one matching will be found (should not happen)
	 * the first MO will be returned otherwise return null.
	 */
	public PiuTypeMoSU_Access getPiuTypeMo (String aProductNumber, String aProductRevision,
											boolean anIsInstalled, Coordinator aCoordinator) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"getPiuTypeMo" +
			"(" +
			"String aProductNumber, " +
			"String aProductRevision, " +
			"boolean anIsInstalled, " +
			"Coordinator aCoordinator" +
			")",
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"aCoordinator: " + SuLib.toString (aCoordinator));
		}
		PiuTypeMoSU_Access theResult = null;
		try {
			//
			// The short revision is derived from the given product revision, null indicates an illegal revision.
			//
			String theShortProductRevision = getShortProductRevision (aProductRevision);
			//
			// First the given product revision is matched, then the short revision (if it differs from
			// the given one) and finally the revision wild card "*".
			//
			if (Trace.valid (this.getClass (), 22)) {
				Trace.debug
				(
				this.getClass (),
				22,
				"getPiuTypeMo" +
				"(" +
				"String aProductNumber, " +
				"String aProductRevision, " +
				"boolean anIsInstalled, " +
				"Coordinator aCoordinator" +
				")",
				"theShortProductRevision: " + theShortProductRevision);
			}
			// A null short revision means the given revision is null, empty or ends with "/". In
			// that case no pass runs and null is returned without searching.
			if (theShortProductRevision != null) {
				MoIterator theMoIter = MoRepository.instance().lookupType ("PiuType");
				PiuTypeMoSU_Access theCurrentPiuTypeMO = null;
				if (theMoIter != null) {
					//
					// First, try to find a match with given product revision:
					//
					while (theMoIter.hasMoreElements()) {
						theCurrentPiuTypeMO = (PiuTypeMoSU_Access)theMoIter.nextMo ();
						if (theCurrentPiuTypeMO.getIsInstalled(aCoordinator) == anIsInstalled) {
							if (theCurrentPiuTypeMO.matchPiuTypeMo (aProductNumber, aProductRevision, aCoordinator)) {
								theResult = theCurrentPiuTypeMO;
								break;
							}
						}
					}
					// if a match has been found return
					if (theResult == null) {
						// If the short revision equals the full one, the second pass would repeat
						// the first, so it is skipped.
						if (!theShortProductRevision.equals(aProductRevision)) {
							// match product number and the short revision
							//
							theMoIter.reset();
							while (theMoIter.hasMoreElements()) {
								theCurrentPiuTypeMO = (PiuTypeMoSU_Access)theMoIter.nextMo ();
								if (theCurrentPiuTypeMO.getIsInstalled(aCoordinator) == anIsInstalled) {
									if (theCurrentPiuTypeMO.matchPiuTypeMo (aProductNumber, theShortProductRevision, aCoordinator)) {
										theResult = theCurrentPiuTypeMO;
										break;
									}
								}
							}
						}
						if (theResult == null) {
							// try to find a match with revision wild card "*"
							//
							theMoIter.reset();
							while (theMoIter.hasMoreElements()) {
								theCurrentPiuTypeMO = (PiuTypeMoSU_Access)theMoIter.nextMo ();
								if (theCurrentPiuTypeMO.getIsInstalled(aCoordinator) == anIsInstalled) {
									// "*" is the revision wildcard. It is tried last, so an MO
									// with a specific revision always takes precedence.
									if (theCurrentPiuTypeMO.matchPiuTypeMo (aProductNumber, "*", aCoordinator)) {
										theResult = theCurrentPiuTypeMO;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		catch (MoAccessException eMoAE) {
			Trace.error
			(
			this.getClass (),
			"getPiuTypeMo" +
			"(" +
			"String aProductNumber, " +
			"String aProductRevision, " +
			"boolean anIsInstalled, " +
			"Coordinator aCoordinator" +
			")",
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"aCoordinator: " + SuLib.toString (aCoordinator) + "\n\t" +
			"MoAccessException caught." + "\n\t" +
			"MoAccessException data: " + eMoAE.toString (),
			eMoAE);
			throw new PiuTypeMO_HandlerException
			(
			"getPiuTypeMo" +
			"(" +
			"String aProductNumber, " +
			"String aProductRevision, " +
			"boolean anIsInstalled, " +
			"Coordinator aCoordinator" +
			")" +
			"\n\t" +
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"aCoordinator: " + SuLib.toString (aCoordinator) + "\n\t" +
			"MoAccessException caught." + "\n\t" +
			"MoAccessException data: " + eMoAE.toString ());
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"getPiuTypeMo" +
			"(" +
			"String aProductNumber, " +
			"String aProductRevision, " +
			"boolean anIsInstalled, " +
			"Coordinator aCoordinator" +
			")",
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"aCoordinator: " + SuLib.toString (aCoordinator) + "\n\t" +
			"Exception caught." + "\n\t" +
			"Exception data: " + e.toString (),
			e);
			throw new PiuTypeMO_HandlerException
			(
			"getPiuTypeMo" +
			"(" +
			"String aProductNumber, " +
			"String aProductRevision, " +
			"boolean anIsInstalled, " +
			"Coordinator aCoordinator" +
			")" +
			"\n\t" +
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"aCoordinator: " + SuLib.toString (aCoordinator) + "\n\t" +
			"Exception caught." + "\n\t" +
			"Exception data: " + e.toString ());
		}
		return theResult;
	}

	/**
	 * For all PiuTypeMO objects whos product numbers and revisions are NOT matching those provided, the
	 * isInstalled shall be set to the given value.
	 * @param aProductNumbersAndRevisions A reference to the product numbers and revisions information set in the Software Package.
	 * @param anIsInstalled The value that the isInstalled flag in the PiuType MO's that are found not matching to the
	 * corresponding product numbers and revisions shall be set to.
	 */
	public void setIsInstalledInAllNotMatchingPiuTypeMOs (ProductNumbersAndRevisions aProductNumbersAndRevisions,
														  boolean anIsInstalled) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"setIsInstalledInAllNotMatchingPiuTypeMOs" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions, " +
			"boolean anIsInstalled" +
			")",
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"anIsInstalled: " + anIsInstalled);
		}
		// The MOs are collected first, then updated in one transaction by
		// setIsInstalledInPiuTypeMos. When none qualify, nothing is opened.
		try {
			//
			// For all PiuType MO's NOT matching specified product numbers and revisisons
			// set the isInstalled attribute to the specified value:
			//
			setIsInstalledInPiuTypeMos (getNotMatchingPiuTypeMos (aProductNumbersAndRevisions),
										anIsInstalled);
		}
		catch (PiuTypeMO_HandlerException ePiuTMO_HE) {
			Trace.error
			(
			this.getClass (),
			"setIsInstalledInAllNotMatchingPiuTypeMOs" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions, " +
			"boolean anIsInstalled" +
			")",
			"PiuTypeMO_HandlerException caught at setting of isInstalled in all NOT matching PiuType MO's, " +
			"\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"anIsInstalled: " + anIsInstalled,
			ePiuTMO_HE);
			throw ePiuTMO_HE;
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"setIsInstalledInAllNotMatchingPiuTypeMOs" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions, " +
			"boolean anIsInstalled" +
			")",
			"Exception caught at setting of isInstalled in all NOT matching PiuType MO's, " +
			"\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"anIsInstalled: " + anIsInstalled,
			e);
			throw new PiuTypeMO_HandlerException
			(
			"setIsInstalledInAllNotMatchingPiuTypeMOs" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions, " +
			"boolean anIsInstalled" +
			")" +
			"\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"Exception caught at setting of isInstalled in all NOT matching PiuType MO's: " + e.toString ());
		}
	}

	/**
	 * Sets isInstalled to true in every PiuType MO within one transaction. There is no filter. The
	 * specific catches all roll back in the same way as the final Exception catch.
	 */
	public void setIsInstalledInAllPiuTypeMOs () throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"setIsInstalledInAllPiuTypeMOs " +
			"()");
		}
		Control theTransactionControl = null;
		PiuTypeMoSU_Access thePiuTypeMoSU_Access = null;
		try {
			//
			// First create and get a transaction coordinator:
			//
			//
			// Create a transaction control:
			//
			theTransactionControl = TransactionServiceImpl.instance ().getTransactionFactory ().create (3600);
			//
			// Get the coordinator:
			//
			Coordinator theTransactionCoordinator = theTransactionControl.getCoordinator ();
			//
			// Get all exising PiuType MO's:
			//
			MoIterator theMoIter = MoRepository.instance().lookupType ("PiuType");
			if (theMoIter != null) {
				//
				// Update every PiuType MO
				//
				while (theMoIter.hasMoreElements()) {
					thePiuTypeMoSU_Access = (PiuTypeMoSU_Access)theMoIter.nextMo ();
					if (Trace.valid (this.getClass (), 22)) {
						Trace.debug
						(
						this.getClass (),
						22,
						"setIsInstalledInAllPiuTypeMOs " +
						"()",
						"Setting attribute 'isInstalled' to true in PiuType MO '" + thePiuTypeMoSU_Access + "'.");
					}
					//
					// Set isInstalled in the current PiuType MO:
					//
					thePiuTypeMoSU_Access.setIsInstalled (true, theTransactionCoordinator);
				}
			}
			//
			// Commit the transaction:
			//
			theTransactionControl.getTerminator ().commit ();
		}
		catch (TransactionRolledBackException eTransRolledBack) {
			Trace.error
			(
			this.getClass (),
			"setIsInstalledInAllPiuTypeMOs " +
			"()",
			"TransactionRolledBackException caught at deletion of all existing PiuType MO's.",
			eTransRolledBack);
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"setIsInstalledInAllPiuTypeMOs " +
			"()" +
			"\n\t" +
			"TransactionRolledBackException caught at deletion of all existing PiuType MO's." +
			"\n\t" +
			"TransactionRolledBackException: " + eTransRolledBack.toString ());
		}
		catch (InactiveTransactionException eInactiveTransaction) {
			Trace.error
			(
			this.getClass (),
			"setIsInstalledInAllPiuTypeMOs " +
			"()",
			"InactiveTransactionException caught at deletion of all existing PiuType MO's.",
			eInactiveTransaction);
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"setIsInstalledInAllPiuTypeMOs " +
			"()" +
			"\n\t" +
			"InactiveTransactionException caught at deletion of all existing PiuType MO's." +
			"\n\t" +
			"InactiveTransactionException: " + eInactiveTransaction.toString ());
		}
		catch (MoAccessException eMoAccess) {
			Trace.error
			(
			this.getClass (),
			"setIsInstalledInAllPiuTypeMOs " +
			"()",
			"MoAccessException caught at deletion of all existing PiuType MO's.",
			eMoAccess);
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"setIsInstalledInAllPiuTypeMOs " +
			"()" +
			"\n\t" +
			"MoAccessException caught at deletion of all existing PiuType MO's." +
			"\n\t" +
			"MoAccessException: " + eMoAccess.toString ());
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"setIsInstalledInAllPiuTypeMOs " +
			"()",
			"Exception caught at deletion of all existing PiuType MO's.",
			e);
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"setIsInstalledInAllPiuTypeMOs " +
			"()" +
			"\n\t" +
			"Exception caught at deletion of all existing PiuType MO's." +
			"\n\t" +
			"Exception: " + e.toString ());
		}
	}

	/**
	 * Matching uses contains, not the any-revision rule. Handler exceptions from the helpers are
	 * caught by the single catch and wrapped again.
	 */
	public void setIsInstalledInPiuTypes (ProductNumbersAndRevisions aProductNumbersAndRevisions,
										  boolean anIsInstalled) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"setIsInstalledInPiuTypes" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions, " +
			"boolean anIsInstalled" +
			")",
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"anIsInstalled: " + anIsInstalled);
		}
		Vector theMatchingPiuTypeMOs = null;
		try {
			//
			// First, get all PiuType MO's that has matching PN and Rev:
			//
			theMatchingPiuTypeMOs = getMatchingPiuTypeMos (aProductNumbersAndRevisions);
			//
			// Set the attribute isInstalled to the given value in all collected matching PiuType MO's:
			//
			setIsInstalledInPiuTypeMos (theMatchingPiuTypeMOs, anIsInstalled);
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"setIsInstalledInPiuTypes" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions, " +
			"boolean anIsInstalled" +
			")",
			"Exception caught.\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"theMatchingPiuTypeMOs: " + theMatchingPiuTypeMOs +
			"Exception: " + e.toString (),
			e);
			throw new PiuTypeMO_HandlerException
			(
			"setIsInstalledInPiuTypes" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions, " +
			"boolean anIsInstalled" +
			")" +
			"\n\t" +
			"Exception caught.\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"theMatchingPiuTypeMOs: " + theMatchingPiuTypeMOs +
			"Exception: " + e.toString ());
		}
	}

	/**
	 * The MO is found through the two-argument getPiuTypeMo, so it must be installed, and the
	 * exact, short and wildcard revisions are tried in that order. If none is found, thePiuTypeMO
	 * is null and getRole throws NullPointerException. That is caught as a Throwable, rolled back
	 * and wrapped. Both attribute writes share one transaction.
	 */
	public void updateAttributesInPiuType (ProductNumberAndRevision aProductNumberAndRevision,
										   String aPiuRole,
										   String aDefAllowedSeqRestarts) throws PiuTypeMO_HandlerException {

		final String METHOD_NAME = "updateAttributesInPiuType(ProductNumberAndRevision aProductNumberAndRevision, String aPiuRole, String aDefAllowedSeqRestarts)";

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						METHOD_NAME,
						"aProductNumberAndRevision: " + aProductNumberAndRevision + "\n\t" +
						"aPiuRole: " + aPiuRole + "\n\t" +
						"aDefAllowedSeqRestarts: " + aDefAllowedSeqRestarts);
		}

		PiuTypeMoSU_Access thePiuTypeMO = null;
		Coordinator theUTI_PiuTypeMOCoordinator = null;
		Control theTransactionControl = null;

		try {
			//
			// Retreive the PiuTypeMO to be updated:
			//
			thePiuTypeMO = getPiuTypeMo (aProductNumberAndRevision.productNumber,
										 aProductNumberAndRevision.revision);

			//
			// Set the possible change of the role in the PiuTypeMO:
			//
			// The current role value is retreived first.
			//
			int theCurrentPiuTypeMOrole = thePiuTypeMO.getRole(theUTI_PiuTypeMOCoordinator);
			int theNewPiuTypeMOrole = getPiuRoleAsInt (aPiuRole);
			//
			// Only a change into the cmxb role is written to the PiuTypeMO.
			//
			if (theNewPiuTypeMOrole != theCurrentPiuTypeMOrole) {
				// Only a change into role 4 ("cmxb") is written. A change to any other role is
				// left unwritten, and the MO keeps its current role.
				if (theNewPiuTypeMOrole == EnumPiuRole.CMXB) {
					theTransactionControl = Transaction.create();
					theUTI_PiuTypeMOCoordinator = Transaction.getCoordinator(theTransactionControl);
					thePiuTypeMO.setRoleForUpgrade(EnumPiuRole.CMXB, theUTI_PiuTypeMOCoordinator);
				}
			}

			// This makes sure exactly one transaction exists whether or not the role branch ran,
			// so defAllowedSeqRestarts is always written under a coordinator.
			if (theTransactionControl == null) {
				theTransactionControl = Transaction.create();
				theUTI_PiuTypeMOCoordinator = Transaction.getCoordinator(theTransactionControl);
			}

			//
			// Set the defAllowedSeqRestarts in the PiuTypeMO:
			//
			thePiuTypeMO.setDefAllowedSeqRestartsForUpgrade(getDefAllowedSeqRestartsAsInt (aDefAllowedSeqRestarts),
															theUTI_PiuTypeMOCoordinator);

			Transaction.commit(theTransactionControl);
		}
		catch(PiuTypeMO_HandlerException pe) {
			Transaction.rollback(theTransactionControl);
			throw pe;
		}
		catch(Throwable aThrowable) {

			Trace.error(this.getClass(),
						METHOD_NAME,
						"Throwable caught.\n\t" +
						"aProductNumberAndRevision: " + aProductNumberAndRevision + "\n\t" +
						"aPiuRole: " + aPiuRole + "\n\t" +
						"aDefAllowedSeqRestarts: " + aDefAllowedSeqRestarts,
						aThrowable);

			Transaction.rollback(theTransactionControl);

			throw new PiuTypeMO_HandlerException
			("Class name: " + this.getClass().getName() + "\n\t" +
			METHOD_NAME + "\n\t" +
			"Throwable caught." +
			"\n\taProductNumberAndRevision: " + aProductNumberAndRevision +
			"\n\taPiuRole: " + aPiuRole +
			"\n\taDefAllowedSeqRestarts: " + aDefAllowedSeqRestarts +
			"\n\tOriginal Throwable: " + aThrowable);
		}
	}

	/**
	 * Throws ProductNumberAndRevisionNotAllowedException on the first conflicting PiuType MO with
	 * the same product number. A conflict is either the same revision, or one side is "*" while
	 * the other is a specific revision. Two different specific revisions are allowed. With no
	 * PiuType iterator there is nothing to check, and the method returns normally.
	 */
	public void verifyThatProductNumberAndRevisionIsAllowed (String aProductNumber, String aProductRevision)
			throws MoAccessException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"verifyThatProductNumberAndRevisionIsAllowed" +
			"(" +
			"String aProductNumber, " +
			"String aProductRevision" +
			")",
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision);
		}
		try {
			//
			// Get the PiuType MO iterator:
			//
			MoIterator theMoIter = MoRepository.instance().lookupType ("PiuType");
			if (theMoIter != null) {
				//
				// Strip aProductNumber and aProductRevision for white spases:
				//
				String theStrippedProductNumber = StringHandler.removeWhiteSpaces (aProductNumber);
				String theStrippedProductRevision = StringHandler.removeWhiteSpaces (aProductRevision);
				String theProductNumberFromMo_PiuType = null;
				String theProductRevisionFromMo_PiuType = null;
				PiuTypeMoSU_Access theCurrentPiuTypeMo = null;
				while (theMoIter.hasMoreElements()) {
					theCurrentPiuTypeMo = (PiuTypeMoSU_Access)theMoIter.nextMo ();
					theProductNumberFromMo_PiuType = theCurrentPiuTypeMo.getProductNumber (null);
					theProductRevisionFromMo_PiuType = theCurrentPiuTypeMo.getProductRevision (null);
					// Number and revision are compared with white space removed and case ignored
					// on both sides.
					if (StringHandler.removeWhiteSpaces (theProductNumberFromMo_PiuType).equalsIgnoreCase (theStrippedProductNumber)) {
						if (StringHandler.removeWhiteSpaces (theProductRevisionFromMo_PiuType).equalsIgnoreCase(theStrippedProductRevision)) {
							if (Trace.valid(this.getClass(), 22)) {
								Trace.debug(
									this.getClass(),
									22,
									"verifyThatProductNumberAndRevisionIsAllowed" +
									"(" +
									"String aProductNumber, " +
									"String aProductRevision" +
									")",
									"PiuType MO containing the requested product number and revision already exists," +
									"\n\t" +
									"existing product number: " + theProductNumberFromMo_PiuType + "\n\t" +
									"existing product revision: " + theProductRevisionFromMo_PiuType);
							}
							throw new ProductNumberAndRevisionNotAllowedException
									(
									"PiuType",
									"verifyThatProductNumberAndRevisionIsAllowed" +
									"(" +
									"String aProductNumber, " +
									"String aProductRevision" +
									")" +
									"\n\t" +
									"PiuType MO containing the requested product number and revision already exists," +
									"\n\t" +
									"requested product number: " + aProductNumber + "\n\t" +
									"requested product revision: " + aProductRevision + "\n\t" +
									"existing product number: " + theProductNumberFromMo_PiuType + "\n\t" +
									"existing product revision: " + theProductRevisionFromMo_PiuType);
						}
						else {
							// The wildcard tests compare the values as given, without white-space
							// removal.
							if (aProductRevision.equals("*")) {
								if (Trace.valid(this.getClass(), 22)) {
									Trace.debug(
									this.getClass(),
									22,
									"verifyThatProductNumberAndRevisionIsAllowed" +
									"(" +
									"String aProductNumber, " +
									"String aProductRevision" +
									")",
									"PiuType MO containing the requested product number and a specific revision already exists," +
									"\n\t" +
									"creation of PiuType MO containing wildcard revision is not allowed in this case.\n\t" +
									"existing product number: " + theProductNumberFromMo_PiuType + "\n\t" +
									"existing product revision: " + theProductRevisionFromMo_PiuType);
								}
								throw new ProductNumberAndRevisionNotAllowedException
										(
										"PiuType",
										"verifyThatProductNumberAndRevisionIsAllowed" +
										"(" +
										"String aProductNumber, " +
										"String aProductRevision" +
										")" +
										"\n\t" +
										"PiuType MO containing the requested product number and a specific revision already exists.\n\t" +
										"creation of PiuType MO containing wildcard revision is not allowed in this case.\n\t" +
										"requested product number: " + aProductNumber + "\n\t" +
										"requested product revision: " + aProductRevision + "\n\t" +
										"existing product number: " + theProductNumberFromMo_PiuType + "\n\t" +
										"existing product revision: " + theProductRevisionFromMo_PiuType);
							}
							else if (theProductRevisionFromMo_PiuType.equals("*")) {
								if (Trace.valid(this.getClass(), 22)) {
									Trace.debug(
									this.getClass(),
									22,
									"verifyThatProductNumberAndRevisionIsAllowed" +
									"(" +
									"String aProductNumber, " +
									"String aProductRevision" +
									")",
									"PiuType MO containing the requested product number and wildcard revision already exists," +
									"\n\t" +
									"creation of PiuType MO containing specific revision is not allowed in this case.\n\t" +
									"existing product number: " + theProductNumberFromMo_PiuType + "\n\t" +
									"existing product revision: " + theProductRevisionFromMo_PiuType);
								}
								throw new ProductNumberAndRevisionNotAllowedException
										(
										"PiuType",
										"verifyThatProductNumberAndRevisionIsAllowed" +
										"(" +
										"String aProductNumber, " +
										"String aProductRevision" +
										")" +
										"\n\t" +
										"PiuType MO containing the requested product number and wildcard revision already exists.\n\t" +
										"creation of PiuType MO containing specific revision is not allowed in this case.\n\t" +
										"requested product number: " + aProductNumber + "\n\t" +
										"requested product revision: " + aProductRevision + "\n\t" +
										"existing product number: " + theProductNumberFromMo_PiuType + "\n\t" +
										"existing product revision: " + theProductRevisionFromMo_PiuType);
							}
						}
					}
				}
			}
		}
		catch (ProductNumberAndRevisionNotAllowedException e) {
			throw e;
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"verifyThatProductNumberAndRevisionIsAllowed" +
			"(" +
			"String aProductNumber, " +
			"String aProductRevision" +
			")",
			"Exception caught.\n\t" +
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision +
			"Exception: " + e.toString (),
			e);
			throw new PiuTypeMO_HandlerException
			(
			"verifyThatProductNumberAndRevisionIsAllowed" +
			"(" +
			"String aProductNumber, " +
			"String aProductRevision" +
			")" +
			"Exception caught.\n\t" +
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision +
			"Exception: " + e.toString ());
		}
	}

	//
	// Help methods follows below
	//

	/**
	 * Calculates the LDN value of a PiuType MO from given product number and revision.
	 * The concatenation of the specified product number and revision is always compared to existing PiuType MO's
	 * product number and revision (no white spaces allowed!).
	 * If an identical PiuType MO already exists the LDN value of that MO is returned by this method, otherwise
	 * the concatenation of given product number and revision is returned as the LDN value.
	 * @param aProductNumber	The product number for the PiuType MO.
	 * @param aProductRevision	The product revision for the PiuType MO.
	 * @param aProductName The name of the PIU Type, only used for tracing.
	 * @param aPiuTypeMosData The current PiuType MO datas that are existing.
	 * @return String The calculated LDN value when creating PiuType MO.
	 * @throws PiuTypeMO_HandlerException Captures all exceptions that occur during the execution of this method.
	 */
	private String calculateLDN_Value (String aProductNumber, String aProductRevision, String aProductName, Vector aPiuTypeMosData) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"calculateLDN_Value ( String aProductNumber, String aProductRevision, String aProductName, vector aPiuTypeMosData )",
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision + "\n\t" +
			"aProductName: " + aProductName + "\n\t" +
			"aPiuTypeMosData: " + aPiuTypeMosData);
		}
		PiuTypeMoData theCurrentPiuTypeMoData = null;
		String theCurrentPiuTypeMoProductKey  = null;
		try {
			//
			// If no existing PiuType data has been collected use concatenation of product number and revision as LDN value:
			//
			if (aPiuTypeMosData != null) {
				//
				// Try to find aProductNumber and aProductRevision in one of the PiuTypeMoData objects of aPiuTypeMosData:
				//
				for (Enumeration theEnum = aPiuTypeMosData.elements (); theEnum.hasMoreElements ();) {
					// Every element must be a PiuTypeMoData. Any other type throws
					// ClassCastException here, which is wrapped below.
					theCurrentPiuTypeMoData = (PiuTypeMoData)theEnum.nextElement ();
					theCurrentPiuTypeMoProductKey = theCurrentPiuTypeMoData.productNumber + theCurrentPiuTypeMoData.productRevision;
					//
					// If an identical PN_Rev Key is found, use the corresponding LDN value in the found PiuTypeMoData object,
					// for the new PiuType MO.
					//
					if ((StringHandler.removeWhiteSpaces (aProductNumber + aProductRevision)).equalsIgnoreCase (StringHandler.removeWhiteSpaces (theCurrentPiuTypeMoProductKey))) {
						// The existing MO's stored LDN value is reused as is, so a re-created
						// PiuType keeps the name it already had.
						return theCurrentPiuTypeMoData.ldnValue;
					}
				}
			}
			//
			// No PiuType MO with this product number and revision exists,
			// use the concatenation of the product number and revision as LDN value:
			//
			return StringHandler.removeWhiteSpaces (aProductNumber + "_" + aProductRevision);
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"calculateLDN_Value ( String aProductNumber, String aProductRevision, String aProductName, vector aPiuTypeMosData )",
			"Exception caught.\n\t" +
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision + "\n\t" +
			"aProductName: " + aProductName + "\n\t" +
			"aPiuTypeMosData: " + aPiuTypeMosData +
			"Exception: " + e.toString (),
			e);
			throw new PiuTypeMO_HandlerException
			(
			"calculateLDN_Value ( String aProductNumber, String aProductRevision, String aProductName, vector aPiuTypeMosData )" +
			"Exception caught.\n\t" +
			"aProductNumber: " + aProductNumber + "\n\t" +
			"aProductRevision: " + aProductRevision + "\n\t" +
			"aProductName: " + aProductName + "\n\t" +
			"aPiuTypeMosData: " + aPiuTypeMosData +
			"Exception: " + e.toString ());
		}
	}

	/**
	 * Deletes all provided PiuType MO's.
	 * @param aPiuTypeMos	A Vector that contains the MO's that will be deleted.
	 * @throws PiuTypeMO_HandlerException Captures all possible exeptions in order to mask them to callers of this method.
	 */
	private void deletePiuTypeMos (Vector aPiuTypeMos) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"deletePiuTypeMos" +
			"(" +
			"Vector aPiuTypeMos" +
			")",
			"\n\t" +
			"aPiuTypeMos: " + aPiuTypeMos);
		}
		Control theTransactionControl = null;
		PiuTypeMoSU_Access thePiuTypeMO = null;
		try {
			//
			// If the vector contains the MO's to be deleted and we should try to delete them
			//
			if (! aPiuTypeMos.isEmpty ()) {
				//
				// First create and get a transaction coordinator:
				//
				//
				// Create a transaction control:
				//
				theTransactionControl = TransactionServiceImpl.instance ().getTransactionFactory ().create (3600);
				//
				// Get the coordinator:
				//
				Coordinator theTransactionCoordinator = theTransactionControl.getCoordinator ();
				//
				// Get an iterator of the vector:
				//
				Iterator theIter = aPiuTypeMos.iterator ();
				//
				// Delete every PiuType MO
				//
				while (theIter.hasNext ()) {
					thePiuTypeMO = (PiuTypeMoSU_Access)theIter.next ();
					if (Trace.valid (this.getClass (), 22)) {
						Trace.debug
						(
						this.getClass (),
						22,
						"deletePiuTypeMos" +
						"(" +
						"Vector aPiuTypeMos" +
						")",
						"PiuType MO to be deleted: " + thePiuTypeMO);
					}
					//
					// Delete the current PiuType MO:
					//
					thePiuTypeMO.delete (theTransactionCoordinator);
				}
				//
				// Commit the transaction:
				//
				theTransactionControl.getTerminator ().commit ();
			}
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"deletePiuTypeMos" +
			"(" +
			"Vector aPiuTypeMos" +
			")",
			"Exception caught at deletion of PiuType MO's, " + "\n\t" +
			"aPiuTypeMos: " + aPiuTypeMos + "\n\t" +
			"acurrent PiuTypeMO: " + thePiuTypeMO,
			e);
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"deletePiuTypeMos" +
			"(" +
			"Vector aPiuTypeMos" +
			")" + "\n\t" +
			"aPiuTypeMos: " + aPiuTypeMos + "\n\t" +
			"acurrent PiuTypeMO: " + thePiuTypeMO + "\n\t" +
			"Exception caught at deletion of PiuType MO's: " + e.toString ());
		}
	}

	/**
	 * Returns an integer value from the string value of the defaultAllowedSeqRestarts attribute
	 * @param aDefAllowedSeqRestarts  defaultAllowedSeqRestarts attribute in String format
	 * @return  defaultAllowedSeqRestarts attribute in integer format
	 */
	private int getDefAllowedSeqRestartsAsInt(String aDefAllowedSeqRestarts) {

		int theDefaultAllowedSeqRestarts = 3;
		if (aDefAllowedSeqRestarts == null) {
			Trace.info(this.getClass(),
						"!!!WARNING!!! getDefAllowedSeqRestartsAsInt ()",
						"defaultAllowedSeqRestarts is null. Attribute defaultAllowedSeqRestarts may not have been defined in UCF. Default value will be used.");
		}
		else if (aDefAllowedSeqRestarts.equalsIgnoreCase ("enterAtWarm")) {
			theDefaultAllowedSeqRestarts = 3;
		}
		else if (aDefAllowedSeqRestarts.equalsIgnoreCase ("enterAtCold")) {
			theDefaultAllowedSeqRestarts = 2;
		}
		else if (aDefAllowedSeqRestarts.equalsIgnoreCase ("enterAtColdWithTest")) {
			theDefaultAllowedSeqRestarts = 1;
		}
		else if (aDefAllowedSeqRestarts.equalsIgnoreCase ("enterAtFaultMark")) {
			theDefaultAllowedSeqRestarts = 0;
		}
		else if (aDefAllowedSeqRestarts.equalsIgnoreCase ("noLimits")) {
			theDefaultAllowedSeqRestarts = -1;
		}
		else {
			Trace.info
					(
					this.getClass(),
					"!!!WARNING!!! getDefAllowedSeqRestartsAsInt ()",
					"Unexpected value of defAllowedSeqRestarts:  " + aDefAllowedSeqRestarts + " Default value will be used.");
		}
		return theDefaultAllowedSeqRestarts;
	}

	/**
	 * Returns all PiuType MOs that has the specified value on the isInstalled attribute.
	 * @param anIsInstalled The expected value of the isInstalled attribute in the relevant PiuType MO's.
	 * @return Vector A list of the relevant PiuType MO's, that is PiuType MO's that has the given isInstalled value.
	 * @throws PiuTypeMO_HandlerException Captures all possible exeptions in order to mask them to callers of this method.
	 */
	private Vector getMatchingPiuTypeMos (boolean anIsInstalled) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"getMatchingPiuTypeMos" +
			"(" +
			"boolean anIsInstalled" +
			")",
			"\n\t" +
			"anIsInstalled: " + anIsInstalled);
		}
		PiuTypeMoSU_Access thePiuTypeMO = null;
		Struct thePiuTypeMO_ProductData = null;
		Vector theResult = new Vector ();
		try {
			//
			// Get all exising PiuType MO's:
			//
			MoIterator theMoIter = MoRepository.instance().lookupType ("PiuType");
			if (theMoIter != null) {
				//
				// Add each PiuType MO with the matching isInstalled value to the result vector:
				//
				while (theMoIter.hasMoreElements()) {
					thePiuTypeMO = (PiuTypeMoSU_Access)theMoIter.nextMo ();
					if (thePiuTypeMO.getIsInstalled (null) == anIsInstalled) {
						theResult.addElement (thePiuTypeMO);
						//
						// Get the current PiuType Mo's data:
						//
						thePiuTypeMO_ProductData = thePiuTypeMO.getProductData (null);
						if (Trace.valid (this.getClass (), 22)) {
							Trace.debug
							(
							this.getClass (),
							22,
							"getMatchingPiuTypeMos" +
							"(" +
							"boolean anIsInstalled" +
							")",
							"Matching PiuType MO found and added to result Vector," +
							"\n\t" +
							"PiuTypeMO: " + thePiuTypeMO + "\n\t" +
							"productNumber: " + (String)thePiuTypeMO_ProductData.getValue ("productNumber") + ", " +
							"productRevision: " + (String)thePiuTypeMO_ProductData.getValue ("productRevision"));
						}
					}
				}
			}
			return theResult;
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"getMatchingPiuTypeMos" +
			"(" +
			"boolean anIsInstalled" +
			")",
			"Exception caught at retrieval of all matching PiuType MO's, " +
			"anIsInstalled: " + anIsInstalled,
			e);
			throw new PiuTypeMO_HandlerException
			(
			"getMatchingPiuTypeMos" +
			"(" +
			"boolean anIsInstalled" +
			")" +
			"\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"current PiuTypeMO: " + thePiuTypeMO + "\n\t" +
			"Exception caught at retrieval of all matching PiuType MO's: " + e.toString ());
		}
	}

	/**
	 * Returns all PiuType MO's that has the matching product number and product revision specified in aProductNumbersAndRevisions.
	 * @param aProductNumbersAndRevisions A set of product numbers and revisions to check for.
	 * @return Vector A list of the relevant PiuType MO's, that is PiuType MO's that has the matching product numbers and revisions.
	 * @throws PiuTypeMO_HandlerException Captures all possible exeptions in order to mask them to callers of this method.
	 */
	private Vector getMatchingPiuTypeMos (ProductNumbersAndRevisions aProductNumbersAndRevisions) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"getMatchingPiuTypeMos" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")",
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
		}
		PiuTypeMoSU_Access thePiuTypeMO = null;
		Struct thePiuTypeMO_ProductData = null;
		String thePiuTypeMO_ProductNumber = null;
		String thePiuTypeMO_ProductRevision = null;
		Vector theResult = new Vector ();
		try {
			//
			// Get all exising PiuType MO's:
			//
			MoIterator theMoIter = MoRepository.instance().lookupType ("PiuType");
			if (theMoIter != null) {
				//
				// Add each PiuType MO that is part of the matching set to the result vector:
				//
				while (theMoIter.hasMoreElements()) {
					thePiuTypeMO = (PiuTypeMoSU_Access)theMoIter.nextMo ();
					//
					// Get the current PiuType MO's product data:
					//
					thePiuTypeMO_ProductData = thePiuTypeMO.getProductData (null);
					//
					// Extract the product number and revision from the data:
					//
					thePiuTypeMO_ProductNumber = (String)thePiuTypeMO_ProductData.getValue ("productNumber");
					thePiuTypeMO_ProductRevision = (String)thePiuTypeMO_ProductData.getValue ("productRevision");
					if (aProductNumbersAndRevisions.contains (thePiuTypeMO_ProductNumber, thePiuTypeMO_ProductRevision)) {
						theResult.addElement (thePiuTypeMO);
						if (Trace.valid (this.getClass (), 22)) {
							Trace.debug
							(
							this.getClass (),
							22,
							"getMatchingPiuTypeMos" +
							"(" +
							"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
							")",
							"Matching PiuType MO found and added to result Vector," +
							"\n\t" +
							"PiuTypeMO: " + thePiuTypeMO + "\n\t" +
							"productNumber: " + thePiuTypeMO_ProductNumber + ", " +
							"productRevision: " + thePiuTypeMO_ProductRevision);
						}
					}
				}
			}
			return theResult;
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"getMatchingPiuTypeMos" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")",
			"Exception caught when trying to get matching PiuType MOs,\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"current PiuTypeMO: " + thePiuTypeMO + "\n\t" +
			"current PiuTypeMoProductNumber: " + thePiuTypeMO_ProductNumber + ", " +
			"current PiuTypeMoProductRevision: " + thePiuTypeMO_ProductRevision,
			e);
			throw new PiuTypeMO_HandlerException
			(
			"getMatchingPiuTypeMos" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")" +
			"\n\t" +
			"Exception caught when trying to get matching PiuType MOs,\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"current PiuTypeMO: " + thePiuTypeMO + "\n\t" +
			"current PiuTypeMoProductNumber: " + thePiuTypeMO_ProductNumber + ", " +
			"current PiuTypeMoProductRevision: " + thePiuTypeMO_ProductRevision + "\n\t" +
			"Exception: " + e.toString ());
		}
	}

	/**
	 * Returns all PiuType MO's that does NOT have a matching product number and a product revision specified in
	 * aProductNumbersAndRevisions.
	 * @param aProductNumbersAndRevisions A set of product numbers and revisions to check for.
	 * @return Vector A list of the relevant PiuType MO's, that is PiuType MO's that does NOT have a matching product number and a product revision.
	 * @throws PiuTypeMO_HandlerException Captures all possible exeptions in order to mask them to callers of this method.
	 */
	private Vector getNotMatchingPiuTypeMos (ProductNumbersAndRevisions aProductNumbersAndRevisions) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"getNotMatchingPiuTypeMos" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")",
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
		}
		PiuTypeMoSU_Access theNotMatchingPiuTypeMO = null;
		Struct theNotMatchingPiuTypeMO_ProductData = null;
		String theNotMatchingPiuTypeMO_ProductNumber = null;
		String theNotMatchingPiuTypeMO_ProductRevision = null;
		Vector theResult = new Vector ();
		try {
			//
			// Get all exising PiuType MO's:
			//
			MoIterator theMoIter = MoRepository.instance().lookupType ("PiuType");
			if (theMoIter != null) {
				//
				// Add each PiuType MO that is not part of the matching set to the result vector:
				//
				while (theMoIter.hasMoreElements()) {
					theNotMatchingPiuTypeMO = (PiuTypeMoSU_Access)theMoIter.nextMo ();
					//
					// Get the current PiuType MO's product data:
					//
					theNotMatchingPiuTypeMO_ProductData = theNotMatchingPiuTypeMO.getProductData (null);
					//
					// Extract the product number and revision from the data:
					//
					theNotMatchingPiuTypeMO_ProductNumber = (String)theNotMatchingPiuTypeMO_ProductData.getValue ("productNumber");
					theNotMatchingPiuTypeMO_ProductRevision = (String)theNotMatchingPiuTypeMO_ProductData.getValue ("productRevision");
					if (!aProductNumbersAndRevisions.contains (theNotMatchingPiuTypeMO_ProductNumber, theNotMatchingPiuTypeMO_ProductRevision)) {
						theResult.addElement (theNotMatchingPiuTypeMO);
						if (Trace.valid (this.getClass (), 22)) {
							Trace.debug
							(
							this.getClass (),
							22,
							"getNotMatchingPiuTypeMos" +
							"(" +
							"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
							")",
							"Not matching PiuType MO found and added to result Vector," +
							"\n\t" +
							"PiuTypeMO: " + theNotMatchingPiuTypeMO + "\n\t" +
							"productNumber: " + theNotMatchingPiuTypeMO_ProductNumber + ", " +
							"productRevision: " + theNotMatchingPiuTypeMO_ProductRevision);
						}
					}
				}
			}
			return theResult;
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"getNotMatchingPiuTypeMos" +
			"(" +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")",
			"Exception caught when trying to get not matching PiuType MOs,\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"current PiuTypeMO: " + theNotMatchingPiuTypeMO + "\n\t" +
			"current PiuTypeMoProductNumber: " + theNotMatchingPiuTypeMO_ProductNumber + ", " +
			"current PiuTypeMoProductRevision: " + theNotMatchingPiuTypeMO_ProductRevision,
			e);
			throw new PiuTypeMO_HandlerException
			(
			"extractNotReplacedPiuTypes" +
			"(" +
			"Vector aPiuTypeMoDatas, " +
			"ProductNumbersAndRevisions aProductNumbersAndRevisions" +
			")" +
			"\n\t" +
			"Exception caught when trying to extract not replaced PiuTypes,\n\t" +
			"aProductNumbersAndRevisions: " + aProductNumbersAndRevisions + "\n\t" +
			"current PiuTypeMO: " + theNotMatchingPiuTypeMO + "\n\t" +
			"current PiuTypeMoProductNumber: " + theNotMatchingPiuTypeMO_ProductNumber + ", " +
			"current PiuTypeMoProductRevision: " + theNotMatchingPiuTypeMO_ProductRevision + "\n\t" +
			"Exception: " + e.toString ());
		}
	}

	/**
	 * The mapping ignores case: "mp" gives 1, "bp" gives 2, "cmxb" gives 4, and null or any other
	 * value gives 3.
	 */
	private int getPiuRoleAsInt (String aPiuRole) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"getPiuRoleAsInt(String aPiuRole)",
						"aPiuRole: " + aPiuRole);
		}

		int theDefaultPiuRole = 3;
		if (aPiuRole != null) {
			if (aPiuRole.equalsIgnoreCase ("mp")) {
				theDefaultPiuRole = 1;
			}
			else if (aPiuRole.equalsIgnoreCase ("bp")) {
				theDefaultPiuRole = 2;
			}
			else if (aPiuRole.equalsIgnoreCase("cmxb")) {
				theDefaultPiuRole = 4;
			}
		}
		return theDefaultPiuRole;
	}

	/**
	 * Any Throwable from the read is wrapped, so callers see only PiuTypeMO_HandlerException.
	 */
	public ProgramConfigurationInformations getProgramConfigurations( PiuTypeMoSU_Access aPiuTypeMoSU_Access, Coordinator aCoordinator )
			throws PiuTypeMO_HandlerException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"getProgramConfigurations " +
						"(" +
						"PiuTypeMoSU_Access aPiuTypeMoSU_Access, " +
						"Coordinator aCoordinator" +
						")",
						"aPiuTypeMoSU_Access: " + aPiuTypeMoSU_Access + "\n\t" +
						"aCoordinator: " + SuLib.toString (aCoordinator));
		}

		ProgramConfigurationInformations theProgramConfigurations = null;

		try {
			theProgramConfigurations = aPiuTypeMoSU_Access.getProgramConfigurationInformation( aCoordinator );

			if( Trace.valid( this.getClass(), 21 ) ) {
				Trace.debug( this.getClass(),
							 21,
							 "getProgramConfigurations " +
							 "(" +
							 "PiuTypeMoSU_Access aPiuTypeMoSU_Access, " +
							 "Coordinator aCoordinator" +
							 ")",
							 "RETURNS - theProgramConfigurations: " + theProgramConfigurations );
			}
		}
		catch( Throwable th ) {
			Trace.error(this.getClass(),
						"getProgramConfigurations " +
						"(" +
						"PiuTypeMoSU_Access aPiuTypeMoSU_Access" +
						")",
						"Throwable caught when trying to get not matching PiuType MOs,\n\t" +
						"aPiuTypeMoSU_Access: " + aPiuTypeMoSU_Access,
						th);
			throw new PiuTypeMO_HandlerException
			(
			"getProgramConfigurations " +
			"(" +
			"PiuTypeMoSU_Access aPiuTypeMoSU_Access" +
			")" +
			"\n\t" +
			"Throwable caught when trying to extract not replaced PiuTypes,\n\t" +
			"aPiuTypeMoSU_Access: " + aPiuTypeMoSU_Access + "\n\t" +
			"Throwable: " + th);
		}

		return theProgramConfigurations;
	}

	/**
	 * For certain full software revision this will return the short revision.
	 *
	 * @param aFullRevision The full revision.
	 *
	 * @return String The short revision, or null if the revision is illegal.
	 *
	 * @throws UnexpectedAttributeFormatException Thrown by the revision conversion.
	 */
	private String getShortProductRevision (String aFullRevision) throws UnexpectedAttributeFormatException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"getShortProductRevision" +
			"(String aFullRevision)",
			"aFullRevision: " + aFullRevision);
		}
		String theShortProductRevision = null;
		if ((aFullRevision != null) && (!aFullRevision.equals (""))) {
			if (aFullRevision.endsWith ("/")) {
				//
				// Full software revision ends with "/". This is an illegal software revision.
				//
				// A warning will be traced and null will be returned.
				//
				// null indicates an illegal software revision.
				//
				Trace.warning (this.getClass(), "getShortProductRevision()", "Illegal product revision, the revision ends with '/', revision: " + aFullRevision);
			}
			else {
				theShortProductRevision = SuLib.getShortProductRevision(aFullRevision);
			}
		}
		else {
			//
			// Full software revision is empty, this is an illegal software revision.
			//
			// A warning will be traced and null will be returned.
			//
			// null indicates an illegal software revision.
			//
			Trace.warning (this.getClass(), "getShortProductRevision()", "Illegal product revision, the revision is empty");
		}
		return theShortProductRevision;
	}

	/**
	 * Sets the isInstalled attribute value to given value in all PiuType MO's that are part of
	 * the aPiuTypeMos vector.
	 * @param aPiuTypeMos	A Vector that contains the MO's for which the isInstalled value shall be set.
	 * @param anIsInstalled The new (boolean) value of the attribute.
	 * @throws PiuTypeMO_HandlerException Captures all possible exeptions in order to mask them to callers of this method.
	 */
	private void setIsInstalledInPiuTypeMos (Vector aPiuTypeMos, boolean anIsInstalled) throws PiuTypeMO_HandlerException {
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			"setIsInstalledInPiuTypeMos" +
			"(" +
			"Vector aPiuTypeMos, " +
			"boolean anIsInstalled" +
			")",
			"aPiuTypeMos: " + aPiuTypeMos + "\n\t" +
			"anIsInstalled: " + anIsInstalled);
		}
		Control theTransactionControl = null;
		PiuTypeMoSU_Access thePiuTypeMO = null;
		try {
			//
			// If the vector contains the PiuTypeMo attributes to be updated and we should try to update them!
			//
			if (! aPiuTypeMos.isEmpty ()) {
				//
				// Create a transaction control:
				//
				theTransactionControl = TransactionServiceImpl.instance ().getTransactionFactory ().create (3600);
				//
				// Get the coordinator:
				//
				Coordinator theTransactionCoordinator = theTransactionControl.getCoordinator ();
				//
				// Get an iterator of the input vector:
				//
				Iterator theIter = aPiuTypeMos.iterator ();
				//
				// Update the isInstalled value of every PiuType MO that is specified in the vector!
				//
				while (theIter.hasNext ()) {
					thePiuTypeMO = (PiuTypeMoSU_Access)theIter.next ();
					//
					// Set the new value of the isInstalled attribute according to the method parameter:
					//
					thePiuTypeMO.setIsInstalled (anIsInstalled, theTransactionCoordinator);
					if (Trace.valid (this.getClass (), 22)) {
						Trace.debug
						(
						this.getClass (),
						22,
						"setIsInstalledInPiuTypeMos" +
						"(" +
						"Vector aPiuTypeMos, " +
						"boolean anIsInstalled" +
						")",
						"Attribute isInstalled has been set in the current PiuType MO," +
						"\n\t" +
						"current PiuTypeMO: " + thePiuTypeMO + "\n\t" +
						"isInstalled value: " + anIsInstalled);
					}
				}
				//
				// Commit the transaction:
				//
				theTransactionControl.getTerminator ().commit ();
			}
		}
		catch (Exception e) {
			Trace.error
			(
			this.getClass (),
			"setIsInstalledInPiuTypeMos" +
			"(" +
			"Vector aPiuTypeMos, " +
			"boolean anIsInstalled" +
			")",
			"Exception caught when trying to set attribute isInstalled in PiuType MO's, " + "\n\t" +
			"aPiuTypeMos: " + aPiuTypeMos + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"current PiuTypeMO: " + thePiuTypeMO,
			e);
			try {
				if (theTransactionControl != null) {
					theTransactionControl.getTerminator ().rollback ();
				}
			}
			catch (Exception eRollback) {
				// Do nothing, only to be safe...
			}
			throw new PiuTypeMO_HandlerException
			(
			"setIsInstalledInPiuTypeMos" +
			"(" +
			"Vector aPiuTypeMos, " +
			"boolean anIsInstalled" +
			")" +
			"\n\t" +
			"aPiuTypeMos: " + aPiuTypeMos + "\n\t" +
			"anIsInstalled: " + anIsInstalled + "\n\t" +
			"current PiuTypeMO: " + thePiuTypeMO + "\n\t" +
			"Exception caught when trying to set attribute isInstalled in PiuType MO's: " + e.toString ());
		}
	}

	/**
	 * Only "cmxb" (ignoring case) leads to a write, of role 4. Null and other roles leave the MO
	 * unchanged. The write uses the caller's coordinator, so the caller's commit or rollback
	 * decides its fate.
	 */
	private void setPiuRole (PiuTypeMoSU_Access aPiuTypeMO, String aPiuRole, Coordinator aCoordinator)
			throws PiuTypeMO_HandlerException {
		final String METHOD_NAME = "setPiuRole(PiuTypeMoSU_Access aPiuTypeMO, String aPiuRole, Coordinator aCoordinator)";

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						METHOD_NAME,
						"aPiuTypeMO: " + aPiuTypeMO + "\n\t" +
						"aCoordinator: " + aCoordinator);
		}
		try {
			if (aPiuRole != null && aPiuRole.equalsIgnoreCase("cmxb")) {
				aPiuTypeMO.setRoleForUpgrade(EnumPiuRole.CMXB, aCoordinator);
			}
		}
		catch(PiuTypeMO_HandlerException pe) {
			throw pe;
		}
		catch(Throwable aThrowable) {

			Trace.error(this.getClass(),
						METHOD_NAME,
						"Throwable caught.\n\t" +
						"aPiuTypeMO: " + aPiuTypeMO + "\n\t" +
						"aCoordinator: " + aCoordinator,
						aThrowable);

			throw new PiuTypeMO_HandlerException
			("Class name: " + this.getClass().getName() + "\n\t" +
			METHOD_NAME + "\n\t" +
			"Throwable caught." +
			"\n\taPiuTypeMO: " + aPiuTypeMO +
			"\n\taCoordinator: " + aCoordinator +
			"\n\tOriginal Throwable: " + aThrowable);
		}
	}

	/**
	 * On success this always returns a list, empty when no PiuType MO exists. The list keeps
	 * repository iteration order.
	 */
	public Collection getAllPiuTypeMOs( Coordinator aCoordinator ) throws PiuTypeMO_HandlerException {

		final String METHOD_NAME = "getAllPiuTypeMOs(Coordinator aCoordinator)";

		// Trace the call:
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			METHOD_NAME,
			"aCoordinator: " + SuLib.toString( aCoordinator ) );
		}

		Collection thePiuTypeMos = null;

		try {
			//
			// Get all exising PiuType MO's:
			//
			MoIterator theIter = MoRepository.instance().lookupType ("PiuType");

			thePiuTypeMos = new LinkedList();

			if (theIter != null) {

				while (theIter.hasMoreElements()) {
					thePiuTypeMos.add( (PiuTypeMoSU_Access)theIter.nextMo());
				}
			}
		}
		catch(Throwable th) {
			Trace.error(this.getClass(),
						METHOD_NAME,
						"Throwable caught.\n\t" +
						"aCoordinator: " + aCoordinator,
						th);
			throw new PiuTypeMO_HandlerException
			("Class name: " + this.getClass().getName() + "\n\t" +
			METHOD_NAME + "\n\t" +
			"Throwable caught." +
			"\n\taCoordinator: " + aCoordinator +
			"\n\tOriginal Throwable: " + th);
		}

		if( Trace.valid( this.getClass(), 21 ) ) {
			Trace.debug(this.getClass(), 21, METHOD_NAME, "RETURNS - thePiuTypeMos: " + thePiuTypeMos);
		}

		return thePiuTypeMos;
	}

	/**
	 * The raw state read from the MO is converted by LoadModuleInstalledState.getInstance. Any
	 * Throwable from the read or the conversion is wrapped.
	 */
	public LoadModuleInstalledState getLoadModuleInstalledState( PiuTypeMoSU_Access aPiuTypeMoSU_Access, Coordinator aCoordinator )
			throws PiuTypeMO_HandlerException {

		final String METHOD_NAME = "getLoadModuleInstalledState(PiuTypeMoSU_Access aPiuTypeMoSU_Access, Coordinator aCoordinator)";

		// Trace the call:
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			METHOD_NAME,
			"aPiuTypeMoSU_Access: " + aPiuTypeMoSU_Access + "\n\t" +
			"aCoordinator: " + SuLib.toString( aCoordinator ) );
		}

		LoadModuleInstalledState theReturnValue = null;
		try {
			theReturnValue =
				LoadModuleInstalledState.getInstance( aPiuTypeMoSU_Access.getLmFilesInstallState( aCoordinator ));
		}
		catch(Throwable th) {
			Trace.error(this.getClass(),
						METHOD_NAME,
						"Throwable caught.\n\t" +
						"aPiuTypeMoSU_Access: " + aPiuTypeMoSU_Access + "\n\t" +
						"aCoordinator: " + SuLib.toString( aCoordinator ),
						th);
			throw new PiuTypeMO_HandlerException
			("Class name: " + this.getClass().getName() + "\n\t" +
			METHOD_NAME + "\n\t" +
			"Throwable caught." +
			"\n\tPiuTypeMoSU_Access: " + aPiuTypeMoSU_Access +
			"\n\taCoordinator: " + SuLib.toString( aCoordinator ) +
			"\n\tOriginal Throwable: " + th);
		}

		return theReturnValue;
	}

	/**
	 * The enum's getValue is written to the MO under the given coordinator. A null state throws
	 * NullPointerException, which is wrapped.
	 */
	public void setLoadModuleInstalledState( PiuTypeMoSU_Access aPiuTypeMoSU_Access, LoadModuleInstalledState aLoadModuleInstalledState, Coordinator aCoordinator )
			throws PiuTypeMO_HandlerException {

		final String METHOD_NAME = "setLoadModuleInstalledState(PiuTypeMoSU_Access aPiuTypeMoSU_Access, LoadModuleInstalledState aLoadModuleInstalledState, Coordinator aCoordinator)";

		// Trace the call:
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			METHOD_NAME,
			"aPiuTypeMoSU_Access: " + aPiuTypeMoSU_Access + "\n\t" +
			"aLoadModuleInstalledState: " + aLoadModuleInstalledState + "\n\t" +
			"aCoordinator: " + SuLib.toString( aCoordinator ) );
		}

		try {
			aPiuTypeMoSU_Access.setLmFilesInstallState( aLoadModuleInstalledState.getValue(), aCoordinator );
		}
		catch(Throwable th) {
			Trace.error(this.getClass(),
						METHOD_NAME,
						"Throwable caught.\n\t" +
						"aPiuTypeMoSU_Access: " + aPiuTypeMoSU_Access + "\n\t" +
						"aLoadModuleInstalledState: " + aLoadModuleInstalledState + "\n\t" +
						"aCoordinator: " + SuLib.toString( aCoordinator ),
						th);
			throw new PiuTypeMO_HandlerException
			("Class name: " + this.getClass().getName() + "\n\t" +
			METHOD_NAME + "\n\t" +
			"Throwable caught." +
			"\n\taPiuTypeMoSU_Access: " + aPiuTypeMoSU_Access +
			"\n\taLoadModuleInstalledState: " + aLoadModuleInstalledState +
			"\n\taCoordinator: " + SuLib.toString( aCoordinator ) +
			"\n\tOriginal Throwable: " + th);
		}
	}

	/**
	 * The result keeps the iteration order of the input collection. Number and revision are read
	 * without a coordinator. Elements must be PiuTypeMoSU_Access. A null collection is wrapped as
	 * a PiuTypeMO_HandlerException.
	 */
	public Collection getProductNumbersAndRevisonsForPiuTypes( Collection aPiuTypeMoSU_Accesses )
			throws PiuTypeMO_HandlerException {

		final String METHOD_NAME = "getProductNumbersAndRevisonsForPiuTypes(Collection aPiuTypeMoSU_Accesses)";

		// Trace the call:
		if (Trace.valid (this.getClass (), 20)) {
			Trace.debug  (
			this.getClass (),
			20,
			METHOD_NAME,
			"aPiuTypeMoSU_Accesses: " + aPiuTypeMoSU_Accesses );
		}

		Collection theReturnValue = null;

		try {
			//
			// Convert the PiuTypeMoSU_Access objects into ProductNumberAndRevision objects:
			//
			theReturnValue = new LinkedList();

			Iterator theIter = aPiuTypeMoSU_Accesses.iterator();

			PiuTypeMoSU_Access theCurrentMo = null;

			while (theIter.hasNext()) {
				theCurrentMo = (PiuTypeMoSU_Access)theIter.next();
				theReturnValue.add(new ProductNumberAndRevision(theCurrentMo.getProductNumber(null),
																theCurrentMo.getProductRevision(null) ));
			}

			if( Trace.valid( this.getClass(), 21 ) ) {
				Trace.debug( this.getClass(),
							 21,
							 METHOD_NAME,
							 "RETURNS - thePiuTypeMOsProductNoAndRev: " + theReturnValue );
			}
		}
		catch(Throwable th) {
			Trace.error(this.getClass(),
						METHOD_NAME,
						"Throwable caught." +
						"aPiuTypeMoSU_Accesses: " + aPiuTypeMoSU_Accesses,
						th);
			throw new PiuTypeMO_HandlerException
			("Class name: " + this.getClass().getName() + "\n\t" +
			METHOD_NAME + "\n\t" +
			"Throwable caught." +
			"\n\tPiuTypeMoSU_Accesses: " + aPiuTypeMoSU_Accesses +
			"\n\tOriginal Throwable: " + th);
		}

		return theReturnValue;
	}
}
