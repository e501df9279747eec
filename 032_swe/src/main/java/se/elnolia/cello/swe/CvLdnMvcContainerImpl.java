/*
 * Builds the CV table's model, controller and view once, wires them to each other, and then
 * forwards start, stop and refresh to them.
 */
package se.elnolia.cello.swe;

import javax.swing.JComponent;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.swe.controller.CvSweController;
import se.elnolia.cello.swe.model.CvSweModel;
import se.elnolia.cello.swe.service.Configuration;
import se.elnolia.cello.swe.service.SweToolServiceFactory;
import se.elnolia.cello.swe.view.CvSweView;
import se.elnolia.cello.swe.view.gui.CvSweGui;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * The CV table of the ConfigurationVersion MO: its model, view (CvSweGui) and controller.
 */
public class CvLdnMvcContainerImpl implements LdnMvcContainer {

	private final CvSweModel myModel;
	private final CvSweController myController;
	private final CvSweView myView;

	public CvLdnMvcContainerImpl(String ldn, NodeServices nodeServices, Configuration configuration,
			Launchable parent, LauncherInterface launcher) {
		// The model gets its own tool services over the given node services; if null is passed,
		// the tool services run the node services when they are first asked for.
		myModel = new CvSweModel(ldn,
				SweToolServiceFactory.createToolServices(parent, launcher, configuration, nodeServices), configuration);
		myController = new CvSweController(myModel);
		myView = new CvSweGui(myController, myModel);
		// The view is set into the model and the controller after it is built, since CvSweGui
		// takes both of them in its constructor.
		myModel.setView(myView);
		myController.setView(myView);
	}

	public JComponent getComponent() {
		return myView.getComponent();
	}

	public void doStart() {
		myView.initialize();
	}

	public void doStop() {
		// The view exits before the model drops its MO model and its view.
		myView.exit();
		myModel.exit();
	}

	public void refresh(String cvId) {
		myController.refresh(cvId);
	}
}
