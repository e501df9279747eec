/*
 * Resource bundle pairing keys with string values: a service name, three pv entries, a froType and
 * the piuFroId, macAddress and backPlanePortState attribute names; the trailing comma in the table
 * is legal Java.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_csxmi extends ListResourceBundle{
        static final Object[][] CONTENTS =
            {
                    {"serviceName", "EXS_CSXMI_SERVICE_NAME"},
                    {"pvFirstWanted", "R1A"},
                    {"pvSecondWanted", "R1A"},
                    {"pvThirdWanted", "R1A"},
                    {"froType", "D0B"},
                    {"piuFroId", "21"},
                    {"macAddress", "22"},
                    {"backPlanePortState", "23"},
            };
 
    
    public Object[][] getContents() {
        return CONTENTS;
    }
}
