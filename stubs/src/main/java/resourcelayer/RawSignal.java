/*
 * Part of the stand-in for the node's C++ resource layer (see ResourceLayer): a signal built from
 * its number and its bytes, as a C++ process would send it.
 */
package resourcelayer;

import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

class RawSignal extends UnlinkedSignal {

    private final byte[] data;

    RawSignal(int sigNo, byte[] data) {
        super(sigNo);
        this.data = data;
    }

    protected void initSend() {
        try {
            getSignalOutputStream().write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
