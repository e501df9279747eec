package se.elnolia.cello.em.fm.common.view.impl;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.emt.helpservice.HelpServiceI;

/**
 * Common view utility methods.
 */
public class Utils
{

   /**
    * Creates a menu including its menu items.
    * @param menu The menu to load
    * @param menuItems The menu items to load, null entries become separators
    * @return A fully loaded menu
    */
   public JMenu createMenu(Menu menu, JMenuItem[] menuItems)
   {
      // Text and mnemonic come from the Menu constant. An empty array gives an empty menu.
      JMenu jmenu = new JMenu(menu.TEXT);
      jmenu.setMnemonic(menu.MNEMONIC);
      for (JComponent menuItem : menuItems)
      {
         if (menuItem != null)
         {
            jmenu.add(menuItem);
         }
         else
         {
            jmenu.addSeparator();
         }
      }

      return jmenu;
   }

   /**
    * Creates the help menu items, which are common for all tools.
    * @param toolService The common tool service object
    * @param mainFrame The main frame for the window
    * @return The help menu items, null entries marking separators
    */
   public JMenuItem[] getHelpMenuItems(ToolService toolService, JFrame mainFrame)
   {
      // HELP ON window
      JMenuItem helpOnWindowMenuItem = new JMenuItem();
      // Each help action keeps the service, and some also keep the frame, given at creation time.
      helpOnWindowMenuItem.setAction(new HelpOnWindowAction(toolService));

      // System library
      JMenuItem systemLibraryMenuItem = new JMenuItem();
      systemLibraryMenuItem.setAction(new SystemLibraryAction(toolService));

      // Using help
      JMenuItem usingHelpMenuItem = new JMenuItem();
      usingHelpMenuItem.setAction(new UsingHelpAction(toolService, mainFrame));
      // ABOUT
      JMenuItem aboutMenuItem = new JMenuItem();
      aboutMenuItem.setAction(new AboutAction(toolService, mainFrame));

      // The array used to contruct the menu
      return new JMenuItem[] {helpOnWindowMenuItem, null,
                              systemLibraryMenuItem, usingHelpMenuItem, null,
                              aboutMenuItem};
   }

   public Action getHelpOnWindowAction(ToolService toolService, String text)
   {
      return new HelpOnWindowAction(toolService, text);
   }

   /**
    * Creates a trivial panel containing the user who started this FM.
    */
   public Component createUserPanel()
   {
      // The panel
      JPanel user = new JPanel(new FlowLayout(FlowLayout.LEFT));
      user.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

      // The userID title
      JLabel userText = new JLabel("User ID:");
      userText.setForeground(Color.black);

      // The user name is read once, when the panel is built.
      JLabel userValue = new JLabel(getUserId());
      userValue.setForeground(Color.black);

      user.add(userText, null);
      user.add(userValue, null);
      return user;
   }

   /**
    * Create a counter panel.
    * @param counterText The text preceeding the counter value on the GUI
    * @param counterValue label representing the value
    * @param toolTip The tool tip associated with the counter. Can be null
    */
   public Component createCounterPanel(String counterText,
                                       JLabel counterValue,
                                       String toolTip)
   {
      JPanel counter = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel text = new JLabel(counterText);
      text.setForeground(Color.black);
      // The caller's label is recoloured and moved into this panel, leaving any previous parent.
      counterValue.setForeground(Color.black);
      // A null tooltip leaves any tooltip already on the label unchanged.
      if (toolTip != null)
      {
         counterValue.setToolTipText(toolTip);
      }

      counter.add(text);
      counter.add(counterValue);

      return counter;
   }

   /**
    * Create changed counter panel.
    * @param changedText The text preceeding the changed counter value on the
    *           GUI
    * @param changedValue label representing the value
    */
   public Component createChangedPanel(String changedText, JLabel changedValue)
   {
      JPanel changed = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel text = new JLabel(changedText);
      text.setForeground(Color.black);
      changedValue.setForeground(Color.black);

      changed.add(text);
      changed.add(changedValue);

      return changed;
   }

   /**
    * No common summary panel.
    * @return null
    */
   public Component createSummaryPanel()
   {
      // Callers that add the result to a container must check for null first.
      return null;
   }

