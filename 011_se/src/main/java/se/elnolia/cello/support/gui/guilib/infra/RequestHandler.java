package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/** Handles the execution of a request in a separate thread. */
class RequestHandler implements Runnable
{
	/** The private attribute controller. */
	private	AbstractController controller;

	/** The private attribute request. */
	private AbstractRequest request;

	/** The private attribute blockMode. */
	private AbstractRequest.BlockMode blockMode;

	/** The private attribute progressMode. */
	private AbstractRequest.ProgressMode progressMode;

	/** The private attribute isRequestFinished. */
	private	boolean isRequestFinished = false;

	/** The private attribute isRequestCancelled. */
	private	boolean isRequestCancelled = false;

	/** The private attribute cancelController. */
	private	CancelDialogController cancelController;

	/**
	 * Construct RequestHandler with specified controller.
	 */
	RequestHandler(AbstractController controller, AbstractRequest request)
	{
		// Lifecycle: invokeRequest() on the event thread, run() on a worker thread, then
		// handleDone() back on the event thread.
		this.controller = controller;
		this.request = request;

		// Modes are read once, at construction.
		blockMode = request.getBlockMode();
		progressMode = request.getProgressMode();
    }

	/**
	 * Return controller.
	 */
	AbstractController getController()
	{
		return controller;
    }

	/**
	 * Return request.
	 */
	AbstractRequest getRequest()
	{
		return request;
    }

