/*
 * Keeps a single, lazily created instance with a map from CV name to the document id of the UP at
 * whose pre-upgrade the CV was made. A CV maps to one UP, so adding the same CV again replaces its
 * UP. The map lives in memory only. synchExistingCVsWithPreUpgradedCVs prunes it against the CVs
 * that exist, and the delete check compares an UP's CVs with the CVs in use.
 */
package se.elnolia.cello.configurationversion.preupgrade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Keeps which CVs were created at the pre-upgrade of which UP (CV name -> UP document id). An UP
 * whose pre-upgraded CVs hold the loaded, startable or a rollback-list CV may not be deleted.
 */
public class CV_PreUpgradeRelationHandler
{
    private static CV_PreUpgradeRelationHandler ourInstance = null;

    /**
     * Keys are CV names and values are UP document ids; every access is made under this instance's
     * lock.
     */
    private final Map myCV_UP_Relations = new HashMap();

    private CV_PreUpgradeRelationHandler()
    {
    }

    public static synchronized CV_PreUpgradeRelationHandler getInstance()
    {
        if (ourInstance == null) {
            ourInstance = new CV_PreUpgradeRelationHandler();
        }
        return ourInstance;
    }

    public synchronized void addCV_UP_Relation(String aCV_Name, String anUpgradePackageDocumentId)
    {
        myCV_UP_Relations.put(aCV_Name, anUpgradePackageDocumentId);
    }

    /** Drops the relations of CVs that no longer exist. */
    public synchronized void synchExistingCVsWithPreUpgradedCVs()
    {
        try {
            // retainAll on the key set drops the map entries whose CV names are not in the current
            // list. If reading that list fails, the map stays unchanged.
            myCV_UP_Relations.keySet().retainAll(ServiceFinder.getConfigurationVersionMO_HandlerInterface().getAllCV_Names());
        } catch (Exception e) {
            Trace.error(getClass(), "synchExistingCVsWithPreUpgradedCVs()", "Could not read the existing CVs (relations kept).", e);
        }
    }

    public synchronized String[] getAllPreUpgradedCVs(Coordinator aCoordinator)
    {
        // Returns a copy of the CV names as an array, which is empty when no relation is held.
        return (String[]) myCV_UP_Relations.keySet().toArray(new String[0]);
    }

    public synchronized Collection getPreUpgradedCVsForUP(String anUpgradePackageDocumentId)
    {
        Collection result = new ArrayList();
        // Scans every relation; an UP without pre-upgraded CVs gives an empty collection.
        for (Iterator it = myCV_UP_Relations.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue().equals(anUpgradePackageDocumentId)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    public boolean isUP_DeleteableWithRespectToPreUpgradeCVs(String anUpgradePackageDocumentId) throws Exception
    {
        // The in-use CVs are fetched once, then each CV of the UP is looked up in them, and the
        // first hit gives false. Example: UP "A" with CVs x and y, y startable, gives false; an UP
        // with no CVs gives true. A failure to fetch the in-use CVs propagates.
        Collection inUse = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getLoadedStartableAndRollbackListCVs();
        for (Iterator it = getPreUpgradedCVsForUP(anUpgradePackageDocumentId).iterator(); it.hasNext();) {
            if (inUse.contains(it.next())) {
                return false;
            }
        }
        return true;
    }
}
