package se.elnolia.cello.nex;

import se.elnolia.cello.nex.gui.OwnerFrameI;
import se.elnolia.cello.nex.gui.view.GuiView;

/**
 * The user interface of NEX as its services see it: where their messages are shown, and the window
 * that owns and shows the views the view services start.
 */
public interface UI extends OwnerFrameI {

    /** Shows a started view in the window (a view already shown is brought forward). */
    void showView(GuiView view);
}
