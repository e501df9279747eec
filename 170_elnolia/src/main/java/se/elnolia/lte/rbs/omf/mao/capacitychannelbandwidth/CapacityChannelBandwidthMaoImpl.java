/*
 * Serves the deprecated channel-bandwidth license attributes of a CapacityChannelBandwidth object
 * through the capacity feature deprecation base class. Instances whose RDN value is 1p4Mhz or 3MHz
 * get fixed defaults instead. Each constructor first builds the base with the license id and
 * attribute name, then runs checkRdn once. checkRdn sorts the RDN into the isRdn1p4MhzOr3Mhz
 * field. getDeprecated reads that field: for other RDNs it asks the base class, and for the two
 * listed RDNs it calls getDefaultValue. getDefaultValue matches the attribute name and returns
 * either 0 or a string chosen by the RDN.
 */
package se.elnolia.lte.rbs.omf.mao.capacitychannelbandwidth;

import java.util.StringTokenizer;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.CapacityFeatureDeprecationBaseMao;

/***
 * CapacityChannelBandwidthMaoImpl.<br>
 * Delivers the deprecated parameters <li>licenseCapacityChannelBandwidth</li> <li>
 * keyIdChannelBandwidth</li> <li>
 * capacityUnitChannelBandwidth</li>
 * <li>
 * licenseStateChannelBandwidth</li>
 * through the capacity feature deprecation base class, with default values for
 * the 1.4 MHz and 3 MHz RDNs.
 */
