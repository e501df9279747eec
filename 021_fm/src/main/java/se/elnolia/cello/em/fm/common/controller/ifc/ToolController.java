package se.elnolia.cello.em.fm.common.controller.ifc;

/**
 * Interface to be used by the Tool controllers
 *
 */
public interface ToolController {

	/**
	 * Called by AbstractTool.run right after the controller is created.
	 */
	public void init();

	public void bringGuiToFront();

	public void rowSelected();

}
