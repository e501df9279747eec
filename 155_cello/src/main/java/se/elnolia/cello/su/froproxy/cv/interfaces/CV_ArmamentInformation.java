package se.elnolia.cello.su.froproxy.cv.interfaces;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The armament (hardware) of the node or of a CV, as the CV management FRO gives it: the slots of
 * the core MPs A and B (-1 when there is none) and one entry a plug-in unit: subrack (SMN), slot,
 * product number, revision and role.
 */
public class CV_ArmamentInformation {

  /** One plug-in unit of the armament. */
  public static class PIU {
    public final int smn;
    public final int slot;
    public final String productNumber;
    public final String revision;
    public final String role;

    public PIU(int anSMN, int aSlot, String aProductNumber, String aRevision, String aRole) {
      smn = anSMN;
      slot = aSlot;
      productNumber = aProductNumber;
      revision = aRevision;
      role = aRole;
    }

    public String toString() {
      return smn + "/" + slot + ": " + productNumber + " " + revision + " (" + role + ")";
    }
  }

  public final int coreMP_SlotA;

  public final int coreMP_SlotB;

  private final Collection myPIUs;

  public CV_ArmamentInformation(int aCoreMP_SlotA, int aCoreMP_SlotB, Collection aPIUs) {
    coreMP_SlotA = aCoreMP_SlotA;
    coreMP_SlotB = aCoreMP_SlotB;
    myPIUs = aPIUs;
  }

  /** @return the PIUs, CV_ArmamentInformation.PIU */
  public Collection getPIUs() {
    return myPIUs;
  }

  /** @return the SMNs of the subracks holding PIUs, in order */
  public SortedSet getSubrackNumbers() {
    SortedSet theSMNs = new TreeSet();
    for (Iterator it = myPIUs.iterator(); it.hasNext();) {
      theSMNs.add(Integer.valueOf(((PIU) it.next()).smn));
    }
    return theSMNs;
  }

  /** @return the PIUs of one subrack */
  public Collection getPIUs(int anSMN) {
    Collection thePIUs = new ArrayList();
    for (Iterator it = myPIUs.iterator(); it.hasNext();) {
      PIU thePIU = (PIU) it.next();
      if (thePIU.smn == anSMN) {
        thePIUs.add(thePIU);
      }
    }
    return thePIUs;
  }

  public String toString() {
    return "core MP slots " + coreMP_SlotA + ", " + coreMP_SlotB + "; PIUs " + myPIUs;
  }
}
