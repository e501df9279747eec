/*
 * Stand-in for the node's IP address notification service client library (NIA), which is not part
 * of this program. The service tells its subscribers when the node's IP address changes. Here the
 * node runs on this machine, whose address the program does not change, so subscribers are kept
 * and no change is ever indicated.
 */
package se.elnolia.cello.nia;

import java.util.Vector;

public class NIAMgrFactory {

    private static final NIAMgr niaMgr = new NIAMgr() {
        private final Vector listeners = new Vector();

        public void registerSubscriber(NIAListener listener) {
            listeners.addElement(listener);
        }
    };

    private NIAMgrFactory() {
    }

    public static NIAMgr createNIAMgr() {
        return niaMgr;
    }
}
