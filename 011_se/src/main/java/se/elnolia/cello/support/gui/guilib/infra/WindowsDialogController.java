package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
*	Class        : WindowsDialogController
*
*	Description  : Controller class for the WindowsDialog
*		application. Holds the intelligence and handle the
*		user interaction with the view.
*/
class WindowsDialogController extends AbstractDialogController {
	private WindowsDialogView view;
	private ShowWindowAction showWindowAction= new ShowWindowAction();

	protected void init() {
		view = (WindowsDialogView)getView();
		view.list.setModel(new ApplicationListModel(this));
		view.list.registerKeyboardAction(showWindowAction,
		   KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		view.list.addMouseListener(new MouseListenerImpl(this));
		view.cancelButton.addActionListener(new CancelAction());
		view.okButton.addActionListener(showWindowAction);

	}

	private void cancel() {
		stopDialog();
	}

	private void showWindow() {
		stopDialog();
		ApplicationHolder applicationHolder = (ApplicationHolder)view.list.getSelectedValue();
		if(applicationHolder!=null)
		   applicationHolder.getApplication().getApplicationPresenter().getViewContainer().bringToFront();
	}

	/**
	*	Class        : ApplicationListModel
	*
	*	Description  : Model of a JList which enables display of
	*		any names of any opened application.
	*
	*/
	private static class ApplicationListModel extends DefaultListModel {
	        private final WindowsDialogController controller ;

		public ApplicationListModel(WindowsDialogController controller) {
                        this.controller = controller ;

			Enumeration enu = controller.getApplication().
				getApplicationManager().getAllApplications();
			while(enu.hasMoreElements())
			   addElement(new ApplicationHolder(
			      (AbstractApplication)enu.nextElement()));
		}

	}

	/**
	*	Class        : ApplicationHolder
	*
	*	Description  : Wrapper class which has an appliation
	*		and a toString()-method which returns the
	*		application title.
	*
	*/
	private static class ApplicationHolder {

		private AbstractApplication application;

		public ApplicationHolder(AbstractApplication application) {
			this.application = application;
		}

		public AbstractApplication getApplication() {
			return application;
		}

		public String toString() {
			return application.getTitle();
		}

	}

	/**
	*	Class        : ShowWindowAction
	*
	*	Description  : Will be executed when the user wants to
	*		bring the selected window to front.
	*
	*/
	private class ShowWindowAction implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			showWindow();
		}

	}

	/**
	*	Class        : CancelAction
	*
	*	Description  : Will be executed when the user wants to
	*		cancel the action.
	*
	*/
	private class CancelAction implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			cancel();
		}
	}

	/**
	*	Class        : MouseListenerImpl
	*
	*	Description  : Will be executed when user double clicks
	*		an ApplicationHolder. It makes the application
	*		to come to front.
	*
	*/
	private static class MouseListenerImpl extends MouseAdapter {

             private final WindowsDialogController controller ;
             private MouseListenerImpl(WindowsDialogController controller) {
                 this.controller = controller ;
             }

	     public void mouseClicked(MouseEvent e) {
		   if(e.getClickCount() > 1)
		     controller.showWindow();
	     }
	}


}
