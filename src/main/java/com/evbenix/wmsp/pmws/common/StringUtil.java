package com.evbenix.wmsp.pmws.common;

/**
 * String helpers of pmws, and the relative NAS paths of images and contents. Every path starts with
 * "/" and is appended by its caller to a root (ftpRoot, NAS.PATH, ...):
 * /image/{kind}/{size}/{file}, /{kind}/{type}/{file} and /{kind}/{label}/{type}/{file}.
 */
public class StringUtil {

    public StringUtil() {
    }

    /** null or "" becomes def. */
    public static String nvl(String str, String def) {
        // Only null and "" fall back to def; a string of spaces is returned as it is.
        return (str == null || str.length() == 0) ? def : str;
    }

    /** null becomes "". */
    public static String nvl(String str) {
        return nvl(str, "");
    }

    /** Replaces every occurrence of from with to. */
    public static String replace(String str, String from, String to) {
        return com.evbenix.wmsp.fw.util.StringUtil.replace(str, from, to);
    }

    /**
     * kind: ALBUM, ARTIST, GROUP, MUSICVIDEO; size: "NULL" for the original, else "W*H".
     */
    public static String getImagePath(String kind, String size, String file) {
        // "NULL" is matched in any case. Only '*' is rewritten, so "200*200" becomes "200x200". A
        // null size throws NullPointerException.
        String sizeDir = "NULL".equalsIgnoreCase(size) ? "org" : size.replace('*', 'x');
        // For example, ("ALBUM", "200*200", "a.jpg") gives "/image/album/200x200/a.jpg". kind is
        // lowercased, but file keeps its case.
        return "/image/" + kind.toLowerCase() + "/" + sizeDir + "/" + file;
    }

    /** kind: MOD; type: codec + "File" or codec + "Pre". */
    public static String getContentPath(String kind, String type, String file) {
        return "/" + kind.toLowerCase() + "/" + type.toLowerCase() + "/" + file;
    }

    /** kind: MOD; type: codec + "FILE" or codec + "PREV"; label: the content provider's folder. */
    public static String getModPath(String kind, String type, String file, String label) {
        // label is inserted as given, while kind and type are lowercased, so the label folder
        // keeps its case.
        return "/" + kind.toLowerCase() + "/" + label + "/" + type.toLowerCase() + "/" + file;
    }
}
