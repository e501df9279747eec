package se.elnolia.cello.nex;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;

import se.elnolia.cello.emt.utils.guihelper.IconHelper;
import se.elnolia.cello.nex.toolservices.Tool;

/**
 * Parses the configuration properties and holds the extracted information for future retrieval.
 *
 * The information has a default value if the value is not contained in the configuration.
 */
public class ParameterHandler implements ConfigurationI {

  public static final String CHECK_CHILDREN = "CHECK_CHILDREN";

  /* Key constants */

  public static final String TOOL_KEYS = "TOOL_KEYS";

  public static final String ALARM_TOOL_KEYS = "ALARM_TOOL_KEYS";

  public static final String HYPER_TOOL_KEYS = "HYPER_TOOL_KEYS";

  public static final String NAME_SUFFIX = "_NAME";

  public static final String FILE_SUFFIX = "_CONFIG";

  public static final String KEY_DELIMITER = ";";

  public static final String SUPERSEDING_PARAMETER_LIST = "SUPERSEDING_PARAMETER_LIST";

  public static final String NEX_TITLE_KEY = "CUSTOM_APPL_NAME";

  public static final String NODE_SERVICES_KEY = "NODESERVICES";

  public static final String ADD_MO_KEY = "MOADD";

  public static final String SEARCH_MO_KEY = "MOSEARCH";

  public static final String MO_PROPERTIES_KEY = "MOPROPERTIES";

  public static final String MO_ADD_KEY = "MOADD";

  public static final String HELP_KEY = "HELPSERVICE";

  public static final String EMTRACELOG_KEY = "EMTRACELOG";

  public static final String USER_PREFERENCES_KEY = "PREFERENCESERVICE";

  public static final String CPP_VERSION_KEY = "CPP_VERSION";

  /* Default values */

  public static final String MO_PROPERTIES_DEFAULT_TITLE = "MO Properties";

  public static final String ADD_MO_DEFAULT_TITLE = "Add MO";

  public static final String SEARCH_MO_DEFAULT_TITLE = "Search MO";

  public static final String MO_TABLE_DEFAULT_TITLE = "MO Table";

  public static final String XSD_VERSION_KEY = "XSD_VERSION";

  public static final String MANAGER_TITLE_KEY = "MANAGER_TITLE";

  public static final String DEFAULT_MANAGER_TITLE = "CPP Element Manager";

  public static final String EMTRACELOG_DEFAULT_TITLE = "EM Trace Log";

  public static final String HELP_DEFAULT_TITLE = "EM Help Service";

  public static final String USER_PREF_DEFAULT_TITLE = "EM User Preferences";

  /** The configuration key for the start view */
  public static final String STARTVIEW_KEY = "START_VIEW";

  /** The configuration key for the view list */
  public static final String VIEW_KEY = "VIEW";

  /** The configuration key for the host address */
  public static final String HOST_KEY = "HOST";

  /** The configuration key for the center icon */
  public static final String TOOL_ICON_KEY = "TOOL_ICON";

  public static final String DEFAULT_TITLE = "NEX";

  /** The configuration key for visibility of CPP views */
  public static final String CPP_VIEWS_VISIBLE_KEY = "CPP_VIEWS_VISIBLE";

  /** URI of the plain text view list */
  public static final String VIEWLIST_FILE = "/cello/emas/viewlist.txt";

  /** URI of CPP view list */
  public static final String VIEWLIST_XML_FILE = "/cello/emas/viewlist.xml";

  /** File name to store imported view links */
  protected static final String IMPORTED_VIEW_FILENAME = "ImportedViews.dat";

  /** Host address name key */
  protected static final String HOST_ADDRESS = "address";

  /** Host port name key */
  protected static final String HOST_HTTP_PORT = "httpPort";

  /* Tool data */
  private Map<String, Tool> tools;

  private Map<String, Tool> alarmTools;

  private Map<String, Tool> hyperTools;

  private String managerName = null;

  private Tool nodeServicesTool = null;

  private Tool emTraceLogTool = null;

  private Tool searchTool = null;

  private Tool moPropTool = null;

  private Tool addTool = null;

  private Tool helpTool = null;

  private Tool userPrefTool = null;

  private Image iconImage = null;

  private String iconToPassOn = null;

  private Properties myProps = null;

  private String myHostname = null;

  private String myHostAddress = null;

  private String myHostPort = null;

  private boolean checkChildren = true;

  private boolean storeImportedViewPaths = true;

