package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * The BrowserHelp class is used to start up a browser with the help-documentation for an application. Components
 * handed to this object are registered in order for it to handle them for help-purpose.
 */
public class BrowserHelp extends AbstractHelp {
    private static String DOCUMENT_ROOT_KEY = "gsl.help.docserver.documentroot";
    private static String HELP_DOCUMENT_BUNDLE_KEY = "gsl.help.documentmapping";
    private static String DEFAULT_HELP_MAPPING = "gsl.help.default.mapping";
    private static String HELP_TRACKING_ICON = "gsl.icon.helptracking";

    private static String ALEX_SEARCH_EXPRESSION = "ALEX_SEARCH_EXPRESSION";
    private static String EMT_HELPSERVICE = "EMT_HELPSERVICE";
    private ResourceBundleDelegator helpBundle;
    /**
     * Every component passed to handleComponent, kept for dispose.
     */
    private Vector components = new Vector();
    private KeyPressedListener keyListener = new KeyPressedListener();
    private ButtonAction buttonListener = new ButtonAction();
    private TrackingListener trackingListener = new TrackingListener();

    private ResourceBundle documentMapping;
    /**
     * Stays null until the user picks a browser on a non-Windows system.
     */
    private String preferredBrowser = null;
    private String helpServiceConfigFile = "";

    /**
     * Constructor, do nothing
     */
    public BrowserHelp() {
        Log.traceFlow();
    }

    @Override
    public void handleComponent(JComponent comp) {
        Log.trace("BrowserHelp.handleComponent(" + comp.getClass().getName() + ")");

        // Buttons with HELP_ENABLE get both the click listener and the F1 binding.
        if (comp instanceof AbstractButton && comp.getClientProperty("HELP_ENABLE") != null) {
            ((AbstractButton) comp).addActionListener(buttonListener);
            Log.trace("ButtonListener added to help-enabling button");

            addF1Lister(comp);
        }
        // Components marked HELP_TRACKING must be AbstractButtons, since the cast below is
        // unconditional.
        if (comp.getClientProperty("HELP_TRACKING") != null) {
            Log.trace("TrackingListener added to help-tracker component");
            ((AbstractButton) comp).addActionListener(trackingListener);
        }

        comp.addKeyListener(keyListener);
        // Recorded so dispose can detach the listeners. Handling the same component twice records
        // it and attaches the key listener twice.
        components.addElement(comp);
    }

    @Override
    public void dispose() {
        // Detaches the key listener from every recorded component, for HELP_ENABLE buttons also
        // the click listener and the F1 binding, and for HELP_TRACKING buttons the tracking
        // listener. Then all components are forgotten.
        for (int i = 0; i < components.size(); i++) {
            JComponent comp = (JComponent) components.elementAt(i);
            comp.removeKeyListener(keyListener);
            if (comp instanceof AbstractButton && comp.getClientProperty("HELP_ENABLE") != null) {
                ((AbstractButton) comp).removeActionListener(buttonListener);
                comp.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
            }
            if (comp instanceof AbstractButton && comp.getClientProperty("HELP_TRACKING") != null) {
                ((AbstractButton) comp).removeActionListener(trackingListener);
            }
        }
        components.clear();
    }

    private String getEndOfString(String aString) {
        // Returns the text after the last dot, or the whole string when there is no dot. a.b.C
        // gives C, and a trailing dot gives "".
        int index = aString.lastIndexOf(".");
        if (index != -1) {
            return aString.substring(index + 1);
        }
        return aString;
    }

