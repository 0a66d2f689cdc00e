/*
 * Font description used by cells and stylesheets: family, size, colour as text and as an index,
 * and weight as text and as a number, each with a default and a plain setter. The text and numeric
 * forms are independent, so changing one leaves its partner unchanged.
 */
package com.evbenix.wmsp.fw.output;

public class OutputFontStyle implements OutputStyle {
    private String name = null;

    private String family = "Tahoma";

    private int size = 10;

    private String color = "#000000";

    private int colorIndex = 8;

    private String weight = "normal";

    /**
     * Defaults to 400 with "normal"; the title font sets 700 together with "BOLD".
     */
    private int weightIndex = 400;

    public static OutputFontStyle _DEFAULT_FONT = new OutputFontStyle(
            "_DEFAULT_FONT");

    public OutputFontStyle(String name) {
        this.name = name;
    }

    public void setStyleName(String name) {
        this.name = name;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorIndex(int index) {
        this.colorIndex = index;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightIndex(int weightIndex) {
        this.weightIndex = weightIndex;
    }

    public String getStyleName() {
        return this.name;
    }

    public String getFamily() {
        return this.family;
    }

    public int getSize() {
        return this.size;
    }

    public String getColor() {
        return this.color;
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    public String getWeight() {
        return this.weight;
    }

    public int getWeightIndex() {
        return weightIndex;
    }

    /**
     * Builds colour text from its components without touching this font: (51, 102, 255) gives
     * "#3366ff", in lowercase. Values above 255 give more than two digits, so 256 yields "100".
     */
    public String getColor(int red, int green, int blue) {
        String clr = "#";

        clr += String.format("%02x", red);
        clr += String.format("%02x", green);
        clr += String.format("%02x", blue);

        return clr;
    }

}
