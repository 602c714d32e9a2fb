/*
 * Implements a wizard step that lists saved import/export templates, shows the selected template's
 * long description, and lets the user load a template from an ini file, remove one, or start a
 * blank one. The list model is the DTSSettingsProvider passed to setAvailableSettings. The
 * selected index is saved in SPConfigure under the current target's id, and setup restores it.
 * When the template is applied or the step is left, the selected entry becomes the wizard's
 * DTSSettings. Its target, state and available sources and targets are taken from the wizard's
 * current settings. For export, the target is rebuilt from the template's stored "oldTargetId".
 * The fields currentTemplate, availableSettings and alreadyAppliedOnce carry state between the
 * button handlers, apply and the step callbacks.
 */
package cz.solrero.dts.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.DTSSettingsOriginIniFile;
import cz.solrero.dts.DTSSettingsProvider;
import cz.solrero.dts.EmptyDTSSettingsOrigin;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.target.AbstractTarget;
import cz.solrero.dts.target.ConsoleTarget;
import cz.solrero.dts.target.IDTSTarget;
import cz.solrero.dts.target.TableTarget;
import cz.solrero.dts.target.TxtTarget;
import cz.solrero.dts.target.XMLTarget;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.InvalidTemplateException;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Obrazovka pro vybrani jiz realizovane sablony pro import nebo export
 */
public class TemplateSelectForm extends DTSSettingsForm {
    /**
     * Fully qualified target class names. createExportTarget compares them with the template's
     * "oldTargetId" setting; it recognises only these four.
     */
    private static final String XML_TARGET = "cz.solrero.dts.target.XMLTarget";
    private static final String CONSOLE_TARGET = "cz.solrero.dts.target.ConsoleTarget";
    private static final String TXT_TARGET = "cz.solrero.dts.target.TxtTarget";
    private static final String TABLE_TARGET = "cz.solrero.dts.target.TableTarget";
    /**
     * Stays null until setTargetId is called; while it is null, validateSettings passes any
     * non-null template through unchanged.
     */
    private String targetId;

