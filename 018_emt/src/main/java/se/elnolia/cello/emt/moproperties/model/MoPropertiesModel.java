package se.elnolia.cello.emt.moproperties.model;

import se.elnolia.cello.emt.moproperties.view.MoPropertiesView;
import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.momodel.MoModel;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.neal.NodeConnectionListener;

/**
 * The model of one MO Properties window: the MO of an LDN and the services that reach it.
 */
public interface MoPropertiesModel extends NodeConnectionListener {

    void addUiView(MoPropertiesView uiView);

    String getLDN();

    MoModel getMoModel();

    ToolServices getToolServices();

    Configuration getConfiguration();

    /**
     * Tells the model's listener that the window closes.
     */
    void exit();
}
