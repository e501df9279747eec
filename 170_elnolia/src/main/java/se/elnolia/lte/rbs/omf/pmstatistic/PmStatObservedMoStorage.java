/*
 * Tracks which managed objects of each observed type are present in the MO repository and routes
 * counter values reported per froId to the value storage of that type. The constructor does one
 * repository lookup per observation class and builds, at the same index, a map from key (type name
 * plus froId) to ObservedMo and a PmStatValueStorage seeded with the found ldns. setMeasuredData
 * derives the MO type from the counter id, finds the observed MO and forwards the value together
 * with its ldn. reset repeats the lookup for every type, adds, keeps, replaces or drops entries,
 * and then clears the stored values. lookedUpMos is a scratch list that every lookup refills, so
 * it holds only the result of the latest lookup.
 */
package se.elnolia.lte.rbs.omf.pmstatistic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.pms.generic.MeasuredDataReusable;
import se.elnolia.cello.pms.generic.ObservationClass;
import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.mo.FroInfoProvider;
import se.elnolia.lte.rbs.omf.pmcommon.PmMisc;
import se.elnolia.lte.rbs.omf.pmcommon.PmWrapperProviderI;

public class PmStatObservedMoStorage {

    private static final String E_NODE_B_FUNCTION_MO_TYPE = "ENodeBFunction";
    private final static Class THIS_CLASS = PmStatObservedMoStorage.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * valueStorages, observedMoMaps and observedMoTypes are parallel: index i belongs to
     * observation class i, and ObservedMo.containerIndex points back into valueStorages.
     */
    private final PmStatValueStorage[] valueStorages;
    private final Map[] observedMoMaps;
    private final String[] observedMoTypes;
    /**
     * Scratch result of moRepositoryLookUp; it is cleared and refilled on every lookup, so readers
     * must use it before the next lookup.
     */
    private final List lookedUpMos;
    private final PmWrapperProviderI pmWrapperProvider;

    public PmStatObservedMoStorage(final ObservationClass[] ocs, final PmWrapperProviderI pmWrapperProvider) {
        // Pre-condition : Every observation class shall contain the counters for one MO type
        logger.traceGeneral(THIS_CLASS, "Creating observed MO storage and value storage");
        this.pmWrapperProvider = pmWrapperProvider;
        final ArrayList list = new ArrayList();
        lookedUpMos = new ArrayList();
        observedMoMaps = new HashMap[ocs.length];
        observedMoTypes = new String[ocs.length];
        for (int i = 0; i < ocs.length; i++) {
            final String object_class_name = ocs[i].object_class_name;
            final String[] class_attribute_list = ocs[i].class_attribute_list;

            observedMoTypes[i] = object_class_name;
            observedMoMaps[i] = new HashMap();

            // Fills lookedUpMos for this type; the loop below and getLookedUpMosLdns in the
            // storage creation both read this same result, so the lookup must come first.
            moRepositoryLookUp(object_class_name);

            if (lookedUpMos.isEmpty()) {
                logger.traceDebug(THIS_CLASS, "No MO is added as observed");
            } else {

                for (final Iterator iter = lookedUpMos.iterator(); iter.hasNext();) {
                    final LookedUpMo mo = (LookedUpMo) iter.next();
                    // Key is the type name followed by the froId, e.g. type "Cell" and froId 3
                    // give "Cell3".
                    final String key = createObservedMoKey(object_class_name, mo.froId);
                    final ObservedMo observedMo = new ObservedMo(mo.ldn, mo.froId, object_class_name, i);
                    getObservedMoMap(object_class_name).put(key, observedMo);
                    if (LogHelper.traceDebugEnabled(THIS_CLASS)) {
                        logger.traceDebug(THIS_CLASS, "MO " + mo.toString() + " is added as observed");
                    }
                }
            }
            list.add(new PmStatValueStorage(object_class_name, getLookedUpMosLdns(), class_attribute_list,
                    this.pmWrapperProvider));
        }

        // Keeps the observation class order, so getMeasuredData returns results in that order too.
        valueStorages = (PmStatValueStorage[]) list.toArray(new PmStatValueStorage[list.size()]);
    }

    /**
     * Linear, case-insensitive scan returning the first matching map, or null when the type is not
     * observed; setMeasuredData and validateUpdated check for null.
     */
    private Map getObservedMoMap(final String moType) {
        Map map = null;
        for (int i = 0; i < observedMoTypes.length; i++) {
            if (moType.equalsIgnoreCase(observedMoTypes[i])) {
                map = observedMoMaps[i];
                break;
            }
        }
        return map;
    }

