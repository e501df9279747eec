package se.elnolia.cello.upgradepackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

import BasicConfig.MOAssociation;
import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.Session;
import ConfigExtended.ConfigurationExtended;
import resourcelayer.ResourceLayer;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.SwManagementMgr;

/**
 * SwManagementMgr as the node starts it: an operator's session creates an UpgradePackage under
 * SwManagement=1 from an upgrade control file on an FTP server, and runs its first action.
 */
class UpgradePackageJobTest {

    private static final String UCF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<UpgradePackage syntaxVersion=\"PAA1\">\n"
        + "  <ProductData number=\"CXP9012345\" revision=\"R1A\" name=\"TestUP\" date=\"20261215\" type=\"cpi\"/>\n"
        + "  <InstallUp srcRootPath=\"/c/up/\" srcDefaultLmPath=\"lm/\"/>\n"
        + "</UpgradePackage>\n";

    private static ConfigurationExtended cs;
    private static ORB clientOrb;
    private static int ftpPort;

    @BeforeAll
    static void startTheNode() throws Exception {
        File dir = Files.createTempDirectory("swm").toFile();
        System.setProperty("cello.db.file", new File(dir, "cello.db").getPath());
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", dir.getPath());
        System.setProperty("se.elnolia.cello.su.nodeRootPath", dir.getPath() + "/c/");
        new File(dir, "c").mkdirs();
        File ftpRoot = new File(dir, "ftp/up");
        ftpRoot.mkdirs();
        Files.writeString(new File(ftpRoot, "upctrl.xml").toPath(), UCF);
        ftpPort = new FtpServerFixture(ftpRoot.getParentFile(), "operator", "secret").getPort();
        System.setProperty("resourcelayer.ftp.port", String.valueOf(ftpPort));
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

    @Test
    void anUpgradePackageIsCreatedFromItsControlFile() throws Exception {
        Session s = cs.create_session("operator", 600);
        cs.basic_create_MO("up1", "UpgradePackage", name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("ftpServerIpAddress", string("127.0.0.1")),
                        new NameValue("upFilePathOnFtpServer", string("/up/upctrl.xml")),
                        new NameValue("user", string("operator")), new NameValue("password", string("secret")) },
                new MOAssociation[0], s);
        s.commit();
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name("ManagedElement=1,SwManagement=1,UpgradePackage=up1"),
                new String[] { "state", "administrativeData", "actionResult" }, values, null);
        for (NameValue v : values.value) System.out.println("ATTR " + v.name + " = " + v.value);
        s.begin(600);
        NameValueSeqHolder none = new NameValueSeqHolder(new NameValue[0]);
        Any r = cs.action(name("ManagedElement=1,SwManagement=1,UpgradePackage=up1"), System.getProperty("act", "install"), none, s);
        System.out.println("ACTION -> " + r);
        s.commit();
        Thread.sleep(3000);
        cs.basic_get_MO_attributes(name("ManagedElement=1,SwManagement=1,UpgradePackage=up1"),
                new String[] { "state", "actionResult", "progressHeader", "progressCount", "progressTotal" }, values, null);
        for (NameValue v : values.value) System.out.println("ATTR " + v.name + " = " + v.value);
        for (NameValue v : BasicConfig.NameValueSeqHelper.extract(values.value[1].value)) System.out.println("  RES " + v.name + " = " + v.value + " " + v.value.type().kind().value());
        int it = cs.get_MO_containment("ManagedElement=1,SwManagement=1", 1, new BasicConfig.Filter("", ""), null);
        ConfigExtended.MOInfoSeqHolder mos = new ConfigExtended.MOInfoSeqHolder();
        cs.next_MO_info(it, 100, null, mos);
        for (int i = 0; i < mos.value.length; i++) System.out.println("CHILD " + mos.value[i].localDN);
    }
}
