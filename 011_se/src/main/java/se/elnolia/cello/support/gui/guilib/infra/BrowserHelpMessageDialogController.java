/*
 * Drives the help message dialog. init reads the heading, message tag and arguments from the
 * dialog parameters into the view and attaches the OK listener. stop removes that listener.
 * Pressing OK stops the dialog.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Controller for Message dialog box
 */
public class BrowserHelpMessageDialogController extends AbstractDialogController
{
  private BrowserHelpMessageDialogView view;

  private OkButtonListener okButtonListener = new OkButtonListener();

  protected void init()
  {
    Log.traceFlow();

    view = (BrowserHelpMessageDialogView)getView();

    String messageHeadingTag = (String)getParameter("MESSAGEHEADING_TAG");

    Log.trace("messageHeadingTag = " + messageHeadingTag);
    // The heading is shown as passed, while the message below is resolved through getString.
    view.headingLabel.setText( messageHeadingTag );

    String messageTag = (String)getParameter("MESSAGE_TAG");
    Log.trace("messageTag = " + messageTag);

    Object[] messageArguments = (Object[])getParameter("MESSAGE_ARGUMENTS");
    Log.trace("messageArguments = " + messageArguments);

    // The message text is only filled in when a message tag is defined
    if (messageTag != null && !messageTag.equals(""))
    {
      String message = getString(messageTag,messageArguments);
      Log.trace("message = " + message);
      view.informationTextArea.setText(message);
    }
    view.okButton.addActionListener( okButtonListener );
  }

  /**
   * Focus is placed on OK once the dialog is showing, so the keyboard acts on it straight away.
   */
  public void afterVisible()
  {
    view.okButton.requestFocus();
  }

  private class OkButtonListener  implements ActionListener
  {
    public void actionPerformed( ActionEvent event )
    {
      Log.traceFlow();
      stopDialog();
    }
  }

  protected void stop()
  {
    Log.traceFlow();

    // Removes the same listener instance init added, so a reused view does not keep it.
    view.okButton.removeActionListener( okButtonListener );
  }
}
