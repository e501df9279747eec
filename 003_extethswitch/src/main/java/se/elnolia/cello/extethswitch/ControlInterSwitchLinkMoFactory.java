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
 * Factory for ControlInterSwitchLinkMo
 */
public class ControlInterSwitchLinkMoFactory implements MoFactory {
	/**
	 * Set once by the constructor and handed to every MO this factory creates or recovers, so they
	 * all share one proxy.
	 */
	private FroProxy genericProxyInstance = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Creates a new ControlInterSwitchLinkMo.
	 * 
	 * @param parentMo
	 *            the Mo object's parent.
	 * 
	 * @param attList
	 *            the list of attributes to be set for the newly created
	 *            ControlInterSwitchLinkMo.
	 * 
	 * @param moName
	 *            the naming attribute value for the newly created
	 *            ControlInterSwitchLinkMo.
	 * 
	 * @param associatedMo
	 *            the ManagedObject that might be associated with the mao.
	 * 
	 * @param txController
	 *            the controller of the current transaction.
	 * 
	 * @return the newly created ControlInterSwitchLinkMo.
	 * 
	 * @exception MoAccessException
	 *                in case of any problem during the creation.
	 * 
	 */
	public ManagedObject createMo(ManagedObject parentMo, AttrList attList, String moName,
			ManagedObject associatedMo, Coordinator txController) throws MoAccessException {
		// Validation, backend creation and port reservation all happen inside create.
		return ControlInterSwitchLinkMoImpl.create(parentMo, attList, moName, associatedMo,
				txController, genericProxyInstance, indicationHandler);
	}

	/**
	 * Recovers a ControlInterSwitchLinkMo.
	 * 
	 * @param moData
	 *            the persisted data of the ControlInterSwitchLinkMo to be recovered.
	 * 
	 * @return the recovered ControlInterSwitchLinkMo.
	 */
	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		// Recovery builds the MO from persisted data only. No attribute validation is done and no
		// backend object is created.
		return new ControlInterSwitchLinkMoImpl(moData, genericProxyInstance,
				indicationHandler);
	}

	/**
	 * Registers this MO factory in the factory manager.
	 */
	public void registerFactory() {
		// The type name must match the one ControlInterSwitchLinkMoImpl passes to its superclass
		// and to the repository lookup, or created MOs will not map to this factory.
		MoFactoryMgr.instance().register(this, "ControlInterSwitchLink");
	}

	protected ControlInterSwitchLinkMoFactory(final FroProxy genericProxyInstance) {
		this.genericProxyInstance = genericProxyInstance;
		// One indication handler per factory, shared by every MO it creates or recovers.
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				exs_cislmi.class);
	}
}
