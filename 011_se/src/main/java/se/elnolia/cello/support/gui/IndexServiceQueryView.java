package se.elnolia.cello.support.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenLabel;
import se.elnolia.cello.support.gui.gengui.GenList;
import se.elnolia.cello.support.gui.gengui.GenTranslatableStringComboBox;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

public class IndexServiceQueryView
extends AbstractApplicationView
implements ActionListener
{
	/** layout components*/
	protected GenGui genGui;                     // The main GenGui
	
	protected JTextField inputField;   // the search string input field
	
	protected GenTranslatableStringComboBox matchCriterium;
	
	protected GenButton btnSearch;	   // perform search
	
	protected GenButton btnDone;       // done button

	protected GenList searchResultGenList; // the search results widget

	protected GenButton btnHelp;       // noop help button

	private GenButton btnGoTo;       // open window for  selected hyperlink

	private GenButton btnCopyLDN;    // copy ldn of hyperlink to clipboard

	
	/** Actual component for the list */
	protected JList searchResult;    // the search results widget

	/** Special list model, also delivers hyperlink actions */
	protected ActionListModel searchResultModel;
	
	/**
	 * Index service queries are to be narrowed by search criteria, which are chosen by combobox
	 * (String constants and types)
	 */
	final static String[] availableMatchCriteria =
	{
		"INDEX_SERVICE_EQUALS",
		"INDEX_SERVICE_STARTSWITH",
		"INDEX_SERVICE_ENDSWITH",
		"INDEX_SERVICE_CONTAINS"
	};
	
	/** LDN index service match types, in the order of availableMatchCriteria */
	final static int[] ldnMatchType = {
			ModelViewMap.MATCH_EQUALS, 
			ModelViewMap.MATCH_STARTS_WITH, 
			ModelViewMap.MATCH_ENDS_WITH,
			ModelViewMap.MATCH_CONTAINS};

	/** Model for the list of search results. It adds access to the actions, 
	 * not only to the names for the hyperlinks.
	 */
	static protected class ActionListModel extends DefaultListModel
	{
		/**
		 * @see javax.swing.DefaultListModel#getElementAt(int)
		 *
		 * @param index position of the action to be returned
		 * @return The name of the action at index
		 */
		public Object getElementAt(int index) {
			// Elements are stored as AbstractAction, but the list shows their Action.NAME value.
			// Every element added must be an AbstractAction or this cast throws
			// ClassCastException.
			AbstractAction a = (AbstractAction)super.getElementAt(index);
			return a.getValue(Action.NAME);
		}
		/**
		 * @param index position of hyperlink in the list model
		 * @return The LDN of the hyperlink
		 */
		public String getLDN(int index) {
			AbstractAction a = (AbstractAction)super.getElementAt(index);
			// Reads the "LDN" value stored in the hyperlink action; AbstractAction.getValue gives
			// null when the key was never set.
			return (String)a.getValue(
					"LDN");
		}
		/**
		 * execute hyperlink at index
		 *
		 * @param index
		 * @param e
		 */
		public void executeActionAt(int index, ActionEvent e) {
			// Goes to the stored action directly, because getElementAt returns only its name.
			AbstractAction a = (AbstractAction)super.getElementAt(index);
			a.actionPerformed(e);
		}
	}

	/*
	 * @see Component#getPreferredSize()
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension(580, 450);
	}

	/** the action commands */
	final static String ACT_DONE = "btDone";
	/**
	 * These constants double as identity keys: the controller compares commands with ==, so
	 * buttons must be registered with these exact constants.
	 */
	final static String ACT_SEARCH = "btSearch";
	final static String ACT_RESULT_SELECTED = "hyperlink selected";
	final static String ACT_HELP = "help";
	final static String ACT_GOTO = "btGoTo";
	final static String ACT_COPY_LDN = "btCopyLdn";

	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 *
	 * @param event the action event
	 */
	public void actionPerformed(ActionEvent event) {
		Log.log(Log.MAX_LOG_LEVEL,
		"Action event" + event.toString());

		// Clears any LDN that mouse hover left in the status line.
		getApplication().setStatus("");

		String cmd = event.getActionCommand();

		if (cmd == ACT_GOTO) {
			int i = searchResult.getSelectedIndex();
			// -1 means nothing is selected, so the button does nothing.
			if(i >= 0) {
				// The event is passed as null, so the hyperlink action must accept a null event.
				searchResultModel.executeActionAt(i, null);
			}
		} else if(cmd.equals(ACT_COPY_LDN)) {
			int i = searchResult.getSelectedIndex();
			if(i >= 0) {
				String ldnString = searchResultModel.getLDN(i);
				// A throwaway text field puts the LDN on the system clipboard through its own
				// selectAll and copy.
				JTextField tf = new JTextField(ldnString);
				tf.selectAll();
				tf.copy();
			}
    }
  }

  /**
	* @return array of menus to attach to applicationwindow menubar
	*/
	public JMenu[] getMenus() {
		return null;
	}

	/**
	  * @return array of component to attach to applicationwindow toolbar
	  */
	public JComponent[] getToolBarComponents() {
		return null;
	}

	/**
	 * build the GUI
	 */
	protected void init() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    
		genGui = new GenGui();

		if (genGui == null) {
			Log.logError("Creation of GenGui for IndexServiceQueryView failed.");
			return;
		}
    
		// The explanation text
		final GenLabel expl1 = new GenLabel("SEARCH_EXPL_1");
		final GenLabel expl2 = new GenLabel("SEARCH_EXPL_2");

		final GenLabel listheader = new GenLabel("INDEX_SERVICE_RESULT");

		// The match criterion chooser
		matchCriterium = new GenTranslatableStringComboBox("",availableMatchCriteria);

		
		/************Create the search results widget**/

		searchResultGenList = new GenList("", new String[0]);
		searchResultGenList.setUnderneath(true);
		searchResultGenList.setBackground(Color.white);
		// The GenList's field component is the JList; its model is replaced below, so the empty
		// String[] above is discarded.
		searchResult = (JList)searchResultGenList.getFieldComponent();

		searchResult.setBackground(Color.white);
		searchResultModel = new ActionListModel();
		searchResult.setModel(searchResultModel);
		searchResult.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Find the hyperlink under the mouse cursor
		searchResult.addMouseMotionListener(new MouseMotionAdapter() {
				public void mouseMoved(MouseEvent e) {
					// locationToIndex returns the nearest cell, not only one under the cursor, so
					// hovering below the last entry shows that entry's LDN; it is -1 only when the
					// list is empty.
					int index = searchResult.locationToIndex(e.getPoint());

					if(index > -1) {
						String l = searchResultModel.getLDN(index);
						getApplication().setStatus(l);
					} else {
						getApplication().setStatus("");
					}
					e.consume();
				}
			});
		genGui.add(searchResultGenList);
		// Must follow genGui.add, which gives the list a parent; the parent is made white to match
		// the list.
		searchResultGenList.getParent().setBackground(Color.white);
		btnSearch = genGui.addButton("INDEX_SERVICE_SEARCH_BTN");

		btnGoTo = genGui.addButton("INDEX_SERVICE_GOTO");
		btnGoTo.setToolTipText("INDEX_SERVICE_GOTO_TT");
		btnGoTo.setActionListener(this, ACT_GOTO);
		
		btnCopyLDN = genGui.addButton("INDEX_SERVICE_COPY_LDN");
    //increases the possible length of the button so that it will not truncate
		JButton dummyB = new JButton("Copy LDN");
		Dimension dummydim = dummyB.getPreferredSize();
    // Width is that of a plain "Copy LDN" JButton, but at least 100: e.g. 85 gives 100, 120 stays
    // 120.
    int w = dummydim.width > 100 ? dummydim.width : 100;
		btnCopyLDN.setPreferredSize(new
				Dimension(w,GuiConstants.HEIGHT_BUTTON));
		btnCopyLDN.setToolTipText("INDEX_SERVICE_COPY_LDN_TT");
			btnCopyLDN.setActionListener(this, ACT_COPY_LDN);

    btnDone = genGui.addButton("GSL_CLOSE");
		// Done button is the escape button
		genGui.setEscButton(btnDone);

		// Noop Help Button
		btnHelp  = genGui.addButton("HELP_BTN");
		// The view and the help button carry the same help key.
		putClientProperty("HELP_KEY", "GSL_SEARCH_BUTTON_HELP");
		btnHelp.putClientProperty("HELP_KEY","GSL_SEARCH_BUTTON_HELP");
		btnHelp.putClientProperty("HELP_ENABLE",""); //Indicates that it is active

		// restrict layout position for all components
		final float f = 0.0f;
		matchCriterium.setAlignmentX(f);
		expl1.setAlignmentX(f);
		expl2.setAlignmentX(f);
		JPanel fill1 = new JPanel();
		// Min, max and preferred size are all set so BoxLayout keeps this spacer at exactly 25x25.
		Dimension d=new Dimension(25,25);
		fill1.setMinimumSize(d);
		fill1.setMaximumSize(d);
		fill1.setPreferredSize(d);
		fill1.setAlignmentX(f);
		JPanel searchFieldP = new JPanel(new FlowLayout(FlowLayout.LEFT));
		searchFieldP.setAlignmentX(f);
		searchFieldP.add(new GenLabel("INDEX_SERVICE_SEARCH"));
		inputField=new JTextField(30);
		inputField.setBackground(Color.white);
		searchFieldP.add(matchCriterium);
		searchFieldP.add(inputField);
		add(searchFieldP);
		add(expl1);
		add(expl2);
		add(fill1);
		add(listheader);
		genGui.setAlignmentX(f);
		add(genGui);
		// Started only after every component has been added.
		genGui.start();

		Log.log(Log.MAX_LOG_LEVEL, "buildGUI OK");
	}

	/**
	* @param listener the ActionListener for all buttons
	*/
  void addActionListener(ActionListener listener) {
		// Must run after init, which creates the buttons. Go-to and copy-LDN stay with the view;
		// these three go to the given listener.
		btnSearch.setActionListener(listener, ACT_SEARCH);
		btnDone.setActionListener(listener, ACT_DONE);
		btnHelp.setActionListener(listener, ACT_HELP);
    
	}

	/**
	* @return the text from the input field
	*/
	public String getSearchString() {
		return inputField.getText();
	}
	/**
	* @return the type from the combobox
	*/
	public int getSearchType(){
		int selected = matchCriterium.getSelectedIndex();
		// The combo box index picks the match type, so both arrays must keep the same order and
		// length; e.g. the second entry, INDEX_SERVICE_STARTSWITH, gives 1. An index of -1 would
		// throw ArrayIndexOutOfBoundsException.
		return ldnMatchType[selected];
	}

	/** stores the actions that will be hyperlinked
		*  @param actions filled by index search
		**/
	public void setSearchResultActions(Action [] actions) {
		// Replaces, not appends; an empty array leaves the list empty.
		this.searchResultModel.clear();
		for(int i = 0; i < actions.length; i++) {
			this.searchResultModel.addElement(actions[i]);
		}
	}
}
