package se.elnolia.cello.sync;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoAttributeValidator;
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
 * Factory for SystemClockDistribution MOs. Every MO it creates or recovers shares this factory's
 * proxy and indication handler.
 */
public class SystemClockDistributionMoFactory implements MoFactory {

    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * Create a <code>ManagedObject</code> of this type, with a parent,
     * local distinguished name and set of attributes and values.
     *
     * @param parent The parent <code>ManagedObject</code> immediately above this one.
     * @param attr The set of attributes and their values.
     * @param rdn The Local Distinguished Name of the <code>ManagedObject</code>.
     * @exception MoAccessException if there are incorrect parameters,
     * or the attributes could not be set correctly.
     * @return The created <code>ManagedObject</code>.
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attr,
                                  String rdn, ManagedObject reference,
                                  Coordinator coordinator) throws MoAccessException {
        // All checks run before the MO is constructed, so a rejected request never creates an FRO
        // or persistent data. The parent must be a PlugInUnit, with a sibling limit of 1 for this
        // type.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "PlugInUnit");
        MoAttributeValidator.checkNoOfSiblings(parent, "SystemClockDistribution", 1);
        MoAttributeValidator.checkIdentity("SystemClockDistribution", rdn);
        return new SystemClockDistributionMoImpl(parent, attr, rdn, coordinator, proxy, indicationHandler);
    }

    /**
     * Recover a <code>ManagedObject</code> of this type.
     *
     * This method call does not provide a Coordinator, and will not
     * initiate a new transaction involving this <code>ManagedObject</code>.
     */
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        // No coordinator is passed, so recovery starts no transaction. The same proxy and handler
        // as createMo are used, so recovered MOs register for notifications the same way new ones
        // do.
        return new SystemClockDistributionMoImpl(data, proxy, indicationHandler);
    }

    /**
     * Get the type name of the <code>ManagedObject</code> this factory creates.
     * This method can be used on the <code>ManagedObject</code> container
     * in order to determine the type of object this factory can create.
     *
     * @return The type of object created by this factory.
     */
    public String getMoTypeName() {
        return "SystemClockDistribution";
    }

    /**
     * Register this factory.
     */
    public void registerFactory() {
        // Registers under getMoTypeName, so the manager's key always matches the type string the
        // MOs report.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * The indication handler is resolved here.
     */
    protected SystemClockDistributionMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(nss_scd_mi.class);
    }

}
