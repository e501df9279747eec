/*
 * Swing window that adds one managed object (MO) below a parent MO on a node, taking a parent
 * reference, a child MO class, an instance ID and per-attribute values. setModel must run before
 * initialize, because buildGui reads the model, the parent MO and the configured class; showUI
 * then shows the window. Parent edits reach the inner ParentLdnListener, which refills the class
 * combo or rebuilds the attribute area. Class changes, attribute edits and ID typing all lead to
 * valueChanged, which re-enables Add only when every check passes. Add runs execute on a worker
 * thread, which applies the edited values and asks the model to create the MO, while screen
 * updates are posted back to the event dispatch thread.
 */
package se.elnolia.cello.emt.moadd.view.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentListener;

import se.elnolia.cello.emt.moadd.MoAddLog;
import se.elnolia.cello.emt.moadd.model.MoAddModel;
import se.elnolia.cello.emt.moadd.view.MoAddView;
import se.elnolia.cello.emt.motools.common.gui.components.ArrayGUI;
import se.elnolia.cello.emt.motools.common.gui.components.AttributeGroupManager;
import se.elnolia.cello.emt.motools.common.gui.components.AttributeJLabel;
import se.elnolia.cello.emt.motools.common.gui.components.CompactGridLayout;
import se.elnolia.cello.emt.motools.common.gui.components.ComponentFactory;
import se.elnolia.cello.emt.motools.common.gui.components.DataTypeGUI;
import se.elnolia.cello.emt.motools.common.gui.components.GUI_Container;
import se.elnolia.cello.emt.motools.common.gui.components.GuiRow;
import se.elnolia.cello.emt.motools.common.gui.components.InformationButtonGui;
import se.elnolia.cello.emt.motools.common.gui.components.LabelledComponentTable;
import se.elnolia.cello.emt.motools.common.gui.components.OE_Attr_TextField;
import se.elnolia.cello.emt.motools.common.gui.components.SmartProperties;
import se.elnolia.cello.emt.motools.common.gui.components.StringGUIDocumentListener;
import se.elnolia.cello.emt.motools.common.gui.components.StructGUI;
import se.elnolia.cello.emt.motools.common.momodel.AttributeModel;
import se.elnolia.cello.emt.motools.common.momodel.MoTemplate;
import se.elnolia.cello.emt.motools.common.momodel.ParentMo;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValueFactory;
import se.elnolia.cello.emt.motools.common.toolservices.StartFailureException;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

public class MoAddGUI extends JFrame implements GUI_Container, MoAddView {

    private static final long serialVersionUID = 1732738969008184228L;
    
    private static final String MO_CLASS_TOOLTIP = "Select the MO class. Mandatory.";

    /**
     * Text placed in the class combo when the parent LDN is invalid, and text shown in the info
     * button when no class is chosen.
     */
    private String noMoClassAvailable = "No MO class available";
    private String noMoClassSelected = "No MO class selected";
    
    /**
     * Set by ParentLdnListener and read by changeAttributesArea and the combo listener; it starts
     * true so the first class selection can build attributes before any parent edit.
     */
    private boolean isParentLdnValid = true;

    /**
     * Handed to the AttributeGroupManager created in buildGui.
     */
    private SmartProperties properties;

    /**
     * Class fixed by setModel: the type of the configured source MO, else the configured MO class;
     * null lets the user pick any child class from the combo.
     */
    private String moType = null;

    /**
     * Blank combo entry meaning "no class chosen"; validateParameters, changeAttributesArea and
     * displayMoHelp compare the selection against it with equals.
     */
    private static final String NO_MO_TYPE_SELECTED = "          ";

    /**
     * Editor for the parent LDN; its value is copied into myParentLdn, and its changes are
     * reported to a ParentLdnListener, not to this frame.
     */
    protected DataTypeGUI myObjectRefGUI = null;

    /**
     * True only while resetObject refreshes editors, so valueChanged calls raised on the event
     * thread during the refresh skip revalidation.
     */
    private boolean stateInResettingObject = false;
    /**
     * Both set by setModel and used throughout, so nothing else in this class may run before
     * setModel.
     */
    private MoAddModel myModel = null;
    private ParentMo myParentMo = null;

    /**
     * Template of the chosen class; changeAttributesArea sets it, and buildAttributesArea and
     * execute read it.
     */
    private MoTemplate myTemplate = null;

    /**
     * Reassigned for every attribute in buildAttributesArea, so after a build it holds the group
     * panel of the last attribute shown.
     */
    private LabelledComponentTable attributesP = null;
    /**
     * Owns the GuiRow list that execute, validateParameters and resetObject walk; each row ties an
     * attribute model to its indicator and its editor.
     */
    private AttributeGroupManager myGroups = null;
    private JPanel attrPanel = null;
    private JButton okB = null;
    private JButton resetB = null;
    private SmartNameField namefield = null;
    /**
     * Count of child templates the parent allows, computed in buildGui and only logged.
     */
    private int numberOfSubClasses = 0;
    /**
     * Centre scroll pane; its viewport swaps between a built attribute area and an empty panel.
     */
    private JScrollPane scroller = null;

    private JComboBox classCombo = null;

    /**
     * Built once and reused each time setWaitCursor turns the wait state on.
     */
    private final Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    /**
     * Info button beside the class combo; changeAttributesArea loads the chosen class's name and
     * description into it.
     */
    protected InformationButtonGui myInfoButtonGui = null;
    private JButton helpB = null;
    private JButton closeB = null;
    /**
     * Each listener is kept in a field so destroy can detach exactly the instance it attached.
     */
    private ActionListener myHelpButtonActionListener = null;
    private JButton emHelpB = null;
    private ActionListener myEmHelpButtonActionListener = null;
    private ActionListener myCloseButtonActionListener = null;
    private ActionListener myResetButtonActionListener = null;
    private ActionListener myOkButtonActionListener = null;
    private ItemListener myClassComboItemListener = null;
    private DocumentListener myNamefieldListener = null;

    private JPanel namepanel = null;
    /**
     * Source MO fetched in buildAttributesArea when a source LDN is configured; it seeds the
     * attribute values and is passed to createMO.
     */
    Mo sourceMo = null;

    /**
     * Current parent LDN as text, first read from the parent editor in buildGui and updated on
     * every parent edit.
     */
    String myParentLdn = null;
    /**
     * Configured source MO LDN; when non-null, ParentLdnListener keeps the class fixed and only
     * refreshes the attribute area.
     */
    String mySourceLdn = null;
    
    private JPanel statusPanel = null;
    /**
     * Created in buildGui before getStatusPanel runs, because getStatusTextField only configures
     * this field and never creates it.
     */
    private JTextField statusTextField = null;
    
