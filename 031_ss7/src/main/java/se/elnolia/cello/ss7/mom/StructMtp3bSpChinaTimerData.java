package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Offers a defined set of element names and their boundaries for the China
 * MTP3b signalling point timer struct.
 */
public abstract class StructMtp3bSpChinaTimerData {

  // SLTA time
  public static final String TIMER_SLTA = "timerSlta";

  /**
   * Every timer in this class uses the same bounds of 1 to 65535. That is the full unsigned 16-bit
   * range with zero left out, so a timer can never be set to 0. createStruct does not check values
   * against these bounds, so callers have to keep each value within MIN..MAX themselves.
   */
  public static final int TIMER_SLTA_MIN = 1;

  /**
   * 65535 = 2^16 - 1, the largest value an unsigned 16-bit field holds. Raising it would take
   * values beyond that width.
   */
  public static final int TIMER_SLTA_MAX = 65535;

  /**
   * Defaults have no stated unit and differ per timer, but each one lies between its MIN and MAX.
   */
  public static final int TIMER_SLTA_DEFAULT = 100;

  // SLTM time
  public static final String TIMER_SLTM = "timerSltm";

  public static final int TIMER_SLTM_MIN = 1;

  public static final int TIMER_SLTM_MAX = 65535;

  public static final int TIMER_SLTM_DEFAULT = 400;

  // T1 - Changeback Timer
  public static final String TIMER_T1 = "timerT1";

  /**
   * MTP3 T1 and M3UA T1 are separate elements, named "timerT1" and "timerM3uaT1". Element names
   * must stay unique, since one name would otherwise stand for two positions in the struct.
   */
  public static final int TIMER_T1_MIN = 1;

  public static final int TIMER_T1_MAX = 65535;

  public static final int TIMER_T1_DEFAULT = 10;

  // T10 - Questionable Routeset Test Interval
  public static final String TIMER_T10 = "timerT10";

  public static final int TIMER_T10_MIN = 1;

  public static final int TIMER_T10_MAX = 65535;

  public static final int TIMER_T10_DEFAULT = 400;

  // T12 - Controlled Rerouting Cancel Timer
  public static final String TIMER_T12 = "timerT12";

  public static final int TIMER_T12_MIN = 1;

  public static final int TIMER_T12_MAX = 65535;

  public static final int TIMER_T12_DEFAULT = 10;

  // T13 - Controlled Rerouting Delay Timer
  public static final String TIMER_T13 = "timerT13";

  public static final int TIMER_T13_MIN = 1;

  public static final int TIMER_T13_MAX = 65535;

  public static final int TIMER_T13_DEFAULT = 10;

  // T14 - Inhibit Acknowledgement Timer (LIN)
  public static final String TIMER_T14 = "timerT14";

  public static final int TIMER_T14_MIN = 1;

  public static final int TIMER_T14_MAX = 65535;

  public static final int TIMER_T14_DEFAULT = 30;

  // T17 - Delay before Queried Restart
  public static final String TIMER_T17 = "timerT17";

  public static final int TIMER_T17_MIN = 1;

  public static final int TIMER_T17_MAX = 65535;

  public static final int TIMER_T17_DEFAULT = 9;

  // T18
  public static final String TIMER_T18 = "timerT18";

  public static final int TIMER_T18_MIN = 1;

  public static final int TIMER_T18_MAX = 65535;

  public static final int TIMER_T18_DEFAULT = 550;

  // T19 - Waiting for PVC Report Timer
  public static final String TIMER_T19 = "timerT19";

  public static final int TIMER_T19_MIN = 1;

  public static final int TIMER_T19_MAX = 65535;

  public static final int TIMER_T19_DEFAULT = 680;

  // T2 - Failure Confirmation
  public static final String TIMER_T2 = "timerT2";

  public static final int TIMER_T2_MIN = 1;

  public static final int TIMER_T2_MAX = 65535;

  public static final int TIMER_T2_DEFAULT = 10;

  // T20
  public static final String TIMER_T20 = "timerT20";

  public static final int TIMER_T20_MIN = 1;

  public static final int TIMER_T20_MAX = 65535;

  public static final int TIMER_T20_DEFAULT = 600;

  // T21
  public static final String TIMER_T21 = "timerT21";

  public static final int TIMER_T21_MIN = 1;

  public static final int TIMER_T21_MAX = 65535;

