/*
 * Swing settings form that decides where incoming messages are exported and where outgoing
 * messages are imported from, with every value kept under the keys below in the shared SPConfigure
 * store. The constructor builds fixed-position controls, fills them from config through the static
 * getters, then sets which controls are enabled. Every action event from any control runs
 * revalidateButtonStates and then storeValues, so each click is written straight back to config
 * with no separate save step. The static getters need no instance; flags are stored as the strings
 * TRUE and FALSE, and the export type as one of the three VALUE_ constants.
 */
package cz.solrero.postoffice.nastaveni.podatelna.ui;

import cz.solrero.db.template.TemplForm;
import cz.solrero.tools.SPConfigure;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Registers itself as the single ActionListener for every checkbox, radio button and folder button
 * set up in jbInit.
 */
public class IntegraceTemplForm extends TemplForm implements ActionListener{

	//globalni klice v config souboru
	public static String KEY_INCOMING_FOLDER="mailroom.incoming.export.folder";
	/**
	 * Master switch: while its checkbox is off, revalidateButtonStates disables every other
	 * incoming-export control.
	 */
	public static String KEY_INCOMING_EXPORT_MESSAGES="mailroom.incoming.export";
	/**
	 * Holds one of the three VALUE_ constants below; storeValues takes it from the action command
	 * of the selected radio button.
	 */
	public static String KEY_INCOMING_EXPORT_MESSAGES_TYPE="mailroom.incoming.export.type";
	public static String VALUE_INCOMING_EXPORT_MESSAGES_ALL="ALL";
	public static String VALUE_INCOMING_EXPORT_MESSAGES_ACCEPTED="ACCEPTED";
	public static String VALUE_INCOMING_EXPORT_MESSAGES_REJECTED="REJECTED";
	public static String KEY_INCOMING_EXPORT_MESSAGES_WITHOUT_SIGN="mailroom.incoming.export.without_sign";
	public static String KEY_INCOMING_EXPORT_MESSAGES_AFTER_DECISION="mailroom.incoming.export.after_decision";
	public static String KEY_INCOMING_EXPORT_MESSAGES_USER_ACTION="mailroom.incoming.export.user_action";
	public static String KEY_OUTGOING_FOLDER="mailroom.outgoing.import.folder";
	public static String KEY_OUTGOING_IMPORT_MESSAGES="mailroom.outgoing.import";
	public static String KEY_OUTGOING_DELETE_AFTER_IMPORT="mailroom.outgoing.import.delete";
	
    /**
     * Order matters: the components must exist before initButtons fills them, and
     * revalidateButtonStates needs the loaded values to set the enabled states.
     */
    public IntegraceTemplForm() {
        try {
			jbInit();
		} catch (Exception e) {
			// A failure here is only printed; construction goes on with whatever jbInit managed to
			// set up.
			e.printStackTrace();
		}
    	setCaption("Integrace");
    	initButtons();
    	revalidateButtonStates();
    }

    //zobrazeni hodnot nactenych z config souboru
    public void initButtons(){
    	
    	//prichozi zpravy
    	incomingFolderField.setText(getExportIncomingDir());
    	saveIncomingMessagesCheck.setSelected(isExportIncomingMessages());
    	saveWithoutSignCheck.setSelected(isExportIncomingWithoutSign());
    	saveProceededMessagesCheck.setSelected(isExportIncomingAfterDecision());
    	exportAsUserActionCheck.setSelected(isExportIncomingAsUserAction());
    	// For a stored type that matches none of the three constants, all three getters return
    	// false.
    	saveAllMessagesRadio.setSelected(isExportIncomingTypeAll());
    	saveAcceptedOnlyRadio.setSelected(isExportIncomingTypeAccepted());
    	saveRejectedOnlyRadio.setSelected(isExportIncomingTypeRejected());
    	
    	//odchozi zpravy
    	outgoingFolderField.setText(getImportOutgoingFolder());
    	importOutgoingMessagesCheck.setSelected(isImportOutgoingMessages());
    	deleteAfterImport.setSelected(isDeleteAfterImport());
    }
    
