/*
 * Base behaviour for managed objects that receive indications from FROs and serve performance
 * counters. Fault indications become alarms through AlarmHandler, MOM-defined events go to the
 * alarm reporter, and administrativeState changes are pushed as attribute value change
 * notifications. Counter reads start at getCurrentPmRegister or getPmAttrInStringFormat, which
 * collect "name=value" strings from the generic PM FRO proxies mapped to this MO type, and end in
 * the getPm*AttributeValue parsers, which pick one entry by name. Constructors given a transaction
 * create an ObjectLifeCycleEvent for the PM life-cycle listener when a generic PM proxy exists for
 * the object's name.
 */
package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationSubscriber;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultCeasedInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultCeaseInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.pmapp.ExtendedMoTypeHandler;
import se.elnolia.cello.pmapp.GenPmMao;
import se.elnolia.cello.pmapp.ObjectLifeCycleEvent;
import se.elnolia.cello.pmapp.PmAppException;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxy;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyException;
import se.elnolia.cello.pmapp.fropxy.Mo2FroIdTranslator;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public abstract class CelloMao extends ManagedObjectBase implements MaoFroIndicationSubscriber, GenPmMao {
    /**
     * Portal obtained once per instance and used for proxy checks and proxy lookups; the
     * constructors and the activation setters call PmAppPortalImpl.create() again to reach the
     * life-cycle listener.
     */
    private PmAppPortal myPmAppPortal = PmAppPortalImpl.create();
    /**
     * Sentinel used both as the initial FRO id and as the counter value reported when a proxy
     * cannot be read, either as the text "name=-1" in a register or as the direct return of
     * getPmAttribute and getPmLongAttribute.
     */
    public static final int PM_COUNTER_NOT_AVAILABLE = -1;

    /**
     * Constructor that accepts a ManagedObject which will contain the new
     * ManagedObject as an attribute/component.
     *
     * @param parent
     *            ManagedObject that contains the new ManagedObject.
     * @param name
     *            Unique name of the new ManagedObject.
     * @param relDn
     *            Relative Distinguished Name
     * @param transaction
     *            The transaction handler to use
     * @exception MoNameAlreadyTakenException
     *                thrown if <code>name</code> is already taken
     */
    protected CelloMao(final ManagedObject parent, final String name,
            final String relDn,final Coordinator transaction)
            throws MoNameAlreadyTakenException {
        super(parent, name, relDn, transaction);
        // With a null transaction the proxy check is skipped and no life-cycle event is created;
        // myPmAppPortal is already set here because field initializers run as soon as super()
        // returns.
        if (transaction != null) {
            if (myPmAppPortal.hasGenericPmProxy(name)) {
                new ObjectLifeCycleEvent(PmAppPortalImpl.create()
                        .getMoLifeCycleListener(), this, true, 0, transaction);
            }
        }
    }

    /**
     * Constructor that accepts a ManagedObject which will contain the new
     * ManagedObject as an attribute/component.
     *
     * @param parent
     *            ManagedObject that contains the new ManagedObject.
     * @param name
     *            Unique name of the new ManagedObject.
     * @param relDn
     *            Relative Distinguished Name
     * @param transaction
     *            The transaction handler to use
     * @param ctx
     *            The initial context values of the MO
     *
     * @exception MoNameAlreadyTakenException
     *                thrown if <code>name</code> is already taken
     */
    protected CelloMao(final ManagedObject parent, final String name,
            final String relDn, final Coordinator transaction,
            final InitialMaoContext ctx)
            throws MoNameAlreadyTakenException {
        super(parent, name, relDn, transaction, ctx);

        // Same transaction and proxy check as the constructor without a context.
        if (transaction != null) {
            if (myPmAppPortal.hasGenericPmProxy(name)) {
                new ObjectLifeCycleEvent(PmAppPortalImpl.create()
                        .getMoLifeCycleListener(), this, true, 0, transaction);
            }
        }
    }

    /**
     * Constructor that does not accept a ManagedObject to which the new
     * ManagedObject can be added as an attribute/component.
     *
     * @param name
     *            Unique name of the new ManagedObject.
     *
     * @exception MoNameAlreadyTakenException
     *                thrown if <code>name</code> is already taken
     */
    protected CelloMao(final String name)
            throws MoNameAlreadyTakenException {
        // Constructors without a transaction never create a life-cycle event.
        super(name);
    }

    /**
     * Constructor that does not accept a ManagedObject to which the new
     * ManagedObject can be added as an attribute/component.
     *
     * @param name
     *            Unique name of the new ManagedObject.
     * @param ctx
     *            The initial context values of the MO
     *
     * @exception MoNameAlreadyTakenException
     *                thrown if <code>name</code> is already taken
     */
    protected CelloMao(final String name, final InitialMaoContext ctx)
            throws MoNameAlreadyTakenException {
        super(name, ctx);
    }

    /**
     * Called when a Fault indication is received from an FRO.
     *
     * @param signal    MAO-FRO fault indication to be handled
     * @param serviceId the id of the service the alarm belongs to
     */
    public synchronized void alarmRaised(final MaoFroGenericFaultInd signal,
                                         final String serviceId) {
        try {
            // Parameters are translated with the default tag dictionary; any exception, including
            // a failed translation, is logged and the alarm is dropped instead of reaching the
            // sender of the indication.
            AlarmHandler.addGenericAlarm(signal.getParameters(TagNameDictionaries.getDefault()),
                                         signal.getSpecificProblem(),
                                         signal.getFroId(),
                                         signal.getFroType(),
                                         signal.isSecondary(),
                                         this,
                                         serviceId);
        } catch (final Exception e) {
            MessageLog.traceError(getClass(),
                    "Unexepected exception :" + e + ", alarm discarded  mo :" + this);
        }
    }


    /**
     * MOM-defined variant: the alarm is keyed by the signal's alarm id instead of specific problem
     * and FRO type, and goes through the no-mapping path of AlarmHandler.
     */
    public synchronized void alarmRaised(final MaoFroGenericMomDefinedFaultInd signal,
                                         final String serviceId) {
        try {
            AlarmHandler.addGenericAlarmNoMapping(signal.getParameters(TagNameDictionaries.getDefault()),
                                                  signal.getAlarmId(),
                                                  signal.getFroId(),
                                                  signal.isSecondary(),
                                                  this,
                                                  serviceId);
        } catch (final Exception e) {
            MessageLog.traceError(getClass(),
                    "Unexepected exception :" + e + ", alarm discarded  mo :" + this);
        }
    }

    /**
     * Called when a Fault Ceased indication is received from an FRO.
     *
     * @param signal
     *            Fault Ceased indication to be handled
     */
    public void alarmCeased(final MaoFroGenericFaultCeasedInd signal) {
        // Cleared by specific problem and FRO type, the same values the raising handler passes;
        // unlike raising, this is not synchronized and exceptions are not caught.
        AlarmHandler.clearGenericAlarm(signal.getSpecificProblem(), signal.getFroType(), this);
    }

    /**
     * Called when a Fault Ceased indication is received from an FRO.
     *
     * @param signal
     *            Fault Ceased indication to be handled
     */
    public void alarmCeased(final MaoFroGenericMomDefinedFaultCeaseInd signal) {
        // Cleared by alarm id only, matching addGenericAlarmNoMapping.
        AlarmHandler.clearGenericAlarmNoMapping(signal.getAlarmId(), this);
    }

    /**
     * Used to cease AlarmEvents previously reported for the
     * <code>serviceId</code>.<br>
     *
     * @param serviceId the id of the service for which the alarm shall be
     *        ceased
     */
    public void ceaseAllAlarms(final String serviceId) {
        // Acts on every alarm the reporter holds for the service id; this object is not passed.
        AlarmManager.getReporter().ceaseAlarmsForService(serviceId);
    }

    /**
     * Called when an event indication is received from FRO. Only logs the
     * event; subclasses may override it to handle the event.
     *
     * @param signal
     *            Event indication to be handled
     */
    public void eventRaised(final MaoFroGenericEventInd signal) {
        MessageLog.traceError(getClass(), "Event not handled :" + signal +
                                          " mo :" + this);
    }

    /**
     * Called when an event indication is received from FRO.
     *
     * @param signal
     *            Event indication to be handled
     */
    public void eventRaised(final MaoFroGenericMomDefinedEventInd signal) {
        try {
            // additionalText is optional; when it is absent the event is reported with an empty
            // string, and only MoAccessException from the translation is caught here.
            final StringParameter additionalText = (StringParameter) signal.getParameters(TagNameDictionaries.getDefault()).get("additionalText");
            String parameter = "";
            if (additionalText != null) {
                parameter = additionalText.getValue();
            }

            // The event is reported against this object with the event id and the additional text;
            // the third argument is always empty and the last always null.
            AlarmManager.getReporter().reportEvent(signal.getEventId(),
                                                   this,
                                                   "",
                                                   parameter,
                                                   null);
        } catch (MoAccessException e) {
            MessageLog.traceError(getClass(),
                    "Attribute tag  not in property file");
        }
    }

    /**
     * Called when a changed parameter indication is received from FRO.
     *
     * @param signal
     *            Changed parameter indication to be handled
     */
    public void parameterChanged(final MaoFroGenericParameterChdInd signal) {
        SignedIntParameter administrativeState = null;
        try {
            // Only administrativeState is read from the indication; if translation fails the
            // variable stays null and the else branch logs.
            administrativeState = (SignedIntParameter) signal.getParameters(TagNameDictionaries.getDefault()).get(
                                                                                        "administrativeState");
        } catch (MoAccessException e) {
            MessageLog.traceError(getClass(), "Unable to translate parameters in indication signal", e);
        }

        if (administrativeState != null) {
            // pushAVC takes parallel arrays of attribute names and values, here one element each,
            // with the value boxed as an Integer.
            final String[] name = new String[1];
            name[0] = new String("administrativeState");

            final Object[] value = new Object[1];
            value[0] = new Integer(administrativeState.getValue());
            NotificationSender.instance().pushAVC(this, name, value);
        } else {
            MessageLog.traceError(getClass(), "Unknown attribute in "+
                    "parameterChanged()");
        }
    }

    /**
     * Reads one register per MO type mapped to getType() and adds it at index i, so the merged
     * result follows the order of that list. A missing proxy aborts the whole read with
     * PmAppException, dropping registers already gathered. A failing proxy instead contributes a
     * filler register of "name=-1" entries, so the caller still gets every counter name.
     */
    public String[] getCurrentPmRegister(final Coordinator coordinator) throws MoAccessException, PmAppException {

        final List moTypes =
        (List)ExtendedMoTypeHandler.getMoTypeMap().get(getType());

        int fro_id = PM_COUNTER_NOT_AVAILABLE;
        final List pmRegisters = new ArrayList();
        String errMsg = null;
        for (int i = 0; i < moTypes.size(); i++) {
            // The FRO id is resolved separately for each MO type, since each type has its own
            // proxy.
            fro_id = Mo2FroIdTranslator.getFroId(this, (String)moTypes.get(i));
            final GenericPmFroProxy fro_proxy =
            myPmAppPortal.getGenericPmFroProxyFactory().lookupByMoType((String)moTypes.get(i));

            if (fro_proxy == null) {
                throw new PmAppException(
                "Pm fro proxy could not be looked up for mo type = " +
                getType());
            }

            try {
                pmRegisters.add(
                i,
                fro_proxy.getCurrentPmRegister(fro_id));
            } catch (GenericPmFroProxyException e) {
                // Report every counter of this proxy as not available
                final String[] attrTagArr =
                fro_proxy.translate2PmTags(
                fro_proxy.getPmAttributeNames());
                // Each attribute tag is mapped back through the proxy dictionary to its key, so
                // filler entries use the same names as a real register, e.g. tags for pmA and pmB
                // give "pmA=-1" and "pmB=-1".
                final String[] pmAttrArr = new String[attrTagArr.length];

                for (int j = 0; j < attrTagArr.length; j++) {
                    pmAttrArr[j] =
                    fro_proxy.getDictionary().lookupKey(attrTagArr[j])
                    + "=" + PM_COUNTER_NOT_AVAILABLE;
                }
                pmRegisters.add(i, pmAttrArr);
                // Only the message of the last failing proxy is kept, and it is traced once at
                // level 5 after the loop.
                errMsg = e.getMessage();
            }

        }
        if (null != errMsg) {
            MessageLog.trace(5, getClass(), errMsg);
        }

        return ExtendedMoTypeHandler.mergeAttributes(pmRegisters);
    }

    /**
     * When the MO type maps to several proxy types, only the register of the first proxy whose
     * attribute names include attributeName is read; otherwise the whole merged register is
     * returned. Null proxies are skipped, and a GenericPmFroProxyException from the chosen proxy
     * propagates to the caller. Example: types [A, B] with the attribute only in B stop the loop
     * after i = 1, leaving moType = B and fro_proxy = B.
     */
    protected String[] getPmAttrInStringFormat(String attributeName,
                                               Coordinator coordinator)
        throws GenericPmFroProxyException,
               NoSuchAttributeException,
               MoAccessException {
        String pmAttrInStringFormat[] = null;
        int fro_id = PM_COUNTER_NOT_AVAILABLE;
        GenericPmFroProxy fro_proxy = null;
        String moType = null;
        String[] attrNames = null;
        // stays true until the attribute is found in one of the proxies
        boolean found = true;

        final List moTypes =
        (List)ExtendedMoTypeHandler.getMoTypeMap().get(getType());

        // With a single type the read goes through getCurrentPmRegister, which turns proxy
        // failures into -1 entries, so GenericPmFroProxyException surfaces only on the multi-type
        // path.
        if (moTypes.size() > 1){

            for (int i = 0; i < moTypes.size() && found; i++) {
                moType = (String)moTypes.get(i);
                fro_proxy =
                myPmAppPortal.getGenericPmFroProxyFactory().lookupByMoType(moType);

                if (fro_proxy != null) {
                    attrNames = fro_proxy.getPmAttributeNames();

                    for (int j = 0; j < attrNames.length; j++) {
                        if (attributeName.equals(attrNames[j])) {
                            found = false;
                            break;
                        }
                    }
                }
            }

            if (found) {
                throw new NoSuchAttributeException(attributeName, getType());
            }

            // moType and fro_proxy still hold the values from the iteration that matched, because
            // the loop ends right after it.
            fro_id = Mo2FroIdTranslator.getFroId(this, moType);
            final String proxy_register[] = fro_proxy.getCurrentPmRegister(fro_id);

            pmAttrInStringFormat = proxy_register;
        } else {
            pmAttrInStringFormat = getCurrentPmRegister(coordinator);
        }

        return pmAttrInStringFormat;
    }

    /**
     * A proxy failure on the multi-type path returns -1 directly; on the single-type path -1
     * arrives by parsing a filler entry. A value that is not a number escapes as
     * NumberFormatException.
     */
    protected int getPmAttribute(String attrName, Coordinator transaction)
    throws MoAccessException, PmAppException, NoSuchAttributeException {
        int counterValue = 0;
        try {
            final String [] pmAttrStringArray = getPmAttrInStringFormat(attrName, transaction);
            counterValue = getPmIntAttributeValue(attrName,pmAttrStringArray);
        } catch (GenericPmFroProxyException e) {
            MessageLog.trace(5, getClass(),
            "GenericPmFroProxyException caught, returning " +
            "PM_COUNTER_NOT_AVAILABLE (-1)");
            counterValue = PM_COUNTER_NOT_AVAILABLE;
        }
        return counterValue;
    }

    protected long getPmLongAttribute(String attrName, Coordinator transaction)
    throws MoAccessException, PmAppException, NoSuchAttributeException {
        long counterValue = 0L;
        try {
            final String [] pmAttrStringArray = getPmAttrInStringFormat(attrName, transaction);
            counterValue = getPmLongAttributeValue(attrName,pmAttrStringArray);
        } catch (GenericPmFroProxyException e) {
            MessageLog.trace(5, getClass(),
            "GenericPmFroProxyException caught, returning " +
            "PM_COUNTER_NOT_AVAILABLE (-1)");
            counterValue = PM_COUNTER_NOT_AVAILABLE;
        }
        return counterValue;
    }

    protected int[] getPmIntArrayAttribute(final String pmAttrName, final Coordinator transaction)
            throws MoAccessException, PmAppException,
            NoSuchAttributeException {
        // Array reads always use the full merged register, never the single-proxy lookup of
        // getPmAttrInStringFormat.
        return getPmIntArrayAttributeValue(pmAttrName, getCurrentPmRegister(transaction));
    }

    protected long[] getPmLongArrayAttribute(final String pmAttrName, final Coordinator transaction)
            throws MoAccessException, PmAppException,
            NoSuchAttributeException {
        return getPmLongArrayAttributeValue(pmAttrName, getCurrentPmRegister(transaction));
    }

    /**
     * Entries have the form "name=value"; the name is trimmed and compared case-sensitively, and
     * the first match wins. The value is parsed untrimmed, so "pmX=5" gives 5 while "pmX= 5"
     * throws NumberFormatException. An entry without '=' makes indexOf return -1, and substring
     * then throws StringIndexOutOfBoundsException.
     */
    protected int getPmIntAttributeValue(final String pmAttrName, final String[] pmAttrStringArray)
            throws NoSuchAttributeException {
        int counterValue = 0;
        boolean found = false;
        for (int i = 0; i < pmAttrStringArray.length; i++) {
            final int equalPos = pmAttrStringArray[i].indexOf("=");

            if (pmAttrStringArray[i].substring(0, equalPos)
                    .trim().equals(pmAttrName)) {
                counterValue =
                    Integer.parseInt(
                        pmAttrStringArray[i].substring(
                            equalPos + 1,pmAttrStringArray[i].length()));
                found = true;
                break;
            }
        }
        if (!found) {
            throw new NoSuchAttributeException(pmAttrName, getType());
        }
        return counterValue;
    }

    /**
     * Same lookup as getPmIntAttributeValue, parsed as a long so counters above Integer.MAX_VALUE
     * fit.
     */
    protected long getPmLongAttributeValue(final String pmAttrName, final String[] pmAttrStringArray)
            throws NoSuchAttributeException {
        long counterValue = 0;
        boolean found = false;
        for (int i = 0; i < pmAttrStringArray.length; i++) {
            final int equalPos = pmAttrStringArray[i].indexOf("=");

            if (pmAttrStringArray[i].substring(0, equalPos)
                    .trim().equals(pmAttrName)) {
                counterValue =
                    Long.parseLong(
                        pmAttrStringArray[i].substring(
                            equalPos + 1,pmAttrStringArray[i].length()));
                found = true;
                break;
            }
        }
        if (!found) {
            throw new NoSuchAttributeException(pmAttrName, getType());
        }
        return counterValue;
    }

    /**
     * Unlike the scalar lookups, names are compared ignoring case. The value is split on spaces,
     * e.g. "pmHist=1 2 3" gives {1, 2, 3}, "pmHist=" gives an empty array, and a filler
     * "pmHist=-1" gives {-1}.
     */
    protected int[] getPmIntArrayAttributeValue(final String pmAttrName, final String[] pmAttrStringArray)
            throws NoSuchAttributeException {
        int[] valueArray = null;
        boolean found = false;
        for (int i = 0; i < pmAttrStringArray.length; i++) {
            final int equalPos = pmAttrStringArray[i].indexOf("=");

            if (pmAttrStringArray[i].substring(0, equalPos)
                    .trim().equalsIgnoreCase(pmAttrName)) {
                StringTokenizer localPmRegisterST = new StringTokenizer(
                        pmAttrStringArray[i].substring(
                            equalPos + 1, pmAttrStringArray[i].length())," ");
                valueArray = new int[localPmRegisterST.countTokens()];
                int j = 0;

                while (localPmRegisterST.hasMoreTokens()) {
                    valueArray[j++] = Integer.parseInt(localPmRegisterST.nextToken());
                }

                found = true;
                break;
            }
        }

        if (found) {
            return valueArray;
        } else {
            throw new NoSuchAttributeException(pmAttrName, getType());
        }
    }

    /**
     * Long counterpart of getPmIntArrayAttributeValue, with the same case-insensitive match and
     * space splitting.
     */
    protected long[] getPmLongArrayAttributeValue(final String pmAttrName, final String[] pmAttrStringArray)
            throws NoSuchAttributeException {
        long[] valueArray = null;
        boolean found = false;
        for (int i = 0; i < pmAttrStringArray.length; i++) {
            final int equalPos = pmAttrStringArray[i].indexOf("=");

            if (pmAttrStringArray[i].substring(0, equalPos)
                    .trim().equalsIgnoreCase(pmAttrName)) {
                StringTokenizer localPmRegisterST = new StringTokenizer(
                        pmAttrStringArray[i].substring(
                            equalPos + 1, pmAttrStringArray[i].length())," ");
                valueArray = new long[localPmRegisterST.countTokens()];
                int j = 0;

                while (localPmRegisterST.hasMoreTokens()) {
                    valueArray[j++] = Long.parseLong(localPmRegisterST.nextToken());
                }

                found = true;
                break;
            }
        }

        if (found) {
            return valueArray;
        } else {
            throw new NoSuchAttributeException(pmAttrName, getType());
        }
    }

    /**
     * pmAttrName is ignored; the result comes from getFroId, which throws unless a subclass
     * overrides it.
     */
    public int getPmFroId(final String pmAttrName, final Coordinator transaction)
                    throws MoAccessException {
        return getFroId(transaction);
    }

    public int getFroId(final Coordinator transaction) throws PmAppException, MoAccessException{
            throw new PmAppException("Mo type " + getType() + " does not implement method getFroId");
    }

    /**
     * Throws, with the MO type as message, unless a subclass overrides it.
     */
    public boolean getCounterActivation(Coordinator transaction)
    throws PmAppException, MoAccessException{
        throw new PmAppException(getType());
    }

    public void setInstanceCounterActivation(boolean counterActivation,
    Coordinator transaction) {
        // The event object is built and not kept; within this class 0 is passed on creation, 1 for
        // instance counter activation and 2 for PDF counter activation.
        new ObjectLifeCycleEvent(
        PmAppPortalImpl.create().getMoLifeCycleListener(), this,
        counterActivation, 1,
        transaction);
    }

    public void setPdfCounterActivation(boolean counterActivation, Coordinator transaction) {
        new ObjectLifeCycleEvent(PmAppPortalImpl.create().getMoLifeCycleListener(),
        this, counterActivation, 2,
        transaction);

    }

    /**
     * Defaults to false; a subclass with such an attribute overrides this.
     */
    public boolean hasPdfActivationAttribute() throws MoAccessException{
        return false;
    }

    public boolean hasCounterActivationAttribute() throws MoAccessException{
        return false;
    }
}
