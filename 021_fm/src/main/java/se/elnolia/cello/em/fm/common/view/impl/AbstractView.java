package se.elnolia.cello.em.fm.common.view.impl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import se.elnolia.cello.em.fm.common.config.ifc.Configuration;
import se.elnolia.cello.em.fm.common.controller.ifc.ToolController;
import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.view.ifc.FmView;
import se.elnolia.cello.emas.fm.common.RightCellRenderer;

/**
 * Base window for the fault management tools. Subclasses supply the tool-specific top panel,
 * menus, popup items, right-aligned columns and menu listener. init builds a frame with menus,
 * that panel, a sortable table and a status bar.
 */
public abstract class AbstractView extends JPanel implements FmView
{
   private static final long serialVersionUID = 1L;

   // The logger for this class
   private final Logger logger = FmLogger.logger();

   // Reference to this tools GUI frame
   private JFrame view;

   // The menu bar
   private JMenuBar menuBar;

   // The status label for the window
   private JLabel statusLabel = new JLabel("   ");

   // The main table
   private FmSortedTable table;

   // Different menu items for menu and popup items.
   // Their actions are set by the different views
   // using addxxxAction
   protected JMenuItem closeMenuItem = new JMenuItem();

   protected JMenuItem detailsMenuItem = new JMenuItem();

   protected JMenuItem exportMenuItem = new JMenuItem();

   protected JMenuItem helpOnAlarmMenuItem = new JMenuItem();

   protected JMenu openInMenu = new JMenu();

   protected JMenuItem pageSetupMenuItem = new JMenuItem();

   protected JMenuItem printMenuItem = new JMenuItem();

   protected JMenuItem refreshMenuItem = new JMenuItem();

   protected JCheckBoxMenuItem communicationMenuItem = new JCheckBoxMenuItem();

   protected JCheckBoxMenuItem environmentalMenuItem = new JCheckBoxMenuItem();

   protected JCheckBoxMenuItem equipmentMenuItem = new JCheckBoxMenuItem();

   protected JCheckBoxMenuItem processingErrorMenuItem = new JCheckBoxMenuItem();

   protected JCheckBoxMenuItem qosMenuItem = new JCheckBoxMenuItem();

   protected JCheckBoxMenuItem soundMenuItem = new JCheckBoxMenuItem();

   protected JMenuItem detailsPopUpMenuItem = new JMenuItem();

   protected JMenuItem openInPopUpMenuItem = new JMenuItem();

   protected JMenuItem helpOnAlarmPopUpMenuItem = new JMenuItem();

   // Reference to hypertools menu items
   protected ArrayList<JMenuItem> hyperToolMenuItems = new ArrayList<JMenuItem>();

   // Reference to tools common tool service
   private ToolService toolService;

   // The controller to be notified when a row is selected
   private ToolController rowSelectedListener;

   // Utility class that creates common menu items etc
   private Utils utils = new Utils();

   /**
    * Abstract methods for different types (event browser, alarm list, alarm log)
    */
   protected abstract Component createToolSpecificPanel();

   protected abstract String getHelpOnWindowSection();

   protected abstract EnumMap<Menu, JMenuItem[]> getToolMenus();

   protected abstract List<JMenuItem> getTablePopUpMenuItems();

   protected abstract ArrayList<String> getRightAlignedColumns();

   protected abstract MenuListener getMenuListener();

   // ////////////////////////////////////////////////////////
   // Construction

   /**
    * Constructs the view.
    * @param toolService The common tool service object
    */
   public AbstractView(ToolService toolService)
   {
      // Only the service is stored here. The frame and table are created in init, so the methods
      // that use view or table need init to have run first.
      this.toolService = toolService;
   }

   /**
    * Initializes the view by creating the frame and its various main panels
    * and shows it.
    */
   @Override
   public void init(Dimension dimension)
   {
      FmLogger.logger().fine("");

      Configuration configuration = toolService.getConfiguration();

      // The frame must exist before createMenuBar runs, because the help menu actions keep a
      // reference to it as their parent frame.
      view = new JFrame(configuration.getTitleForWindow());
      view.setIconImage(configuration.getIconImage());

      // The menubar
      view.setJMenuBar(createMenuBar());

      // All other panels and components
      view.setContentPane(createContentPane());

      // Make sure preferred sizes are honored
      view.pack();

      // Center the window within the screen
      view.setSize(dimension);
      // pack lays out the components at their preferred sizes, then setSize replaces that size.
      // Centring comes after setSize so it uses the final size.
      view.setLocationRelativeTo(null);
      view.setVisible(true);
   }