    /**
     * @param locale
     *            The new locale to be used
     *
     *            Sets a new locale for help to be used.
     */
    public void updateHelp(Locale locale) {
        Log.traceFlow();
        Log.log(Log.PARAM, "locale = " + locale);
        // Get the helpbundle for the application.

        helpBundle = new ResourceBundleDelegator();

        // add default help-bundle
        String defaultHelpBundleName = this.getApplication().getEnvironment().getProperty("gsl.help.default.bundle.name");
        Log.log(Log.PARAM, "Default help-bundle name : " + defaultHelpBundleName);
        helpBundle.add(GuilibResourceBundle.getBundle(defaultHelpBundleName, locale, getClass().getClassLoader()));

        // add default helpmapping
        String defaultHelpMappingBundleName = this.getApplication().getEnvironment().getProperty(DEFAULT_HELP_MAPPING,
                "se.elnolia.cello.support.gui.guilib.infra.resources.help.BrowserHelpMapping");
        Log.log(Log.PARAM, "Default helpmapping-bundle name : " + defaultHelpMappingBundleName);
        helpBundle.add(GuilibResourceBundle.getBundle(defaultHelpMappingBundleName, locale, getClass().getClassLoader()));

        // add helpmapping extension, if it exists
        try {
            // The extension name keeps only the last dotted segment, so
            // ...resources.help.BrowserHelpMapping gives resources.help.BrowserHelpMapping_ext. A
            // missing extension is ignored.
            String extendedHelpMappingBundleName = "resources.help." + getEndOfString(defaultHelpMappingBundleName) + "_ext";
            ResourceBundle extendedBundles = GuilibResourceBundle.getBundle(extendedHelpMappingBundleName, locale, getClass().getClassLoader());
            helpBundle.add(extendedBundles);
        } catch (MissingResourceException mre) {
            // Do nothing.
        }

        // add help-bundle of initial application
        String helpBundleName = this.getApplication().getApplicationManager().getFirstInitialApplication().getHelpBundleName();
        Log.log(Log.PARAM, "help-bundle name of initial application : " + helpBundleName);
        if (helpBundleName != null && !helpBundleName.equals("")) {
            ResourceBundle aHelpBundle = GuilibResourceBundle.getBundle(helpBundleName, locale, getClass().getClassLoader());
            helpBundle.add(aHelpBundle);

            // add helpbundle extension, if it exists
            try {
                String extendedHelpBundleName = "resources.help." + getEndOfString(helpBundleName) + "_ext";
                ResourceBundle extendedBundles = GuilibResourceBundle.getBundle(extendedHelpBundleName, locale, getClass().getClassLoader());
                helpBundle.add(extendedBundles);
            } catch (MissingResourceException mre) {
                // Do nothing
            }

            // add helpmapping-bundle of initial application
            String helpmapping = this.getString(aHelpBundle, HELP_DOCUMENT_BUNDLE_KEY);
            Log.log(Log.PARAM, "helpmapping-bundle of initial application : " + helpmapping);
            if (helpmapping != null && !helpmapping.equals("")) {
                ClassLoader classLoader = getClass().getClassLoader();
                ResourceBundle helpmappingBundle = GuilibResourceBundle.getBundle(helpmapping, locale, classLoader);
                helpBundle.add(helpmappingBundle);
            } else {
                Log.logNotify("No or empty helpmapping-bundle specified for initial app");
            }
        } else {
            Log.logNotify("No or empty help-bundle specified for initial app");
        }

        // add help-bundle of current application
        helpBundleName = getHelpBundleName();
        Log.log(Log.PARAM, "help-bundle name of current application=" + helpBundleName);
        if (helpBundleName != null && !helpBundleName.equals("")) {
            ResourceBundle aHelpBundle = GuilibResourceBundle.getBundle(helpBundleName, locale, getClass().getClassLoader());
            helpBundle.add(aHelpBundle);

            // add helpbundle extension, if it exists
            try {
                String extendedHelpBundleName = "resources.help." + getEndOfString(helpBundleName) + "_ext";
                ResourceBundle extendedBundles = GuilibResourceBundle.getBundle(extendedHelpBundleName, locale, getClass().getClassLoader());
                helpBundle.add(extendedBundles);
            } catch (MissingResourceException mre) {
                // Do nothing
            }
        } else {
            Log.logNotify("No or empty help-bundle specified for current app :" + getApplication());
        }

        // add helpmapping-bundle of current application
        String documentMappingFile = this.getString(helpBundle, HELP_DOCUMENT_BUNDLE_KEY);
        Log.log(Log.PARAM, "helpmapping-bundle of current application : " + documentMappingFile);
        if (documentMappingFile != null && !documentMappingFile.equals("")) {
            ClassLoader classLoader = getClass().getClassLoader();
            documentMapping = GuilibResourceBundle.getBundle(documentMappingFile, locale, classLoader);
            helpBundle.add(documentMapping);
        } else {
            Log.logNotify("No or empty helpmapping-bundle for current app : " + getApplication());
        }
    }

    /**
     * Get a <code>String</code> from a bundle using a specified key. If any error occurs it will return null.
     *
     * @param bundle
     * @param key
     * @return
     */
    private String getString(ResourceBundle bundle, String key) {
        // Never throws MissingResourceException. Returns null, with a warning, for a null bundle,
        // a null key or a missing entry.
        try {
            Log.trace("getString() bundle = " + bundle);
            Log.trace("getString() key    = " + key);
            if (bundle != null && key != null) {
                return bundle.getString(key);
            } else {
                Log.logWarning("Empty bundle or key! key=" + key);
            }
        } catch (MissingResourceException mre) {
            Log.logWarning("Missing resource : " + key);
        }
        return null;
    }

