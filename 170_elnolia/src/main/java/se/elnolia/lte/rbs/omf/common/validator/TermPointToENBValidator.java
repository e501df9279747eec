/*
 * Rejects, during transaction prepare, unlocking a TermPointToENB object that has no usable peer
 * address. When the validated attribute reads unlocked and createdBy is not the X2 value, validate
 * reads the object's ipAddress, ipv6Address and domainName, plus the x2IpAddrViaS1Active flag of
 * the first ENodeBFunction the repository returns. If all three addresses hold their placeholder
 * values and the flag is false, it throws PrepareFailedException through the inherited helper. In
 * every other case it returns without effect.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

public class TermPointToENBValidator extends AbstractAttributeValidator {

    /**
     * These placeholder values mean no address is configured. Each one is the receiver of equals
     * in the check below, so a null attribute value never matches and never throws there.
     */
    private static final String DEFAULT_IP_ADDRESS = "0.0.0.0";
    private static final String DEFAULT_IPV6_ADDRESS = "::";
    private static final String EMPTY_DOMAIN_NAME = "";
    private static final String ATTRIBUTE_X2_IP_ADDR_VIA_S1_ACTIVE = "x2IpAddrViaS1Active";
    private static final String ATTRIBUTE_DOMAIN_NAME = "domainName";
    private static final String ATTRIBUTE_IP_ADDRESS = "ipAddress";
    private static final String ATTRIBUTE_IPV6_ADDRESS = "ipv6Address";
    private static final String ATTRIBUTE_CREATED_BY = "createdBy";

    private static final String ENODEBFUNCTION_MOTYPE = "ENodeBFunction";

    /**
     * Integer codes for the administrative state and createdBy attributes. The address check only
     * runs for an unlocked object whose createdBy differs from the X2 code.
     */
    private static final int ADMINISTRATIVE_STATE_UNLOCKED = 1;
    private static final int CREATED_BY_X2 = 1;

    private static final Class THIS_CLASS = TermPointToENBValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final GenericMaoContext genericMaoContext;

    public TermPointToENBValidator(final String attributeName, final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        this.genericMaoContext = genericMaoContext;
    }

    @Override
    public void validate(final ManagedObject currentMo, final Coordinator coordinator) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + currentMo + ")");

        // Both Integers are unboxed by the == and != comparisons below, so a null attribute value
        // raises NullPointerException instead of a prepare failure.
        final Integer administrativeState = (Integer) currentMo.getAttribute(attributeName, coordinator);
        final Integer createdBy = (Integer) currentMo.getAttribute(ATTRIBUTE_CREATED_BY, coordinator);

        if ((administrativeState == ADMINISTRATIVE_STATE_UNLOCKED) && (createdBy != CREATED_BY_X2)) {
            final Object ipAddress = currentMo.getAttribute(ATTRIBUTE_IP_ADDRESS, coordinator);
            final Object ipv6Address = currentMo.getAttribute(ATTRIBUTE_IPV6_ADDRESS, coordinator);
            final Object domainName = currentMo.getAttribute(ATTRIBUTE_DOMAIN_NAME, coordinator);
            // Takes the first ENodeBFunction from the type lookup. Its flag decides whether
            // default addresses may be unlocked.
            final ManagedObject genericMo = (ManagedObject) genericMaoContext.getMoRepositoryWrapper().lookupType(ENODEBFUNCTION_MOTYPE).nextElement();
            final Object x2IpAddrViaS1Active = genericMo.getAttribute(ATTRIBUTE_X2_IP_ADDR_VIA_S1_ACTIVE, coordinator);

            if (x2IpAddrViaS1Active.equals(Boolean.FALSE) && EMPTY_DOMAIN_NAME.equals(domainName) &&
                DEFAULT_IP_ADDRESS.equals(ipAddress) && DEFAULT_IPV6_ADDRESS.equals(ipv6Address)) {

                logAndThrowPrepareFailedException("Not possible to unlock TermPointToENB when values of attribute are: ipAddress["
                    + DEFAULT_IP_ADDRESS + "], ipv6Address[" + DEFAULT_IPV6_ADDRESS + "], domainName[\"" + EMPTY_DOMAIN_NAME +
                    "\"] and ENodeBFunction:" + ATTRIBUTE_X2_IP_ADDR_VIA_S1_ACTIVE + "[false]");
            }
        }

        logger.traceReturn(THIS_CLASS, "validate(ManagedObject " + currentMo + ")");
    }
}
