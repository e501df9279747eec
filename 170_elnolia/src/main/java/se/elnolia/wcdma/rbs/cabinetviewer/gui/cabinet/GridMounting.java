package se.elnolia.wcdma.rbs.cabinetviewer.gui.cabinet;

/**
 * Where a unit sits in a cabinet grid: its cell, how many cells it spans, and its size relative to
 * other units.
 */
public class GridMounting {
    private int gridX;
    private int gridY;
    private int gridW;
    private int gridH;
    private int relativeWidth;
    private int relativeHeight;

    /**
     * Constructor
     * @param gridXIn x-position in the grid
     * @param gridYIn y-position in the grid
     * @param gridWIn amount of cells in x-direction
     * @param gridHIn amount of cells in y-direction
     * @param relativeWidthIn relative width of the unit
     * @param relativeHeightIn relative height of the unit
     */
    public GridMounting(int gridXIn, int gridYIn, int gridWIn, int gridHIn, int relativeWidthIn, int relativeHeightIn) {
        this.gridX = gridXIn;
        this.gridY = gridYIn;
        this.gridW = gridWIn;
        this.gridH = gridHIn;
        this.relativeWidth = relativeWidthIn;
        this.relativeHeight = relativeHeightIn;
    }

    /**
     * Constructor
     * @param gridXIn x-position in the grid
     * @param gridYIn y-position in the grid
     */
    public GridMounting(int gridXIn, int gridYIn) {
        // One cell in each direction, with relative size 1 x 1.
        this(gridXIn, gridYIn, 1, 1, 1, 1);
    }

    /**
     * @return x-position in the grid
     */
    public int getGridX() {
        return gridX;
    }

    /**
     * @return y-position in the grid
     */
    public int getGridY() {
        return gridY;
    }

    /**
     * @return amount of cells in x-direction
     */
    public int getGridW() {
        return gridW;
    }

    /**
     * @return amount of cells in y-direction
     */
    public int getGridH() {
        return gridH;
    }

    /**
     * @return relative width of the unit
     */
    public int getRelativeWidth() {
        return relativeWidth;
    }

    /**
     * @return relative height of the unit
     */
    public int getRelativeHeight() {
        return relativeHeight;
    }
}
