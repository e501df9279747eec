package se.elnolia.cello.emt.moadd.view;

import se.elnolia.cello.emt.moadd.view.gui.MoAddGUI;

/**
 * Creates the view of the Add MO tool.
 */
public class MoAddViewFactory {

    public static MoAddView createMoAddView() {
        return new MoAddGUI();
    }
}
