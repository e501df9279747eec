/*
 * Runs one predefined cell-trace scanner: it registers itself with the PMS portal when
 * constructed, checks each filter handed to setFilter, and turns the stored filter into activate
 * and deactivate indications sent through the proxy. The filter field is shared state. setFilter
 * writes it only while the scanner is not ACTIVE and only after every check passes, and setState,
 * reactivate and toString read it. A filter must be accepted before the scanner can be activated.
 * While a scanner is ACTIVE a new filter is refused, so the filter in use stays fixed until it is
 * suspended. Private getters derive the UE fraction, ASN1 flag, cell ids and event ids from the
 * filter, filling in defaults for absent attributes.
 */
package se.elnolia.lte.rbs.omf.pmevent;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.pms.generic.DestinationAddress;
import se.elnolia.cello.pms.generic.Filter;
import se.elnolia.cello.pms.generic.FilterInfo;
import se.elnolia.cello.pms.generic.GranularityPeriod;
import se.elnolia.cello.pms.generic.InvalidObservationObjectListException;
import se.elnolia.cello.pms.generic.MonitoringTaskAccess;
import se.elnolia.cello.pms.generic.MonitoringTaskInfo;
import se.elnolia.cello.pms.generic.ObservationClass;
import se.elnolia.cello.pms.generic.ObservationObject;
import se.elnolia.cello.pms.generic.OperationFailedException;
import se.elnolia.cello.pms.generic.OverloadException;
import se.elnolia.cello.pms.generic.PerformanceMonitoringState;
import se.elnolia.cello.pms.generic.PmsPortalImpl;
import se.elnolia.cello.pms.generic.ScannerId;
import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.pmcommon.PmWrapperProviderI;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmActivateCellTraceScannerInd;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmDeactivateCellTraceScannerInd;
import se.elnolia.lte.rbs.omf.pmproxy.PmNoClientConnectedException;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyI;

public class PmCellTraceScanner implements MonitoringTaskAccess {

    private static final Class THIS_CLASS = PmCellTraceScanner.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Added to the scanner number to form both the numeric id and the name; for example scannerNo
     * 3 gives 10003 and the name "PREDEF.10003.CELLTRACE".
     */
    private static final int SCANNER_ID_BASE = 10000;

    /**
     * Stays null until setFilter accepts a filter; checkFilterInfo relies on that null to refuse
     * activation before any filter is set.
     */
    private FilterInfo filterInfo;
    private final MonitoringTaskInfo taskInfo;

    private final ScannerId scannerId;
    /**
     * The numeric form of the id, carried in both the activate and the deactivate indications so
     * the receiver can match them.
     */
    private final int internalScannerId;

    private final PmProxyI pmProxy;
    private final PmWrapperProviderI pmWrapperProvider;

    /**
     * The scanner starts SUSPENDED with empty observation lists and 15-minute granularity periods,
     * and registers itself with the portal under its task id before the constructor returns.
     */
    public PmCellTraceScanner(int scannerNo, PmProxyI pmProxy, PmWrapperProviderI pmWrapperProvider) {
        int scannerId = SCANNER_ID_BASE + scannerNo;
        this.internalScannerId = scannerId;
        final String id = new String("PREDEF." + scannerId + ".CELLTRACE");
        this.scannerId = new ScannerId(id);
        this.filterInfo = null;
        final ObservationClass[] obs_class_list = new ObservationClass[] {};
        final ObservationObject[] obs_object_list = new ObservationObject[] {};
        taskInfo = new MonitoringTaskInfo(this.scannerId, id, PerformanceMonitoringState.SUSPENDED,
                obs_class_list, obs_object_list, GranularityPeriod.MINUTES_15,
                GranularityPeriod.MINUTES_15);

        this.pmProxy = pmProxy;
        this.pmWrapperProvider = pmWrapperProvider;

        PmsPortalImpl.getPortal().registerScanner(this, taskInfo.getId());
        logger.traceGeneral(THIS_CLASS, "Predefined event scanner " + id + " created and registered in PMS");
    }

    /**
     * A predefined scanner cannot be removed through this interface, so every call throws.
     */
    public void delete() throws se.elnolia.cello.pms.generic.InvalidPerformanceMonitoringTypeException {
        throw new se.elnolia.cello.pms.generic.InvalidPerformanceMonitoringTypeException();
    }

