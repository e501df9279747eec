package se.elnolia.cello.managedelement;

import java.util.ListResourceBundle;

/**
* <code>osa_timesetting_mi</code> is the FRO Definition content for
* the TimeSetting managed function.
*/
public class osa_timesetting_mi extends ListResourceBundle {

   /**
    * Key and String value pairs. Numbers are kept as strings and must be parsed by readers. The
    * attribute names are the parameter names TimeSettingMoImpl reads, sets and is told of; their
    * tags start at 21, after the tags every FRO shares (MaoFroCommonTags).
    */
   static final Object[][] contents =
           new Object[][] {         { "serviceName", "OSA_TIMESETTINGMI_SERVICE_NAME" },
                                    { "pvFirstWanted", "R1A" },
                                    { "pvSecondWanted", "R1A" },
                                    { "pvThirdWanted", "R1A" },
                                    { "froType", "1560" },
                                    { "administrativeState", "1" },
                                    { "timeOffset", "21" },
                                    { "daylightSavingTimeOn", "22" },
                                    { "daylightSavingTimeOffset", "23" },
                                    { "daylightSavingTimeStartDate", "24" },
                                    { "daylightSavingTimeEndDate", "25" },
                                    { "gpsToUtcLeapSeconds", "26" },
                                    { "gpsToUtcLeapSecondsChangeDate", "27" },
                                    { "nodeUTCTime", "28" }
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
