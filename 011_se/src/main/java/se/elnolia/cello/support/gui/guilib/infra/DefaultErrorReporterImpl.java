/*
 * Turns an exception into a localized message, logs it with a short trace, and shows it in an
 * ErrorDialog. Both reportException variants build the same three-part parameter array (caller
 * message, short class name, full class name) for the ERROR_REPORTER_MSG text; they differ only in
 * whether the caller message arrives ready-made or is looked up from a key and arguments. The
 * protected getErrorTag, getErrorDescription, getErrorTrace and showError steps can be overridden
 * to change each part of the report.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Component;
import java.io.PrintWriter;
import java.io.StringWriter;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.ErrorDialog;
import se.elnolia.cello.support.gui.guilib.comp.Log;

public class DefaultErrorReporterImpl implements ErrorReporterInterface {
    /**
     * Text searched for in looked-up button labels; a label containing it is replaced by null
     * before being passed to ErrorDialog.
     */
    private static final String unresolvedTag = "UNRESOLVED MESSAGE";

    public void reportException(AbstractController controller, Exception e,
            String msgFromView) {
        String tag = getErrorTag(e);
        String txt = getErrorDescription(e, controller);
        String trace = getErrorTrace(e);
        String[] param = { msgFromView, tag, txt };
        String msg = controller.getString("ERROR_REPORTER_MSG", param);
        // The log gets only e.toString() as trace, while showError builds a full stack trace for
        // the dialog.
        Log.logNotify("\n- - - -\n" + msg + "\n- - - -\n\n" + trace + "\n");
        String titleKey = "ERROR_REPORTER_TITLE";
        String[] titleArgs = { tag };
        showError(controller, e, "ERROR_REPORTER_MSG", param, titleKey,
                titleArgs);
    }

    public void reportException(AbstractController controller, Exception e,
            String msgKey, Object[] msgArgs) {
        String tag = getErrorTag(e);
        String txt = getErrorDescription(e, controller);
        String trace = getErrorTrace(e);
        // The caller's message is resolved first and then embedded as the first argument of the
        // outer ERROR_REPORTER_MSG text.
        String[] param = { controller.getString(msgKey, msgArgs), tag, txt };
        String msg = controller.getString("ERROR_REPORTER_MSG", param);
        Log.logNotify("\n- - - -\n" + msg + "\n- - - -\n\n" + trace + "\n");
        String titleKey = "ERROR_REPORTER_TITLE";
        String[] titleArgs = { tag };
        showError(controller, e, "ERROR_REPORTER_MSG", param, titleKey,
                titleArgs);
    }

    protected String getErrorTag(Exception e) {
        String fullName = e.getClass().getName();
        // Example: java.io.IOException gives IOException; a name with no dot makes lastIndexOf
        // return -1, so the whole name is kept.
        return fullName.substring(fullName.lastIndexOf(".") + 1);
    }

    protected String getErrorDescription(Exception e,
            AbstractController controller) {
        return e.getClass().getName();
    }

    protected String getErrorTrace(Exception e) {
        return e.toString();
    }

    protected void showError(AbstractController controller, Exception e,
            String msgKey, String[] msgArgs, String titleKey, String[] titleArgs) {
        String msg = controller.getString(msgKey, msgArgs);
        String title = controller.getString(titleKey, titleArgs);
        String trace = "";
        // With a null exception the trace area stays empty.
        if (null != e) {
            if (e.toString().indexOf("stack trace = ") != -1)
                trace = e.toString(); // Print CORBA stack trace if available!
            else {
                StringWriter eStr = new StringWriter(); // Print the exception
                                                        // stack trace in the
                                                        // trace area
                e.printStackTrace(new PrintWriter(eStr));
                trace = eStr.toString();
            }
        }

        Component parent = controller.getView();
        // A view that is null or not on screen is replaced as dialog parent by the main window's
        // view from the mediator.
        if ((null == parent) || (!parent.isShowing()))
            parent = EmasGuilibMediator.getReference()
                    .getMainWindowReference().getView();

        String cl = controller.getString("CLOSE", null);
        // Each button label containing the unresolved marker becomes null, so ErrorDialog.create
        // receives null for that button.
        cl = (-1 == cl.indexOf(unresolvedTag)) ? cl : null;
        String m = controller.getString("MORE", null);
        m = (-1 == m.indexOf(unresolvedTag)) ? m : null;
        String le = controller.getString("LESS", null);
        le = (-1 == le.indexOf(unresolvedTag)) ? le : null;

        ErrorDialog errDia = ErrorDialog.create(parent, msg, trace, cl, m, le,
                title);
        errDia.show();
    }
}
