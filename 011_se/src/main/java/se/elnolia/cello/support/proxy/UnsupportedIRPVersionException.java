package se.elnolia.cello.support.proxy;

public class UnsupportedIRPVersionException extends Exception {
}
