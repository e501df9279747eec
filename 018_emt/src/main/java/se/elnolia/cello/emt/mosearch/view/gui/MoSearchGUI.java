/*
 * Builds and runs a Swing window for searching managed objects (MOs) below a root LDN. The user
 * picks an MO class and fills attribute rows joined by AND/OR. A background thread passes the
 * built query to the model, and the hits are shown in a table with an optional second attribute
 * column. The hits can be narrowed by filter words and then opened in other tools or handed to an
 * LDN selection listener. makeGui builds every component and listener. The nested
 * AttributesGuiManager owns the rows, turns them into query text and re-checks hits for reference
 * searches, and subNodes keeps the last full result for filtering.
 */
package se.elnolia.cello.emt.mosearch.view.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import se.elnolia.cello.emt.mosearch.MoSearchLog;
import se.elnolia.cello.emt.mosearch.model.MoSearchModel;
import se.elnolia.cello.emt.mosearch.view.View;
import se.elnolia.cello.emt.moti.LdnSelectionListener;
import se.elnolia.cello.emt.motools.common.toolservices.StartFailureException;
import se.elnolia.cello.emt.utils.guihelper.MessageDialog;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogFactory;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * The GUI of the MO Search
 */
public class MoSearchGUI extends JFrame implements View {	
 
	private static final long serialVersionUID = -1252780566301195490L;

	/**
	 * Supplies the configuration, the tool services, the start MO and the search itself; it is
	 * kept across a rebuild by updateUI.
	 */
	private MoSearchModel searchModel;
	/**
	 * Upper half holds the scrolled search criteria, lower half the filter row and the result
	 * table.
	 */
	private JSplitPane splitPane;
	private JPanel myResultPanel;
	private JScrollPane searchOptionScrollPane;
	private JPanel searchOptionsPanel;
	private JTextField ldnRootTextField;
	private JComboBox typeBox;
	
	// The GUI itself, so we can call methods
	// on the top level object before it's constructor is finished,
	// i.e. to create dialogs with owner == gui.
	private Component instance;
	
	/**
	 * Kept in a field so updateUI can detach it from the current combo box before makeGui builds a
	 * new one.
	 */
	private ActionListener typeBoxListener = null;

	/**
	 * Used both as the maximum width of the result panel and as the preferred viewport width of
	 * the result table.
	 */
	final static int maxRowLength = 600;
	
    // Set the size of the larger input fields.
	private final Dimension bigBoxSize = new Dimension(600, 20);
	/**
	 * Applied only on the first build, so a user-resized frame keeps its size when the GUI is
	 * rebuilt.
	 */
	private final Dimension mainSize = new Dimension(760, 550);
		
	// One instance per GUI instance.
	private AttributesGuiManager myAttributesGuiManager = null;
	
	// The buttons.
	private JButton setB;
	private JButton searchB;
	private JButton cancelB;
	private JButton gotoB;
	private JButton clearB;
	private JButton openB;
	private JButton moHelpB;
	/**
	 * Lists one item per tool name from the controller; gotoB shows it under itself, and
	 * MenuItemListener starts the chosen tool.
	 */
	private JPopupMenu hyperToolPopupMeny;
	private JButton helpB;
	
	// The controller, doing everything except GUI stuff.
	private MoSearchController controller = null;
	private static final String emptyValue = "";
	/**
	 * Placeholder meaning no class is chosen; it is compared with equals in several places, so it
	 * must stay different from any real class name.
	 */
	private static final String selectTypeStr = "            ";
	/**
	 * Shown as the only item when the controller offers no MO classes; treated like the
	 * placeholder everywhere.
	 */
	private static final String noAvailTypesStr = "No MO classes available";
	private static final String PARENT_FIELD_TOOLTIP = "Search root. Mandatory.";
        private static final String STAR_TOOLTIP = "Mandatory value";
        private static final String CLASS_COMBO_TOOLTIP = "Select the MO class. Mandatory.";

	// For the result table.
	private final Dimension sBoxSize = new Dimension(220, 20);
	/**
	 * Preferred size of the label in front of the attribute column selector; sBoxSize sizes the
	 * selector itself.
	 */
	private final Dimension tBoxSize = new Dimension(220, 20);	
	
	private JButton  myFilterButton;
	private JTextField filterTextField;
	private JLabel resultLabel;
	private JLabel resultMsg;
	private JComboBox atsBox;
	private SearchResultTableModel mySearchResultTableModel;
	private JTable mySearchResultTable;
	/**
	 * Besides resize events, this listener is called directly with a null event to recompute
	 * column widths after the table changes.
	 */
	private SearchComponentListener mySearchComponentListener = null;
	private JScrollPane resScrollPane;
	/**
	 * The attribute column, captured once after initColumns so it can be removed and re-added as
	 * the attribute to show changes.
	 */
	private TableColumn secondCol = null;
	
	// For bookkeeping, no GUI things.
	private Hashtable<String, Mo> subNodes = null;
	private LdnSelectionListener ldnSelectionListener = null;
	/**
	 * Shared empty map that is passed to the table model to show no rows.
	 */
	private Hashtable<String, Mo> emptyTable = new Hashtable<String, Mo>(); 
	
	// Listeners.
	private ResultTableHeaderRenderer myHeaderRender;
	private TableSelectionListener myTableSelectionListener;
	private FilteringSearchResultActionListener filterListener;
	private MenuItemListener menuItemlistener;
	private DocumentListener sourceBoxDocListener;
		
	/**
	 * Creates a new MO search gui.
	 * 	
	 * @param model
	 * 
	 * Intialization and listener starting happens in initialize()
	 */
	public MoSearchGUI(final MoSearchModel model) {
		// Nothing here may depend on a shown window; all building happens in makeGui.
		MoSearchLog.logger().fine("Entering Gui constructor..");
		searchModel = model;
		initialize(false);
	}

	/**
	 * Initializes the gui, puts the second half of the gui constructor here so
	 * it can be re-initilized using this method without creating a new object.
	 */
	public void initialize(boolean reinit) {
		// With reinit true the frame keeps its current size and position.
		makeGui(reinit);
	}


        /**
         * Builds the whole window in a fixed order: the result table first, because the class and
         * attribute listeners use atsBox, then the criteria rows, the buttons and the optional
         * preselection of a configured class. reinit true skips the initial sizing, packing and
         * centring so a rebuild keeps the user's frame size.
         */
        @SuppressWarnings("unchecked")
	private void makeGui(boolean reinit) {

		try {
		    // If the system look and feel cannot be set, the exception is ignored and the current
		    // look and feel stays.
		    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
		
		// Set before any dialog is created so dialogs can use this frame as owner.
		instance = this;
		
		try {
			// A missing icon is fine; any exception while getting or setting it is only logged.
			Image icon = searchModel.getConfiguration().getIconImage();
			if (icon != null) {
				setIconImage(icon);
			}
		} catch (Exception ee) {
			MoSearchLog.logger().info("MoSearchGUI was not able to set an icon. ");
		}
		this.setTitle(searchModel.getConfiguration().getTitle());
		// A fresh controller per build, so the MO template chosen in an earlier build is not kept.
		controller = new MoSearchController(searchModel);

		if (!reinit) {
		    // Only set preferred size and pack, if first time. packing every time
		    // makes us loose user adjustment of frame size.
		    this.setSize(mainSize);
		}
		mySearchComponentListener = new SearchComponentListener();
		
		// Recomputes result column widths from the frame width whenever the frame is resized.
		this.addComponentListener(mySearchComponentListener);

		// Will hold search criteria.
		final JPanel moSelectionPane = new JPanel(false);
		moSelectionPane.setBorder(BorderFactory
				.createTitledBorder("Search criteria"));
		final GridBagLayout gridbag = new GridBagLayout();
		moSelectionPane.setLayout(gridbag);

		searchOptionsPanel = new JPanel();
		searchOptionsPanel.setLayout(new BoxLayout(searchOptionsPanel,
				BoxLayout.Y_AXIS));
		searchOptionsPanel.add(moSelectionPane);

		// Scroll bars appear only when the criteria outgrow the upper half of the split pane.
		searchOptionScrollPane = new JScrollPane(
						ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		searchOptionScrollPane.setOpaque(false);
		searchOptionScrollPane.setBorder(BorderFactory.createTitledBorder(""));
		searchOptionScrollPane.getViewport().add(searchOptionsPanel);
		
		myResultPanel = new JPanel();
		myResultPanel.setLayout(new BoxLayout(myResultPanel, BoxLayout.Y_AXIS));

		Component myResultSpacer = Box.createRigidArea(new Dimension(20, 20));
		myResultPanel.add(myResultSpacer);

		myResultPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Caps the width of the result area at maxRowLength.
		myResultPanel.setMaximumSize(new Dimension(maxRowLength, 600));
		
		myFilterButton = new JButton("Filter");
		JLabel filterLabel = new JLabel("Filter on: ");
		filterTextField = new JTextField();
		filterTextField.setPreferredSize(bigBoxSize);
		filterTextField.setMaximumSize(bigBoxSize);
		filterTextField.setEditable(true);
		filterTextField.setToolTipText("Filter");
	
		filterListener = new FilteringSearchResultActionListener();
		myFilterButton.addActionListener(filterListener);
	
		// Must run before the class listener and the preselection below, which enable atsBox and
		// fill it.
		JPanel searchResultPanel = createResultTable();
		searchResultPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		JPanel filterOnPanel = new JPanel();
		filterOnPanel.setLayout(new BoxLayout(filterOnPanel, BoxLayout.X_AXIS));
		filterOnPanel.setBorder(BorderFactory.createTitledBorder(""));
		filterOnPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		filterLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		filterTextField.setAlignmentX(Component.LEFT_ALIGNMENT);

		// Alt+R triggers the filter button.
		myFilterButton.setMnemonic('r');
		Component myFilterButtonSpacer = Box
				.createRigidArea(new Dimension(10, 20));
				
		filterOnPanel.add(filterLabel);
		filterOnPanel.add(filterTextField);
		filterOnPanel.add(myFilterButtonSpacer);
		filterOnPanel.add(myFilterButton);

		// end filter
		Component myFilterSpacer = Box.createRigidArea(new Dimension(20, 20));

		filterOnPanel.add(myFilterSpacer);

		myResultPanel.add(filterOnPanel);
		myResultPanel.add(searchResultPanel);

		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				searchOptionScrollPane, myResultPanel);
		
		splitPane.setOneTouchExpandable(true);
		// The upper criteria area starts 180 pixels tall; the one-touch arrows can collapse either
		// half.
		splitPane.setDividerLocation(180);
		
		JLabel sourceLabel = new JLabel("Search from: ");
		sourceLabel.setHorizontalAlignment(SwingConstants.LEFT);

		ldnRootTextField = new JTextField();
		ldnRootTextField.setName("ldnRootTextField");
		// Filled before the document listener is attached, so this initial text does not trigger
		// sourceChanged.
		ldnRootTextField.setText(searchModel.getConfiguration().getLdn());
		ldnRootTextField.setPreferredSize(bigBoxSize);
		ldnRootTextField.setEditable(true);
                ldnRootTextField.setToolTipText(PARENT_FIELD_TOOLTIP);

                JPanel srcPanel = new JPanel();
                srcPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));

                JLabel starLabel = new JLabel("* ");
                starLabel.setFont(new Font("sansserif", Font.PLAIN, 16));
                starLabel.setToolTipText(STAR_TOOLTIP);
                srcPanel.add(starLabel);

		// Every insert, remove or attribute change pauses the calling thread for 20 ms, ignores
		// any interruption, and then runs sourceChanged.
		sourceBoxDocListener = new DocumentListener() {
					public void changedUpdate(
							final DocumentEvent e) {
						try {
							Thread.sleep(20);
						} catch (Exception ex) {
							//nothing
						}
						sourceChanged();
					}

					public void insertUpdate(
							final DocumentEvent e) {
						try {
							Thread.sleep(20);
						} catch (Exception ex) {
							//nothing
						}
						sourceChanged();
					}

					public void removeUpdate(
							final DocumentEvent e) {
						try {
							Thread.sleep(20);
						} catch (Exception ex) {
							//nothing
						}
						sourceChanged();
					}
				};
                ldnRootTextField.getDocument().addDocumentListener(sourceBoxDocListener);

                srcPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
                ldnRootTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
                srcPanel.add(ldnRootTextField);

