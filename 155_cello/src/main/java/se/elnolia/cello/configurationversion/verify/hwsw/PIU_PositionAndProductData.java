package se.elnolia.cello.configurationversion.verify.hwsw;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/** A plug-in unit of the node: its position (SMN, APN = slot), product data and PiuType MO. */
public class PIU_PositionAndProductData {

  private final int mySMN;
  private final int myAPN;
  private final ProductNumberAndRevision myProductData;
  private final String myLDN;

  public PIU_PositionAndProductData(int anSMN, int anAPN, ProductNumberAndRevision aProductData, String aPiuTypeLDN) {
    mySMN = anSMN;
    myAPN = anAPN;
    myProductData = aProductData;
    myLDN = aPiuTypeLDN;
  }

  public ProductNumberAndRevision getProductData() {
    return myProductData;
  }

  public String getSMN_AsString() {
    return Integer.toString(mySMN);
  }

  public String getAPN_AsString() {
    return Integer.toString(myAPN);
  }

  /** @return the LDN of the PIU's PiuType MO, "" when the node has none */
  public String getLDN() {
    return myLDN;
  }

  public String toString() {
    return mySMN + "/" + myAPN + ": " + myProductData.productNumber + " " + myProductData.revision + " " + myLDN;
  }
}
