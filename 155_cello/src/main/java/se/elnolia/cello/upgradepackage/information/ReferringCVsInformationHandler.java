package se.elnolia.cello.upgradepackage.information;

import java.util.ArrayList;
import java.util.Collection;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * The CVs that refer to an UP (deleteable or not), each with the activated type of that UP.
 * The CV's own record of the type (its UP list file) has no reader in the tree, so the UP MO's
 * current activatedTypeOfUP is given for every referring CV.
 */
public class ReferringCVsInformationHandler
{
    private final String myProductNumber;

    private final String myProductRevision;

    public ReferringCVsInformationHandler(String aProductNumber, String aProductRevision)
    {
        myProductNumber = aProductNumber;
        myProductRevision = aProductRevision;
    }

    public Collection getReferringConfigurationVersionInfos() throws UpgradePackageInformationException
    {
        try {
            UpgradePackageRelatedCVsDataContainer related = ServiceFinder.getConfigurationVersionMO_HandlerInterface()
                .getUpgradePackageRelatedCVsData(SuLib.createUpgradePackageDocumentId(myProductNumber, myProductRevision));
            UpgradePackageMoExtended upgradePackage = ServiceFinder.getUpgradePackageMO_HandlerInterface()
                .getUpgradePackageMo(myProductNumber, myProductRevision);
            ActivatedTypeOfUP activatedTypeOfUP = ActivatedTypeOfUP.getInstance(upgradePackage.getActivatedTypeOfUP(null));
            Collection infos = new ArrayList();
            String[][] cvs = { related.getDeleteableCVs(), related.getNotDeleteableCVs() };
            for (int i = 0; i < cvs.length; i++) {
                for (int j = 0; cvs[i] != null && j < cvs[i].length; j++) {
                    infos.add(new ReferringConfigurationVersionInfo(cvs[i][j], activatedTypeOfUP));
                }
            }
            return infos;
        } catch (Exception e) {
            throw new UpgradePackageInformationException(e.toString());
        }
    }
}
