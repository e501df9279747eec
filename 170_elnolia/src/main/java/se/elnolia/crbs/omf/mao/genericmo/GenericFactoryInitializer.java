package se.elnolia.crbs.omf.mao.genericmo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Control;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.metadata.finder.MoMetaDataFinder;
import se.elnolia.crbs.omf.mao.genericmo.systemcreatedmos.SystemCreatedMaoFactory;

/**
 * Brings the MO types of an OMF application's MOM into the node: initializeFactories makes their
 * factories and registers them with the MO framework (types that already have a factory in the
 * node keep it), so that the node recovers its stored MOs of those types through them;
 * startFactories has the recovered MOs take their stored values, and synch creates the MOs of the system-installed MIB that the
 * node does not yet have, each in a transaction of its own, parents first.
 */
public class GenericFactoryInitializer {

    private static final AbstractLogger logger = LoggingService.getLogger();

    private static final int TX_TIMEOUT = 60;

    private final GenericMaoContext genericMaoContext;

    private final List factories = new ArrayList();

    public GenericFactoryInitializer(final GenericMaoContext genericMaoContext) {
        this.genericMaoContext = genericMaoContext;
    }

    public void initializeFactories() {
        final MoMetaDataFinder finder = genericMaoContext.getMoMetaDataFinder();
        for (final Iterator it = finder.getMoTypes().iterator(); it.hasNext();) {
            final String moType = (String) it.next();
            final GenericMaoFactory factory = (GenericMaoFactory) genericMaoContext.getMaoFactoryFactory()
                    .getMoFactory(finder.getMoData(moType));
            factories.add(factory);
            if (MoFactoryMgr.instance().lookup(moType) == null) {
                MoFactoryMgr.instance().register(factory, moType);
            }
        }
    }

    public void startFactories() {
        for (final Iterator it = factories.iterator(); it.hasNext();) {
            ((GenericMaoFactory) it.next()).startRecoveredMos();
        }
    }

    public void synch() {
        for (final Iterator it = genericMaoContext.getMoMetaDataFinder().getSysInstLdns().iterator(); it.hasNext();) {
            final String ldn = (String) it.next();
            try {
                final Control control = genericMaoContext.getTransactionServicesFactory().getCppTransactionFactory()
                        .create(TX_TIMEOUT);
                try {
                    createIfMissing(ldn, control);
                } catch (final Exception e) {
                    control.getTerminator().rollback();
                    throw e;
                }
                control.getTerminator().commit();
            } catch (final Exception e) {
                logger.traceError(getClass(), "synch: " + ldn + " could not be created", e);
            }
        }
    }

    private void createIfMissing(final String ldn, final Control control) throws MoAccessException {
        if (genericMaoContext.getMoRepositoryWrapper().lookup(ldn) != null) {
            return;
        }
        final int comma = ldn.lastIndexOf(',');
        final ManagedObject parent = genericMaoContext.getMoRepositoryWrapper().lookup(ldn.substring(0, comma));
        final String rdn = ldn.substring(comma + 1);
        final String moType = rdn.substring(0, rdn.indexOf('='));
        final String identity = rdn.substring(rdn.indexOf('=') + 1);
        final MoFactory factory = MoFactoryMgr.instance().lookup(moType);
        if (factory instanceof SystemCreatedMaoFactory) {
            ((SystemCreatedMaoFactory) factory).createSystemMo(parent, new AttrList(), identity, null,
                    control.getCoordinator());
        } else {
            factory.createMo(parent, new AttrList(), identity, null, control.getCoordinator());
        }
    }
}
