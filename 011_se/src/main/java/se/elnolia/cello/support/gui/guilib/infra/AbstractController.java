package se.elnolia.cello.support.gui.guilib.infra;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import se.elnolia.cello.support.gui.guilib.comp.ComponentToolkit;
import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 *
 * AbstractController is a base class for all controllers.
 */
public abstract class AbstractController {

    // The presenter
    private AbstractPresenter presenter;

    // The dialog
    private JDialog dialog;

    /**
     * Init the controller.
     *
     * Subclasses must override <code>init()</code> and initialize themself there.
     *
     * @param presenter the presenter.
     */
    void init(AbstractPresenter presenter) {
        // Stores the presenter that almost every other method goes through; while it is null,
        // those methods throw NullPointerException.
        this.presenter = presenter;
    }

    /**
     * Gets the presenter.
     * Will return null if this controller hasn't been initiated
     * using the init method.
     * @return the presenter.
     */
    AbstractPresenter getPresenter() {
        return presenter;
    }

    /**
     * Disposes this controller.
     */
    void dispose() {
        // A cleared presenter is the disposed state, so after this the same NullPointerException
        // rule applies as before init.
        presenter = null;
    }

    /**
     * Checks if the controller is disposed.
     * @return true if this controller has been disposed;
     *         <code>false</code> otherwise.
     */
    boolean isDisposed() {
        // A controller that was never initialised also counts as disposed, since both states leave
        // the presenter null.
        return presenter == null;
    }

    /**
     * Gets the current application.
     * @return Returns the application.
     */
    public AbstractApplication getApplication() {
        return presenter.getApplication();
    }

    /**
     * Gets a list of controller classes of applications which have sub
     * applications in other JVM's.
     *
     *
     * @return <code>Hashtable</code> containing mapping between
     *         main application controller (value) and name
     *         (key - String) of a sub application (controller)
     *         residing in another JVM or <code>null</code> if no such
     *         applications exist.
     * @see ApplicationManager
     */
    protected Hashtable getExternalApplications() {
        // Null is the default for controllers with no sub applications in other JVMs; subclasses
        // that have some override this and return the name-to-controller mapping.
        return null;
    }

    /**
     * Gets a list of all running applications.
     *
     * @return a vector of all running applications.
     */
    public Vector getApplications() {
        // A new Vector is built on each call, so adding to or removing from the result does not
        // change the set held by the application manager.
        Vector v = new Vector();
        Enumeration e = getApplication().getApplicationManager().getAllApplications();
        while (e.hasMoreElements()) {
            v.add(e.nextElement());
        }
        return v;
    }

    /**
     * Returns the applet.
     * @return Returns null if this is not an applet, the actual applet otherwise.
     */
    public JApplet getApplet() {
        return getApplication().getApplet();
    }

    /**
     * Gets the application manager.
     * @return the application manager.
     */
    public ApplicationManager getApplicationManager() {
        return getApplication().getApplicationManager();
    }

    /**
     * Gets parent controller.
     *
     * @return AbstractController - Returns the parent controller.
     */
    public AbstractController getParentController() {
        AbstractController parentController = null;

        // When the presenter has no parent, null is returned rather than an exception.
        AbstractPresenter parentPresenter = presenter.getParentPresenter();

        if (parentPresenter != null) {
            parentController = parentPresenter.getController();
        }

        return parentController;

    }

    /**
     * Gets value of property with specified key.
     *
     * @param key String - Definition of key to retreive.
     *
     * @return result Value associated with the key.
     */
    public String getProperty(String key) {
        return presenter.getApplication().getEnvironment().getProperty(key);
    }

    /**
     * Returns the corresponding view.
     * @return the view.
     */
    public AbstractView getView() {
        return presenter.getView();
    }

    /**
     * Inits the controller. The view is not visible at this stage.
     * Note that it is important that only control-related
     * initializations are performed, i.e. no GUI specific initializations,
     * as view (GUI) is not yet visible.
     */
    protected abstract void init();

    /**
     * Called before the corresponding view is visible.
     */
    protected void beforeVisible() {

    }

    /**
     * Called after the corresponding view is visible.
     */
    protected void afterVisible() {

    }

    /**
     * Called when view is closing.
     * Subclasses may override this method to deallocate
     * used resources such as unmaintained reference
     * to other controllers.
     */
    void viewClosing() {

    }

