/*
 * Runs an XML database update script against a connection on a worker thread while reporting
 * progress in one shared static dialog. updateGUI starts update on that thread and waits for it,
 * turning any exception into a false result. update loads the document, checks that the script
 * belongs to the configured application and passes its global preconditions, then runs each update
 * part in its own transaction. The public progress helpers let other update classes write notes,
 * counters and report lines to the same dialog.
 */
package cz.solrero.dbupdate;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Connection;
import cz.solrero.dbupdate.bo.DBUpdateElement;
import cz.solrero.dbupdate.bo.ElementFactory;
import cz.solrero.dbupdate.exception.IllegalAppException;
import cz.solrero.dbupdate.exception.IllegalDBUpdatePreconditionsException;
import cz.solrero.dbupdate.service.AttachmentService;
import cz.solrero.dbupdate.service.DBService;
import cz.solrero.dbupdate.service.DocumentService;
import cz.solrero.dbupdate.service.PreconditionsService;
import cz.solrero.dbupdate.ui.ProgressDBUpdate;
import cz.solrero.dbupdate.util.DBUpdateLog;
import cz.solrero.dbupdate.util.DBUpdateUtil;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.ThreadUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class DBUpdateMain {

    private DBUpdateMain() {
        super();
    }

    /**
     * Shared by every call and every thread, so two updates running at once would write to the
     * same dialog.
     */
    final static ProgressDBUpdate progressDialog = new ProgressDBUpdate();

    /**
     * Volatile because the worker thread writes it and the calling thread reads it after join.
     */
    private volatile static boolean updateResult = true;

    /**
     * Returns true when no script name is given or the update finishes without an exception, and
     * false when update throws. The boolean returned by update itself is not used.
     */
    public static boolean updateGUI(final Connection connection, final String fileName, final String attachmentName,
            final boolean removeFile) throws Exception {

        //Nebyl ukazan script. Vracime true.
        if ((fileName == null) || (fileName.equals(""))) {
            return true;
        }

        // Registers the dialog with the log before any work, so DBUpdateLog messages reach the
        // same progress component.
        DBUpdateLog.setProgressComponent(progressDialog);

        boolean result = true;

        progressDialog.setMinimum(0);
        progressDialog.setShowCancelButton(false);
        progressDialog.setMoveReportAreaViewToEnd();

        // Reset before every run, because only the failure path ever sets it, and a previous
        // failed run would otherwise leave it false.
        updateResult = true;

        // The update runs on its own thread, but join below blocks the caller until it ends, so
        // this method is synchronous for its caller.
        final Thread kontrolaThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    update(connection, fileName, attachmentName, removeFile);
                }
                catch (Exception e) {
                    // Any exception, including a wrong application id or failed preconditions,
                    // closes the dialog here and only shows up as a false return value.
                    progressDialog.stop();
                    updateResult = false;
                }
            }
        });
        kontrolaThread.start();
        kontrolaThread.join();

        return updateResult;

    }

    /**
     * A missing script file is logged and treated as success. Otherwise every failure is thrown to
     * the caller, and the dialog is stopped only on the success path.
     */
    private static boolean update(final Connection connection, final String fileName, final String attachmentName,
            final boolean removeFile) throws Exception{
        if (fileName == null){
            DBUpdateLog.log("Neni zadan aktualizacni skript.");
            return true;
        }

        File file = new File(fileName);

        if (!file.exists()){
            DBUpdateLog.log("Neexistuje aktualizacni skript.");
            return true;
        }

        progressDialog.start();
        progressText("Inicializace");
        progressAddReportLine("Inicializace");

        // Must come before the first use of ElementFactory, which reads the connection's database
        // type when that class is first initialized.
        DBService.setConn(connection);

        // The attachment is registered only when a name is given and the file exists; otherwise
        // the update goes on without it.
        if (attachmentName != null) {
            File fileAttach = new File(attachmentName);

            if (fileAttach.exists()) {
                AttachmentService.registrationAttach(attachmentName);
            }
        }

        DocumentService.createDocument(file);

        DBUpdateElement dbUpdateElement = ElementFactory.dbUpdate();

        String applicationId = AppManager.getConfig().getCommon("application.id");
        String dbUpdateAppId = dbUpdateElement.getDbUpdateInfo().getAppId();

        // A null application.id in the configuration never matches, so it always ends in
        // IllegalAppException, just as a different id does.
        if ((applicationId != null) && (applicationId.equals(dbUpdateAppId))) {
            if (!PreconditionsService.checkDBUpdate(dbUpdateElement)) {
                throw new IllegalDBUpdatePreconditionsException();
            }

            // Turns off auto-commit so each update part below forms its own transaction, committed
            // or rolled back by hand.
            prepareConnection();
            progressMaximum(dbUpdateElement.getUpdatePart().size());
            // The progress maximum equals the number of parts, and the counter goes up by one
            // after each committed part. With 3 parts, the note reads 1/3, 2/3 and 3/3 if the
            // value started at 0.
            for (int i = 0; i < dbUpdateElement.getUpdatePart().size(); i++) {
                boolean quickDBUpdate = false;
                try {

                    // Read again on every pass, and it falls back to false if the configuration
                    // cannot be read, so the normal delay between updates applies.
                    quickDBUpdate = SPConfigure.getConfig().getBoolean("develop.db.update.quick", false);

                }
                catch (Exception e) {
                    System.out
                            .println("Chyba pri cteni hodnoty s klicem \"develop.db.update.quick\" z konfiguraku.");
                }
                /** Zpoždění mezi databázovými aktualizacemi. */
                ThreadUtil.sleepTimeBetweenDBUpdates(quickDBUpdate);

                progressAddReportLine("Provádí se aktualizace do verze " + dbUpdateElement.getUpdatePart().get(i).getVersion());
                try {

                    dbUpdateElement.getUpdatePart().get(i).execute();

                }
                catch (Exception e) {
                    // Rolls back only the failing part, because earlier parts were already
                    // committed. Auto-commit is restored before the exception is rethrown.
                    DBService.getConn().getLowConnection().rollback();
                    restoreConnection();
                    throw e;
                }
                // Each part is committed as soon as it succeeds, so a later failure leaves the
                // database at the last successful version.
                DBService.getConn().getLowConnection().commit();
                progressIncrementValue();
            }
            progressIncrementValue();
            restoreConnection();
            progressText("Ukončení");
            progressAddReportLine("Ukončení");

            // The script and the attachment are archived and deleted only after a fully successful
            // run, never when an exception has been thrown.
            if (removeFile) {
                clearFile(file);
                AttachmentService.clear();
                clearFile(AttachmentService.getAttachmentFile());
            }

            progressDialog.stop();

            return true;
        } else {
            System.err.println("Application id: " + applicationId);
            System.err.println("dbUpdateAppId: " + dbUpdateAppId);

            throw new IllegalAppException(applicationId, dbUpdateAppId);
        }
    }

    /**
     * Priprava pripojeni na aktualizaci.
     * @throws SQLException
     */
    private static void prepareConnection() throws SQLException {
        DBService.getConn().getLowConnection().setAutoCommit(false);
    }

    /**
     * Obnoveni pripojeni po aktualizaci.
     * @throws SQLException
     */
    private static void restoreConnection() throws SQLException {
        DBService.getConn().getLowConnection().setAutoCommit(true);
    }

    /**
     * Zarchivuje a smaze zadany soubor. Lze pouzit jen pokud je neni null.
     *
     * @param file
     * @throws IOException
     */
    private static void clearFile(final File file) throws IOException {
        if (file == null) {
            return;
        }

        // The archive name is the timestamp put in front of the original name. For example,
        // update.xml becomes archiveDir/<timestamp>update.xml.
        File archiveFile = new File(
                DBUpdateUtil.getArchiveDir() + File.separator + DBUpdateUtil.timeStamp() + file.getName());

        archiveFile.createNewFile();

        DBUpdateUtil.copyFile(file, archiveFile);

        // The original is deleted only after it has been copied; a copy failure throws first and
        // keeps the source file.
        file.delete();
    }

    public static void progressText(final String text) {
        progressDialog.setNote(text);
    }

    public static void progressValue(final int value) {
        progressDialog.setVal(value);
    }

    public static void progressMaximum(final int value) {
        progressDialog.setMaximum(value);
    }

    public static void progressIncrementValue() {
        // Reads and writes the dialog's own counter. For example, value 2 with maximum 5 becomes 3
        // and the note "Zpracování příkazu: 3/5".
        progressDialog.setVal(progressDialog.getVal() + 1);
        progressText("Zpracování příkazu: " + progressDialog.getVal() + "/" + progressDialog.getMaximum());
    }

    /**Prida na konec reportu zpravu.
     * @param text - text radky ktera se prida do reportu.
     */
    public static void progressAddReportLine(final String text) {
        // Null and empty text is ignored. Each accepted line gets a trailing newline, so the
        // report shows one entry per line.
        if ((text != null) && (!text.equals(""))) {
            progressDialog.addReportLine(text + "\n");
        }
    }

}
