package se.elnolia.cello.swe.controller;

import se.elnolia.cello.swe.model.CvSweModel;
import se.elnolia.cello.swe.view.CvSweView;

/**
 * The controller of the CV part of the SW equipment view: passes the node's CV changes on to the
 * view.
 */
public class CvSweController {

	private final CvSweModel myModel;
	private CvSweView myView;

	public CvSweController(CvSweModel model) {
		myModel = model;
	}

	public void setView(CvSweView view) {
		myView = view;
	}

	/**
	 * A CV was added or deleted: the view reads the model again and selects the CV.
	 */
	public void refresh(String cvId) {
		myModel.refreshUiView();
		myView.selectRowWithItem(cvId);
	}
}
