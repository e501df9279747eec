/*
 * Mutable holder with five public fields that the constructor sets without checks, so any field
 * may be null. toString prints each field on its own tab-indented line.
 */
package se.elnolia.cello.upgradepackage.proxy;

import java.util.Collection;

public class SequenceInformation {
         public String label = null;

	public String information = null;
    
         public String confirmWatchdogTimeout = null;

	public String currentCase = null;

         public Collection sequenceCases = null;

    public SequenceInformation( String label, String information, String confirmWatchdogTimeout, String currentCase, Collection sequenceCases ) {
                   this.label = label;
        this.information = information;   
        this.confirmWatchdogTimeout = confirmWatchdogTimeout;
        this.currentCase = currentCase;
        this.sequenceCases = sequenceCases;
    }

    /**
     * Null fields print as the word null, and the collection prints through its own toString.
     */
    public String toString() {
        return "\n\tlabel: " + label + "\n\tinformation: " + information + "\n\tconfirmWatchdogTimeout: " + confirmWatchdogTimeout + "\n\tcurrentCase: " + currentCase +"\n\tsequenceCases: " + sequenceCases;   
    }
}
