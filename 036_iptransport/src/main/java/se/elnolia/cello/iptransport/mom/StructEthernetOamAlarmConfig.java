package se.elnolia.cello.iptransport.mom;

/**
 * Which Ethernet OAM CCM defects raise an alarm; every trigger is off by default.
 */
public abstract class StructEthernetOamAlarmConfig
{
  public final static String RDI_ALARM_TRIGGER = "rdiAlarmTrigger";
  public final static String REMOTE_ALARM_TRIGGER = "remoteAlarmTrigger";
  public final static String ERROR_ALARM_TRIGGER = "errorAlarmTrigger";
  public final static String X_CON_ALARM_TRIGGER = "xConAlarmTrigger";
  public static String[] ELEMENT_NAMES = { RDI_ALARM_TRIGGER, REMOTE_ALARM_TRIGGER,
      ERROR_ALARM_TRIGGER, X_CON_ALARM_TRIGGER };
  public static Object[] ELEMENT_DEFAULTVALUES = { Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
      Boolean.FALSE };
}
