/*
 * Holds the definition content for the SYNC_TIM_MI managed function as a ListResourceBundle,
 * pairing each string key with a string value. The keys cover the service name, the three wanted
 * protocol versions, the FRO type and the attribute names. The standard ResourceBundle lookup
 * reads the pairs through getContents.
 */
package se.elnolia.cello.sync;

import java.util.ListResourceBundle;

/**
* <code>sync_tim_mi</code> is the FRO Definition content for
* the SYNC_TIM_MI managed function.
*/
public class sync_tim_mi extends ListResourceBundle {

   /**
    * Each row is one key followed by its value, and every value is kept as a String. The array is
    * static, so all instances of the bundle share it.
    */
   static final Object[][] contents =
           new Object[][] {         { "serviceName", "SYNC_TIMMI_SERVICE_NAME" },
                                    { "pvFirstWanted", "R1A" },
                                    { "pvSecondWanted", "R1A" },
                                    { "pvThirdWanted", "R1A" },
                                    { "froType", "504" },
                                    { "transportLayerRef", "43" },
                                    { "asymmetryCompensation", "34" },
                                    { "administrativeState", "1" },
                                    { "operationalState", "2" },
                                    { "availabilityStatus", "3" },
                                    { "ptpDomain", "38" },
                                    { "ptpGrandMasterIdentity", "39" },
                                    { "ptpQualityLevel", "40" },
                                    { "ptpOwnPortIdentity", "41" },
                                    { "ptpParentPortIdentity", "42" },
                                    { "pBit", "45" },
                                    { "packetSyncStatus", "46" },
                                    { "timTuFroId", "50"},
                                    { "transportLayerRef_member", "23" },
                                    { "clockIdentity", "24" },
                                    { "ptpPortNumber", "25" },
                                    { "piuId", "29" },
                                    { "refType", "30" },
                                    { "syncFroId", "31" }
           };


   /**
    * Get all the contents of this ResourceBundle.
    *
    * @return All contents of this resource bundle.
    * @see java.util.ResourceBundle#getContents()
    */
   public Object[][] getContents() {
       // Returns the shared array itself rather than a copy. ListResourceBundle builds its key
       // lookup from it when it is first used.
       return contents;
   }
}
