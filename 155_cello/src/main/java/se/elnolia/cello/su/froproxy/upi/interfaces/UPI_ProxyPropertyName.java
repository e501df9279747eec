package se.elnolia.cello.su.froproxy.upi.interfaces;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * Property names for MO UPI Order State.
 */
public class UPI_ProxyPropertyName extends Enumer {
  /**
   * The constructor is private, so the three constants below are the only instances.
   */
  private UPI_ProxyPropertyName(final String value) {
      super(value);
  }
  
  /**
   * This overloads rather than overrides equals(Object), so hash-based collections never call it;
   * a null argument throws NullPointerException.
   */
  public boolean equals(final UPI_ProxyPropertyName enumer) {
    return super.equals(enumer.getValue());
  }
  
  public static final UPI_ProxyPropertyName AUE_Subscribed = new UPI_ProxyPropertyName("AUE_Subscribed");  //subscription flag for AUE order indication
  public static final UPI_ProxyPropertyName AUE_Progress = new UPI_ProxyPropertyName("AUE_Progress");  //orderState value for AUE order indication
  public static final UPI_ProxyPropertyName AUE_Confirmed = new UPI_ProxyPropertyName("AUE_Confirmed");  //confirmation flag for AUE orders
  
}
