/*
 * Static helpers that write the converter state and the UP directory path into the SU converter
 * table in one call, and that delete all converter tables.
 */
package se.elnolia.cello.su.convert;

import java.util.HashMap;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.su.convert.base.ConverterState;
import se.elnolia.cello.su.convert.db.UpgradeConvertDataBaseHandler;
import se.elnolia.cello.su.convert.db.UpgradeConvertDbConstants;
import se.elnolia.cello.su.convert.exception.SuConverterException;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Keeps, in the SU converter table, the converter state (pre upgrade, upgrade, restore) and the
 * directory of the UP that the MO data conversion after the restart belongs to.
 */
public class UpgradeMoDataConverter
{
    /**
     * Only static methods are offered, so no instances are made.
     */
    private UpgradeMoDataConverter()
    {
    }

    public static void storeSuConvertInfoInTable(ConverterState aConverterState, String anUP_ProductNumber, String anUP_ProductRevision)
        throws SuConverterException
    {
        // The UP root path comes from the constants service found through the service locator.
        SystemUpgradeConstantsInterface constants = (SystemUpgradeConstantsInterface) ServiceLocatorFacade.getRepository()
            .getService(SystemUpgradeConstantsInterface.class);
        // Each '/' and '\' in the document id is turned into '%', so the id forms a single
        // directory name under the UP root path.
        String upDirPath = constants.getNodeUpRootPath()
            + SuLib.createUpgradePackageDocumentId(anUP_ProductNumber, anUP_ProductRevision).replace('/', '%').replace('\\', '%');
        // Both values go into one map that is handed to setDbTableInformation in a single call.
        HashMap info = new HashMap();
        info.put(UpgradeConvertDbConstants.CONVERT_STATE, aConverterState.getValue());
        info.put(UpgradeConvertDbConstants.UP_DIR_PATH, upDirPath);
        UpgradeConvertDataBaseHandler.setDbTableInformation(info);
    }

    public static void deleteSuConvertInfoInTables() throws SuConverterException
    {
        UpgradeConvertDataBaseHandler.deleteAllConvertTables();
    }
}