    /** Constructor */
    public MoAddGUI() {
       
        try {
            // The look and feel is set before any component exists so that every component created
            // later uses it; on failure the message is logged and the default look stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (final Exception e) {
            MoAddLog.logger().log(Level.INFO, "Was not able to set the correct look and feel of the system.\n");
        }
    }

    /**
     * Builds the window and centres it on screen, since null is passed as the relative component;
     * setModel must already have run.
     */
    public void initialize() {
       
        buildGui();
        // Applied after buildGui's pack, so the fixed 600 by 800 size replaces the packed size.
        setSize(600, 800);
        setLocationRelativeTo(null);
    }

    /**
     * Creates the MO from the current inputs; called on the event thread by the Add button, so it
     * must not block that thread.
     */
    public void execute() {
        
        MoAddLog.logger().log(Level.FINE, "Tries to create a new object instance");
        
        
        // On the event thread the method restarts itself on a new worker thread and returns at
        // once, so the window stays responsive while values are applied and the MO is created.
        if (SwingUtilities.isEventDispatchThread()) {
            final Runnable runner = new Runnable() {
                public void run() {
                    execute();
                }
            };
            final Thread worker = new Thread(runner);
            worker.start();

            return; // Return immediately.
        }

        // The ID is read before the rows are applied; any later edit of the ID field does not
        // affect this creation.
        final String new_name = namefield.getText();

        try {
            // Each row's editor writes its value into its attribute model with applyValue before
            // createMO reads the template.
            final GuiRow[] rows = myGroups.getGuiRows();
            AttributeModel attr = null;
            GuiRow oneRow = null;
            DataTypeGUI guiAttr = null;
            if ((rows != null) && (rows.length > 0)) {
                for (int i = 0; i < rows.length; i++) {
                    oneRow = rows[i];
                    final Component comp = oneRow.stateIndicator;
                    guiAttr = oneRow.dataGui;
                    attr = oneRow.attr;
                    // Modified editors are always applied, whether the attribute is optional or
                    // mandatory.
                    if (guiAttr.isModified()) {
                        MoAddLog.logger().log(Level.FINEST, "The attribute " + guiAttr.getName() + " has been modified");
                        guiAttr.applyValue();
                        if (toBeIncluded(guiAttr)) {
                        }
                    } else {
                        // Unmodified rows are applied only when mandatory; buildAttributesArea
                        // gives mandatory rows a JLabel star and optional rows a JCheckBox, so the
                        // indicator type is the test.
                        if ((comp instanceof JLabel) && attr.getMomAttribute().isMandatory()) {
                            MoAddLog.logger().log(Level.WARNING, "The " + guiAttr.getName() + " is manadatory");
                            guiAttr.applyValue();
                        }
                    }
                }
            }
            
            //Create MO
            myModel.createMO(myTemplate, new_name, myParentLdn, sourceMo);
            
            //Set status message
            setStatusMessage("MO added successfully");
        } catch (Exception e) {
            // Any exception from applying values or creating the MO is logged and shown in a
            // dialog, and the success status message is not set.
            MoAddLog.logger().log(Level.WARNING, "Failed to create MO");
            MessageDialogImpl dialog = new MessageDialogImpl("Failed to create MO", e, false, this);
            dialog.setVisible(true);
        }
    }

    /**
     * Reports whether an editor holds any content, searching nested arrays and structs depth first
     * and stopping at the first non-empty leaf. For a struct with members "" and "5" it returns
     * true at the second member; an empty array or a struct of empty members returns false.
     */
    private boolean toBeIncluded(final DataTypeGUI dataTypeGui) {
        DataTypeGUI[] theMembers = null;
        DataTypeGUI thisMember = null;
        boolean includeMe = false;

        // Arrays and structs are handled the same way; only the cast that lists their member
        // editors differs.
        if (dataTypeGui instanceof ArrayGUI) {
            theMembers = ((ArrayGUI) dataTypeGui).getMemberGUIs();
            for (int i = 0; i < theMembers.length; i++) {
                thisMember = theMembers[i];
                if ((thisMember instanceof ArrayGUI) || (thisMember instanceof StructGUI)) {
                    if (toBeIncluded(thisMember)) {
                        includeMe = true;
                        break;
                    }
                } else {
                    // A leaf counts as content only when getValue is non-null and longer than
                    // zero.
                    if ((thisMember.getValue() != null) && (thisMember.getValue().length() > 0)) {
                        includeMe = true;
                        break;
                    }
                }
            }
        } else if (dataTypeGui instanceof StructGUI) {
            theMembers = ((StructGUI) dataTypeGui).getMemberGUIs();
            for (int i = 0; i < theMembers.length; i++) {
                thisMember = theMembers[i];
                if ((thisMember instanceof ArrayGUI) || (thisMember instanceof StructGUI)) {
                    if (toBeIncluded(thisMember)) {
                        includeMe = true;
                        break;
                    }
                } else {
                    if ((thisMember.getValue() != null) && (thisMember.getValue().length() > 0)) {
                        includeMe = true;
                        break;
                    }
                }
            }
        } else {
            if ((dataTypeGui.getValue() != null) && (dataTypeGui.getValue().length() > 0)) {
                includeMe = true;
            }
        }

        return includeMe;
    }

    /**
     * Detaches listeners and empties panels through destroy before dispose releases the window.
     */
    public void exit() {
        
        MoAddLog.logger().log(Level.INFO, "Exit Add MO");
        destroy();
        dispose();
    }

    /**
     * Runs the recursive sweep over the name panel first, while its components are still attached,
     * then detaches each stored listener and nulls its field, then empties the attribute panels
     * and hands the rows to myGroups.destroy.
     */
    private void destroy() {
        removeListeners(namepanel);
        if (namefield != null) {
            namefield.getDocument().removeDocumentListener(myNamefieldListener);
            myNamefieldListener = null;
            namefield = null;
        }
        if (closeB != null) {
            closeB.removeActionListener(myCloseButtonActionListener);
            // Clears the button's default input map and its action map; the action map holds the
            // action bound under the "" key that exits the tool.
            closeB.getInputMap().clear();
            closeB.getActionMap().clear();
            myCloseButtonActionListener = null;
            closeB = null;
        }
        if (helpB != null) {
            helpB.removeActionListener(myHelpButtonActionListener);
            helpB.getInputMap().clear();
            helpB.getActionMap().clear();
            helpB = null;
        }
        if (emHelpB != null) {
            emHelpB.removeActionListener(myEmHelpButtonActionListener);
            emHelpB.getInputMap().clear();
            emHelpB.getActionMap().clear();
            emHelpB = null;
        }
        // Reset and Add have no key bindings, so only their action listeners need removing.
        if (resetB != null) {
            resetB.removeActionListener(myResetButtonActionListener);
            myResetButtonActionListener = null;
            resetB = null;
        }
        if (okB != null) {
            okB.removeActionListener(myOkButtonActionListener);
            myOkButtonActionListener = null;
            okB = null;
        }
        if (classCombo != null) {
            classCombo.removeItemListener(myClassComboItemListener);
            myClassComboItemListener = null;
            classCombo = null;
        }

        if (attributesP != null) {
            removeListeners(attributesP);
            attributesP.removeAll();
            attributesP = null;
        }
        // Emptying the content pane drops both scroll panes and the button row from the window.
        getContentPane().removeAll();
        scroller = null;
        if (myGroups != null) {
            myGroups.destroy();
        }
        if (attrPanel != null) {
            attrPanel.removeAll();
            attrPanel = null;
        }
       
    }

