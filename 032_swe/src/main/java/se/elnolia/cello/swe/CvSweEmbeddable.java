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
 * This class is the construction file for swe cv hyper tool.
 * 
 */
public class CvSweEmbeddable implements DestroyableEmbeddable {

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

	/**
	 * Created once by getComponent and kept across init calls, so the embedder always holds the
	 * same panel.
	 */
	private JPanel myComponent = null;
	
	private LdnMvcContainer myLdnMvcContainer = null;

	private CvAddDeleteListener myCvAddDeleteListener = null;

	/**
	 * Type of add event
	 */
	private final String cvTypeAdd = "se.elnolia.cello.emas.sm.CV_ADDED";
	
	/**
	 * Type of delete event
	 */
	private final String cvTypeDelete = "se.elnolia.cello.emas.sm.CV_DELETED";
	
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
		return "   CV   ";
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
			if (myCvAddDeleteListener != null && myLauncher instanceof EmNotificationServiceInterface) {
				((EmNotificationServiceInterface) myLauncher).removeEmNotificationListener(myCvAddDeleteListener);
				myCvAddDeleteListener = null;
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

		// Add listener for CV updates
		if (myLauncher instanceof EmNotificationServiceInterface) {
			// Registered only after fillComponent, so a notification always finds a container to
			// refresh.
			SweLog.logger().log(Level.INFO, "Create a CV listener");
			myCvAddDeleteListener = new CvAddDeleteListener();
			EmNotificationServiceInterface ensi = (EmNotificationServiceInterface) myLauncher;
			ensi.addEmNotificationListener(myCvAddDeleteListener);
		} else {
			SweLog.logger().log(Level.INFO, "Did not create a CV listener, launcher is not a notification service");
		}
	}

	/**
	 * Listener that handles updates to the model
	 *
	 */
	private class CvAddDeleteListener implements EmNotificationListenerInterface {

		/**
		 * Constructor
		 */
		public CvAddDeleteListener() {
		}
		
		/**
		 * @see se.elnolia.security.launcher.emnotification.EmNotificationListenerInterface#notificationFromEM(se.elnolia.security.launcher.emnotification.EmEventInterface)
		 */
		public void notificationFromEM(EmEventInterface event) {
			String messageType = event.getType();
			Object objectUserData = event.getUserData();
			// The user data is always passed on as a String, so the id is the user data text
			// unchanged.
			String userData = objectUserData.toString();
			SweLog.logger().log(Level.FINE, "NotificationFromEM in CV, userData=" + userData);

			// Only added or deleted configuration version events trigger a refresh; all other
			// types are ignored.
			if ( messageType.equals(cvTypeAdd) || messageType.equals(cvTypeDelete) ) {
				String cvId = findConfigurationVersionId(userData);
				myLdnMvcContainer.refresh(cvId);
			}
		}
		
		private String findConfigurationVersionId(Object userData) {
			String result = null;
			if (userData instanceof String) {
				result = (String) userData;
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
	 * This method creates and fills GUIs for Configuration Version. The method is
	 * called from the init method.
	 * 
	 * {@link #init}
	 */
	private void fillComponent() {
		SweLog.logger().log(Level.INFO, "New CvSweEmbeddable is built.");
		String ldn = "ManagedElement=1,SwManagement=1,ConfigurationVersion=1";
		// Clears content from an earlier init, so repeated calls never stack containers.
		myComponent.removeAll();
		SweLog.logger().log(Level.INFO, " myParameters " + myParameters);
		// The debug property matches "true" in any letter case; any other value or no value skips
		// the defaults.
		if ((System.getProperty("se.elnolia.cello.swe.debug", "NotDefined").equalsIgnoreCase("true"))) {
			// Debug mode: use default hyper tool parameters
			myParameters.put("SWE_CV_HYPER_TOOL_KEYS", "CVCREATE;CVMOPROP;CVMOSEARCH;CVPUTTOFTP;CVGETFROMFTP;CVRESTORE;CVPROPERTIES");
			// Each key listed above gets a matching _NAME and _CONFIG entry.
			myParameters.put("CVCREATE_NAME", "Create CV...");
			myParameters.put("CVMOPROP_NAME", "MO Properties");
			myParameters.put("CVMOSEARCH_NAME", "Search MO");
			myParameters.put("CVPUTTOFTP_NAME", "Put to FTP...");
			myParameters.put("CVGETFROMFTP_NAME", "Get from FTP...");
			myParameters.put("CVRESTORE_NAME", "Restore CV...");
			myParameters.put("CVPROPERTIES_NAME", "CV Properties");
			myParameters.put("CVCREATE_CONFIG", "/cello/emas/cvcfg.xml");
			myParameters.put("CVMOPROP_CONFIG", "/cello/emas/mopropcfg.xml");
			myParameters.put("CVMOSEARCH_CONFIG", "/cello/emas/mosearchcfg.xml");
			myParameters.put("CVPUTTOFTP_CONFIG", "/cello/emas/cvputtoftpcfg.xml");
			myParameters.put("CVGETFROMFTP_CONFIG", "/cello/emas/cvgetfromftpcfg.xml");
			myParameters.put("CVRESTORE_CONFIG", "/cello/emas/cvrestorecfg.xml");
			myParameters.put("CVPROPERTIES_CONFIG", "/cello/emas/cvcfg.xml");
		}
		// fill container
		if (myLdnMvcContainer != null) {
			myLdnMvcContainer.doStop();
		}
		myLdnMvcContainer = new CvLdnMvcContainerImpl(ldn, myNodeServices, myConfigurationHandler, myNexLaunchable, myLauncher);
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
			if (myCvAddDeleteListener != null) {
				EmNotificationServiceInterface ensi = (EmNotificationServiceInterface) myLauncher;
				ensi.removeEmNotificationListener(myCvAddDeleteListener);
				// Cleared so a second destroy logs the warning instead of removing the listener
				// again.
				myCvAddDeleteListener = null;
				SweLog.logger().log(Level.INFO, "Removed the CV listener");
			} else {
				SweLog.logger().log(Level.WARNING, "Expected to find an active CV notification listener, but it is not active");
			}
		} else {
			SweLog.logger().log(Level.INFO, "Did not remove the CV listener, launcher is not a notification service");
		}
		// The container is stopped whether or not a listener was removed.
		myLdnMvcContainer.doStop();

	}
}
