/*
 * Keeps the requestedTypeOfUP value of the UP MO in a persistent IntegerAttribute, next to an
 * in-memory type of UP to install. A new UP takes both from the given RequestedTypeOfUP. A
 * recovered UP reuses the stored attribute or, when there is none, derives the type from its
 * typeOfUpgradePackage string. While activated, the handler listens for the RequestedTypeOfUP
 * property and overwrites the attribute with each reported type. The type to install changes only
 * through setTypeOfUpToInstall. AttributeActualTypeOfUP_Handler falls back to get when neither the
 * activated nor the installed type is defined.
 */
package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.requestedtype.RequestedTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * Holds the UP MO attribute requestedTypeOfUP (persistent) and the type of UP to install. While
 * active it takes the type that the set-requested-type controller reports through the
 * RequestedTypeOfUP property.
 */
public class AttributeRequestedTypeOfUP_Handler implements AttributeHandlerActivationInterface, PropertyChangeListener
{
    private static final String ATTRIBUTE_NAME = "requestedTypeOfUP";

    private final IntegerAttribute myRequestedTypeOfUP;

    /**
     * Not registered with the MO data, so it is not persisted; after recovery it is rebuilt from
     * the attribute. propertyChange does not touch it.
     */
    private int myTypeOfUpToInstall;

    public AttributeRequestedTypeOfUP_Handler(RequestedTypeOfUP aRequestedTypeOfUP, MoData aData)
    {
        myRequestedTypeOfUP = new IntegerAttribute(ATTRIBUTE_NAME, false, aRequestedTypeOfUP.getValue());
        aData.registerPersistentAttr(myRequestedTypeOfUP);
        // The type to install starts equal to the requested type.
        myTypeOfUpToInstall = aRequestedTypeOfUP.getValue();
    }

    /**
     * Recovery: the persisted value when the MO data holds it, else the type given by the UP's
     * typeOfUpgradePackage (Standard/Delta/Selective/Delta_Selective/HwSensitive/Delta_HwSensitive),
     * a standard UP treated as selective giving Selective.
     */
    public AttributeRequestedTypeOfUP_Handler(String aTypeOfUpgradePackage, boolean anIsTreatedAsSelective, MoData aData)
    {
        // The attribute held by the MO data wins; the package type string is used only when no
        // attribute exists under this name.
        IntegerAttribute recovered = (IntegerAttribute) aData.getAttribute(ATTRIBUTE_NAME);
        if (recovered == null) {
            int type = typeOf(aTypeOfUpgradePackage);
            // When the derived type equals Adapted's value and the UP is treated as selective,
            // Selective is used instead.
            if (anIsTreatedAsSelective && type == RequestedTypeOfUP.Adapted.getValue()) {
                type = RequestedTypeOfUP.Selective.getValue();
            }
            recovered = new IntegerAttribute(ATTRIBUTE_NAME, false, type);
            aData.registerPersistentAttr(recovered);
        }
        myRequestedTypeOfUP = recovered;
        // Taken from the attribute in both recovery paths, so right after recovery the type to
        // install matches the requested type.
        myTypeOfUpToInstall = recovered.getValue(null);
    }

    /**
     * The result is the index of the matching name, so reordering the array changes the values.
     * For example, "delta_selective" gives 3 because the comparison ignores case. An unknown
     * string gives Undefined's value, and so does null, because equalsIgnoreCase returns false for
     * null.
     */
    private static int typeOf(String aTypeOfUpgradePackage)
    {
        String[] names = { "Standard", "Delta", "Selective", "Delta_Selective", "HwSensitive", "Delta_HwSensitive" };
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(aTypeOfUpgradePackage)) {
                return i;
            }
        }
        return RequestedTypeOfUP.Undefined.getValue();
    }

    public RequestedTypeOfUP get()
    {
        // Reads without a coordinator and maps the int back to a RequestedTypeOfUP.
        return RequestedTypeOfUP.getInstance(myRequestedTypeOfUP.getValue(null));
    }

    public int getValue(Coordinator aCoordinator) throws MoAccessException
    {
        return myRequestedTypeOfUP.getValue(aCoordinator);
    }

    public void setValue(RequestedTypeOfUP aRequestedTypeOfUP, Coordinator aCoordinator) throws MoAccessException
    {
        myRequestedTypeOfUP.setValue(aRequestedTypeOfUP.getValue());
    }

    /**
     * Changes only the in-memory type to install; the persistent requestedTypeOfUP attribute keeps
     * its value.
     */
    public void setTypeOfUpToInstall(int aTypeOfUpToInstall)
    {
        myTypeOfUpToInstall = aTypeOfUpToInstall;
    }

    public int getTypeOfUpToInstall()
    {
        return myTypeOfUpToInstall;
    }

    public void activate()
    {
        // Subscribes only when the handler is not already a listener, so repeated activate calls
        // do not add it twice.
        if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.RequestedTypeOfUP, this)) {
            ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.RequestedTypeOfUP, this);
        }
    }

    public void deactivate()
    {
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.RequestedTypeOfUP, this);
    }

    public void propertyChange(PropertyChangeEvent anEvent)
    {
        // Other kinds of new value are ignored.
        if (anEvent.getNewValue() instanceof RequestedTypeOfUP_InformationEvent) {
            myRequestedTypeOfUP.setValue(((RequestedTypeOfUP_InformationEvent) anEvent.getNewValue()).getRequestedTypeOfUP().getValue());
        }
    }
}
