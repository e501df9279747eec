/*
 * Writes the files of a CV backup with their creator classes into a folder, then reads them back
 * through the proxies, the proxy factory and the XML parser. The files covered are the upgrade
 * package list in file versions 1 and 2, the auto configuration setting mode, and the IP network
 * data in both versions. The IP data is read both from a single file and from a folder that holds
 * two versions, which agree or differ. Each test works in its own fresh JUnit folder, so file
 * names may repeat between tests.
 */
package se.elnolia.cello.configurationversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.elnolia.cello.configurationversion.file.autoconfiguration.create.AutoConfigurationDataFileCreator;
import se.elnolia.cello.configurationversion.file.autoconfiguration.create.AutoConfigurationDataFileCreatorException;
import se.elnolia.cello.configurationversion.file.autoconfiguration.parser.AutoConfigElement;
import se.elnolia.cello.configurationversion.file.autoconfiguration.parser.SettingModeValue;
import se.elnolia.cello.configurationversion.file.dependency.create.DependencyFileCreator;
import se.elnolia.cello.configurationversion.file.dependency.proxy.UP_ListProxy;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxy;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxyLookup;
import se.elnolia.cello.configurationversion.file.nodeipdata.create.NodeIP_DataFileCreator;
import se.elnolia.cello.configurationversion.file.parser.XML_ParserFactory;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.util.file.factory.BackupRestoreDomProxyFactory;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.DependencyChainContainer;
import se.elnolia.cello.su.mom.EnumCVAutoConfigurationInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;

/** The backup/restore files of a CV: written at backup, read back at verify and restore. */
class CV_BackupFilesTest {

  /**
   * JUnit sets a new temporary folder before each test and deletes it afterwards.
   */
  @TempDir
  Path myDir;

  @Test
  void upListIsReadBackInBothVersions() throws Exception {
    // The chain holds the executing UP, revision R2A of CXP9011 activated as DeltaAdapted, and one
    // based-on UP, R1A activated as Selective.
    DependencyChainContainer theChain = new DependencyChainContainer();
    theChain.setUpgradePackageDataContainer(new UpgradePackageDataContainer(new ProductDataContainer("CXP9011", "R2A"), ActivatedTypeOfUP.DeltaAdapted, true));
    theChain.addDependencyUpgradePackageDataContainer(new UpgradePackageDataContainer(new ProductDataContainer("CXP9011", "R1A"), ActivatedTypeOfUP.Selective, false));
    // Each version gets its own subfolder, so the reader cannot pick up the other version's file.
    for (String theVersion : new String[] { "1", "2" }) {
      Path theDir = Files.createDirectory(myDir.resolve("v" + theVersion));
      new DependencyFileCreator().createFile(theVersion, theDir + "/", theChain);
      // The proxy gets only the folder and finds the list file in it; the same reads must hold for
      // both versions.
      UP_ListProxy theList = BackupRestoreDomProxyFactory.getInstance().getUP_ListProxy(theDir.toString());
      assertEquals("R2A", theList.getExecutingUP().getProductDataContainer().getRevision());
      // The test expects DeltaAdapted to count as a delta activation.
      assertTrue(theList.getExecutingUP().getActivatedTypeOfUP().isDelta());
      List theBasedOn = (List) theList.getBasedOnUPs();
      assertEquals(1, theBasedOn.size());
      UpgradePackageDataContainer theRoot = (UpgradePackageDataContainer) theBasedOn.get(0);
      assertEquals("R1A", theRoot.getProductDataContainer().getRevision());
      // Only version 2 keeps the type of the based-on UPs, which the auto merge needs.
      assertEquals(theVersion.equals("2"), theRoot.getActivatedTypeOfUP().isSelective());
    }
  }

  @Test
  void unknownAttributeIsUnexpectedContent() throws Exception {
    // A version 2 list with an attribute the reader does not know ("owner") must be refused when
    // the proxy is built, not ignored.
    Files.writeString(myDir.resolve("uplist2.xml"), "<?xml version=\"1.0\"?>\n<UpList version=\"2\" owner=\"x\"/>\n");
    assertThrows(UnexpectedXML_FileContentException.class, () -> new UP_ListProxy(myDir.toString()));
  }

  @Test
  void autoConfigFileKeepsTheSettingMode() throws Exception {
    // The MOM value AS_CONFIGURED is translated into the file's setting mode text before writing.
    // createFile returns the written file's path, which is parsed at once.
    String theFile = new AutoConfigurationDataFileCreator().createFile("1", myDir + "/",
        SettingModeValue.translateValue(EnumCVAutoConfigurationInformation.AS_CONFIGURED), "");
    AutoConfigElement theElement = (AutoConfigElement) XML_ParserFactory.instance().parseFile(theFile, true);
    // Parsing gives the setting mode back as the AsConfigured enum value.
    assertEquals(SettingModeValue.AsConfigured, theElement.getSettingMode());
    // A setting mode string that is not a known value, such as "sometimes", makes the creator
    // throw instead of writing it.
    assertThrows(AutoConfigurationDataFileCreatorException.class,
        () -> new AutoConfigurationDataFileCreator().createFile("1", myDir + "/", "sometimes", ""));
  }

  @Test
  void ipFilesOfTheTwoVersions() throws Exception {
    // The operator's template of the IP data of a node to be started parses as an IP file.
    String theTemplate = new NodeIP_DataFileCreator().createFile("2", myDir.toString());
    // The template holds the text "a.b.c.d" where an address goes, and the proxy still reads it
    // back as the address.
    assertEquals("a.b.c.d", readIP(theTemplate));

    // At first both versions carry the same address, so any lookup gives 10.0.0.5.
    writeIP(1, "ipnetworkconfig.xml", "10.0.0.5");
    writeIP(2, "ipnetworkconfig2.xml", "10.0.0.5");
    assertEquals("10.0.0.5", IP_NetworkDataProxyLookup.getIP_NetworkDataProxy(myDir.toString(), true).getIP_Address());
    // A second version that differs from the first is not trusted: the first version's data is used.
    writeIP(2, "ipnetworkconfig2.xml", "10.0.0.9");
    assertEquals("10.0.0.9", IP_NetworkDataProxyLookup.getIP_NetworkDataProxy(myDir.toString(), false).getIP_Address());
    assertEquals("10.0.0.5", IP_NetworkDataProxyLookup.getIP_NetworkDataProxy(myDir.toString(), true).getIP_Address());
  }

  /**
   * Copies the file into a subfolder "template" under the version 2 name, so the proxy reads that
   * file alone. createDirectory throws if the folder exists, so readIP can run only once per test.
   */
  private String readIP(String aFile) throws Exception {
    Path theDir = Files.createDirectory(myDir.resolve("template"));
    Files.copy(new File(aFile).toPath(), theDir.resolve("ipnetworkconfig2.xml"));
    return new IP_NetworkDataProxy(theDir.toString()).getIP_Address();
  }

  private void writeIP(int aVersion, String aFileName, String anAddress) throws Exception {
    // A proxy built from a version number starts empty for writing; the setters fill it and print
    // writes it out.
    IP_NetworkDataProxy theData = new IP_NetworkDataProxy(Integer.valueOf(aVersion));
    theData.setIP_Address(anAddress);
    theData.setSubnetMask("255.255.255.0");
    theData.setOaM_Cable(true);
    theData.setNextHopIP_Address("10.0.0.1");
    // try-with-resources closes the stream, so the file is complete before any proxy reads it.
    try (PrintStream theStream = new PrintStream(myDir.resolve(aFileName).toFile())) {
      theData.print(theStream);
    }
  }
}