    //ulozeni config hodnot
    public void storeValues(){
		// Writes every key on each call, not just the one whose control changed.
		SPConfigure config=SPConfigure.getConfig();
		config.set(KEY_INCOMING_FOLDER,incomingFolderField.getText());
		config.set(KEY_INCOMING_EXPORT_MESSAGES,saveIncomingMessagesCheck.isSelected()?"TRUE":"FALSE");
		config.set(KEY_INCOMING_EXPORT_MESSAGES_WITHOUT_SIGN,saveWithoutSignCheck.isSelected()?"TRUE":"FALSE");
		config.set(KEY_INCOMING_EXPORT_MESSAGES_AFTER_DECISION,saveProceededMessagesCheck.isSelected()?"TRUE":"FALSE");
		config.set(KEY_INCOMING_EXPORT_MESSAGES_USER_ACTION,exportAsUserActionCheck.isSelected()?"TRUE":"FALSE");
		// Needs the group to have a selection, which jbInit provides by pre-selecting the
		// all-messages radio.
		config.set(KEY_INCOMING_EXPORT_MESSAGES_TYPE,buttonGroup1.getSelection().getActionCommand());
		
		config.set(KEY_OUTGOING_IMPORT_MESSAGES,importOutgoingMessagesCheck.isSelected()?"TRUE":"FALSE");
		config.set(KEY_OUTGOING_DELETE_AFTER_IMPORT,deleteAfterImport.isSelected()?"TRUE":"FALSE");
		config.set(KEY_OUTGOING_FOLDER,outgoingFolderField.getText());
    }
    
    //vytvoreni komponent
    private void jbInit() throws Exception {
        // With a null layout every component is placed only by setBounds, so longer labels need
        // their widths changed by hand.
        this.getContentPane().setLayout( null );
        jPanel1.setBorder( border2 );
        // The two panels sit side by side, spanning x 6 to 376 and 382 to 752, inside the
        // 770-pixel preferred width set at the end.
        jPanel1.setBounds( new Rectangle( 6, 3, 370, 254 ) );
        jPanel1.setLayout( null );
        saveIncomingMessagesCheck.setText( "Exportovat příchozí zprávy" );
        saveIncomingMessagesCheck.setBounds( new Rectangle( 8, 65, 218, 23 ) );
        saveIncomingMessagesCheck.addActionListener(this);
        saveAllMessagesRadio.setSelected( true );
        saveAllMessagesRadio.setText( "Exportovat všechny zprávy" );
        saveAllMessagesRadio.setBounds( new Rectangle( 30, 87, 160, 23 ) );
        // The action command is the exact string that storeValues persists and that the
        // isExportIncomingType getters compare against.
        saveAllMessagesRadio.setActionCommand(VALUE_INCOMING_EXPORT_MESSAGES_ALL);
        saveAllMessagesRadio.addActionListener(this);
        saveAcceptedOnlyRadio.setText( "Exportovat pouze akceptované zprávy" );
        saveAcceptedOnlyRadio.setBounds( new Rectangle( 30, 108, 214, 23 ) );
        saveAcceptedOnlyRadio.setActionCommand(VALUE_INCOMING_EXPORT_MESSAGES_ACCEPTED);
        saveAcceptedOnlyRadio.addActionListener(this);
        saveRejectedOnlyRadio.setText( "Exportovat pouze zamítnuté zprávy" );
        saveRejectedOnlyRadio.setBounds( new Rectangle( 30, 129, 206, 23 ) );
        saveRejectedOnlyRadio.setActionCommand(VALUE_INCOMING_EXPORT_MESSAGES_REJECTED);
        saveRejectedOnlyRadio.addActionListener(this);
        saveWithoutSignCheck.setText( "Exportovat zprávy bez elektronického podpisu a dešifrované" );
        saveWithoutSignCheck.setBounds( new Rectangle( 8, 155, 345, 23 ) );
        saveWithoutSignCheck.addActionListener(this);
        saveProceededMessagesCheck.setText( "Exportovat zprávy až po akceptaci/zamítnutí" );
        saveProceededMessagesCheck.setBounds( new Rectangle( 8, 175, 251, 23 ) );
        saveProceededMessagesCheck.addActionListener(this);
        exportAsUserActionCheck.setText( "Export je prováděn uživatelem (tlačítko v nástrojové liště)" );
        exportAsUserActionCheck.setBounds( new Rectangle( 8, 196, 329, 23 ) );
        exportAsUserActionCheck.addActionListener(this);
        // Not editable, so the path can only be changed through chooseFolder.
        incomingFolderField.setEditable( false );
        incomingFolderField.setText( "" );
        incomingFolderField.setBounds( new Rectangle( 10, 41, 327, 20 ) );
        chooseIncomingFolderButton.setBounds( new Rectangle( 337, 39, 25, 23 ) );
        chooseIncomingFolderButton.setText( "..." );
        chooseIncomingFolderButton.addActionListener(this);
        jPanel2.setBorder( border4 );
        jPanel2.setBounds( new Rectangle( 382, 3, 370, 254 ) );
        jPanel2.setLayout( null );
        jLabel2.setText( "Složka pro import odchozích zpráv:" );
        jLabel2.setBounds( new Rectangle( 11, 23, 278, 15 ) );
        outgoingFolderField.setEditable( false );
        // Overwritten by initButtons as soon as jbInit returns.
        outgoingFolderField.setText( "C:\\Documents and Settings\\user" );
        outgoingFolderField.setBounds( new Rectangle( 10, 41, 327, 20 ) );
        chooseOutgoingFolderButton.setBounds( new Rectangle( 337, 39, 25, 23 ) );
        chooseOutgoingFolderButton.setText( "..." );
        chooseOutgoingFolderButton.addActionListener(this);
        importOutgoingMessagesCheck.setText( "Importovat odchozí zprávy" );
        importOutgoingMessagesCheck.setBounds( new Rectangle( 8, 65, 218, 23 ) );
        importOutgoingMessagesCheck.addActionListener(this);
        deleteAfterImport.setText( "Po importu zprávy vymazat" );
        deleteAfterImport.setBounds( new Rectangle( 8, 89, 203, 23 ) );
        deleteAfterImport.addActionListener(this);
        jPanel1.add( jLabel1 );
        jLabel1.setBounds( new Rectangle( 10, 23, 302, 15 ) );
        jLabel1.setText( "Složka pro export příchozích zpráv:" );
        jPanel1.add( incomingFolderField );
        jPanel1.add( chooseIncomingFolderButton );
        jPanel1.add( saveIncomingMessagesCheck );
        jPanel1.add( saveAllMessagesRadio );
        jPanel1.add( saveAcceptedOnlyRadio );
        jPanel1.add( saveRejectedOnlyRadio );
        jPanel1.add( saveWithoutSignCheck );
        jPanel1.add( saveProceededMessagesCheck );
        this.getContentPane().add( jPanel2 );
        jPanel2.add( jLabel2 );
        jPanel2.add( outgoingFolderField );
        jPanel2.add( chooseOutgoingFolderButton );
        jPanel2.add( importOutgoingMessagesCheck );
        jPanel2.add( deleteAfterImport );
        // Grouping makes the three export-type radios mutually exclusive.
        buttonGroup1.add( saveAllMessagesRadio );
        buttonGroup1.add( saveAcceptedOnlyRadio );
        buttonGroup1.add( saveRejectedOnlyRadio );
        this.getContentPane().add( jPanel1 );
        this.getContentPane().setPreferredSize(new Dimension(770, 300));
    }
    
