/*
 * Bundles the objects one OMF application works with. Only code in this package can build it, and
 * OmfContextFactory does so. The GenericMaoContext passed in is shared: the type initializer is
 * built on it, and the repository wrapper is read from it, so all three work against the same MAO
 * context.
 */
package se.elnolia.crbs.omf.omfapplication;

import se.elnolia.crbs.omf.mao.commonmo.mib.MibHandlerFactory;
import se.elnolia.crbs.omf.mao.genericmo.GenericFactoryInitializer;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.genericmo.attributes.manager.PmAttribute;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;

/**
 * What one OMF application works with: its MAOs' context, the initializer of its MO types, its
 * MIB handler and the reader of its PM counter values.
 */
public class OmfContext {

    private final GenericMaoContext genericMaoContext;

    private final GenericFactoryInitializer genericFactoryInitializer;

    private final MibHandlerFactory mibHandlerFactory = new MibHandlerFactory();

    private final PmAttribute pmAttribute;

    /**
     * The MIB handler factory is new for each context, so no two contexts share one.
     */
    OmfContext(final GenericMaoContext genericMaoContext, final PmAttribute pmAttribute) {
        this.genericMaoContext = genericMaoContext;
        this.genericFactoryInitializer = new GenericFactoryInitializer(genericMaoContext);
        this.pmAttribute = pmAttribute;
    }

    public GenericMaoContext getGenericMaoContext() {
        return genericMaoContext;
    }

    /**
     * Has no field of its own; it returns the wrapper held by the GenericMaoContext given at
     * construction.
     */
    public MoRepositoryWrapper getMoRepositoryWrapper() {
        return genericMaoContext.getMoRepositoryWrapper();
    }

    public GenericFactoryInitializer getGenericFactoryInitializer() {
        return genericFactoryInitializer;
    }

    public MibHandlerFactory getMibHandlerFactory() {
        return mibHandlerFactory;
    }

    public PmAttribute getPmAttribute() {
        return pmAttribute;
    }
}
