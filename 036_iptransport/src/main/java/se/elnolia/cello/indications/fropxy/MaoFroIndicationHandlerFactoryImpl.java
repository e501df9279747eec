package se.elnolia.cello.indications.fropxy;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Gives the MOs one MaoFroIndicationHandler per MAO-FRO interface, named by its resource bundle
 * class (an *_mi bundle with serviceName and froType, in hex as the generic proxy reads it).
 */
public class MaoFroIndicationHandlerFactoryImpl {

    private static MaoFroIndicationHandlerFactoryImpl instance = null;

    private final Map handlers = new HashMap();

    private MaoFroIndicationHandlerFactoryImpl() {
    }

    public static synchronized MaoFroIndicationHandlerFactoryImpl instance() {
        if (instance == null) {
            instance = new MaoFroIndicationHandlerFactoryImpl();
        }
        return instance;
    }

    public synchronized MaoFroIndicationHandler create(Class miClass) {
        MaoFroIndicationHandler handler = (MaoFroIndicationHandler) handlers.get(miClass.getName());
        if (handler == null) {
            ResourceBundle bundle = ResourceBundle.getBundle(miClass.getName());
            handler = new MaoFroIndicationHandler(bundle.getString("serviceName"),
                Integer.parseInt(bundle.getString("froType"), 16));
            handlers.put(miClass.getName(), handler);
        }
        return handler;
    }
}