   // ////////////////////////////////////////////////////////
   // Public (interface) methods

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#
    * addHyperToolActions(java.util.ArrayList)
    */
   @Override
   public void addHyperToolActions(ArrayList<Action> hyperToolActions)
   {
      FmLogger.logger().fine("");

      // Create the menu items required by any configured hyper tools
      // and
      // put them in the corresponding arraylist
      for (Action action : hyperToolActions)
      {
         FmLogger.logger()
               .fine("Adding hypertool action "
                     + action.getValue(Action.NAME));
         // An action without a NAME value throws a NullPointerException here. Each call appends
         // items and never clears earlier ones.
         JMenuItem menuItem = new JMenuItem(action.getValue(Action.NAME)
               .toString());
         menuItem.setAction(action);
         hyperToolMenuItems.add(menuItem);
      }
   }

   // ////////////////////////////////////////////////////////
   // Private (utility) methods to create menubars, menus,
   // menu items and other panels

   /**
    * Creates the menubar and all menus for the tool window.
    */
   private JMenuBar createMenuBar()
   {
      logger.fine("Creating menubar and menus");

      menuBar = new JMenuBar();

      // ////////////////////////////////////
      // Main menu(s)

      EnumMap<Menu, JMenuItem[]> toolMenus = getToolMenus();
      // EnumMap iterates in the declaration order of Menu, so menus appear in that order whatever
      // order the subclass inserted them. Every tool menu gets the result of its own
      // getMenuListener call.
      for (Map.Entry<Menu, JMenuItem[]> toolMenu : toolMenus.entrySet())
      {
         JMenu menu = utils.createMenu(toolMenu.getKey(), toolMenu.getValue());
         menu.addMenuListener(getMenuListener());
         menuBar.add(menu);
      }

      // ////////////////////////////////////
      // HELP MENU
      JMenu helpMenu = utils.createMenu(Menu.HELP,
            utils.getHelpMenuItems(toolService, view));
      menuBar.add(helpMenu);
      return menuBar;
   }

   /**
    * Creates all GUI panels and components for the tool window. This method
    * gets the common window content components (i.e. not the ones that differs
    * between the AlarmLog and EventBrowser).
    */
   private Container createContentPane()
   {
      // TOP-LEVEL panel
      logger.fine("Creating content pane");
      JPanel content = new JPanel(new BorderLayout());

      // Create toolspecific top panel and add it
      content.add(createToolSpecificPanel(), BorderLayout.NORTH);

      // CENTER
      // The scrollpane containing the table
      JScrollPane scrollPane = new JScrollPane(createTable());
      // createTable assigns the table field, so table is only non-null once the content pane has
      // been built.
      content.add(scrollPane, BorderLayout.CENTER);

      // SOUTH
      content.add(createStatusBar(), BorderLayout.SOUTH);

      return content;
   }

