/*
 * Works out actualTypeOfUP on each call instead of storing it, reading the activated, installed
 * and requested handlers in that order of precedence. A type set explicitly through
 * setTypeOfUpAsActual overrides all three. A handler value below zero counts as not given and
 * falls through to the next one. For example, with activated at -1 and installed at 2, the result
 * is ActualTypeOfUP.getInstance(2).
 */
package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;

/**
 * The UP MO attribute actualTypeOfUP: the type set as actual when one is set, else the activated
 * type when defined, else the installed type when defined, else the requested type.
 */
public class AttributeActualTypeOfUP_Handler
{
    private final AttributeRequestedTypeOfUP_Handler myRequestedHandler;

    private final AttributeInstalledTypeOfUP_Handler myInstalledHandler;

    private final AttributeActivatedTypeOfUP_Handler myActivatedHandler;

    /**
     * Stays null until setTypeOfUpAsActual is called, and nothing in this class sets it back to
     * null, so once set it wins over all the other handlers.
     */
    private ActualTypeOfUP mySetActualTypeOfUP = null;

    public AttributeActualTypeOfUP_Handler(UpgradePackageMoImpl anUpgradePackage,
        AttributeRequestedTypeOfUP_Handler aRequestedHandler, AttributeInstalledTypeOfUP_Handler anInstalledHandler,
        AttributeActivatedTypeOfUP_Handler anActivatedHandler)
    {
        myRequestedHandler = aRequestedHandler;
        myInstalledHandler = anInstalledHandler;
        myActivatedHandler = anActivatedHandler;
    }

    /**
     * Synchronized together with setTypeOfUpAsActual, so a read never runs at the same time as a
     * write of the explicitly set type.
     */
    public synchronized ActualTypeOfUP get()
    {
        if (mySetActualTypeOfUP != null) {
            return mySetActualTypeOfUP;
        }
        // Null handlers are skipped, so the class works with any subset of the three handlers.
        if (myActivatedHandler != null && myActivatedHandler.get().getValue() >= 0) {
            return ActualTypeOfUP.getInstance(myActivatedHandler.get().getValue());
        }
        if (myInstalledHandler != null && myInstalledHandler.get().getValue() >= 0) {
            return ActualTypeOfUP.getInstance(myInstalledHandler.get().getValue());
        }
        // With no requested handler and nothing earlier defined, the result is Undefined.
        return myRequestedHandler == null ? ActualTypeOfUP.Undefined : ActualTypeOfUP.getInstance(myRequestedHandler.get().getValue());
    }

    public int getValue(Coordinator aCoordinator) throws MoAccessException
    {
        // The coordinator is not passed on; the value comes from the current handler values
        // through get.
        return get().getValue();
    }

    public synchronized void setTypeOfUpAsActual(int aTypeOfUpActual)
    {
        mySetActualTypeOfUP = ActualTypeOfUP.getInstance(aTypeOfUpActual);
    }
}
