/*
 * Picks and drives the application's help handler. init reads a handler class name from the
 * application's environment, falling back to the first initial application's environment, and
 * creates the handler by reflection. After that, handleComponent routes components to the handler
 * by their HELP_KEY client property, updateLocale passes locale changes on, and dispose releases
 * the handler. init must run first; until a handler exists, the other calls do nothing or return
 * false.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Locale;

import javax.swing.JComponent;

import se.elnolia.cello.support.gui.guilib.comp.Log;

class HelpManager extends AbstractHandler{

    /**
     * Environment key naming the default help bundle; HtmlHelp reads it each time it refreshes its
     * bundles.
     */
    static final String DEFAULT_HELP_BUNDLE_NAME_KEY =
        "gsl.help.default.bundle.name";

    public static final String HELP_TRACKING = "HELP_TRACKING";

    static final String HELP_HANDLER_CLASS_KEY = "gsl.help.helphandler.class";

    private AbstractHelp helpHandler;

    AbstractHelp getHelpHandler()
    {
        return this.helpHandler;
    }

    public void dispose(){
        if(helpHandler != null) {
            helpHandler.dispose();
        }
    }

    public boolean handleComponent(JComponent comp){
        Log.trace(
            "HelpManager.handleComponent(" +
            comp.getClass().getName() +
            ")");

        if(helpHandler != null) {
            Object helpHandle = comp.getClientProperty("HELP_KEY");

            if(helpHandle != null) {
                // "NA" excludes the component, and the result is false, the same as when no
                // handler exists.
                if(helpHandle.equals("NA")) {
                    return false;
                } else if(helpHandle.equals("NT")) {
                    // Null Target: prevent default help action
                } else {
                    helpHandler.handleComponent(comp);
                }
            }

            // Also reached when HELP_KEY is absent or "NT", so a true result does not mean the
            // component was registered with the handler.
            return true;
        } else {
            Log.logNotify(
                "No further sub-component help-handling for component: "
                + comp.getClass().getName());
            return false;
        }
    }

    public void init()
    {
        Resources resourceComp = getResources();
        String className = null;

        try {
            className =
                resourceComp.getEnvironment().getProperty(
                HELP_HANDLER_CLASS_KEY);

            // The application's own setting wins; only a missing one falls back to the first
            // initial application.
            if(className == null)//nothing specified at application level so specify the first initialising appl.
            {
                className =
                    getApplication().getApplicationManager().
                    getFirstInitialApplication().getEnvironment().
                    getProperty(HELP_HANDLER_CLASS_KEY);
            }

            Log.log(Log.PARAM, "helphandler className = " + className);

            // A missing name, or the literal "null" in any letter case, leaves helpHandler null,
            // which turns off help handling for every later call.
            if(className != null && !"null".equalsIgnoreCase(className))
            {
                helpHandler =
                    (AbstractHelp) Class.forName(className).newInstance();
                // The new handler gets this manager's presenter, and through it reaches the
                // application and the dialog controller.
                helpHandler.init(presenter);
            }
        } catch(Exception e) {

            String msg = "Could not create help handler class: " + className;

            // Any failure, such as an unknown class or one that is not an AbstractHelp, is logged
            // and reported through an assertion instead of being thrown to the caller.
            Log.logError(msg, e);
            Log.assertion(false, msg);
        }
    }

    public void updateLocale(Locale locale)
    {
        if (helpHandler != null)
        {
            helpHandler.updateHelp(locale);
        }
    }
}
