/*
 * A collapsible table of one attribute group's attributes. Expanding it asks the controller for
 * the group's attribute models asynchronously, and the callback, moved onto the Swing event
 * thread, builds one row per model: an info button, a name label and a value editor from
 * ComponentFactory. The editors are kept in memberGUIs in the same order as myAttrModelList, and
 * the bulk operations (refresh, apply, set, editable, fault check) walk that array, acting on an
 * empty array until it is built. pushUpdatedAttrGuiToAttributeModels applies the modified editors,
 * first asking for confirmation in a Yes/No warning that lists the disturbances of any modified
 * attribute that declares them.
 */
package se.elnolia.cello.emt.moproperties.view.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import se.elnolia.cello.emt.moproperties.MoPropLog;
import se.elnolia.cello.emt.moproperties.controller.AttributeModelFetcherListener;
import se.elnolia.cello.emt.moproperties.controller.MoPropertiesController;
import se.elnolia.cello.emt.motools.common.gui.components.AttributeJLabel;
import se.elnolia.cello.emt.motools.common.gui.components.ComponentFactory;
import se.elnolia.cello.emt.motools.common.gui.components.DataTypeGUI;
import se.elnolia.cello.emt.motools.common.gui.components.GUI_Container;
import se.elnolia.cello.emt.motools.common.gui.components.InformationButtonGui;
import se.elnolia.cello.emt.motools.common.gui.components.LabelledComponentTable;
import se.elnolia.cello.emt.motools.common.momodel.AttributeModel;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.mimparser.MomAttribute;

public class AttributeGroupGUI extends LabelledComponentTable implements GUI_Container, AttributeModelFetcherListener {

	private static final long serialVersionUID = 342600234831211010L;
	/**
	 * Filled by notifyAttributeModelsDone; entry i describes the attribute edited by
	 * memberGUIs[i], and the apply methods below rely on that index match.
	 */
	private List<AttributeModel> myAttrModelList = null;
	private String attrGroupName = null;
	/**
	 * Stays null until buildAttributesArea runs, so it doubles as the "already built" flag that
	 * prevents a second fetch or build.
	 */
	private DataTypeGUI[] memberGUIs = null;
	private JPanel myOwner = null;  // needed only when applying (and dialog might pop up)
	private MoPropertiesController myMoPropController = null;
	/**
	 * Written only through setIsValid from valueChanged.
	 */
	private boolean isValidInput = true;
	/**
	 * When non-null, it is scrolled back to the top after the rows are built; the first
	 * constructor leaves it null.
	 */
	private JScrollPane myParentScrollPane = null; 
	
    /**
     * Sets the counter label to nrOfAttributes up front, so the header shows the size of the group
     * before any attribute model has been fetched.
     */
    public AttributeGroupGUI(MoPropertiesController controller, 
    						 boolean visible, 
    						 GUI_Container container, 
    						 JPanel owner,
    						 String groupName,
    						 int nrOfAttributes,
    						 ToolServices myToolServices) {
    	  super(groupName, groupName, 2, 2, null, null, visible, container, myToolServices);
    	  super.setCounterLabel(nrOfAttributes); // count label before area is opened.
    	  attrGroupName = groupName;
    	  myOwner = owner;
    	  myMoPropController = controller;
    }

	/**
	 * Passes empty label strings to the superclass and keeps the group name in fullName instead;
	 * the rows are still only built when the area is expanded.
	 */
	public AttributeGroupGUI(MoPropertiesController controller, 
		 					 boolean visible, 
   							 GUI_Container container, 
    						 JPanel owner,
    						 String groupName,
    						 boolean showButton,
    						 ToolServices myToolServices,
    						 JScrollPane parentScrollPane) {
    	  super("", "", 2, 2, visible, container, myToolServices);
    	  fullName = groupName;
    	  attrGroupName = groupName;
    	  myOwner = owner;
    	  myMoPropController = controller;
    	  myParentScrollPane = parentScrollPane;
    }
	/**
	 * Starts loading the rows before the superclass toggles the area; later presses find
	 * memberGUIs set and do not fetch again.
	 */
	protected void buttonPressed() {
		MoPropLog.logger().fine("user wants to expand/collapse an attribute group: " + attrGroupName);
		initBuildOfAttributesArea();
	    super.buttonPressed();
	}
	/**
	 * The result arrives later through notifyAttributeModelsDone. A second call made before that
	 * callback sends a second request, but buildAttributesArea builds only once.
	 */
	public void initBuildOfAttributesArea() {
		if (memberGUIs == null) {
			MoPropLog.logger().fine("before myMoPropController.getAttributeModelsAsync for attr group: " + attrGroupName);
			myMoPropController.getAttributeModelsAsynchronous(attrGroupName, this);
		}
		else {
			MoPropLog.logger().fine("no need to read get attribute models, " +
					"since the GUI is already initialized, attr group: " + attrGroupName);
		}
	}

