package se.elnolia.cello.upgradepackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.MOAssociation;
import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import ConfigExtended.ConfigurationExtended;
import ConfigExtended.MOInfoSeqHolder;
import resourcelayer.ResourceLayer;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.SwManagementMgr;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;

/**
 * SwManagementMgr as the node starts it: an operator's session creates an UpgradePackage under
 * SwManagement=1 from an upgrade control file on an FTP server (fetched by the SW install service
 * of the resource layer stand-in), and stores the file in the UP's directory on the node's disk
 * and deletes it again with its directory (run with -Djava.library.path pointing at libcellodb.so).
 */
class UpgradePackageJobTest {

    private static final String UCF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<UpgradePackage syntaxVersion=\"PAA1\">\n"
        + "  <ProductData number=\"CXP9012345\" revision=\"R1A\" name=\"TestUP\" date=\"20261215\" type=\"cpi\"/>\n"
        + "  <InstallUp srcRootPath=\"/c/up/\" srcDefaultLmPath=\"lm/\"/>\n"
        + "</UpgradePackage>\n";

    private static ConfigurationExtended cs;
    private static ORB clientOrb;
    private static File nodeRoot;

    @BeforeAll
    static void startTheNode() throws Exception {
        File dir = Files.createTempDirectory("swm").toFile();
        System.setProperty("cello.db.file", new File(dir, "cello.db").getPath());
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", dir.getPath());
        nodeRoot = new File(dir, "c");
        nodeRoot.mkdirs();
        System.setProperty("se.elnolia.cello.su.nodeRootPath", nodeRoot.getPath() + "/");
        File ftpRoot = new File(dir, "ftp/up");
        ftpRoot.mkdirs();
        Files.writeString(new File(ftpRoot, "upctrl.xml").toPath(), UCF);
        Files.writeString(new File(ftpRoot, "upctrl2.xml").toPath(), UCF.replace("R1A", "R2A"));
        Files.writeString(new File(ftpRoot, "upctrl3.xml").toPath(), UCF.replace("R1A", "R3A"));
        FtpServerFixture ftp = new FtpServerFixture(ftpRoot.getParentFile(), "operator", "secret");
        System.setProperty("resourcelayer.ftp.port", String.valueOf(ftp.getPort()));
        ResourceLayer.start();
        ServiceLocatorFacade.getRepository().addService(InspectorMgr.getInspectorRepository(),
                InspectorRepository.class, null);
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        ManagedElementMgr me = new ManagedElementMgr();
        me.init();
        SwManagementMgr swm = new SwManagementMgr();
        swm.init();
        me.start();
        swm.start();
        me.finish();
        cs = ConfigurationServiceFixture.start();
        clientOrb = ConfigurationServiceFixture.clientOrb();
    }

    private static MOidpair name(String ldn) {
        String[] rdns = ldn.split(",");
        CosNaming.NameComponent[] name = new CosNaming.NameComponent[rdns.length];
        for (int i = 0; i < rdns.length; i++) {
            name[i] = new CosNaming.NameComponent(rdns[i], "");
        }
        MOidpair id = new MOidpair();
        id.name(name);
        return id;
    }

    private static Any string(String value) {
        Any any = clientOrb.create_any();
        any.insert_string(value);
        return any;
    }

    private static NameValue[] struct(Any value) {
        return BasicConfig.NameValueSeqHelper.extract(value);
    }

