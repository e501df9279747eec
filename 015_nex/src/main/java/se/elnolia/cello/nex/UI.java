package se.elnolia.cello.nex;

/**
 * The user interface of NEX as its services see it: where their messages are shown.
 */
public interface UI extends MessengerI {
}
