package se.elnolia.cello.pmapp.fropxy;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;

import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;
import se.elnolia.cello.support.thread.AWTEventMulticaster;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PM proxy of one FRO definition bundle: its froType, and its counters, each a key starting
 * with PM_PREFIX whose value is the counter's tag, the index of its value in the FRO's PM data.
 * It keeps the counter values that the FROs last reported, per FRO id.
 */
public class GenericPmFroProxyImpl implements GenericPmFroProxy {

    private final String moType;

    private final int froType;

    private final TagNameDictionary dictionary;

    /** The counters, in the order of their tags. */
    private final String[] pmAttributeNames;

    private final String[] attributeNames;

    /** Key: FRO id, value: the CelloMaoFroPmDataStruct last reported. */
    private final Map registers = new HashMap();

    /** The FROs whose counters were unsubscribed: their reports are not kept until a subscribe. */
    private final Set unsubscribedFroIds = new HashSet();

    private ActionListener listeners;

    public GenericPmFroProxyImpl(String moType, ResourceBundle bundle) {
        this.moType = moType;
        this.froType = Integer.parseInt(bundle.getString(FRO_TYPE), 16);
        this.dictionary = TagNameDictionaries.get(bundle);
        TreeMap counters = new TreeMap();
        List attributes = new ArrayList();
        for (Enumeration keys = bundle.getKeys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            if (key.startsWith(PM_PREFIX)) {
                counters.put(Integer.valueOf(bundle.getString(key)), key);
            }
            if (!pmPropertyData.contains(key)) {
                attributes.add(key);
            }
        }
        pmAttributeNames = (String[]) counters.values().toArray(new String[counters.size()]);
        attributeNames = (String[]) attributes.toArray(new String[attributes.size()]);
    }

    public synchronized void pmSubscribe(Coordinator tx, int froType, int[] froIds, String[] pmAttributes) {
        for (int i = 0; i < froIds.length; i++) {
            unsubscribedFroIds.remove(Integer.valueOf(froIds[i]));
        }
    }

    public synchronized void pmUnsubscribe(Coordinator tx, int[] froIds, String[] pmAttributes) {
        for (int i = 0; i < froIds.length; i++) {
            unsubscribedFroIds.add(Integer.valueOf(froIds[i]));
            registers.remove(Integer.valueOf(froIds[i]));
        }
    }

    public String[] getMoTypes() {
        return new String[] {moType};
    }

    public boolean supportsMoType(String type) {
        return moType.equals(type);
    }

    public int getFroType() {
        return froType;
    }

    /**
     * @return "counter=value" for each counter, from the last values the FRO reported
     */
    public synchronized String[] getCurrentPmRegister(int froId) throws GenericPmFroProxyException {
        CelloMaoFroPmDataStruct data = (CelloMaoFroPmDataStruct) registers.get(Integer.valueOf(froId));
        if (data == null) {
            throw new GenericPmFroProxyException("No PM data reported for FRO " + froId + " of " + moType);
        }
        long[] values = data.getPmAttrList();
        String[] register = new String[pmAttributeNames.length];
        for (int i = 0; i < pmAttributeNames.length; i++) {
            int tag = Integer.parseInt(translate2PmTags(new String[] {pmAttributeNames[i]})[0]);
            register[i] = pmAttributeNames[i] + "=" + (tag < values.length ? values[tag] : -1);
        }
        return register;
    }

    public String[] translate2PmTags(String[] names) throws GenericPmFroProxyException {
        String[] tags = new String[names.length];
        try {
            for (int i = 0; i < names.length; i++) {
                tags[i] = dictionary.lookupValue(names[i]);
            }
        } catch (TagNameDictionaryException e) {
            throw new GenericPmFroProxyException(e.getMessage());
        }
        return tags;
    }

    public synchronized void addActionEventListener(ActionListener listener) {
        listeners = AWTEventMulticaster.add(listeners, listener);
    }

    public synchronized void removeActionEventListener(ActionListener listener) {
        listeners = AWTEventMulticaster.remove(listeners, listener);
    }

    /**
     * @return whether a FRO has reported PM data
     */
    public synchronized boolean isSessionCreated() {
        return !registers.isEmpty();
    }

    public String[] getPmAttributeNames() {
        return pmAttributeNames;
    }

    public String[] getAttributeNames() {
        return attributeNames;
    }

    /**
     * Each counter of the bundle has one tag and so one value: none is a PDF counter.
     */
    public String[] getPdfCounterNames(String[] counterNames) {
        return new String[0];
    }

    public String[] getOrdinaryCounterNames(String[] counterNames) {
        return counterNames;
    }

    public List getNoOfValuesPerAttribute(String[] pmAttributes) {
        List noOfValues = new ArrayList();
        for (int i = 0; i < pmAttributes.length; i++) {
            noOfValues.add(Integer.valueOf(1));
        }
        return noOfValues;
    }

    public TagNameDictionary getDictionary() {
        return dictionary;
    }

    /**
     * Keeps the values of a PmIndicationEvent and passes it on to the listeners.
     */
    public void actionPerformed(ActionEvent event) {
        ActionListener toNotify;
        synchronized (this) {
            CelloMaoFroPmDataStruct[] data = ((PmIndicationEvent) event).getPmData();
            for (int i = 0; i < data.length; i++) {
                if (!unsubscribedFroIds.contains(Integer.valueOf(data[i].getFroId()))) {
                    registers.put(Integer.valueOf(data[i].getFroId()), data[i]);
                }
            }
            toNotify = listeners;
        }
        if (toNotify != null) {
            toNotify.actionPerformed(event);
        }
    }
}
