package se.elnolia.cello.emt.mosearch.view;

import se.elnolia.cello.emt.moti.LdnSelectionListener;

/**
 * The view of the MO Search tool.
 */
public interface View {

    void showUI(boolean visible);

    /**
     * Hides the view.
     */
    void exit();

    /**
     * Offers the Set button, which hands the selected MOs to the listener.
     */
    void setLdnSelectionListener(LdnSelectionListener listener);
}