  private boolean storeUserPreferences = true;

  private URL myViewListURL;

  private URL myViewRepositoryURL;

  private File myImportedViewStorage = null;

  /**
   * Constructor.
   * @param props The prefilled properties file.
   */
  public ParameterHandler(Properties props) {
    this(props, null, null);
  }

  /**
   * Constructor.
   * @param props The prefilled properties file.
   * @param viewRepositoryURL the view repository root, or null to generate a default one
   * @param viewListURL the view list URL, or null to generate a default one
   */
  public ParameterHandler(Properties props, URL viewRepositoryURL, URL viewListURL) {
    myHostname = props.getProperty(HOST_KEY);
    myHostAddress = props.getProperty(HOST_ADDRESS);
    myHostPort = props.getProperty(HOST_HTTP_PORT);
    this.myProps = props;
    // The main tools keep the order of the TOOL_KEYS list. Alarm and hyper tools are sorted by
    // name.
    tools = new java.util.LinkedHashMap<String, Tool>();
    alarmTools = new TreeMap<String, Tool>();
    hyperTools = new TreeMap<String, Tool>();
    // The copy has props as its defaults, so every lookup still finds the caller's values, but
    // anything put into the copy leaves the caller's object untouched.
    parseTools(new Properties(props));
    if (viewRepositoryURL != null) {
      myViewRepositoryURL = viewRepositoryURL;
    } else {
      // The host fields read just above must be set first, because generateDefaultURL builds from
      // them. An empty path gives the host root. The result is null when neither host form yields
      // a URL.
      myViewRepositoryURL = generateDefaultURL("");
    }
    if (viewListURL != null) {
      myViewListURL = viewListURL;
    } else {
      myViewListURL = generateDefaultURL(VIEWLIST_XML_FILE);
    }
    // Only "true", in any case, turns this on. A missing key gives false, even though the field
    // starts as true.
    this.checkChildren = props.getProperty(CHECK_CHILDREN, "false").equalsIgnoreCase("true");
    String sep = System.getProperty("file.separator");
    // A fixed subdirectory of the user's home, built with the platform separator. It is only a
    // path here; nothing creates the directory.
    myImportedViewStorage = new File(System.getProperty("user.home") + sep + "Acme" + sep + IMPORTED_VIEW_FILENAME);
  }

  /**
   * Parses the given properties and retrieves information used by NEX.
   * @param props the properties to parse
   */
  private void parseTools(Properties props) {

    // The node services and trace log tools always exist, even with no _CONFIG key. The node
    // services tool never gets a name set here.
    nodeServicesTool = new Tool();
    nodeServicesTool.setConfigFile(props.getProperty(NODE_SERVICES_KEY + FILE_SUFFIX));

    emTraceLogTool = new Tool();
    emTraceLogTool.setConfigFile(props.getProperty(EMTRACELOG_KEY + FILE_SUFFIX));
    emTraceLogTool.setName(props.getProperty(EMTRACELOG_KEY + NAME_SUFFIX, EMTRACELOG_DEFAULT_TITLE));

    // The optional tools exist only when their _CONFIG key is present, so their getters may return
    // null.
    if (null != props.getProperty(HELP_KEY + FILE_SUFFIX)) {
      helpTool = new Tool();
      helpTool.setConfigFile(props.getProperty(HELP_KEY + FILE_SUFFIX));
      helpTool.setName(props.getProperty(HELP_KEY + NAME_SUFFIX, HELP_DEFAULT_TITLE));
    }

    if (null != props.getProperty(SEARCH_MO_KEY + FILE_SUFFIX)) {
      searchTool = new Tool();
      searchTool.setConfigFile(props.getProperty(SEARCH_MO_KEY + FILE_SUFFIX));
      searchTool.setName(props.getProperty(SEARCH_MO_KEY + NAME_SUFFIX, SEARCH_MO_DEFAULT_TITLE));
    }

    if (null != props.getProperty(MO_PROPERTIES_KEY + FILE_SUFFIX)) {
      moPropTool = new Tool();
      moPropTool.setConfigFile(props.getProperty(MO_PROPERTIES_KEY + FILE_SUFFIX));
      moPropTool.setName(props.getProperty(MO_PROPERTIES_KEY + NAME_SUFFIX, MO_PROPERTIES_DEFAULT_TITLE));
    }

    if (null != props.getProperty(ADD_MO_KEY + FILE_SUFFIX)) {
      addTool = new Tool();
      addTool.setConfigFile(props.getProperty(ADD_MO_KEY + FILE_SUFFIX));
      addTool.setName(props.getProperty(ADD_MO_KEY + NAME_SUFFIX, ADD_MO_DEFAULT_TITLE));
    }

    if (null != props.getProperty(USER_PREFERENCES_KEY + FILE_SUFFIX)) {
      userPrefTool = new Tool();
      userPrefTool.setConfigFile(props.getProperty(USER_PREFERENCES_KEY + FILE_SUFFIX));
      userPrefTool.setName(props.getProperty(USER_PREFERENCES_KEY + NAME_SUFFIX, USER_PREF_DEFAULT_TITLE));
    }

    // read the manager title
    NexLog.logger().log(Level.FINE, " reads the property title");
    // This is read once from the copy, while getTitle reads myProps on every call. The two can
    // differ if the caller changes its Properties object later.
    managerName = props.getProperty(MANAGER_TITLE_KEY, DEFAULT_MANAGER_TITLE);

    // Read the center icon
    NexLog.logger().log(Level.FINE, " reads the property icon");
    // May be null when TOOL_ICON is absent; it is still passed on to IconHelper.
    iconToPassOn = props.getProperty(TOOL_ICON_KEY);
    IconHelper helper = new IconHelper();
    iconImage = helper.getIconImage(iconToPassOn);

    // parse tools
    NexLog.logger().log(Level.FINE, " parse the tools");
    parse(props, TOOL_KEYS, tools);
    parse(props, ALARM_TOOL_KEYS, alarmTools);
    parse(props, HYPER_TOOL_KEYS, hyperTools);
  }