    @Test
    void anUpgradePackageIsCreatedFromItsControlFileOnTheFtpServer() throws Exception {
        int iterator = cs.get_MO_containment("ManagedElement=1", 1, new Filter("", ""), null);
        MOInfoSeqHolder mos = new MOInfoSeqHolder();
        cs.next_MO_info(iterator, 100, null, mos);
        Set<String> children = new HashSet<String>();
        for (int i = 0; i < mos.value.length; i++) {
            children.add(mos.value[i].localDN);
        }
        assertTrue(children.contains("ManagedElement=1,SwManagement=1"), children.toString());

        Session s = cs.create_session("operator", 600);
        cs.basic_create_MO("up1", "UpgradePackage", name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("ftpServerIpAddress", string("127.0.0.1")),
                        new NameValue("upFilePathOnFtpServer", string("/up/upctrl.xml")),
                        new NameValue("user", string("operator")), new NameValue("password", string("secret")) },
                new MOAssociation[0], s);
        s.commit();

        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name("ManagedElement=1,SwManagement=1,UpgradePackage=up1"),
                new String[] { "state", "administrativeData" }, values, null);
        assertEquals(EnumUpgradePackageState.NOT_INSTALLED, values.value[0].value.extract_long());
        Map<String, String> product = new HashMap<String, String>();
        for (NameValue v : struct(values.value[1].value)) {
            product.put(v.name, v.value.extract_string());
        }
        assertEquals("CXP9012345", product.get("productNumber"), product.toString());
        assertEquals("R1A", product.get("productRevision"), product.toString());
        assertEquals(UCF, Files.readString(new File(nodeRoot, "up/CXP9012345_R1A/CXP9012345_R1A.xml").toPath()));
    }

    @Test
    void aDeletedUpgradePackageLeavesTheNodesDisk() throws Exception {
        Session s = cs.create_session("operator", 600);
        cs.basic_create_MO("up2", "UpgradePackage", name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("ftpServerIpAddress", string("127.0.0.1")),
                        new NameValue("upFilePathOnFtpServer", string("/up/upctrl2.xml")),
                        new NameValue("user", string("operator")), new NameValue("password", string("secret")) },
                new MOAssociation[0], s);
        s.commit();
        File upDir = new File(nodeRoot, "up/CXP9012345_R2A");
        assertTrue(upDir.isDirectory());
        s.begin(600);
        cs.basic_delete_MO(name("ManagedElement=1,SwManagement=1,UpgradePackage=up2"), new MGRef(0), 0,
                new Filter("", ""), s);
        s.commit();
        assertFalse(upDir.exists());
    }

    @Test
    void aControlFileThatTheFtpServerLacksCreatesNoUpgradePackage() throws Exception {
        Session s = cs.create_session("operator", 600);
        assertThrows(ProcessingFailure.class, () -> cs.basic_create_MO("up2", "UpgradePackage",
                name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("ftpServerIpAddress", string("127.0.0.1")),
                        new NameValue("upFilePathOnFtpServer", string("/up/missing.xml")),
                        new NameValue("user", string("operator")), new NameValue("password", string("secret")) },
                new MOAssociation[0], s));
        s.rollback();
    }

    @Test
    void anInstallTheUpgradeLogicRejectsLeavesItsReasonInTheActionResult() throws Exception {
        Session s = cs.create_session("operator", 600);
        cs.basic_create_MO("up3", "UpgradePackage", name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("ftpServerIpAddress", string("127.0.0.1")),
                        new NameValue("upFilePathOnFtpServer", string("/up/upctrl3.xml")),
                        new NameValue("user", string("operator")), new NameValue("password", string("secret")) },
                new MOAssociation[0], s);
        s.commit();
        MOidpair up = name("ManagedElement=1,SwManagement=1,UpgradePackage=up3");
        assertThrows(ProcessingFailure.class, () -> cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null));
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(up, new String[] { "state", "actionResult" }, values, null);
        assertEquals(EnumUpgradePackageState.NOT_INSTALLED, values.value[0].value.extract_long());
        Any[] results = org.omg.CORBA.AnySeqHelper.extract(values.value[1].value);
        assertEquals(2, results.length);
        Map<String, Any> failed = new HashMap<String, Any>();
        Map<String, Any> reason = new HashMap<String, Any>();
        for (NameValue v : struct(results[0])) {
            failed.put(v.name, v.value);
        }
        for (NameValue v : struct(results[1])) {
            reason.put(v.name, v.value);
        }
        assertEquals(ActionResultDataInfoValue.ExecutionFailed.getValue(), failed.get("info").extract_long());
        assertEquals(ActionResultDataTypeOfInvokedActionValue.Install.getValue(), failed.get("typeOfInvokedAction").extract_long());
        String detail = reason.get("additionalInfo").extract_string();
        assertTrue(detail.contains("No current UP to upgrade CXP9012345 R3A"), detail);
    }
}
