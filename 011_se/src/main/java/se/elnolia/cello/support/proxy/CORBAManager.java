package se.elnolia.cello.support.proxy;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;

public class CORBAManager {

    /**
     * The name of the parameter for the Naming Service IOR File Path.
     */
    public static final String NC_IOR_PARAM          = "NameServerIORRelativePath";
    /**
     * The name of the property key for getting the URL String to the Naming Service IOR File.
     */
    public static final String NC_IOR_URL_PROPERTY   = "CORBAManager.ncIorUrl";
    /**
     * The default URL String to the Naming Service IOR File.
     */
    public static final String DEFAULT_NC_IOR_URL    = "file:///tmp/nameroot.ior";
    /**
     * The name of the property key for setting the class name of the ORB initializer
     */
    public static final String INITIALIZER_PROPERTY  = "CORBAManager.orbInitializer";

    /**
     * Reference to the ORB.
     */
    protected ORB              orb;
    /**
     * Reference of the naming context
     */
    protected NamingContext    rootContext;

    /**
     * Returns the ORB
     */
    public ORB getORB() {
        Trace.enter(CORBAManager.class, "getORB()");
        return orb;
    }

    /**
     * Returnes the root context of this process.
     */
    public NamingContext getRootContext() {
        Trace.enter(CORBAManager.class, "getRootContext()");
        return rootContext;
    }

    /**
     * This only traces and releases nothing.
     */
    protected void finalize() {
        Trace.enter(CORBAManager.class, "finalize()");
    }



    // the sole instance of this class
    static CORBAManager theCORBAManager;

    /**
     * Returns the single instance of the CORBA Manager
     */
    public static CORBAManager getInstance() {
        Trace.enter(CORBAManager.class, "getInstance()");
        return theCORBAManager;
    }

    /**
     * Initialize the instance of the CORBA Manager - not an applet
     */
    public static synchronized void init(String[] anArgv, Properties someProperties) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, MalformedURLException, IOException {
        Trace.enter(CORBAManager.class, "init(String[], Properties)", anArgv, someProperties);
        // Each call builds a new manager and replaces the previous one. getInstance returns null
        // until an init has completed.
        theCORBAManager = new CORBAManager(anArgv, someProperties);
    }


    /**
     * Initialize the instance of the CORBA Manager - the application is a Applett
     */
    public static synchronized void init(Applet anApplet, Properties someProperties)throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, MalformedURLException, IOException {
        Trace.enter(CORBAManager.class, "init(Applet, Properties)", anApplet, someProperties);
        theCORBAManager = new CORBAManager(anApplet, someProperties);
    }


    /**
     * Constructor
     *@param anArgv String[]
     *@param someProperties ORB Properties
     */
    protected CORBAManager(String[] anArgv, Properties someProperties) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, MalformedURLException, IOException {
        Trace.enter(CORBAManager.class, "init(String[], Properties)", anArgv, someProperties);
        // initialize the ORB
        orb = initORB(anArgv, null, someProperties);
        // where is the Naming Service?
        String url = EmasSystemProperties.getProperty(NC_IOR_URL_PROPERTY);
        // If no URL is configured, the IOR is read from the default local file.
        if (null == url)
            url = DEFAULT_NC_IOR_URL;
        URL url2IORFile = new URL(url);
        // This must follow the ORB assignment because the NamingContext turns the IOR into an
        // object through the ORB.
        rootContext = new NamingContext(url2IORFile);
    }

    /**
     * Constructor
     *@param anApplet the applet
     *@param someProperties ORB Properties
     */
    protected CORBAManager(Applet anApplet, Properties someProperties) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, MalformedURLException, IOException {
        Trace.enter(CORBAManager.class, "CORBAManager(Applet, Properties)", anApplet, someProperties);
        // initialize the ORB
        orb = initORB(null, anApplet, someProperties);
        // where is the Naming Service?
        String path2IORFile = anApplet.getParameter(NC_IOR_PARAM);
        if (path2IORFile.charAt(0) == '/') {
            path2IORFile = path2IORFile.substring(1);
        }
        URL url2IORFile = new URL(anApplet.getCodeBase() + path2IORFile);
        rootContext = new NamingContext(url2IORFile);
    }