  /**
   * Parses input in props, the key in toolType, to tool objects and stores them into map.
   * @param props the properties to parse
   * @param toolType the key holding the delimited list of tool keys
   * @param map the map receiving the tools, keyed by tool name
   */
  private void parse(Properties props, String toolType, Map<String, Tool> map) {

    String toolKeys = props.getProperty(toolType);

    if (toolKeys != null && !"".equals(toolKeys)) {
      // For example "A;B" reads A_CONFIG/A_NAME and B_CONFIG/B_NAME. A trailing ";" adds no extra
      // key, because split drops trailing empty strings.
      String[] keys = toolKeys.split(KEY_DELIMITER);
      for (int i = 0; i < keys.length; i++) {
        String cfgFile = props.getProperty(keys[i] + FILE_SUFFIX);
        String name = props.getProperty(keys[i] + NAME_SUFFIX);
        // Both values must be non-empty. Otherwise the entry is skipped and only a warning is
        // logged.
        if ((null != cfgFile) && (null != name) && (cfgFile.length() > 0) && (name.length() > 0)) {
          Tool tool = new Tool();
          tool.setConfigFile(cfgFile);
          tool.setName(name);
          // Tools are keyed by their _NAME value, not by the list key. Two keys with the same name
          // leave only the later tool. In the LinkedHashMap it keeps the first one's position.
          map.put(tool.getName(), tool);
        } else {
          NexLog.logger().warning("While parsing the input from the configuration file, information on tool name or tool configuration file missing. \nTool name: " + name + "\nTool config file: " + cfgFile);
        }
      }
    }
  }

  /**
   * Returns the tool information in specified configuration file.
   * @param name the name of the tool in the config file
   * @return Tool the Tool object
   */
  public Tool getTool(String name) {
    // The name is the tool's configured _NAME, not its key in TOOL_KEYS.
    return tools.get(name);
  }

  /**
   * Returns the alarm tool with the given name.
   * @param name the name of the alarm tool
   * @return the alarm tool, or null if there is none
   */
  public Tool getAlarmTool(String name) {
    return alarmTools.get(name);
  }

  /**
   * Returns the hyper tool with the given name.
   * @param name the name of the hyper tool
   * @return the hyper tool, or null if there is none
   */
  public Tool getHyperTool(String name) {
    return hyperTools.get(name);
  }

  /**
   * Returns the node services tool.
   * @return the node services tool
   */
  public Tool getNodeServicesTool() {
    return nodeServicesTool;
  }

  /**
   * Returns the em trace log tool.
   * @return the em trace log tool
   */
  public Tool getEmTraceLogTool() {
    return emTraceLogTool;
  }

  /**
   * Returns the help tool.
   * @return the help tool
   */
  public Tool getHelpTool() {
    return helpTool;
  }

