package se.elnolia.cello.swe;

import java.awt.BorderLayout;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.JPanel;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.nex.DestroyableEmbeddable;
import se.elnolia.cello.swe.service.Configuration;
import se.elnolia.cello.swe.service.ConfigurationFactory;
import se.elnolia.cello.swe.service.SweToolServiceFactory;
import se.elnolia.cello.swe.service.SweToolServices;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.emnotification.EmEventInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationListenerInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationServiceInterface;

/**
 * This class is the construction file for swe hyper tool.
 * 
 */
public class UpSweEmbeddable implements DestroyableEmbeddable {

	/** Handle to launcher */
	private LauncherInterface myLauncher;

	/** Handle to node host name */
	private static String myHost = null;

	/** Counter for calls of the init method. */
	private int myNrOfRunCalls = 0;

	/** Handler to interface toolservices. */	
	private SweToolServices myToolServices = null;
	
	/** Handler to interface nodeService. */
	private NodeServices myNodeServices = null;
	
	/** Handler to interface ConfigurationServices. */
	private Configuration myConfigurationHandler = null;

	/** Handler to Swe parameters.*/
	private Properties myParameters = null;

	/** Handle to the launchable given to init. */
	private Launchable myNexLaunchable = null;

	private JPanel myComponent = null;
	
	private LdnMvcContainer myLdnMvcContainer = null;

	private UpAddDeleteListener myUpAddDeleteListener = null;

	/**
	 * Type of add event
	 */
	private final String upTypeAdd = "se.elnolia.cello.emas.sm.UP_CREATED";
	
	/**
	 * Type of delete event
	 */
	private final String upTypeDelete = "se.elnolia.cello.emas.sm.UP_DELETED";
	
	/**
	 * Type of add event on MO level
	 */
	private final String moTypeAdd = "se.elnolia.cello.emt.moadd.MO_ADDED";
	
	/**
	 * Type of delete event on MO level
	 */
	private final String moTypeDelete = "se.elnolia.cello.nex.MO_DELETED";
	
	/**
	 * @see se.elnolia.cello.nex.Embeddable#getComponent()
	 */
	public JComponent getComponent() {
                       
               // The same panel is returned on every call, and fillComponent depends on it being
               // non-null.
               if (null == myComponent) {
                       myComponent = new JPanel();
                       myComponent.setLayout(new BorderLayout());
               }
               return myComponent;
       }
       
	/**
	 * Returns the name shown for this tool.
	 */
	public String getName() {
		return "   UP   ";
	}

	/**
	 * Creates all needed components and fills the GUI.
	 * 
	 * @param nexProps
	 *            The tool parameters, including the node host.
	 * @param nex
	 *            The launchable of the tool.
	 * @param theLauncher
	 *            The launcher of the tool.
	 */
	public void init(Properties nexProps, Launchable nex, LauncherInterface theLauncher) {

		try {
			// Counts and logs every init call, because init may run more than once on the same
			// instance.
			myNrOfRunCalls++;
			SweLog.logger().log(Level.INFO, "myNrOfRunCalls=" + myNrOfRunCalls);
			if (myUpAddDeleteListener != null && myLauncher instanceof EmNotificationServiceInterface) {
				((EmNotificationServiceInterface) myLauncher).removeEmNotificationListener(myUpAddDeleteListener);
				myUpAddDeleteListener = null;
			}
			myLauncher = theLauncher;
			// A missing HOST is not an error here: the placeholder text is passed on as the host.
			myHost = nexProps.getProperty("HOST", "Host is not defined");
			myParameters = nexProps;
			myNexLaunchable = nex;
			// Services are built in this order because the tool services need the configuration,
			// and the node services come from the tool services.
			myConfigurationHandler = ConfigurationFactory.createConfiguration(myHost, myParameters);
			myToolServices = SweToolServiceFactory.createToolServices(nex, myLauncher, myConfigurationHandler, null);
			myNodeServices = myToolServices.getNodeServices();
		} catch (Exception e) {
			// Any failure while building services is rethrown unchecked, so init stops before any
			// GUI is built.
			throw new RuntimeException(e);
		}
		// Must run before fillComponent, which removes from and adds to the panel.
		getComponent();
		fillComponent();

		// Add listener for UP updates
		if (myLauncher instanceof EmNotificationServiceInterface) {
			// Registered only after fillComponent, so a notification always finds a container to
			// refresh.
			SweLog.logger().log(Level.INFO, "Create an UP listener");
			myUpAddDeleteListener = new UpAddDeleteListener();
			EmNotificationServiceInterface ensi = (EmNotificationServiceInterface) myLauncher;
			ensi.addEmNotificationListener(myUpAddDeleteListener);
		} else {
			SweLog.logger().log(Level.INFO, "Did not create an UP listener, launcher is not a notification service");
		}
	}

	/**
	 * Listener that handles updates to the model
	 *
	 */
	private class UpAddDeleteListener implements EmNotificationListenerInterface {

		/**
		 * Constructor
		 */
		public UpAddDeleteListener() {
		}
		
