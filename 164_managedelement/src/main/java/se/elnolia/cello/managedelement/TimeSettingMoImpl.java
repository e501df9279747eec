package se.elnolia.cello.managedelement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.mom.TimeSetting;
import se.elnolia.cello.mao.ActionNotAllowedException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.mao.StringChecksUtils;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.util.library.Lib;

/**
 * Implementation of a TimeSetting Mo. This class handles all Reads and Writes to this type of Mo.
 */
public class TimeSettingMoImpl extends CelloMao implements ManagedObject, TimeSettingMo {

    /**
     * Set only by instance(); stays null while construction fails.
     */
    private static TimeSettingMoImpl instance; // singleton instance

    // There is only one instance of the TimeSetting Mo; its FRO id is 1
    private static final int TIMESETTING_FRO_ID = 1;

    private static final String TIMESETTING_ID_VALUE = "1";

    /**
     * Used only when fresh data is registered; recovered data keeps its stored label.
     */
    private static final String USERLABEL = ""; // Initial value

    /**
     * Names passed to the FRO on every read. userLabel and TimeSettingId are not listed because
     * they are served locally.
     */
    private static String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "timeOffset",
            "daylightSavingTimeOn", "daylightSavingTimeOffset",
            "daylightSavingTimeEndDate", "daylightSavingTimeStartDate", "gpsToUtcLeapSeconds",
            "gpsToUtcLeapSecondsChangeDate", "nodeUTCTime" };

    /**
     * Reference to FroProxy
     */
    protected FroProxy froProxy = null;

    /**
     * Common managed object data
     */
    protected MoData data;

    /**
     * Tag name dictionary used to decode the parameters of FRO indications.
     */
    private static final TagNameDictionary DICTIONARY = TagNameDictionaries.create(new osa_timesetting_mi());

    /**
     * Indication handler responsible for registering and handling of FRO indications.
     */
    protected MaoFroIndicationHandler indHandler;

    /**
     * Current revision of the MO data.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9000;

    /**
     * Minimum value for nodeUTCTime, set to 0
     */
    private static final int NODE_UTCT_TIME_MIN = 0;

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls create only
     * one. If construction throws, the failure is only traced, this returns null, and the next
     * call tries again.
     */
    public static synchronized TimeSettingMoImpl instance() {
        if (TimeSettingMoImpl.instance == null) {
            try {
                TimeSettingMoImpl.instance = new TimeSettingMoImpl();
            } catch (MoAccessException e) {
                UpgradeTrace
                        .error(
                                TimeSettingMoImpl.class,
                                "instance()",
                                "Exception caught when trying to create a singleton instance of Mo WebServerMoImpl.",
                                e);
            }
        }
        return TimeSettingMoImpl.instance;
    }

    /**
     * Registers the data of this managed object.
     * 
     * - registers data
     * 
     * @param froProxy The FroProxy used by this MAO.
     * @param indHandler The Indication Handler used by this MAO to handle indications from fro
     */
    protected synchronized void registerData(FroProxy froProxy, MaoFroIndicationHandler indHandler) {

        // Runs only while no data exists, so it does nothing after recover() or an earlier call.
        // If a later step throws, data is cleared again so that a later call can try again.
        if (this.data == null) {
            this.froProxy = froProxy;
            this.indHandler = indHandler;

            Control control = null;
            try {
                // Everything below runs under one coordinator. If any step throws, the transaction
                // is rolled back and the failure is logged, not rethrown.
                control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                Coordinator aCoordinator = control.getCoordinator();
                UpgradeTrace.debug(getClass(), 72, "registerData()",  "aCoordinator: " +  Lib.toString(aCoordinator));

                // Create MO data.
                this.data = new MoData(this.getLocalDistinguishedName(), getType(), true, aCoordinator);
                this.data.registerPersistentAttr(new StringAttribute("userLabel", true,
                        USERLABEL));

                // Write access is taken under the same coordinator that is committed at the end.
                this.data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

                // Set revision.
                this.data.setRevision(MO_DATA_REVISION_LATEST);

                // Register for notification.
                indHandler.registerForNotifications(aCoordinator, this, TIMESETTING_FRO_ID);
                // Commit is the last step, after the revision is set and notifications are
                // registered.
                control.getTerminator().commit();
            } catch (Throwable t) {
                this.data = null;
                if (control != null) {
                    try {
                        control.getTerminator().rollback();
                    } catch (Throwable rt) {
                        UpgradeTrace.warning(getClass(), "registerData()",  "Rollback failed.\n\tThrowable: " + rt);
                    }
                }
                UpgradeTrace.warning(getClass(), "registerData()",  "Start of WebServer failed, throwable caught.\n\tThrowable: " + t);
            }
        }
    }

    /**
     * Recovers this managed object.
     * 
     * - reads the persistent data
     * 
     * @param persistentData The persistent data of this MO.
     * @param mainControl The initial Mao context needed to instantiate this Mo.
     * @param aFroProxy The FroProxy used by this MAO.
     * @param aIndHandler The Indication Handler used by this MAO to handle indications from fro
     * @throws MoNameAlreadyTakenException
     */
    protected void recover(MoData persistentData, InitialMaoContext mainControl, FroProxy aFroProxy,
            MaoFroIndicationHandler aIndHandler) throws MoNameAlreadyTakenException {

        // The fields are assigned before the checks, so they stay set even if a check fails.
        this.froProxy = aFroProxy;
        this.data = persistentData;
        this.indHandler = aIndHandler;

        // Notification registration comes after both checks. Unlike registerData, it passes no
        // coordinator.
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

        // Check that the MO data is of correct revision.
        helper.assertMoDataRevision(TimeSettingMoImpl.MO_DATA_REVISION_LATEST);

        // Check that all attributes are correct.
        helper.assertAttribute("userLabel");

        // Register indications.
        aIndHandler.registerForNotifications(null, this, TIMESETTING_FRO_ID);
    }

    /**
     * Creates a TimeSettingMoImpl, which is the constructor for a new TimeSettingMo Managed Object. This also
     * initializes the systemFunctions Mo which is the parent of TimeSettings Mo instances. The object has
     * the id "1" under SystemFunctions.
     * 
     * @throws MoNameAlreadyTakenException
     *             if there is already an Mo with this name (should never happen)
     */
    private TimeSettingMoImpl() throws MoNameAlreadyTakenException {
        // Getting the SystemFunctions instance as parent also creates it if it does not exist yet.
        super(SystemFunctionsMoImpl.instance(), "TimeSetting", TIMESETTING_ID_VALUE, null);

        UpgradeTrace.debug(getClass(), 70, "TimeSettingMoImpl()");

        // add to the ServiceLocator, so that we can fetch a TimeSettingMo using the ServiceLocator
        ServiceLocatorFacade.getRepository().addService(this, TimeSettingMo.class, null);

    }

    /*************************************************************************************************************
     * Methods from ManagedObject
     *************************************************************************************************************/

    /**
     * Deletes this object. AN Mo TimeSetting cannot be deleted, so this will always throw a
     * UndeletableMoException
     * 
     * @param aCoordinator
     * @throws MoAccessException
     */
    @Override
    public void delete(Coordinator aCoordinator) throws MoAccessException {
        // TimeSettingMo can't be deleted.
        throw new UndeletableMoException(this);
    }

    /**
     * Sets the value for userLabel in the MO. The maximum length on this string is 128 char.
     * 
     * @param value
     *            The new value to be set.
     * @throws MoAccessException
     *             Invalid lenght
     */
    @Override
    public void setUserLabel(String value, Coordinator aCoordinator) throws MoAccessException {
        // All setters go through setAttributes, so type checks, validation and the FRO request
        // happen in one place.
        this.setAttribute("userLabel", value, aCoordinator);
    }

    /**
     * Get the value for userLabel in the MO.
     */
    @Override
    public String getUserLabel(Coordinator aCoordinator) throws MoAccessException {
        return (String) this.getAttribute("userLabel", aCoordinator);
    }

    /**
     * Sets the value for timeOffset in the MO.
     * 
     * @param value
     *            The new value to be set.
     */
    @Override
    public void setTimeOffset(String value, Coordinator aCoordinator) throws MoAccessException {
        this.setAttribute("timeOffset", value, aCoordinator);

    }

    /**
     * Get the value for timeOffset in the MO.
     */
    @Override
    public String getTimeOffset(Coordinator aCoordinator) throws MoAccessException {
        return (String) this.getAttribute("timeOffset", aCoordinator);
    }

    /**
     * Get the value for daylightSavingTimeOn in the MO.
     */
    @Override
    public boolean getDaylightSavingTimeOn(Coordinator aCoordinator) throws MoAccessException {
        // getAttributes returns a Boolean for this name, which is unboxed here.
        return (Boolean) this.getAttribute("daylightSavingTimeOn", aCoordinator);
    }

    /**
     * Sets the value for daylightSavingTimeOffset in the MO, in the form hh:mm.
     * 
     * @param value
     *            The new value to be set.
     */
    @Override
    public void setDaylightSavingTimeOffset(String value, Coordinator aCoordinator) throws MoAccessException {
        this.setAttribute("daylightSavingTimeOffset", value, aCoordinator);
    }

    /**
     * Get the value for daylightSavingTimeOffset in the MO.
     */
    @Override
    public String getDaylightSavingTimeOffset(Coordinator aCoordinator) throws MoAccessException {
        return (String) this.getAttribute("daylightSavingTimeOffset", aCoordinator);
    }

    /**
     * Sets the value for daylightSavingTimeEndDate in the MO, in the form yyyy-mm-dd hh:mm.
     * 
     * @param value
     *            The new value to be set.
     */
    @Override
    public void setDaylightSavingTimeEndDate(String value, Coordinator aCoordinator) throws MoAccessException {
        this.setAttribute("daylightSavingTimeEndDate", value, aCoordinator);

    }

    /**
     * Get the value for daylightSavingTimeEndDate in the MO.
     */
    @Override
    public String getDaylightSavingTimeEndDate(Coordinator aCoordinator) throws MoAccessException {
        return (String) this.getAttribute("daylightSavingTimeEndDate", aCoordinator);
    }

    /**
     * Sets the value for daylightSavingTimeStartDate in the MO, in the form yyyy-mm-dd hh:mm.
     * 
     * @param value
     *            The new value to be set.
     */
    @Override
    public void setDaylightSavingTimeStartDate(String value, Coordinator aCoordinator) throws MoAccessException {
        this.setAttribute("daylightSavingTimeStartDate", value, aCoordinator);
    }

    /**
     * Get the value for daylightSavingTimeStartDate in the MO.
     */
    @Override
    public String getDaylightSavingTimeStartDate(Coordinator aCoordinator) throws MoAccessException {
        return (String) this.getAttribute("daylightSavingTimeStartDate", aCoordinator);
    }

    /**
     * Sets the value for daylightSavingTimeOff date in the MO.
     * 
     * @param value
     *            The new value to be set.
     * @throws MoAccessException
     */
   
    public void setDaylightSavingTimeOffDate(String value, Coordinator aCoordinator) throws MoAccessException{
        // Alias for daylightSavingTimeEndDate; both names write the same FRO parameter.
        this.setAttribute("daylightSavingTimeEndDate", value, aCoordinator);
    }

    /**
     * Get the value for daylightSavingTimeEndDate in the MO.
     */
   
    public String getDaylightSavingTimeOffDate(Coordinator aCoordinator) throws MoAccessException{
        // Reads the same value as getDaylightSavingTimeEndDate.
        return (String) this.getAttribute("daylightSavingTimeEndDate", aCoordinator);
    }

    /**
     * Sets the value for daylightSavingTimeOn date in the MO.
     * 
     * @param value
     *            The new value to be set.
     */
  
    public void setDaylightSavingTimeOnDate(String value, Coordinator aCoordinator) throws MoAccessException{
        // Alias for daylightSavingTimeStartDate; both names write the same FRO parameter.
        this.setAttribute("daylightSavingTimeStartDate", value, aCoordinator);
    }

    /**
     * Get the value for daylightSavingTimeStartDate in the MO.
     */
    
    public String getDaylightSavingTimeOnDate(Coordinator aCoordinator) throws MoAccessException{
        // Reads the same value as getDaylightSavingTimeStartDate.
        return (String) this.getAttribute("daylightSavingTimeStartDate", aCoordinator);
    }

    /**
     * Sets the value for gpsToUtcLeapSeconds in the MO. The value must be from -1000 to 1000 seconds.
     * 
     * @param value
     *            The new value to be set.
     */
    @Override
    public void setGpsToUtcLeapSeconds(int value, Coordinator aCoordinator) throws MoAccessException {
        // Boxed to Integer because setAttributes accepts only Integer for this attribute. The
        // range is checked in validateGpsToUtcLeapSeconds.
        this.setAttribute("gpsToUtcLeapSeconds", new Integer(value), aCoordinator);
    }

    /**
     * Get the value for gpsToUtcLeapSeconds in the MO.
     */

    @Override
    public int getGpsToUtcLeapSeconds(Coordinator aCoordinator) throws MoAccessException {
        return (Integer) this.getAttribute("gpsToUtcLeapSeconds", aCoordinator);
    }

    /**
     * Sets the value for gpsToUtcLeapSecondsChangeDate in the MO, in the form [-]yyyy-mm-dd.
     * 
     * @param value
     *            The new value to be set.
     */
    @Override
    public void setGpsToUtcLeapSecondsChangeDate(String value, Coordinator aCoordinator) throws MoAccessException {
        this.setAttribute("gpsToUtcLeapSecondsChangeDate", value, aCoordinator);
    }

    /**
     * Get the value for gpsToUtcLeapSecondsChangeDate in the MO.
     */
    @Override
    public String getGpsToUtcLeapSecondsChangeDate(Coordinator aCoordinator) throws MoAccessException {
        return (String) this.getAttribute("gpsToUtcLeapSecondsChangeDate", aCoordinator);
    }

    /**
     * Get the value for NodeUTCTime attribute of TimeSetting MO.
     * 
     * @param aCoordinator
     * @return Current UTC time in milliseconds since January 1, 1970, 00:00:00 GMT.
     * @throws MoAccessException
     */
    @Override
    public long getNodeUTCTime(Coordinator aCoordinator) throws MoAccessException {
        // The value is in milliseconds, converted from the seconds the FRO reports.
        return (Long) this.getAttribute("nodeUTCTime", aCoordinator);
    }

    // --------------------------------------ACTIONS------------------------------------------

    /**
     * Set the value for NodeUTCTime attribute of TimeSetting MO.
     * 
     * @param time
     *            The NodeUTCTime value to be set, in milliseconds. It is in UTC time.
     * @param aCoordinator
     *            The coordinator for this transaction.
     * @throws MoAccessException
     */
    @Override
    public void actionSetNodeUTCTime(long time, Coordinator aCoordinator) throws MoAccessException {
        // Time must not be before January 1, 1970
        if (time < 0) {
            // Only negative times are rejected; 0 is allowed.
            throw new ValueOutOfRangeException("TimeSetting",
                    "NodeUTCTime can not be set to a time before January 1,1970, 00:00:00 GMT.");
        }

        // Read enables transaction.
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

        // Check serviceActive false on all ntpServer instances
        MoIterator it = MoRepository.instance().lookupType("NtpServer");
        // A null iterator is treated as no NtpServer instances. The first active server found
        // aborts the action and is named in the error.
        while (it != null && it.hasMoreElements()) {
            NtpServerMo aNtpServerMo = (NtpServerMo) it.nextElement();
            boolean ntpServerServiceActivebool = aNtpServerMo.getServiceActive(aCoordinator);
            if (ntpServerServiceActivebool == true) {
                throw new ActionNotAllowedException("TimeSetting",
                        "serviceActive must be false on all NtpServer. "
                                + aNtpServerMo.getLocalDistinguishedName() + " is active");
            }
        }

        // Convert time in ms to seconds
        long nodutctime = time / 1000;

        ArrayList actionParameters = new ArrayList();
        // Integer division drops the sub-second part, so 1,500,999 ms is sent as 1,500 s and later
        // reads back through getNodeUTCTime as 1,500,000 ms.
        actionParameters.add(new UnsignedIntParameter("nodeUTCTime", nodutctime));
        // The new time is sent only as an FRO action and is not stored in the local MO data.
        froProxy.actionWithCfm(aCoordinator, 1, TIMESETTING_FRO_ID, actionParameters);
    }

    /**
     * Returns the type of this MO, TimeSetting.
     * 
     * @returns the string "TimeSetting"
     */
    public String getType() {
        return "TimeSetting";
    }

    /**
     * Get the value for an attribute on this Mo instance.
     * 
     * @param aAttributeName
     *            The name of the attribute.
     * @return The Object containing the attribute.
     * @throws MoAccessException
     */
    @Override
    public Object getAttribute(String aAttributeName, Coordinator aCoordinator) throws MoAccessException,
            NoSuchAttributeException {
        String attrNames[] = new String[1];
        attrNames[0] = aAttributeName;

        // Uses a fresh one-element array, so the renaming inside getAttributes never touches the
        // caller's string.
        Object array[] = getAttributes(attrNames, aCoordinator);
        return array[0];
    }

    /**
     * The caller's name array is changed in place while this runs: the aliases
     * daylightSavingTimeOffDate and daylightSavingTimeOnDate are replaced by the FRO names
     * daylightSavingTimeEndDate and daylightSavingTimeStartDate, then put back just before
     * returning. The restore runs only on normal return, so if any lookup below throws, the
     * caller's array keeps the FRO names.
     */
    public Object[] getAttributes(String[] aAttributeNames, Coordinator aCoordinator) throws MoAccessException {

        // Read enables transaction.
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

        // -1 means the alias was not requested. Only the last position of each alias is kept, so
        // if an alias appears more than once, only its last entry is restored.
        int dayOffPos = -1;
        int dayOnPos = -1;

        // The parameter name is DaylightSavingTimeEndDate but the attribute is daylightSavingTimeOffDate
        // and other way around. So, we have to map it...
        for (int i = 0; i < aAttributeNames.length; i++) {
            if (aAttributeNames[i].equalsIgnoreCase("daylightSavingTimeOffDate")) {
                dayOffPos = i;
                aAttributeNames[i] = "daylightSavingTimeEndDate";
            }
            if (aAttributeNames[i].equalsIgnoreCase("daylightSavingTimeOnDate")) {
                dayOnPos = i;
                aAttributeNames[i] = "daylightSavingTimeStartDate";
            }
        }

        // Make the request for data from Fro
        GetRequestContextImpl reqContext = new GetRequestContextImpl(aAttributeNames, aCoordinator);
        // A subclass can add parameter names to the request here, before the FRO is asked.
        addParameterNames(reqContext.getParameterNames());
        // The full FRO list is passed on every read, together with the names in the request
        // context.
        reqContext.readAttributesFromProxy(froProxy, TIMESETTING_FRO_ID, ATTRIBUTES_TO_REQUEST_FROM_FRO);

        Object[] attrValues = new Object[aAttributeNames.length];
        for (int i = 0; i < aAttributeNames.length; ++i) {

            // The naming attribute (TimeSettingId) comes from the superclass, never from the FRO.
            if (aAttributeNames[i].equalsIgnoreCase(getType() + "Id")) {
                attrValues[i] = super.getNamingAttributeValue();
            }
            
            else if (aAttributeNames[i].equalsIgnoreCase("userLabel")) {
                // userLabel is read from the local persistent data under the caller's coordinator.
                attrValues[i] = ((StringAttribute) data.getAttribute("userLabel"))
                                .getValue(aCoordinator);

            } else if (aAttributeNames[i].equalsIgnoreCase("timeOffset")) {
                StringParameter parameter = (StringParameter) reqContext.getParameter("timeOffset");
                if (parameter == null) {
                    // Any expected FRO value that is missing fails the whole read; no partial
                    // result is returned.
                    throw new FroRequestFailedException("TimeSetting", "Missing parameter from FRO: timeOffset",
                            "getAttributes", -1);
                }
                attrValues[i] = parameter.getValue();

            } else if (aAttributeNames[i].equalsIgnoreCase("daylightSavingTimeOn")) {
                SignedIntParameter parameter = (SignedIntParameter) reqContext
                        .getParameter("daylightSavingTimeOn");
                if (parameter == null) {
                    throw new FroRequestFailedException("TimeSetting",
                            "Missing parameter from FRO: daylightSavingTimeOn", "getAttributes", -1);
                }
                attrValues[i] = new Boolean(parameter.getBoolean());

            } else if (aAttributeNames[i].equalsIgnoreCase("daylightSavingTimeOffset")) {
                StringParameter parameter = (StringParameter) reqContext
                        .getParameter("daylightSavingTimeOffset");
                if (parameter == null) {
                    throw new FroRequestFailedException("TimeSetting",
                            "Missing parameter from FRO: daylightSavingTimeOffset", "getAttributes", -1);
                }
                attrValues[i] = parameter.getValue();

            } else if (aAttributeNames[i].equalsIgnoreCase("daylightSavingTimeEndDate")) {
                StringParameter parameter = (StringParameter) reqContext
                        .getParameter("daylightSavingTimeEndDate");
                if (parameter == null) {
                    throw new FroRequestFailedException("TimeSetting",
                            "Missing parameter from FRO: daylightSavingTimeEndDate", "getAttributes", -1);
                }
                attrValues[i] = parameter.getValue();

            } else if (aAttributeNames[i].equalsIgnoreCase("daylightSavingTimeStartDate")) {
                StringParameter parameter = (StringParameter) reqContext
                        .getParameter("daylightSavingTimeStartDate");
                if (parameter == null) {
                    throw new FroRequestFailedException("TimeSetting",
                            "Missing parameter from FRO: daylightSavingTimeStartDate", "getAttributes", -1);
                }
                attrValues[i] = parameter.getValue();

            } else if (aAttributeNames[i].equalsIgnoreCase("gpsToUtcLeapSeconds")) {
                SignedIntParameter parameter = (SignedIntParameter) reqContext
                        .getParameter("gpsToUtcLeapSeconds");
                if (parameter == null) {
                    throw new FroRequestFailedException("TimeSetting",
                            "Missing parameter from FRO: gpsToUtcLeapSeconds", "getAttributes", -1);
                }
                attrValues[i] = new Integer(parameter.getValue());

            } else if (aAttributeNames[i].equalsIgnoreCase("gpsToUtcLeapSecondsChangeDate")) {
                StringParameter parameter = (StringParameter) reqContext
                        .getParameter("gpsToUtcLeapSecondsChangeDate");
                if (parameter == null) {
                    throw new FroRequestFailedException("TimeSetting",
                            "Missing parameter from FRO: gpsToUtcLeapSecondsChangeDate", "getAttributes", -1);
                }

                attrValues[i] = parameter.getValue();

            } else if (aAttributeNames[i].equalsIgnoreCase("nodeUTCTime")) {
                // The FRO reports seconds and the attribute is in milliseconds, so a read always
                // gives a multiple of 1000: 1,500 s becomes 1,500,000 ms. The 1000L literal makes
                // the multiplication use long arithmetic, so large second counts do not wrap.
                UnsignedIntParameter parameter = (UnsignedIntParameter) reqContext.getParameter("nodeUTCTime");
                if (parameter == null) {
                    throw new FroRequestFailedException("TimeSetting", "Missing parameter from FRO: nodeUTCTime",
                            "getAttributes", -1);
                }
                // FRO reports seconds, the attribute is in milliseconds
                attrValues[i] = new Long(parameter.getValue() * 1000L);

            } else {
                // An unknown name fails the whole read, including names that were already
                // resolved.
                throw new NoSuchAttributeException(aAttributeNames[i], "TimeSetting");
            }
        }

        // Restore the caller's attribute names
        if (dayOnPos > -1) {
            aAttributeNames[dayOnPos] = "daylightSavingTimeOnDate";
        }
        if (dayOffPos > -1) {
            aAttributeNames[dayOffPos] = "daylightSavingTimeOffDate";
        }

        return attrValues;
    }

    /**
     * Hook for adding extra parameter names to request from the FRO.
     */
    public void addParameterNames(ParameterNames aParameterNames) {
    }

    /**
     * Set an attribute on this managed Object.
     * 
     * @param aAttributeName
     *            The name of the attribute,
     * @param aValue
     *            The value of a the attribute.
     * @throws MoAccessException
     */

    @Override
    public void setAttribute(String aAttributeName, Object aValue, Coordinator aCoordinator)
            throws MoAccessException {

        String[] attrNames = new String[1];
        attrNames[0] = aAttributeName;

        Object[] values = new Object[1];
        values[0] = aValue;
        setAttributes(attrNames, values, aCoordinator);
    }

    /**
     * Each name/value pair is type-checked and validated in order. userLabel is written straight
     * into the local MO data and raises no notification here. The FRO attributes are gathered into
     * one set request that is sent after the loop, and their change notifications go out only
     * after that request returns.
     */
    @Override
    public void setAttributes(String[] aAttributeNames, Object[] aAttributeValues, Coordinator aCoordinator)
            throws MoAccessException {

        // Write enables transaction.
        this.data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

        // The two arrays are read by the same index, so aAttributeValues must be at least as long
        // as aAttributeNames.
        SetRequestContextImpl setReqContext = new SetRequestContextImpl(aAttributeNames, aAttributeValues,
                aCoordinator);

        StringParameter timeOffset = null;
        StringParameter dayTimeOffset = null;
        StringParameter dayTimeOffEnd = null;
        StringParameter dayTimeOnStart = null;
        SignedIntParameter gpsToUtcSec = null;
        StringParameter gpsToUtcSecChgDate = null;

        // Assert that there are no duplicate attributes.
        setReqContext.assertNoDuplicateAttributes("TimeSetting");

        // Duplicate names are rejected above, before any value in this loop is applied.
        for (int i = 0; i < aAttributeNames.length; ++i) {

            String aAttributeName = aAttributeNames[i];
            Object aAttributeValue = aAttributeValues[i];

            if (aAttributeName.equalsIgnoreCase("userLabel")) {
                // instanceof also fails for null, so a null value is reported as a wrong type.
                if (!(aAttributeValue instanceof String)) {
                    throw new WrongAttributeTypeException("userLabel", "TimeSetting");
                }

                String aUserLabel = (String) aAttributeValue;
                this.validateUserLabel(aUserLabel, setReqContext);

                StringAttribute a = (StringAttribute) this.data
                        .getAttribute("userLabel");
                a.setValue(aUserLabel);

            }

            else if (aAttributeName.equalsIgnoreCase("timeOffset")) {
                if (!(aAttributeValue instanceof String)) {
                    throw new WrongAttributeTypeException("timeOffset", "TimeSetting");
                }

                String aTimeOffset = (String) aAttributeValue;

                this.validateTimeOffset(aTimeOffset, setReqContext);
                timeOffset = new StringParameter("timeOffset", aTimeOffset);
                setReqContext.addParameter(froProxy, timeOffset);
                setReqContext.addAvcNotification(aAttributeName, aAttributeValue);

            } else if (aAttributeName.equalsIgnoreCase("daylightSavingTimeOffset")) {
                if (!(aAttributeValue instanceof String)) {
                    throw new WrongAttributeTypeException("daylightSavingTimeOffset", "TimeSetting");
                }

                String aDaylightSavingTimeOffset = (String) aAttributeValue;

                this.validateDaylightSavingTimeOffset(aDaylightSavingTimeOffset, setReqContext);
                dayTimeOffset = new StringParameter("daylightSavingTimeOffset", aDaylightSavingTimeOffset);
                setReqContext.addParameter(froProxy, dayTimeOffset);
                setReqContext.addAvcNotification(aAttributeName, aAttributeValue);

            } else if (aAttributeName.equalsIgnoreCase("daylightSavingTimeEndDate")
                    || aAttributeName.equalsIgnoreCase("daylightSavingTimeOffDate")) {

                if (!(aAttributeValue instanceof String)) {
                    // The error names daylightSavingTimeEndDate even when the caller used the
                    // alias.
                    throw new WrongAttributeTypeException("daylightSavingTimeEndDate", "TimeSetting");
                }

                String aDaylightSavingTimeEndDate = (String) aAttributeValue;

                this.validatedaylightSavingTimeEndDate(aDaylightSavingTimeEndDate, setReqContext);
                dayTimeOffEnd = new StringParameter("daylightSavingTimeEndDate",
                        aDaylightSavingTimeEndDate);
                setReqContext.addParameter(froProxy, dayTimeOffEnd);
                // The notification carries the name the caller used, so a
                // daylightSavingTimeOffDate write is reported under that alias, while the FRO
                // parameter is always daylightSavingTimeEndDate.
                setReqContext.addAvcNotification(aAttributeName, aAttributeValue);

            } else if (aAttributeName.equalsIgnoreCase("daylightSavingTimeStartDate")
                    || aAttributeName.equalsIgnoreCase("daylightSavingTimeOnDate")) {
                if (!(aAttributeValue instanceof String)) {
                    throw new WrongAttributeTypeException("daylightSavingTimeStartDate", "TimeSetting");
                }

                String aDaylightSavingTimeStartDate = (String) aAttributeValue;

                this.validatedaylightSavingTimeStartDate(aDaylightSavingTimeStartDate, setReqContext);
                dayTimeOnStart = new StringParameter("daylightSavingTimeStartDate",
                        aDaylightSavingTimeStartDate);
                setReqContext.addParameter(froProxy, dayTimeOnStart);
                // As with the end date, the notification keeps the caller's name, and the FRO
                // always gets daylightSavingTimeStartDate.
                setReqContext.addAvcNotification(aAttributeName, aAttributeValue);

            } else if (aAttributeName.equalsIgnoreCase("gpsToUtcLeapSeconds")) {

                // Only Integer is accepted; a Long or Short value is rejected as a wrong type.
                if (!(aAttributeValue instanceof Integer)) {
                    throw new WrongAttributeTypeException("gpsToUtcLeapSeconds", "TimeSetting");
                }

                int aGpsToUtcLeapSeconds = ((Integer) aAttributeValue).intValue();
                this.validateGpsToUtcLeapSeconds(aGpsToUtcLeapSeconds, setReqContext);
                gpsToUtcSec = new SignedIntParameter("gpsToUtcLeapSeconds", aGpsToUtcLeapSeconds);
                setReqContext.addParameter(froProxy, gpsToUtcSec);
                setReqContext.addAvcNotification(aAttributeName, aAttributeValue);

            } else if (aAttributeName.equalsIgnoreCase("gpsToUtcLeapSecondsChangeDate")) {

                if (!(aAttributeValue instanceof String)) {
                    throw new WrongAttributeTypeException("gpsToUtcLeapSecondsChangeDate", "TimeSetting");
                }

                String aGpsToUtcLeapSecondsChangeDate = (String) aAttributeValue;
                this.validateGpsToUtcLeapSecondsChangeDate(aGpsToUtcLeapSecondsChangeDate, setReqContext);
                gpsToUtcSecChgDate = new StringParameter("gpsToUtcLeapSecondsChangeDate",
                        aGpsToUtcLeapSecondsChangeDate);
                setReqContext.addParameter(froProxy, gpsToUtcSecChgDate);
                setReqContext.addAvcNotification(aAttributeName, aAttributeValue);

            } else {
                throw new NoSuchAttributeException(aAttributeName, "TimeSetting");
            }
        }

        // Call FRO
        setReqContext.sendSetRequest(froProxy, TIMESETTING_FRO_ID);

        // All went OK, send notifications.
        setReqContext.sendAvcNotifications(this);
    }

    /**
     * Called when the value of an attribute has been changed in FRO.
     * 
     * @param ind
     *            MaoFroGenericParameterChdInd Parameter changed indication.
     */

    @Override
    public void parameterChanged(MaoFroGenericParameterChdInd ind) {

        // Only daylightSavingTimeOn and gpsToUtcLeapSeconds become change notifications; any other
        // key is just logged. Notifications gathered before a MoAccessException are still sent
        // below.
        SetRequestContextImpl setReqContext = new SetRequestContextImpl();
        try {
            Map parameters = ind.getParameters(DICTIONARY);
            Iterator iterator = parameters.keySet().iterator();

            String kwd = null;
            while (iterator.hasNext()) {
                kwd = (String) iterator.next();
                // Keys are compared with exact case here, unlike the case-insensitive name
                // matching in getAttributes and setAttributes.
                if (kwd.equals("daylightSavingTimeOn")) {

                    SignedIntParameter dayTimeSav = (SignedIntParameter) parameters
                            .get("daylightSavingTimeOn");
                    // The FRO carries this flag as a signed int; it is reported as a Boolean,
                    // matching getAttributes.
                    Boolean attrValue = new Boolean((dayTimeSav.getBoolean()));
                    setReqContext.addAvcNotification("daylightSavingTimeOn", attrValue);

                } else if (kwd.equals("gpsToUtcLeapSeconds")) {

                    SignedIntParameter gpsToUTC = (SignedIntParameter) parameters.get("gpsToUtcLeapSeconds");
                    setReqContext.addAvcNotification("gpsToUtcLeapSeconds", new Integer(gpsToUTC.getValue()));

                } else {

                    MessageLog.info(getClass(), "Unknown attribute in parameterChanged() " + kwd);
                }
            }
        } catch (MoAccessException e) {
            MessageLog.traceError(getClass(), "Attribute tag not found ");
        }

        // Send the collected notifications.
        setReqContext.sendAvcNotifications(this);
    }

    // validations for attributes follows below:

    /**
     * Validate that the new value of userLabel is valid.
     * 
     * @param newValue
     */
    protected void validateUserLabel(String newValue, SetRequestContext aSetReqContext)
            throws MoAccessException {

        // The limit of 128 matches the length stated on setUserLabel.
        MoGenUtil.checkStringWithLength(newValue, "userLabel", TimeSetting.USER_LABEL_MAX_LENGTH, TimeSetting.USER_LABEL_MIN_LENGTH, "TimeSetting");
    }

    protected void validateTimeOffset(String newValue, SetRequestContext aSetReqContext)
            throws MoAccessException {

        // 6 characters fits the longest form, a signed offset such as "-01:30". An empty value
        // skips the format check.
        MoGenUtil.checkStringWithLength(newValue, "timeOffset", TimeSetting.TIME_OFFSET_MAX_LENGTH, TimeSetting.TIME_OFFSET_MIN_LENGTH, "TimeSetting");

        validateFormat(newValue, "", "[-]dd:dd", "Should be in the form [-]hh:mm");

    }

    protected void validateDaylightSavingTimeOffset(String newValue, SetRequestContext aSetReqContext)
            throws MoAccessException {

        // 5 characters is exactly hh:mm, e.g. "01:00".
        MoGenUtil.checkStringWithLength(newValue, "daylightSavingTimeOffset", TimeSetting.DAYLIGHT_SAVING_TIME_OFFSET_MAX_LENGTH, TimeSetting.DAYLIGHT_SAVING_TIME_OFFSET_MIN_LENGTH, "TimeSetting");

        validateSimpleFormat(newValue, "", "dd:dd", " Should be in the form hh:mm");

    }

    protected void validatedaylightSavingTimeEndDate(String newValue, SetRequestContext aSetReqContext)
            throws MoAccessException {

        // 16 characters is exactly yyyy-mm-dd hh:mm: 4+1+2+1+2+1+2+1+2 = 16.
        MoGenUtil.checkStringWithLength(newValue, "daylightSavingTimeEndDate", TimeSetting.DAYLIGHT_SAVING_TIME_END_DATE_MAX_LENGTH, TimeSetting.DAYLIGHT_SAVING_TIME_END_DATE_MIN_LENGTH, "TimeSetting");

        validateSimpleFormat(newValue, "", "dddd-dd-dd dd:dd", " Should be in the form yyyy-mm-dd hh:mm");
    }

    protected void validatedaylightSavingTimeStartDate(String newValue, SetRequestContext aSetReqContext)
            throws MoAccessException {

        // Same 16-character limit and format as the end date.
        MoGenUtil.checkStringWithLength(newValue, "daylightSavingTimeStartDate", TimeSetting.DAYLIGHT_SAVING_TIME_START_DATE_MAX_LENGTH, TimeSetting.DAYLIGHT_SAVING_TIME_START_DATE_MIN_LENGTH, "TimeSetting");

        validateSimpleFormat(newValue, "", "dddd-dd-dd dd:dd", " Should be in the form yyyy-mm-dd hh:mm");
    }

    /**
     * Checks the value against a simple format, unless it equals expectedValue.
     * 
     * @param value
     * @param expectedValue
     * @param simpleFormat
     * @param text
     * @throws IllegalAttributeValueException
     */
    private void validateSimpleFormat(String value, String expectedValue, String simpleFormat, String text)
            throws IllegalAttributeValueException {
        // Despite its name, this holds the outcome of the format check: true means the value is
        // accepted.
        boolean omitValidation = true;

        // A value equal to expectedValue is accepted without a format check. Calls from
        // setAttributes pass only values that passed the instanceof String check, so value is not
        // null there.
        if (!value.equals(expectedValue)) {
            omitValidation = StringChecksUtils.validateFormat(value, simpleFormat);
        }

        if (!omitValidation) {
            throw new IllegalAttributeValueException("Wrong attribute format. " + text, "TimeSetting");
        }

    }

    protected void validateGpsToUtcLeapSeconds(int newValue, SetRequestContext aSetReqContext)
            throws MoAccessException {

        // -1000 and 1000 are the bounds stated on setGpsToUtcLeapSeconds.
        MoGenUtil.checkIntegerAttribute("gpsToUtcLeapSeconds", newValue, TimeSetting.GPS_TO_UTC_LEAP_SECONDS_MIN, TimeSetting.GPS_TO_UTC_LEAP_SECONDS_MAX, "TimeSetting");
    }

    protected void validateGpsToUtcLeapSecondsChangeDate(String newValue, SetRequestContext aSetReqContext)
            throws MoAccessException {

        // 11 characters is a leading minus plus the 10 of yyyy-mm-dd.
        MoGenUtil.checkStringWithLength(newValue, "gpsToUtcLeapSecondsChangeDate", TimeSetting.GPS_TO_UTC_LEAP_SECONDS_CHANGE_DATE_MAX_LENGTH, TimeSetting.GPS_TO_UTC_LEAP_SECONDS_CHANGE_DATE_MIN_LENGTH, "TimeSetting");
        validateFormat(newValue, "", "[-]dddd-dd-dd", "Should be in the form [-]yyyy-mm-dd)");
    }

    /**
     * Checks the value against a format with optional characters, unless it equals expectedValue.
     * 
     * @param value
     * @param expectedValue
     * @param simpleFormat
     * @param text
     * @throws IllegalAttributeValueException
     */
    private void validateFormat(String value, String expectedValue, String simpleFormat, String text)
            throws IllegalAttributeValueException {
        // As in validateSimpleFormat, true means accepted.
        boolean omitValidation = true;

        if (!value.equals(expectedValue)) {
            // The format strings used here mark the optional leading minus with brackets, as in
            // "[-]dd:dd".
            omitValidation = StringChecksUtils.validateFormatWithOptionalChars(value, simpleFormat);
        }

        if (!omitValidation) {
            throw new IllegalAttributeValueException("Wrong attribute format." + text, "TimeSetting");

        }

    }
}