  /**
   * Returns the MO properties tool.
   * @return the MO properties tool
   */
  public Tool getMoPropTool() {
    return moPropTool;
  }

  /**
   * Returns the add tool.
   * @return the add tool
   */
  public Tool getAddTool() {
    return addTool;
  }

  /**
   * Returns the search tool.
   * @return the search tool
   */
  public Tool getSearchTool() {
    return searchTool;
  }

  /**
   * Returns the user preferences tool.
   * @return the user preferences tool
   */
  public Tool getUserPreferencesTool() {
    return userPrefTool;
  }

  /**
   * Returns the alarmTools values.
   * @return the alarmTools values
   */
  public Collection<Tool> getAlarmTools() {
    // A live view of the map, in name order.
    return alarmTools.values();
  }

  /**
   * Returns the hyperTools values.
   * @return the hyperTools values
   */
  public Collection<Tool> getHyperTools() {
    return hyperTools.values();
  }

  /**
   * Returns all configured tools.
   * @return the Tool objects
   */
  public Collection<Tool> getTools() {
    // A live view of the map, in TOOL_KEYS order.
    return tools.values();
  }

  /**
   * Get the Image for the specified icon file in the properties
   * @return an Image object for further manipulation.
   */
  @Override
  public Image getIconImage() {
    return iconImage;
  }

  /**
   * Returns the XSD Schema file name for CPP NEs.
   * @return the XSD Schema file name, or "-" if not configured.
   */
  @Override
  public String getXsdFileName() {
    NexLog.logger().log(Level.FINE, " reads the XSD Schema filename");
    // "-" stands for "not configured", so callers must not treat it as a file name.
    return myProps.getProperty(XSD_VERSION_KEY, "-");
  }

  /**
   * Returns the manager application title.
   * @return the manager application title
   */
  @Override
  public String getTitle() {
    return myProps.getProperty(MANAGER_TITLE_KEY, DEFAULT_MANAGER_TITLE);
  }

  /**
   * Returns the managerName.
   * @return the managerName
   */
  public String getManagerName() {
    return managerName;
  }

  /**
   * Returns the iconToPassOn.
   * @return the iconToPassOn
   */
  public String getIconToPassOn() {
    return iconToPassOn;
  }

  /**
   * 
   * @return the current properties file.
   */
  public Properties getProperties() {
    // The same object passed to the constructor, not a copy.
    return this.myProps;
  }

  /**
   * Get whether the CPP views should be visible or not even if the applications view list is
   * empty.
   *
   * @return true to show CPP views, false to hide them
   */
  public boolean getCppViewsVisibility() {
    String vis = this.myProps.getProperty(CPP_VIEWS_VISIBLE_KEY, "false");
    // Accepts "true" or "yes" in any case, which is more lenient than CHECK_CHILDREN.
    if (vis.equalsIgnoreCase("true") || vis.equalsIgnoreCase("yes")) {
      return true;
    }
    return false;
  }

  /**
   * Returns the properties that have taken precedence over fetched properties from the server.
   * @return properties that are superseded
   */
  @Override
  public Properties getSupersedingProperties() {
    // Never null: with no list configured, an empty Properties is returned.
    Properties tempProp = new Properties();
    String strSupersedingList = myProps.getProperty(SUPERSEDING_PARAMETER_LIST);
    if (strSupersedingList != null) {
      // The list itself is included, so a receiver can tell which keys were meant to supersede.
      tempProp.put(SUPERSEDING_PARAMETER_LIST, strSupersedingList);
      String[] supersedingListArray = strSupersedingList.split(KEY_DELIMITER);
      for (int i = 0; i < supersedingListArray.length; i++) {
        String supersedingName = supersedingListArray[i];
        String supersedingValue = myProps.getProperty(supersedingName);
        // Listed names without a value are left out. For example "HOST;VIEW" with only HOST set
        // gives the list plus HOST.
        if (null != supersedingValue) {
          tempProp.put(supersedingName, supersedingValue);
        }
      }
    }
    return tempProp;
  }

  /**
   * Gets the URL of the view list for this client. The URL may or may not point
   * to an actual resource.
   * @return URL to the view list
   */
  @Override
  public URL getViewListURL() {
    return myViewListURL;
  }

  /**
   * Gets the URL of the view repository root. The URL may or may not point to a
   * valid location.
   * @return URL of the view repository root
   */
  @Override
  public URL getViewRepositoryRoot() {
    return myViewRepositoryURL;
  }

