package se.elnolia.cello.support.mgr;

public class AttributeBuffer {
}
