package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.mom.EnumRPUOperationalMode;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;

/**
 * This class checks if all the soft pius has finished the programUpgrade with method switch of Rpu
 */

public final class WaitForSoftOperationModeSwitchedOverOp implements ExecutableOp, UpgradePackageConst {
	/**
	 * Vector of RPU Programs
	 */
	private Vector rpuprogramList;
	
	/**
	 * Program upgrade method: switch of RPU.
	 */
	private static final int CELLO_PGM_UPGRADE_METHODE_SWITCH_RPU = 2;
	
	/**
	 * Helper object for a SoftPiu RPU Program
	 */
	private SoftRpuProgramForSwitchOverHelper rpuprog = null;
	
	/*
	 * @param rpuproglist:  Vector of SoftRpuProgramForSwitchOverHelper Objects.
	 */
	public WaitForSoftOperationModeSwitchedOverOp(final Vector rpuproglist) {
		
		if (Trace.valid(getClass(), 20))
			Trace.debug(
				getClass(),
				20,
				"WaitForSoftOperationModeSwitchedOverOp(Vector rpuproglist)",
				"rpuproglist: " + rpuproglist);
			
		// This is a shallow copy, so removing finished entries below leaves the caller's vector
		// whole. A null argument throws here, after the trace above.
		rpuprogramList = (Vector) rpuproglist.clone();
		printRPU_ProgramSwitchOH();
	}
	
	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp#executeOp(se.elnolia.cello.support.thread.ActionListener)
	 */
	public synchronized void executeOp(final ActionListener observer)
			throws SAXException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "executeOp( ActionListener observer )",
					"\tobserver: " + observer);

		Trace
				.log1(getClass(),
						"executeOp( ActionListener observer )",
						"Execute operation 'WaitForSoftOperationModeSwitchedOver'.\n\t"
								+ "rpuprogramList: " + rpuprogramList);

		// Print the RPU data
		printRPU_ProgramSwitchOH();

		// The RPU Programs SHALL use method switch for its RPU.
		
		boolean loop = false;
		/*
		 * First check if the current (old) rpu Operation mode is as configured
		 * if so take them out from the rpuprogramList. Loop until the list is
		 * empty.
		 */
		while (false == loop) {
			// The list is re-read on every pass of the while loop. If it is empty on entry, the
			// method leaves after one pass without requesting any upgrade.
			for (int i = 0; i < rpuprogramList.size(); i++) {
				rpuprog = (SoftRpuProgramForSwitchOverHelper) rpuprogramList
						.elementAt(i);

				String rpuInfoData = rpuDataToString(rpuprog.getRPU());

				if (Trace.valid(getClass(), 22))
					Trace.debug(
							getClass(),
							22,
							"executeOp( ActionListener observer )",
							"RPU Program data (" + i + "): " + rpuprog
									+ "RPU MO data: " + rpuInfoData);

				try {
					/*
					 * The opeationMode for the rpu has not yet been set to the
					 * corresponding rpu of old program Now we need to take the
					 * old rpu of the rpu program, check if the operationMode is
					 * sat for this rpu if so call for programupgrade again with
					 * method switch on
					 */
					if (!rpuprog.asConfigurate()) {
						// An entry not yet configured is finished once its RPU reports operational
						// mode 1. A configured entry is finished once its RPU reports mode 2.
						// Entries in neither state stay for the next pass.
						if (rpuprog.getRPU().getOperationalMode(null) == EnumRPUOperationalMode.AS_CONFIGURED) {

							// The entry is removed before programUpgrade is called, so each
							// program gets at most one request. Later elements shift down one
							// slot, so the entry moved into slot i is checked on the next pass of
							// the while loop.
							rpuprogramList.removeElementAt(i);

							if (Trace.valid(getClass(), 22))
								Trace
										.debug(
												getClass(),
												22,
												"executeOp( ActionListener observer )",
												"Rpu operationalMode is as configured."
														+ "\n\t"
														+ "RPU Program (" + i
														+ "): " + rpuprog);

							final String loadModuledata = getLoadModuleData((LoadModuleMoSU_Access) rpuprog
									.getProgram().getLoadModule(null));

							if (Trace.valid(getClass(), 22))
								Trace
										.debug(
												getClass(),
												22,
												"executeOp( ActionListener observer )",
												"Requests for programUpgrade (method switch of RPU) of program: "
														+ rpuprog.getProgram()+"Programs LM data: "+loadModuledata);
							
							// Requests the upgrade with the entry's old FRO id and method switch
							// of RPU.
							rpuprog.getProgram().programUpgrade(
									rpuprog.getOldFroId(),
									CELLO_PGM_UPGRADE_METHODE_SWITCH_RPU);

							
							// The RPU is read again so the trace shows its data after the request.
							final String rpuInfo = rpuDataToString(rpuprog
									.getRPU());
							if (Trace.valid(getClass(), 22))
								Trace.debug(getClass(), 22,
										"executeOp( ActionListener observer )",
										"RPU MO data: " + rpuInfo);

						}
					} else {
						if (rpuprog.asConfigurate()
								&& rpuprog.getRPU().getOperationalMode(null) == EnumRPUOperationalMode.SWITCHED_OVER) {

							if (Trace.valid(getClass(), 22))
								Trace.debug(getClass(), 22,
										"executeOp( ActionListener observer )",
										"Rpu operationalMode is switchedOver.");

							rpuprogramList.removeElementAt(i);

							final String loadModuledata = getLoadModuleData((LoadModuleMoSU_Access) rpuprog
									.getProgram().getLoadModule(null));

							if (Trace.valid(getClass(), 22))
								Trace
										.debug(
												getClass(),
												22,
												"executeOp( ActionListener observer )",
												"Requests for programUpgrade (method switch of RPU) of program: "
														+ rpuprog.getProgram()+"Programs LM data: "+loadModuledata);

							rpuprog.getProgram().programUpgrade(
									rpuprog.getOldFroId(),
									CELLO_PGM_UPGRADE_METHODE_SWITCH_RPU);

							final String rpuInfo = rpuDataToString(rpuprog
									.getRPU());
							
							if (Trace.valid(getClass(), 22))
								Trace.debug(getClass(), 22,
										"executeOp( ActionListener observer )",
										"RPU MO data: " + rpuInfo);
						}
					}

				} catch (Throwable t) {

					// Any failure ends the whole wait, including a null RPU or program in an
					// entry. It is traced with its stack here and rethrown as SAXException, the
					// only checked type executeOp declares. Only the text of t is carried over.
					Trace.error(getClass(),
							"executeOp( ActionListener observer )",
							"Throwable caught. Message: " + t.getMessage(), t);
					throw new SAXException(t.toString());
				}

			}// end for
			// The wait ends only when every entry has been removed; otherwise only an exception
			// leaves the loop.
			if (rpuprogramList.size() == 0) {
				loop = true;
				if (Trace.valid(getClass(), 22))
					Trace.debug(getClass(), 22,
							"executeOp( ActionListener observer )",
							"RpuProgramList is empty (leaving the loop...");
			}
		}
	}
	
	/**
	 * print RPU_SwitchOver
	 */
	private void printRPU_ProgramSwitchOH() {
		// This is for tracing only. A failure is logged and swallowed so it cannot abort the
		// constructor or executeOp.
		try {
			final Iterator it = rpuprogramList.iterator();
			SoftRpuProgramForSwitchOverHelper theSoftRpuProgramForSwitchOverHelper = null;
			while (it.hasNext()) {

				theSoftRpuProgramForSwitchOverHelper = (SoftRpuProgramForSwitchOverHelper) it
						.next();

				if (Trace.valid(getClass(), 20))
					Trace.debug(getClass(), 20,
							"printRPU_ProgramSwitchOH()",
							"theSoftRpuProgramForSwitchOverHelper: "
									+ theSoftRpuProgramForSwitchOverHelper);
			}//end while

		} catch (final Throwable t) {
			Trace.info(getClass(), "printRPU_ProgramSwitchOH ()",
					"Throwable caught: " + t + "\n\trpuprogramList: "
							+ rpuprogramList);
		}
	}
	
	/**
	 * 
	 * @param aLoadModuleMo the load module MO to describe
	 * @return a trace text with the load module data
	 */
	private String getLoadModuleData(
			final LoadModuleMoSU_Access aLoadModuleMo) {
		String retInfo = "";
		try {
			retInfo += "\n\tLoadModule MO: " + aLoadModuleMo;

			retInfo += "\n\tProduct no: " + aLoadModuleMo.getProductNumber(null);

			retInfo += "\n\ttProduct rev: " + aLoadModuleMo.getProductRevision(null);

			retInfo += "\n\tRPU Label: "
					+ aLoadModuleMo.getReliableProgramLabel(null);
		} catch (final Throwable t) {
			// On failure the partial text is dropped and replaced by a description of the error. A
			// null module MO ends up here at the first getter call.
			retInfo = "\n\t"
					+ "Class name: "
					+ this.getClass().getName()
					+ "\n\t"
					+ "getLoadModuleData ( LoadModuleMoSU_Access aLoadModuleMo )"
					+ "\n\t" + "Throwable caught: " + t.toString() + "\n\t"
					+ "aLoadModuleMo: " + aLoadModuleMo;
		}
		return retInfo;
	}
	
	/**
	 * 
	 * @param anReliableProgramUniterMo the RPU MO to describe
	 * @return a trace text with the RPU data, or null if no RPU MO is given
	 */
	private String rpuDataToString(final ReliableProgramUniterMoSU_Access anReliableProgramUniterMo) {
		// This stays null when no RPU MO is given, and the trace then prints "null".
		String retInfo = null;
		if (anReliableProgramUniterMo != null) {
			try {
				retInfo = "\n\t" + "NamingAttributeValue: "
						+ anReliableProgramUniterMo.getReliableProgramUniterId(null)
						+ "\n\t" + "rpuID: " + anReliableProgramUniterMo.getRpuId(null)
						+ "\n\t" + "rpLabel: "
						+ anReliableProgramUniterMo.getReliableProgramLabel(null)
						+ "\n\t" + "AdmActiveSlot: "
						+ anReliableProgramUniterMo.getAdmActiveSlot(null) + "\n\t"
						+ "AdmPassiveSlot: "
						+ anReliableProgramUniterMo.getAdmPassiveSlot(null) + "\n\t"
						+ "Normalisation: "
						+ anReliableProgramUniterMo.getNormalisation(null) + "\n\t"
						+ "Replication: "
						+ anReliableProgramUniterMo.getReplication(null) + "\n\t"
						+ "SwitchOver: "
						+ anReliableProgramUniterMo.getSwitchOver(null) + "\n\t"
						+ "OperationalMode: "
						+ anReliableProgramUniterMo.getOperationalMode(null);

			} catch (final Throwable t) {
				retInfo = "\n\t" + "Class name: " + this.getClass().getName() + "\n\t"
						+ "rpuDataToString(ReliableProgramUniterMoSU_Access anReliableProgramUniterMo)"
						+ "\n\t" + "Throwable caught: " + t.toString() + "\n\t"
						+ "anReliableProgramUniterMo: " + anReliableProgramUniterMo;
			}
		}
		return retInfo;
	}
}