    /**
     * If jbInit fails, the stack trace is printed and the form stays only partly built; nothing is
     * rethrown.
     */
    public TemplateSelectForm() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Builds a vertical split pane. The top holds the header labels and the template list; the
     * bottom holds the description area and a button bar. Label and tooltip texts depend on the
     * import/export state of getDtsSettings() at construction time; with no settings yet, the
     * generic texts are used.
     */
    private void jbInit() throws Exception {
        this.setStepName(getMessage("name"));
        // Replaces the field initializer, so jPanel1 gets 10 pixels of padding at the bottom as
        // well as on the sides.
        border8 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        border6 = BorderFactory.createEmptyBorder(0,10,10,10);
        this.setLayout(borderLayout1);
        sPSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        sPSplitPane1.setBorder(null);
        sPSplitPane1.setResizeWeight(1.0);
        jPanel2.setLayout(borderLayout2);
        jPanel2.setBorder(border1);
        jLabel1.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
        jLabel1.setBorder(null);
        jLabel1.setToolTipText("");
        jLabel1.setText(getMessage("ulozeni"));
        jPanel1.setBackground(SystemColor.control);
        jPanel1.setBorder(border6);
        jPanel1.setLayout(borderLayout3);
        jPanel3.setLayout(verticalFlowLayout1);
        verticalFlowLayout1.setHgap(0);
        verticalFlowLayout1.setVgap(2);
        jLabel2.setBorder(border2);
        
        // Chooses the message key suffix: ".import" when import is active, ".export" when export
        // is active, and none otherwise or when there are no settings.
        if (this.getDtsSettings() != null) {
            if (this.getDtsSettings().importActive()) {
                jLabel2.setText(getMessage("vyberteUlozenou.import"));
            }
            else if (this.getDtsSettings().exportActive()) {
                jLabel2.setText(getMessage("vyberteUlozenou.export"));
            }
            else {
                jLabel2.setText(getMessage("vyberteUlozenou"));
            }
        }
        else {
            jLabel2.setText(getMessage("vyberteUlozenou"));
        }

        jPanel4.setBorder(border4);
        jPanel4.setLayout(borderLayout4);
        jPanel5.setBorder(null);
        jPanel5.setPreferredSize(new Dimension(10, 35));
        // With a null layout the buttons keep their absolute bounds. Left to right, create-new
        // sits at x=1 (width 159), load-from-file at x=163 (width 159) and remove at x=326 (width
        // 126), leaving gaps of 3 and 4 pixels.
        jPanel5.setLayout(null);
        jButton1.setBounds(new Rectangle(163, 9, 159, 25));
        
        if (this.getDtsSettings() != null) {
            if (this.getDtsSettings().importActive()) {
                jButton1.setToolTipText(getMessage("tooltip.nacteNastaveni.import"));
            }
            else if (this.getDtsSettings().exportActive()) {
                jButton1.setToolTipText(getMessage("tooltip.nacteNastaveni.export"));
            }
            else {
                jButton1.setToolTipText(getMessage("tooltip.nacteNastaveni"));
            }
        }
        else {
            jButton1.setToolTipText(getMessage("tooltip.nacteNastaveni"));
        }

        jButton1.setText(getMessage("buttons.nacistZeSouboru"));
        jButton1.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        // The icon comes from the classpath. If the resource is missing, getResource yields null,
        // ImageIcon throws, and the rest of jbInit is skipped through the constructor's catch.
        jButton1.setIcon(new ImageIcon(this.getClass().getResource("/resource/img/folder_yellow.png")));
        jList1.setBorder(border7);
        jButton2.setBounds(new Rectangle(326, 9, 126, 25));
        jButton2.setToolTipText(getMessage("tooltip.odebratZeSeznamu"));
        jButton2.setMargin(new Insets(2, 8, 2, 8));
        jButton2.setText(getMessage("buttons.odebratZeSeznamu"));
        jButton2.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jButton3.setText(getMessage("buttons.zalozitNovou"));
        jButton3.setBounds(new Rectangle(1, 9, 159, 25));
        // Once a template has been applied, the user must confirm before the wizard settings are
        // replaced by a blank template. The yes/no labels come from one message split on ";;", and
        // only a dialog result of 0 proceeds.
        jButton3.addActionListener(new AbstractAction() {
                @Override
				public void actionPerformed(ActionEvent e) {
                    if (alreadyAppliedOnce) {
                        String message = getMessage("vymazatNastaveni.message");
                        if (CustomDialog.show(TemplateSelectForm.this, message, getMessage("buttons.anoNe").split(";;"), getMessage("vymazatNastaveni.title"), JOptionPane.INFORMATION_MESSAGE) == 0)
                            createEmptyTemplate();
                    } else
                        createEmptyTemplate();
                }
            });
        jScrollPane2.setBorder(border10);
        jTextArea1.setBorder(border9);
        jTextArea1.setOpaque(false);
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        this.add(sPSplitPane1, BorderLayout.CENTER);
        sPSplitPane1.add(jPanel1, JSplitPane.BOTTOM);
        jPanel1.add(jPanel4, BorderLayout.CENTER);
        jPanel1.add(jPanel5, BorderLayout.SOUTH);
        jPanel5.add(jButton1, null);
        jPanel5.add(jButton2, null);
        jPanel5.add(jButton3, null);
        sPSplitPane1.add(jPanel2, JSplitPane.TOP);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        jPanel2.add(jPanel3, BorderLayout.NORTH);
        jPanel3.add(jLabel1, null);
        jPanel3.add(jLabel2, null);
        sPSplitPane1.setDividerBackground(SystemColor.control);
        sPSplitPane1.setDividerBackgroundActive(Color.lightGray);
            
        // Only one template can be chosen at a time, so getSelectedIndex and getSelectedValue
        // identify exactly one entry.
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList1.setCellRenderer(new SourceListCellRenderer());
        // Events with getValueIsAdjusting set are skipped for the description, so it is redrawn
        // only once the selection settles. The remove button's visibility is refreshed on every
        // event.
        jList1.getSelectionModel().addListSelectionListener(new ListSelectionListener() { // listener registrovany k tomuto listu umoznuje sledovat zmeny ve vyberu sablony
            @Override
			public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    if (jList1.getSelectedValue() != null)
                        ;

                    // The cast assumes the list model holds DTSSettings entries; a cleared
                    // selection passes null, which empties the description.
                    updateDescriptionDisplay((DTSSettings) jList1.getSelectedValue());
                    updateButtons();
                } // if
                updateButtons();
            } // valueChanged
        }); // selection model
        jScrollPane1.getHorizontalScrollBar().setUnitIncrement(15);
        jScrollPane2.getHorizontalScrollBar().setUnitIncrement(15);
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(15);
        jScrollPane2.getVerticalScrollBar().setUnitIncrement(15);
        jScrollPane1.getViewport().add(jList1, null);
        jPanel4.add(jScrollPane2, BorderLayout.CENTER);
        jScrollPane2.getViewport().add(jTextArea1, null);
        // The divider starts 250 pixels from the top; resize weight 1.0 gives all extra height to
        // the list above it.
        sPSplitPane1.setDividerLocation(250);
    } // jbInit

    /**
     * Nastavi sablonu s prazdnym nastavenim ucele sablone
     */
    private void createEmptyTemplate() {
        // Clearing the selection first makes switchTemplate see index -1, so it only sets
        // alreadyAppliedOnce and does not copy a listed template into the wizard.
        jList1.clearSelection();

        DTSWizard wizard = (DTSWizard) this.getWizard();
        IDTSSource currentSource = wizard.getDtsSettings().getSource();
        IDTSTarget currentTarget = wizard.getDtsSettings().getTarget();
        // The blank template reuses the wizard's current source and target; for import it also
        // keeps the wizard's pairing settings.
        DTSSettings emptyTemplate = new EmptyDTSSettingsOrigin().createDtsSettings(currentSource, currentTarget);

        if (wizard.importActive()) {
            emptyTemplate.setState("import");
            emptyTemplate.setPairingSettings(wizard.getDtsSettings().getPairingSettings());
        }
        else
            if (wizard.exportActive()) {
                emptyTemplate.setState("export");
            }

        // setCurrentTemplate also stores the list index in the configuration, which is -1 here
        // because the selection was just cleared.
        setCurrentTemplate(emptyTemplate);
        this.switchTemplate();

        try {
            if (this.getWizard() instanceof DTSWizard) {
                // A second fresh blank object becomes the wizard's settings. It takes the wizard's
                // available sources and the current template's display name. When this form has
                // settings, it also takes their state, plus the wizard's pairing settings for
                // export. All of these are read before setDtsSettings replaces the wizard's
                // settings.
                DTSSettings newSettings = new EmptyDTSSettingsOrigin().createDtsSettings(currentSource, currentTarget);

                if (wizard.getDtsSettings() != null) {
                    newSettings.setAvailableSources(wizard.getDtsSettings().getAvailableSources());

                    newSettings.setDisplayName(this.getCurrentTemplate().getDisplayName());
                    if (this.getDtsSettings() !=  null) {
                        newSettings.setState(this.getDtsSettings().getState());

                        if (this.getDtsSettings().exportActive())
                            newSettings.setPairingSettings(wizard.getDtsSettings().getPairingSettings()); 
                    }
                }

                wizard.setDtsSettings(newSettings);
                // Moves the wizard on, then shows the title as "<wizard name> - <display name>".
                this.getWizard().nextStep();
                wizard.getWindow().setTitle(wizard.getName() + " - " + wizard.getDtsSettings().getDisplayName());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Shows the exception text when it is non-blank after trimming; otherwise it falls
            // back to the generic "error" message.
            String message = (ex.getMessage() != null && ex.getMessage().trim().length() > 0) ? ex.getMessage() : getMessage("error");
            SPDialog.messageStr(this, message, JOptionPane.INFORMATION_MESSAGE);
        }
    } // createEmptyTemplate

    /**
     * Aktualizuje konrolu skupin, aby zobrazila popis vybraneho nastaveni -- podle aktualne
     * zaznamenaneho.
     */
    void updateDescriptionDisplay() {
        // Reads currentTemplate rather than the list selection; when it is null, the text area
        // keeps its old contents.
        if (getCurrentTemplate() != null) {
            jTextArea1.setText(getCurrentTemplate().getDescriptionVerbose());
            // Queued on the event thread so the scroll back to the top runs after the updates
            // caused by setText.
            SwingUtilities.invokeLater(new Runnable() {
                    @Override
					public void run() {
                        jTextArea1.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
                    }
                });
        }
    } // updateDescriptionDisplay

    /**
     * Aktualizuje konrolu skupin, aby zobrazila popis vybraneho nastaveni -- podle vybrane poklozky v listu.
     * @param template
     */
    void updateDescriptionDisplay(DTSSettings template) {
        // A null template or a null description both leave the area empty rather than showing
        // "null".
        if (template == null)
            jTextArea1.setText("");
        else
            jTextArea1.setText(template.getDescriptionVerbose() != null ? template.getDescriptionVerbose() : "");

        SwingUtilities.invokeLater(new Runnable() {
            @Override
			public void run() {
                jTextArea1.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
            }
        });
    } // updateDescriptionDisplay

    /**
     * Aktualizuje ovladaci tlacitka
     */
    void updateButtons() {
        try {
          // The remove button is shown only when a provider exists and it allows removing the
          // selected index, which may be -1. Any exception is swallowed and leaves the visibility
          // unchanged.
          jButton2.setVisible(getAvailableSettings() != null && getAvailableSettings().canRemove(jList1.getSelectedIndex()));
        }
        catch (Exception ex) {
        } // try
    } // updateButtons

    /**
     * Nastavi novou aktualni sablonu
     * @param currentTemplate
     */
    public void setCurrentTemplate(DTSSettings currentTemplate) {
        // The field is set before the other steps. The description shows the given template, and
        // the remembered index comes from the list selection, not from this template. storeStatus
        // runs last, and only for a non-null template.
        this.currentTemplate = currentTemplate;

        updateDescriptionDisplay(currentTemplate);
        updateButtons();
        rememberPreferredTemplate();
        updateButtons();
        if (currentTemplate != null)
            currentTemplate.storeStatus();
    } // setCurrentTemplate

    /**
     * Ulozi index vybrane sablony do konfigurace pro aktualni cil
     */
    void rememberPreferredTemplate() {
        // Writes the key "dts.preferredTemplate.<targetId>" with the selected index as text;
        // failures are ignored, so the preference is simply not saved.
        if (this.getDtsSettings() != null && this.getDtsSettings().getTarget() != null) {
            try {
                SPConfigure.getConfig().set("dts.preferredTemplate." + this.getDtsSettings().getTarget().getTargetId(),
                        String.valueOf(this.jList1.getSelectedIndex()));
            }
            catch (Exception ex) {
            }
        }
    } // rememberPreferredTemplate

    /**
     * @return Returns the currentTemplate.
     */
    public DTSSettings getCurrentTemplate() {
        return this.currentTemplate;
    }

    /**
     * Nastavi poskytovatel nastaveni, ktery se vari pro aktualne vybrany cil.
     * @param availableSettings
     */
    public void setAvailableSettings(DTSSettingsProvider availableSettings) {
        // Swaps the list model and then reselects the remembered entry through setup. setup
        // dereferences getDtsSettings(), so these settings must already be set.
        this.availableSettings = availableSettings;
        jList1.setModel(availableSettings);
        this.setup(this.getDtsSettings());
    }

    /**
     * @return Returns the availbleSettings.
     */
    public DTSSettingsProvider getAvailableSettings() {
        return this.availableSettings;
    }

    /**
     * Vybere posledni pouzite nastaveni pro dany cil/pracoviste
     * @see cz.solrero.dts.ui.DTSSettingsForm#setup(cz.solrero.dts.DTSSettings)
     */
    @Override
    public void setup(DTSSettings settings) {
        // Example: a stored value of 3 with 5 templates selects index 3; a value of 7 with 5
        // templates selects 0. A missing key or a read error leaves 0, and a stored -1 passes the
        // size check and is handed to setSelectedIndex unchanged.
        int si = 0;
        if (settings.getTarget() != null) {
            try {
                si = SPConfigure.getConfig().getInt("dts.preferredTemplate." + settings.getTarget().getTargetId(), 0);
            }
            catch (Exception ex) {
            }
        }

        if (si < this.jList1.getModel().getSize())
            this.jList1.setSelectedIndex(si);
        else
            this.jList1.setSelectedIndex(0);
    } // setup

    /**
     * Provadi kontrolu nastaveni
     * 
     * @param settings Nastaveni k overeni
     */
    private DTSSettings validateSettings(DTSSettings settings) {
        // A null template yields null, which readFromFile treats as rejected.
        if (settings == null)
            return null;

        // Nebylo jeste targetId vuci kteremu validovat
        if (targetId == null)
            return settings;

        if (settings == null) {
            if (this.getDtsSettings() != null) {
                if (this.getDtsSettings().importActive()) {
                    CustomDialog.exception(new Exception(getMessage("error.sablonaNeodpovidaCili.import")), getWizard());
                }
                else if (this.getDtsSettings().exportActive()) {
                    CustomDialog.exception(new Exception(getMessage("error.sablonaNeodpovidaCili.export")), getWizard());
                }
                else {
                    CustomDialog.exception(new Exception(getMessage("error.sablonaNeodpovidaCili")), getWizard());
                }
            }
            else {
                CustomDialog.exception(new Exception(getMessage("error.sablonaNeodpovidaCili")), getWizard());
            }
        }
        return settings;
    } // validateSettings

    /**
     * Nacita nastaveni ze souboru
     */
    public void readFromFile() {
        // Opens a file chooser and reads the chosen ini file as a template for the current target.
        // The template is validated, and a new file is added to the provider and selected.
        JFileChooser fch = new JFileChooser();
        File lastFile = null;
        try {
            // Preselects the last loaded file. A missing config value makes new File throw, which
            // is caught, so the chooser opens at its default location.
            lastFile = new File(SPConfigure.getConfig().get("templateSelectForm.lastFile"));
            fch.setSelectedFile(lastFile);
            fch.setCurrentDirectory(lastFile.getParentFile());
        }
        catch (Exception ex) {
        }

        if (fch.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File selFile = fch.getSelectedFile();
            
            // Only an existing, readable regular file is parsed; anything else is silently
            // ignored.
            if (selFile.canRead() && selFile.isFile()) {
                // The ini origin is bound to the current target, and getDtsSettings parses the
                // chosen file.
                DTSSettingsOriginIniFile iniFile = new DTSSettingsOriginIniFile(this.getDtsSettings().getTarget()); 
                iniFile.setIniFile(selFile);
                DTSSettings settings = iniFile.getDtsSettings();

                settings = validateSettings(settings);

                if (settings != null) {
			        // The path is remembered only after the template passes validation, so a
			        // rejected file does not become the next default.
			        SPConfigure.getConfig().set("templateSelectForm.lastFile", selFile.getAbsolutePath());

			        // Creates a provider for the current target if none exists.
			        // setAvailableSettings also runs setup, which changes the list selection.
			        if (this.getAvailableSettings() == null) {
					    this.setAvailableSettings(new DTSSettingsProvider(this.getDtsSettings().getTarget()));
			        }
	
			        // Duplicates are detected by the ini origin. If the file is already listed,
			        // nothing is added and the selection stays as it was.
			        if (! this.getAvailableSettings().containsItem(iniFile)) // pri nahrani nastaveni ze souboru 
			        { 
						// addItem returns the new entry's index, which is selected; the provider's
						// list of ini files is then saved back to the configuration.
						int index = this.getAvailableSettings().addItem(settings, iniFile);
						this.jList1.setSelectedIndex(index);
			            this.getAvailableSettings().updateConfigIniFiles();
			        }
                }
            } // if
        } // if(result)
    } // readFromFile

    /**
     * Odebere zvoleny prvek ze seznamu
     */
    public void removeSelectedFromList() {
        // Does nothing when no entry is selected or no provider is set. An entry the provider
        // refuses to remove gets an information message instead.
        int i = jList1.getSelectedIndex();
        if (i < 0 || this.getAvailableSettings() == null)
            ;
        else
            if (! this.getAvailableSettings().canRemove(i))
                Dlg.messageStr(this, getMessage("polozka.nelzeOdebrat"), JOptionPane.INFORMATION_MESSAGE);
            else
                if (CustomDialog.show(this, getMessage("polozka.opravduOdebrat.message"), 
                                getMessage("polozka.opravduOdebrat.buttons").split(";;"), getMessage("polozka.opravduOdebrat.title"), 
                                JOptionPane.INFORMATION_MESSAGE) == 0) {
                    this.getAvailableSettings().removeItem(i);
                    try {
                        // Reselects the index i if it is still in range and above 0, otherwise
                        // index 0. Example: removing index 2 of 4 leaves 3 entries and selects the
                        // entry that moved into index 2; removing index 3 of 4 selects index 0.
                        jList1.setSelectedIndex(i < this.getAvailableSettings().getSize() && i > 0 ? i : 0);
                    }
                    catch (Exception ex) {
                    }
                }
    } // removeSelectedFromList

    // --- PROMENNE ------------------------
    SPSplitPane sPSplitPane1 = new SPSplitPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    Border border1 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
    JLabel jLabel1 = new JLabel();
    Border border2 = BorderFactory.createEmptyBorder(0, 0, 3, 0);
    JScrollPane jScrollPane1 = new JScrollPane();
    JList jList1 = new JList();
    JPanel jPanel3 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JLabel jLabel2 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    Border border3 = BorderFactory.createEtchedBorder(Color.white, new Color(158, 158, 158));
    Border border4 = new TitledBorder(border3, getMessage("popis"));
    JPanel jPanel5 = new JPanel();
    Border border5 = BorderFactory.createEmptyBorder(30, 0, 0, 0);
    JButton jButton1 = new JButton();
    Border border6 = BorderFactory.createEmptyBorder(0, 10, 0, 10);
    /**
     * The provider doubles as the JList model, so adding and removing through it changes what the
     * list shows.
     */
    private DTSSettingsProvider availableSettings;
    Border border7 = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    JButton jButton2 = new JButton();
    JButton jButton3 = new JButton();
    BorderLayout borderLayout4 = new BorderLayout();
    /**
     * Set only through setCurrentTemplate; verify, and therefore apply, requires it to be
     * non-null.
     */
    private DTSSettings currentTemplate;
    Border border8 = BorderFactory.createEmptyBorder(5, 10, 5, 10);
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea jTextArea1 = new JTextArea();
    Border border9 = BorderFactory.createEmptyBorder(1, 1, 1, 2);
    Border border10 = BorderFactory.createEmptyBorder(2, 2, 2, 2);

    // ------ METODY --------------------
    public void jButton1_actionPerformed(ActionEvent e) {
        try {
            readFromFile();
        }
        catch (InvalidTemplateException ite) {
            ite.printStackTrace();
            CustomDialog.show(this, ite.getMessage(), new String[] {"OK"});
        }
    }

    public void jButton2_actionPerformed(ActionEvent e) {
        removeSelectedFromList();
    }

    /**
     * Set by switchTemplate once the wizard is a DTSWizard. After that, both create-new and apply
     * ask for confirmation before replacing the wizard settings.
     */
    boolean alreadyAppliedOnce = false;

    /**
     * Prepina na nastaveni sablony 
     */
    private void switchTemplate() {
        // Installs the selected list entry, obtained through getClone, as the wizard's settings.
        // With no selection, only alreadyAppliedOnce is set.
        if (this.getWizard() instanceof DTSWizard) {
            DTSWizard dtsWizard = (DTSWizard) this.getWizard();

            if (jList1.getSelectedIndex() >= 0) {
                DTSSettings newSettings = getAvailableSettings().getClone(jList1.getSelectedIndex());
                if (dtsWizard.getDtsSettings() != null) {
                    // For export, the template keeps the wizard's source and gets a target rebuilt
                    // from its "oldTargetId", or the wizard's target if no known id is stored. For
                    // import, it takes the wizard's target. The display name is read from
                    // getCurrentTemplate(), which must be non-null on this path.
                    if (dtsWizard.getDtsSettings().exportActive()) {
                        newSettings.setSource(dtsWizard.getDtsSettings().getSource());

                        IDTSTarget exportTarget = this.createExportTarget(dtsWizard.getDtsSettings(), newSettings); 
                        
                        if (exportTarget == null) 
                            exportTarget = dtsWizard.getDtsSettings().getTarget();
                            
                        newSettings.setTarget(exportTarget);
                        newSettings.setState("export");
                    }
                    else {
                        newSettings.setTarget(dtsWizard.getDtsSettings().getTarget());
                        newSettings.setState("import");
                    }

                    newSettings.setAvailableSources(dtsWizard.getDtsSettings().getAvailableSources());
                    newSettings.setAvailableTargets(dtsWizard.getDtsSettings().getAvailableTargets());
                    newSettings.setDisplayName(this.getCurrentTemplate().getDisplayName());
                }
                // When the wizard has no settings yet, the entry is installed without the copied
                // target, state or source lists.
                dtsWizard.setDtsSettings(newSettings);
            }
            
            alreadyAppliedOnce = true;
        }
    } // switchTemplate
    
    /**
     * Maps the stored class name to a new target instance, for example
     * "cz.solrero.dts.target.TxtTarget" to a TxtTarget. The instance gets the old settings' target
     * model and the same id. An unknown or missing id yields null.
     */
    private IDTSTarget createExportTarget(DTSSettings old, DTSSettings ndtss) { 
        AbstractTarget target = null;
        String targetId = ndtss.getSettings().getString("oldTargetId");
        
		if (XML_TARGET.equals(targetId)) {
			target = new XMLTarget();
		}
		else if (CONSOLE_TARGET.equals(targetId)) {
			target = new ConsoleTarget();
		}
		else if (TXT_TARGET.equals(targetId)) {
			target = new TxtTarget();
		}
		else if (TABLE_TARGET.equals(targetId)) {
			target = new TableTarget();
		}

        // neznamy cil - volajici pouzije puvodni cil
        if (target == null)
            return null;
        
        target.setTargetModel(old.getTarget().getTargetModel());
        target.setTargetId(targetId);
        
        return target;
    }

    @Override
    public boolean apply() throws Exception {
        // Refuses to apply when there is no current template.
        if (!verify())
            return false;

        // A repeated apply with a selection asks first; declining keeps the previously applied
        // wizard settings. With no selection, switchTemplate runs anyway and only sets the flag.
        if (alreadyAppliedOnce && jList1.getSelectedIndex() >= 0) {
            if (getCurrentTemplate() != null)
                ;
            if (CustomDialog.show(this, getMessage("sablonaJizNactena.message"),
                    getMessage("sablonaJizNactena.buttons").split(";;"),
                    getMessage("sablonaJizNactena.title"), JOptionPane.INFORMATION_MESSAGE) == 0) {
                switchTemplate();
            }
        }
        else
            switchTemplate();

        if (this.getWizard() instanceof DTSWizard) {
            DTSWizard wizard = (DTSWizard) this.getWizard();
            // Refreshes the window title and stores the wizard settings' status, whichever branch
            // ran above; the wizard's settings must be non-null here.
            wizard.getWindow().setTitle(wizard.getName() + " - " + wizard.getDtsSettings().getDisplayName());
            DTSSettings settings = ((DTSWizard)this.getWizard()).getDtsSettings();
            settings.storeStatus();
        }

        return true;
    }

    @Override
    public boolean verify() {
        return getCurrentTemplate() != null;
    }

    @Override
    public boolean stepBecomingVisible(int prev) throws Exception {
        // Refreshes the remove button's visibility each time the step is shown.
        updateButtons();
        return super.stepBecomingVisible(prev);
    }

    @Override
    public boolean stepBecomingInvisible(int next) throws Exception {
        // On leaving the step, the selected entry becomes the current template; this updates the
        // description, the remembered index and the stored status.
        if (this.jList1.getSelectedValue() != null) {
            this.setCurrentTemplate((DTSSettings) this.jList1.getSelectedValue());
        }

        // Only when nothing is selected and no template was ever set does the step offer to create
        // a blank one.
        if (this.jList1.getSelectedValue() == null && this.getCurrentTemplate() == null) {
            int result = 
                SPDialog.confirmStr(
                        this.getWizard(), getMessage("zalozitNovouSablonu.message"),
                        getMessage("zalozitNovouSablonu.title"), "YES NO", JOptionPane.QUESTION_MESSAGE);
            // Only the YES answer of SPDialog.confirmStr with "YES NO" creates the blank
            // template.
            if (result == SPDialog.YES)
                createEmptyTemplate();
        } // if

        return super.stepBecomingInvisible(next);
    } // stepBecomingInvisible

    /**
     * Once set, validateSettings goes past its early return for non-null templates.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    } // setTargetId
    
    /**
     * Prefixes every key with "TemplateSelectForm.", so getMessage("name") looks up
     * "TemplateSelectForm.name" in the shared message bundle.
     */
    private static final String getMessage(final String code) {
        return SpostI18nMessage.getInstance().getMessage("TemplateSelectForm." + code);
    } // getMessage
    
} // class TemplateSelectForm
