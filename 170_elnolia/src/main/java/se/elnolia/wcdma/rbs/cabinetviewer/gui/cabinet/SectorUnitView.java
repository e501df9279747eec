/*
 * Draws a sector-related unit as a GridBagLayout panel. It puts a name label in row 1 and one
 * image per sector number in row 2, where the sector numbers are parsed by regex from the unit's
 * attribute report. A StateOrLedPanel goes to the right when the VoData is StateViewable with a
 * "stateView" info view. The VoData constructor sets name and tooltip by specific type: antenna
 * branches use the top MO's name and RRUs list their sectors. It then builds the GUI and registers
 * a NotifyUpdateManager when NOTIFY_UPDATE is set. createGridBagConstraints stores placement
 * constraints, which getGridBagConstraints hands out.
 */
package se.elnolia.wcdma.rbs.cabinetviewer.gui.cabinet;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import se.elnolia.wcdma.rbs.cabinetviewer.gui.actions.ActionManager;
import se.elnolia.wcdma.rbs.cabinetviewer.gui.info.state.StateViewable;
import se.elnolia.wcdma.rbs.cabinetviewer.gui.provider.ResourcesPathProvider;
import se.elnolia.wcdma.rbs.cabinetviewer.vib.ViewableObject;
import se.elnolia.wcdma.rbs.cabinetviewer.vib.VoData;

public class SectorUnitView extends VoView implements ResourcesPathProvider {

    private HorizontalLabel unitLabel;

    private StateOrLedPanel stateOrLedPanel;

    /**
     * Holds the icon made by the most recent createImageIconJPanel call; each call replaces it.
     */
    private ImageIcon imageIcon;

    /**
     * Constraints for placing this view in its container. They stay null until buildSectorUnitGui
     * has run.
     */
    private GridBagConstraints constraints;

    /**
     * This class leaves it null. setBackground and setForeground pass colours to it only when it
     * is non-null.
     */
    protected CurrentVisualHandler currentVisualHandlerPanel = null;

    /**
     * @param vo
     * @param visualProperties
     */
    public SectorUnitView(VoData vo, Hashtable visualProperties) {
        super(vo);
        copyProperties(visualProperties);
        String nodeName = vo.getSpecificType();
        // When the prefix is hidden, the tooltip is the custom prefix plus the specific type.
        if (!vo.isPrefixVisible()) {
            setToolTipText(vo.getCustomPrefix() + " " + nodeName);
        }
        // For example, a top MO named 2 gives the tooltip "Antenna Branch 2" and the name "Antenna
        // 2", with the custom label cleared.
        if (nodeName.equals("AntennaBranch")) {
            vo.setCustomLabel("");
            String branchNumber = ((ViewableObject) vo).getTopMo().getName();
            setToolTipText("Antenna Branch " + branchNumber);
            setName("Antenna " + branchNumber);
        } else if (nodeName.equals("RRU")) {
            String sectorNumber = "";
            // For sectors 1 and 3 the tooltip becomes "RRU: Sector1 Sector3"; with no sectors it
            // is just "RRU". The name is not changed for RRUs.
            ArrayList sectorList = getSectorNumber(((ViewableObject) vo).getAttributesReport());
            sectorNumber = getToolTipTextRRU(sectorList);
            setToolTipText("RRU" + sectorNumber);
        } else {
            setName(vo.getSpecificType());
        }
        // Built after the name is final, since the label is created from getName().
        buildSectorUnitGui();

        if (vo.getProperty("NOTIFY_UPDATE") != null) {
            vo.addVoDataListener(new NotifyUpdateManager(this));
        }
    }

    /**
     * @param co
     * @param visualProperties
     */
    public SectorUnitView(String co, Hashtable visualProperties) {
        super(co);
        copyProperties(visualProperties);
        buildSectorUnitGui();
    }

    @Override
    public void setLabel(String name) {
        // unitLabel exists only after buildSectorUnitGui has run.
        unitLabel.setText(name);
    }

    @Override
    public void setSelectionManager(VoSelectionManager selectionManagerIn) {
        super.setSelectionManager(selectionManagerIn);

        if (stateOrLedPanel != null) {
            stateOrLedPanel.setSelectionManager(selectionManagerIn);
        }
    }

    @Override
    public void setLedViewActive() {
        if (stateOrLedPanel != null) {
            stateOrLedPanel.setLedViewActive();
        }
    }

