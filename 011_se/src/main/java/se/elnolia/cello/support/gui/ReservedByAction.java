/*
 * Collects the distinguished names of managed objects that reserve the element's MOs and shows
 * them in a separate application, or shows an information dialog when none are found.
 * actionPerformed calls findAllReservedByReferences, which uses the element's relevant MOs, or a
 * proxy built from its own DN when there are none. It reads every reserver attribute of each MO
 * through getReservingMOs, merges the DNs without duplicates and hands the list to showReservers.
 * The tryes and exceptions counters are shared by both methods, reset on each search, and decide
 * which message appears when nothing is found.
 */
package se.elnolia.cello.support.gui;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

public class ReservedByAction extends AbstractAction {
	public ReservedByAction(String action, AbstractViewElement element, MainWindowController mwc) {
		myElement = element;
		myMwc = mwc;
		PropertiesHelper properties = null;
		putValue(Action.NAME, action);
	}

	public void actionPerformed(ActionEvent event) {
		if (null == myElement) {
			return;
		}
		findAllReservedByReferences();
    }
	
	public void findAllReservedByReferences() {
		// Reset before any read so the message choice below reflects only this search's attribute
		// reads.
		tryes = 0;
		exceptions = 0;
		Vector reservedByVector = new Vector();
		// Every relevant MO must be an MOProxy, since each is cast below.
		Object[] allObjects = myElement.getAllRelevantMOs();
		if (allObjects != null && allObjects.length > 0) {
			MOProxy[] relevantMos = new MOProxy[allObjects.length];
			
			for (int i = 0; i < allObjects.length; i++) {
				relevantMos[i] = (MOProxy)allObjects[i];
			}
			for (int i = 0; i < relevantMos.length; i++) {
				Vector reservingMos = getReservingMOs(relevantMos[i]);
				for (int j = 0; j < reservingMos.size(); j++) {
					// indexOf compares with equals, so a DN reserving several MOs is listed once;
					// MO A reserved by X and Y plus MO B reserved by Y gives [X, Y].
					if (reservedByVector.indexOf(reservingMos.elementAt(j)) == -1) {
						reservedByVector.add(reservingMos.elementAt(j));
					}
				}
			
			} 
		} else {
			// An empty DN skips the query and leaves the vector empty, so one of the two messages
			// below is shown.
			String myDN = myElement.getDN();
			if (!myDN.equals("")) {
				reservedByVector = getReservingMOs(new MOProxy(myDN));
			}
		}
		// If at least one read succeeded, the counts differ and the not-reserved message is
		// chosen; 3 tries with 1 exception gives RESERVEDBY_NOT_RESERVED.
		if (reservedByVector.size() == 0) {
			Object[] exceptionMessage = new Object[1];
			exceptionMessage[0] = "";
			// Every attribute read failed: the MO cannot be reserved at all
			myMwc.showMessageDialog((tryes != exceptions ? "RESERVEDBY_NOT_RESERVED" : "RESERVEDBY_NOT_RESERVABLE"), null, "INFORMATION_MESSAGE_BOX_TITLE", exceptionMessage, JOptionPane.PLAIN_MESSAGE, null);
		} else {
			showReservers(reservedByVector);
		}
	}
	
	
	
	/**
	 * Reads each attribute named in the element's comma-separated reserved-by types, then the
	 * standard reservedBy attribute, and collects the DN of every non-null proxy found. Each read
	 * adds to tryes and each CSException adds to exceptions before moving on to the next
	 * attribute. Duplicates are not removed here.
	 */
	private Vector getReservingMOs(MOProxy myMO) {
		int index=0;
		Vector reserversVector = new Vector();
		StringBuffer viewReservedByTypes = new StringBuffer(myElement.getReservedByTypes());
		// Types "a,b" become "a,b,reservedBy"; empty types become just "reservedBy", so reservedBy
		// is always read last.
		if (viewReservedByTypes.toString().equals("")) {
			viewReservedByTypes.append("reservedBy");
		} else {
			viewReservedByTypes.append(",reservedBy");
		}
		StringTokenizer st = new StringTokenizer(viewReservedByTypes.toString(), ",");
		while (st.hasMoreTokens()) {
			String reserverType = st.nextToken();					
			try {
				tryes++;
				Object obj = myMO.getAttribute(reserverType);
				MOProxy reservedByArray[] = null;
				// An array value is taken as MOProxy[] and a single value is wrapped into a
				// one-element array; null values and empty arrays are skipped without a message.
				if (obj != null && obj instanceof Object[]) {
					reservedByArray = (MOProxy[])obj;
					if (reservedByArray.length == 0) {
						continue;
					}
				} else if (obj != null && obj instanceof Object && ((MOProxy)obj).toString() != null) {
					reservedByArray = new MOProxy[1];
					reservedByArray[0] =(MOProxy)obj;
				} else {
					continue;
				}
	
				if (reservedByArray != null && reservedByArray[0] != null && reservedByArray.length > 0) {
					reserversVector.ensureCapacity(reserversVector.size() + reservedByArray.length);
					for (index = 0; index < reservedByArray.length; index++) {
						if( reservedByArray[index] != null)
							reserversVector.add(reservedByArray[index].getDN());					
					}
				} else {
					// Reached only when the first array element is null; the message goes through
					// the element and the next attribute is still read.
					Object[] exceptionMessage = new Object[1];
					exceptionMessage[0] = "";
					myElement.showMessageDialog("RESERVEDBY_NOT_RESERVED", null, "INFORMATION_MESSAGE_BOX_TITLE", exceptionMessage, JOptionPane.PLAIN_MESSAGE, null);
				}
			} catch (CSException eCollected) {
				exceptions++;
			}
		}
		return reserversVector;
	}

	/**
	 * These counters are reset at the start of each invocation, so they total only the reads
	 * made by the current one.
	 */
	int tryes = 0;
	int exceptions = 0;
	
	/**
	 * The vector is passed under the key "reservers", which ReservedByServiceController.init reads
	 * back.
	 */
	private void showReservers(Vector reservers){
		Object[][] douleArray = new Object[1][2];
		douleArray[0][0] = "reservers";
		douleArray[0][1] = reservers;
		ReservedByServiceApplication reserversViewer = (ReservedByServiceApplication)myMwc.startApplication("se.elnolia.cello.support.gui.ReservedByServiceApplication", douleArray, true);
	}
	
	private MainWindowController myMwc = null;
	private AbstractViewElement myElement = null;
	
}
