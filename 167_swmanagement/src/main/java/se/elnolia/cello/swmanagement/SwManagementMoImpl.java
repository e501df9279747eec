package se.elnolia.cello.swmanagement;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SwManagement MO class. Singleton under ManagedElement=1; it holds no attributes of its own.
 */
public class SwManagementMoImpl extends ManagedObjectBase implements SwManagementMo {

    private static final String SWMANAGEMENT_ID_VALUE = "1";

    /** The SwManagement MOM versions whose attributes and progress headers this software reports. */
    private static final String[] SUPPORTED_VERSIONS = { "MOM_1", "MOM_2", "MOM_3" };

    private static SwManagementMoImpl instance = null;

    /**
     * Returns the singleton, creating it on first call; null (logged) when the name is taken.
     */
    public static synchronized SwManagementMoImpl instance() {
        try {
            if (instance == null) {
                instance = new SwManagementMoImpl();
            }
        } catch (MoNameAlreadyTakenException e) {
            MessageLog.traceError(SwManagementMoImpl.class, "Create instance of SwManagement MO failed", e);
        }
        return instance;
    }

    private SwManagementMoImpl() throws MoNameAlreadyTakenException {
        super(((SingletonMoFactory) MoFactoryMgr.instance().lookup("ManagedElement")).getMo(), "SwManagement",
                SWMANAGEMENT_ID_VALUE, null);
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        throw new UndeletableMoException(this);
    }

    public String getType() {
        return "SwManagement";
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }
}
