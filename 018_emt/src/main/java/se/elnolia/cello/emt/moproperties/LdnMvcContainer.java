package se.elnolia.cello.emt.moproperties;

import se.elnolia.cello.emt.moproperties.controller.MoPropertiesController;
import se.elnolia.cello.emt.moproperties.controller.MoPropertiesControllerImpl;
import se.elnolia.cello.emt.moproperties.model.MoPropertiesModel;
import se.elnolia.cello.emt.moproperties.model.MoPropertiesModelImpl;
import se.elnolia.cello.emt.moproperties.model.MoPropertiesModelListener;
import se.elnolia.cello.emt.moproperties.view.MoPropertiesView;
import se.elnolia.cello.emt.moproperties.view.gui.MoPropertiesGui;
import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.emt.nodeservices.NodeServices;

/**
 * The model, controller and view of one MO, by its LDN: the properties window of the MO. The model
 * follows the node connection while the container runs.
 */
public class LdnMvcContainer implements MoPropertiesModelListener {

    private final String myLdn;
    private final NodeServices myNodeServices;
    private final LdnMvcContainerListener myListener;
    protected final MoPropertiesModel myModel;
    protected final MoPropertiesController myController;
    protected final MoPropertiesView myView;
    private boolean myStarted = false;
    private boolean myStopping = false;

    public LdnMvcContainer(String anLdn, NodeServices aNodeServices, ToolServices aToolServices,
            Configuration aConfiguration, boolean embedded, LdnMvcContainerListener aListener) {
        myLdn = anLdn;
        myNodeServices = aNodeServices;
        myListener = aListener;
        myModel = new MoPropertiesModelImpl(anLdn, aToolServices, aConfiguration, this);
        myController = new MoPropertiesControllerImpl(myModel);
        myView = new MoPropertiesGui(myController, myModel, embedded);
        myController.setView(myView);
        myModel.addUiView(myView);
        myNodeServices.getNode().addConnectionListener(myModel);
    }

    public String getLdn() {
        return myLdn;
    }

    /**
     * Builds the view the first time and shows it.
     */
    public synchronized void doStart() {
        if (!myStarted) {
            myController.initializeView();
            myStarted = true;
        }
        myController.showUIView(true);
    }

    /**
     * Closes the view without telling the listener, which stops the container itself.
     */
    public synchronized void doStop() {
        myStopping = true;
        myView.exit();
    }

    /**
     * The view closed: the model stops following the node, and the listener is told unless it
     * stopped the container.
     */
    public void onMoPropertiesModelExit() {
        myNodeServices.getNode().removeConnectionListener(myModel);
        if (!myStopping) {
            myListener.onLdnMvcContainerExit(this);
        }
    }
}
