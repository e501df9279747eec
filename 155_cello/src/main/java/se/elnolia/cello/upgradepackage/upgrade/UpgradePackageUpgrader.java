/*
 * Runs one node upgrade from an Upgrade Control File (UCF). The constructor parses the sequence
 * and explicit replacements for one label. upgradeExecutionMode sets the supervision timer,
 * records on the client interface which plug-in units (PIUs) were locked before or by the upgrade,
 * and tells the UPI proxy which slots tolerate errors. triggerIndication runs work for the named
 * phases, and normalExecutionMode reverses the proxy settings and calls cleanup. Every parse goes
 * through parseUCF, which keeps one parser key so later parses add to the same cached document.
 * Proxy signals are retried at 2-second intervals, and failures mostly surface as
 * UpgradeRejectedException.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.helpers.ParserFactory;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SubrackMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.su.convert.UpgradeMoDataConverter;
import se.elnolia.cello.su.convert.base.ConverterState;
import se.elnolia.cello.su.convert.exception.SuConverterException;
import se.elnolia.cello.su.froproxy.upi.interfaces.OsaUpiProxyAccess;
import se.elnolia.cello.su.util.versionhandler.SU_AccessVersionHandler;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.RepertoireReplacementsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.managedelement.ManagedElementProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.exception.UpgradeRejectedException;
import se.elnolia.cello.upgradepackage.upgrade.parser.configsupport.ConfigSupportMoSAXdh;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.JvmUpdateHandler;
import se.elnolia.cello.upgradepackage.util.datacontainer.ConfirmationDeadlineTimerInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.EnteringNormalModeInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.EnteringUpgradeModeInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.LockPIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SlotDataAPN_SMN_Container;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms.ActiveOtherLMsMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Holds the per-upgrade state shared by all methods: the control file, the client interface, the
 * two proxies built from the parsed UCF and the parser key; one instance serves a single sequence
 * label for its whole life.
 */
public class UpgradePackageUpgrader {

	
	/**
	 * Result of the most recent send in the retry loops of setUpgradeSupervisionTimer,
	 * sendOsaUpiPiuNoRollbackReq and sendOsaUpi2PiuNoRollbackReq; setUpgradeSupervisionTimer reads
	 * it after its loop to decide whether to trace a failure.
	 */
	private boolean myUPI_ProxyIsUpAndRunning = false;
	/** The file to the Upgrade Control File to be used when performing the upgrade. */
	private File myUpgradeControlFile = null;
	/**
	 * Set only in the constructor; construction throws if the lookup for the label returns null,
	 * so every other method can dereference it without a check.
	 */
	private UpgradeSequenceProxyInterface myUpgradeSequenceProxyInterface = null;
	/**
	 * Null until the first parseUCF call returns the key; later parses pass it back so their
	 * elements join the same stored document, and cleanup uses its product number and revision to
	 * remove that document.
	 */
	private ParserKeyInformation myParserKeyInformation = null;
	/**
	 * Checked for null in the constructor, so it is non-null on every constructed instance;
	 * upgradeExecutionMode, createSuConvertTable and the helpers call it directly.
	 */
	private UpgradeClientInterface myUpgradeClientInterface = null;
	/**
	 * Looked up once from the service repository when the instance is created, before the
	 * constructor body runs; all proxy signals in this class go through it.
	 */
	private OsaUpiProxyAccess myOsaUPI_Proxy = (OsaUpiProxyAccess)
            ServiceLocatorFacade.getRepository().getService(OsaUpiProxyAccess.class);
	/**
	 * Set from the ExplicitReplacement part of the UCF; it is not checked here and is only passed
	 * on to getRepertoireNamesForTolerateErrors together with a step label.
	 */
	private RepertoireReplacementsProxyInterface myRepertoireReplacementsProxyInterface = null;
	
	
	/**
	 * Validates both required arguments, then parses the UpgradeSequence and ExplicitReplacement
	 * elements of the UCF and resolves the proxies for anLabelOfUpgradeSequence. Every failure,
	 * whether a null argument, an unknown label or a parser, MO or other exception, leaves the
	 * object unusable and is reported as UpgradeRejectedException.
	 */
	public UpgradePackageUpgrader(File anUpgradeControlFile,String anLabelOfUpgradeSequence, UpgradeClientInterface anUpgradeClientInterface) throws UpgradeRejectedException {
		if(Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				getClass(),20,
				"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence, UpgradeClientInterface anUpgradeClientInterface)",
				new StringBuffer().
				append("anUpgradeControlFile: ").
				append(SuLib.toString(anUpgradeControlFile))
				.append("\n\tanLabelOfUpgradeSequence: ").
				append(anLabelOfUpgradeSequence).
				append("\n\tanUpgradeClientInterface: ").
				append(anUpgradeClientInterface).toString());
		}

		// A null file is rejected before any field is assigned, because parseUCF needs the file's
		// absolute path.
		if(anUpgradeControlFile == null) {
			Trace.error(
				getClass(),
				"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence, UpgradeClientInterface anUpgradeClientInterface)",
				new StringBuffer().append("The request to execute an upgrade is rejected due to the path to the Upgrade Control File is not known\n\tanUpgradeControlFile: ").
				append(SuLib.toString(anUpgradeControlFile)).toString());
			
			throw new UpgradeRejectedException(
				new StringBuffer().
				append("UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence, UpgradeClientInterface anUpgradeClientInterface)").
				append("\n\tThe request to execute an upgrade is rejected due to the path to the Upgrade Control File is not known\n\tanUpgradeControlFile: ").
				append(SuLib.toString(anUpgradeControlFile)).toString());
		}
		
		// The client interface is required because the PIU lists, the supervision timer handler
		// and the product number and revision are all read from it later.
		if(anUpgradeClientInterface == null) {
			Trace.error(
				getClass(),
				"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence, UpgradeClientInterface anUpgradeClientInterface)",
				"The request to execute an upgrade is rejected due to anUpgradeClientInterface is null");
			
			throw new UpgradeRejectedException(
				"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence, UpgradeClientInterface anUpgradeClientInterface)" +
				"\n\tThe request to execute an upgrade is rejected due to anUpgradeClientInterface is null");
		}