		/**
		 * @see se.elnolia.security.launcher.emnotification.EmNotificationListenerInterface#notificationFromEM(se.elnolia.security.launcher.emnotification.EmEventInterface)
		 */
		public void notificationFromEM(EmEventInterface event) {
			String messageType = event.getType();
			Object objectUserData = event.getUserData();
			String userData = objectUserData.toString();
			SweLog.logger().log(Level.FINE, "NotificationFromEM, userData=" + userData);

			// The id is found first because the MO event checks below need it.
			String id = findUpgradePackageId(userData);
			// UP created or deleted events always refresh, even with a null id; MO added or
			// deleted events refresh only when the LDN ends in an UpgradePackage.
			if ( messageType.equals(upTypeAdd) || messageType.equals(upTypeDelete) ||
					(messageType.equals(moTypeAdd) && (id!=null)) ||
					(messageType.equals(moTypeDelete) && (id!=null)) ) {
				myLdnMvcContainer.refresh(id);
			}
		}
		
		/**
		 * Returns the UpgradePackage id from the last part of an LDN, or null.
		 */
		private String findUpgradePackageId(Object userData) {
			String result = null;
			if (userData instanceof String) {
				String stringLdn = (String) userData;
				// Only the text after the last comma is searched, so an LDN without any comma
				// gives null.
				int positionLastComma = stringLdn.lastIndexOf(',');
				if (positionLastComma > -1) {
					// For "ManagedElement=1,SwManagement=1,UpgradePackage=UP_A" the search starts
					// at the last comma and finds the leaf "UpgradePackage=UP_A".
					int positionUP = stringLdn.indexOf("UpgradePackage=",positionLastComma);
					if (positionUP > -1) {
						String moLeaf = stringLdn.substring(positionUP);
						int positionEqual = moLeaf.indexOf('=');
						if (positionEqual > -1) {
							try {
								// For that leaf '=' is at index 14, so the result is "UP_A"; a
								// leaf ending in '=' gives an empty string, not null.
								result = moLeaf.substring(positionEqual+1);
							} catch (Exception e) {
								SweLog.logger().log(Level.INFO, "Strange format of the LDN " + stringLdn);
							}
						}
					}
				}
			}
			return result;
		}
	}	
	
	/**
	 * Not used; the given LDNs are ignored.
	 * 
	 * @param LDNs
	 *            A list of Readable Ldns from em_launcher
	 */
	public void setLDNs(String[] LDNs) {

	}

	/**
	 * This method creates and fills GUIs for Upgrade Package SMF. The method is
	 * called from the init method.
	 * 
	 * {@link #init}
	 */
	private void fillComponent() {
		String ldn = "ManagedElement=1,SwManagement=1";
		// Clears content from an earlier init, so repeated calls never stack containers.
		myComponent.removeAll();
		SweLog.logger().log(Level.INFO, " myParameters " + myParameters);
		// The debug property matches "true" in any letter case; any other value or no value skips
		// the defaults.
		if ((System.getProperty("se.elnolia.cello.swe.debug", "NotDefined").equalsIgnoreCase("true"))) {
			// Debug mode: use default hyper tool parameters
			myParameters.put("SWE_UP_HYPER_TOOL_KEYS", "NEX;MOPROPERTIES;MOSEARCH;UPPROPERTIES");
			myParameters.put("MOPROPERTIES_NAME", "Mo Properties");
			myParameters.put("MOSEARCH_NAME", "Mo Search");
			myParameters.put("UPPROPERTIES_NAME", "UP Properties");
			myParameters.put("MOPROPERTIES_CONFIG", "/cello/emas/mopropcfg.xml");
			myParameters.put("MOSEARCH_CONFIG", "/cello/emas/mosearchcfg.xml");
			myParameters.put("UPPROPERTIES_CONFIG", "/cello/emas/upcfg.xml");
		}
		// fill container
		if (myLdnMvcContainer != null) {
			myLdnMvcContainer.doStop();
		}
		myLdnMvcContainer = new UpLdnMvcContainerImpl(ldn, myNodeServices, myConfigurationHandler, myNexLaunchable, myLauncher);
		// The component is added before doStart, and revalidate runs last so a panel already on
		// screen lays out its new content.
		myComponent.add(myLdnMvcContainer.getComponent());
		myLdnMvcContainer.doStart();
		myComponent.revalidate();
	}


	public void onLdnMvcContainerExit(LdnMvcContainer aContainer) {
		
	}
	    
	
	/**
	 * This method is called by the Embedder when the tool is to be removed.
	 * 
	 */
	public void destroy() {
		// Removal mirrors the registration in init; the listener is removed only if one was
		// registered.
		if (myLauncher instanceof EmNotificationServiceInterface) {
			if (myUpAddDeleteListener != null) {
				EmNotificationServiceInterface ensi = (EmNotificationServiceInterface) myLauncher;
				ensi.removeEmNotificationListener(myUpAddDeleteListener);
				// Cleared so a second destroy logs the warning instead of removing the listener
				// again.
				myUpAddDeleteListener = null;
				SweLog.logger().log(Level.INFO, "Removed the UP listener");
			} else {
				SweLog.logger().log(Level.WARNING, "Expected to find an active notification listener, but it is not active");
			}
		} else {
			SweLog.logger().log(Level.INFO, "Did not remove the UP listener, launcher is not a notification service");
		}
		// The container is stopped whether or not a listener was removed.
		myLdnMvcContainer.doStop();

	}
}
