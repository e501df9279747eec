package se.elnolia.cello.emt.moproperties.controller;

/**
 * Told when the changed attribute values have been set on the node, or failed to.
 */
public interface PushAttributeValueListener {

    void notifyPushAttributeValuesToNodeIsDone(boolean succeeded);
}
