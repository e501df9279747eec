package se.elnolia.cello.configurationversion.delete;

import java.util.Collection;

/**
 * The configuration versions to delete together with an upgrade package: the deleteable CVs that
 * refer to it (by document id) and its pre-upgraded CVs (by name).
 */
public class CVsToDelete {

  private final String[] myCVsDocID;
  private final Collection myPreUpgradedCVs;

  public CVsToDelete(String[] aCVsDocID, Collection aPreUpgradedCVs) {
    myCVsDocID = aCVsDocID;
    myPreUpgradedCVs = aPreUpgradedCVs;
  }

  public String[] getCVsDocID() {
    return myCVsDocID;
  }

  public Collection getPreUpgradedCVs() {
    return myPreUpgradedCVs;
  }

  /** @return true if there is any deleteable or pre-upgraded CV. */
  public boolean isAnyCVs() {
    return (myCVsDocID != null && myCVsDocID.length > 0)
        || (myPreUpgradedCVs != null && !myPreUpgradedCVs.isEmpty());
  }

  public String toString() {
    return "CVsDocID: " + (myCVsDocID == null ? null : java.util.Arrays.asList(myCVsDocID))
        + ", preUpgradedCVs: " + myPreUpgradedCVs;
  }
}