    /**
     * A negative counter id or an unobserved MO type is only logged, while a known type with an
     * unknown froId throws PmStatCounterValueException.
     */
    public void setMeasuredData(final int counterId, final int froId, final int value, final boolean suspect)
            throws PmStatCounterValueException {
        if (LogHelper.traceDebugEnabled(THIS_CLASS)) {
            logger.traceDebug(THIS_CLASS, toString());
        }
        if (counterId < 0)
            logger.traceError(THIS_CLASS, "Unvalid counter Id " + counterId);
        else {
            // The upper 16 bits minus one give the MO index, e.g. counterId 0x00020005 gives (2) -
            // 1 = 1; a "Fake" type is handled as ENodeBFunction.
            final String moType = getMoTypeFromCounterId(counterId);
            final String key = createObservedMoKey(froId, moType);
            final Map observedMoMap = getObservedMoMap(moType);
            if (observedMoMap == null)
                logger.traceError(THIS_CLASS, "No observed Mo for Counter id:" + counterId + ", Mo Type:" + moType);
            else {
                final ObservedMo mo = (ObservedMo) observedMoMap.get(key);
                if (mo == null) {
                    throw new PmStatCounterValueException("MO with id " + froId + " is not an observed MO");
                }
                // The value storage keeps values per ldn, so the froId is translated to the ldn
                // recorded for it.
                valueStorages[mo.containerIndex].setMeasuredData(mo.ldn, counterId, froId, value, suspect);
            }
        }
    }

    public void validateMeasuredData() {
        for (int i = 0; i < valueStorages.length; i++) {
            valueStorages[i].validateMeasuredData();
        }
    }

    public void setSuspectFlag() {
        for (int i = 0; i < valueStorages.length; i++) {
            valueStorages[i].setSuspectFlag();
        }
    }

    public MeasuredDataReusable[] getMeasuredData() {
        final MeasuredDataReusable[] reusables = new MeasuredDataReusable[valueStorages.length];
        for (int i = 0; i < reusables.length; i++) {
            reusables[i] = valueStorages[i].getMeasuredData();
        }
        return reusables;
    }

    /**
     * For each type in class order: refresh a locked storage, look up the repository, reconcile
     * every found MO against the map, drop entries not seen, then clear values.
     */
    public void reset() {

        // Get list of observed MoS one type at a time.
        // Reset or add
        // Remove non-used

        for (int i = 0; i < valueStorages.length; i++) {
            final String moType = valueStorages[i].getMoType();
            final long startTime = PmMisc.startTime();
            // Yields to other threads before each type and logs how long the yield took.
            Thread.yield();
            final long timeSpent = PmMisc.timeSpent(startTime);
            logger.traceDebug(THIS_CLASS, "Mid ROP refresh of MO type " + moType + " started after yield: "
                    + timeSpent);
            // A storage locked by PMS is replaced with one built from the ldns observed before
            // this refresh, and the reconciliation below then updates the new one.
            if (valueStorages[i].isLocked()) {
                logger.traceDebug(THIS_CLASS, "ValueStorage locked by PMS, creating new");
                valueStorages[i].recreate(getObservedMosLdns(moType));
            }
            moRepositoryLookUp(moType);
            // Ldns already handled in this pass; handleUnknownLdnObservedMo checks it so it does
            // not remove from the value storage an ldn that an earlier MO in this pass has just
            // claimed.
            final List oldLookedUpMoLdns = new LinkedList();
            for (final Iterator iter = lookedUpMos.iterator(); iter.hasNext();) {
                final LookedUpMo mo = (LookedUpMo) iter.next();

                final String key = createObservedMoKey(moType, mo.froId);
                final ObservedMo observedMo = (ObservedMo) getObservedMoMap(moType).get(key);

                // Three cases: froId not yet observed, froId observed with the same ldn, or froId
                // observed under a different ldn.
                if (observedMo == null) {
                    handleUnknownObservedMo(moType, key, mo, i);
                } else {
                    if (observedMo.ldn.equals(mo.ldn)) {
                        handleLnownLdnObservedMo(observedMo, mo);
                    } else {
                        handleUnknownLdnObservedMo(moType, key, observedMo, mo, oldLookedUpMoLdns, i);
                    }
                }
                oldLookedUpMoLdns.add(mo.ldn);
            }
            // Must run after the loop, because only entries flagged as updated in this pass
            // survive it.
            validateUpdated(moType, i);
            valueStorages[i].resetMeasuredDataValues();
        }
    }

