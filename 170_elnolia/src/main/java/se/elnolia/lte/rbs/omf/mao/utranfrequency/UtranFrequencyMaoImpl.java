/*
 * Binds the UtranFrequency managed object type to the generic attribute-validating base class and
 * adds one validator, a SameMoTypeValidator on arfcnValueUtranDl. The constructors only delegate
 * to the base class and trace, so all other behaviour comes from the base class.
 */
package se.elnolia.lte.rbs.omf.mao.utranfrequency;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.SameMoTypeValidator;

public class UtranFrequencyMaoImpl extends AbstractGenericAttributeValidatorMao {
    private static final Class THIS_CLASS = UtranFrequencyMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Passed to the base constructor as the managed object type on the create path.
     */
    private static final String MO_TYPE = "UtranFrequency";

    public static final String ATTRIBUTE_ARFCN_VALUE_UTRAN_DL = "arfcnValueUtranDl";

    public UtranFrequencyMaoImpl(final ManagedObject moRef, final AttrList createAttrs, final String parentPath,
            final GenericMaoContext maoContext, final Integer sibFdn, final Coordinator coordinator,
            final InitialMaoContext initialMaoConstructor) throws MoAccessException {

        // Creation-time constructor: the base class does the work, and the trace calls only
        // bracket it.
        super(moRef, createAttrs, parentPath, MO_TYPE, maoContext, sibFdn, coordinator, initialMaoConstructor);

        logger.traceEnter(THIS_CLASS, "UtranFrequencyMaoImpl Constructor");
        logger.traceReturn(THIS_CLASS, "UtranFrequencyMaoImpl Constructor");

    }

    public UtranFrequencyMaoImpl(final MoDataWrapper moDataWrapper, final String parentPath,
            final GenericMaoContext maoContext, final InitialMaoContext initialMaoConstructor)
            throws MoNameAlreadyTakenException, MoAccessException {

        // Builds the object from a MoDataWrapper; this path does not pass MO_TYPE to the base
        // constructor.
        super(moDataWrapper, parentPath, maoContext, initialMaoConstructor);

        logger.traceEnter(THIS_CLASS, "UtranFrequencyMaoImpl Constructor");
        logger.traceReturn(THIS_CLASS, "UtranFrequencyMaoImpl Constructor");
    }

    @Override
    protected void registerValidators() {
        // Binds arfcnValueUtranDl to a validator built with the shared genericMaoContext; the
        // boolean flag is passed through as given.
        registerValidator(ATTRIBUTE_ARFCN_VALUE_UTRAN_DL, new SameMoTypeValidator(ATTRIBUTE_ARFCN_VALUE_UTRAN_DL, true,
                genericMaoContext));

    }

}
