/*
 * Starts every program MO in a given list by calling actionStartImmediate on each, as one
 * ExecutableOp step. The constructor keeps a shallow copy of the caller's vector, and executeOp
 * works through that copy, removing each program once its start request returns. Passes repeat
 * until the copy is empty. The first Throwable aborts the call with a SAXException and leaves the
 * programs not yet started in the copy, so calling executeOp again on the same instance retries
 * only those.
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
 * This class is responsible for the execution of the action 'start immediate'.
 * This action starts all programs defined by the programList member variable.
 */
public final class SoftStartImmediateOP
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
	public SoftStartImmediateOP(Vector aProgramList) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
						"SoftStartImmediateOP(Vector proglist)",
						new StringBuffer()
							.append("proglist: ")
							.append(aProgramList)
							.toString());
		}
		// Vector.clone copies the list, not the program objects, so the removals in executeOp
		// leave the caller's vector untouched. A null argument fails here with a
		// NullPointerException.
		this.programList = (Vector)aProgramList.clone();
	} // SoftStartImmediateOP: constructor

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
						.append("Execute operation 'SoftStartImmediate',")
						.append("\n\tprograms to be started immediately: ")
						.append(programList)
						.toString());
		ProgramMoSU_Access myProgram = null;
		boolean allDone = false;
		// removeElementAt shifts later entries down while i keeps rising, so one pass reaches only
		// every other entry. For P0, P1, P2, P3, the first pass starts P0 and P2, the second
		// starts P1 and the third starts P3. Programs are therefore not started in list order.
		while (allDone == false){
			for(int i=0; i < programList.size(); i++){
				try {
					myProgram = (ProgramMoSU_Access)programList.elementAt(i);
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22,
									"executeOp( ActionListener observer )",
									new StringBuffer()
										.append("Requesting start immediate of program no: ")
										.append(i + 1)
										.append(" in list.")
										.toString());
					}
					// These MO getters run only when level 22 tracing is on. If one of them
					// throws, the catch below aborts the whole operation before this program's
					// start is requested.
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22,
									"executeOp( ActionListener observer )",
									new StringBuffer()
										.append("Data for program to be started:")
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
					// The program leaves the list only after its start request returns normally,
					// so a failed request keeps it for a later call.
					myProgram.actionStartImmediate(null);
					programList.removeElementAt(i);
				}
				catch(Throwable t){
					// Catching Throwable means that a ClassCastException from an element that is
					// not a ProgramMoSU_Access, or any error from the MO, ends the call. Programs
					// started earlier in this call are not stopped again.
					Trace.error(getClass(),
								"executeOp( ActionListener observer )",
								new StringBuffer()
									.append("Throwable caught when requesting for start immediate,")
									.append("\n\tProgram MO: ")
									.append(myProgram)
									.toString(),
								t);
					throw new SAXException(t.toString());
				}
			} // for(int i=0; i < programList.size(); i++)
			// Each for-loop iteration removes an entry or throws, so the while loop cannot repeat
			// without progress. An empty list finishes after one empty pass.
			if (programList.size() == 0){
				allDone = true;
			}
		} // while (allDone == false){
	} // executeOp( )

} // Class: SoftStartImmediateOP
