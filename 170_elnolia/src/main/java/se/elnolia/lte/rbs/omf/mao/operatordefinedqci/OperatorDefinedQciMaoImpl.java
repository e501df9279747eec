/*
 * Ties the OperatorDefinedQci optional feature to the deprecation base class using one string as
 * MO type, attribute name and license ID. No methods are added; each constructor forwards its
 * inputs with these constants.
 */
package se.elnolia.lte.rbs.omf.mao.operatordefinedqci;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class OperatorDefinedQciMaoImpl extends OptionalFeatureDeprecationBaseMao {

	/**
	 * Only the first constructor passes this type.
	 */
	private static final String MO_TYPE = "OperatorDefinedQci";
	private static final String ATTRIBUTE_NAME = "OperatorDefinedQci";
	private static final String GLMS_LICENSE_ID = "OperatorDefinedQci";

	/**
	 * Used with an existing managed object, its attributes, moId and coordinator; base-class
	 * exceptions propagate unchanged.
	 */
	public OperatorDefinedQciMaoImpl(final ManagedObject managedObject, final AttrList attributes, final String name,
			final GenericMaoContext GenericMaoContext, final Integer moId, final Coordinator coordinator,
			final InitialMaoContext initialMaoContext) throws MoAccessException {
		super(managedObject, attributes, name, MO_TYPE, GenericMaoContext, moId, coordinator, initialMaoContext,
				ATTRIBUTE_NAME, GLMS_LICENSE_ID);
	}

	/**
	 * Used with wrapped MO data and an administrative state; no MO type is passed here, only the
	 * attribute name and license ID.
	 */
	public OperatorDefinedQciMaoImpl(final MoDataWrapper moDataWrapper, final String administrativeState,
			final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
			throws MoNameAlreadyTakenException, MoAccessException {
		super(moDataWrapper, administrativeState, genericMaoContext, initialMaoContext, ATTRIBUTE_NAME,
				GLMS_LICENSE_ID);
	}

}