   // ////////////////////////////////////////////////////////////////////////
   // Public (interface) methods to update the GUI
   //

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#setModel(javax
    * .swing.table.TableModel)
    */
   @Override
   public void setModel(TableModel model)
   {
      // Setting a model on a JTable recreates its columns by default, dropping custom renderers.
      // Both renderers are therefore applied again after every model change. The model needs at
      // least one column for getColumn(0).
      table.setModel(model);
      table.getColumnModel().getColumn(0)
            .setCellRenderer(new ColorCodedColumns());
      rightAlignColumns();
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.cello.em.fm.common.view.ifc.FmView#sortTable()
    */
   @Override
   public void sortTable()
   {
      table.sort();
   }

   /**
    * Disposes the tools main window (if created).<br>
    * This will dispose all resources for the window.
    */
   @Override
   public void disposeWindow()
   {
      // Safe to call repeatedly. Afterwards getView returns null, and bringToFront or
      // addWindowClosingListener would fail on the null frame.
      if (view != null)
      {
         view.setVisible(false);
         view.dispose();
         view = null;
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.cello.em.fm.common.view.ifc.FmView#bringToFront()
    */
   @Override
   public void bringToFront()
   {
      // The window is restored first, because toFront does not de-iconify a minimised frame.
      if (view.getState() == JFrame.ICONIFIED)
      {
         view.setState(JFrame.NORMAL);
      }

      view.toFront();
      view.requestFocus();

   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.cello.em.fm.common.view.ifc.FmView#getView()
    */
   @Override
   public JFrame getView()
   {
      return view;
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.cello.em.fm.common.view.ifc.FmView#getTable()
    */
   @Override
   public JTable getTable()
   {
      return table;
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.cello.em.fm.common.view.ifc.FmView#getSelectedRow()
    */
   @Override
   public int getSelectedRow()
   {
      // Converts the view row to the model row, since sorting reorders the rows on screen. JTable
      // reports -1 when nothing is selected, and that value is passed to getOriginalRow unchanged.
      return table.getOriginalRow(table.getSelectedRow());
   }

   // ////////////////////////////////////////////////////////
   // Public methods to trigger tool actions from particular
   // menu and popups

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addCloseAction
    * (javax.swing.Action)
    */
   @Override
   public void addCloseAction(Action action)
   {
      closeMenuItem.setAction(action);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addDetailsAction
    * (javax.swing.Action)
    */
   @Override
   public void addDetailsAction(Action action)
   {
      // The menu and popup items share one action, so they share its name and enabled state.
      detailsMenuItem.setAction(action);
      detailsPopUpMenuItem.setAction(action);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addExportAction
    * (javax.swing.Action)
    */
   @Override
   public void addExportAction(Action action)
   {
      exportMenuItem.setAction(action);
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.cello.em.fm.common.view.ifc.FmView#
    * addFilterCommunicationAction(javax.swing.Action)
    */
   @Override
   public void addFilterCommunicationAction(Action action)
   {
      communicationMenuItem.setAction(action);
      // The item is marked checked after setAction, so it starts checked whatever selection state
      // the action carries. The other filter items follow the same rule.
      communicationMenuItem.setState(true);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addFilterEnvironmental
    * Action(javax.swing.Action)
    */
   @Override
   public void addFilterEnvironmentalAction(Action action)
   {
      environmentalMenuItem.setAction(action);
      environmentalMenuItem.setState(true);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addFilterEquipment
    * Action(javax.swing.Action)
    */
   @Override
   public void addFilterEquipmentAction(Action action)
   {
      equipmentMenuItem.setAction(action);
      equipmentMenuItem.setState(true);
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.cello.em.fm.common.view.ifc.FmView#
    * addFilterProcessingErrorAction(javax.swing.Action)
    */
   @Override
   public void addFilterProcessingErrorAction(Action action)
   {
      processingErrorMenuItem.setAction(action);
      processingErrorMenuItem.setState(true);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addFilterQosAction
    * (javax.swing.Action)
    */
   @Override
   public void addFilterQosAction(Action action)
   {
      qosMenuItem.setAction(action);
      qosMenuItem.setState(true);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addHelpOnAlarm
    * Action(javax.swing.Action)
    */
   @Override
   public void addHelpOnAlarmAction(Action action)
   {
      // The menu and popup items share one action.
      helpOnAlarmMenuItem.setAction(action);
      helpOnAlarmPopUpMenuItem.setAction(action);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addPageSetupAction
    * (javax.swing.Action)
    */
   @Override
   public void addPageSetupAction(Action action)
   {
      pageSetupMenuItem.setAction(action);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addPrintAction
    * (javax.swing.Action)
    */
   @Override
   public void addPrintAction(Action action)
   {
      printMenuItem.setAction(action);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addRefreshAction
    * (javax.swing.Action)
    */
   @Override
   public void addRefreshAction(Action action)
   {
      refreshMenuItem.setAction(action);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addSoundAction(
    * javax.swing.Action)
    */
   @Override
   public void addSoundAction(Action action)
   {
      soundMenuItem.setAction(action);
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.cello.em.fm.common.view.ifc.FmView#
    * addWindowClosingListener(java.awt.event.WindowAdapter)
    */
   @Override
   public void addWindowClosingListener(WindowAdapter listener)
   {
      view.addWindowListener(listener);
   }

   /*
    * (non-Javadoc)
    * @see
    * se.elnolia.cello.em.fm.common.view.ifc.FmView#addRowSelectedListener
    * (se.elnolia.cello.em.fm.common.controller.ifc.ToolController)
    */
   @Override
   public void addRowSelectedListener(ToolController listener)
   {
      // Only one listener is kept, and a later call replaces the earlier one.
      rowSelectedListener = listener;
   }

   // sets the appropriate Cell renderer for right Aligned columns if the
   // current View (i.e Alarm/Event) contains these columns
   private void rightAlignColumns()
   {
      // JTable.getColumn throws IllegalArgumentException when no column has the identifier. The
      // exception is caught so that one list can name columns that exist in only some views.
      ArrayList<String> rightAlignedColumns = getRightAlignedColumns();

      for (String columnIdentifier : rightAlignedColumns)
      {
         try
         {
            TableColumn column = table.getColumn(columnIdentifier);
            column.setCellRenderer(new RightCellRenderer());
         }
         catch (IllegalArgumentException e)
         {
            logger.info("Column '" + columnIdentifier
                  + "' not valid for current view.");
         }
      }
   }

   // ////////////////////////////////////////////////////////
   // Private inner classes (used as listeners to various
   // components)

   /**
    * Mouse listener for table used to be able to display popup menu etc
    */
   private class TableMouseListener extends MouseAdapter
   {
      /**
       * Every click, left or right, moves the selection to the cell under the pointer. Plain
       * JTable does not select on a right-click, so this line makes the popup act on the clicked
       * row.
       */
      @Override
      public void mouseClicked(MouseEvent e)
      {
         Point p = e.getPoint();
         int row = table.rowAtPoint(p);
         int col = table.columnAtPoint(p);
         table.changeSelection(row, col, false, false);

         // Enable/disable all the menu items since they
         // should only be available if a row in the table is selected
         List<JMenuItem> menuItems = getTablePopUpMenuItems();
         for (JMenuItem menuItem : menuItems)
         {
            if (menuItem instanceof JMenu)
            {
               JMenu menu = (JMenu) menuItem;
               if (menu.getItemCount() == 0)
               {
                  menu.setEnabled(false);
               }
            }
            else
            {
               menuItem.setEnabled(table.getSelectedRow() != -1);
            }
         }

         // Notify controller that a new row is selected
         if (rowSelectedListener != null && table.getSelectedRow() != -1)
         {
            // The controller hears about the new selection before any popup is shown.
            rowSelectedListener.rowSelected();
         }

         // Popup menu for the selected row
         if (SwingUtilities.isRightMouseButton(e))
         {
            // A new popup is built on each right-click. Adding an item moves it out of any earlier
            // popup, because a Swing component has only one parent.
            JPopupMenu popupMenu = new JPopupMenu();
            for (JMenuItem menuItem : menuItems)
            {
               popupMenu.add(menuItem);
            }
            popupMenu.show(table, (int) e.getPoint().getX(), (int) e.getPoint()
                  .getY());
         }
         else
         {
            super.mouseClicked(e);
         }
      }
   }

   private Container createStatusBar()
   {
      JPanel statusPanel = new JPanel();

      // CENTER
      statusPanel.add(statusLabel, BorderLayout.CENTER);

      return statusPanel;
   }

   private JTable createTable()
   {
      logger.fine("Creating table");

      // The main table
      table = new FmSortedTable();
      table.setColumnSelectionAllowed(false);
      table.setRowSelectionAllowed(true);
      // Users may reorder columns, so the right-align lookup goes by identifier rather than by
      // index.
      table.getTableHeader().setReorderingAllowed(true);
      // Only one row can be selected, which getSelectedRow relies on.
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setShowGrid(false);

      // Add listeners
      table.addMouseListener(new TableMouseListener());

      return table;
   }

}
