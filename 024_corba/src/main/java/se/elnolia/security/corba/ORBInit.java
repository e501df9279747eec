/*
 * Builds the property set used to start a CORBA ORB, choosing server or client settings from a
 * system flag and a security state kept in static fields. getOrbProperties loads a bundled
 * orb.properties template and an external property source, then adds server or client settings,
 * listener and selector settings, the external properties and a whitelisted subset of system
 * properties. Each of these later steps overwrites keys set by earlier ones, and the final set is
 * traced before it is returned. The security state is set by setCorbaSecurityState, switched on by
 * a system property, or read from a config file whose path is fixed when the class loads. getORB
 * hands the finished properties to ORB.init.
 */
package se.elnolia.security.corba;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;

import se.elnolia.security.corba.interceptor.TraceErrorLogger;

/**
 * Initialize correct security setting depending on environment
 *
 */
public class ORBInit  {

    /**
     * Shared by every static method; thisClass is passed with each trace call as its source.
     */
    private static TraceErrorLogger logger = new TraceErrorLogger();
    private static final Class thisClass = ORBInit.class;	


//=== CORBA Security state related code ========================================

    private static String CorbaSecurity;
    private static String SecurityConfigFile;

    /**
     * Path precedence is an explicit oms.javasim.seccfgfile value, then the mere presence of a SIM
     * system property (its value is ignored), then the default path.
     */
    static
    {
	//
	// For OMS jav simulator the config file is not in /c. Use a separate system property:
	//
	if (System.getProperty("oms.javasim.seccfgfile") != null)
        {
            SecurityConfigFile = System.getProperty("oms.javasim.seccfgfile");
        }	
	else if (System.getProperties().containsKey("SIM"))
        {
            SecurityConfigFile = "/host/security/security.cfg";
        }
        else
        {
            SecurityConfigFile = "/c/security/security.cfg";
        }

	// Null means the state is not yet known, which makes isSecurityEnabled look it up.
	CorbaSecurity = null;
    }
  

    /**
     * Calling this before isSecurityEnabled skips the config file, and any value other than "ON"
     * (in any case) counts as disabled. Passing null forces a fresh lookup on the next check.
     */
    public static void setCorbaSecurityState(String state)
    {
	CorbaSecurity = state;
    }

    //=== End security state ========================================


    public static ORB getORB() throws INITIALIZE
    {
	// No arguments are passed, so every ORB setting comes from the freshly built properties on
	// each call.
	return ORB.init((String []) null, getOrbProperties() );
    }

    public static Properties getOrbProperties()  throws INITIALIZE {

        Properties orbProperties = getProperties("orb.properties");
        Properties externalProperties = loadExternalProperties();
        // add system properties
        Properties systemProperties = System.getProperties();
	// Array order sets lookup priority for getProperty and getBoolean: system properties win over
	// external ones, which win over the bundled template.
	Properties configProperties[] = new Properties[]{systemProperties, externalProperties, orbProperties};
	// May be null, and then the server path treats it as non-JKS.
	String keyStoreType = getProperty("se.elnolia.security.keystoretype", configProperties);
	Properties properties = null;
	if (isServer()) {
            properties = getServerProperties(orbProperties, keyStoreType);
        } else {
	    properties = getClientProperties(orbProperties);
	}
	if (getBoolean("se.elnolia.security.corba.networklistener", configProperties)) {
	    properties.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.NetworkListenerInit", "se.elnolia.security.corba.interceptor.NetworkListenerInit");
	    properties.setProperty("jacorb.net.tcp_listener", "se.elnolia.security.corba.NetworkListener");
	    properties.setProperty("jacorb.security.ssl.ssl_listener", "se.elnolia.security.corba.NetworkListener");
	}
	// Set unconditionally here, but an external or system property with the same key still
	// overrides it in the next two steps.
	properties.setProperty("jacorb.transport.client.selector", "se.elnolia.security.corba.interceptor.CppProfileSelector");
	// Later merges win: if orb.properties and the external file both set a key, the external value
	// is kept, and a matching jacorb.* system property beats both.
	properties = mergeProperties(properties, externalProperties);
	properties = mergeSystemProperties(properties);
	//Trace the complete set of ORB properties
	traceOrbProperties(properties);
        return properties;
    }

    private static void traceOrbProperties(Properties orbProperties)
    {
	// TreeMap sorts the entries by key so the trace lists them in a stable order; clearing it
	// afterwards only empties this copy.
	Map orbPropertiesSorted = new TreeMap(orbProperties);
	StringBuffer str = new StringBuffer();
	str.append("Listing ORB properties\n----------------------\n");
	for(Iterator i = orbPropertiesSorted.entrySet().iterator(); i.hasNext(); ) {
	    Map.Entry property = (Map.Entry)i.next();
	    str.append(property.getKey()).append(" = ").append(property.getValue()).append("\n");
	}	
	str.append("----------------------\n");
	logger.trace(1, thisClass, str.toString());
	orbPropertiesSorted.clear();
    }

