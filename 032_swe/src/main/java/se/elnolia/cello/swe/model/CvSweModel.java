package se.elnolia.cello.swe.model;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.swe.model.momodel.CvMoModel;
import se.elnolia.cello.swe.model.momodel.CvMoModelImpl;
import se.elnolia.cello.swe.service.Configuration;
import se.elnolia.cello.swe.service.StartFailureException;
import se.elnolia.cello.swe.service.SweToolServices;
import se.elnolia.cello.swe.view.CvSweView;

/**
 * The model of the CV part of the SW equipment view: the ConfigurationVersion MO of the LDN,
 * read through the node services, and the services of the view.
 */
public class CvSweModel {

	private final String myLdn;
	private SweToolServices myToolServices;
	private Configuration myConfiguration;
	private CvMoModel myMoModel;
	private CvSweView myView;

	public CvSweModel(String ldn, SweToolServices toolServices, Configuration configuration) {
		myLdn = ldn;
		myToolServices = toolServices;
		myConfiguration = configuration;
	}

	public String getLDN() {
		return myLdn;
	}

	public SweToolServices getToolServices() {
		return myToolServices;
	}

	public Configuration getConfiguration() {
		return myConfiguration;
	}

	/**
	 * The ConfigurationVersion MO, read when first asked for.
	 */
	public synchronized CvMoModel getMoModel() {
		if (myMoModel == null) {
			try {
				NodeServices nodeServices = myToolServices.getNodeServices();
				myMoModel = new CvMoModelImpl(myLdn, nodeServices.getNode(), nodeServices.getMimModel());
			} catch (StartFailureException e) {
				throw new IllegalStateException(e.getMessage(), e);
			} catch (Exception e) {
				throw new IllegalStateException("The CV model of " + myLdn + " could not be read", e);
			}
		}
		return myMoModel;
	}

	/** The view that shows this model. */
	public void setView(CvSweView view) {
		myView = view;
	}

	/**
	 * Shows the MO's changed CVs: the view reads the model again.
	 */
	public void refreshUiView() {
		if (myView != null) {
			myView.reInitialize();
		}
	}

	/** Drops the model; it is not used again. */
	public void exit() {
		myMoModel = null;
		myView = null;
	}
}