	/**
	 * The controller may call this from any thread, so off the event thread it re-posts itself
	 * with invokeLater and the components are only built on the event thread. A null list builds
	 * nothing, which leaves memberGUIs null so a later expand fetches again.
	 */
	@Override
	public void notifyAttributeModelsDone(final List<AttributeModel> attributeModelList) {
		MoPropLog.logger().fine("thread name : " + Thread.currentThread().getName());
		if(!SwingUtilities.isEventDispatchThread()){
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
				   notifyAttributeModelsDone(attributeModelList);
				}
			});
		}
		else {
			if (attributeModelList != null) {
				myAttrModelList = attributeModelList;
				MoPropLog.logger().fine("before buildAttributesArea()");
				buildAttributesArea();
			} else {
				MoPropLog.logger().severe("No attribute models were included in the notification from controller.");
			}
	     }
	}

	/**
	 * Each model adds two cells through addI, the label panel and the value editor, filling one
	 * row of the two-column table; for example 3 models give 6 cells and a memberGUIs array of
	 * length 3. An editor is read-only when its attribute is read-only or restricted.
	 */
	private LabelledComponentTable buildAttributesArea() {
		MoPropLog.logger().fine("");
		if (memberGUIs == null) {
			if (myAttrModelList == null) {
			    // An empty list yields a zero-length, non-null array, so the group counts as built
			    // with no rows.
			    myAttrModelList = new ArrayList<AttributeModel>(0);
			}
			Iterator<AttributeModel> attrModelIter = myAttrModelList.iterator();
			memberGUIs = new DataTypeGUI[myAttrModelList.size()];
			AttributeModel attrModel = null;
			int attributeCount = 0;
			JPanel labelPanel = null;
			while(attrModelIter.hasNext()) {
				attrModel = attrModelIter.next();
				labelPanel = new JPanel();

				JPanel infoBtnPanel = new JPanel();
				labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0)); 
				
				//Add an info button for each attribute
				InformationButtonGui infoButtonGui = new InformationButtonGui(this, myToolServices);
				infoButtonGui.setName(attrModel.getName());
				infoButtonGui.setDescription(attrModel.getMomAttribute().getExtendedDescription()); 
				infoBtnPanel.add(infoButtonGui);
    	        labelPanel.add(infoBtnPanel);
    	        // add AttributeName Label
				labelPanel.add(new AttributeJLabel(attrModel));
				addI(labelPanel);
				DataTypeGUI valueGUI = null;
				boolean ro = attrModel.isReadOnly() || attrModel.isRestricted();
				valueGUI = ComponentFactory.create(attrModel.getTypeValue(), ro, this, attrModel.getName(), false, myToolServices);
				addI(valueGUI);	
				//set FlowLayout.LEFT 
				valueGUI.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 12)); 
				memberGUIs[attributeCount++] = valueGUI;
			}
			if (myParentScrollPane != null) {
				// Posted with invokeLater so the reset runs after the pending layout caused by the
				// new rows, and the view starts at the top.
				Runnable setScrollPosition = new Runnable() {
					public void run() {
						myParentScrollPane.getViewport().setViewPosition(new Point(0, 0));
					}
				};
		  	    SwingUtilities.invokeLater(setScrollPosition);
			}
			// The etched border is drawn only when at least one row was added.
			if ((attrGroupName != null) && (attributeCount>0)) {
	    		Border border = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
	    		tablePanel.setBorder(border);
	 	    }
			// The rows arrive after the panel has been shown, so it is laid out again with them.
			updateNeeded();
		}
		return this;
	}

    /**
     * Invalidates this table's panel and then passes the request up to the enclosing container so
     * it is re-laid out.
     */
    public void updateNeeded() {
	    // Inform controller...
	    panel.invalidate();
	    container.updateNeeded();
    }
    public void setIsValid(boolean isValid) {
    	isValidInput = isValid;
    	MoPropLog.logger().fine("isValidInput:" + isValidInput);
    }
    
    /**
     * Returns true on the first member reporting a faulty value, and false when none does or when
     * the rows are not built yet.
     */
    public boolean faultyValueEntered() {
    	boolean result = false;
    	DataTypeGUI[] myGuis = getMemberGUIs();
    	// Stop at the first member holding a faulty value
    	int numberOfElements = myGuis.length;
    	for(int i=0; i < numberOfElements; i++) {
    		result = myGuis[i].faultyValueEntered();
    		if (result == true) {
    			break;
    		}
    	}
    	return result;
    }

    /**
     * anyChange becomes true if any member is modified, and setModified marks the group
     * accordingly. isValidInput is overwritten for each modified member, so the last one in array
     * order decides it: with members 0 (faulty) and 2 (valid) modified, it ends true.
     */
    public void valueChanged() {
    	DataTypeGUI[] myGuis = getMemberGUIs();
    	// Go through all members (DataTypeGUI objects) 
    	// and enable yellow update border if that DataTypeGUI has changed
    	int numberOfElements = myGuis.length;
    	DataTypeGUI aGUI = null;
    	boolean anyChange =false;
    	boolean changed = false;
    	for(int i=0; i < numberOfElements; i++) {
    		aGUI = myGuis[i];
       		changed = false;
    		if (aGUI.isModified()) {
    			anyChange = true;
    			changed = true;
    		}
    		if (changed) {
    			//check if our AttrGuiUnits content is valid
    			setIsValid(!aGUI.faultyValueEntered());
    		}
    	}
       	setModified(anyChange);
    }

    /**
     * Returns the field itself rather than a copy once built, and a fresh empty array before that,
     * so callers never get null.
     */
    public DataTypeGUI[] getMemberGUIs() {
    	if (memberGUIs == null) {
    		return new DataTypeGUI[0];
    	}
    	else {
    	    return memberGUIs;
    	}
    }

	@Override
	public void refreshValue() {
    	DataTypeGUI[] myGuis = getMemberGUIs();
    	int numberOfElements = myGuis.length;
    	for(int i=0; i < numberOfElements; i++) {
    		myGuis[i].refreshValue();
    	}
    	setModified(false);
	}
	
	@Override
	public String applyValue() {
    	DataTypeGUI[] myGuis = getMemberGUIs();
    	int numberOfElements = myGuis.length;
    	for(int i=0; i < numberOfElements; i++) {
    		 myGuis[i].applyValue();
    	}
    	setModified(false);
    	return null;
	}
	
	@Override
	public void setValue(String value) {
    	DataTypeGUI[] myGuis = getMemberGUIs();
    	int numberOfElements = myGuis.length;
    	for(int i=0; i < numberOfElements; i++) {
    		 myGuis[i].setValue(value);
    	}
    	setModified(false);
	}

	@Override
	public void setGUIEditable(boolean editable) {
    	DataTypeGUI[] myGuis = getMemberGUIs();
    	int numberOfElements = myGuis.length;
    	for(int i=0; i < numberOfElements; i++) {
    		myGuis[i].setGUIEditable(editable);
    	}
	}
	
	/**
	 * Applies the values of all modified member GUIs. If any modified attribute
	 * can cause disturbances, the user is asked to confirm first.
	 * 
	 * @return A flag to indicate if any AttrGuiUnit (and hence attribute) has
	 * been set/modified. 
	 */
	public boolean pushUpdatedAttrGuiToAttributeModels() {
		boolean anyChange = false;
    	DataTypeGUI[] myGuis = getMemberGUIs();
		int numberOfAttributes = myGuis.length;
		AttributeModel attr = null;
		StringBuilder message = new StringBuilder();
		message.append("Modifying following attribute(s) can cause disturbances:\n\n");
		boolean showDialog = false;
		// Only modified attributes whose model declares non-null disturbances are added to the
		// message, one "name: disturbances" line each.
		for (int i = 0; i < numberOfAttributes; i++) {
			attr = myAttrModelList.get(i);
			MomAttribute momAttribute = attr.getMomAttribute();
			if (myGuis[i].isModified()) {
				if (momAttribute.getDisturbances() != null) {
					message.append(momAttribute.getName());
					message.append(": ");
					message.append(momAttribute.getDisturbances());
					message.append("\n");
					showDialog = true;
				}
			}
		}
		message.append("\nDo you want to proceed?\n");
		// Without listed disturbances the values are applied at once; otherwise only after "Yes",
		// and on "No" nothing is applied, false is returned and the editors stay modified.
		if (!showDialog)
			anyChange = setAllModifiedAttributes();
		else {
			if (reallySetTheAttributes(message.toString())) {
				anyChange = setAllModifiedAttributes();
			}
		}
		return anyChange;
	}
	
	/**
	 * Applies only the modified editors and logs each unmodified attribute at INFO; returns true
	 * if at least one was applied.
	 */
	private boolean setAllModifiedAttributes() {
		boolean anyChange = false;
    	DataTypeGUI[] myGuis = getMemberGUIs();
		int numberOfAttributes = myGuis.length;
		AttributeModel attr = null;
		DataTypeGUI guiAttr = null;
		for (int i = 0; i < numberOfAttributes; i++) {
			guiAttr = myGuis[i];
			attr = myAttrModelList.get(i);
			if (guiAttr.isModified()) {
				anyChange = true;
				guiAttr.applyValue();
			}
			else {
				MoPropLog.logger().log(Level.INFO, "NOT Modified Attribute Value =" + attr);
			}
		}
		return anyChange;
	}
	
	/**
	 * The dialog is modal, so setVisible blocks until the user closes it. The answer is compared
	 * by identity with the "Yes" option, so "No", closing the window or any other value counts as
	 * a refusal.
	 */
	private boolean reallySetTheAttributes(String disturbancesMessage) {
		boolean reallyDoIt = true;
		Object[] options = {"Yes", "No"};
		Object result = options[1]; // by default it is 'No'
		// The title and node type come from the controller's model configuration.
		String title = myMoPropController.getModel().getConfiguration().getManagerTitle() + " - Warning";
		String nodetype = myMoPropController.getModel().getConfiguration().getNodeType();
		// A width of 70 characters makes the option pane wrap long disturbance lines.
		NarrowOptionPane narrowOptionPane = new NarrowOptionPane(70);
		narrowOptionPane.setMessage(disturbancesMessage);
		narrowOptionPane.setMessageType(JOptionPane.WARNING_MESSAGE);
		narrowOptionPane.setOptionType(JOptionPane.YES_NO_OPTION);
		narrowOptionPane.setOptions(options);
		narrowOptionPane.setInitialValue(options[1]);
		JDialog dialog = narrowOptionPane.createDialog(myOwner,	title);
		
		StringBuilder headerText = new StringBuilder();
		// With a node type the header reads "<node type> Disturbance!" next to the configured icon
		// image; without one it is just "Disturbance!" as plain text.
		if(null != nodetype ){
			headerText.append(nodetype);
			headerText.append(" ");
		}
		headerText.append("Disturbance!");
		
		JPanel headerPanel = new JPanel(new BorderLayout(5, 8));
		if(null != nodetype) {
			Image nodeImage = myMoPropController.getModel().getConfiguration().getIconImage();
			ImageIcon nodeImageIcon = new ImageIcon(nodeImage);
			JLabel iconLabel = new JLabel(headerText.toString(), nodeImageIcon,
					JLabel.CENTER);
			headerPanel.add(iconLabel, BorderLayout.CENTER);
		} else {
			JLabel textLabel = new JLabel(headerText.toString(),  JLabel.CENTER);
			headerPanel.add(textLabel, BorderLayout.CENTER);
		}
		// The empty north and south panels only add spacing around the header label.
		headerPanel.add(new JPanel(), BorderLayout.NORTH);
		headerPanel.add(new JPanel(), BorderLayout.SOUTH);
		
		// The header goes into the dialog's north area above the option pane, and pack resizes the
		// dialog to fit it.
		dialog.add(headerPanel, BorderLayout.NORTH);
		dialog.pack();
		dialog.setVisible(true);
		result = narrowOptionPane.getValue();
		dialog.dispose();
		if (result != options[0])
			reallyDoIt = false;
		return reallyDoIt;
	}
	/**
	 * JOptionPane asks getMaxCharactersPerLineCount when laying out a string message, so
	 * overriding it sets the wrap width; the field defaults to 50 but the constructor always
	 * replaces it.
	 */
	class NarrowOptionPane extends JOptionPane {
		private static final long serialVersionUID = -6030192043650018176L;
		int maxCharactersPerLineCount = 50;
		NarrowOptionPane(int maxCharactersPerLineCount) {
			this.maxCharactersPerLineCount = maxCharactersPerLineCount;
		}
		@Override
		public int getMaxCharactersPerLineCount() {
			return maxCharactersPerLineCount;
		}
	}
}
