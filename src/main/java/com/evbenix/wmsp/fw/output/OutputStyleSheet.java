/*
 * Groups one cell, one row and one font style under a name, and keeps a static list of sheets,
 * searchable by name, that are added at run time. Two ready-made sheets are built when the class
 * loads. The default sheet combines the default cell, font and row. The title sheet has bold
 * "#FFFFFF" text on "#3366FF", border style 1 and row height 20. Neither ready-made sheet is put
 * in the list, so lookups see only sheets passed to addStyleSheet.
 */
package com.evbenix.wmsp.fw.output;

public class OutputStyleSheet implements OutputStyle {
    private String name = null;

    private OutputCellStyle cellStyle = null;

    private OutputRowStyle rowStyle = null;

    private OutputFontStyle fontStyle = null;

    /**
     * Created empty here and completed by the static block that follows; its parts are the shared
     * default instances, so editing them edits this sheet.
     */
    public static OutputStyleSheet _DEFAULT_STYLESHEET = new OutputStyleSheet(
            "_DEFAULT_STYLESHEET");
    static {
        OutputStyleSheet._DEFAULT_STYLESHEET
                .setCellStyle(OutputCellStyle._DEFAULT_CELL);
        OutputStyleSheet._DEFAULT_STYLESHEET
                .setFontStyle(OutputFontStyle._DEFAULT_FONT);
        OutputStyleSheet._DEFAULT_STYLESHEET
                .setRowStyle(OutputRowStyle._DEFAULT_ROW);
    }

    public static OutputStyleSheet _TITLE_STYLESHEET = new OutputStyleSheet(
            "_TITLE_STYLE");
    static {
        // The same title font object is given to both the title cell and the sheet, so
        // getFontStyle and getCellStyle().getFont() return one instance.
        OutputFontStyle _TITLE_FONT = new OutputFontStyle("_TITLE_FONT");
        _TITLE_FONT.setWeight("BOLD");
        _TITLE_FONT.setColor("#FFFFFF");
        _TITLE_FONT.setColorIndex(9);
        _TITLE_FONT.setWeightIndex(700);

        OutputCellStyle _TITLE_CELL = new OutputCellStyle("_TITLE_CELL");
        _TITLE_CELL.setBackGroundColor("#3366FF");
        _TITLE_CELL.setBackGroundColorIndex(48);

        _TITLE_CELL.setBorderTopStyle(1);
        _TITLE_CELL.setBorderBottomStyle(1);
        _TITLE_CELL.setBorderLeftStyle(1);
        _TITLE_CELL.setBorderRightStyle(1);

        _TITLE_CELL.setFont(_TITLE_FONT);

        OutputRowStyle _TITLE_ROW = new OutputRowStyle("_TITLE_ROW");
        _TITLE_ROW.setBackGroundColorIndex(48);
        _TITLE_ROW.setBackGroundColor("#3366FF");
        _TITLE_ROW.setRowHeight(20);

        _TITLE_STYLESHEET.setCellStyle(_TITLE_CELL);

        _TITLE_STYLESHEET.setFontStyle(_TITLE_FONT);

        _TITLE_STYLESHEET.setRowStyle(_TITLE_ROW);
    }

    /**
     * The list searched by getStyleSheet; it stays null until the first addStyleSheet call.
     */
    private static OutputStyleSheet[] styleSheets = null;

    public OutputStyleSheet(String name) {
        this.name = name;
    }

    public void setStyleName(String name) {
        this.name = name;
    }

    public void setCellStyle(OutputCellStyle cellStyle) {
        this.cellStyle = cellStyle;
    }

    public void setRowStyle(OutputRowStyle rowStyle) {
        this.rowStyle = rowStyle;
    }

    public void setFontStyle(OutputFontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getStyleName() {
        return this.name;
    }

    public OutputCellStyle getCellStyle() {
        return cellStyle;
    }

    public OutputRowStyle getRowStyle() {
        return rowStyle;
    }

    public OutputFontStyle getFontStyle() {
        return fontStyle;
    }

    /**
     * Returns null while nothing has been added, the first sheet whose name matches ignoring case,
     * or the default sheet when none matches. Once the list is non-empty, a null name throws
     * NullPointerException.
     */
    public static OutputStyleSheet getStyleSheet(String name) {
        if (styleSheets == null) {
            return null;
        }

        OutputStyleSheet sheet = null;
        String stylename = "";

        for (int i = 0; i < styleSheets.length; i++) {
            stylename = styleSheets[i].getStyleName();
            if (name.equalsIgnoreCase(stylename)) {
                sheet = styleSheets[i];
                break;
            }
        }

        if (sheet == null) {
            return OutputStyleSheet._DEFAULT_STYLESHEET;
        }

        return sheet;
    }

    /**
     * Copies the list into an array one longer on each call. Duplicate names are accepted, but a
     * later duplicate is never found because the search stops at the first match.
     */
    public static void addStyleSheet(OutputStyleSheet sheet) {
        if (styleSheets == null) {
            styleSheets = new OutputStyleSheet[1];
            styleSheets[0] = sheet;
        } else {
            OutputStyleSheet[] tmp = new OutputStyleSheet[styleSheets.length + 1];
            System.arraycopy(styleSheets, 0, tmp, 0, styleSheets.length);
            tmp[styleSheets.length] = sheet;
            styleSheets = tmp;
        }
    }
}
