package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.mao.UpgradeTrace;

/**
 * The Class BaseRefInfo.
 */
public abstract class BaseRefInfo {

  protected String myLdn = "";
  public static final String LOAD_LIST_DELIM = "#";
  public static final String LM_INFO_DELIM = "&";

  /**
   * Instantiates a new base ref info.
   * 
   * @param aLdn
   *          the a ldn
   */
  public BaseRefInfo(String aLdn) {
    super();
    myLdn = aLdn;
  }

  /**
   * Gets the ldn.
   * 
   * @return the ldn
   */
  public String getLdn() {
    return myLdn;
  }

  /**
   * Checks if is equal.
   * 
   * @param aBaseRefInfoRefInfo
   *          the a base ref info ref info
   * @return true, if is equal
   */
  public boolean isEqual(BaseRefInfo aBaseRefInfoRefInfo) {
    UpgradeTrace.debug(this.getClass(), 70, "isEqual(BaseRefInfo aBaseRefInfoRefInfo)",
        "aBaseRefInfoRefInfo: " + aBaseRefInfoRefInfo + "\n\tthis: " + this);
    // Equality rests on the LDN alone. A null argument throws NullPointerException here, not
    // during the trace, and so does a null LDN given to the constructor.
    return myLdn.equals(aBaseRefInfoRefInfo.getLdn());
  }

  /**
   * Gets the persistent string.
   * 
   * @return the persistent string
   */
  public String getPersistentString() {
    return myLdn;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // The leading newline and tab indent this within the multi-line text that isEqual traces.
    return "\n\tLDN: " + myLdn;
  }
}
