package se.elnolia.cello.support.gui.guilib.infra;

/**
 * Abstract controller class for Abstract Applications that extends
 * {@link AbstractController} to inherit common functionality.
 * 
 * @see AbstractController
 */
public abstract class AbstractApplicationController extends AbstractController {

    /**
     * Stops the application when its view is closing.
     * 
     * @see AbstractController#viewClosing()
     */
    protected void viewClosing() {
        // Closing an application's view stops the whole application.
        stopApplication();
    }
}
