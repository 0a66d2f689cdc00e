/*
 * STAND-IN for the FTP publish servers, for running and testing here: not part of the product.
 *
 * The file transfer manager (pmws.dm.mgr.DmTransferMgr) sends each file to every server
 * dm.publish.server.{ip,port,userid,userpass}<i>, i = 1 .. dm.publish.server.cnt, of dm.properties.
 * This starts one Apache FtpServer for each of them on 127.0.0.1, with that user and password
 * (writable), whose root is the folder target/data/ftp/<i> of the working directory.
 *
 *   mvn exec:java -Dexec.mainClass=stubs.ftp.FtpStandIn [-Dexec.args=path/to/dm.properties]
 */
package stubs.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public final class FtpStandIn {

    private FtpStandIn() {}

    /** Starts one FTP server on 127.0.0.1:port that lets user/password write under root. */
    public static FtpServer start(int port, String user, String password, File root) throws FtpException {
        root.mkdirs();
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        serverFactory.addListener("default", listener.createListener());

        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager userManager = users.createUserManager();
        BaseUser u = new BaseUser();
        u.setName(user);
        u.setPassword(password);
        u.setHomeDirectory(root.getAbsolutePath());
        u.setAuthorities(Collections.singletonList(new WritePermission()));
        userManager.save(u);
        serverFactory.setUserManager(userManager);

        FtpServer server = serverFactory.createServer();
        server.start();
        return server;
    }

    /** Starts the servers of dm.properties (see the top of this file). */
    public static List<FtpServer> start(Properties dm, File dataDir) throws FtpException {
        List<FtpServer> servers = new ArrayList<FtpServer>();
        int cnt = Integer.parseInt(dm.getProperty("dm.publish.server.cnt", "0").trim());
        for (int i = 1; i <= cnt; i++) {
            servers.add(start(Integer.parseInt(dm.getProperty("dm.publish.server.port" + i).trim()),
                    dm.getProperty("dm.publish.server.userid" + i), dm.getProperty("dm.publish.server.userpass" + i),
                    new File(dataDir, Integer.toString(i))));
        }
        return servers;
    }

    public static void main(String[] args) throws Exception {
        String path = args.length > 0 ? args[0] : "src/main/resources/dm.properties";
        Properties dm = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            dm.load(in);
        }
        File dataDir = new File("target/data/ftp");
        start(dm, dataDir);
        System.out.println("FTP stand-in: " + dm.getProperty("dm.publish.server.cnt") + " server(s) of " + path
                + ", folders under " + dataDir.getAbsolutePath());
        Thread.currentThread().join();
    }
}
