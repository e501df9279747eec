package se.elnolia.crbs.omf.mao.genericmo;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.crbs.omf.mao.commonmo.metadata.MoMetaData;
import se.elnolia.crbs.omf.mao.genericmo.systemcreatedmos.SystemCreatedMaoFactory;

/**
 * Gives the factory of each MO type of an OMF application, made once: the type's own
 * &lt;MAO package&gt;.&lt;t in lower case&gt;.TMaoFactory where there is one, a
 * SystemCreatedMaoFactory for the types that the node creates itself, else a GenericMaoFactory.
 */
public class MaoFactoryFactory {

    private final GenericMaoContext genericMaoContext;

    private final Map factories = new HashMap();

    MaoFactoryFactory(final GenericMaoContext genericMaoContext) {
        this.genericMaoContext = genericMaoContext;
    }

    public synchronized MoFactory getMoFactory(final MoMetaData moMetaData) {
        final String moType = moMetaData.getMoType();
        MoFactory factory = (MoFactory) factories.get(moType);
        if (factory == null) {
            final Class factoryClass = findClass(moType, "MaoFactory");
            if (factoryClass != null) {
                try {
                    final Constructor constructor = factoryClass.getConstructor(new Class[] { String.class,
                            GenericMaoContext.class });
                    factory = (MoFactory) constructor.newInstance(new Object[] { moType, genericMaoContext });
                } catch (final Exception e) {
                    throw new IllegalStateException("Factory " + factoryClass.getName() + " not usable: " + e);
                }
            } else if (moMetaData.isSystemCreated()) {
                factory = new SystemCreatedMaoFactory(moType, genericMaoContext);
            } else {
                factory = new GenericMaoFactory(moType, genericMaoContext);
            }
            factories.put(moType, factory);
        }
        return factory;
    }

    /**
     * @return the class &lt;MAO package&gt;.&lt;moType in lower case&gt;.&lt;moType&gt;&lt;suffix&gt;, or null.
     */
    Class findClass(final String moType, final String suffix) {
        if (genericMaoContext.getMoMetaDataFinder() == null) {
            return null;
        }
        final String name = genericMaoContext.getMoMetaDataFinder().getMoMetaDataNames().getMaoPackageName() + "."
                + moType.toLowerCase() + "." + moType + suffix;
        try {
            return Class.forName(name);
        } catch (final ClassNotFoundException e) {
            return null;
        }
    }
}
