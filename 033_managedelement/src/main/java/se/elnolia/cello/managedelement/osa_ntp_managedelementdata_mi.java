package se.elnolia.cello.managedelement;

import java.util.ListResourceBundle;

/**
* <code>osa_ntp_managedelementdata_mi</code> is the FRO Definition content for
* the NTP servers of the ManagedElementData managed function, FRO type 1551 (FRO_TYPE_NTP).
*/
public class osa_ntp_managedelementdata_mi extends ListResourceBundle {

   /**
    * Key and String value pairs. Numbers are kept as strings and must be parsed by readers.
    */
   static final Object[][] contents =
           new Object[][] {         { "serviceName", "OSA_NTP_MANAGEDELEMENTDATAMI_SERVICE_NAME" },
                                    { "pvFirstWanted", "R1A" },
                                    { "pvSecondWanted", "R1A" },
                                    { "pvThirdWanted", "R1A" },
                                    { "froType", "1551" },
                                    { "administrativeState", "1" }
           };

   /**
    * Get all the contents of this ResourceBundle.
    *
    * @return All contents of this resource bundle.
    * @see java.util.ResourceBundle#getContents()
    */
   public Object[][] getContents() {
       return contents;
   }
}
