package se.elnolia.cello.emt.moproperties.view;

import javax.swing.JComponent;

import se.elnolia.cello.emt.moproperties.controller.MoPropertiesController;
import se.elnolia.cello.emt.moproperties.model.MoPropertiesModel;

/**
 * The view of an MO Properties window as its controller and model drive it.
 */
public interface MoPropertiesView {

    void setController(MoPropertiesController controller);

    void setModel(MoPropertiesModel model);

    /**
     * The view's component, for a window or a NEX tab.
     */
    JComponent getComponent();

    void exit();

    void initialize();

    void showUI(boolean visible);

    void startAttributeStatusProgressMonitor(String message);

    void stopAttributeStatusProgressMonitor();

    void showErrorMessage(String reason, Exception e);

    void nodeConnectionLost();

    void nodeConnectionRestored();
}
