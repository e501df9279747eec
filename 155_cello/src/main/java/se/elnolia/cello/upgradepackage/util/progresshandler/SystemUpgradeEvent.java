/*
 * Base event for upgrade notifications that carries, besides its source, a ValueAVC_Property
 * telling receivers whether to set the value, send an AVC, or both, and turns that choice into two
 * yes/no answers.
 */
package se.elnolia.cello.upgradepackage.util.progresshandler;

import java.util.EventObject;

/**
 * Base event for system upgrade notifications, telling whether the value, the AVC
 * or both are to be handled.
 */
public abstract class SystemUpgradeEvent extends EventObject {

    /**
     * The default is always overwritten by the constructor, even with null, in which case both
     * is... methods throw NullPointerException.
     */
    private ValueAVC_Property myValueAVC_Property = ValueAVC_Property.ValueAndAVC;

    public SystemUpgradeEvent(Object anObject, ValueAVC_Property aValueAVC_Property) {
        super(anObject);
        myValueAVC_Property = aValueAVC_Property;
    }

    public ValueAVC_Property getValueAVC_Property() {
        return myValueAVC_Property;
    }

    /**
     * True for OnlyAVC and ValueAndAVC, false only for OnlyValue; constants are compared by their
     * strings.
     */
    public boolean isAVC_ToBeSent() {
        if (myValueAVC_Property.getValue().equals(ValueAVC_Property.OnlyValue.getValue())) {
            return false;
        }
        return true;

    }
    public boolean isValueToBeSet() {
        if (myValueAVC_Property.getValue().equals(ValueAVC_Property.OnlyAVC.getValue())) {
            return false;
        }
        return true;
    }
    public String toString() {

        String theString;

        // The source class name is added only for a non-null source, since getClass() on null
        // would throw.
        if( this.getSource() != null ){

            theString = "\n\tSource: " + this.getSource()
                      + "\n\tSource class name: " + this.getSource().getClass().getName()
                      + "\n\tmyValueAVC_Property: " + myValueAVC_Property ;

        } else {

            theString = "\n\tSource: " + this.getSource()
                      + "\n\tmyValueAVC_Property: " + myValueAVC_Property ;

        }

        return theString;

    }
    

}