    /**
     * Verifies if this user shall be able to exit the application.
     * This method fetches a title and a message in a resource
     * bundle and opens the confirm dialog.
     * @return true if the user shall be able to exit the application;
     *         <code>false</code> if not.
     */
    public boolean verifyUserExiting() {
        // The title is wrapped in a one-element array so that {0} in GSL_EXIT_MSG and
        // GSL_EXIT_TITLE becomes the application title, e.g. "Exit {0}?" with title "Viewer"
        // becomes "Exit Viewer?".
        Object[] app_title = {getApplication().getTitle()};
        // Args are null here, so getString returns the bundle text unformatted and the formatting
        // below happens exactly once; single quotes in the text are therefore interpreted only
        // once.
        String gsl_exit_msg = getString("GSL_EXIT_MSG", null);
        String gsl_exit_title = getString("GSL_EXIT_TITLE", null);
        String msg = MessageFormat.format(gsl_exit_msg, app_title);
        String title = MessageFormat.format(gsl_exit_title, app_title);

        // Modal: this blocks until the user answers or closes the dialog.
        int result = JOptionPane.showConfirmDialog(presenter.getView(), msg,
                                                   title, JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.INFORMATION_MESSAGE, null);
        // Only an explicit Yes allows exiting; No and closing the dialog (CLOSED_OPTION) both
        // return false.
        if (result == JOptionPane.YES_OPTION)
            return true;
        else if (result == JOptionPane.NO_OPTION)
            return false;
        else
            return false;
    }

    /**
     * Checks if the controller is ok to stop.
     * @return true if the controller can be stopped,
     */
    protected boolean canStop() {
        return true;
    }

    /**
     * Called when the controller stops.
     */
    protected void stop() {

    }

    /**
     * Adds a locale change listener.
     * @param listener the listener.
     */
    public void addLocaleChangeListener(LocaleChangeListener listener) {
        presenter.addLocaleChangeListener(listener);
    }

    /**
     * Removes a locale change listener.
     * @param listener the listener.
     */
    public void removeLocaleChangeListener(LocaleChangeListener listener) {
        presenter.removeLocaleChangeListener(listener);
    }

    /**
     * Starts the initial application.
     * This method calls <code>ApplicationManager.startInitialApplication</code>.
     * @param visible passed on to the application manager.
     */
    public AbstractApplication startInitialApplication(boolean visible) {
        return getApplicationManager().startInitialApplication(null, visible);
    }

    /**
     * Starts an application.
     * This method calls <code>ApplicationManager.startApplication</code>.
     * @param className the class name of the application to start, fully qualified.
     * @param params new set of parameters for the new application.
     */
    public AbstractApplication startApplication(String className, Object[][] params) {
        // Defaults to a visible application.
        return startApplication(className, params, true);
    }

    /**
     * Starts an application.
     * This method calls <code>ApplicationManager.startApplication</code>.
     * @param className the class name of the application to start, fully qualified.
     * @param params new set of parameters for the new application.
     * @param visible passed on to the application manager.
     */
    public AbstractApplication startApplication(String className, Object[][] params, boolean visible) {
        return getApplicationManager().startApplication(className, params, null, false, visible);
    }

    /**
     * Stops this application.
     * Note: Same as AbstractApplication.stopApplication();
     */
    public void stopApplication() {
        getApplication().stopApplication();
    }

    /**
     * Stops the specified application.
     * Note: Same as ApplicationManager.stopApplication(AbstractApplication);
     */
    public void stopApplication(AbstractApplication application) {
        getApplicationManager().stopApplication(application);
    }

    /**
     * Stops this application and questions are not asked.
     */
    public void stopApplicationNoCheck() {
        getApplicationManager().stopApplicationNoCheck(getApplication());
    }

    /**
     * Reports an exception.
     *
     * @param e The exception to report.
     * @param msgKey The key to the error message.
     * @param msgArgs An <code>Object</code> array of arguments for the message
     */
    public void reportException(Exception e, String msgKey, Object[] msgArgs) {
        ErrorReporter.getReporter().reportException(this, e, msgKey, msgArgs);
    }

