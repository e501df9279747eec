package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;

/**
 * This class is responsible for the execution of the action 'send all
 * unswitched program'.
 * This action requests program upgrade for all programs in the list given to
 * the constructor.
 */
public final class SoftSendAllUnswitchedProgramOp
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
	public SoftSendAllUnswitchedProgramOp(Vector aProgramList) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
						"SoftSendAllUnswitchedProgramOp(Vector proglist)",
						new StringBuffer()
							.append("proglist: ")
							.append(aProgramList)
							.toString());
		}
		// This is a shallow copy, so requested programs are removed from this copy only and the
		// caller's list is unchanged.
		this.programList = (Vector)aProgramList.clone();
	} // SoftSendAllUnswitchedProgramOp: constructor

	//**************************************************************************
	// Public method(s)
	//**************************************************************************

	/**
	 * Method: executeOp
	 * 
	 * Requests program upgrade for all programs in the list.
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
						.append("Execute operation 'SendAllUnswitchedProgram',")
						.append("\n\tprograms to be upgraded: ")
						.append(programList)
						.toString());
		SoftRpuProgramForSwitchOverHelper rpuprog = null;
		boolean allDone = false;
		// Removing element i makes the for loop skip the element that moves into slot i, so passes
		// repeat until the list is empty. An empty list finishes after one pass that does nothing.
		while (allDone == false){
			for(int i=0; i < programList.size(); i++){
				try {
					// Each element must be a SoftRpuProgramForSwitchOverHelper. Anything else
					// fails the cast and aborts the operation through the Throwable handler.
					rpuprog = (SoftRpuProgramForSwitchOverHelper)programList.elementAt(i);
					if (Trace.valid(getClass(), 22)) {
						Trace.debug(getClass(), 22,
									"executeOp( ActionListener observer )",
									new StringBuffer()
										.append("Requesting program upgrade,")
										.append("\n\trpuprog: ")
										.append(rpuprog)
										.toString());
					}
					rpuprog.getProgram().programUpgrade(rpuprog.getOldFroId(),2);
	
					// Remove the requested program from the list
					programList.removeElementAt(i);
				}
				catch (Throwable t) {
					Trace.error(getClass(),
								"executeOp( ActionListener observer )",
								new StringBuffer()
									.append("Throwable caught when requesting for program upgrade,")
									.append("\n\trpuprog: ")
									.append(rpuprog)
									.toString(),
								t);
					// Any failure stops the remaining requests, and programs already requested are
					// not reverted.
					throw new SAXException(t.toString());
				}
			} // for(int i=0; i < programList.size(); i++)
			if (programList.size() == 0){
				allDone = true;
			}
		} // while (allDone == false){
	} // executeOp( )

} // Class: SoftSendAllUnswitchedProgramOp
