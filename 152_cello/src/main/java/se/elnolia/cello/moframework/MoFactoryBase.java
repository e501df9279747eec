package se.elnolia.cello.moframework;

/**
 * Base of the context-aware factories: keeps the context it is handed.
 */
public abstract class MoFactoryBase implements ContextAwareMoFactory {
    private InitialMaoContext maoContext;

    public void setMaoContext(InitialMaoContext context) {
        maoContext = context;
    }

    public InitialMaoContext getMaoContext() {
        return maoContext;
    }

    public abstract String getMoTypeName();
}
