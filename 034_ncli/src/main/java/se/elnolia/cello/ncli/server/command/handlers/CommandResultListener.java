package se.elnolia.cello.ncli.server.command.handlers;

/**
 * Receives the printed output of a command, one part at a time, as the command sends it.
 */
public interface CommandResultListener {

    void commandResult(String result);
}
