/*
 * Names the four CCM defect members of the MEP defect struct as string constants and lists them in
 * ELEMENT_NAMES. Unlike StructEthernetOamAlarmConfig, it declares no default values.
 */
package se.elnolia.cello.iptransport.mom;

/**
 * The CCM defects a maintenance end point reports.
 */
public abstract class StructMepDefect
{
  public final static String RDI_CCM_DEFECT = "rdiCcmDefect";
  public final static String REMOTE_CCM_DEFECT = "remoteCcmDefect";
  public final static String ERROR_CCM_DEFECT = "errorCcmDefect";
  public final static String X_CON_CCM_DEFECT = "xConCcmDefect";
  public static String[] ELEMENT_NAMES = { RDI_CCM_DEFECT, REMOTE_CCM_DEFECT, ERROR_CCM_DEFECT,
      X_CON_CCM_DEFECT };
}
