/*
 * STAND-IN for the NAS command agent, for running and testing here: not part of the product.
 *
 * The agent's protocol is not in the tree. This class does its work on the local folder that
 * stands for the NAS (stubs.nas.NasFolder): the file calls act on the file a NAS path names there,
 * and sendCommand runs the shell line in that folder, its absolute paths taken as NAS paths.
 *
 * That folder is also the local mount (MGMT.PATH), so a NAS file and the local file of the same
 * path are one file here. The programs remove a NAS file and then send the local one of the same
 * path (AlbumManager.manageAlbumImage: rm of the old 96x96 image, then the thumbnail just made
 * locally is sent): a plain "rm <file>" therefore keeps the removed file aside as the local copy,
 * and sendFile falls back on it when the local file is gone.
 */
package com.lanrenia.proxy.content.pp.action;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.nas.NasFolder;

public class PPCommandAction {

    /** A word that starts with "/" (or "'/"), after the start or a shell separator. */
    private static final Pattern ABS_WORD = Pattern.compile("(^|[\\s;|&(])('?)/");

    public PPCommandAction() {}

    /**
     * Runs shellCmd with sh in the NAS folder. Keys of the answer: resCD, the exit code ("0" is
     * success; "-1" when the shell could not run), and resMsg, the trimmed standard output (the
     * error output when the command failed).
     */
    public Properties sendCommand(String shellCmd) {
        Properties prop = new Properties();
        File root = NasFolder.root();
        try {
            if (!root.exists()) root.mkdirs();
            keepRemovedFile(shellCmd.trim());
            ProcessBuilder pb = new ProcessBuilder("sh", "-c", toLocal(shellCmd, root.getPath()));
            pb.directory(root);
            File errFile = File.createTempFile("nascmd", ".err");
            pb.redirectError(errFile);
            Process p = pb.start();
            p.getOutputStream().close();
            String out = read(p.getInputStream());
            int rc = p.waitFor();
            String err = new String(Files.readAllBytes(errFile.toPath()));
            errFile.delete();
            prop.setProperty("resCD", Integer.toString(rc));
            prop.setProperty("resMsg", (rc == 0 ? out : (err.length() > 0 ? err : out)).trim());
        } catch (Exception e) {
            prop.setProperty("resCD", "-1");
            prop.setProperty("resMsg", e.toString());
        }
        return prop;
    }

    public static boolean getExists(String path) {
        return NasFolder.file(path).exists();
    }

    /** Makes the NAS folder with its parents; true when the folder is there afterwards. */
    public static boolean getMkdirs(String path) {
        File dir = NasFolder.file(path);
        return dir.mkdirs() || dir.isDirectory();
    }

    public static boolean getIsFile(String path) {
        return NasFolder.file(path).isFile();
    }

    public static boolean getCanRead(String path) {
        return NasFolder.file(path).canRead();
    }

    /** The entries of a NAS folder, "D"+name for folders and "F"+name for files, by name. */
    public static ArrayList getListFiles(String dir) {
        ArrayList list = new ArrayList();
        File[] files = NasFolder.file(dir).listFiles();
        if (files == null) return list;
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            list.add((files[i].isDirectory() ? "D" : "F") + files[i].getName());
        }
        return list;
    }

    /** The parent of a NAS path, as a NAS path. */
    public static String getParent(String path) {
        return new File(path).getParent();
    }

    /** Copies the NAS file nasPath to the local file localPath. */
    public static boolean getNasFile(String nasPath, String localPath) {
        try {
            NasFolder.copy(NasFolder.file(nasPath), new File(localPath));
            return true;
        } catch (IOException e) {
            System.err.println("[NAS stand-in] getNasFile " + nasPath + " -> " + localPath + " : " + e);
            return false;
        }
    }

    /** Copies the local file localPath to the NAS file nasPath. */
    public static boolean sendFile(String nasPath, String localPath) {
        try {
            File local = new File(localPath);
            File kept = kept(local);
            if (!local.exists() && kept.isFile()) local = kept;
            NasFolder.copy(local, NasFolder.file(nasPath));
            return true;
        } catch (IOException e) {
            System.err.println("[NAS stand-in] sendFile " + localPath + " -> " + nasPath + " : " + e);
            return false;
        }
    }

    /** Where a file removed by a plain "rm <file>" is kept as the local copy of its path. */
    private static File kept(File local) {
        String root = NasFolder.root().getPath();
        String path = local.getAbsolutePath();
        if (!path.startsWith(root + File.separator)) return new File(root + ".removed", "none");
        return new File(root + ".removed", path.substring(root.length() + 1));
    }

    /** For "rm <file>" or "rm -- <file>" (one plain file), keeps that file aside. */
    private static void keepRemovedFile(String cmd) {
        String[] words = cmd.split("\\s+");
        if (words.length < 2 || !"rm".equals(words[0])) return;
        int i = "--".equals(words[1]) ? 2 : 1;
        if (words.length != i + 1 || words[i].startsWith("-")) return;
        String path = words[i];
        if (path.length() > 1 && path.startsWith("'") && path.endsWith("'")) path = path.substring(1, path.length() - 1);
        File f = NasFolder.file(path);
        if (!f.isFile()) return;
        try {
            File to = kept(f);
            to.getParentFile().mkdirs();
            Files.copy(f.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("[NAS stand-in] keep " + f + " : " + e);
        }
    }

    /** Puts the NAS folder before each absolute path of the line that is not already under it. */
    static String toLocal(String shellCmd, String rootPath) {
        StringBuffer buf = new StringBuffer();
        Matcher m = ABS_WORD.matcher(shellCmd);
        while (m.find()) {
            int slash = m.end() - 1;
            int end = slash + rootPath.length();
            boolean under = shellCmd.startsWith(rootPath, slash)
                    && (end == shellCmd.length() || "/' \t\n".indexOf(shellCmd.charAt(end)) >= 0);
            m.appendReplacement(buf, Matcher.quoteReplacement(m.group(1) + m.group(2) + (under ? "" : rootPath) + "/"));
        }
        m.appendTail(buf);
        return buf.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) buf.write(b, 0, n);
        return buf.toString();
    }
}