    /**
     * The resource name is resolved relative to ORBInit's package, and a missing resource aborts
     * ORB setup with INITIALIZE.
     */
    private static Properties getProperties(String configurationFile) throws INITIALIZE {

        Properties sslPropertiesTmp = new Properties();
 	InputStream is = ORBInit.class.getResourceAsStream(configurationFile);
	if (is != null) {
	    loadAndClose(sslPropertiesTmp, is);
	} else {
	    throw new INITIALIZE("Could not find properties " + configurationFile);
	}

        return sslPropertiesTmp;
    }

    /**
     * Overwrites dst with every src key, including src defaults reached through propertyNames, and
     * returns the same dst object.
     */
    private static Properties mergeProperties(Properties dst, Properties src) {
	for(Enumeration i = src.propertyNames(); i.hasMoreElements();) {
	    String key = (String)i.nextElement();
	    dst.setProperty(key, src.getProperty(key));
	}
	return dst;
    }
    private static Properties mergeSystemProperties(Properties dst) {
	Properties sysProps = System.getProperties();
	for(Enumeration i = sysProps.propertyNames(); i.hasMoreElements();) {
	    String key = (String)i.nextElement();
            // Only whitelisted prefixes are copied, e.g. jacorb.log.default.verbosity is taken but
            // user.home is not; "prismtech" has no trailing dot, so any key starting with that
            // text matches.
            if ((key.startsWith("se.elnolia.")) || (key.startsWith("org.jacorb.")) || (key.startsWith("jacorb.")) || (key.startsWith("org.omg.")) || (key.startsWith("prismtech")) || key.equals("OASSLPort")) {
                dst.setProperty(key, sysProps.getProperty(key));
	    }
	}
	return dst;
    }

    /**
     * Clients read from a URL only when PropertyFileURL is set, and any URL or read failure throws
     * INITIALIZE. Servers read a local file, and a missing file just leaves the result empty.
     */
    private static Properties loadExternalProperties() throws INITIALIZE {
        Properties externalProperties = new Properties();
	if(!isServer()){
	    String url = System.getProperty("se.elnolia.security.PropertyFileURL");
	    if (url != null) {
	        logger.trace(1, thisClass, "Reading properties from URL " + url);
		try {
		    URL u = new URL(url);
		    InputStream is = u.openStream();
		    loadAndClose(externalProperties, is);
		} catch(MalformedURLException e) {
	            logger.traceStack(1, thisClass, "PropertyFileURL not a valid url:" + url, e);
		    throw new INITIALIZE("PropertyFileURL not a valid url " + url + " : " + e);
		} catch(IOException e) {
	            logger.traceStack(1, thisClass, "Failed reading properties from url : " + url, e);
		    throw new INITIALIZE("Failed reading properties from url " + url + " : " + e);
		}
	    }
	} else {
	    String LSBfile = System.getProperty("se.elnolia.security.PropertyFileLocation");
	    if (LSBfile == null) {
	        // Fall back to the underscore variant of the property name
		LSBfile = System.getProperty("se_elnolia_security_PropertyFileLocation");
	    }
	    if (LSBfile == null) {
		// Relative name, so it is resolved against the process working directory.
		LSBfile = "orb.prp";
	    }
	    try {
		logger.trace(1, thisClass, "Reading properties from " + LSBfile);
		InputStream is = new FileInputStream(LSBfile);
		loadAndClose(externalProperties, is);
	    } catch(FileNotFoundException e) {
		logger.trace(1, thisClass, "Could not find property file " + LSBfile);
	    }
	}
	return externalProperties;
    }

    /**
     * The result is cached only when a value is obtained; if the file cannot be read or lacks
     * CorbaSecurity, the state stays null and the next call reads the file again.
     */
    private static boolean isSecurityEnabled()    {
	//
        // Security state is read once and then cached for the JVM
        //
	if (CorbaSecurity == null)
	{
	    //
	    // A system property can switch security on without reading the config file
	    //
	    if (Boolean.getBoolean("se.elnolia.security.ssu.authenticationenabled")) {
		setCorbaSecurityState("ON");
		return true;
	    }
	    //
	    //check security state from file
	    //
  	    logger.trace(1, thisClass, "Reading security state from " + SecurityConfigFile);
	    try {
		Properties secConfig = new Properties();
		InputStream is = new FileInputStream(SecurityConfigFile);
		loadAndClose(secConfig, is);
		// Null when the key is absent, which later counts as disabled.
		CorbaSecurity = secConfig.getProperty("CorbaSecurity");
		secConfig.clear();
		secConfig = null;
	    }
	    catch(IOException e) { 
		logger.trace(1, thisClass, "Could not load security state "+e.toString());
	    }
	}
	logger.trace(1, thisClass, "CorbaSecurity="+CorbaSecurity);
	if("ON".equalsIgnoreCase(CorbaSecurity))
	{
	    return true;
	}
	return false;
    }

