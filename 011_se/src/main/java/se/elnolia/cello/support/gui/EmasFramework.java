package se.elnolia.cello.support.gui;

import ConfigExtended.ConfigurationExtended;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JApplet;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CosNaming.NamingContext;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;

/**
 * EmasFramework contains utilities and services to facilitate the
 * development of Emas applications.
 */
public class EmasFramework {

  /**
   * All framework state is static and shared by the whole JVM; cleanup resets most of it to null.
   */
  private static org.omg.CORBA.ORB orbRef = null;

  /**
   * Naming Service context reference.
   */
  private static org.omg.CosNaming.NamingContext namingServiceRootRef = null;

  /**
   * Portable Object Adapter reference to be used in order to activate the
   * CORBA interface objects.
   */
  private static org.omg.PortableServer.POA rootPoa;


  /**
   * Applet reference.
   */
  private static JApplet appletRef;

  static ConfigurationExtended celloConfigService;
  protected static org.omg.CORBA.Object celloConfigServerObject;

  private static URL namerootUrl;
  private static URL corbaPermissionUrl;
  private static URL emasHtmlUrl;

  private static final String IOR_PATH_NAME = "/cello/ior_files/nameroot.ior";
  private static final String CORBA_SECURITY = "/cello/corbasecurity";
  /**
   * The node flag keeps its last value whenever the node cannot be read; cleanup does not reset
   * either flag.
   */
  private static boolean corbaPermissionOnClient = false;
  private static boolean corbaPermissionOnNode = false;
  private final static String EMAS_PATH_NAME = "index.html";

  /**
   * Sets the internal reference to an ORB.
   * 
   * @param newRef
   *          an ORB reference.
   */
  public static void setORB(org.omg.CORBA.ORB newRef) {
    Log.trace("setORB( org.omg.CORBA.ORB newRef )");
    orbRef = newRef;
  }

  /**
   * Gets the internal reference to the ORB.
   * 
   * @return the current ORB in use.
   */
  public static org.omg.CORBA.ORB getORB() {
    Log.trace("getORB()");
    return orbRef;
  }

  /**
   * Stores a reference to the Naming service root context.
   * 
   * @param aNamingServiceRoot
   *          A CORBA naming service context.
   */
  public static void setNamingServiceRoot(NamingContext aNamingServiceRoot) {
    Log.trace("setNamingServiceRoot(org.omg.CosNaming.NamingContext " + aNamingServiceRoot
                + ")");
    namingServiceRootRef = aNamingServiceRoot;
  }

  /**
   * Retrieves a reference to the Naming service root context.
   * 
   * @return aNamingServiceRoot A CORBA naming service context.
   */
  public static org.omg.CosNaming.NamingContext getNamingServiceRoot() {
    Log.trace("getNamingServiceRoot()");
    return namingServiceRootRef;
  }

  private static EmasStartupService startupService;

  public static final void setStartupService(EmasStartupService aStartupService) {
    startupService = aStartupService;
  }

  public static final EmasStartupService getStartupService() {
    return startupService;
  }

  /**
   * Registers the Cello configuration service in the framework so that it is made
   * available to the applications.
   * 
   * @param aCelloConfigService
   *          the reference.
   */
  static final void setCelloConfigService(ConfigurationExtended aCelloConfigService) {
    celloConfigService = aCelloConfigService;
  }

  /**
   * Returns the registered Cello configuration service.
   * 
   * @return the reference.
   */
  public static final ConfigurationExtended getCelloConfigService() {
    return celloConfigService;
  }

  /**
   * Returns the URL to the nameroot.ior file on the Cello Node
   * 
   * @return the URL
   */
  public static final URL getNamerootUrl() {
    return namerootUrl;
  }

  /**
   * Returns the URL to the EMAS html file on the Cello Node
   * 
   * @return the URL
   */
  public static final URL getEmasHtmlUrl() {
    return emasHtmlUrl;
  }

  /**
   * Initiates the EmasFramework. An instance of the CORBA RootPOA is obtained & activated and the
   * reference to the naming service root is read from the node in order for the applet to be able
   * to make further CORBA requests towards the cello node. This method must be called before any
   * attempt is done to retrieve the naming service root reference.
   * 
   * @param applet
   *          The applet that corresponds to the application.
   * @param orb
   *          The orb reference to use
   * @throws IOException
   *           If the Corba services could not be initialized.
   */
  public static void boot(JApplet applet, org.omg.CORBA.ORB orb) throws IOException {
    // The applet is stored before booting, so it is set even when boot fails. Any failure is
    // rethrown with the same generic message.
    appletRef = applet;
    try {
      boot(orb);
    }
    catch (java.io.IOException exc) {
      throw new java.io.IOException("Error initializing Corba services");
    }
  }