    /**
     * ORB initialization. Supports the options of using a pre-initialized ORB or dynamically instantiate it.
     */
    protected ORB initORB(String[] anArgv, Applet anApplet, Properties someProperties) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Trace.enter(CORBAManager.class, "initORB(String[], Applet, Properties)", anArgv, anApplet, someProperties);
        Test test = Test.getInstance();
        String initializerClassName = test.getProperty(CORBAManager.INITIALIZER_PROPERTY);
        // The initializer class name comes from Test, not from the system properties. Without one,
        // the framework's ORB is reused.
        ORB orb = (initializerClassName==null)
                  ? EmasFramework.getORB()
                  : dynamicInitORB(initializerClassName, anArgv, anApplet, someProperties);
        Trace.msg(CORBAManager.class, "initORB(String[], Applet, Properties)", "orb == " + orb);
        // This branch runs both when the framework has no ORB yet and when the initializer returns
        // null.
        if (orb == null) {
            // A null anArgv selects the applet form of ORB.init.
            orb = (anArgv == null)
                  ? ORB.init(anApplet, someProperties)
                  : ORB.init(anArgv, someProperties);
            // The new ORB is registered with the framework so later calls can reuse it.
            EmasFramework.setORB(orb);
        }
        Trace.exit(CORBAManager.class, "initORB(String[], Applet, Properties)", orb);
        return orb;
    }

    /**
     * Creates the ORB by calling the static init method of the named initializer class.
     */
    protected ORB dynamicInitORB(String aClassName, String[] anArgv, Applet anApplet, Properties someProperties) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Trace.enter(CORBAManager.class, "dynamicInitORB(String, String[], Applet, Properties)", aClassName, anArgv, anApplet, someProperties);
        Class initializerClass = Class.forName(aClassName);
        // The initializer must declare a public static init(Applet, Properties) or init(String[],
        // Properties), chosen the same way as in initORB.
        Class[] signature = {
                  (anArgv==null) ? Applet.class : String[].class,
                  Properties.class};
        Method initializer = initializerClass.getMethod("init", signature);
        Object[] args = {(anArgv==null) ? (Object)anApplet : (Object)anArgv,
                  someProperties};
        // Passing null as the target works only for a static method. An exception thrown inside
        // init arrives wrapped in InvocationTargetException, and a non-ORB result fails the cast.
        ORB orb = (ORB)initializer.invoke(null, args);
        Trace.exit(CORBAManager.class, "dynamicInitORB(String, String[], Applet, Properties)", orb);
        return orb;
    }

    /**
     * Class holding a reference to a naming context
     */
    public class NamingContext {
        /**
         *  Delimiter between the name parts, see <code>resolveObject</code> method
         */
        public static final String DELIMITER = ",";

        // reference to the naming context
        private org.omg.CosNaming.NamingContext context;

        /**
         * Resolves the CORBA object for the specified name.
         * The name consists of parts separated by <code>DELIMITER</code>; each part becomes
         * a name component with an empty kind.
         * @param aName the delimited name
         * @return the CORBA Object
         * @exception IllegalArgumentException if the name contains no parts
         * @exception RemoteObjectManagerException if the name could not be resolved
         */
        public org.omg.CORBA.Object resolveObject(String aName) throws IllegalArgumentException, RemoteObjectManagerException {
            Trace.enter(NamingContext.class, "resolveObject(String)", aName);
            // Resolve into an object
            // 1. Split into components
            StringTokenizer tokenizer = new StringTokenizer(aName, DELIMITER);
            // 1.1 Check number of components
            int nTokens = tokenizer.countTokens();
            // StringTokenizer skips empty parts, so a name such as "" or ",," reaches this check,
            // while "a,,b" yields two components.
            if (nTokens == 0)
                throw new IllegalArgumentException("aName is null or empty");
            // 1.2 Create a sequence of NameComponents
            NameComponent[] nameSequence = new NameComponent[nTokens];
            for (int i = 0; i < nTokens; i++) {
                String namePart = tokenizer.nextToken();
                // For example, "a,b" becomes the sequence (a,""), (b,"").
                NameComponent nameComponent = new NameComponent(namePart, "");
                nameSequence[i] = nameComponent;
            }
            // 2. Resolve the name
            org.omg.CORBA.Object object = null;
            try {
                // Only the three naming exceptions are mapped; CORBA system exceptions pass
                // through unchecked.
                object = context.resolve(nameSequence);
            } catch (InvalidName ex) {
                throw ExceptionHandler.map(ex, "");
            } catch (CannotProceed ex) {
                throw ExceptionHandler.map(ex, "");
            } catch (NotFound ex) {
                throw ExceptionHandler.map(ex, "");
            }
            return object;
        }


        /**
         * Resolves the context contained in the given naming context.
         */
        public NamingContext resolveContext(String aName) throws RemoteObjectManagerException {
            Trace.enter(NamingContext.class, "resolveContext(String)", aName);
            org.omg.CORBA.Object resolvedObject = resolveObject(aName);
            // If the resolved object is not a naming context, narrow fails.
            org.omg.CosNaming.NamingContext resolvedContext = NamingContextHelper.narrow(resolvedObject);
            return new NamingContext(resolvedContext);
        }

        /**
         * Constructor, must only be used by the CORBAManager
         */
        protected NamingContext(org.omg.CosNaming.NamingContext aContext) {
            Trace.enter(NamingContext.class, "resolveContext(org.omg.CosNaming.NamingContext)", aContext);
            context = aContext;
        }


        protected NamingContext(URL aContext) throws IOException {
            Trace.enter(NamingContext.class, "resolveContext(URL)", aContext);
            // get the IOR to the root context
            BufferedReader br = new BufferedReader(new InputStreamReader(aContext.openStream()));
            // Only the first line of the file is taken as the IOR; any further lines are ignored.
            String ior = br.readLine();
            br.close();
            Trace.msg(NamingContext.class, "resolveContext(URL)", "ior == " + (ior == null ? "null" : ior));
            // Uses the enclosing manager's ORB, so the ORB must be assigned before any
            // NamingContext is built from a URL.
            context = NamingContextHelper.narrow(orb.string_to_object(ior));
        }
    }

}
