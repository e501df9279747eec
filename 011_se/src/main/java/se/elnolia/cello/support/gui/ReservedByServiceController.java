/*
 * Fills the reserved-by window with list entries for the reserving DNs and handles its three
 * buttons. init sets the title, attaches this controller to the buttons, reads the "reservers"
 * vector passed by ReservedByAction and builds the list. For each DN it asks LDNIndexService for
 * hyperlink actions; when none exist a placeholder action is added that only shows a not-loaded
 * error. The list model holds actions, so Go To runs the selected action and Copy LDN reads its
 * "LDN" value.
 */
package se.elnolia.cello.support.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;

public class ReservedByServiceController extends AbstractApplicationController implements ActionListener  {
	private ReservedByServiceView  viewer = null;
	private Vector ReserversVector = null;
	
	
 protected void init()
 {
    getApplication().setTitle(ALNG_TITLE, null);
	// viewer must be set before the listeners are attached and the list is filled, since both use
	// its fields.
	viewer = (ReservedByServiceView) getView();
    addActionListener(this);

	ReserversVector = (Vector)getParameter("reservers");
	showReserversList();
 }

 
void addActionListener(ActionListener l)
{
	viewer.btnDone.setActionListener(l,ReservedByServiceView.ACT_DONE);
	viewer.btnGoTo.setActionListener(l,ReservedByServiceView.ACT_GOTO);
	viewer.btnCopyLDN.setActionListener(l,ReservedByServiceView.ACT_COPY_LDN);
}

public void setSearchResultActions(Action[] actionArr)
{
	// Each action of the array becomes its own row, so one DN may give several rows.
	for (int i=0;i<actionArr.length;i++)
		viewer.searchResultModel.addElement(actionArr[i]);
}


 public void actionPerformed(ActionEvent e)
 {	
   	Log.log(Log.MAX_LOG_LEVEL,"Action event"+e.toString());
	
	// Each button press first clears the status line set by hovering.
	getApplication().setStatus("");
	String cmd=e.getActionCommand();
	if (cmd==ReservedByServiceView.ACT_GOTO)
	{	int index = viewer.searchResult.getSelectedIndex();
		// With no selection the index is -1 and nothing happens; the action is run with a null
		// event.
		if (index>=0) 
			viewer.searchResultModel.executeActionAt(index, null);
	}
	else if(cmd.equals(ReservedByServiceView.ACT_COPY_LDN))
	{	
		int index = viewer.searchResult.getSelectedIndex();
		if (index>=0) 
		{	String ldnString = viewer.searchResultModel.getLDN(index);
			// An unshown text field is used only to place the LDN on the system clipboard through
			// its copy method.
			JTextField tf = new JTextField(ldnString);
			tf.selectAll();
			tf.copy();
		}		
	}
	else if (cmd==ReservedByServiceView.ACT_DONE)
	{	getApplication().stopApplication();
	}
	else
	{	getApplication().setStatus("");
	}
 }

 public boolean canStop()
 {	return true;
 }

/**
 * Builds a placeholder for a DN that has no hyperlinks; because getValue returns the DN for every
 * key, the list shows the DN as the row text and Copy LDN and hovering also get it.
 */
private Action[] getDummyActionArr(final String ldn)
{	AbstractAction[] actionArr = {
	new AbstractAction() { 
		public final String orginalLDN = ldn;
		public void actionPerformed(ActionEvent e)
			{
				Object[] exceptionMessage = new Object[1];
				exceptionMessage[0] = "";
				ReservedByServiceController.this.showMessageDialog("RESERVEDBY_NOT_LOADED", null, "INFORMATION_MESSAGE_BOX_TITLE", exceptionMessage, JOptionPane.ERROR_MESSAGE, null);
			}
		// Every key, the name included, yields the LDN
		public Object getValue(String key) {
			return this.orginalLDN;
		}
	}
	};
	return actionArr;
}

private static final String ALNG_TITLE = "EMAS_RESERVEDBY_SERVICE";

    protected void showReserversList()
    {	Log.trace("Show reservers: ");
		LDNIndexService is = LDNIndexService.getInstance();
		// Each element must be a String DN, as ReservedByAction stores them.
		for (int index=0;index<ReserversVector.size();index++) {
			String ldn = (String)ReserversVector.get(index);
			Action[] hyperlinkActions = is.getHyperlinks(ldn);
			if (hyperlinkActions.length > 0)
					setSearchResultActions(hyperlinkActions);
			else
				setSearchResultActions(getDummyActionArr(ldn));
		}
    }
}
