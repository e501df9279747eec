package se.elnolia.cello.sync;

import java.util.ListResourceBundle;

/**
 * <code>nss_tufpgapgmmi</code> is the FRO Definition content for the programs of a timing unit
 * (Program under TimingUnit): the generic MAO-FRO service, FRO type and attribute tags.
 */
public class nss_tufpgapgmmi extends ListResourceBundle {

    static final Object[][] contents =
            new Object[][] { { "serviceName", "NSS_TUFPGAPGMMI_SERVICE_NAME" },
                             { "pvFirstWanted", "R1A" },
                             { "pvSecondWanted", "R1A" },
                             { "pvThirdWanted", "R1A" },
                             { "froType", "509" },
                             { "operationalState", "2" },
                             { "startState", "20" },
                             { "tuFroId", "21" },
                             { "productNumber", "22" },
                             { "productRevision", "23" },
                             { "loaderType", "24" },
                             { "loadModuleFilePath", "25" }
            };

    public Object[][] getContents() {
        return contents;
    }
}