    @Override
    public MonitoringTaskInfo getTaskInfo() {
        return taskInfo;
    }

    @Override
    public FilterInfo lookupFilter() throws se.elnolia.cello.pms.generic.InvalidPerformanceMonitoringTypeException {
        // Returns null until a filter has passed setFilter.
        return filterInfo;
    }

    @Override
    public void setFilter(FilterInfo filter_info) throws se.elnolia.cello.pms.generic.InvalidPerformanceMonitoringTypeException,
            InvalidObservationObjectListException,
            se.elnolia.cello.pms.generic.InvalidFilterException,
            se.elnolia.cello.pms.generic.InvalidTriggeringObjectException {

        // The dump is built only when debug tracing is on, which avoids formatting the whole
        // filter on every call.
        if (LogHelper.traceDebugEnabled(THIS_CLASS)) {
            logger.traceDebug(THIS_CLASS, filterInfoToString(filter_info));
        }

        // A running scanner's filter may not change; suspend it first, then set the filter.
        if (taskInfo.getState() == PerformanceMonitoringState.ACTIVE) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, set filter not allowed, scanner " + scannerId.getName() + " is active");
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }

        // Checks run in a fixed order and the first failure throws, so a rejected filter leaves
        // the previously stored filter untouched.
        validateEvents(filter_info);
        // validateFilter reads attribute_name directly, so it only runs when hasFilter has found
        // at least one attribute name.
        if (hasFilter(filter_info)) {
            validateFilter(filter_info);
        }

        // Must come before the mode check below, which calls value() on the output mode and would
        // fail on a null one.
        validateOutPutMode(filter_info);

        // Output modes 1 and 2 send to a destination address, which must then be valid
        if (filter_info.getOutputMode().value() == 1 || filter_info.getOutputMode().value() == 2) {
            validateDestinationAddress(filter_info);
        }

        // Only presence is checked here; the reference is later passed unchanged into the activate
        // indication.
        validateTraceReference(filter_info);

