/*
 * Runs the MO Properties tool as a launcher-started application that opens one container per
 * requested LDN and can be reused for more LDNs on the same node. run discards any earlier
 * containers, reads the configuration, connects through tool and node services, and creates and
 * starts a container for each LDN. reuse merges new launch properties into the first ones and
 * starts existing or new containers for the requested LDNs. Containers live in an
 * insertion-ordered map under a key built from the LDN and any selected action and attributes.
 * When that map becomes empty after failures in run or reuse, or through onLdnMvcContainerExit,
 * the tool exits and reports to the launcher.
 */
package se.elnolia.cello.emt.moproperties;

import java.awt.Image;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.JFrame;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServicesFactory;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.cello.emt.utils.guihelper.IconHelper;
import se.elnolia.cello.emt.utils.guihelper.MessageDialog;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogFactory;
import se.elnolia.cello.mimparser.MomAction;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Implementation of the MoPropertiesTool interface, which is the main
 * class where this EMStartedTool starts. Here it is also possible to
 * reuse this EMStartedTool.
 */
public class MoPropertiesToolImpl implements MoPropertiesTool, LdnMvcContainerListener {
    private static final String ADDRESS = "address";
    private static final String PORT = "httpPort";
    private LauncherInterface launcher;
    /**
     * Static, so shared by every instance; run sets these, and reuse proceeds only when the new
     * address and port equal them.
     */
    private static String myAddress = null;
    private static String myPort = null;
    private int myNrOfRunCalls = 0;
    private int myNrOfReuseCalls = 0;
    /**
     * Keyed by getContainerKey; exit sets it to null, and run, or reuse when it is null, creates a
     * new one.
     */
    private LinkedHashMap<String,LdnMvcContainer> myLdnMvcContainerMap = null;
    private LdnMvcContainer myActiveLdnMvcContainer = null;
    private NodeServices myNodeServices = null;
    private UserPreferencesI myUsersPreferences = null;
    private Configuration myConfigurationHandler = null;
    private Properties myParameters = null;
    private JFrame myInvisibleFrame = null;
    /**
     * Key of the LDN being processed, held in a field so the catch blocks in run and reuse can
     * remove that entry.
     */
    private String myContainerKey ="";
    /**
     * Set only after run's LDN loop finishes without exiting; toString then shows the configured
     * title.
     */
    private boolean isToolStarted = false;

    public void exit() {
        MoPropLog.logger().info("");
        try {
            if (myLdnMvcContainerMap != null) {
                MoPropLog.logger().info("MoProperties mvcContainer size= " + myLdnMvcContainerMap.size());
                LdnMvcContainer mvcContainer = null;
                // Iterates over a copy of the keys, so changes to the map while containers stop
                // cannot disturb the loop.
                Object[] keys = myLdnMvcContainerMap.keySet().toArray();
                for (int n = 0; n < keys.length; n++) {
                    MoPropLog.logger().info("MoProperties mvcContainer keys[" + n + "]=" + keys[n].toString());
                    mvcContainer = myLdnMvcContainerMap.get(keys[n]);
                    mvcContainer.doStop();
                }
                myLdnMvcContainerMap = null;
            }
        } catch (Exception x) {
            MoPropLog.logger().severe("Failed to close down MoProperties. Stacktrace:" + MoPropLog.stackToString(x));
        }
        // A failure while stopping is logged, and the launcher set by run is still told of the
        // exit.
        launcher.onExit(this);
    }

    public boolean reconnect(String hostName, Properties parameters) {
        return true; // allways true
    }

    @Override
    public String toString() {
        String name = "";
        if (isToolStarted && myConfigurationHandler != null)
            name =myConfigurationHandler.getManagerTitle() + " - " + myConfigurationHandler.getCustomApplName() ;
         else
            name = "Element Manager - MO Properties";        
        return name;
    }

