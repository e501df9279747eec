/*
 * Reads an upgrade control file as a SAX handler and turns the next unexecuted Step of one named
 * UpgradeSequence into a tree of upgrade operations. startElement and endElement drive a state
 * machine held in the inherited parseState: it finds the sequence, skips past the previously
 * executed step, stores the attributes of nested elements in shared lists, and at each closing tag
 * turns those lists into operations appended to currentIteration. PIU restart blocks are sorted
 * into iterations by group or soft rules, optionally filtered by per-PIU restart information, and
 * expanded into lock, wait and unlock operations, with the board hosting the JVM placed last. When
 * the step closes, the collected OpGroup goes to UpgradeCoordinator.parseSequenceCallback; if the
 * sequence closes with no further step, an empty group with a fixed marker label is sent instead.
 */
package se.elnolia.cello.upgradepackage.upgrade.parser.opgroupcreator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.FanMoSU_Access;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.ProgramMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SubrackMoSU_Access;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.mom.EnumRPUOperationalMode;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistryHandlerInterface;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.PiuUpgradeInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;
import se.elnolia.cello.upgradepackage.upgrade.event.ActivatedTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.upgrade.parser.UpgradePackageSAXdh;
import se.elnolia.cello.upgradepackage.upgrade.step.OpGroup;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.JvmUpdateHandler;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.RebootJvmUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootnodeupgrade.RebootNodeUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.LockRestartOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.NoFtcRestartNodeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.RebootPiuUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.UnlockAndWaitOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitForActionOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitForLockedOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade.RebootProgramUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade.RemoveProgramsInformation;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade.RunProgramsInformation;
import se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos.ReplaceConfigSupportMOsOp;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.SoftActionSwitchOp;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.SoftIteratListHandler;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.SoftSendAllUnswitchedProgramOp;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.SoftStartImmediateOP;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.SoftStopImmediateOP;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.SoftUnreliableStartImmediateOP;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.SoftUnreliableStopImmediateOP;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.UpgradeCreateRealOperationSoft;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.WaitForSoftOperationModeSwitchedOverListOp;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.WaitForSoftOperationModeSwitchedOverOp;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.WaitForSoftOperationStateOP;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerOp;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInformationForConfiguredUpgradeablePIU;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistry;

/**
 * Lists and flags are reset only when their upgrade block closes, and soft_up_action, stepOpGroup,
 * currentIteration, ReliableProgramSelectList and unreliableProgramSelect are never reset here, so
 * all of them carry over if the same instance gets another document or step.
 */
public class OpGroupCreatorSAXdh extends UpgradePackageSAXdh {

	/* Parse states */
	private static final int INITIALSTATE = 0;
	/**
	 * Values stored in the inherited parseState. INITIALSTATE waits for the matching
	 * UpgradeSequence, FINDSTEP looks for the Step already executed, STARTAT waits for that Step
	 * to close, STARTAT_PARTTWO waits for the next Step, and HANDLESTEPS builds that Step's
	 * operations. The last four states each collect the children of one upgrade block until it
	 * closes, and then return to HANDLESTEPS.
	 */
	private static final int FINDSTEP = 110;
	private static final int STARTAT = 120;
	private static final int STARTAT_PARTTWO = 130;
	private static final int HANDLESTEPS = 140;
	private static final int SOFTHANDLEPIUS = 141;
	private static final int SAVEDATA_FOR_NODE = 145;
	private static final int HANDLEPIUS = 146;
	private static final int HANDLE_PROGRAMS = 147;

	private String myProductNumber = null;
	private String myProductRevision = null;
	/**
	 * Label of the step already executed; null or empty means handling starts with the first Step
	 * of the sequence.
	 */
	private String myPrevStepLabel = null;
	private String mySequenceLabel = null;
	/**
	 * parsedStepLabel is the label of the Step being handled; getJavaHeapSize uses it as its key,
	 * so heap lookups depend on the Step start having been seen in HANDLESTEPS.
	 */
	private String parsedStepLabel, parsedSeqLabel;
	private String opType;
	private String opSubSpec;
	/**
	 * Set by whichever of RebootNodeUpgrade, RebootJvmUpgrade or RebootPiuUpgrade opened last;
	 * checkIfJvmPiu and checkIfJvmBoardIsInPiuLists compare it case-insensitively with "new".
	 */
	private String baseClassPath;
	/**
	 * Kept as text and parsed with Integer.parseInt each time a WaitOp or JVM callback is built;
	 * absent attributes give "0".
	 */
	private String piuStartupDelay;
	private String optional;
	/**
	 * True once a FindPiu has been seen in the current RebootPiuUpgrade block, whether or not it
	 * matched anything; it decides whether all registered PIUs are used instead.
	 */
	private boolean myFindPiuElementDefinedInUCF = false;

	/**
	 * PIUs collected by FindPiu elements of the current block; createPiuListFromMatchRepertoire
	 * and createPiuListFromGroupName append to this field, and each block replaces it with a new
	 * Vector when it closes.
	 */
	private Vector piuList = new Vector(8);
	/**
	 * noRpMove and shutdown are rewritten by each call of doSortInGroupOrder or doSortInSoftOrder
	 * from a sequence's shutdown attribute and read later by createRealOperationIter for every
	 * LockRestartOp, so a sort must be followed by its own createRealOperationIter before the next
	 * sort runs.
	 */
	private boolean noRpMove = false;
	private int shutdown = 0;

	/* Objects for sequence, both Soft and Group */
	private Vector softSeqList = new Vector(2);
	/**
	 * Attribute copies of Sequence and SoftSequence elements, split by their type attribute; an
	 * element whose type is neither soft nor group is dropped.
	 */
	private Vector groupSeqList = new Vector(2);

	/**
	 * RunPrograms and RemovePrograms copies feed RebootProgramUpgradeOp; AddJavaLM and
	 * RemoveJavaLM copies feed the JVM, node and PIU reboot operations and the class path check in
	 * checkIfJvmPiu.
	 */
	private Vector repAddList = new Vector(8);
	private Vector repRemoveList = new Vector(8);
	private Vector lmAddList = new Vector(8);
	private Vector lmRemoveList = new Vector(8);

	/**
	 * reliableProgramLabel values from ReliableProgramSelect elements; this list and
	 * unreliableProgramSelect go to every UpgradeCreateRealOperationSoft that is built.
	 */
	private Vector ReliableProgramSelectList = new Vector();
	private String unreliableProgramSelect = "no";

	/**
	 * Set when a SoftPiuUpgrade opens and never cleared in this class; while it is true both sort
	 * methods ignore the shutdown attribute, including for a later RebootPiuUpgrade handled by the
	 * same instance.
	 */
	private boolean soft_up_action = false;
	/**
	 * Set when an iteration contains the PIU in the JVM's current slot, or when noRpMove meets a
	 * switched-over JVM RPU; doEndOfUpgradeStep then writes the step's heap size to the JVM.
	 */
	private boolean rebootPiuUpgradeWillCauseJvmRestart = false;
	private UpgradeCoordinator myUpgradeCoordinator = UpgradeCoordinator.instance();



	/**
	 * The group handed to parseSequenceCallback; doEndOfUpgradeStep adds currentIteration to it as
	 * one element.
	 */
	OpGroup stepOpGroup = new OpGroup();
	/**
	 * Created lazily by the first element seen in HANDLESTEPS, normally the Step itself; every
	 * operation for the step is appended here in the order the closing or opening tags produce it.
	 */
	OpGroup currentIteration;
	/**
	 * Reassigned for each PIU iteration in createRealOperationIter; only the last group built
	 * stays in the field.
	 */
	OpGroup iterationOpGroup = new OpGroup();
	
	/* Soft */
	private UpgradeCreateRealOperationSoft upgradeCreateRealOperationSoft = null;
	private UpgradePackageMoImpl myUpgradePackageMoImpl = null;
	private UpgradePackageUpgrader myUpgradePackageUpgrader = null;
	/**
	 * These three flags go to parseSequenceCallback to say which kinds of block the step held;
	 * each is set when its block closes.
	 */
	private boolean myStepContainsRebootPiuUpgrade = false;
	private boolean myStepContainsRebootProgramUpgrade = false;
	private boolean myStepContainsSoftPiuUpgrade = false;
	private AttributePiusUpgradeInformationHandlerInterface myAttributePiusUpgradeInformationHandlerInterface = null;
	/**
	 * Passed to RebootNodeUpgradeOp and mapped to an ActivatedTypeOfUP when createSU_CV announces
	 * the upgrade type.
	 */
	private InstalledTypeOfUP myInstalledTypeOfUP = null;