    /**
     * Retrieves the environmental document-library, and returns it.
     *
     * @return The documentation book, or <code>""</code> if it could not be retrieved.
     *
     */
    public String getAlexBook() {
        String retString = "";
        String docLiUser = "";
        String docLiSys = "";

        // get document library from MO
        try {
            MOProxy managedElement = MOProxy.getRoot();
            MOProxy[] managedElementData = managedElement.getChildren(2, "ManagedElementData", "");
            docLiUser = (String) managedElementData[0].getAttribute("docLibUserDefined");
            docLiUser = docLiUser.trim();
            docLiSys = (String) managedElementData[0].getAttribute("docLibSystemDefined");
            docLiSys = docLiSys.trim();

        } catch (CSException cse) {
            Log.logWarning("Unable to retrieve document library from MO " + cse.toString());
            retString = "";
        }
        // The user-defined library takes precedence over the system-defined one. Both are trimmed,
        // and "" is returned when neither is set or the MO read fails.
        if (docLiUser.length() > 0) {
            retString = docLiUser;
        } else if (docLiSys.length() > 0) {
            retString = docLiSys;
        }

        return retString;
    }

    /**
     * Help lookup in two steps: the HELP_KEY maps through helpBundle to a second key, and
     * showDocument maps that key again to a file entry. A null key and a missing or blank mapping
     * both end in the configuration message naming the key.
     */
    private void showDocumentOfHelpKey(String helptag) {
        String docLink = getString(helpBundle, helptag);
        if (null == docLink || 0 == docLink.trim().length()) {
            Object[] param = { "The key for the document was: " + helptag };
            showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIG_MSG", param);
            return;
        }
        showDocument(docLink);
    }