    public void run(String hostName, final Properties parameters, final LauncherInterface launcher, final Launchable parent) {
        MoPropLog.logger().info("MoProperties called with properties: " + (parameters == null ? "null" : parameters.toString()));

        myNrOfRunCalls++ ;
        MoPropLog.logger().log(Level.INFO, "myNrOfRunCalls=" + myNrOfRunCalls);
        this.launcher = launcher;
        myParameters = parameters;

        // A repeated run stops every container from the previous run and starts over with an empty
        // map.
        if (myLdnMvcContainerMap != null) {
            for (LdnMvcContainer mvcContainer : myLdnMvcContainerMap.values()) {
                mvcContainer.doStop();
            }
            myLdnMvcContainerMap = null;
        }
        myLdnMvcContainerMap = new LinkedHashMap<String, LdnMvcContainer>();

        myConfigurationHandler = MoPropConfigImplFactory.createConfigurationHandler(parameters);
        myAddress = myConfigurationHandler.getAddress();
        myPort = myConfigurationHandler.getPort();

        ToolServices tmpToolServices = ToolServicesFactory.createToolServices(this, launcher, myConfigurationHandler);
        try {
            // User preferences are optional: a failure is logged and myUsersPreferences keeps its
            // earlier value, null on a first run.
            myUsersPreferences = tmpToolServices.getUserPreferenceServices();
        } catch (Exception ex) {
            MoPropLog.logger().warning("MO Properties could not get hold of user preferences. No user preferences "
                            + "like window sizes will be used.\n" + ex.toString());
        }
        try {

            myNodeServices = tmpToolServices.getNodeServices();
            // Node and MIM model are fetched with their results discarded, so a failure in either
            // lands in the outer catch, which shows a dialog and exits.
            myNodeServices.getNode();
            myNodeServices.getMimModel();
            Collection<String> ldnList = myConfigurationHandler.getLdns();
            // A missing or empty LDN list becomes an exception, so it also ends in the outer
            // dialog and exit.
            if ((ldnList == null) || (ldnList.isEmpty()))
              throw new RuntimeException("No LDN was submitted as input.");
            LdnMvcContainer ldnMvcContainer = null;
            for (String ldn : ldnList) {
                try{

                    myContainerKey = getContainerKey(ldn, myConfigurationHandler);
                    ldnMvcContainer = LdnMvcContainerFactory.createLdnMvcContainer(ldn, myNodeServices, myUsersPreferences,
                        myConfigurationHandler, parent, launcher, this);
                    myLdnMvcContainerMap.put(myContainerKey, ldnMvcContainer);

                    myActiveLdnMvcContainer = ldnMvcContainer;
                    myActiveLdnMvcContainer.doStart(); // starts outside since no check result is present
                }catch(Exception re){
                    MoPropLog.logger().warning("MO Properties could not start for LDN: "+
                                    ldn+", error:"+re.getMessage());
                    displayErrorMsg("MO Properties could not start for \n" + ldn, "", re);
                    // A failing LDN is removed and skipped, and only an empty map ends the tool.
                    // With LDNs A and B, if A fails first the map is still empty and the tool
                    // exits without trying B; if B fails after A started, A stays open.
                    if(myLdnMvcContainerMap.containsKey(myContainerKey))
                        myLdnMvcContainerMap.remove(myContainerKey);
                    if(myLdnMvcContainerMap.size() == 0){
                        MoPropLog.logger().fine("All MVCs are closed. Exiting.");
                        exit();
                        return;
                    }else{
                        continue;
                    }
                }
            }
            isToolStarted = true;

        }  catch (Exception e) {
            displayErrorMsg("MO Properties could not start",
                "An error occured while trying to initiate contact with the node.", e);
            exit();
        }
    }

    public void reuse(String hostname, Properties parameters, LauncherInterface launcher, final Launchable parent) {
        MoPropLog.logger().log(Level.INFO, "MoProperties called with properties: " + (parameters == null ? "null" : parameters.toString()));

        myNrOfReuseCalls++;
        MoPropLog.logger().log(Level.INFO, "myNrOfReuseCalls=" + myNrOfReuseCalls);
        // parameters must carry the address and httpPort values, which are compared with those
        // stored by run.
        final String reuseAddress = parameters.getProperty(ADDRESS);
        final String reusePort = parameters.getProperty(PORT);

        //Check if the node name is equal between launches
        if (reuseAddress.equals(myAddress) && reusePort.equals(myPort)) {

            final Properties copyOfProps = new Properties();
            // The new properties overlay the first run's properties minus the action and attribute
            // selection, so a selection applies only when the new launch sets it again.
            copyOfProps.putAll(myParameters);
            //Selected action and attributes of the first launch are not reused
            copyOfProps.remove("MOACTION");
            copyOfProps.remove("SELECTED_ATTRIBUTES");

            if (null != parameters) {
                copyOfProps.putAll(parameters);
            }
            // The map is null after exit, so it is recreated to let a reused tool open containers
            // again.
            if (myLdnMvcContainerMap == null) {
                myLdnMvcContainerMap = new LinkedHashMap<String, LdnMvcContainer>();
            }
            // Containers and keys use this merged configuration. The configuration from run stays
            // in place and still decides in getContainerKey whether keys carry selections.
            Configuration configurationHandler = MoPropConfigImplFactory.createConfigurationHandler(copyOfProps);
            Collection<String> ldnList = configurationHandler.getLdns();
            if ((ldnList == null) || (ldnList.isEmpty())) {
              MessageDialog message = MessageDialogFactory.createMessageDialog("MO Properties could not start", "No LDN was submitted as input.",
                  false, getInvisibleFrame());
              message.setVisible(true);
            } else {
                LdnMvcContainer ldnMvcContainer = null;
                for (String ldn : ldnList) {
                    try{
                        myContainerKey = getContainerKey(ldn, configurationHandler);
                        // An LDN already open under the same key reuses its container and starts
                        // it again instead of creating a second one.
                        ldnMvcContainer = myLdnMvcContainerMap.get(myContainerKey);
                        if (ldnMvcContainer == null) {
                            ldnMvcContainer = LdnMvcContainerFactory.createLdnMvcContainer(ldn, myNodeServices, myUsersPreferences,
                                configurationHandler, parent, launcher, this);
                            myLdnMvcContainerMap.put(myContainerKey, ldnMvcContainer);
                        }
                        myActiveLdnMvcContainer = ldnMvcContainer;
                        myActiveLdnMvcContainer.doStart(); // starts outside since no check result is present

                    }catch(Exception re){
                        displayErrorMsg("MO Properties could not start for \n" + ldn, "", re);
                        MoPropLog.logger().warning("MO Properties could not start for \n" + ldn + " error:"+re.getMessage());
                        if(myLdnMvcContainerMap.containsKey(myContainerKey))
                            myLdnMvcContainerMap.remove(myContainerKey);
                        // As in run, a failed LDN is dropped, and the tool exits only once no
                        // container is left, counting containers kept from earlier launches.
                        if(myLdnMvcContainerMap.size() == 0){
                            MoPropLog.logger().fine("All MVCs are closed. Exiting.");
                            exit();
                            return;
                        } else {
                            continue;
                        }
                    }
                }
            }

        } else {
            // A different node is refused: the message shows both address:port pairs and nothing
            // is started.
            StringBuffer sb = new StringBuffer();
            sb.append(reuseAddress);
            sb.append(":");
            sb.append(reusePort);
            sb.append("is not equal to: ");
            sb.append(myAddress);
            sb.append(":");
            sb.append(myPort);
            Exception e = new RuntimeException(
                "Host name is not the same as firstly supplied in run:\n" + sb.toString());
            if(null != parameters) {
                // The dialog shows the raw LDNs property, or nothing when it is absent.
                String ldn = parameters.getProperty("LDNs","");
                displayErrorMsg("MO Properties could not start for \n" + ldn, "", e);
            }
        }

    }

