package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

/**
 * An attribute handler whose value is written only while it is activated.
 */
public interface AttributeHandlerActivationInterface
{
    void activate();

    void deactivate();
}