                JPanel typePanel = new JPanel();
                typePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));

                JLabel starLabel2 = new JLabel("* ");
                starLabel2.setFont(new Font("sansserif", Font.PLAIN, 16));
                starLabel2.setToolTipText(STAR_TOOLTIP);
                typePanel.add(starLabel2);

		JLabel typeLabel = new JLabel("MO class: ");
		typeLabel.setHorizontalAlignment(SwingConstants.LEFT);

		// Asked only once here; setObjTypeList asks again whenever the search root text changes.
		Object[] motypes = controller.getAvailableObjectTypes();
		typeBox = new JComboBox(motypes);
		typeBox.setName("typeBox");
                typeBox.setToolTipText(CLASS_COMBO_TOOLTIP);

		// Three cases. With no classes, the box holds only noAvailTypesStr. With a configured
		// class and exactly one type, that type is selected and no placeholder is added. With more
		// than one type, the placeholder is put at index 0 and selected. Otherwise the placeholder
		// is put at index 0, appended again at the end, and the first copy is selected.
		if (motypes.length == 0) {
			typeBox.addItem(noAvailTypesStr);
			typeBox.setSelectedItem(noAvailTypesStr);
                } else if (searchModel.getConfiguration().moClassSpecified()) {
                        if(motypes.length > 1) {
                            typeBox.insertItemAt(selectTypeStr, 0);
                        }
                        typeBox.setSelectedIndex(0);
                } else {
                        typeBox.insertItemAt(selectTypeStr, 0);
			typeBox.addItem(selectTypeStr);
			typeBox.setSelectedItem(selectTypeStr);
		}

		// On a placeholder selection the rows go back to one disabled row and the table is
		// cleared. For a real class, the MO template is set and atsBox is refilled with the class
		// attributes after a leading "" entry. The rows are reset and refilled, the table is
		// cleared, and Search is enabled only if validation passes.
		typeBoxListener = new ActionListener() {
				        public void actionPerformed(final ActionEvent e) {
				        	JComboBox comboBox = (JComboBox) e.getSource();
				        	String moClass = (String) comboBox.getSelectedItem();
                                
                                // The selection is null while the box is empty, and then nothing
                                // is done.
                                if (moClass != null) {
                                    if (moClass.equals(selectTypeStr)
                                        || moClass.equals(emptyValue)
                                        || moClass
                                        .equals(
                                        noAvailTypesStr)) {
                                        // No valid type selected.
                                        searchB.setEnabled(false);
                                        atsBox.setEnabled(false);
                                        myAttributesGuiManager.reset();
                                        String cwMo = (String) typeBox.getSelectedItem();
                                        myAttributesGuiManager.setCurrentMoType(cwMo);
                                        myAttributesGuiManager.performTypeChangedAction(cwMo);
                                        clearResultTable();
                                    } else {
                                        // Search stays disabled while the rows are rebuilt and is
                                        // re-enabled below only if the fresh rows validate.
                                        searchB.setEnabled(false);
                                        atsBox.setEnabled(true);
                                        controller.setMoTemplate(moClass);
                                        
                                        atsBox.removeAllItems();
                                        Object[] attributes = controller.getAttributes(
                                            moClass);
                                        for (int i = 0; i < attributes.length;
                                                 i++) {
                                            atsBox.addItem(attributes[i]);
                                        }
                                        // The leading "" means no extra column, and
                                        // updateResultTable removes the second column while it is
                                        // selected.
                                        atsBox.insertItemAt("", 0);
                                        atsBox.setSelectedItem("");
                                        myAttributesGuiManager.reset();
                                        myAttributesGuiManager.setCurrentMoType(
                                            moClass);
                                        myAttributesGuiManager
                                                .performTypeChangedAction(moClass);
                                
                                        clearResultTable();
                                                
                                        boolean canDoSearchNow = myAttributesGuiManager
                				                .validateUserInput(false);
                                        searchB.setEnabled(canDoSearchNow);
                                        getRootPane().setDefaultButton(searchB);
                                    }
                                }
				        }
				    };
		// Registered after the initial items were added, so filling the box above fires nothing.
		typeBox.addActionListener(typeBoxListener);
		typePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		typeBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		typePanel.add(typeBox);

                addParameterRow(moSelectionPane, sourceLabel, srcPanel, false);
                addParameterRow(moSelectionPane, typeLabel, typePanel, false);

		// Attributes
		myAttributesGuiManager = new AttributesGuiManager();
		JLabel attrPanelLabel = new JLabel("Attributes:");
		// The attribute rows go last, so addParameterRow gives them the extra vertical space.
		addParameterRow(moSelectionPane, attrPanelLabel
				, myAttributesGuiManager.getAttributsPanel(), true);

		this.getContentPane().add(splitPane, BorderLayout.CENTER);

		// Buttons
		setB = new JButton("Set");
		setB.setName("setB");
		setB.setMnemonic('t');
		setB.setToolTipText("Set the selected LDN in the reference field");
		// Stays hidden until setLdnSelectionListener makes it visible.
		setB.setVisible(false);
		setB.setEnabled(false);
		// Hands the LDNs of the selected rows to the listener and closes through the tool
		// services; with no listener or an empty selection nothing happens.
		setB.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {				
				
				if (ldnSelectionListener != null) {
					MoSearchLog.logger().info(
							"Set LDN in the tool that listen.");
					List<String> list = controller.getSelectedLdns(mySearchResultTable);
					if(!list.isEmpty()){
						ldnSelectionListener.ldnSelected(list);
						userClosing();
					}
				}
			}
		});		

		searchB = new JButton("Search");
		searchB.setName("searchB");
		searchB.setMnemonic('s');
		searchB.setToolTipText("Search with selected MO as search base");
		// The search runs on a new thread so the window stays responsive. The button is disabled
		// while it runs and re-enabled afterwards whether or not it fails, and a failure is shown
		// in a dialog owned by this frame.
		searchB.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				Runnable runnable = new Runnable() {
                    public void run() {
                        searchB.setEnabled(false);
                        try {
                            searchForMos();
                            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        } catch (Exception e) {
                            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                            MessageDialog dia = MessageDialogFactory.createMessageDialog(
                                    "Search failed", e, true, (JFrame)(instance));
                            dia.setVisible(true);
                        }
                        searchB.setEnabled(true);
                    };
                };
                Thread thread = new Thread(runnable);
                thread.start();
            }
        });
		// Disabled until a class is chosen and the rows validate.
		searchB.setEnabled(false);
		this.getRootPane().setDefaultButton(searchB);

		cancelB = new JButton("Close");
		cancelB.setName("closeB");
		cancelB.setMnemonic('c');
		cancelB.setToolTipText("Cancel Search dialog");
		cancelB.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Closing goes through the tool services, the same as closing the window.
				userClosing();
			}
		});

		// Built once per makeGui from the controller's tool names; the menu item text is later
		// passed as the tool name.
		hyperToolPopupMeny = new JPopupMenu("   ");
		menuItemlistener = new MenuItemListener();
		Object[] hyperTools = controller.getHyperTools();
		for (int i = 0; i < hyperTools.length; i++) {
			JMenuItem menuItem = new JMenuItem((String) hyperTools[i]);
			menuItem.addActionListener(menuItemlistener);
			hyperToolPopupMeny.add(menuItem);
		}

		GotoButtonListener popupListener = new GotoButtonListener();
		gotoB = new JButton("Open In...");
		gotoB.setMnemonic('p');
		gotoB.setEnabled(false);
		gotoB.setToolTipText("Select a tool to open the MO(s)");
		// The mouse listener opens the menu on press and release, and the action listener also
		// opens it for keyboard activation.
		gotoB.addMouseListener(popupListener);
		gotoB.addActionListener(new GotoButtonActionListener());

		clearB = new JButton("Clear");
		clearB.setName("clearB");
		clearB.setMnemonic('l');
		clearB.setEnabled(true);
		clearB.setToolTipText("Clear attributes, filters and the result list.");
		clearB.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Clearing empties the filter words, deselects the shown attribute column and
				// resets the rows to one row of the current class. The table is then cleared and
				// Search re-evaluated.
				filterTextField.setText("");
				atsBox.setSelectedItem("");
				myAttributesGuiManager.reset();
				String cwMo = (String)typeBox.getSelectedItem();
				myAttributesGuiManager.setCurrentMoType(cwMo);
				myAttributesGuiManager.performTypeChangedAction(cwMo);
				
				clearResultTable();
				boolean canDoSearchNow = myAttributesGuiManager
					.validateUserInput(false);
				searchB.setEnabled(canDoSearchNow);
				typeBox.requestFocus();
				getRootPane().setDefaultButton(searchB);
			}
		});

		moHelpB = new JButton("MO Help");
		moHelpB.setMnemonic('M');
		
		ActionListener mymoHelpButtonActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				helpOnMO();
			}
		};
		
		moHelpB.addActionListener(mymoHelpButtonActionListener);
		// Ctrl+F1 anywhere in the window runs MO help; the empty string only links this input map
		// entry to the action below on the same button.
		moHelpB.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke( KeyEvent.VK_F1, InputEvent.CTRL_MASK ), "");
		moHelpB.getActionMap().put("", new AbstractAction() {
					private static final long serialVersionUID = -7885445988289581939L;

							@Override
							public void actionPerformed(ActionEvent event) {
						helpOnMO();
					}
				});

		// Plain F1 anywhere in the window opens the general search help, through the same
		// empty-string key pair on this button.
		helpB = new JButton(" Help ");
		ActionListener myHelpButtonActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				searchModel.getToolServices().runHelp("Element Manager", "moSearchHelp"); 
			}
		};
		
		helpB.addActionListener(myHelpButtonActionListener);
		helpB.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                    KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ), "" ); 
				     
		helpB.getActionMap().put("" , new AbstractAction() {
			private static final long serialVersionUID = -297313304928575747L;
			@Override
			public void actionPerformed(ActionEvent ae) {						
				searchModel.getToolServices().runHelp("Element Manager", "moSearchHelp");                     
                                }
		});

		// Add the buttons to a panel.
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		buttonPane.add(setB);
		buttonPane.add(searchB);
		buttonPane.add(gotoB);
		buttonPane.add(clearB);
		buttonPane.add(cancelB);
		buttonPane.add(moHelpB);
		buttonPane.add(helpB);
		// Preselect the MO class given in the configuration.
		if (searchModel.getConfiguration().moClassSpecified()) {
                    String moClass = (String)typeBox.getSelectedItem();
		    searchB.setEnabled(false);
		    atsBox.setEnabled(true);
		    controller.setMoTemplate(moClass);
		    
		    // A configured class the controller has no template for is reported. The configured
		    // flag is then cleared and the whole GUI is rebuilt without it. The rebuild adds its
		    // own button pane, so the rest of this build is skipped, including the pack and
		    // centring below.
		    if (null == controller.getMoTemplate()) {
			MessageDialog message = MessageDialogFactory.createMessageDialog(
					"The MO " + searchModel.getConfiguration().getMoClass() +
					" is not specified in the MOM. Please select an MO to search for.",
					"Click Close to continue.", false, (JFrame)instance);
			message.setVisible(true);

			MoSearchLog.logger().warning("The MO " + searchModel.getConfiguration().getMoClass() +
			" is not specified");			
			searchModel.getConfiguration().setMoClassSpecified(false);
			updateUI(isVisible());
			return;
		   }
		    
		    atsBox.removeAllItems();
		    Object[] attributes = controller.getAttributes(moClass);
		    for (int i = 0; i < attributes.length; i++) {
			atsBox.addItem(attributes[i]);
		    }
		    atsBox.insertItemAt("", 0);
		    atsBox.setSelectedItem("");
		    myAttributesGuiManager.reset();
		    myAttributesGuiManager.setCurrentMoType(moClass);
		    myAttributesGuiManager.performTypeChangedAction(moClass);
		    
		    clearResultTable();
		    boolean canDoSearchNow = myAttributesGuiManager.validateUserInput(false);
		    searchB.setEnabled(canDoSearchNow);
		    getRootPane().setDefaultButton(searchB);
		}
		
		// Added last so it is not added twice when the preselection branch returns early.
		this.getContentPane().add(buttonPane, BorderLayout.SOUTH);

		if (!reinit) {
		    // Only pack and set location if first time. Packing every time
		    // makes us loose user adjustment of frame size.
		    this.pack();
		    this.setLocationRelativeTo(null);
		}
		// Shows the " 0 matches." message and recomputes the column layout for the empty table.
		clearResultTable();
	}
	
	/**
	 * Opens the help page of the selected MO class, or of the MO class of the
	 * search root if no class is selected.
	 */
	private void helpOnMO(){
		// A real class selection opens help for that class. Otherwise the class is taken from the
		// last RDN of the search root: the text between the last ',' and the last '='. For
		// example, "X=1,Y=2" gives "Y".
		if(!typeBox.getSelectedItem().toString().equals(selectTypeStr) 
				&& !typeBox.getSelectedItem().toString().equals(noAvailTypesStr)){
			searchModel.getToolServices().runHelp("class " + typeBox.getSelectedItem().toString(), "");
		}else{
			String ldn = ldnRootTextField.getText();
			int start =  ldn.lastIndexOf(',') + 1;
			int end =  ldn.lastIndexOf('=');			
			String moType = ldn.substring(start, end);
			searchModel.getToolServices().runHelp("class " + moType, "");
		}
	}

	/**
	 * Called when the text of the search root field changes.
	 */
	private void sourceChanged() {
		// Any edit of the search root invalidates the shown results.
		clearResultList();

		String LDN = ldnRootTextField.getText();
		// The start MO is updated before the class list is rebuilt from the controller.
		searchModel.getStartMo().updateLdn(LDN);
		// Results were just cleared, so there is nothing to set.
		setB.setEnabled(false);
		setObjTypeList();
	}

    /**
     * Also hides the Set button, which setLdnSelectionListener shows.
     */
    private void clearResultList() {
		clearResultTable();
		setB.setVisible(false);
	}

	/**
	 * Here we set the type list.
	 * 
	 */
	private void setObjTypeList() {
	    // Unlike makeGui, the placeholder is always first and added once. typeBoxListener stays
	    // attached, so adding the first item to the emptied box selects it and runs the
	    // placeholder branch. The classes added after it leave the placeholder selected.
	    Object [] typeList = controller.getAvailableObjectTypes();
	    typeBox.removeAllItems();
	    
	    if (typeList.length == 0) {
		typeBox.addItem(noAvailTypesStr);
			typeBox.setSelectedItem(noAvailTypesStr);
	    } else {
		typeBox.addItem(selectTypeStr);
		typeBox.setSelectedItem(selectTypeStr);
	    }
	    
	    for(int i = 0; i < typeList.length; i++) {
		typeBox.addItem(typeList[i]);
	    }
	}

	/**
	 * The tool services decide what closing means; the frame is not disposed here.
	 */
	private void userClosing() {
		searchModel.getToolServices().exit();
	}


	/**
	 * Hides the window.
	 */
	public void exit() {
		// Only hides the frame; all state stays for a later showUI.
		setVisible(false);      
	}

	
	/**
	 * With subNodes null the filter button does nothing until a new search.
	 */
	private void clearResultTable() {
		subNodes = null;
		updateResultTable(emptyTable, true);
	}

	/**
	 * This is when we do real search.
	 * 
	 * For a refs search the MOs are collected without restriction on the
	 * attributes, and afterwards each MO is checked against the rows; the ones
	 * accepted are added to the result table. For a simple search the
	 * restriction is part of the query and the MOs are taken directly.
	 */
	public void searchForMos() {
		// Runs on the search button's worker thread. It returns early if the rows do not validate.
		// Otherwise the rows are locked while the query is built and executed and the hits are
		// collected by LDN. The table is updated through the event thread, and then the rows are
		// unlocked.
		MoSearchLog.logger().finer("Entering method searchForMos");
		if (!myAttributesGuiManager.validateUserInput(false)) {		
			MoSearchLog.logger().finer("User input not valid. Don't process the search");
			return;
		}
		myAttributesGuiManager.lock();

		String query = "";
		Hashtable<String, Mo> resultTable = new Hashtable<String, Mo>();
		// A reference search asks only for the class. Its conditions cannot be part of the query,
		// so they are checked on each hit further down.
		if (!myAttributesGuiManager.isRefsSearch()) {
			query = myAttributesGuiManager.createQuery();
		} else {
			query = myAttributesGuiManager.getQueryForRefSearch();
		}

		MoSearchLog.logger().info(
				"Search for mo's with query = " + query);
		// The query has the form "class#conditions". split drops trailing empty strings, so "Cls#"
		// yields one item, and the conditions are then passed as "".
		String[] items  = query.split("#");
		Mo[] mos;
		if(items.length == 1){
			mos = searchModel.search(items[0], "");
		}else{
			mos = searchModel.search(items[0], items[1]);
		}

		MoSearchLog.logger().info("Found " + mos.length + " hits matching the query.");
		if (myAttributesGuiManager.isRefsSearch()) {
			String[] attrNames = myAttributesGuiManager.getAttributeNames();
			// Each hit is fetched with the row attributes plus the shown attribute and is kept
			// only if the AND/OR evaluation in accept passes.
			for (int i = 0; i < mos.length; i++) {
				Mo mo = mos[i];
				NameValue[] attributes = mo.getAttributes(attrNames, null);
				if (myAttributesGuiManager.accept(attributes)) {
					resultTable.put(mo.getLdn(), mo);
				}
			}
		} else {
			for (int i = 0; i < mos.length; i++) {
				resultTable.put(mos[i].getLdn(), mos[i]);
			}
		}
		subNodes = null;
		// Replaced only after the hits are collected, so filtering uses the complete new result.
		subNodes = resultTable;
		updateResultTable(resultTable, true);
		myAttributesGuiManager.unlock();
	}
	


	/**
	 * If called off the event thread it re-posts itself there and returns at once. On the event
	 * thread it sets the match message and the table data. It then adds or removes the attribute
	 * column to match atsBox and recomputes the column widths.
	 */
	private void updateResultTable(final Hashtable<String, Mo> results, final boolean success) {
	    if (!SwingUtilities.isEventDispatchThread()) {
		Runnable runner = new Runnable() {
			public void run() {                	
				updateResultTable(results, success);
			}
		};
		SwingUtilities.invokeLater(runner);
		return;            
	    }
		String searchMsg = "";
		if (!success) {
			searchMsg = "Error user input.";
		} else {
			if ((results == null) || (results.isEmpty() == true)) {
				searchMsg = " 0 matches.";
			} else {
				// For example, three hits give the text "3 matches".
				searchMsg = new Integer(results.size()).toString();
				searchMsg += " matches";
			}
		}

		resultMsg.setText(searchMsg);
		
		mySearchResultTableModel.setData(results);
	
		String myAtaName = myAttributesGuiManager.getAtsName();
		
		// Read before the column is added or removed, so the checks below use the column count
		// from before this call.
		int n = mySearchResultTable.getColumnCount();
	
		// The column is added only when the table has just the LDN column; if it is already shown,
		// only the header is updated below.
		if (myAtaName != null && !myAtaName.equals("")) {
			if(n < 2){
		    this.myHeaderRender.setHeader(1, myAtaName);
			addColumn(mySearchResultTable, secondCol, myAtaName);
			mySearchResultTableModel.setAttrName(myAtaName);
			}
		} else {
			removeColumn(mySearchResultTable, secondCol);
		}
		
		if(n > 1){
			this.myHeaderRender.setHeader(1, myAtaName);
			mySearchResultTableModel.setAttrName(myAtaName);
		}
		this.myHeaderRender.setHeader(0, "LDN");
		// The listener ignores its event, so passing null only triggers a width recomputation.
		mySearchComponentListener.componentResized(null);
	}

	/**
	 * Add a row with label and a component to the specified container.
	 * Utility method.
	 * 
	 * @param container
	 * @param label
	 * @param component
	 * @param lastRow
	 */
    private void addParameterRow(Container container, JLabel label, Component component, boolean lastRow) {
	// Only a GridBagLayout container is accepted; any other layout fails the cast, logs a warning
	// and adds nothing.
	GridBagLayout gridbag = null;
	
	//try to get the layout
	try {
	    gridbag = (GridBagLayout) container.getLayout();
	} catch (Exception e) {
	    MoSearchLog.logger().warning("Must use GridBagLayout. ");
	    return;
	}
	
	GridBagConstraints constraints = new GridBagConstraints();
	// fill strategy
	constraints.fill = GridBagConstraints.HORIZONTAL;
	// insets margin
	constraints.insets = new Insets(2, 5, 2, 5);
	//Anchor strategy
	constraints.anchor = GridBagConstraints.NORTHWEST;
	// The label keeps its natural width, and the component takes all extra horizontal space and
	// ends the grid row through REMAINDER.
	constraints.weightx = 0.0;
	// If last row give some extra space below.
	if (lastRow) {
	    // The last row takes all extra vertical space, so the rows above stay at the top. It also
	    // gets a larger top and no bottom inset.
	    constraints.weighty = 1.0;
	    constraints.insets = new Insets(5, 5, 0, 5);
	}
	// GridBagLayout stores a copy of the constraints, so changing the same object for the
	// component does not affect the label.
	gridbag.setConstraints(label, constraints);
	container.add(label);
	
	constraints.weightx = 1.0;
	constraints.gridwidth = GridBagConstraints.REMAINDER; //end row line
	
	gridbag.setConstraints(component, constraints);
	container.add(component);

    }
	
	/**
	 * Creates the result table panel.
	 * 
	 * @return the panel holding the result table
	 */
	private JPanel createResultTable() {

	    // Builds a header row with the match count on the left and the attribute column selector
	    // on the right, and puts the result table in a scroll pane below it.
	    JPanel resultPanel = new JPanel();
	    resultPanel.setLayout(new BorderLayout());
	    
	    JPanel firstRowPanel = new JPanel();
	    firstRowPanel.setLayout(new BorderLayout());

	    JPanel firstRowWestPanel = new JPanel();
	    firstRowWestPanel.setLayout(new FlowLayout(FlowLayout.LEFT) );

	    JPanel firstRowEastPanel = new JPanel();
	    firstRowEastPanel.setLayout(new FlowLayout(FlowLayout.RIGHT) );

	    firstRowPanel.add(firstRowWestPanel, BorderLayout.WEST);
	    firstRowPanel.add(firstRowEastPanel, BorderLayout.EAST);
		
		resultLabel = new JLabel("Result:");
		resultLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	
		// Placeholder count text until the first updateResultTable call replaces it.
		resultMsg = new JLabel("0  ");
		resultMsg.setHorizontalAlignment(SwingConstants.LEFT);
	
		firstRowWestPanel.add(resultLabel);
		firstRowWestPanel.add(resultMsg);
		
		JLabel attrToShowLabel = new JLabel("Show attribute column:");
		attrToShowLabel.setPreferredSize(tBoxSize);
		attrToShowLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	
	
		atsBox = new JComboBox();
		atsBox.setToolTipText("Attribute to show");
		atsBox.setPreferredSize(sBoxSize);
		atsBox.setEnabled(false);
		// Choosing an attribute only restores Search as the default button; the column appears at
		// the next table update.
		atsBox.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {		   
				getRootPane().setDefaultButton(searchB);
			}
		});
		
		firstRowEastPanel.add(attrToShowLabel);
		firstRowEastPanel.add(atsBox);
	
	
		firstRowPanel.add(firstRowWestPanel, BorderLayout.WEST);
		firstRowPanel.add(firstRowEastPanel, BorderLayout.EAST);
	
		mySearchResultTableModel = new SearchResultTableModel(searchModel);
		mySearchResultTableModel.init();
		// Starts the table on the shared empty map, which must stay empty because clearResultTable
		// reuses it.
		emptyTable.clear();
		mySearchResultTableModel.setData(emptyTable);
		mySearchResultTableModel.setAttrName("Not Selected");
		mySearchResultTable = new JTable(mySearchResultTableModel);
		mySearchResultTable.setName("resultTable");
		
       // Listen for clicks on the column heads:                                                                                                     
        mySearchResultTable.getTableHeader().addMouseListener(new ColumnHeaderListener());
        
      //ListSelectionModel.
		myTableSelectionListener = new TableSelectionListener(mySearchResultTable);
		mySearchResultTable.getSelectionModel().addListSelectionListener(myTableSelectionListener);
		mySearchResultTable.getColumnModel().getSelectionModel().addListSelectionListener(myTableSelectionListener);
	
		// Widths come from SearchComponentListener instead of automatic resizing, so wide LDNs
		// scroll horizontally.
		mySearchResultTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		mySearchResultTable.getTableHeader().setReorderingAllowed(false);
		
		// Must stay off: addColumn and removeColumn throw IllegalStateException otherwise, and the
		// attribute column is managed by hand.
		mySearchResultTable.setAutoCreateColumnsFromModel(false);
		mySearchResultTable
						.setToolTipText("Ctrl+Tab to goto next button");
	
		// The model starts with two columns, so index 1 exists here.
		final int vColIndex = 1;
	
		// One renderer draws both headers, picking the text by view column index from its own
		// array.
		this.myHeaderRender = new ResultTableHeaderRenderer();
		TableColumn col = mySearchResultTable.getColumnModel().getColumn(
						vColIndex);
		col.setHeaderRenderer(this.myHeaderRender);
		col = mySearchResultTable.getColumnModel().getColumn(0);
		col.setHeaderRenderer(this.myHeaderRender);
	
		this.myHeaderRender.setHeader(0, "LDN");
	
		this.myHeaderRender.setBorder(BorderFactory.createTitledBorder(""));
		// Replaces the titled border set on the line before.
		this.myHeaderRender.setBorder(BorderFactory.createBevelBorder(
								BevelBorder.RAISED, Color.gray, Color.darkGray));

		mySearchResultTableModel.initColumns(mySearchResultTable);
		// Captured while it is still in the column model so it can be re-added after being
		// removed.
		secondCol = mySearchResultTable.getColumnModel().getColumn(1);
		
		// An empty table still gets room for 9 rows: (9 + 1) * 20 = 200 pixels tall and
		// maxRowLength wide.
		final int cellHeight = 20;
		int nRow = mySearchResultTableModel.getRowCount();
		if (nRow < 1) {
			nRow = 9;
		}
		mySearchResultTable.setPreferredScrollableViewportSize(new Dimension(
								maxRowLength, (nRow + 1) * cellHeight));
	
		// Disable that Enter can start the editing of a cell
		mySearchResultTable.addKeyListener(new KeyAdapter() {
					public void keyPressed(final KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						   	e.consume();
							return;
							}
					}
				});
	
		// Scroll bars appear only as needed, which matters because automatic column resizing is
		// off.
		resScrollPane = new JScrollPane(
						ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		resScrollPane.setOpaque(false);
		resScrollPane.setBorder(BorderFactory.createTitledBorder(""));
	
		resultPanel.add(firstRowPanel, BorderLayout.NORTH);
		resScrollPane.getViewport().add(mySearchResultTable);
		resultPanel.add(resScrollPane, BorderLayout.CENTER);
		
		resultPanel.setBorder(BorderFactory.createBevelBorder(
						BevelBorder.LOWERED, Color.gray, Color.darkGray));
		return resultPanel;
	}

	/**
	 * Some updates after number of selections are changing.
	 */

	private void postUpdateDialog() {

		// Run after selection changes and after filtering. Open In and Set need both a non-empty
		// result and at least one selected row. The default button follows the selection: Set when
		// visible, otherwise openB, and Search when nothing is selected.
		searchB.setEnabled(myAttributesGuiManager.validateUserInput(false));

		if ((subNodes == null) || (subNodes.size() == 0)) {
			gotoB.setEnabled(false);
			setB.setEnabled(false);
			
		} else {
			if (mySearchResultTable.getSelectedRowCount() > 0) {
				gotoB.setEnabled(true);
				setB.setEnabled(true);
				if(setB.isVisible()){
					this.getRootPane().setDefaultButton(setB);
				}else{
					this.getRootPane().setDefaultButton(openB);
				}
			} else {
				gotoB.setEnabled(false);
				setB.setEnabled(false);
				this.getRootPane().setDefaultButton(searchB);
			}
		}
		resScrollPane.updateUI();
	}

	/**
	 * Dynamically add the table column.
	 */
	protected void addColumn(JTable table, TableColumn col, Object headerLabel) 
	{ 
	    // Cannot use this method with an auto-create table
	    if (table.getAutoCreateColumnsFromModel()) { 
		// The column is managed by hand, which needs automatic column creation to be off.
		throw new IllegalStateException(); 
	    } 
	
	    // The header text comes from the renderer, which setHeader updates separately.
	    col.setHeaderValue(headerLabel); 
	        
	    table.addColumn(col); // Add new column to table 
	   
	    SearchResultTableModel tableModel = (SearchResultTableModel)table.getModel(); 
	    // The model is told about the column as well, so its column count, which
	    // SearchComponentListener reads, changes with it.
	    tableModel.addColumn(col); // Add a model counterpart 
	} 
	
	protected void removeColumn(JTable table, TableColumn col) { 
	    // Cannot use this method with an auto-create table 
	    if (table.getAutoCreateColumnsFromModel()) { 
		throw new IllegalStateException(); 
	    } 
	    // The same column object captured in secondCol, so it can be added back later.
	    table.removeColumn(col);  // Remove the view column 
	    TableColumnModel columnModel = table.getColumnModel(); 
	    columnModel.removeColumn(col); 
	} 

	/**
	 * Show information message.
	 * 
	 * @param parentComponent
	 * @param message
	 */
	 private void showMessage(final  Component parentComponent, final String message) {
	 	   // Off the event thread it re-posts itself and returns without waiting for the dialog.
	 	   if(!SwingUtilities.isEventDispatchThread()){
	 	   	Runnable runner = new Runnable(){
	 	   		public void run(){
	 	   			showMessage(parentComponent, message);
	 	   		}
	 	   	};
	 	   	SwingUtilities.invokeLater(runner);
	 	   	return;
	 	   }

	       // A single Close option replaces the default OK button.
	       Object[] options = { "Close" };
	    JOptionPane pane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE,
					       JOptionPane.DEFAULT_OPTION, null, options);
	    
	
	    JDialog dialog = pane.createDialog(parentComponent, "Message");
	    dialog.pack();
	    dialog.setVisible(true);
	}


	/**
	 * 
	 * Manage composite row of search criteria, any add/remove of rows must be
	 * done in this class to apply the AND-OR traditon.
	 * 
	 */
	private class AttributesGuiManager { // Attributes start...

		// Holding the gui panel.
		private JPanel attrPanel = null;

		// Holding all the rows.
		private Hashtable<String, AttrRow> rows = null; 

		// Row uids, for determine the right insertion position.
		private LinkedList<String> rowIdList = null; 
		
		/**
		 * The class name set by the callers after reset; refreshRowGui gives new rows the
		 * attribute list of this class.
		 */
		private String currentType = null;

		/**
		 * Starts with one row, so rows and rowIdList are never empty; reset keeps this by creating
		 * a fresh row.
		 */
		public AttributesGuiManager() {
			attrPanel = new JPanel();
			attrPanel.setName("attrPanel");
			attrPanel.setLayout(new BoxLayout(attrPanel, BoxLayout.Y_AXIS));
			attrPanel.setBorder(BorderFactory.createTitledBorder(""));
			rows = new Hashtable<String, AttrRow>();
			rowIdList = new LinkedList<String>();

			// Create the first one.
			createNewRow();
		}

		/**
		 * Disables every row's inputs while a search runs; hashtable order is irrelevant here.
		 */
		public void lock() {
			AttrRow aRow = null;
			Iterator<String> iter = rows.keySet().iterator();
			String key = null;
			while (iter.hasNext()) {
				key = iter.next();
				aRow = rows.get(key);
				aRow.lock();
			}
		}

		/**
		 * Must follow lock, because each row restores the states it saved there.
		 */
		public void unlock() {
			AttrRow aRow = null;
			Iterator<String> iter = rows.keySet().iterator();
			String key = null;
			while (iter.hasNext()) {
				key = iter.next();
				aRow = rows.get(key);
				aRow.unlock();
			}
		}

		/**
		 * Private class holding a composite row of GUI controllers, taking in
		 * parameters and more.
		 * 
		 */
		private class AttrRow {

			// Holding the unique identifier of this row.
			private String id = null;

			// Holding the attribute names of the mo type.
			private JComboBox attrBox = null; 
			// Holding the search condition.
			private JComboBox conditionBox = null; 

			/**
			 * Holds the attribute box, the condition box, the value panel and the AND/OR box from
			 * left to right.
			 */
			private JPanel attrRowPanel = null; // The row panel.
			/**
			 * Holds either the text field or the enum combo box, swapped when the attribute
			 * changes.
			 */
			private JPanel myAttrValuePanel = null; // The attribute value panel
			
			// Attribute value choice. Useful only for enumerations.
			private JComboBox attrValueCBox = null; 
			// Attribute value. Active as default.
			private JTextField attrValueBox = null;
			
			private ActionListener rowAttrBoxActionListener = null;
			private FocusListener rowAttrValueFocusListener = null;
			private CaretListener rowCaretListener = null;
			private JComboBox andOrBox = null; // Holding the (OR, AND)
			private ActionListener rowAndOrActionListener = null;
			private AttributesGuiManager myRowManager = null;
			private ActionListener setSearchButtonAsDefault = null;

			/**
			 * These fields cache the last values read by the getters and by validation; they are
			 * reread before use, not kept as state.
			 */
			private String moType;
			private String attributeName;
			private String attributeValue;
			private String atsName;
			private String condition;

			// Some constants here.
			private final Dimension fourLetterSize = new Dimension(70, 20);
			private final Dimension maxAttrValPanelSize = new Dimension(590, 30);
			private final String emptyString = "";
			/**
			 * The spaces are part of the values so the text can be joined straight into the query;
			 * the manager's accept compares against " AND ".
			 */
			private final String andString = " AND ";
			private final String orString = " OR ";
			private final String eqString = "==";
			private final String gtString = ">";
			private final String ltString = "<";
			private final String neString = "!=";
			private final String geString = ">=";
			private final String leString = "<=";
			/**
			 * The full operator list; reference rows get only "==".
			 */
			private final String [] conditionArr = {eqString, gtString, ltString, neString, geString, leString};
			// All components to lock.
			private LinkedList<Component> compList = null; 
			// The enabled state of each component in compList before locking.
			private LinkedList<Boolean> stateList = null; 
			
			/**
			 * All inputs start disabled until performTypeChangedAction enables them for a real
			 * class. Every component added to compList is included in lock and unlock.
			 */
			public AttrRow() {
				// Manage locking. The state list holds the enabled state of
				// each component in compList before locking, in the same order.
				compList = new LinkedList<Component>();
				stateList = new LinkedList<Boolean>();
				// Shared by every component of the row and also called directly with a null event,
				// so it must not use its argument.
				setSearchButtonAsDefault = new ActionListener(){				
					public void actionPerformed(ActionEvent e) {						
						getRootPane().setDefaultButton(searchB);		
						
					}
				};
			
				final Dimension theComboSize = new Dimension(220, 20);
				attrBox = new JComboBox();
				attrBox.setName("attrBox");
			    attrBox.setToolTipText("Attribute name to search for");
				attrBox.setPreferredSize(theComboSize);
				attrBox.setEnabled(false);
				
				rowAttrBoxActionListener = new AttrRowAttrBoxActionListener();
				
				attrBox.addActionListener(rowAttrBoxActionListener);
				attrBox.addActionListener(setSearchButtonAsDefault);
				compList.add(attrBox);

					
				// The condition selector == > < !=
				conditionBox = new JComboBox(conditionArr);
				conditionBox.setName("conditionBox");
				conditionBox.setPreferredSize(fourLetterSize);
				conditionBox.setAlignmentX(Component.CENTER_ALIGNMENT);
				conditionBox.setToolTipText("Search condition");

				conditionBox.setEditable(false);
				conditionBox.setEnabled(false);
				conditionBox.addActionListener(setSearchButtonAsDefault);
				compList.add(conditionBox);

				attrValueCBox = new JComboBox();
				attrValueCBox.setName("attrValueCBox");
				attrValueCBox.setPreferredSize(theComboSize);
				attrValueCBox.addActionListener(setSearchButtonAsDefault);
				compList.add(attrValueCBox);

				attrValueBox = new JTextField();	
				attrValueBox.setName("attrValueBox");
				attrValueBox.setPreferredSize(theComboSize);
				attrValueBox.setEditable(true);
				attrValueBox.setEnabled(false);
			    attrValueBox.setToolTipText("Attribute value to search for");
				attrValueBox.addActionListener(setSearchButtonAsDefault);
				         
			      // Enter is consumed in the value field and only triggers a silent validation,
			      // whose result is not used here.
			      attrValueBox.addKeyListener( new KeyAdapter(){
				  			public void keyPressed( final KeyEvent e ){
							  			if( e.getKeyCode() == KeyEvent.VK_ENTER ){
										  e.consume();
										  myAttributesGuiManager.validateUserInput( false );		  
							  			    
							  				}	
							}
							});
				compList.add(attrValueBox);
			
				// Select all text when the value field gets focus.
		
				rowAttrValueFocusListener = new FocusListener(){
					public void focusGained(final FocusEvent e){
						AttrRow.this.attrValueBox.selectAll();
					}
					public void focusLost(final FocusEvent e){
							//nothing	will be done
						}
					};
				attrValueBox.addFocusListener(rowAttrValueFocusListener);
				
				// Every caret move re-checks the rows, so Search follows the typed value.
				rowCaretListener = new CaretListener (){
					public void caretUpdate( final CaretEvent e ){
				        boolean canDoSearchNow = myAttributesGuiManager.validateUserInput( false );		  
					    searchB.setEnabled( canDoSearchNow );
					}
				};
				attrValueBox.addCaretListener(rowCaretListener);
			

				// For enumerators.
				myAttrValuePanel = new JPanel();
				myAttrValuePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
				myAttrValuePanel.add(attrValueBox); // default
				myAttrValuePanel.setMaximumSize(maxAttrValPanelSize);

				// The empty entry ends the chain; choosing AND or OR makes refreshRowGui add a new
				// row after the last one.
				String[] andOrItems = { emptyString, andString, orString };
				andOrBox = new JComboBox(andOrItems);
			    andOrBox.setToolTipText("How to combine with next row");
				andOrBox.setPreferredSize(fourLetterSize);
				
				rowAndOrActionListener = new ActionListener() {
				        public void actionPerformed(final ActionEvent e) {
						getRowManager().refreshRowGui(AttrRow.this);
						        }
				};
					
				andOrBox.addActionListener(rowAndOrActionListener);
				andOrBox.addActionListener(setSearchButtonAsDefault);
				compList.add(andOrBox);

				// add all to the panel
				attrRowPanel = new JPanel();
				// createNewRow adds the id to rowIdList before building the row, so the first row
				// is named "row_1".
				attrRowPanel.setName("row_" + rowIdList.size());
				attrRowPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
				attrRowPanel.add(attrBox);
				attrRowPanel.add(conditionBox);
				attrRowPanel.add(myAttrValuePanel); // Panel switchable
				// components
				attrRowPanel.add(andOrBox);
			}

			/**
			 * Must be called before dereferencing a composite row, so that
			 * all listeners attached to the components are removed.
			 */
			public void destroy() {
				// Detaches every listener added in the constructor and nulls the fields, so the
				// row cannot be used afterwards. The caller must remove the row panel from
				// attrPanel and drop the row from rows and rowIdList.
				compList.clear();
				compList = null;
				stateList.clear();
				stateList = null;

				myAttrValuePanel.removeAll();
				myAttrValuePanel = null;

				attrBox.removeActionListener(rowAttrBoxActionListener);
				attrBox.removeActionListener(setSearchButtonAsDefault);
				rowAttrBoxActionListener = null;
				attrBox = null;

				conditionBox.removeActionListener(setSearchButtonAsDefault);
				conditionBox = null;
				attrValueCBox.removeActionListener(setSearchButtonAsDefault);
				attrValueCBox = null;
				attrValueBox.removeFocusListener(rowAttrValueFocusListener);
				attrValueBox.removeActionListener(setSearchButtonAsDefault);
				rowAttrValueFocusListener = null;
				attrValueBox.removeCaretListener(rowCaretListener);
				rowCaretListener = null;
								
				attrValueBox = null;

				andOrBox.removeActionListener(rowAndOrActionListener);
				andOrBox.removeActionListener(setSearchButtonAsDefault);				
				rowAndOrActionListener = null;
				
				setSearchButtonAsDefault = null;
				
				attrRowPanel.removeAll();
				attrRowPanel = null;

				myRowManager = null;
			}

			public JPanel getAttrRowPanel() {
				return attrRowPanel;
			}

			/**
			 * On each attribute change it enables or disables the value and condition inputs and
			 * restricts reference rows to "==". It sets the value tooltip from the controller's
			 * type help. For reference rows it fills a fixed "Empty" or "Empty array" text and
			 * locks the inputs. It then swaps in the enum box for enum attributes and re-checks
			 * Search.
			 */
			private class AttrRowAttrBoxActionListener implements ActionListener {
			        public void actionPerformed(final ActionEvent e) {
			        	String attr = (String) attrBox.getSelectedItem();
			        	if(attr != null && !attr.equals("")){
			        	attrValueBox.setText("");
			        		attrValueBox.setEditable(true);
			        		attrValueBox.setEnabled(true);
			        		conditionBox.setEnabled(true);
						}else {
							attrValueBox.setText("");
							attrValueBox.setEditable(false);
							attrValueBox.setEnabled(false);
							conditionBox.setEnabled(false);
							}
			        	
						// This is the row's own check, so only this row's attribute decides the
						// operator list.
						if (isRefsSearch()) {
								updateConditionBox(new String[] { eqString });
						} else {
								updateConditionBox(conditionArr);
						}

			        	String typeHelpText = null;
						if (attr != null) {
							typeHelpText = controller.getTypeHelpText(attr);
						}
						if (typeHelpText != null) {
							attrValueBox.setToolTipText(typeHelpText);
						} else {
							attrValueBox.setToolTipText("");
						}

						// Reference rows can only match empty values, so the text is chosen from
						// the help text and the inputs are locked.
						if (isRefsSearch()) {
							if (typeHelpText
								.equals("Only possible for empty array of references.")) {
								attrValueBox.setText("Empty array");
							} else if (typeHelpText
								.equals("Only possible to search for empty references.")) {
								attrValueBox.setText("Empty");
							} else {
								attrValueBox.setText("");
							}
							attrValueBox.setEditable(false);
							attrValueBox.setEnabled(false);
							conditionBox.setEnabled(false);								
						}						
					atsBox.setEnabled(true);

			        	   // The panel shows one value component at a time, so the old one is
			        	   // removed first.
			        	   myAttrValuePanel.removeAll();
					        if (controller.isEnum(attr)) {
					        	attrValueCBox.removeAllItems();
					        	Object[] items = controller
										.getEnumMembers(attr);
				                for (int i = 0; i < items.length; i++) {
				                    attrValueCBox.addItem(items[i]);
				                }
				                myAttrValuePanel.add(attrValueCBox);
				                attrValueCBox.setToolTipText(controller.getTypeHelpText(attr));				                
					        } else {
					        	 myAttrValuePanel.add(attrValueBox);
					        	}
					        
			        	scrollRectToLeft();
					    myAttrValuePanel.repaint();
					    boolean canDoSearchNow = myAttributesGuiManager.validateUserInput(false);
					    searchB.setEnabled(canDoSearchNow);
								// Called directly so the default button is reset even though no
								// event fired for it.
								setSearchButtonAsDefault.actionPerformed(null);

					    }					        

			    }
			    
			public void setId(final String aId) {
				id = aId;
			}

			public String getId() {
				return id;
			}

			public JComboBox getLogicBox() {
				return andOrBox;
			}

			public void setRowManager(final AttributesGuiManager manager) {
				myRowManager = manager;
			}

			public AttributesGuiManager getRowManager() {
				return myRowManager;
			}

		    /**
		     * For a placeholder class the row is disabled. For a real class the template is set
		     * and the attribute list is refilled behind a leading "". Selecting "" runs
		     * AttrRowAttrBoxActionListener with an empty attribute, which disables the value and
		     * condition inputs again until an attribute is picked.
		     */
		    public void performTypeChangedAction(final String moType) {
		    	String typeName = moType;
				if (typeName != null) {
                    if (typeName.equals(selectTypeStr)
                        || typeName.equals(emptyValue)
                        || typeName.equals(noAvailTypesStr)) {
                        attrBox.setEnabled(false);
                        attrValueBox.setText("");
                        attrValueBox.setEnabled(false);
                        conditionBox.setEnabled(false);
                    } else {
                        attrBox.setEnabled(true);
                        attrValueBox.setText("");
                        attrValueBox.setEnabled(true);
                        conditionBox.setEnabled(true);
                        controller.setMoTemplate(typeName);

                        attrBox.removeAllItems();
                        Object[] attributes = controller.getAttributes(
                            typeName);
                        for (int i = 0; i < attributes.length; i++) {
                            attrBox.addItem(attributes[i]);
                        }
                        attrBox.insertItemAt("", 0);
                        attrBox.setSelectedItem("");
                    }
				}

			}
					        
			
			/**
			 * Records each component's enabled state in stateList, in compList order, before
			 * disabling it, so unlock can restore states by position.
			 */
			public void lock() {
				boolean enabled = false;
				JComponent myComp = null;
				Iterator<Component> iter = compList.iterator();
				stateList.clear(); // To be sure that no garbarge reminds
				while (iter.hasNext()) {
				    myComp = (JComponent) iter.next();
				    enabled = myComp.isEnabled();
				    stateList.add(Boolean.valueOf(enabled ? "true" : "false"));
				    myComp.setEnabled(false);
				}
		     }

			/**
			 * Must follow lock, since it reads stateList by position and a missing entry throws.
			 * Focus goes back to the class box afterwards.
			 */
			public void unlock() {
			        boolean enabled = false;
				JComponent myComp = null;
				
				Iterator<Component> iter = compList.iterator();
				int n = 0;
				while (iter.hasNext()) {
				    myComp = (JComponent) iter.next();
				    enabled = stateList.get(n++).booleanValue();
				    myComp.setEnabled(enabled);
				}
				typeBox.requestFocus();
			}

			/**
			 * Compare attribute value with a specified string, to parse values
			 * from attributes in the result table.
			 */
			public boolean accept(final String value) {

				// A row without an attribute accepts every MO, so a single empty row matches all
				// hits.
				if (getAttrName().equals("")) {
					return true;
				}

				String myDataType = null;

				// The controller's type name picks the comparison. Class and sequence types use
				// the reference check, and octet arrays and unknown types fall back to string
				// comparison.
				myDataType = controller.getAttributeType(getAttrName());

				if((myDataType == null) || myDataType.equals("")){
					MoSearchLog.logger().warning("Can not get attribute type.");
					return false;	
				}
				if (myDataType.equals("string")) 
					return acceptString(value);
				
				if (myDataType.equals("boolean"))
				     return acceptBoolean(value);
				
				if (myDataType.equals("long"))
				    return acceptInteger(value);
				
				if (myDataType.equals("enum"))
				    return acceptEnum(value);
				
				if (myDataType.equals("class"))  
				    return acceptReference(value);
				
				if (myDataType.equals("sequence")) 
				    return acceptReference(value);
				
				if (myDataType.equals("float")) 
				    return acceptFloat(value);
				
				if (myDataType.equals("octetArray")) 
				    return acceptString(value); 
				
				return acceptString(value);
			}

			private boolean acceptBoolean(final String value) {

				// Case-insensitive equality; the selected operator is ignored.
				String myValue = getAttrValue().toLowerCase();
				if (myValue.equalsIgnoreCase(value))
					return true;
				else
					return false;
			}
			
			private boolean acceptReference(final String value) {

				   // An empty, null or "null" value is accepted at once. A non-empty class value
				   // is then always rejected. A sequence value is accepted only if nothing is left
				   // between optional brackets, so "[]" passes and "[a]" fails. Any other type
				   // gives false.
				   boolean result = false;
				    String myTypeValue = value;
				    String nullString = "null";
				    
				    if(myTypeValue == null || myTypeValue.equals("")
				    	|| myTypeValue.equals(nullString)) 
				    	{
				    	result = true;
				    	return result;
				    	}		    
				    
				    String theType = controller.getAttributeType(getAttrName());
				    if(theType.equals("class")){
				    	if (myTypeValue == null || myTypeValue.length() == 0 || myTypeValue.equals(nullString)) {
				    	    result = true;
				    	} else {
				    	    result = false;
				    	}
				    }
				    
				    if(theType.equals("sequence")){
				    	if (myTypeValue == null) {
				    	    result = true;
				    	}
				    	int start = 0;
				    	int end = myTypeValue.length();
				    	if (myTypeValue.startsWith("[")) {
				    	    start = 1;
				    	}
				    	if (myTypeValue.endsWith("]")) {
				    	    end = end - 1;
				    	}
				    	if (end - start == 0) {
				    	    result = true;
				    	} else {
				    	    result = false;
				    	}
				    }
				   
				    return result;
			    }
			
			
			/**
			 * Compares a string attribute value using the selected operator.
			 * 
			 * @param value
			 * @return
			 */
			private boolean acceptString(final String value) {

				    // Compares the MO value against the row value with the chosen operator. For
				    // example, with row value "b", operator ">" and MO value "c",
				    // "c".compareTo("b") > 0 accepts. A row value of two single or two double
				    // quotes matches an empty MO value. A null MO value passes only "!=".
				    boolean result = false;
				    String attrValue = getAttrValue();
				    String myOp = getOperator();
				    /*
				     * In the case of a String, both two double and two single
				     * quotes mean the empty string.
				     */
				    String myTypeValue = value;
				    
				    if(attrValue.equals("\"\"")  || attrValue.equals("''")){
				    	if(value.equals("")){
				    	myTypeValue = attrValue; 
				    	}
				    }	    
				  
				    if (myTypeValue == null) {
				    	if (myOp.equals(neString)){
					    	result = true;
					    }else{
				    	result = false;
				    	}
				    	return result;
				    }

				    if (myOp.equals(eqString)) {
				        result = attrValue.equals(myTypeValue);
				    } else if (myOp.equals(neString)) {
				        result = !attrValue.equals(myTypeValue);
				    } else if (myOp.equals(gtString)) {
				        result = (myTypeValue.compareTo(attrValue) > 0);
				    } else if (myOp.equals(ltString)) {
				        result = (myTypeValue.compareTo(attrValue) < 0);
					
				    } else if (myOp.equals(geString)) {
				        result = (myTypeValue.compareTo(attrValue) >= 0);
				    } else if (myOp.equals(leString)) {
				        result = (myTypeValue.compareTo(attrValue) <= 0);
				    } else {
				        result = false;
				    }
				    return result;
			    }
			
			
			/**
			 * A null MO value passes only "!="; an empty one counts as 0. For example, row value
			 * "2.5" with operator "<" accepts an empty MO value because 0 < 2.5. A value that
			 * cannot be parsed is logged and rejected.
			 */
			private boolean acceptFloat(final String value) {

				    boolean result = false;
				    String attrValue = getAttrValue();
				    String myOp = getOperator();
				    String myTypeValue = value;
				    
				    if (myTypeValue == null) {
				    	
				    	if (myOp.equals(neString)) {
					    	result = true;
					    }else{
				    	result = false;
				    	}
				    	return result;
				    }
				    	    
				    if(myTypeValue.equals("")){
				    	myTypeValue = "0";
				    }
				     try{ 
				    float myValue = (new Float(attrValue)).floatValue();
				    float otherValue = (new Float(myTypeValue)).floatValue();
				    
				    if (myOp.equals(eqString)) {
				        result = (otherValue == myValue);
				    } else if (myOp.equals(neString)) {
				        result = (otherValue != myValue);
				    } else if (myOp.equals(gtString)) {
				        result = (otherValue > myValue);
				    } else if (myOp.equals(ltString)) {
				        result = (otherValue < myValue);
				    } else if (myOp.equals(geString)) {
					        result = (otherValue >= myValue);
					    } else if (myOp.equals(leString)) {
					        result = (otherValue <= myValue);
					    } else {
				        result = false;
				    }
				     }catch(NumberFormatException n ){
				    	 MoSearchLog.logger().warning("Can't convert attribute value to a proper number");
				     }
				    return result;
			    }
			
			/**
			 * Same rules as acceptFloat, but parsed as int. For example, row "10", operator ">="
			 * and MO value "12" accept. A value outside the int range fails to parse and is logged
			 * and rejected.
			 */
			private boolean acceptInteger(final String value) {

			    boolean result = false;
			    String attrValue = getAttrValue();
			    String myOp = getOperator();
			    String myTypeValue = value;
			    if(myTypeValue == null){
			    	
			    	if (myOp.equals(neString)){
				    	result = true;
				    }else{
			    	result = false;
			    	}
			    	return result;
			    	}
			    
			    if(myTypeValue.equals("")){
			    	myTypeValue = "0";
			    }
			    
			    try{ 
			    int myValue = Integer.parseInt(attrValue);
			    int otherValue = Integer.parseInt(myTypeValue);
			    
			    if (myOp.equals(eqString)) {
			        result = (otherValue == myValue);
			    } else if (myOp.equals(neString)) {
			        result = (otherValue != myValue);
			    } else if (myOp.equals(gtString)) {
			        result = (otherValue > myValue);
			    } else if (myOp.equals(ltString)) {
			        result = (otherValue < myValue);
			    } else if (myOp.equals(geString)) {
			        result = (otherValue >= myValue);
			    } else if (myOp.equals(leString)) {
			        result = (otherValue <= myValue);
			    } else {
			        result = false;
			    }
			    
			    }catch(NumberFormatException n){
		    	 MoSearchLog.logger().warning("Can't convert attribute value to a proper number");
			    	   }
			    
			    return result;
			}
			    
			/**
			 * The value given to this method is an integer represented enum,
			 * not the enum string.
			 * 
			 * @param value
			 * @return
			 */
			private boolean acceptEnum(final String value) {
				// Both sides are enum integers: the row side comes from getEnumValue for the
				// selected member. For example, row 2 with "!=" accepts MO value 3.
				String myOp = getOperator();
				int myValue = Integer.parseInt(getAttrValue());
				int otherValue = Integer.parseInt(value);

				if (myOp.equals(eqString)) {
					return otherValue == myValue;
				} else if (myOp.equals(neString)) {
					return otherValue != myValue;
				} else if (myOp.equals(gtString)) {
					return otherValue > myValue;
				} else if (myOp.equals(ltString)) {
					return otherValue < myValue;
				} else if (myOp.equals(geString)) {
					return otherValue >= myValue;
				} else if (myOp.equals(leString)) {
					return otherValue <= myValue;
				} else {
					return false;
				}
			}

			/**
			 * return the selected Attribute from the attribute ComboBox.
			 * 
			 * @return
			 */
			public String getAtsName() {
				// Reads the shared result-area selector, so every row returns the same name.
				atsName = (String) atsBox.getSelectedItem();
				return atsName;
			}

			/**
			 * Reads the shared class box, so every row reports the same class.
			 */
			public String getMoType() {
				moType = (String) typeBox.getSelectedItem();
				return moType;
			}

			/**
			 * return the selected attribute name of this row.
			 * 
			 * @return
			 */
			public String getAttrName() {
				attributeName = (String) attrBox.getSelectedItem();
				return attributeName;
			}

			/**
			 * return Attribute value.
			 * 
			 * @return
			 */
			public String getAttrValue() {
			    // For an enum attribute the selected member name is turned into its value by the
			    // controller; otherwise the typed text is returned as is.
			    String attr = getAttrName();
			    String result = null;
			    String key = null; // The attribute key
			    if (controller.isEnum(attr)) {
					key = (String) attrValueCBox.getSelectedItem();
					result = controller.getEnumValue(attr, key);
			    } else {
			    	
			    	result = attrValueBox.getText();
			    }
			    return result;	
				}

			public String getOperator() {
				condition = (String) conditionBox.getSelectedItem();
				return condition;
			}

			/**
			 * A row is a reference row when the controller types its attribute as sequence or
			 * class; an unknown type gives false.
			 */
			public boolean isRefsSearch() {
			    boolean result = false;
			    String aType = controller.getAttributeType(getAttrName());
			    if (aType != null
				&& (aType.equals("sequence")
				|| aType.equals("class"))) {
				result = true;
			    } else {
				result = false;
			    }
			    return result;
			}
		
			/**
			 * Replacing the items selects the first one, so a reference row always ends on "==".
			 */
			private void updateConditionBox(final String [] items) {
				conditionBox.removeAllItems();
				String aItem = null;
					for (int i = 0; i < items.length; i++) {
						aItem = items[i];
						conditionBox.addItem(aItem);
					}
				}	
			
		/**
		 * The checks run in order: a real class must be selected; a row without an attribute is
		 * valid at once; the start MO must exist; a non-reference attribute needs a non-empty
		 * value. Messages appear only when showInFoDialog is true. For example, a long attribute
		 * with an empty value fails, and a class-typed one passes.
		 */
		public boolean validateUserInput(final boolean showInFoDialog) {
		        // Holds the validation result.
			boolean result = false; 
			
			moType = (String) typeBox.getSelectedItem();
			if ((moType == null)
				|| (moType.equals(selectTypeStr) 
					|| moType.equals(noAvailTypesStr))) {
			    if (showInFoDialog) {
					showMessage(instance, "Please select an MO class to search for.");
				}
				result = false;
			    return result;
			}
			
			// Extract and check settings for this row.
			attributeName = (String) attrBox.getSelectedItem();
			if ((attributeName == null) || (attributeName.equals("") )) {
				result = true;
				return result;
			}
			 // The value of the attribute should not be empty
			 attributeValue = getAttrValue();
			 condition = (String) conditionBox.getSelectedItem();
			
			  String attributeType = null;
		      attributeType = controller.getAttributeType(attributeName);
					
			//check if the start MO is defined
			if (!searchModel.getStartMo().getMoRef().exists()) {
				if(showInFoDialog){
					showMessage(instance,  "An MO to start the search from must be given.");
				}
				result = false;
				return result;
					}
			// An attribute without a value is only allowed for references.
	
            if (attributeName != null && !attributeName.equals(emptyValue)) {
              if ((attributeValue == null) || attributeValue.equals(emptyValue)) {
            	  if(!attributeType.equals("class") 
                          && !attributeType.equals("sequence")){
		    		if(showInFoDialog) {
		    			showMessage(getAttrRowPanel(), "The attribute must have a value.");
		    		}
		    		result = false;
		    		return result;
            	  }
              }
            }
		    result = true;
	    	return result;
		}	
				
		/**
		 * Scrolls the search options panel to its left part.
		 */
		private void scrollRectToLeft(){			
			// Asks the enclosing scroll pane to show a rectangle shifted 10 pixels left of, and
			// one height below, the panel's bounds.
			Rectangle myRect = searchOptionsPanel.getBounds();
			myRect.setLocation(myRect.x - 10, myRect.height +  myRect.y);
			searchOptionsPanel.scrollRectToVisible(myRect);
		}
		
		/**
		 * Adds a missing leading or trailing single quote. For example, abc becomes 'abc', 'abc
		 * becomes 'abc', and 'abc' is unchanged. Null gives null.
		 */
		private String supersedeSingleQuote(final String atvString){
			String result = null;
			// Surround the value with single quotes.
			String qChar = "'";
			if (atvString == null) {
			    return result;
			}
			
			if (!atvString.startsWith(qChar)) {
			    result = qChar + atvString;			
			} else {
			    result = atvString;
			}
			
			if (!result.endsWith(qChar)) {
			    result = result + qChar;
			}
			
			return result;
		}
		
		/**
		 * Gives attribute, operator and value with no spaces, quoting string values. For example,
		 * a string attribute name with "==" and abc gives name=='abc'. An empty value gives just
		 * the attribute and operator. A reference row or an empty attribute gives "".
		 */
		public String createQuery() {
			
			attributeName = getAttrName();
			attributeValue = getAttrValue();
			condition = getOperator();
			
			String tmpAttr = emptyValue;
			
			if (attributeName != null && !attributeName.equals(emptyValue) && !isRefsSearch()) {
			    if (attributeValue == null  || attributeValue.equals(emptyValue)) {
			    	tmpAttr = attributeName + condition;
			    } else {
			    	String decoAV = attributeValue; // Decorated attribute value
			        String attributeType = controller.getAttributeType(attributeName);
			        if(attributeType.equals("string")){ 
			          decoAV = supersedeSingleQuote(attributeValue);
			        }
					tmpAttr = attributeName + condition + decoAV;
				}
			} else {
				tmpAttr = emptyValue;
			}
			return tmpAttr;
		}
		
	} // Attribute row class ends here

	
	/**
	 * Internal method. We create a new row. It is always created at the end
	 * of the list.
	 */

	private AttrRow createNewRow() {
		// The id is appended to rowIdList before the row is built, because the row names its panel
		// from the list size. The row is stored in rows, linked back to this manager, and its
		// panel is appended at the bottom.
		AttrRow aRow = null;
		String aId = null;

		aId = Long.toString(System.currentTimeMillis());
		rowIdList.add(aId);
		aRow = new AttrRow();
		rows.put(aId, aRow);

		aRow.setId(aId);
		aRow.setRowManager(this);
		
		attrPanel.add(aRow.getAttrRowPanel());
		attrPanel.revalidate();
		return aRow;
	}

	/**
	 * Reset the rows. Must be called when user do clear
	 */

	public void reset() {
		// Destroys every row and leaves one fresh row with no class; callers follow with
		// setCurrentMoType and performTypeChangedAction to fill it.
		attrPanel.removeAll();

		AttrRow aRow = null;
		Iterator<String> iter = rows.keySet().iterator();
		String key = null;
		while (iter.hasNext()) {
			key = iter.next();
			aRow = rows.get(key);
			aRow.destroy();
		}
		rows.clear();
		rowIdList.clear();
		createNewRow();
	}

	public JPanel getAttributsPanel() {
		return attrPanel;
	}

	/**
	 * Adds a new empty row after the given one when an AND/OR is selected in
	 * the last row, and removes the following rows when the AND/OR is cleared.
	 */
	public void refreshRowGui(AttributesGuiManager.AttrRow aRow) {

		// Clearing the AND/OR of a row removes every row after it. For example, clearing it in the
		// first of three rows removes the last two. Choosing AND or OR in the last row appends a
		// row filled for the current class and scrolls to it. Choosing it in a middle row changes
		// no rows. Search is re-checked in every case.
		JComboBox box = aRow.getLogicBox();
		String selItem = (String) box.getSelectedItem();
		String aId = aRow.getId();
		int pos = -1;

		pos = rowIdList.indexOf(aId);
		
		int nRows = rowIdList.size();

		if (selItem.equals(emptyValue)) {
			if (pos != (nRows - 1)) { // Only if we're not the last one.
				String nextRowId = null;
				AttrRow nextRow = null;
				while (rowIdList.size() > (pos + 1)) {
					nextRowId = rowIdList.removeLast();
					nextRow = rows.get(nextRowId);
					attrPanel.remove(nextRow.getAttrRowPanel());
					rows.remove(nextRowId);
					nextRow.destroy();
					nextRow = null;
				}
			}
		} else {
			if (pos == (rowIdList.size() - 1)) {
				aRow = createNewRow();
				aRow.performTypeChangedAction(getCurrentMoType());
				Rectangle attrPanelRect = attrPanel.getBounds();
				attrPanelRect.setLocation(attrPanelRect.x
						+ attrPanelRect.width, attrPanelRect.height
						+ attrPanelRect.y);
				
				attrPanel.scrollRectToVisible(attrPanelRect);
			}
		}

		attrPanel.revalidate();
		boolean canDoSearchNow = myAttributesGuiManager.validateUserInput(false);
		searchB.setEnabled(canDoSearchNow);
	}

	/**
	 * Must be called before dereferencing the manager, so that all listeners
	 * attached to the rows are removed.
	 * 
	 */
	public void destroy() {

		// Unlike reset, it creates no new row and nulls the panel, so the manager cannot be used
		// afterwards.
		attrPanel.removeAll();
		attrPanel = null;

		AttrRow aRow = null;
		Iterator<String> iter = rows.keySet().iterator();
		String key = null;
		while (iter.hasNext()) {
			key = iter.next();
			aRow = rows.get(key);
			aRow.destroy();
		}
		rows.clear();
	}

	/**
	 * Holds the MO type currently selected in the GUI.
	 * 
	 */

	public void setCurrentMoType(String type){		
		currentType = type;
	}
	
	public String getCurrentMoType(){		
		return currentType;
	}
	
	/**
	 * Applies the class change to every row, so all rows offer the same attribute list.
	 */
	public void performTypeChangedAction(final String moType) {
		AttrRow aRow = null;
		Iterator<String> iter = rows.keySet().iterator();
		while (iter.hasNext()) {
			aRow = rows.get(iter.next());
			aRow.performTypeChangedAction(moType);
		}
	}

	/**
	 * Returns the position of the row in the row list.
	 * 
	 * @param aRow
	 * @return
	 */
	public int getRowPosition(final AttrRow aRow) {
		String aId = aRow.getId();
		int pos = -1;
		pos = rowIdList.indexOf(aId);
		return pos;
	}

	/**
	 * Returns the attribute names of all rows, plus the attribute to show if
	 * one is selected.
	 */

	public String[] getAttributeNames() {
		// Collects each row's attribute name and then the shown attribute if one is selected;
		// duplicates may occur. aRow cannot be null after the loop, because rows always holds at
		// least one row.
		LinkedList<String> attrNameList = new LinkedList<String>();

		AttrRow aRow = null;
		Iterator<String> iter = rows.keySet().iterator();
		while (iter.hasNext()) {
			aRow = rows.get(iter.next());
			attrNameList.add(aRow.getAttrName());
		}

		if (!aRow.getAtsName().equalsIgnoreCase("")) {
			attrNameList.add(aRow.getAtsName());
		}

		return attrNameList.toArray(new String[0]);
	}

	/**
	 * Validate user inputs, delegating to the rows.
	 */
	public boolean validateUserInput(final boolean showInFoDialog) {

        // Holds the validation result.       
		boolean result = false;
		// Stops at the first failing row, visited in hashtable order. Each row must pass its own
		// checks, and every row but the last needs an AND or OR. An empty attribute is allowed
		// only when there is a single row. For example, two rows where the first has no AND/OR
		// fail.
		AttrRow aRow = null;

		Iterator<String> iter = rows.keySet().iterator();
		while (iter.hasNext()) {
			aRow = rows.get(iter.next());
			result = aRow.validateUserInput(showInFoDialog);
			if (!result) {
				break;
			} else {
				JComboBox box = aRow.getLogicBox();
				String selItem = (String)box.getSelectedItem();
				int pos = getRowPosition(aRow);
				if (pos < rowIdList.size() - 1) {
				    	if (selItem.equals(emptyValue)) {
					    if (showInFoDialog) {
					    	showMessage(aRow.getAttrRowPanel(), "Please select an AND/OR.");
					    }

					    result = false;
						break;
					}
				}
				String attrName = aRow.getAttrName();
				// The attribute name may only be empty if there is a single row
				if (((attrName == null) || attrName.equals("")) && rowIdList.size() != 1){
					   	if(showInFoDialog){
					   		JOptionPane.showMessageDialog(aRow.getAttrRowPanel(), "Please select an attribute.");
					   	}
					    result = false;
					    break;						
				}
				
			}
		}
		return result;
	}

	/**
	 * Builds the query as "moType#attribute conditions".
	 */
	public String createQuery() {
		// Assure that all rows are in queriable state, but it can also show a
		// message.
		validateUserInput(true); 
		// Runs a validation that may show messages, but does not use its result. The class comes
		// from the first row. Each row's condition is followed by its own AND/OR, and rows with no
		// condition add nothing, not even their AND/OR. For example, rows name=='abc' with AND and
		// size>2 give "Cls#name=='abc' AND size>2". With no conditions the result is "Cls#".
		String id = null;
		AttrRow aRow = null;

		// The MO to base the search on.
		String moType = null; 
		// Take the base on first row.
		id = rowIdList.getFirst();
		aRow = rows.get(id);
		moType = aRow.getMoType();

                String result = moType + "#";
		// The ldn of the mo to search on.
		String tmpId = emptyValue; 
		// What to get regarding attributes.
		Iterator<String> iter = rowIdList.iterator();
		String attrQuery = emptyValue;
		String aRowQuery = emptyValue;
		while (iter.hasNext()) {
		    		id = iter.next();
		    		aRow = rows.get(id);
		    		aRowQuery = aRow.createQuery();
                    if (!aRowQuery.equals(emptyValue)) {
                        aRowQuery += (String) aRow.getLogicBox().getSelectedItem();
                    }
		    		attrQuery += aRowQuery;
		}

		// Now we're ready to create the resulting query.
        if ((!tmpId.equals(emptyValue)) && (!attrQuery.equals(emptyValue))) {
            result += tmpId + " AND " + attrQuery;
            // Start mo and attributes.
        } else if ((!tmpId.equals(emptyValue)) && (attrQuery.equals(emptyValue))) {
            result += tmpId;
            // start mo only.
        } else if ((tmpId.equals(emptyValue)) && (!attrQuery.equals(emptyValue))) {
            result += attrQuery;
            // Attributes only.
		}
		return result;
	}

	public String getAtsName() {
		return (String) atsBox.getSelectedItem();
	}

	/**
	 * Returns true if any row holds a reference attribute.
	 */
	public boolean isRefsSearch() {
		// One reference row makes the whole search a reference search, and then every condition is
		// checked after the search.
		boolean result = false;
		Iterator<String> iter = rowIdList.iterator();
		AttrRow aRow = null;
		String id = null;
		while (iter.hasNext()) {
			id = iter.next();
			aRow = rows.get(id);
			if (aRow.isRefsSearch()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Builds the query for a refs search, holding only the MO type; the
	 * attribute conditions are checked afterwards.
	 */
	public String getQueryForRefSearch() {
		// Assure that all rows are in queriable state, but it can also show a
		// message.
		validateUserInput(true); 
		// Returns only "class#", so the search fetches all MOs of the class and accept filters
		// them.
		String id = null;
		AttrRow aRow = null;

		// The MO to base the search on.
		String moType = null; 
		// Take the base on first row.
		id = rowIdList.getFirst();
		aRow = rows.get(id);
		moType = aRow.getMoType();

                // The ldn of the mo to search on, empty.
                String tmpId = emptyValue;  
                return moType + "#" + tmpId;
	}

	/*
	 * Rows joined by AND are evaluated together; the results of these groups
	 * and of single rows are combined by OR.
	 */
	public boolean accept(final NameValue[] attributes) {
		// Groups rows chained by AND and joins the groups and single rows with OR. For example, A
		// AND, B OR, C gives (A and B) or C. With A true, B false and C true, the or-list is
		// [false, true] and the MO is accepted. The row that ends an AND chain is ANDed into the
		// group, and later rows in a group are skipped once it is false.
		boolean finalResult = false;
		Iterator<String> iter = rowIdList.iterator();
		AttrRow aRow = null;
		String id = null;
		String rowName = null;
		String attrName = null;
		String value = null;

		// Result of a single row
		boolean oneRowResult = false; 
		boolean andResult = false; // the same thing for and

		// Must set true if find a row with AND returning result.
		boolean startedANewAndEvaluation = false; 

		// list holding row results if not in a AND-tree.
		LinkedList<Boolean> orList = new LinkedList<Boolean>();
		
		String myLogicOperator = emptyValue;
		while (iter.hasNext()) {
			id = iter.next();
			aRow = rows.get(id);	
			rowName = aRow.getAttrName();
			
			// Finds this row's attribute in the fetched values; an empty row name finds nothing,
			// and such a row accepts anyway.
			for (int i = 0; i < attributes.length; i++) { // attributes for the current mo
				attrName = attributes[i].getName(); // on this mo
				if (rowName.equals(attrName)) {
					value = attributes[i].valueToString();
					break;
				}
			}

			// AND/OR selected for this row
			myLogicOperator = (String)aRow.getLogicBox().getSelectedItem();
			
			// We will check for acceptance.
			if (myLogicOperator.equals(" AND ")) {
				if (!startedANewAndEvaluation) {
					startedANewAndEvaluation = true;
					andResult = aRow.accept(value);
					continue;
				} else {
					// If andResult is true, then we're still evaluating an
					// AND statement. Otherwise, we can ignore the statement.
					if (andResult) {
						andResult = aRow.accept(value);
					}
				}
			} else {
				// We've reached the end of a And tree.
				if (startedANewAndEvaluation) {
					if (andResult) {
						andResult = aRow.accept(value);
					}
					startedANewAndEvaluation = false;
					orList.add(new Boolean(andResult));
					andResult = false; // RE set for the next series of and.
				} else {
					// This was just one single row, add result to or-list.
					oneRowResult = aRow.accept(value);
					orList.add(new Boolean(oneRowResult));
				}
			}
		}
		// Add all result into OR.
		Iterator<Boolean> iterOr = orList.iterator();
		Boolean aB = null;
		while (iterOr.hasNext()) {
			aB = iterOr.next();
			finalResult = aB.booleanValue();
			if (finalResult) {
				break;
			}
		}
		return finalResult;
	}
} // Attribute manager class ends here

/* Tool popup menu listeners */

/**
 * The Class MenuItemListener.
 */
private class MenuItemListener implements ActionListener {

    /**
     * Joins the LDNs from column 0 of the selected rows with ';' and drops the last separator. For
     * example, rows X=1 and X=2 give "X=1;X=2". These are passed with the menu item text as the
     * tool name. An unknown tool and any other start failure are shown in separate dialogs.
     */
    public void actionPerformed(final ActionEvent e) {
    	JMenuItem menuItem = (JMenuItem) e.getSource();
		int[] sRows = mySearchResultTable.getSelectedRows();		
		if(sRows == null || sRows.length == 0){
    		MoSearchLog.logger().fine("No Selection when wanting open MO.");   	
    		return;
    	}
		
		int n = sRows.length;
        String ldns = emptyValue;
		for(int i = 0;i  < n; i++){
			ldns += (String)mySearchResultTable.getValueAt(sRows[i], 0) + ";"; 			
		}
		ldns = ldns.substring(0, (ldns.length() - 1));  		

			try {
				searchModel.getToolServices().startHyperTool(menuItem.getText(), ldns);
			} catch (StartFailureException e1) {
				MessageDialog dialog = MessageDialogFactory.createMessageDialog(
						"No such tool", e1, false, (JFrame)instance);
				dialog.setVisible(true);
			} catch (Exception e2) {
				MessageDialog dialog = 
						MessageDialogFactory.createMessageDialog("It was not possible to start "
							+ menuItem.getText(), e2, false, (JFrame)instance);
				dialog.setVisible(true);
			}
		}

}

/**
 * Opens the tool menu just below the button on mouse press and release, but only while the button
 * is enabled.
 */
private class GotoButtonListener implements MouseListener {

    public void mousePressed(final MouseEvent e) {
        showPopup(e);
    }

    public void mouseReleased(final MouseEvent e) {
        showPopup(e);
    }

    private void showPopup(final MouseEvent e) {
        if (gotoB.isEnabled()) {
            hyperToolPopupMeny.show(e.getComponent(), 0, e.getComponent()
                    .getHeight());
        }
    }

    public void mouseClicked(final MouseEvent e) {
        //nothing
    }

    public void mouseEntered(final MouseEvent e) {
        //nothing
    }

    public void mouseExited(final MouseEvent e) {
        //nothing        
    }

}
/**
 * Covers keyboard activation, such as the mnemonic, so the menu also opens without a mouse.
 */
private class GotoButtonActionListener implements ActionListener {

	public void actionPerformed(final ActionEvent e) {
		hyperToolPopupMeny.show(gotoB, 0, gotoB.getHeight());
	}
}

	/**
	 * Class to hold the table header renderer stuff
	 */

	private class ResultTableHeaderRenderer extends JLabel implements
					TableCellRenderer {

			private static final long serialVersionUID = 3227382068932743472L;

		    /**
		     * Indexed by view column, so only columns 0 and 1 have text. A higher index is caught
		     * and logged by the renderer, and setHeader must only be given 0 or 1.
		     */
		    private String[] headerText = { "LDN" , "Not Selected" };
	
		    public Component getTableCellRendererComponent(JTable table, Object value,
		                            boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
		        try {
		            setText(headerText[vColIndex]);
		        } catch (Exception e) {
		            MoSearchLog.logger().fine("Error to set search table header: "
		            		+ e.getMessage());
		        }
	
	        // Both headers show the same tooltip.
	        setToolTipText("Attribute Value");
	        return this;
	    }
	    
	    public void setHeader(final int col, final String text) {
	        headerText[col] = text;
	        setText(headerText[col]);
	        invalidate();
	        myResultPanel.invalidate();
	        myResultPanel.repaint();
	    }
	 }

	/**
	 * Class to handle the event when we compress and enlarge the object
	 * browser.
	 */
	
	private class SearchComponentListener extends ComponentAdapter {
	
	    /**
	     * Off the event thread it re-posts itself. With one column, or when no attribute to show
	     * is selected, column 0 gets the full frame width. Otherwise column 0 gets 60% and the
	     * rest share the remainder, at least 20 pixels each. For example, a 760-pixel frame gives
	     * 456 and 304.
	     */
	    public void componentResized(final ComponentEvent e) {
	        if (!SwingUtilities.isEventDispatchThread()) {
            Runnable aRunner = new Runnable() {
                        public void run() {
                            componentResized(e);
                        }
                    };
            SwingUtilities.invokeLater(aRunner);
                return;
            }

	        Dimension newSize = MoSearchGUI.this.getSize();
	        int numberColumns = MoSearchGUI.this.mySearchResultTable.getModel().
                    getColumnCount();

	        if (numberColumns <= 0) {
	            numberColumns = 1;
	        }
	        
	        String theExtraAttr = MoSearchGUI.this.myAttributesGuiManager.getAtsName();
	        if((theExtraAttr == null) || theExtraAttr.equals("")){
	        	numberColumns = 1;
	        }
	        
	        int colWidth = newSize.width / numberColumns;

	        if (numberColumns == 1) {
	            MoSearchGUI.this.mySearchResultTable.getColumnModel().getColumn(0)
	                    .setPreferredWidth(colWidth);                        
	        } else {
	            int firstColPercent = 60;
	            int fcWith = newSize.width * firstColPercent / 100; // First column
	            MoSearchGUI.this.mySearchResultTable.getColumnModel().getColumn(0)
	                    .setPreferredWidth(fcWith);
	            
	            //To make sure that we do not have a negative value of the column width
	            int otherColWidth = ((newSize.width - fcWith) / (numberColumns -  1));
	           int minColWidth = 20;
	            otherColWidth = otherColWidth > minColWidth ? otherColWidth : minColWidth ;
	            for (int i = 1; i < numberColumns; i++) {
	                MoSearchGUI.this.mySearchResultTable.getColumnModel().getColumn(i)
					.setPreferredWidth(otherColWidth);
	            }
	        }
	    }
	}

     /**
     * Filters the search result on the words of the filter text, matched
     * against the LDN and the shown attribute column.
     */
    private class FilteringSearchResultActionListener implements ActionListener {

	/**
         * Filter.
         */
	
        public void actionPerformed(final ActionEvent e) {
            // The filter text is split on whitespace, and every word must be found. With no result
            // nothing happens. With no words the full last result comes back. Afterwards the
            // buttons are re-evaluated, and Enter triggers the filter button.
            String keyText = filterTextField.getText();
            LinkedList<String> keyList = new LinkedList<String>();
            
            StringTokenizer tokens = new StringTokenizer(keyText);
            
            while(tokens.hasMoreTokens()){            	
            	keyList.add(tokens.nextToken());
            }
            String[] myKeys = keyList.toArray(new String[0]);            	

            if ( (subNodes == null) || subNodes.isEmpty()) {
                return;
            }

            Hashtable<String, Mo> filteredData = null;
            if(myKeys.length == 0){
                filteredData = MoSearchGUI.this.subNodes;
            }else{
            filteredData = filterTable(mySearchResultTable, myKeys);
            }
            updateResultTable(filteredData, true);
            postUpdateDialog();
            MoSearchGUI.this.getRootPane().setDefaultButton(myFilterButton);

        }
    } 
	/**
	 * Filter table based on filter text given by user. Only returned mo's with
	 * ldn and second column value that includes the filter text will be
	 * presented in result table.
	 * 
	 * 
	 */

	private Hashtable<String, Mo> filterTable(JTable aTable, String[] keys) {

		// Restores the full result in the model first, so filtering never stacks on an earlier
		// filtered view. It then reads the LDN and, when shown, the attribute text of each row and
		// keeps the matching MOs by LDN.
		mySearchResultTableModel.setData(subNodes);
		Hashtable<String, Mo> result = new Hashtable<String, Mo>();
		String aLdn = null;
		String aAttrValue = null;
		Mo aMo = null;
		int nc = aTable.getColumnCount();
		int nr = aTable.getRowCount();
		String[] sArray = null;

		for (int i = 0; i < nr; i++) {

			aLdn = (String) aTable.getValueAt(i, 0);
			if (nc == 2) {
				aAttrValue = (String) aTable.getValueAt(i, 1);
				sArray = new String[] { aLdn, aAttrValue };
			} else {				
				sArray = new String[] { aLdn	};
			}
			if (mathStringsIgnoreCase(sArray, keys)) {
				aMo = subNodes.get(aLdn);
				result.put(aLdn, aMo);
			}
		}
		return result;
	}
	
	/**
	 * Joins the strings with no separator and requires each key to appear case-insensitively. For
	 * example, LDN "A=1,B=2" and value "on" with keys "b=2" and "2on" match, since a key can span
	 * both strings. An empty key list always matches.
	 */
	private boolean mathStringsIgnoreCase(String[] sArray, String[] keyArray){
		boolean result = true;
		int slen = sArray.length;
		int klen = keyArray.length;
		String aText = null;
		String aKey = null;
		String targetSting = "";
		for(int i = 0; i < slen; i++){
			targetSting += sArray[i];
		}
		aText = targetSting.toLowerCase();
		for(int i = 0; i < klen; i++){
			aKey = keyArray[i];
			aKey = aKey.toLowerCase();
			if(aText.indexOf(aKey) == -1){
				result = false;
				break;
			}
		}	
		return result;
	}

	private class TableSelectionListener implements ListSelectionListener {
		JTable table;

		TableSelectionListener(JTable table) {
			this.table = table;
		}

		/**
		 * Row and column selection changes both lead to postUpdateDialog, but only for the kind of
		 * selection the table allows.
		 */
		public void valueChanged(ListSelectionEvent e) {
			if (e.getSource() == table.getSelectionModel() && table.getRowSelectionAllowed()) {
				postUpdateDialog();
			} else if (e.getSource() == table.getColumnModel().getSelectionModel() && table.getColumnSelectionAllowed()) {
				postUpdateDialog();
			}
		}
	}

	/**
	 * Rebuilds the window in place. The old class listener is detached, every component removed,
	 * and the model reset to the configured LDN. The GUI is then built again with reinit true,
	 * which keeps the frame size and position.
	 */
	public void updateUI( final boolean visible ){
            MoSearchLog.logger().fine("Updating gui: removing all components an reinitilize with new data.");

            typeBox.removeActionListener(typeBoxListener); // Set in makeGui(boolean) and added to typeBox each time
            getContentPane().removeAll();
            searchModel.setLdn(searchModel.getConfiguration().getLdn());
            initialize(true);
            showUI(visible);
    }


    /**
     * Only one listener is kept, and a new one replaces the old one. Showing Set lets the user
     * hand selected LDNs back.
     */
    public void setLdnSelectionListener(
        final LdnSelectionListener listener) {
        MoSearchLog.logger().fine("Adding ldnSelectionListener");
	this.ldnSelectionListener  = listener;
	setB.setVisible(true);
    }
    
    /**
	 * Show the MO Search UI
	 * 
	 * 
	 */

    public void showUI( final boolean visible ){
        // A visible request also restores an iconified frame and brings it to the front.
        if (visible) {
			bringToFront();
        } else {
	    setVisible(false);
        }
    }

    /**
     * Restores an iconified frame first, then shows it, raises it and puts focus on the class box.
     */
    public void bringToFront( ){
        if (this.getState() == JFrame.ICONIFIED) {
	  this.setState( JFrame.NORMAL );
        }
        this.setVisible(true);
        this.toFront();
        typeBox.requestFocus();
    }


    /**
     * A closing request is handed to the tool services instead of the frame's default close
     * operation; all other window events take the normal path.
     */
    protected void processWindowEvent( WindowEvent e ){
    	if(e.getID() == WindowEvent.WINDOW_CLOSING){
            userClosing();
            //No need to call-forward to super
    	}else{
    		super.processWindowEvent( e ); 	
    	}
    }
  
}
