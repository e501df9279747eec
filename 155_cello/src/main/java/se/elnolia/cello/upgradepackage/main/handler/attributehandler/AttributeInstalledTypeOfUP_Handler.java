/*
 * Keeps the installedTypeOfUP value of the UP MO in a persistent IntegerAttribute. The attribute
 * is either created as Undefined or taken over from the MO data of a recovered UP. Between
 * activate and deactivate the handler is a ProgressInformationHandler listener for the
 * InstalledTypeOfUP property, and each InstalledTypeOfUP_InformationEvent it receives overwrites
 * the stored value. AttributeActualTypeOfUP_Handler uses get as its second choice, after the
 * activated type.
 */
package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.install.event.InstalledTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * Holds the UP MO attribute installedTypeOfUP (persistent). While active it takes the type that
 * the install and set-requested-type controllers report through the InstalledTypeOfUP property.
 */
public class AttributeInstalledTypeOfUP_Handler implements AttributeHandlerActivationInterface, PropertyChangeListener
{
    private static final String ATTRIBUTE_NAME = "installedTypeOfUP";

    private final IntegerAttribute myInstalledTypeOfUP;

    public AttributeInstalledTypeOfUP_Handler(MoData aData)
    {
        // Starts at Undefined; registering it makes the MO data keep it across recovery.
        myInstalledTypeOfUP = new IntegerAttribute(ATTRIBUTE_NAME, false, InstalledTypeOfUP.Undefined.getValue());
        aData.registerPersistentAttr(myInstalledTypeOfUP);
    }

    /** Recovery: the persisted value; the requested type and the state are not needed for it. */
    public AttributeInstalledTypeOfUP_Handler(RequestedTypeOfUP aRequestedTypeOfUP, int aState, MoData aData)
    {
        // Reuses the attribute that the MO data already holds under this name. When there is none,
        // a new Undefined attribute is registered, so get always has an attribute to read.
        IntegerAttribute recovered = (IntegerAttribute) aData.getAttribute(ATTRIBUTE_NAME);
        if (recovered == null) {
            recovered = new IntegerAttribute(ATTRIBUTE_NAME, false, InstalledTypeOfUP.Undefined.getValue());
            aData.registerPersistentAttr(recovered);
        }
        myInstalledTypeOfUP = recovered;
    }

    public InstalledTypeOfUP get()
    {
        // Reads without a coordinator and maps the stored int back to an InstalledTypeOfUP.
        return InstalledTypeOfUP.getInstance(myInstalledTypeOfUP.getValue(null));
    }

    public void activate()
    {
        // Checks before adding, so repeated activate calls leave a single subscription.
        if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.InstalledTypeOfUP, this)) {
            ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.InstalledTypeOfUP, this);
        }
    }

    public void deactivate()
    {
        // Removes the subscription without checking it first.
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.InstalledTypeOfUP, this);
    }

    public void propertyChange(PropertyChangeEvent anEvent)
    {
        // Only InstalledTypeOfUP_InformationEvent values are taken; any other new value leaves the
        // attribute unchanged.
        if (anEvent.getNewValue() instanceof InstalledTypeOfUP_InformationEvent) {
            myInstalledTypeOfUP.setValue(((InstalledTypeOfUP_InformationEvent) anEvent.getNewValue()).getInstalledTypeOfUP().getValue());
        }
    }
}
