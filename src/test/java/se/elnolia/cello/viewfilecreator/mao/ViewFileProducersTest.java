/*
 * Makes LoadModuleMo objects through a dynamic proxy that answers four getters from fixed values.
 * CPPClientProducer is given an array whose first load module's file path is a temporary template
 * file, which is then read back. ViewFileProducer runs with the cello.web.root system property
 * pointed at a temporary directory, and the list files it writes under cello/emas are read back.
 */
package se.elnolia.cello.viewfilecreator.mao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.swmanagement.LoadModuleMo;

/**
 * The view file creator's producers over the upgrade package's load modules: the CPPClientConfig
 * template gets the package's revisions, and the view file LMs are listed for the web server.
 */
class ViewFileProducersTest {

    /**
     * Only the four named getters return a value; any other method gets null. If the code under
     * test calls another method that returns a primitive, the proxy's null would fail when
     * unboxed.
     */
    private static ManagedObject lm(String number, String name, String revision, String path, int loaderType,
            String loaderName) {
        // Names and values are paired by position.
        StructImpl productData = new StructImpl(new String[] { "productNumber", "productName", "productRevision" },
            new Object[] { number, name, revision });
        return (ManagedObject) Proxy.newProxyInstance(LoadModuleMo.class.getClassLoader(),
            new Class[] { LoadModuleMo.class }, (p, m, a) -> {
                switch (m.getName()) {
                case "getProductData":
                    return productData;
                case "getLoadModuleFilePath":
                    return path;
                case "getLoaderType":
                    return loaderType;
                case "getOtherLoaderName":
                    return loaderName;
                default:
                    return null;
                }
            });
    }

    @Test
    void cppClientConfigTakesTheRevisionsOfTheUpgradePackage() throws Exception {
        // The template is deleted when the JVM exits, not at the end of the test.
        File template = Files.createTempFile("CPPClientConfig", ".txt").toFile();
        template.deleteOnExit();
        // The template names the product as "CXC 172 1234", with spaces. The expected output gives
        // it the revision of the load module numbered CXC1721234, so the spaced form is matched to
        // the unspaced number.
        Files.write(template.toPath(), Arrays.asList("# client config",
            "LM FILE_PROD_NO \"CXC 172 1234\" FILE_REV \"R1A\""));
        // The CppClient load module's file path is the template itself; the assertions below read
        // the new contents from that same path.
        ManagedObject[] lms = { lm("CXC1724447/1", "CppClient", "R1A", template.getPath(), 0, null),
            lm("CXC1721234", "Nci", "R7B", "/c/lm/nci", 0, null) };

        new CPPClientProducer().createCPPClient(lms);

        List<String> lines = Files.readAllLines(template.toPath());
        assertEquals("# client config", lines.get(0));
        // The comment line is kept, and FILE_REV R1A becomes R7B, the Nci load module's revision.
        assertEquals("LM FILE_PROD_NO \"CXC 172 1234\" FILE_REV \"R7B\"", lines.get(1));
    }

    @Test
    void viewListsNameOnlyViewFileLoadModules() throws Exception {
        File root = Files.createTempDirectory("http").toFile();
        // This property stays set in the JVM after the test.
        System.setProperty("cello.web.root", root.getPath());
        // Two load modules have loader type 99, one named ViewFile and one named Other. The third
        // has type 1 and no loader name.
        ManagedObject[] lms = { lm("CXA1", "Views", "R2A", root.getPath() + "/cello/views/CXA1_R2A.jar", 99, "ViewFile"),
            lm("CXA2", "Other", "R1A", root.getPath() + "/c/other.jar", 99, "Other"),
            lm("CXC3", "Jvm", "R1A", "/c/jvm", 1, null) };

        new ViewFileProducer().createViewFileList(lms);

        // Only the ViewFile load module is listed, and its path has the web root prefix removed.
        // For example, root plus "/cello/views/CXA1_R2A.jar" becomes "/cello/views/CXA1_R2A.jar".
        assertEquals(Arrays.asList("/cello/views/CXA1_R2A.jar"),
            Files.readAllLines(new File(root, "cello/emas/viewlist.txt").toPath()));
        String xml = new String(Files.readAllBytes(new File(root, "cello/emas/viewlist.xml").toPath()), "UTF-8");
        assertTrue(xml.contains("<loadmodule path=\"/cello/views/CXA1_R2A.jar\" productName=\"Views\" "
            + "productNumber=\"CXA1\" productRevision=\"R2A\"/>"));
        // CXA2 shares loader type 99 and the web root, so its loader name Other is what leaves it
        // out.
        assertTrue(!xml.contains("CXA2"));
    }
}
