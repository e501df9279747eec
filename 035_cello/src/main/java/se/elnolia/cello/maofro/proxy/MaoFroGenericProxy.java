package se.elnolia.cello.maofro.proxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.Signal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The {@link FroProxy} of an MO whose FRO speaks the generic MAO-FRO signals. The MO's resource
 * bundle, read through the dictionary, names the service (serviceName), the protocol versions
 * wanted (pvFirstWanted, pvSecondWanted, pvThirdWanted), the FRO type in hex (froType) and the tag
 * of each parameter. Each request waits for its confirm from the process that serves the service.
 */
public class MaoFroGenericProxy implements FroProxy {

    private TagNameDictionary dictionary;

    private String moType;

    private int froType;

    private String serviceName;

    private String[] wantedPvs;

    private PVSession session = null;

    /**
     * @throws TagNameDictionaryException if the dictionary lacks a service setting
     */
    public MaoFroGenericProxy(TagNameDictionary dictionary, String printClassName)
            throws TagNameDictionaryException {
        this.dictionary = dictionary;
        this.moType = printClassName;
        serviceName = dictionary.lookupValue("serviceName");
        wantedPvs = new String[] { dictionary.lookupValue("pvFirstWanted"),
                dictionary.lookupValue("pvSecondWanted"), dictionary.lookupValue("pvThirdWanted") };
        froType = Integer.parseInt(dictionary.lookupValue("froType"), 16);
    }

    /**
     * Subscribes to the service once; the session is negotiated when the service is there.
     */
    public synchronized void subscribeService() {
        if (session == null) {
            session = new PVSession(serviceName, wantedPvs, moType, froType);
        }
    }

    public FroData create(Coordinator coordinator, Collection parameters) throws MoAccessException {
        MaoFroGenericCfm cfm = request("create", new MaoFroCreateReq(coordinator,
                destination(0), dictionary, parameters), MaoFroCreateCfm.class);
        return new FroData(cfm.getFroId(), cfm.getParameters(dictionary));
    }

    public void delete(Coordinator coordinator, int froId, Collection parameters)
            throws MoAccessException {
        request("delete", new MaoFroDeleteReq(coordinator, destination(froId), dictionary,
                parameters), MaoFroDeleteCfm.class);
    }

    public void setAttributes(Coordinator coordinator, int froId, Collection parameters)
            throws MoAccessException {
        request("set", new MaoFroSetReq(coordinator, destination(froId), dictionary, parameters),
                MaoFroSetCfm.class);
    }

    public Map getAttributes(Coordinator coordinator, int froId) throws MoAccessException {
        return request("get", new MaoFroGetReq(coordinator, destination(froId), dictionary, null),
                MaoFroGetCfm.class).getParameters(dictionary);
    }

    /**
     * The FRO returns all its parameters; those not named are left out.
     */
    public Map getAttributes(Coordinator coordinator, int froId, Collection names)
            throws MoAccessException {
        Map all = getAttributes(coordinator, froId);
        if (names == null) {
            return all;
        }
        Map named = new HashMap();
        for (Iterator i = names.iterator(); i.hasNext();) {
            Object name = i.next();
            if (all.containsKey(name)) {
                named.put(name, all.get(name));
            }
        }
        return named;
    }

    public Map actionWithCfm(Coordinator coordinator, int froId, int actionId,
            Collection parameters) throws MoAccessException {
        return request("action " + actionId, new MaoFroActionReq(true, coordinator,
                destination(froId), dictionary, actionId, parameters), MaoFroActionCfm.class)
                .getParameters(dictionary);
    }

    public void actionWithoutCfm(Coordinator coordinator, int froId, int actionId,
            Collection parameters) throws MoAccessException {
        SignalHelper.send(obtainSession().getFroProcess(), new MaoFroActionReq(false, coordinator,
                destination(froId), dictionary, actionId, parameters));
    }

    private PVSession.PVSessionObject obtainSession() throws FroNotAccessibleException {
        if (session == null) {
            throw new FroNotAccessibleException(moType, "Service " + serviceName
                    + " is not subscribed");
        }
        return session.obtainSession();
    }

    private SignalDestination destination(int froId) throws FroNotAccessibleException {
        return new SignalDestination(froId, obtainSession().getClientId(), froType);
    }

    /**
     * Sends the request and waits for its confirm. A timeout or the end of the FRO's process makes
     * the FRO not accessible; a confirm with a result other than 0 fails the request, with the
     * FRO's errorText if it gave one.
     */
    private MaoFroGenericCfm request(String operation, MaoFroGenericReq req, Class cfmClass)
            throws MoAccessException {
        MessageLog.trace(5, getClass(), moType + ": " + operation + " FRO "
                + req.getDestination().froId);
        Signal signal = SignalHelper.sendAndReceiveAttachedClean(obtainSession().getFroProcess(),
                req, cfmClass, SignalHelper.getTimeOut());
        if (signal == null || signal instanceof AttachSignal) {
            throw new FroNotAccessibleException(moType, operation + ": no answer from service "
                    + serviceName);
        }
        MaoFroGenericCfm cfm = (MaoFroGenericCfm) signal;
        if (cfm.getResult() != MaoFroGenericCfm.RESULT_OK) {
            StringParameter errorText = (StringParameter) cfm.getParameters(dictionary).get(
                    "errorText");
            throw new FroRequestFailedException(moType, operation + " failed, result "
                    + cfm.getResult()
                    + (errorText == null ? "" : ": " + errorText.getValue()));
        }
        return cfm;
    }
}
