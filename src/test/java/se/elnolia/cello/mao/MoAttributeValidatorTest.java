/*
 * Tests MoAttributeValidator on an attribute list. A checked attribute that is present yields its
 * value and is taken out of the list, an absent optional one yields its default, and whatever is
 * left is reported as unknown. A missing mandatory attribute, a value outside the bounds and a
 * value of the wrong type are each refused with their own exception.
 */
package se.elnolia.cello.mao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

class MoAttributeValidatorTest {

    @Test
    void checkedAttributesAreTakenOutSoThatUnknownOnesRemain() throws Exception {
        AttrListImpl list = new AttrListImpl();
        list.addElement("vid", Integer.valueOf(100));
        list.addElement("bogus", "x");

        // Arguments are the name, list, mandatory flag, default, lower and upper bound, and MO
        // type. 100 lies within 1..4094, so it is returned; "priority" is absent and optional, so
        // its default 5 comes back.
        assertEquals(100, MoAttributeValidator.checkAndGetIntegerAttribute("vid", list, true, 1,
                1, 4094, "Vlan"));
        assertEquals(5, MoAttributeValidator.checkAndGetIntegerAttribute("priority", list, false,
                5, 0, 7, "Vlan"));
        // Only "bogus" is left because the "vid" check took its entry out; the first variable
        // value of the exception names the unknown attribute.
        assertEquals("bogus", assertThrows(NoSuchAttributeException.class,
                () -> MoAttributeValidator.checkOtherAttributes(list, "Vlan")).getVariableValues()[0]);
    }

    @Test
    void missingWrongTypedAndOutOfRangeValuesAreRefused() throws Exception {
        AttrListImpl list = new AttrListImpl();
        // 5000 exceeds the upper bound 4094, and userLabel holds an Integer where a string is
        // read, which together trigger two of the three refusals below.
        list.addElement("vid", Integer.valueOf(5000));
        list.addElement("userLabel", Integer.valueOf(1));

        assertThrows(AttrMissingAtCreateException.class, () -> MoAttributeValidator
                .checkAndGetIntegerAttribute("priority", list, true, 0, 0, 7, "Vlan"));
        assertThrows(ValueOutOfRangeException.class, () -> MoAttributeValidator
                .checkAndGetIntegerAttribute("vid", list, true, 1, 1, 4094, "Vlan"));
        assertThrows(WrongAttributeTypeException.class, () -> MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel", list, false, "", "Vlan", 128, 0));
    }
}
