/*
 * Defines four fixed values, each built from its parameter's name string through the Enumer base;
 * the private constructor keeps the set closed to these four.
 */
package se.elnolia.cello.configurationversion.util.enumer;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The string input parameters of the CV actions that CV_ParameterValidator checks.
 */
public class CV_InputParameterType extends Enumer {

  public static final CV_InputParameterType CV_Name = new CV_InputParameterType("cvName");
  public static final CV_InputParameterType Identity = new CV_InputParameterType("identity");
  public static final CV_InputParameterType OperatorName = new CV_InputParameterType("operatorName");
  public static final CV_InputParameterType Comment = new CV_InputParameterType("comment");

  private CV_InputParameterType(String aValue) {
    super(aValue);
  }
}