    public MomAction[] getActions(String aLdn){
        // Always returns null, as does getAttributes.
        return null;
    }

    public NameValue[] getAttributes(String aLdn) {
        return null;
    }


    public void onLdnMvcContainerExit(LdnMvcContainer aContainer) {
        String theClosingLdn = aContainer.getLdn();
        // Removes the first map entry whose value is this container; only when none matches does
        // it fall back to the entry keyed by the container's LDN. Closing the last container exits
        // the tool.
        if(!myLdnMvcContainerMap.values().remove(aContainer))
          myLdnMvcContainerMap.remove(theClosingLdn);
        if(myLdnMvcContainerMap.size() == 0){
            MoPropLog.logger().fine("All MVCs are closed. Exiting.");
            exit();
        }
    }

    private JFrame getInvisibleFrame(){
        // A frame is created only when the TOOL_ICON property names an icon. It is never shown and
        // only serves as the owner passed to error dialogs; without the property, null is returned
        // and the check repeats on each call.
        if(null == myInvisibleFrame){
            String iconPath = myParameters.getProperty("TOOL_ICON");
            if ((null != iconPath) && (iconPath.length() > 0)) {
                Image im = new IconHelper().getIconImage(iconPath);
                myInvisibleFrame = new JFrame();
                myInvisibleFrame.setIconImage(im);
            }
        }
        return myInvisibleFrame;
    }

    private void displayErrorMsg(String heading, String msg, Exception e) {
        // Every error dialog is built here, with the exception attached and the optional icon
        // frame as owner.
        MessageDialogFactory.createMessageDialog(heading,
          msg, e, true, getInvisibleFrame()).setVisible(true);
    }

    private String getContainerKey( String aLdn, Configuration cfg) {
        // Whether a key carries selections is decided from the configuration built by run, while
        // the key's contents come from cfg. With neither selection present the plain LDN is the
        // key. Otherwise the parts are joined with a trailing space each, so LDN "X=1", action
        // "get" and attributes [a, b] give "X=1 get a b ", and null attribute entries are skipped.
        if (myConfigurationHandler.getSelectedAttrNames() == null && myConfigurationHandler.getSelectedActionName() == null)
        	return aLdn;
        else {
    	    StringBuilder myContainerKeyBuffer = new StringBuilder();
    	    myContainerKeyBuffer.append(aLdn+" ");
            if (cfg.getSelectedActionName() != null) myContainerKeyBuffer.append(cfg.getSelectedActionName()+" ");
            if (cfg.getSelectedAttrNames() != null) {
                ListIterator<String> it = cfg.getSelectedAttrNames().listIterator();
                while(it.hasNext()) {
                    String attr = it.next();
                    if(attr !=null) myContainerKeyBuffer.append(attr+" ");
                }
            }
            return myContainerKeyBuffer.toString();
        }
    }
}
