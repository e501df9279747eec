/*
 * Holds the state for one managed object identified by its LDN and builds the MoModel that reaches
 * the node through the tool services. The selected attributes for that MoModel come from the
 * configuration. Node connection events are forwarded to the view attached with addUiView, and
 * exit is forwarded to the model listener. Connection events that arrive before a view is attached
 * are dropped.
 */
package se.elnolia.cello.emt.moproperties.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import se.elnolia.cello.emt.moproperties.MoPropLog;
import se.elnolia.cello.emt.moproperties.view.MoPropertiesView;
import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.momodel.MoModel;
import se.elnolia.cello.emt.motools.common.momodel.MoModelImpl;
import se.elnolia.cello.emt.motools.common.toolservices.StartFailureException;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.neal.NodeConnectionEvent;

/**
 * Implementing class of the MoPropertiesModel interface.
 * 
 */
public class MoPropertiesModelImpl implements MoPropertiesModel {

	private ToolServices myToolServices = null;
	private MoPropertiesView myView = null;
	private MoModel myMoModel = null;
	private MoPropertiesModelListener myModelListener = null;
	private Configuration myConfiguration = null;
	/**
	 * Always replaced by the constructor argument, so this initial text is never seen after
	 * construction.
	 */
	private String myLdn = "not set yet";

	public MoPropertiesModelImpl(String aLDN, ToolServices ts, Configuration cs,
			MoPropertiesModelListener aListener) {
		myLdn = aLDN;
		myToolServices = ts;
		myModelListener = aListener;
		myConfiguration = cs;
		// If the node services cannot be reached, construction fails with a RuntimeException
		// wrapping the StartFailureException, so no instance exists without a MoModel.
		try {
			List<String> selectedAttrList = new ArrayList<String>(0);
			// Without a configuration the MoModel is built with an empty selected-attribute list.
			if (myConfiguration != null) {
				selectedAttrList = myConfiguration.getSelectedAttrNames();
			}
			myMoModel = new MoModelImpl(myLdn, myToolServices
					.getNodeServices().getNode(), myToolServices
					.getNodeServices().getMimModel(), selectedAttrList);
		} catch (StartFailureException e) {
			MoPropLog.logger().log(Level.SEVERE,
					"Not possible to access NodeServices");
			throw new RuntimeException(e);
		}
	}

	public ToolServices getToolServices() {
		return myToolServices;
	}

	@Override
	public void connectionLost(NodeConnectionEvent event) {
		if (this.myView != null) {
			this.myView.nodeConnectionLost();
		}
	}

	@Override
	public void connectionRestored(NodeConnectionEvent event) {
		if (this.myView != null) {
			this.myView.nodeConnectionRestored();
		}
	}

	@Override
	public void addUiView(MoPropertiesView uiView) {
		this.myView = uiView;
	}

	@Override
	public String getLDN() {
		return myLdn;
	}

	@Override
	public MoModel getMoModel() {
		return this.myMoModel;
	}

	@Override
	public void exit() {
		// With no listener, exit has no effect.
		if (myModelListener != null) {
			myModelListener.onMoPropertiesModelExit();
		}
	}

	@Override
	public Configuration getConfiguration() {
		return this.myConfiguration;
	}

}
