package se.elnolia.cello.support.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The client's mapping of a sequence of anys: the tools cast a sequence of structs to Struct[].
 */
class AnyMappingTest {

    @Test
    void aSequenceOfStructsComesBackAsStructsAndAMixedOneAsObjects() throws Exception {
        Struct cv = new Struct(new NameValue[] { new NameValue("name", "CV_A") });
        Object structs = AnyMapping.any2object(AnyMapping.object2any(new Object[] { cv, cv }));
        assertEquals("CV_A", ((Struct[]) structs)[1].getElementValue("name"));
        assertEquals(0, ((Struct[]) AnyMapping.any2object(AnyMapping.object2any(new Struct[0]))).length);
        assertEquals(Object[].class, AnyMapping.any2object(AnyMapping.object2any(new Object[] { cv, "CV_B" })).getClass());
    }
}
