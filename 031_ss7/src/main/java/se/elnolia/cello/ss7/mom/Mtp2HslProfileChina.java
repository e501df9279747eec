/*
 * Declares the managed-object view of Mtp2HslProfileChina, a profile of numeric parameters. Each
 * parameter has a name constant, MIN and MAX bounds and, for most, a DEFAULT, plus read and write
 * accessors that take a transaction Coordinator. congestionData breaks the int pattern and is read
 * and written whole as a framework Struct. reservedBy is read-only and returns an array of
 * ManagedObject. No units are stated for the timer values.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2HslProfileChina {
    String TYPE_NAME = "Mtp2HslProfileChina";
    String RESERVED_BY = "reservedBy";
    String TIN = "tin";
    /**
     * tin defaults to 4 and tie to 1, and both use the same range of 1 to 7.
     */
    public int TIN_MIN = 1;
    public int TIN_MAX = 7;
    public int TIN_DEFAULT = 4;

    String TIE = "tie";
    public int TIE_MIN = 1;
    public int TIE_MAX = 7;
    public int TIE_DEFAULT = 1;

    String DE = "de";
    /**
     * de, te and ue declare only MIN and MAX, with no DEFAULT constant, unlike the other numeric
     * parameters.
     */
    public int DE_MIN = 1;
    public int DE_MAX = 20;

    String TE = "te";
    public int TE_MIN = 396;
    public int TE_MAX = 1198;

    String PROVINGS = "provings";
    public int PROVINGS_MIN = 1;
    public int PROVINGS_MAX = 7;
    public int PROVINGS_DEFAULT = 5;

    String TIMER_T8 = "timerT8";
    public int TIMER_T8_MIN = 50;
    public int TIMER_T8_MAX = 255;
    public int TIMER_T8_DEFAULT = 100;

    String TIMER_T1 = "timerT1";
    /**
     * The timer ranges differ widely: timerT1 runs from 25000 to 350000 with a default of 300000,
     * while timerT5 runs only from 80 to 120 with a default of 100, so each timer must be checked
     * against its own constants.
     */
    public int TIMER_T1_MIN = 25000;
    public int TIMER_T1_MAX = 350000;
    public int TIMER_T1_DEFAULT = 300000;

    String TIMER_T2 = "timerT2";
    public int TIMER_T2_MIN = 5000;
    public int TIMER_T2_MAX = 150000;
    public int TIMER_T2_DEFAULT = 130000;

    String TIMER_T3 = "timerT3";
    public int TIMER_T3_MIN = 1000;
    public int TIMER_T3_MAX = 2000;
    /**
     * The default of 1000 equals TIMER_T3_MIN, so it sits at the lower edge of its range rather
     * than inside it.
     */
    public int TIMER_T3_DEFAULT = 1000;

    String TIMER_T4N = "timerT4n";
    /**
     * timerT4n and timerT4e are separate attributes with ranges that do not overlap, 3000 to 70000
     * and 400 to 600, and each has its own accessor pair.
     */
    public int TIMER_T4N_MIN = 3000;
    public int TIMER_T4N_MAX = 70000;
    public int TIMER_T4N_DEFAULT = 30000;

    String TIMER_T4E = "timerT4e";
    public int TIMER_T4E_MIN = 400;
    public int TIMER_T4E_MAX = 600;
    public int TIMER_T4E_DEFAULT = 500;

    String TIMER_T5 = "timerT5";
    public int TIMER_T5_MIN = 80;
    public int TIMER_T5_MAX = 120;
    public int TIMER_T5_DEFAULT = 100;

    String TIMER_T6 = "timerT6";
    public int TIMER_T6_MIN = 3000;
    public int TIMER_T6_MAX = 6000;
    public int TIMER_T6_DEFAULT = 5000;

    String TIMER_T7 = "timerT7";
    public int TIMER_T7_MIN = 500;
    public int TIMER_T7_MAX = 2000;
    public int TIMER_T7_DEFAULT = 800;

    String UE = "ue";
    public int UE_MIN = 100;
    public int UE_MAX = 300;

    String MTP2_HSL_PROFILE_CHINA_ID = "Mtp2HslProfileChinaId";
    /**
     * congestionData has no bound or default constants; its shape comes from the Struct type
     * rather than from constants here.
     */
    String CONGESTION_DATA = "congestionData";
    String USER_LABEL = "userLabel";
    public int USER_LABEL_MAX_LENGTH = 128;
    public int USER_LABEL_MIN_LENGTH = 0;
    public String USER_LABEL_DEFAULT = "";

    /**
     * reservedBy has no setter, so its array can be read but not assigned through this interface.
     */
    ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    int getTin(Coordinator coordinator) throws MoAccessException;

    void setTin(int value, Coordinator coordinator) throws MoAccessException;

    int getTie(Coordinator coordinator) throws MoAccessException;

    void setTie(int value, Coordinator coordinator) throws MoAccessException;

    int getDe(Coordinator coordinator) throws MoAccessException;

    void setDe(int value, Coordinator coordinator) throws MoAccessException;

    int getTe(Coordinator coordinator) throws MoAccessException;

    void setTe(int value, Coordinator coordinator) throws MoAccessException;

    int getProvings(Coordinator coordinator) throws MoAccessException;

    void setProvings(int value, Coordinator coordinator) throws MoAccessException;

    int getTimerT8(Coordinator coordinator) throws MoAccessException;

    void setTimerT8(int value, Coordinator coordinator) throws MoAccessException;

    int getTimerT1(Coordinator coordinator) throws MoAccessException;

    void setTimerT1(int value, Coordinator coordinator) throws MoAccessException;

    int getTimerT2(Coordinator coordinator) throws MoAccessException;

    void setTimerT2(int value, Coordinator coordinator) throws MoAccessException;

    int getTimerT3(Coordinator coordinator) throws MoAccessException;

    void setTimerT3(int value, Coordinator coordinator) throws MoAccessException;

    int getTimerT4n(Coordinator coordinator) throws MoAccessException;

    void setTimerT4n(int value, Coordinator coordinator) throws MoAccessException;

    int getTimerT4e(Coordinator coordinator) throws MoAccessException;

    void setTimerT4e(int value, Coordinator coordinator) throws MoAccessException;

    int getTimerT5(Coordinator coordinator) throws MoAccessException;

    void setTimerT5(int value, Coordinator coordinator) throws MoAccessException;

    int getTimerT6(Coordinator coordinator) throws MoAccessException;

    void setTimerT6(int value, Coordinator coordinator) throws MoAccessException;

    int getTimerT7(Coordinator coordinator) throws MoAccessException;

    void setTimerT7(int value, Coordinator coordinator) throws MoAccessException;

    int getUe(Coordinator coordinator) throws MoAccessException;

    void setUe(int value, Coordinator coordinator) throws MoAccessException;

    /**
     * The whole Struct is read or written in one call, and no accessors exist here for individual
     * parts of congestionData.
     */
    Struct getCongestionData(Coordinator coordinator) throws MoAccessException;

    void setCongestionData(Struct value, Coordinator coordinator) throws MoAccessException;

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

}
