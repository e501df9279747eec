package se.elnolia.cello.emt.motools.common.gui.components;

/**
 * A GUI that holds value components and is told when they change.
 */
public interface GUI_Container {

    /**
     * The container's layout must be done again.
     */
    void updateNeeded();

    /**
     * A value in the container was changed by the user.
     */
    void valueChanged();
}
