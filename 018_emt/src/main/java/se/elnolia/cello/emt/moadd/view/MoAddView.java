package se.elnolia.cello.emt.moadd.view;

import se.elnolia.cello.emt.moadd.model.MoAddModel;

/**
 * The view of the Add MO tool.
 */
public interface MoAddView {

    /**
     * Must be given before initialize.
     */
    void setModel(MoAddModel model);

    void initialize();

    void showUI(boolean visible);
}
