/*
 * Part of the simulated base radio (a stand-in for the device): its FTP server. Anonymous users
 * may read the radio's files, copied at start from radio/ftp/ on the class path to a temp folder,
 * and the files the radio builds there.
 * While the radio resets it drops every new connection.
 */
package radio;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

public class FtpService
{
    /** The files the radio serves, under radio/ftp/ on the class path. */
    static final String[] FILES = { "readme.txt" };

    private final File m_folder;
    private final FtpServer m_server;

    /** Serves the radio's files on 127.0.0.1 at the port. */
    public FtpService(final RadioData data, int port) throws Exception
    {
        m_folder = Files.createTempDirectory("radio-ftp").toFile();
        m_folder.deleteOnExit();
        for (String name : FILES)
        {
            File file = new File(m_folder, name);
            try (InputStream in = FtpService.class.getResourceAsStream("ftp/" + name))
            {
                Files.copy(in, file.toPath());
            }
            file.deleteOnExit();
        }
        BaseUser anonymous = new BaseUser();
        anonymous.setName(UserManager.ANONYMOUS);
        anonymous.setHomeDirectory(m_folder.getAbsolutePath());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        users.save(anonymous);
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        factory.setUserManager(users);
        Map ftplets = new HashMap();
        ftplets.put("reset", new DefaultFtplet()
        {
            public FtpletResult onConnect(FtpSession session)
            {
                return data.isResetting() ? FtpletResult.DISCONNECT : FtpletResult.DEFAULT;
            }
        });
        factory.setFtplets(ftplets);
        m_server = factory.createServer();
        m_server.start();
    }

    /** @return the folder served */
    public File getFolder()
    {
        return m_folder;
    }

    public void close()
    {
        m_server.stop();
        for (File file : m_folder.listFiles())
        {
            file.delete();
        }
        m_folder.delete();
    }
}
