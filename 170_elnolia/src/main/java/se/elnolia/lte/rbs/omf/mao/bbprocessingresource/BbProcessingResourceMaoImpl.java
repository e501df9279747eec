/*
 * Manages the BbProcessingResource object. At creation it adds a piuFroId attribute, and it
 * validates the licCapDistr attribute. When the object is created, addFroParametersAtCreate looks
 * two levels up the parent chain for an object that can report a FRO id. It writes that id, or 1
 * if none is found, into the full initial attribute list before passing the list to the base
 * class. Two validators are attached to licCapDistr. One blocks setting it depending on the
 * ENodeBFunction licCapDistrMethod value. The other is a SumValidator created with 100 for both of
 * its numeric arguments.
 */
package se.elnolia.lte.rbs.omf.mao.bbprocessingresource;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.pmapp.GenPmMao;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.mo.FroInfoProvider;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.ForbiddenSetAttributeValidator;
import se.elnolia.lte.rbs.omf.common.validator.SumValidator;

public class BbProcessingResourceMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = BbProcessingResourceMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String MO_TYPE = "BbProcessingResource";
    private static final String BBPROCESSINGRESOURCE_LICCAPDISTR = "licCapDistr";

    private static final String ENODEBFUNCTION_MO_TYPE = "ENodeBFunction";
    private static final String ENODEBFUNCTION_LICCAPDISTRMETHOD = "licCapDistrMethod";

    public BbProcessingResourceMaoImpl(ManagedObject newMo, AttrList attrs, String name, GenericMaoContext genericMao, Integer id, Coordinator crd,
            InitialMaoContext initialContext) throws MoAccessException {
        super(newMo, attrs, name, MO_TYPE, genericMao, id, crd, initialContext);
    }

    public BbProcessingResourceMaoImpl(MoDataWrapper dataWrapper, String name, GenericMaoContext genericContext, InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(dataWrapper, name, genericContext, initialContext);
    }

    @Override
    public AttrList addFroParametersAtCreate(AttrList fullInitialAttributes, AttrList commandParameters, Coordinator crd) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");
        // Uses the grandparent, not the direct parent, as the FRO id source, so the parent must be
        // present when this runs.
        ManagedObject grandParent = getParent().getParent();
        // Fallback used when the grandparent is neither of the two types checked below.
        int froId = 1;
        // GenPmMao is tested first, so a grandparent that is both types gets its id from the
        // GenPmMao getFroId.
        if (grandParent instanceof GenPmMao) {
            froId = ((GenPmMao) grandParent).getFroId(crd);
        } else if (grandParent instanceof FroInfoProvider) {
            froId = ((FroInfoProvider) grandParent).getFroId(crd);
        }
        ((AttrListImpl) fullInitialAttributes).addAttribute("piuFroId", new Integer(froId));
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");
        // The base call comes after the insert, so the list it receives already holds piuFroId.
        return super.addFroParametersAtCreate(fullInitialAttributes, commandParameters, crd);
    }

    @Override
    protected void registerValidators() {

        // The three arrays are matched by index, giving parent type ENodeBFunction, attribute
        // licCapDistrMethod and value 0 at index 0. They must stay the same length and order.
        String[] parentTypes = { ENODEBFUNCTION_MO_TYPE };
        String[] parentAttrs = { ENODEBFUNCTION_LICCAPDISTRMETHOD };
        Integer[] parentAttrValues = { new Integer(0) };

        // Forbids setting license capacity distributions depending on ENodeBFunction licCapDistrMethod.
        registerValidator(BBPROCESSINGRESOURCE_LICCAPDISTR, new ForbiddenSetAttributeValidator(BBPROCESSINGRESOURCE_LICCAPDISTR, parentTypes, parentAttrs,
                parentAttrValues, genericMaoContext));

        // Validator for sum of license capacity distributions.
        registerValidator(BBPROCESSINGRESOURCE_LICCAPDISTR, new SumValidator(BBPROCESSINGRESOURCE_LICCAPDISTR, 100, 100, genericMaoContext));

    }

}