    JPanel jPanel1 = new JPanel();
    Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
    Border border3 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
    /**
     * Each titled border wraps its own etched border and labels one of the two panels.
     */
    Border border2 = new TitledBorder(border1,"P\u0159\u00edchoz\u00ed zpr\u00e1vy");
    Border border4 = new TitledBorder(border3,"Odchoz\u00ed zpr\u00e1vy");
    JLabel jLabel1 = new JLabel();
    JTextField incomingFolderField = new JTextField();
    JButton chooseIncomingFolderButton = new JButton();
    JCheckBox saveIncomingMessagesCheck = new JCheckBox();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton saveAllMessagesRadio = new JRadioButton();
    JRadioButton saveAcceptedOnlyRadio = new JRadioButton();
    JRadioButton saveRejectedOnlyRadio = new JRadioButton();
    JCheckBox saveWithoutSignCheck = new JCheckBox();
    JCheckBox saveProceededMessagesCheck = new JCheckBox();
    JCheckBox exportAsUserActionCheck = new JCheckBox();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel2 = new JLabel();
    JTextField outgoingFolderField = new JTextField();
    JButton chooseOutgoingFolderButton = new JButton();
    JCheckBox importOutgoingMessagesCheck = new JCheckBox();
    JCheckBox deleteAfterImport = new JCheckBox();
	/**
	 * Handles events from every registered control; only the two folder buttons need their own
	 * branch, while the shared steps at the end run for all of them.
	 */
	public void actionPerformed(ActionEvent e) {
		
		//zvoleni slozky pro prichozi zpravy
		if(e.getSource()==chooseIncomingFolderButton){
			chooseFolder(true);
		}
		//zvoleni slozky pro odchozi zpravy
		if(e.getSource()==chooseOutgoingFolderButton){
			chooseFolder(false);
		}
		
		// Revalidation runs before storing so that a tick forced there is saved too: choosing
		// accepted-only ticks the after-decision box, and storeValues then writes ACCEPTED and
		// TRUE.
		revalidateButtonStates();
		storeValues();
	}

