/*
 * Shows and edits the settings of the import selected in ImportUtil.importDataSource(). Text
 * fields for name, source type and target are bound to its columns, an HTML pane shows the
 * source's long description, and a button starts the import through the owning
 * ImportSettingsPanel. Two listeners, one for current-row changes and one for MD events, re-read
 * the selected import and run the same update. The user column ID_G001 and its field become
 * editable only for a one-user import, and the description is refreshed. Components use absolute
 * positions on a null layout and are created lazily by their getters.
 */
package cz.solrero.bundler.importy.ui;

import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportUtil;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class ImportSettingsForm extends TemplForm {
	

    private JLabel nazevLabel = null;

    private DBTextField popisField = null;

    private JLabel typZdrojeLabel = null;

    private DBTextField typZdrojeField = null;

    private JLabel cilLabel = null;

    private DBTextField cilField = null;

    /**
     * Import data source from ImportUtil; every DB field on this form is bound to it.
     */
    private DataSource dataSource;

    private DBTextField uzivTextField = null;

    private JLabel popisLabel = null;

    private JEditorPane jEditorPane = null;

    private JScrollPane jScrollPane = null;

    private JLabel userLabel = null;

	private JButton proceedImportButton = null;
	
	/**
	 * Owning panel; the import button delegates to its doImport().
	 */
	private ImportSettingsPanel panel;
	
    public ImportSettingsForm(ImportSettingsPanel parentModulePanel) {
    	panel = parentModulePanel;
    	dataSource = ImportUtil.importDataSource();
        // initialize() must run before the listeners are added, because they call setPopisText(),
        // which dereferences jEditorPane; that field is created by getJScrollPane() inside
        // initialize().
        initialize();
        dataSource.addModelActualRowListener(new ModelActualRowListener() {

            public void actualRowChanged(ModelActualRowEvent e) {
            	System.out.println("ImportSettingsForm    1.actualRowChanged(e)");
                Import imp = ImportUtil.readSelectedImport();
                // With no selected import, the user column and field are locked and the
                // description pane is emptied.
                if (imp == null) {
                	dataSource.getColumn("ID_G001").setEditable(false);
                	getUzivTextField().setEditable(false);
                	getUzivTextField().setEnabled(false);
                	setPopisText(null);
                	return;
                }
                // isOneUserOnly() drives three settings at once: column editability, field
                // editability and field enablement.
                dataSource.getColumn("ID_G001").setEditable(imp.isOneUserOnly());
                getUzivTextField().setEditable(imp.isOneUserOnly());
                getUzivTextField().setEnabled(imp.isOneUserOnly());
                setPopisText(imp.getSource().getLongDescription());
            }

        });
        // MD events get the same handling as a row change, so the form also follows changes
        // reported through MDConnection.
        dataSource.addMDListener(new MDConnection() {
        	
        	public void mdChanged(MDEvent evt) {
                Import imp = ImportUtil.readSelectedImport();
                if (imp == null) {
                	dataSource.getColumn("ID_G001").setEditable(false);
                	getUzivTextField().setEditable(false);
                	getUzivTextField().setEnabled(false);
                	setPopisText(null);
                	return;
                }
                dataSource.getColumn("ID_G001").setEditable(imp.isOneUserOnly());
                getUzivTextField().setEditable(imp.isOneUserOnly());
                getUzivTextField().setEnabled(imp.isOneUserOnly());
                setPopisText(imp.getSource().getLongDescription());
        	}
        
        	
        });

    }
    
    void setPopisText(Object text) 	{
        // Null gives an empty pane; otherwise the text becomes the parameter of the "popis"
        // message and is rendered as HTML, since the pane's content type is text/html.
        jEditorPane.setText(text != null ? getMessageWithParams("popis", text.toString()) : "");		
	}

    private void initialize() {
        // With no layout manager, each component needs explicit bounds; every Rectangle below is
        // x, y, width, height in pixels.
        this.setLayout(null);
        userLabel = new JLabel();
        userLabel.setBounds(new Rectangle(20, 155, 59, 16));
        userLabel.setText(getMessage("labels.user"));
        popisLabel = new JLabel();
        popisLabel.setBounds(new Rectangle(20, 100, 38, 16));
        popisLabel.setText(getMessage("labels.popis"));
        cilLabel = new JLabel();
        cilLabel.setBounds(new Rectangle(20, 70, 31, 21));
        cilLabel.setText(getMessage("labels.cil"));
        typZdrojeLabel = new JLabel();
        typZdrojeLabel.setBounds(new Rectangle(20, 45, 71, 21));
        typZdrojeLabel.setText(getMessage("labels.typZdroje"));
        nazevLabel = new JLabel();
        nazevLabel.setBounds(new Rectangle(20, 20, 45, 21));
        nazevLabel.setText(getMessage("labels.nazev"));
        // Preferred and actual size are both fixed so that the absolute positions fit within 610
        // by 339.
        this.setPreferredSize(new Dimension(610, 339));
        this.setSize(new Dimension(610, 339));
        this.add(nazevLabel, null);
        this.add(getPopisField(), null);
        this.add(typZdrojeLabel, null);
        this.add(getTypZdrojeField(), null);
        this.add(cilLabel, null);
        this.add(getCilField(), null);
        this.add(popisLabel, null);
        this.add(getJScrollPane(), null);
        this.add(getProceedImportButton(), null);

    }

    
    private JButton getProceedImportButton() {
		// Created on the first call only, so repeated calls return the same button carrying a
		// single listener.
		if (proceedImportButton == null) {
			proceedImportButton = new JButton();
			proceedImportButton.setText(getMessage("buttons.provestImport"));
			proceedImportButton.setBounds(435, 20, 126, 26);
			proceedImportButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Runs the import through the owning panel.
					panel.doImport();
				}
				
			});
		}
		return proceedImportButton;
	}


    /**
     * This method initializes popisField	
     * 	
     * @return cz.solrero.db.ui.DBTextField	
     */
    private DBTextField getPopisField() {
        // Built lazily like the other getters: the field is created, positioned and bound to
        // P070_POPIS only on the first call.
        if (popisField == null) {
            popisField = new DBTextField();
            popisField.setBounds(new Rectangle(100, 20, 236, 21));
            popisField.setDataSourceField(dataSource, "P070_POPIS");
        }
        return popisField;
    }

    /**
     * This method initializes typZdrojeField	
     * 	
     * @return cz.solrero.db.ui.DBTextField	
     */
    private DBTextField getTypZdrojeField() {
        if (typZdrojeField == null) {
            typZdrojeField = new DBTextField();
            typZdrojeField.setBounds(new Rectangle(100, 45, 236, 21));
            typZdrojeField.setDataSourceField(dataSource, "P071_ID");
        }
        return typZdrojeField;
    }

    /**
     * This method initializes cilField	
     * 	
     * @return cz.solrero.db.ui.DBTextField	
     */
    private DBTextField getCilField() {
        if (cilField == null) {
            cilField = new DBTextField();
            cilField.setBounds(new Rectangle(100, 70, 156, 21));
            cilField.setDataSourceField(dataSource, "P072_ID");
        }
        return cilField;
    }



    /**
     * This method initializes uzivTextField	
     * 	
     * @return cz.solrero.db.ui.DBTextField	
     */
    private DBTextField getUzivTextField() {
        if (uzivTextField == null) {
            uzivTextField = new DBTextField();
            uzivTextField.setBounds(new Rectangle(100, 155, 236, 21));
            // Bound to ID_G001, the same column whose editability the listeners toggle together
            // with this field.
            uzivTextField.setDataSourceField(dataSource, "ID_G001");
        }
        return uzivTextField;
    }

    /**
     * This method initializes jEditorPane	
     * 	
     * @return javax.swing.JEditorPane	
     */
    private JEditorPane getJEditorPane() {
        if (jEditorPane == null) {
            jEditorPane = new JEditorPane();
            // Read-only display; the text/html content type makes setPopisText() output render as
            // HTML, on the control background colour.
            jEditorPane.setEditable(false);
            jEditorPane.setContentType("text/html");
            jEditorPane.setBackground(SystemColor.control);
        }
        return jEditorPane;
    }

    /**
     * This method initializes jScrollPane	
     * 	
     * @return javax.swing.JScrollPane	
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            // Wrapping the editor pane here also creates it, through getJEditorPane().
            jScrollPane = new JScrollPane(getJEditorPane());
            jScrollPane.setBounds(new Rectangle(20, 120, 541, 106));
        }
        return jScrollPane;
    }

    
    private static String getMessage(String code) {
    	// Keys are prefixed with "ImportSettingsForm.", e.g. "labels.nazev" is looked up as
    	// "ImportSettingsForm.labels.nazev".
    	return BundlerI18nMessage.getInstance().getMessage("ImportSettingsForm." + code);
    }
    
    private String getMessageWithParams(String code, Object... params) {
    	// Uses the same prefix, with params substituted by
    	// BundlerI18nMessage.getMessageWithParams().
    	return BundlerI18nMessage.getInstance().getMessageWithParams("ImportSettingsForm." + code, params);
    }
    
}
