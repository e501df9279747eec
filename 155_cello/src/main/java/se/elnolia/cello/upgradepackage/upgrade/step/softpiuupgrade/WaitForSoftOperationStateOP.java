/*
 * Blocks until every program MO given to the constructor reports an ENABLED operational state,
 * polling a private copy of the list and dropping each program once it is enabled. The constructor
 * copies and traces the vector. executeOp then makes pass after pass over the copy until it is
 * empty, while printInformation and getLoadModuleData only build trace text. An error while
 * polling ends the wait as a SAXException. Since executeOp empties the copy, a second call on the
 * same instance returns after one pass.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.suaccess.ProgramMoSU_Access;
import se.elnolia.cello.mom.commondefinitions.EnumOperState;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;

/**
 * Waits until the operational state of all programs in the list is ENABLED.
 */

public final class WaitForSoftOperationStateOP implements ExecutableOp,
		UpgradePackageConst {
	/* Vector of Program MOs */
	private Vector programList;

	/**
	 * programs must be non-null, or the clone call throws a NullPointerException before any
	 * tracing of the list.
	 */
	public WaitForSoftOperationStateOP(final Vector programs) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "WaitForSoftOperationStateOP(Vector programList)",
					"programList: " + programs);
		// Cloning means removals in executeOp leave the caller's vector unchanged; Vector.clone is
		// shallow, so both vectors share the same program MOs.
		programList=(Vector)programs.clone();
		printInformation();
	}

	/**
	 * @see ExecutableOp#executeOp(ActionListener)
	 */
	public synchronized void executeOp(final ActionListener observer)
			throws SAXException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "executeOp( ActionListener observer )",
					"observer: " + observer);

		Trace.log1(getClass(), "executeOp( ActionListener observer )",
				 "Execute operation 'WaitForSoftOperationState'.\n\t"
		           + "Programs: " + programList);

		printInformation();

		boolean loop = false;

		// Passes follow each other with no pause until every program has been removed; an empty
		// list ends the loop after its first pass.
		while (false == loop) {
			ProgramMoSU_Access theProgram = null;

			for (int i = 0; i < this.programList.size(); i++) {
				theProgram = (ProgramMoSU_Access) programList.elementAt(i);
				
				try {
					// Operational state 1 means ENABLED
					if (theProgram.getOperationalState(null) == EnumOperState.ENABLED) {
						final String loadModuledata = getLoadModuleData((LoadModuleMoSU_Access) theProgram
								.getLoadModule(null));

						if (Trace.valid(getClass(), 22))
							Trace.debug(getClass(), 22,
									"executeOp( ActionListener observer )",
									"The OperationState for program "
											+ theProgram
											+ " has been changed to ENABLED."
											+ "\n\ti: "
											+ i
											+ "\n\t"
											+ "Programs LM Data: "
											+ loadModuledata);

						// Removing at i shifts the next program into slot i, and the following i++
						// steps past it, so that program is only checked in the next pass.
						programList.removeElementAt(i);

					}

				} catch (final Throwable t) {
					Trace.error(getClass(),
							"executeOp( ActionListener observer )",
							"Throwable caught. Message: " + t.toString(), t);
					// A failure reading any program's state or load module stops the whole wait;
					// the cause reaches the caller only as its toString text.
					throw new SAXException(t.toString());
				}
			}// end for
			
			// The list is tested only after a full pass, so several programs can be removed before
			// the loop ends.
			if (0 == this.programList.size()) {
				loop = true;

				if (Trace.valid(getClass(), 20))
					Trace
							.debug(
									getClass(),
									20,
									"executeOp( ActionListener observer )",
									"Operational State has been changed to ENABLED for all programs in the list.");
			}

		}// end while
	}
	
	/**
	 * Traces the programs in the list together with their load module data.
	 */
	private void printInformation() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "printInformation()");

		// Failures from any MO read are caught and traced at info level, so tracing cannot make
		// the constructor or executeOp fail.
		try {

			if (Trace.valid(getClass(), 20))
				Trace.debug(getClass(), 20, "printInformation()",
						"programList: " + programList + "programList size: "
								+ programList.size());

			final Iterator it = programList.iterator();
			ProgramMoSU_Access theProgramMo = null;

			while (it.hasNext()) {

				theProgramMo = (ProgramMoSU_Access) it.next();

				// The MO attributes are read only when level 20 tracing is on, but the load module
				// text below is built either way.
				if (Trace.valid(getClass(), 20))
					Trace
							.debug(
									getClass(),
									20,
									"printInformation()",
									"theProgramMo: "
											+ theProgramMo
											+ "\n\tOperationalState: "
											+ theProgramMo
													.getOperationalState(null)
											+ "\n\tStartState: "
											+ theProgramMo.getStartState(null)
											+ "\n\tProgram FRO ID: "
											+ theProgramMo.getProgramFroId(null)
											+ "\n\tLoadModule MO: "
											+ theProgramMo.getLoadModule(null));

				final String loadModuledata = getLoadModuleData((LoadModuleMoSU_Access) theProgramMo
						.getLoadModule(null));

				if (Trace.valid(getClass(), 20))
					Trace.debug(getClass(), 20, "printInformation()",
							"LoadModule data for the program: "
									+ loadModuledata);
			}// end while
		} catch (final Throwable t) {

			Trace.info(getClass(), "printInformation ()",
					"Throwable caught: " + t);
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
		// With a null load module, the first append writes "null" and getProductNumber then
		// throws. The catch replaces the text with an error description naming the class and the
		// MO, so a string is returned.
		try {
			retInfo += "\n\tLoadModule MO: " + aLoadModuleMo;

			retInfo += "\n\tProduct no: " + aLoadModuleMo.getProductNumber(null);

			retInfo += "\n\ttProduct rev: " + aLoadModuleMo.getProductRevision(null);

			retInfo += "\n\tRPU Label: "
					+ aLoadModuleMo.getReliableProgramLabel(null);
		} catch (final Throwable t) {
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

}
