package se.elnolia.cello.emt.moproperties.model;

/**
 * Told when an MO Properties model exits.
 */
public interface MoPropertiesModelListener {

    void onMoPropertiesModelExit();
}
