/*
 * Adapts the MbmsService managed object to the generic attribute-validator base class, registering
 * validators for three attributes and wrapping both attribute setters. The validators for
 * logicalChannelIdentity and tmgiList also receive the inherited genericMaoContext, while the
 * syncSequenceLength validator is built from its name alone. Each setter first calls
 * registerAndStoreCoordinator with the incoming coordinator and true, then hands the values to the
 * superclass, with trace lines around the call.
 */
package se.elnolia.lte.rbs.omf.mao.mbmsservice;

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
import se.elnolia.lte.rbs.omf.common.validator.SiblingSameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.SyncSequenceLengthValidator;
import se.elnolia.lte.rbs.omf.common.validator.TmgiListValidator;

public class MbmsServiceMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = MbmsServiceMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String MO_TYPE = "MbmsService";

    public MbmsServiceMaoImpl(final ManagedObject managedObject, final AttrList attributes,
            final String resultDescriptor, final GenericMaoContext maoContext,
            final Integer parentMo, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(managedObject, attributes, resultDescriptor, MO_TYPE, maoContext, parentMo,
                coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    public MbmsServiceMaoImpl(final MoDataWrapper dataWrapper, final String mocName,
            final GenericMaoContext maoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(dataWrapper, mocName, maoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    @Override
    protected void registerValidators() {
        // Each line passes the same literal as registration key and as the validator's attribute
        // name; the true flag is interpreted inside SiblingSameMoTypeValidator.
        registerValidator("logicalChannelIdentity", new SiblingSameMoTypeValidator("logicalChannelIdentity", true, genericMaoContext));
        registerValidator("tmgiList", new TmgiListValidator("tmgiList", genericMaoContext));
        registerValidator("syncSequenceLength", new SyncSequenceLengthValidator("syncSequenceLength"));
    }

    @Override
    public void setAttributes(final String[] attrs, final Object[] vals, final Coordinator coordinator)
            throws MoAccessException {
        // attrs.length is read for this trace before anything else, so a null attrs array throws
        // NullPointerException here, before any coordinator registration.
        logger.traceEnter(THIS_CLASS,
                "MbmsServiceMaoImpl::setAttributes(no of attributes = " + attrs.length + ")");


        // Runs before the superclass call, so the coordinator is already registered and stored
        // when the values are applied.
        registerAndStoreCoordinator(coordinator, true);
        super.setAttributes(attrs, vals, coordinator);
        logger.traceReturn(THIS_CLASS, "MbmsServiceMaoImpl::setAttributes()");
    }

    @Override
    public void setAttribute(final String attr, final Object val, final Coordinator coordinator)
            throws MoAccessException {
        // String concatenation writes a null attr or val as null in the trace instead of throwing.
        logger.traceEnter(THIS_CLASS, "MbmsServiceMaoImpl::setAttribute(attributeName[" + attr
                + "], attributeValue[" + val + "])");


        registerAndStoreCoordinator(coordinator, true);
        // If the superclass throws MoAccessException the trace return below is skipped, as no
        // finally block wraps the call.
        super.setAttribute(attr, val, coordinator);
        logger.traceReturn(THIS_CLASS, "MbmsServiceMaoImpl::setAttribute()");
    }

}
