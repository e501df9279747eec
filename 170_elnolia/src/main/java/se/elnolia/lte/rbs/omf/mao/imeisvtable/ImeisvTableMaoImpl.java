/*
 * Defines the managed-object adapter for the "ImeisvTable" MO type. It can be built new from a
 * parent, attribute list and coordinator, or rebuilt from stored MO data. Both constructors hand
 * their arguments to the generic attribute-validator base class and add only trace logging around
 * the call. The one override, registerValidators, attaches a separate ImeisvFeaturesListsValidator
 * to each of the two feature-list attributes, each keyed by its attribute name.
 */
package se.elnolia.lte.rbs.omf.mao.imeisvtable;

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
import se.elnolia.lte.rbs.omf.common.validator.ImeisvFeaturesListsValidator;

public class ImeisvTableMaoImpl extends AbstractGenericAttributeValidatorMao {

	private static final Class THIS_CLASS = ImeisvTableMaoImpl.class;
	private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

	/**
	 * Only the creating constructor passes this as the MO type; the recover constructor passes no
	 * type.
	 */
	public static final String MO_TYPE = "ImeisvTable";
	/**
	 * Used both as the registration key and as the validator's constructor argument.
	 */
	public static final String LIST_OF_FEATURES_DEFAULT_OFF_ATTRIBUTE = "listOfFeaturesDefaultOff";
	public static final String LIST_OF_FEATURES_DEFAULT_ON_ATTRIBUTE = "listOfFeaturesDefaultOn";

	public ImeisvTableMaoImpl(final ManagedObject parent, final AttrList attrList, final String intName,
			GenericMaoContext genericMaoContext, final Integer id, final Coordinator coord,
			final InitialMaoContext initialContext) throws MoAccessException {
		super(parent, attrList, intName, MO_TYPE, genericMaoContext, id, coord, initialContext);
		logger.traceEnter(THIS_CLASS, "ImeisvTableMaoImpl() - constructor");
		logger.traceReturn(THIS_CLASS, "ImeisvTableMaoImpl() - constructor");
	}

	public ImeisvTableMaoImpl(final MoDataWrapper moDataWrapper, final String moId, final GenericMaoContext genericMaoContext,
			final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
		// Recover path: the MO identity comes from moId and the wrapped stored data, not from a
		// parent or attribute list.
		super(moDataWrapper, moId, genericMaoContext, initialContext);
		logger.traceEnter(THIS_CLASS, "ImeisvTableMaoImpl() - recover constructor");
		logger.traceReturn(THIS_CLASS, "ImeisvTableMaoImpl() - recover constructor");

	}

	@Override
	protected void registerValidators() {
		logger.traceEnter(THIS_CLASS, "registerValidators()");

		// The key and the constructor argument are the same constant, so renaming an attribute
		// means changing one constant, and the two stay in step.
		registerValidator(LIST_OF_FEATURES_DEFAULT_OFF_ATTRIBUTE,
				new ImeisvFeaturesListsValidator(LIST_OF_FEATURES_DEFAULT_OFF_ATTRIBUTE));
		// Gets its own validator instance, built with the "on" attribute name, rather than sharing
		// the "off" one.
		registerValidator(LIST_OF_FEATURES_DEFAULT_ON_ATTRIBUTE,
				new ImeisvFeaturesListsValidator(LIST_OF_FEATURES_DEFAULT_ON_ATTRIBUTE));

		logger.traceReturn(THIS_CLASS, "registerValidators()");
	}
}
