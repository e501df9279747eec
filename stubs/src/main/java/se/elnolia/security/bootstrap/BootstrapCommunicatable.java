/*
 * Stand-in for the applet bootstrap (outside code, not part of this product): what the bootstrap
 * applet calls on the applet class it loads.
 */
package se.elnolia.security.bootstrap;

import javax.swing.JApplet;

public interface BootstrapCommunicatable {
    void customInit(JApplet bootstrapApplet);

    void customStart();

    void customStop();

    void customDestroy();
}
