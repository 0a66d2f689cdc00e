/*
 * STAND-IN for the NAS ("HelioNAS"), for running and testing here: not part of the product.
 *
 * The NAS is a local folder: the local mount the code already names, MGMT.PATH of the pp
 * properties file (pmws_conf CM.PP.CONFIG). A NAS path "/V1/mod/x.wma" is the file
 * MGMT.PATH + "/V1/mod/x.wma"; a path that already lies under that folder is taken as it is.
 * The NAS command agent (com.lanrenia.proxy.content.pp.action.PPCommandAction) and the PVS
 * packaging service (com.lanrenia.proxy.content.pvs.action.PvsAction) stand-ins work on it.
 * The seed folder src/main/nas (the cover and audio files of the seed catalogue entry of
 * 40_cm.sql, the sample catalogue sources of 70_pms_catalogue.sql and the seeded purchase of
 * 60_gateway.sql) is copied into it once a run, the files it lacks only, when the Oracle stand-in
 * first opens its database.
 */
package stubs.nas;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import com.evbenix.wmsp.fw.SysToolKit;

public final class NasFolder {

    /** What a new NAS folder starts with. */
    public static final String SEED = "src/main/nas";

    /** Used when the pp properties cannot be read. */
    public static final String DEFAULT_ROOT = "target/data/nas";

    private static boolean warned = false;
    private static boolean seeded = false;

    private NasFolder() {}

    /** The folder standing for the NAS root "/", absolute, without a trailing separator. */
    public static File root() {
        String mgmt = null;
        try {
            String ppConfig = SysToolKit.getConfig("pmws_conf").get("CM.PP.CONFIG");
            Properties props = new Properties();
            InputStream in = new FileInputStream(ppConfig);
            try {
                props.load(in);
            } finally {
                in.close();
            }
            mgmt = props.getProperty("MGMT.PATH");
        } catch (Exception e) {
            if (!warned) System.err.println("[NAS stand-in] pp properties not readable (" + e + "), NAS folder " + DEFAULT_ROOT);
            warned = true;
        }
        if (mgmt == null || mgmt.trim().length() == 0) mgmt = DEFAULT_ROOT;
        File root = new File(mgmt.trim()).getAbsoluteFile();
        if (!seeded) {
            seeded = true;
            seed(new File(SEED), root);
        }
        return root;
    }

    private static void seed(File from, File to) {
        File[] files = from.listFiles();
        if (files == null) return;
        to.mkdirs();
        for (int i = 0; i < files.length; i++) {
            File target = new File(to, files[i].getName());
            try {
                if (files[i].isDirectory()) seed(files[i], target);
                else if (!target.exists()) Files.copy(files[i].toPath(), target.toPath());
            } catch (IOException e) {
                System.err.println("[NAS stand-in] seed " + files[i] + " : " + e);
            }
        }
    }

    /** The local file of a NAS path. */
    public static File file(String nasPath) {
        File root = root();
        String rootPath = root.getPath();
        if (nasPath == null) return root;
        if (nasPath.equals(rootPath) || nasPath.startsWith(rootPath + File.separator)) return new File(nasPath);
        return new File(rootPath + (nasPath.startsWith("/") ? "" : "/") + nasPath);
    }

    /** Copies a file, making the target's folder; a copy onto itself does nothing. */
    public static void copy(File from, File to) throws IOException {
        if (from.getCanonicalFile().equals(to.getCanonicalFile())) return;
        File parent = to.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
