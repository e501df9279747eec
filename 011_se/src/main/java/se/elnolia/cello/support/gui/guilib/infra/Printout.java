package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Component;
import java.awt.print.PageFormat;

/** Class to handle the all the operations related to printing support. */
public class Printout
{

	/** The private attribute printoutImpl. */
	private PrintoutImpl printoutImpl = null;

	/** The private attribute parentController. */
	private AbstractController parentController = null;

	/**
	 * Constructs the printout object with a default title.
	 * 
	 * @param component The component to be printed.
	 */
	public Printout(Component component)
	{
		// Uses a fixed default title.
		this(component, "Ranos printout");
	}

	/**
	 * This method enables the printing of details pane of the table component.
	 * 
	 * @param state The state (on or off) of the print details pane state.
	 */
	public void setPrintDetailsPane(boolean state)
	{
		// Every operation of this class delegates to the same PrintoutImpl.
		printoutImpl.setPrintDetailsPane(state);
	}

	/**
	 * Constructs the printout object with the specified component and the
	 * title.
	 * 
	 * @param component The component to be printed.
	 * @param title The title of the printable table.
	 */
	public Printout(Component component, String title)
	{
		printoutImpl = new PrintoutImpl(component, title);
	}

	/**
	 * Print the current component.
	 */
	public void print()
	{
		printoutImpl.print();
	}

	/**
	 * Change the current component to the specified component.
	 * 
	 * @param newComponent The new component to be printed.
	 */
	public void changeComponent(Component newComponent)
	{
		printoutImpl.changeComponent(newComponent);
	}

	/**
	 * Display the page layout.
	 */
	public void pageLayout()
	{
		printoutImpl.pageLayout();
	}

	/**
	 * Set the title of the page.
	 * 
	 * @param aTitle The title to be displayed.
	 */
	public void setTitle(String aTitle)
	{
		printoutImpl.setTitle(aTitle);
	}

	/**
	 * Preview the component to be printed with a default portrait orientation.
	 * It uses the print preview utility to present the printable on a preview
	 * window.
	 * 
	 * @param parentController The parent controller which invokes this
	 * operation.
	 */
	public void preview(AbstractController parentController)
	{
		preview(parentController, "GSL_PRINT_PREVIEW", PageFormat.PORTRAIT);
	}

	/**
	 * Preview the component to be printed with a default portrait orientation
	 * and the specified window title.
	 * 
	 * @param parentController The parent controller which invokes this
	 * operation.
	 * @param windowTitle The title of the preview window.
	 */
	public void preview(AbstractController parentController, String windowTitle)
	{
		preview(parentController, windowTitle, PageFormat.PORTRAIT);
	}

	/**
	 * Preview the component to be printed with the possibility of specifying
	 * the orientation. It uses the print preview utility to present the
	 * printable on a preview window.
	 * 
	 * @param parentController The parent controller which invokes this
	 * operation.
	 * @param windowTitle The title of the preview window.
	 * @param orientation The orientation of the printable table.
	 */
	public void preview(AbstractController parentController, String windowTitle,
						int orientation)
	{

		// Kept so previewStarted() can unbind the objects from the same controller.
		this.parentController = parentController;

		// The preview controller reads these three bindings in afterVisible(). The keys must match
		// on both sides.
		parentController.bindObject("infra.printout.Printout", this);
		parentController.bindObject("infra.printout.PrintoutImpl", printoutImpl);
		parentController.bindObject("infra.printout.Orientation",
				new Integer(orientation));
		// Reset in previewStarted() once the preview has read its bindings.
		parentController.getView().setCursor(Application.WAIT_CURSOR);

		PrintPreviewController controller = (PrintPreviewController) parentController.
			startDialog(false, windowTitle, null,
				PrintPreviewView.class,
				PrintPreviewController.class);
	}

	/**
	 * Called by the PrintPreviewController when initialization of the preview
	 * window is complete.
	 */
	void previewStarted()
	{
		// Removes the bindings once the preview has read them, so they do not linger on the parent
		// controller.
		parentController.unbindObject("infra.printout.Printout");
		parentController.unbindObject("infra.printout.PrintoutImpl");
		parentController.unbindObject("infra.printout.Orientation");
		parentController.getView().setCursor(Application.DEFAULT_CURSOR);
	}

} // End of class
