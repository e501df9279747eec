package se.elnolia.cello.moframework;

/**
 * A factory that is handed the MaoContext when it is registered with MoFactoryMgr.
 */
public interface ContextAwareMoFactory extends MoFactory {
    void setMaoContext(InitialMaoContext context);
}