	/**
	 * Only stores its arguments; no model object is read until the parser delivers elements.
	 */
	public OpGroupCreatorSAXdh (String anUpgradePackageProductNumber,
			String anUpgradePackageProductRevision,
			String aStepLabel,
			String aSequenceLabel, 
			UpgradePackageMoImpl anUpgradePackageMo,
			UpgradePackageUpgrader anUpgradePackageUpgrader,
			AttributePiusUpgradeInformationHandlerInterface anAttributePiusUpgradeInformationHandlerInterface,
			InstalledTypeOfUP anInstalledTypeOfUP) {
		super();
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "OpGroupCreatorSAXdh(String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, String aStepLabel, String aSequenceLabel, UpgradePackageMoImpl anUpgradePackageMo, UpgradePackageUpgrader anUpgradePackageUpgrader, AttributePiusUpgradeInformationHandlerInterface anAttributePiusUpgradeInformationHandlerInterface, InstalledTypeOfUP anInstalledTypeOfUP)",
					new StringBuffer().append("anUpgradePackageProductNumber: ").append(anUpgradePackageProductNumber).append("\n\t").
					append("anUpgradePackageProductRevision: ").append(anUpgradePackageProductRevision).append("\n\t").
					append("aStepLabel: ").append(aStepLabel).append("\n\t").
					append("aSequenceLabel: ").append(aSequenceLabel).append("\n\t").
					append("anUpgradePackageMo: ").append(anUpgradePackageMo).append("\n\t").
					append("anUpgradePackageUpgrader: ").append(anUpgradePackageUpgrader).append("\n\t").
					append("anAttributePiusUpgradeInformationHandlerInterface: ").append(anAttributePiusUpgradeInformationHandlerInterface).append("\n\t").
					append("anInstalledTypeOfUP: ").append(anInstalledTypeOfUP).
					toString());
		}
		Trace.log1(getClass(), "OpGroupCreatorSAXdh(String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, String aStepLabel, String aSequenceLabel, UpgradePackageMoImpl anUpgradePackageMo, UpgradePackageUpgrader anUpgradePackageUpgrader)",
				new StringBuffer().append("The upgrade sequence defined in the Upgrade Control File (UCF) is parsed.\n\t").
				append("Upgrade sequence to parse: ").append(aSequenceLabel).append("\n\t").
				append("Previously executed step: ").append(aStepLabel).
				toString());
		myProductNumber = anUpgradePackageProductNumber;
		myProductRevision = anUpgradePackageProductRevision;
		myPrevStepLabel = aStepLabel;
		mySequenceLabel = aSequenceLabel;
		myUpgradePackageMoImpl = anUpgradePackageMo;
		myUpgradePackageUpgrader = anUpgradePackageUpgrader;
		myAttributePiusUpgradeInformationHandlerInterface = anAttributePiusUpgradeInformationHandlerInterface;
		myInstalledTypeOfUP = anInstalledTypeOfUP;
	}



	/**
	 * Runs once per opening tag. The state checks below are separate ifs, not an else-if chain, so
	 * one element can change the state and then be handled by the next block in the same call; for
	 * example the first Step opened in STARTAT_PARTTWO switches to HANDLESTEPS and its label is
	 * read at once.
	 */
	public void startElement(String elementname, AttributeList atts) throws SAXException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
					new StringBuffer().append("elementname: ").append(elementname).append("\n\t").
					append("atts: ").append(atts).
					toString());
		}

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
					new StringBuffer().append("Start element.\n\t").
					append("Element name: ").append(elementname).append("\n\t").
					append("Parse state: ").append(parseState).
					toString());
		}
		if (parseState == INITIALSTATE) {
			if (elementname.equalsIgnoreCase("UpgradeSequence")) {

				/* Start at entry is UpgradeSequence */
				parsedSeqLabel = atts.getValue("label");

				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Parsed sequence label: ").append(parsedSeqLabel).append("\n\t").
							append("Previous executed step label: ").append(myPrevStepLabel).
							toString());
				}

				// Labels compare case-insensitively; sequences with other labels are passed over
				// while the state stays INITIALSTATE.
				if (parsedSeqLabel.equalsIgnoreCase(mySequenceLabel)) {
					// With no previous step the next Step opened is handled directly; otherwise
					// FINDSTEP first locates the step already done.
					if (myPrevStepLabel==null||"".equalsIgnoreCase(myPrevStepLabel)) {
						parseState=STARTAT_PARTTWO;
					} else {	
						parseState=FINDSTEP;
					}
				}
			}
		}
		if (parseState==FINDSTEP) {

			/* A step has been completed previously; find that step */
			if (elementname.equalsIgnoreCase("Step")) {
				parsedStepLabel = atts.getValue("label");
				// If no Step carries the previous label the state stays FINDSTEP to the end of the
				// document, and neither callback is made.
				if (parsedStepLabel.equalsIgnoreCase(myPrevStepLabel)) {
					parseState=STARTAT;
				}
			}
		}

		// Reached right after the sequence opens when there is no previous step, and after the
		// previously executed Step has closed.
		if (parseState==STARTAT_PARTTWO) {
			/* Handling starts at the next step */
			if (elementname.equalsIgnoreCase("Step")) {
				parseState=HANDLESTEPS;
			}
		}

		if (parseState==HANDLESTEPS) {

			if (elementname.equalsIgnoreCase("Step")) {
				parsedStepLabel = atts.getValue("label");
			}
			/* Create operation within an operation list */
			if (currentIteration==null) {
				currentIteration = new OpGroup();
			}

			// WaitForConfirm builds a WaitForActionOp without a sub-specification, unlike the
			// generic Operation form, which passes subSpec.
			if (elementname.equalsIgnoreCase("WaitForConfirm")) {

				WaitForActionOp myWaitOp = new WaitForActionOp();
				currentIteration.addElement(myWaitOp);
			} else if (elementname.equalsIgnoreCase("Trigger")) {

				opSubSpec=atts.getValue("subSpec");
				// An absent or empty supervisionTime keeps 3600; a non-number is logged at info
				// level and also keeps 3600. For example "600" gives 600 and "10m" gives 3600.
				int supervisionTime = 3600;
				try {
					String s = atts.getValue("supervisionTime");
					if (s != null && !s.equals(""))
						supervisionTime = Integer.parseInt(s);
				} catch (NumberFormatException e) {
					Trace.info(getClass(), "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().
							append("Failed to find out the value of attribute supervisionTime ").
							append("in element Trigger, if any (default supervisionTime 3600 s will be used)." ).
							append("NumberFormatException data: ").append(e.toString()).
							toString());
				}

				TriggerOp myTriggerOp = new TriggerOp(opSubSpec, supervisionTime, myUpgradePackageMoImpl);
				currentIteration.addElement(myTriggerOp);

			} else if (elementname.equalsIgnoreCase("RebootNodeUpgrade")) {

				// The node operation is only built when this element closes, after its AddJavaLM
				// and RemoveJavaLM children have filled the load module lists.
				parseState = SAVEDATA_FOR_NODE;
				baseClassPath = atts.getValue("baseClassPath");
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Base class path: ").append(baseClassPath).
							toString());
			} else if (elementname.equalsIgnoreCase("ReplaceConfigSupportMOs")) {
				// The control file path and the upgrade case label are read now; any failure is
				// rethrown as SAXException, which stops the parse.
				try {
					final ReplaceConfigSupportMOsOp replaceConfigSupportMOsOp = new ReplaceConfigSupportMOsOp(myUpgradePackageMoImpl.getUpgradeControlFilePath(null), UpgradeCoordinator.instance().getUpgradeCaseLabel());
					currentIteration.addElement(replaceConfigSupportMOsOp);
				} catch (Throwable t) {
					Trace.error(getClass(), "startElement ( String elementname, AttributeList atts )", "Throwable caught", t);
					throw new SAXException(t.toString());
				}
			} else if (elementname.equalsIgnoreCase("RebootPiuUpgrade")) {

				// The delay defaults to "0" and optional to "no"; only optional="yes", in any
				// case, later lets PIUs that need no restart be dropped.
				piuStartupDelay = atts.getValue("piuStartupDelay");
				if (piuStartupDelay == null)
					piuStartupDelay = "0";
				baseClassPath = atts.getValue("baseClassPath");
				optional = atts.getValue("optional");
				if (optional == null)
					optional = "no";
				parseState = HANDLEPIUS;
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("PIU startup delay : ").append(piuStartupDelay).append(" ").
							append("Base class path: ").append(baseClassPath).append(" ").
							append("optional: ").append(optional).
							toString());
			} else if (elementname.equalsIgnoreCase("SoftPiuUpgrade")) {
				// The soft block reads its delay from softStartupDelay but stores it in the same
				// field RebootPiuUpgrade uses.
				piuStartupDelay = atts.getValue("softStartupDelay");
				if (piuStartupDelay == null)
					piuStartupDelay = "0";
				parseState = SOFTHANDLEPIUS;

				soft_up_action = true;
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Soft PIU startup delay : ").append(piuStartupDelay).
							toString());

				// Only the exact value "yes" turns on the unreliable-program passes in
				// createRealOperationIterSoft.
				unreliableProgramSelect = atts.getValue("unreliableProgramSelect");
				if (unreliableProgramSelect == null)
					unreliableProgramSelect = "no";
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Unreliable program select : ").append(unreliableProgramSelect).
							toString());


			} else if (elementname.equalsIgnoreCase("RebootJvmUpgrade")) {
				// RebootJvmUpgrade shares SAVEDATA_FOR_NODE with RebootNodeUpgrade; endElement
				// tells them apart by the name of the closing tag.
				parseState = SAVEDATA_FOR_NODE;
				baseClassPath = atts.getValue("baseClassPath");
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Base class path: ").append(baseClassPath).
							toString());
			} else if (elementname.equalsIgnoreCase("RebootProgramUpgrade")) {
				// Nothing is read from RebootProgramUpgrade itself; its FindPiu, RunPrograms and
				// RemovePrograms children carry all the data.
				parseState = HANDLE_PROGRAMS;
			}

			// Generic operation
			if (elementname.equalsIgnoreCase("Operation")) {
				if (currentIteration==null)
					currentIteration = new OpGroup();
				opType = atts.getValue("type");
				opSubSpec = atts.getValue("subSpec");
				Object myOp = null;
				if (opType.equalsIgnoreCase("WaitForAction")) {
					myOp = new WaitForActionOp(opSubSpec);
				} else if (opType.equalsIgnoreCase("Trigger"))	{
					int supervisionTime = 3600;
					try {
						String s = atts.getValue("supervisionTime");
						if (s != null && !s.equals(""))
							supervisionTime = Integer.parseInt(s);
					} catch (NumberFormatException e) {
						Trace.info(getClass(), "startElement ( String elementname, AttributeList atts )",
								new StringBuffer().
								append("Failed to find out the value of attribute supervisionTime ").
								append("in element Trigger, if any (default supervisionTime 3600 s will be used)." ).
								append("NumberFormatException data: ").append(e.toString()).
								toString());
					}

					myOp = new TriggerOp(opSubSpec, supervisionTime, myUpgradePackageMoImpl);
				} else if (opType.equalsIgnoreCase("RebootNodeUpgrade")) {
					myOp = new RebootNodeUpgradeOp(myUpgradePackageMoImpl);
				} else if (opType.equalsIgnoreCase("ReplaceConfigSupportMOs")) {
					String upgradeControlFile = null;
					try {
						upgradeControlFile = myUpgradePackageMoImpl.getUpgradeControlFilePath(null);
					} catch (Throwable t) {
						Trace.error(getClass(), "startElement ( String elementname, AttributeList atts )", "Throwable caught", t);
						throw new SAXException(t.toString());
					}

					myOp = new ReplaceConfigSupportMOsOp(upgradeControlFile, 
							UpgradeCoordinator.instance().getUpgradeCaseLabel()
							);
				} else {
					Trace.error(getClass(), "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Unrecognized operation type.\n\t").
							append("OP type: ").append(opType).append("\n\t").
							append("elementname: ").append(elementname).
							toString());
					throw upControlFileException(new SAXException("Unreconized Operation Element"));
				}
				// Create operation and add to currentIteration see above
				currentIteration.addElement(myOp);
			}
		}

		// Load module elements are copied into AttributeListImpl because a SAX AttributeList is
		// only valid during the callback.
		if  (parseState==SAVEDATA_FOR_NODE) {

			if (elementname.equalsIgnoreCase("AddJavaLM")) {
				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Adding Java Load module: ").append(myAttListCopy.getValue("productNumber")).append(" ").
							append(myAttListCopy.getValue("revision")).
							toString());
				lmAddList.addElement(myAttListCopy);
			} else if (elementname.equalsIgnoreCase("RemoveJavaLM")) {
				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Removing Java Load module: ").append(myAttListCopy.getValue("productNumber")).append(" ").
							append(myAttListCopy.getValue("revision")).
							toString());
				lmRemoveList.addElement(myAttListCopy);
			}
		}

		// Here FindPiu goes the repertoire route when upgradeGroupTypeName is absent, and passes
		// false so nothing is logged when the name is not found, because an empty list later falls
		// back to all registered PIUs.
		if (parseState==HANDLE_PROGRAMS) {

			if (elementname.equalsIgnoreCase("FindPiu")) {
				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Find piu: ").append(myAttListCopy.getValue("matchRepertoireName")).append("/").
							append(myAttListCopy.getValue("upgradeGroupTypeName")).
							toString());
				try {
					if (myAttListCopy.getValue("upgradeGroupTypeName") == null) 
						createPiuListFromMatchRepertoire(myAttListCopy, false);
					else
						createPiuListFromGroupName(myAttListCopy, false);

				} catch (MoAccessException e) {
					Trace.error(getClass(), "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Create PIU list from matched repertoire failed.").
							append("Find piu: ").append(myAttListCopy.getValue("matchRepertoireName")).append("/").
							append(myAttListCopy.getValue("upgradeGroupTypeName")).append("\n\t").
							append("parseState: ").append(parseState).
							toString());
					throw new SAXException(e.toString());
				}

			} else if (elementname.equalsIgnoreCase("RunPrograms")) {

				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Adding repertoire: ").append(myAttListCopy.getValue("repertoireName")).append(", ").
							append(myAttListCopy.getValue("oneInstance")).
							toString());
				// Only the presence of oneInstance matters: endElement treats any value, even
				// "no", as one instance.
				repAddList.addElement(myAttListCopy);					
			} else if (elementname.equalsIgnoreCase("RemovePrograms")) {

				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Remove rep: ").append(myAttListCopy.getValue("repertoireName")).
							toString());
				repRemoveList.addElement(myAttListCopy);
			}
		}

		// In a RebootPiuUpgrade block a group name takes precedence over a repertoire, and passing
		// true logs a warning when the repertoire, its allocations or the group are missing.
		if (parseState==HANDLEPIUS) {
			if (elementname.equalsIgnoreCase("FindPiu")) {
				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Find PIU: ").append(myAttListCopy.getValue("matchRepertoireName")).append("/").
							append(myAttListCopy.getValue("upgradeGroupTypeName")).
							toString());

				try {
					if (myAttListCopy.getValue("upgradeGroupTypeName") != null) 
						createPiuListFromGroupName(myAttListCopy, true);
					else
						createPiuListFromMatchRepertoire(myAttListCopy, true);
					// The flag is set even when nothing matched, which stops the fall-back to all
					// registered PIUs when the block closes.
					myFindPiuElementDefinedInUCF = true;
				} catch (MoAccessException e) {
					Trace.error(getClass(), "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Unrecognized operation type.\n\t").
							append("Find PIU: ").append(myAttListCopy.getValue("matchRepertoireName")).append("/").
							append(myAttListCopy.getValue("upgradeGroupTypeName")).append("\n\t").
							append("parseState: ").append(parseState).
							toString());
					throw new SAXException(e.toString());
				}

			} else if (elementname.equalsIgnoreCase("Sequence")) {

				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Sequence: ").append(myAttListCopy.getValue("type")).append(" ").
							append(myAttListCopy.getValue("iterations")).append(" ").
							append(myAttListCopy.getValue("shutdown")).
							toString());
				// The type attribute must be present; soft and group entries are kept apart so
				// sortInOrder can process every soft entry before any group entry.
				String type=myAttListCopy.getValue("type");
				if (type.equalsIgnoreCase("soft")) {
					softSeqList.addElement(myAttListCopy);
				} else if (type.equalsIgnoreCase("group")) {
					groupSeqList.addElement(myAttListCopy);
				}
			} else if (elementname.equalsIgnoreCase("AddJavaLM")) {
				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Adding Java Load module: ").append(myAttListCopy.getValue("productNumber")).append(" ").
							append(myAttListCopy.getValue("revision")).
							toString());
				lmAddList.addElement(myAttListCopy);
			} else if (elementname.equalsIgnoreCase("RemoveJavaLM")) {
				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Removing Java Load module: ").append(myAttListCopy.getValue("productNumber")).append(" ").
							append(myAttListCopy.getValue("revision")).
							toString());
				lmRemoveList.addElement(myAttListCopy);
			}
		}

		// The soft block resolves FindPiu like HANDLEPIUS but passes false, so missing names are
		// not reported; an empty list later means all registered PIUs.
		if (parseState==SOFTHANDLEPIUS) {
			if (elementname.equalsIgnoreCase("FindPiu")) {
				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Find PIU: ").append(myAttListCopy.getValue("matchRepertoireName")).append("/").
							append(myAttListCopy.getValue("upgradeGroupTypeName")).
							toString());

				try {
					if (myAttListCopy.getValue("upgradeGroupTypeName") != null) 
						createPiuListFromGroupName(myAttListCopy, false);
					else
						createPiuListFromMatchRepertoire(myAttListCopy, false);
				} catch (MoAccessException e) {
					Trace.error(getClass(), "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Unrecognized operation type.\n\t").
							append("Find PIU: ").append(myAttListCopy.getValue("matchRepertoireName")).append("/").
							append(myAttListCopy.getValue("upgradeGroupTypeName")).append("\n\t").
							append("parseState: ").append(parseState).
							toString());
					throw new SAXException(e.toString());
				}

			} else if (elementname.equalsIgnoreCase("SoftSequence")) {

				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Sequence: ").append(myAttListCopy.getValue("type")).append(" ").
							append(myAttListCopy.getValue("iterations")).append(" ").
							toString());
				String type=myAttListCopy.getValue("type");
				if (type.equalsIgnoreCase("soft")) {
					softSeqList.addElement(myAttListCopy);
				} else if (type.equalsIgnoreCase("group")) {
					groupSeqList.addElement(myAttListCopy);
				}
			}  else if (elementname.equalsIgnoreCase("ReliableProgramSelect")) {

				AttributeListImpl myAttListCopy = new AttributeListImpl(atts);
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "startElement ( String elementname, AttributeList atts )",
							new StringBuffer().append("Reliable program select: ").append(myAttListCopy.getValue("reliableProgramLabel")).
							toString());
				// Only the label string is kept, not the attribute copy.
				ReliableProgramSelectList.addElement(myAttListCopy.getValue("reliableProgramLabel"));

			}
		}
	}

	/**
	 * Mirrors startElement for closing tags: it moves the state back and, when an upgrade block
	 * closes, turns the collected lists into operations and replaces the lists. Any Exception is
	 * caught at the bottom and only logged, so a failure here never stops the SAX parse.
	 */
	public void endElement(String elementname) {
		try {
			if (Trace.valid(getClass(), 22))
				Trace.debug(getClass(), 22, "endElement ( String elementname )",
						new StringBuffer().append("elementname: ").append(elementname).
						toString());
			// Closing the previously executed Step starts the wait for the next one.
			if (parseState == STARTAT) {
				if (elementname.equalsIgnoreCase("Step")) {
					parseState=STARTAT_PARTTWO;
				}
			}
			// The sequence closed before another Step opened, so no step is left and the
			// end-of-sequence marker is reported.
			if (parseState == STARTAT_PARTTWO) {
				if (elementname.equalsIgnoreCase("UpgradeSequence")) {
					parseState=INITIALSTATE;
					doEndOfUpgradeSeq();
				}
			}
			// Only one step is built per parse: when it closes the state goes back to INITIALSTATE
			// and the result is handed over.
			if (parseState==HANDLESTEPS) {
				if (elementname.equalsIgnoreCase("Step")) {
					parseState = INITIALSTATE;
					doEndOfUpgradeStep();
				}
			}
			if (parseState == SAVEDATA_FOR_NODE) {

				if (elementname.equalsIgnoreCase("RebootJvmUpgrade")) {

					if(Trace.valid(getClass(), 22))
						Trace.debug(getClass(), 22, "endElement ( String elementname )", "Adding OP 'RebootJvmUpgradeOp'.");

					// The lists are handed to the operation and then replaced with new Vectors
					// rather than cleared, so the Vectors the operation received are not emptied
					// by later parsing.
					RebootJvmUpgradeOp myOp = new RebootJvmUpgradeOp(baseClassPath, getJavaHeapSize(), lmAddList, lmRemoveList, 
							myUpgradePackageMoImpl);
					parseState = HANDLESTEPS;
					lmAddList = new Vector(8);
					lmRemoveList = new Vector(8);
					currentIteration.addElement(myOp);
				}
				else if (elementname.equalsIgnoreCase("RebootNodeUpgrade")) {
					if(Trace.valid(getClass(), 22))
						Trace.debug(getClass(), 22, "endElement ( String elementname )", "Adding OP 'RebootNodeUpgradeOp'.");

					RebootNodeUpgradeOp myOp = new RebootNodeUpgradeOp(baseClassPath, getJavaHeapSize(), 
							lmAddList, lmRemoveList, myProductNumber, myProductRevision, myUpgradePackageUpgrader.getTolerateErrors(),
							myUpgradePackageMoImpl, myInstalledTypeOfUP);
					parseState = HANDLESTEPS;
					lmAddList = new Vector(8);
					lmRemoveList = new Vector(8);
					currentIteration.addElement(myOp);
				}
			}
			if (parseState == HANDLE_PROGRAMS) {
				if (elementname.equalsIgnoreCase("RebootProgramUpgrade")) {

					// An empty PIU list, whether no FindPiu was given or none matched, means every
					// registered upgradeable PIU.
					if (piuList.size()==0) {
						piuList = collectAllPlugInUnits();
					}
					// Adding and removing become separate operations over the same PIU list; the
					// add operation, when present, is appended first.
					if (repAddList.size() > 0) {
						if(Trace.valid(getClass(), 22))
							Trace.debug(getClass(), 22, "endElement ( String elementname )", "Adding OP 'RebootProgramUpgradeOp' for add");
						RebootProgramUpgradeOp myOp= null;
						@SuppressWarnings("unchecked")
						Vector<RunProgramsInformation> topology = new Vector<RunProgramsInformation>();
						AttributeList repElem = null;
						for (int i = 0; i < repAddList.size(); ++i) {
							repElem = (AttributeList)repAddList.elementAt(i);
							boolean tempIsRunProgramsTypeOneInstance = false;
							if (repElem.getValue("oneInstance")!=null)
								tempIsRunProgramsTypeOneInstance = true;
							topology.add(new RunProgramsInformation(repElem.getValue("repertoireName"), tempIsRunProgramsTypeOneInstance));
						}
						myOp = new RebootProgramUpgradeOp(piuList,topology,new Vector());
						currentIteration.addElement(myOp);

					}
					if (repRemoveList.size() > 0) {

						if(Trace.valid(getClass(), 22))
							Trace.debug(getClass(), 22, "endElement ( String elementname )", "Adding OP 'RebootProgramUpgradeOp' for remove");
						RebootProgramUpgradeOp myOp= null;
						@SuppressWarnings("unchecked")
						Vector<RemoveProgramsInformation> topology = new Vector<RemoveProgramsInformation>();
						AttributeList repElem = null;
						for (int i = 0; i < repRemoveList.size(); ++i) {
							repElem = (AttributeList)repRemoveList.elementAt(i);
							topology.add(new RemoveProgramsInformation(repElem.getValue("repertoireName")));
						}
						myOp = new RebootProgramUpgradeOp(piuList,new Vector(),topology);
						currentIteration.addElement(myOp);

					}

					// Replacing the lists and returning to HANDLESTEPS lets a later
					// RebootProgramUpgrade in the same step start empty.
					piuList = new Vector(8);
					repAddList = new Vector(8);
					repRemoveList = new Vector(8);

					myStepContainsRebootProgramUpgrade = true;
					parseState = HANDLESTEPS;
				}
				else if (elementname.equalsIgnoreCase("FindPiu") || 
						elementname.equalsIgnoreCase("RunPrograms") ||
						elementname.equalsIgnoreCase("RemovePrograms"))	{
				}
			}
			if (parseState == HANDLEPIUS && elementname.equalsIgnoreCase("RebootPiuUpgrade")) {

				if(Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22, "endElement ( String elementname )", "End  - RebootPiuUpgrade. Start sorting into iterations");

				// The fall-back keys on whether FindPiu appeared, not on whether it found
				// anything, so a FindPiu that matches nothing leaves an empty PIU list here.
				if (!myFindPiuElementDefinedInUCF) {
					piuList = collectAllPlugInUnits();
				}
				try {

					// With no Sequence children all PIUs form one iteration and go straight to
					// createRealOperationIter, without the restart-information filter that
					// sortInOrder applies.
					if (softSeqList.size() == 0 && groupSeqList.size() == 0) {
						Vector vec = new Vector(1);
						vec.addElement(piuList);
						createRealOperationIter(vec);
					} else {
						// optional="yes" lets the filter drop PIUs that do not need a restart;
						// otherwise they stay in their iterations.
						if (optional.equalsIgnoreCase("yes")) {
							sortInOrder(softSeqList, groupSeqList, piuList, true); /* Optional operation */

						} else {
							sortInOrder(softSeqList, groupSeqList, piuList, false);
						}
					}
				} catch (MoAccessException e) {
					Trace.error(getClass(), "endElement ( String elementname )", 
							new StringBuffer().append("Error when XML end element '").
							append(elementname).
							append("' has been parsed and starting to sort into iterations.").
							toString(),
							e);
					// A model read failure while sorting requests a node restart instead of
					// stopping the parse.
					UpgradeCoordinator.instance().doPerformNodeRestart(new RestartReasonEnum(21, getClass()));
				}
				/* Set previous start values back to initial */
				parseState = HANDLESTEPS;
				softSeqList = new Vector(2);
				groupSeqList = new Vector(2);
				piuList = new Vector(8);
				myFindPiuElementDefinedInUCF = false;
				myStepContainsRebootPiuUpgrade = true;
			}
			if (parseState == SOFTHANDLEPIUS) {
				// Closing FindPiu, SoftSequence or ReliableProgramSelect needs no action; their
				// data was stored at the opening tag.
				if (elementname.equalsIgnoreCase("FindPiu")||
						elementname.equalsIgnoreCase("SoftSequence")||
						elementname.equalsIgnoreCase("ReliableProgramSelect")) {
				}
				if (elementname.equalsIgnoreCase("SoftPiuUpgrade")) {
					if(Trace.valid(getClass(), 22))
						Trace.debug(getClass(), 22, "endElement ( String elementname )", "End  - SoftPiuUpgrade. Start sorting into iterations");

					/* No PIUs found; upgrade all registered plug in units. */
					if (piuList.size() == 0) {
						// Unlike RebootPiuUpgrade, the soft block falls back on an empty list, so
						// a FindPiu that matched nothing also means all registered PIUs.
						piuList = collectAllPlugInUnits();
					}
					try {
						// Soft iterations go straight to createRealOperationIterSoft with no
						// restart-information filter; soft sequences again come before group ones.
						if (softSeqList.size() == 0 && groupSeqList.size() == 0) {
							Vector vec = new Vector(1);
							vec.addElement(piuList);
							createRealOperationIterSoft(vec);
						} else {
							for (int i = 0; i < softSeqList.size(); ++i) {
								Vector iter = doSortInSoftOrder((AttributeList)softSeqList.elementAt(i), 
										piuList);
								createRealOperationIterSoft(iter);
							}
							for (int i = 0; i < groupSeqList.size(); ++i) {
								Vector iter = doSortInGroupOrder((AttributeList)groupSeqList.elementAt(i),
										piuList);
								createRealOperationIterSoft(iter);
							}
						}
					} catch (Throwable t) {
						Trace.error(getClass(), "endElement ( String elementname )", 
								new StringBuffer().append("Error when XML end element '").
								append(elementname).
								append("' has been parsed and starting to sort into iterations.").
								toString(),
								t);
						// Any Throwable while building soft operations requests a node restart;
						// the state and lists are still reset below.
						UpgradeCoordinator.instance().doPerformNodeRestart(new RestartReasonEnum(21, getClass()));
					}
					/* Set start values back to inital  */
					parseState = HANDLESTEPS;
					softSeqList = new Vector(2);
					groupSeqList = new Vector(2);
					piuList = new Vector(8);
					myStepContainsSoftPiuUpgrade = true;
				}
			}

		} catch (Exception e) {
			// Errors are logged with the element name and swallowed, so the parser carries on with
			// the next event.
			Trace.error(getClass(), "endElement ( String elementname )", 
					new StringBuffer().append("Error when XML end element '").
					append(elementname).
					append("' has been parsed and starting to sort into iterations.").
					append("Exception data: ").append(e.toString()).
					toString(),
					e);
		}
	}

	/**
	 * Returns a copy of one iteration's PIUs with the restart decision applied. A PIU keeps its
	 * restart when it has no upgrade information, when its information says a restart is required
	 * and not yet executed, or when checkIfJvmPiu finds it hosts a JVM that changes. Each kept PIU
	 * that has information gets an event marking its restart as executed. PIUs needing no restart
	 * are removed only when anIsOptional is true.
	 */
	private Vector modifyList(Vector aPiuList, boolean anIsOptional) throws Exception {
		final String methodName = "modifyList(Vector aPiuList, boolean anIsOptional) ";
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, methodName,
					new StringBuffer().
					append("aPiuList: ").append(aPiuList).append("\n\t").
					append("anIsOptional: ").append(anIsOptional).
					toString());
		}
		GenericUpgradeablePlugInUnit genericUpgradeablePlugInUnit = null;
		Iterator iterator = aPiuList.iterator();
		PiuUpgradeInformation piuUpgradeInformation = null;
		boolean isRestartRequired = true;
		// Removal happens on a shallow clone so the iterator over aPiuList stays valid while
		// elements are dropped.
		@SuppressWarnings("unchecked")
		Vector<GenericUpgradeablePlugInUnit> theClonedPiuList = (Vector<GenericUpgradeablePlugInUnit>)aPiuList.clone();

		try {
			while (iterator.hasNext()) {
				genericUpgradeablePlugInUnit = (GenericUpgradeablePlugInUnit)iterator.next();
				// Reset per PIU so one PIU's decision never carries over to the next.
				isRestartRequired = true;
				piuUpgradeInformation = null;
				piuUpgradeInformation = myAttributePiusUpgradeInformationHandlerInterface.getPiuUpgradeInformation(genericUpgradeablePlugInUnit);
				// A PIU with no upgrade information keeps its restart and gets no event.
				if (piuUpgradeInformation != null) {
					// A JVM PIU whose class path or heap size changes is always restarted
					if ( (!piuUpgradeInformation.isRestartRequired || piuUpgradeInformation.isRestartExecuted) && 
							!checkIfJvmPiu(genericUpgradeablePlugInUnit)) {
						// The JVM check runs only for PIUs that would otherwise skip the restart.
						// For example isRestartRequired false on an ordinary PIU means no restart,
						// while the same flags on the JVM PIU with baseClassPath "new" and a
						// changed class path still give a restart.
						isRestartRequired = false;
					}
					if (isRestartRequired) {
						updatePiuUpgradeInformationWithRestartExecuted(genericUpgradeablePlugInUnit, 
								piuUpgradeInformation);
					} else {
						// Without anIsOptional the PIU stays in the list and is restarted even
						// though its information says no restart is needed.
						if (anIsOptional) {
							// Remove this PIU since it should not be restarted
							theClonedPiuList.removeElement(genericUpgradeablePlugInUnit);
						}
					}
				}
			}
			Trace.log1(getClass(),  methodName,
					new StringBuffer().
					append("Checking whether restart is required" ).append(": ").append(aPiuList).append(" \n\t").
					append("List of PIUs that are going to be restarted").append(": ").append(theClonedPiuList).
					toString());
			return theClonedPiuList;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Applies modifyList to each iteration in turn and keeps only non-empty results. For example
	 * [[A,B],[C]] where C needs no restart and anIsOptional is true gives [[A,B]].
	 */
	private Vector updatePIU_UpgradeInformationThatRestartIsToBeExecuted(Vector anPIU_List, 
			boolean anIsOptional) {
		final String methodName = "updatePIU_UpgradeInformationThatRestartIsToBeExecuted (Vector aPIU_List, boolean anIsOptional)";
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, methodName,
					new StringBuffer().
					append("aPIU_List: ").append(anPIU_List).
					toString());
		}
		Iterator iterator = anPIU_List.iterator();
		Vector iteratorVector = null;
		Vector anPIU_List_returned = new Vector();
		try {
			while (iterator.hasNext()) {
				iteratorVector = (Vector)iterator.next();
				iteratorVector = modifyList(iteratorVector, anIsOptional);
				if(!iteratorVector.isEmpty()) {
					anPIU_List_returned.add(iteratorVector);
				}
			}
		} catch (Throwable t) {
			Trace.warning(getClass(), methodName,
					new StringBuffer().
					append("Throwable caught when trying to set that the PIU is to" +
							" be restarted (to avoid several restarts on the PIU), ignored." ).
					append("\n\t").
					append("Throwable data: ").append(t).
					toString());
			// On any Throwable the original, unfiltered list is returned; events already fired for
			// earlier PIUs stay in effect.
			return anPIU_List;
		}
		return anPIU_List_returned;
	}

	/**
	 * Create iterations to execute via method 'createRealOperationIter'
	 * @param aSoftSeqList
	 * @param aGroupSeqList
	 * @param aPiuList
	 * @throws MoAccessException
	 */
	private void sortInOrder(Vector aSoftSeqList, Vector aGroupSeqList, Vector aPiuList, boolean anIsOptional) throws MoAccessException	{
		final String methodName = "sortInOrder(Vector aSoftSeqList, Vector aGroupSeqList, Vector aPiuList, boolean anIsOptional)";
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, methodName,
					new StringBuffer().
					append("aSoftSeqList: ").append(aSoftSeqList).append("\n\t").
					append("aGroupSeqList: ").append(aGroupSeqList).append("\n\t").
					append("aPiuList: ").append(aPiuList).append("\n\t").
					append("anIsOptional: ").append(anIsOptional).
					toString());
		}
		try {
			// Every soft-type sequence is expanded before any group-type one, whatever their order
			// in the file. Each sequence is sorted, filtered and turned into operations before the
			// next is sorted, because sorting rewrites the shared shutdown and noRpMove fields.
			for (int i = 0; i < aSoftSeqList.size(); ++i) {
				Vector restartPius = doSortInSoftOrder((AttributeList)aSoftSeqList.elementAt(i),
						aPiuList);
				restartPius = updatePIU_UpgradeInformationThatRestartIsToBeExecuted(restartPius, anIsOptional);
				createRealOperationIter(restartPius);
			}
			for (int i = 0; i < aGroupSeqList.size(); ++i) {
				Vector restartPius = doSortInGroupOrder((AttributeList)aGroupSeqList.elementAt(i),
						aPiuList);
				restartPius = updatePIU_UpgradeInformationThatRestartIsToBeExecuted(restartPius, anIsOptional);
				createRealOperationIter(restartPius);
			}
		} catch (MoAccessException e) {
			throw e;
		}
	}

	/**
	 * Returns true if the given PIU is a JVM PIU and the JVM class path
	 * or the Java heap size is changed by the upgrade.
	 */
	private boolean checkIfJvmPiu(final GenericUpgradeablePlugInUnit aPiu) throws Exception {
		final String methodName = "checkIfJvmPiu(GenericUpgradeablePlugInUnit aPiu)";
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, methodName,
					new StringBuffer().
					append("aPiu: ").append(aPiu).append(" \n\t").
					append("baseClassPath:  ").append(baseClassPath).append("\n\t").
					append("lmAddList: ").append(lmAddList).append("\n\t").
					append("lmRemoveList: ").append(lmRemoveList).append("\n\t").
					append("JavaHeapSize: ").append(getJavaHeapSize()).
					toString());
		} 
		boolean isJvmChanged = false;
		// The class path is compared only when it could change, that is with baseClassPath "new"
		// or any load module to add or remove; JvmUpdateHandler builds the candidate class path
		// MOs and the JVM handler compares them with the current ones.
		if ((baseClassPath!=null &&baseClassPath.equalsIgnoreCase("new")) || !lmAddList.isEmpty() || !lmRemoveList.isEmpty()) {
			final JvmUpdateHandler theJvmUpdateHandler = new JvmUpdateHandler();
			final ManagedObject[] theJvmClassPathMO = theJvmUpdateHandler.generateJvmClasspath(baseClassPath, 
					lmAddList, lmRemoveList, myUpgradePackageMoImpl );
			if (!ServiceFinder.getJvmMO_HandlerInterface().isNewClassPathEqualToCurrent(theJvmClassPathMO)) {
				isJvmChanged = true;
			}
		}
		if (!isJvmChanged) {
			// The heap is checked only when the class path is unchanged and the step gives a heap
			// value.
			if (getJavaHeapSize() != null) {
				int javaHeapSizeNew_MB = getJavaHeapSize().intValue();
				// The step value is multiplied by 1024 and compared with getJavaHeapSizeInBytes;
				// for example 512 gives 524288, and any other current value counts as a change.
				final long javaHeapSizeNew_B = javaHeapSizeNew_MB * 1024;
				final long javaHeapSizeCurent = ServiceFinder.getJvmMO_HandlerInterface().getJavaHeapSizeInBytes();
				if (javaHeapSizeNew_B != javaHeapSizeCurent) {
					isJvmChanged = true;
					if (Trace.valid(getClass(), 20)) {
						Trace.debug(getClass(), 20, methodName,
								new StringBuffer().
								append("Java heap size is not in from and to version. \n\t").
								append("theNewJavaHeapSize: ").append(javaHeapSizeNew_B).append("\n\t").
								append("theCurrentJavaHeapSize: ").append(javaHeapSizeCurent).
								toString());
					}
				} else {
					if (Trace.valid(getClass(), 20)) {
						Trace.debug(getClass(), 20, methodName,
								new StringBuffer().
								append("Java heap size is equal in from and to version. \n\t").
								append("theNewJavaHeapSize: ").append(javaHeapSizeNew_B).append("\n\t").
								append("theCurrentJavaHeapSize: ").append(javaHeapSizeCurent).
								toString());
						
					}
				}
			}
		}
		// Only when something changes is the PIU matched, by local distinguished name, against the
		// JVM PIUs; with no change the result is false for every PIU.
		if (isJvmChanged) {
			try {
				final PlugInUnitMoSU_Access[] theJvm_PIUs = ServiceFinder.getJvmMO_HandlerInterface().getJVM_PIUs();
				for (int i = 0; i < theJvm_PIUs.length; i++) {
					final String piuLDN = aPiu.getLocalDistinguishedName(); 
					final String jvmPiuLdn = theJvm_PIUs[i].getLocalDistinguishedName();
					if (piuLDN.equals(jvmPiuLdn)) {
						if (Trace.valid(getClass(), 20)) {
							Trace.debug(getClass(), 20, methodName,
									new StringBuffer().
									append("Found jvmPiu. Returning true. \n\t").
									append("PiuLDN: ").append(piuLDN).append("\n\t").
									append("Jvm_Piu_LDN: ").append(jvmPiuLdn).
									toString()
							);
						}
						return true;
					}
				}
				return false;
			} catch (Exception e) {
				throw e;
			}
		}

		return false;
	}

	private void doEndOfUpgradeSeq() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "doEndOfUpgradeSeq()");
		}
		// An empty OpGroup, a fixed marker label and three false flags tell the coordinator that
		// no step is left after the previous one.
		myUpgradeCoordinator.parseSequenceCallback(new OpGroup(),"e_ndo_fseq_uence",false,false,false);
	}

	private void doEndOfUpgradeStep() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "doEndOfUpgradeStep()");
		}
		// The step's heap size is written to the JVM MO only when a JVM restart was planned; a
		// failure is logged and the step is still reported.
		if (rebootPiuUpgradeWillCauseJvmRestart) {
			try {
				setJavaHeapSize();
			} catch (MoAccessException e) {
				Trace.error(getClass(), "doEndOfUpgradeStep( )",
						new StringBuffer().
						append("Error when trying to set the Java Heapsize specified in XML element 'RebootPiuUpgrade'.").
						toString());
			}
		}
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "doEndOfUpgradeStep()",
					new StringBuffer().
					append("stepOpGroup: ").append(stepOpGroup).append("\n\t").
					append("currentIteration: ").append(currentIteration).
					toString());
		}
		// currentIteration becomes one element of stepOpGroup, and the coordinator receives it
		// with the step label and the three block flags.
		stepOpGroup.addElement(currentIteration);



		myUpgradeCoordinator.parseSequenceCallback(  stepOpGroup
				, parsedStepLabel 
				, myStepContainsRebootPiuUpgrade 
				, myStepContainsRebootProgramUpgrade 
				, myStepContainsSoftPiuUpgrade
		);

	}


	/**
	 * Adds the PIUs in the slots allocated to the named repertoire to piuList.
	 * @param aFindPiu
	 * @param aRepertoireNameToBeFound
	 * @throws MoAccessException
	 */

	private void createPiuListFromMatchRepertoire(	AttributeList aFindPiu, 
			boolean aRepertoireNameToBeFound ) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createPiuListFromMatchRepertoire(AttributeList findPiu, boolean aRepertoireNameToBeFound)",
					new StringBuffer().
					append("findPiu: ").append(aFindPiu).append("\n\t").
					append("aRepertoireNameToBeFound: ").append(aRepertoireNameToBeFound).
					toString());
		}
		RepertoireMoSU_Access repMo;
		SwAllocationMoSU_Access[] swAllocRefs;
		String repName = aFindPiu.getValue("matchRepertoireName");
		// When aRepertoireNameToBeFound is false, a missing repertoire or an empty allocation list
		// is not reported and the method carries on with the lookup result as it is.
		repMo =  ServiceFinder.getRepertoireMO_HandlerInterface().getRepertoireMo(repName, null);
		if (repMo == null && aRepertoireNameToBeFound) {
			Trace.warning(getClass(),"createPiuListFromMatchRepertoire(AttributeList findPiu, boolean aRepertoireNameToBeFound)",
					new StringBuffer().
					append("Repertoire name '").append(repName).
					append("' specified in XML element 'FindPiu' was not found on target,").
					append("\n\t").
					append("i.e. no Plug In Units for this repertoire will be restarted.").
					toString());
			return;
		}
		swAllocRefs = ServiceFinder.getSwAllocationMO_HandlerInterface().getSwAllocationMos(repMo, null);

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "createPiuListFromMatchRepertoire(AttributeList findPiu, boolean aRepertoireNameToBeFound)",
					new StringBuffer().
					append("SwAllocation length: ").append(swAllocRefs.length).
					toString());
		}
		if (swAllocRefs.length == 0 && aRepertoireNameToBeFound) {
			Trace.warning(getClass(),"createPiuListFromMatchRepertoire(AttributeList findPiu, boolean aRepertoireNameToBeFound)",
					new StringBuffer().
					append("No SwAllocations were connected to the repertoire with name '").append(repName).
					append("' as specified in XML element 'FindPiu',").
					append("\n\t").
					append("i.e. no Plug In Units in this repertoire will be restarted.").
					toString());
			return;
		}
		for (int a = 0; a < swAllocRefs.length; ++a) {
			ManagedObject[] swAllSlots = swAllocRefs[a].getSlotList(null);
			if (Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(), 22, "createPiuListFromMatchRepertoire(AttributeList findPiu)",
						new StringBuffer().
						append("SwAllocation [").append(a).append("]: ").append(swAllocRefs[a]).append("\n\t").
						append("Connected to number of slots: ").append(swAllSlots.length).
						toString());
			}
			for (int b = 0; b < swAllSlots.length; ++b) {

				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "createPiuListFromMatchRepertoire(AttributeList findPiu)",
							new StringBuffer().
							append("Slot [").append(b).append("]: ").append(swAllSlots[b]).
							toString());
				}

				// A slot entry that is a fan MO is added itself as the unit; for other slots each
				// child MO is added. The contains checks skip duplicates, so a slot listed by two
				// allocations contributes its units once.
				if(!isFan(swAllSlots[b]))
				{
					MoIterator aPiuIterator = swAllSlots[b].getChildren();
					while( aPiuIterator != null && aPiuIterator.hasMoreElements())
					{
						ManagedObject aPiuMO = aPiuIterator.nextMo();
						if (Trace.valid(getClass(), 22)) {
							Trace.debug(getClass(), 22, "createPiuListFromMatchRepertoire(AttributeList findPiu)",
									new StringBuffer().
									append("Adding PIU: ").append(aPiuMO).
									toString());
						}

						if(!piuList.contains(aPiuMO))
						{					
							piuList.addElement(aPiuMO);
						}
					}
				}
				else
				{
					if(!piuList.contains(swAllSlots[b]))
					{
						piuList.addElement(swAllSlots[b]);
					}
				}
			}
		}
	}

	private boolean isFan(ManagedObject aMO)
	{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "isFan(ManagedObject aMO)",
					new StringBuffer().
					append("aMO: ").append(aMO).
					toString());
		}

		boolean theIsFan = false;
		// Fans appear directly in slot lists rather than under a slot; doSortInGroupOrder,
		// fetchSwAllocation and createPiuListFromMatchRepertoire use this test to treat the fan MO
		// as its own slot.
		if(aMO instanceof FanMoSU_Access)
		{
			theIsFan = true;
		}

		if (Trace.valid(getClass(), 21)) {
			Trace.debug(getClass(), 21, "isFan(ManagedObject aMO)",
					new StringBuffer().
					append("RETURNS - theIsFan: ").append(theIsFan).
					toString());
		}

		return theIsFan;
	}


	/**
	 * Adds the PIUs in all slots configured with the given upgrade group type name to piuList.
	 * @param aFindPiu
	 * @param aGroupNameToBeFound
	 * @throws MoAccessException
	 */

	private void createPiuListFromGroupName(AttributeList aFindPiu, boolean aGroupNameToBeFound ) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createPiuListFromGroupName(AttributeList findPiu, boolean aGroupNameToBeFound)",
					new StringBuffer().
					append("findPiu: ").append(aFindPiu).append("\n\t").
					append("aGroupNameToBeFound: ").append(aGroupNameToBeFound).
					toString());
		}

		boolean groupNameFound = false;
		String guName;

		guName = aFindPiu.getValue("upgradeGroupTypeName");
		// Every Slot MO in the repository is scanned. Names compare case-sensitively here, unlike
		// element names, and matching slots add all children without the duplicate check used by
		// createPiuListFromMatchRepertoire.
		MoIterator slotMoIter = MoRepository.instance().lookupType("Slot");
		while (slotMoIter!=null && slotMoIter.hasMoreElements()) {

			SlotMoSU_Access slotMo = (SlotMoSU_Access)slotMoIter.nextMo();
			String guNameFromSlot = slotMo.getUpgradeGroupTypeName(null);
			if (guNameFromSlot.equals(guName)) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "createPiuListFromGroupName(AttributeList findPiu)",
							new StringBuffer().
							append("The slot '").append(slotMo).
							append("' has been configured with the upgrade group type name '").append(guName).
							append("'.").
							toString());
				}

				MoIterator piuIterator = ((ManagedObject) slotMo).getChildren();
				while (piuIterator!=null && piuIterator.hasMoreElements()) {
					ManagedObject piu = piuIterator.nextMo();
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22, "createPiuListFromGroupName(AttributeList findPiu, boolean aGroupNameToBeFound)",
								new StringBuffer().
								append("Adding PIU: ").append(piu).
								toString());
					}
					piuList.addElement(piu);
				}
				groupNameFound = true;
			}
		}
		// The warning appears only for a RebootPiuUpgrade block, where the caller passes true.
		if(!groupNameFound && aGroupNameToBeFound) {
			Trace.warning(getClass(), 
					"createPiuListFromGroupName(AttributeList findPiu)",
					new StringBuffer().
					append("Group name '").append(guName).
					append("' specified in XML element 'FindPiu' was not defined in any SlotMo,").
					append("\n\t").
					append("i.e. no plug in units in this group will be restarted.").
					toString());
		}
	}


	private Vector collectAllPlugInUnits() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "collectAllPlugInUnits()");
		}
		Vector tmpList = new Vector();
		// The upgrade registry, fetched through the service locator, supplies the MO type names of
		// registered upgradeable PIUs; every MO of each type is returned in a new Vector that
		// callers store as piuList.
		Object listener = ServiceLocatorFacade.getRepository().getService(UpgradeRegistry.class);
		UpgradeRegistryHandlerInterface upgradeRegistryInterface = (UpgradeRegistryHandlerInterface)(listener);
		String[] allPlugInUnit = upgradeRegistryInterface.getPlugInUnitMoTypeNames();

		// A null name array gives an empty list; a type with no MOs adds nothing.
		if (allPlugInUnit == null) {
			if (Trace.valid(getClass(), 20)) {
				Trace.debug(getClass(), 20, "collectAllPlugInUnits()",
						new StringBuffer().append("No upgradeable PIU's have been registered.").
						toString());
			}
			return tmpList;
		}
		for (int i=0;i<allPlugInUnit.length;i++)
		{	
			MoIterator tmpMoIterator = MoRepository.instance().lookupType(allPlugInUnit[i]);
			if (tmpMoIterator != null) {
				while (tmpMoIterator.hasMoreElements())
				{
					ManagedObject tmpMO = tmpMoIterator.nextMo();
					if (Trace.valid(getClass(), 20)) {
						Trace.debug(getClass(), 20, "collectAllPlugInUnits()",
								new StringBuffer().
								append("Adding PIU: ").append(tmpMO).
								toString());
					}						
					tmpList.addElement(tmpMO);
				}
			}
		}

		return tmpList;
	}


	/*
	 * Returns a Vector of iterations, each a Vector of PIUs grouped by
	 * upgrade group type name and upgrade group id. With 'iterations'
	 * given as 'n/m' only iteration n is returned.
	 */
	private Vector doSortInGroupOrder(AttributeList attList, Vector aPiuList) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "doSortInGroupOrder(AttributeList attList, Vector aPiuList)",
					new StringBuffer().
					append("attList: ").append(attList).append("\n\t").
					append("aPiuList: ").append(aPiuList).
					toString());
		}
		final String methodName = "doSortInGroupOrder(AttributeList attList, Vector aPiuList)";
		Vector <Vector> allIterList = new Vector<Vector>();

		String rTemp = null;
		Hashtable htIterGroup= new Hashtable(); // Group= upgrade group type name =upgrade group Id
		// Both fields are reset and reparsed on every call: a missing attribute, or any call once
		// a soft block has been seen, gives shutdown 0; "noRpMove" sets noRpMove and leaves
		// shutdown 0; anything else must parse as an integer.
		shutdown = 0;
		noRpMove = false;
		if(soft_up_action!=true)
			rTemp = attList.getValue("shutdown");

		if (rTemp==null) {
			shutdown= 0;
		} else if (rTemp.equalsIgnoreCase("noRpMove")) {
			noRpMove = true;
		} else {
			shutdown=Integer.parseInt(rTemp);
		}
		String rebootPiuIter = attList.getValue("iterations");

		Trace.log1(getClass(), methodName, 
				new StringBuffer().append("Iteration: ").append(rebootPiuIter).
				toString()
		);

		int totalIteration=1;
		int oneIteration=0;
		int index;		
		// "3" gives three total iterations; "2/3" gives three total and later keeps only the
		// second; an absent attribute gives one total and no selection.
		if (rebootPiuIter != null) {
			index = rebootPiuIter.indexOf("/");
			if (index ==-1) {
				totalIteration=Integer.parseInt(rebootPiuIter);
			} else {
				oneIteration=Integer.parseInt(rebootPiuIter.substring(0,index));
				totalIteration=Integer.parseInt(rebootPiuIter.substring(index+1));
			}
		}

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, methodName,
					new StringBuffer().
					append("Total iterations: ").append(totalIteration).append("\n\t").
					append("oneIteration (to be selected): ").append(oneIteration).
					toString());
		}
		String idGroup;

		Vector fanList = new Vector(4);

		try {
			int groupCounter=0;
			for (int i = 0; i < aPiuList.size(); ++i) {
				ManagedObject tmpPius = (ManagedObject) aPiuList.elementAt(i);
				Vector pius_list;
				if(isFan(tmpPius))
				{
					idGroup=new String("=");
				}
				else
				{
					// A non-fan unit's key is its parent slot's upgrade group type name and id
					// joined by "=", for example "A=2"; the parent must be a Slot MO. The bare key
					// "=" marks fans, which go to their own list.
					String tmpGroupName = ((SlotMoSU_Access) tmpPius.getParent()).getUpgradeGroupTypeName(null);
					int tmpGroupId = ((SlotMoSU_Access) tmpPius.getParent()).getUpgradeGroupId(null);
					idGroup = new StringBuffer().append(tmpGroupName).append("=").append(tmpGroupId).toString();
				}
				Trace.log1(getClass(), methodName,
						new StringBuffer().append("groupNameId: ").append(idGroup).
						toString()
				);
				if(idGroup.equals("="))
				{
					fanList.addElement(tmpPius);
				}
				else
				{
					pius_list = (Vector) htIterGroup.get(idGroup);

					// groupCounter counts distinct keys, so units with the same type name and id
					// share one list.
					if (pius_list==null) {
						pius_list = new Vector();
						pius_list.addElement(tmpPius);
						htIterGroup.put(idGroup,pius_list);
						Trace.log1(getClass(), methodName,
								new StringBuffer().append("Create new iterationgroup: ").append(idGroup).
								toString()
						);
						groupCounter++;
					} else	{
						Trace.log1(getClass(), methodName,
								new StringBuffer().append("Adding PIU to existing iteration group.").append("\n\t").
								append("PIU: ").append(tmpPius).append("\n\t").
								append("groupNameId: ").append(idGroup).
								toString()
						);
						pius_list.addElement(tmpPius);
					}
				}
			}

			// All fans together count as one more group.
			if(fanList.size()>0)
			{
				groupCounter++;
			}
			// Do the grouping of iterations

			if (totalIteration==1|| groupCounter<=totalIteration) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, methodName, "Make one iteration per group");
				}
				if(fanList.size()>0)
				{
					allIterList.addElement(fanList);
				}
				for (Enumeration e = htIterGroup.keys(); e.hasMoreElements();) {					
					idGroup = (String)e.nextElement();
					allIterList.addElement( (Vector)htIterGroup.get(idGroup));
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22, methodName,
								new StringBuffer().
								append("idGroup in iteration in case one group: ").append(idGroup).
								toString()
						);
					}
				}
			} else {
				// Join iterations
				if (groupCounter>totalIteration){
					// Pairs of neighbouring keys are merged while more groups remain than
					// requested. Example: five groups and iterations=3 give restGroup 5; g1+g2
					// makes 4, g3+g4 makes 3, and g5 stays alone, so three iterations result. Fans
					// count in restGroup but are never merged.
					int restGroup=groupCounter;
					if(fanList.size()>0)
					{
						allIterList.addElement(fanList);
					}
					
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22, methodName, "Divide into fewer iterations");
					}
					Enumeration e=htIterGroup.keys();
					while (e.hasMoreElements()) {
						idGroup = (String)e.nextElement();
						Vector tmpVec1 = (Vector)htIterGroup.get(idGroup);
						if (Trace.valid(getClass(), 22)) {
							Trace.debug(getClass(), 22, methodName,
									new StringBuffer ().
									append("Divide into fewer iterations, id1 = ").
									append(idGroup).
									toString()
							);
						}
						if (e.hasMoreElements() && (restGroup>totalIteration)) {
							idGroup = (String)e.nextElement();
							Vector tmpVec2 = (Vector)htIterGroup.get(idGroup);
							if (Trace.valid(getClass(), 22)) {
								Trace.debug(getClass(), 22, methodName,
										new StringBuffer().
										append("Divide into fewer iterations, id2 = ").
										append(idGroup).
										toString()
								);
							}
							// Merged units are appended to the first group's Vector, the one
							// stored in the Hashtable, which is then added as a single iteration.
							for (int i=0; i<tmpVec2.size(); i++) {
								tmpVec1.addElement(tmpVec2.elementAt(i));
							}
							restGroup--;
						}
						allIterList.addElement(tmpVec1);
					}
					//Should not come to this statement
				} else {
					Trace.error(getClass(), methodName,
							new StringBuffer ().
							append("Shall not come to this statement: ").append("\n\t").
							append("totalIteration: ").append(totalIteration).append("\n\t").
							append("oneIteration: ").append(oneIteration).append("\n\t").
							append("groupCounter: ").append(groupCounter).
							toString()
					);
				}
			}

		} catch (MoAccessException e) {
			// A model read failure is only logged; the iterations built so far are still returned.
			Trace.error(getClass(), methodName,
					new StringBuffer()
					.append("Exception caught. Reason: ")
					.append(e.getMessage())
					.toString(),
					e
			);
		}
		//if one iteration is set
		if (oneIteration!=0) {

			if (Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(), 22, methodName,
						new StringBuffer().
						append("oneIteration: ").append(oneIteration).
						append("Iteration size: ").append(allIterList.size()).
						toString());
			}
			Vector one = new Vector(1);
			// Selection is one-based; a number beyond the iterations built returns an empty list,
			// so nothing is restarted for that sequence.
			if (allIterList.size()>=oneIteration) {
				one.addElement(allIterList.elementAt(oneIteration-1));
			}
			Trace.log1(getClass(), methodName, 
					new StringBuffer()
					.append("Adding PIU to existing iteration group.").append("\n\t")
					.append("RETURN - PIU iterations group: ").append(one)
					.toString());

			return one;
		}
		return allIterList;
	}

	/*
	 * Soft version. Take as input the 'aPiuList' with PIUs to reboot and 
	 * return iterationslist, each iteration is a vector with piu:s to do.
	 * 
	 */
	private Vector doSortInSoftOrder(AttributeList attList, Vector aPiuList) throws MoAccessException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
					new StringBuffer().
					append("attList: ").append(attList).append(" ").
					append("aPiuList: ").append(aPiuList).
					toString());

		String rTemp = null;

		// Same shutdown rules as doSortInGroupOrder; the result stays in the shared fields for the
		// following createRealOperationIterSoft or createRealOperationIter call.
		shutdown = 0;
		noRpMove = false;

		if(soft_up_action!=true)
			rTemp = attList.getValue("shutdown");

		if (rTemp==null) {
			shutdown= 0;
		} else if (rTemp.equalsIgnoreCase("noRpMove")) {
			noRpMove = true;
		} else {
			shutdown=Integer.parseInt(rTemp);
		}

		/*Collect rebootPiuIter from xml tag attribute */
		String rebootPiuIter = attList.getValue("iterations");


		int totalIteration = 1;
		int oneIteration = 0;


		int index;

		if (rebootPiuIter != null) {
			index = rebootPiuIter.indexOf("/");
			if (index ==-1) {
				totalIteration=Integer.parseInt(rebootPiuIter);
			} else {
				int l = rebootPiuIter.length();
				if(l >= index + 1) {
					;
				} else {
					Trace.error(getClass(), "doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
							new StringBuffer().
							append("Fault in iteration tag: ").append("\n\t").
							append( "shutdown: ").append(shutdown).append("\n\t").
							append( "noRpMove: ").append(noRpMove).append("\n\t").
							append( "rebootPiuIter: ").append(rebootPiuIter).append("\n\t").
							append( "index: ").append(index).append("\n\t").
							append( "l: ").append(l).
							toString()
					);
				}
				oneIteration=Integer.parseInt(rebootPiuIter.substring(0,index));
				totalIteration=Integer.parseInt(rebootPiuIter.substring(index+1));
			}
		}
		int tmpMaxPiuPerIteration;
		int noOfIterations;
		// With a count other than 1, each iteration is capped at the unit count divided by that
		// count; the integer division happens before 0.5 is added, so 7 units and iterations=3
		// give a cap of 2. A count larger than the unit count gives a cap of 0, so every unit
		// opens a new iteration after the empty prepared ones.
		if(totalIteration!=1) 
		{
			tmpMaxPiuPerIteration = (int)(0.5+(aPiuList.size()/	totalIteration));
			noOfIterations = totalIteration;
		}
		else
		{
			// With a count of 1 the overall cap is 10000 and two empty iterations are prepared;
			// the per-allocation limit of 1 set below then spreads units over iterations.
			tmpMaxPiuPerIteration= 10000;   // One iteration containing everything as default
			noOfIterations=2;
		}

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, 
					"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
					new StringBuffer().
					append("iterations: "). 
					append("total: ").append(noOfIterations).
					append("maxPiuPerIteration: ").append(tmpMaxPiuPerIteration). 
					append("oneIteration: ").append(oneIteration).
					toString());
		}		

		Vector swAllocList = new Vector();
		int tmpSwAllocPius[];

		ManagedObject tmpSwAlloc;
		// Distinct SwAllocations of all units are collected, including null for units with none,
		// so swAllocList.indexOf gives each unit's position in tmpSwAllocPius.
		for (int i = 0; i < aPiuList.size(); i++) {
			tmpSwAlloc = fetchSwAllocation((ManagedObject) aPiuList.elementAt(i)); 

			if (swAllocList.contains(tmpSwAlloc)==false) {
				swAllocList.addElement(tmpSwAlloc);
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22,
							"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
							new StringBuffer().
							append("Add SwA: ").append(tmpSwAlloc == null ? null : tmpSwAlloc.getLocalDistinguishedName()).
							toString());
				}
			}
		}
		tmpSwAllocPius= new int[swAllocList.size()];

		// Collect (maxPiu)PerIteration for all SwAllocation

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, 
					"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
					new StringBuffer().
					append("Number of Swa: ").append(swAllocList.size()).
					toString());
		}

		for (int i =0; i<swAllocList.size(); i++) {
			if(totalIteration!=1) 
			{
				SwAllocationMoSU_Access tmpSwa = (SwAllocationMoSU_Access)swAllocList.elementAt(i);
				// The per-allocation limit is that allocation's slot count divided by the
				// requested count, floored; for example 6 slots and iterations=3 allow 2 of its
				// units per iteration. A null allocation gets the overall cap.
				tmpSwAllocPius[i] = (tmpSwa == null) ? tmpMaxPiuPerIteration : (int)(0.5+(tmpSwa.getSlotList(null).length/totalIteration)); 
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, 
							"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
							new StringBuffer().
							append("MaxPiuPerSwaPerIteration: ").append(tmpSwAllocPius[i]).
							toString());
				}
			}
			else
			{
				// With a count of 1 only one unit per allocation fits in any iteration.
				tmpSwAllocPius[i] = 1;
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, 
							"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
							new StringBuffer().
							append("MaxPiuPerSwaPerIteration=1").
							toString());
				}
			}
		}

		/* 'tmpIter' is a vector with iterations.
		 * A PIU is added to an iteration if the iteration has room for
		 * more PIUs, more PIUs of the same SwAllocation and holds no PIU
		 * reserved by the same RPU; otherwise a new iteration is added.
		 */

		Vector tmpIter = new Vector(noOfIterations+1);
		if (Trace.valid(getClass(), 22))
			Trace.debug(getClass(), 22, 
					"doSortInSoftOrder(AttributeList attList, Vector aPiuList)","Prepare totalIteration");
		for (int i = 0; i < noOfIterations; i++) {
			tmpIter.addElement(new Vector(8));
		}

		Trace.log1(
				getClass(), "doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
				new StringBuffer()
				.append("swAllocList: ").append(swAllocList).append("\n\t")
				.append("piuList: ").append(aPiuList).append("\n\t")
				.append("shutdown: ").append(shutdown).append("\n\t")
				.append("noRpMove: ").append(noRpMove).append("\n\t")
				.append("oneIteration: ").append(oneIteration)
				.append("\n\t").append("totalMaxPiuPerIteration: ").append(tmpMaxPiuPerIteration)
				.append("\n\t").append("noOfIterations: ").append(noOfIterations)
				.append("\n\t").append("maxPiuPerSwaPerIteration: ").append(SuLib.toString(tmpSwAllocPius))
				.toString()
		);

		// Get SwAlloc for piu

		for (int i = 0; i < aPiuList.size(); i++) {
			// Each unit goes into the first iteration that passes the size cap, the per-allocation
			// limit and the RPU check. If even the last iteration fails, a new iteration holding
			// only this unit is appended. Example with a count of 1: A and B on allocation S; A
			// fills iteration 0, B fails there on the per-allocation limit and lands in iteration
			// 1.
			ManagedObject piu = (ManagedObject)aPiuList.elementAt(i);
			ManagedObject swAlloc = fetchSwAllocation(piu);
			if (swAlloc == null) {
				Trace.log1(getClass(),"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
						new StringBuffer()
						.append("No SwAllocation exists for piu: ").append(piu)
						.toString()
				);
			} else {
				Trace.log1(getClass(), "doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
						new StringBuffer()
						.append("totalIteration:").append(tmpIter).append("\n\t")
						.append("noOfIterations: ").append(noOfIterations).append("\n\t")
						.append("piu:").append(piu).append("\n\t")
						.append("swAlloc: ").append(swAlloc)
						.toString());
			}
			int saIndex = swAllocList.indexOf(swAlloc);

			for (int iter = 0; iter < noOfIterations; iter++) {
				// Condition 1 is the overall size cap; an iteration at the cap is skipped without
				// the other two checks.
				Vector v = (Vector)tmpIter.elementAt(iter);

				// Condition 1
				if (v.size() < tmpMaxPiuPerIteration) {
					// 'maxPiuPerSwaPerIteration
					boolean exitResult1 = 
						checkMaxPiuPerSwaPerIterationCondition(v, swAlloc, piu, tmpSwAllocPius[saIndex]);
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22, 
								"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
								new StringBuffer().
								append("result1: " + exitResult1).
								toString());
					}
					// Condition 2
					boolean exitResult2 = checkRpuCondition(v,piu);
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22, 
								"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
								new StringBuffer().
								append("result2: " + exitResult2).
								toString());
					}
					if (exitResult1 && exitResult2) {
						v.addElement(piu);
						// Setting iter to noOfIterations ends the search for this unit.
						iter=noOfIterations; //start new piu..
					} else {
						/*  If all iterations are done, add a new iteration  */
						if (iter == (noOfIterations-1)) {
							if (Trace.valid(getClass(), 22))
								Trace.debug(getClass(), 22, 
										"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
										"Create new iteration1");
							Vector v2 = new Vector(8); 
							v2.addElement(piu);
							tmpIter.addElement(v2);
						}
					}
				} else {
					/* If iteration counter is last add new iteration */
					if (iter == (noOfIterations-1)) {
						if (Trace.valid(getClass(), 22))
							Trace.debug(getClass(), 22, 
									"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
									"Create new iteration2");
						Vector v2 = new Vector(8); 
						v2.addElement(piu);
						tmpIter.addElement(v2);
					}
				} 
			}
			// Updated so that iterations appended for this unit are searched for the next one.
			noOfIterations = tmpIter.size();
		}
		// Selection is one-based and keeps one iteration; all others are discarded.
		if (oneIteration != 0) {
			if (Trace.valid(getClass(), 22))
				Trace.debug(getClass(), 22,
						"doSortInSoftOrder(AttributeList attList, Vector aPiuList)",
						new StringBuffer()
						.append("Will execute ONE iteration: ").append(oneIteration)
						.toString());
			Vector v = new Vector(1);
			v.addElement(tmpIter.elementAt(oneIteration-1));
			return v;
		}
		return tmpIter;
	}


	/*
	 * Create unit/pius to reboot when trigger action is called.
	 * Precondition:
	 *  - There may be several iterations.
	 */
	private void createRealOperationIter(Vector iterationList) throws MoAccessException	{

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createRealOperationIter(Vector iterationList)",
					new StringBuffer().
					append("iterationList: ").append(iterationList).
					toString()
			);
		}

		Trace.log1(
				getClass(), "createRealOperationIter(Vector iterationList)",
				new StringBuffer().
				append("PIUs to be upgraded: ").append(iterationList).
				toString()
		);

		/* These are used if we realise that we need to handle the JVM board last */
		ManagedObject JVM_ReliableProgramUniter_current_admActiveSlot = null;


		OpGroup jvmReliableProgramUpgraderParent = null;
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "createRealOperationIter(Vector iterationList)",
					new StringBuffer().append("iterationList size ").append(iterationList.size()).
					toString());
		}
		Vector piuIterator1;
		// The JVM singleton's reliable program uniter shows where the JVM runs now: admActiveSlot
		// when its operational mode is AS_CONFIGURED, otherwise admPassiveSlot.
		final JvmMoSU_Access jvm = ((JvmMoSU_Access)((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo());
		ReliableProgramUniterMoSU_Access JVM_ReliableProgramUniter_current = (ReliableProgramUniterMoSU_Access) jvm.getReliableProgramUniter(null);

		int JVM_ReliableProgramUniter_current_OperationalMode = JVM_ReliableProgramUniter_current.getOperationalMode(null);
		Object currentSlot = null;
		if(JVM_ReliableProgramUniter_current_OperationalMode == EnumRPUOperationalMode.AS_CONFIGURED) {
			currentSlot = JVM_ReliableProgramUniter_current.getAdmActiveSlot(null);
		} else {
			currentSlot = JVM_ReliableProgramUniter_current.getAdmPassiveSlot(null);
		}

		/* Logs if a new class path or heap size is given but no JVM board is in the PIU lists */ 
		checkIfJvmBoardIsInPiuLists(JVM_ReliableProgramUniter_current, iterationList);

		// A RebootPiuUpgradeOp carrying class path, heap size and load module lists, in its own
		// group, comes before all lock operations.
		if (iterationList.size() > 0) {
			OpGroup rebootPiuUpgradeOpGroup = new OpGroup();
			RebootPiuUpgradeOp rebootPiuUpgradeOp = new RebootPiuUpgradeOp(baseClassPath, getJavaHeapSize(), lmAddList, lmRemoveList, myUpgradePackageMoImpl);
			rebootPiuUpgradeOpGroup.addElement(rebootPiuUpgradeOp);
			currentIteration.add(rebootPiuUpgradeOpGroup);
		} 

		ManagedElementMoSU_Access node = (ManagedElementMoSU_Access)ServiceLocatorFacade.getRepository().getService(ManagedElementMoSU_Access.class);

		// One or two FTC switch MOs are handled
		ManagedObject[] ftcsArray = node.getFtcsMos(null);
		GenericUpgradeablePlugInUnit startingPius = null;
		// The FTC unit is the node's only FTC MO or, with two, the first when the state pair is
		// (3,4) and the second when it is (4,3); other pairs select none. If that unit is in any
		// iteration, one NoFtcRestartNodeOp replaces every per-unit operation and the method
		// returns after createSU_CV.
		if (ftcsArray.length == 1) {
			startingPius = getMatchingPiuFromIterationLists(((GenericUpgradeablePlugInUnit) ftcsArray[0]).getLocalDistinguishedName(), iterationList);
		} else if (ftcsArray.length == 2) {
			int[] ftcSwitchStates = node.getFtcStates(null);
			int index = 0;
			if (ftcSwitchStates[0] == 3 && ftcSwitchStates[1] == 4) {
				startingPius = getMatchingPiuFromIterationLists(((GenericUpgradeablePlugInUnit) ftcsArray[index]).getLocalDistinguishedName(), iterationList);
			} else if (ftcSwitchStates[0] == 4 && ftcSwitchStates[1] == 3) {
				startingPius = getMatchingPiuFromIterationLists(((GenericUpgradeablePlugInUnit) ftcsArray[index + 1]).getLocalDistinguishedName(), iterationList);
			}
		}
		if (startingPius != null) {
			// The FTC PIU is to be restarted; restart the node instead
			iterationOpGroup = new OpGroup();
			iterationOpGroup.addElement(new NoFtcRestartNodeOp(startingPius));
			currentIteration.addElement(iterationOpGroup);
			createSU_CV();
			return;
		}
		// Each non-empty iteration becomes a group with one LockRestartOp per unit, using the
		// shutdown and noRpMove left by the last sort; empty iterations are skipped.
		for (int piusPerIteration =0; piusPerIteration < iterationList.size(); piusPerIteration++) {

			piuIterator1 = (Vector)iterationList.elementAt(piusPerIteration);

			if(piuIterator1.size() != 0) {

				iterationOpGroup = new OpGroup();

				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "createRealOperationIter(Vector iterationList)",
							new StringBuffer().
							append("piuIterator size ").append(piuIterator1.size()).
							toString()
					);
				}

				for (int i = 0 ; i < piuIterator1.size(); i++) {
					GenericUpgradeablePlugInUnit piu =
						(GenericUpgradeablePlugInUnit) piuIterator1.elementAt(i);
					// The unit whose parent equals the JVM's current slot is held back and placed
					// last in its group.
					if (currentSlot.equals(piu.getParent())) {
						// This iteration contains the Jvm board
						// Remember the jvm board
						if (Trace.valid(getClass(), 22)) {
							Trace.debug(getClass(), 22, "createRealOperationIter(Vector iterationList)",
									new StringBuffer().append("Found a PIU with an active JVM.").append("\n\t").
									append("Iteration group no.: ").append(piusPerIteration).append("\n\t").
									append("PIU number within the iteration group: ").append(i).append("\n\t").
									append("PIU with the active JVM: ").append(piu).
									toString()
							);
						}
						JVM_ReliableProgramUniter_current_admActiveSlot = piu;
					} else {
						LockRestartOp lockRestartOp;
						lockRestartOp = new LockRestartOp(piu, noRpMove, shutdown);
						iterationOpGroup.addElement(lockRestartOp);
					}
				}
				// An iteration with the JVM unit gets the JVM LockRestartOp and a WaitForLockedOp
				// inside its group, but the group is kept aside and appended only after all
				// others. Instead of WaitOp and UnlockAndWaitOp, the coordinator gets the units
				// and delay through setJvmPiuEventCallback.
				if (JVM_ReliableProgramUniter_current_admActiveSlot != null) {
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22, "createRealOperationIter(Vector iterationList)",
								new StringBuffer().
								append("Adding the JVM PIU to the last iteration.").append("\n\t").
								append("shutdown: ").append(shutdown).append("\n\t").
								append("noRpMove: ").append(noRpMove).
								toString()
						);
					}
					LockRestartOp jvmLockRestartOp;
					jvmLockRestartOp = new LockRestartOp((GenericUpgradeablePlugInUnit) JVM_ReliableProgramUniter_current_admActiveSlot, noRpMove, shutdown);
					iterationOpGroup.addElement(jvmLockRestartOp);
					iterationOpGroup.addElement(new WaitForLockedOp((Vector)piuIterator1.clone(),myAttributePiusUpgradeInformationHandlerInterface));
					jvmReliableProgramUpgraderParent = iterationOpGroup;
					rebootPiuUpgradeWillCauseJvmRestart = true;
					myUpgradeCoordinator.setJvmPiuEventCallback((Vector)piuIterator1.clone(),noRpMove,Integer.parseInt(piuStartupDelay));

					JVM_ReliableProgramUniter_current_admActiveSlot = null;
				} else {

					// Ordinary iterations append, in order, the lock group, a wait until locked, a
					// startup-delay wait and an unlock-and-wait that also receives the units the
					// upgrader found locked before the upgrade. Each operation gets its own
					// shallow clone of the iteration Vector.
					currentIteration.addElement(iterationOpGroup);
					currentIteration.addElement(new WaitForLockedOp((Vector)piuIterator1.clone(),myAttributePiusUpgradeInformationHandlerInterface));
					Trace.log1(
							getClass(), "createRealOperationIter(Vector iterationList)",
							new StringBuffer()
							.append("noRpMove ").append(noRpMove)
							.append("piuStartupDelay ").append(piuStartupDelay)
							.toString()
					);

					// With noRpMove and a switched-over JVM RPU the coordinator also gets a JVM
					// callback for this ordinary iteration.
					if (noRpMove && JVM_ReliableProgramUniter_current_OperationalMode == EnumRPUOperationalMode.SWITCHED_OVER) {
						rebootPiuUpgradeWillCauseJvmRestart = true;
						myUpgradeCoordinator.setJvmPiuEventCallback((Vector) piuIterator1.clone(),noRpMove,Integer.parseInt(piuStartupDelay));

					}
					currentIteration.addElement(new WaitOp(Integer.parseInt(piuStartupDelay), noRpMove, false));
					UnlockAndWaitOp unlockAndWaitOp = new UnlockAndWaitOp((Vector)piuIterator1.clone(),myUpgradePackageUpgrader.getFaultyPIUsLockedBeforeUpgrade(),myUpgradePackageUpgrader.getNonSupportedPIUsLockedBeforeUpgrade(),noRpMove);
					currentIteration.addElement(unlockAndWaitOp);
				}
			}
		} // For all iterations..


		// Create the system upgrade CV if not already done


		createSU_CV();  


		// The held JVM group runs after all others; normaliseJVM_RPU is called now, while the file
		// is parsed, not when the built operations run.
		if(jvmReliableProgramUpgraderParent!=null) {
			if(Trace.valid(getClass(),22)) {
				Trace.debug(getClass(), 22, "createRealOperationIter(Vector iterationList)",
						"The iteration group with the JVM PIU is now added to last of all");
			}
			currentIteration.addElement(jvmReliableProgramUpgraderParent);
			normaliseJVM_RPU(JVM_ReliableProgramUniter_current_OperationalMode, JVM_ReliableProgramUniter_current, noRpMove);
		}
		if(Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "createRealOperationIter(Vector iterationList)",
					new StringBuffer().
					append("All operations have been created and added to currentIteration.").append("\n\t" +
							"currentIteration: ").append(currentIteration).
							toString()
					);
		}
	}


	private void normaliseJVM_RPU( int aJVM_OperationalMode, ReliableProgramUniterMoSU_Access aJVM_ReliableProgramUniter, boolean aNoRP_Move ) {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "normaliseJVM_RPU ( int aJVM_OperationalMode, ReliableProgramUniterMoSU_Access aJVM_ReliableProgramUniter, boolean aNoRP_Move  )",
					new StringBuffer()
					.append("aJVM_OperationalMode: ")
					.append(aJVM_OperationalMode)
					.append("\n\t")
					.append("aJVM_ReliableProgramUniter: ")
					.append(aJVM_ReliableProgramUniter)
					.append("\n\t")
					.append("aNoRP_Move: ")
					.append(aNoRP_Move)
					.toString());
		}
		try {
			// Acts only when noRpMove is false and the RPU is switched over. A transaction is
			// created with the argument 3600, the JVM callback is set with no units and delay 0,
			// actionSwitch is requested inside the transaction, and the transaction is committed.
			if (aNoRP_Move == false && aJVM_OperationalMode == EnumRPUOperationalMode.SWITCHED_OVER) {


				Trace.log1(getClass(), "normaliseJVM_RPU ( int aJVM_OperationalMode, ReliableProgramUniterMoSU_Access aJVM_ReliableProgramUniter )",
						"The JVM RPU operational mode is 'SwitchedOver'. requests for switch...");

				// The trace is flushed before the callback is set and again before the switch, so
				// those entries are written out first.
				Trace.flushToTraceFile();
				Control transactionControl = TransactionServiceImpl.instance().
				getTransactionFactory().
				create(3600);


				Coordinator coordinator = transactionControl.getCoordinator();
				myUpgradeCoordinator.setJvmPiuEventCallback(new Vector<GenericUpgradeablePlugInUnit>(),aNoRP_Move,0);
				Trace.flushToTraceFile();

				aJVM_ReliableProgramUniter.actionSwitch(coordinator);

				transactionControl.getTerminator().commit();

			}

		} catch (java.lang.Exception e) {
			Trace.error(getClass(), "normaliseJVM_RPU ( int aJVM_OperationalMode, ReliableProgramUniterMoSU_Access aJVM_ReliableProgramUniter )",
					new StringBuffer()
					.append("Exception caught when trying to switch the JVM to operational mode as configured.")
					.append("\n\t")
					.append("Exception data: ").append(e.toString())
					.toString());
			// Any exception during the switch requests a node restart.
			UpgradeCoordinator.instance().doPerformNodeRestart(new RestartReasonEnum(21, getClass()));
		}
	}

	private void createRealOperationIterSoft(Vector iterationList) throws MoAccessException	{

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createRealOperationIterSoft(Vector iterationList)",
					new StringBuffer().
					append("iterationList: ").append(iterationList).
					toString()
			);
		}

		Trace.log1(
				getClass(), "createRealOperationIterSoft(Vector iterationList)",
				new StringBuffer().
				append("PIUs to be upgraded: ").append(iterationList).
				toString()
				);


		// A new list handler and soft operation builder are made on each call; the builder is also
		// kept in the field upgradeCreateRealOperationSoft.
		SoftIteratListHandler upListfill = new SoftIteratListHandler();  // List handler for soft upgrade

		upgradeCreateRealOperationSoft = new UpgradeCreateRealOperationSoft(ReliableProgramSelectList,unreliableProgramSelect,upListfill);


		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "createRealOperationIterSoft(Vector iterationList)",
					new StringBuffer().append("iterationList size ").append(iterationList.size()).
					toString());
		}

		for (int piusPerIteration =0; piusPerIteration < iterationList.size(); piusPerIteration++) {

			Vector piuIteratorSoft = (Vector)iterationList.elementAt(piusPerIteration);

			if (Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(), 22, "createRealOperationIterSoft(Vector iterationList)",
						new StringBuffer().
						append("piuIterator size ").append(piuIteratorSoft.size()).
						toString()
				);
			}

			for (int i = 0; i < piuIteratorSoft.size(); ++i) {
				GenericUpgradeablePlugInUnit piuSoft = (GenericUpgradeablePlugInUnit)piuIteratorSoft.elementAt(i);

				/* Create Soft program action list */
				if (Trace.valid(getClass(), 22)) 
					Trace.debug(getClass(), 22, "createRealOperationIterSoft(Vector iterationList)",
							new StringBuffer().
							append("SoftUpgradeReliable, GenericUpgradeablePlugInUnit LocalDistinguishedName : ").append(piuSoft.getLocalDistinguishedName()).
							toString());


				// Three child iterators are taken because each pass runs its own iterator to the
				// end.
				MoIterator rpuTmpL = null;
				MoIterator pIterUnRe = piuSoft.getChildren();
				rpuTmpL = piuSoft.getChildren();
				MoIterator pIterUnrel = piuSoft.getChildren();

				SoftUpgradeReliable(rpuTmpL, upgradeCreateRealOperationSoft);
				// The reliable pass always runs; the unreliable remove and start passes run only
				// for the exact value "yes".
				if (unreliableProgramSelect.equals("yes")) {
					SoftUpgradeUnReliableRemove(pIterUnRe, upgradeCreateRealOperationSoft);
					SoftUpgradeUnReliableStart(pIterUnrel, upgradeCreateRealOperationSoft);
				}
			}
			// For each iteration ten operations are appended in a fixed order from the lists the
			// handler built for its units; softcreatelist is then called on the handler before the
			// next iteration's units are checked.
			currentIteration.addElement(new SoftActionSwitchOp(upListfill.getActionSwitchList()));
			currentIteration.addElement(new SoftSendAllUnswitchedProgramOp(upListfill.getUnSwitchList()));
			currentIteration.addElement(new SoftStopImmediateOP(upListfill.getStopImmediateList()) ) ;
			currentIteration.addElement(new SoftStartImmediateOP(upListfill.getStartImmediateList()) );
			currentIteration.addElement(new SoftUnreliableStopImmediateOP(upListfill.getStopUnrelImmediateList()));
			currentIteration.addElement(new SoftUnreliableStartImmediateOP(upListfill.getStartUnrelImmediateList()));
			currentIteration.addElement(new WaitForSoftOperationModeSwitchedOverOp(upListfill.getSoftRpuListSwitchOver())); 
			currentIteration.addElement(new WaitForSoftOperationStateOP(upListfill.getSoftprogramList()));
			currentIteration.addElement(new WaitOp(Integer.parseInt(piuStartupDelay), false));
			currentIteration.addElement(new WaitForSoftOperationModeSwitchedOverListOp(upListfill.getSoftAsConfiuredList()));
			upListfill.softcreatelist();
		}
	}

	private void SoftUpgradeReliable(MoIterator piuIter, UpgradeCreateRealOperationSoft upgradeCreateRealOperationSoft) throws MoAccessException	{

		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, "SoftUpgradeReliable(MoIterator piuIter, UpgradeCreateRealOperationSoft upgradeCreateRealOperationSoft)",
					new StringBuffer().
					append("piuIter: ").append(piuIter).append("\n\t" +
							"upgradeCreateRealOperationSoft: ").append(upgradeCreateRealOperationSoft).
							toString());

		// Only Program MO children are passed on; other children are skipped, and a null iterator
		// checks nothing.
		while (piuIter != null && piuIter.hasMoreElements()) {
			ManagedObject piuref1 = piuIter.nextMo();
			if (piuref1 instanceof ProgramMoSU_Access) {
				upgradeCreateRealOperationSoft.checkProgramStatus((ProgramMoSU_Access)piuref1);				
			}
		}
	}


	private void SoftUpgradeUnReliableRemove(MoIterator piuIter, UpgradeCreateRealOperationSoft upgradeCreateRealOperationSoft) throws MoAccessException	{

		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, "SoftUpgradeUnReliableRemove(MoIterator piuIter, UpgradeCreateRealOperationSoft upgradeCreateRealOperationSoft)",
					new StringBuffer().
					append("piuIter: ").append(piuIter).append("\n\t" +
							"upgradeCreateRealOperationSoft: ").append(upgradeCreateRealOperationSoft).
							toString());

		// Same filter as SoftUpgradeReliable, feeding the unreliable-remove check.
		while (piuIter != null && piuIter.hasMoreElements()) {
			ManagedObject piuref2 = piuIter.nextMo();
			if (piuref2 instanceof ProgramMoSU_Access) {
				upgradeCreateRealOperationSoft.checkProgramStatusUnReliableRemove((ProgramMoSU_Access)piuref2);				
			}
		}
	}


	private void SoftUpgradeUnReliableStart(MoIterator piuIter, UpgradeCreateRealOperationSoft upgradeCreateRealOperationSoft) throws MoAccessException	{

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "SoftUpgradeUnReliableStart(MoIterator piuIter, UpgradeCreateRealOperationSoft upgradeCreateRealOperationSoft)",
					new StringBuffer().
					append("piuIter: ").append(piuIter).append("\n\t" +
							"upgradeCreateRealOperationSoft: ").append(upgradeCreateRealOperationSoft).
							toString());

		// Same filter again, feeding the unreliable-start check.
		while (piuIter != null && piuIter.hasMoreElements()) {
			ManagedObject piuref3 = piuIter.nextMo();
			if (piuref3 instanceof ProgramMoSU_Access) {
				upgradeCreateRealOperationSoft.checkProgramStatusUnReliableStart((ProgramMoSU_Access)piuref3);				
			}
		}
	}


	private ManagedObject fetchSwAllocation(ManagedObject plugInUnit) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "fetchSwAllocation(ManagedObject plugInUnit)",
					new StringBuffer().
					append("plugInUnit: ").append(plugInUnit).
					toString());
		}

		Object theSlotOrSubrack = null;

		// A fan is matched directly against slot lists; any other unit is matched through its
		// parent.
		if(isFan(plugInUnit))
		{
			theSlotOrSubrack = plugInUnit;
		}
		else
		{
			theSlotOrSubrack = plugInUnit.getParent();
		}


		// Every SwAllocation is scanned on each call, and the first whose slot list contains the
		// unit's slot or fan is returned; null means none matches.
		SwAllocationMoSU_Access swAllocations[] = ServiceFinder.getSwAllocationMO_HandlerInterface().getAllSwAllocationMos();
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "fetchSwAllocation(ManagedObject plugInUnit)",
					new StringBuffer().
					append("The number of SwAllocations: ").append(swAllocations.length).
					toString());
		}
		ManagedObject slots[];
		for (int i = 0; i < swAllocations.length; i++) {
			if (Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(), 22, "fetchSwAllocation(ManagedObject plugInUnit)",
						new StringBuffer().
						append("SwAllocation MO[").append(i).append("]: ").
						append(swAllocations[i]).
						toString());
			}
			slots = swAllocations[i].getSlotList(null);
			for (int j = 0; j < slots.length; ++j) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "fetchSwAllocation(ManagedObject plugInUnit)",
							new StringBuffer().
							append("Slot MO (connected to the SWA): ").append(slots[j]).
							toString());
				}										
				if (slots[j].equals(theSlotOrSubrack)) {
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22, "fetchSwAllocation(ManagedObject plugInUnit)",
								new StringBuffer().
								append("The SwAllocation '").append(swAllocations[i]).
								append("'").append("\n\t").
								append("is related to the PIU '").append(plugInUnit).
								append("'.").
								toString());
					}
					return swAllocations[i];
				}
			}
		}
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "fetchSwAllocation(ManagedObject plugInUnit)",
					new StringBuffer().
					append("No SwAllocation MO was related to the PIU '").
					append(plugInUnit).
					append("'.").
					toString());
		}

		return null;
	}

	private boolean checkMaxPiuPerSwaPerIterationCondition(Vector aVector, 
			ManagedObject theSwAllocation, 
			ManagedObject aPlugInUnit,
			int aMaxNoOfPiusPerSwaPerIteration) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "checkMaxPiuPerSwaPerIterationCondition(Vector iteration, ManagedObject swAlloc, ManagedObject piuMo, int maxPiuPerSwaPerIteration)",
					new StringBuffer().
					append("iteration: ").append(aVector).
					append("\n\t").
					append("swAlloc: ").append(theSwAllocation).
					append("\n\t").
					append("piuMo: ").append(aPlugInUnit).
					append("\n\t").
					append("maxPiuPerSwaPerIteration: ").append(aMaxNoOfPiusPerSwaPerIteration).
					toString());
		}

		// An empty iteration accepts any unit.
		if (aVector.size() < 1) {
			return true;
		}
		int localSum = 0;
		for (int i = 0; i < aVector.size(); i++) {

			ManagedObject theIterationPiu = (ManagedObject) aVector.elementAt(i); 

			// A null allocation counts members that also have none, so units without an allocation
			// share one limit. Example: limit 2 and an iteration already holding two units of S
			// reject a third unit of S.
			if (theSwAllocation == null) {
				if(fetchSwAllocation(theIterationPiu) == null) {
					localSum ++;
				}
			} else {    	
				if (theSwAllocation.equals(fetchSwAllocation(theIterationPiu))) {
					localSum ++;
				}
			}
		}
		if (localSum >= aMaxNoOfPiusPerSwaPerIteration) {
			return false;
		} else {
			return true;
		}
	}


	private boolean checkRpuCondition(final Vector aVector, final ManagedObject aPlugInUnit) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "checkRpuCondition(Vector iteration, ManagedObject piu)",
					new StringBuffer().
					append("iteration: ").append(aVector).
					append("\n\t").
					append("piu: ").append(aPlugInUnit).
					toString());
		}
		// An empty iteration accepts any unit.
		if (aVector.size() == 0) {
			return true;
		}    
		ManagedObject reliableProgramUniters[] = null;
		// The RPUs reserving this unit's slot or subrack are compared with those reserving each
		// member's slot or subrack; any shared RPU rejects the unit, so two units reserved by the
		// same RPU never land in one iteration.
		if (aPlugInUnit.getParent() instanceof SlotMoSU_Access ) { 
			reliableProgramUniters = ((SlotMoSU_Access)aPlugInUnit.getParent()).getReservedBy(null);
		} else if (aPlugInUnit.getParent() instanceof SubrackMoSU_Access ) {
			reliableProgramUniters = ((SubrackMoSU_Access)aPlugInUnit.getParent()).getReservedBy(null);
		} else {
			// A parent that is neither slot nor subrack is accepted with a warning.
			Trace.warning(getClass(), "checkRpuCondition(Vector iteration, ManagedObject piu)",
					new StringBuffer().append("Unexpected parent for given PlugInUnit.").
					append("\n\t").
					append("PIU: ").append(aPlugInUnit.getLocalDistinguishedName()).append("\n\t").
					append("Parent: ").append(aPlugInUnit.getParent()).
					toString());
			return true;
		}

		for (int i = 0; i < reliableProgramUniters.length; i++) {
			// Only entries that are RPU MOs are compared, and members whose parent is neither slot
			// nor subrack are skipped.
			if(reliableProgramUniters[i] instanceof ReliableProgramUniterMoSU_Access) {
				for (int j = 0; j < aVector.size(); j++) {
					ManagedObject theIterationPiu = 
						(ManagedObject) aVector.elementAt(j);

					ManagedObject [] myReservedBy;
					if (theIterationPiu.getParent() instanceof SlotMoSU_Access) {
						myReservedBy = ((SlotMoSU_Access) theIterationPiu.getParent()).getReservedBy(null);
					} else if (theIterationPiu.getParent() instanceof SubrackMoSU_Access) {
						myReservedBy = ((SubrackMoSU_Access) theIterationPiu.getParent()).getReservedBy(null);
					} else {
						continue;
					}
					// Check whether the RPU is already reserved by a PIU in the iteration
					for (int k = 0; k < myReservedBy.length; k ++) {
						if (reliableProgramUniters[i].equals(myReservedBy[k])) {
							if (Trace.valid(getClass(), 22)) {
								Trace.debug(getClass(), 22, "checkRpuCondition(Vector iteration, ManagedObject piu)",
										new StringBuffer().append("Found RPU=").
										append(reliableProgramUniters[i].getNamingAttributeValue())
										.append(" already in iteration").
										toString()
								);
							}
							return false;
						}
					}
				}
			}
		}
		return true; 
	}

	/**
	 * @return the Java heap size given for the parsed step, or null
	 */
	private Integer getJavaHeapSize() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getJavaHeapSize( )");
		}
		// Looked up on every call by parsedStepLabel through the upgrader's sequence proxy, so it
		// follows the Step currently being handled.
		return myUpgradePackageUpgrader.getUpgradeSequenceProxyInterface().getJavaHeapSize(parsedStepLabel);
	}

	/**
	 * Set the Java heap size given for the parsed step, if any.
	 */
	private void setJavaHeapSize() throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setJavaHeapSize( )");
		}
		Integer aHeapValue = getJavaHeapSize();
		// Nothing is written when the step defines no heap size.
		if (aHeapValue != null) {
			ServiceFinder.getJvmMO_HandlerInterface().setJavaHeapSize(aHeapValue);
		}
	}


	private void createSU_CV() throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createSU_CV ()");
		}
		ConfigurationVersionMO_HandlerInterface configurationVersionMO_HandlerInterface = null;
		try {
			// Runs its work once per upgrade package: the flag on the package MO is checked first
			// and set before the temporary CV is created, so later calls only log, even if that
			// creation failed.
			if (myUpgradePackageMoImpl.getIsSU_CV_ForPiuUpgradeCreated() == false) {
				Trace.log1(getClass(), "doManipulateCv( )", 
						"Create a System Upgrade CV and set it as startable.");
				configurationVersionMO_HandlerInterface = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
				// Order: rollback data set to 0, one old temporary upgrade CV deleted, the
				// activated UP type announced from the installed type value, the current package
				// recorded, then the temporary CV created from the package document number and
				// revision and made startable.
				configurationVersionMO_HandlerInterface.setRollbackDataForUpgradeTemporaryCV(0);
				configurationVersionMO_HandlerInterface.deleteOneOldUpgradeTemporaryCV();
				ActivatedTypeOfUP typeUp = ActivatedTypeOfUP.getInstance(myInstalledTypeOfUP.getValue());
				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP,
						new ActivatedTypeOfUP_InformationEvent(this, typeUp));
				configurationVersionMO_HandlerInterface.setCurrentUpgradePackage(myUpgradePackageMoImpl, null);
				myUpgradePackageMoImpl.setIsSU_CV_ForPiuUpgradeCreated(true);
				configurationVersionMO_HandlerInterface.createUpgradeTemporaryCV_AndSetStartable(  myUpgradePackageMoImpl.getDocumentNumber(null),
						myUpgradePackageMoImpl.getDocumentRevision(null),
						false);
			} else {
				Trace.log1(getClass(), "doManipulateCv( )", 
						"Do not need to create a System Upgrade CV since it already has been performed.");
			}
		} catch (Exception e) {
			Trace.error(getClass(), "createSU_CV ()", new StringBuffer()
			.append("Exception caught when trying to create a SU CV to enable passive Core MP to start up on correct program version.")
			.append("\n\t").append("Request for rollback to rollback CV.").append("\n\t")
			.append("Exception data: ").append(e.toString()).toString());
			// Any failure in these steps requests a node restart.
			UpgradeCoordinator.instance().doPerformNodeRestart(new RestartReasonEnum(21, getClass()));
		}
	}



	private void checkIfJvmBoardIsInPiuLists(ReliableProgramUniterMoSU_Access anJVM_RPU, Vector aPiuListVector ) throws MoAccessException {
		ManagedObject admActiveSlot = anJVM_RPU.getAdmActiveSlot(null);
		ManagedObject admPassiveSlot = anJVM_RPU.getAdmPassiveSlot(null);
		boolean foundPIU = false;
		// Looks at both the active and the passive slot of the JVM RPU; the labelled break stops
		// both loops at the first unit found.
		l:for (int i = 0; i < aPiuListVector.size(); i++) {
			Vector piuIterator1 = (Vector)aPiuListVector.elementAt(i);

			for (int j = 0; j < piuIterator1.size(); j++) {
				if (admActiveSlot.equals(((ManagedObject)piuIterator1.elementAt(j)).getParent()) || 
						admPassiveSlot.equals(((ManagedObject)piuIterator1.elementAt(j)).getParent()) )	{
					foundPIU = true;
					break l;
				}
			}
		}
		// Only traces: it records that baseClassPath "new" or a heap size was given although no
		// listed unit sits in either JVM slot.
		if (!foundPIU) {
			if (baseClassPath!=null &&baseClassPath.equalsIgnoreCase("New")) {
				Trace.log1(getClass(), "checkIfJvmBoardIsInPiuLists(ReliableProgramUniterMoSU_Access anJVM_RPU, Vector aPiuListVector)",
						new StringBuffer()
						.append("Attribute baseClassPath=new included in RebootPiuUpgrade but there is no JVM boards in the PIU list (probably due to no restart of the PIU was required).")
						.toString());
			}
			if (getJavaHeapSize() != null) {
				Trace.log1(getClass(), "checkIfJvmBoardIsInPiuLists(ReliableProgramUniterMoSU_Access anJVM_RPU, Vector aPiuListVector)",
						new StringBuffer()
						.append("Attribute javaHeapSize included in RebootPiuUpgrade but there is no JVM boards in the PIU list (probably due to no restart of the PIU was required).")
						.toString());
			}
		}
	}

	private void updatePiuUpgradeInformationWithRestartExecuted(
			final GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit,
			final PiuUpgradeInformation aPiuUpgradeInformation) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "updatePiuUpgradeInformationWithRestartExecuted(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, PiuUpgradeInformation aPiuUpgradeInformation)",
					new StringBuffer().
					append("aGenericUpgradeablePlugInUnit: ").append(aGenericUpgradeablePlugInUnit).append("\n\t").
					append("aPiuUpgradeInformation: ").append(aPiuUpgradeInformation).
					toString());
		}
		// A new information object keeps the required and program-present flags, sets restart
		// executed to true, and is published through ProgressInformationHandler.
		ProgramInformationForConfiguredUpgradeablePIU programInformationForConfiguredUpgradeablePIU =
			new ProgramInformationForConfiguredUpgradeablePIU(this, aGenericUpgradeablePlugInUnit, aPiuUpgradeInformation.isRestartRequired, 
					true, aPiuUpgradeInformation.isAnyProgramPresentInToVersion); // true == the restart of the PIU has been executed..
		ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.PiuUpgradeInformation, 
				programInformationForConfiguredUpgradeablePIU); 
	}

	private GenericUpgradeablePlugInUnit getMatchingPiuFromIterationLists(
			final String aPiuLdnToMatch, final Vector anIerationList) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getMatchingPiuFromIterationLists(String aPiuLdn, Vector anIerationList)",
					new StringBuffer().
					append("aPiuLdnToMatch: ").append(aPiuLdnToMatch).append("\n\t").
					append("anIerationList: ").append(anIerationList).
					toString());
		}
		GenericUpgradeablePlugInUnit theMatchingPiu = null;
		// Searches every iteration by local distinguished name; the labelled break keeps the first
		// match.
		LabelLoop: for (int i = 0; i < anIerationList.size(); i++) {
			Vector aIterationVector = (Vector) anIerationList.elementAt(i);
			for (int j = 0; j < aIterationVector.size(); j++) {
				theMatchingPiu = (GenericUpgradeablePlugInUnit)aIterationVector.elementAt(j);
				final String aPiuLdn = theMatchingPiu.getLocalDistinguishedName();
				if (aPiuLdn.equals(aPiuLdnToMatch)) {
					break LabelLoop;
				} else {
					// Reset after each mismatch so that only an exact match is returned, and null
					// when none matches.
					theMatchingPiu = null;
				}
			}
		}
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getMatchingPiuFromIterationLists(String aPiuLdn, Vector anIerationList)",
					new StringBuffer().
					append("Returning - theMatchingPiu: ").append(theMatchingPiu).
					toString());
		}
		
		return theMatchingPiu;
	}

}
