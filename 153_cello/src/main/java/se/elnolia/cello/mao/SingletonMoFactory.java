package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactory;

/**
 * The factory of an MO type that has exactly one instance, which the node creates itself.
 */
public interface SingletonMoFactory extends MoFactory {

    /**
     * The one instance.
     */
    ManagedObject getMo();
}
