/*
 * Defines the licensing managed-object contract as constants and accessors. String constants give
 * the type name, its id attribute and each property's attribute name, and the string properties
 * also have length bounds. Every getter, setter and action takes a transaction Coordinator and may
 * throw MoAccessException.
 */
package se.elnolia.cello.licensing.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface Licensing
{
    static final String TYPE_NAME = "Licensing";

    static final String LICENSING_ID = "LicensingId";

    // property userLabel
    static final String USER_LABEL = "userLabel";

    /**
     * Inclusive length bounds for userLabel; a minimum of 0 lets the empty string through.
     */
    static final int USER_LABEL_MAX_LENGTH = 128;

    static final int USER_LABEL_MIN_LENGTH = 0;

    /**
     * The empty string is userLabel's default, which fits inside the 0..128 bounds above.
     */
    static final String USER_LABEL_DEFAULT = "";

    // property emergencyStateInfo
    static final String EMERGENCY_STATE_INFO = "emergencyStateInfo";

    // property licenseFileUrl
    static final String LICENSE_FILE_URL = "licenseFileUrl";

    /**
     * Length bounds that apply to licenseFileUrl only; the IPv6 variant has its own constants.
     */
    static final int LICENSE_FILE_URL_MAX_LENGTH = 256;

    static final int LICENSE_FILE_URL_MIN_LENGTH = 0;

    // property fingerprint
    static final String FINGERPRINT = "fingerprint";

    static final int FINGERPRINT_MAX_LENGTH = 256;

    static final int FINGERPRINT_MIN_LENGTH = 0;

    // property lastLicensingPiChange
    static final String LAST_LICENSING_PI_CHANGE = "lastLicensingPiChange";

    // property licenseFileUrlIpv6
    static final String LICENSE_FILE_URL_IPV6 = "licenseFileUrlIpv6";

    static final int LICENSE_FILE_URL_IPV6_MAX_LENGTH = 256;

    static final int LICENSE_FILE_URL_IPV6_MIN_LENGTH = 0;

    // property integrationUnlockStateInfo
    static final String INTEGRATION_UNLOCK_STATE_INFO = "integrationUnlockStateInfo";

    /**
     * All reads go through the caller's Coordinator, so values are seen within that transaction.
     */
    String getUserLabel(Coordinator c)
        throws MoAccessException;

    /**
     * userLabel is the only property with a setter here; every other property is exposed
     * read-only.
     */
    void setUserLabel(String newValue, Coordinator c)
        throws MoAccessException;

    /**
     * Returns a generic Struct, so callers fetch elements by name rather than through typed
     * fields.
     */
    Struct getEmergencyStateInfo(Coordinator c)
        throws MoAccessException;

    String getLicenseFileUrl(Coordinator c)
        throws MoAccessException;

    String getFingerprint(Coordinator c)
        throws MoAccessException;

    String getLastLicensingPiChange(Coordinator c)
        throws MoAccessException;

    String getLicenseFileUrlIpv6(Coordinator c)
        throws MoAccessException;

    Struct getIntegrationUnlockStateInfo(Coordinator c)
        throws MoAccessException;

    /**
     * The four string arguments are unnamed and positional, so callers and implementations must
     * agree on their order.
     */
    void actionUpdateLicenseKeyFile(String param1,
                                    String param2,
                                    String param3,
                                    String param4,
                                    Coordinator c)
        throws MoAccessException;

    /**
     * Takes no input besides the Coordinator.
     */
    void actionSetEmergencyState(Coordinator c)
        throws MoAccessException;
}
