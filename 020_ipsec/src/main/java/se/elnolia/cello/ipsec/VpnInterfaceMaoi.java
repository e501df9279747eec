/*
 * Declares get and set operations for the autoDetectIpVersion setting, each run within a
 * Coordinator transaction, along with its allowed integer codes and default.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Management Access Operation Interface
 */
public interface VpnInterfaceMaoi {

    String AUTO_DETECT_IP_VERSION = "autoDetectIpVersion";

    int AUTO_DETECT_IP_VERSION_OFF = 0;
    int AUTO_DETECT_IP_VERSION_ON_PREF_V4 = 1;
    int AUTO_DETECT_IP_VERSION_ON_PREF_V6 = 2;
    int AUTO_DETECT_IP_VERSION_OFF_TMP_ON = 3;
    int AUTO_DETECT_IP_VERSION_DEFAULT = AUTO_DETECT_IP_VERSION_OFF;

    /**
     * Holds all four codes in order, 0 through 3, so the valid range is contiguous; the default,
     * OFF, is 0.
     */
    int[] AUTO_DETECT_IP_VERSION_VALUES = new int[] {AUTO_DETECT_IP_VERSION_OFF, AUTO_DETECT_IP_VERSION_ON_PREF_V4,  AUTO_DETECT_IP_VERSION_ON_PREF_V6, AUTO_DETECT_IP_VERSION_OFF_TMP_ON};
    int getAutoDetectIpVersion(Coordinator tx) throws MoAccessException;

    void setAutoDetectIpVersion(int value, Coordinator tx) throws MoAccessException;
}