   /**
    * Formats the specified counters to a string such as "[1/2/3]".
    * @param counters The counter values
    * @return The counter text
    */
   public String getCounterText(int... counters)
   {
      StringBuilder sb = new StringBuilder();
      sb.append("[");
      for (int counter : counters)
      {
         sb.append(counter);
         sb.append("/");
      }
      // Removes the trailing slash, so (1, 2, 3) gives "[1/2/3]" and (7) gives "[7]". With no
      // arguments the character removed is the opening bracket, giving "]".
      sb.deleteCharAt(sb.length() - 1);
      sb.append("]");

      return sb.toString();
   }

   private String getUserId()
   {
      // The user, or a default text if the user is not found
      String userId = null;
      try
      {
         // System.getProperty may throw SecurityException under a security manager. A missing
         // property returns null, and both cases fall back to the default text.
         userId = System.getProperty("user.name");
      }
      catch (Exception e)
      {
         // Not important, the default text is used
      }
      if (userId == null)
      {
         userId = "Undefined User";
      }
      return userId;
   }

   // ////////////////////////////////////////////////////////
   // Inner classes for the various Actions that are common
   // for ALL views
   //

   /**
    * The action that is triggered when the help on window menuitem is selected
    */
   private class HelpOnWindowAction extends AbstractActions.AbstractHelpOnWindowAction
   {
      private static final long serialVersionUID = 1L;

      // Reference to tools common tool service
      private ToolService toolService;

      public HelpOnWindowAction(ToolService toolService)
      {
         this.toolService = toolService;
      }

      public HelpOnWindowAction(ToolService toolService, String text)
      {
         this.toolService = toolService;
         putValue(Action.NAME, text);
      }

      @Override
      public void actionPerformed(ActionEvent event)
      {
         FmType type = toolService.getConfiguration().getFmType();
         // Any type other than ALARM_LOG and EVENT uses the main window help tag.
         String helpTag = "MainWindowHelp";

         if (type.equals(FmType.ALARM_LOG))
         {
            helpTag = "AlarmLog";
         }
         else if (type.equals(FmType.EVENT))
         {
            helpTag = "EventLog";
         }
         // Display the ALEX help
         toolService.displayAlexHelp("Element Manager", helpTag);
      }
   }

   /**
    * The action that is triggered when the system library menuitem is selected
    */
   private class SystemLibraryAction extends AbstractActions.AbstractSystemLibraryAction
   {
      private static final long serialVersionUID = 1L;

      // Reference to tools common tool service
      private ToolService toolService;

      public SystemLibraryAction(ToolService toolService)
      {
         this.toolService = toolService;
      }

      @Override
      public void actionPerformed(ActionEvent event)
      {
         // Display the ALEX help
         toolService.displayAlexHelp("System Library", "");
      }
   }

   /**
    * The action that is triggered when the using help menuitem is selected.
    * Displays usage help.
    */
   private class UsingHelpAction extends AbstractActions.AbstractUsingHelpAction
   {
      private static final long serialVersionUID = 1L;

      // Reference to tools common tool service
      private ToolService toolService;

      // Reference to this tools GUI frame
      private JFrame mainFrame;

      public UsingHelpAction(ToolService toolService, JFrame mainFrame)
      {
         this.toolService = toolService;
         this.mainFrame = mainFrame;
      }

      @Override
      public void actionPerformed(ActionEvent event)
      {
         HelpServiceI helpService = toolService.getHelpService();
         // With no help service the action does nothing.
         if (helpService != null)
            helpService.displayUsingHelp(mainFrame);
      }
   }

   /**
    * The action that is triggered when the about menuitem is selected. Display
    * version info window.
    */
   private class AboutAction extends AbstractActions.AbstractAboutAction
   {
      private static final long serialVersionUID = 1L;

      // Reference to tools common tool service
      private ToolService toolService;

      // Reference to this tools GUI frame
      private JFrame mainFrame;

      public AboutAction(ToolService toolService, JFrame mainFrame)
      {
         this.toolService = toolService;
         this.mainFrame = mainFrame;

         // The name is built once, so a later change to the short title does not reach the menu
         // text.
         super.putValue(Action.NAME, "About "
               + toolService.getConfiguration().getShortTitle());
      }

      @Override
      public void actionPerformed(ActionEvent event)
      {
         HelpServiceI helpService = toolService.getHelpService();

         // With no help service the about window is not shown.
         if (helpService != null)
         {
            helpService.displayAbout(toolService.getConfiguration()
                  .getShortTitle(), toolService.getConfigurationFiles(),
                  mainFrame, null, "", "2008-2012", "");
         }
      }
   }
}