	//ovladani tracitek v zavislosti od zvolenych nastaveni
	public void revalidateButtonStates(){
		// The master export checkbox enables or disables all six dependent controls together.
		if(saveIncomingMessagesCheck.isSelected()){
			saveAcceptedOnlyRadio.setEnabled(true);
			saveAllMessagesRadio.setEnabled(true);
			saveRejectedOnlyRadio.setEnabled(true);
			saveWithoutSignCheck.setEnabled(true);
			saveProceededMessagesCheck.setEnabled(true);
			exportAsUserActionCheck.setEnabled(true);
		}else{
			saveAcceptedOnlyRadio.setEnabled(false);
			saveAllMessagesRadio.setEnabled(false);
			saveRejectedOnlyRadio.setEnabled(false);
			saveWithoutSignCheck.setEnabled(false);
			saveProceededMessagesCheck.setEnabled(false);
			exportAsUserActionCheck.setEnabled(false);
		}

    	// This second step overrides the first one for the after-decision box: any type other than
    	// ALL forces it ticked and locked.
    	if(!buttonGroup1.getSelection().getActionCommand().equals(VALUE_INCOMING_EXPORT_MESSAGES_ALL)){
    		saveProceededMessagesCheck.setSelected(true);
    		saveProceededMessagesCheck.setEnabled(false);
    		
    	}else{
    		// With ALL chosen, the box follows the master switch and keeps whatever tick it had.
    		saveProceededMessagesCheck.setEnabled(saveIncomingMessagesCheck.isSelected());
    	}
	}
	
	//vyber slozky pro export nebo import zprav
	public void chooseFolder(boolean incoming){
		// Whichever folder is being picked, the dialog opens at the path in the incoming folder
		// field.
		JFileChooser fileChooser=new JFileChooser(incomingFolderField.getText());
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int navrat=fileChooser.showOpenDialog(this);
		// Cancelling leaves both fields unchanged; actionPerformed still calls storeValues
		// afterwards, which writes back the same values.
		if(navrat==JFileChooser.APPROVE_OPTION){
			String file=fileChooser.getSelectedFile().getAbsolutePath();
			if(incoming){
				incomingFolderField.setText(file);
			}else{
				outgoingFolderField.setText(file);
			}
		}
	}
	
	public static String getImportOutgoingFolder(){
		// The user.home system property is passed as the default value for this key.
		return SPConfigure.getConfig().get(KEY_OUTGOING_FOLDER,(String) System.getProperties().get("user.home"));
	}

	public static boolean isImportOutgoingMessages(){
		// The comparison is case-sensitive, so a stored value of "true" reads as false.
		return SPConfigure.getConfig().get(KEY_OUTGOING_IMPORT_MESSAGES,"FALSE").equals("TRUE");
	}

	public static boolean isDeleteAfterImport(){
		return SPConfigure.getConfig().get(KEY_OUTGOING_DELETE_AFTER_IMPORT,"FALSE").equals("TRUE");
	}
	
	public static String getExportIncomingDir(){
		return SPConfigure.getConfig().get(KEY_INCOMING_FOLDER,(String) System.getProperties().get("user.home"));
	}

	public static boolean isExportIncomingMessages(){
		return SPConfigure.getConfig().get(KEY_INCOMING_EXPORT_MESSAGES,"FALSE").equals("TRUE");
	}

	public static boolean isExportIncomingWithoutSign(){
		return SPConfigure.getConfig().get(KEY_INCOMING_EXPORT_MESSAGES_WITHOUT_SIGN,"FALSE").equals("TRUE");
	}

	public static boolean isExportIncomingAfterDecision(){
		return SPConfigure.getConfig().get(KEY_INCOMING_EXPORT_MESSAGES_AFTER_DECISION,"FALSE").equals("TRUE");
	}

	public static boolean isExportIncomingAsUserAction(){
		return SPConfigure.getConfig().get(KEY_INCOMING_EXPORT_MESSAGES_USER_ACTION,"FALSE").equals("TRUE");
	}
	

	public static boolean isExportIncomingTypeAll(){
		// The default here is ALL, so a missing key makes this getter return true and the other
		// two return false.
		String typExportMessages=SPConfigure.getConfig().get(KEY_INCOMING_EXPORT_MESSAGES_TYPE,VALUE_INCOMING_EXPORT_MESSAGES_ALL);
		return typExportMessages.equals(VALUE_INCOMING_EXPORT_MESSAGES_ALL);
	}

	public static boolean isExportIncomingTypeAccepted(){
		String typExportMessages=SPConfigure.getConfig().get(KEY_INCOMING_EXPORT_MESSAGES_TYPE,VALUE_INCOMING_EXPORT_MESSAGES_ALL);
		return typExportMessages.equals(VALUE_INCOMING_EXPORT_MESSAGES_ACCEPTED);
	}

	public static boolean isExportIncomingTypeRejected(){
		String typExportMessages=SPConfigure.getConfig().get(KEY_INCOMING_EXPORT_MESSAGES_TYPE,VALUE_INCOMING_EXPORT_MESSAGES_ALL);
		return typExportMessages.equals(VALUE_INCOMING_EXPORT_MESSAGES_REJECTED);
	}
}
