/*
 * Declares the management interface of one profile object. String constants name each attribute,
 * integer constants give each numeric attribute a minimum, a maximum and usually a default, and
 * typed get/set pairs read or write the values. Every accessor takes the Coordinator of the
 * surrounding transaction and reports failure as MoAccessException, so a caller needs a
 * Coordinator before any read or write. The interface publishes the bounds but checks nothing
 * itself; whether a setter rejects an out-of-range value depends on the implementing class.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2HslProfileItu {

    /**
     * Type name string for this object class; the identifier attribute name further down is this
     * same string with Id appended.
     */
    public static final String TYPE_NAME = "Mtp2HslProfileItu";

    // Configuration Attributes

    public static final String RESERVED_BY = "reservedBy";

    // about TIN
    public static final String TIN = "tin";

    /**
     * TIN, TIE and PROVINGS share the span 1 to 7 but have different defaults (4, 1 and 5), so a
     * default cannot be copied from one of them to another.
     */
    public static final int TIN_MIN = 1;

    public static final int TIN_MAX = 7;

    public static final int TIN_DEFAULT = 4;

    // about TIE
    public static final String TIE = "tie";

    public static final int TIE_MIN = 1;

    public static final int TIE_MAX = 7;

    public static final int TIE_DEFAULT = 1;

    // about DE
    public static final String DE = "de";

    /**
     * DE, TE and UE have a minimum and maximum but no DEFAULT constant, unlike every other numeric
     * attribute here, so no default for them can be taken from this interface.
     */
    public static final int DE_MIN = 1;

    public static final int DE_MAX = 20;

    // about TE
    public static final String TE = "te";

    /**
     * TE spans 396 to 1198 and does not start or end on a round number, so a rounded guess can
     * fall outside: 1200 exceeds the maximum by 2, while 400 is inside.
     */
    public static final int TE_MIN = 396;

    public static final int TE_MAX = 1198;

    // about UE
    public static final String UE = "ue";

    public static final int UE_MIN = 100;

    public static final int UE_MAX = 300;

    // about PROVINGS
    public static final String PROVINGS = "provings";

    public static final int PROVINGS_MIN = 1;

    public static final int PROVINGS_MAX = 7;

    public static final int PROVINGS_DEFAULT = 5;

    // about TIMER_T8
    public static final String TIMER_T8 = "timerT8";

    public static final int TIMER_T8_MIN = 50;

    public static final int TIMER_T8_MAX = 255;

    public static final int TIMER_T8_DEFAULT = 100;

    // about TIMER_T1
    public static final String TIMER_T1 = "timerT1";

    /**
     * Timer maxima differ widely: T1 tops out at 350000 while T5 stops at 120, so no single shared
     * limit fits them all. Each default lies within its own range; for example, T1's 300000 sits
     * 50000 below its maximum.
     */
    public static final int TIMER_T1_MIN = 25000;

    public static final int TIMER_T1_MAX = 350000;

    public static final int TIMER_T1_DEFAULT = 300000;

    // about TIMER_T2
    public static final String TIMER_T2 = "timerT2";

    public static final int TIMER_T2_MIN = 5000;

    public static final int TIMER_T2_MAX = 150000;

    public static final int TIMER_T2_DEFAULT = 30000;

    // about TIMER_T3
    public static final String TIMER_T3 = "timerT3";

    public static final int TIMER_T3_MIN = 1000;

    public static final int TIMER_T3_MAX = 2000;

    public static final int TIMER_T3_DEFAULT = 1500;

    // about TIMER_T4N
    public static final String TIMER_T4N = "timerT4n";

    public static final int TIMER_T4N_MIN = 3000;

    public static final int TIMER_T4N_MAX = 70000;

    public static final int TIMER_T4N_DEFAULT = 30000;

    // about TIMER_T4E
    public static final String TIMER_T4E = "timerT4e";

    /**
     * The T4E range of 400 to 600 lies wholly below the T4N minimum of 3000, so the two timers can
     * never hold the same valid value.
     */
    public static final int TIMER_T4E_MIN = 400;

    public static final int TIMER_T4E_MAX = 600;

    public static final int TIMER_T4E_DEFAULT = 500;

    // about TIMER_T5
    public static final String TIMER_T5 = "timerT5";

    public static final int TIMER_T5_MIN = 80;

    public static final int TIMER_T5_MAX = 120;

    public static final int TIMER_T5_DEFAULT = 100;

    // about TIMER_T6
    public static final String TIMER_T6 = "timerT6";

    public static final int TIMER_T6_MIN = 3000;

    public static final int TIMER_T6_MAX = 6000;

    public static final int TIMER_T6_DEFAULT = 5000;

    // about TIMER_T7
    public static final String TIMER_T7 = "timerT7";

    public static final int TIMER_T7_MIN = 500;

    public static final int TIMER_T7_MAX = 2000;

    public static final int TIMER_T7_DEFAULT = 1500;

    // Identifier Attributes

    public static final String MTP2_HSL_PROFILE_ITU_ID = "Mtp2HslProfileItuId";

    // NonPersistable Attributes

    public static final String CONGESTION_DATA = "congestionData";

    // UserLabel Attributes
    public static final String USER_LABEL = "userLabel";

    /**
     * User label length runs from 0 to 128 characters, and the default has length zero, which the
     * minimum of 0 admits.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    // Configuration Operations

    ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException;

    /**
     * Each numeric attribute has an int getter and setter pair whose valid values are given by the
     * MIN and MAX constants of the same name above.
     */
    int getTin(Coordinator coordinator) throws MoAccessException;

    void setTin(int value, Coordinator coordinator) throws MoAccessException;

    int getTie(Coordinator coordinator) throws MoAccessException;

    void setTie(int value, Coordinator coordinator) throws MoAccessException;

    int getDe(Coordinator coordinator) throws MoAccessException;

    void setDe(int value, Coordinator coordinator) throws MoAccessException;

    int getTe(Coordinator coordinator) throws MoAccessException;

    void setTe(int value, Coordinator coordinator) throws MoAccessException;

    int getUe(Coordinator coordinator) throws MoAccessException;

    void setUe(int value, Coordinator coordinator) throws MoAccessException;

    int getProvings(Coordinator coordinator) throws MoAccessException;

    void setProvings(int value, Coordinator coordinator)
            throws MoAccessException;

    int getTimerT8(Coordinator coordinator) throws MoAccessException;

    void setTimerT8(int value, Coordinator coordinator)
            throws MoAccessException;

    int getTimerT1(Coordinator coordinator) throws MoAccessException;

    void setTimerT1(int value, Coordinator coordinator)
            throws MoAccessException;

    int getTimerT2(Coordinator coordinator) throws MoAccessException;

    void setTimerT2(int value, Coordinator coordinator)
            throws MoAccessException;

    int getTimerT3(Coordinator coordinator) throws MoAccessException;

    void setTimerT3(int value, Coordinator coordinator)
            throws MoAccessException;

    int getTimerT4n(Coordinator coordinator) throws MoAccessException;

    void setTimerT4n(int value, Coordinator coordinator)
            throws MoAccessException;

    int getTimerT4e(Coordinator coordinator) throws MoAccessException;

    void setTimerT4e(int value, Coordinator coordinator)
            throws MoAccessException;

    int getTimerT5(Coordinator coordinator) throws MoAccessException;

    void setTimerT5(int value, Coordinator coordinator)
            throws MoAccessException;

    int getTimerT6(Coordinator coordinator) throws MoAccessException;

    void setTimerT6(int value, Coordinator coordinator)
            throws MoAccessException;

    int getTimerT7(Coordinator coordinator) throws MoAccessException;

    void setTimerT7(int value, Coordinator coordinator)
            throws MoAccessException;

    // NonPersistable Operations

    Struct getCongestionData(Coordinator coordinator)
            throws MoAccessException;

    /**
     * Congestion data is grouped under the non-persistable attributes yet has a setter, and it
     * takes a whole Struct, so a write passes the structure as a single value rather than field by
     * field.
     */
    void setCongestionData(Struct value, Coordinator coordinator)
            throws MoAccessException;

    // UserLabel Operations

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator)
            throws MoAccessException;
}
