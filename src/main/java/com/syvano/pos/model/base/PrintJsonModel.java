/*
 * Describes one line of printed output: a type, a text value, a font-size code and an alignment
 * code, with getLine building a dashed rule whose length follows the size code.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;

public class PrintJsonModel implements Serializable {
    /**
     * These are instance constants compared with equals, so a null size never throws.
     */
    private final String SIZE_S = "s";
    private final String SIZE_N = "n";
    private final String SIZE_L = "l";
    private final String SIZE_SN = "sn";
    private final String SIZE_SL = "sl";
    private final String LOCATION_L = "l";
    private final String LOCATION_C = "c";
    private final String LOCATION_R = "r";

    private String type;

    private String n900_font_size;
    private String value;
    private String location;

    /**
     * With these defaults, a line with no explicit settings prints at size "n" and aligned "l".
     */
    public PrintJsonModel() {
        this.n900_font_size = SIZE_N;
        this.location = LOCATION_L;
    }

    /**
     * Smaller size codes get a longer rule. The codes s, sn and sl share the longest string and n
     * gets a middle one. The code l, null or any other code falls through to the shortest.
     */
    public String getLine() {
        String result;
        if (SIZE_S.equals(n900_font_size)||SIZE_SN.equals(n900_font_size)||SIZE_SL.equals(n900_font_size)) {
            result = "--------------------------------------------";
        } else if (SIZE_N.equals(n900_font_size)) {
            result = "------------------------------";
        } else if (SIZE_L.equals(n900_font_size)) {
            result = "-----------------------";
        } else  {
            result = "-----------------------";
        }
        return result;
    }

    public String getN900_font_size() {
        return n900_font_size;
    }

    public void setN900_font_size(String n900_font_size) {
        this.n900_font_size = n900_font_size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
