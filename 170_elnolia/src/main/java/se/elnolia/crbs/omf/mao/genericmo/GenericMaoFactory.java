package se.elnolia.crbs.omf.mao.genericmo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.SoftwareErrorException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.metadata.AttributeMetaData;
import se.elnolia.crbs.omf.mao.commonmo.metadata.MoMetaData;
import se.elnolia.crbs.omf.mao.commonmo.metadata.finder.MoMetaDataFinder;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;

/**
 * Creates and recovers the MOs of one MO type. The MAO class of type T is
 * &lt;MAO package&gt;.&lt;t in lower case&gt;.TMaoImpl; a type without one gets plain GenericMaos.
 * Each MO created gets the next id of its type, which is also its FRO id, and the MOM's default of
 * each attribute that the create does not give. A recovered MO's FRO id is its MO id; the ids
 * given after recovery are higher.
 */
public class GenericMaoFactory implements ContextAwareMoFactory {

    private static final Class[] CREATE = { ManagedObject.class, AttrList.class, String.class,
            GenericMaoContext.class, Integer.class, Coordinator.class, InitialMaoContext.class };

    private static final Class[] RECOVER = { MoDataWrapper.class, String.class, GenericMaoContext.class,
            InitialMaoContext.class };

    protected final GenericMaoContext genericMaoContext;

    private final String moType;

    private final Class maoClass;

    private int lastId = 0;

    /** The MOs recovered through this factory that have not yet taken their stored values. */
    private final List recovered = new ArrayList();

    /** The framework's context, handed in when the factory is registered; the MAOs get it. */
    private InitialMaoContext maoContext;

    public GenericMaoFactory(final String moType, final GenericMaoContext genericMaoContext) {
        this.moType = moType;
        this.genericMaoContext = genericMaoContext;
        this.maoClass = genericMaoContext.getMaoFactoryFactory().findClass(moType, "MaoImpl");
    }

    public void setMaoContext(final InitialMaoContext context) {
        maoContext = context;
    }

    public String getMoType() {
        return moType;
    }

    public ManagedObject createMo(final ManagedObject parent, final AttrList attributes, final String identity,
            final ManagedObject precedingSibling, final Coordinator coordinator) throws MoAccessException {
        final AttrListImpl attrList = new AttrListImpl(genericMaoContext.getMoRepositoryWrapper());
        for (int i = 0; attributes != null && i < attributes.size(); i++) {
            attrList.addElement(attributes.getName(i), attributes.getValue(i));
        }
        addDefaults(attrList);
        final Integer id = nextId();
        final GenericMao mao;
        if (maoClass == null) {
            mao = new GenericMao(parent, attrList, identity, moType, genericMaoContext, id, coordinator, maoContext);
        } else {
            mao = (GenericMao) construct(CREATE, new Object[] { parent, attrList, identity, genericMaoContext, id,
                    coordinator, maoContext });
        }
        mao.postCreate(attrList, coordinator);
        return mao;
    }

    public ManagedObject recoverMo(final MoData moData) throws MoNameAlreadyTakenException {
        final MoDataWrapper wrapper = new MoDataWrapper(moData);
        try {
            final ManagedObject mo = maoClass == null ? new GenericMao(wrapper, moType, genericMaoContext, maoContext)
                    : construct(RECOVER, new Object[] { wrapper, moType, genericMaoContext, maoContext });
            synchronized (this) {
                lastId = Math.max(lastId, mo.getId());
                recovered.add(mo);
            }
            return mo;
        } catch (final MoNameAlreadyTakenException e) {
            throw e;
        } catch (final MoAccessException e) {
            throw new IllegalStateException("Recovery of " + moData.getLocalDistinguishedName() + " failed: " + e);
        }
    }

    /**
     * Has the MOs recovered through this factory take their stored values, once every stored MO
     * is recovered and their references resolve.
     */
    public synchronized void startRecoveredMos() {
        for (final Iterator it = recovered.iterator(); it.hasNext();) {
            ((GenericMao) it.next()).restore();
        }
        recovered.clear();
    }

    /**
     * Adds the MOM's default of each attribute of the type that the create does not give.
     */
    private void addDefaults(final AttrListImpl attrList) {
        final MoMetaDataFinder finder = genericMaoContext.getMoMetaDataFinder();
        final MoMetaData moMetaData = finder == null ? null : finder.getMoData(moType);
        if (moMetaData == null) {
            return;
        }
        for (final Iterator it = moMetaData.getAttributes().values().iterator(); it.hasNext();) {
            final AttributeMetaData attribute = (AttributeMetaData) it.next();
            final Object value = attribute.getData().getDefaultValue(finder);
            if (value != null && attrList.indexOf(attribute.getName()) < 0) {
                attrList.addElement(attribute.getName(), value);
            }
        }
    }

    private synchronized Integer nextId() {
        return Integer.valueOf(++lastId);
    }

    private ManagedObject construct(final Class[] parameterTypes, final Object[] arguments) throws MoAccessException {
        try {
            final Constructor constructor = maoClass.getConstructor(parameterTypes);
            return (ManagedObject) constructor.newInstance(arguments);
        } catch (final InvocationTargetException e) {
            final Throwable cause = e.getTargetException();
            if (cause instanceof MoAccessException) {
                throw (MoAccessException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new SoftwareErrorException(cause);
        } catch (final Exception e) {
            throw new SoftwareErrorException(e);
        }
    }
}