        // Reached only after every check has passed.
        filterInfo = filter_info;
    }

    @Override
    public void setState(PerformanceMonitoringState state) throws OverloadException, OperationFailedException {
        if (LogHelper.traceGeneralEnabled(THIS_CLASS)) {
            logger.traceGeneral(THIS_CLASS, "Setting state for scanner " + scannerId.getName() + " to " + stateToString(state));
        }

        if (state == PerformanceMonitoringState.SUSPENDED) {
            handleSuspended();
        } else if (state == PerformanceMonitoringState.ACTIVE) {
            // The already-active check runs before the filter check, so activating an active
            // scanner reports that reason first.
            checkState();
            checkFilterInfo();
            try {
                // When no destination address is set (possible for output modes other than 1 and
                // 2), an empty address of length 0 and port 0 are sent.
                final char[] ipAddress = (filterInfo.getDestinationAddress() != null) ? filterInfo
                        .getDestinationAddress().ip_address.toCharArray() : new char[0];
                OmfPmActivateCellTraceScannerInd omfPmActivateCellTraceScannerInd = new OmfPmActivateCellTraceScannerInd(
                        filterInfo.getTraceReference(),
                        internalScannerId,
                        getUeFraction(filterInfo),
                        (filterInfo.getDestinationAddress() != null) ? filterInfo
                                .getDestinationAddress().port : 0,
                        filterInfo.getOutputMode().value(),
                        getAsn1(filterInfo),
                        getCells(filterInfo),
                        ipAddress.length, ipAddress, getEventIds(filterInfo));
                pmProxy.sendSignal(omfPmActivateCellTraceScannerInd);
            } catch (PmNoClientConnectedException e) {
                // Turns the proxy failure into the exception type this interface declares, so the
                // state update below is skipped.
                throw new OperationFailedException(e.getMessage());
            }
            taskInfo.setState(state);
        } else {
            // A null state is reported as "NULL" rather than dereferenced.
            final String msg = "Operation failed, unknown scanner state: " + ((state == null) ? "NULL" : Integer.toString(state.value()));
            logger.traceAbnormal(THIS_CLASS, msg);
            throw new OperationFailedException(msg);
        }
        // Reached after either successful branch; the failure paths throw before getting here.
        taskInfo.setState(state);
    }

    /**
     * Stops a second activate indication from being sent for a scanner already running.
     */
    private void checkState() throws OperationFailedException {
        if (taskInfo.getState() == PerformanceMonitoringState.ACTIVE) {
            final String msg = "Operation failed, scanner " + scannerId.getName() + " already ACTIVE.";
            logger.traceAbnormal(THIS_CLASS, msg);
            throw new OperationFailedException(msg);
        }
    }

    /**
     * The activate indication is built from filterInfo's fields, so activation without an accepted
     * filter is refused here.
     */
    private void checkFilterInfo() throws OperationFailedException {
        if (filterInfo == null) {
            final String msg = "Operation failed, no filter criteria has been set for scanner " + scannerId.getName();
            logger.traceAbnormal(THIS_CLASS, msg);
            throw new OperationFailedException(msg);
        }
    }

    /**
     * A newly constructed scanner is already SUSPENDED, so suspending it before any activation
     * fails here. The state itself is changed by setState after this returns.
     */
    private void handleSuspended() throws OperationFailedException {
        if (taskInfo.getState() == PerformanceMonitoringState.SUSPENDED) {
            final String msg = "Operation failed, scanner " + scannerId.getName() + " already SUSPENDED.";
            logger.traceAbnormal(THIS_CLASS, msg);
            throw new OperationFailedException(msg);
        }
        try {
            pmProxy.sendSignal(new OmfPmDeactivateCellTraceScannerInd(internalScannerId));
        } catch (PmNoClientConnectedException e) {
            throw new OperationFailedException("PmNoClientConnectedException: " + e.getMessage());
        }
    }

    protected boolean isActive() {
        boolean retval = (taskInfo.getState() == PerformanceMonitoringState.ACTIVE);
        return retval;
    }

    /**
     * Resends the activate indication with the stored filter while the scanner is ACTIVE, leaving
     * its state unchanged. ACTIVE is reached only after checkFilterInfo, and setFilter refuses
     * changes while active, so filterInfo is non-null and is the same filter that was activated.
     * If no client is connected, the resend is dropped without an error.
     */
    protected void reactivate() {
        logger.traceDebug(THIS_CLASS, "Reactivating scanner " + scannerId.getName());
        if (isActive()) {
            try {
                int[] eventIds = getEventIds(filterInfo);
                final char[] ipAddress = (filterInfo.getDestinationAddress() != null) ? filterInfo
                        .getDestinationAddress().ip_address.toCharArray() : new char[0];
                OmfPmActivateCellTraceScannerInd omfPmActivateCellTraceScannerInd = new OmfPmActivateCellTraceScannerInd(
                        filterInfo.getTraceReference(),
                        internalScannerId,
                        getUeFraction(filterInfo),
                        (filterInfo.getDestinationAddress() != null) ? filterInfo
                                .getDestinationAddress().port : 0,
                        filterInfo.getOutputMode().value(),
                        getAsn1(filterInfo),
                        getCells(filterInfo),
                        ipAddress.length, ipAddress, eventIds);
                pmProxy.sendSignal(omfPmActivateCellTraceScannerInd);
            } catch (PmNoClientConnectedException e) {
                return;
            }
        } else {
            logger.traceAbnormal(THIS_CLASS, "Request to reactivate scanner ignored, state is suspended");
        }
    }

    /**
     * A null list is rejected. An empty list is accepted only when no filter attributes are given,
     * which clears the scanner's events. Otherwise every observation object needs at least one
     * event name, and every name must be known to EventHelper.
     */
    private void validateEvents(FilterInfo filter_info) throws InvalidObservationObjectListException {

        if (filter_info.getObservationObjectList() == null) {
            logger.traceError(THIS_CLASS, "ObservationObject list is null");
            throw new InvalidObservationObjectListException(null);

        } else if (filter_info.getObservationObjectList().length == 0) {
            logger.traceDebug(THIS_CLASS, "No observation objects (events) in filter, scanner will be cleared");

            if (hasFilter(filter_info)) {
                logger.traceError(THIS_CLASS, "Filter exists for scanner without observation objects");
                throw new InvalidObservationObjectListException(null);
            }

        } else {
            ObservationObject[] ooList = filter_info.getObservationObjectList();
            for (int i = 0; i < ooList.length; i++) {
                String[] events = ooList[i].instance_attribute_list;
                // An observation object with a null or empty attribute list makes the whole filter
                // invalid, even when other objects carry events.
                if (events == null || events.length == 0) {
                    logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, no events in attribute list");
                    throw new InvalidObservationObjectListException(filter_info.getObservationObjectList());
                }
                checkIfExistingEvent(filter_info, events);
            }
        }
    }

    /**
     * Stops at the first name EventHelper does not know and reports the whole observation list in
     * the exception.
     */
    private void checkIfExistingEvent(FilterInfo filter_info, String[] events) throws InvalidObservationObjectListException {
        for (int i = 0; i < events.length; i++) {
            if (EventHelper.isExistingEvent(events[i]) == false) {
                if (LogHelper.traceAbnormalEnabled(THIS_CLASS)) {
                    logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, event " + events[i] + " do not exist");
                }
                throw new InvalidObservationObjectListException(filter_info.getObservationObjectList());
            }
        }
    }

    /**
     * True only for a Filter with at least one attribute name; attribute_value is not looked at
     * here.
     */
    private boolean hasFilter(FilterInfo filter_info) {
        Filter filter = filter_info.getFilter();
        boolean retval = filter != null && filter.attribute_name != null && filter.attribute_name.length != 0;
        return retval;
    }

    /**
     * Exactly three attribute names are accepted, each at most once, and any other name rejects
     * the whole filter. For each one, the value's presence is checked first, then duplicates, then
     * the content. For example, names {"CELL", "CELL"} pass at index 0 and throw at index 1
     * because cellSeen is already set.
     */
    private void validateFilter(FilterInfo filter_info) throws se.elnolia.cello.pms.generic.InvalidFilterException {
        boolean ueFractionSeen = false;
        boolean asn1Seen = false;
        boolean cellSeen = false;
        for (int i = 0; i < filter_info.getFilter().attribute_name.length; i++) {
            // Names are compared case-sensitively, so "ue_fraction" falls through to the
            // unsupported-attribute branch.
            if (filter_info.getFilter().attribute_name[i].equals("UE_FRACTION")) {
                checkFilterAttrValue(filter_info, i);
                checkIfFiltersHasAttribute(filter_info, ueFractionSeen, i);
                ueFractionSeen = true;
                checkUeFraction(filter_info, i);
            } else if (filter_info.getFilter().attribute_name[i].equals("ASN1")) {
                checkFilterAttrValue(filter_info, i);
                checkIfFiltersHasAttribute(filter_info, asn1Seen, i);
                asn1Seen = true;
                checkAsn1(filter_info, i);
            } else if (filter_info.getFilter().attribute_name[i].equals("CELL")) {
                checkFilterAttrValue(filter_info, i);
                checkIfFiltersHasAttribute(filter_info, cellSeen, i);
                cellSeen = true;
                checkCell(filter_info, i);
            } else {
                if (LogHelper.traceAbnormalEnabled(THIS_CLASS)) {
                    logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, attribute "
                            + filter_info.getFilter().attribute_name[i] + " not supported");
                }
                throw new se.elnolia.cello.pms.generic.InvalidFilterException();
            }
        }
    }

    /**
     * The seen flag is passed by value, so the caller must set its own flag after this returns for
     * the next occurrence to be caught.
     */
    private void checkIfFiltersHasAttribute(FilterInfo filter_info, boolean seen, int i)
            throws se.elnolia.cello.pms.generic.InvalidFilterException {
        if (seen) {
            if (LogHelper.traceAbnormalEnabled(THIS_CLASS)) {
                logger.traceAbnormal(THIS_CLASS,
                        "Operation failed, invalid filter, multiple occurens of attribute " + filter_info.getFilter().attribute_name[i]);
            }
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }
    }

    /**
     * Guards the value checks that follow, which dereference attribute_value[i] without their own
     * null test.
     */
    private void checkFilterAttrValue(FilterInfo filter_info, int i) throws se.elnolia.cello.pms.generic.InvalidFilterException {
        if (filter_info.getFilter().attribute_value == null || filter_info.getFilter().attribute_value[i] == null) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, value missing for attribute "
                    + filter_info.getFilter().attribute_name[i]);
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }
    }

    /**
     * The value must parse as a decimal int between 1 and 1000 inclusive: "1000" passes, while
     * "0", "1001" and "abc" are rejected. getUeFraction later parses the same string without a
     * try, relying on this check.
     */
    private void checkUeFraction(FilterInfo filter_info, int i) throws se.elnolia.cello.pms.generic.InvalidFilterException {
        int uefraction;
        try {
            uefraction = new Integer(filter_info.getFilter().attribute_value[i]).intValue();
        } catch (NumberFormatException e) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, value for attribute "
                    + filter_info.getFilter().attribute_name[i] + " is not a number");
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }
        if (uefraction < 1 || uefraction > 1000) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, value " + uefraction + " for attribute "
                    + filter_info.getFilter().attribute_name[i] + " is out of range");
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }
    }

    /**
     * Accepts "true" or "false" in any letter case, so "TRUE" passes and "yes" fails; getAsn1
     * later reads it with Boolean.valueOf, which also ignores case.
     */
    private void checkAsn1(FilterInfo filter_info, int i) throws se.elnolia.cello.pms.generic.InvalidFilterException {
        String asn1 = filter_info.getFilter().attribute_value[i];
        if (!asn1.equalsIgnoreCase("true") && !asn1.equalsIgnoreCase("false")) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, value " + asn1 + " for attribute "
                    + filter_info.getFilter().attribute_name[i] + " is not valid");
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }
    }

    /**
     * The value is a semicolon-separated list of managed-object names, each of which must be found
     * in the MO repository and have a readable cellId. StringTokenizer skips empty pieces, so
     * "a;;b" yields two names. The loop stops at the first failure and records the reason for the
     * log message.
     */
    private void checkCell(FilterInfo filter_info, int i) throws se.elnolia.cello.pms.generic.InvalidFilterException {

        final String cellmulti = filter_info.getFilter().attribute_value[i];
        final String split = ";";
        boolean validCell = true;
        int count = 0;
        String reason = "";

        final StringTokenizer tokenizer = new StringTokenizer(cellmulti, split);
        while (tokenizer.hasMoreTokens()) {
            final String cell = tokenizer.nextToken();
            count++;
            // More than 24 cells is rejected; the 25th name fails here before it is looked up.
            if (count > 24) {
                validCell = false;
                reason = "too many occurences of";
                break;
            }

            final ManagedObject mo = pmWrapperProvider.getMoRepository().lookup(cell);

            if (mo == null) {
                validCell = false;
                reason = "invalid value " + cell + " for";
                break;
            }
            try {
                // The value is thrown away; this only proves the attribute can be read, since
                // getCells reads it later to build the cell id list.
                mo.getAttribute("cellId", null);
            } catch (MoAccessException e) {
                validCell = false;
                reason = "invalid value " + cell + " for";
                break;
            }
        }

        if (validCell == false) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, " + reason + " attribute "
                    + filter_info.getFilter().attribute_name[i]);
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }
    }

    /**
     * A null output mode is the only case rejected here; which mode values need a destination is
     * decided in setFilter.
     */
    private void validateOutPutMode(FilterInfo filter_info) throws se.elnolia.cello.pms.generic.InvalidFilterException {
        if (filter_info.getOutputMode() == null) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, value missing for output mode.");
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }
    }

    /**
     * A missing address or a negative port is rejected, while port 0 passes; the IP string must
     * then pass the format check for its family.
     */
    private void validateDestinationAddress(FilterInfo filter_info) throws se.elnolia.cello.pms.generic.InvalidFilterException {
        DestinationAddress dest = filter_info.getDestinationAddress();

        if (dest == null) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, value missing for destination address.");
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }

        String ip = dest.ip_address;
        int port = dest.port;

        if (port < 0) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, port is invalid for destination address.");
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }

        if (!validIpAddress(ip)) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, ip address is invalid for destination address.");
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();

        }
    }

    /**
     * A ':' after the first character selects the IPv6 rules, and every other address is checked
     * as IPv4.
     */
    private boolean validIpAddress(String ip) {
        boolean isIpv6 = false;
        if (ip.indexOf(':') > 0) {
            isIpv6 = true;
        } else if (ip.indexOf('.') > 0) {
            isIpv6 = false;
        }

        if (isIpv6) {
            return validIpv6Address(ip);
        } else {
            return validIpv4Address(ip);
        }
    }

    private boolean validIpv4Address(String ip) {

        boolean valid = true;

        if (ip != null) {

            final String split = ".";
            int count = 0;

            final StringTokenizer tokenizer = new StringTokenizer(ip, split);
            while (tokenizer.hasMoreTokens()) {
                final String token = tokenizer.nextToken();
                try {
                    int value = new Integer(token).intValue();
                    if (value < 0 || value > 255) {
                        valid = false;
                        break;
                    }

                } catch (NumberFormatException e) {
                    valid = false;
                    break;
                }
                count++;
            }
            if (valid) {
                valid = (count == 4);
            }

        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * Groups split on ':' must be 1 to 4 hex digits each. Exactly eight groups with no "::" pass,
     * and so do fewer than eight with exactly one "::". For example, "fe80::1" gives 2 groups and
     * one "::" and passes, and "1:2:3:4:5:6:7:8" gives 8 groups and passes.
     */
    private boolean validIpv6Address(String ip) {

        boolean valid = true;
        int doubleColons = countDoubleColons(ip);

        if (ip != null && doubleColons <= 1) {

            final String split = ":";
            int count = 0;

            final StringTokenizer tokenizer = new StringTokenizer(ip, split);
            while (tokenizer.hasMoreTokens()) {
                final String token = tokenizer.nextToken();

                if (token.length() > 4 || !containsHexChars(token)) {
                    valid = false;
                    break;
                }

                count++;

            }
            if (valid) {
                // More than one "::" was already excluded by the guard above, so only the 0 and 1
                // cases remain to pair with the group count.
                valid = (count == 8 && doubleColons == 0) || (count < 8 && doubleColons == 1);

            }
        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * True when every character is a hex digit of either case; the whole token is scanned even
     * after a bad character is found.
     */
    private boolean containsHexChars(String token) {
        boolean ok = true;
        final String str = "0123456789ABCDEFabcdef";

        for (int i = 0; i < token.length(); i++) {
            if (str.indexOf(token.charAt(i)) < 0) {
                ok = false;
            }
        }

        return ok;
    }

    /**
     * Each search restarts one character after a match, so overlapping pairs are counted. For
     * example, ":::" matches at 0, leaving "::", which matches again, leaving ":", for a count of
     * 2; validIpv6Address then rejects it.
     */
    private int countDoubleColons(String ip) {
        int count = 0;
        int startindex = 0;
        String subStr = ip;

        while (startindex >= 0) {
            startindex = subStr.indexOf("::");
            if (startindex >= 0) {
                subStr = subStr.substring(startindex + 1);
                count++;
            }
        }

        return count;
    }

    private void validateTraceReference(FilterInfo filter_info) throws se.elnolia.cello.pms.generic.InvalidFilterException {
        String traceRef = filter_info.getTraceReference();
        if (traceRef == null) {
            logger.traceAbnormal(THIS_CLASS, "Operation failed, invalid filter, value missing for trace reference.");
            throw new se.elnolia.cello.pms.generic.InvalidFilterException();
        }

    }

    /**
     * Maps every event name in every observation object to its id through EventHelper, in list
     * order. Names with no properties and deprecated events are left out, and duplicates are kept.
     * The observation list is read without a null check, which the validateEvents rule in
     * setFilter covers for stored filters.
     */
    private int[] getEventIds(FilterInfo filter_info) {
        ObservationObject[] ooList = filter_info.getObservationObjectList();
        List<Integer> eventIdList = new ArrayList<Integer>();

        String event = null;
        EventProperties eventProps = null;
        String[] events = null;

        for (int i = 0; i < ooList.length; i++) {
            events = ooList[i].instance_attribute_list;
            for (int j = 0; j < events.length; j++) {
                event = events[j];
                eventProps = EventHelper.getEventProperties(event);

                if (eventProps != null) {
                    if (!eventProps.isDeprecated()) {
                        eventIdList.add(new Integer(eventProps.getId()));
                    }
                }
            }
        }

        // The receiving indication takes a primitive int array, so the boxed list is copied out.
        int[] rc = new int[eventIdList.size()];
        for (int i = 0; i < eventIdList.size(); i++) {
            rc[i] = eventIdList.get(i).intValue();
        }
        return rc;
    }

    /**
     * Without filter attributes, or without a UE_FRACTION attribute, the result is 1000. Otherwise
     * the validated value is parsed, and the last matching name would win, although validateFilter
     * allows only one.
     */
    private int getUeFraction(FilterInfo filter_info) {
        int retval;
        if (hasFilter(filter_info)) {
            String ueFr = "1000";
            final String[] names = filter_info.getFilter().attribute_name;
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals("UE_FRACTION")) {
                    ueFr = filter_info.getFilter().attribute_value[i];
                }
            }
            retval = new Integer(ueFr).intValue();
        } else {
            retval = 1000;
        }
        return retval;
    }

    /**
     * The result is true when there are no filter attributes or no ASN1 attribute; otherwise it is
     * the validated string read as a boolean.
     */
    private boolean getAsn1(FilterInfo filter_info) {
        boolean retval;
        if (hasFilter(filter_info)) {
            String asn1 = "true";
            final String[] names = filter_info.getFilter().attribute_name;
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals("ASN1")) {
                    asn1 = filter_info.getFilter().attribute_value[i];
                }
            }
            retval = Boolean.valueOf(asn1).booleanValue();
        } else {
            retval = true;
        }
        return retval;
    }

    /**
     * Resolves each name in the first CELL attribute to that managed object's cellId. If a cellId
     * cannot be read, the remaining names are skipped and the ids collected so far are kept. With
     * no CELL attribute the array is empty.
     */
    private int[] getCells(FilterInfo filter_info) {
        List<Integer> cellIds = new ArrayList<Integer>();
        if (hasFilter(filter_info)) {
            final String[] names = filter_info.getFilter().attribute_name;
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals("CELL")) {
                    final String cellMultiString = filter_info.getFilter().attribute_value[i];
                    final String split = ";";

                    final StringTokenizer tokenizer = new StringTokenizer(cellMultiString, split);
                    while (tokenizer.hasMoreTokens()) {
                        final String cell = tokenizer.nextToken();
                        final ManagedObject mo = pmWrapperProvider.getMoRepository().lookup(cell);
                        try {
                            // The cellId attribute is read as an Integer.
                            Integer id = (Integer) mo.getAttribute("cellId", null);
                            cellIds.add(id);
                        } catch (MoAccessException e) {
                            break;
                        }
                    }
                    // Leaves the name loop after the first CELL attribute, since validateFilter
                    // allows only one.
                    break;
                }
            }
        }

        int[] rc = new int[cellIds.size()];
        for (int i = 0; i < cellIds.size(); i++) {
            rc[i] = cellIds.get(i).intValue();
        }

        return rc;
    }

    /**
     * Produces a single line such as "Name = PREDEF.10001.CELLTRACE; State = ACTIVE; Event id's =
     * 3, 7"; the id list is empty while no filter is stored.
     */
    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer(40);

        strBuff.append("Name = ").append(scannerId.getName());
        strBuff.append("; State = ").append(stateToString(taskInfo.getState()));
        strBuff.append("; Event id's = ");

        int[] eventIdList = (filterInfo != null) ? getEventIds(filterInfo) : new int[0];
        for (int i = 0; i < eventIdList.length; i++) {
            strBuff.append(eventIdList[i]);
            if (i < eventIdList.length - 1) {
                strBuff.append(", ");
            }
        }

        return strBuff.toString();
    }

    /**
     * Any state other than ACTIVE, including null, is printed as SUSPENDED.
     */
    private String stateToString(PerformanceMonitoringState state) {
        return (state == PerformanceMonitoringState.ACTIVE) ? "ACTIVE" : "SUSPENDED";
    }

    /**
     * Builds the multi-line debug dump that setFilter logs before validation, so it must cope with
     * the same missing parts the checks reject. A null observation list prints "<null>" and an
     * empty one prints "<N/A>", while a null output mode or destination prints as the text "null".
     */
    private String filterInfoToString(FilterInfo filter_info) {
        StringBuffer strBuff = new StringBuffer(250);
        strBuff.append("\nFilterInfo object {");

        strBuff.append("\n  ObservationObjectList: ");
        ObservationObject[] ooList = filter_info.getObservationObjectList();
        if (ooList == null || ooList.length == 0) {
            if (ooList == null) {
                strBuff.append("<null>");
            } else {
                strBuff.append("<N/A>");
            }
        } else {
            strBuff.append('\n');
            for (int i = 0; i < ooList.length; i++) {
                if (i > 0) {
                    strBuff.append('\n');
                }
                strBuff.append(observationObjectToString(ooList[i]));
            }
        }

        Filter filter = filter_info.getFilter();
        strBuff.append(filterToString(filter));

        strBuff.append("\nTrace reference: ");
        strBuff.append(filter_info.getTraceReference());

        strBuff.append("\nOutput mode: ");
        if (filter_info.getOutputMode() == null) {
            strBuff.append(filter_info.getOutputMode());
        } else {
            strBuff.append(filter_info.getOutputMode().value());
        }

        strBuff.append("\nDestination address: ");
        if (filter_info.getDestinationAddress() == null) {
            strBuff.append(filter_info.getDestinationAddress());
        } else {
            strBuff.append(filter_info.getDestinationAddress().ip_address);
            strBuff.append(':');
            strBuff.append(filter_info.getDestinationAddress().port);
        }

        strBuff.append("\n}");
        return strBuff.toString();
    }

    /**
     * Lists instances and then events, putting each event's id in parentheses, or -1 when
     * EventHelper has no properties for the name. Follow-on lines are padded with spaces to line
     * up under the first entry.
     */
    private String observationObjectToString(ObservationObject obs_object) {
        StringBuffer strBuff;
        String o_name;
        strBuff = new StringBuffer(100);

        String[] obs_obj_instance_list = obs_object.instance_list;
        String[] obs_obj_instance_attribute_list = obs_object.instance_attribute_list;
        strBuff.append("  ObservationObject object {");
        strBuff.append("\n    Instances : ");
        for (int i = 0; i < obs_obj_instance_list.length; i++) {
            o_name = obs_obj_instance_list[i];
            if (i == 0) {
                strBuff.append(o_name);
            } else {
                strBuff.append("\n                ").append(o_name);
            }
        }
        strBuff.append("\n    Attributes: ");
        String eventStr = null;
        EventProperties eventProps = null;
        int id = -1;
        for (int i = 0; i < obs_obj_instance_attribute_list.length; i++) {
            eventStr = obs_obj_instance_attribute_list[i];
            eventProps = EventHelper.getEventProperties(eventStr);
            id = -1;
            if (eventProps != null) {
                id = eventProps.getId();
            }
            if (i == 0) {
                strBuff.append(eventStr + '(' + id + ')');
            } else {
                strBuff.append("\n                " + eventStr + '(' + id + ')');
            }
        }
        strBuff.append("\n  }");
        return strBuff.toString();
    }

    /**
     * A null filter prints "null" inside the braces. Otherwise the names and values are listed,
     * with "null" or "N/A" shown for a missing or empty value array.
     */
    private String filterToString(Filter filter) {
        StringBuffer strBuff;
        strBuff = new StringBuffer(100);
        strBuff.append("\n  Filter object {");
        if (filter == null) {
            strBuff.append("null");

        } else {
            strBuff.append("\n    AttNames : ");
            String[] attr_names = filter.attribute_name;
            String[] attr_values = filter.attribute_value;
            setFilterAttrName(filter, strBuff, attr_names);
            strBuff.append("\n    AttValues: ");
            if (filter.attribute_value == null) {
                strBuff.append("null");

            } else if (filter.attribute_value.length == 0) {
                strBuff.append("N/A");
            } else {
                for (int i = 0; i < attr_values.length; i++) {
                    String attr_value = attr_values[i];
                    if (i == 0) {
                        String attr_val_str = attr_value;
                        strBuff.append(attr_val_str);

                    } else {
                        strBuff.append("\n                 ").append(attr_value);
                    }
                }
            }
        }
        strBuff.append("\n  }");
        return strBuff.toString();
    }

    /**
     * filterToString passes filter.attribute_name as attr_names, so the null and length tests on
     * the field also cover the array that is looped over.
     */
    private void setFilterAttrName(Filter filter, StringBuffer strBuff, String[] attr_names) {
        if (filter.attribute_name == null) {
            strBuff.append("<null>");

        } else if (filter.attribute_name.length == 0) {
            strBuff.append("N/A");
        } else {
            for (int i = 0; i < attr_names.length; i++) {
                String attr_name = attr_names[i];
                if (i == 0) {
                    strBuff.append(attr_name);
                } else {
                    strBuff.append("\n               ").append(attr_name);
                }
            }
        }
    }

}