    /**
     * Replaces the entry of a froId whose ldn changed, marks the new one updated and registers its
     * ldn with the value storage.
     */
    private void handleUnknownLdnObservedMo(final String moType, final String key, final ObservedMo observedMo,
            final LookedUpMo mo, final List oldLookedUpMoLdns, final int i) {
        final Map observedMoMap = getObservedMoMap(moType);
        // There is a hidden assumption here, that it is never possible to get a transient
        // situation where ldn-s may be swapped between MOs.
        observedMoMap.remove(key);
        if (!oldLookedUpMoLdns.contains(observedMo.ldn)) {
            valueStorages[i].removeObservedMo(observedMo.ldn);
        }
        final ObservedMo newObservedMo = new ObservedMo(mo.ldn, mo.froId, moType, i);
        newObservedMo.setUpdated(true);
        observedMoMap.put(key, newObservedMo);
        valueStorages[i].addObservedMo(mo.ldn);
        if (LogHelper.traceDebugEnabled(THIS_CLASS)) {
            logger.traceDebug(THIS_CLASS, "MO " + observedMo.toString() + " is replaced with " + mo.toString()
                    + " as observed");
        }

    }

    /**
     * The MO is unchanged, so only the updated flag is set; the value storage is left as it is.
     */
    private void handleLnownLdnObservedMo(final ObservedMo observedMo, final LookedUpMo mo) {
        observedMo.setUpdated(true);

        if (LogHelper.traceDebugEnabled(THIS_CLASS)) {
            logger.traceDebug(THIS_CLASS, "MO " + mo.toString() + " is reset");
        }
    }

    /**
     * Registers a froId seen for the first time both in the map and in the value storage, already
     * flagged so validateUpdated keeps it.
     */
    private void handleUnknownObservedMo(final String moType, final String key, final LookedUpMo mo, final int i) {
        final ObservedMo observedMo = new ObservedMo(mo.ldn, mo.froId, moType, i);
        observedMo.setUpdated(true);
        getObservedMoMap(moType).put(key, observedMo);
        valueStorages[i].addObservedMo(mo.ldn);
        if (LogHelper.traceDebugEnabled(THIS_CLASS)) {
            logger.traceDebug(THIS_CLASS, "MO " + mo.toString() + " is added as observed");
        }

    }

    /**
     * Entries not flagged during this pass are removed from the map, and their ldn leaves the
     * value storage only when the repository no longer finds it; flagged entries are cleared to
     * false for the next pass.
     */
    private void validateUpdated(final String moType, final int i) {
        final Map observedMoMap = getObservedMoMap(moType);
        if (observedMoMap != null) {
            for (final Iterator iter = observedMoMap.values().iterator(); iter.hasNext();) {
                final ObservedMo mo = (ObservedMo) iter.next();
                if (mo.updated) {
                    mo.setUpdated(false);
                } else {
                    // Removal goes through the iterator, since removing from the HashMap directly
                    // while iterating its values would throw ConcurrentModificationException.
                    iter.remove();
                    if (pmWrapperProvider.getMoRepository().lookup(mo.ldn) == null) {
                        valueStorages[i].removeObservedMo(mo.ldn);
                    }
                    if (LogHelper.traceDebugEnabled(THIS_CLASS)) {
                        logger.traceDebug(THIS_CLASS, "MO " + mo.toString() + " removed as observed");
                    }
                }

            }

        }
    }

    public void completeGaugeCollection() {
        for (int i = 0; i < valueStorages.length; i++) {
            valueStorages[i].completeGaugeCollection();
        }

    }

