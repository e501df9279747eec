/*
 * Stops every program MO in a given list by calling actionStopImmediate on each, as one
 * ExecutableOp step. executeOp consumes a shallow copy taken in the constructor, removing each
 * program once its stop request returns and repeating passes until nothing is left. Any Throwable
 * ends the call at once with a SAXException. The programs not yet stopped remain in the copy, so a
 * second executeOp on the same instance handles only them.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.suaccess.ProgramMoSU_Access;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;

/**
 * This class is responsible for the execution of the action 'stop immediate'.
 * This action stops all programs defined by the programList member variable.
 */
public final class SoftStopImmediateOP
implements ExecutableOp, UpgradePackageConst {
	//**************************************************************************
	// Member variables
	//**************************************************************************

	private Vector programList = null;

	//**************************************************************************
	// Constuctor(s)
	//**************************************************************************

	/**
	 * Constructor
	 * Note: The given list is copied.
	 */
	public SoftStopImmediateOP(Vector aProgramList) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
						"SoftStopImmediateOP(Vector proglist)",
						new StringBuffer()
							.append("proglist: ")
							.append(aProgramList)
							.toString());
		}
		// Only the vector is copied; the program objects are shared with the caller, while
		// removals affect just this copy. A null list throws a NullPointerException here.
		this.programList = (Vector)aProgramList.clone();
	} // SoftStopImmediateOP: constructor

	//**************************************************************************
	// Public method(s)
	//**************************************************************************

	/**
	 * Method: executeOp
	 */
	public synchronized void executeOp(ActionListener observer)
	throws SAXException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
						"executeOp( ActionListener observer )",
						new StringBuffer()
							.append("observer: ")
							.append(observer)
							.toString());
		}
		Trace.log1(getClass(),
				   "executeOp( ActionListener observer )",
				   new StringBuffer()
						.append("Execute operation 'SoftStopImmediate',")
						.append("\n\tprograms to be stopped immediately: ")
						.append(programList)
						.toString());
		ProgramMoSU_Access myProgram = null;
		boolean allDone = false;
		// After removeElementAt(i) the next program slides into slot i and the for loop moves past
		// it. With A, B, C, the first pass stops A and C and the second pass stops B, so the stop
		// order differs from the list order.
		while (allDone == false){
			for(int i=0; i < programList.size(); i++){
				try {
					myProgram = (ProgramMoSU_Access)programList.elementAt(i);
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22,
									"executeOp( ActionListener observer )",
									new StringBuffer()
										.append("Requesting stop immediate of program no: ")
										.append(i + 1)
										.append(" in list.")
										.toString());
					}
					// The getters in this trace run only when level 22 is enabled. A failure in
					// any of them goes to the catch below and aborts the operation before this
					// program is stopped.
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22,
									"executeOp( ActionListener observer )",
									new StringBuffer()
										.append("Data for program to be stopped:")
										.append("\n\tProgram MO: ")
										.append(myProgram)
										.append("\n\tOperationalState: ")
										.append(myProgram.getOperationalState(null))
										.append("\n\tStartState: ")
										.append(myProgram.getStartState(null))
										.append("\n\tFroId: ")
										.append(myProgram.getProgramFroId(null))
										.toString());
					} // if
					// The removal follows the stop request, so a program whose request throws is
					// still in the list afterwards.
					myProgram.actionStopImmediate(null);
					programList.removeElementAt(i);
				}
				catch(Throwable t){
					// Every kind of failure, including a non-ProgramMoSU_Access element, is traced
					// with its stack and rethrown as a SAXException holding only its toString
					// text. Programs stopped earlier in the call stay stopped.
					Trace.error(getClass(),
								"executeOp( ActionListener observer )",
								new StringBuffer()
									.append("Throwable caught when requesting for stop immediate,")
									.append("\n\tProgram MO: ")
									.append(myProgram)
									.toString(),
								t);
					throw new SAXException(t.toString());
				}
			} // for(int i=0; i < programList.size(); i++)
			// Every iteration removes one program or throws, so each pass shrinks the list. An
			// empty list ends after a single empty pass.
			if (programList.size() == 0){
				allDone = true;
			}
		} // while (allDone == false){
	} // executeOp( )

} // Class: SoftStopImmediateOP