    /**
     * Creates and displays a confirm dialog. The dialog is modal.
     *
     * @param msgKey The message to display in the dialog.
     * @param msgArgs An <code>Object</code> array of arguments for MessageFormat.format
     * @param titleKey The key for the title of the dialog.
     * @param titleArgs An <code>Object</code> array of arguments for MessageFormat.format
     * @param optionType an int designating the options available on the dialog:
     *        YES_NO_OPTION, YES_NO_CANCEL_OPTION, OK_CANCEL_OPTION, or DEFAULT_OPTION
     * @param messageType an integer designating the kind of message this is;
     *        primarily used to determine the icon from the pluggable
     *        Look and Feel: ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE,
     *        QUESTION_MESSAGE, or PLAIN_MESSAGE
     * @param iconName an icon to display in the dialog that helps the user
     *      identify the kind of message that is being displayed
     * @return an integer indicating the option chosen by the user,
     *         or CLOSED_OPTION if the user closed the dialog
     * @see JOptionPane
     */
    public int showConfirmDialog(String msgKey, Object[] msgArgs, String titleKey, Object[] titleArgs,
                                 int optionType, int messageType, String iconName) {
        // Only the non-YES_NO branch uses this icon; the YES_NO branch passes none, so there the
        // look and feel picks one from messageType.
        Icon icon = IconHelper.createIcon(iconName);
        String msg = getString(msgKey, msgArgs);
        String title = getString(titleKey, titleArgs);
        // Yes/No gets button labels from GSL_YES and GSL_NO in place of the look-and-feel
        // defaults.
        if (optionType == JOptionPane.YES_NO_OPTION) {
            String[] buttons = {getString("GSL_YES", msgArgs), getString("GSL_NO", msgArgs)};
            // showOptionDialog returns the button index, 0 for the first and 1 for the second,
            // which equal YES_OPTION and NO_OPTION, so callers can compare against those
            // constants; closing the dialog gives CLOSED_OPTION (-1). The No button, buttons[1],
            // is the initial selection.
            int result = JOptionPane.showOptionDialog(presenter.getView(),
                                                      msg, title, JOptionPane.YES_NO_OPTION,
                                                      messageType, null, buttons, buttons[1]);

            return result;
        }
        else {

            return JOptionPane.showConfirmDialog(presenter.getView(),
                                                 msg, title, optionType, messageType, icon);
        }
    }

    /**
     * Creates and displays an <code>input</code> dialog. The dialog is modal.
     *
     * @param msgKey The message to display in the dialog.
     * @param msgArgs An <code>Object</code> array of arguments for MessageFormat.format
     * @param titleKey The key for the title of the dialog.
     * @param titleArgs An <code>Object</code> array of arguments for MessageFormat.format
     * @param messageType an integer designating the kind of message this is;
     *        primarily used to determine the icon from the pluggable
     *        Look and Feel: ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE,
     *        QUESTION_MESSAGE, or PLAIN_MESSAGE
     * @param iconName an icon to display in the dialog that helps the user
     *      identify the kind of message that is being displayed
     * @param selectionValues an array of <code>Object</code>s that can be selected,
     *          if non-null <code>JComboBox</code> presented else <code>JTextField</code>
     * @param initialSelectionValue
     * @return <code>String</code> or <code>Object</code> (depending on selection
     *         value type) containing the user input or <code>null</code> if dialog cancelled
     */
    public Object showInputDialog(String msgKey, Object[] msgArgs, String titleKey, Object[] titleArgs,
                                  int messageType, String iconName, Object[] selectionValues,
                                  Object initialSelectionValue) {
        Icon icon = IconHelper.createIcon(iconName);
        String msg = getString(msgKey, msgArgs);
        String title = getString(titleKey, titleArgs);

        // A null selectionValues shows a text field, otherwise a combo box; cancelling or closing
        // returns null.
        return JOptionPane.showInputDialog(presenter.getView(), msg, title,
                                           messageType, icon, selectionValues,
                                           initialSelectionValue);
    }


