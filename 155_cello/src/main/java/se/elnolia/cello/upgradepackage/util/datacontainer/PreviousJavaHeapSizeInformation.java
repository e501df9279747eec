package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 *  Class whose instances holds information about the
 *  previous java heap size.
 *
 *  A convenient method  (toString) is also supported.
 */
public class PreviousJavaHeapSizeInformation extends SystemUpgradeEvent implements UpgradePackageProperty {

    /**
     * The -1 default is always replaced by the constructor argument. It is held as a long, so
     * values above the int range fit.
     */
    private long myPreviousJavaHeapSize = -1;

    /**
     *  Used to set the information.
     *
     *
     */
    public PreviousJavaHeapSizeInformation(final Object theObjectToSendTo , long thePreviousJavaHeapSize) {
        // Every instance of this event is sent as OnlyValue.
        super(theObjectToSendTo, ValueAVC_Property.OnlyValue);
        myPreviousJavaHeapSize = thePreviousJavaHeapSize;
        
    }
    
    
    public long getPreviousJavaHeapSize() {
   	return myPreviousJavaHeapSize;    	
    }
    
    
    public String toString() {
        // Prints only the heap size, not the superclass fields.
        return (
            "\n" +
            "\tmyPreviousJavaHeapSize: " + myPreviousJavaHeapSize
        );
    }
    
}
