/*
 * Resource bundle pairing keys with string values for a service: its name, three pv entries, its
 * froType and the actualSpeedDuplex, portNo and csxFroId attribute names, served by key through
 * ListResourceBundle.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_csxpmi extends ListResourceBundle{
        static final Object[][] CONTENTS =
            {
                    {"serviceName", "EXS_CSXPMI_SERVICE_NAME"},
                    {"pvFirstWanted", "R1A"},
                    {"pvSecondWanted", "R1A"},
                    {"pvThirdWanted", "R1A"},
                    {"froType", "D09"},
                    {"actualSpeedDuplex", "20"},
                    {"portNo", "21"},
                    {"csxFroId", "22"}
            };
 
    
    public Object[][] getContents() {
        return CONTENTS;
    }
}