  /**
   * Gets the full path names of the imported views.
   * @return full path names of the imported views.
   */

  public Collection<String> readImportedViewPaths() {
    // Read previously imported view paths
    Collection<String> importedViewPaths = new ArrayList<String>();

    // An empty collection is returned when storage is off or the file does not exist.
    if (shouldStoreImportedViewPaths() && myImportedViewStorage.exists()) {
      try {
        FileInputStream inputStream = new FileInputStream(myImportedViewStorage);
        // Uses the platform default charset, the same one FileWriter uses when storing.
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        try {
          String row = in.readLine();
          // Reading stops at the first blank or whitespace-only line, so any later lines are
          // ignored. Each path is trimmed.
          while ((row != null) && (row.trim().length() > 0)) {
            importedViewPaths.add(row.trim());
            row = in.readLine();
          }
        } finally {
          in.close();
        }
      } catch (FileNotFoundException ex) {
        NexLog.logger().warning("No stored imported view links found. File name: " + myImportedViewStorage);
      } catch (IOException e) {
        NexLog.logger().warning("Could not read user imported views from " + myImportedViewStorage + NexLog.stackToString(e));
      } catch (Exception e) {
        NexLog.logger().warning("Some problem occured while reading user imported views from " + myImportedViewStorage + "\n" + NexLog.stackToString(e));
      }
    }
    return importedViewPaths;
  }

  /**
   * Stores a collection of strings into text file. Each string is expected to be on a separate line.
   * @param newImportedViewPaths List of _key_ strings
   * @throws IOException if the saving went wrong
   */

  public void storeImportedViewPaths(Collection<String> newImportedViewPaths) throws IOException {
    // An empty list still rewrites an existing file, leaving it empty, but creates no file when
    // none exists. Otherwise the whole file is replaced.
    if (shouldStoreImportedViewPaths() && (0 != newImportedViewPaths.size() || myImportedViewStorage.exists())) {
      String newline = System.getProperties().getProperty("line.separator");
      FileWriter writer = new FileWriter(myImportedViewStorage);
      try {
        for (String path : newImportedViewPaths) {
          // A blank path written here would end reading at that line in readImportedViewPaths.
          writer.write(path);
          writer.write(newline);
        }
      } finally {
        writer.close();
      }
    }
  }

  /**
   * Always true, since nothing in this class changes the flag.
   */
  public boolean shouldStoreImportedViewPaths() {
    return this.storeImportedViewPaths;
  }

  /**
   * Always true, since nothing in this class changes the flag.
   */
  public boolean shouldStorePreferences() {
    return this.storeUserPreferences;
  }

  /**
   * Generates an URL to a resource on the configured host. This URL may or may not point to an actual resource.
   * The URL is based on the host information in the current configuration. Returns null if it was not possible to get the information required.
   * @param path the path of the resource on the host
   * @return URL to a resource on the configured host
   */
  private URL generateDefaultURL(String path) {
    URL genURL = null;
    boolean urlGenerated = false;

    // Try with address and port first
    if ((myHostAddress != null) && (myHostPort != null)) {
      try {
        int port = Integer.parseInt(myHostPort);
        genURL = new URL("http", myHostAddress, port, path);
        NexLog.logger().fine("Generate default URL: " + genURL.toString());
        urlGenerated = true;
      } catch (Exception e) {
        NexLog.logger().warning("Could not generate URL to " + path + " on host " + myHostAddress + " and port " + myHostPort);
      }
    }
    // Try with complete hostname
    if ((!urlGenerated) && (myHostname != null)) {
      try {
        // HOST may carry its own port, as in "node1:8080".
        genURL = new URL("http://" + myHostname + path);
        int defaultPort = genURL.getDefaultPort();
        int port = genURL.getPort();
        String host = genURL.getHost();
        if (-1 == port) {
          genURL = new URL("http", host, defaultPort, path);
        }
        urlGenerated = true;
        NexLog.logger().fine("Generate default URL: " + genURL.toString());
      }

      catch (MalformedURLException e) {
        NexLog.logger().warning("Could not generate URL to " + path + " on host " + myHostname);
      }
    }
    // genURL stays null here, because the URL constructors throw before assigning it.
    if (!urlGenerated) {
      NexLog.logger().warning("Could not generate URL to " + path);
    }
    return genURL;
  }

  /**
   * False unless CHECK_CHILDREN was "true" at construction.
   */
  @Override
  public boolean shouldCheckChildren() {
    return this.checkChildren;
  }

}
