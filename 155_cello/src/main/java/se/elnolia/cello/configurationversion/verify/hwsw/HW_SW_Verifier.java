package se.elnolia.cello.configurationversion.verify.hwsw;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.su.froproxy.cv.interfaces.CV_ArmamentInformation;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.mom.PiuType;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * Checks the plug-in units of the node (its armament, from the CV management FRO) against the
 * PiuTypes that the upgrade control files define (the PiuType MOs): a PIU whose product number
 * no PiuType MO has is not supported.
 */
public class HW_SW_Verifier {

  /** @param aVerifyCV_FilePath the directory of the CV's restore files (not read by this check) */
  public Collection getNotSupportedPIUs(String aVerifyCV_FilePath) throws VerifyException {
    return getPIUs(false);
  }

  public Collection getSupportedPIUs(String aVerifyCV_FilePath) throws VerifyException {
    return getPIUs(true);
  }

  private Collection getPIUs(boolean aSupported) throws VerifyException {
    try {
      CV_ArmamentInformation theNode = ((OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class))
          .sendOsaCvArmamentReq("").getArmament();
      Collection thePIUs = new LinkedList();
      for (Iterator it = theNode.getPIUs().iterator(); it.hasNext();) {
        CV_ArmamentInformation.PIU thePIU = (CV_ArmamentInformation.PIU) it.next();
        String theLDN = findPiuType(thePIU.productNumber);
        if ((theLDN != null) == aSupported) {
          thePIUs.add(new PIU_PositionAndProductData(thePIU.smn, thePIU.slot, new ProductNumberAndRevision(thePIU.productNumber, thePIU.revision),
              theLDN == null ? "" : theLDN));
        }
      }
      return thePIUs;
    } catch (Exception e) {
      throw new VerifyException("Could not check the plug-in units of the node against the PiuTypes: " + e);
    }
  }

  /** @return the LDN of the PiuType MO with the product number, or null */
  private static String findPiuType(String aProductNumber) throws Exception {
    MoIterator theIter = MoRepository.instance().lookupType(PiuType.TYPE_NAME);
    while (theIter != null && theIter.hasMoreElements()) {
      ManagedObject theMo = theIter.nextMo();
      Struct theProductData = ((PiuType) theMo).getProductData(null);
      if (theProductData != null && aProductNumber.equals(theProductData.getValue("productNumber"))) {
        return theMo.getLocalDistinguishedName();
      }
    }
    return null;
  }
}
