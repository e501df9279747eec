/*
 * Exercises software management on a simulated node inside one JVM, driving it through the
 * configuration service as an operator would. startTheNode() runs once: it writes the control
 * files and load modules that the FTP fixture serves, sets system properties, starts the resource
 * layer, registers services, and inits and starts the managers in order. It then brings up the
 * configuration service and creates the subrack that verifies compare against. All tests share cs,
 * clientOrb, nodeRoot and ftp, so they mostly use distinct UP ids and revisions, and tests that
 * make a UP current clear it again in a finally block. Many actions end asynchronously, so helpers
 * poll attributes until a state or result appears or a deadline passes.
 */
package se.elnolia.cello.upgradepackage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.LongSeqHelper;
import org.omg.CORBA.ORB;
import org.xml.sax.SAXException;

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
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceStatusObserverFactory;
import se.elnolia.cello.configurationversion.service.ServiceController;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.emt.nodeservices.NodeServicesImpl;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.UpgradeRegistryBase;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.managedelement.meaccess.SystemUpgradeAgent;
import se.elnolia.cello.managedelement.mom.EnumHealthCheckResultCode;
import se.elnolia.cello.managedelement.mom.StructHealthCheckResult;
import se.elnolia.cello.mom.commondefinitions.EnumInformation;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.MoTypeFilter;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;
import se.elnolia.cello.moframework.csnotifications.SubscriptionFilter;
import se.elnolia.cello.moframework.csnotifications.TopologyAndAVCSubscriber;
import se.elnolia.cello.neal.NodeFactory;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.su.mom.ConfigurationVersion;
import se.elnolia.cello.su.mom.EnumCVActionResultInformation;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.spu.SpuMgr;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swe.UpLdnMvcContainerImpl;
import se.elnolia.cello.swe.service.ConfigurationFactory;
import se.elnolia.cello.swmanagement.PiuTypeMo;
import se.elnolia.cello.swmanagement.SwManagementMgr;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistry;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistryHandler;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.InstallRejectReason;
import se.elnolia.cello.upgradepackage.main.interfaces.PiuTypeInstallListener;
import se.elnolia.cello.upgradepackage.main.interfaces.PiuTypeInstallSupportAccess;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade.SoftActionSwitchOp;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionHandler;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * SwManagementMgr as the node starts it (after ManagedElementMgr and EquipMgr, with the upgrade
 * registry service): an operator's session creates an UpgradePackage under
 * SwManagement=1 from an upgrade control file on an FTP server (fetched by the SW install service
 * of the resource layer stand-in), and stores the file in the UP's directory on the node's disk
 * and deletes it again with its directory; installs it with its load modules on a node without a
 * current UP, verifies it (the result for a UP without the node's subrack type; a load module file
 * whose MD5 sum is not the control file's), upgrades UPs to their final state, deletes an installed
 * UP with its load module files, and shows it in the SW explorer's UP table; PiuType and
 * UpgradeTrace MOs under SwManagement=1; the programs of a Repertoire run on the Spu of a board (SpuMgr) (run with -Djava.library.path pointing at libcellodb.so).
 */
public class UpgradePackageJobTest {

    /**
     * The smallest control file: product CXP9012345 R1A and no load modules. "R1A" occurs only
     * once, so replace("R1A", "R2A") gives a separate UP revision; upctrl2, 6, 7, 18, 29, 30 and
     * 54 are made this way.
     */
    private static final String UCF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<UpgradePackage syntaxVersion=\"PAA1\">\n"
        + "  <ProductData number=\"CXP9012345\" revision=\"R1A\" name=\"TestUP\" date=\"20261215\" type=\"cpi\"/>\n"
        + "  <InstallUp srcRootPath=\"/c/up/\" srcDefaultLmPath=\"lm/\"/>\n"
        + "</UpgradePackage>\n";

    /**
     * Content of every served load module file except the 2 MB ones. Its 27 characters are all
     * ASCII, so INSTALL_UCF's filesize reads 27, and the checksum variants list the MD5 of exactly
     * these bytes.
     */
    public static final String LM = "load module CXC1234567 R1A\n";

    /** An UP to install: its upgrade window, an upgrade sequence and one load module. */
    public static final String INSTALL_UCF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<UpgradePackage syntaxVersion=\"PAA1\">\n"
        + "  <ProductData number=\"CXP9012345\" revision=\"R3A\" name=\"TestUP\" date=\"20261215\" type=\"cpi\"/>\n"
        + "  <InstallUp srcRootPath=\"/up/\" srcDefaultLmPath=\"lm/\"/>\n"
        + "  <LoadModule>\n"
        + "    <ProductData number=\"CXC1234567\" revision=\"R1A\" name=\"TestLM\" date=\"20261215\"/>\n"
        + "    <InstallLM directory=\"no\" filesize=\"" + LM.length() + "\"/>\n"
        + "    <ModataLM loaderName=\"OSEloader\"/>\n"
        + "  </LoadModule>\n"
        + "  <UpgradeWindow>\n"
        + "    <OldUpgradePackage>\n"
        + "      <ProductData number=\"CXP9012345\" revision=\"R3A\"/>\n"
        + "      <UpgradeCase case=\"1\" type=\"soft\"/>\n"
        + "    </OldUpgradePackage>\n"
        + "  </UpgradeWindow>\n"
        + "  <SubrackProdType>\n"
        + "    <ProductData number=\"BFD12345678\" revision=\"R1A\" name=\"Subrack\"/>\n"
        + "    <SubrackProdTypeData fanConfiguration=\"noCppFan\" transmissionType=\"atmTransmission\" maxPowerDissipation=\"500\" defNumberOfSlots=\"28\">\n"
        + "      <BoardPositions cmxbPositionA=\"1\" cmxbPositionB=\"28\" scuPositionA=\"2\" scuPositionB=\"27\" tuPositionA=\"3\" tuPositionB=\"26\"/>\n"
        + "    </SubrackProdTypeData>\n"
        + "  </SubrackProdType>\n"
        + "  <UpgradeSequence label=\"upgrade1\" confirmWatchdogTimeOut=\"60\">\n"
        + "    <UpgradeCaseRef case=\"1\"/>\n"
        + "    <Step label=\"step1\">\n"
        + "      <WaitForConfirm/>\n"
        + "    </Step>\n"
        + "  </UpgradeSequence>\n"
        + "</UpgradePackage>\n";

    /**
     * Configuration service stub that every test calls; created once in startTheNode() and shared.
     */
    private static ConfigurationExtended cs;
    /**
     * ORB from which string(), integer() and refs() create Any values; it is set in startTheNode()
     * before any of them is first called.
     */
    private static ORB clientOrb;
    /**
     * The node's disk: the c subdirectory of the temporary directory. The node keeps up/,
     * loadmodules/ and systemfiles/ under it.
     */
    private static File nodeRoot;
    /**
     * The shared FTP server; cancelWhileDownloaded() raises its delayPerBlock and then sets it
     * back to 0.
     */
    private static FtpServerFixture ftp;

    /**
     * Runs once before all tests, and its order matters. Properties are set before
     * ResourceLayer.start(), services are registered before the managers' init, all inits run
     * before the starts, and the configuration service starts only after the managers. Control
     * files can also be added later, as some tests do, because the FTP fixture reads a file only
     * when it is requested.
     */
    @BeforeAll
    static void startTheNode() throws Exception {
        // One temporary directory holds the node database, the simulated CORBA state, the node
        // disk c, the FTP tree ftp and the CV root cv.
        File dir = Files.createTempDirectory("swm").toFile();
        System.setProperty("cello.db.file", new File(dir, "cello.db").getPath());
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", dir.getPath());
        nodeRoot = new File(dir, "c");
        nodeRoot.mkdirs();
        // The disk root is the temporary directory itself, while the tests find the node's files
        // one level lower, under nodeRoot.
        System.setProperty("cello.cv.disk.root", dir.getPath());
        // The FTP fixture's root is this directory's parent, dir/ftp, so the path /up/upctrl.xml
        // in a create request reaches a file here.
        File ftpRoot = new File(dir, "ftp/up");
        ftpRoot.mkdirs();
        Files.writeString(new File(ftpRoot, "upctrl.xml").toPath(), UCF);
        Files.writeString(new File(ftpRoot, "upctrl2.xml").toPath(), UCF.replace("R1A", "R2A"));
        // INSTALL_UCF unchanged, at revision R3A. Its upgrade window also names R3A, so replacing
        // R3A renames both the UP and its own old-UP entry in each variant built from it.
        Files.writeString(new File(ftpRoot, "upctrl3.xml").toPath(), INSTALL_UCF);
        new File(ftpRoot, "lm").mkdirs();
        // Load modules sit under /up/lm/, where INSTALL_UCF's srcRootPath and srcDefaultLmPath
        // point, and each file is named after its LoadModule's number and revision.
        Files.writeString(new File(ftpRoot, "lm/CXC1234567_R1A").toPath(), LM);
        // R4A is installed against a limit of zero CVs in
        // anInstallIsRejectedWhenTheNodeKeepsNoMoreCVs.
        Files.writeString(new File(ftpRoot, "upctrl4.xml").toPath(), INSTALL_UCF.replace("R3A", "R4A"));
        // R6A is the UP of the SW explorer table test, whose row shows this revision.
        Files.writeString(new File(ftpRoot, "upctrl6.xml").toPath(), UCF.replace("R1A", "R6A"));
        // UPs that list their load module's MD5 sum, for the node's subrack type
        String checked = INSTALL_UCF.replace("filesize=", "checksum=\"" + String.format("%032x", new java.math.BigInteger(1,
                java.security.MessageDigest.getInstance("MD5").digest(LM.getBytes()))) + "\" filesize=").replace("BFD12345678", "BFD 509 002/1");
        // checked, built above, adds a checksum attribute holding the MD5 of LM as 32 hex digits;
        // %032x keeps the leading zeros that BigInteger drops. It also names the subrack product
        // that startTheNode gives the node's SubrackProdType. R8A has a load module number of its
        // own, so its file can be corrupted without touching other tests' files.
        Files.writeString(new File(ftpRoot, "upctrl8.xml").toPath(), checked.replace("R3A", "R8A").replace("CXC1234567", "CXC7654321"));
        // R11A is the first UP of upgradesRunFromTheirStartToTheirConfirmation; its window names
        // only itself.
        Files.writeString(new File(ftpRoot, "upctrl11.xml").toPath(), checked.replace("R3A", "R11A").replace("CXC1234567", "CXC3333333"));
        Files.writeString(new File(ftpRoot, "lm/CXC3333333_R1A").toPath(), LM);
        // R12A: once every R3A has become R12A, a second OldUpgradePackage for R11A is added, so
        // it can upgrade from up11 once up11 is current. A ManagedElement element gives the node
        // revision R12A. step1 becomes four triggers, START to FINISH, followed by step2, which
        // waits for confirmation.
        Files.writeString(new File(ftpRoot, "upctrl12.xml").toPath(), checked.replace("R3A", "R12A").replace("CXC1234567", "CXC4444444")
                .replace("  </UpgradeWindow>", "    <OldUpgradePackage>\n      <ProductData number=\"CXP9012345\" revision=\"R11A\"/>\n"
                        + "      <UpgradeCase case=\"1\" type=\"soft\"/>\n    </OldUpgradePackage>\n  </UpgradeWindow>")
                .replace("  <InstallUp", "  <ManagedElement>\n    <ProductData number=\"CXP9012345\" revision=\"R12A\" name=\"TestNode\"/>\n  </ManagedElement>\n  <InstallUp")
                .replace("<WaitForConfirm/>", "<Trigger subSpec=\"START\" supervisionTime=\"60\"/>\n      <Trigger subSpec=\"INITIATE\" supervisionTime=\"60\"/>\n"
                        + "      <Trigger subSpec=\"EXECUTE\" supervisionTime=\"60\"/>\n      <Trigger subSpec=\"FINISH\" supervisionTime=\"60\"/>\n    </Step>\n"
                        + "    <Step label=\"step2\">\n      <WaitForConfirm/>"));
        // Load module of upctrl12. Nothing is fetched before the tests run, so these writes can
        // come after the control files in any order.
        Files.writeString(new File(ftpRoot, "lm/CXC4444444_R1A").toPath(), LM);
        Files.writeString(new File(ftpRoot, "lm/CXC7654321_R1A").toPath(), LM);
        // a UP with a PiuType and a Repertoire of its load module, whose programs it runs on the boards
        Files.writeString(new File(ftpRoot, "upctrl13.xml").toPath(), checked.replace("R3A", "R13A").replace("CXC1234567", "CXC5555555")
                .replace("  <UpgradeWindow>", "  <PiuType>\n    <ProductData number=\"ROJ 119 2106/1\" revision=\"R1A\" name=\"GPB\"/>\n"
                        + "    <PiuTypeData boardWidth=\"1\" defaultPiuRole=\"BP\" defaultAllowedSeqRestarts=\"noLimits\"/>\n"
                        + "    <ProgramConfiguration tag=\"1\" subParentLdn=\"Spu=1\" moTypeName=\"Program\" execUnitNameInfo=\"SPU\"/>\n"
                        + "  </PiuType>\n  <Repertoire name=\"rep1\" information=\"programs\">\n    <PiuTypeLoadList>\n"
                        + "      <PiuTypeRef productNumber=\"ROJ 119 2106/1\" revision=\"R1A\"/>\n"
                        + "      <LoadModuleRef tag=\"1\" productNumber=\"CXC5555555\" revision=\"R1A\"/>\n"
                        + "    </PiuTypeLoadList>\n  </Repertoire>\n  <UpgradeWindow>")
                .replace("<WaitForConfirm/>", "<ReplaceConfigSupportMOs/>\n    </Step>\n    <Step label=\"programs\">\n"
                        + "      <RebootProgramUpgrade>\n        <FindPiu matchRepertoireName=\"rep1\"/>\n"
                        + "        <RunPrograms repertoireName=\"rep1\"/>\n      </RebootProgramUpgrade>\n    </Step>\n"
                        + "    <Step label=\"step2\">\n      <WaitForConfirm/>"));
        // Load module of upctrl13's Repertoire rep1, tag 1, which the Program created under the
        // board's Spu=1 points to in the Repertoire test.
        Files.writeString(new File(ftpRoot, "lm/CXC5555555_R1A").toPath(), LM);
        // R7A is the UP of the from-version test.
        Files.writeString(new File(ftpRoot, "upctrl7.xml").toPath(), UCF.replace("R1A", "R7A"));
        // R9A with its own load module, whose file
        // anInstalledUpgradePackageIsDeletedWithItsLoadModuleFiles waits to see removed.
        Files.writeString(new File(ftpRoot, "upctrl9.xml").toPath(), INSTALL_UCF.replace("R3A", "R9A").replace("CXC1234567", "CXC1111111"));
        Files.writeString(new File(ftpRoot, "lm/CXC1111111_R1A").toPath(), LM);
        // R5A with no LoadModule element; (?s) lets .* span the newlines of the whole block. Its
        // subrack product stays BFD12345678 rather than the node's, and the verify test expects
        // that to be reported.
        Files.writeString(new File(ftpRoot, "upctrl5.xml").toPath(), INSTALL_UCF.replace("R3A", "R5A").replaceAll("(?s)  <LoadModule>.*</LoadModule>\n", ""));
        // R10A, with its own load module and no checksum, is made current in the CV backup test.
        Files.writeString(new File(ftpRoot, "upctrl10.xml").toPath(), INSTALL_UCF.replace("R3A", "R10A").replace("CXC1234567", "CXC2222222"));
        Files.writeString(new File(ftpRoot, "lm/CXC2222222_R1A").toPath(), LM);
        // R14A is the UP whose CV prevents its delete.
        Files.writeString(new File(ftpRoot, "upctrl14.xml").toPath(), INSTALL_UCF.replace("R3A", "R14A").replace("CXC1234567", "CXC6666666"));
        Files.writeString(new File(ftpRoot, "lm/CXC6666666_R1A").toPath(), LM);
        // the current UP of an update, one with an update case from it (its verify and update sequences), one without
        Files.writeString(new File(ftpRoot, "upctrl15.xml").toPath(), checked.replace("R3A", "R15A").replace("CXC1234567", "CXC1515151"));
        // The first replace matches only the window's entry, because the UP's own R3A is followed
        // by a name attribute; the window then names R15A with case 2 of type update. The
        // remaining R3A becomes R16A. The upgrade sequence is then swapped for a verify-update
        // sequence and an update sequence, both for case 2.
        Files.writeString(new File(ftpRoot, "upctrl16.xml").toPath(), checked.replace("R3A\"/>\n      <UpgradeCase case=\"1\" type=\"soft\"",
                "R15A\"/>\n      <UpgradeCase case=\"2\" type=\"update\"").replace("R3A", "R16A").replace("CXC1234567", "CXC1616161")
                .replaceAll("(?s)  <UpgradeSequence.*</UpgradeSequence>\n", "  <VerifyUpdateSequence label=\"verifyupdate1\">\n"
                        + "    <UpgradeCaseRef case=\"2\"/>\n    <VerifyUpdateStep label=\"vstep1\">\n      <VerifyUP/>\n    </VerifyUpdateStep>\n"
                        + "  </VerifyUpdateSequence>\n  <UpdateSequence label=\"update1\">\n    <UpgradeCaseRef case=\"2\"/>\n"
                        + "    <UpdateStep label=\"ustep1\">\n      <ReplaceConfigSupportMOs/>\n    </UpdateStep>\n  </UpdateSequence>\n"));
        // R17A keeps a window that names only itself, so an update from R15A finds no case.
        Files.writeString(new File(ftpRoot, "upctrl17.xml").toPath(), checked.replace("R3A", "R17A").replace("CXC1234567", "CXC1717171"));
        // Load module files of upctrl15, 16 and 17.
        for (String lm : new String[] { "CXC1515151", "CXC1616161", "CXC1717171" }) {
            Files.writeString(new File(ftpRoot, "lm/" + lm + "_R1A").toPath(), LM);
        }
        // R18A is the UP of the get-actions test.
        Files.writeString(new File(ftpRoot, "upctrl18.xml").toPath(), UCF.replace("R1A", "R18A"));
        // a UP whose load module of 2 MB the FTP server sends slowly
        Files.writeString(new File(ftpRoot, "upctrlCancel.xml").toPath(), INSTALL_UCF.replace("R3A", "R26A").replace("CXC1234567", "CXC8888888")
                .replace("filesize=\"" + LM.length(), "filesize=\"" + (2 << 20)));
        // 2 << 20 is 2,097,152 zero bytes, the size upctrlCancel's filesize was set to just above.
        // That is 512 blocks of 4096 bytes, so a 5 ms delay per block keeps the download running
        // for at least 2.56 s.
        Files.write(new File(ftpRoot, "lm/CXC8888888_R1A").toPath(), new byte[2 << 20]);
        // The resumed, reinstall and forced cases copy upctrlCancel with their own revision and
        // load module number, so each has its own 2 MB load module file.
        Files.writeString(new File(ftpRoot, "upctrlResumed.xml").toPath(), Files.readString(new File(ftpRoot, "upctrlCancel.xml").toPath())
                .replace("R26A", "R28A").replace("CXC8888888", "CXC2828282"));
        Files.write(new File(ftpRoot, "lm/CXC2828282_R1A").toPath(), new byte[2 << 20]);
        Files.writeString(new File(ftpRoot, "upctrlReinstall.xml").toPath(), Files.readString(new File(ftpRoot, "upctrlCancel.xml").toPath())
                .replace("R26A", "R23A").replace("CXC8888888", "CXC2323232"));
        Files.write(new File(ftpRoot, "lm/CXC2323232_R1A").toPath(), new byte[2 << 20]);
        Files.writeString(new File(ftpRoot, "upctrlForced.xml").toPath(), Files.readString(new File(ftpRoot, "upctrlCancel.xml").toPath())
                .replace("R26A", "R32A").replace("CXC8888888", "CXC3232323"));
        Files.write(new File(ftpRoot, "lm/CXC3232323_R1A").toPath(), new byte[2 << 20]);
        // R27A, with INSTALL_UCF's load module, for the requested-type test, which never installs
        // it.
        Files.writeString(new File(ftpRoot, "upctrlRequested.xml").toPath(), INSTALL_UCF.replace("R3A", "R27A"));
        Files.writeString(new File(ftpRoot, "upctrl29.xml").toPath(), UCF.replace("R1A", "R29A"));
        Files.writeString(new File(ftpRoot, "upctrl30.xml").toPath(), UCF.replace("R1A", "R30A"));
        // R31A in checked form, for the confirmation-deadline test.
        Files.writeString(new File(ftpRoot, "upctrl31.xml").toPath(), checked.replace("R3A", "R31A").replace("CXC1234567", "CXC3131313"));
        Files.writeString(new File(ftpRoot, "lm/CXC3131313_R1A").toPath(), LM);
        // The /backups directory that the backup test's CV put and get use.
        new File(dir, "ftp/backups").mkdirs();
        // The tests' create requests and CV FTP actions send this user and password; any other
        // pair gets a 530 reply.
        ftp = new FtpServerFixture(ftpRoot.getParentFile(), "operator", "secret");
        // The system picks the fixture's port, so both the resource layer's downloads and the CV
        // transfers are given it.
        System.setProperty("resourcelayer.ftp.port", String.valueOf(ftp.getPort()));
        System.setProperty("cello.cv.ftp.port", String.valueOf(ftp.getPort()));
        System.setProperty("resourcelayer.cv.root", new File(dir, "cv").getPath());
        // Started after the FTP and CV properties above have been set.
        ResourceLayer.start();
        ServiceLocatorFacade.getRepository().addService(InspectorMgr.getInspectorRepository(),
                InspectorRepository.class, null);
        // One handler object serves both registry types, so a lookup through either type reaches
        // the same registry.
        ServiceLocatorFacade.getRepository().addService(UpgradeRegistryHandler.instance(), UpgradeRegistryBase.class, null);
        ServiceLocatorFacade.getRepository().addService(UpgradeRegistryHandler.instance(), UpgradeRegistry.class, null);
        // ManagedElement is the MIB root, with no prefix added to its LDNs.
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        // All four managers are inited before any of them starts, they start in the same order,
        // and only ManagedElementMgr is finished.
        ManagedElementMgr me = new ManagedElementMgr();
        me.init();
        EquipMgr equipment = new EquipMgr();
        equipment.init();
        SwManagementMgr swm = new SwManagementMgr();
        swm.init();
        SpuMgr spu = new SpuMgr();
        spu.init();
        me.start();
        equipment.start();
        swm.start();
        spu.start();
        me.finish();
        // Started after the managers have made their MOs.
        cs = ConfigurationServiceFixture.start();
        CelloConfigurationServiceStatusObserverFactory.instance().createObserver().csUpAndRunning();
        // Set before string() and integer() are first called, just below.
        clientOrb = ConfigurationServiceFixture.clientOrb();
        // the node's subrack, of the type the upgraded UPs name
        Any productData = clientOrb.create_any();
        // productNumber BFD 509 002/1 is the subrack product that the checked control files name,
        // so verifies and upgrades of those UPs match this node.
        BasicConfig.NameValueSeqHelper.insert(productData, new NameValue[] { new NameValue("productName", string("BFD 509")),
                new NameValue("productNumber", string("BFD 509 002/1")), new NameValue("productRevision", string("R1A")) });
        Session s = cs.create_session("operator", 600);
        // Created with id 1 under Equipment=1 and committed before its MO is looked up for its id.
        cs.basic_create_MO("1", "SubrackProdType", name("ManagedElement=1,Equipment=1"), name(""), new NameValue[] {
                new NameValue("productData", productData), new NameValue("transmissionType", integer(3)),
                new NameValue("fanConfiguration", integer(0)), new NameValue("defNumberOfSlots", integer(28)) }, new MOAssociation[0], s);
        s.commit();
        Any prodType = clientOrb.create_any();
        // The Subrack refers to the product type by the id of its MO in the repository.
        BasicConfig.MORefHelper.insert(prodType, new BasicConfig.MORef(
                MoRepository.instance().lookup("ManagedElement=1,Equipment=1,SubrackProdType=1").getId(), null, ""));
        // The same session begins a second transaction, for the Subrack.
        s.begin(600);
        // The id MS gives the LDN ...,Subrack=MS, which the verify result and the board tests use.
        cs.basic_create_MO("MS", "Subrack", name("ManagedElement=1,Equipment=1"), name(""), new NameValue[] { new NameValue("subrackType", integer(0)),
                new NameValue("subrackNumber", integer(1)), new NameValue("subrackProdTypeRef", prodType) }, new MOAssociation[0], s);
        s.commit();
        s.end();
    }

    /**
     * Splits an LDN on commas into name components with empty kinds:
     * ManagedElement=1,SwManagement=1 gives two. name("") gives one component with an empty id,
     * which creates pass as their empty second name.
     */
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

    /**
     * Wraps a string in an Any created by clientOrb.
     */
    private static Any string(String value) {
        Any any = clientOrb.create_any();
        any.insert_string(value);
        return any;
    }

    /**
     * Reads a struct attribute as the name-value sequence that carries it.
     */
    private static NameValue[] struct(Any value) {
        return BasicConfig.NameValueSeqHelper.extract(value);
    }

    @Test
    void anUpgradePackageIsCreatedFromItsControlFileOnTheFtpServer() throws Exception {
        // Lists the direct children of ManagedElement=1 (depth 1, empty filter); next_MO_info
        // fetches up to 100 of them.
        int iterator = cs.get_MO_containment("ManagedElement=1", 1, new Filter("", ""), null);
        MOInfoSeqHolder mos = new MOInfoSeqHolder();
        cs.next_MO_info(iterator, 100, null, mos);
        Set<String> children = new HashSet<String>();
        for (int i = 0; i < mos.value.length; i++) {
            children.add(mos.value[i].localDN);
        }
        assertTrue(children.contains("ManagedElement=1,SwManagement=1"), children.toString());

        Session s = cs.create_session("operator", 600);
        // The four attributes tell the node where to fetch the control file and as whom; by the
        // time of the commit the file is on the node's disk.
        cs.basic_create_MO("up1", "UpgradePackage", name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("ftpServerIpAddress", string("127.0.0.1")),
                        new NameValue("upFilePathOnFtpServer", string("/up/upctrl.xml")),
                        new NameValue("user", string("operator")), new NameValue("password", string("secret")) },
                new MOAssociation[0], s);
        s.commit();

        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name("ManagedElement=1,SwManagement=1,UpgradePackage=up1"),
                new String[] { "state", "administrativeData" }, values, null);
        // A newly created UP is not installed.
        assertEquals(EnumUpgradePackageState.NOT_INSTALLED, values.value[0].value.extract_long());
        Map<String, String> product = new HashMap<String, String>();
        // administrativeData is a struct; its members are collected by name to check the product
        // number and revision taken from the control file.
        for (NameValue v : struct(values.value[1].value)) {
            product.put(v.name, v.value.extract_string());
        }
        assertEquals("CXP9012345", product.get("productNumber"), product.toString());
        assertEquals("R1A", product.get("productRevision"), product.toString());
        // Stored byte for byte under up/<number>_<revision>/<number>_<revision>.xml, here
        // up/CXP9012345_R1A/CXP9012345_R1A.xml.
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
        // The directory is named after R2A, the revision in upctrl2.xml.
        File upDir = new File(nodeRoot, "up/CXP9012345_R2A");
        assertTrue(upDir.isDirectory());
        s.begin(600);
        // The same session is reused for the delete, which is committed on its own.
        cs.basic_delete_MO(name("ManagedElement=1,SwManagement=1,UpgradePackage=up2"), new MGRef(0), 0,
                new Filter("", ""), s);
        s.commit();
        // The commit removed the UP's directory together with the control file in it.
        assertFalse(upDir.exists());
    }

    @Test
    void aControlFileThatTheFtpServerLacksCreatesNoUpgradePackage() throws Exception {
        Session s = cs.create_session("operator", 600);
        // The fixture answers a RETR of a missing file with 550, and the create fails with
        // ProcessingFailure.
        assertThrows(ProcessingFailure.class, () -> cs.basic_create_MO("up2", "UpgradePackage",
                name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("ftpServerIpAddress", string("127.0.0.1")),
                        new NameValue("upFilePathOnFtpServer", string("/up/missing.xml")),
                        new NameValue("user", string("operator")), new NameValue("password", string("secret")) },
                new MOAssociation[0], s));
        // The session's open transaction is rolled back after the failed create.
        s.rollback();
    }

    /**
     * Creates a UP from a control file path on the fixture, commits, and returns the UP's name for
     * later actions.
     */
    private static MOidpair createUp(String anId, String aControlFile) throws Exception {
        Session s = cs.create_session("operator", 600);
        cs.basic_create_MO(anId, "UpgradePackage", name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("ftpServerIpAddress", string("127.0.0.1")),
                        new NameValue("upFilePathOnFtpServer", string(aControlFile)),
                        new NameValue("user", string("operator")), new NameValue("password", string("secret")) },
                new MOAssociation[0], s);
        s.commit();
        return name("ManagedElement=1,SwManagement=1,UpgradePackage=" + anId);
    }

    /** Creates and installs the UP and makes it the current one; the caller sets no current UP again. */
    private static MOidpair installAsCurrent(String anId, String aControlFile) throws Exception {
        MOidpair up = createUp(anId, aControlFile);
        // install blocks: the UP is installed when the call returns, and callers read its state
        // straight after.
        cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
        // Sets the current UP directly through the handler, without an upgrade, so a CV made next
        // is made on this UP.
        ServiceFinder.getConfigurationVersionMO_HandlerInterface().setCurrentUpgradePackage(
                MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,UpgradePackage=" + anId), null);
        return up;
    }

    /** The state of the UP and the info and additional info of each result of its actionResult. */
    private static String stateAndResults(MOidpair anUp) throws Exception {
        // Builds "<state> [<info> <additionalInfo>]..." with one bracketed part for each
        // actionResult entry, in the order the attribute lists them.
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(anUp, new String[] { "state", "actionResult" }, values, null);
        StringBuilder b = new StringBuilder().append(values.value[0].value.extract_long());
        for (Any result : org.omg.CORBA.AnySeqHelper.extract(values.value[1].value)) {
            Map<String, Any> r = new HashMap<String, Any>();
            for (NameValue v : struct(result)) {
                r.put(v.name, v.value);
            }
            // Every entry must come from an install action; a result of any other action fails the
            // test here.
            assertEquals(ActionResultDataTypeOfInvokedActionValue.Install.getValue(), r.get("typeOfInvokedAction").extract_long());
            // An empty additionalInfo leaves a space before the closing bracket, as in "[n ]".
            b.append(" [").append(r.get("info").extract_long()).append(' ').append(r.get("additionalInfo").extract_string()).append(']');
        }
        return b.toString();
    }

    @Test
    void anUpgradePackageIsInstalledOnANodeWithoutCurrentUp() throws Exception {
        MOidpair up = createUp("up3", "/up/upctrl3.xml");
        cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
        // A single entry: Executed, with the count of installed load modules.
        assertEquals(EnumUpgradePackageState.INSTALL_COMPLETED + " [" + ActionResultDataInfoValue.Executed.getValue()
                + " Number of installed Load Module(s): 1.]",
                stateAndResults(up));
        // The load module is copied from lm/ on the FTP server to loadmodules/ on the node disk,
        // keeping its name.
        assertEquals(LM, Files.readString(new File(nodeRoot, "loadmodules/CXC1234567_R1A").toPath()));
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(up, new String[] { "progressTotal", "progressCount" }, values, null);
        // With one load module, both the total and the count reach 1.
        assertEquals(1, values.value[0].value.extract_long());
        assertEquals(1, values.value[1].value.extract_long());
        // The install created a LoadModule MO named after the number and revision, reserved by
        // this UP and pointing at the copied file.
        cs.basic_get_MO_attributes(name("ManagedElement=1,SwManagement=1,LoadModule=CXC1234567_R1A"),
                new String[] { "fileState", "reservedByUpgradePackage", "loadModuleFilePath" }, values, null);
        assertEquals(1, values.value[0].value.extract_long());
        assertTrue(values.value[1].value.extract_boolean());
        // Both paths go through File, so their separators compare the same.
        assertEquals(new File(nodeRoot, "loadmodules/CXC1234567_R1A").getPath(), new File(values.value[2].value.extract_string()).getPath());
        cs.basic_get_MO_attributes(up, new String[] { "loadModuleList" }, values, null);
        // loadModuleList holds one reference, of MO type LoadModule.
        BasicConfig.MORef[] loadModules = BasicConfig.MORefSeqHelper.extract(values.value[0].value);
        assertEquals(1, loadModules.length);
        assertEquals("LoadModule", loadModules[0].moType);
    }

    /** setRequestedTypeOfUP stores the requested type in the UP. */
    @Test
    void theRequestedTypeOfAnUpgradePackageIsSet() throws Exception {
        MOidpair up = createUp("upRequested", "/up/upctrlRequested.xml");
        // The upgradeType parameter 2 is read back unchanged from requestedTypeOfUP.
        cs.action(up, "setRequestedTypeOfUP", new NameValueSeqHolder(new NameValue[] { new NameValue("upgradeType", integer(2)) }), null);
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(up, new String[] { "requestedTypeOfUP" }, values, null);
        assertEquals(2, values.value[0].value.extract_long());
    }

    private static void awaitInstallEnd(MOidpair anUp) throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        // Polls every 100 ms for up to 60 s. Any state other than INSTALL_EXECUTING ends the wait,
        // including one read before the install has begun.
        for (long end = System.currentTimeMillis() + 60000;; Thread.sleep(100)) {
            cs.basic_get_MO_attributes(anUp, new String[] { "state" }, values, null);
            if (values.value[0].value.extract_long() != EnumUpgradePackageState.INSTALL_EXECUTING) {
                return;
            }
            assertTrue(System.currentTimeMillis() < end, "the install did not end");
        }
    }

    /** A cancel while the load module is downloaded ends the install as manually cancelled, the UP not installed. */
    @Test
    void anInstallIsCancelledWhileItsLoadModuleIsDownloaded() throws Throwable {
        MOidpair up = createUp("upCancel", "/up/upctrlCancel.xml");
        // nonBlockingInstall returns before the download ends, which lets the helper cancel
        // midway; the UP goes back to not installed.
        cancelWhileDownloaded(up, () -> cs.action(up, "nonBlockingInstall", new NameValueSeqHolder(new NameValue[0]), null),
                String.valueOf(EnumUpgradePackageState.NOT_INSTALLED));
    }

    /**
     * An install resumed at the node's start (the UP stored in INSTALL_EXECUTING, not installed
     * before) keeps the state it had before the install, which a cancel puts the UP back in.
     */
    @Test
    void aResumedInstallIsCancelledBackToTheStateBeforeTheInstall() throws Throwable {
        MOidpair up = createUp("upResumed", "/up/upctrlResumed.xml");
        UpgradePackageMoImpl mo = (UpgradePackageMoImpl) MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,UpgradePackage=upResumed");
        // The previous state and the executing state are set directly on the MO, as a node start
        // would read them from storage.
        mo.setPreviousState(EnumUpgradePackageState.NOT_INSTALLED);
        mo.setStateValue(EnumUpgradePackageState.INSTALL_EXECUTING);
        // start() resumes the install; the expected state comes from the previous state set above.
        cancelWhileDownloaded(up, mo::start, String.valueOf(EnumUpgradePackageState.NOT_INSTALLED));
    }

    /** A forced re-install of an installed UP, cancelled while its load module is downloaded, leaves the installed file whole. */
    @Test
    void aCancelledReinstallLeavesTheInstalledLoadModuleWhole() throws Throwable {
        MOidpair up = createUp("upReinstall", "/up/upctrlReinstall.xml");
        // This first install runs at full speed, before the delay is raised, and completes.
        cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
        // The expected text starts with the first install's result, followed by the cancelled
        // run's entries.
        cancelWhileDownloaded(up, () -> cs.action(up, "nonBlockingForcedInstall", new NameValueSeqHolder(new NameValue[0]), null),
                EnumUpgradePackageState.INSTALL_COMPLETED + " [" + ActionResultDataInfoValue.Executed.getValue() + " Number of installed Load Module(s): 1.]");
        // After the cancelled forced install, the installed file still has all 2,097,152 bytes.
        assertEquals(2 << 20, new File(nodeRoot, "loadmodules/CXC2323232_R1A").length());
    }

    /**
     * A forced re-install is stored as forced, with its action's id, before its load module is
     * downloaded, so that the node's start resumes it forced and ends it with that id; its end
     * stores it no longer forced.
     */
    @Test
    void aForcedReinstallIsStoredAsForcedWithItsActionIdForItsResume() throws Throwable {
        MOidpair up = createUp("upForced", "/up/upctrlForced.xml");
        cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
        UpgradePackageMoImpl mo = (UpgradePackageMoImpl) MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,UpgradePackage=upForced");
        cancelWhileDownloaded(up, () -> {
            // The action returns its id as a long.
            int actionId = cs.action(up, "nonBlockingForcedInstall", new NameValueSeqHolder(new NameValue[0]), null).extract_long();
            // Polls every 20 ms for up to 20 s for the forced flag. This runs inside
            // cancelWhileDownloaded's install step, before that helper waits for the download and
            // cancels it.
            for (long end = System.currentTimeMillis() + 20000; !mo.getIsForcedInstall(null); Thread.sleep(20)) {
                assertTrue(System.currentTimeMillis() < end, "not stored as forced");
            }
            assertEquals(actionId, mo.getOngoingActionID(null));
        }, EnumUpgradePackageState.INSTALL_COMPLETED + " [" + ActionResultDataInfoValue.Executed.getValue() + " Number of installed Load Module(s): 1.]");
        // The end of the install clears the flag, even though the install was cancelled.
        assertFalse(mo.getIsForcedInstall(null), "still forced after the install's end");
    }

    /**
     * Starts the install, cancels it while its load module is downloaded: it ends manually
     * cancelled, the UP back in its state, after its results before (aStateAndResults).
     */
    private static void cancelWhileDownloaded(MOidpair up, org.junit.jupiter.api.function.Executable anInstall, String aStateAndResults) throws Throwable {
        // Set before the install starts, so the 2 MB download is slow enough to catch. The finally
        // sets it back so later downloads run at full speed, even when an assertion fails.
        ftp.delayPerBlock = 5;
        try {
            anInstall.execute();
            NameValueSeqHolder values = new NameValueSeqHolder();
            // Polls every 20 ms for up to 20 s until progressHeader reads 1. values.value is null
            // until the first read, and the condition checks that first.
            for (long end = System.currentTimeMillis() + 20000; values.value == null || values.value[0].value.extract_long() != 1; Thread.sleep(20)) {
                assertTrue(System.currentTimeMillis() < end, "no download");
                cs.basic_get_MO_attributes(up, new String[] { "progressHeader" }, values, null);
            }
            // The cancel arrives while the fixture is still sending the load module.
            cs.action(up, "cancelInstall", new NameValueSeqHolder(new NameValue[0]), null);
            awaitInstallEnd(up);
        } finally {
            ftp.delayPerBlock = 0;
        }
        // Two entries follow the given prefix, ExecutionFailed and INST_MANUALLY_CANCELLED, both
        // with empty additional info; hence the space before each closing bracket.
        assertEquals(aStateAndResults + " [" + ActionResultDataInfoValue.ExecutionFailed.getValue() + " ] ["
                + EnumInformation.INST_MANUALLY_CANCELLED + " ]", stateAndResults(up));
    }

    /** Runs verifyUpgrade on the UP; gives the info and additional info of each VerifyUpgrade result. */
    private static String verify(MOidpair anUp) throws Exception {
        // Starts the verification, which ends asynchronously.
        cs.action(anUp, "verifyUpgrade", new NameValueSeqHolder(new NameValue[0]), null);
        long verify = ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade.getValue();
        // Polls every 200 ms for up to 60 s. Only VerifyUpgrade entries count, so earlier install
        // results are skipped, and the first poll that finds any returns them.
        for (long end = System.currentTimeMillis() + 60000;; Thread.sleep(200)) {
            NameValueSeqHolder values = new NameValueSeqHolder();
            cs.basic_get_MO_attributes(anUp, new String[] { "actionResult" }, values, null);
            StringBuilder b = new StringBuilder();
            for (Any result : org.omg.CORBA.AnySeqHelper.extract(values.value[0].value)) {
                Map<String, Any> r = new HashMap<String, Any>();
                for (NameValue v : struct(result)) {
                    r.put(v.name, v.value);
                }
                if (r.get("typeOfInvokedAction").extract_long() == verify) {
                    b.append(" [").append(r.get("info").extract_long()).append(' ').append(r.get("additionalInfo").extract_string()).append(']');
                }
            }
            if (b.length() > 0) {
                return b.toString();
            }
            assertTrue(System.currentTimeMillis() < end, "no result of the verification");
        }
    }

    @Test
    void aVerifyOfAnInstalledUpgradePackageEndsWithItsResult() throws Exception {
        // upctrl5 has no load modules, so its install only stores the control file.
        MOidpair up = createUp("up5", "/up/upctrl5.xml");
        cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
        // the progressHeader it goes through, which the UP window waits on to give its buttons back
        List<Integer> headers = new CopyOnWriteArrayList<Integer>();
        ((UpgradePackageMoImpl) MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,UpgradePackage=up5")).addPropertyChangeListener(
                NotifyingUpgradePackagePropertyName.ProgressInformation, e -> headers.add(((ProgressHeaderInformationInterface) e.getNewValue()).getProgressHeader()));
        // The listener is added before the verify so that it catches the first header; the list
        // allows adds while the test reads it.
        String result = verify(up);
        // Waits up to 10 s for IDLE, which can arrive after the verify result is already visible.
        for (long end = System.currentTimeMillis() + 10000; !headers.contains(EnumUpgradeProgressInformation.IDLE) && System.currentTimeMillis() < end;) {
            Thread.sleep(50);
        }
        assertEquals(EnumUpgradeProgressInformation.VERIFICATION_INITIATED, headers.get(0), headers.toString());
        assertEquals(EnumUpgradeProgressInformation.IDLE, headers.get(headers.size() - 1), headers.toString());
        // upctrl5 keeps INSTALL_UCF's subrack product BFD12345678 rather than the node's BFD 509
        // 002/1, so the verify reports the subrack as unsupported and names its LDN.
        assertTrue(result.contains(" [" + EnumInformation.NOT_SUPPORTED_SUBRACK_TYPE
                + " The subrack is not supported by the Upgrade Control File.\n\tSubrack: "), result);
        assertTrue(result.contains("LDN value: ManagedElement=1,Equipment=1,Subrack=MS\n"), result);
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(up, new String[] { "state" }, values, null);
        // A verify leaves the state where the install left it.
        assertEquals(EnumUpgradePackageState.INSTALL_COMPLETED, values.value[0].value.extract_long());
    }

    @Test
    void aVerifyFindsALoadModuleFileWhoseMd5SumIsNotTheListedOne() throws Exception {
        MOidpair up = createUp("up8", "/up/upctrl8.xml");
        cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
        File lm = new File(nodeRoot, "loadmodules/CXC7654321_R1A");
        // Upper case keeps the length at 27 bytes but changes the MD5, so the file no longer
        // matches the checksum upctrl8 lists.
        Files.writeString(lm.toPath(), LM.toUpperCase());
        String result = verify(up);
        assertTrue(result.contains(" [" + EnumInformation.LM_CHECKSUM_VER_FAILED + " "), result);
        // The result shows the file's actual MD5, formatted the same way the control files format
        // theirs.
        assertTrue(result.contains("Checksum " + String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                .digest(LM.toUpperCase().getBytes()))) + ", listed "), result);
        // The operator's health check of the UP finds it too and raises Upgrade Package Corrupt.
        cs.action(up, "healthCheck", new NameValueSeqHolder(new NameValue[0]), null);
        assertNotNull(AlarmManager.getReporter().getActiveAlarm(197,
                MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,UpgradePackage=up8")));
        // So does the node's health check, through software management's checksum verifier.
        ManagedElementMoImpl me = ManagedElementMoImpl.instance();
        // The ManagedElement health check runs asynchronously; its result reads
        // HEALTH_CHECK_ONGOING until it ends, and it is polled every 50 ms for up to 10 s.
        me.actionStartHealthCheck(null);
        long end = System.currentTimeMillis() + 10000;
        while (me.getHealthCheckResult(null).getValue(StructHealthCheckResult.HEALTH_CHECK_RESULT_CODE)
                .equals(EnumHealthCheckResultCode.HEALTH_CHECK_ONGOING) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(((String) me.getHealthCheckResult(null).getValue(StructHealthCheckResult.MESSAGE))
                .startsWith("Load module checksum verification failed"), me.getHealthCheckResult(null).toString());
    }

    @Test
    void anInstallIsRejectedWhenTheNodeKeepsNoMoreCVs() throws Exception {
        MOidpair up = createUp("up4", "/up/upctrl4.xml");
        // Set after the create, so only the install meets the limit of zero CVs; cleared in
        // finally so later installs are not refused.
        System.setProperty("resourcelayer.cv.max", "0");
        try {
            assertThrows(ProcessingFailure.class, () -> cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null));
        } finally {
            System.clearProperty("resourcelayer.cv.max");
        }
        String result = stateAndResults(up);
        // startsWith, because the second entry's additional info text follows.
        assertTrue(result.startsWith(EnumUpgradePackageState.NOT_INSTALLED + " [" + ActionResultDataInfoValue.ExecutionFailed.getValue()
                + " ] [" + EnumInformation.MAX_NO_CV_WILL_BE_EXCEEDED + " "), result);
    }

    @Test
    void theUpTableOfTheSwExplorerShowsTheUpgradePackages() throws Exception {
        createUp("up6", "/up/upctrl6.xml");
        // Both GUI facades get the root naming context before the container is created.
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
        EmasFramework.setNamingServiceRoot(CelloOrb.instance().getRootNamingContext());
        UpLdnMvcContainerImpl ups = new UpLdnMvcContainerImpl("ManagedElement=1,SwManagement=1",
                new NodeServicesImpl(NodeFactory.getNode(), null),
                ConfigurationFactory.createConfiguration("localhost", new Properties()), null, null);
        // Refreshing with up6's id leaves its row selected, and the asserts read that row.
        ups.refresh("up6");
        JTable table = (JTable) ((JScrollPane) ups.getComponent().getComponent(0)).getViewport().getView();
        int row = table.getSelectedRow();
        // Columns 0 to 3 hold the id, state, product number and revision.
        assertEquals("up6", table.getValueAt(row, 0));
        assertEquals(Integer.valueOf(EnumUpgradePackageState.NOT_INSTALLED), table.getValueAt(row, 1));
        assertEquals("CXP9012345", table.getValueAt(row, 2));
        assertEquals("R6A", table.getValueAt(row, 3));
    }

    @Test
    void anUpgradePackageIsExecutedFromTheCurrentUpItsBaseUpOrItself() throws Exception {
        createUp("up7", "/up/upctrl7.xml");
        // Looked up by the product number and revision in its control file.
        UpgradePackageMoExtended up7 = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo("CXP9012345", "R7A");
        FromVersionHandler fromVersion = new FromVersionHandler();
        // With no current UP, the from-version is the one passed in, unchanged.
        FromVersionInformation first = fromVersion.getFromVersion("CXP9099999", "R9A", "9", false);
        assertEquals("CXP9099999 R9A 9", first.getUP_ProductNumber() + " " + first.getUP_ProductRevision() + " " + first.getUP_CompIndex());
        ConfigurationVersionMO_HandlerInterface cv = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
        cv.setCurrentUpgradePackage((ManagedObject) up7, null);
        try {
            // With true, the from-version is the current UP's own number, revision and
            // compatibility index.
            FromVersionInformation delta = fromVersion.getFromVersion("CXP9099999", "R9A", "9", true);
            assertEquals("CXP9012345 R7A " + up7.getUP_CompatibilityIndex(null),
                    delta.getUP_ProductNumber() + " " + delta.getUP_ProductRevision() + " " + delta.getUP_CompIndex());
            // With false, it is the current UP's base UP, with the compatibility index NotDefined.
            FromVersionInformation base = fromVersion.getFromVersion("CXP9099999", "R9A", "9", false);
            assertEquals(up7.getBaseUP_ProductNumber(null) + " " + up7.getBaseUP_ProductRevision(null) + " NotDefined",
                    base.getUP_ProductNumber() + " " + base.getUP_ProductRevision() + " " + base.getUP_CompIndex());
        } finally {
            // Other tests expect no current UP.
            cv.setCurrentUpgradePackage(null, null);
        }
    }

    /**
     * A CV made while an installed UP is the current one, put on the FTP server as a backup and got
     * back, is verified against that UP: the UP's load modules are checked (its control file lists
     * no checksums, so they are reported corrupted).
     */
    @Test
    void aBackupOfACvMadeOnThisNodeIsVerifiedAgainstItsUpgradePackage() throws Exception {
        installAsCurrent("up10", "/up/upctrl10.xml");
        MOidpair cv = name("ManagedElement=1,SwManagement=1,ConfigurationVersion=1");
        ConfigurationVersionMO_HandlerInterface cvHandler = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
        try {
            // CV parameters are positional; cvAction names them p0, p1 and so on.
            cvAction(cv, "create", string("CV_V"), string("CV_V"), integer(0), string("operator"), string("before"));
            // Uploads CV_V as /backups/CV_W.zip through the fixture's STOR.
            cvAction(cv, "putToFtpServer", string("CV_V"), string("/backups"), string("CV_W.zip"), string("127.0.0.1"), string("operator"), string("secret"));
            // Fetching the zip back stores it on the node as CV_W, the name verifyRestore is
            // given.
            cvAction(cv, "getFromFtpServer", string("/backups/CV_W.zip"), string("127.0.0.1"), string("operator"), string("secret"));
            cvAction(cv, "verifyRestore", string("CV_W"));
        } finally {
            cvHandler.setCurrentUpgradePackage(null, null);
        }
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(cv, new String[] { "additionalActionResultData" }, values, null);
        StringBuilder results = new StringBuilder();
        for (Any result : org.omg.CORBA.AnySeqHelper.extract(values.value[0].value)) {
            for (NameValue v : struct(result)) {
                // Keeps only the information member of each result, as " [n]".
                results.append(v.name.equals("information") ? " [" + v.value.extract_long() + "]" : "");
            }
        }
        // upctrl10 lists no checksums, so the restore verification reports its UP as corrupted.
        assertTrue(results.toString().contains("[" + EnumCVActionResultInformation.UPGRADE_PACKAGE_IS_CORRUPTED + "]"), results.toString());
    }

    /** Runs a CV action and waits until the CV function is free again. */
    private static void cvAction(MOidpair aCv, String anAction, Any... aParameters) throws Exception {
        // Each parameter is named p<i> by its position: three values become p0, p1 and p2.
        NameValue[] nv = new NameValue[aParameters.length];
        for (int i = 0; i < nv.length; i++) {
            nv[i] = new NameValue("p" + i, aParameters[i]);
        }
        cs.action(aCv, anAction, new NameValueSeqHolder(nv), null);
        NameValueSeqHolder values = new NameValueSeqHolder();
        for (long end = System.currentTimeMillis() + 60000;; Thread.sleep(200)) {
            // executingCv names the CV being worked on, and an empty value means the CV function
            // is free; it is polled every 200 ms for up to 60 s.
            cs.basic_get_MO_attributes(aCv, new String[] { "executingCv" }, values, null);
            if (values.value[0].value.extract_string().isEmpty()) {
                return;
            }
            assertTrue(System.currentTimeMillis() < end, anAction + " did not end");
        }
    }

    /**
     * A CV made on the current UP prevents the UP's delete while it is the startable CV, and the
     * refused delete leaves the UP installed; once it is not in use, the UP's delete takes it along.
     */
    @Test
    void aCvOfAnUpgradePackagePreventsItsDeleteOnlyWhileInUse() throws Exception {
        // up14 is made current so that CV_D below is made on it.
        MOidpair up = installAsCurrent("up14", "/up/upctrl14.xml");
        MOidpair cv = name("ManagedElement=1,SwManagement=1,ConfigurationVersion=1");
        ConfigurationVersionMO_HandlerInterface cvHandler = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
        try {
            cvAction(cv, "create", string("CV_D"), string("CV_D"), integer(0), string("operator"), string("on up14"));
            cvAction(cv, "setStartable", string("CV_D"));
        } finally {
            cvHandler.setCurrentUpgradePackage(null, null);
        }
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(up, new String[] { "isDeletable", "deletePreventingCVs" }, values, null);
        // While CV_D is startable, isDeletable is false and deletePreventingCVs names CV_D alone.
        assertFalse(values.value[0].value.extract_boolean());
        assertArrayEquals(new String[] { "CV_D" }, org.omg.CORBA.StringSeqHelper.extract(values.value[1].value));
        Session s = cs.create_session("operator", 600);
        // The refused delete throws, and its transaction is rolled back.
        assertThrows(ProcessingFailure.class, () -> cs.basic_delete_MO(up, new MGRef(0), 0, new Filter("", ""), s));
        s.rollback();
        cs.basic_get_MO_attributes(up, new String[] { "state" }, values, null);
        assertEquals(EnumUpgradePackageState.INSTALL_COMPLETED, values.value[0].value.extract_long());

        // Making startable a CV created with no current UP takes CV_D out of use.
        cvAction(cv, "create", string("CV_E"), string("CV_E"), integer(0), string("operator"), string("no UP"));
        cvAction(cv, "setStartable", string("CV_E"));
        // the CV MO's subscribers (the SM view's CV list) are told of the stored CVs the delete leaves
        LinkedBlockingQueue<String> storedCVs = new LinkedBlockingQueue<String>();
        // Subscribed before the delete so no storedConfigurationVersions notification is missed;
        // each value is recorded as text, element by element.
        TopologyAndAVCSubscriber subscriber = subscribe("ConfigurationVersion", "storedConfigurationVersions",
                value -> storedCVs.add(Arrays.toString((Object[]) value)));
        s.begin(600);
        cs.basic_delete_MO(up, new MGRef(0), 0, new Filter("", ""), s);
        s.commit();
        s.end();
        // The delete removed CV_D along with the UP.
        assertFalse(cvHandler.getAllCV_Names().contains("CV_D"), cvHandler.getAllCV_Names().toString());
        assertEquals(null, MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,UpgradePackage=up14"));
        String told;
        // Notifications that still list CV_D can arrive first; they are skipped until one without
        // it arrives, with each wait limited to 10 s.
        do {
            told = storedCVs.poll(10, TimeUnit.SECONDS);
            assertNotNull(told, "no storedConfigurationVersions without CV_D");
        } while (told.contains("name=CV_D,"));
        // The remaining CV is still listed.
        assertTrue(told.contains("name=CV_E,"), told);
        CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().deregister(subscriber);
    }

    /** Registers a subscriber to the MOs of the type that hands each value it is told of the attribute on. */
    private static TopologyAndAVCSubscriber subscribe(String aMoType, String anAttribute, java.util.function.Consumer<Object> aValue) {
        // Only MOs of the given type reach the subscriber.
        SubscriptionFilter type = new SubscriptionFilter();
        type.setMoTypes(new String[] { aMoType });
        TopologyAndAVCSubscriber subscriber = new TopologyAndAVCSubscriber() {
            // Each change of the named attribute passes its value to the consumer; other
            // attributes, creates, deletes and overflows are ignored.
            public void moChanged(String ldn, List changes) {
                for (Object each : changes) {
                    // These entries are the notification framework's NameValue, not the CORBA one
                    // used in requests.
                    se.elnolia.cello.moframework.csnotifications.NameValue change = (se.elnolia.cello.moframework.csnotifications.NameValue) each;
                    if (change.getName().equals(anAttribute)) {
                        aValue.accept(change.getValue());
                    }
                }
            }

            public void moCreated(String ldn) {
            }

            public void moDeleted(String ldn) {
            }

            public void queueOverflow() {
            }
        };
        // The caller deregisters the returned subscriber when it is done.
        CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().register(subscriber, type);
        return subscriber;
    }

    @Test
    void anInstalledUpgradePackageIsDeletedWithItsLoadModuleFiles() throws Exception {
        MOidpair up = createUp("up9", "/up/upctrl9.xml");
        // Installs R9A, which copies CXC1111111_R1A into the node's loadmodules/.
        cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
        File lm = new File(nodeRoot, "loadmodules/CXC1111111_R1A");
        assertTrue(lm.isFile());
        // The delete and the wait for the file's removal must finish within 60 s; the file can go
        // after the commit, so it is polled every 200 ms.
        assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            Session s = cs.create_session("operator", 600);
            cs.basic_delete_MO(up, new MGRef(0), 0, new Filter("", ""), s);
            s.commit();
            while (lm.exists()) {
                Thread.sleep(200);
            }
        });
    }

    /** An operator's PiuType of a product; a second one of the same product is refused. */
    @Test
    void aPiuTypeIsCreatedOnceForItsProduct() throws Exception {
        Any productData = clientOrb.create_any();
        BasicConfig.NameValueSeqHelper.insert(productData, new NameValue[] { new NameValue("productNumber", string("ROJ 119 2104/1")),
                new NameValue("productRevision", string("R1A")), new NameValue("productName", string("GPB")) });
        // Both creates use the same attributes, productData included, so the second names the same
        // product.
        NameValue[] attributes = { new NameValue("productData", productData), new NameValue("role", integer(1)),
                new NameValue("boardWidth", integer(1)), new NameValue("defAllowedSeqRestarts", integer(3)) };
        Session s = cs.create_session("operator", 600);
        cs.basic_create_MO("pt1", "PiuType", name("ManagedElement=1,SwManagement=1"), name(""), attributes, new MOAssociation[0], s);
        s.commit();
        s.begin(600);
        // pt2 has a different id but the same product, and is refused.
        assertThrows(ProcessingFailure.class, () -> cs.basic_create_MO("pt2", "PiuType", name("ManagedElement=1,SwManagement=1"),
                name(""), attributes, new MOAssociation[0], s));
        s.rollback();
        s.end();
    }

    /** UpgradeTrace's settings go to the node database, from which its factory recovers the MO. */
    @Test
    void upgradeTraceSettingsAreStoredForTheNextStart() throws Exception {
        MOidpair trace = name("ManagedElement=1,SwManagement=1,UpgradeTrace=1");
        Session s = cs.create_session("operator", 600);
        // Three separate sets in one transaction, committed together.
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("typeOfStorage", integer(1)) }, s);
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("level", integer(7)) }, s);
        Any functions = clientOrb.create_any();
        // Set as 5, 1 and read back below as 1, 5.
        LongSeqHelper.insert(functions, new int[] { 5, 1 });
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("activeFunctions", functions) }, s);
        s.commit();
        s.end();
        assertArrayEquals(new int[] { 1, 5 }, (int[]) MoRepository.instance()
                .lookup("ManagedElement=1,SwManagement=1,UpgradeTrace=1").getAttribute("activeFunctions", null));
        MoData stored = null;
        // Scans all stored MO data for the trace's LDN; if the LDN appeared twice, the last match
        // would be kept.
        for (Object data : MoRecoveryHandler.instance().retrieveAllMoData()) {
            if (((MoData) data).getLocalDistinguishedName().equals("ManagedElement=1,SwManagement=1,UpgradeTrace=1")) {
                stored = (MoData) data;
            }
        }
        // The level set above was written to the stored data.
        assertEquals(7, ((IntegerAttribute) stored.getAttribute("level")).getValue(null));
        // Recovering from the stored data returns the MO already in the repository, not a new one.
        assertEquals(MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,UpgradeTrace=1"),
                MoFactoryMgr.instance().lookup("UpgradeTrace").recoverMo(stored));
    }

    /**
     * With the SU traces going to the generic log, flushTracesToFile moves them into the trace file
     * on the node's C disk (cello.cv.disk.root), whose directories it makes.
     */
    @Test
    void flushTracesToFileMovesTheGenericLogIntoTheTraceFile() throws Exception {
        MOidpair trace = name("ManagedElement=1,SwManagement=1,UpgradeTrace=1");
        Session s = cs.create_session("operator", 600);
        // Storage, flush interval and output mode are set together in one commit before the trace
        // line is written.
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("typeOfStorage", integer(1)), new NameValue("flushInterval", integer(1000)),
                new NameValue("outputModeSU", integer(11)) }, s);
        s.commit();
        // Written before the flush, so the flush has a line to move.
        Trace.warning(getClass(), "flushTracesToFileMovesTheGenericLogIntoTheTraceFile()", "traced before the flush");
        cs.action(trace, "flushTracesToFile", new NameValueSeqHolder(new NameValue[0]), null);
        s.begin(600);
        // Sets the output mode and flush interval to -1 and 1 after the flush, as
        // aTracedCreateRequestShowsNoPassword also does.
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("outputModeSU", integer(-1)), new NameValue("flushInterval", integer(1)) }, s);
        s.commit();
        s.end();
        // The trace file is at systemfiles/cello/cma/su/trace/Trace.log under nodeRoot.
        assertTrue(Files.readString(new File(nodeRoot, "systemfiles/cello/cma/su/trace/Trace.log").toPath()).contains("traced before the flush"));
    }

    /**
     * A CORBA long is 32 bits, the same as a Java int.
     */
    private static Any integer(int value) {
        Any any = clientOrb.create_any();
        any.insert_long(value);
        return any;
    }

    /** The UP's state once the upgrade awaits confirmation or no longer holds the node's configuration service. */
    private static int stateAfterUpgradeAction(MOidpair anUp) throws Exception {
        // Polls the state every 200 ms for up to 60 s.
        NameValueSeqHolder values = new NameValueSeqHolder();
        for (long end = System.currentTimeMillis() + 60000;; Thread.sleep(200)) {
            cs.basic_get_MO_attributes(anUp, new String[] { "state" }, values, null);
            int state = values.value[0].value.extract_long();
            // && binds tighter than ||, so the wait ends on AWAITING_CONFIRMATION, or on any state
            // other than UPGRADE_EXECUTING and VERIFICATION_EXECUTING while no service is
            // executing. A UP already at rest, such as NOT_INSTALLED, returns at the first poll
            // when no service runs.
            if (state == EnumUpgradePackageState.AWAITING_CONFIRMATION || state != EnumUpgradePackageState.UPGRADE_EXECUTING
                    && state != EnumUpgradePackageState.VERIFICATION_EXECUTING && ServiceController.instance().getExecutingServiceTypeInformation() == null) {
                return state;
            }
            assertTrue(System.currentTimeMillis() < end, "the upgrade action did not end");
        }
    }

    /**
     * An upgrade from its start to its confirmation: its rollback CV is startable with the CV that
     * was startable before first in the rollback list, and once confirmed its final CV is startable
     * and the UP is the current one, which a refused delete leaves upgraded; until then the upgrade executes for auto configuration. The next UP's upgrade, through
     * START, INITIATE, EXECUTE (which gives the ManagedElement the control file's product data) and FINISH triggers,
     * deletes the earlier rollback CV.
     */
    @Test
    void upgradesRunFromTheirStartToTheirConfirmation() throws Exception {
        MOidpair cv = name("ManagedElement=1,SwManagement=1,ConfigurationVersion=1");
        ConfigurationVersionMO_HandlerInterface cvHandler = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
        try {
            // CV_Base is startable before the upgrade, so it heads the rollback list afterwards.
            cvAction(cv, "create", string("CV_Base"), string("CV_Base"), integer(0), string("operator"), string("before"));
            cvAction(cv, "setStartable", string("CV_Base"));
            MOidpair up11 = createUp("up11", "/up/upctrl11.xml");
            cs.action(up11, "install", new NameValueSeqHolder(new NameValue[0]), null);
            // The upgrade is awaited through stateAfterUpgradeAction.
            cs.action(up11, "upgrade", new NameValueSeqHolder(new NameValue[0]), null);
            assertEquals(EnumUpgradePackageState.AWAITING_CONFIRMATION, stateAfterUpgradeAction(up11));
            // The rollback CV is named Ur_<number>_<revision>_1, here Ur_CXP9012345_R11A_1, and is
            // startable while confirmation is awaited.
            assertEquals("Ur_CXP9012345_R11A_1", cvHandler.getStartableCV());
            SystemUpgradeAgent upgrades = (SystemUpgradeAgent) ServiceLocatorFacade.getRepository().getService(SystemUpgradeAgent.class);
            // Taken from the service repository; it reports the upgrade as executing until
            // confirmUpgrade.
            assertTrue(upgrades.isUpgradeExecuting(), "auto configuration waits until the upgrade is confirmed");
            assertEquals("CV_Base", ((ConfigurationVersion) MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,ConfigurationVersion=1"))
                    .getRollbackList(null)[0]);
            cs.action(up11, "confirmUpgrade", new NameValueSeqHolder(new NameValue[0]), null);
            assertEquals(EnumUpgradePackageState.UPGRADE_COMPLETED, stateAfterUpgradeAction(up11));
            // After confirmation, the final CV Fi_CXP9012345_R11A_1 is startable.
            assertEquals("Fi_CXP9012345_R11A_1", cvHandler.getStartableCV());
            assertFalse(upgrades.isUpgradeExecuting());
            Session s = cs.create_session("operator", 600);
            // up11 is now current, so its delete is refused.
            assertThrows(ProcessingFailure.class, () -> cs.basic_delete_MO(up11, new MGRef(0), 0, new Filter("", ""), s));
            s.rollback();
            s.end();
            // Read again through the helper to show that the refusal left UPGRADE_COMPLETED in
            // place.
            assertEquals(EnumUpgradePackageState.UPGRADE_COMPLETED, stateAfterUpgradeAction(up11), "a refused delete keeps the state");
            NameValueSeqHolder values = new NameValueSeqHolder();
            cs.basic_get_MO_attributes(cv, new String[] { "currentUpgradePackage" }, values, null);
            // currentUpgradePackage refers to up11 by its MO id.
            assertEquals(MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,UpgradePackage=up11").getId(),
                    BasicConfig.MORefHelper.extract(values.value[0].value).oid);

            // upctrl12's window names R11A, so it upgrades from up11, which is now current.
            MOidpair up12 = createUp("up12", "/up/upctrl12.xml");
            cs.action(up12, "install", new NameValueSeqHolder(new NameValue[0]), null);
            cs.action(up12, "upgrade", new NameValueSeqHolder(new NameValue[0]), null);
            assertEquals(EnumUpgradePackageState.AWAITING_CONFIRMATION, stateAfterUpgradeAction(up12));
            // up12's upgrade deleted up11's rollback CV.
            assertFalse(cvHandler.getAllCV_Names().contains("Ur_CXP9012345_R11A_1"), cvHandler.getAllCV_Names().toString());
            // The EXECUTE trigger gave the ManagedElement revision R12A from the control file.
            assertEquals("R12A", ManagedElementMoImpl.instance().getProductRevision(null));
            cs.action(up12, "confirmUpgrade", new NameValueSeqHolder(new NameValue[0]), null);
            assertEquals(EnumUpgradePackageState.UPGRADE_COMPLETED, stateAfterUpgradeAction(up12));
        } finally {
            cvHandler.setCurrentUpgradePackage(null, null);
        }
    }

    /**
     * An upgrade whose control file has a Repertoire: its ReplaceConfigSupportMOs step creates the
     * Repertoire MO with the PiuType of its load list, which the board of that product is given,
     * and its RebootProgramUpgrade step creates and starts a Program of the Repertoire's load
     * module on the board's Spu, which subscribes to the upgrade triggers as a C-AUE.
     */
    @Test
    void aRebootProgramUpgradeRunsTheProgramsOfItsRepertoireOnTheBoards() throws Exception {
        Any productData = clientOrb.create_any();
        BasicConfig.NameValueSeqHelper.insert(productData, new NameValue[] { new NameValue("productNumber", string("ROJ 119 2106/1")),
                new NameValue("productRevision", string("R1A")), new NameValue("productName", string("GPB")) });
        Session s = cs.create_session("operator", 600);
        // The id ROJ1192106/1_R1A is the product number without spaces plus the revision, the same
        // form the nested test builds.
        cs.basic_create_MO("ROJ1192106/1_R1A", "PiuType", name("ManagedElement=1,SwManagement=1"), name(""), new NameValue[] {
                new NameValue("productData", productData), new NameValue("role", integer(1)), new NameValue("boardWidth", integer(1)),
                new NameValue("defAllowedSeqRestarts", integer(3)) }, new MOAssociation[0], s);
        s.commit();
        Any piuType = clientOrb.create_any();
        BasicConfig.MORefHelper.insert(piuType, new BasicConfig.MORef(
                MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,PiuType=ROJ1192106/1_R1A").getId(), null, ""));
        s.begin(600);
        // A board of that PiuType in Slot 7 of Subrack MS, with Spu=1 under it, matching the
        // subParentLdn Spu=1 in upctrl13's ProgramConfiguration.
        cs.basic_create_MO("1", "PlugInUnit", name("ManagedElement=1,Equipment=1,Subrack=MS,Slot=7"), name(""),
                new NameValue[] { new NameValue("piuType", piuType) }, new MOAssociation[0], s);
        s.commit();
        s.begin(600);
        cs.basic_create_MO("1", "Spu", name("ManagedElement=1,Equipment=1,Subrack=MS,Slot=7,PlugInUnit=1"), name(""), new NameValue[0],
                new MOAssociation[0], s);
        s.commit();
        s.end();
        try {
            MOidpair up13 = createUp("up13", "/up/upctrl13.xml");
            // Installs, then upgrades up to the confirmation point.
            cs.action(up13, "install", new NameValueSeqHolder(new NameValue[0]), null);
            cs.action(up13, "upgrade", new NameValueSeqHolder(new NameValue[0]), null);
            assertEquals(EnumUpgradePackageState.AWAITING_CONFIRMATION, stateAfterUpgradeAction(up13));
            // The PiuType at the same LDN, after the upgrade.
            ManagedObject newPiuType = MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,PiuType=ROJ1192106/1_R1A");
            // Repertoire rep1 lists exactly that PiuType.
            assertArrayEquals(new Object[] { newPiuType },
                    (Object[]) MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,Repertoire=rep1").getAttribute("piuTypeList", null));
            // The board Spu's children at depth 1 of type Program.
            MoIterator programs = MoRepository.instance().select(
                    MoRepository.instance().lookup("ManagedElement=1,Equipment=1,Subrack=MS,Slot=7,PlugInUnit=1,Spu=1"), 1, new MoTypeFilter("Program"));
            ManagedObject program = programs.nextMo();
            // The program runs CXC5555555_R1A, rep1's load module.
            assertEquals(MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,LoadModule=CXC5555555_R1A"),
                    program.getAttribute("loadModule", null));
            assertEquals(Integer.valueOf(1), program.getAttribute("operationalState", null));
            // Only one program was created.
            assertFalse(programs.hasMoreElements());
            cs.action(up13, "confirmUpgrade", new NameValueSeqHolder(new NameValue[0]), null);
            assertEquals(EnumUpgradePackageState.UPGRADE_COMPLETED, stateAfterUpgradeAction(up13));

            // the PiuType install support (startAutoInstall's) installs through the current UP, which records its success
            LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<String>();
            // installPiuType returns the action id that the listener's answer must carry; each
            // answer is queued as text.
            int actionId = PiuTypeInstallSupportAccess.getInterface().installPiuType((PiuTypeMo) newPiuType, new PiuTypeInstallListener() {
                public void installPiuTypeConfirmed(int anActionID) {
                    answers.add("confirmed " + anActionID);
                }

                public void installPiuTypeRejected(int anActionID, InstallRejectReason aReason, String anInformation) {
                    answers.add("rejected " + anActionID + " " + aReason + " " + anInformation);
                }

                // The two-argument rejection passes empty information.
                public void installPiuTypeRejected(int anActionID, InstallRejectReason aReason) {
                    installPiuTypeRejected(anActionID, aReason, "");
                }
            });
            // Waits up to 60 s; a rejection, or a different id, fails the equality.
            assertEquals("confirmed " + actionId, answers.poll(60, TimeUnit.SECONDS));
            // The install runs on the UP after confirmation, so its end is awaited before its
            // results are read.
            awaitInstallEnd(up13);
            String results = stateAndResults(up13);
            // The UP stays UPGRADE_COMPLETED, and its last result reports zero installed load
            // modules.
            assertTrue(results.startsWith(EnumUpgradePackageState.UPGRADE_COMPLETED + " [") && results.endsWith(" ["
                    + ActionResultDataInfoValue.Executed.getValue() + " Number of installed Load Module(s): 0.]"), results);
        } finally {
            // Other tests expect no current UP.
            ServiceFinder.getConfigurationVersionMO_HandlerInterface().setCurrentUpgradePackage(null, null);
        }
    }

    /** The UP's state and the type, info and additional info of its last result. */
    private static String stateAndLastResult(MOidpair anUp) throws Exception {
        // Reads only the last actionResult entry; with no entries, results[results.length - 1]
        // throws ArrayIndexOutOfBoundsException.
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(anUp, new String[] { "state", "actionResult" }, values, null);
        Any[] results = org.omg.CORBA.AnySeqHelper.extract(values.value[1].value);
        Map<String, Any> r = new HashMap<String, Any>();
        for (NameValue v : struct(results[results.length - 1])) {
            r.put(v.name, v.value);
        }
        // Format: "<state> [<type> <info> <additionalInfo>]".
        return values.value[0].value.extract_long() + " [" + r.get("typeOfInvokedAction").extract_long() + " " + r.get("info").extract_long()
                + " " + r.get("additionalInfo").extract_string() + "]";
    }

    /**
     * An update of an UP with an update case from the current UP runs its verify and update
     * sequences, telling the UP its progress, and ends upgraded with its result as the current UP,
     * which a refused delete leaves upgraded; one without an update case ends back installed with
     * a failed result.
     */
    @Test
    void anUpdateEndsUpgradedOrBackInItsStateWithItsResult() throws Exception {
        try {
            // up15 is current, so up16 and up17 are updated from R15A.
            installAsCurrent("up15", "/up/upctrl15.xml");
            MOidpair up17 = createUp("up17", "/up/upctrl17.xml");
            cs.action(up17, "install", new NameValueSeqHolder(new NameValue[0]), null);
            cs.action(up17, "update", new NameValueSeqHolder(new NameValue[0]), null);
            // The state is checked below, together with the last result.
            stateAfterUpgradeAction(up17);
            // up17's window has no case from R15A, so it stays INSTALL_COMPLETED with a failed
            // Upgrade result.
            assertEquals(EnumUpgradePackageState.INSTALL_COMPLETED + " [" + ActionResultDataTypeOfInvokedActionValue.Upgrade.getValue() + " "
                    + ActionResultDataInfoValue.ExecutionFailed.getValue() + " Not possible to upgrade]", stateAndLastResult(up17));

            MOidpair up16 = createUp("up16", "/up/upctrl16.xml");
            cs.action(up16, "install", new NameValueSeqHolder(new NameValue[0]), null);
            List<Integer> headers = new CopyOnWriteArrayList<Integer>();
            ((UpgradePackageMoImpl) MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,UpgradePackage=up16")).addPropertyChangeListener(
                    NotifyingUpgradePackagePropertyName.ProgressInformation, e -> headers.add(((ProgressHeaderInformationInterface) e.getNewValue()).getProgressHeader()));
            // The listener above records each progress header of the update.
            cs.action(up16, "update", new NameValueSeqHolder(new NameValue[0]), null);
            stateAfterUpgradeAction(up16);
            // up16's case 2 lets it run its sequences and end UPGRADE_COMPLETED.
            assertEquals(EnumUpgradePackageState.UPGRADE_COMPLETED + " [" + ActionResultDataTypeOfInvokedActionValue.Upgrade.getValue() + " "
                    + ActionResultDataInfoValue.Executed.getValue() + " Upgrade possible.]", stateAndLastResult(up16));
            assertEquals(EnumUpgradeProgressInformation.UPGRADE_REQUESTED, headers.get(0), headers.toString());
            assertEquals(Arrays.asList(EnumUpgradeProgressInformation.UPGRADE_EXECUTED, EnumUpgradeProgressInformation.IDLE),
                    headers.subList(headers.size() - 2, headers.size()));
            // The update makes its final CV startable, named Fi_CXP9012345_R16A_1.
            assertEquals("Fi_CXP9012345_R16A_1", ServiceFinder.getConfigurationVersionMO_HandlerInterface().getStartableCV());
            Session s = cs.create_session("operator", 600);
            // up16 is now current, so its delete is refused.
            assertThrows(ProcessingFailure.class, () -> cs.basic_delete_MO(up16, new MGRef(0), 0, new Filter("", ""), s));
            s.rollback();
            s.end();
            assertEquals(EnumUpgradePackageState.UPGRADE_COMPLETED, stateAfterUpgradeAction(up16), "a refused delete keeps the state");
        } finally {
            ServiceFinder.getConfigurationVersionMO_HandlerInterface().setCurrentUpgradePackage(null, null);
        }
    }

    /** An update of a UP not installed is refused as the upgrade refuses a wrong state; the UP stays not installed. */
    @Test
    void anUpdateOfAnUpgradePackageNotInstalledIsRefused() throws Exception {
        MOidpair up = createUp("up29", "/up/upctrl29.xml");
        // The action call itself refuses, with a ProcessingFailure whose reason names the wrong
        // state.
        ProcessingFailure refused = assertThrows(ProcessingFailure.class, () -> cs.action(up, "update", new NameValueSeqHolder(new NameValue[0]), null));
        assertTrue(refused.reason.contains("Action not accepted, Wrong state : 0"), refused.reason);
        // No action runs, so when no service is executing the helper returns the unchanged state
        // at its first poll.
        assertEquals(EnumUpgradePackageState.NOT_INSTALLED, stateAfterUpgradeAction(up));
    }

    /** A created UP, not initiated, reads at the node's next start (SuStartUpHandler, as SwManagementMgr runs it) what it read before. */
    @Test
    void aCreatedUpgradePackageReadsTheSameAfterTheNodesStart() throws Exception {
        MOidpair up = createUp("up30", "/up/upctrl30.xml");
        String[] names = { "actualTypeOfUP", "baseUP_Data", "hsiVariant", "requestedTypeOfUP" };
        NameValueSeqHolder before = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(up, names, before, null);
        // Runs the start-up handling again in this JVM, on the running node.
        new se.elnolia.cello.su.SuStartUpHandler().execute();
        NameValueSeqHolder after = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(up, names, after, null);
        for (int i = 0; i < names.length; i++) {
            // Any.equal compares both the type and the value of the two Anys.
            assertTrue(before.value[i].value.equal(after.value[i].value), names[i]);
        }
    }

    /** Waits until the queue gives the value, passing over the values told before it. */
    private static void awaitTold(LinkedBlockingQueue<Object> aQueue, Object aValue) throws InterruptedException {
        // told starts as null, so the loop polls at least once; each poll waits up to 10 s, and
        // values other than the awaited one are skipped.
        for (Object told = null; !aValue.equals(told);) {
            told = aQueue.poll(10, TimeUnit.SECONDS);
            assertNotNull(told, "not told " + aValue);
        }
    }

    /** The UP tells its subscribers (the SM tools' UP window) its confirmation deadline while its upgrade awaits confirmation, and when it ends. */
    @Test
    void anUpgradeTellsItsConfirmationDeadline() throws Exception {
        LinkedBlockingQueue<Object> deadlines = new LinkedBlockingQueue<Object>();
        // Subscribed before the UP exists, so no deadline change is missed.
        TopologyAndAVCSubscriber subscriber = subscribe("UpgradePackage", "confirmationDeadline", deadlines::add);
        try {
            MOidpair up = createUp("up31", "/up/upctrl31.xml");
            cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
            cs.action(up, "upgrade", new NameValueSeqHolder(new NameValue[0]), null);
            assertEquals(EnumUpgradePackageState.AWAITING_CONFIRMATION, stateAfterUpgradeAction(up));
            NameValueSeqHolder values = new NameValueSeqHolder();
            cs.basic_get_MO_attributes(up, new String[] { "confirmationDeadline" }, values, null);
            // The value read from the attribute must also have been sent as a notification.
            awaitTold(deadlines, values.value[0].value.extract_string());
            cs.action(up, "confirmUpgrade", new NameValueSeqHolder(new NameValue[0]), null);
            assertEquals(EnumUpgradePackageState.UPGRADE_COMPLETED, stateAfterUpgradeAction(up));
            // After confirmation, the deadline is sent as the text Not Activated.
            awaitTold(deadlines, "Not Activated");
        } finally {
            CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().deregister(subscriber);
            ServiceFinder.getConfigurationVersionMO_HandlerInterface().setCurrentUpgradePackage(null, null);
        }
    }

    /** The UP's getUpStatus and getUpSwList run their actions, not the getters of the same name, whose results have no CORBA form. */
    @Test
    void theGetActionsOfAnUpgradePackageRunTheActions() throws Exception {
        MOidpair up = createUp("up18", "/up/upctrl18.xml");
        // Both calls only have to complete without an exception.
        cs.action(up, "getUpStatus", new NameValueSeqHolder(new NameValue[0]), null);
        cs.action(up, "getUpSwList", new NameValueSeqHolder(new NameValue[0]), null);
    }

    /** A disk health check (an upgrade's VERIFY_UPGRADE pre-check) whose UP check ends before its caller waits, as on this node, whose ManagedElement has no file system check, still releases the caller. */
    @Test
    void aDiskHealthCheckThatEndsBeforeItsCallerWaitsReleasesTheCaller() throws Exception {
        se.elnolia.cello.su.uci.verify.diskhealthcheck.DiskHealthCheckController controller = new se.elnolia.cello.su.uci.verify.diskhealthcheck.DiskHealthCheckController();
        // run() starts the check; the private wait is then reached by reflection.
        controller.run();
        java.lang.reflect.Method waitForTheCheck = controller.getClass().getDeclaredMethod("waitForUP_AndFileSystemHealthCheckToComplete");
        waitForTheCheck.setAccessible(true);
        // If the wait blocked after the check had already ended, the 10 s limit would fail the
        // test.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> waitForTheCheck.invoke(controller));
    }

    /** A create request traced at level 20 names its attributes, but not the FTP password. */
    @Test
    void aTracedCreateRequestShowsNoPassword() throws Exception {
        // Written during the test; the fixture reads the file when it is requested.
        Files.writeString(new File(nodeRoot.getParentFile(), "ftp/up/upctrl54.xml").toPath(), UCF.replace("R1A", "R54A"));
        MOidpair trace = name("ManagedElement=1,SwManagement=1,UpgradeTrace=1");
        Any creator = clientOrb.create_any();
        // Restricts the traced classes to UpgradePackageCreator.
        org.omg.CORBA.StringSeqHelper.insert(creator, new String[] { "UpgradePackageCreator" });
        Session s = cs.create_session("operator", 600);
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("typeOfStorage", integer(1)), new NameValue("flushInterval", integer(1000)),
                new NameValue("outputModeSU", integer(11)), new NameValue("levelsSU", string("20")), new NameValue("activeClasses", creator) }, s);
        s.commit();
        // The create request is traced with the level set above.
        createUp("up54", "/up/upctrl54.xml");
        cs.action(trace, "flushTracesToFile", new NameValueSeqHolder(new NameValue[0]), null);
        // The same Any is refilled with an empty sequence to clear activeClasses.
        org.omg.CORBA.StringSeqHelper.insert(creator, new String[0]);
        s.begin(600);
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("outputModeSU", integer(-1)), new NameValue("flushInterval", integer(1)),
                new NameValue("levelsSU", string("")), new NameValue("activeClasses", creator) }, s);
        s.commit();
        s.end();
        String traced = Files.readString(new File(nodeRoot, "systemfiles/cello/cma/su/trace/Trace.log").toPath());
        // The trace names the attributes but must not contain the password's value.
        assertFalse(traced.contains("password=secret"), "the FTP password reached the trace");
        assertTrue(traced.contains("anAttributeList: ftpServerIpAddress, upFilePathOnFtpServer, user, password"));
    }

    private static Any refs(String anLdn) {
        Any any = clientOrb.create_any();
        // A sequence of one reference, by id; the LDN must exist, because lookup's result is
        // dereferenced.
        BasicConfig.MORefSeqHelper.insert(any, new BasicConfig.MORef[] { new BasicConfig.MORef(MoRepository.instance().lookup(anLdn).getId(), null, "") });
        return any;
    }

    /**
     * A selective install on a node whose SwAllocation holds a repertoire that the UP's upgrade case
     * replaces (beside another replacement) installs the load modules of the replacement, not those
     * of the replaced repertoire, and keeps the replacement in the adapted control file, by which
     * the upgrade connects the SwAllocation to the new repertoire.
     */
    @Test
    void aSelectiveInstallTakesTheReplacementOfAConnectedRepertoire() throws Exception {
        File ftpUp = new File(nodeRoot.getParentFile(), "ftp/up");
        // The LoadModule element of INSTALL_UCF, from its opening tag up to the UpgradeWindow.
        String loadModule = INSTALL_UCF.substring(INSTALL_UCF.indexOf("  <LoadModule>"), INSTALL_UCF.indexOf("  <UpgradeWindow>"));
        StringBuilder elements = new StringBuilder(), repertoires = new StringBuilder();
        // Three repertoires, each with its own load module and file: selOld, selNew and selY.
        for (String[] rep : new String[][] { { "selOld", "CXC7100001" }, { "selNew", "CXC7100002" }, { "selY", "CXC7100003" } }) {
            Files.writeString(new File(ftpUp, "lm/" + rep[1] + "_R1A").toPath(), LM);
            elements.append(loadModule.replace("CXC1234567", rep[1]));
            repertoires.append("  <Repertoire name=\"" + rep[0] + "\">\n    <PiuTypeLoadList>\n      <PiuTypeRef productNumber=\"ROJ 119 2106/1\" revision=\"R1A\"/>\n"
                    + "      <LoadModuleRef tag=\"1\" productNumber=\"" + rep[1] + "\" revision=\"R1A\"/>\n    </PiuTypeLoadList>\n  </Repertoire>\n");
        }
        elements.append("  <PiuType>\n    <ProductData number=\"ROJ 119 2106/1\" revision=\"R1A\" name=\"GPB\"/>\n"
                + "    <PiuTypeData boardWidth=\"1\" defaultPiuRole=\"BP\" defaultAllowedSeqRestarts=\"noLimits\"/>\n  </PiuType>\n").append(repertoires);
        // The single LoadModule element is replaced by three, then a PiuType and the three
        // repertoires. An ExplicitReplacement for case 1 replaces selOld with selNew, and selX,
        // which is never created on the node, with selY.
        Files.writeString(new File(ftpUp, "upctrl40.xml").toPath(), INSTALL_UCF.replace("R3A", "R40A").replace(loadModule, elements)
                .replace("  </UpgradeWindow>\n", "  </UpgradeWindow>\n  <ExplicitReplacement>\n    <UpgradeCaseRef case=\"1\"/>\n"
                        + "    <RepertoireReplacement>\n      <OldRep name=\"selOld\"/>\n      <NewRep name=\"selNew\"/>\n    </RepertoireReplacement>\n"
                        + "    <RepertoireReplacement>\n      <OldRep name=\"selX\"/>\n      <NewRep name=\"selY\"/>\n    </RepertoireReplacement>\n"
                        + "  </ExplicitReplacement>\n"));
        Session s = cs.create_session("operator", 600);
        // selOld exists on the node and is connected to a SwAllocation with a slot, all in one
        // transaction.
        cs.basic_create_MO("selOld", "Repertoire", name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("name", string("selOld")) }, new MOAssociation[0], s);
        cs.basic_create_MO("selSwa", "SwAllocation", name("ManagedElement=1,SwManagement=1"), name(""),
                new NameValue[] { new NameValue("role", string("selRole")) }, new MOAssociation[0], s);
        MOidpair swa = name("ManagedElement=1,SwManagement=1,SwAllocation=selSwa");
        cs.action(swa, "addRepertoires", new NameValueSeqHolder(new NameValue[] {
                new NameValue("repertoires", refs("ManagedElement=1,SwManagement=1,Repertoire=selOld")) }), s);
        cs.action(swa, "addSlots", new NameValueSeqHolder(new NameValue[] {
                new NameValue("slots", refs("ManagedElement=1,Equipment=1,Subrack=MS,Slot=9")) }), s);
        s.commit();
        try {
            // The install runs with no current UP.
            ServiceFinder.getConfigurationVersionMO_HandlerInterface().setCurrentUpgradePackage(null, null);
            MOidpair up = createUp("up40", "/up/upctrl40.xml");
            // Set before the install, so the install reads it.
            cs.action(up, "setRequestedTypeOfUP", new NameValueSeqHolder(new NameValue[] { new NameValue("upgradeType", integer(2)) }), null);
            cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
            // Only one load module is installed, selNew's, as the file check below shows.
            assertEquals(EnumUpgradePackageState.INSTALL_COMPLETED + " [" + ActionResultDataInfoValue.Executed.getValue()
                    + " Number of installed Load Module(s): 1.]", stateAndResults(up));
            assertTrue(new File(nodeRoot, "loadmodules/CXC7100002_R1A").isFile());
            String adapted = Files.readString(new File(nodeRoot, "up/CXP9012345_R40A/CXP9012345_R40A.xml").toPath());
            // Counts occurrences: split with limit -1 keeps trailing empty pieces, so the number
            // of pieces minus one is the count. The served file names selOld twice, in its
            // Repertoire and in the OldRep; the adapted file names it once.
            assertEquals(1, adapted.split("\"selOld\"", -1).length - 1, "only the replacement's old repertoire names selOld: " + adapted);
        } finally {
            // Deletes the SwAllocation before the repertoire it refers to.
            s.begin(600);
            cs.basic_delete_MO(swa, new MGRef(0), 0, new Filter("", ""), s);
            cs.basic_delete_MO(name("ManagedElement=1,SwManagement=1,Repertoire=selOld"), new MGRef(0), 0, new Filter("", ""), s);
            s.commit();
            s.end();
        }
    }

    /** activeMethodsSU with two methods of a class reads back in the form it is set in, methods sorted. */
    @Test
    void activeMethodsSuOfTwoMethodsReadBackAsSet() throws Exception {
        MOidpair trace = name("ManagedElement=1,SwManagement=1,UpgradeTrace=1");
        Session s = cs.create_session("operator", 600);
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("typeOfStorage", integer(1)),
                new NameValue("activeMethodsSU", string("UpgradePackageCreator[verifyAndGetUserPassword,create]")) }, s);
        // Commits the set before the value is read.
        s.commit();
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(trace, new String[] { "activeMethodsSU" }, values, null);
        s.begin(600);
        // Clears the setting before the assert, so a failure leaves no active methods behind.
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("activeMethodsSU", string("")) }, s);
        s.commit();
        s.end();
        // The methods come back sorted, create before verifyAndGetUserPassword.
        assertEquals("UpgradePackageCreator[create,verifyAndGetUserPassword]", values.value[0].value.extract_string());
    }

    /** With the SU traces going to the generic log, deleteLogFile refuses the trace file it writes to, which stays. */
    @Test
    void deleteLogFileRefusesTheTraceFileInUse() throws Exception {
        MOidpair trace = name("ManagedElement=1,SwManagement=1,UpgradeTrace=1");
        Session s = cs.create_session("operator", 600);
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("typeOfStorage", integer(1)), new NameValue("outputModeSU", integer(11)) }, s);
        s.commit();
        try {
            // A trace line gives the flush something to write to the file.
            Trace.warning(getClass(), "deleteLogFileRefusesTheTraceFileInUse()", "traced to the trace file");
            cs.action(trace, "flushTracesToFile", new NameValueSeqHolder(new NameValue[0]), null);
            // Deleting the file currently being written to is refused.
            assertThrows(ProcessingFailure.class, () -> cs.action(trace, "deleteLogFile",
                    new NameValueSeqHolder(new NameValue[] { new NameValue("filename", string("Trace.log")) }), null));
            assertTrue(new File(nodeRoot, "systemfiles/cello/cma/su/trace/Trace.log").isFile());
        } finally {
            s.begin(600);
            // Output mode -1 is set whether or not the asserts pass.
            cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("outputModeSU", integer(-1)) }, s);
            s.commit();
            s.end();
        }
    }

    /** Each trace that UpgradeTrace tells as its traceInformation keeps its own values once the next trace is told. */
    @Test
    void eachToldTraceInformationKeepsItsOwnValues() throws Exception {
        LinkedBlockingQueue<Object> told = new LinkedBlockingQueue<Object>();
        // Subscribed before any trace is sent as a notification.
        TopologyAndAVCSubscriber subscriber = subscribe("UpgradeTrace", "traceInformation", told::add);
        MOidpair trace = name("ManagedElement=1,SwManagement=1,UpgradeTrace=1");
        Session s = cs.create_session("operator", 600);
        // Turns on sending traces as traceInformation notifications.
        cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("sendLogsAsNotifications", integer(1)) }, s);
        s.commit();
        try {
            Trace.warning(getClass(), "eachToldTraceInformationKeepsItsOwnValues()", "the first trace");
            Trace.warning(getClass(), "eachToldTraceInformationKeepsItsOwnValues()", "the second trace");
            List<Object> slogans = new CopyOnWriteArrayList<Object>();
            // Reads each received struct's additionalInformation until the second trace's text
            // arrives, waiting up to 10 s each time.
            while (!slogans.contains("the second trace")) {
                Object each = told.poll(10, TimeUnit.SECONDS);
                assertNotNull(each, "not told the second trace: " + slogans);
                slogans.add(((se.elnolia.cello.moframework.Struct) each).getValue("additionalInformation"));
            }
            // The first trace's struct still holds its own text after the second trace has been
            // sent.
            assertTrue(slogans.contains("the first trace"), slogans.toString());
        } finally {
            CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().deregister(subscriber);
            s.begin(600);
            cs.basic_set_MO_attributes(trace, new NameValue[] { new NameValue("sendLogsAsNotifications", integer(0)) }, s);
            s.commit();
            s.end();
        }
    }

    /**
     * An UP whose control file asks to transform unknown values installs when its CppUpVersion's
     * ProductData has a type the node does not know and a TransformValue turns it into a known one.
     */
    @Test
    void anUnknownCppUpVersionTypeIsTransformedBeforeTheInstall() throws Exception {
        File ftpUp = new File(nodeRoot.getParentFile(), "ftp/up");
        Files.writeString(new File(ftpUp, "lm/CXC4444440_R1A").toPath(), LM);
        // INSTALL_UCF with its own load module, transformUnknownValues set on the root element, a
        // CppUpVersion of type cppx, and a Transform that maps that attribute from cppx to cpi.
        Files.writeString(new File(ftpUp, "upctrl44.xml").toPath(), INSTALL_UCF.replace("R3A", "R44A").replace("CXC1234567", "CXC4444440")
                .replace("syntaxVersion=\"PAA1\">", "syntaxVersion=\"PAA1\" transformUnknownValues=\"yes\">")
                .replace("  <InstallUp", "  <CppUpVersion>\n    <ProductData number=\"CXP9044444\" revision=\"R1A\" name=\"CPP\" date=\"20261215\" type=\"cppx\"/>\n"
                        + "  </CppUpVersion>\n  <InstallUp")
                .replace("</UpgradePackage>", "  <Transform>\n    <TransformValue elementPath=\"UpgradePackage/CppUpVersion/ProductData\" "
                        + "attributeName=\"type\" from=\"cppx\" to=\"cpi\"/>\n  </Transform>\n</UpgradePackage>"));
        // The install runs with no current UP.
        ServiceFinder.getConfigurationVersionMO_HandlerInterface().setCurrentUpgradePackage(null, null);
        MOidpair up = createUp("up44", "/up/upctrl44.xml");
        cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
        assertEquals(EnumUpgradePackageState.INSTALL_COMPLETED + " [" + ActionResultDataInfoValue.Executed.getValue()
                + " Number of installed Load Module(s): 1.]", stateAndResults(up));
    }

    /** Runs after the class's other tests, so its boards meet no upgrade of theirs. */
    @org.junit.jupiter.api.Nested
    class WithTheBoardsOfTwoRepertoires {

        /**
         * A one-instance RunPrograms whose Repertoire's board comes after another Repertoire's
         * board among the matched boards runs its program on its own board.
         */
        @Test
        void aOneInstanceRunProgramsRunsItsProgramOnABoardOfItsRepertoire() throws Exception {
            File ftpUp = new File(nodeRoot.getParentFile(), "ftp/up");
            // The same checked form startTheNode builds: the MD5 of LM as checksum and the node's
            // subrack product.
            String checked = INSTALL_UCF.replace("filesize=", "checksum=\"" + String.format("%032x", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(LM.getBytes()))) + "\" filesize=").replace("BFD12345678", "BFD 509 002/1");
            String ucf = checked.replace("R3A", "R72A").replace("CXC1234567", "CXC7200001");
            // Starts the extra elements with a copy of the LoadModule element, renamed to
            // CXC7200002.
            StringBuilder types = new StringBuilder(ucf.substring(ucf.indexOf("  <LoadModule>"), ucf.indexOf("  <UpgradeWindow>"))
                    .replace("CXC7200001", "CXC7200002"));
            // the board of aRebootProgramUpgradeRunsTheProgramsOfItsRepertoireOnTheBoards (made here when that test did not run) and one more
            String[] products = { "ROJ 119 2106/1", "ROJ 119 2171/1" };
            String[] slots = { "ManagedElement=1,Equipment=1,Subrack=MS,Slot=7", "ManagedElement=1,Equipment=1,Subrack=MS,Slot=13" };
            Session s = cs.create_session("operator", 600);
            // For boards 0 and 1: a PiuType and Repertoire rep720 or rep721 with load module
            // CXC7200001 or CXC7200002, its file, and, where the slot has no board yet, the
            // PiuType MO, the board and its Spu.
            for (int board = 0; board < 2; board++) {
                types.append("  <PiuType>\n    <ProductData number=\"" + products[board] + "\" revision=\"R1A\" name=\"GPB\"/>\n"
                        + "    <PiuTypeData boardWidth=\"1\" defaultPiuRole=\"BP\" defaultAllowedSeqRestarts=\"noLimits\"/>\n"
                        + "    <ProgramConfiguration tag=\"1\" subParentLdn=\"Spu=1\" moTypeName=\"Program\" execUnitNameInfo=\"SPU\"/>\n"
                        + "  </PiuType>\n  <Repertoire name=\"rep72" + board + "\" information=\"programs\">\n    <PiuTypeLoadList>\n"
                        + "      <PiuTypeRef productNumber=\"" + products[board] + "\" revision=\"R1A\"/>\n"
                        + "      <LoadModuleRef tag=\"1\" productNumber=\"CXC720000" + (board + 1) + "\" revision=\"R1A\"/>\n"
                        + "    </PiuTypeLoadList>\n  </Repertoire>\n");
                Files.writeString(new File(ftpUp, "lm/CXC720000" + (board + 1) + "_R1A").toPath(), LM);
                // Slot 7's board can already exist from
                // aRebootProgramUpgradeRunsTheProgramsOfItsRepertoireOnTheBoards, and then nothing
                // is created for it.
                if (MoRepository.instance().lookup(slots[board] + ",PlugInUnit=1") != null) {
                    continue;
                }
                // ROJ 119 2171/1 gives ROJ1192171/1_R1A.
                String piuTypeId = products[board].replace(" ", "") + "_R1A";
                Any productData = clientOrb.create_any();
                BasicConfig.NameValueSeqHelper.insert(productData, new NameValue[] { new NameValue("productNumber", string(products[board])),
                        new NameValue("productRevision", string("R1A")), new NameValue("productName", string("GPB")) });
                cs.basic_create_MO(piuTypeId, "PiuType", name("ManagedElement=1,SwManagement=1"), name(""), new NameValue[] {
                        new NameValue("productData", productData), new NameValue("role", integer(1)), new NameValue("boardWidth", integer(1)),
                        new NameValue("defAllowedSeqRestarts", integer(3)) }, new MOAssociation[0], s);
                s.commit();
                Any piuType = clientOrb.create_any();
                BasicConfig.MORefHelper.insert(piuType, new BasicConfig.MORef(
                        MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,PiuType=" + piuTypeId).getId(), null, ""));
                s.begin(600);
                cs.basic_create_MO("1", "PlugInUnit", name(slots[board]), name(""), new NameValue[] { new NameValue("piuType", piuType) },
                        new MOAssociation[0], s);
                s.commit();
                s.begin(600);
                cs.basic_create_MO("1", "Spu", name(slots[board] + ",PlugInUnit=1"), name(""), new NameValue[0], new MOAssociation[0], s);
                s.commit();
                // Begins the next transaction for the next board's creates.
                s.begin(600);
            }
            s.end();
            // Inserts the PiuTypes and repertoires before the window; the programs step finds the
            // boards of both repertoires and runs rep721 with oneInstance.
            Files.writeString(new File(ftpUp, "upctrl72.xml").toPath(), ucf.replace("  <UpgradeWindow>", types + "  <UpgradeWindow>")
                    .replace("<WaitForConfirm/>", "<ReplaceConfigSupportMOs/>\n    </Step>\n    <Step label=\"programs\">\n"
                            + "      <RebootProgramUpgrade>\n        <FindPiu matchRepertoireName=\"rep720\"/>\n"
                            + "        <FindPiu matchRepertoireName=\"rep721\"/>\n        <RunPrograms repertoireName=\"rep720\"/>\n"
                            + "        <RunPrograms repertoireName=\"rep721\" oneInstance=\"yes\"/>\n"
                            + "      </RebootProgramUpgrade>\n    </Step>\n    <Step label=\"step2\">\n      <WaitForConfirm/>"));
            try {
                MOidpair up = createUp("up72", "/up/upctrl72.xml");
                cs.action(up, "install", new NameValueSeqHolder(new NameValue[0]), null);
                cs.action(up, "upgrade", new NameValueSeqHolder(new NameValue[0]), null);
                assertEquals(EnumUpgradePackageState.AWAITING_CONFIRMATION, stateAfterUpgradeAction(up));
                // Each board's Spu must run a program of its own repertoire's load module.
                for (int board = 0; board < 2; board++) {
                    List<Object> loadModules = new java.util.ArrayList<Object>();
                    // Collects the loadModule of every Program under the board's Spu.
                    for (MoIterator programs = MoRepository.instance().select(MoRepository.instance().lookup(slots[board] + ",PlugInUnit=1,Spu=1"),
                            1, new MoTypeFilter("Program")); programs.hasMoreElements();) {
                        loadModules.add(programs.nextMo().getAttribute("loadModule", null));
                    }
                    assertTrue(loadModules.contains(MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,LoadModule=CXC720000"
                            + (board + 1) + "_R1A")), "the program of rep72" + board + " runs on its board: " + loadModules);
                }
                cs.action(up, "confirmUpgrade", new NameValueSeqHolder(new NameValue[0]), null);
                assertEquals(EnumUpgradePackageState.UPGRADE_COMPLETED, stateAfterUpgradeAction(up));
            } finally {
                ServiceFinder.getConfigurationVersionMO_HandlerInterface().setCurrentUpgradePackage(null, null);
            }
        }
    }

    /** The switch of the RPUs of a SoftPiuUpgrade's iteration, on an RPU whose switch the platform rolls back at its commit. */
    @org.junit.jupiter.api.Nested
    class ASoftPiuUpgradesSwitchOfAnRpu {

        /** A switch whose commit is rolled back fails the operation, as a refused switch does, and is requested once. */
        @Test
        void aSwitchWhoseCommitIsRolledBackFailsTheOperation() {
            AtomicInteger switches = new AtomicInteger();
            // The proxy implements the RPU access interface: actionSwitch counts the call and
            // marks its Coordinator rollback-only, toString answers RPU 1, and every other call
            // returns null.
            Object rpu = Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { ReliableProgramUniterMoSU_Access.class }, (proxy, method, args) -> {
                        if (method.getName().equals("actionSwitch")) {
                            switches.incrementAndGet();
                            ((Coordinator) args[0]).rollbackOnly();
                        }
                        return method.getName().equals("toString") ? "RPU 1" : null;
                    });
            // The iteration's list holds one RPU.
            SoftActionSwitchOp op = new SoftActionSwitchOp(new Vector<Object>(List.of(rpu)));
            // The rolled-back switch must surface as a SAXException, and the 10 s limit fails the
            // test if the operation waits instead.
            assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThrows(SAXException.class, () -> op.executeOp(null)));
            // The switch is requested once, with no retry.
            assertEquals(1, switches.get());
        }
    }
}