    /**
     * Clears lookedUpMos first, so a type with no instances leaves it empty rather than holding
     * the previous type's result.
     */
    private void moRepositoryLookUp(final String moType) {
        logger.traceDebug(THIS_CLASS, "Getting instances for " + moType + " in repository");

        lookedUpMos.clear();
        final MoIterator iterator = pmWrapperProvider.getMoRepository().lookupType(moType);
        if (iterator == null || iterator.size() == 0) {
            logger.traceDebug(THIS_CLASS, "No MO found");
        } else {
            while (iterator.hasMoreElements()) {
                final ManagedObject mo = iterator.nextMo();
                final String ldn = mo.getLocalDistinguishedName();
                final Class clazz = mo.getClass();

                // Instances whose class name contains "Deprecated" are skipped and never become
                // observed.
                if (clazz.toString().indexOf("Deprecated") == -1) {
                    try {

                        // Every instance reached here is cast to FroInfoProvider; a
                        // MoAccessException is logged and that MO is left out of the result.
                        final int froId = ((FroInfoProvider) mo).getFroId(null);
                        final LookedUpMo aLookedUpMo = new LookedUpMo(ldn, froId);
                        lookedUpMos.add(aLookedUpMo);
                        if (LogHelper.traceDebugEnabled(THIS_CLASS)) {
                            logger.traceDebug(THIS_CLASS, "MO found: " + aLookedUpMo.toString());
                        }
                    } catch (final MoAccessException e) {
                        logger.traceError(THIS_CLASS, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Returns an empty array for an unobserved type; the array is sized by the whole map, and only
     * entries whose stored type equals moType exactly are filled in, so any other slots stay null.
     */
    private String[] getObservedMosLdns(final String moType) {
        final String[] ldns;
        final Map observedMoMap = getObservedMoMap(moType);
        if (observedMoMap == null) {
            ldns = new String[0];
        } else {
            ldns = new String[observedMoMap.size()];
            int index = 0;
            for (final Iterator iter = observedMoMap.values().iterator(); iter.hasNext();) {
                final ObservedMo mo = (ObservedMo) iter.next();
                if (mo.moType.equals(moType)) {
                    ldns[index++] = mo.ldn;
                }
            }
        }
        return ldns;
    }

    /**
     * Copies the ldns of the latest lookup in lookup order.
     */
    private String[] getLookedUpMosLdns() {
        final String[] ldns = new String[lookedUpMos.size()];
        int index = 0;
        for (final Iterator iter = lookedUpMos.iterator(); iter.hasNext();) {
            final LookedUpMo mo = (LookedUpMo) iter.next();
            ldns[index++] = mo.ldn;
        }
        return ldns;
    }

    /**
     * Same key as the (String, int) overload, except that "Fake" is keyed under ENodeBFunction.
     */
    private String createObservedMoKey(final int froId, final String moType) {
        String key;
        if ("Fake".equals(moType)) {
            key = createObservedMoKey(E_NODE_B_FUNCTION_MO_TYPE, froId);
        } else {
            key = createObservedMoKey(moType, froId);
        }
        return key;
    }

    private String getMoTypeFromCounterId(final int counterId) {
        String moType;
        final int moIndex = (counterId >> 16) - 1;
        moType = CounterHelper.getMoType(moIndex);
        if ("Fake".equals(moType)) {
            moType = E_NODE_B_FUNCTION_MO_TYPE;
        }
        return moType;
    }

    private String createObservedMoKey(final String moType, final int froId) {
        return new String(moType + froId);
    }

    /**
     * Lists the entries of every map; the separator is added only between entries of the same map.
     */
    @Override
    public String toString() {
        final StringBuffer buffer = new StringBuffer(100);
        buffer.append("PmStatObservedMoStorage Object {");
        buffer.append("\n  Observed MO's:");
        for (int i = 0; i < observedMoMaps.length; i++) {
            for (final Iterator iter = observedMoMaps[i].values().iterator(); iter.hasNext();) {
                final ObservedMo mo = (ObservedMo) iter.next();
                buffer.append(mo.toString());
                if (iter.hasNext())
                    buffer.append(", ");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * One observed MO: its ldn, its froId, the index of its value storage, and a flag that reset
     * sets when the MO is found again.
     */
    private class ObservedMo {

        private final String ldn;
        private final int froId;
        private final int containerIndex;
        private final String moType;
        private boolean updated;

        public ObservedMo(final String ldn, final int froId, final String moType, final int containerIndex) {
            super();
            this.ldn = ldn;
            this.froId = froId;
            this.moType = moType;
            this.containerIndex = containerIndex;
            updated = false;
        }

        public void setUpdated(final boolean updated) {
            this.updated = updated;
        }

        @Override
        public String toString() {
            final StringBuffer buffer = new StringBuffer(100);
            buffer.append('"').append(ldn);
            buffer.append("\"(").append(froId);
            buffer.append(')');
            return buffer.toString();
        }
    }

    /**
     * One instance found by a repository lookup, holding its ldn and froId.
     */
    private class LookedUpMo {

        private final String ldn;
        private final int froId;

        public LookedUpMo(final String ldn, final int froId) {
            super();
            this.ldn = ldn;
            this.froId = froId;
        }

        @Override
        public String toString() {
            final StringBuffer buffer = new StringBuffer(100);
            buffer.append('"').append(ldn);
            buffer.append("\"(").append(froId);
            buffer.append(')');
            return buffer.toString();
        }
    }
}
