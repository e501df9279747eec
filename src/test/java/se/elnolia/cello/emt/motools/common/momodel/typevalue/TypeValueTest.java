/*
 * Tests the enum and number value wrappers of the MO tools against a small MOM that readMom writes
 * to a temporary file and parses once before all tests. The parsed Fan class is kept in a static
 * field, and every value object is built from one of its two attribute types. The enum test checks
 * display symbols, range checking and setting by symbol. The number test checks that min and max
 * are taken across several ranges and that text is parsed into the stored integer.
 */
package se.elnolia.cello.emt.motools.common.momodel.typevalue;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MimParser;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.mimparser.MomCorbaTypeAttribute;
import se.elnolia.cello.mimparser.MomEnumRef;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.NameValueFactory;

/**
 * The MO tools' rules for attribute values of a MOM type, read from a MOM XML: enum members shown
 * as symbols (deprecated ones struck through, obsolete ones left out) and the ranges of numbers.
 */
class TypeValueTest {

    /**
     * One CmService, made with null, is shared by every value wrapper the tests build.
     */
    private static final CmService CM = new CmService(null);
    /**
     * Set by readMom before any test runs; state() and the number test read their attribute types
     * from it.
     */
    private static MomClass fan;

    @BeforeAll
    static void readMom() throws Exception {
        // The file is removed when the JVM exits, so repeated runs leave no MOM files behind.
        File mom = File.createTempFile("mom", ".xml");
        mom.deleteOnExit();
        // State has OFF=0, SLOW=1 (deprecated), BROKEN=2 (obsolete) and ON=3; speed has two
        // ranges, 10..20 and -5..3, so its limits must be combined across ranges.
        Files.write(mom.toPath(), ("<mim name=\"T\" version=\"1\" release=\"0\"><class name=\"Fan\">"
            + "<attribute name=\"state\" type=\"enumRef\" enum=\"State\"/>"
            + "<attribute name=\"speed\" type=\"long\"><range min=\"10\" max=\"20\"/><range min=\"-5\" max=\"3\"/></attribute>"
            + "</class><enum name=\"State\"><enumMember name=\"OFF\" value=\"0\"/>"
            + "<enumMember name=\"SLOW\" value=\"1\"><deprecated>Use ON.</deprecated></enumMember>"
            + "<enumMember name=\"BROKEN\" value=\"2\"><obsolete>Gone.</obsolete></enumMember>"
            + "<enumMember name=\"ON\" value=\"3\"/></enum></mim>").getBytes("UTF-8"));
        MimModel model = MimParser.parse(mom.getPath());
        fan = model.getClass("Fan");
    }

    /**
     * A null value gives a wrapper with no NameValue, i.e. an unset attribute; any other value is
     * stored as a NameValue of that integer. The enum comes from the parsed attribute type.
     */
    private static EnumTypeValueImpl state(Integer value) {
        return new EnumTypeValueImpl(new TypeValueImpl("state", "enumRef",
            value == null ? null : new NameValueFactory().create("state", value), CM),
            ((MomEnumRef) fan.getAttribute("state").getType()).getEnum());
    }

    @Test
    void enumMembersAreShownAsSymbolsWithoutTheObsoleteOnes() {
        EnumTypeValueImpl state = state(1);
        // Symbols have the form NAME[value]; BROKEN is left out and SLOW is wrapped in
        // strike-through HTML.
        assertArrayEquals(new String[] {"OFF[0]", "<html><strike>SLOW[1]</strike></html>", "ON[3]"},
            state.getAllEnumMemberDisplaySymbols());
        assertEquals("<html><strike>SLOW[1]</strike></html>", state.getValueAsString());
        assertFalse(state.isValueOutOfRange());
        // Value 2 belongs to the obsolete BROKEN member, so it counts as out of range.
        assertTrue(state(2).isValueOutOfRange());

        EnumTypeValueImpl unset = state(null);
        // Setting by symbol on an unset wrapper stores the member's integer (ON gives 3) and marks
        // the wrapper updated.
        unset.setEnumValueByDisplaySymbol("ON[3]");
        assertEquals(Integer.valueOf(3), unset.getNameValue().getIntegerValue());
        assertTrue(unset.isUpdated());
        // BROKEN[2] is not among the offered symbols, so setting it throws.
        assertThrows(RuntimeException.class, () -> unset.setEnumValueByDisplaySymbol("BROKEN[2]"));
    }

    @Test
    void numbersTakeTheirLimitsFromAllRanges() {
        MomCorbaTypeAttribute type = (MomCorbaTypeAttribute) fan.getAttribute("speed").getType();
        CorbaTypeValueImpl speed = new CorbaTypeValueImpl(new TypeValueImpl("speed", "long", null, CM), type);
        // The minimum -5 comes from the second range and the maximum 20 from the first, which
        // shows that all ranges are combined.
        assertEquals("-5", speed.getMinAsStringValue());
        assertEquals("20", speed.getMaxAsStringValue());
        assertFalse(speed.isValueDefined());
        speed.setValue("12");
        assertEquals(Integer.valueOf(12), speed.getNameValue().getIntegerValue());
        // Text that is not a number is rejected with NumberFormatException.
        assertThrows(NumberFormatException.class, () -> speed.setValue("fast"));
    }
}