    /**
     * Walks a container depth first: buttons lose every ActionListener, DataTypeGUI editors remove
     * their own listeners without being descended into, and any other container is searched
     * recursively.
     */
    private void removeListeners(final Container comp) {

        MoAddLog.logger().log(Level.FINEST, "Remove listeners");
       
        int removed = 0;
        final int numberOfComponents = comp.getComponentCount();
        for (int i = 0; i < numberOfComponents; i++) {
            final Component compTmp = comp.getComponent(i);
            // The button test comes first, and the DataTypeGUI test comes before the general
            // Container test, so editors are never walked child by child.
            if (compTmp instanceof AbstractButton) {
                final EventListener[] listeners = compTmp.getListeners(java.awt.event.ActionListener.class);
                for (int j = 0; j < listeners.length; j++) {
                    ((AbstractButton) compTmp).removeActionListener((ActionListener) listeners[j]);
                    removed++;
                }
            } else if (compTmp instanceof DataTypeGUI) {
                ((DataTypeGUI) compTmp).removeListeners();
            } else if (compTmp instanceof Container) {
                removeListeners((Container) compTmp);
            }
        }
       
    }

    /**
     * Changes the frame cursor only on the event thread; from another thread it posts a call to
     * itself with the same state. Failures while setting the cursor are ignored.
     */
    private void setWaitCursor(final boolean state) {
        final boolean wait = state;
        // The parameter is copied into a final local because the anonymous Runnable below must
        // capture it.
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                if (wait) {
                    setCursor(waitCursor);
                } else {
                    setCursor(Cursor.getDefaultCursor());
                }
            } catch (final Exception x) {
               
            }
        } else {
            final Runnable runthis = new Runnable() {
                @Override
                public void run() {
                    setWaitCursor(wait);
                }
            };
            SwingUtilities.invokeLater(runthis);
        }
    }

    /**
     * Builds the attribute area into the centre scroller on the event thread and clears the wait
     * cursor; from another thread it posts itself with invokeLater.
     */
    private void displayAttributes() {
        
        MoAddLog.logger().log(Level.FINEST, "Display attributes");
        
        // A failure while building, such as the wrapped node-service error from
        // buildAttributesArea, is logged and shown in a dialog, and the wait cursor is still
        // cleared.
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                scroller.setViewportView(buildAttributesArea());
                validate();
            } catch (Exception x) {
                MoAddLog.logger().log(Level.SEVERE, "Error in Attribute presentation");
                MessageDialogImpl dialog = new MessageDialogImpl("Error in Attribute presentation", x, true, this);
                dialog.setVisible(true);
            }
            setWaitCursor(false);
        } else {
            final Runnable runthis = new Runnable() {
                @Override
                public void run() {
                    displayAttributes();
                }
            };
            SwingUtilities.invokeLater(runthis);
        }
    }

    /**
     * Empties the ID field and the attribute area. changeAttributesArea may call it on a worker
     * thread, so it is then posted, and because the event queue runs posted tasks in order, it
     * runs before the displayAttributes task posted after it.
     */
    private void clearInputs() {
        if (SwingUtilities.isEventDispatchThread()) {
            namefield.setValue("");
            myGroups.removeAllGui(attrPanel);
            scroller.setViewportView(new JPanel());
            validate();
        } else {
            final Runnable runthis = new Runnable() {
                public void run() {
                    clearInputs();
                }
            };
            SwingUtilities.invokeLater(runthis);
        }
    }

    /**
     * Rebuilds all attribute rows for myTemplate and returns the container to show. Each attribute
     * that is not read-only gets one GuiRow registered with myGroups and three cells in its group
     * panel: info button with label, state indicator, and value editor.
     */
    private Container buildAttributesArea() {
        MoAddLog.logger().log(Level.FINEST, "build Attributes Area");
      
        // Old editors are removed first so rows from a previous build are not combined with the
        // new ones.
        myGroups.removeAllGui(attrPanel);

        AttributeModel attr;
        GuiRow oneRow = null;

        // With a configured source MO, the attribute list carries that MO's values; without one,
        // the template defaults are used.
        String sourceLDN = myModel.getConfiguration().getSourceMO();
        List<AttributeModel> attrModelList = null;
        if (null != sourceLDN) {
            try {
                // Stored in the field so execute can later pass the same MO to createMO.
                sourceMo = myModel.getToolServices().getNodeServices().getNode().getCmService().getMo(sourceLDN);
            } catch (StartFailureException e) {
                // Wrapped unchecked, so it leaves this method; displayAttributes catches it and
                // shows a dialog.
                throw new RuntimeException("Failed to retrieve NodeServices, " + e);
            }

            attrModelList = myTemplate.getAttributeModelsWithSrcLdnValue(sourceMo);
        } else {
            attrModelList = myTemplate.getDefaultAttributeModels();
        }

        Iterator<AttributeModel> iterator = attrModelList.iterator();
        while (iterator.hasNext()) {
            attr = iterator.next();
            MoAddLog.logger().log(Level.FINEST, "Add " + attr.getMomAttribute().getName() + " to Attributes Area");


            // Read-only attributes get no row, so execute and validateParameters never see them.
            if (attr.isReadOnly()) {
                continue;
            }

            oneRow = new GuiRow();
            oneRow.attr = attr;
            oneRow.guiLabel = attr.getName();
            myGroups.guiRowsList.add(oneRow);
            myGroups.addAttribute(attr);
            // Each attribute's cells go into the panel of its own group, which myGroups supplies.
            attributesP = myGroups.getAttributePanel(attr);
            oneRow.lcTable = attributesP;

            // Info button and name label share one cell, laid out left to right with a gap of 5.
            JPanel infoAndNameLabel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            InformationButtonGui infoButtonGui = new InformationButtonGui(this, myModel.getToolServices());
            infoButtonGui.setMargin(new Insets(0, 0, 0, 1));
            infoButtonGui.setName(attr.getName());
            infoButtonGui.setDescription(attr.getMomAttribute().getExtendedDescription());
            infoAndNameLabel.add(infoButtonGui);
            infoAndNameLabel.add(new AttributeJLabel(attr));
            attributesP.addI(infoAndNameLabel);

            // An optional row's indicator is a checkbox that starts selected and is hidden; its
            // editor is made editable directly below.
            boolean optionalAttribute = false;
            JLabel stateIcon = null;
            JCheckBox checkB = new JCheckBox("", true);
            checkB.setOpaque(false);
            // The row indicator type carries meaning: a "*" JLabel marks mandatory and is what
            // execute() checks.
            if (attr.getMomAttribute().isMandatory()) {
                // Mandatory rows show a red-flag style star label, and execute and
                // validateParameters treat these rows as mandatory.
                stateIcon = new JLabel("*");
                stateIcon.setHorizontalAlignment(SwingConstants.RIGHT);
                stateIcon.setFont(new Font("sansserif", Font.PLAIN, 16));
                stateIcon.setToolTipText("Mandatory value");
                attributesP.addI(stateIcon);
                oneRow.stateIndicator = stateIcon;
            } else {
                attributesP.addI(checkB);
                checkB.setVisible(false);
                optionalAttribute = true;
                oneRow.stateIndicator = checkB;
            }

            final boolean readOnly = attr.isReadOnly();
            MoAddLog.logger().log(Level.FINEST, "Create Attribute GUI");
            
            // The editor is built from the attribute's TypeValue with this frame as its container,
            // so its edits reach updateNeeded and valueChanged here.
            final DataTypeGUI valueGUI = ComponentFactory.create(attr.getTypeValue(), readOnly, this, attr.getName(), true, myModel.getToolServices());
            valueGUI.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 8));
            attributesP.addI(valueGUI);
            oneRow.dataGui = valueGUI;
            if (optionalAttribute) {
                valueGUI.setGUIEditable(true);
            }

            // Toggles the editor's editability with the checkbox state: selected makes it
            // editable, cleared makes it read-only.
            checkB.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(final ActionEvent e) {
                    if (((JCheckBox) e.getSource()).isSelected()) {
                        valueGUI.setGUIEditable(true);
                    } else {
                        valueGUI.setGUIEditable(false);
                    }
                }
            });
        }
       
        // myGroups lays out all group panels into attrPanel and returns the result, which becomes
        // the scroller's view.
        return myGroups.doLayout(attrPanel);
    }

    /**
     * Builds the whole window: the north grid with parent, class and ID, the centre attribute
     * scroller, and the south buttons with the status field. setModel must have run first, because
     * the model, myParentMo and moType are read here.
     */
    public void buildGui() {
       

        MoAddLog.logger().log(Level.INFO, "Create the GUI");
       

        // The status field must exist before getStatusPanel configures and adds it further down.
        statusTextField = new JTextField();

        myGroups = new AttributeGroupManager(this, properties, myModel.getToolServices());
        attrPanel = new JPanel();
        attrPanel.setName("attributeNamePanel");
        attrPanel.setLayout(new BoxLayout(attrPanel, BoxLayout.Y_AXIS));

        // With a fixed class the title ends with that class name.
        if (moType != null) {
            setTitle(myModel.getConfiguration().getTitle() + " " + moType);
        } else {
            setTitle(myModel.getConfiguration().getTitle());
        }
        getContentPane().setLayout(new BorderLayout(5, 5));
        setIconImage(myModel.getConfiguration().getIconImage());
        

        namepanel = new JPanel();
        namepanel.setOpaque(false);
        // Cells fill in the order they are added; the blank labels take grid cells between the
        // label and field pairs, so adding or removing one shifts every later cell.
        namepanel.setLayout(new CompactGridLayout(3, 2, 2));
        JLabel tag = new JLabel(" Parent:  ");
        namepanel.add(tag);

        MoAddLog.logger().log(Level.FINEST, "Create the parent id");

        // Parent list
        try {
            CmService cmServ = myModel.getToolServices().getNodeServices().getNode().getCmService();
            Mo parentLdnMo = cmServ.getMo(myModel.getParentLDN());
            // A parent that does not exist on the node stops the build with an unchecked
            // exception.
            if (!parentLdnMo.exists()) {
                MoAddLog.logger().log(Level.SEVERE, myModel.getParentLDN() + " does not exist on the node");
                throw new RuntimeException("The parent ldn " + myModel.getParentLDN() + " does not exist on the node.");
            }

            //Get a new NameValue object
            NameValue parentLdnAsNameValue = cmServ.getNameValueFactory().create("dummyName", parentLdnMo);
            //Get mimModel from toolservices
            MimModel mimModel = myModel.getToolServices().getNodeServices().getMimModel();
            //Get MomClass from mimModel based on parent MO type
            MomClass parentLdnAsMomClass = mimModel.getClass(parentLdnMo.getType());
            //Get TypeValue based on the parent MomClass, NameValue and cmServ
            TypeValue typeValue = TypeValueFactory.createTypeValue(parentLdnAsMomClass, parentLdnAsNameValue, cmServ);

            // The parent MO is wrapped as a NameValue and turned into a TypeValue of the parent's
            // class, so the factory returns an editable MO-reference editor; its container is a
            // ParentLdnListener.
            myObjectRefGUI = ComponentFactory.create(typeValue, false, new ParentLdnListener(), null, true, myModel.getToolServices());

            // The reference panel is pinned at its preferred size so the grid neither stretches
            // nor squeezes it.
            Dimension dim = myObjectRefGUI.getPanel().getPreferredSize();
            myObjectRefGUI.getPanel().setMinimumSize(dim);
            myObjectRefGUI.getPanel().setMaximumSize(dim);
            namepanel.add(myObjectRefGUI.getPanel());
        } catch (final StartFailureException e) {
            // A node-service failure is logged and shown in a dialog, and building goes on.
            MoAddLog.logger().log(Level.SEVERE, "Failed to get the the parent ld");
            MessageDialogImpl dialog = new MessageDialogImpl("Failed to get the the parent ld", e, true, this);
            dialog.setVisible(true);
        }

        JLabel tag3 = new JLabel("");
        namepanel.add(tag3);


        // Children class.
        final JLabel classLabel = new JLabel(" MO class:  ");
        namepanel.add(classLabel);
        classCombo = new JComboBox();
        classCombo.setName("childrenClassCombo");
        classCombo.setToolTipText(MO_CLASS_TOOLTIP);
        JPanel combopanel = new JPanel();
        JLabel starIcon = new JLabel("*");
        starIcon.setHorizontalAlignment(SwingConstants.RIGHT);
        starIcon.setFont(new Font("sansserif", Font.PLAIN, 16));
        starIcon.setToolTipText("Mandatory value");
        combopanel.add(starIcon);
        combopanel.add(classCombo);
        
        //Create panel with MOClass combobox and info button
        JPanel comboBoxAndInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        comboBoxAndInfoPanel.setOpaque(false);
        comboBoxAndInfoPanel.setLayout(new CompactGridLayout(2, 2, 2));
        myInfoButtonGui = new InformationButtonGui(this, myModel.getToolServices());
        comboBoxAndInfoPanel.add(myInfoButtonGui.getPanel());
        comboBoxAndInfoPanel.add(combopanel);
        
        namepanel.add(comboBoxAndInfoPanel);
        
        
        JLabel tag4 = new JLabel("");
        namepanel.add(tag4);

        // The blank entry is added to the empty combo first, so it becomes the initial selection.
        if (moType == null) {
            // blank item meaning no MO class selected
            classCombo.addItem(NO_MO_TYPE_SELECTED);
           
        }

        // The parent LDN comes from the new editor and is then used to list the possible child
        // classes.
        myParentLdn = myObjectRefGUI.getValue();
        mySourceLdn = myModel.getConfiguration().getSourceMO();
        numberOfSubClasses = myParentMo.getPossibleChildrenMOs(myParentLdn).size();
        MoAddLog.logger().log(Level.FINEST, "Number of possible children = " + numberOfSubClasses);

        // Runs before the item listener is attached, so filling the combo here starts no rebuild.
        populateClassComboBox(moType);
        
        
        // Handles only SELECTED events. On the event thread it re-runs itself on a new worker
        // thread; there the else branch rebuilds the attribute area and empties the ID.
        myClassComboItemListener = new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // The status is cleared only while the parent is valid, so an invalid-parent
                    // message stays visible.
                    if(isParentLdnValid) {
                        setStatusMessage(""); //Clear possible status message from previous situation
                    }

                    if (SwingUtilities.isEventDispatchThread()) {
                        final Runnable runner = new Runnable() {
                            @Override
                            public void run() {
                                itemStateChanged(e);
                            }
                        };
                        final Thread worker = new Thread(runner);

                        worker.start();

                    } else {
                        changeAttributesArea();
                        // Every class change clears the ID, so a new ID must be typed before Add
                        // can enable.
                        namefield.setValue("");
                    }
                }
            }
        };
        classCombo.addItemListener(myClassComboItemListener);

        final JLabel idLabel = new JLabel(" ID:  ");
        namepanel.add(idLabel);

        final JLabel st = new JLabel("*");
        st.setHorizontalAlignment(SwingConstants.RIGHT);
        st.setFont(new Font("sansserif", Font.PLAIN, 16));
        st.setToolTipText("Mandatory value");
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        panel.add(st);

        // Editable ID field; its document listener is built with this frame, the same container
        // the attribute editors report to.
        namefield = new SmartNameField("", false);
        namefield.setName("idNameField");
        myNamefieldListener = new StringGUIDocumentListener(this);
        namefield.getDocument().addDocumentListener(myNamefieldListener);
        namefield.setToolTipText("MO instance ID");

        panel.add(namefield);
        namepanel.add(panel);

        JLabel tag6 = new JLabel("");
        namepanel.add(tag6);

        JLabel tag7 = new JLabel("           ");
        namepanel.add(tag7);

        JLabel tag8 = new JLabel("          ");
        namepanel.add(tag8);

        JLabel tag9 = new JLabel("");
        namepanel.add(tag9);

        // The north scroller scrolls horizontally only. Its height is fixed at scrollbar height
        // plus the panel's preferred height plus 2, and that size is set as the panel's minimum,
        // maximum and preferred size, so the north area does not grow vertically.
        JScrollPane namePScroller = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        namePScroller.getHorizontalScrollBar().setUnitIncrement(50);
        final int nPheigth = namePScroller.getHorizontalScrollBar().getHeight() + namepanel.getPreferredSize().height
                + 2;
        final int nPwidth = namepanel.getPreferredSize().width;
        final Dimension dim = new Dimension(nPwidth, nPheigth);
        namepanel.setMinimumSize(dim);
        namepanel.setMaximumSize(dim);
        namepanel.setPreferredSize(dim);

        namePScroller.setViewportView(namepanel);

        getContentPane().add(namePScroller, BorderLayout.NORTH);

        scroller = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroller.getHorizontalScrollBar().setUnitIncrement(50);
        scroller.getVerticalScrollBar().setUnitIncrement(30);
        scroller.setName("attrScroller");
        getContentPane().add(scroller, BorderLayout.CENTER);
       

        // The attribute area is built here only when a template is already set and has default
        // attributes; an exception while counting them is logged and the area stays empty.
        if (null != myTemplate) {
            int num = 0;
            try {
                num = myTemplate.getDefaultAttributeModels().size();
            } catch (Exception x) {
                MoAddLog.logger().warning("MoAddGUI got exception while calling getDefaultAttributeModels. " + x);
            }

            if (num > 0) {
                scroller.setViewportView(buildAttributesArea());
            }
        }

        final JPanel southP = new JPanel(new BorderLayout());
        southP.add(getStatusPanel(), BorderLayout.SOUTH);
        final JPanel buttonP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        southP.add(buttonP, BorderLayout.CENTER);
        buttonP.setBackground(getContentPane().getBackground());
        getContentPane().add(southP, BorderLayout.SOUTH);

        // Add starts disabled; the validateParameters call at the end of this method and later
        // valueChanged calls decide when it is enabled.
        okB = new JButton(" Add ");
        okB.setMnemonic('A');
        buttonP.add(okB);
        okB.setEnabled(false);
        // execute returns at once on the event thread, so Add is disabled and the cursor reset
        // right away, and Add stays disabled until the next valueChanged recomputes it.
        myOkButtonActionListener = new java.awt.event.ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                execute();
                okB.setEnabled(false);
                setWaitCursor(false);
            }
        };
        okB.addActionListener(myOkButtonActionListener);

        closeB = new JButton(" Close ");

        buttonP.add(closeB);
        // Close, Escape and the window's close box all call exit on the tool services.
        myCloseButtonActionListener = new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                myModel.getToolServices().exit();
            }
        };
        closeB.addActionListener(myCloseButtonActionListener);
        // Bound for the whole focused window, so Escape works wherever focus is inside the frame.
        closeB.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "");
        closeB.getActionMap().put("", new AbstractAction() {
            private static final long serialVersionUID = 8264847325046981665L;

            @Override
            public void actionPerformed(final ActionEvent event) {
                myModel.getToolServices().exit();
            }
        });

        resetB = new JButton(" Reset ");
        resetB.setMnemonic('R');
        buttonP.add(resetB);
        // Reset rebuilds the attribute area from the template on the event thread; it does not go
        // through resetObject.
        myResetButtonActionListener = new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                reBuildAttributesGUI();
            }
        };
        resetB.addActionListener(myResetButtonActionListener);

        helpB = new JButton("MO Help");
        helpB.setMnemonic('M');
        buttonP.add(helpB);
        myHelpButtonActionListener = new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                displayMoHelp();
            }
        };
        helpB.addActionListener(myHelpButtonActionListener);
        // Ctrl+F1 opens help for the MO class, and plain F1, bound below, opens the user guide;
        // both work wherever focus is in the window.
        helpB.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK), "");
        helpB.getActionMap().put("", new AbstractAction() {
            private static final long serialVersionUID = -89752620110909251L;

            @Override
            public void actionPerformed(final ActionEvent ae) {
                displayMoHelp();
            }
        });

        emHelpB = new JButton("Help");
        buttonP.add(emHelpB);
        myEmHelpButtonActionListener = new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                displayMoAddUGHelp();
            }
        };
        emHelpB.addActionListener(myEmHelpButtonActionListener);
        emHelpB.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "");
        emHelpB.getActionMap().put("", new AbstractAction() {
            private static final long serialVersionUID = 7963860384430745911L;

            @Override
            public void actionPerformed(final ActionEvent ae) {
                displayMoAddUGHelp();
            }
        });


        // With a fixed class the combo is still empty here, so addItem selects the class and fires
        // a SELECTED event. The listener then builds that class's attributes on a worker thread;
        // setSelectedIndex(0) changes nothing because index 0 is already selected.
        if (moType != null) {
            classCombo.addItem(moType);
            classCombo.setSelectedIndex(0);
        }

        // Packs to preferred sizes; initialize then replaces the packed size with a fixed one.
        pack();

        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(final ComponentEvent e) {
               
            }
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
               
            }
        });
       

        // Sets the first Add state from the current class, ID and rows.
        okB.setEnabled(validateParameters());

    }

    /**
     * Without a fixed class, adds the name of every child class the parent allows to the combo;
     * with a fixed class, only checks that the parent allows it. A fixed class missing from the
     * list causes an unchecked exception, which leaves buildGui or ParentLdnListener.
     */
    private void populateClassComboBox(String moType) {

        boolean moTypeFound = false;
        List<MoTemplate> moTypeCollection = myParentMo.getPossibleChildrenMOs(myParentLdn);
        Iterator<MoTemplate> it;
        
        // The null case counts as found, so the check below only stops a fixed class.
        if (null == moType) {        
            moTypeFound = true;
            
            MoAddLog.logger().log(Level.FINEST, "Add items to classComboBox");
            it = myParentMo.getPossibleChildrenMOs(myParentLdn).iterator();
            while (it.hasNext()) {
                final MoTemplate temp = it.next();
                classCombo.addItem(temp.getName());

            }
        } else {
            // Only names are compared here; nothing is added to the combo for a fixed class.
            it = moTypeCollection.iterator();
            while (it.hasNext()) {
                final MoTemplate temp = it.next();

                if (temp.getName().equals(moType)) {
                    moTypeFound = true;
                }
            }
        }
        
        if(!moTypeFound) { //throw exception
            MoAddLog.logger().log(Level.SEVERE, "The MO class " + moType + " does not exist as subclass to "  + myParentMo.getMoRef(myParentLdn).getType());
            throw new RuntimeException("The MO class " + moType + " does not exist as subclass to "  + myParentMo.getMoRef(myParentLdn).getType()); 
        }
        
    }
    
    /**
     * Creates the status panel on first call and returns the same panel afterwards.
     */
    private JPanel getStatusPanel() {
        if (statusPanel == null) {
            statusPanel = new JPanel();
            statusPanel.setLayout(new BorderLayout());
            statusPanel.add(getStatusTextField(), BorderLayout.CENTER);
        }
        return statusPanel;
    }
    
    /**
     * Makes the status field read-only and transparent; statusTextField must already exist.
     */
    private JTextField getStatusTextField() {
        
        statusTextField.setEditable(false);
        statusTextField.setOpaque(false); 
        
        return statusTextField;
    }
    
    
    /**
     * Sets the status text on the event thread, posting itself with invokeLater when called from
     * any other thread.
     */
    public void setStatusMessage(final String message) {     
        if (!SwingUtilities.isEventDispatchThread()) {
            Runnable runner = new Runnable() {
                public void run() {
                    setStatusMessage(message);
                }
            };
            SwingUtilities.invokeLater(runner);
            return;
        }
        
        MoAddLog.logger().log(Level.FINEST, " setStatusMessage: " + message);
        statusTextField.setText(message);
    }

    /**
     * Reloads every row's editor from its model, then revalidates the Add button once.
     */
    public void resetObject() {
        
        // The flag stops valueChanged calls made on the event thread during the loop from
        // revalidating each row; calls posted from other threads may run after it is cleared and
        // then recompute normally.
        stateInResettingObject = true;

        final GuiRow[] rows = myGroups.getGuiRows();

        if (rows != null) {
            final int numberOfAttributes = rows.length;
            DataTypeGUI guiAttr = null;
            for (int i = 0; i < numberOfAttributes; i++) {
                guiAttr = rows[i].dataGui;
                guiAttr.refreshValue();
            }
        }
        validate();
        stateInResettingObject = false;
        // The single revalidation after all rows are refreshed.
        valueChanged();
        setWaitCursor(false);
    }

    /**
     * Re-lays out the frame when a contained editor reports a size or structure change.
     */
    @Override
    public void updateNeeded() {
       

        validate();
    }

   

    /**
     * Runs the checks on the event thread: clears the status, skips during resetObject, and
     * enables Add only when the parent LDN is valid for the source LDN and validateParameters
     * passes.
     */
    @Override
    public void valueChanged() {
        // Invoked from attributes in the same thread, which means non-swing thread sometimes.
        if (SwingUtilities.isEventDispatchThread()) {

            //Clear possible status message from previous situation
            setStatusMessage("");
         
            if (stateInResettingObject) {
                return;
            }

            if(myParentMo.isValidParentLdn(myParentLdn, mySourceLdn)) {                
                okB.setEnabled(validateParameters());
            } else {
                okB.setEnabled(false); //Parent LDN not valid                
            }
           

        } else {
            final Runnable runthis = new Runnable() {
                public void run() {
                    valueChanged();
                }
            };
            SwingUtilities.invokeLater(runthis);
        }
       
    }

    /**
     * Checks in order: a real class is chosen, the ID is not empty, and then each row that is not
     * read-only. The first editor holding a faulty value, or the first empty mandatory editor,
     * makes the result false; an empty optional row passes.
     */
    public boolean validateParameters() {
        
        // The cast requires the selected item to be a String.
        if (((String) classCombo.getSelectedItem()).equals(NO_MO_TYPE_SELECTED)) {
            return false;
        }
        if (namefield.getText().equals("")) {
            return false;
        }

        boolean returnValue = true;

        final GuiRow[] rows = myGroups.getGuiRows();

        if ((rows != null) && (rows.length > 0)) {
            AttributeModel attr = null;
            GuiRow oneRow = null;
            DataTypeGUI dataGui = null;
            for (int i = 0; i < rows.length; i++) {
                oneRow = rows[i];
                attr = oneRow.attr;
                // Rows for read-only attributes are skipped before any value check.
                if (attr.isReadOnly()) {
                    continue;
                }

                dataGui = oneRow.dataGui;
                // A faulty entry fails the check even when the attribute is optional.
                final boolean faultyValue = dataGui.faultyValueEntered();
                if (faultyValue) {
                    returnValue = false;
                    break;
                }

                // For example, with a class chosen, ID "1" and a mandatory struct with one empty
                // member, isFilled returns false and so does this method.
                if (attr.getMomAttribute().isMandatory()) {
                    if (!isFilled(dataGui)) {
                        returnValue = false;
                        break;
                    }
                }

            }
        }
        return returnValue;
    }

    /**
     * Reports whether a value is complete. A leaf needs a non-empty value, an array needs at least
     * one member with every member filled, and a struct needs every member filled. So ["a", ""] is
     * not filled, an empty array is not filled, and a struct with no members is filled.
     */
    private boolean isFilled(final DataTypeGUI dataTypeGui) {
        DataTypeGUI[] theMembers = null;
        DataTypeGUI thisMember = null;
        boolean filled = true;

        if (dataTypeGui instanceof ArrayGUI) {
            theMembers = ((ArrayGUI) dataTypeGui).getMemberGUIs();
            // The empty-array rule makes a mandatory array with no elements block Add.
            if (theMembers.length == 0) {
                filled = false;
            } else {
                for (int i = 0; i < theMembers.length; i++) {
                    thisMember = theMembers[i];
                    if ((thisMember instanceof ArrayGUI) || (thisMember instanceof StructGUI)) {
                        if (!isFilled(thisMember)) {
                            filled = false;
                            break;
                        }
                    } else {
                        if ((thisMember.getValue() == null) || (thisMember.getValue().length() <= 0)) {
                            filled = false;
                            break;
                        }
                    }
                }
            }
        } else if (dataTypeGui instanceof StructGUI) {
            theMembers = ((StructGUI) dataTypeGui).getMemberGUIs();
            for (int i = 0; i < theMembers.length; i++) {
                thisMember = theMembers[i];
                if ((thisMember instanceof ArrayGUI) || (thisMember instanceof StructGUI)) {
                    if (!isFilled(thisMember)) {
                        filled = false;
                        break;
                    }
                } else {
                    if ((thisMember.getValue() == null) || (thisMember.getValue().length() <= 0)) {
                        filled = false;
                        break;
                    }
                }
            }
        } else {
            // Leaf rule: a non-null value longer than zero.
            if ((dataTypeGui.getValue() != null) && (dataTypeGui.getValue().length() > 0)) {
                filled = true;
            } else {
                filled = false;
            }
        }
        return filled;
    }

    /**
     * A close request calls exit on the tool services and is not passed to the superclass, so the
     * frame's default close operation does not run; all other window events are handled as usual.
     */
    @Override
    protected void processWindowEvent(final WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            myModel.getToolServices().exit();
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     * ID text field whose preferred width follows its text: text width plus twice the font's
     * maximum advance, kept between 150 and 500. With text 40 pixels wide and a maximum advance of
     * 20 the width is 80, raised to 150; text 600 pixels wide gives 500.
     */
    class SmartNameField extends OE_Attr_TextField {

        private static final long serialVersionUID = 7529203027847562791L;
        /**
         * Upper limit for the preferred width; the two lower limits below are equal, so editable
         * and read-only fields share one minimum.
         */
        private final int MAX_WIDTH = 500;
        private final int MIN_WIDTH_RO = 150;
        private final int MIN_WIDTH_RW = 150;
       

        /**
         * Read-only fields are transparent and cannot be edited; editable ones are opaque.
         */
        SmartNameField(final String value, final boolean readOnly) {
            super(value);
            setEditable(!readOnly);

            if (readOnly) {
                setOpaque(false);
            } else {
                setOpaque(true);
            }
            
        }

        @Override
        public Dimension getPreferredSize() {
            final FontMetrics fm = getFontMetrics(getFont());
            // Twice the maximum advance leaves room for about two more characters beyond the
            // current text.
            int width = fm.stringWidth(this.getText()) + (2 * fm.getMaxAdvance());

            // Do not go below the minimum width.
            if (isEditable()) {
                width = Math.max(width, MIN_WIDTH_RW);
            } else {
                width = Math.max(width, MIN_WIDTH_RO);
            }

            // Do not go above the maximum width.
            width = Math.min(width, MAX_WIDTH);

            // Only the width is changed; the height comes from the superclass's preferred size.
            return new Dimension(width, super.getPreferredSize().height);
        }

        /**
         * Replaces the text, which also fires the document listener added in buildGui.
         */
        public void setValue(final String value) {
            this.setText(value);
        }

        /**
         * Every attempted value is accepted; checking an ID is left to validateParameters, which
         * only rejects an empty one.
         */
        @Override
        public boolean verifyInput(final String attemptedValue) {
            return true;
        }

    }

    /**
     * Stores the model and parent MO and decides moType; it must run before initialize.
     */
    public void setModel(MoAddModel model) {
      
        myModel = model;
        myParentMo = myModel.getParentMo();

        // A configured source MO fixes the class to that MO's type, read from the node through the
        // CM service.
        String mySourceMo = myModel.getConfiguration().getSourceMO();
        if (null != mySourceMo) {
            try {
                // Node-service failure is wrapped in an unchecked exception and leaves setModel.
                moType = myModel.getToolServices().getNodeServices().getNode().getCmService().getMo(mySourceMo).getType();
            } catch (StartFailureException e) {
                throw new RuntimeException("Failed to retrieve NodeServices, " + e);
            }
        }

        // Without a source MO, the configured MO class is used, and it may be null, which lets the
        // user choose.
        if (null == moType) {
            moType = myModel.getConfiguration().getMoClass();
        }
    }

    /**
     * Shows or hides the frame.
     */
    public void showUI(boolean visible) {
       
        setVisible(visible);
       
    }
    
    /**
     * Rebuilds the attribute area on the event thread, posting itself when called from another
     * thread.
     */
    private void reBuildAttributesGUI() {
        if (SwingUtilities.isEventDispatchThread()) {
            MoAddLog.logger().log(Level.FINEST, "Re-building the GUI");
            changeAttributesArea();
        } else {
            Runnable runthis = new Runnable() {
                public void run() {
                    reBuildAttributesGUI();
                }
            };
            SwingUtilities.invokeLater(runthis); 
        }        
    }
    
    /**
     * Rebuilds the attribute area for the combo's selection. With a real class and a valid parent
     * it clears inputs, finds the child template whose class name matches, loads the info button
     * and shows attributes if the template has default attributes; otherwise it clears everything
     * and disables Add.
     */
    private void changeAttributesArea() {

        // The selected item is read through the combo model and converted with toString.
        String selectedMoClassName = (classCombo.getModel().getSelectedItem()).toString();
       
        // When ParentLdnListener has put noMoClassAvailable in the combo, isParentLdnValid is
        // already false, so that entry also takes the else branch.
        if (!(NO_MO_TYPE_SELECTED.equals(selectedMoClassName)) && (isParentLdnValid)) {
            MoAddLog.logger().log(Level.FINEST, "Item " + selectedMoClassName + " selected");

            try {
                clearInputs();
                // Templates are matched by their class name against the combo text; the first
                // match wins.
                List<MoTemplate> templateList = myParentMo.getPossibleChildrenMOs(myParentLdn);
                for (MoTemplate template : templateList) {
                    if (template.getMomClass().getName().equals(selectedMoClassName)) {
                        myTemplate = template;
                        break;
                    }
                }

                if (myTemplate != null) {
                    String text = myTemplate.getMomClass().getDescription();
                    myInfoButtonGui.setDescription(text);
                    myInfoButtonGui.setName(myTemplate.getMomClass().getName());

                    // Attributes are built only when the template has default attributes;
                    // buildAttributesArea may then use the source-MO list instead.
                    if (myTemplate.getDefaultAttributeModels().size() > 0) {
                        displayAttributes();
                    }
                }
            } catch (Exception e) {
                // On failure the template is cleared, so buildAttributesArea and execute will not
                // use a partly loaded class, and a dialog names the class.
                MoAddLog.logger().warning("Exception at changeAttributesArea. " + e);
                myTemplate = null;
                MessageDialogImpl dialog = new MessageDialogImpl("Failed to load the attributes of " + selectedMoClassName, e, false, this);
                dialog.setVisible(true);
            }
        } else {
            // No class chosen or parent invalid: the info button shows the no-selection text and
            // Add is disabled.
            MoAddLog.logger().log(Level.FINEST, noMoClassSelected);
            myInfoButtonGui.setDescription(noMoClassSelected);
            clearInputs();
            okB.setEnabled(false);
        }       
    }
    
    /**
     * Opens class help for the selected class, or for the parent's class when the blank entry is
     * selected; the help topic is "class " followed by the class name.
     */
    private void displayMoHelp() {
        
        // equals is called on the selected item, so a selection must exist.
        if (classCombo.getSelectedItem().equals(NO_MO_TYPE_SELECTED)) {
            final String moTypeRoot = myModel.getParentMo().getMoRef(myParentLdn).getType();
            myModel.getToolServices().runHelp("class " + moTypeRoot, "");
        } else {
            final String moType = (String) classCombo.getSelectedItem();
            myModel.getToolServices().runHelp("class " + moType, "");
        }
    }

    /**
     * Opens the tool's user guide at its add-MO chapter through the tool services.
     */
    private void displayMoAddUGHelp() {
        final String cpiTitle = "Element Manager";
        final String chapterTag = "moAddHelp";
        myModel.getToolServices().runHelp(cpiTitle, chapterTag);
    }
   
    /**
     * Container given to the parent-reference editor, so parent edits reconfigure the class combo
     * or the attribute area instead of running the frame's own valueChanged.
     */
    class ParentLdnListener implements GUI_Container {

        @Override
        public void updateNeeded() {
            
        }
        
        /**
         * Copies the new parent LDN and checks it against the source LDN. Without a source LDN the
         * class combo is refilled; with one, the attribute area is rebuilt or cleared for the
         * fixed class.
         */
        @Override
        public void valueChanged() {
            String pLDN = myObjectRefGUI.getValue();            
            myParentLdn = pLDN;
            
            //Check if not valid, to prevent problems when selecting a MO class and parent LDN not valid
            if(!myParentMo.isValidParentLdn(pLDN, mySourceLdn)) { 
                // Set before the combo is changed, so the item event fired below leads
                // changeAttributesArea into its clearing branch.
                isParentLdnValid = false;
                
                if(mySourceLdn == null) {
                    // Adding one item to the emptied combo selects it and fires SELECTED, which
                    // clears the attribute area through the combo listener.
                    classCombo.removeAllItems();
                    classCombo.addItem(noMoClassAvailable);
                    setStatusMessage("Invalid LDN, or Parent class has no available MO classes.");
                } else {
                    changeAttributesArea(); //remove attribute panel
                    setStatusMessage("Invalid LDN, or Parent class is not valid for selected MO class.");
                }
               
                okB.setEnabled(false);              

            } else {
                setStatusMessage(""); //Clear possible status message from previous situation
                // Set true before refilling, so the selection event below may rebuild attributes.
                isParentLdnValid = true;
                
                // The blank entry is added first and becomes the selection, so the class must be
                // chosen again; with a fixed class the combo then holds the blank entry followed
                // by that class.
                if(mySourceLdn == null) {
                    classCombo.removeAllItems();
                    classCombo.addItem(NO_MO_TYPE_SELECTED);
                    populateClassComboBox(moType);
                    if (moType != null) {
                        classCombo.addItem(moType);
                    }
                } else {
                    // With a source LDN the class stays fixed, and only the attribute area is
                    // rebuilt for the new parent.
                    changeAttributesArea();
                }
               
            }
        }
    }
    
   
}
