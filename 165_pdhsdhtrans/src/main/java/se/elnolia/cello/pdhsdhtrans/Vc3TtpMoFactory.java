/*
 * Supplies the factory for "Vc3Ttp" managed objects. Such objects cannot be created on request;
 * they come only from auto-creation under an Os155SpiTtpMo parent, or from recovery of stored
 * MoData. Both paths hand each new object the same proxy, indication handler and Vc11Ttp factory.
 * The handler is built once per factory, in the constructor, from a lazily loaded class.
 */
package se.elnolia.cello.pdhsdhtrans;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class Vc3TtpMoFactory implements MoFactory {

    private FroProxy proxy;
    private Vc11TtpMoFactory vc11TtpFactory;
    private MaoFroIndicationHandler indHandler;

    /**
     * Shared by all instances: the first constructor call loads the class and later calls reuse
     * it.
     */
    static Class phyVc3TtpMiClass;

    public Vc3TtpMoFactory(FroProxy proxy, Vc11TtpMoFactory vc11TtpFactory) {
        this.proxy = proxy;
        this.vc11TtpFactory = vc11TtpFactory;
        // The ternary assigns the static cache on first use, so Class.forName runs only while the
        // cache is null.
        this.indHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                phyVc3TtpMiClass == null? phyVc3TtpMiClass = loadClass("se.elnolia.cello.pdhsdhtrans.phy_Vc3Ttp_mi")
                        :phyVc3TtpMiClass);
    }

    @Override
    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String meId,
            ManagedObject neighbour, Coordinator caller) throws MoAccessException {
        // Always throws, so a request to create a Vc3Ttp is refused.
        throw new MoCanNotBeCreatedException("Vc3Ttp");
    }

    public void autoCreateMo(Os155SpiTtpMo parent, int portNo, String meId, Coordinator caller)
            throws MoAccessException {
        Vc3TtpMoImpl.create(parent, portNo, meId, caller, proxy, indHandler, vc11TtpFactory);

    }

    @Override
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {

        return new Vc3TtpMoImpl(moData, proxy, indHandler, vc11TtpFactory);
    }

    public String getMoTypeName() {
        return "Vc3Ttp";
    }

    /**
     * Registers under the name from getMoTypeName, "Vc3Ttp".
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing class
     * aborts the constructor without a checked exception.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