  public static final int TIMER_T21_DEFAULT = 640;

  // T22
  public static final String TIMER_T22 = "timerT22";

  public static final int TIMER_T22_MIN = 1;

  public static final int TIMER_T22_MAX = 65535;

  public static final int TIMER_T22_DEFAULT = 2500;

  // T23 - Local Link Congestion Test Initiate
  public static final String TIMER_T23 = "timerT23";

  public static final int TIMER_T23_MIN = 1;

  public static final int TIMER_T23_MAX = 65535;

  public static final int TIMER_T23_DEFAULT = 2500;

  // T3 - Delay to Avoid Oscillation
  public static final String TIMER_T3 = "timerT3";

  public static final int TIMER_T3_MIN = 1;

  public static final int TIMER_T3_MAX = 65535;

  public static final int TIMER_T3_DEFAULT = 10;

  // T4 - Changeover Ack
  public static final String TIMER_T4 = "timerT4";

  public static final int TIMER_T4_MIN = 1;

  public static final int TIMER_T4_MAX = 65535;

  public static final int TIMER_T4_DEFAULT = 10;

  // T5 - Changeback Ack
  public static final String TIMER_T5 = "timerT5";

  public static final int TIMER_T5_MIN = 1;

  public static final int TIMER_T5_MAX = 65535;

  public static final int TIMER_T5_DEFAULT = 10;

  // T6 - Restrict Denied
  public static final String TIMER_T6 = "timerT6";

  public static final int TIMER_T6_MIN = 1;

  public static final int TIMER_T6_MAX = 65535;

  public static final int TIMER_T6_DEFAULT = 9;

  // T8 - Transfer Prohibited
  public static final String TIMER_T8 = "timerT8";

  public static final int TIMER_T8_MIN = 1;

  public static final int TIMER_T8_MAX = 65535;

  public static final int TIMER_T8_DEFAULT = 8;

  // TBsnt
  public static final String TIMER_TBSNT = "timerTBsnt";

  public static final int TIMER_TBSNT_MIN = 1;

  public static final int TIMER_TBSNT_MAX = 65535;

  public static final int TIMER_TBSNT_DEFAULT = 10;

  // Tc
  public static final String TIMER_TC = "timerTc";

  public static final int TIMER_TC_MIN = 1;

  public static final int TIMER_TC_MAX = 65535;

  public static final int TIMER_TC_DEFAULT = 50;

  // TRetrieval
  public static final String TIMER_TRETRIEVAL = "timerTRetrieval";

  public static final int TIMER_TRETRIEVAL_MIN = 1;

  public static final int TIMER_TRETRIEVAL_MAX = 65535;

  public static final int TIMER_TRETRIEVAL_DEFAULT = 10;

  // TStart
  public static final String TIMER_TSTART = "timerTStart";

  public static final int TIMER_TSTART_MIN = 1;

  public static final int TIMER_TSTART_MAX = 65535;

  public static final int TIMER_TSTART_DEFAULT = 1200;

  // CHINESE only timers

  // T15 - Pause Ack
  public static final String TIMER_T15 = "timerT15";

  /**
   * The China-only timers come after TStart and before the M3UA timers, both in ELEMENT_NAMES and
   * in the createStruct parameters. Moving them in one place means moving them in the other.
   */
  public static final int TIMER_T15_MIN = 1;

  public static final int TIMER_T15_MAX = 65535;

  public static final int TIMER_T15_DEFAULT = 20;

  // T16 - Resume Ack
  public static final String TIMER_T16 = "timerT16";

  public static final int TIMER_T16_MIN = 1;

  public static final int TIMER_T16_MAX = 65535;

  public static final int TIMER_T16_DEFAULT = 14;

  // TDlack - Delay to Queried Restart
  public static final String TIMER_TDLACK = "timerTDlack";

  public static final int TIMER_TDLACK_MIN = 1;

  public static final int TIMER_TDLACK_MAX = 65535;

  public static final int TIMER_TDLACK_DEFAULT = 20;

  // Timers for M3UA

  // Periodic Audit Timer
  public static final String TIMER_M3UA_PERIODIC_AUDIT = "timerM3uaPeriodicAudit";

  /**
   * The M3UA timers close the list. The first of them is at index 27 of ELEMENT_NAMES, after 2
   * MTP3, 22 independent and 3 China-only names.
   */
  public static final int TIMER_M3UA_PERIODIC_AUDIT_MIN = 1;

