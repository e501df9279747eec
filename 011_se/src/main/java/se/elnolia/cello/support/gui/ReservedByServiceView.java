/*
 * Builds the reserved-by window as a vertical stack: two explanation labels, a fixed 25 by 25
 * spacer, a list header and a GenGui panel holding the result list and the Go To, Copy LDN and
 * Close buttons. The list is backed by ActionListModel, which stores Action objects but presents
 * each by its NAME value, so the controller's actions show as text while it can still run them or
 * read their "LDN" value. Fields are non-private so the controller in this package reaches the
 * buttons, list and model directly, and the ACT_ constants are the action commands it compares
 * against. All of these fields are set only by init.
 */
package se.elnolia.cello.support.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenLabel;
import se.elnolia.cello.support.gui.gengui.GenList;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

public class ReservedByServiceView extends AbstractApplicationView
{
	protected GenGui genGui;
	protected GenButton btnDone;
	protected GenButton btnGoTo;
	protected GenButton btnCopyLDN;
	protected GenList reserversGenList;
	protected JList searchResult;
	protected ActionListModel searchResultModel;
	static final String ACT_DONE = "btDone";
	static final String ACT_GOTO = "btGoTo";
	static final String ACT_COPY_LDN = "btCopyLdn";


	protected   static class ActionListModel extends DefaultListModel 
	{
		/**
		 * JList renders this NAME value; the other methods use super.getElementAt to reach the
		 * action itself.
		 */
		public Object getElementAt(int index) 
		{	AbstractAction a = (AbstractAction) super.getElementAt(index);
			return ((a.getValue(Action.NAME)));		
		}
		public String getLDN(int index) 
		{	AbstractAction a = (AbstractAction) super.getElementAt(index);
			// Returns whatever the action stores under "LDN", or null when it stores nothing.
			return (String) a.getValue("LDN");
		}
		public void executeActionAt(int index,ActionEvent e)
		{	AbstractAction a = (AbstractAction) super.getElementAt(index);
			a.actionPerformed(e);
		}
	}

	public Dimension getPreferredSize()
	{	return new Dimension(580,450);
	}

	public JMenu[] getMenus()
	{   
		return null;
	}

	public JComponent[] getToolBarComponents()
	{	return null;
	}

	protected void init()
	{   
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		genGui = new GenGui();
		if (genGui==null) {
			Log.logError("Creation of GenGui for ReservedByServiceView failed.");
			return;
		}
	
		GenLabel expl1 = new GenLabel("RESERVEDBY_EXPL_1");
		GenLabel expl2 = new GenLabel("RESERVEDBY_EXPL_2");
		GenLabel listheader = new GenLabel("RESERVEDBY_SERVICE_RESULT");
		reserversGenList = new GenList("",new String[0]);
		reserversGenList.setUnderneath(true);
		reserversGenList.setBackground(Color.white);
		// The model is replaced just below, so the empty array given to the GenList is not what
		// the list shows.
		searchResult = (JList)reserversGenList.getFieldComponent();
		searchResult.setBackground(Color.white);

		searchResultModel = new ActionListModel();
		searchResult.setModel(searchResultModel);
		// Single selection keeps Go To and Copy LDN acting on exactly one row.
		searchResult.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Show the LDN of the hovered entry in the status line
		searchResult.addMouseMotionListener(
			new MouseMotionAdapter(){
				public void mouseMoved(MouseEvent e)
				{
					// JList.locationToIndex returns -1 only for an empty list and otherwise the
					// nearest row, so hovering below the last row shows that row's LDN.
					int index = searchResult.locationToIndex(e.getPoint());
					if (index>-1)
					{	String l = searchResultModel.getLDN(index);
						getApplication().setStatus(l);								
					}
					else 
						getApplication().setStatus("");
					e.consume();
				}
			}
			);
	    
		genGui.add(reserversGenList);
		reserversGenList.getParent().setBackground(Color.white);
	    btnGoTo = genGui.addButton("RESERVEDBY_SERVICE_GOTO");
		btnGoTo.setToolTipText("RESERVEDBY_SERVICE_GOTO_TT");
	    btnCopyLDN = genGui.addButton("RESERVEDBY_SERVICE_COPY_LDN");
		btnCopyLDN.setToolTipText("RESERVEDBY_SERVICE_COPY_LDN_TT");
		JButton dummyB=new JButton("Copy LDN");
		Dimension dummydim=dummyB.getPreferredSize();
		// The Copy LDN button width is that of a plain JButton with the same label, at least 100;
		// a preferred width of 85 gives 100 and 120 gives 120.
		int w = (dummydim.width>100 ? dummydim.width : 100);
		btnCopyLDN.setPreferredSize(new Dimension(w, GuiConstants.HEIGHT_BUTTON));

	    btnDone = genGui.addButton("GSL_CLOSE");
		genGui.setEscButton(btnDone);

		// Alignment 0 left-aligns these components in the Y-axis BoxLayout; mixed alignments would
		// offset them against each other.
		float f = (float)0.0;
		expl1.setAlignmentX(f);
		expl2.setAlignmentX(f);
		JPanel fill1 = new JPanel();
		Dimension d = new Dimension(25,25);
		fill1.setMinimumSize(d);
		fill1.setMaximumSize(d);
		fill1.setPreferredSize(d);
		fill1.setAlignmentX(f);
	    add(expl1);
	    add(expl2);
	    add(fill1);
	    add(listheader);
		genGui.setAlignmentX(f);
		add(genGui);
		genGui.start();
		Log.log(Log.MAX_LOG_LEVEL,"buildGUI OK");
	}
}
