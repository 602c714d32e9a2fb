/*
 * Runs a three-step wizard (choose file, map fields, set defaults), showing one step panel at a
 * time. Leaving a step copies that panel's result into the shared ImportDescriptor. Leaving the
 * file step also hands the new import source to the two later panels. FINISH stores the last step
 * and closes with OK, while CANCEL closes without storing it.
 */
package cz.solrero.bundler.imp;

import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DataSource;
import cz.solrero.ui.CenterDialog;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Pruvodce importem dat ze souboru do datoveho zdroje.
 */
public class ImportDialog extends CenterDialog implements ActionListener{
    
    ImportDescriptor importDescriptor= new ImportDescriptor();
    JPanel currentPanel= null;
    ImportFileChoose ifc= new ImportFileChoose();
    NapojeniPoliPanel npp = new NapojeniPoliPanel();
    DefaultniHodnotyPanel dhp = new DefaultniHodnotyPanel();
    /**
     * This order is the order that next and prev walk; each panel here must also be one of the
     * fields compared in exitingStep.
     */
    JPanel[] steps= {ifc,npp,dhp};
    
    private String configKey = null;    
    /**
     * Nastavi klic dialogu, pod kterym se v konfiguraci ukladaji hodnoty
     * jeho jednotlivych panelu (napr. posledni importovany soubor a typ oddelovace).
     * Dialogy se stejnym klicem sdileji stejne vychozi hodnoty.
     */
    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }
    
    
    public ImportDialog() throws HeadlessException {
        this(null);
    }
    @SuppressWarnings("LeakingThisInConstructor")
    public ImportDialog(String configKey) throws HeadlessException {
        super( getMessage("title"), 0);
        // The key is set before the panels receive this dialog, because the file panel reads its
        // last file and separator from the config inside setImportDialog.
        this.setConfigKey(configKey);
        ifc.setImportDialog(this);
        npp.setImportDialog(this);
        dhp.setImportDialog(this);
        getContentPane().add(ifc);
        currentPanel= ifc;
    }
    
    /**
     * Both panels receive the target; the defaults panel rebuilds its table only once it also has
     * a source.
     */
    public void setTargetDataSource(DataSource ds) {
        importDescriptor.importTarget= ds;
        npp.setTargetDataSource(ds);
        dhp.setTargetDataSource(ds);
    }
    
    public void setImportSource(ImportSource is) {
        importDescriptor.importSource= is;
        npp.setImportSource(is);
        dhp.setImportSource(is);
    }
    
    /**
     * Metoda nastavi, do kterych sloupcu importniho cile se muze importovat.
     * Tato metoda se nemusi volat.
     */
    public void setTargets(int[] targetColIndeces) {
        // The defaults panel rebuilds only when a source or target is set, so call this before
        // those for it to filter the defaults table.
        npp.setTargetColumns(targetColIndeces);
        dhp.setTargetColumns(targetColIndeces);
    }
    
    public ImportDescriptor getImportDescriptor() {
        return importDescriptor;
    }
    
    public String getConfigKey() {
        return configKey;
    }

    public void setDefaultValues(Object [] defVals) {
        dhp.setDefaultValues(defVals);
        // Also stored in the descriptor, so the values are present even if the defaults step is
        // never left.
        importDescriptor.defaultValues= defVals;
    }
    
    public void exitingStep() {
        if (currentPanel == ifc) {
            // Each time the file step is left, a new FileImportSource is built, and it opens the
            // file.
            setImportSource(ifc.getImportSource());
        } else if (currentPanel == npp) {
            importDescriptor.source2targetMapping= npp.getSource2TargetMapping();
        } else if (currentPanel == dhp) {
            importDescriptor.defaultValues= dhp.getDefaultValues();
        }
    }
    
    public void next() {
        // The mapping panel saves its settings whenever it is left, whether going forward or back.
        if (currentPanel == npp) {
            npp.writeToConfig();
        }
        // The loop stops one short of the end, so next on the last step does nothing.
        for (int i=0; i < steps.length - 1; i++) {
            if (currentPanel == steps[i]) {
                exitingStep();
                currentPanel = steps[i+1];
                // Settings are restored only when entering the mapping step forward, not when
                // coming back to it.
                if (currentPanel == npp) {
                    npp.restoreFromConfig();
                }
                getContentPane().removeAll();
                getContentPane().add(currentPanel);
                // validate and repaint are needed for the swapped-in panel to show after
                // removeAll.
                this.validate();
                this.repaint();
                return;
            }
        }
    }
    
    public void prev() {
        if (currentPanel == npp) {
            npp.writeToConfig();
        }
        for (int i=1; i < steps.length; i++) {
            if (currentPanel == steps[i]) {
                exitingStep();
                currentPanel = steps[i-1];
                getContentPane().removeAll();
                getContentPane().add(currentPanel);
                this.validate();
                this.repaint();
                return;
            }
        }
    }
       
    public void actionPerformed(ActionEvent e) {
        // Commands are matched as exact strings, and an unknown command is ignored.
        if (e.getActionCommand().equals("NEXT")) {
            next();
        }
        if (e.getActionCommand().equals("PREV")) {
            prev();
        }
        if (e.getActionCommand().equals("CANCEL")) {
            // The return value CANCEL means cancelled and OK means finished; FINISH also saves the last
            // panel.
            this.setReturnValue(CANCEL);
            this.dispose();
        }
        if (e.getActionCommand().equals("FINISH")) {
            this.setReturnValue(OK);
            // The descriptor is complete only after this call, which stores the current step's
            // values.
            exitingStep();
            this.dispose();
        }
    }
    
    private static String getMessage(String code) {
        return BundlerI18nMessage.getInstance().getMessage("ImportDialog." + code);
    }
}
