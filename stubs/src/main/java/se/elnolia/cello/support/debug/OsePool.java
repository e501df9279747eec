package se.elnolia.cello.support.debug;

/**
 * Stand-in for the OSE signal pool of the node. The OSE replacement keeps its signals in this
 * process's memory, so the pool reports the same figures as OseHeap.
 */
public class OsePool extends OseHeap {
}
