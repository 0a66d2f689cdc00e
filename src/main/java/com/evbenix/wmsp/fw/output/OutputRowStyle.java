/*
 * Describes a row: alignment as text and as an index, a height, a background colour and index, a
 * parent background colour and a growable array of column widths. Widths are addressed by column
 * index, and the array grows on demand. getColumnWidth tells apart a row with no widths at all
 * (-1) from a column that was never given one (0). The static _DEFAULT_ROW is shared through the
 * default stylesheet.
 */
package com.evbenix.wmsp.fw.output;

public class OutputRowStyle implements OutputStyle {

    private String name = null;

    private String verticalAlignment = "Middle";

    private int verticalAlignmentIndex = 2;

    private String horizontalAlignment = "Center";

    private int horizontalAlignmentIndex = 2;

    private int rowHeight = 14;

    /**
     * Stays null until the first setColumnWidth call; gaps left by sparse indexes hold 0.
     */
    private int[] columnwidths = null;

    private String backgroundColor = "#FFFFFF";

    /**
     * Defaults to "#DBDBDB"; it is only stored and returned here.
     */
    private String parentBgColor = "#DBDBDB";

    private int backgroundColorIndex = 9;

    public static OutputRowStyle _DEFAULT_ROW = new OutputRowStyle(
            "_DEFAULT_ROW");

    public OutputRowStyle(String name) {
        this.name = name;
    }

    public void setStyleName(String name) {
        this.name = name;
    }

    public void setVerticalAlignment(String verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setVerticalAlignmentIndex(int verticalAlignmentIndex) {
        this.verticalAlignmentIndex = verticalAlignmentIndex;
    }

    public void setHorizontalAlignment(String horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setHorizontalAlignmentIndex(int horizontalAlignmentIndex) {
        this.horizontalAlignmentIndex = horizontalAlignmentIndex;
    }

    public void setRowHeight(int height) {
        this.rowHeight = height;
    }

    /**
     * Grows to exactly index + 1 and keeps earlier values: setting column 3 to 20 on an empty row
     * gives [0, 0, 0, 20]; setting column 5 to 30 then gives length 6, with 0 at index 4.
     */
    public void setColumnWidth(int index, int width) {
        if (columnwidths == null) {
            columnwidths = new int[index + 1];
            columnwidths[index] = width;
        } else if (columnwidths.length < index + 1) {
            int[] tmp = new int[index + 1];
            System.arraycopy(columnwidths, 0, tmp, 0, columnwidths.length);
            tmp[index] = width;
            columnwidths = tmp;
        } else {
            columnwidths[index] = width;
        }
    }

    public void setBackGroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackGroundColorIndex(int backgroundColorIndex) {
        this.backgroundColorIndex = backgroundColorIndex;
    }

    public void setParentBGColor(String parentBgColor) {
        this.parentBgColor = parentBgColor;
    }

    public String getStyleName() {
        return this.name;
    }

    public int getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    /**
     * -1 means no width was ever set on this row; 0 means the column lies past the array or in a
     * gap.
     */
    public int getColumnWidth(int index) {
        if (columnwidths == null) {
            return -1;
        }
        if (index >= columnwidths.length) {
            return 0;
        }
        return columnwidths[index];
    }

    /**
     * Returns the internal array itself, or null, so changes made by the caller alter this row.
     */
    public int[] getColumnWidths() {
        return columnwidths;
    }

    public String getVerticalAlignment() {
        return verticalAlignment;
    }

    public int getVerticalAlignmentIndex() {
        return verticalAlignmentIndex;
    }

    public String getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public int getHorizontalAlignmentIndex() {
        return horizontalAlignmentIndex;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public String getBackGroundColor() {
        return backgroundColor;
    }

    public int getBackGroundColorIndex() {
        return backgroundColorIndex;
    }

    public String getParentBGColor() {
        return parentBgColor;
    }

}
