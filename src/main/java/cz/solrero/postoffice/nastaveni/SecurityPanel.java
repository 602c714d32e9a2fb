/*
 * A Swing settings panel with two tabs for managing users and groups. The users tab shows a user
 * table above a group table, with the two data sources joined on ID_G001. The add, remove and
 * change actions are attached to the user table, and Ctrl or Alt+U on that table opens the
 * assignment dialog. The groups tab pairs all groups with the users in the chosen group. init must
 * run first, because it builds the users tab, which fills the dataSource and masterTable fields
 * that RemoveAction reads through its source reference.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Connection;
import cz.solrero.db.DBTreeModel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.dokserv.client.properties.signature.admin.SignatureTemplate;
import cz.solrero.dokserv.client.ui.PodpisovyRadWindow;
import cz.solrero.postoffice.OsobaPickListDialog;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.tools.PridelOpravneniDialog;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.TemplDBTree;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class SecurityPanel extends TabbedModulePanel implements KeyListener {

	/**
	 * Built in generujZalozkuUzivatele and given a hierarchy model there.
	 */
	TemplDBTree treeView;
	/**
	 * closeOrgStruktura and toggleOrgStruktura do nothing while this is null.
	 */
	TemplSplitPane masterSplit;
	/**
	 * User data source, set in generujZalozkuUzivatele; RemoveAction reads selected rows from it
	 * and reopens it.
	 */
	DataSource dataSource;
	DBComplexTable masterTable;
	
	public SecurityPanel(AbstractAppModule abstractModule) {
		super(abstractModule);
		
	}

	public void pridelOpravneniAction(){
		PridelOpravneniDialog dlg = new PridelOpravneniDialog();
		dlg.show();
	}
	public void keyTyped(KeyEvent e) {
	    // Unused, but I still need to implement KeyListener's
	    // abstract methods.
	}

	/**
	 * This listener is added to the user table's inner table, so it fires only while that table
	 * has focus; the mask test passes for Ctrl, Alt, or both held together.
	 */
	public void keyPressed(KeyEvent e) {
	    // <Ctrl>+U or <Alt>+U opens the permission assignment dialog.
	    if ((e.getKeyCode() == KeyEvent.VK_U) &&
		((e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) > 0 ))
	    {
	    	pridelOpravneniAction();
	    }
	}

	public void keyReleased(KeyEvent e) {
	    // Unused, but I still need to implement KeyListener's
	    // abstract methods.
	}
	

	/**
	 * If setDataSource throws, the stack trace is printed and the table is still returned with its
	 * config key set.
	 */
	public static DBComplexTable tableKey(DataSource dataSource,String key){
		DBComplexTable table = new DBComplexTable();
		table.getDBTable().setConfigKey(key);
		try{
			table.setDataSource(dataSource);
		}catch(Exception ex){ex.printStackTrace();}
		return table;
	}
	
	/**
	 * The users tab is built first because its method assigns dataSource and masterTable, which
	 * RemoveAction depends on.
	 */
	public void init() {
        setToolBar(AppManager.getAppManager().getSPToolBar());
        addTemplate(generujZalozkuUzivatele());
        addTemplate(generujZalozkuSkupiny());
  
	}
	
	public Template generujZalozkuUzivatele(){
		
		dataSource = PostOfficeDataSource.secUziv();
        
        masterTable = tableKey(dataSource, "secMaster");
        
    	
       	DataSource skupSource = PostOfficeDataSource.secSkup();
		DBComplexTable skupTable = tableKey(skupSource, "secSkup");
		
		TemplHPanel skupPane = new TemplHPanel("Bezpecnost - skupiny", "Skupiny", skupTable);
		
		// Joins the group source to the user source using the ID_G001 column on both sides.
		new DS2DSConnection(dataSource, skupSource, new String[]{"ID_G001"}, new String[]{"ID_G001"});
		SPAction akceTlacitkoNove=new AddAction(dataSource);
		SPAction akceTlacitkoSmaz=new RemoveAction(this);
		SPAction akceTlacitkoOprav=new ChangeAction(dataSource);
		// Each action is set separately on the table's default actions; the three use different
		// action ids (1, 8, 4).
		masterTable.getDefaultTableActions().setAction(akceTlacitkoNove);
		masterTable.getDefaultTableActions().setAction(akceTlacitkoSmaz);
		masterTable.getDefaultTableActions().setAction(akceTlacitkoOprav);
		
		DefaultActionSource das=new DefaultActionSource();
		new PodpisovyRadAction();
		new SpravcePodpisuAction();
		
		masterTable.addUIActionSource(das);
		
		
		masterTable.getDBTable().addKeyListener(this);
		
		treeView = new TemplDBTree();
		
		DBTreeModel treeModel = new DBTreeModel((Connection)null, "G006HIER", "G006_", "Organizační struktura", null, new ImageIcon(getClass().getResource("/resource/img/user16.png")));
		
		treeView.setModel(treeModel);
		
		
		das=new DefaultActionSource();
		
        // Places the user table and the group pane in a split template with key U001.
        return TemplateFactory.createSplitTemplTempl("U001", "Uživatelé",masterTable,skupPane);
	}
	public Template generujZalozkuSkupiny(){
		DataSource master = PostOfficeDataSource.secSkupVsechny();
		DataSource detail = PostOfficeDataSource.secUzivVeSkupine();
		// The factory builds both tables from the given config keys and sources under key U002;
		// only the action source is added afterwards.
		Template template=TemplateFactory.createSplitTableTable("U002", "skupMaster.hpanel", "skupMasterTable", "skupUziv.hpanel", "skupUzivTable", "Oprávnění", "Skupiny oprávnění",master, "Uživatelé ve skupině", detail);
        DefaultActionSource das=new DefaultActionSource();
        SPAction podpisovyRad=new PodpisovyRadAction();
        das.addAction(podpisovyRad);
        
        template.addUIActionSource(das);
        return template;
	}
	public void closeOrgStruktura(){
		if(masterSplit!=null) masterSplit.getSplitPane().hideRight();
	}
	public void toggleOrgStruktura(){
		if(masterSplit!=null) masterSplit.getSplitPane().showhideRight();
	}
	
	/**
	 * Edits the login and the single G005SKUZ group code of the user in the current row of
	 * dataSource.
	 */
	class ChangeAction extends SPAction{
		DataSource dataSource=null;
		public ChangeAction(DataSource dataSource){
			super();
			this.dataSource=dataSource;
			setIdAkce(4);
			setPriorita(54);
			setName("Opravit");
			setIconFromFile("edit16.png");
			setLargeIconFromFile("edit32.png");
		}
		public void actionPerformed(ActionEvent e) {
			Integer userId = (Integer)dataSource.getActualValue("id_g001");
			
			AddUserDialog3 dlg = new AddUserDialog3();
				
			String login = "";
			Object opravneni = null;
			// Finds the user's person in the shared person pick list by G100_ID; the name shown is
			// first name plus a space plus surname, or just the surname when the first name is
			// null.
			if(PostOfficePickList.osobaPickList().getDataSource().setActualRow("G100_ID", dataSource.getActualValue("G100_ID"))){
				String name = (PostOfficePickList.osobaPickList().getDataSource().getActualValue("G100_JMENO")!=null?PostOfficePickList.osobaPickList().getDataSource().getActualValue("G100_JMENO")+" ":"");
				name += (String)PostOfficePickList.osobaPickList().getDataSource().getActualValue("G100_PRIJMENI");
				dlg.setName(name);
			}
			dlg.setLogin((String)dataSource.getActualValue("G001_LOGIN"));
			
			login = (String)dataSource.getActualValue("G001_LOGIN");
			// G005SKUZ is searched for a row with this user's ID_G001; when one is found, its
			// G002_KODSK prefills the dialog and is kept for the later comparison.
			DataSource ds = DataSource.createTableDataSource("G005SKUZ", null);
			if(ds!=null && ds.setActualRow("ID_G001",userId)){
				dlg.setOpravneni(ds.getActualValue("G002_KODSK"));
				opravneni = ds.getActualValue("G002_KODSK");
			}
			
			dlg.setLoginFieldsEnabled(false);
			
			dlg.show();
			if(dlg.getReturnValue() == CenterDialog.OK){
				
				if((login == null && dlg.getLogin() != null) ||
				   (login != null && !login.equals(dlg.getLogin()))){
					dataSource.setActualValue(dlg.getLogin(), "G001_LOGIN");
				}
				// A change is written only when the code differs; both sides null means nothing
				// happens.
				if((opravneni == null && dlg.getOpravneni() != null) ||
				   (opravneni != null && !opravneni.equals(dlg.getOpravneni()))){					
					if(ds.setActualRow("ID_G001", userId)){
						// Clearing the code deletes the row with the confirmation prompt turned
						// off, then turns the prompt back on so that later deletes still ask.
						if(dlg.getOpravneni() == null){
							ds.setDeleteQuestionEnabled(false);
							try { 
								ds.delete();							
							} catch (Exception ex) { 
								ex.printStackTrace(); 
							}
							ds.setDeleteQuestionEnabled(true);
						}
						else 
							ds.setActualValue(dlg.getOpravneni(), "G002_KODSK");
					}else{
						// With no existing row, a new one is appended holding the user id and
						// code.
						ds.addRowMoveLast();
						ds.setActualValue(userId,"ID_G001");
						ds.setActualValue(dlg.getOpravneni(), "G002_KODSK");
					}
				}
			}
			// Runs after both OK and cancel, so the user table is reloaded either way.
			try {
				dataSource.reopen();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	class RemoveAction extends SPAction{
		SecurityPanel source=null;
		public RemoveAction(SecurityPanel source){
			super();
			this.source=source;
			setIdAkce(8);
			setPriorita(54);
			setName("Smazat");
			
			setIconFromFile("nav_delete16.png");
			setLargeIconFromFile("nav_delete.png");
			
		}
		public void actionPerformed(ActionEvent e) {
			// The selected row indices of the view are passed straight to dataSource.getValueAt as
			// data rows.
			int pocet[]=source.masterTable.getDBTable().getSelectedRows();
			int res=SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
					pocet.length>1 ? "Opravdu si přejete odstranit uživatele? ("+pocet.length+")" : "Opravdu si přejete odstranit uživatele?",
							"Odstranění uživatele", 
							"OK CANCEL", 
							JOptionPane.QUESTION_MESSAGE);
			
			if (res==SPDialog.OK){
				for (int i=0;i<pocet.length;i++){
					String user=source.dataSource.getValueAt(pocet[i], "G001_LOGIN").toString();
					// A login equal to sysdba in any letter case is skipped without a message.
					if(!user.equalsIgnoreCase("sysdba")){
						// Each failure shows its own message, and the loop goes on with the
						// remaining users.
						try{
							((SecurityModul)module).removeUser(user);
						}catch(Exception ex){
							ex.printStackTrace();
							SPDialog.messageStr("Uživatele ("+user+") se nepodařilo odstranit.\nPřesvědčete se prosím, že nemá přiřazeny žádné skupiny.", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
				// The reload is queued on the event thread so that it runs after all removals and
				// after this handler returns.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						try{
							source.dataSource.reopen();
						}catch(Exception ex){
							ex.printStackTrace();
						}
					}
				});
			}
		}
	}
	class AddAction extends SPAction{
		DataSource dataSource=null;
		public AddAction(DataSource dataSource){
			super();
			this.dataSource=dataSource;
			setIdAkce(1);
			setPriorita(53);
			setName("Vložit");
			
			setIconFromFile("nav_new16.png");
			setLargeIconFromFile("nav_new.png");
			
		}
		public void actionPerformed(ActionEvent e) {
			// The person chooser is opened with the OsobaPickListDialog.TYP_NOT_UZIVATELE type.
			OsobaPickListDialog dlg = new OsobaPickListDialog(OsobaPickListDialog.TYP_NOT_UZIVATELE);
			dlg.show();
			if(dlg.getReturnValue() == CenterDialog.OK){
				DataSource osoba = PostOfficePickList.osobaPickList().getDataSource();
				try {// znovu nacist osoby pred vyhledanim zvolene osoby
					osoba.reopenHard();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if(osoba.setActualRow("G100_ID", dlg.getReturnOsobaId())){
					String jmeno = (String)osoba.getActualValue("G100_JMENO");
					String prijmeni = (String)osoba.getActualValue("G100_PRIJMENI");
					if(prijmeni == null) prijmeni = "";
					// For example, first name "A" and surname "B" give "A B"; a blank first name
					// gives just "B"; a null surname becomes "" so that "null" is not shown.
					String jmenoAPrijmeni = ((jmeno != null && jmeno.trim().length()>0)?jmeno+" "+prijmeni:prijmeni);
					
					AddUserDialog3 addDlg = new AddUserDialog3();
					addDlg.setName(jmenoAPrijmeni);
					addDlg.show();
					if(addDlg.getReturnValue() == CenterDialog.OK){
						System.out.println("Zakladam uzivatele:"+addDlg.getLogin());
						try{
							
							// The chosen person id is passed to addUser; a null result means
							// creation failed, and the group row is then skipped.
							Object idUser = ((SecurityModul)module).addUser( addDlg.getLogin(), addDlg.getPassword(), null, null, null, null, null, dlg.getReturnOsobaId());
							if(idUser == null)
								SPDialog.messageStr("Uživatele ("+addDlg.getLogin()+") se nepodařilo založit.", JOptionPane.ERROR_MESSAGE);
							// A G005SKUZ row is written only when a group was picked and the user
							// was created.
							if(addDlg.getOpravneni() != null && idUser != null){
								DataSource ds = DataSource.createTableDataSource("G005SKUZ", null);
								ds.addRowMoveLast();
								ds.setActualValue(idUser,"ID_G001");
								ds.setActualValue(addDlg.getOpravneni(), "G002_KODSK");
							}
							
							// Reloads the source returned by PostOfficeDataSource.secUziv() so
							// that the new user appears.
							PostOfficeDataSource.secUziv().reopenHard();
						}catch(Exception ex){
							ex.printStackTrace();
							SPDialog.messageStr("Uživatele ("+addDlg.getLogin()+") se nepodařilo založit.", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
		}
	}
	
	class AddMultipleAction extends SPAction{
		DataSource dataSource=null;
		public AddMultipleAction(DataSource dataSource){
			super();
			this.dataSource=dataSource;
			setIdAkce(567);
			setPriorita(53);
			setName("Hromadně vložit");
			
			setIconFromFile("nav_new16.png");
			setLargeIconFromFile("nav_new.png");
			
			
		}
		/**
		 * The dialog gets the module cast to SecurityModul; the user source is reopened after the
		 * dialog closes, whatever its result.
		 */
		public void actionPerformed(ActionEvent e) {
			AddMultipleUserDialog d = new AddMultipleUserDialog((SecurityModul)module);
			d.show();
			try {
				dataSource.reopen();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	class PodpisovyRadAction extends SPAction{
		public PodpisovyRadAction(){
			super();
			setIdAkce(770);
			setPriorita(103);
			setName("Oprávnění podpisového řádu");
			setIconFromFile("kontrola_adresatu32.png");
			setLargeIconFromFile("kontrola_adresatu32.png");
		}
		public void actionPerformed(ActionEvent e) {
			// Opens a new window each time the action fires.
			new PodpisovyRadWindow().show();
		}
	}
	class SpravcePodpisuAction extends SPAction{
		public SpravcePodpisuAction(){
			super();
			setIdAkce(780);
			setPriorita(103);
			setName("Správce podpisů");
			setIconFromFile("kontrola_adresatu32.png");
			setLargeIconFromFile("kontrola_adresatu32.png");
		}
		public void actionPerformed(ActionEvent e) {
			// Delegates entirely to the static SignatureTemplate.showFactory.
			SignatureTemplate.showFactory();
		}
	}
}
