/*
 * Builds the main window's Swing layout as a split pane. The left side holds a view selector, a
 * scrollable tree area and a clock label; the right side holds an element label, a refresh button
 * and a scrollable table. init lays out the fixed parts with a placeholder label, and
 * initializeTree and initializeTable later put the tree and a table built from a DetailModel into
 * the empty scroll panes. The view also hands the framework its File and Tools menu items and an
 * empty toolbar.
 */
package se.elnolia.cello.support.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Class MainWindowView is responsible for the main window layout. The view is initiated through
 * its <code> init() </code> method. In this method all the view elements are initiated one by one, 
 * as well as their default values.
 * The <code>Properties</code> referenced as environment of this class are:
 * <br><b>NO_VIEW_AVAILABLE</b> - Default text displayed in the topology subframe when no
 * manager/element is being managed/displayed.
 * 
 * @see MainWindowController
 */
public class MainWindowView extends AbstractApplicationView {

    protected ViewSelectorComboBox selector = new ViewSelectorComboBox();
    protected JScrollPane leftScrollPane = new JScrollPane();
    protected JScrollPane rightScrollPane = new JScrollPane();
    protected JSplitPane topPane = new JSplitPane();
    
    protected JPanel leftPanel = new JPanel();
    protected JPanel rightPanel = new JPanel();
    
    protected JLabel noViewLabel = new JLabel("NO_VIEW_AVAILABLE");
    protected JLabel currentElementLabel = new JLabel();
    protected JLabel currentTimeLabel = new JLabel();
    protected TopologyTree tree = new TopologyTree();
    /**
     * Stays null until initializeTable runs, and each call to it replaces the table with a new
     * one.
     */
    public DetailTable table;
    
    protected JMenu[] menu;
    JMenuItem settingsMenuItem = new JMenuItem("SETTINGS");
    JMenuItem printMenuItem = new JMenuItem("PRINT");
    JMenuItem pageLayoutMenuItem = new JMenuItem("PAGE_LAYOUT");
    JMenuItem searchMenuItem = new JMenuItem("LDN_INDEX_QUERY");

    JButton refreshButton;

    public MainWindowView() {
        super();
    }


    public JMenu[] getMenus() {
        return menu;
    }

    public JComponent[] getToolBarComponents() {
        // An empty array means the view adds no toolbar components.
        return new JComponent[0];
    }
    
    protected void init() {
        GridBagConstraints c;

        setLayout(new GridBagLayout());
        setMinimumSize(new Dimension(100, 100));

        putClientProperty("HELP_KEY", "EMAS_MAINWINDOW_BUTTON_HELP");

        
        noViewLabel.setVerticalAlignment(JLabel.TOP);

        leftPanel.setLayout(new BorderLayout());
        rightPanel.setLayout(new BorderLayout());

        c = new GridBagConstraints();
        c.fill=GridBagConstraints.BOTH;
        c.weightx=1.0;
        c.weighty=1.0;
        c.gridx=0;
        c.gridy=0;
        // The split pane is the only child of the view and fills the whole grid cell, stretching
        // in both directions as the window resizes.
        add(topPane,c);

        topPane.add(leftPanel, JSplitPane.LEFT);
        leftPanel.add(selector, BorderLayout.NORTH);
        selector.setMaximumRowCount(16);
        leftPanel.add(leftScrollPane, BorderLayout.CENTER);
        leftPanel.add(currentTimeLabel, BorderLayout.SOUTH);
        currentTimeLabel.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        // The label stays in the viewport until initializeTree adds the tree, which replaces it as
        // the viewport's single view.
        leftScrollPane.getViewport().add(noViewLabel, null);
        topPane.add(rightPanel,JSplitPane.RIGHT);
        
        rightPanel.add(currentElementLabel,BorderLayout.NORTH);
        rightPanel.add(rightScrollPane, BorderLayout.CENTER);
        refreshButton = new JButton("REFRESH_BUTTON");
        refreshButton.setToolTipText("REFRESH_BUTTON_TOOLTIP");
        JPanel p=new JPanel(new BorderLayout(0,0));
        p.add(refreshButton,BorderLayout.EAST);
        // Adding the label to p takes it out of rightPanel, since a Swing component has only one
        // parent. p then takes over the NORTH slot.
        p.add(currentElementLabel,BorderLayout.CENTER);
        rightPanel.add(p,BorderLayout.NORTH);

        // The left side starts 200 pixels wide, and the rest goes to the right panel.
        topPane.setDividerLocation(200);
        // Scroll bars are turned off at this level, which leaves scrolling to the left and right
        // scroll panes.
        setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        selector.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        currentElementLabel.setOpaque(true);
        currentElementLabel.setBackground(Color.white);
        currentElementLabel.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        setPreferredSize(new Dimension(600,400));
    }

    public JMenuItem[] getFileMenuItems() {
        return new JMenuItem[]{settingsMenuItem,printMenuItem,pageLayoutMenuItem};
    }

    public JMenuItem[] getToolsMenuItems() {
        return new JMenuItem[]{searchMenuItem};
    }

    public void initializeTree() {
        leftScrollPane.getViewport().add(tree, null);
        tree.setBackground(Color.white);      
        // Matching the viewport background to the tree keeps the area below the last row white
        // instead of the default color.
        leftScrollPane.getViewport().setBackground(tree.getBackground());
    }
    
    public void initializeTable(DetailModel m) {
        table = new DetailTable(m);

        table.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        table.setBackground(Color.white);  
        // As with the tree, the viewport and rightPanel take the table's white background, so the
        // space around a short table matches it.
        rightScrollPane.getViewport().setBackground(table.getBackground());
        rightScrollPane.getViewport().add(table, null);
        rightPanel.setBackground(table.getBackground());
    }


    protected void setRefreshButtonVisible(boolean flag) {
        // refreshButton is only created in init, so this must not be called before init has run.
        refreshButton.setVisible(flag);
    }
    
}