  public static void boot(org.omg.CORBA.ORB orb) throws IOException {
    Log.trace("boot(orb)");
    // Stored before anything can fail, so getORB returns this ORB even after a failed boot.
    orbRef = orb;
    try {
      namerootUrl = null;
      BufferedReader nameServiceReader = null;

      // The HTML URL keeps the protocol, host and port of the IOR URL and replaces the path with
      // /cello/emas/index.html.
      namerootUrl = new URL("http://" + EmasSystemProperties.getProperty("host") + IOR_PATH_NAME);
      emasHtmlUrl =
        new URL(namerootUrl.getProtocol(), namerootUrl.getHost(), namerootUrl.getPort(),
                "/cello/emas/" + EMAS_PATH_NAME);

      // The RootPOA is activated before anything else, because connect and servant_to_reference
      // need an active POA.
      rootPoa = org.omg.PortableServer.POAHelper.narrow(orb
        .resolve_initial_references("RootPOA"));
      rootPoa.the_POAManager().activate();

      // Only the first line of the file is read; it holds the stringified naming service
      // reference.
      nameServiceReader = new BufferedReader(new InputStreamReader(namerootUrl.openStream()));
      String nameServiceRef;
      try {
        nameServiceRef = nameServiceReader.readLine();
      }
      finally {
        nameServiceReader.close();
      }

      getSecurityOnNode();
      // The client security setting always mirrors the node's, as read just above.
      setSecurityOnClient(corbaPermissionOnNode);

      org.omg.CORBA.Object nameServiceObject = orb.string_to_object(nameServiceRef);
      org.omg.CosNaming.NamingContext namingServiceRoot =
        org.omg.CosNaming.NamingContextHelper.narrow(nameServiceObject);
      setNamingServiceRoot(namingServiceRoot);

    }
    catch (org.omg.CORBA.ORBPackage.InvalidName exc) {
      Log.logError("Error initializing Corba services", exc);
      throw new java.io.IOException("Error initializing Corba services");
    }
    catch (AdapterInactive exc) {
      Log.logError("Error initializing Corba services", exc);
      throw new java.io.IOException("Error initializing Corba services");
    }
    catch (NO_IMPLEMENT e) {
      Log.logError("Error initializing Corba services", e);
      throw new IOException("Error initializing Corba services");
    }
    catch (COMM_FAILURE e) {
      // The connection to the cello node most probably failed...
      Log.logError("Error initializing Corba services", e);
      throw new java.io.IOException("Error initializing Corba services");
    }
    catch (java.io.IOException exc) {
      Log.logError("Error initializing Corba services", exc);
      throw new java.io.IOException("Error initializing Corba services");
    }
  }

  /**
   * For running without an ORB. The hostAddress property must be a full URL, and only its
   * protocol, host and port are reused. On error the URLs keep their previous values.
   */
  public static void boot_without_corba() {
    try {
      namerootUrl = new URL(EmasSystemProperties.getProperty("hostAddress"));
      emasHtmlUrl =
        new URL(namerootUrl.getProtocol(), namerootUrl.getHost(), namerootUrl.getPort(),
                "/cello/emas/" + EMAS_PATH_NAME);
    }
    catch (Exception e) {
      Log.logError("Error trying to create URL", e);
    }
  }

