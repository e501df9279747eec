package se.elnolia.cello.upgradepackage.upgrade.step.common;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.su.convert.UpgradeMoDataConverter;
import se.elnolia.cello.su.convert.base.ConverterState;
import se.elnolia.cello.su.mom.EnumSuPreUpgradeState;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.install.InstallCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallException;
import se.elnolia.cello.upgradepackage.install.InstallOfLoadModulesRejectedException;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectValidator;
import se.elnolia.cello.upgradepackage.parser.dom.ReferencedElementMissingException;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.exception.UpgradeRejectedException;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.JvmUpdateHandler;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.JvmUpdateHandlerException;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.JVM_RestartRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreUpgradeExecutingPhaseInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreUpgradeSU_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreUpgradeStateInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreviousJavaHeapSizeInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.RemovedJavaLMsAtPreUpgradeInformation;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * This class encapsulates the execution of pre upgrade when executing an
 * upgrade.
 */
public class PreUpgradeExecOp implements ExecuteableOperationInterface {

	/**
	 * Joins product number and revision in the removed Java LM strings, e.g. "ABC" and "R1" give
	 * "ABC__R1".
	 */
	public static final String SEPARATOR = "__";
	
	/**
	 * 60 000 ms. After requesting the JVM restart, the thread waits this long before assuming the
	 * restart did not happen.
	 */
	private final static int ONE_MINUTE = 1000 * 60;

	/**
	 * The pre upgrade package, this must not be null
	 */
	private PreUpgradeSuInterface myToPreUpgrade = null;

	/**
	 * The to upgrade logic proxy, this must not be null
	 */
	private UpgradeLogicProxyInterface myToUpgradeLogicProxyInterface = null;

	/**
	 * Should be set to not defined in case PreUpgradeExecOp is not used for
	 * rollback. If used for rollback then the executing phase rollback shall be
	 * sent in as an argument.
	 */
	public final static int NOT_DEFINED = -1;

	/**
	 * This variable must be set to NOT_DEFINED or to e.g.
	 * {@link UpgradePackageMoExtended.PRE_UPGRADE_EXEC_PHASE_ROLLBACK} or
	 * {@link UpgradePackageMoExtended.PRE_UPGRADE_EXEC_PHASE_EXECUTION} etc.
	 */
	private int myExecutingPhase = NOT_DEFINED;

	/**
	 * The MO that shall be updated at upgrade
	 */
	private UpgradeClientInterface myUP_Mo = null;

	/**
	 * The SU logic compatibility index for the running system upgrade package.
	 */
	private int mySU_LogicCompatibilityIndex = 1;

	/**
	 * The state value of the pre upgrade MO
	 */
	private int myPreUpgradeState = -1;

	/**
	 * The product number for the upgrade control file that is the "to"
	 * representation.
	 */
	private String myUP_ProdNo = null;
	/**
	 * The product revision for the upgrade control file that is the "to"
	 * representation.
	 */
	private String myUP_ProdRev = null;
	/**
	 * The product name for the upgrade control file that is the "to"
	 * representation.
	 */
	private String myUP_ProdName = null;
	/**
	 * The product date for the upgrade control file that is the "to"
	 * representation.
	 */
	private String myUP_ProdDate = null;
	/**
	 * The UCF path
	 */
	private String myUCF_Path = null;

	/**
	 * The FTP server on which the UCF file is stored on.
	 */
	private FTP_ServerInformation myFTP_ServerInformation = null;

	/**
	 * Flag indication what type of pre upgrade operation that shall be forced.
	 * False mean not forced pre upgrade operation, true means pre upgrade shall
	 * be executed.
	 */
	private boolean myIsOverrideForcedPreUpgrade = false;