    public static boolean isServer(){
	// Any value other than "true" (ignoring case), or no value, means client mode.
	return Boolean.getBoolean("se.elnolia.security.corba.is_server");
    }

    /**
     * The stream is always closed, even when loading fails, and errors from close are ignored.
     * Callers must not reuse the stream.
     */
    private static void loadAndClose(Properties prop, InputStream is) throws INITIALIZE
    {
        try {
            prop.load(is);
        } catch(IOException e) {
	    logger.traceStack(1, thisClass, "Failed reading properties: ", e);
            throw new INITIALIZE("Failed reading properties: " + e);
	} finally {
	    if(is != null) {
		try {
		    is.close();
		    is = null;
		}catch(IOException e) {};
	    }
	}
    }

    private static Properties getServerProperties(Properties templateOrbProperties, String keyStoreType) {
	logger.trace(1, thisClass, "Loading Server properties");
	// Not a copy, so the template passed in is modified in place.
	Properties properties = templateOrbProperties;
	if(isSecurityEnabled()){
	    if("JKS".equalsIgnoreCase(keyStoreType)) {
		properties = mergeProperties(properties, getProperties("keystore.properties"));
	    } else {
		properties = mergeProperties(properties, getProperties("application.properties"));
		String vendor = System.getProperty("java.vendor");
	        // Only IBM runtimes get an extra file: j9.application.properties off Linux and
	        // j9se.application.properties on Linux.
	        if(vendor.startsWith("IBM")){
		    String operatingSystem = System.getProperty("os.name");
		    if(!operatingSystem.startsWith("Linux")){
			logger.trace(1, thisClass, "Loading J9 ME properties");
			properties = mergeProperties(properties, getProperties("j9.application.properties"));
		    } else {
			logger.trace(1, thisClass, "Loading J9 SE properties");
			properties = mergeProperties(properties, getProperties("j9se.application.properties"));
		    }
		}
	    }
	} else { //negotiate level 1 security
	    // With security off, only the Level1ServerInit interceptor is registered.
	    properties.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.ServerInit", "se.elnolia.security.corba.interceptor.Level1ServerInit");
	}
	// Cipher settings and the socket factory are applied whether or not security is enabled. The
	// list is empty if the TLS context could not be set up.
	String cipherSuites = getSupportedCiphers();
	logger.trace(1, thisClass, "Supported ciphers: " + cipherSuites);
	properties.setProperty("jacorb.security.ssl.server.cipher_suites", cipherSuites);
	properties.setProperty("jacorb.security.ssl.client.cipher_suites", cipherSuites);
	properties.setProperty("jacorb.net.socket_factory", "se.elnolia.security.corba.socket.CSUSocketFactory");
	return properties;
    }
    private static Properties getClientProperties(Properties templateOrbProperties) {
	logger.trace(1, thisClass, "Loading Client properties");
	Properties properties = templateOrbProperties;
	// -1 marks "no port obtained" and is tested below.
	int port_min = -1;
	int port_app = -1;
	boolean securityEnabled = isSecurityEnabled();
	if(securityEnabled){
	    properties = mergeProperties(properties, getProperties("applet.properties"));
	}
	// Defaults to "on", so only an explicit "off" skips the port daemon.
	if (System.getProperty("se.elnolia.security.port_daemon", "on").equalsIgnoreCase("off")) {
	    logger.info(thisClass, "Port daemon check disabled. Firewall may block callbacks");
	} else {
	    try {
		// Two separate ports are requested, one for outgoing sockets and one for the object
		// adapter. If the class cannot be loaded, the ports keep their earlier values.
		port_min = PortResourceClientProxy.getPort();
		port_app = PortResourceClientProxy.getPort();
		logger.trace(1, thisClass, "Got port from port daemon: " + port_min);
	    }
	    catch(NoClassDefFoundError e){
		logger.trace(1, thisClass, "SSU missing. Firewall may block callbacks.");
	    }
	}

	if (port_min != -1 || port_app != -1) {
	    if(securityEnabled){
		// Min and max are both port_min, giving a one-port range, e.g. port_min 5000 gives
		// 5000–5000 while OASSLPort gets port_app.
		properties.setProperty("jacorb.ssl.socket_factory.port_min", new Integer(port_min).toString());
		properties.setProperty("jacorb.ssl.socket_factory.port_max", new Integer(port_min).toString());
		properties.setProperty("jacorb.ssl.socket_factory", "com.prismtech.corba.jacorb.PortRangeSSLSocketFactory");
		properties.setProperty("OASSLPort", new Integer(port_app).toString());
		properties.setProperty("jacorb.ssl.server_socket_factory", "com.prismtech.corba.jacorb.SSLServerSocketFactory");
	    } else {
		properties.setProperty("jacorb.net.socket_factory.port.min", new Integer(port_min).toString());
		properties.setProperty("jacorb.net.socket_factory.port.max", new Integer(port_min).toString());
		properties.setProperty("jacorb.net.socket_factory", "org.jacorb.orb.factory.PortRangeSocketFactory");
		properties.setProperty("OAPort", new Integer(port_app).toString());
	    }
	}
	return properties;
    }

