package se.elnolia.cello.support.gui.guilib.infra;

import javax.swing.JOptionPane;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UserException;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 *
 * AbstractCorbaRequest is an abstract class that implements a default exception handling
 * that can be used by all applications independent on implementation.
 * The methods define another set of exception handling methods than AbstractRequest,
 * AND calls those in itself as a default view.
 */
public abstract class AbstractCorbaRequest extends AbstractRequest {
  
  /**
   * Handles exceptions.
   * <br>
   * Override <code>handleAllExceptions</code> if
   * the application can recover from an exception.
   *
   * @param exception the exception.
   */
  protected final void handleException(Exception exception) {
    // Returning false from handleAllExceptions suppresses everything below, including logging and
    // the dialog.
    if (handleAllExceptions(exception)) {
      // Order matters: UNKNOWN and NO_PERMISSION are subclasses of SystemException, so they must
      // be tested before it or they would reach the generic system handler. Anything that is not a
      // CORBA exception is treated as a client-side error.
      if (exception instanceof UserException) {
        handleUserExceptionDefault((UserException)exception);
      } else if (exception instanceof UNKNOWN) {
        handleUnknownServerExceptionDefault((UNKNOWN)exception);
      } else if (exception instanceof NO_PERMISSION) {
        handleSecurityExceptionDefault((NO_PERMISSION)exception);
      } else if (exception instanceof SystemException) {
        handleSystemExceptionDefault((SystemException)exception);
      } else {
        handleUnknownClientExceptionDefault(exception);
      }
    }
  }

  /**
   * Default user exception handling.
   * <br>
   * Override <code>handleUserException</code> to handle a user exception.
   *
   * @param ue the user exception.
   */
  private void handleUserExceptionDefault(UserException ue) {
    // A false result from the hook skips both the log entry and the dialog; the same rule holds in
    // each default handler below.
    if (handleUserException(ue)) {
      Log.logError("AbstractCorbaRequest Exception: ", ue);
      showDefaultErrorDialog("GSL_USER_EXCEPTION_ERROR");
    }
  }

  /**
   * Default UNKNOWN exception handling.
   * <br>
   * Override <code>handleUnknownServerException</code> to handle an UNKNOWN exception.
   *
   * @param u the UNKNOWN exception.
   */
  private void handleUnknownServerExceptionDefault(UNKNOWN u) {
    if (handleUnknownServerException(u)) {
      Log.logError("AbstractCorbaRequest Exception: ", u);
      showDefaultErrorDialog("GSL_UNKNOWN_SERVER_ERROR");
    }
  }

  /**
   * Default NO_PERMISSION exception handling.
   * <br>
   * Override <code>handleSecurityException</code> to handle a NO_PERMISSION exception.
   *
   * @param sec the NO_PERMISSION exception.
   */
  private void handleSecurityExceptionDefault(NO_PERMISSION sec) {
    if (handleSecurityException(sec)) {
      Log.logError("AbstractCorbaRequest Exception: ", sec);
      showDefaultErrorDialog("GSL_UNKNOWN_SECURITY_ERROR");
    }  
  }

  /**
   * Default system exception handling. A dialog is only shown for BAD_PARAM.
   * <br>
   * Override <code>handleSystemException</code> to handle one of the many SystemException.
   *
   * @param se1 the SystemException.
   */
  private void handleSystemExceptionDefault(SystemException se1) {
    if (handleSystemException(se1)) {
      Log.logError("AbstractCorbaRequest Exception: ", se1);
      // Other system exceptions are only logged, with no dialog.
      if (se1 instanceof BAD_PARAM) {
        showDefaultErrorDialog("GSL_BAD_PARAM_ERROR"); 
      }
    }
  
  }

  /**
   * Default client unknown exception handling.
   * <br>
   * Override <code>handleUnknownClientException</code> to handle an unknown exception.
   *
   * @param e the exception.
   */
  private void handleUnknownClientExceptionDefault(Exception e) {
    if (handleUnknownClientException(e)) {
      Log.logError("AbstractCorbaRequest Exception: ", e);
      showDefaultErrorDialog("GSL_UNKNOWN_CLIENT_ERROR");
    }  
  }
  
  /**
   * Shows an error dialog; the application is stopped if the user confirms.
   *
   * @param title the message key of the dialog.
   */
  private void showDefaultErrorDialog(String title) {
    // The argument is the message key, while the title is always GSL_COMMUNICATION_ERROR; the
    // dialog blocks until answered.
    int confirm = getController().showConfirmDialog(
          title ,
          null ,
          "GSL_COMMUNICATION_ERROR",
          null ,
          JOptionPane.OK_CANCEL_OPTION,
          JOptionPane.ERROR_MESSAGE, null);
      // OK stops the application without the usual exit question; Cancel or closing the dialog
      // leaves it running.
      if(confirm == JOptionPane.OK_OPTION) {
        getController().getApplication().stopApplicationNoCheck();
      }
  
  }
  
  /**
   * Override this method if the application
   * can recover from an exception.
   * The method is called at the beginning
   * of the exception handling.
   *
   * @param exception the exception.
   * @return false if no further exception
   *               handling should be performed;
   *         true otherwise.
   */
  protected boolean handleAllExceptions(Exception exception) {
    // The default of true lets every exception fall through to the type-specific defaults.
    return true;
  }

  /**
   * User exception handler.
   * <br>
   * Override this method to handle a user exception.
   *
   * @param ue the user exception.
   * @return false if no further exception
   *               handling should be performed;
   *         true otherwise.
   * @see UserException
   */
  protected boolean handleUserException(UserException ue) {
    return true;
  }

  /**
   * UNKNOWN exception handler.
   * <br>
   * Override this method to handle an UNKNOWN exception.
   *
   * @param u the UNKNOWN exception.
   * @return false if no further exception
   *               handling should be performed;
   *         true otherwise.
   */
  protected boolean handleUnknownServerException(UNKNOWN u) {
    return true;
  }

  /**
   * NO_PERMISSION exception handler.
   * <br>
   * Override this method to handle a NO_PERMISSION exception.
   *
   * @param sec the NO_PERMISSION exception.
   * @return false if no further exception
   *               handling should be performed;
   *         true otherwise.
   */
  protected boolean handleSecurityException(NO_PERMISSION sec) {
    return true;
   
  }

  /**
   * System exception handler.
   * <br>
   * Override this method to handle one of the many SystemException.
   *
   * @param se1 the SystemException.
   * @return false if no further exception
   *               handling should be performed;
   *         true otherwise.
   */
  protected boolean handleSystemException(SystemException se1) {
    return true;
  
  }

  /**
   * Client unknown exception handler.
   * <br>
   * Override this method to handle an unknown exception.
   *
   * @param exception the exception.
   * @return false if no further exception
   *               handling should be performed;
   *         true otherwise.
   */
  protected boolean handleUnknownClientException(Exception exception) {
    return true;
  }

}
