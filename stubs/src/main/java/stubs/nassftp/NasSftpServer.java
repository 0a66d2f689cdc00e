/*
 * STAND-IN for the NAS SFTP server, for running and testing here: not part of the product.
 *
 * The pp_batch FileChecker (pmws.cm.pp_batch.action.FileCheckerAction) downloads the label XML
 * files over SFTP from the NAS (pp properties NAS_FTP_IP, NAS_USER, NAS_PWD). This is that server:
 * Apache MINA SSHD with its SFTP subsystem, on 127.0.0.1 at the port of NAS_FTP_IP
 * ("host:port"), password login with NAS_USER/NAS_PWD, serving the local folder that stands for
 * the NAS (MGMT.PATH, as stubs.nas.NasFolder) as its "/". At start it makes the NAS folders the
 * settings name (FTP.PATH + data_path, copied_path, output_path of the pp properties and pmws_conf
 * CM.PP.EXCEL.UPLOAD.DIR, where the PP screen puts uploaded workbooks) when they are missing.
 * It reads the settings files itself and opens no database connection, so the batch programs
 * can use the embedded database while it runs.
 *
 * Start: mvn exec:java -Dexec.mainClass=stubs.nassftp.NasSftpServer   (runs until stopped)
 */
package stubs.nassftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import stubs.nas.NasFolder;

public final class NasSftpServer {

    /** Port when NAS_FTP_IP names none. */
    public static final int DEFAULT_PORT = 10022;

    private final SshServer sshd;

    private NasSftpServer(SshServer sshd) {
        this.sshd = sshd;
    }

    /** Starts the server on the settings of the pp properties file; returns once it listens. */
    public static NasSftpServer start() throws IOException {
        Properties pp = ppProperties();
        String host = pp.getProperty("NAS_FTP_IP", "127.0.0.1").trim();
        int port = DEFAULT_PORT;
        int idx = host.lastIndexOf(':');
        if (idx > 0) port = Integer.parseInt(host.substring(idx + 1).trim());
        final String user = pp.getProperty("NAS_USER", "").trim();
        final String pwd = pp.getProperty("NAS_PWD", "").trim();

        String mgmt = pp.getProperty("MGMT.PATH");
        if (mgmt == null || mgmt.trim().length() == 0) mgmt = NasFolder.DEFAULT_ROOT;
        File root = new File(mgmt.trim()).getAbsoluteFile();
        String ftpRoot = pp.getProperty("FTP.PATH", "").trim();
        String[] folders = { "data_path", "copied_path", "output_path", "CM.PP.EXCEL.UPLOAD.DIR" };
        for (int i = 0; i < folders.length; i++) {
            String f = pp.getProperty(folders[i]);
            if (f != null) new File(root, ftpRoot + f.trim()).mkdirs();
        }
        root.mkdirs();

        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(port);
        SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider(
                new File("target/data/nas-sftp-hostkey.ser").getAbsoluteFile().toPath());
        keys.setAlgorithm("EC");
        sshd.setKeyPairProvider(keys);
        sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && pwd.equals(p));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
        sshd.start();
        System.out.println("[NAS SFTP stand-in] sftp://" + user + "@127.0.0.1:" + port + "/ serves " + root);
        return new NasSftpServer(sshd);
    }

    public int getPort() {
        return sshd.getPort();
    }

    public void stop() throws IOException {
        sshd.stop(true);
    }

    private static Properties ppProperties() throws IOException {
        Properties conf = new Properties();
        InputStream in = NasSftpServer.class.getClassLoader().getResourceAsStream("conf/pmws_conf.properties");
        if (in == null) throw new IOException("conf/pmws_conf.properties not on the classpath");
        try {
            conf.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
        Properties props = new Properties();
        if (conf.getProperty("CM.PP.EXCEL.UPLOAD.DIR") != null) {
            props.setProperty("CM.PP.EXCEL.UPLOAD.DIR", conf.getProperty("CM.PP.EXCEL.UPLOAD.DIR"));
        }
        in = new FileInputStream(conf.getProperty("CM.PP.CONFIG").trim());
        try {
            props.load(in);
        } finally {
            in.close();
        }
        return props;
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
