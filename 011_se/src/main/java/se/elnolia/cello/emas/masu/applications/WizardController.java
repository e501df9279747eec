package se.elnolia.cello.emas.masu.applications;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;

/**
 * Simple implementation of a Wizard Application controller.
 * 
 */
public class WizardController extends AbstractApplicationController {

	private WizardView view;

	private String viewClassName;

	private String controllerClassName;

	/**
	 * Initialize this Controller.
	 * 
	 * This is a necessary setup before Application is seen.
	 */
	protected void init() {
		view = (WizardView) getView();
		getApplication().setTitle("APPLICATION_TITLE", null);
		String slideName = (String) getParameter("SLIDE");
		String packageName =  (String) getParameter("PACKAGE");
		// For example PACKAGE "a.b" and SLIDE "Foo" give "a.b.FooController" and "a.b.FooView"; a
		// missing parameter becomes the text "null" and fails in Class.forName.
		controllerClassName =  packageName + "." + slideName + "Controller";
		viewClassName =  packageName + "." + slideName + "View"; 

	} // end of init()

	/**
	 * Starts the wizard with the view and controller classes named by the
	 * SLIDE and PACKAGE parameters, once the dialog is shown on screen.
	 * 
	 */
	protected void afterVisible() {
		// Only LDNLIST is passed to the wizard, as a single key and value row.
		Object[][] params = new Object[1][2];
		params[0][0] = "LDNLIST";
	    params[0][1] = this.getParameter("LDNLIST");
		try {
			this.startWizard(false, "WIZARD_TITLE", null,
					Class.forName(viewClassName), Class.forName(controllerClassName), params);
		} catch (ClassNotFoundException e) {
			// A missing class is only printed, and no wizard starts.
			System.out.println("Cant find classes for your view and controller");
		}
	} // end of afterVisible
}
