package se.elnolia.cello.moframework;

/**
 * What changed in one sequence attribute, as TopologyAndAVCSubscriber_v2 is told of it.
 */
public class SequenceDiffInfo {
}
