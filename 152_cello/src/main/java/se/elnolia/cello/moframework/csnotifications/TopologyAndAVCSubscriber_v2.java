package se.elnolia.cello.moframework.csnotifications;

import se.elnolia.cello.moframework.SequenceDiffInfo;

/**
 * Second version of the subscriber interface, which can also be told of changes by attribute
 * name only and of changes within sequence attributes.
 */
public interface TopologyAndAVCSubscriber_v2 extends TopologyAndAVCSubscriber {
    void moChanged(String ldn, String[] attrNames);

    void moChanged(String ldn, String[] attrNames, SequenceDiffInfo[] attrChanged);
}