    /**
     * Show the requested help-file in a new browser.
     *
     * @param key
     *            - The key to identfy the help file.
     */
    private void showDocument(String key) {
        Log.traceFlow();
        Log.logNotify("helpmapping-key = " + key);
        if (key == null || key.equals("")) {
            Log.logError("empty key passed! key=" + key);
            showMessageDialog("GSL_ERROR", "BROWSERHELP_INCORRECT_CONFIG_MSG", new String[] { "Empty key for document." });
            return;
        }

        String file = getString(helpBundle, key);
        Log.logNotify("help-document file = " + file);
        if (file == null || file.equals("")) {
            Object[] param = { "The key for the document was: " + key };
            showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIG_MSG", param);
            return;
        }
        URL docUrl = null;
        // Only mapping values that begin with the literal text gsl.help.docserver.documentroot are
        // served. What follows that prefix is the document part. Any other value is reported as a
        // malformed URL.
        if (file.startsWith(DOCUMENT_ROOT_KEY)) {
            int index = DOCUMENT_ROOT_KEY.length();
            // The help service is used instead when the client was launched as an application, or
            // when EMT_HELPSERVICE is true (case-insensitive) in EmasSystemProperties or in the
            // JVM system properties. In that case the docserver is neither built nor contacted.
            if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true") ||
                EmasSystemProperties.getProperty(EMT_HELPSERVICE, "false").equalsIgnoreCase("TRUE") ||
                System.getProperty(EMT_HELPSERVICE, "false").equalsIgnoreCase("TRUE")
           ) {
                callHelpServiceWithHalfUrl(file.substring(index));
                return;
            }

            // getDocServerAndLibrary has already shown the message dialog when it returns empty,
            // so this only returns.
            String path = getDocServerAndLibrary();
            if (0 == path.length()) {
                return;
            }

            boolean windows = System.getProperties().getProperty("os.name").indexOf("Windows") > -1;

            if (windows) {
                // On Windows the document part is quoted so that cmd reads any & in it literally.
                // escapeCmdArgument leaves quoted text untouched.
                path += getDocumentRoot() + "\"" + file.substring(index).trim() + "\"";
            } else {
                path += getDocumentRoot() + file.substring(index).trim();
            }
            path = path.replace(' ', '+');

            Log.logNotify("path to help-document file (on docserver) = " + path);
            Socket con = null;
            try {
                docUrl = new URL(path);
                String remoteAddress = docUrl.getHost();
                // The socket is only opened and closed to check that the docserver accepts
                // connections. Port 80 is used whenever the URL names no port. Any I/O failure
                // shows the configuration message, and no browser is started.
                int remotePort = docUrl.getPort();
                if (remotePort == -1) {
                    remotePort = 80;
                }
                Log.logNotify("Checking HTTP connection to docserver...");
                con = TimedSocket.getSocket(remoteAddress, remotePort, 4000);
                Log.logNotify("HTTP connection OK.");
                con.close();
            } catch (MalformedURLException e) {
                Log.logWarning("MalformedURLException LaunchDocserver info page. ");
                showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIGURATION_MSG", null);
                return;
            } catch (InterruptedIOException ie) {
                Log.logWarning("InterruptedIOException LaunchDocserver info page.");
                showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIGURATION_MSG", null);
                return;
            } catch (IOException ie) {
                Log.logWarning("IOException LaunchDocserver info page.");
                showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIGURATION_MSG", null);
                return;
            }
            startBrowser(docUrl);
            return;
        } else {
            Log.logWarning("Malformed URL to document server. " + file);
            Object[] param = { "The key for the document was: " + key + " URL: " + file };
            showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIG_MSG", param);
            return;
        }
    }

    private void showMessageDialog(String headingTag, String messageTag, Object[] messageArguments) {
        Log.traceFlow();

        Object[][] parameters = { { new String("MESSAGEHEADING_TAG"), headingTag }, { new String("MESSAGE_TAG"), messageTag },
                { new String("MESSAGE_ARGUMENTS"), messageArguments } };

        startDialog(false, "BROWSERHELP_MESSAGEDIALOG_TITLE", null,
                BrowserHelpMessageDialogView.class, BrowserHelpMessageDialogController.class, parameters);

    }

    private String getDocumentServerAddress() {
        try {
            MOProxy managedElement = MOProxy.getRoot();
            MOProxy[] managedElementData = managedElement.getChildren(2, "ManagedElementData", "");
            Log.trace("managedElementData[0]  " + managedElementData[0].getDN());
            // The attribute read is bracketed by a transaction. null is returned on CSException,
            // and getDocServerAndLibrary treats that like an empty address.
            MOProxy.beginTransaction();
            String docroot;
            try {
                docroot = (String) managedElementData[0].getAttribute("documentServerAddress");
            } finally {
                MOProxy.endTransaction(true);
            }
            Log.logNotify("Retreived from MO: documentServerAddress = " + docroot);
            return docroot.trim();
        } catch (CSException cse) {
            Log.logWarning("Unable to retrieve documentroot from MO " + cse.toString());
            return null;
        }
    }

    /**
     * This gets the docserver address and the alex-book, and adds them together
     *
     * @return A String, containing the proper beginning of the url
     */
    private String getDocServerAndLibrary() {
        String path = getDocumentServerAddress();
        if (null == path) {
            path = "";
        }
        if (path.length() > 0) { // no failure and not empty

            // now check if the docserver address has a search parameter that sets library
            if (path.toUpperCase().indexOf("LI=") == -1) { // no library preset => we have to get it from ManagedElementData
                if (!path.endsWith("?")) {
                    path += "?"; // not to forget
                }
                path += "LI=";
                String lib = getAlexBook();
                // Without a book the whole path is discarded, so a URL ending in a bare LI= is
                // never returned.
                if (0 == lib.length()) { // could not find a book, show 'construct from MO' msg
                    path = "";
                } else {
                    path += lib;
                }
            } // end - no LI
        } // end -no failure

        // Every empty result, from a missing address or a missing book, shows the configuration
        // message here. Callers only need to check the length.
        if (0 == path.length()) // empty
        {
            // show 'construct from MO' msg
            showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIGURATION_MSG", null);
        }
        return path;
    }

    /**
     * Chops a leading and a trailing slash from a string.
     *
     * @param inputString
     * @return the trimmed string without leading and trailing slash
     */
    protected String chopBeginAndEndSlashes(String inputString) {
        Log.trace("inputString (before slash-chopping) = " + inputString);
        // Trims first, then removes at most one slash at each end. " /a/b/ " gives a/b, //a gives
        // /a, and / gives "".
        String outputString = inputString.trim();
        if (outputString.startsWith("/")) {
            outputString = outputString.substring(1, outputString.length());
        }
        if (outputString.endsWith("/")) {
            outputString = outputString.substring(0, outputString.length() - 1);
        }
        Log.trace("outputString (after slash-chopping) = " + outputString);
        return outputString;
    }

    /**
     * Retrieves the environment documentroot, and returns it, with leading and trailing blanks removed.
     *
     * @return The documentroot as a String
     */
    private String getDocumentRoot() {
        // A missing entry gives "", so the docserver URL is built without a document root.
        String docRoot = getString(helpBundle, DOCUMENT_ROOT_KEY);
        if (docRoot == null) {
            docRoot = "";
        }
        docRoot = docRoot.trim();

        Log.log(Log.PARAM, "docserver docroot (from help-bundle)= " + docRoot);
        return docRoot;
    }

    /**
     * @return AbstractView that uses this class
     */
    private AbstractView getView() {
        return getPresenter().getView();
    }

    private void addF1Lister(JComponent comp) {
        // Client Property HELP_KEY is a help tag
        comp.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    AbstractView view = getView();
                    String helptag = (String) view.getClientProperty("HELP_KEY");
                    Log.logNotify("F1 pressed. helptag = " + helptag + " , " + "window : " + view);
                    if (helptag == null) {
                        return;
                    }
                    // Check if search on title or help tag is needed
                    String docTitle = (String) view.getClientProperty("TITLE");
                    // "YES/NO" since JComponent can only hold Strings...
                    if (docTitle != null && docTitle.equals("YES")) {
                        showDocumentWithTitle(helptag);
                    } else {
                        // Help lookup is two-step here (Shift-F1 in KeyPressedListener does the same).
                        showDocumentOfHelpKey(helptag);
                    }
                } catch (Exception e) {
                    Log.trace("BrowserHelp exception when invoking help on F1");
                    e.printStackTrace();
                }

            }
        }, "", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public String convertTitle(String title) {
        return title;
    }

    private void showDocumentWithTitle(String title) {
        if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true") ||
                EmasSystemProperties.getProperty(EMT_HELPSERVICE, "false").equalsIgnoreCase("TRUE") ||
                System.getProperty(EMT_HELPSERVICE, "false").equalsIgnoreCase("TRUE")
        ) {
            Properties prop = new Properties();
            prop.setProperty("DOC_TITLE", title);
            launchEmToolboxHelp(prop);
            return;
        }

        // build the docserver address and library from the MO
        String docserv = getDocServerAndLibrary();
        if (0 == docserv.length()) { // last failure, showMessage is called
            return;
        }
        // convertTitle returns the title unchanged here. It is public, so a subclass can rewrite
        // the title before its spaces become '+'.
        String searchableTitle = convertTitle(title);

        String path = null;
        boolean windows = System.getProperties().getProperty("os.name").indexOf("Windows") > -1;
        if (windows) // windows clients need quotes
        {
            path = docserv + "\"&AC=SEARCHEXT&ST=TITLE&PA=" + searchableTitle.replace(' ', '+') + "\"";
        } else {
            path = docserv + "&AC=SEARCHEXT&ST=TITLE&PA=" + searchableTitle.replace(' ', '+');
        }
        Socket con = null;
        URL docUrl;
        try {
            docUrl = new URL(path);
            String remoteAddress = docUrl.getHost();
            int remotePort = docUrl.getPort();
            if (remotePort == -1) {
                remotePort = 80;
            }
            Log.logNotify("Checking HTTP connection to docserver... ");
            con = TimedSocket.getSocket(remoteAddress, remotePort, 4000);
            Log.logNotify("HTTP connection OK.");
            con.close();
        } catch (MalformedURLException e) {
            Log.logWarning("MalformedURLException LaunchDocserver info page. ");
            showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIGURATION_MSG", null);
            return;
        } catch (InterruptedIOException ie) {
            Log.logWarning("InterruptedIOException LaunchDocserver info page.");
            showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIGURATION_MSG", null);
            return;
        } catch (IOException ie) {
            Log.logWarning("IOException LaunchDocserver info page.");
            showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIGURATION_MSG", null);
            return;
        }
        startBrowser(docUrl);

    }

    /**
     * Starts the browser showing the HTML help file.
     *
     * @param docUrl
     *            The help URL.
     *
     */
    public void startBrowser(URL docUrl) {
        // launch browser for online document
        String osName = null;
        try {
            osName = System.getProperties().getProperty("os.name");
        } catch (Exception ex) {
            Log.logError("Exception in getProperty(os.name)");
        }
        Log.trace("OS: " + osName);

        // Windows 95 and 98 hand the URL to start without escaping. NT and every other Windows
        // name go through cmd /c start with escapeCmdArgument.
        if (osName != null && (osName.equals("Windows 95") || osName.equals("Windows 98"))) {
            try {
                Runtime.getRuntime().exec("start " + docUrl);
            } catch (Exception e1) {
                Log.logError("An error occured while trying to launch browser for ALEX document: " + docUrl, e1);
            }
        } else if (osName != null && osName.equals("Windows NT")) {
            try {
                Runtime.getRuntime().exec("cmd /c start " + escapeCmdArgument(docUrl.toString()));
            } catch (Exception e) {
                Log.logError("An error occured while trying to launch browser for ALEX document: " + docUrl, e);
            }
        } else if (osName != null && osName.indexOf("Windows") > -1) {
            try {
                Runtime.getRuntime().exec("cmd /c start " + escapeCmdArgument(docUrl.toString()));
            } catch (Exception e) {
                Log.logError("An error occured while trying to launch browser for ALEX document: " + docUrl, e);
            }
        }

        else /* UNIX assumed */
        {
            // On other systems the user picks a browser once, and the choice is kept for this
            // object's lifetime. Cancelling leaves it null, launches nothing, and the question is
            // asked again next time.
            if (null == preferredBrowser) {
                Object[] possibleValues = { "mozilla", "firefox"};
                Object selectedValue = JOptionPane.showInputDialog(EmasGuilibMediator.getReference().getMainWindowReference().getMainWindowView(), "Browser application for display of help:", "Select Browser", JOptionPane.QUESTION_MESSAGE, null, possibleValues, possibleValues[0]);

                preferredBrowser = (String) selectedValue;
                if (null == preferredBrowser) {
                    return;
                }
            }
            try {
                Runtime.getRuntime().exec(preferredBrowser + " " +  docUrl);
            } catch (Exception e) {
                Log.logError("Was not able to launch the browser "+ preferredBrowser + " with the page " +  docUrl, e);
            }

        }
    }

    /**
     * Prefixes the cmd.exe special characters that stand outside double-quoted parts with a caret,
     * so that cmd passes them on literally.
     *
     * @param argument
     * @return the argument as cmd.exe reads it literally
     */
    private String escapeCmdArgument(String argument) {
        StringBuffer sb = new StringBuffer();
        boolean quoted = false;
        // Walks the argument once and flips the quoted state at every double quote. Outside
        // quotes, each of & | < > ^ ( ) gets a caret so cmd does not treat it as an operator. Text
        // inside quotes, and the quotes themselves, pass unchanged. Example: a"b&c"&d becomes
        // a"b&c"^&d.
        for (int i = 0; i < argument.length(); i++) {
            char c = argument.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && "&|<>^()".indexOf(c) != -1) {
                sb.append('^');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private void callHelpServiceWithHalfUrl(String searchExpressionFromHelpProperties) {
        // Receives what follows the document-root prefix. Example: " /a b " becomes /a+b, and on
        // Windows "/a+b" including the quotes.
        searchExpressionFromHelpProperties = searchExpressionFromHelpProperties.trim();
        searchExpressionFromHelpProperties = searchExpressionFromHelpProperties.replace(' ', '+');

        boolean windows = System.getProperties().getProperty("os.name").indexOf("Windows") > -1;
        if (windows) // windows clients need quotes
        {
            searchExpressionFromHelpProperties = "\"" + searchExpressionFromHelpProperties + "\"";
        }
        Properties prop = new Properties();
        prop.setProperty(ALEX_SEARCH_EXPRESSION, searchExpressionFromHelpProperties);
        launchEmToolboxHelp(prop);
        return;
    }

    private void launchEmToolboxHelp(Properties props) {
        // We shall here launch the help service using EMT
        Log.logNotify("launchEmToolboxHelp");
        // Without HELPSERVICE_CONFIG nothing is launched, and the configuration message is shown.
        helpServiceConfigFile = EmasSystemProperties.getProperty("HELPSERVICE_CONFIG", "");
        if (0 == helpServiceConfigFile.length()) {
            Log.logWarning("BrowserHelp found no path to HelpService configuration file in EmasSystemProperties.");
            String[] arr = {"The configuration file for Help Service was not available."};
            showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIG_MSG", arr);
            return;
        }
        String nodeServiceConfig = EmasSystemProperties.getProperty("NODESERVICES_CONFIG", "missing");
        String iconpath = EmasSystemProperties.getProperty("TOOL_ICON", "missing");
        Log.logNotify("launchEmToolboxHelp HELPSERVICE_CONFIG: " + helpServiceConfigFile);
        // "missing" marks an absent property, so these optional entries are only passed on when
        // set.
        if (!"missing".equals(nodeServiceConfig)) {
            props.setProperty("NODESERVICES_CONFIG", nodeServiceConfig);
        }
        if (!"missing".equals(iconpath)) {
            props.setProperty("TOOL_ICON", iconpath);
        }
        MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();
        Log.logNotify("launchEmToolboxHelp, calling launchResource");
        try {
            mainWindow.getApplicationManager().launchResource(helpServiceConfigFile, props);
        } catch (Exception e) {
            Log.logWarning("launchResource caused exception: " + e.getMessage());
        }
    }

    private class TrackingListener implements ActionListener {
        private Toolkit tk = Toolkit.getDefaultToolkit();
        private EventQueue eventQueue = null;
        private boolean firstClick = true;

        public void actionPerformed(ActionEvent e) {
            // When this actionEvent occur On-line help tracking is activated
            Object trackerObject = e.getSource();
            Log.logNotify("help-tracking activated: " + trackerObject);
            if (((JComponent) e.getSource()).getClientProperty("HELP_TRACKING") != null) {
                // Load an icon/image to use as cursor icon.
                String icKey = null;

                // The cursor image path comes from the initial application's environment. The
                // cursor hotspot is the image's top-left corner.
                icKey = getApplication().getApplicationManager().getFirstInitialApplication().getEnvironment().getProperty(HELP_TRACKING_ICON);
                Log.logNotify("Image loaded..: " + icKey);
                ClassLoader classLoader = getClass().getClassLoader();
                Image image = tk.createImage(classLoader.getResource(icKey));
                // Create a custom cursor.
                Cursor cur = tk.createCustomCursor(image, new Point(0, 0), "HelpTracker");
                Log.trace("The cursor: " + cur.toString());
                getApplication().setCursor(cur);

                // Get the system's event queue
                try {
                    eventQueue = tk.getSystemEventQueue();
                } catch (Exception ex) {
                    Log.logWarning("Exception TrackingListener");
                    restoreCursor();
                    return;
                }

                // Wait for a mouse pressed, released or clicked event.
                while (true) {
                    try {
                        // getNextEvent removes events from the system queue on this thread without
                        // dispatching them. Everything taken here, except the selecting click, is
                        // dropped, and the application sees no events until tracking ends. The
                        // call blocks while the queue is empty.
                        java.awt.AWTEvent event = eventQueue.getNextEvent();
                        Object src = event.getSource();

                        if (event instanceof MouseEvent) {
                            MouseEvent me = (MouseEvent) event;
                            // the first mouse event is discarded, the next one selects the component
                            int eID = me.getID();
                            if (eID == MouseEvent.MOUSE_RELEASED || eID == MouseEvent.MOUSE_PRESSED || eID == MouseEvent.MOUSE_CLICKED) {
                                // The first press, release or click after activation is discarded
                                // so that the rest of the click on the tracking button is not
                                // taken as the selection. firstClick is set back to true after a
                                // selection, so the next activation starts the same way.
                                if (firstClick) {
                                    firstClick = false; // discard first
                                    me.consume();
                                } else {
                                    // found component
                                    // convert mouse-coord to component coord
                                    Object obj = getDeepestObjectAt(src, me.getX(), me.getY());
                                    eventFired(obj, event); // now do something.
                                    firstClick = true;
                                    me.consume();
                                    return; // termination.
                                }
                            }
                        }

                    } catch (InterruptedException ie) {
                        Log.logWarning("InterruptedException");
                    }
                }
            } // fi
        } // actionPerformed

        private void restoreCursor() {
            getApplication().setCursor(Cursor.getDefaultCursor());
        }

        public void eventFired(Object src, AWTEvent ae) {
            // Now when we have got a mouseclick event, we set the cursor back to default.
            // src is a component, we popup appropriate docpage for this one.
            // Also, let's consume all possible echoes of this initial mouse click received..

            restoreCursor();
            // The cursor was restored first, so it is normal again even when an error dialog
            // follows. Only a JComponent carrying HELP_KEY opens help; clicking anything else just
            // ends tracking.
            JComponent comp = null;
            if (src instanceof JComponent) {
                comp = (JComponent) src;
            }
            String key = null;
            String docTitle = null;
            if (comp != null) {
                key = (String) comp.getClientProperty("HELP_KEY");
                docTitle = (String) comp.getClientProperty("TITLE");
            }
            if (key != null) {
                Log.logNotify("helptag on component = " + key);
                // "YES/NO" since JComponent can only hold Strings...
                if (docTitle != null && docTitle.equals("YES")) {
                    showDocumentWithTitle(key);
                } else {
                    String docLink = getString(helpBundle, key);
                    if (null == docLink || 0 == docLink.trim().length()) {
                        Object[] param = { "The key for the document was: " + key };
                        showMessageDialog("INFORMATION", "BROWSERHELP_INCORRECT_CONFIG_MSG", param);
                        return;
                    }
                    showDocument(docLink);
                }
            }
            int nCnt = 0;
            // Takes at most six further events (nCnt runs 0 to 5). It stops early at the first
            // press, release or click whose source is src. Every other event taken here is
            // discarded, and each take blocks while the queue is empty.
            do {
                // now trash the dangling mouse event that lie within the queue
                try {
                    AWTEvent event = eventQueue.getNextEvent();
                    Object srcObj = event.getSource();
                    if (src == srcObj && (event instanceof MouseEvent)) { // comp found => consume
                        MouseEvent aev = (MouseEvent) event;
                        int eID = event.getID();
                        if (eID == MouseEvent.MOUSE_RELEASED || eID == MouseEvent.MOUSE_PRESSED || eID == MouseEvent.MOUSE_CLICKED) {
                            Log.trace("ActionEvent consumed: " + event.getClass().getName());
                            aev.consume();
                            return;
                        }
                    } // fi
                } catch (InterruptedException ie) {
                    Log.logWarning("InterruptedException in TrackingListener");
                } // endTry
            } while (++nCnt <= 5); // max 5 tries is enough
        } // eventFired

        private Object getDeepestObjectAt(Object parent, int x, int y) {
            if (parent != null && (parent instanceof Container)) {
                Component child = findComponentAt((Container) parent, x, y); // returns null if not found
                if (child == null || child == parent) {
                    return parent;
                }
                // A root pane hit is resolved inside its layered pane, with the point shifted by
                // the layered pane's bounds. Example: point (100, 60) with the layered pane at (0,
                // 22) is searched at (100, 38). If nothing deeper is found, the outer parent is
                // returned.
                if ((child instanceof JRootPane)) {
                    JLayeredPane lp = ((JRootPane) child).getLayeredPane();
                    Rectangle b = lp.getBounds();
                    child = (Component) getDeepestObjectAt(lp, x - b.x, y - b.y);
                    if (child != null) {
                        return child;
                    }
                } else {
                    return child;
                }
            } // fi
            return parent;
        } // getDeepestObjectAt

        /**
         * Returns the most specialized (deep) component that contains
         * the specified location (in the container's coordinates), or 'cont' if no such component is found.
         *
         * @param x
         *            X coordinator of mouseclick position
         * @param y
         *            Y coordinator of mouseClick position
         * @param cont
         *            Container to scan for component that covers specified position.
         *
         * @return component that covers position, or null if 'cont' does not contain it
         **/
        private Component findComponentAt(Container cont, int x, int y) {
            // Children are tried in getComponents index order, and the first visible hit wins.
            // Each child is searched in its own coordinates, so point (50, 30) against a child at
            // (40, 20) becomes (10, 10). Returns null only when the point is outside cont, and
            // cont itself when no child covers the point.
            if (!cont.contains(x, y)) { // 'x' and 'y' are expressed in Containers local coordinator
                return null;
            }
            // recursively find component at position [x,y] that is more specialized on each level (deep)
            int ncomponents = cont.getComponentCount();
            Component[] component = cont.getComponents();
            for (int i = 0; i < ncomponents; i++) {
                Component comp = component[i];
                if (comp != null) {
                    // compute child components coordinator RELATIVE to the current container
                    Point compp = comp.getLocation();
                    if (comp instanceof Container) { // go deeper
                        comp = findComponentAt((Container) comp, x - compp.x, y - compp.y);
                    } else {
                        comp = comp.getComponentAt(x - compp.x, y - compp.y);
                    }
                    if (comp != null && comp.isVisible()) {
                        return comp;
                    }
                }
            } // end-for
            return cont;
        } // findComponentAt

    }

    private class KeyPressedListener implements KeyListener {

        public void keyTyped(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
            Log.traceFlow();
            if (e.getKeyCode() == KeyEvent.VK_F1) {
                String helptag = null;
                String titleHelp = null;
                // Only Shift alone triggers this; comparing for equality with SHIFT_MASK rejects
                // Shift combined with Ctrl or Alt. Plain F1 is left to the keyboard action from
                // addF1Lister. The event is consumed whether or not a help tag is set.
                if (e.getModifiers() == KeyEvent.SHIFT_MASK) {
                    JComponent component = (JComponent) e.getSource();
                    helptag = (String) component.getClientProperty("HELP_KEY");

                    // Check if search on title or help tag is needed
                    titleHelp = (String) component.getClientProperty("TITLE"); // "YES/NO"
                                                                                // since
                                                                                // JComponent
                                                                                // can
                                                                                // only
                                                                                // hold
                                                                                // Strings...

                    Log.logNotify("Shift-F1 pressed. helptag = " + helptag + " , " + " component : " + component);
                    e.consume();
                    if (helptag != null) {
                        if (titleHelp != null && titleHelp.equals("YES")) {
                            showDocumentWithTitle(helptag);
                        } else {
                            showDocumentOfHelpKey(helptag);
                        }
                    }
                }
            }
        }
    }

    /**
     * Class to handle the action that occurs when a button is pressed.
     * This will start the withbrowser and show the right help-file.
     */
    private class ButtonAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            Object buttonObject = e.getSource();
            Log.log(Log.PARAM, "Button pressed. button = " + buttonObject);
            String key = (String) ((JComponent) buttonObject).getClientProperty("HELP_KEY");

            // Check if search on title or help tag is needed
            String titleKey = (String) ((JComponent) buttonObject).getClientProperty("TITLE"); // "YES/NO"

            // In title mode HELP_KEY itself is the search title, with no bundle lookup.
            if ((titleKey != null) && (titleKey.equals("YES"))) {
                showDocumentWithTitle(key);
                return;
            }
            Log.logNotify("Button pressed. helptag = " + key);
            // Got a key, now translate it using helpbundle to URL and open the browser
            showDocumentOfHelpKey(key);

        } // action
    } // class

}
