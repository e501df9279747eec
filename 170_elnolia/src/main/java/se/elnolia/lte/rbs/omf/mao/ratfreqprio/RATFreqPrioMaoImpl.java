/*
 * Adapts the RATFreqPrio managed object, which carries per-RAT priority lists, on top of the
 * generic attribute-validator base. Both at creation and on later sets, the two CDMA band-class
 * lists are cut to at most 32 Struct entries by shortenArrayLength before the base sees them. The
 * UTRA, GERAN and EUTRA lists pass through unchanged. registerValidators gives each of those three
 * lists and the CDMA2000 list a cell-reselection priority check, and the CDMA2000 list also gets a
 * band-class check.
 */
package se.elnolia.lte.rbs.omf.mao.ratfreqprio;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.BandClassPrioListValidator;
import se.elnolia.lte.rbs.omf.common.validator.CellReselectionPrioValidator;

public class RATFreqPrioMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = RATFreqPrioMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    public static final String MO_TYPE = "RATFreqPrio";

    /**
     * Only the two CDMA names are trimmed to 32 entries. Validators are registered below for every
     * name except the 1xRtt one.
     */
    public static final String BANDCLASSPRIOLISTCDMA1XRTT = "bandClassPrioListCDMA1xRtt";
    public static final String BANDCLASSPRIOLISTCDMA2000 = "bandClassPrioListCDMA2000";
    public static final String FREQPRIOLISTUTRA = "freqPrioListUTRA";
    public static final String FREQGROUPPRIOLISTGERA = "freqGroupPrioListGERAN";
    public static final String FREQPRIOLISTEUTRA = "freqPrioListEUTRA";
    /* Assumption : According to MIM Length <-> NumOfElements */
    protected static final int MAX_NO_OF_ITEMS_IN_ARRAY = 32;

    /**
     * Builds the adapter for an existing MO. It only delegates to the base and traces entry and
     * return.
     */
    public RATFreqPrioMaoImpl(final ManagedObject mo, final AttrList attrList, final String mimVersion,
            final GenericMaoContext maoContext, final Integer maId, final Coordinator coordinator,
            InitialMaoContext initialMaoContext) throws MoAccessException, AttrValueNotUniqueException {
        super(mo, attrList, mimVersion, MO_TYPE, maoContext, maId, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "GeranFrequencyMaoImpl() - constructor");
        logger.traceReturn(THIS_CLASS, "GeranFrequencyMaoImpl() - constructor");
    }

    public RATFreqPrioMaoImpl(final MoDataWrapper moData, final String mimVersion,
            final GenericMaoContext maoContext, InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException,
            MoAccessException {
        super(moData, mimVersion, maoContext, initialMaoContext);
    }

    /**
     * Before the base processes creation attributes, each CDMA band-class list present in
     * fdnAttrList is trimmed and handed back to addAttribute under the same name. mibAttrList is
     * passed on untouched. fdnAttrList must be an AttrListImpl, or the cast throws
     * ClassCastException.
     */
    @Override
    public AttrList addFroParametersAtCreate(final AttrList fdnAttrList, final AttrList mibAttrList,
            final Coordinator coordinator) throws MoAccessException {
        // contains takes a String array, so a one-element array is built here and its slot is
        // overwritten with the 1xRtt name for the second check.
        String attributeList[] = { BANDCLASSPRIOLISTCDMA2000 };
        if (fdnAttrList.contains(attributeList)) {
            Struct[] structArray = (Struct[]) fdnAttrList.getValue(fdnAttrList.indexOf(BANDCLASSPRIOLISTCDMA2000));
            AttrListImpl attributeListImpl = (AttrListImpl) fdnAttrList;
            attributeListImpl.addAttribute(BANDCLASSPRIOLISTCDMA2000, shortenArrayLength(structArray));
        }

        attributeList[0] = BANDCLASSPRIOLISTCDMA1XRTT;
        if (fdnAttrList.contains(attributeList)) {
            Struct[] structArray = (Struct[]) fdnAttrList.getValue(fdnAttrList.indexOf(BANDCLASSPRIOLISTCDMA1XRTT));
            AttrListImpl attributeListImpl = (AttrListImpl) fdnAttrList;
            attributeListImpl.addAttribute(BANDCLASSPRIOLISTCDMA1XRTT, shortenArrayLength(structArray));
        }
        // The base receives the same fdnAttrList object, now carrying any trimmed lists.
        return super.addFroParametersAtCreate(fdnAttrList, mibAttrList, coordinator);
    }

    /**
     * Only the two CDMA lists are trimmed, and all other names and values reach the base
     * unchanged. For example, a 40-entry bandClassPrioListCDMA2000 is stored as its first 32
     * entries.
     */
    @Override
    public void setAttribute(final String name, final Object newValue, Coordinator coordinator)
            throws MoAccessException {
        Object modifiedValue = newValue;
        if (BANDCLASSPRIOLISTCDMA2000.equals(name) || BANDCLASSPRIOLISTCDMA1XRTT.equals(name)) {
            modifiedValue = shortenArrayLength(newValue);
        }
        super.setAttribute(name, modifiedValue, coordinator);
    }

    /**
     * names and newValues are matched by index, so newValues must be at least as long as names or
     * an ArrayIndexOutOfBoundsException follows. Trimmed arrays overwrite entries of the caller's
     * own newValues array before the batch goes to the base.
     */
    @Override
    public void setAttributes(final String[] names, final Object[] newValues, Coordinator coordinator)
            throws MoAccessException {
        for (int i = 0; i < names.length; i++) {
            if (BANDCLASSPRIOLISTCDMA2000.equals(names[i]) || BANDCLASSPRIOLISTCDMA1XRTT.equals(names[i])) {
                newValues[i] = shortenArrayLength(newValues[i]);
            }
        }
        super.setAttributes(names, newValues, coordinator);
    }

    /**
     * The CDMA2000 list gets two validators, both registered under its name. The UTRA, GERAN and
     * EUTRA lists get only the cell-reselection priority check.
     */
    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "regsiterValidators()");
        /* Register BandClassPrio Validator */
        registerValidator(BANDCLASSPRIOLISTCDMA2000, new BandClassPrioListValidator(BANDCLASSPRIOLISTCDMA2000));

        /* Register CellReSelectionValidator for all Prio List */
        registerValidator(BANDCLASSPRIOLISTCDMA2000, new CellReselectionPrioValidator(BANDCLASSPRIOLISTCDMA2000));
        registerValidator(FREQPRIOLISTUTRA, new CellReselectionPrioValidator(FREQPRIOLISTUTRA));
        registerValidator(FREQGROUPPRIOLISTGERA, new CellReselectionPrioValidator(FREQGROUPPRIOLISTGERA));
        registerValidator(FREQPRIOLISTEUTRA, new CellReselectionPrioValidator(FREQPRIOLISTEUTRA));
        logger.traceReturn(THIS_CLASS, "regsiterValidators()");
    }

    /**
     * method will reduce the size of the array so that the no of elements in
     * the array will be 32 only. If Array has more than 32 elements.
     * @param object the Struct array, may be null
     * @return the array, cut to at most 32 elements
     */
    private Object shortenArrayLength(final Object object) {
        Object newValue = object;
        // A null value, or an array of 32 entries or fewer, comes back as the same reference with
        // no copy. An array of 40 entries yields a new 32-slot array holding entries 0 to 31. A
        // non-null value that is not a Struct[] throws ClassCastException.
        if (object != null && ((Struct[]) object).length > MAX_NO_OF_ITEMS_IN_ARRAY) {
            newValue = new Struct[MAX_NO_OF_ITEMS_IN_ARRAY];
            System.arraycopy(object, 0, newValue, 0, MAX_NO_OF_ITEMS_IN_ARRAY);
        }
        return newValue;
    }
}