public class CapacityChannelBandwidthMaoImpl extends CapacityFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "CapacityChannelBandwidth";
    private static final String ATTRIBUTE_NAME = "CapacityChannelBandwidth";
    private static final String GLMS_LICENSE_ID = "CapacityChannelBandwidth";
    private static final Class THIS_CLASS = CapacityChannelBandwidthMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String EQUAL_SIGN = "=";
    private static final String CAPACITY_CHANNEL_BANDWIDTH_RDN_TO_BE_REMOVED_1P4 = "1p4Mhz";
    private static final String CAPACITY_CHANNEL_BANDWIDTH_RDN_TO_BE_REMOVED_3 = "3MHz";

    private static final String CAPACITY_UNIT_CHANNEL_BANDWIDTH = "capacityUnitChannelBandwidth";
    private static final String KEY_ID_CHANNEL_BANDWIDTH = "keyIdChannelBandwidth";
    private static final String LICENSE_CAPACITY_CHANNEL_BANDWIDTH = "licenseCapacityChannelBandwidth";
    private static final String LICENSE_STATE_CHANNEL_BANDWIDTH = "licenseStateChannelBandwidth";
    private static final int RDN_OTHER = 0;
    private static final int RDN_1P4MHZ = 1;
    private static final int RDN_3MHZ = 2;
    /**
     * Holds RDN_OTHER, RDN_1P4MHZ or RDN_3MHZ. Only checkRdn sets it, and only from the
     * constructors, so it does not follow later RDN changes.
     */
    private int isRdn1p4MhzOr3Mhz;

    public CapacityChannelBandwidthMaoImpl(ManagedObject newMo, AttrList attrs, String name, GenericMaoContext genericMao, Integer id, Coordinator crd,
            InitialMaoContext initialContext) throws MoAccessException {
        super(newMo, attrs, name, MO_TYPE, genericMao, id, crd, initialContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
        // Runs after the base constructor because it reads the RDN through the inherited
        // getRelativeDistinguishedName.
        checkRdn();
    }

    /**
     * Constructor used when the Mao object is rebuilt.
     * 
     * @param dataWrapper
     *            Mao data wrapper.
     * @param name
     *            name of the Mao object.
     * @throws MoAccessException
     *             thrown by Model.
     */
    public CapacityChannelBandwidthMaoImpl(MoDataWrapper dataWrapper, String name, GenericMaoContext genericContext, InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(dataWrapper, name, genericContext, initialContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
        checkRdn();
    }

    /**
     * Returns default values for the 1.4 MHz and 3 MHz RDNs, otherwise
     * delegates to the base class.
     */
    @Override
    protected Object getDeprecated(String attrName, Coordinator crd) throws NoSuchAttributeException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "Enter getDeprecated(attrName=" + attrName + ") for CapacityFeatureLicense Mo " + ATTRIBUTE_NAME);
        Object value = null;

        // RDN_OTHER is the only value that goes to the base class. Both special RDNs are answered
        // locally.
        if (isRdn1p4MhzOr3Mhz == RDN_OTHER) {
            value = super.getDeprecated(attrName, crd);
        } else {
            // An attribute name that getDefaultValue does not recognise comes back as null here,
            // and it is not passed on to the base class.
            value = getDefaultValue(attrName);
        }

        logger.traceReturn(THIS_CLASS, "Return getDeprecated()");
        return value;
    }

    /***
     * check the type of CapacityChannelBandwidth by RDN
     */
    private void checkRdn() {
        // Expects the form key=value. For example, "CapacityChannelBandwidth=3MHz" splits into the
        // tokens "CapacityChannelBandwidth" and "3MHz".
        String firstRdn = getRelativeDistinguishedName();
        StringTokenizer st = new StringTokenizer(firstRdn, EQUAL_SIGN);
        // Drops the key. If the RDN has no '=', the second nextToken call throws
        // NoSuchElementException. Repeated '=' signs count as one delimiter, and a further '='
        // ends the value token.
        st.nextToken();
        String rdn = st.nextToken();
        // The comparison ignores case, so "1P4MHZ" also counts as the 1.4 MHz RDN.
        if (CAPACITY_CHANNEL_BANDWIDTH_RDN_TO_BE_REMOVED_1P4.equalsIgnoreCase(rdn)) {
            isRdn1p4MhzOr3Mhz = RDN_1P4MHZ;
        } else if (CAPACITY_CHANNEL_BANDWIDTH_RDN_TO_BE_REMOVED_3.equalsIgnoreCase(rdn)) {
            isRdn1p4MhzOr3Mhz = RDN_3MHZ;
        } else {
            isRdn1p4MhzOr3Mhz = RDN_OTHER;
        }
    }

    /***
     * get value by attrName
     * 
     * @param attrName
     * @return value
     * @throws NoSuchAttributeException
     * @throws MoAccessException
     */
    private Object getDefaultValue(String attrName) throws NoSuchAttributeException, MoAccessException {
        Object value = null;

        // Attribute names are matched without regard to case. A name that matches none of the four
        // leaves value null.
        if (CAPACITY_UNIT_CHANNEL_BANDWIDTH.equalsIgnoreCase(attrName)) {
            value = getCapacityUnitChannelBandwidth();
        } else if (KEY_ID_CHANNEL_BANDWIDTH.equalsIgnoreCase(attrName)) {
            value = getKeyIdChannelBandwidth();
        } else if (LICENSE_CAPACITY_CHANNEL_BANDWIDTH.equalsIgnoreCase(attrName)) {
            // License capacity and license state both default to 0 for the two special RDNs.
            value = new Integer(0);
        } else if (LICENSE_STATE_CHANNEL_BANDWIDTH.equalsIgnoreCase(attrName)) {
            value = new Integer(0);
        }
        return value;
    }

    /***
     * get the default value of capacityUnitChannelBandwidth according to the
     * RDN type
     * 
     * @return value
     */
    private String getCapacityUnitChannelBandwidth() {
        String capacityUnitBandwidth = "";
        // This method is only reached for the two special RDNs, so the else branch is in effect
        // the RDN_3MHZ case.
        if (isRdn1p4MhzOr3Mhz == RDN_1P4MHZ) {
            capacityUnitBandwidth = "Number of 1400kHz licenses"; 
        } else {
            capacityUnitBandwidth = "Number of 3000kHz licenses";
        }
        return capacityUnitBandwidth;
    }

    /***
     * get the default value of keyIdChannelBandwidth according to the RDN
     * type
     * 
     * @return value
     */
    private String getKeyIdChannelBandwidth() {
        String keyId = "";
        // As with the capacity unit, the else branch serves the 3MHz RDN, and each RDN gets a
        // fixed key id string.
        if (isRdn1p4MhzOr3Mhz == RDN_1P4MHZ) {
            keyId = "CXC4010721"; 
        } else {
            keyId = "CXC4010722";
        }
        return keyId;
    }
}
