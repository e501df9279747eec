package se.elnolia.security.corba.interceptor;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;

/**
 * ORB initializer of a server with CORBA security switched off (set by ORBInit): security level
 * 1, where requests are accepted without credentials, so no security interceptor is added.
 */
public class Level1ServerInit extends LocalObject implements ORBInitializer {

    private static TraceErrorLogger logger = new TraceErrorLogger();

    public void pre_init(ORBInitInfo info) {
        logger.trace(1, Level1ServerInit.class, "CORBA security off, level 1 server");
    }

    public void post_init(ORBInitInfo info) {
    }
}