		try {
			// Both fields must be assigned before parseUCF runs, since it reads
			// myUpgradeControlFile and the getters use the client.
			myUpgradeControlFile = anUpgradeControlFile;
			myUpgradeClientInterface = anUpgradeClientInterface;
			
			// The first parse creates myParserKeyInformation; the DocumentObjectProxy wraps the
			// returned document so the sequence for the label can be looked up.
			DocumentObjectUpgradePackage locDOUP = parseUCF(MainElementName.UpgradeSequence);
			DocumentObjectProxy locDocumentObjectProxy = new DocumentObjectProxy(locDOUP);
			// The lookup may yield null when the UCF has no sequence with this label; that case is
			// checked only after the second parse below.
			myUpgradeSequenceProxyInterface = locDocumentObjectProxy.getUpgradeSequencesProxyInterface().
                  									getUpgradeSequenceProxyInterface(anLabelOfUpgradeSequence);

			// The second parse reuses the stored key, so the ExplicitReplacement element is added
			// to the same cached document instead of starting a new one.
			locDOUP = parseUCF(MainElementName.ExplicitReplacement);
			locDocumentObjectProxy = new DocumentObjectProxy(locDOUP);
			// The replacements for the same label are kept for later calls to
			// getRepertoireNamesForTolerateErrors in setErrorEscalation and normalExecutionMode.
			myRepertoireReplacementsProxyInterface =
				locDocumentObjectProxy.getExplicitReplacementsProxyInterface().getRepertoireReplacementsProxyInterface(anLabelOfUpgradeSequence);
			
			// An unknown label is fatal: every later step reads the upgrade sequence proxy without
			// checking for null.
			if(myUpgradeSequenceProxyInterface == null) {
				Trace.error(
					getClass(),
					"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)",
					new StringBuffer().
					append("Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument.").
					append("anUpgradeControlFile: ").
					append(SuLib.toString(anUpgradeControlFile)).		
					append("\n\tanLabelOfUpgradeSequence: ").
					append(anLabelOfUpgradeSequence).toString());
							
				throw new UpgradeRejectedException(
					new StringBuffer().
					append("Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument.").
					append("anUpgradeControlFile: ").
					append(SuLib.toString(anUpgradeControlFile)).		
					append("\n\tanLabelOfUpgradeSequence: ").
					append(anLabelOfUpgradeSequence).toString());
			}
		}
		catch (UpgradeControlFileNotFoundException e) {
			// The not-found case is traced without a level check, unlike the other handlers, which
			// trace only when level 22 is enabled.
			Trace.debug(
				"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)",
				new StringBuffer().
				append("The UCF was not found while attempting to parse the parse the upgrade sequence.").
				append("anUpgradeControlFile: ").
				append(SuLib.toString(anUpgradeControlFile)).		
				append("\n\tanLabelOfUpgradeSequence: ").
				append(anLabelOfUpgradeSequence).
				append("\n\tUpgradeControlFileNotFoundException reason: ").
				append(e.toString()).toString());

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("The UCF was not found while attempting to parse the parse the upgrade sequence.").
				append("anUpgradeControlFile: ").
				append(SuLib.toString(anUpgradeControlFile)).		
				append("\n\tanLabelOfUpgradeSequence: ").
				append(anLabelOfUpgradeSequence).
				append("\n\tUpgradeControlFileNotFoundException reason: ").
				append(e.toString()).toString());

		}
		catch (UpgradeControlFileParserException e) {

			// Parser errors from the UCF content are traced at level 22 only; the caller gets the
			// reason text inside the rejection.
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)",
					new StringBuffer().
					append("An UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF.").
					append("anUpgradeControlFile: ").
					append(SuLib.toString(anUpgradeControlFile)).		
					append("\n\tanLabelOfUpgradeSequence: ").
					append(anLabelOfUpgradeSequence).
					append("\n\tUpgradeControlFileParserException reason: ").
					append(e.toString()).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)").
				append("An UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF.").
				append("anUpgradeControlFile: ").
				append(SuLib.toString(anUpgradeControlFile)).		
				append("\n\tanLabelOfUpgradeSequence: ").
				append(anLabelOfUpgradeSequence).
				append("\n\tUpgradeControlFileParserException reason: ").
				append(e.toString()).toString());

		}
		catch (ParserFactoryException e) {
			// Raised by the parser factory itself, for example while creating the document for the
			// key; mapped to a rejection like the other cases.
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)",
					new StringBuffer().append("The parser factory detected an error when requesting for parsing of the upgrade sequence.").
					append("anUpgradeControlFile: ").
					append(SuLib.toString(anUpgradeControlFile)).		
					append("\n\tanLabelOfUpgradeSequence: ").
					append(anLabelOfUpgradeSequence).
					append("\n\tParserFactoryException reason: ").
					append(e.toString()).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().append("The parser factory detected an error when requesting for parsing of the upgrade sequence.").
				append("anUpgradeControlFile: ").
				append(SuLib.toString(anUpgradeControlFile)).		
				append("\n\tanLabelOfUpgradeSequence: ").
				append(anLabelOfUpgradeSequence).
				append("\n\tParserFactoryException reason: ").
				append(e.toString()).toString());

		}
		catch (MoAccessException e) {
			
			// An MoAccessException can come out of the proxy lookups, which may read managed
			// objects; it is turned into a rejection as well.
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)",
					new StringBuffer().append("The MoAccessException was caught when requesting for parsing of the upgrade sequence.").
					append("anUpgradeControlFile: ").
					append(SuLib.toString(anUpgradeControlFile)).		
					append("\n\tanLabelOfUpgradeSequence: ").
					append(anLabelOfUpgradeSequence).
					append("\n\tMoAccessException reason: ").
					append(e.toString()).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().append("The parser factory detected a MoAccessException when requesting for parsing of the upgrade sequence.").
				append("anUpgradeControlFile: ").
				append(SuLib.toString(anUpgradeControlFile)).		
				append("\n\tanLabelOfUpgradeSequence: ").
				append(anLabelOfUpgradeSequence).
				append("\n\tMoAccessException reason: ").
				append(e.toString()).toString());

		}
		catch (Exception e) {
			// Catch-all so that any other failure during parsing or lookup also reaches the caller
			// as UpgradeRejectedException.
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)",
					new StringBuffer().append("The Exception was caught when requesting for parsing of the upgrade sequence.").
					append("anUpgradeControlFile: ").
					append(SuLib.toString(anUpgradeControlFile)).		
					append("\n\tanLabelOfUpgradeSequence: ").
					append(anLabelOfUpgradeSequence).
					append("\n\tParserFactoryException reason: ").
					append(e.toString()).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().append("The Exception was caught when requesting for parsing of the upgrade sequence.").
				append("anUpgradeControlFile: ").
				append(SuLib.toString(anUpgradeControlFile)).		
				append("\n\tanLabelOfUpgradeSequence: ").
				append(anLabelOfUpgradeSequence).
				append("\n\tException reason: ").
				append(e.toString()).toString());

		}
	}
	
	/**
	 * Removes the parsed UCF document that parseUCF stored in the parser factory, keyed by product
	 * number and revision. Does nothing when no parse has happened. The key field itself is left
	 * as it is. normalExecutionMode calls this in its finally block.
	 */
	public void cleanup() {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"cleanup ()");
		}
		
		if(myParserKeyInformation != null) {
			UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(
				myParserKeyInformation.getProductNumber(),myParserKeyInformation.getProductRevision());
		}
	}

	/**
	 * Maps the PIUs in the four lists to the slots that hold them, so those slots can be set to
	 * tolerate errors. Each element is cast to GenericUpgradeablePlugInUnit, and only parents that
	 * are SlotMoSU_Access are kept; other parents are traced as warnings and skipped. The result
	 * keeps argument order and duplicates. For example, faulty-locked [p1 in slot S1] and
	 * non-supported-not-locked [p2 under a non-slot parent] give [S1]. A null list or a wrong
	 * element type ends up in the catch and becomes UpgradeRejectedException.
	 */
	public Vector collectFaultyAndNotSupportedSlotsToBeFaultTolerant(Vector aFaultyPIUsLockedBeforeUpgrade,
                                                                     Vector aNonSupportedPIUsLockedBeforeUpgrade,
                                                                     Vector aFaultyPIUsNotLocked,
                                                                     Vector aNonSupportedPIUsNotLocked)
            throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),20,
				"collectFaultyAndNotSupportedSlotsToBeFaultTolerant " +
				"(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
				new StringBuffer().
				append("aFaultyPIUsLockedBeforeUpgrade: ").
				append(aFaultyPIUsLockedBeforeUpgrade).
				append("\n\taNonSupportedPIUsLockedBeforeUpgrade: ").
				append(aNonSupportedPIUsLockedBeforeUpgrade).
				append("\n\taFaultyPIUsNotLocked: ").
				append(aFaultyPIUsNotLocked).
				append("\n\taNonSupportedPIUsNotLocked: ").
				append(aNonSupportedPIUsNotLocked).toString()
				);
		}
		
		try {
			// Result list shared by all four loops; the same slot can appear more than once when
			// several listed PIUs sit in it, and the senders remove such repeats later.
			Vector locSlotsToBeFaultTolerant = new Vector();
			int locListSize = 0;
			int locIndex = 0;
            Object locUpgradeablePlugInUnit = null;
            Object locParentOfPIU_MO = null;

			locListSize = aFaultyPIUsLockedBeforeUpgrade.size();
			for(locIndex = 0; locIndex < locListSize; locIndex++) {
				locUpgradeablePlugInUnit = aFaultyPIUsLockedBeforeUpgrade.elementAt(locIndex);
				// The cast throws ClassCastException for any element that is not a
				// GenericUpgradeablePlugInUnit, which aborts the whole collection through the
				// catch below.
				locParentOfPIU_MO = ((GenericUpgradeablePlugInUnit)locUpgradeablePlugInUnit).getParent();
				
				// Only slots can be named to the UPI proxy, so a PIU whose parent is anything else
				// is dropped with a warning instead of failing the upgrade.
				if(locParentOfPIU_MO instanceof SlotMoSU_Access) {
					locSlotsToBeFaultTolerant.addElement(locParentOfPIU_MO);
					
					if(Trace.valid(getClass(), 22)) {
						Trace.debug(
							getClass(),22,
							"collectFaultyAndNotSupportedSlotsToBeFaultTolerant " +
							"(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
							new StringBuffer().
							append("A Faulty PIUs (locked) slot has been added to be fault tolerant: ").
							append(locParentOfPIU_MO).toString());
					}
				}
				else {
					Trace.warning(
						getClass(),
					    "collectFaultyAndNotSupportedSlotsToBeFaultTolerant " +
					    "(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
					    new StringBuffer().
					    append("A PIU (UpgradeablePlugInUnit) that is faulty and that was locked before the upgrade where requested\n\t").
					    append("is not related to a Slot MO and therefor it is ignored.\n\t").
					    append("theUpgradeablePlugInUnit: ").
					    append(locUpgradeablePlugInUnit).
					    append("\n\tthe parent MO of the UpgradeablePlugInUnit: ").
					    append(locParentOfPIU_MO).toString());
				}
			}
			
			// Second list: non-supported PIUs that were locked before the upgrade, handled exactly
			// like the first.
			locListSize = aNonSupportedPIUsLockedBeforeUpgrade.size();
			for(locIndex = 0; locIndex < locListSize; locIndex++) {
				locUpgradeablePlugInUnit = aNonSupportedPIUsLockedBeforeUpgrade.elementAt(locIndex);
				locParentOfPIU_MO = ((GenericUpgradeablePlugInUnit)locUpgradeablePlugInUnit).getParent();
				
				if(locParentOfPIU_MO instanceof SlotMoSU_Access) {
					locSlotsToBeFaultTolerant.addElement(locParentOfPIU_MO);
					
					if(Trace.valid(getClass(), 22)) {
						Trace.debug(
							getClass(),22,
							"collectNonSupportedAndNotSupportedSlotsToBeFaultTolerant " +
							"(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
							new StringBuffer().
							append("A Non Supported PIUs (locked) slot has been added to be fault tolerant: ").
							append(locParentOfPIU_MO).toString());
					}
				}
				else {
					Trace.warning(
						getClass(),
					    "collectNonSupportedAndNotSupportedSlotsToBeFaultTolerant " +
					    "(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
					    new StringBuffer().
					    append("A PIU (UpgradeablePlugInUnit) that is not supported and that was locked before the upgrade where requested\n\t").
					    append("is not related to a Slot MO and therefor it is ignored.\n\t").
					    append("theUpgradeablePlugInUnit: ").
					    append(locUpgradeablePlugInUnit).
					    append("\n\tthe parent MO of the UpgradeablePlugInUnit: ").
					    append(locParentOfPIU_MO).toString());
				}
			}
			
			// Third list: faulty PIUs stored as locked by the upgrade, which lockingOfPIUs fills
			// from the faulty PIUs that were not locked beforehand.
			locListSize = aFaultyPIUsNotLocked.size();
			for(locIndex = 0; locIndex < locListSize; locIndex++) {
				locUpgradeablePlugInUnit = aFaultyPIUsNotLocked.elementAt(locIndex);
				locParentOfPIU_MO = ((GenericUpgradeablePlugInUnit)locUpgradeablePlugInUnit).getParent();
				
				if(locParentOfPIU_MO instanceof SlotMoSU_Access) {
					locSlotsToBeFaultTolerant.addElement(locParentOfPIU_MO);
					
					if(Trace.valid(getClass(), 22)) {
						Trace.debug(
							getClass(),22,
							"collectNonSupportedAndNotSupportedSlotsToBeFaultTolerant " +
							"(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
							new StringBuffer().
							append("A faulty PIUs (not locked) slot has been added to be fault tolerant: ").
							append(locParentOfPIU_MO).toString());
					}
				}
				else {
					Trace.warning(
						getClass(),
					    "collectNonSupportedAndNotSupportedSlotsToBeFaultTolerant " +
					    "(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
					    new StringBuffer().
					    append("A PIU (UpgradeablePlugInUnit) that is faulty and that was not locked before the upgrade where requested\n\t").
					    append("is not related to a Slot MO and therefor it is ignored.\n\t").
					    append("theUpgradeablePlugInUnit: ").
					    append(locUpgradeablePlugInUnit).
					    append("\n\tthe parent MO of the UpgradeablePlugInUnit: ").
					    append(locParentOfPIU_MO).toString());
				}
			}
			
			// Fourth list: non-supported PIUs stored as locked by the upgrade, which also holds
			// the PIUs whose slot is missing from the software allocation slot lists.
			locListSize = aNonSupportedPIUsNotLocked.size();
			for(locIndex = 0; locIndex < locListSize; locIndex++) {
				locUpgradeablePlugInUnit = aNonSupportedPIUsNotLocked.elementAt(locIndex);
				locParentOfPIU_MO = ((GenericUpgradeablePlugInUnit)locUpgradeablePlugInUnit).getParent();
				
				if(locParentOfPIU_MO instanceof SlotMoSU_Access) {
					locSlotsToBeFaultTolerant.addElement(locParentOfPIU_MO);
					
					if(Trace.valid(getClass(), 22)) {
						Trace.debug(
							getClass(),22,
							"collectNonSupportedAndNotSupportedSlotsToBeFaultTolerant " +
							"(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
							new StringBuffer().
							append("A non supported PIUs (not locked) slot has been added to be fault tolerant: ").
							append(locParentOfPIU_MO).toString());
					}
				}
				else {
					Trace.warning(
						getClass(),
					    "collectNonSupportedAndNotSupportedSlotsToBeFaultTolerant " +
					    "(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
					    new StringBuffer().
					    append("A PIU (UpgradeablePlugInUnit) that is not suported and that was not locked before the upgrade where requested\n\t").
					    append("is not related to a Slot MO and therefor it is ignored.\n\t").
					    append("theUpgradeablePlugInUnit: ").
					    append(locUpgradeablePlugInUnit).
					    append("\n\tthe parent MO of the UpgradeablePlugInUnit: ").
					    append(locParentOfPIU_MO).toString());
				}
			}
			
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"collectNonSupportedAndNotSupportedSlotsToBeFaultTolerant " +
					"(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
					new StringBuffer().
					append("List of all faulty PIUs, non supported PIUs and locked PIUs that shall be fault tolerant during the execution of the upgrade. \n\ttheSlotsToBeFaultTolerant: ").
			        append(locSlotsToBeFaultTolerant).
			        toString());
			}
			
			// Returned unchanged; an empty result is valid and lets setTolerateErrorModeForSlots
			// skip the proxy when the other slot lists are empty too.
			return locSlotsToBeFaultTolerant;
		}		
		catch(Exception e) {
			Trace.error(
				getClass(),
				"collectNonSupportedAndNotSupportedSlotsToBeFaultTolerant " +
				"(Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)",
				new StringBuffer().
				append("The collection of faulty PIUs, non supported PIUs and locked PIUs (Slots) that shall be fault tolerant during an upgrade failed due to a caught exception.\n\t").
				append("aFaultyPIUsLockedBeforeUpgrade: ").
				append(aFaultyPIUsLockedBeforeUpgrade).
				append("\n\taNonSupportedPIUsLockedBeforeUpgrade: ").
				append(aNonSupportedPIUsLockedBeforeUpgrade).
				append("\n\taFaultyPIUsNotLocked: ").
				append(aFaultyPIUsNotLocked).
				append("\n\taNonSupportedPIUsNotLocked: ").
				append(aNonSupportedPIUsNotLocked).
				append("\n\tException reason: ").
		        append(e.toString()).toString());
			
			// The rejection repeats all four inputs and the cause so the failing list can be found
			// from the caller's log.
			throw new UpgradeRejectedException(
				new StringBuffer().
				append(getClass()).append("\n\t").
				append("collectNonSupportedAndNotSupportedSlotsToBeFaultTolerant " +
				"(Vector aFaultyPIUsLockedBeforeUpgrade,").append("Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsNotLocked, Vector aNonSupportedPIUsNotLocked)").
				append("The collection of faulty PIUs, non supported PIUs and locked PIUs (Slots) that shall be fault tolerant during an upgrade failed due to a caught exception.").
				append("\n\taFaultyPIUsLockedBeforeUpgrade: ").
				append(aFaultyPIUsLockedBeforeUpgrade).
				append("\n\taNonSupportedPIUsLockedBeforeUpgrade: ").
				append(aNonSupportedPIUsLockedBeforeUpgrade).
				append("\n\taFaultyPIUsNotLocked: ").
				append(aFaultyPIUsNotLocked).
				append("\n\taNonSupportedPIUsNotLocked: ").
				append(aNonSupportedPIUsNotLocked).
				append("\n\tException reason: ").
		        append(e.toString()).toString());
		}
	}
	
	/**
	 * Reads the list stored by lockingOfPIUs on the client interface and converts it with
	 * SuLib.translateToVector; a null client gives an empty Vector, so callers can always call
	 * size().
	 */
	public Vector getFaultyPIUsLockedBeforeUpgrade() throws MoAccessException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"getFaultyPIUsLockedBeforeUpgrade()");
		}	
		
		if(myUpgradeClientInterface != null) {
			// Holds faulty PIUs and operational PIUs that were already locked before the upgrade,
			// merged in lockingOfPIUs.
			return SuLib.translateToVector(myUpgradeClientInterface.getFaultyPIUsLockedBeforeUpgrade(null));
		}
		else {
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(),22,"getFaultyPIUsLockedBeforeUpgrade()","The attribute myUpgradeClientInterface == null");
			}
			
			return new Vector();
		}
	}
	
	/**
	 * Same pattern as above; the list holds the faulty PIUs that lockingOfPIUs found not locked
	 * before the upgrade.
	 */
	public Vector getFaultyPIUsLockedByUpgrade() throws MoAccessException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"getFaultyPIUsLockedByUpgrade()");
		}	
		
		if(myUpgradeClientInterface != null) {
			return SuLib.translateToVector(myUpgradeClientInterface.getFaultyPIUsLockedByUpgrade(null));
		}
		else {
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(),22,"getFaultyPIUsLockedByUpgrade()","The attribute myUpgradeClientInterface == null");
			}
			
			return new Vector();
		}
	}
	
	/**
	 * Same pattern; the list holds the non-supported PIUs that were already locked before the
	 * upgrade.
	 */
	public Vector getNonSupportedPIUsLockedBeforeUpgrade() throws MoAccessException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"getNonSupportedPIUsLockedByUpgrade()");
		}	
		
		if(myUpgradeClientInterface != null) {
			return SuLib.translateToVector(myUpgradeClientInterface.getNonSupportedPIUsLockedBeforeUpgrade(null));
		}
		else {
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(),22,"getNonSupportedPIUsLockedBeforeUpgrade()","The attribute myUpgradeClientInterface == null");
			}
			
			return new Vector();
		}
	}
	
	/**
	 * Same pattern; the list holds non-supported PIUs not locked before the upgrade plus the PIUs
	 * whose slot is missing from the software allocation slot lists.
	 */
	public Vector getNonSupportedPIUsLockedByUpgrade() throws MoAccessException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"getNonSupportedPIUsLockedByUpgrade()");
		}	
		
		if(myUpgradeClientInterface != null) {
			return SuLib.translateToVector(myUpgradeClientInterface.getNonSupportedPIUsLockedByUpgrade(null));
		}
		else {
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(),22,"getNonSupportedPIUsLockedByUpgrade()","The attribute myUpgradeClientInterface == null");
			}
			
			return new Vector();
		}
	}
	
	/**
	 * Decides whether the upgrade runs with tolerated errors. It returns true at once when the
	 * upgrade sequence in the UCF says so. Otherwise it returns true when any of the four stored
	 * PIU lists is non-empty, and false only when all are empty. Example: the UCF flag is false
	 * and one faulty PIU was locked before the upgrade, so the result is true. Any exception,
	 * including one from the client, becomes UpgradeRejectedException.
	 */
	public boolean getTolerateErrors() throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"getTolerateErrors()");
		}	
		
		try {
			boolean locTolerateErrors = false;

			// The sequence proxy is non-null on any constructed instance, so no null check is
			// needed here.
			locTolerateErrors = myUpgradeSequenceProxyInterface.getTolerateErrors();
	        
			if(locTolerateErrors){
				if(Trace.valid(getClass(), 22)) {
					Trace.debug(
						getClass(),22,
						"getTolerateErrors()","There are PIUs defined in the UCF that shall tolerate errors.");
				}
				
				return locTolerateErrors;
			}
		    
			// The four lists come from the client interface, so the answer is meaningful only
			// after lockingOfPIUs has stored them; before that they may be empty.
			Vector locFaultyPIUsLockedBeforeUpgrade = getFaultyPIUsLockedBeforeUpgrade();
			Vector locNonSupportedPIUsLockedBeforeUpgrade = getNonSupportedPIUsLockedBeforeUpgrade();
			Vector locFaultyPIUsNotLocked = getFaultyPIUsLockedByUpgrade();
			Vector locNonSupportedPIUsNotLocked = getNonSupportedPIUsLockedByUpgrade();
			
	        // Any one non-empty list is enough; for example sizes 0, 0, 2, 0 give true.
	        if(locFaultyPIUsLockedBeforeUpgrade.size() > 0 ||
				locNonSupportedPIUsLockedBeforeUpgrade.size() > 0 ||
				locFaultyPIUsNotLocked.size() > 0 ||
				locNonSupportedPIUsNotLocked.size() > 0) {
	        	
	        	if(Trace.valid(getClass(), 22)) {
					Trace.debug(
						getClass(),22,
				        "getTolerateErrors()",
				        new StringBuffer().
				        append("There are no PIUs defined in the UCF that shall tolerate errors but there are other PIUs that shall tolerate errors.\n\t").
				        append("theFaultyPIUsLockedBeforeUpgrade: ").
				        append(locFaultyPIUsLockedBeforeUpgrade).
				        append("\n\ttheNonSupportedPIUsLockedBeforeUpgrade: ").
				        append(locNonSupportedPIUsLockedBeforeUpgrade).
				        append("\n\ttheFaultyPIUsNotLocked: ").
				        append(locFaultyPIUsNotLocked).
				        append("\n\ttheNonSupportedPIUsNotLocked: ").
				        append(locNonSupportedPIUsNotLocked).toString());
	        	}
	        	
		    	return true;
		    }
	        
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
			        "getTolerateErrors()",
			        new StringBuffer().
			        append("There are no PIUs that shall be fault tolerant i.e. neither defined in the UCF nor not supported, faulty r operational but locked.\n\t").
			        append("theFaultyPIUsLockedBeforeUpgrade: ").
			        append(locFaultyPIUsLockedBeforeUpgrade).
			        append("\n\ttheNonSupportedPIUsLockedBeforeUpgrade: ").
			        append(locNonSupportedPIUsLockedBeforeUpgrade).
			        append("\n\ttheFaultyPIUsNotLocked: ").
			        append(locFaultyPIUsNotLocked).
			        append("\n\ttheNonSupportedPIUsNotLocked: ").
			        append(locNonSupportedPIUsNotLocked).toString());
			}

			// Reached only when the UCF flag is false and all four lists are empty.
			return false;
		}
		catch (Exception e) {
			Trace.error(
				getClass(),
				"getTolerateErrors()",
				new StringBuffer().
				append("Failed to find out the tolerate error mode due to an exception was caught.\n\t").
				append("Exception data: ").
				append(e.toString()).toString());
			
			throw new UpgradeRejectedException(
				new StringBuffer().append("getTolerateErrors()").
				append("\n\tFailed to find out the tolerate error mode due to an exception was caught.\n\t").
				append("Exception data: ").
				append(e.toString()).toString());
		}
	}
	
	/**
	 * Returns the proxy resolved in the constructor for the chosen sequence label; it is never
	 * null on a constructed instance.
	 */
	public UpgradeSequenceProxyInterface getUpgradeSequenceProxyInterface() {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"getUpgradeSequenceProxyInterface()");
		}
		
		return myUpgradeSequenceProxyInterface;
	}

	/**
	 * Takes the node back to normal mode after the upgrade steps. Listeners are notified, the JVM
	 * classpath is switched, and a rollback reset is sent only when something could have been
	 * marked as tolerant. Then error escalation is set to 0 and the supervision timer to 0.
	 * Escalation and timer failures are only traced. Exceptions from the earlier steps abort the
	 * rest and become UpgradeRejectedException. cleanup runs in every case through the finally
	 * block.
	 */
	public void normalExecutionMode(String anExecutedStepLabel) throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),20,
				new StringBuffer().
				append("normalExecutionMode(String anExecutedStepLabel)").
				append("\n\tanExecutedStepLabel: ").
				append(anExecutedStepLabel).toString());
		}
		
		try {
			// Notify the listeners that the upgrade is going to enter normal execution mode.
			ProgressInformationHandler.instance().
				firePropertyChange(
					NotifyingSystemUpgradePropertyName.ProgressInformation,
					new EnteringNormalModeInformation(this));		
			
	        //Switching to the new jvm properties
			JvmUpdateHandler locJvmUpdateHandler = new JvmUpdateHandler();			
			// The classpath switch comes before any proxy signal; if it throws, no reset,
			// escalation or timer signal is sent, but cleanup still runs.
			locJvmUpdateHandler.generateAndSetNewJvmClasspath("New", myUpgradeClientInterface);	        

			//Collect necessary information.
	   		Vector locRepertoireNamesForTolerateErrors = myUpgradeSequenceProxyInterface.
				getRepertoireNamesForTolerateErrors(myRepertoireReplacementsProxyInterface,anExecutedStepLabel);
	   		
	   		// The group type names come from the sequence itself and, unlike the repertoire names,
	   		// do not depend on the executed step label.
	   		Vector locUpgradeGroupTypeNamesForTolerateErrors = myUpgradeSequenceProxyInterface.getUpgradeGroupTypeNamesForTolerateErrors();

	   		// The same four client lists that setErrorEscalation turned into tolerant slots during
	   		// upgrade mode.
	   		Vector locFaultyPIUsLockedBeforeUpgrade = getFaultyPIUsLockedBeforeUpgrade();
	   		Vector locNonSupportedPIUsLockedBeforeUpgrade = getNonSupportedPIUsLockedBeforeUpgrade();
	   		Vector locFaultyPIUsNotLocked = getFaultyPIUsLockedByUpgrade();
	   		Vector locNonSupportedPIUsNotLocked = getNonSupportedPIUsLockedByUpgrade();

	   		// The reset is sent when any of the six collections is non-empty, which covers every
	   		// input setErrorEscalation could have used to mark slots; with all six empty no reset
	   		// signal goes out.
	   		if(	locRepertoireNamesForTolerateErrors.size() > 0 ||
	   			locUpgradeGroupTypeNamesForTolerateErrors.size() > 0 ||
	   			locFaultyPIUsLockedBeforeUpgrade.size() > 0 ||
	   			locNonSupportedPIUsLockedBeforeUpgrade.size() > 0 ||
	   			locFaultyPIUsNotLocked.size() > 0 ||
	   			locNonSupportedPIUsNotLocked.size() > 0) {
	   		
				if(Trace.valid(getClass(), 22)) {
					Trace.debug(
						getClass(),22,
						"normalExecutionMode()",
						new StringBuffer().
						append("Sending signal OsaUpiResetRollbackReq to OsaUPI FRO due to the are slots that has\n\tbeen set to fault tolerant and they shall now go back to normal mode.\n\t").
				    	append("theRepertoireNamesForTolerateErrors: ").
				    	append(locRepertoireNamesForTolerateErrors).
				    	append("\n\ttheGroupTypeNamesForTolerateErrors: ").
				    	append(locUpgradeGroupTypeNamesForTolerateErrors).
				    	append("\n\ttheFaultyPIUsLockedBeforeUpgrade: ").
				    	append(locFaultyPIUsLockedBeforeUpgrade).
				    	append("\n\ttheNonSupportedPIUsLockedBeforeUpgrade: ").
				    	append(locNonSupportedPIUsLockedBeforeUpgrade).
				    	append("\n\ttheFaultyPIUsNotLocked: ").
				    	append(locFaultyPIUsNotLocked).
				    	append("\n\ttheNonSupportedPIUsNotLocked: ").
				    	append(locNonSupportedPIUsNotLocked).toString());
				}
				
	   			// The reset signal's return value is not checked here; only an exception from it
	   			// would abort the following steps.
	   			myOsaUPI_Proxy.sendOsaUpiResetRollbackReq();
	   		}
	   		
			//Set to normal error escalation mode.
			if(!sendOsaUpiChangeErrorEscalation(0)){
				// Reached when sendOsaUpiChangeErrorEscalation(0) still fails after its retries,
				// which can take about 600 seconds; only a trace is written so the timer step
				// still runs.
				Trace.error(getClass(),"normalExecutionMode()","Failed to set back the error escalation mode to NORMAL.");
			}
		
			//disable Upgrade Supervision Timer
			if(!myOsaUPI_Proxy.sendOsaUpiSetSuperTimerReq(0L)){
				// Sending 0 as the supervision time is what the trace calls disabling the
				// supervision; a false result is traced and does not abort.
				Trace.error(getClass(),"normalExecutionMode ()","Failed to disable the upgrade error escalation.");
			}
		}
		catch(Exception e) {
		    Trace.error(
				getClass(),
				"normalExecutionMode()",
				new StringBuffer().
				append("The preparation of normal execution mode  failed for any reason.\n\t").
				append("Exception reason: ").
		        append(e).toString(),e);

		    throw new UpgradeRejectedException(					
					new StringBuffer().append("normalExecutionMode()").
					append("\n\tUpgrade failed to go back to normal execution mode for any reason.\n\t").
		            append("Exception reason: ").
		            append(e.toString()).toString());
		}
		finally {
			// Runs on success and on failure, so the cached UCF document is always released once
			// normal mode has been attempted.
			cleanup();
		}
	}

	/**
	 * Runs the work for one named phase and reports success as a boolean instead of throwing.
	 * Names are matched ignoring case. An unknown name does nothing and returns true, and a null
	 * name throws inside the try and yields false. Within a phase the steps run in order and the
	 * first failure skips the rest.
	 */
	public boolean triggerIndication(UpgradeMaster aMaster,String aTriggerName) {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),20,
				"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
				new StringBuffer()
				.append("aMaster: ")
				.append(aMaster)
				.append("\n\taTriggerName: ")
				.append(aTriggerName).toString());
		}
		
		// Starts as true so that a trigger name with no matching branch counts as success.
		boolean locResult = true;
		try {
			if(aTriggerName.equalsIgnoreCase("INITIATE")) {

				if(Trace.valid(getClass(), 20)) {
					Trace.debug(
						getClass(),20,
						"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
						"Updating other loader name information.");
				}
				
				// The no-argument variant passes true, so both other-loader tables are rewritten
				// from the UCF at the start.
				updateOtherLoaderNames();
			}
			else if (aTriggerName.equalsIgnoreCase("CONVERT")) {

				if(Trace.valid(getClass(), 20)) {
					Trace.debug(
						getClass(),20,
						"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
						"Creating SU convert table.");
				}

				// Stores the convert information for the upgrade state, using product number and
				// revision from the client interface; FINISH deletes these tables again.
				createSuConvertTable(ConverterState.UPGRADE);
			}
			else if (aTriggerName.equalsIgnoreCase("EXECUTE")) {

				if(Trace.valid(getClass(), 20)) {
					Trace.debug(
						getClass(),20,
						"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
						"Updating web server paths.");
				}
				
				// Web server paths are updated first; if this throws, the managed element product
				// data is not updated.
				updateWebServerPaths();

				if(Trace.valid(getClass(), 20)) {
					Trace.debug(
						getClass(),20,
						"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
						"Updating product data in MO Managed Element.");
				}

				updateManagedElementMO();
			}
			else if (aTriggerName.equalsIgnoreCase("FINISH")) {

				if(Trace.valid(getClass(), 20)) {
					Trace.debug(
						getClass(),20,
						"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
						"Updating OtherLoaderNames.");
				}
				
				// Passing false only fills other-loader tables that are still empty, so the data
				// written at INITIATE is kept.
				updateOtherLoaderNames(false);

				if(Trace.valid(getClass(), 20)) {
					Trace.debug(
						getClass(),20,
						"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
						"Updating Repertoire MO's.");
				}

				// Repertoire MOs are updated before the temporary convert tables are deleted; a
				// failure here leaves the tables in place.
				updateRepertoireMos();

				if(Trace.valid(getClass(), 20)) {
					Trace.debug(
						getClass(),20,
						"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
						"Deleting temporary DB tables used by SystemUpgrade converter.");
				}

				deleteSuConvertTables();
			}
		}
		catch (UpgradeRejectedException e) {
			// UpgradeRejectedException is the expected failure type from the helper methods, so it
			// is traced only at debug level 22.
			locResult = false;
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
					new StringBuffer().
					append("UpgradeRejectedException during execution of the received trigger type.\n\t").
					append("Exception message: ").
					append(e.getMessage()).
					append("\n\taMaster: ").
					append(aMaster).
					append("\n\taTriggerName: ").
					append(aTriggerName).
					append("\n\tException: ").
	  		      	append(e.toString()).toString());
			}

		}
		catch (Throwable e) {
			// Any other Throwable, including a NullPointerException from a null trigger name, is
			// traced as an error and also reported as false.
			locResult = false;
			Trace.error(
				getClass(),
				"triggerIndication(UpgradeMaster aMaster, String aTriggerName)",
				new StringBuffer().
				append("Throwable during execution of the received trigger type.\n\t").
				append("Throwable message: ").
				append(e.getMessage()).
				append("\n\taMaster: ").
				append(aMaster).
				append("\n\taTriggerName: ").
				append(aTriggerName).
				append("\n\tException: ").
				append(e.toString()).toString(),e);
		}

		return locResult;
	}
	
	/**
	 * Puts the node into upgrade mode. It notifies listeners, ensures the supervision timer is
	 * set, and discards the client's temporary timer handler. It then stores PIU lock information
	 * and sets tolerant slots and the escalation mode. aStepLabel decides whether PIUs are
	 * collected (only when null or empty), while anExecutedStepLabel picks the repertoire names
	 * for tolerated errors. UpgradeRejectedException passes through unchanged; other exceptions
	 * are wrapped.
	 */
	public void upgradeExecutionMode(String anUpgradePackageProductNumber,
									 String anUpgradePackageProductRevision,
									 File anUpgradePackageControlFile,
									 String aStepLabel,
									 String anExecutedStepLabel) throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),20,
				"upgradeExecutionMode(String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, File anUpgradePackageControlFile, String aStepLabel, String anExecutedStepLabel)",
				new StringBuffer().
				append("anUpgradePackageProductNumber: ").
				append(anUpgradePackageProductNumber).
				append("\n\tanUpgradePackageProductRevision: ").
				append(anUpgradePackageProductRevision).
				append("\n\tanUpgradePackageControlFile: ").
				append(SuLib.toString(anUpgradePackageControlFile)).		
				append("\n\taStepLabel: ").
				append(aStepLabel).toString());
		}
		
		try {
			// Notify the listeners that the upgrade is going to enter upgrade mode.
			ProgressInformationHandler.instance().
				firePropertyChange(
					NotifyingSystemUpgradePropertyName.ProgressInformation,
					new EnteringUpgradeModeInformation(this));
			
			//Check whether a temporary supervision timer handler exists
			UpgradeSupervisionTimerHandler locUpgradeSupervisionTimerHandler = myUpgradeClientInterface.getUpgradeSupervisionTimerHandler();
			
			// Cases: no temporary handler means the timer is set here; a handler still retrying is
			// stopped first and the timer is set here; a stopped handler whose timer is not set
			// also leads to setting it; a stopped handler with the timer set means no new request.
			if(locUpgradeSupervisionTimerHandler != null) {
				
				//There is an OSA timer handler existing
				if(locUpgradeSupervisionTimerHandler.getAttemptsToSetUpgradeSupervisionTimer()) {
					//The handler is still trying to set the timer, stop its attempts
					locUpgradeSupervisionTimerHandler.stopAttempts();
					//Set the timer here instead
					setUpgradeSupervisionTimer();
				}
				else {
					//The handler has stopped trying, check if the timer is set
					if(!locUpgradeSupervisionTimerHandler.isTimerSet()) {
						// timer is not set, ensure it is then
						setUpgradeSupervisionTimer();
					}
				}
			}
			else {
				// Reached when the client holds no temporary handler, so the timer is set
				// directly; setUpgradeSupervisionTimer never throws, it only traces its failure.
				setUpgradeSupervisionTimer();
			}

			//Dispose of the temporary handler.
			myUpgradeClientInterface.setUpgradeSupervisionTimerHandler(null);
			
			//Start locking of PIUs.
			lockingOfPIUs(
				anUpgradePackageProductNumber,
		        anUpgradePackageProductRevision,
		        anUpgradePackageControlFile,
		        aStepLabel);

			//Enter upgrade mode i.e. handle the error escalation mode that shall prevail during the upgrade phase.
			setErrorEscalation(anExecutedStepLabel);				
		}
		catch(UpgradeRejectedException e) {
	        
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"upgradeExecutionMode(String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, File anUpgradePackageControlFile, String aStepLabel)",
					new StringBuffer().
					append("The preparation of upgrade execution mode failed while collecting slots ").
					append("that are connected to repertoire names in UCF that shall tolerate errors during an upgrade.\n\t").
					append("anUpgradePackageProductNumber: ").
					append(anUpgradePackageProductNumber).
					append("\n\tanUpgradePackageProductRevision: ").
					append(anUpgradePackageProductRevision).
					append("\n\tanUpgradePackageControlFile: ").
					append(SuLib.toString(anUpgradePackageControlFile)).		
					append("\n\taStepLabel: ").
					append(aStepLabel).
					append("\n\tUpgradeRejectedException reason: ").
					append(e.toString()).toString());
			}

	    	// Rethrown unchanged so the caller sees the original message from lockingOfPIUs or
	    	// setErrorEscalation.
	    	throw e;
		}
		catch(Exception e) {
			Trace.error(
				getClass(),
				"upgradeExecutionMode(String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, File anUpgradePackageControlFile, String aStepLabel)",
				new StringBuffer().
				append("The preparation of upgrade execution mode failed for any reason.\n\t").
				append("anUpgradePackageProductNumber: ").
				append(anUpgradePackageProductNumber).
				append("\n\tanUpgradePackageProductRevision: ").
				append(anUpgradePackageProductRevision).
				append("\n\tanUpgradePackageControlFile: ").
				append(SuLib.toString(anUpgradePackageControlFile)).		
				append("\n\taStepLabel: ").
				append(aStepLabel).
				append("\n\tException reason: ").
				append(e.toString()).toString());

			// Wraps anything else, such as a failure from the client interface, so the method only
			// ever throws UpgradeRejectedException.
			throw new UpgradeRejectedException(
				new StringBuffer().
				append("upgradeExecutionMode(String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, File anUpgradePackageControlFile, String aStepLabel)").
				append("\n\tThe preparation of upgrade failed for any reason.\n\t").
				append("anUpgradePackageProductNumber: ").
				append(anUpgradePackageProductNumber).
				append("\n\tanUpgradePackageProductRevision: ").
				append(anUpgradePackageProductRevision).
				append("\n\tanUpgradePackageControlFile: ").
				append(SuLib.toString(anUpgradePackageControlFile)).		
				append("\n\taStepLabel: ").
				append(aStepLabel).
				append("\n\tException reason: ").
				append(e.toString()).toString());
		}	
	}

	/**
	 * Streams the whole UCF through a SAX parser whose handler is set up with the action name
	 * setPiuTypeLoadListsInRepertoires, an empty Vector and the repertoire MO handler, so the
	 * handler applies its updates while the file is read. Any failure, including parser creation,
	 * becomes UpgradeRejectedException. The reader is closed in every case.
	 */
	private void updateRepertoireMos() throws UpgradeRejectedException {

		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),20,
				"updateRepertoireMos()");
		}
		
		// Declared outside the try so the finally block can close it; it stays null if the failure
		// happens before the file is opened.
		FileReader locFileReader = null;
		try {
			RepertoireMO_HandlerInterface locRepertoireMO_HandlerInterface = ServiceFinder.getRepertoireMO_HandlerInterface();
			
			// ParserFactory loads the driver class by the name given; if that class cannot be
			// loaded, the failure becomes UpgradeRejectedException.
			Parser locParser = ParserFactory.makeParser("com.microstar.xml.SAXDriver");
			// The handler receives the SAX events and does the repertoire MO updates itself; this
			// method only wires it to the parser.
			DocumentHandler locDocumentHandler = new ConfigSupportMoSAXdh(
				"setPiuTypeLoadListsInRepertoires", new Vector(),locRepertoireMO_HandlerInterface);
		
			locParser.setDocumentHandler(locDocumentHandler);
			locFileReader = new FileReader(myUpgradeControlFile);
			// The file is read again from disk here, independent of the document cached by
			// parseUCF.
			locParser.parse(new InputSource(locFileReader));
		}
		catch (Throwable e) {
			Trace.error(
				getClass(),
				"updateRepertoireMos()",
				new StringBuffer().
				append("Throwable caught during execution of the received trigger type.\n\t").
				append("Throwable: ").
				append(e).toString(),e);

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("Throwable caught during execution of the update of the repertoire MOs.\n\t").
				append("Throwable: ").
				append(e).toString());
		}
		finally {
			// Only a reader that was actually opened is closed; a failure while closing is ignored
			// as the file was already read.
			if(locFileReader != null) {
				try {
					locFileReader.close();
				}
				catch (IOException e) {
					// The control file has already been read; a failed close is ignored.
				}
			}
		}
	}
	
	/**
	 * Writes the active other-loader load module tables from the load modules the helper finds for
	 * the client and the UCF. With true, both the type table and the name table are written
	 * unconditionally. With false, each table is written only when its current contents are null
	 * or empty. Example: with false, a type table holding 2 MOs and an empty name table lead only
	 * to the name table being written.
	 */
	public void updateOtherLoaderNames(boolean anIsTableToBeUpdated) throws UpgradeRejectedException {

		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),20,
				"updateOtherLoaderNames(boolean anIsTableToBeUpdated)",
				new StringBuffer().
				append("\n\tanIsTableToBeUpdated: ").
				append(anIsTableToBeUpdated).toString());
		}

		try {
			ActiveOtherLMsHelper locOtherLmHelper = new ActiveOtherLMsHelper();
			// The other load modules are computed once and used for both tables, so the type and
			// name tables are built from the same collection.
			Collection otherLMs = locOtherLmHelper.getOtherLMs(myUpgradeClientInterface, myUpgradeControlFile);

			ActiveOtherLMsMO_HandlerInterface locActiveOtherLMsMO_HandlerInterface =
				ServiceFinder.getActiveOtherLMsMO_HandlerInterface();
			
			if (anIsTableToBeUpdated) {
				locActiveOtherLMsMO_HandlerInterface.setActiveOtherLoaderTypeLoadModules(otherLMs);
				// The name table is fed the name MOs derived from the same load modules, and the
				// flag is passed on to the handler as well.
				locActiveOtherLMsMO_HandlerInterface.setActiveOtherLoaderNameLoadModules(
					locActiveOtherLMsMO_HandlerInterface.getOtherLoaderNameMOs(otherLMs),
					anIsTableToBeUpdated);
			}
			else {
				// The contents are read with a null argument and checked before writing, so
				// existing data is never overwritten in this branch.
				ManagedObject[] mos = locActiveOtherLMsMO_HandlerInterface.getOtherLoaderTypeContents(null);
				if (mos == null || mos.length==0) {
					locActiveOtherLMsMO_HandlerInterface.setActiveOtherLoaderTypeLoadModules(otherLMs);
				}
				
				// The name table is checked separately from the type table, so either table can be
				// filled while the other keeps its data.
				mos = locActiveOtherLMsMO_HandlerInterface.getOtherLoaderNameContents(null);
				if (mos == null || mos.length==0) {
					locActiveOtherLMsMO_HandlerInterface.setActiveOtherLoaderNameLoadModules(
						locActiveOtherLMsMO_HandlerInterface.getOtherLoaderNameMOs(otherLMs),
						anIsTableToBeUpdated);	
				}
			}
		}
		catch (MoAccessException e) {
			// MO access failures are traced at level 22 only; both paths end in
			// UpgradeRejectedException for the trigger handler.
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"updateOtherLoaderNames()",
					new StringBuffer().
					append("MoAccessException caught during execution of the update of the other loader name information.\n\t").
					append("MoAccessException: ").
					append(e).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("MoAccessException caught during execution of the update of the other loader name information.\n\t").
				append("MoAccessException: ").
				append(e).toString());
		}
		catch (Throwable e) {
			Trace.error(
				getClass(),
				"updateOtherLoaderNames()",
				new StringBuffer().
				append("Throwable caught during execution of the received trigger type.\n\t").
				append("Throwable: ").
				append(e).toString(),e);

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("Throwable caught during execution of the update of the other loader name information.\n\t").
				append("Throwable: ").
				append(e).toString());
		}
	}
	
	/**
	 * Shortcut for the INITIATE phase, which always rewrites both other-loader tables.
	 */
	private void updateOtherLoaderNames() throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "updateOtherLoaderNames()");
		}
		
		updateOtherLoaderNames(true);
	}
	
	/**
	 * Finds PIUs whose slot does not occur in any slot list of the software allocation MOs. Each
	 * PIU is mapped to its slot through the PIU handler, and containment uses the collection's
	 * equality check. Example: PIUs in slots S1 and S2 with allocation slots [S1] give [the PIU in
	 * S2]. Failures become UpgradeRejectedException.
	 */
	private Vector getNotConnectedPIUs() throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"getNotConnectedPIUs( )");
		}
		
		// Starts with capacity 1; an empty result is normal and means every PIU's slot is
		// allocated.
		Vector locNotConnectedPIUs = new Vector(1);

		try {
			PIU_MO_HandlerInterface locPIU_MO_HandlerInterface = ServiceFinder.getPIU_MO_HandlerInterface();			
			Collection locAllPIU_MOs =	locPIU_MO_HandlerInterface.getAllPIU_MOs();
			SwAllocationMO_HandlerInterface locSwAllocMO_HandlerInterface = ServiceFinder.getSwAllocationMO_HandlerInterface();			
			// The slot lists of all allocation MOs are gathered into one collection, so a slot
			// counts as connected if any list contains it.
			Collection locAllSwAllocSlots =	locSwAllocMO_HandlerInterface.getContentsOfAllSlotLists();
			Iterator locAllPIU_MOsIterator =  locAllPIU_MOs.iterator();
			Object locSlotMO = null;
			
			while (locAllPIU_MOsIterator.hasNext()) {
				// Every PIU MO is cast to PlugInUnitMoSU_Access; another type throws and becomes a
				// rejection through the Throwable handler.
				PlugInUnitMoSU_Access aPIU_MO = (PlugInUnitMoSU_Access)locAllPIU_MOsIterator.next();
				locSlotMO = locPIU_MO_HandlerInterface.getSlotMO(aPIU_MO);

				// A null slot from getSlotMO is treated like any other value here, so it is added
				// only when the allocation collection does not contain null.
				if(!locAllSwAllocSlots.contains(locSlotMO)){
					//We have found a PIU that is not listed in SwAllocationMO.
					locNotConnectedPIUs.add(aPIU_MO);
				}
			}
		}
		catch (MoAccessException e) {
			Trace.error(
				getClass(),
				"getNotConnectedPIUs( )",
				new StringBuffer().
				append("MoAccessException caught: \n\t").
				append("MoAccessException: ").
				append(e.toString()).toString(),e);

			throw new UpgradeRejectedException(
					new StringBuffer().append("getNotConnectedPIUs( )").
					append("\n\tMoAccessException caught: \n\t").
					append("MoAccessException: ").
					append(e.toString()).toString());
		}
		catch (Throwable e) {
			Trace.error(
					getClass(),
					"getNotConnectedPIUs( )",
					new StringBuffer().
					append("Throwable caught: \n\t").
					append("Throwable: ").
					append(e.toString()).toString(),e);

				throw new UpgradeRejectedException(
						new StringBuffer().
						append("getNotConnectedPIUs( )").
						append("\n\tThrowable caught: \n\t").
						append("Throwable: ").
						append(e.toString()).toString());
		}
		
		// Returned only when no exception occurred; lockingOfPIUs adds these PIUs to the
		// non-supported locked-by-upgrade list.
		return locNotConnectedPIUs;
	}

	/**
	 * Collects and stores PIU lock information, but only when aStepLabel is null or empty; for any
	 * other label it does nothing. It gathers non-supported PIUs for the UCF and product,
	 * non-operational and operational PIUs, and PIUs not connected to software allocation. It gets
	 * lock information per group and stores four merged lists on the client interface. A null
	 * client aborts with UpgradeRejectedException, as do handler and other exceptions.
	 */
	private void lockingOfPIUs(String anUpgradePackageProductNumber,
	        				   String anUpgradePackageProductRevision,
	        				   File anUpgradePackageControlFile,
	        				   String aStepLabel) throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),20,
				"lockingOfPIUs(UpgradeRequestEvent anUpgradeRequestEvent)",
				new StringBuffer().
				append("anUpgradePackageProductNumber: ").
				append(anUpgradePackageProductNumber).
				append("\n\tanUpgradePackageProductRevision: ").
				append(anUpgradePackageProductRevision).
				append("\n\tanUpgradePackageControlFile: ").
				append(SuLib.toString(anUpgradePackageControlFile)).		
				append("\n\taStepLabel: ").
				append(aStepLabel).toString());
		}
		
		try {		
			if((aStepLabel == null) || (aStepLabel.equals(""))){

				UpgradeablePIU_HandlerInterface locUpgradeablePIU_HandlerInterface =
					ServiceFinder.getUpgradeablePIU_HandlerInterface();
				
				// Non-supported PIUs are determined from the UCF path plus the package product
				// number and revision, so all three arguments must describe the same package.
				Vector locNonSupportedPIUs = locUpgradeablePIU_HandlerInterface.collectNonSupportedPIUs(
					anUpgradePackageControlFile.getAbsolutePath(),anUpgradePackageProductNumber, anUpgradePackageProductRevision);
				
				Vector locFaultyPIUs = locUpgradeablePIU_HandlerInterface.collectNonOperationalPIUs();
				Vector locOperationalPIUs = locUpgradeablePIU_HandlerInterface.collectOperationalPIUs();
				Vector locNotConnectedPIUs = getNotConnectedPIUs();
				
				// The handler reports for each group which PIUs were locked before the upgrade and
				// which were not; later steps rely on this split.
				LockPIUsInformation locNonSupportedLockPIUsInformation = locUpgradeablePIU_HandlerInterface.getPIUsLockInformation(locNonSupportedPIUs);
				LockPIUsInformation locFaultyLockPIUsInformation = locUpgradeablePIU_HandlerInterface.getPIUsLockInformation(locFaultyPIUs);				
				
				LockPIUsInformation locOperationalLockPIUsInformation = locUpgradeablePIU_HandlerInterface.getPIUsLockInformation(locOperationalPIUs);				
				
				if(myUpgradeClientInterface != null){
					if(Trace.valid(getClass(), 22)) {
						Trace.debug(
							getClass(),22,
							"lockingOfPIUs(UpgradeRequestEvent anUpgradeRequestEvent)",
							new StringBuffer().
							append("Saving information about locked PIUs to be used when cleaning up when upgrade is finished.\n\t").
							append("theNonSupportedLockPIUsInformation: ").
							append(locNonSupportedLockPIUsInformation).
							append("\n\ttheOperationalLockPIUsInformation: ").
							append(locOperationalLockPIUsInformation).
							append("\n\ttheFaultyLockPIUsInformation: ").
							append(locFaultyLockPIUsInformation).
							append("\n\ttheNotConnectedPIUs: ").
							append(locNotConnectedPIUs).toString());
					}

					//Promote information to the upgrade client interface
					Vector locPIUsLockedBeforeUpgrade = new Vector();
					// Locked-before PIUs of the faulty and the operational groups are merged into
					// the one list later read as faulty PIUs locked before the upgrade.
					locPIUsLockedBeforeUpgrade.addAll(
						locFaultyLockPIUsInformation.getPIUsLockedBeforeUpgrade());
					locPIUsLockedBeforeUpgrade.addAll(
						locOperationalLockPIUsInformation.getPIUsLockedBeforeUpgrade());

	   				// Non-supported PIUs that were not locked are merged with the not-connected
	   				// PIUs. Example: non-supported [p1] not locked and not-connected [p2] give
	   				// [p1, p2].
	   				Vector locPIUsNotLocked = new Vector();					
					locPIUsNotLocked.addAll(locNonSupportedLockPIUsInformation.getPIUsNotLocked());
					locPIUsNotLocked.addAll(locNotConnectedPIUs);
					
	   				// The four setters define what the getters return: faulty locked-before
	   				// (faulty plus operational), faulty not-locked, non-supported locked-before,
	   				// and non-supported not-locked plus not-connected. Operational PIUs that were
	   				// not locked are not stored.
	   				myUpgradeClientInterface.setFaultyPIUsLockedBeforeUpgrade(locPIUsLockedBeforeUpgrade);
	   				myUpgradeClientInterface.setFaultyPIUsLockedByUpgrade(
	   					locFaultyLockPIUsInformation.getPIUsNotLocked());
	   				myUpgradeClientInterface.setNonSupportedPIUsLockedBeforeUpgrade(
	   					locNonSupportedLockPIUsInformation.getPIUsLockedBeforeUpgrade());
	   				myUpgradeClientInterface.setNonSupportedPIUsLockedByUpgrade(locPIUsNotLocked);
				}
				else {
					// Without a client the lock information cannot be kept for normal mode, so the
					// upgrade is rejected here.
					Trace.error(
						getClass(),
						"lockingOfPIUs(UpgradeRequestEvent anUpgradeRequestEvent)",
						new StringBuffer().
						append("Could not save the PIU's that was locked (or already was locked) ").
						append("by the upgrade logic due to the PIUs where either not supported or faulty.\n\t").
				        append("The upgrade is aborted.\n\t").
				        append("anUpgradePackageProductNumber: ").
						append(anUpgradePackageProductNumber).
						append("\n\tanUpgradePackageProductRevision: ").
						append(anUpgradePackageProductRevision).
						append("\n\tanUpgradePackageControlFile: ").
						append(SuLib.toString(anUpgradePackageControlFile)).		
						append("\n\taStepLabel: ").
				        append(aStepLabel).
				        toString());
					
		       		throw new UpgradeRejectedException(	
		       			new StringBuffer().
		       			append("Could not save the PIU's that was locked (upgradeClientInterface== null) ").
						append("by the upgrade logic due to the PIUs where either not supported or faulty.\n\t").
				        append("The upgrade is aborted.\n\t").
				        append("anUpgradePackageProductNumber: ").
						append(anUpgradePackageProductNumber).
						append("\n\tanUpgradePackageProductRevision: ").
						append(anUpgradePackageProductRevision).
						append("\n\tanUpgradePackageControlFile: ").
						append(SuLib.toString(anUpgradePackageControlFile)).		
						append("\n\taStepLabel: ").
				        append(aStepLabel).
				        toString());
				}	
			}
		}
		catch(UpgradeablePIU_HandlerException e) {
				// Handler failures get their own trace with the cause's stack; the rejection
				// carries the same arguments.
				Trace.error(
				getClass(),
				"lockingOfPIUs(UpgradeRequestEvent anUpgradeRequestEvent)",
				new StringBuffer().
				append("UpgradeablePIU_HandlerException exception caught: \n\t").
				append("anUpgradePackageProductNumber: ").
				append(anUpgradePackageProductNumber).
				append("\n\tanUpgradePackageProductRevision: ").
				append(anUpgradePackageProductRevision).
				append("\n\tanUpgradePackageControlFile: ").
				append(SuLib.toString(anUpgradePackageControlFile)).		
				append("\n\taStepLabel: ").
				append(aStepLabel).
				append("\n\tException: ").
				append(e.toString()).toString(),e);

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("lockingOfPIUs(UpgradeRequestEvent anUpgradeRequestEvent)").
				append("\n\tUpgradeablePIU_HandlerException exception caught: \n\t").
				append("anUpgradePackageProductNumber: ").
				append(anUpgradePackageProductNumber).
				append("\n\tanUpgradePackageProductRevision: ").
				append(anUpgradePackageProductRevision).
				append("\n\tanUpgradePackageControlFile: ").
				append(SuLib.toString(anUpgradePackageControlFile)).		
				append("\n\taStepLabel: ").
				append(aStepLabel).
				append("\n\tException: ").
				append(e.toString()).toString());
		}	
		catch(Exception e) {
		   	    // Also catches the UpgradeRejectedException thrown for a null client above and
		   	    // wraps it in a new rejection.
		   	    Trace.error(
				getClass(),
				"lockingOfPIUs(UpgradeRequestEvent anUpgradeRequestEvent)",
				new StringBuffer().
				append("Exception caught: \n\t").
				append("anUpgradePackageProductNumber: ").
				append(anUpgradePackageProductNumber).
				append("\n\tanUpgradePackageProductRevision: ").
				append(anUpgradePackageProductRevision).
				append("\n\tanUpgradePackageControlFile: ").
				append(SuLib.toString(anUpgradePackageControlFile)).		
				append("\n\taStepLabel: ").
				append(aStepLabel).
				append("\n\tException: ").
				append(e.toString()).toString(),e);

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("lockingOfPIUs(UpgradeRequestEvent anUpgradeRequestEvent)").
				append("\n\tException exception caught: \n\t").
				append("anUpgradePackageProductNumber: ").
				append(anUpgradePackageProductNumber).
				append("\n\tanUpgradePackageProductRevision: ").
				append(anUpgradePackageProductRevision).
				append("\n\tanUpgradePackageControlFile: ").
				append(SuLib.toString(anUpgradePackageControlFile)).		
				append("\n\taStepLabel: ").
				append(aStepLabel).
				append("\n\tException: ").
				append(e.toString()).toString());
		}
	}
	
	/**
	 * Parses one main element of the UCF and returns the cached document for this upgrade. The
	 * first call lets the factory create the key and stores it in myParserKeyInformation, and
	 * later calls pass that key so their elements go into the same document. For example, the
	 * constructor parses UpgradeSequence then ExplicitReplacement, and updateManagedElementMO
	 * later adds ManagedElement to that document.
	 */
	private DocumentObjectUpgradePackage parseUCF(MainElementName aMainElementName) throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException, ParserFactoryException{
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),
				20,
				"parseUpgradeSequence ()",
				new StringBuffer().
				append("aMainElementName: ").
				append(aMainElementName).toString());
		}
		
		UpgradeControlFileParserFactory locFactory = UpgradeControlFileParserFactory.instance();

		// Each call asks for exactly one main element, so only that part of the file is parsed.
		MainElementHolder locMainElementHolder = new MainElementHolder();
		locMainElementHolder.add(aMainElementName);

		if(myParserKeyInformation != null){
			locFactory.parseMainElements(myParserKeyInformation,myUpgradeControlFile.getAbsolutePath(),locMainElementHolder,false);
		}
		else{
			myParserKeyInformation = locFactory.parseMainElements(
				myUpgradeControlFile.getAbsolutePath(),locMainElementHolder,false);					
		}

		// The document is fetched by key after parsing, so it contains every element parsed so far
		// for this upgrade.
		return locFactory.getDocumentObjectForUpgradePackage(myParserKeyInformation);
	}
	
	/**
	 * Sends the escalation value and, if the proxy returns false, retries up to 300 more times
	 * with a 2-second pause before each retry. That is up to 301 attempts, about 600 seconds.
	 * Returns true on the first success and false after the last failure; it never throws for a
	 * false result.
	 */
	private boolean sendOsaUpiChangeErrorEscalation(int anErrorEscalationValue){
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),20,
				"sendOsaUpiChangeErrorEscalation (int anErrorEscalationValue)",
				new StringBuffer().
				append("\n\tanErrorEscalationValue: ").
				append(anErrorEscalationValue).toString());
		}
		
		if(!myOsaUPI_Proxy.sendOsaUpiChangeErrorEscReq(anErrorEscalationValue)){
			Trace.log1(
				getClass(), "sendOsaUpiChangeErrorEscalation(int anErrorEscalationValue)",
				new StringBuffer().
				append("Failed to set the upgrade error escalation.\n\t").
				append("Will retry up to 300 times with 2 seconds intervall.\n\t").
				append("anErrorEscalationValue: ").
				append(anErrorEscalationValue).toString());
			
			// Each pass sleeps first and then resends, so the first retry happens 2 seconds after
			// the initial failure.
			for(int i = 0; i < 300; i++){
				Trace.log1(
					getClass(), "sendOsaUpiChangeErrorEscalation(int anErrorEscalationValue)",
					new StringBuffer().
					append("Waiting 2 seconds before re-trying (").
					append(i + 1).
					append(").").toString());

				TimeHandler.sleepShort(2000L);
				if(myOsaUPI_Proxy.sendOsaUpiChangeErrorEscReq(anErrorEscalationValue)){
					Trace.log1(
						getClass(), "sendOsaUpiChangeErrorEscalation(int anErrorEscalationValue)",
						"Successfully set of the upgrade error escalation.");

					return true;
				}
			}
			
			Trace.log1(
				getClass(), "sendOsaUpiChangeErrorEscalation(int anErrorEscalationValue)",
				"Failed to set the upgrade error escalation (will not try anymore...).");

			// Callers only trace a false result, so the upgrade continues with whatever escalation
			// mode was set before.
			return false;
		}
		else{
			return true;
		}
	}
	
	/**
	 * Sets up error handling for upgrade mode. It resolves repertoire names for aStepLabel to
	 * connected slots, and slots with the upgrade group type names from the sequence. It adds the
	 * slots of all stored faulty and non-supported PIUs, and sends the three slot lists to the
	 * proxy as tolerant. Last it sets escalation value 0 or 1 from the node-wide flag in the
	 * sequence. Escalation failures are only traced; slot collection and signalling failures
	 * become UpgradeRejectedException.
	 */
	private void setErrorEscalation(String aStepLabel) throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),
				20,
				"setErrorEscalation(String aStepLabel)");
		}
		
		try{			
			/** Collect slots that are connected to RepertoireMOs pointed out in the upgrade sequence. */
			Vector locRepertoireNamesForTolerateErrors = myUpgradeSequenceProxyInterface.
				getRepertoireNamesForTolerateErrors(myRepertoireReplacementsProxyInterface,aStepLabel);
			
			// The allocation handler turns repertoire names into the slots connected to them; an
			// empty name list is passed as is.
			SwAllocationMO_HandlerInterface locSwAllocationMO_HandlerInterface =
				ServiceFinder.getSwAllocationMO_HandlerInterface();
			
			Vector locTolerateErrorsSlotsForRepertoireNames =
				locSwAllocationMO_HandlerInterface.getConnectedSlots(locRepertoireNamesForTolerateErrors,null);

			// The per-slot trace loop runs only when there is something to list and level 20
			// tracing is enabled.
			if(locTolerateErrorsSlotsForRepertoireNames.size() > 0 && Trace.valid(getClass(), 20)) {
				Trace.debug(
					getClass(),20,
					"setErrorEscalation()",
					new StringBuffer().
					append("Following slots shall tolerate errors during an upgrade (pointed out by repertoire names)").
					append("theTolerateErrorsSlotsForRepertoireNames: ").
					append(locTolerateErrorsSlotsForRepertoireNames).
					append("\n\ttheRepertoireNamesForTolerateErrors: ").
					append(locRepertoireNamesForTolerateErrors).toString());
				
				Iterator locIterator = locTolerateErrorsSlotsForRepertoireNames.iterator();
				while(locIterator.hasNext()) {
					Trace.debug(
						getClass(),20,
						"setErrorEscalation(aStepLabel)",
						new StringBuffer().
						append("Following slots shall tolerate errors during an upgrade (pointed out").
						append("by repertoire names)").
						append("theTolerateErrorsSlotsForRepertoireNames: ").
						append(locIterator.next()).toString());
				}
			}

			/** Collect slots with the upgrade group type names pointed out in the upgrade sequence. */
			Vector locGroupTypeNamesForTolerateErrors =	myUpgradeSequenceProxyInterface.getUpgradeGroupTypeNamesForTolerateErrors();
			// Slots are selected by the group type names of the sequence, independent of the step
			// label.
			Vector locTolerateErrorsSlotsForGroupTypeNames =
				ServiceFinder.getSlotMO_HandlerInterface().getSlotsWithUpgradeGroupTypeNames(locGroupTypeNamesForTolerateErrors);
			
			// Uses the lists stored by lockingOfPIUs; if that method skipped collection because of
			// a non-empty step label, they come from whatever the client holds.
			Vector locFaultyAndNonSupportedSlot =
				collectFaultyAndNotSupportedSlotsToBeFaultTolerant(
					getFaultyPIUsLockedBeforeUpgrade(),
					getNonSupportedPIUsLockedBeforeUpgrade(),
					getFaultyPIUsLockedByUpgrade(),
					getNonSupportedPIUsLockedByUpgrade());

			// Slots must be marked tolerant before the escalation mode is changed below; if
			// marking fails, the escalation step is not reached.
			setTolerateErrorModeForSlots(
					locTolerateErrorsSlotsForRepertoireNames,
					locTolerateErrorsSlotsForGroupTypeNames,
					locFaultyAndNonSupportedSlot);

			// The traces in this method pair value 0 with TolerateErrors and value 1 with
			// InstantRollback.
			if(myUpgradeSequenceProxyInterface.getTolerateErrorsForNode()){
				if(Trace.valid(getClass(), 22)) {
					Trace.debug(
						getClass(),
						22,
						"setErrorEscalation()",
						"Requested error escalation mode: TolerateErrors");
				}
				
				if(sendOsaUpiChangeErrorEscalation(0)){
					if(Trace.valid(getClass(), 22)) {
						Trace.debug(
							getClass(),
							22,
							"setErrorEscalation()",
							"Error escalation mode has been set to: TolerateErrors");
					}
				}
				else{
					// A failed change is traced and the upgrade continues with the current
					// escalation mode.
					Trace.error(
						getClass(),
						"setErrorEscalation()",
						"Failed to set the 'Error escalation mode' to value 'TolerateErrors'.\n\tThe upgrade proceeds its execution anyway.");
				}
			}
			else{
				if(Trace.valid(getClass(), 22)) {
					Trace.debug(
						getClass(),
						22,
						"setErrorEscalation()",
						"Error escalation mode: InstantRollback");
				}
				
				// Same retrying helper with value 1; a final failure is only traced.
				if(!sendOsaUpiChangeErrorEscalation(1)){
					Trace.error(
						getClass(),
						"setErrorEscalation()",
						"Failed to set the 'Error escalation mode' to value 'InstantRollback'.\n\tThe upgrade proceeds its execution anyway.");
				}
			}
		}
		catch(SwAllocationMO_HandlerException e) {
			// Raised while resolving repertoire names to connected slots.
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"setErrorEscalation()",
					new StringBuffer().
					append("The preparation of upgrade failed while collecting slots ").
					append("that are connected to repertoire names in UCF that shall tolerate errors during an upgrade.\n\t").
					append("SwAllocationMO_HandlerException reason: ").
					append(e.toString()).toString());
			}

			throw	new UpgradeRejectedException(
				new StringBuffer().append("The preparation of upgrade failed while collecting slots ").
				append("that are connected to repertoire names in UCF that shall tolerate errors during an upgrade.\n\t").
				append("SwAllocationMO_HandlerException reason: ").
				append(e.toString()).toString());
		}
		catch(SlotMO_HandlerException e) {
			// Raised while selecting slots by upgrade group type names.
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"setErrorEscalation()",
					new StringBuffer().
					append("The preparation of upgrade failed while collecting slots that shall tolerate errors during an upgrade.\n\t").
					append("SlotMO_HandlerException reason: ").
					append(e.toString()).toString());
			}

			throw	new UpgradeRejectedException(
				new StringBuffer().
				append("The preparation of upgrade failed while collecting slots ").
				append("that shall tolerate errors during an upgrade.\n\t").
				append("SlotMO_HandlerException reason: ").
				append(e.toString()).toString());
		}
		catch(Exception e) {
			// Also catches rejections from collectFaultyAndNotSupportedSlotsToBeFaultTolerant and
			// setTolerateErrorModeForSlots, and wraps them again.
			Trace.error(
				getClass(),
				"setErrorEscalation()",
			    new StringBuffer().
				append("The preparation of upgrade failed while collecting slots ").
				append("that shall tolerate errors during an upgrade.\n\t").
				append("Exception reason: ").
				append(e.toString()).toString(),e);

			throw	new UpgradeRejectedException(
				new StringBuffer().
				append("The preparation of upgrade failed while collecting slots ").
				append("that shall tolerate errors during an upgrade.\n\t").
				append("Exception reason: ").
				append(e.toString()).toString());
		}
	}
	
	/**
	 * Tells the UPI proxy which slots shall tolerate errors. When all three lists are empty
	 * nothing is sent. Otherwise the UPI proxy's version decides between the SU_2 form, keyed by
	 * PIU resource ids, and the older form, keyed by slot ASCI port and switch module numbers. Any
	 * Throwable from either sender, including their final failure after retries, becomes
	 * UpgradeRejectedException.
	 */
	private void setTolerateErrorModeForSlots(Vector aSlotsConnectedToRepertoireNames,Vector aSlotsWithUpgradeGroupTypeNames,Vector aFaultyAndNonSupportedSlots)
																														throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"setTolerateErrorModeForSlots(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots))",
					new StringBuffer().
					append("aSlotsConnectedToRepertoireNames: ").
					append(aSlotsConnectedToRepertoireNames).
					append("\n\taSlotsWithUpgradeGroupTypeNames: ").
					append(aSlotsWithUpgradeGroupTypeNames).
					append("\n\taFaultyAndNonSupportedSlots: ").
					append(aFaultyAndNonSupportedSlots).toString());
		}
		
		// With no slots at all, no signal is needed, so neither the version check nor the retry
		// loops run.
		if(aSlotsConnectedToRepertoireNames.isEmpty() && aSlotsWithUpgradeGroupTypeNames.isEmpty() && aFaultyAndNonSupportedSlots.isEmpty()) {
			return;
		}
	
		try{
			// The version handler checks whether SU_2 is supported for this proxy; the result
			// picks the message form used below.
			if (SU_AccessVersionHandler.getInstance().isCurrentlySupported("SU_2",myOsaUPI_Proxy)) {
				sendOsaUpi2PiuNoRollbackReq(aSlotsConnectedToRepertoireNames,aSlotsWithUpgradeGroupTypeNames,aFaultyAndNonSupportedSlots,myOsaUPI_Proxy);
			}
			else {
				sendOsaUpiPiuNoRollbackReq(aSlotsConnectedToRepertoireNames,aSlotsWithUpgradeGroupTypeNames,aFaultyAndNonSupportedSlots,myOsaUPI_Proxy);
			}
		}
		catch(Throwable e) {
			Trace.error(
				getClass(),
				"setTolerateErrorModeForSlots(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots)",
				new StringBuffer().
				append("The preparation of upgrade failed while trying to indicate the PIUs that shall tolerate errors during an upgrade.\n\t").
				append("Exception reason: ").
				append(e.toString()).toString(),e);

			throw	new UpgradeRejectedException(
					new StringBuffer().
					append("The preparation of upgrade failed while trying to indicate the PIUs that shall tolerate errors during an upgrade.\n\t").
					append("Exception reason: ").
					append(e.toString()).toString());
		}
	}

	/**
	 * Builds one entry per distinct pair of switch module number and ASCI port number across the
	 * three slot lists, keeping first-seen order. It then sends the list until the proxy returns
	 * true, for up to 300 attempts with a 2-second pause after each failure. If all attempts fail
	 * it throws UpgradeRejectedException. Every list element must be a SlotMoSU_Access whose
	 * parent is a SubrackMoSU_Access, or the cast throws.
	 */
	private void sendOsaUpiPiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames,
			 								Vector aSlotsWithUpgradeGroupTypeNames,
									 		Vector aFaultyAndNonSupportedSlots,
									 		OsaUpiProxyAccess aUpiProxy) throws MoAccessException {
	
		SubrackMoSU_Access locSubrackMO_Access = null;		
		int locSlotsAPN_Number = 0;
	    Vector locSlotsAPN_SMN_Numbers = new Vector(1);
		int locSlotsSwitchModuleNumber = 0;
		// Used only as a set of keys already seen; the stored value is an empty string and is
		// never read.
		Hashtable locSlotsAPN_SMN_Keys = new Hashtable();
		Object locKey = null;
		int locListSize = 0;
		int locIndex = 0;
	    
	    SlotMoSU_Access locSlotMoSU_Access = null;
	    locListSize = aSlotsConnectedToRepertoireNames.size();
		
		for(locIndex = 0; locIndex < locListSize; locIndex++) {
			locSlotMoSU_Access = (SlotMoSU_Access) aSlotsConnectedToRepertoireNames.elementAt(locIndex);
			locSlotsAPN_Number   = locSlotMoSU_Access.getAsciPortNumber(null);
			// The switch module number comes from the slot's parent subrack, so the parent must be
			// a subrack.
			locSubrackMO_Access = (SubrackMoSU_Access) locSlotMoSU_Access.getParent();
			locSlotsSwitchModuleNumber = locSubrackMO_Access.getSwitchModuleNumber(null);
			
			// Key is switch module number, underscore, port number; for example module 3 and port
			// 12 give "3_12".
			locKey = (new Integer(locSlotsSwitchModuleNumber)).toString() +"_"+(new Integer(locSlotsAPN_Number)).toString();
			
			// Hashtable.put returns null only the first time a key is stored, so a slot listed in
			// several inputs, such as from both a repertoire and a faulty PIU, is sent once.
			if(locSlotsAPN_SMN_Keys.put(locKey,"")==null) {
	
				locSlotsAPN_SMN_Numbers.addElement(
					new SlotDataAPN_SMN_Container(locSlotsAPN_Number,locSlotsSwitchModuleNumber));
			}
		}

		locListSize = aSlotsWithUpgradeGroupTypeNames.size();
		for(locIndex = 0; locIndex < locListSize; locIndex++) {
	
			locSlotMoSU_Access = (SlotMoSU_Access) aSlotsWithUpgradeGroupTypeNames.elementAt(locIndex);
			locSlotsAPN_Number   = locSlotMoSU_Access.getAsciPortNumber(null);
	
			locSubrackMO_Access = (SubrackMoSU_Access) locSlotMoSU_Access.getParent();
			locSlotsSwitchModuleNumber = locSubrackMO_Access.getSwitchModuleNumber(null);
	
			locKey = (new Integer(locSlotsSwitchModuleNumber)).toString() +"_"+(new Integer(locSlotsAPN_Number)).toString();
			
			if(locSlotsAPN_SMN_Keys.put(locKey,"")==null) {
	
				locSlotsAPN_SMN_Numbers.addElement(
					new SlotDataAPN_SMN_Container(locSlotsAPN_Number,locSlotsSwitchModuleNumber));
			}
		}
	
		locListSize = aFaultyAndNonSupportedSlots.size();
		for(locIndex = 0; locIndex < locListSize; locIndex++) {
			
			locSlotMoSU_Access = (SlotMoSU_Access) aFaultyAndNonSupportedSlots.elementAt(locIndex);
			locSlotsAPN_Number   = locSlotMoSU_Access.getAsciPortNumber(null);
	
			locSubrackMO_Access = (SubrackMoSU_Access) locSlotMoSU_Access.getParent();
			locSlotsSwitchModuleNumber = locSubrackMO_Access.getSwitchModuleNumber(null);
	
			locKey = (new Integer(locSlotsSwitchModuleNumber)).toString() +"_"+(new Integer(locSlotsAPN_Number)).toString();
			
			if(locSlotsAPN_SMN_Keys.put(locKey,"")==null) {
	
				locSlotsAPN_SMN_Numbers.addElement(
					new SlotDataAPN_SMN_Container(locSlotsAPN_Number,locSlotsSwitchModuleNumber));
			}
		}
		
		if(Trace.valid(getClass(), 22)) {
			Trace.debug(
				getClass(),22,
				"sendOsaUpiPiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots, OsaUpiProxyAccess aUpiProxy)",
				new StringBuffer().
				append("The following slots shall tolerate errors during an upgrade: ").
				append(locSlotsAPN_SMN_Numbers).toString());
		}

		//The UPI Proxy can sometimes be ready before its publishing API service has published itself.
		//To assure that this method not fails (the sending of this signal is crucial) we always try to
		//send it until we get a succeeded response (it is set inside so its true or false).
		//This will not prevent but reduce the amount of trials to get the upgrade up and running.
		for(int i = 0; i < 300; i++){
			// The field records the latest result; a true result ends the loop at once.
			myUPI_ProxyIsUpAndRunning = aUpiProxy.sendOsaUpiPiuNoRollbackReq(locSlotsAPN_SMN_Numbers);
	    	
			if(myUPI_ProxyIsUpAndRunning) {
				if(Trace.valid(getClass(), 22)) {
					Trace.debug(
						getClass(),
						22,
						"sendOsaUpiPiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots, OsaUpiProxyAccess aUpiProxy)",
						"Signal 'OsaUpiPiuNoRollbackReq' has been sent with result OK");
				}
	
				return;
			}
			
			// The pause also follows the last failed attempt, so a complete failure takes about
			// 600 seconds before the rejection is thrown.
			TimeHandler.sleep(2000L);
		}
	
		Trace.error(
			getClass(),
			"sendOsaUpiPiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots, OsaUpiProxyAccess aUpiProxy)",
			new StringBuffer().
			append("Failed to inform the PIU's (slots) that shall tolerate errors during an upgrade i.e. the signal 'OsaUpiPiuNoRollbackReq' \n\t").
			append("sent to the OsaUpiProxy returned failure\n\t").
			append("theSlotsAPN_SMN_Numbers: ").
			append(locSlotsAPN_SMN_Numbers).
			append("\n\ttheSlotsAPN_SMN_Keys: ").
			append(locSlotsAPN_SMN_Keys).
			append("\n\tThe OsaUpiProxy may not have published itself yet.").
			append("\n\tAfter waiting (300 * 2 seconds =) 10.").toString());
	
		// The rejection lists both the pairs sent and the keys used for de-duplication.
		throw new UpgradeRejectedException(
			new StringBuffer().
			append("Failed to inform the PIU's (slots) that shall tolerate errors during an upgrade i.e. the signal 'OsaUpiPiuNoRollbackReq' \n\t").
			append("sent to the OsaUpiProxy returned failure\n\t").
			append("theSlotsAPN_SMN_Numbers: ").
			append(locSlotsAPN_SMN_Numbers).
			append("\n\ttheSlotsAPN_SMN_Keys: ").
			append(locSlotsAPN_SMN_Keys).toString());
	}

	/**
	 * Newer signal form: collects the resource id of the upgradeable PIU in each slot of the three
	 * lists into a HashSet, so repeats collapse and order is not kept. Slots without such a PIU
	 * are skipped; for the first two lists this is logged, for the third it is skipped silently.
	 * The set is then sent with the same 300-attempt, 2-second retry pattern, and failure ends in
	 * UpgradeRejectedException.
	 */
	private void sendOsaUpi2PiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames,
		Vector aSlotsWithUpgradeGroupTypeNames,
		Vector aFaultyAndNonSupportedSlots,
		OsaUpiProxyAccess aUpiProxy) throws MoAccessException {
		    Iterator locIterator = null;
			SlotMoSU_Access locSlotMoSU_Access = null;
			Integer locGenericUpgradeablePiuFroIdentity = null;
			HashSet locPiuFroIds = new HashSet();
			locIterator = aSlotsConnectedToRepertoireNames.iterator();
			while(locIterator.hasNext()) {
				locSlotMoSU_Access = (SlotMoSU_Access)locIterator.next();
				locGenericUpgradeablePiuFroIdentity = getGenericUpgradeablePiuFroIdentity(locSlotMoSU_Access);
				if(locGenericUpgradeablePiuFroIdentity != null) {
					locPiuFroIds.add(locGenericUpgradeablePiuFroIdentity);
				}
				else {
			        Trace.log1(
			            getClass(),
				        "sendOsaUpi2PiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots, OsaUpiProxyAccess aUpiProxy)",
						new StringBuffer().
						append("No possible to add piu froid to list for slot connected to repertoire names,").
						append(" no PIU defined in slot: ").
						append(locSlotMoSU_Access.getLocalDistinguishedName()).					     
				        toString());
				}
			}
			locIterator = aSlotsWithUpgradeGroupTypeNames.iterator();
			while(locIterator.hasNext()) {
				locSlotMoSU_Access = (SlotMoSU_Access)locIterator.next();
				locGenericUpgradeablePiuFroIdentity = getGenericUpgradeablePiuFroIdentity(locSlotMoSU_Access);
				if(locGenericUpgradeablePiuFroIdentity != null) {
					locPiuFroIds.add(locGenericUpgradeablePiuFroIdentity);
				}
				else {
			        Trace.log1(
			            getClass(),
				        "sendOsaUpi2PiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots, OsaUpiProxyAccess aUpiProxy)",
						new StringBuffer().
						append("No possible to add piu froid to list tolerateErrorModeForSlots,").
						append(" no PIU defined in slot: ").
						append(locSlotMoSU_Access.getLocalDistinguishedName()).					     
				        toString());
				}
			}
			locIterator = aFaultyAndNonSupportedSlots.iterator();
			while(locIterator.hasNext()) {
				locSlotMoSU_Access = (SlotMoSU_Access)locIterator.next();
				locGenericUpgradeablePiuFroIdentity = getGenericUpgradeablePiuFroIdentity(locSlotMoSU_Access);
				if(locGenericUpgradeablePiuFroIdentity != null) {
					locPiuFroIds.add(locGenericUpgradeablePiuFroIdentity);
				}
			}
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"sendOsaUpi2PiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots, OsaUpiProxyAccess aUpiProxy)",
					new StringBuffer().
					append("The PIUs with the following FRO id's shall tolerate errors during an upgrade: ").
					append(locPiuFroIds.toString()).toString());
			}
			// An empty id set is still sent, for example when none of the given slots holds an
			// upgradeable PIU.
			for(int i = 0; i < 300; i++){
				myUPI_ProxyIsUpAndRunning = aUpiProxy.sendOsaUpi2PiuNoRollbackReq(locPiuFroIds);
				if(myUPI_ProxyIsUpAndRunning) {
					if(Trace.valid(getClass(), 22)) {
						Trace.debug(
							getClass(),
							22,
							"sendOsaUpi2PiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots, OsaUpiProxyAccess aUpiProxy)",
							"Signal 'OsaUpiPiu2NoRollbackReq' has been sent with result OK");
					}
					return;
				}
				// Sleeps after each false result, including the last, before the rejection.
				TimeHandler.sleep(2000L);
			}
			Trace.error(
				getClass(),
				"sendOsaUpi2PiuNoRollbackReq(Vector aSlotsConnectedToRepertoireNames, Vector aSlotsWithUpgradeGroupTypeNames, Vector aFaultyAndNonSupportedSlots, OsaUpiProxyAccess aUpiProxy)",
				new StringBuffer().
				append("Failed to inform the PIU's (slots) that shall tolerate errors during an upgrade i.e. the signal 'OsaUpi2PiuNoRollbackReq' \n\t").
				append("sent to the OsaUpiProxy returned failure\n\t").
				append("tthePiuFroIds: ").
				append(locPiuFroIds).
				append("\n\tThe OsaUpiProxy may not have published itself yet.").
				append("\n\tAfter waiting (300 * 2 seconds =) 10.").toString());
			throw new UpgradeRejectedException(
				new StringBuffer().
				append("Failed to inform the PIU's (slots) that shall tolerate errors during an upgrade i.e. the signal 'OsaUpi2PiuNoRollbackReq' \n\t").
				append("sent to the OsaUpiProxy returned failure\n\t").
				append("thePiuFroIds: ").
				append(locPiuFroIds).toString());
	}

    /**
     * Returns the resource id of the first child of the slot that is a
     * GenericUpgradeablePlugInUnit, or null when the slot has no children or none of that type.
     * Example: children [a port MO, a PIU with resource id 7] give 7.
     */
    private Integer getGenericUpgradeablePiuFroIdentity(SlotMoSU_Access aSlotMoSU_Access) throws MoAccessException {
		Integer locRetIdentity = null;
		ManagedObject locManagedObject = null;
        MoIterator locIterator = aSlotMoSU_Access.getChildren();
        // A null iterator is treated like a slot without children, so the method returns null
        // instead of throwing.
        while(locIterator != null && locIterator.hasMoreElements()) {
            locManagedObject = locIterator.nextMo();
		    if(locManagedObject instanceof GenericUpgradeablePlugInUnit) {
		       locRetIdentity = new Integer(((GenericUpgradeablePlugInUnit)locManagedObject).
                                            getResourceId(null));
               // Only the first matching child counts; any further upgradeable PIUs in the same
               // slot are ignored.
               break;
            }
        } // while
		return locRetIdentity;
	} // getGenericUpgradeablePiuFroIdentity

	/**
	 * Sends the supervision time from the upgrade sequence to the UPI proxy, retrying up to 300
	 * times. On the first success it notifies listeners of the confirmation deadline with that
	 * time and stops. A false result sleeps 2 seconds before the next attempt, while an exception
	 * is traced and the next attempt follows without the pause. The method never throws; a final
	 * failure is only traced and the proxy's default timer stays in effect.
	 */
	private void setUpgradeSupervisionTimer() {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"setUpgradeSupervisionTimer()");
		}
		
		//Let get the timer information from UCF
		long locSupervisionTimer = myUpgradeSequenceProxyInterface.getUpgradeSupervisionTime();

		//The UPI Proxy can sometimes be ready before its publishing API service has published
		//itself. To assure that this method not fails (the sending of this signal is crucial)
		//we always try to send it until we get a succeeded response (it is set inside so its
		//'true' or 'false'). This will not prevent but reduce the amount of trials to get the
		//upgrade up and running.
		for(int i = 0; i < 300; i++){
			try{
				// Both branches send the value read from the sequence; a time of 0 is sent as 0L.
				if(locSupervisionTimer == 0){
					myUPI_ProxyIsUpAndRunning = myOsaUPI_Proxy.sendOsaUpiSetSuperTimerReq(0L);
				}
				else{
					myUPI_ProxyIsUpAndRunning = myOsaUPI_Proxy.sendOsaUpiSetSuperTimerReq (locSupervisionTimer);
				}

				// Listeners hear about the deadline only once the proxy has accepted the timer.
				if(myUPI_ProxyIsUpAndRunning) {
					// Notify the listeners on what the upgrade confirmation deadline is going to be.
					ProgressInformationHandler.instance().
						firePropertyChange(
							NotifyingSystemUpgradePropertyName.ProgressInformation,
							new ConfirmationDeadlineTimerInformation(this,locSupervisionTimer));
					
					break;
				}
				
				if(Trace.valid(getClass(), 20)) {
					Trace.debug(
						getClass(),20,
						"run()",
						"Sleeps 2 seconds before trying to set the upgrade supervision timer again.");
				}
				
				// The pause sits inside the try after the result check, so it is skipped when the
				// send throws.
				TimeHandler.sleep(2000L);
			}
			catch(Exception e){
				Trace.error(
					getClass(),
					"run()",
					"Exception caught when trying to set the Upgrade Supervision Timer (ignored).\n\t" +
					"Attempts to set the upgrade supervision timer anyway,",e);
			}
		}
		
		// Checked after the loop so a failure is reported once, with the time that could not be
		// set.
		if(!myUPI_ProxyIsUpAndRunning){
			Trace.error(
				getClass(),
				"setUpgradeSupervisionTimer()",
				new StringBuffer().
				append("Failed to set the Upgrade Supervision Timer to ").
				append(locSupervisionTimer).
				append(" seconds.").
				append("\n\tThe upgrade proceeds its execution anyway (default Osa supervision timer is used).").toString());
		}
	}

	/**
	 * Parses the ManagedElement part of the UCF into the cached document and writes its product
	 * data to the managed element MO through the handler. Each parser, handler or other exception
	 * is converted into UpgradeRejectedException with its message, so the EXECUTE trigger reports
	 * false.
	 */
	private void updateManagedElementMO() throws UpgradeRejectedException {

		if(Trace.valid(getClass(),20)) {
			Trace.debug(
				getClass(),20,
				"updateManagedElementMO()");
		}
		
		try {
			// Goes through parseUCF, so the element is added to the same document the constructor
			// built and later freed by cleanup.
			DocumentObjectUpgradePackage locDOUP = parseUCF(MainElementName.ManagedElement);
			ManagedElementProxyInterface locManagedElementProxyInterface = new DocumentObjectProxy(locDOUP).
				getManagedElementProxyInterface();

			ManagedElementMO_HandlerInterface locManagedElementMO_HandlerInterface =
				ServiceFinder.getManagedElementMO_HandlerInterface();
			// The product data object comes directly from the proxy; this method passes it on
			// without checking it.
			locManagedElementMO_HandlerInterface.setProductData
			   (locManagedElementProxyInterface.getManagedElement()); 
		}
		catch (UpgradeControlFileNotFoundException e) {
			// Parser-side failures are traced at level 22 only; their rejection texts tell them
			// apart for the caller.
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"updateManagedElementMO()",
					new StringBuffer().
					append("The UCF was not found while attempting to parse the parse the managed element.\n\t").
					append("ManagedElementMO_HandlerException message: ").
					append(e.getMessage()).
					append("\n\tManagedElementMO_HandlerException: ").
					append(e.toString()).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("The UCF was not found while attempting to parse the parse the managed element.\n\t").
				append("ManagedElementMO_HandlerException message: ").
				append(e.getMessage()).
				append("\n\tManagedElementMO_HandlerException: ").
				append(e.toString()).toString());
		}
		catch (UpgradeControlFileParserException e) {
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"updateManagedElementMO()",
					new StringBuffer().
					append("An UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF.\n\t").
					append("ManagedElementMO_HandlerException message: ").
					append(e.getMessage()).
					append("\n\tManagedElementMO_HandlerException: ").
					append(e.toString()).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("An UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF.\n\t").
				append("ManagedElementMO_HandlerException message: ").
				append(e.getMessage()).
				append("\n\tManagedElementMO_HandlerException: ").
				append(e.toString()).toString());
		}
		catch (ParserFactoryException e) {
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"updateManagedElementMO()",
					new StringBuffer().
					append("The parser factory detected an error when requesting for parsing of the managed element.\n\t").
					append("ManagedElementMO_HandlerException message: ").
					append(e.getMessage()).
					append("\n\tManagedElementMO_HandlerException: ").
					append(e.toString()).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("The parser factory detected an error when requesting for parsing of the managed element.\n\t").
				append("ManagedElementMO_HandlerException message: ").
				append(e.getMessage()).
				append("\n\tManagedElementMO_HandlerException: ").
				append(e.toString()).toString());
		}
		catch (ManagedElementMO_HandlerException e) {
			// Raised by the managed element handler while writing the product data.
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"updateManagedElementMO()",
					new StringBuffer().
					append("ManagedElementMO_HandlerException during execution of the received trigger type.\n\t").
					append("ManagedElementMO_HandlerException message: ").
					append(e.getMessage()).
					append("\n\tManagedElementMO_HandlerException: ").
					append(e.toString()).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("ManagedElementMO_HandlerException during execution of the received trigger type.\n\t").
				append("ManagedElementMO_HandlerException message: ").
				append(e.getMessage()).
				append("\n\tManagedElementMO_HandlerException: ").
				append(e.toString()).toString());
		}
		catch (Exception e) {
			// Any other exception is traced as an error with its stack before it is wrapped.
			Trace.error(
				getClass(),
				"updateManagedElementMO()",
				new StringBuffer().
				append("Exception during execution of the received trigger type.\n\t").
				append("Exception message: ").
				append(e.getMessage()).
				append("\n\tException: ").
				append(e.toString()).toString(),e);

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("Exception during execution of the received trigger type.\n\t").
				append("Exception message: ").
				append(e.getMessage()).
				append("\n\tException: ").
				append(e.toString()).toString());
		}
	}

	/**
	 * Asks the helper for the web server load modules of this upgrade, turns them into file paths
	 * through the load module handler, and writes those paths to the web server MO. MO access
	 * failures are traced at level 22, any other Throwable as an error, and both become
	 * UpgradeRejectedException.
	 */
	private void updateWebServerPaths() throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(),20,"updateWebServerPaths( )");
		}
		
		try {
			WebserverLMsHelper locWebserverLMsHelper = new WebserverLMsHelper();
	    	
			// The load modules are taken from the client interface, so they refer to the package
			// being installed.
			Collection locWebserverLMs = locWebserverLMsHelper.getWebserverLMs(myUpgradeClientInterface);
	    	
			// The order of the collections is kept as the handlers return it; this method only
			// passes them along.
			Collection locFilePathsForLoadModules = ServiceFinder.getLoadModuleMO_HandlerInterface().
				getFilePathsForLoadModules(locWebserverLMs);
	
			ServiceFinder.getWebServerMO_HandlerInterface().setWebServerPaths(locFilePathsForLoadModules);
		}
		catch (MoAccessException e) {
			if(Trace.valid(getClass(), 22)) {
				Trace.debug(
					getClass(),22,
					"updateWebServerPaths( )",
					new StringBuffer().
					append("MoAccessException caught during execution of the received trigger type.\n\t").
					append("MoAccessException message: ").
					append(e.getMessage()).
					append("\n\tMoAccessException: ").
					append(e.toString()).toString());
			}

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("MoAccessException caught during execution of the received trigger type.\n\t").
				append("MoAccessException message: ").
				append(e.getMessage()).
				append("\n\tMoAccessException: ").
				append(e.toString()).toString());
		}
		catch (Throwable e) {
			Trace.error(
				getClass(),
				"updateWebServerPaths( )",
				new StringBuffer().
				append("Throwable caught during execution of the received trigger type.\n\t").
				append("Throwable message: ").
				append(e.getMessage()).
				append("\n\tThrowable: ").
				append(e.toString()).toString(),e);

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("Throwable caught during execution of the received trigger type.\n\t").
				append("Throwable message: ").
				append(e.getMessage()).
				append("\n\tThrowable: ").
				append(e.toString()).toString());
		}
	}
	
	/**
	 * Removes the convert information stored at the CONVERT trigger; called last in FINISH, so
	 * repertoire and loader updates happen before the tables are gone.
	 */
	private void deleteSuConvertTables() throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
	        Trace.debug(getClass(), 20, "deleteSuConvertTables()");
		}
	
		try {
			UpgradeMoDataConverter.deleteSuConvertInfoInTables();
		}
		catch (SuConverterException e) {
			// Converter failures are rethrown without their own trace; other Throwables are traced
			// as errors first.
			throw new UpgradeRejectedException(
				new StringBuffer().
				append("Exception caught during execution of the received trigger type.\n\t").
				append("Exception: ").
				append(e).toString());
		}
		catch (Throwable e) {
			Trace.error(
				getClass(),
				"createSuConvertTable(boolean aRecordConvertToFile, boolean aRemoveRecordedFiles)",
				"Throwable caught during execution of the received trigger type.",e);

			throw new UpgradeRejectedException(
				new StringBuffer().
				append("Throwable caught during execution of the received trigger type.\n\t").
				append("Throwable: ").
				append(e).toString());
		}
	}
	
	/**
	 * Stores the convert information for the given converter state together with the package
	 * product number and revision read from the client interface. Converter failures are wrapped
	 * without a trace; any other Throwable is traced and wrapped, so the CONVERT trigger reports
	 * false.
	 */
	private void createSuConvertTable(ConverterState aConverterState) throws UpgradeRejectedException {
		if(Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "ConverterState aConverterState",new StringBuffer().
				append("aConverterState: ").
				append(aConverterState).toString());
		}
		
		try {
			// Product number and revision are read at call time from the client, so they must
			// match the package whose UCF was parsed in the constructor.
			UpgradeMoDataConverter.storeSuConvertInfoInTable(
				aConverterState,
				myUpgradeClientInterface.getUpgradePackageProductNumber(),
				myUpgradeClientInterface.getUpgradePackageProductRevision());
		}
		catch (SuConverterException e) {
			throw new UpgradeRejectedException(
				new StringBuffer().
				append("Exception caught during execution of the received trigger type.\n\t").
				append("Exception: ").
				append(e).toString());
		}
		catch (Throwable e) {
	      Trace.error(
			  getClass(),
	          "createSuConvertTable(boolean aRecordConvertToFile, boolean aRemoveRecordedFiles)",
	          "Throwable caught during execution of the received trigger type.",e);

	      throw new UpgradeRejectedException(
			  new StringBuffer().
			  append("Throwable caught during execution of the received trigger type.\n\t").
		      append("Throwable: ").
		      append(e).toString());
		}
	}
}