	/**
	 * <p>
	 * The constructor
	 * </p>
	 */
	public PreUpgradeExecOp(PreUpgradeSuInterface aToPreUpgrade, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, UpgradeClientInterface anUP_Mo, int aSU_LogicCompatibilityIndex, int aPreUpgradeState, String anUP_ProdNo, String anUP_ProdRev, String anUP_ProdName, String anUP_ProdDate, String anUCF_Path, FTP_ServerInformation aFTP_ServerInformation, int anExecutingPhase, boolean anIsOverrideForcedPreUpgrade) {
		super();

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "PreUpgradeExecOp(" + "PreUpgradeSuInterface aToPreUpgrade, UpgradeLogicProxyInterface aToUpgradeLogicProxy, UpgradeClientInterface anUP_Mo, int aSU_LogicCompatibilityIndex, int aPreUpgradeState, String anUP_ProdNo, String anUP_ProdRev, " + " String anUP_ProdName, String anUP_ProdDate, String anUCF_Path, FTP_ServerInformation aFTP_ServerInformation, int anExecutingPhase, boolean anIsOverrideForcedPreUpgrade)", "aToPreUpgrade: " + aToPreUpgrade + "\n\taToUpgradeLogicProxy: " + aToUpgradeLogicProxyInterface + "\n\tanUP_Mo: " + anUP_Mo + "\n\taSU_LogicCompatibilityIndex: " + aSU_LogicCompatibilityIndex + "\n\taPreUpgradeState: " + aPreUpgradeState + "\n\tanUP_ProdNo: " + anUP_ProdNo + "\n\tanUP_ProdRev: " + anUP_ProdRev + "\n\tanUP_ProdName: " + anUP_ProdName + "\n\tanUP_ProdDate: " + anUP_ProdDate + "\n\tanUCF_Path: " + anUCF_Path + "\n\taFTP_ServerInformation: " + aFTP_ServerInformation + "\n\tanExecutingPhase" + anExecutingPhase + "\n\tanIsOverrideForcedPreUpgrade: " + anIsOverrideForcedPreUpgrade);
		}

		// Nothing is validated here. The values are kept as given and only used when execute()
		// runs, so a bad argument surfaces there as an ExecuteableOperationException.
		myToPreUpgrade = aToPreUpgrade;
		myToUpgradeLogicProxyInterface = aToUpgradeLogicProxyInterface;
		myUP_Mo = anUP_Mo;
		mySU_LogicCompatibilityIndex = aSU_LogicCompatibilityIndex;
		myPreUpgradeState = aPreUpgradeState;
		myUP_ProdNo = anUP_ProdNo;
		myUP_ProdRev = anUP_ProdRev;
		myUP_ProdName = anUP_ProdName;
		myUP_ProdDate = anUP_ProdDate;
		myUCF_Path = anUCF_Path;
		myFTP_ServerInformation = aFTP_ServerInformation;
		myExecutingPhase = anExecutingPhase;
		myIsOverrideForcedPreUpgrade = anIsOverrideForcedPreUpgrade;
	}

	/**
	 * <p>
	 * This method consists of the executeable operation that shall be executed
	 * during {@link UpgradeStepState.PRE_UPGRADE_STATE}.
	 * </p>
	 * <p>
	 * The execution is partly generic (may be shared) for the sw upgrade, but
	 * the {@link UpgradeStep} need to supply some additional execution
	 * attributes.
	 * </p>
	 * <p>
	 * The order on the execution is of importance. This method "calls" an
	 * other step "install load modules" that also contains a Trace that start
	 * with Execution of .... Please be careful if any modification are to be
	 * performed!
	 * </p>
	 */
	public void execute() throws ExecuteableOperationException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "execute()");
		}

		Trace.log1(this.getClass(), "execute()", "Execution of operation Pre Upgrade (if required)");

		// An ExecuteableOperationException from a called method is rethrown unchanged, so its
		// message is not wrapped twice. Every other Throwable, Errors included, becomes an
		// ExecuteableOperationException carrying only the throwable's string.
		try {

			// Initialize the progress information model for the pre upgrade...
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new PreUpgradeSU_Information(this));

			int theFromSU_Logic_CompatibilityIndex;

			// Retrieve the from swm system upgrade package...
			UpgradePackageMoExtended theSwmUpgradePackageMo = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);

			// The "from" index comes from the first source that has one: the current SwM upgrade
			// package MO, then the UCF, then the index given to the constructor. The UCF reports
			// -1 when it has no index.
			if (theSwmUpgradePackageMo != null) {
				// The from SwM info is available...
				theFromSU_Logic_CompatibilityIndex = theSwmUpgradePackageMo.getSU_LogicCompatibilityIndex(null);
			} else {

				// The from index is otherwise retrieved from the (current) UCF
				// data, or the index that is delivered inside this class,
				// depending on what is available...
				theFromSU_Logic_CompatibilityIndex = myToUpgradeLogicProxyInterface.getCompatibilityIndex();
				if (theFromSU_Logic_CompatibilityIndex == -1) {
					// No index was present inside the UCF, use the supplied
					// index.
					theFromSU_Logic_CompatibilityIndex = mySU_LogicCompatibilityIndex;
				}

			}

			// convertToExecutingState runs before the decision and accepts only phases 0 to 3. Any
			// other value, NOT_DEFINED included, ends execute() with an
			// ExecuteableOperationException before anything is installed. When a pre upgrade is
			// required, executePreUpgrade does the installing, changes the class path and restarts
			// the JVM.
			if (isPreUpgradeSuRequired(theFromSU_Logic_CompatibilityIndex, convertToExecutingState(myExecutingPhase), myToPreUpgrade, myToUpgradeLogicProxyInterface, myPreUpgradeState, myIsOverrideForcedPreUpgrade)) {

				// this causes a "call" to an other step "install ... load
				// modules" that also contains a Trace that start with
				// Execution of ....
				// Please be careful if any modification are to be performed!
				executePreUpgrade(myToUpgradeLogicProxyInterface.getLoadModules(), myToPreUpgrade.getAddJavaLMs(), myToPreUpgrade.getRemoveJavaLMs(), myUP_Mo, myToUpgradeLogicProxyInterface);
			}

		} catch (ExecuteableOperationException e) {
			// Already handled, rethrow as is.
			throw e;

		} catch (Throwable e) {
			Trace.error(this.getClass(), "execute()", "Throwable caught, this: " + this, e);
			throw new ExecuteableOperationException("" + e);
		}
	}

	/**
	 * Converts from a pre upgrade executing phase to a pre upgrade "execiting
	 * state". Note that the cases are different, Execution and Rollback are
	 * state values while the values for executing phase is named
	 * execution_execution (etc).
	 * 
	 * @param anExecutingPhase
	 *            The pre upgrade executing phase to convert(execution_execution
	 *            etc).
	 * @return the pre upgrade executing state to convert to(
	 *         {@link UpgradePackageMoExtended.PRE_UPGRADE_STATE_EXECUTION}).
	 * @throws ExecuteableOperationException
	 *             If there is an unknown pre upgrade executing phase(attribute
	 *             anExecutingPhase) set. Only for safety measures.
	 */
	private int convertToExecutingState(int anExecutingPhase) throws ExecuteableOperationException {

		// Phase-to-state mapping: phase 1 gives state 2, phase 0 gives state 1, and phases 2 and 3
		// both give state 3.
		if (anExecutingPhase == PreUpgradeExecutingPhaseInformation.VERIFY) {
			return 2;
		} else if (anExecutingPhase == PreUpgradeExecutingPhaseInformation.INSTALL) {
			return 1;
		} else if ((anExecutingPhase == PreUpgradeExecutingPhaseInformation.UPGRADE) || (anExecutingPhase == PreUpgradeExecutingPhaseInformation.VERIFY_UPGRADE)) {
			// Both rollback phases map to the same state
			return 3;
		} else {
			// Unknown pre upgrade executing phase received...
			Trace.error(this.getClass(), "convertToExecutingState(int anExecutingPhase)", "Unknown pre upgrade executing phase received. Not possible to convert to executing state.");
			throw new ExecuteableOperationException("Unknown pre upgrade executing phase received. Not possible to convert to executing state.");
		}
	}

	/**
	 * <p>
	 * This method decides if a pre upgrade operation is required depending on
	 * several parameters.
	 * </p>
	 * 
	 * @param aFromSU_LogicCompatibilityIndex
	 *            The SU logic compatibility index of the "from" side.
	 * @param anExecutingPhase
	 *            The pre upgrade executing state for the pre upgrade that is
	 *            about to be executed, i.e. execution, verification or
	 *            rollback. Note that the variable is one of the pre upgrade
	 *            states
	 *            {@link UpgradePackageMoExtended.PRE_UPGRADE_STATE_EXECUTION}
	 *            etc.
	 * @param aToPreUpgradeInformation
	 *            The to pre upgrade {@link PreUpgradeSuInterface} for the pre
	 *            upgrade packet that is about to be executed.
	 * @param aToUpgradeLogicProxyInterface
	 *            The {@link UpgradeLogicProxyInterface} for the system upgrade
	 *            that is currently executing.
	 * @param aPreUpgradeState
	 *            The pre upgrade state of the current pre upgrade MO.
	 * @param anIsOverridePreUpgradeOperation
	 *            Indicates if override of pre upgrade operation is required or
	 *            not. If false then normal pre upgrade suitability check is
	 *            done else the pre upgrade is run unless the load modules are
	 *            already installed.
	 * @return <code>true</code> if pre upgrade operation is required for this
	 *         situation <code>false</code> if not.
	 */
	private boolean isPreUpgradeSuRequired(int aFromSU_LogicCompatibilityIndex, int anExecutingPhase, PreUpgradeSuInterface aToPreUpgradeInformation, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aPreUpgradeState, boolean anIsOverridePreUpgradeOperation) throws ExecuteableOperationException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "isPreUpgradeSuRequired(int aFromSU_LogicCompatibilityIndex, int anExecutingPhase, PreUpgradeInterface aToPreUpgradeInformation, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aPreUpgradeState, boolean anIsOverridePreUpgradeOperation)", "aFromSU_LogicCompatibilityIndex: " + aFromSU_LogicCompatibilityIndex + "\n\tanExecutingPhase: " + anExecutingPhase + "\n\taToPreUpgradeInformation: " + aToPreUpgradeInformation + "\n\taToUpgradeLogicProxyInterface: " + aToUpgradeLogicProxyInterface + "\n\taPreUpgradeState: " + aPreUpgradeState + "\n\tanIsOverridePreUpgradeOperation: " + anIsOverridePreUpgradeOperation);
		}

		try {
			boolean theIsPreUpgradeOfSU_Required = false;
			FromVersionHandler theFromVersionHandler = new FromVersionHandler();

			// The checks have a set order. A pre upgrade state of 2 always wins, even over a
			// forced or overridden pre upgrade. A pre upgrade forced by the package or by the
			// override flag never looks at the compatibility indices.
			if (aPreUpgradeState == EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED) {
				// A successful pre upgrade have already been executed..
				theIsPreUpgradeOfSU_Required = false;
			} else if (!aToPreUpgradeInformation.isForcedPreUpgrade() && !anIsOverridePreUpgradeOperation) {

				// Both boolean arguments are always false here, because the branch is only entered
				// when neither forcing nor override is set.
				theIsPreUpgradeOfSU_Required = theFromVersionHandler.isPreUpgradeSuRequired(aFromSU_LogicCompatibilityIndex, anExecutingPhase, aToUpgradeLogicProxyInterface.getCompatibilityIndex(), aToPreUpgradeInformation.getPhase(), aToPreUpgradeInformation.isForcedPreUpgrade(), anIsOverridePreUpgradeOperation);

				if (theIsPreUpgradeOfSU_Required) {
					// Formally a Pre Upgrade is required, but if all new LMs
					// for the LMA are installed,
					// then the Pre Upgrade can be skipped...
					Collection theSwmLoadModules = aToUpgradeLogicProxyInterface.getLoadModules();

					// Even when the version handler asks for a pre upgrade, it is skipped if the
					// load module handler reports all upgrade logic LMs as contained in the JVM's
					// admClassPath.
					boolean theSwmLoadModulesAlreadyInstalled = ServiceFinder.getLoadModuleMO_HandlerInterface().contains(ServiceFinder.getJvmMO_HandlerInterface().getAdmClassPath(), theSwmLoadModules);
					if (theSwmLoadModulesAlreadyInstalled) {
						theIsPreUpgradeOfSU_Required = false;
					}
				}
			} else {
				// A Pre Upgrade is forced to be executed. If all new LMs for
				// the LMA are installed,
				// then the Pre Upgrade can still be skipped...
				Collection theSwmLoadModules = aToUpgradeLogicProxyInterface.getLoadModules();

				// The forced path uses the same already-installed test as the normal path. Forcing
				// therefore cannot make a pre upgrade run when the LMs are already there.
				boolean theSwmLoadModulesAlreadyInstalled = ServiceFinder.getLoadModuleMO_HandlerInterface().contains(ServiceFinder.getJvmMO_HandlerInterface().getAdmClassPath(), theSwmLoadModules);
				if (theSwmLoadModulesAlreadyInstalled) {
					theIsPreUpgradeOfSU_Required = false;
				} else {
					theIsPreUpgradeOfSU_Required = true;
				}
			}

			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "isPreUpgradeSuRequired(int aFromSU_LogicCompatibilityIndex, int anExecutingPhase, PreUpgradeInterface aToPreUpgradeInformation, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface)", "RETURNS - theIsPreUpgradeOfSU_Required: " + theIsPreUpgradeOfSU_Required);
			}

			return theIsPreUpgradeOfSU_Required;

		} catch (Throwable e) {
			Trace.error(this.getClass(), "isPreUpgradeSuRequired(int aFromSU_LogicCompatibilityIndex, int anExecutingPhase, PreUpgradeInterface aToPreUpgradeInformation, UpgradeLogicProxyInterface aToUpgradeLogicproxyInterface)", "Throwable caught, \n\tthis: " + this, e);
			throw new ExecuteableOperationException("" + e);
		}

	}

	/**
	 * <p>
	 * This method executes a pre upgrade operation.
	 * </p>
	 * <p>
	 * This method may throw an ExecuteableOperationException ONLY if other
	 * thrown exceptions can't be handled any further.
	 * </p>
	 * 
	 * @param aSU_LMs
	 *            The system upgrade load modules that shall be handled by this
	 *            method.
	 * @param anAddJavaLMs
	 *            The PreUpgrades Add Java Load Modules collection.
	 * @param aRemoveJavaLMs
	 *            The PreUpgrades Remove Java Load Modules collection.
	 * @param aToUP_Mo
	 *            The upgrade package MO that shall be updated.
	 * @param anUpgradeLogicProxyInterface
	 *            The upgrade logic proxy that shall be handled by this method.
	 * @exception ExecuteableOperationException
	 *                Thrown if this method can't handle other execptions any
	 *                further. Please note that it may be impossible to divide
	 *                exception according to how it is thrown, since the
	 *                execution of an executable operation can result in lots of
	 *                different types of exceptions.
	 */
	private void executePreUpgrade(Collection aSU_LMs, Collection anAddJavaLMs, Collection aRemoveJavaLMs, UpgradeClientInterface aToUP_Mo, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface) throws ExecuteableOperationException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "executePreUpgrade(Collection aSU_LMs, Collection anAddJavaLMs, Collection aRemoveJavaLMs, UpgradeClientInterface aToUP_Mo, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface)", "aSU_LMs: " + aSU_LMs + "\n\tanAddJavaLMs: " + anAddJavaLMs + "\n\taRemoveJavaLMs: " + aRemoveJavaLMs + "\n\taToUP_Mo: " + aToUP_Mo + "\n\tanUpgradeLogicProxyInterface: " + anUpgradeLogicProxyInterface);
		}

		try {
			// Pre upgrade is initiated here
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.PreUpgradeState, new PreUpgradeStateInformation(this, EnumSuPreUpgradeState.PRE_UPGRADE_EXECUTING));

			// Inform the progress observers that a new pre upgrade execution is
			// about to begin.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.PreUpgradeExecutingPhase, new PreUpgradeExecutingPhaseInformation(this, myExecutingPhase));

			// Validation runs before anything is installed, so a UCF that lacks a referenced load
			// module or AddJavaLM fails the step before any load module is installed or the
			// admClassPath is changed.
			validateNeccessaryUCF_Data(anUpgradeLogicProxyInterface, anAddJavaLMs, aRemoveJavaLMs);
			installRequiredLMs(aSU_LMs, anAddJavaLMs);

			// Update the JVMs admClassPath
			JvmUpdateHandler theJvmUpdateHandler = new JvmUpdateHandler();
			// Installation must come first: the admClassPath is calculated from the system upgrade
			// LMs and the AddJavaLMs, minus the RemoveJavaLMs. The returned removed LMs are
			// reported below and must be sent before the JVM restart.
			Collection theRemovedJavaLMs = theJvmUpdateHandler.calculateAndSetExistingJvmAdmClassPath(aSU_LMs, anAddJavaLMs, aRemoveJavaLMs, aToUP_Mo);
			// Inform the progress observers which are the removed java load
			// modules
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.RemovedJavaLMsAtPreUpgrade, new RemovedJavaLMsAtPreUpgradeInformation(this, getRemovedJavaLMsAsProdNo_RevStringFormat(theRemovedJavaLMs)));

			// Inform the progress observers about the previous Java heap size
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.PreviousJavaHeapSize, new PreviousJavaHeapSizeInformation(this, theJvmUpdateHandler.getCurrentJavaheapSize()));
			// Ensure correct heapsize
			theJvmUpdateHandler.setJavaHeapSize(myToPreUpgrade.getJavaHeapSize());
			// The convert information is stored before the restart is requested. If it fails, the
			// UpgradeRejectedException reaches the Throwable branch below, so state 0 is sent and
			// no restart is requested.
			createSuConvertTable(ConverterState.PREUPGRADE);
			//Inform user interface that JVM will be restarted
			ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.ProgressInformation, 
					new JVM_RestartRequestInformation(this));
			//restart the JVM
			theJvmUpdateHandler.doRestartJvm();
			//Wait for the JVM restart to take effect
			TimeHandler.sleep(ONE_MINUTE);
			
			// The restart should have happened before this point is reached.
			Trace.info(this.getClass(), "executePreUpgrade(Collection aSU_LMs, Collection anAddJavaLMs, Collection aRemoveJavaLMs, UpgradeClientInterface aToUP_Mo, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface)", "The restart of the JVM seems to have failed since this log is printed...");
			throw new InstallException("The restart of the JVM seems to have failed.");

		} catch (JvmUpdateHandlerException e) {

			// Each failure first sends pre upgrade state 0, so observers that got state 1 at the
			// start always see an end state. Only the Throwable branch below writes an error
			// trace.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.PreUpgradeState, new PreUpgradeStateInformation(this, EnumSuPreUpgradeState.NOT_PRE_UPGRADED));

			throw new ExecuteableOperationException("" + e);

		} catch (InstallException e) {

			// InstallExceptions come from validation, from installation, from building the
			// removed LM strings and from a JVM restart that did not happen. They all end the same way.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.PreUpgradeState, new PreUpgradeStateInformation(this, EnumSuPreUpgradeState.NOT_PRE_UPGRADED));

			throw new ExecuteableOperationException("" + e);

		} catch (Throwable e) {

			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.PreUpgradeState, new PreUpgradeStateInformation(this, EnumSuPreUpgradeState.NOT_PRE_UPGRADED));

			Trace.error(this.getClass(), "executePreUpgrade(Collection aSU_LMs, Collection anAddJavaLMs, Collection aRemoveJavaLMs, UpgradeClientInterface aToUP_Mo, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface)", "Throwable caught, \n\tthis: " + this, e);
			throw new ExecuteableOperationException("" + e);
		}

	}

	/**
	 * <p>
	 * This method validates that all neccessary information in the ucf is
	 * available. The load modules referenced from the upgrade logic and the
	 * AddJavaLMs must be present in the ucf.
	 * </p>
	 * 
	 * @param anUpgradeLogicProxyInterface
	 *            the UpgradeLogicProxyInterface for the ucf
	 * @param anAddJavaLMs
	 * @param aRemoveJavaLMs
	 * 
	 * @throws InstallException
	 *             if not all neccessary information is available in the ucf.
	 *             For example referenced AddJavaLMs could not be found.
	 */
	private void validateNeccessaryUCF_Data(UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, Collection anAddJavaLMs, Collection aRemoveJavaLMs) throws InstallException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validateNeccessaryUCF_Data(UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, Collection anAddJavaLMs, Collection aRemoveJavaLMs)", "anUpgradeLogicProxyInterface: " + anUpgradeLogicProxyInterface + "\n\tanAddJavaLMs: " + anAddJavaLMs + "\n\taRemoveJavaLMs: " + aRemoveJavaLMs);
		}
		try {

			// The upgrade logic LMs are checked first. A missing one raises
			// ReferencedElementMissingException before the AddJavaLMs are examined.
			DocumentObjectProxyInterface theUP_Proxy = new DocumentObjectProxy(anUpgradeLogicProxyInterface.getDocumentObjectUpgradePackage());
			DocumentObjectValidator validator = new DocumentObjectValidator();
			validator.validateThatLoadModulesReferencedFromUpgradeLogicArePresent(theUP_Proxy);

			ProductNumbersAndRevisions theLoadModulesInUcf = theUP_Proxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();

			ProductNumberAndRevisionInterface thePNAR = null;

			// An empty AddJavaLMs collection skips this check. Only the first AddJavaLM missing
			// from the UCF is reported. The RemoveJavaLMs are not checked against the UCF.
			if (!anAddJavaLMs.isEmpty()) {
				thePNAR = theLoadModulesInUcf.getFirstNotIncludedElement(anAddJavaLMs);
				if (thePNAR != null) {
					String theErrorMessage = "Upgrade control file error," + "\n\tA referenced AddJavaLM do not exist as LoadModule in the UCF. " + "The referenced LM is: " + "\n\tProduct number: " + thePNAR.getProductNumber() + "\n\tProduct revision: " + thePNAR.getRevision();

					Trace.info(this.getClass(), "validateNeccessaryUCF_Data(UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, Collection anAddJavaLMs, Collection aRemoveJavaLMs)", theErrorMessage);
					throw new InstallException(theErrorMessage);
				}
			}

		} catch (ReferencedElementMissingException e) {
			// Missing references from the upgrade logic check are turned into InstallException, so
			// executePreUpgrade handles every validation failure the same way.
			throw new InstallException(e.toString());
		} catch (InstallException e) {
			// This method's own InstallException is passed on unchanged, so it is not logged and
			// wrapped again by the Throwable branch.
			throw e;
		} catch (Throwable e) {
			Trace.error(this.getClass(), "validateNeccessaryUCF_Data(UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, Collection anAddJavaLMs, Collection aRemoveJavaLMs)", "anUpgradeLogicProxyInterface: " + anUpgradeLogicProxyInterface + "\n\tanAddJavaLMs: " + anAddJavaLMs + "\n\taRemoveJavaLMs: " + aRemoveJavaLMs + "\n\tThrowable caught, ", e);
			throw new InstallException(e.toString());
		}

	}

	/**
	 * <p>
	 * This method converts a supplied collection of
	 * {@link se.elnolia.cello.parser.ucf.loadmodule.interfaces.LoadModuleElementInterface}
	 * into a String array on the format "Product number__Product revision".
	 * </p>
	 * 
	 *@param aRemovedJavaLMs
	 *            Supplied collection of
	 *            {@link se.elnolia.cello.parser.ucf.loadmodule.interfaces.LoadModuleElementInterface}
	 *            representing removed Java Load Modules and that shall be
	 *            converted into a String array on the format "Product number__Product
	 *            revision".
	 * 
	 * @return a String array instance on the format
	 *         "<productNo>__<revision>". If no removed Java LM does e.g. exist
	 *         in the supplied collection an empty String array is returned,
	 *         i.e. a String array of size 0.
	 */
	private String[] getRemovedJavaLMsAsProdNo_RevStringFormat(Collection aRemovedJavaLMs) throws InstallException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRemovedJavaLMsAsProdNo_RevStringFormat(Collection aRemovedJavaLMs)", "aRemovedJavaLMs: " + aRemovedJavaLMs);
		}

		try {

			Collection theProdNoAndRevisionCollection = ServiceFinder.getLoadModuleMO_HandlerInterface().getProductNumberAndRevisionsForLoadModules(aRemovedJavaLMs);

			Iterator theProdNoAndRevisionIterator = theProdNoAndRevisionCollection.iterator();
			ProductNumberAndRevisionInterface thePNAR = null;
			// The array is sized from the returned collection and filled in iterator order. An
			// empty collection gives a zero-length array, not null.
			String[] theRemovedProdNoAndRevArray = new String[theProdNoAndRevisionCollection.size()];
			int theIndex = 0;

			while (theProdNoAndRevisionIterator.hasNext()) {
				thePNAR = (ProductNumberAndRevisionInterface) theProdNoAndRevisionIterator.next();
				// An LM with product number "ABC" and revision "R1" becomes "ABC__R1".
				theRemovedProdNoAndRevArray[theIndex] = thePNAR.getProductNumber() + PreUpgradeExecOp.SEPARATOR + thePNAR.getRevision();
				theIndex++;
			}

			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "getRemovedJavaLMsAsProdNo_RevStringFormat(Collection aRemovedJavaLMs)", "RETURNS - theRemovedProdNoAndRevArray: " + SuLib.toString(theRemovedProdNoAndRevArray));
			}
			return theRemovedProdNoAndRevArray;

		} catch (Throwable e) {
			// Any failure while looking up product numbers becomes an InstallException, which
			// fails the whole pre upgrade.
			Trace.error(this.getClass(), "getRemovedJavaLMsAsProdNo_RevStringFormat(Collection aRemovedJavaLMs)", "aRemovedJavaLMs: " + aRemovedJavaLMs + "\n\tThrowable caught, " + "\n\tthis: " + this, e);
			throw new InstallException(e.toString());
		}
	}

	/**
	 * <p>
	 * This method installs all Load Modules neccessary to execute the pre
	 * upgrade operation.
	 * </p>
	 * 
	 * @param aSU_LMs
	 *            The system upgrade load modules that shall be handled by this
	 *            method.
	 * @param anAddJavaLMs
	 *            The PreUpgrades Add Java Load Modules collection.
	 * @exception InstallException
	 *                Thrown if the installation of the load modules fails.
	 */
	private void installRequiredLMs(Collection aSU_LMs, Collection anAddJavaLMs) throws InstallException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "installRequiredLMs(Collection aSU_LMs, Collection anAddJavaLMs)", "aSU_LMs: " + aSU_LMs + "\n\tanAddJavaLMs: " + anAddJavaLMs);
		}

		try {
			// Now install the missing load modules (which are the once listed
			// in aSU_LMs and anAddJavaLMs NOT installed
			// For ease of usage combine the two collections so just one call to
			// get missing load modules has to be done.
			Collection theLoadModulesForUpgrade = new LinkedList();
			// The LinkedList keeps duplicates. An LM listed in both collections appears twice, and
			// getNotInstalledLMs decides whether it is requested once or twice.
			theLoadModulesForUpgrade.addAll(aSU_LMs);
			theLoadModulesForUpgrade.addAll(anAddJavaLMs);

			Collection theNotInstalledLoadModules = ServiceFinder.getLoadModuleMO_HandlerInterface().getNotInstalledLMs(theLoadModulesForUpgrade);

			// When everything is already installed, no install is started, no progress event is
			// sent, and the verify-step flag is left unchanged.
			if (!theNotInstalledLoadModules.isEmpty()) {
				// Inform upgrade control about that a set of load modules need
				// to be installed...
				UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(this, UpgradePackageConst.AID_SET_TOTAL_PROGRESS_COUNTER, "" + theNotInstalledLoadModules.size()));
				
				InstallCoordinator theInstallCoord = new InstallCoordinator();
				theInstallCoord.installLoadModules(new ProductDataContainer(myUP_ProdNo, myUP_ProdRev, myUP_ProdName, myUP_ProdDate, "NotKnown", "NotKnown"), new File(myUCF_Path), theNotInstalledLoadModules, myFTP_ServerInformation);
				
				// The flag is only set after installLoadModules returns without exception, and
				// only when something actually had to be installed.
				if(myUP_Mo.getStateValue() == EnumUpgradePackageState.VERIFICATION_EXECUTING) {
					myUP_Mo.setLMsInstalledInVerifyStep(true);
				}
			}
		} catch (InstallOfLoadModulesRejectedException e) {
			// A rejected install becomes an InstallException, so executePreUpgrade sends state 0
			// and fails the step like any other install failure.
			throw new InstallException(e.toString());

		} catch (Throwable e) {
			Trace.error(this.getClass(), "installRequiredLMs(Collection aSU_LMs, Collection anAddJavaLMs)", "Throwable caught, \n\tthis: " + this, e);
			throw new InstallException(e.toString());
		}
	}

	
	/**
	 * Stores the SU convert information for the given converter state, keyed by the "to" package
	 * product number and revision. Any failure is reported as UpgradeRejectedException.
	 */
	private void createSuConvertTable(ConverterState aConverterState) throws UpgradeRejectedException {
		if (Trace.valid(this.getClass(), 20)){
			Trace.debug(getClass(), 20, "createSuConvertTable(" + 
					                             "ConverterState aConverterState)", 
					                             "aConverterState: " + aConverterState);
		}
		
		
	    //This is the action to do for converting to a new upgrade package
	    //whit SU convert files or database tables.
        try {
           UpgradeMoDataConverter.storeSuConvertInfoInTable(aConverterState, myUP_ProdNo, myUP_ProdRev);
        } catch (Throwable e){
    	    Trace.error(this.getClass(), 
    	    			"createSuConvertTable(boolean aRecordConvertToFile, boolean aRemoveRecordedFiles)", 
    	    		    "Throwable caught during execution of the received trigger type.", 
    	    		    e);
    	    throw new UpgradeRejectedException("Throwable caught during execution of " + 
    	    		                           "the received trigger type.\n\t" + 
    	    		                            "Throwable: " + e);
        }
	}

	/**
	 * This method returns a readable textual descrition of the instance that is
	 * suitable for "Trace" purposes. The textual description shall resemble the
	 * attributes and theri corresponding values, and if possible also
	 * instantiations from other classes.
	 * 
	 * @return A textual description of this instance.
	 */
	public String toString() {
		return "\n\tmyPreUpgrade: " + myToPreUpgrade + "\n\tmyExecutingPhase: " + myExecutingPhase + "\n\tmyUpgradeLogicProxyInterface: " + myToUpgradeLogicProxyInterface + "\n\tmyUP_Mo: " + myUP_Mo + "\n\tmySU_LogicCompatibilityIndex: " + mySU_LogicCompatibilityIndex + "\n\tmyPreUpgradeState: " + myPreUpgradeState + "\n\tmyUP_ProdNo: " + myUP_ProdNo + "\n\tmyUP_ProdRev: " + myUP_ProdRev + "\n\tmyUP_ProdName: " + myUP_ProdName + "\n\tmyUP_ProdDate: " + myUP_ProdDate + "\n\tmyUCF_Path: " + myUCF_Path + "\n\tmyFTP_ServerInformation: " + myFTP_ServerInformation;
	}

}
