/*
 * Plays the host application's part: builds the main window with its status bar and Service menu,
 * makes the service jar's message files available in the host's temp folder, puts the host's
 * error-log DTD (launcher/errorlog.dtd) where the host keeps it, starts the simulated base radio,
 * then starts the device service and shows whether it started.
 */
package launcher;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.ErrorLogUtilities;
import css.device.common.service.ServiceMaker;
import css.device.platform.common.screens.CommonServiceOperationalHandler;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import pnm.ui.MainApplicationWindow;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

import radio.SimulatedRadio;

public class Launcher
{
    /** The Service menu: {operation name, menu item id}. */
    static final String[][] OPERATIONS = {
        { "Versions Screen", "Versions_Screen" },
        { "Status Report Screen", "Status_Report_Screen" },
        { "Channel Number Screen", "Channel_Number_Screen" },
        { "Alignment Screens", "Alignment_Screen" },
        { "Mode Screen", "Mode_Screen" },
        { "Metering Screen", "Metering_Screen" },
        { "Status Panel Screens", "Status_Panel_Screens" },
        { "Test And Measurement Screen", "Test_And_Measurement_Screen" },
        { "Vlan Screen", "Vlan_Screen" },
    };

    public static void main(String[] args) throws Exception
    {
        int status = start();
        System.out.println("initiateService() = " + status);
    }

    /** Builds the main window and starts the service; returns the service's status. */
    public static int start() throws Exception
    {
        final MainApplicationWindow window = new MainApplicationWindow("Customer Service Software");
        EngineUtilities.setMainApplicationWindow(window);
        final CommonServiceOperationalHandler handler = new CommonServiceOperationalHandler();
        SwingUtilities.invokeAndWait(() -> {
            JMenu service = window.addMenu("Service");
            for (final String[] operation : OPERATIONS)
            {
                // The handler may open dialogs and wait on the device, so it runs off the event thread,
                // on a thread named after the operation.
                window.addMenuItem(service, operation[1], operation[0],
                    e -> new Thread(() -> handler.operationSelected(operation[0], e.getSource()), operation[0]).start());
            }
            window.setDefaultCloseOperation(MainApplicationWindow.EXIT_ON_CLOSE);
            window.setSize(900, 700);
            window.setVisible(true);
        });
        extractMessageFiles();
        writeErrorLogDtd();
        startRadio();
        final int status = new ServiceMaker().initiateService();
        SwingUtilities.invokeAndWait(() -> {
            window.getJMenuBar().getMenu(0).setEnabled(status == 0);
            window.getStatusBar().update(status == 0 ? "Device service started (" + System.getProperty("css.core.deviceandhwtype") + ")"
                : "Device service did not start (status " + status + ")");
        });
        return status;
    }

    /** Starts the simulated base radio unless one is running; a radio that cannot start is reported. */
    static void startRadio()
    {
        if (SimulatedRadio.running() == null)
        {
            try
            {
                new SimulatedRadio().start();
            }
            catch (Exception e)
            {
                System.err.println("The simulated radio did not start: " + e);
            }
        }
    }

    /** Writes the host's error-log DTD to the file the host names for it, replacing what was there. */
    static void writeErrorLogDtd() throws Exception
    {
        File target = new File(ErrorLogUtilities.getDtdFileName()).getAbsoluteFile();
        target.getParentFile().mkdirs();
        try (InputStream in = Launcher.class.getResourceAsStream("errorlog.dtd"))
        {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Copies the service jar's message files into the host's temp folder, keeping their paths. */
    static void extractMessageFiles() throws Exception
    {
        try (JarFile jar = new JarFile(MetadataAcquisitionService.getServiceFilename()))
        {
            for (Enumeration e = jar.entries(); e.hasMoreElements();)
            {
                JarEntry entry = (JarEntry) e.nextElement();
                if (entry.getName().startsWith("css/device/") && entry.getName().endsWith(".txt"))
                {
                    File target = new File(PathConstants.CSS_TEMPDIR_CHAIN + entry.getName());
                    target.getParentFile().mkdirs();
                    try (InputStream in = jar.getInputStream(entry))
                    {
                        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
