package se.elnolia.cello.emt.moproperties.controller;

import se.elnolia.cello.emt.moproperties.model.MoPropertiesModel;
import se.elnolia.cello.emt.moproperties.view.MoPropertiesView;
import se.elnolia.cello.emt.motools.common.momodel.ActionModel;

/**
 * This interface describes the Controller part of the MvC pattern
 * 
 */
public interface MoPropertiesController {
	
	/**
	 * Connect a view to the controller
	 * 
	 * @param moPropView the view
	 */
	void setView(MoPropertiesView moPropView);

	/**
	 * Returns the model given when the controller was built. The interface has no setter, so it
	 * stays the same instance throughout. Fetch, push and action work read and write node data
	 * through its MoModel.
	 */
	MoPropertiesModel getModel();

	/**
	 * Start initialization of the UI components in the view.
	 */
	void initializeView();

	/**
	 * Request that a view should be made visible on the screen.
	 * 
	 * @param visible set to true for visible, set to false for faded out
	 */
	void showUIView(boolean visible);

	/**
	 * Request to show an error message, typically as a popup before the main
	 * view.
	 * 
	 * @param reason a textual string describing the reason for this error
	 * @param e the exception
	 */
	void showErrorMessage(String reason, Exception e);

	/**
	 * Start a worker thread to get all attribute models of the given group name
	 * asynchronously i.e. the method returns immediately and the caller will
	 * get informed about the results by a callback method on the listener.
	 * This is the favoured method to retrieve attribute values asynchronously
	 * from the controller. It handles all the synchronization for you.
	 * 
	 * @param attributeGroupName if null then we return all the attributes that
	 *            are not grouped otherwise, we return the attributes of the
	 *            given group name
	 * @param listener the callback object for asynchronous communication
	 */
	void getAttributeModelsAsynchronous(String attributeGroupName, AttributeModelFetcherListener listener);

	/**
	 * Updates the values of the changed attributes to the node
	 * 
	 * @param listener the callback object for asynchronous communication
	 */
	void pushUpdatedAttributeModelValuesToNodeAsynchronous(final PushAttributeValueListener listener);

	/**
	 * Start a worker thread to execute a management action on a node
	 * asynchronously i.e. the method returns immediately and the caller will
	 * get informed about the progress by a call back method on the listener.
	 * 
	 * @param actionModel information about the action that should be invoked
	 * @param listener the callback object for asynchronous communication
	 */
	void executeActionAsynchronous(ActionModel actionModel, ActionExecutionListener listener);

	/**
	 * Give a request to stop all ongoing asynchronous work. This is
	 * asynchronous, so after a call to this method it may take some time for
	 * all asynchronous work to in reality stop. Additionally, this api needs
	 * some support from the using client, e.g. if a worker thread is stuck in a
	 * long time receive operation. Please be aware of this when using this
	 * method.
	 */
	void stopOngoingAsynchronousWork();

}
