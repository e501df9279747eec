/*
 * Loads the main menu definition from a classpath text resource and hands it to a MenuModel. start
 * reads the resource line by line, and FillVector turns each well-formed line into a
 * TaskMenuEntry. Each entry is kept in file order in a Vector and indexed by tag in a map, and the
 * resulting array is passed to the model. getMenu and getTaskEntry read that state afterwards, and
 * getMenu needs start to have run without a later destroy.
 */
package se.elnolia.cello.support.gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;

/**
 * MenuController controls the Main Menu of the EMAS application.
 */
class MenuController {

    public MenuModel model;
    
    private TaskMenuEntry[] taskMenu = null;
    private HashMap taskMap = null;
    private Vector menuEntries = null;
    
    private static final char LINK = 'l';
    private static final char FOLDER = 'f';
    
    private static final String DEFAULT_TARGET_FILE_PATH_NAME =
      "/se/elnolia/cello/support/gui/resources/TaskConfigurationFile.txt";
    
    /**
     * Defines the system property holding the full path name of the resource
     * used to represent EMAS Main Menu.
     */
    private static final String TARGET_FILE_PATH_NAME =
      "emas.mainwindow.mainmenu.filename";
    

    /**
     * The <code>MenuController</code> constructor.
     * Creates an instance of the <code>MenuController</code>
     */
    MenuController(MenuModel model) {
        Log.trace("MenuController()");
        this.model=model;
        taskMap = new HashMap();
    }

    /**
     * Releases the read menu entries.
     */
    void destroy() {
        Log.trace("destroy()");
        menuEntries = null;
        taskMenu = null;
    }

    /**
     * Reads the TaskConfigurationFile and updates the menu model with
     * this data.
     */
    public void start() {
        Log.trace("start()");

        try {
            String resourceName = EmasSystemProperties.getProperty(TARGET_FILE_PATH_NAME,
                 DEFAULT_TARGET_FILE_PATH_NAME);
            // A name starting with a slash is resolved from the classpath root; without one, it is
            // resolved relative to this class's package. A missing resource is turned into an
            // IOException, so it is logged and the model is left unchanged.
            InputStream resource = MenuController.class.getResourceAsStream(resourceName);
            if (resource == null) throw new IOException("Menu resource not found: " + resourceName);
            BufferedReader dataInputStream = new BufferedReader(new InputStreamReader(resource));

            String linewithMenuEntry = dataInputStream.readLine();

            // start creates a new Vector on each call, but taskMap is not cleared, so tags from an
            // earlier run stay reachable through getTaskEntry.
            menuEntries = new Vector();

            while (linewithMenuEntry!= null) {
                FillVector( linewithMenuEntry );
                linewithMenuEntry = dataInputStream.readLine();
            }

            dataInputStream.close();
            model.updateMenu(getMenu());            
        } catch (IOException ofe) { Log.logError("start()",ofe); }
    }

    /**
     * Updates the main menu model with the passed menu data.
     */
    public void updateMenu(TaskMenuEntry[] menu) {
        Log.trace("updateMenu(" + menu + " )");
        model.updateMenu(menu);
    }

    /**
     * Returns the menuEntries as an array of TaskMenuEntry.
     */
    public TaskMenuEntry[] getMenu() {
      // Throws NullPointerException while menuEntries is null, which is the case before start and
      // after destroy.
      TaskMenuEntry[] taskMenuEntries = new TaskMenuEntry[menuEntries.size()];
      try {
        menuEntries.copyInto( taskMenuEntries );
        return taskMenuEntries;
      } catch (Exception e) {
        Log.logError("Exception getMenu", e);
      }
      return null;
    }

    /**
     * Returns the entry of the tag given as input parameter 
     */
    public TaskMenuEntry getTaskEntry(String tag) {
      // Returns null for an unknown tag. When a tag appears on several lines, the last one parsed
      // wins.
      return (TaskMenuEntry)taskMap.get(tag);
    }


    /**
     * Parses one line of the TaskConfigurationFile.txt into a corresponding
     * TaskMenuEntry. This class can be used for building the Menu items.
     */
    private void FillVector(String line)
    {
      // Spaces and semicolons both separate fields, and a run of them counts as one separator, so
      // no field can hold a space or be empty. For example, the line A;B;2;f;true;C gives tag A,
      // translations B, indent level 2, a FOLDER that is initially visible, and link C. nonguilib
      // is false and the three optional fields are null.
      StringTokenizer tokens = new StringTokenizer(line, " ;") ;
      boolean fillVector = true;
      TaskMenuEntry taskMenuEntry = new TaskMenuEntry();
      // A line with fewer than six tokens, including a blank line, is rejected without reading any
      // field.
      if (tokens.countTokens() < 6)
        fillVector = false;
      else {
        taskMenuEntry.tag          = tokens.nextToken();
        taskMenuEntry.translations = tokens.nextToken();
        
        try {
          taskMenuEntry.indentLevel = Short.parseShort(tokens.nextToken());
        } catch (NumberFormatException nfe){ fillVector = false; }
        String type = tokens.nextToken();
        type = type.trim();
        // Only the first character counts and case matters, so folder gives a FOLDER while F is
        // rejected.
        switch (type.charAt(0)) {
        case FOLDER : taskMenuEntry.type = ElementType.FOLDER; break;
        case LINK   : taskMenuEntry.type = ElementType.LINK; break;
        default     : fillVector = false;
        }
        // Boolean.valueOf gives true only for the text true in any letter case; anything else
        // gives false.
        taskMenuEntry.initialVisible = Boolean.valueOf(tokens.nextToken());
        taskMenuEntry.link           = tokens.nextToken();
        if(tokens.hasMoreTokens()) {
            try {
                taskMenuEntry.nonguilib      = Boolean.valueOf(tokens.nextToken());
            }
            catch(Exception x){
                x.printStackTrace();
                fillVector = false;
            }
        }
        else
        {
            taskMenuEntry.nonguilib      = Boolean.valueOf(false);
        }
        if(tokens.hasMoreTokens())
          taskMenuEntry.method_id      = tokens.nextToken();
        else
          taskMenuEntry.method_id      = null;
        
        if(tokens.hasMoreTokens())
          taskMenuEntry.codebase_jarfile      = tokens.nextToken();
        else
          taskMenuEntry.codebase_jarfile      = null;
        if(tokens.hasMoreTokens())
          taskMenuEntry.parameterClass      = tokens.nextToken();
        else
          taskMenuEntry.parameterClass      = null;
      }
      // Only accepted entries reach the list and the map, so positions in the array from getMenu
      // count accepted lines, not file lines.
      if (fillVector){
        menuEntries.addElement(taskMenuEntry);
        if (taskMenuEntry.tag != null) taskMap.put(taskMenuEntry.tag, taskMenuEntry);
      }
      else {
        taskMenuEntry = null;
        Log.trace("FillVector() -line cannot be parsed : " + line);
      }
    }
}
