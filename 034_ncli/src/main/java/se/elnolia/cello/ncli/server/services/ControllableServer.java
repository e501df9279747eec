package se.elnolia.cello.ncli.server.services;

/**
 * A server that the Ncli MO starts and stops. getStatus is 0 when stopped and 1 when started.
 */
public interface ControllableServer {

    void init();

    void start();

    void stop(int seconds);

    int getStatus();
}