    /**
     * Brings up a resizable dialog window displaying a message in a scrollable text area.
     *
     * @param msgKey The message to display in the dialog.
     * @param msgArgs An <code>Object</code> array of arguments for MessageFormat.format
     * @param titleKey The key for the title of the dialog.
     * @param titleArgs An <code>Object</code> array of arguments for MessageFormat.format
     * @param messageType an integer designating the kind of message this is;
     *        primarily used to determine the icon from the pluggable
     *        Look and Feel: ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE,
     *        QUESTION_MESSAGE, or PLAIN_MESSAGE
     * @param iconName an icon name; it is not shown in the dialog
     */
    public void showMessageDialog(String msgKey, Object[] msgArgs, String titleKey, Object[] titleArgs,
                                  int messageType, String iconName) {
        Icon icon = IconHelper.createIcon(iconName);
        String msg = getString(msgKey, msgArgs);
        String title = getString(titleKey, titleArgs);
        // The message goes into a read-only text area inside a scroll pane, so long messages stay
        // readable in a dialog of fixed initial size.
        JTextArea txt = new JTextArea(getString(msgKey, msgArgs));
        txt.setEditable(false);
        // Copying the view's background and font makes the text area look like plain text rather
        // than an input field.
        txt.setBackground(getView().getBackground());
        txt.setFont(getView().getFont());
        // With word wrapping on and the horizontal scrollbar disabled, long lines break at word
        // boundaries and only vertical scrolling is ever needed.
        txt.setLineWrap(true);
        txt.setWrapStyleWord(true);
        // Setting the caret to 0 keeps the view at the top when the text is longer than the
        // visible area.
        txt.setCaretPosition(0);
        JScrollPane scrollPane = new JScrollPane(txt,
                                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // 400 by 120 pixels is the initial size of the text region; setResizable below lets the
        // user enlarge it.
        scrollPane.setPreferredSize(new Dimension(400, 120));
        // No option type is given, so the pane shows its default single OK button.
        JOptionPane pane = new JOptionPane(scrollPane, messageType);
        // The dialog is kept in a field so subclasses can reach it through getMessageDialog; each
        // call replaces the previous reference.
        dialog = pane.createDialog(getView(), getString(titleKey, titleArgs));
        dialog.setResizable(true);
        // createDialog returns a modal dialog, so show blocks until the user dismisses it.
        dialog.show();
        dialog.dispose();

    }

    /**
     * Returns the dialog from this controller's most recent showMessageDialog call, or null if
     * none has been shown.
     */
    protected JDialog getMessageDialog() {
        return dialog;
    }

    /**
     * Brings up a dialog with a specified icon and buttons. The
     * dialog is modal.
     *
     * @param msgKey The message to display in the dialog.
     * @param msgArgs An <code>Object</code> array of arguments for MessageFormat.format
     * @param titleKey The key for the title of the dialog.
     * @param titleArgs An <code>Object</code> array of arguments for MessageFormat.format
     * @param optionType an int designating the options available on the dialog:
     *        YES_NO_CANCEL_OPTION or YES_NO_OPTION
     * @param messageType an integer designating the kind of message this is;
     *        primarily used to determine the icon from the pluggable
     *        Look and Feel: ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE,
     *        QUESTION_MESSAGE, or PLAIN_MESSAGE
     * @param iconName an icon to display in the dialog that helps the user
     *      identify the kind of message that is being displayed
     * @param options an array of strings representing the possible choices
     *                offered to the user
     * @param initialValue the object that represents the
     *              default selection for the dialog
     */
    public void showOptionDialog(String msgKey, Object[] msgArgs, String titleKey, Object[] titleArgs,
                                 int optionType, int messageType, String iconName,
                                 Object[] options, Object initialValue) {
        Icon icon = IconHelper.createIcon(iconName);
        String msg = getString(msgKey, msgArgs);
        String title = getString(titleKey, titleArgs);
        // Modal: this blocks until the user picks an option or closes the dialog.
        JOptionPane.showOptionDialog(presenter.getView(),
                                     msg, title, optionType,
                                     messageType, icon, options, initialValue);
    }

    /**
     * Starts a dialog.
     * @param modal If true the dialog will be modal, i.e. the parent view
     *              will be blocked.
     * @param titleKey the language key for the title of the dialog.
     * @param titleArgs an array of arguments for MessageFormat.format.
     * @param dialogViewClass the dialog view class.
     * @param dialogControllerClass the dialog controller class.
     *
     * @return a controller for the dialog.
     */
    public synchronized AbstractDialogController startDialog(boolean modal, String titleKey, Object[] titleArgs,
                                                             Class dialogViewClass, Class dialogControllerClass) {
        return startDialog(modal, titleKey, titleArgs, dialogViewClass, dialogControllerClass, null);
    }

    /**
     * Starts a dialog.
     * @param modal If true the dialog will be modal, i.e. the parent view
     *              will be blocked.
     * @param titleKey the language key for the title of the dialog.
     * @param titleArgs an array of arguments for MessageFormat.format.
     * @param dialogViewClass the dialog view class.
     * @param dialogControllerClass the dialog controller class.
     * @param parameters an array of Object[] with parameters for the dialog.
     *
     * @return a controller for the dialog.
     */
    public synchronized AbstractDialogController startDialog(boolean modal, String titleKey, Object[] titleArgs,
                                                             Class dialogViewClass, Class dialogControllerClass,
                                                             Object[][] parameters) {
        AbstractPresenter dialogPresenter;

        // Modal dialogs use DialogModalPresenter, which blocks the parent view; others use
        // DialogPresenter.
        if (modal) {
            dialogPresenter = AbstractPresenter.createPresenter(presenter, getApplication(),
                                                                DialogModalPresenter.class,
                                                                dialogViewClass,
                                                                dialogControllerClass,
                                                                parameters);
        }
        else {
            dialogPresenter = AbstractPresenter.createPresenter(presenter, getApplication(),
                                                                DialogPresenter.class,
                                                                dialogViewClass,
                                                                dialogControllerClass,
                                                                parameters);
        }
        // The title is set before the presenter is made visible, so the dialog opens with its
        // final title.
        dialogPresenter.setTitle(titleKey, titleArgs);
        dialogPresenter.setVisible(true);
        // The presenter's controller must be an AbstractDialogController, or this cast throws
        // ClassCastException.
        return (AbstractDialogController) dialogPresenter.getController();
    }

    /**
     * Sets the location for the corresponding view (frame or dialog).
     */
    public void setLocation(int x, int y) {
        presenter.setLocation(x, y);
    }

    /**
     * Gets the location for the corresponding view (frame or dialog).
     * @return location of corresponding view.
     */
    public Point getLocation() {
        return presenter.getLocation();
    }

    /**
     * Gets a parameter.
     * @param key the key for the parameter.
     * @return the parameter, can be null.
     */
    public Object getParameter(String key) {
        return presenter.getParameter(key);
    }

    /**
     * Starts a wizard.
     * @param modal If true the dialog will be modal, i.e. the parent view
     *              will be blocked.
     * @param titleKey the language key for the title of the wizard.
     * @param titleArgs an array of arguments for MessageFormat.format.
     * @param dialogViewClass the dialog view class of the wizard main view.
     * @param dialogControllerClass the dialog controller class of the wizard main controller.
     */
    public synchronized void startWizard(boolean modal, String titleKey, Object[] titleArgs,
                                            Class dialogViewClass, Class dialogControllerClass) {
        startWizard(modal, titleKey, titleArgs, dialogViewClass, dialogControllerClass, null);
    }

    /**
     * Starts a wizard.
     * @param modal If true the dialog will be modal, i.e. the parent view
     *              will be blocked.
     * @param titleKey the language key for the title of the wizard.
     * @param titleArgs an array of arguments for MessageFormat.format.
     * @param dialogViewClass the dialog view class of the wizard main view.
     * @param dialogControllerClass the dialog controller class of the wizard main controller.
     * @param parameters an array of Object[] with parameters for the dialog.
     */
    public synchronized void startWizard(boolean modal, String titleKey, Object[] titleArgs,
                                            Class dialogViewClass, Class dialogControllerClass,
                                            Object[][] parameters) {
        AbstractPresenter wizardPresenter;

        // The choice between modal and non-modal wizard presenters works as in startDialog; no
        // controller is returned to the caller.
        if (modal) {
            wizardPresenter = AbstractPresenter.createPresenter(presenter, getApplication(),
                                                                WizardModalPresenter.class,
                                                                dialogViewClass,
                                                                dialogControllerClass,
                                                                parameters);
        }
        else {
            wizardPresenter = AbstractPresenter.createPresenter(presenter, getApplication(),
                                                                WizardPresenter.class,
                                                                dialogViewClass,
                                                                dialogControllerClass,
                                                                parameters);
        }
        wizardPresenter.setTitle(titleKey, titleArgs);
        wizardPresenter.setVisible(true);
    }

    /**
     * Opens a web page.
     * @param url the url of the resource to be loaded.
     */
    public void showWebPage(URL url) {
        // Inside an applet, the hosting browser opens the page in a new window ("_blank");
        // otherwise the presenter's help object must be a BrowserHelp, or the cast throws
        // ClassCastException.
        Applet applet = getApplication().getApplet();
        if (applet != null) {
            applet.getAppletContext().showDocument(url, "_blank");
        }
        else {
            BrowserHelp browserHelp = (BrowserHelp) presenter.getHelp();
            browserHelp.startBrowser(url);
        }
    }

    /**
     * Binds an object in the object naming service using the specified name
     *
     * @param name
     * @param object
     */
    public void bindObject(String name, Object object) {
        getApplicationManager().getObjectNamingService().put(name, object);
    }

    /**
     * Removes an object in the object naming service using the specified name
     *
     * @param name
     */
    public void unbindObject(String name) {
        getApplicationManager().getObjectNamingService().remove(name);
    }

    /**
     * Resolve an object in the object naming service using the specified name
     *
     * @param name
     */
    public Object resolveObject(String name) {
        return getApplicationManager().getObjectNamingService().get(name);
    }

    /**
     * Resolve a service in the naming service using the specified name
     *
     *
     * @param name
     * @return object from naming service
     *
     * @throws Exception
     */
    public org.omg.CORBA.Object resolveService(String name) throws Exception {
        // Exceptions from the name resolver are not caught here and reach the caller.
        return getApplicationManager().getCorbaNameResolver().serviceResolve(name);
    }

    /**
     * Invokes an instance of a subclass to <code>AbstractRequest</code>
     * through a <code>RequestHandler</code>.
     *
     * @param request an instance of a subclass to <code>AbstractRequest</code>
     */
    public void invokeRequest(AbstractRequest request) {
        // Each call uses its own RequestHandler tied to this controller.
        new RequestHandler(this, request).invokeRequest();
    }

    /**
     * Utility method for popup menus.
     *
     * @param menu
     * @param invoker
     * @param x
     * @param y
     */
    public void showPopupMenu(JPopupMenu menu, Component invoker, int x, int y) {
        // Strip short cuts for the menu items.
        LanguageManager languageManager = (LanguageManager)presenter.createHandler(
                            LanguageManager.class );
        languageManager.stripShortCut(true);

        // Handlers are registered before sniff() and the locale is applied after it; keep that
        // order when adding handlers.
        ComponentSniffer sniffer = new ComponentSniffer(menu);
        sniffer.addComponentHandler(languageManager);
        HelpManager helpManager = (HelpManager)presenter.createHandler(
                HelpManager.class);
        sniffer.addComponentHandler(helpManager);
        sniffer.sniff();
        sniffer.updateLocale(getApplication().getLocale());
        // The look and feel is refreshed before show, so a menu built earlier matches the current
        // look and feel.
        ComponentToolkit.updateLookAndFeel(menu);
        menu.show(invoker, x, y);
    }

    /**
     * Gets a string constant from the resource bundle.
     * @param key The key in the resource bundle.
     * @param args An <code>Object</code> array of arguments for MessageFormat.format
     * @return the string, or an empty string if the key is null or empty.
     * @see MessageFormat#format
     */
    public String getString(String key, Object[] args) {
        // A null or empty key yields "" without consulting the language manager, so callers may
        // pass null for an optional title or message.
        String str = "";
        if (key != null && !key.equals("")) {
            str = getString(key, true);
            // Without args the text is returned as written. With args, MessageFormat applies, so
            // single quotes act as escapes and braces mark placeholders, e.g. "{0} nodes" with {3}
            // gives "3 nodes".
            if (args != null) {
                str = MessageFormat.format(str, args);
            }
        }
        return str;
    }

    //for unified tooltip
    public String getFormattedValueTooltip(Object valueRange, Object defaultValue) {
       // GSL_FORMATTED_VALUE_TOOLTIP must use {0} for the value range and {1} for the default,
       // e.g. "Range {0}, default {1}" with "1..10" and 5 gives "Range 1..10, default 5".
       return MessageFormat.format(getString("GSL_FORMATTED_VALUE_TOOLTIP", true), valueRange, defaultValue);
    }

    /**
     * Gets a string constant from the language manager.
     * @param key The key in the resource bundle.
     * @param strip passed on to the language manager.
     * @return the string.
     */
    private String getString(String key, boolean strip) {
        // Every caller in this class passes true for strip.
        return presenter.getLanguageManager().getString(key, strip);
    }

    /**
     * Gets a class.
     * @param className the class name.
     * @return the class, or null if it could not be loaded.
     */
    Class getClassForName(String className) {
        Class aClass = null;
        try {
            // Throwable is caught so that linkage and static-initialiser errors are logged too;
            // the method then returns null unless Log.assertion throws.
            aClass = Class.forName(className);
        }
        catch (Throwable t) {
            String msg = "Could not create class: " + className;
            Log.logError(msg, t);
            Log.assertion(false, msg);
        }
        return aClass;
    }

}
