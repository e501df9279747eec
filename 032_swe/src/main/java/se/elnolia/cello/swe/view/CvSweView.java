package se.elnolia.cello.swe.view;

import javax.swing.JComponent;

import se.elnolia.cello.swe.controller.CvSweController;
import se.elnolia.cello.swe.model.CvSweModel;

/**
 * The view of the CV part of the SW equipment view.
 */
public interface CvSweView {

	void setController(CvSweController controller);

	void setModel(CvSweModel model);

	JComponent getComponent();

	/** Builds the view from the model. */
	void initialize();

	/** Reads the model again and rebuilds the view. */
	void reInitialize();

	void showUI(boolean show);

	void selectRowWithItem(String item);

	void nodeConnectionLost();

	void nodeConnectionRestored();

	void exit();
}
