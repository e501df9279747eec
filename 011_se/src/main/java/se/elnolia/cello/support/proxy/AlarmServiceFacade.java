package se.elnolia.cello.support.proxy;

public class AlarmServiceFacade {
}
