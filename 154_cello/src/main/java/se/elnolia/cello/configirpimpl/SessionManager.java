package se.elnolia.cello.configirpimpl;

import java.util.Vector;

import BasicConfig.ProcessingFailure;
import BasicConfig.Session;

import se.elnolia.cello.support.corba.CelloOrb;

/**
 * The open configuration sessions. A session is added when it is created and removed when it
 * ends; the configuration service finds the session of a client's Session reference here.
 */
public class SessionManager {

    private static SessionManager theOneAndOnly;

    private Vector sessions = new Vector();

    public static synchronized SessionManager instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new SessionManager();
        }
        return theOneAndOnly;
    }

    private SessionManager() {
    }

    public void addSession(SessionImpl session) {
        sessions.addElement(session);
    }

    public void removeSession(SessionImpl session) {
        sessions.removeElement(session);
    }

    /**
     * @return the open session that session refers to, or null for a nil reference
     * @throws ProcessingFailure if the reference is no open session of this node
     */
    public SessionImpl lookup(Session session) throws ProcessingFailure {
        if (session == null) {
            return null;
        }
        Object servant = CelloOrb.instance().reference_to_servant(session);
        if (!sessions.contains(servant)) {
            throw new ProcessingFailure("No such session");
        }
        return (SessionImpl) servant;
    }
}
