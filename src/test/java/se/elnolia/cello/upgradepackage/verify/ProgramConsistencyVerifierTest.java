/*
 * Builds one UCF by formatting two repertoire snippets into a package template, writes it to a
 * temporary directory, and parses it into an optimized proxy. The verifier then runs over the
 * repertoire names rep1 and rep2. The test checks the result's overall flag and its number of
 * loader-name reports. Both repertoires name the same load module and PIU type, so only the loader
 * name differs between them.
 */
package se.elnolia.cello.upgradepackage.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;

/**
 * The program consistency check of an upgrade's verify: a load module that the repertoires of a
 * PIU type load with an OSE loader and a device loader, for a Program on the board's Spu, whose
 * parent allows only the SPM loaders, is reported once for each loader name.
 */
class ProgramConsistencyVerifierTest {

    /**
     * The single %s takes the concatenated repertoires. The load module's ModataLM names
     * OSEloader. The PIU type's ProgramConfiguration has tag 1, parent Spu=1 and MO type Program,
     * and the LoadModuleRef in REPERTOIRE uses the same tag 1.
     */
    private static final String UCF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<UpgradePackage syntaxVersion=\"PAA1\">\n"
        + "  <ProductData number=\"CXP9063064\" revision=\"R1A\" name=\"TestUP\" date=\"20261215\" type=\"cpi\"/>\n"
        + "  <InstallUp srcRootPath=\"/up/\" srcDefaultLmPath=\"lm/\"/>\n"
        + "  <LoadModule>\n"
        + "    <ProductData number=\"CXC6363636\" revision=\"R1A\" name=\"TestLM\" date=\"20261215\"/>\n"
        + "    <InstallLM directory=\"no\" filesize=\"10\"/>\n"
        + "    <ModataLM loaderName=\"OSEloader\"/>\n"
        + "  </LoadModule>\n"
        + "  <PiuType>\n"
        + "    <ProductData number=\"ROJ 119 2106/1\" revision=\"R1A\" name=\"GPB\"/>\n"
        + "    <PiuTypeData boardWidth=\"1\" defaultPiuRole=\"BP\" defaultAllowedSeqRestarts=\"noLimits\"/>\n"
        + "    <ProgramConfiguration tag=\"1\" subParentLdn=\"Spu=1\" moTypeName=\"Program\" execUnitNameInfo=\"SPU\"/>\n"
        + "  </PiuType>\n"
        + "%s"
        + "</UpgradePackage>\n";

    /**
     * The first %s is the repertoire name and the second is the loaderName of its LoadModuleRef.
     * The PiuTypeRef and the LoadModuleRef point back at the PiuType and LoadModule of the UCF by
     * product number and revision.
     */
    private static final String REPERTOIRE = "  <Repertoire name=\"%s\" information=\"programs\">\n"
        + "    <PiuTypeLoadList>\n"
        + "      <PiuTypeRef productNumber=\"ROJ 119 2106/1\" revision=\"R1A\"/>\n"
        + "      <LoadModuleRef tag=\"1\" productNumber=\"CXC6363636\" revision=\"R1A\" loaderName=\"%s\"/>\n"
        + "    </PiuTypeLoadList>\n"
        + "  </Repertoire>\n";

    @Test
    void eachLoaderNameOfALoadModuleThatTheProgramsParentDoesNotAllowIsReported(@TempDir Path aDir) throws Exception {
        Path ucf = aDir.resolve("ucf.xml");
        // The inner formats give rep1 with OSEloader and rep2 with DeviceLoader, and their
        // concatenation fills the UCF's one slot.
        Files.writeString(ucf, String.format(UCF, String.format(REPERTOIRE, "rep1", "OSEloader") + String.format(REPERTOIRE, "rep2", "DeviceLoader")));
        MainElementHolder elements = new MainElementHolder();
        elements.add(MainElementName.Repertoire);
        elements.add(MainElementName.ExplicitReplacement);
        elements.add(MainElementName.LoadModule);
        elements.add(MainElementName.PiuType);
        // The first two arguments are null. The repertoire list must match the names written into
        // the file, and the product number and revision are those of the UCF's ProductData.
        ProgramInconsistencyInformations result = new ProgramConsistencyVerifier().verifyProgramConsistencyForAllPiuTypes(null, null,
            Arrays.asList("rep1", "rep2"), UpgradeControlFileParserFactory.instance().getOptimizedDocumentObjectProxyInterface(ucf.toString(),
                "CXP9063064", "R1A", elements, false));
        assertFalse(result.isLoaderNamesAllowedForProgramParents());
        // Two reports are expected: one for OSEloader and one for DeviceLoader, although both
        // concern the same load module and PIU type.
        assertEquals(2, result.getLoaderNameNotAllowedForProgramParentInformations().size());
    }
}
