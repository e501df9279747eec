/*
 * Resolves CORBA objects by dotted name through a naming context. serviceResolve splits the name
 * into NameComponents and resolves them against the context from resolveInitialReference, which
 * picks an IOR file name from env and passes it to resolveInitialReferenceUseIOR. That method
 * returns the cached initialNamingContext or, while none is cached, the root from EmasFramework.
 * initORB creates the ORB lazily, and resolveInitialReferenceDefault is the only method that fills
 * the cache, using the ORB's NameService initial reference.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Properties;

import javax.swing.JApplet;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.gui.guilib.comp.Log;

class CorbaNameResolver {
    private static final String NAME_SERVICE_IOR = "gsl.namingserviceiorfilename";
    private Properties env;
    private org.omg.CORBA.ORB orb;
    private JApplet applet;
    private NamingContext initialNamingContext;

    CorbaNameResolver(JApplet applet, Properties env, org.omg.CORBA.ORB orb) {
        this.applet = applet;
        this.env = env;
        this.orb = orb;
    }

    org.omg.CORBA.ORB initORB() {
        // The ORB is created at most once, and an ORB passed to the constructor is kept as is;
        // with an applet the applet-aware init is used, otherwise an empty argument array.
        if (orb == null) {
            Log.logNotify("Init ORB");
            Log.measure("orb", true, "Init orb"); //$NON-NLS-1$
            if (applet != null) {
                orb = org.omg.CORBA.ORB.init(applet, env);
            } else {
                orb = org.omg.CORBA.ORB.init(new String[0], env);
            }
            Log.measure("orb", false); //$NON-NLS-1$

            Log.logNotify("ORB Class: " + orb.getClass().getName());
            Log.logNotify("ORB SingeltonClass: "
                    + org.omg.CORBA.ORB.init().getClass().getName());
        }

        return orb;
    }

    NamingContext resolveInitialReference() throws Exception {
        String nameServiceIOR = env.getProperty(NAME_SERVICE_IOR);
        // Falls back to ior/NameService.ior when the gsl.namingserviceiorfilename property is
        // unset.
        nameServiceIOR = (nameServiceIOR != null) ? nameServiceIOR
                : "ior/NameService.ior";
        return resolveInitialReferenceUseIOR(nameServiceIOR);
    }

    NamingContext resolveInitialReferenceDefault() throws Exception {
        // Cached: the ORB lookup and narrow run only on the first call, and later calls return the
        // same context.
        if (initialNamingContext == null) {
            initORB();

            Log.measure("ns", true, "Resolve initial reference"); //$NON-NLS-1$
            org.omg.CORBA.Object objRef = orb
                    .resolve_initial_references("NameService"); //$NON-NLS-1$

            Log.logNotify("NameService resolved Object: " + objRef);
            initialNamingContext = NamingContextHelper.narrow(objRef);
            Log.logNotify("NameService narrowed NamingContext: "
                    + initialNamingContext);
        Log.measure("ns", false); //$NON-NLS-1$
        }

        return initialNamingContext;
    }

    NamingContext resolveInitialReferenceUseIOR(String nameServiceIOR)
            throws Exception {
        if (initialNamingContext == null) {
            // Nothing is cached on this branch, so each call made before
            // resolveInitialReferenceDefault has run asks EmasFramework again.
            return EmasFramework.getNamingServiceRoot();
        }

        return initialNamingContext;
    }

    org.omg.CORBA.Object serviceResolve(String serviceName) throws Exception {
        org.omg.CORBA.Object objRef = null;

        // Example: "a.b.c" gives three NameComponents with ids a, b and c and empty kinds;
        // delimiters are not returned as tokens, so an empty segment as in "a..b" is dropped.
        java.util.StringTokenizer st = new java.util.StringTokenizer(
                serviceName, ".", false);
        int length = st.countTokens();
        NameComponent[] name = new NameComponent[length];
        for (int i = 0; i < length; i++) {
            String tokenName = st.nextToken();
            name[i] = new NameComponent(tokenName, "");
        }

        // Errors from the naming context lookup propagate to the caller as exceptions.
        objRef = resolveInitialReference().resolve(name);

        return objRef;
    }
}