    @Override
    public void setStateViewActive() {
        if (stateOrLedPanel != null) {
            stateOrLedPanel.setStateViewActive();
        }
    }

    @Override
    public void setActionManager(ActionManager actionManager) {
        super.setActionManager(actionManager);
        if (stateOrLedPanel != null) {
            stateOrLedPanel.setActionManager(actionManager);
        }
    }

    /**
     * Builds the gui for Sector Unit
     */
    public void buildSectorUnitGui() {
        // Order: superclass initialise, layout, child components, then this view's own placement
        // constraints.
        super.initialise();
        this.setLayout(new GridBagLayout());
        buildDefaultSectorUnitGui();
        createGridBagConstraints();
    }

    /**
     * Default builder for the SectorUnitGui.
     * Sets the name together with state or led if correct visual information
     */
    private void buildDefaultSectorUnitGui() {
        // prepare border and label
        unitLabel = new HorizontalLabel(getName());
        // The label takes column 0, row 1, with no stretch.
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.weightx = 0;
        gbc2.weighty = 0;
        gbc2.gridx = 0;
        gbc2.gridy = 1;
        gbc2.gridheight = 1;
        gbc2.insets = new Insets(2, 2, 2, 2);
        this.add(unitLabel, gbc2);
        VoData vo = getVoData();
        // The returned label is only tested for null, which happens only without VoData;
        // addSubRRUImageIcon then creates a fresh image per sector.
        if (createImageIconJPanel() != null) {
            gbc2.anchor = GridBagConstraints.CENTER;
            gbc2.weightx = 0.2;
            gbc2.weighty = 0.2;
            gbc2.gridx = 0;
            gbc2.gridy = 2;
            gbc2.gridheight = 1;
            // Zero sectors add no image at all.
            ArrayList sectorNumber = getSectorNumber( ( (ViewableObject) vo).getAttributesReport());

            addSubRRUImageIcon(sectorNumber, gbc2);
        }
        if (vo != null && vo instanceof StateViewable
                && ( (StateViewable) vo).getInfoView("stateView") != null) {
            stateOrLedPanel = new StateOrLedPanel(vo, this.getToolTipText());

            gbc2.anchor = GridBagConstraints.EAST;
            gbc2.weightx = 0;
            gbc2.weighty = 1;
            // placed right of the last added component
            gbc2.gridx++;
            gbc2.gridy = 1;
            gbc2.gridheight = 2;
            gbc2.insets = new Insets(2, 2, 2, 2);
            this.add(stateOrLedPanel, gbc2);
        }
    }

    private JLabel createImageIconJPanel() {
        VoData vo = getVoData();
        if (vo == null) {
            return null;
        }
        String name = vo.getSpecificType();
        JLabel jLabel = null;
        String imageName = null;
        // An image named by the layout provider wins. Null or empty falls back by type, and
        // unknown types get EmptyImage.gif.
        String imageFilePath = vo.getVoLayoutDataProvider().getImageName();
        if (imageFilePath == null || imageFilePath.equals("")) {
            if (name.equals("AntennaBranch") || name.equals("AntennaUnit")) {
                imageFilePath = "/se/elnolia/wcdma/rbs/cabinetviewer/gui/resources/images/AntennaBranch.gif";
            } else if (name.endsWith("RET")) {
                imageFilePath = "/se/elnolia/wcdma/rbs/cabinetviewer/gui/resources/images/RET.gif";
            } else if (name.equals("ExternalTma") || name.equals("ATMA")) {
                imageFilePath = "/se/elnolia/wcdma/rbs/cabinetviewer/gui/resources/images/TMA.gif";
            } else if (name.equals("RRU")) {
                imageFilePath = "/se/elnolia/wcdma/rbs/cabinetviewer/gui/resources/images/RRU.gif";
            } else if (name.equals("ASC")) {
                imageFilePath = "/se/elnolia/wcdma/rbs/cabinetviewer/gui/resources/images/AntennaSystemControl.gif";
            } else {
                imageFilePath = "/se/elnolia/wcdma/rbs/cabinetviewer/gui/resources/images/EmptyImage.gif";
            }
        }

        // This filesystem path is used only when the classpath lookup below finds nothing.
        imageName = IMAGE_LOCATION_IN_VOB + imageFilePath;

        // The leading "/" makes getResource resolve from the classpath root.
        URL resource = getClass().getResource(imageFilePath);

        if (resource != null) {
            imageIcon = new ImageIcon(resource);
        } else {
            imageIcon = new ImageIcon(imageName);
        }

        jLabel = new JLabel();
        jLabel.setIcon(imageIcon);
        return jLabel;
    }

