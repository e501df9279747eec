package se.elnolia.cello.support.corba;

import org.jacorb.naming.NamingContextImpl;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.security.corba.Current;
import se.elnolia.security.corba.ORBInit;

/**
 * The node's ORB, created through ORBInit, with its root POA, a POA for servants that are
 * connected under a name, the root naming context and the security current. The root naming
 * context is the ORB's initial reference "NameService" when one is configured, else a naming
 * context served by this ORB.
 */
public class CelloOrb {

    private static CelloOrb theOneAndOnly;

    private ORB orb;

    private POA rootPoa;

    /** Servants connected with an object id of their own. */
    private POA namedPoa;

    private NamingContext rootNamingContext;

    /** Null when CORBA security is off. */
    private Current current;

    public static synchronized CelloOrb instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new CelloOrb();
        }
        return theOneAndOnly;
    }

    /**
     * Shuts the ORB down and creates the node's ORB again through ORBInit, so that changed
     * security settings take effect. Servants must be connected and bound again.
     */
    public static synchronized void restart() {
        if (theOneAndOnly != null) {
            theOneAndOnly.orb.shutdown(true);
        }
        theOneAndOnly = new CelloOrb();
    }

    private CelloOrb() {
        java.util.Properties properties = ORBInit.getOrbProperties();
        properties.setProperty("jacorb.implname", "Cello");
        orb = ORB.init((String[]) null, properties);
        try {
            rootPoa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            // Persistent: on the ORB's fixed port (OAPort) a named servant keeps its reference over
            // a node restart.
            namedPoa = rootPoa.create_POA("CelloNamedPOA", rootPoa.the_POAManager(),
                    new Policy[] { rootPoa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
                            rootPoa.create_lifespan_policy(org.omg.PortableServer.LifespanPolicyValue.PERSISTENT) });
            rootPoa.the_POAManager().activate();
        } catch (UserException e) {
            throw new org.omg.CORBA.INITIALIZE("Root POA not available: " + e);
        }
        try {
            current = (Current) orb.resolve_initial_references("OMSecSecurityCurrent");
        } catch (InvalidName e) {
            MessageLog.info(getClass(), "CORBA security is off");
        }
    }

    /**
     * The servant is connected to the ORB under an object id of the ORB's choice. A servant that
     * is connected already stays as it is.
     */
    public void connect(Servant servant) {
        try {
            rootPoa.activate_object(servant);
        } catch (ServantAlreadyActive e) {
            // Connected already
        } catch (UserException e) {
            throw new org.omg.CORBA.BAD_PARAM("connect: " + e);
        }
    }

    /** The servant is connected to the ORB under the object id objectId. */
    public void connect(String objectId, Servant servant) {
        try {
            byte[] id = objectId.getBytes();
            // A reconnect under the same id replaces the servant.
            if (namedPoa.id_to_servant(id) != null) {
                namedPoa.deactivate_object(id);
            }
        } catch (UserException e) {
            // Not connected yet
        }
        try {
            namedPoa.activate_object_with_id(objectId.getBytes(), servant);
        } catch (UserException e) {
            throw new org.omg.CORBA.BAD_PARAM("connect " + objectId + ": " + e);
        }
    }

    public void disconnect(Servant servant) {
        try {
            namedPoa.deactivate_object(namedPoa.servant_to_id(servant));
        } catch (UserException e) {
            try {
                rootPoa.deactivate_object(rootPoa.servant_to_id(servant));
            } catch (UserException e2) {
                MessageLog.info(getClass(), "disconnect of a servant that is not connected");
            }
        }
    }

    public org.omg.CORBA.Object servant_to_reference(Servant servant) {
        try {
            return namedPoa.servant_to_reference(servant);
        } catch (UserException e) {
            try {
                // The root POA connects a servant that is not connected yet.
                return rootPoa.servant_to_reference(servant);
            } catch (UserException e2) {
                throw new org.omg.CORBA.BAD_PARAM("servant_to_reference: " + e2);
            }
        }
    }

    /**
     * @return the servant of a reference to an object of this ORB, or null for other references
     */
    public Servant reference_to_servant(org.omg.CORBA.Object reference) {
        try {
            try {
                return rootPoa.reference_to_servant(reference);
            } catch (org.omg.PortableServer.POAPackage.WrongAdapter e) {
                return namedPoa.reference_to_servant(reference);
            }
        } catch (UserException e) {
            return null;
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
            return null;
        } catch (org.omg.CORBA.OBJ_ADAPTER e) {
            return null;
        }
    }

    public synchronized NamingContext getRootNamingContext() {
        if (rootNamingContext == null) {
            try {
                rootNamingContext = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
            } catch (InvalidName e) {
                NamingContextImpl context = new NamingContextImpl();
                try {
                    context.configure(((org.jacorb.orb.ORB) orb).getConfiguration());
                } catch (org.jacorb.config.ConfigurationException ce) {
                    throw new org.omg.CORBA.INITIALIZE("Naming context: " + ce);
                }
                NamingContextImpl.init(orb, rootPoa);
                connect("NameService", context);
                rootNamingContext = NamingContextHelper.narrow(servant_to_reference(context));
            }
        }
        return rootNamingContext;
    }

    /** Binds obj under path in the root naming context, replacing an earlier binding. */
    public void rebind(NameComponent[] path, org.omg.CORBA.Object obj) throws UserException {
        getRootNamingContext().rebind(path, obj);
    }

    public Any create_any() {
        return orb.create_any();
    }

    public String object_to_string(org.omg.CORBA.Object obj) {
        return orb.object_to_string(obj);
    }

    public org.omg.CORBA.Object string_to_object(String ior) {
        return orb.string_to_object(ior);
    }

    /** True when the ORB runs with CORBA security. */
    public boolean securityActivated() {
        return current != null;
    }

    public Current getCurrent() {
        return current;
    }
}
