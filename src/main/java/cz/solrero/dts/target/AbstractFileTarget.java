/*
 * Base class for targets that write to one file. It keeps the target file and opens a FileWriter
 * on it for subclasses. It asks before overwriting an existing file, and reads the file from
 * settings, falling back to a default file in the user's home directory. The file is null until
 * setupTarget or setTargetFile sets it.
 */
package cz.solrero.dts.target;

import cz.solrero.tools.Settings;
import cz.solrero.ui.SPDialog;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Nastaví základní vlastnosti cíle provádění typu soubor.<br>
 * <br>
 * Nastavení: <br>
 * <br>
 *  <li> soubor výsledného exportu
 */
public abstract class AbstractFileTarget
        extends AbstractTarget {

    public static final String KEY_TARGET_FILE = "targetFile";
    private static final String USER_HOME_DIRECTORY = System.getProperties().getProperty("user.home");
    /**
     * Built once when the class loads. Every target without a configured file therefore shares one
     * name, stamped with the load time rather than the export time.
     */
    public static final File DEFAULT_TARGET_FILE =
            new File(USER_HOME_DIRECTORY
            + "/export_"
            + " (" + new SimpleDateFormat("d.M.yyyy H.mm").format(new Date()) + ")"
            + ".txt");

    private File targetFile = null;

    public File getTargetFile() {
        return targetFile;
    }

    public void setTargetFile(File targetFile) {
        this.targetFile = targetFile;
    }

    /**
     * Each call opens a new writer that truncates the file. The caller owns the writer and must
     * close it.
     */
    protected FileWriter getFileWriter()
            throws IOException {
        FileWriter ret = new FileWriter(getTargetFile());
        return ret;
    }
    
    private boolean overwriteFile = false;

    @Override
    public boolean prepare(Component parentComponent) throws Exception {
        // The question is asked only while overwriteFile is false, so once the answer is YES,
        // later prepare calls on this instance pass without asking. A NO returns false, which
        // stops the run the same way a failed open would.
        if ((getTargetFile() != null) && getTargetFile().exists() && !overwriteFile) {
            // Returns true only when the dialog answers YES for the "YES NO" buttons.
            overwriteFile = SPDialog.confirmStr(parentComponent, "Zvolený soubor již existuje. Přepsat?", "Přepsat soubor?", "YES NO", SPDialog.QUESTION_MESSAGE) == SPDialog.YES;
            return overwriteFile;
        }
        return true;
    }
    
    @Override
    public void setupTarget(Settings settings) {
        if (settings.getFile(KEY_TARGET_FILE) != null)
            setTargetFile(settings.getFile(KEY_TARGET_FILE));
        else
            setTargetFile(DEFAULT_TARGET_FILE);
    }

}
