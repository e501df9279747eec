/*
 * Serves the singleton ActiveOtherLMs MO to the MO framework. createMo always throws
 * MoCanNotBeCreatedException, and getMo returns ActiveOtherLMsMoImpl.instance() without recovering
 * anything. The constructor does not register the factory; it becomes known to MoFactoryMgr only
 * when registerFactory is called, so the caller chooses that moment.
 */
package se.elnolia.cello.swmanagement;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton ActiveOtherLMs MO, which SwManagementMgr creates itself: it is never
 * created by an operator, and recoverMo hands the stored data to the one instance.
 */
public class ActiveOtherLMsMoFactory implements SingletonMoFactory {

    private static ActiveOtherLMsMoFactory instance = null;

    public static synchronized ActiveOtherLMsMoFactory instance() {
        if (instance == null) {
            instance = new ActiveOtherLMsMoFactory();
        }
        return instance;
    }

    private ActiveOtherLMsMoFactory() {
    }

    public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name, ManagedObject mom,
            Coordinator transaction) throws MoAccessException {
        throw new MoCanNotBeCreatedException(getMoTypeName());
    }

    /**
     * No new object is created. A second call overwrites the instance's data and attribute fields
     * with the later MoData.
     */
    public ManagedObject recoverMo(MoData moData) {
        ActiveOtherLMsMoImpl.instance().recover(moData);
        return getMo();
    }

    public String getMoTypeName() {
        return "ActiveOtherLMs";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject getMo() {
        return ActiveOtherLMsMoImpl.instance();
    }
}