  /**
   * Connects the user defined implementation to the CORBA ORB.
   * 
   * @param servant
   *          The servant of the object.
   * @exception IOException
   *          If the servant could not be activated due to the POA policy.
   */
  public static void connect(org.omg.PortableServer.Servant servant) throws IOException {
    Log.trace("connect(Servant servant )");
    try {
      // Requires a successful boot, since rootPoa is null before it and after cleanup.
      rootPoa.activate_object(servant);
    }
    catch (org.omg.PortableServer.POAPackage.WrongPolicy e) {
      Log.logError("error connect", e);
      throw new IOException("Error initializing Corba services");
    }
    catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive e2) {
      Log.logError("error connect", e2);
    }
  }

  /**
   * Disconnects the user defined implementation from the CORBA ORB.
   * 
   * @param obj
   *          The object reference of the servant
   */
  public static void disconnect(org.omg.CORBA.Object obj) {
    // All POA errors are logged and swallowed, so the caller cannot tell whether the object was
    // deactivated.
    Log.trace("disconnect(org.omg.CORBA.Object obj)");
    try {
      byte[] objectId = null;
      objectId = rootPoa.reference_to_id(obj);
      rootPoa.deactivate_object(objectId);
    }
    catch (org.omg.PortableServer.POAPackage.WrongAdapter e) {
      Log.logError("error disconnect", e);
    }
    catch (org.omg.PortableServer.POAPackage.WrongPolicy e) {
      Log.logError("error disconnect", e);
    }
    catch (org.omg.PortableServer.POAPackage.ObjectNotActive e) {
      Log.logError("error disconnect", e);
    }
  }

  /**
   * Gets reference to the RootPOA.
   * 
   * @return The RootPOA reference.
   */
  public static POA getRootPOA() {
    Log.trace("getRootPOA() ");
    return rootPoa;
  }

  /**
   * Only a first line equal to "CorbaSecurity=ON", ignoring case, means on. An empty file makes
   * readLine return null, and the resulting NullPointerException is caught, so the previous value
   * is kept.
   */
  public static boolean getSecurityOnNode() {
    try {
      URL server = null;
      BufferedReader serverReader = null;

      server = new URL("http://" + EmasSystemProperties.getProperty("host") + CORBA_SECURITY);

      serverReader = new BufferedReader(new InputStreamReader(server.openStream()));
      String corbaPermission;
      try {
        corbaPermission = serverReader.readLine();
      }
      finally {
        serverReader.close();
      }
      if (corbaPermission.equalsIgnoreCase("CorbaSecurity=ON")) {
        corbaPermissionOnNode = true;
      }
      else {
        corbaPermissionOnNode = false;
      }
    }
    catch (Exception ex) {
      // The security setting could not be read from the node; keep the previous value.
      Log.trace("Not able to read security from Node ");
    }
    return corbaPermissionOnNode;
  }

  public static boolean getSecurityOnClient() {
    return corbaPermissionOnClient;
  }

  public static void setSecurityOnClient(boolean permission) {
    corbaPermissionOnClient = permission;
  }

  /**
   * Returns null when the POA rejects the servant.
   */
  public static org.omg.CORBA.Object servant_to_reference(org.omg.PortableServer.Servant servant) {
    Log.trace("servant_to_reference(Servant servant)");
    org.omg.CORBA.Object obj = null;
    try {
      obj = rootPoa.servant_to_reference(servant);

    }
    catch (org.omg.PortableServer.POAPackage.WrongPolicy e) {
      Log.logError("error servant to refernce", e);
    }
    catch (org.omg.PortableServer.POAPackage.ServantNotActive e2) {
      Log.logError("error servant to refernce", e2);
    }
    return obj;

  }

  /**
   * Returns null when the reference cannot be resolved to a servant.
   */
  public static org.omg.PortableServer.Servant reference_to_servant(org.omg.CORBA.Object obj) {
    Log.trace("reference_to_servant(org.omg.CORBA.Object obj) ");
    org.omg.PortableServer.Servant servant = null;
    try {
      servant = rootPoa.reference_to_servant(obj);

    }
    catch (org.omg.PortableServer.POAPackage.WrongAdapter e) {
      Log.logError("error reference to servant", e);
    }
    catch (org.omg.PortableServer.POAPackage.ObjectNotActive e2) {
      Log.logError("error reference to servant", e2);
    }
    catch (org.omg.PortableServer.POAPackage.WrongPolicy e3) {
      Log.logError("error reference to servant", e3);
    }

    return servant;

  }

  /**
   * Cleanup the framework references on exit.
   */
  public static void cleanup() {
    orbRef = null;
    namingServiceRootRef = null;
    rootPoa = null;
    appletRef = null;
    startupService = null;
    celloConfigService = null;
    namerootUrl = null;
    emasHtmlUrl = null;
  }

  /**
   * Gets the URL of the Emas files on Cello node.
   * 
   * @return the URL
   */
  public final static URL getEmasBaseUrl() {
    // Returns the same URL as getEmasHtmlUrl.
    return emasHtmlUrl;
  }
}