    /**
     * The first array entry that defines the key decides, e.g. a system value "false" beats an
     * external "true". Only "true" (ignoring case) counts as true, and an absent key gives false.
     */
    private static boolean getBoolean(String key, Properties[] properties) {
	for(int i = 0; i < properties.length; i++) {
	    String s = properties[i].getProperty(key);
	    if(s != null) {
		return Boolean.valueOf(s).booleanValue();
	    }
	}
	return false;
    }

    /**
     * Returns a comma-separated list of supported suites. A caught exception leaves whatever was
     * gathered so far, possibly an empty string.
     */
    private static String getSupportedCiphers() {
	StringBuffer s = new StringBuffer();
	try {
	    SSLContext context = SSLContext.getInstance("TLS");
	    logger.trace(1, thisClass, "TLS security provider: " + context.getProvider());
	    // Null arguments make the context use the default key managers, trust managers and random
	    // source.
	    context.init(null, null, null);
	    String[] ciphers = context.getSocketFactory().getSupportedCipherSuites();
	    for(int i = 0; i < ciphers.length; i++) {
		// Suites containing _NULL_ are always dropped. On Linux everything else is kept, while
		// elsewhere the listed markers also drop a suite, e.g. TLS_DHE_RSA_WITH_AES_128_CBC_SHA is
		// kept on Linux only.
		if((ciphers[i].indexOf("_NULL_") == -1) &&
		(System.getProperty("os.name").startsWith("Linux") ||
		((ciphers[i].indexOf("_RC4_") == -1) && 
		(ciphers[i].indexOf("_RC2_") == -1) &&
		(ciphers[i].indexOf("_PSK_") == -1) &&
		(ciphers[i].indexOf("_SRP_") == -1) &&
		(ciphers[i].indexOf("_DES_") == -1) &&
		(ciphers[i].indexOf("_EXPORT_") == -1) &&
		(ciphers[i].indexOf("_anon_") == -1) &&
		(ciphers[i].indexOf("_CAMELLIA_") == -1) &&
		(ciphers[i].indexOf("_SEED_") == -1) &&
		(ciphers[i].indexOf("_DH_") == -1) &&
		(ciphers[i].indexOf("_DSS_") == -1) &&
		(ciphers[i].indexOf("_ECDSA_") == -1) &&
		(ciphers[i].indexOf("_ECDH_") == -1) &&
		(ciphers[i].indexOf("_DHE_") == -1) &&
		(ciphers[i].indexOf("TLS_FALLBACK_SCSV") == -1)))) {
		    // The separator goes only between entries, so the list has no leading comma.
		    if(s.length() > 0) {
			s.append(",");
		    }
		    s.append(ciphers[i]);
		} else {
	            logger.trace(1, thisClass, "Cipher suite removed: " + ciphers[i]);
		}
	    }
	} catch(NoSuchAlgorithmException e) {
	    logger.traceError(thisClass, "NoSuchAlgorithmException", e);
	} catch(RuntimeException e) {
	    logger.traceError(thisClass,"RunTimeException", e);
	} catch(KeyManagementException e) {
	    logger.traceError(thisClass, "KeyManagementException", e);
	}
	return s.toString();
    }

    /**
     * Returns the first non-null value in array order, or null if no source defines the key.
     */
    private static String getProperty(String key, Properties[] properties) {
	for(int i = 0; i < properties.length; i++) {
	    String s = properties[i].getProperty(key);
	    if(s != null) {
		return s;
	    }
	}
	return null;
    }
}
