/*
 * Describes how a single cell is drawn: a border style and colour for each of the four sides, a
 * background, vertical and horizontal alignment, a data format and a font. Each colour and each
 * alignment is kept twice, as text and as an integer index. The two forms are set and read
 * separately, so a caller who changes one must change its partner to keep them consistent. Every
 * field starts from a default, and the static _DEFAULT_CELL instance is shared through the default
 * stylesheet.
 */
package com.evbenix.wmsp.fw.output;

public class OutputCellStyle implements OutputStyle {
    private String name = null;

    /**
     * Every side starts with style 4 and the text colour "#000000" paired with index 8; the title
     * cell in OutputStyleSheet changes only the styles, to 1.
     */
    private int borderTopStyle = 4;

    private String borderTopColor = "#000000";

    private int borderTopColorIndex = 8;

    private int borderBottomStyle = 4;

    private String borderBottomColor = "#000000";

    private int borderBottomColorIndex = 8;

    private int borderLeftStyle = 4;

    private String borderLeftColor = "#000000";

    private int borderLeftColorIndex = 8;

    private int borderRightStyle = 4;

    private String borderRightColor = "#000000";

    private int borderRightColorIndex = 8;

    /**
     * The background text and the background index are separate; setBackGroundColor leaves the
     * index unchanged, and setBackGroundColorIndex must be called to change it.
     */
    private String backgroundColor = "#FFFFFF";

    private int backgroundColorIndex = 9;

    /**
     * The text "Middle" is paired with index 2 by default; neither setter updates the other form.
     */
    private String verticalAlignment = "Middle";

    private int verticalAlignmentIndex = 2;

    /**
     * The default horizontal value is "Center", the same as the "Center" in OutputRowStyle.
     */
    private String horizontalAlignment = "Center";

    /**
     * This index is held apart from the text, so setting one leaves the other as it was.
     */
    private int horizontalAlignmentIndex = 2;

    /**
     * Read back unchanged through getDataFormat; the text is not checked.
     */
    private String dataForamt = "General";

    /**
     * Points at the shared default font, so editing what getFont returns on a cell whose font was
     * never set edits _DEFAULT_FONT itself.
     */
    private OutputFontStyle font = OutputFontStyle._DEFAULT_FONT;

    /**
     * A shared, changeable instance that is also placed in _DEFAULT_STYLESHEET; any setter called
     * on it changes the default for all users.
     */
    public static OutputCellStyle _DEFAULT_CELL = new OutputCellStyle(
            "_DEFAULT_CELL");

    public OutputCellStyle(String name) {
        this.name = name;
    }

    public void setStyleName(String name) {
        this.name = name;
    }

    public void setDataFormat(String dataForamt) {
        this.dataForamt = dataForamt;
    }

    public void setBorderTopStyle(int borderTopStyle) {
        this.borderTopStyle = borderTopStyle;
    }

    public void setBorderTopColor(String borderTopColor) {
        this.borderTopColor = borderTopColor;
    }

    /**
     * The overload that takes an int sets only the colour index and leaves the text colour
     * unchanged; the other three sides work the same way.
     */
    public void setBorderTopColor(int borderTopColorIndex) {
        this.borderTopColorIndex = borderTopColorIndex;
    }

    public void setBorderBottomStyle(int borderBottomStyle) {
        this.borderBottomStyle = borderBottomStyle;
    }

    public void setBorderBottomColor(String borderBottomColor) {
        this.borderBottomColor = borderBottomColor;
    }

    public void setBorderBottomColor(int borderBottomColorIndex) {
        this.borderBottomColorIndex = borderBottomColorIndex;
    }

    public void setBorderRightStyle(int borderRightStyle) {
        this.borderRightStyle = borderRightStyle;
    }

    public void setBorderRightColor(String borderRightColor) {
        this.borderRightColor = borderRightColor;
    }

    public void setBorderRightColor(int borderRightColorIndex) {
        this.borderRightColorIndex = borderRightColorIndex;
    }

    public void setBorderLeftStyle(int borderLeftStyle) {
        this.borderLeftStyle = borderLeftStyle;
    }

    public void setBorderLeftColor(String borderLeftColor) {
        this.borderLeftColor = borderLeftColor;
    }

    public void setBorderLeftColor(int borderLeftColorIndex) {
        this.borderLeftColorIndex = borderLeftColorIndex;
    }

    public void setBackGroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackGroundColorIndex(int backgroundColorIndex) {
        this.backgroundColorIndex = backgroundColorIndex;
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

    public void setFont(OutputFontStyle font) {
        this.font = font;
    }

    public String getStyleName() {
        return this.name;
    }

    public String getDataFormat() {
        return this.dataForamt;
    }

    public int getBorderTopStyle() {
        return borderTopStyle;
    }

    public String getBorderTopColor() {
        return borderTopColor;
    }

    public int getBorderTopColorIndex() {
        return borderTopColorIndex;
    }

    public int getBorderBottomStyle() {
        return borderBottomStyle;
    }

    public String getBorderBottomColor() {
        return borderBottomColor;
    }

    public int getBorderBottomColorIndex() {
        return borderBottomColorIndex;
    }

    public int getBorderRightStyle() {
        return borderRightStyle;
    }

    public String getBorderRightColor() {
        return borderRightColor;
    }

    public int getBorderRightColorIndex() {
        return borderRightColorIndex;
    }

    public int getBorderLeftStyle() {
        return borderLeftStyle;
    }

    public String getBorderLeftColor() {
        return borderLeftColor;
    }

    public int getBorderLeftColorIndex() {
        return borderLeftColorIndex;
    }

    public String getBackGroundColor() {
        return backgroundColor;
    }

    public int getBackgroundColorIndex() {
        return backgroundColorIndex;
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

    public OutputFontStyle getFont() {
        return font;
    }

}
