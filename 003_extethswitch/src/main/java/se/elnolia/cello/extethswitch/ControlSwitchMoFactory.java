package se.elnolia.cello.extethswitch;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for ControlSwitchMo
 */
public class ControlSwitchMoFactory implements MoFactory {
	/**
	 * Set once by the constructor and shared by every MO this factory creates or recovers.
	 */
	private FroProxy genericProxyInstance = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Creates a new ControlSwitchMo.
	 * 
	 * @param parentMo
	 *            the Mo object's parent.
	 * 
	 * @param attList
	 *            the list of attributes to be set for the newly created
	 *            ControlSwitchMo.
	 * 
	 * @param moName
	 *            the naming attribute value for the newly created
	 *            ControlSwitchMo.
	 * 
	 * @param associatedMo
	 *            the ManagedObject that might be associated with the mao.
	 * 
	 * @param txController
	 *            the controller of the current transaction.
	 * 
	 * @return the newly created ControlSwitchMo.
	 * 
	 * @exception MoAccessException
	 *                in case of any problem during the creation.
	 * 
	 */
	public ManagedObject createMo(ManagedObject parentMo, AttrList attList, String moName,
			ManagedObject associatedMo, Coordinator txController) throws MoAccessException {
		// All validation and backend work happens in ControlSwitchMoImpl.create, which gets the
		// shared proxy and handler.
		return ControlSwitchMoImpl.create(parentMo, attList, moName, associatedMo,
				txController, genericProxyInstance, indicationHandler);
	}

	/**
	 * Recovers a ControlSwitchMo.
	 * 
	 * @param moData
	 *            the persisted data of the ControlSwitchMo to be recovered.
	 * 
	 * @return the recovered ControlSwitchMo.
	 */
	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		// Recovery rebuilds the MO from persisted data only, without attribute validation.
		return new ControlSwitchMoImpl(moData, genericProxyInstance,
				indicationHandler);
	}

	/**
	 * Registers this MO factory in the factory manager.
	 */
	public void registerFactory() {
		// This must match the type name ControlSwitchMoImpl uses, or created MOs will not map to
		// this factory.
		MoFactoryMgr.instance().register(this, "ControlSwitch");
	}

	protected ControlSwitchMoFactory(final FroProxy genericProxyInstance) {
		this.genericProxyInstance = genericProxyInstance;
		// One indication handler per factory, shared by all of its MOs.
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				exs_csxmi.class);
	}
}