	/**
	 * Invoke the request.
	 */
	synchronized void invokeRequest()
	{
		// Must run on the event thread because it changes Swing state and may open a dialog.
		Log.assertion(SwingUtilities.isEventDispatchThread(),
				  "Must be called in event dispath thread");
		request.setController(controller);
		// When the application is blocked, the progress dialog appears only after 3 s. Requests
		// finishing sooner show none, because showProgressDialog() checks isRequestFinished.
		if (blockMode == AbstractRequest.BLOCK_THIS_APPLICATION)
		{
			controller.getApplication().setEnabled(false);
			if (progressMode != AbstractRequest.NO_PROGRESS)
			{
				Timer timer = new Timer(3000,new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							showProgressDialog();
						}
					});
				timer.setRepeats(false);
				timer.start();
			}
		}
		else
		{
			// A request that does not block shows its progress dialog at once.
			if (progressMode != AbstractRequest.NO_PROGRESS)
			{
				showProgressDialog();
			}
		}
		// The worker starts only after the UI has been prepared for it.
		new Thread(this).start();
	}

	/**
	 * Handle the done request.
	 */
 	private void	handleDone(Exception exception)
  	{
		// Runs on the event thread. If the controller is disposed, the outcome is only logged and
		// no callback is made.
		if(controller.isDisposed())
		{
			Log.log(Log.NOTIFY, "NOTIFY RequestHandler handleDone(): Controller has been diposed", exception);
		}
		else
		{
			// If the progress cancel dialog is still showing, hide it.
			if (cancelController != null)
			  cancelController.stopDialog();
			if (blockMode == AbstractRequest.BLOCK_THIS_APPLICATION)
			  controller.getApplication().setEnabled(true);


			// Exactly one callback is made. Cancellation wins over any exception from invoke().
			if (isRequestCancelled)
			  request.handleCancelled();
			else if (exception == null)
			  request.handleSuccesful();
			else
			  request.handleException(exception);
		}

		// Avoid leaks.
		controller = null;
		// After this the handler holds no controller or request, so it serves one request only.
		request = null;
	}

	/**
	 * Show the progress dialog.
	 */
	private void showProgressDialog()
	{
		// The request may have finished before the delayed timer fired.
		if (!isRequestFinished)
		{
			// The handler is passed under the parameter name "RequestHandler", which
			// CancelDialogController.init() reads.
			cancelController = (CancelDialogController) controller.startDialog(
				false, request.getDialogTitleKey(), request.getDialogTitleArgs(),
				RequestHandler.CancelDialogView.class,
				RequestHandler.CancelDialogController.class,
				new Object[][] { {"RequestHandler", this} });
		}
	}

	/**
	 * Method run.
	 * @see java.lang.Runnable#run()
	 */
	public	void	run()
	{
		// A request can throw any exception, either a "normal" application
		// exception or an exception such as NullPointerException that normally
		// indicates an underlying hard error (but nevertheless must be handled
		// properly).
		Exception exception = null;
		try
		{
			request.invoke();
		}
		catch (Exception e)
		{
			exception = e;
		}
		// Do some cleaning up.
		try
		{
			// invokeFinally() runs whether or not invoke() threw. Its own exceptions are only
			// logged and do not change the outcome.
			request.invokeFinally();
		}
		catch (Exception e)
		{
			Log.logWarning("RequestHandler run(): Exception occured in method " +
						 "invokeFinally()\n" + e);
		}
		// Notify the request handler that the handling of the request has
		// completed. The request may already have been finished by the
		// event thread, if the user pressed the Cancel button during
		// invoke()/invokeFinally(); in that case nothing is done here.
		synchronized (this)
		{
			if (!isRequestFinished)
				requestFinished(exception);
		}
   	}

	/**
	 * Cancel the request.
	 */
	private synchronized void cancelRequest()
	{
		// If the request is not finished and the user presses the Cancel
		// button, we need this piece of code (and here) to ensure that things
		// are done properly.
		if (!isRequestFinished)
		{
			// This check and set are synchronized with requestFinished(), so a cancel after
			// completion does nothing. The worker is not stopped. Its later result is ignored
			// because isRequestFinished is then true.
			isRequestCancelled = true;
			requestFinished(null);
		}
  	}

	/**
	 * Method requestFinished.
	 */
	private synchronized void requestFinished(final Exception exception)
  	{
		// Indicate that invoke()/invokeFinally() has completed/been cancelled.
		isRequestFinished = true;
	    // Return to the GUI thread to let the request handle the outcome.
		SwingUtilities.invokeLater(
			new Runnable()
				{
					public void run()
					{
						// Posting to the event thread lets the request's callbacks touch Swing.
						handleDone(exception);
					}
				});
	}

	/**
	 * Implements the controller of the Cancel dialog.
	 */
	public static class CancelDialogController extends AbstractDialogController
		implements ActionListener
	{
		// Reference to the view.
		/** The private attribute view. */
		private	CancelDialogView view;

		// Reference to the RequestHandler instance.
		/** The private attribute requestHandler. */
		private RequestHandler requestHandler;

		// Updates the progress bar of the dialog from a Swing timer. Note that
		// the actual progress can only be approximated.
		/** The private attribute progressUpdater. */
		private	ProgressUpdater progressUpdater = new ProgressUpdater();

		/** The repeating timer that drives progressUpdater. */
		private	Timer timer;

		/**
		 * Method init.
		 * @see se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController#init()
		 */
		protected void init()
		{
			view = (CancelDialogView) getView();
			// The name must match the one used in showProgressDialog().
			requestHandler = (RequestHandler) getParameter("RequestHandler");
			setMessageAndCancel();
			view.cancelButton.addActionListener(this);
			// Ticks every 500 ms at 20 per tick. The bar goes 0, 20, … 100 and then wraps to 0, a
			// cycle of six ticks (3 s).
			timer = new Timer(500, progressUpdater);
			timer.setRepeats(true);
			timer.start();
		}

		/**
		 * Method setMessageAndCancel.
		 */
		private void setMessageAndCancel()
		{
			// Get the message directly from the request.
			String key = requestHandler.getRequest().getDialogMessageKey();
			Object[] args = requestHandler.getRequest().getDialogMessageArgs();
			String message = "";		// Needed, can be an empty string.
	  		if (key != null && !key.equals(""))
				// Using this controller's controller as we are operating in
				// the context of the controller that issued the request.
				message = requestHandler.getController().getString(key, args);
	   		view.messageText.setText(message);
			// Only add a cancel button if the mode is PROGRESS_WITH_CANCEL_DIALOG.
			if (requestHandler.getRequest().getProgressMode() ==
				AbstractRequest.PROGRESS_WITH_CANCEL_DIALOG)
				// This adds the cancel button at run-time.
				view.addCancelButton();
		}

		// This method is invoked when the dialog's close button is pressed.
		// We call cancelRequest() as well to inform both the user and the
		// client that the request is actually cancelled. In theory, this
		// method may never be called, since we close the dialog ourselves
		// once the request finishes.

		/**
		 * Method viewClosing.
		 * @see se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController#viewClosing()
		 */
		protected void viewClosing()
		{
			// Closing the dialog counts as cancelling. It has no effect if the request has already
			// finished.
			requestHandler.cancelRequest();
		}

		/**
		 * Method stop.
		 * @see se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController#stop()
		 */
		protected void stop()
		{
			// Avoid leaks.
			view.cancelButton.removeActionListener(this);
			// The timer is stopped, so the bar is no longer updated.
			timer.stop();
			view = null;
			requestHandler = null;
			progressUpdater = null;
		}

		// This method will be called when the Cancel button is pressed.

		/**
		 * Method actionPerformed.
		 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
		 */
		public void actionPerformed(ActionEvent event)
		{
			requestHandler.cancelRequest();
		}

		/**
		 * Implements an ActionListener that will be invoked at certain intervals.
		 * It uses those to update the progress bar in the progress dialog. We
		 * just pretend to progress from 0%-100%, and then restart again.
		 */
		private class ProgressUpdater implements ActionListener
		{
			// The private attribute progress.
			private	int progress;

			/**
			 * Method actionPerformed.
			 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
			 */
			public	void	actionPerformed(ActionEvent e)
			{
				// view is null if the dialog has been closed.
				if (view != null)
				{
					// 100 + 20 = 120 exceeds 100, so the value wraps to 0.
					progress += 20;
					if (progress > 100)
					  progress = 0;
					view.progressBar.setValue(progress);
				}
			}
		}
	}

	/**
	 * Implements the view of the cancel dialog.
	 */
	public static class CancelDialogView extends AbstractDialogView
	{
		/** The private attribute messageText. */
		private	JTextArea messageText;

		/** The private attribute innerPanel. */
		private JPanel	innerPanel;

		/** The attribute cancelButton. */
		JButton	cancelButton;

		/** The attribute progressBar. */
		JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);

		/**
		 * Method init.
		 * @see se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView#init()
		 */
		protected void init()
		{
			// The dialog has a message area that looks like a label and a
			// cancel button.
			setLayout(new BorderLayout());
			messageText = new JTextArea();
			messageText.setEditable(false);
			messageText.setLineWrap(true);
			messageText.setWrapStyleWord(true);
			messageText.setRequestFocusEnabled(false);
			messageText.setBackground(UIManager.getColor("control"));
		    messageText.setForeground(UIManager.getColor("controlText"));
			innerPanel = new JPanel();
			innerPanel.setLayout(new BorderLayout());
			innerPanel.add(messageText, BorderLayout.CENTER);
			add(innerPanel, BorderLayout.CENTER);
			add(progressBar, BorderLayout.SOUTH);
			// The button is always created, so the controller can attach its listener even when
			// the button is never shown.
			cancelButton = new JButton("GSL_CANCEL");
		  	// Just a random choice, should be reasonable.
			setPreferredSize(new Dimension(250, 100));
		}

		/**
		 * Method addCancelButton.
		 */
		public void addCancelButton()
		{
			// Places the cancel button below the message text.
			JPanel pan = new JPanel();
			pan.add(cancelButton);
			innerPanel.add(pan, BorderLayout.SOUTH);
		}

		/**
		 * Method onClose.
		 * @see se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView#onClose()
		 */
		public boolean onClose()
		{
			// We ourselves will close the dialog as soon as the request has
			// finished. See RequestHandler.
			return true;
		}

		/**
		 * Method isResizable.
		 * @see se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView#isResizable()
		 */
		public boolean isResizable()
		{
			// We'd probably want to disallow resizing this dialog.
			return false;
		}
	}
}
