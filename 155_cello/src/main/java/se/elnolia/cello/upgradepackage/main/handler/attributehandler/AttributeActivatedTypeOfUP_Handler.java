/*
 * Keeps the activatedTypeOfUP value of the UP MO in an IntegerAttribute that is registered as
 * persistent with the MO data. A new UP gets a fresh attribute set to Undefined, and a recovered
 * UP reuses the attribute already held by its MO data. Between activate and deactivate the handler
 * listens to ProgressInformationHandler for the ActivatedTypeOfUP property, and propertyChange
 * writes each reported type into the attribute. get turns the stored int back into an
 * ActivatedTypeOfUP, which AttributeActualTypeOfUP_Handler reads when it works out the actual
 * type.
 */
package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.upgrade.event.ActivatedTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * Holds the UP MO attribute activatedTypeOfUP (persistent). While active it takes the type that
 * the upgrade reports through the ActivatedTypeOfUP property.
 */
public class AttributeActivatedTypeOfUP_Handler implements AttributeHandlerActivationInterface, PropertyChangeListener
{
    private static final String ATTRIBUTE_NAME = "activatedTypeOfUP";

    private final IntegerAttribute myActivatedTypeOfUP;

    public AttributeActivatedTypeOfUP_Handler(MoData aData)
    {
        // Starts at Undefined until an upgrade reports a type; registering it makes the MO data
        // keep it across recovery.
        myActivatedTypeOfUP = new IntegerAttribute(ATTRIBUTE_NAME, false, ActivatedTypeOfUP.Undefined.getValue());
        aData.registerPersistentAttr(myActivatedTypeOfUP);
    }

    /** Recovery: the persisted value; the installed type and the state are not needed for it. */
    public AttributeActivatedTypeOfUP_Handler(InstalledTypeOfUP anInstalledTypeOfUP, int aState, MoData aData)
    {
        // Looks the attribute up by the same name the first constructor registered; when the MO
        // data does not hold it, a new Undefined attribute is registered so the field is never
        // null.
        IntegerAttribute recovered = (IntegerAttribute) aData.getAttribute(ATTRIBUTE_NAME);
        if (recovered == null) {
            recovered = new IntegerAttribute(ATTRIBUTE_NAME, false, ActivatedTypeOfUP.Undefined.getValue());
            aData.registerPersistentAttr(recovered);
        }
        myActivatedTypeOfUP = recovered;
    }

    public ActivatedTypeOfUP get()
    {
        // Reads with a null coordinator, while getValue passes the caller's coordinator through to
        // the attribute.
        return ActivatedTypeOfUP.getInstance(myActivatedTypeOfUP.getValue(null));
    }

    public int getValue(Coordinator aCoordinator) throws MoAccessException
    {
        return myActivatedTypeOfUP.getValue(aCoordinator);
    }

    public void setTypeOfUpActivated(int aTypeOfUpActivated)
    {
        myActivatedTypeOfUP.setValue(aTypeOfUpActivated);
    }

    public void activate()
    {
        // The isListener check means a second activate call does not add this handler to the
        // listeners again.
        if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP, this)) {
            ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP, this);
        }
    }

    public void deactivate()
    {
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP, this);
    }

    public void propertyChange(PropertyChangeEvent anEvent)
    {
        // New values of any other type are ignored, and the attribute keeps its previous value.
        if (anEvent.getNewValue() instanceof ActivatedTypeOfUP_InformationEvent) {
            myActivatedTypeOfUP.setValue(((ActivatedTypeOfUP_InformationEvent) anEvent.getNewValue()).getActivatedTypeOfUP().getValue());
        }
    }
}
