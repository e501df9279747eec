package se.elnolia.cello.sync;

import java.util.ListResourceBundle;

/**
* <code>nss_sync</code> is the FRO Definition content for
* the SYNC_PM managed function of the Synchronization MO type.
*/
public class nss_sync extends ListResourceBundle {

   /**
    * Key and String value pairs in the same form as the other FRO definition bundles. Numbers are
    * stored as strings, and a null key or value fails the first lookup.
    */
   static final Object[][] contents =
           new Object[][] {         { "serviceName", "NSS_SYNC_PM_SERVICE" },
                                    { "pvFirstWanted", "R2A" },
                                    { "pvSecondWanted", "R2A" },
                                    { "pvThirdWanted", "R2A" },
                                    { "froType", "10501" },
                                    { "moType", "Synchronization" },
                                    { "pmMaxDelayVariation", "0" },
                                    { "pmHDelayVarBest1Pct", "1" },
                                    { "pmHDelayVarBest10Pct", "2" },
                                    { "pmHDelayVarBest50Pct", "3" },
                                    { "userLabel", "10000" }
           };

   public static String getExtendedMoType(String moType){
	   // Accepts moType only when it is a prefix of "Synchronization" and returns the full name.
	   // Any other value throws, and a null moType raises NullPointerException.
	   if("Synchronization".startsWith(moType)){
		   return "Synchronization";
	   }
	   else{
	       throw new RuntimeException("Proxy nss_sync does not support mo type=" + moType);
	   }
   }
   
   /**
    * Get all the contents of this ResourceBundle.
    *
    * @return All contents of this resource bundle.
    * @see java.util.ResourceBundle#getContents()
    */
   public Object[][] getContents() {
       // Returns the shared static array, not a copy.
       return contents;
   }
}