  public static final int TIMER_M3UA_PERIODIC_AUDIT_MAX = 65535;

  public static final int TIMER_M3UA_PERIODIC_AUDIT_DEFAULT = 300;

  // T1 Timer, which is used if M3UA notifies that some peer or peers are in
  // TRANSIENT state.
  public static final String TIMER_M3UA_T1 = "timerM3uaT1";

  public static final int TIMER_M3UA_T1_MIN = 1;

  public static final int TIMER_M3UA_T1_MAX = 65535;

  public static final int TIMER_M3UA_T1_DEFAULT = 5;

  // T3 timer, which is used to not send any messages in this time interval
  // if the association has been in ASP_INACTIVE or ASP_DOWN state.
  public static final String TIMER_M3UA_T3 = "timerM3uaT3";

  public static final int TIMER_M3UA_T3_MIN = 1;

  public static final int TIMER_M3UA_T3_MAX = 65535;

  public static final int TIMER_M3UA_T3_DEFAULT = 5;

  // T40 Timer, which is the lifetime of the temporary forwarding mapping for an
  // Affected rc/cic. The T40 Timer is started when an Affected rc/cic Report
  // message is sent.
  public static final String TIMER_M3UA_T40 = "timerM3uaT40";

  public static final int TIMER_M3UA_T40_MIN = 1;

  public static final int TIMER_M3UA_T40_MAX = 65535;

  public static final int TIMER_M3UA_T40_DEFAULT = 8;

  // T41 Timer, which is the maximum time the NodeA will wait for an Affected
  // rc/cic Ack before resending the Affected rc/cic Report.
  public static final String TIMER_M3UA_T41 = "timerM3uaT41";

  public static final int TIMER_M3UA_T41_MIN = 1;

  public static final int TIMER_M3UA_T41_MAX = 65535;

  public static final int TIMER_M3UA_T41_DEFAULT = 8;

  // T42 Timer, which is the maximum time that the Alternate-Node will wait
  // for the Affected rc/cic Test.
  public static final String TIMER_M3UA_T42 = "timerM3uaT42";

  public static final int TIMER_M3UA_T42_MIN = 1;

  public static final int TIMER_M3UA_T42_MAX = 65535;

  public static final int TIMER_M3UA_T42_DEFAULT = 8;

  // T6 Timer, which is used if M3UA notifies that some peer or peers are in
  // CONGESTED state.
  public static final String TIMER_M3UA_T6 = "timerM3uaT6";

  public static final int TIMER_M3UA_T6_MIN = 1;

  public static final int TIMER_M3UA_T6_MAX = 65535;

  public static final int TIMER_M3UA_T6_DEFAULT = 5;

  // T8 Timer, which is the maximum time the NodeA will wait for a DUNA or
  // DAVA response to a Data message received by the IP address after it has
  // been deleted, before forwarding the message to the Alternate IP address.
  // Timer started when the first Data message is received after a DAVA
  // message.
  public static final String TIMER_M3UA_T8 = "timerM3uaT8";

  public static final int TIMER_M3UA_T8_MIN = 1;

  public static final int TIMER_M3UA_T8_MAX = 65535;

  public static final int TIMER_M3UA_T8_DEFAULT = 8;

  // Timer which triggers resend of data chunks if ACKs are not received.
  public static final String TIMER_M3UA_TACK = "timerM3uaTack";

  public static final int TIMER_M3UA_TACK_MIN = 1;

  public static final int TIMER_M3UA_TACK_MAX = 65535;

  public static final int TIMER_M3UA_TACK_DEFAULT = 40;

  // Timer which triggers resend of ASSOC_UP message if ACK is not received.
  // This parameter is for the IPSP in client mode.
  public static final String TIMER_M3UA_TASSOCACK = "timerM3uaTassocack";

  public static final int TIMER_M3UA_TASSOCACK_MIN = 1;

  public static final int TIMER_M3UA_TASSOCACK_MAX = 65535;

  public static final int TIMER_M3UA_TASSOCACK_DEFAULT = 40;

  // Timer for ECHO, DAUD etc, used to check if peer is active.
  public static final String TIMER_M3UA_TC = "timerM3uaTc";

  public static final int TIMER_M3UA_TC_MIN = 1;

  public static final int TIMER_M3UA_TC_MAX = 65535;