    private void createGridBagConstraints() {
        // set grid bag constraints for the Sector Unit gui.
        constraints = new GridBagConstraints();
        // These constraints place the whole view, not its children.
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTH;
        String nodeType = this.getVoData().getSpecificType();
        if (nodeType != null) {
            if (nodeType.equals("RRU")) {
                // RRUs get 14 and 16 pixels of top and bottom inset versus 4 for other types. A
                // null type keeps the default zero insets.
                constraints.insets = new Insets(14, 4, 16, 4);
            } else {
                constraints.insets = new Insets(4, 4, 4, 4);
            }
        }
    }

    /**
     * @return grid bag constraints
     */
    public GridBagConstraints getGridBagConstraints() {
        return constraints;
    }

    @Override
    public void setBackground(Color bgc) {
        super.setBackground(bgc);
        if (stateOrLedPanel != null) {
            stateOrLedPanel.setBackground(bgc);
        }
        if (currentVisualHandlerPanel != null) {
            currentVisualHandlerPanel.setBackground(bgc);
        }
    }

    @Override
    public void setForeground(Color bgc) {
        super.setForeground(bgc);
        if (stateOrLedPanel != null) {
            stateOrLedPanel.setForeground(bgc);
        }
        if (currentVisualHandlerPanel != null) {
            currentVisualHandlerPanel.setForeground(bgc);
        }
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
        if (stateOrLedPanel != null) {
            stateOrLedPanel.cleanUp();
        }
    }

    /**
     * get sector number
     * @param detail attribute report
     * @return ArrayList sectorlist array list for sector number
     */
    public ArrayList getSectorNumber(String detail) {
        // Returns the sector ids found in the report, in order. A null or empty report yields an
        // empty list.
        ArrayList sectorListArray = new ArrayList();
        String keyWord = " +SectorId = .+";
        if (detail != null && !"".equals(detail)) {
            if (detail.indexOf("SectorEquipmentFunctionId") != -1) {
                // If SectorEquipmentFunctionId appears anywhere, only those lines are read and
                // SectorId lines are ignored.
                keyWord = " +SectorEquipmentFunctionId = .+";
            }

            // The pattern needs leading spaces and " = ", and "." stops at the line end. A line "
            // SectorId = 2" yields "2", taken after the first "=" and trimmed.
            Matcher findResult = pickUpString(keyWord, detail);
            while (findResult.find()) {
                String methodResult = findResult.group().toString().trim();
                int index = methodResult.indexOf("=");

                sectorListArray.add(methodResult.substring(index + 1).trim());

            }
        }
        return sectorListArray;
    }

    /**
     * @param sectorNumber sector number
     * @return String corresponding sector.
     */
    public String getToolTipTextRRU(ArrayList<String> sectorNumber) {

        // An empty list gives an empty string, so the caller's prefix stands alone.
        if (sectorNumber.size() == 0) {
            return "";
        }
        String resultString = ": ";
        for (String sector : sectorNumber) {
            resultString += "Sector" + sector + " ";
        }

        // Trimming drops only the trailing space left by the loop.
        resultString = resultString.trim();

        return resultString;
    }

    /**
     * @param regex regex expression
     * @param word word
     * @return the result of regex expression application
     */
    public Matcher pickUpString(String regex, String word) {
        Matcher macther;
        // The pattern is compiled anew on every call.
        Pattern pattern = Pattern.compile(regex);
        macther = pattern.matcher(word);

        return macther;
    }

    /**
     * @param sectorList sector list
     * @param constraints  constraints
     */
    public void addSubRRUImageIcon(ArrayList<String> sectorList, GridBagConstraints constraints) {
        // Adds one new label per entry, at column i. Each call replaces imageIcon, and the
        // caller's constraints keep the last gridx.
        for (int i = 0; i < sectorList.size(); i++) {
            JLabel temp = createImageIconJPanel();
            constraints.gridx = i;
            add(temp, constraints);
        }
    }
}
