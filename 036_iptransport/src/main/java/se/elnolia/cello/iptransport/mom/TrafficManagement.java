/*
 * Declares the attributes of a traffic management object: a writable userLabel of 0 to 128
 * characters, a featureState int that can be read and set, and a licenseState int that can only be
 * read. Each accessor takes a Coordinator and may throw MoAccessException, and each attribute has
 * a String constant giving its name.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface TrafficManagement
{
  public static final String TYPE_NAME = "TrafficManagement";
  public static final String TRAFFIC_MANAGEMENT_ID = "TrafficManagementId";
  
  public String getUserLabel(Coordinator tx) throws MoAccessException;
  public void setUserLabel(String value, Coordinator tx) throws MoAccessException;
  
  public static final String USER_LABEL = "userLabel";
  public static final int USER_LABEL_MAX_LENGTH = 128;
  public static final int USER_LABEL_MIN_LENGTH = 0;
  public static final String USER_LABEL_DEFAULT = "";
  public int getFeatureState(Coordinator tx) throws MoAccessException;
  public void setFeatureState(int value, Coordinator tx) throws MoAccessException;
  
  public static final String FEATURE_STATE = "featureState";
  public int getLicenseState(Coordinator tx) throws MoAccessException;
  
  public static final String LICENSE_STATE = "licenseState";
}