  public static final int TIMER_M3UA_TC_DEFAULT = 50;

  /**
   * This array fixes the position of every element in the struct: 38 names in all (2 + 22 + 3 +
   * 11). The order is by name as text, so T10 comes before T2 and T19 before T20, not by timer
   * number. createStruct builds its value array in exactly this order. Adding, removing or moving
   * a name here needs the same change to the parameters and to the value array there.
   */
  public static String[] ELEMENT_NAMES = {
      // MTP3
      TIMER_SLTA, TIMER_SLTM,
      // Independent timers
      TIMER_T1, TIMER_T10, TIMER_T12, TIMER_T13, TIMER_T14, TIMER_T17,
      TIMER_T18, TIMER_T19, TIMER_T2, TIMER_T20, TIMER_T21, TIMER_T22,
      TIMER_T23, TIMER_T3, TIMER_T4, TIMER_T5, TIMER_T6, TIMER_T8,
      TIMER_TBSNT, TIMER_TC, TIMER_TRETRIEVAL, TIMER_TSTART,
      // CHINA ONLY timers
      TIMER_T15, TIMER_T16, TIMER_TDLACK,
      // M3UA timers
      TIMER_M3UA_PERIODIC_AUDIT, TIMER_M3UA_T1, TIMER_M3UA_T3, TIMER_M3UA_T40,
      TIMER_M3UA_T41, TIMER_M3UA_T42, TIMER_M3UA_T6, TIMER_M3UA_T8,
      TIMER_M3UA_TACK, TIMER_M3UA_TASSOCACK, TIMER_M3UA_TC };

  /**
   * Create a Struct holding the given element values, in the order of
   * ELEMENT_NAMES.
   * 
   * @return The created Struct.
   */
  public static Struct createStruct(int timerSlta, int timerSltm, int timerT1,
      int timerT10, int timerT12, int timerT13, int timerT14, int timerT17,
      int timerT18, int timerT19, int timerT2, int timerT20, int timerT21,
      int timerT22, int timerT23, int timerT3, int timerT4, int timerT5,
      int timerT6, int timerT8, int timerTBsnt, int timerTc,
      int timerTRetrieval, int timerTStart, int timerT15, int timerT16,
      int timerTDlack, int timerM3uaPeriodicAudit, int timerM3uaT1,
      int timerM3uaT3, int timerM3uaT40, int timerM3uaT41, int timerM3uaT42,
      int timerM3uaT6, int timerM3uaT8, int timerM3uaTack,
      int timerM3uaTassocack, int timerM3uaTc) {
    // Each value is boxed as an Integer because the struct takes an Object array. Values must sit
    // at the same index as their names in ELEMENT_NAMES, for example timerT2 at index 10 after
    // timerT19. All 38 parameters are int, so the compiler cannot catch a caller who passes two
    // timers in swapped order; that mistake silently puts each value under the wrong name.
    Object[] bb = new Object[] { new Integer(timerSlta),
        new Integer(timerSltm), new Integer(timerT1), new Integer(timerT10),
        new Integer(timerT12), new Integer(timerT13), new Integer(timerT14),
        new Integer(timerT17), new Integer(timerT18), new Integer(timerT19),
        new Integer(timerT2), new Integer(timerT20), new Integer(timerT21),
        new Integer(timerT22), new Integer(timerT23), new Integer(timerT3),
        new Integer(timerT4), new Integer(timerT5), new Integer(timerT6),
        new Integer(timerT8), new Integer(timerTBsnt), new Integer(timerTc),
        new Integer(timerTRetrieval), new Integer(timerTStart),
        new Integer(timerT15), new Integer(timerT16), new Integer(timerTDlack),
        new Integer(timerM3uaPeriodicAudit), new Integer(timerM3uaT1),
        new Integer(timerM3uaT3), new Integer(timerM3uaT40),
        new Integer(timerM3uaT41), new Integer(timerM3uaT42),
        new Integer(timerM3uaT6), new Integer(timerM3uaT8),
        new Integer(timerM3uaTack), new Integer(timerM3uaTassocack),
        new Integer(timerM3uaTc) };
    // The class-wide ELEMENT_NAMES array is passed together with a value array built to the same
    // length, 38 entries each. A change to one length without the other breaks the pairing of
    // names and values.
    return new StructImpl(ELEMENT_NAMES, bb);
  }
}
