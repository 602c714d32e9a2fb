/*
 * Starts the address-checking application and keeps its address list between runs. main sets the
 * look and feel, the button font and the debug level, opens the database connection from
 * configuration, then constructs the application. serialize and unserialize both reach the data
 * server of the panel registered under the code "adresy". serialize writes each address as one
 * semicolon-separated windows-1250 line to a file under the user's home directory, and unserialize
 * reads that file back into the server. exitApp calls serialize before delegating to the
 * superclass, so the list is saved on exit.
 */
package cz.solrero.check;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractRootModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Connection;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPFrame;

import java.awt.Font;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class CheckPSCMainApp extends DefaultApp {
    public CheckPSCMainApp() {
        super();
    }

    public static void main(String[] args) {

        try {
            // A failure here is only printed, and startup goes on with whatever look and feel is
            // already set.
            UIManager.setLookAndFeel(UIManager.
                    getSystemLookAndFeelClassName());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        Font defaultFont = new Font("Dialog", Font.PLAIN, 11);
        // This is set before the application object is created below, so buttons built afterwards
        // get this font.
        UIManager.put("Button.font", new FontUIResource(
                defaultFont));

        Debugger.setDebugLevel(2);
        Properties properties = new Properties();
        // The second argument is the fallback used when the configuration lacks the key.
        properties.put("user", SPConfigure.getConfig().get("database.user", "SYSDBA"));
        properties.put("password", SPConfigure.getConfig().get("database.password", "masterkey"));

        try {
            System.out.println(
                    "Connection:" +
                    SPConfigure.getConfig().get("database.connection")
                    );

            // Both exceptions below are only printed, so the application is still constructed even
            // when no connection was set.
            setConn(
                    new Connection(
                            SPConfigure.getConfig().get("database.driver"),
                            SPConfigure.getConfig().get("database.connection"),
                            properties)
                    );
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        new CheckPSCMainApp();
    }

    public static void serialize() {
        CheckPanel panel = (CheckPanel) AppManager.getAppManager().getNodeForCode(
                "adresy").getModul().getHlavniPanel();

        AdresaDataServer ds = panel.getDataServer();
        // Filters are cleared before the loop, which reads rows by index from 0 to ds.size() - 1.
        ds.clearAllFilters();

        String directory = System.getProperty("user.home");
        BufferedWriter writer = null;
        try {
            File file = new File(directory + "/.CheckPSC");
            // The result of mkdir is ignored. If the directory cannot be created, the
            // FileOutputStream fails and the method returns without writing.
            file.mkdir();

            writer = new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(
                                    directory + "/.CheckPSC/.check.dat"
                                    ),
                            "windows-1250"
                            )
                    );

        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        for (int i = 0; i < ds.size(); i++) {
            Adresa adresa = ds.getAdresa(i);
            String radek = "";
            // The nine fields go in this fixed order, which unserialize reads back by index 0 to
            // 8. A null field is written as the text "null" by string concatenation.
            radek += "" + adresa.getStatus() + ";";
            radek += adresa.getUlice() + ";";
            radek += adresa.getCisloOrientacni() + ";";
            radek += adresa.getCisloPopisne() + ";";
            radek += adresa.getCastObce() + ";";
            radek += adresa.getMesto() + ";";
            radek += adresa.getPsc() + ";";
            radek += adresa.getOkres() + ";";
            radek += adresa.getStat();
            try {
                writer.write(radek);
                writer.newLine();
            } catch (IOException ex1) {
                ex1.printStackTrace();
                // The first write failure stops the loop, but the writer is still closed below.
                break;
            }
        }
        try {
            writer.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing when the array is null or the index is past its end.
     * unserialize relies on this because split drops trailing empty fields.
     */
    private static String getArrayValue(String[]array, int index) {
        if (array == null) {
            return null;
        }
        if (array.length <= index) {
            return null;
        }
        return array[index];
    }

    public static void unserialize() {
        CheckPanel panel = (CheckPanel) AppManager.getAppManager().getNodeForCode(
                "adresy").getModul().getHlavniPanel();
        AdresaDataServer ds = panel.getDataServer();

        String directory = System.getProperty("user.home");
        BufferedReader reader = null;
        String radek;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                            directory + "/.CheckPSC/.check.dat"
                            ), "windows-1250"));

            radek = "";
        } catch (Exception ex) {
            // A missing or unreadable file leaves the data server unchanged.
            return;
        }
        try {
            // An IOException partway through ends reading silently, and rows added before it are
            // kept.
            while ((radek = reader.readLine()) != null) {
                Adresa a = new Adresa();
                // split drops trailing empty strings, so "1;Main;;;;;;;;" becomes ["1","Main"],
                // and indexes 2 to 8 come back from getArrayValue as null.
                String[] splitted = radek.split(";");

                try {
                    String s0 = getArrayValue(splitted, 0);
                    if (s0 == null) {
                        // A line made only of ';' splits to an empty array and gets status -1. A
                        // non-numeric status is swallowed, so the status keeps whatever new Adresa
                        // set.
                        s0 = "-1";
                    }
                    int status = Integer.parseInt(s0);
                    a.setStatus(status);
                }
                catch (NumberFormatException nfe) {
                }

                for (int i = 0; i < splitted.length; i++) {
                    // The text "null" written by serialize becomes "", so a null field in a
                    // non-trailing position is read back as "" rather than null.
                    if (splitted[i] == null || splitted[i].equals("null")) {
                        splitted[i] = "";
                    }
                }

                a.setUlice(getArrayValue(splitted, 1));
                a.setCisloOrientacni(getArrayValue(splitted, 2));
                a.setCisloPopisne(getArrayValue(splitted, 3));
                a.setCastObce(getArrayValue(splitted, 4));
                a.setMesto(getArrayValue(splitted, 5));
                a.setPsc(getArrayValue(splitted, 6));
                a.setOkres(getArrayValue(splitted, 7));
                a.setStat(getArrayValue(splitted, 8));

                // Rows are appended to what the data server already holds, and nothing is cleared
                // first.
                ds.add(a);
            }
        } catch (IOException ex2) {
        }
        try {
            reader.close();
        } catch (IOException ex1) {
        }
    }

    public AbstractRootModule constructRootAppModule() {
        return new CheckRootAppModule();
    }

    public SPFrame constructAppFrame() throws Exception {
        return new CheckPSCMainWin();
    }

    public boolean exitApp(int exitCode) {
        // Saving runs before the superclass exit handling, whose result is returned unchanged.
        CheckPSCMainApp.serialize();
        return super.exitApp(exitCode);
    }
}
