/*
 * A Swing panel that follows the current row of a master data source and shows the documents of
 * the consignment identified by its P000_ID column. Each master change runs refresh, which reloads
 * the document list model. For a primary document of type txt it then shows either a text editor
 * or a viewer, and it updates the signature and encryption icons. When the panel is editable,
 * typing in the subject field or the editor restarts a short one-shot timer, which writes the
 * subject and the editor text back to the master row and the primary document. The panel also
 * builds a print action from the master row and can save the signer certificate to a file.
 */
package cz.solrero.postoffice.dokumenty;

import cz.i.rep.client.cryptoutils.Base64;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.db.template.Template;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.podatelna.SPDBCertUtil;
import cz.solrero.postoffice.podatelna.viewcert.ViewCert;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;
import cz.solrero.viewer.Viewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.JOptionPane;

public class ObsahZasilky extends Template implements ListDataListener
{
	/**
	 * Shared context menu for the document list and both header labels; its masterEditable flag is
	 * refreshed from decideMasterEditable before every show.
	 */
	private ObsahZasilkyMenu menu = new ObsahZasilkyMenu();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JList jList1 = new JList();
  /**
   * Id of the consignment whose documents the model holds; getCertifikat also uses it for the
   * signer lookup.
   */
  private Integer zasilkaId;
  public ObsahZasilkyModel modelDokumentu = new ObsahZasilkyModel();
  Viewer viewer = null;
  JLabel jLabel1 = new JLabel();
  Border border1;
  private DataSource masterDataSource;
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JLabel jLabel3 = new JLabel();
  DBTextField predmetTextField = new DBTextField();
  Border border2;
  Border border3;
  Border border4;
  /**
   * editorVisible and viewerVisible are kept as opposites by setEditorVisible and
   * setViewerVisible, which also rebuild the layout.
   */
  private boolean editorVisible;
  private boolean viewerVisible;
  BorderLayout borderLayout5 = new BorderLayout();
  private ObsahZasilkyTextEditor editor;
  /**
   * jbInit reads this to decide whether to attach the document listeners, so it must be set before
   * init runs; the boolean constructor does that.
   */
  private boolean editable = true;
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanel4 = new JPanel();
  JButton podpisButton = new JButton();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  final JLabel podpisLabel = new JLabel();
  /**
   * Signer certificate cached by setViewCertificat; the popup's view item shows this value and the
   * click handler only opens the popup when it is non-null.
   */
  X509Certificate x509Certificate = null;
  SPAction tiskAction = null;
  JLabel encryptedLabel = new JLabel();

  public ObsahZasilkyModel getModel()
  {
    return modelDokumentu;
  }

  /**
   * Registers the same listener on the header panel, the document row panel and the list, so a
   * drop on any of them is handled alike.
   */
  public void createDnDComponent(DropTargetListener dl)
  {
  	new DropTarget(jPanel1, dl);
  	new DropTarget(jPanel2, dl);
  	new DropTarget(jList1, dl);
  }

	public void setLetter(String letter)
	{
  	getEditor().getEditorComponent().setText(letter);
	}

  public void setPredmet(String predmet)
  {
  	predmetTextField.setText(predmet);
  }

  /**
   * Fetches the element at the model's primary index and casts it to DokumentZasilky.
   */
  private DokumentZasilky getDokumentZasilkyPrimary()
  {
  	return (DokumentZasilky)modelDokumentu.getElementAt(modelDokumentu.getPrimaryIndex());
  }

  public void setZasilkaId(Integer zasilkaId)
  {
  	// Compares references, so it returns early when both are null or the same Integer object;
  	// Integer.valueOf in refresh reuses objects only for -128 to 127, so an equal larger id passes
  	// this check and reloads the model.
  	if(this.zasilkaId == zasilkaId) return;

    this.zasilkaId = zasilkaId;
    modelDokumentu.setVisibleOnly(true);
    modelDokumentu.setZasilkaId(zasilkaId);
    // In read-only mode the list is hidden when its first element is the DummyDokumentZasilky
    // placeholder; in editable mode it stays visible so a click on the placeholder can add
    // documents.
    if (!isEditable()) {
      if (modelDokumentu.getElementAt(0) instanceof DummyDokumentZasilky)
        jList1.setVisible(false);
    	else
        jList1.setVisible(true);
    }
    else {
      jList1.setVisible(true);
    }
    jList1.clearSelection();

    if (modelDokumentu.getSize() > 0) {
      try {
        DokumentZasilky d = getDokumentZasilkyPrimary();
        // A text primary document goes into the editor only when the editor is already showing and
        // the master row may be edited; otherwise the viewer shows it. fetchData runs before
        // getData, and null data becomes an empty string.
        if(d !=null && d.getTyp().toLowerCase().equals("txt"))
        {
          if(isEditorVisible() && decideMasterEditable())
          {
            setEditorVisible(true);
  	        d.fetchData();
  	        byte data[] = d.getData();
  	        // Decodes with the platform default charset, matching the getBytes call the timer uses
  	        // when it writes the text back.
  	        String text = data != null ? new String(data) : "";
          	getEditor().getEditorComponent().setText(text);
  	      }
          else {
            setViewerVisible(true);
            d.show(viewer);
          }

          // Layout changes are validated and repainted later on the event thread, after the
          // components have been swapped.
          SwingUtilities.invokeLater(
          	new Runnable(){
          		public void run(){
          		 	ObsahZasilky.this.validate();
          		 	ObsahZasilky.this.repaint();
          		}
          	}
          );
        }
        else
        {
          // For a non-text primary document the editor is kept only under the same conditions;
          // otherwise setViewerVisible(false) lets the header fill the center with no viewer.
          if(isEditorVisible() && decideMasterEditable()) {
            setEditorVisible(true);
          }
          else {
            setViewerVisible(false);
          }
        }
      }
      catch (Exception ex) {
        // Any failure while loading is only printed, and the panel keeps whatever layout it had.
        ex.printStackTrace();
      }
    }
    else {
    	// With no documents the header panel is placed in the center region; other children are
    	// not removed here.
    	add(jPanel1, BorderLayout.CENTER);
    }
  }

  public void setMasterDataSource(DataSource masterDataSource) {
    this.masterDataSource = masterDataSource;

    // Every change of the master row triggers refresh, so the panel always follows the master's
    // current row.
    MDConnection obsahConnection = new MDConnection() {
      public void mdChanged(MDEvent evt) {
        ObsahZasilky.this.refresh();
      }

    };
    obsahConnection.setMaster(masterDataSource);
    // Fires once by hand so the current master row loads at once; masterDataSource must already be
    // assigned because refresh reads it.
    obsahConnection.mdChanged(null);


    // The subject field is bound only when the master has a P000_PREDMET column.
    if (masterDataSource.getColumn("P000_PREDMET") != null) {
      predmetTextField.setDataSourceField(masterDataSource, "P000_PREDMET");
    }
  }

  public void refresh()
  {
    Number p000_id = (Number) masterDataSource.getActualValue("P000_ID");
    // A missing P000_ID (no current row) becomes a null consignment id.
    setZasilkaId(p000_id != null ? Integer.valueOf(p000_id.intValue()) : null);
    // Runs after setZasilkaId because the certificate lookup uses the new id.
    setViewCertificat();
    setEncrypted();
  }

  private void setViewCertificat()
  {
    Object typ = masterDataSource.getActualValue("P000_TYP");
    // Consignments of type Z or DZ never show the signature icon and skip the certificate lookup.
    if (typ != null && (typ.equals("Z") || typ.equals("DZ"))) {
      podpisLabel.setVisible(false);
      return;
    }

    x509Certificate = getCertifikat();
    if (x509Certificate == null) {
      podpisLabel.setVisible(false);
    }
    else {
      podpisLabel.setVisible(true);
    }
  }

  private void setEncrypted()
  {
    // The icon shows only for the exact value "A"; null or any other value hides it.
    if ("A".equals(masterDataSource.getActualValue("P000_SIFROVANO"))) {
      encryptedLabel.setVisible(true);
    }
    else {
      encryptedLabel.setVisible(false);
    }
  }

  /**
   * true puts the editor in the center with the header on top; false lets the header fill the
   * center. Everything else is removed first.
   */
  public void setEditorVisible(boolean editorVisible) {
    viewerVisible = !editorVisible;
    if(getEditor() == null) return;

    this.editorVisible = editorVisible;
    removeAll();

    if (editorVisible) {
      add(getEditor(), BorderLayout.CENTER);
      add(jPanel1, BorderLayout.NORTH);
    }
    else {
      add(jPanel1, BorderLayout.CENTER);
    }
    SwingUtilities.invokeLater(
      new Runnable(){
      	public void run(){
      	 	ObsahZasilky.this.validate();
      	}
      }
    );

  }

	public void setEditor(ObsahZasilkyTextEditor editor)
	{
		this.editor = editor;
	}

  /**
   * Same layout swap as setEditorVisible, using the shared viewer instance.
   */
  public void setViewerVisible(boolean viewerVisible) {
  	editorVisible = !viewerVisible;
    this.viewerVisible = viewerVisible;
    removeAll();

    if (viewerVisible) {
    	add(viewer, BorderLayout.CENTER);
      add(jPanel1, BorderLayout.NORTH);
    }
    else {
      add(jPanel1, BorderLayout.CENTER);
    }
    SwingUtilities.invokeLater(
      new Runnable(){
      	public void run(){
      	 	ObsahZasilky.this.validate();
      	}
      }
    );

  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public Integer getZasilkaId() {
    return zasilkaId;
  }

  public DataSource getMasterDataSource() {
    return masterDataSource;
  }

  public boolean isEditorVisible() {
    return editorVisible;
  }

  public ObsahZasilkyTextEditor getEditor() {
  	// The editor is created lazily on first use, so this never returns null.
  	if(editor == null) setEditor(new ObsahZasilkyTextEditor());
    return editor;
  }

  public boolean isViewerVisible() {
    return viewerVisible;
  }


  public boolean isEditable() {
    return editable;
  }


  public ObsahZasilky()
  {
  	init();
  }

  public ObsahZasilky(boolean editable)
  {
  	setEditable(editable);
  	init();
  }

  /**
   * A failure while building the layout is only printed; the actions are still created.
   */
  private void init()
  {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    initActions();
  }

  public void tisk()
  {
    TiskAction action = createTiskAction();
    if(action != null) action.actionPerformed(null);
  }

  public TiskAction createTiskAction()
  {
  	// A data source with a single empty row, so the report gets one record and takes all its
  	// content from the parameters below.
  	SimpleDataServer masterServer = new SimpleDataServer();
  	masterServer.add(new Object[0]);
  	DataSource src = new DataSource(masterServer);
  	masterServer.setDataSource(src);

  	DokumentZasilky obsahZasilky;
  	ArrayList names = new ArrayList();
		String textZpravy = null;
  	// Names of visible documents are collected for the attachment list. If several documents are
  	// primary, the last one's text wins; if none is, param_obsah stays null.
  	for(int i = 0; i < getModel().getSize(); i++)
  	{
  		 obsahZasilky = (DokumentZasilky)getModel().getElementAt(i);
  		 if(obsahZasilky == null) continue;
  		 if(obsahZasilky.isVisible()) names.add(obsahZasilky.getNazev());
  		 if(obsahZasilky.isPrimary())
			 {
	       byte data[] = obsahZasilky.getData();
			   textZpravy = data != null ? new String(data) : "";
			 }
  	}

  	Map param = new HashMap();
  	param.put("param_obsah", textZpravy);
  	// These values come from the master's current row, so setMasterDataSource must have been
  	// called first.
  	param.put("param_from", masterDataSource.getActualValue("P000_OD_A001_EMAIL"));
  	param.put("param_to", masterDataSource.getActualValue("P000_AD_A001_EMAIL"));
  	param.put("param_date", masterDataSource.getActualValue("P000_DATUM"));
  	param.put("param_subject", masterDataSource.getActualValue("P000_PREDMET"));
  	// The collected names are joined by ArrayUtil.implode with ", " as separator.
  	param.put("param_attach", ArrayUtil.implode(names.toArray(),", "));

  	return new TiskAction("email.class", src, param, false);
  }

  protected void initActions()
  {
  	DefaultActionSource das = new DefaultActionSource();
  	SPAction action;

  	action = new SPAction(this, "tisk", "Tisk", 750,
  		                      	  1985, "print32.png","print16.png");
		// Kept so getTiskAction can hand the same action to callers.
		tiskAction = action;
  	if (action != null) das.addAction(action);

		addUIActionSource(das);
  }

  public SPAction getTiskAction()
  {
  	return tiskAction;
  }

  /**
   * Builds the header panel: jPanel5 holds the subject row (jPanel3) above the document row
   * (jPanel2), and jPanel4 on the east holds the signature and encryption icons. The viewer starts
   * in the center.
   */
  private void jbInit() throws Exception
  {
  	border2 = BorderFactory.createLineBorder(new Color(180, 180, 180),1);

  	border3 = BorderFactory.createEmptyBorder(4, 0, 6, 0);
  	border4 = BorderFactory.createEmptyBorder(0, 0, 3, 0);

  	menu.setModel(modelDokumentu);

    border1 = BorderFactory.createEmptyBorder(1, 3, 2, 0);
    setId("koresp.obsah");

    setLayout(borderLayout1);
    setCaption("Obsah zásilky");
    jPanel1.setLayout(borderLayout2);
    jPanel1.setBorder(BorderFactory.createCompoundBorder(SPBorderFactory.createThinLowered(),BorderFactory.createEmptyBorder(3, 3, 3, 3)));
    jList1.setAutoscrolls(false);
    // A visible row count of -1 together with HORIZONTAL_WRAP makes the list fit as many documents
    // on a row as its width allows.
    jList1.setVisibleRowCount( -1);
    jLabel1.setText("Dokumenty:");
    jLabel1.setVerticalAlignment(SwingConstants.TOP);
    jLabel1.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jLabel1_mouseClicked(e);
      }
    });
    jLabel1.setFont(new java.awt.Font(getFont().getName(), Font.BOLD, getFont().getSize()));
    jLabel1.setBorder(border1);
    jLabel1.setPreferredSize(new Dimension(90, 17));
    jPanel1.setBackground(Color.white);
    jPanel2.setLayout(borderLayout3);
    jPanel2.setBorder(border4);
    jPanel2.setOpaque(false);
    jPanel3.setBorder(border3);
    jPanel3.setOpaque(false);
    jPanel3.setLayout(borderLayout4);
    jLabel3.setPreferredSize(new Dimension(91, 17));
    jLabel3.setText("Předmět:");
    jLabel3.setBorder(border1);
    jLabel3.setFont(new java.awt.Font(getFont().getName(), Font.BOLD, getFont().getSize()));
    // Clicking the subject label opens the same menu as the documents label.
    jLabel3.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        jLabel1_mouseClicked(e);
      }
    });

		predmetTextField.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(180, 180, 180)),
		                                                              BorderFactory.createEmptyBorder(2, 4, 2, 2)));

    predmetTextField.setText("");
    jScrollPane1.setBorder(null);
    jPanel4.setLayout(new FlowLayout());
    jPanel4.setOpaque(false);
    podpisButton.setText("");

    jPanel5.setLayout(borderLayout6);
    jPanel5.setOpaque(false);

    add(jPanel1, BorderLayout.NORTH);
    jPanel2.add(jLabel1, BorderLayout.WEST);
    jPanel2.add(jScrollPane1, BorderLayout.CENTER);

    jScrollPane1.getViewport().add(jList1, null);
    jPanel3.add(jLabel3, BorderLayout.WEST);
    jPanel3.add(predmetTextField, BorderLayout.CENTER);
    jPanel5.add(jPanel2, BorderLayout.CENTER);
    jPanel1.add(jPanel4, BorderLayout.EAST);

	  // Hover draws a black border around the signature icon, and a click opens the certificate
	  // popup only when a certificate was found.
	  podpisLabel.addMouseListener(new MouseListener()
	  {
		  public void mouseClicked(MouseEvent e)
			{
        podpisLabel.setBorder(null);
		  	if(x509Certificate != null)
        {
          MouseEvent e2 = SwingUtilities.convertMouseEvent(podpisLabel,e, podpisLabel);
		  	  getPodpisMenu().show(podpisLabel, e2.getX(), e2.getY());
        }
		  }
      
      public void mouseEntered(MouseEvent e)
      {
        podpisLabel.setBorder(BorderFactory.createLineBorder(Color.black));
      }
      
		  public void mouseExited(MouseEvent e)
      {
        podpisLabel.setBorder(null);
      }
      
		  public void mouseReleased(MouseEvent e){}
		  public void mousePressed(MouseEvent e){}
	  });
    podpisLabel.setIcon(new ImageIcon(this.getClass().getResource("/resource/img/podatelna/podpis32.png")));
    podpisButton.setBorder(null);
    podpisLabel.setVisible(false);
    jPanel4.add(podpisLabel, null);
    encryptedLabel.setIcon(new ImageIcon(this.getClass().getResource("/resource/img/uzivatele32.png")));
    encryptedLabel.setVisible(false);
    jPanel4.add(encryptedLabel, null);
    
    jPanel1.add(jPanel5, BorderLayout.CENTER);
    jPanel5.add(jPanel3, BorderLayout.NORTH);

		jList1.setBorder(null);
		jList1.setLayoutOrientation(JList.HORIZONTAL_WRAP);

    jList1.setModel(modelDokumentu);
    jList1.setCellRenderer(DokumentZasilky.createListCellRenderer());
    modelDokumentu.addListDataListener(this);

    jList1.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // A right click selects the item under the pointer, updates the menu's editability and
        // shows the menu for that item.
        if(e.getButton()==e.BUTTON3)
        {
        	jList1.setSelectedIndex(jList1.getUI().locationToIndex(jList1,e.getPoint()));
        	decideMasterEditable(menu);
        	menu.show(jList1, e.getX(), e.getY(), jList1.getSelectedValue());
        }
        else if(e.getButton()==e.BUTTON1)
        {
	    		// A left click on the placeholder adds documents when editable, a double click on
	    		// a real document opens it, and a click with nothing selected also starts adding
	    		// documents.
	    		if((jList1.getSelectedValue() instanceof DummyDokumentZasilky) && isEditable())
	    		{
	    			pridatDokumenty();
	    		}
        	else if(jList1.getSelectedValue()!=null)
        	{
        		if(e.getClickCount()>1)((DokumentZasilky)jList1.getSelectedValue()).show();
        	}
        	else
        	{
        		pridatDokumenty();
        	}
        }
      }
    });


  	jList1.addFocusListener(new FocusAdapter()
    {
    	public void focusLost(FocusEvent e)
      {
        // Selection is cleared when focus leaves the list, except when it moves into the context
        // menu, so the menu can still act on the selected document.
        if((e.getOppositeComponent()==null) || 
        		(e.getOppositeComponent().getParent()!=menu))
        {
        	jList1.clearSelection();
        }
      }
    });


    setGiveFocusTo(predmetTextField);


    // One viewer instance is created here and moved between layouts by setViewerVisible.
    viewer = getViewerInstance();
    add(viewer, BorderLayout.CENTER);

    // Listeners are attached only when the panel is editable at construction time. The timer is
    // one-shot, so each burst of edits leads to a single write.
    if(editable)
    {
      getEditor().getEditorComponent().getDocument().addDocumentListener(documentListener);
      predmetTextField.getDocument().addDocumentListener(documentListener);
      textTimer.setRepeats(false);
    }

  }

  /**
   * Any insert, removal or attribute change in the subject or the editor restarts the write timer.
   */
  private DocumentListener documentListener = new DocumentListener()
  {
    public void changedUpdate(DocumentEvent e)
    {
    	zmenaTextu();
    }

    public void insertUpdate(DocumentEvent e)
    {
    	zmenaTextu();
    }
    public void removeUpdate(DocumentEvent e)
    {
    	zmenaTextu();
    }
  };

  /**
   * Cleared while a write runs, so a timer firing that nests inside that write does nothing.
   */
  boolean edit = true;
  // Writes the subject and the edited text back to the data source shortly after typing stops
  Timer textTimer = new Timer(150,new ActionListener(){
			// Example: ten keystrokes 100 ms apart keep restarting the 150 ms delay, so one write
			// happens 150 ms after the last key.
			public void actionPerformed(ActionEvent e)
      {
        if(!editable) return;
        if(edit)
        {
          edit = false;
					if(getPredmet()!=null && masterDataSource!=null) masterDataSource.setActualValue("P000_PREDMET",getPredmet().getText());
          // With the editor hidden, only the subject is written.
          if(!isEditorVisible()) edit = true;
          else if(getEditor().getValue()!=null)
          {
	  	      	// The editor text is encoded with the platform charset into the primary document,
	  	      	// which then pushes itself into its data source.
	  	      	getDokumentZasilkyPrimary().setData(((String)getEditor().getValue()).getBytes());
    	        getDokumentZasilkyPrimary().putSelfToDataSource();
    	        edit = true;
          }
        }
      }
    });

  private void zmenaTextu()
  {
    // restart resets the delay when the timer is already pending; otherwise the timer starts
    // fresh.
    if(textTimer.isRunning())textTimer.restart();
    else textTimer.start();
  }

  /**
   * Built anew on each click. The view item uses the cached certificate, while the save item looks
   * it up again by the current consignment id.
   */
  private JPopupMenu getPodpisMenu()
  {
    JPopupMenu menu = new JPopupMenu();
    JMenuItem menuItem1 = new JMenuItem("Zobrazit certifikát");
    menu.add(menuItem1);
    menuItem1.addActionListener(new ActionListener()
     		{
     			public void actionPerformed(ActionEvent e)
          {
            ViewCert view = new ViewCert(AppManager.getAppManager().getAppFrame(), x509Certificate);
            view.setVisible(true);
          }
     		}
    );
    
    JMenuItem menuItem2 = new JMenuItem("Uložit certifikát");
    menuItem2.addActionListener(new ActionListener()
     		{
     			public void actionPerformed(ActionEvent e)
          {
            saveAsCert(getCertifikat());
          }
     		}
    );
    menu.add(menuItem2);
    return menu;
  }

  /**
   * Opens in the directory remembered in the configuration and asks again until the user cancels
   * or the file is written; the directory is saved only after a successful write.
   */
  public void saveAsCert(X509Certificate cert)
  {
    JFileChooser fch = new JFileChooser();
    String adresar = SPConfigure.getConfig().get("fileChooser.obsahZasilky.saveCert");
    if(adresar != null) fch.setCurrentDirectory(new File(adresar));

    fch.setDialogTitle("Uložit certifikát jako...");
    fch.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fch.setMultiSelectionEnabled(false);

    fch.setSelectedFile(new File("certifikat.cer"));
    boolean cancelled = false;
    do {
      cancelled = fch.showSaveDialog(AppManager.getAppManager().getAppFrame()) != JFileChooser.APPROVE_OPTION;
    }
    while (!cancelled && !writeCertificate(fch.getSelectedFile(), cert)); 
    if (!cancelled) {
      SPConfigure.getConfig().set("fileChooser.obsahZasilky.saveCert",fch.getCurrentDirectory().getAbsolutePath());
    }
  }

  /**
   * Writes a header line, the Base64 of the certificate's DER encoding and a footer line. Returns
   * false on any exception, which makes saveAsCert reopen the dialog.
   */
  private boolean writeCertificate(File file, X509Certificate cert)
  {
    try
    {
      Writer writer = new FileWriter(file);
      writer.write("-----BEGIN CERTIFICATE-----");
      writer.write("\n");
      writer.write(new String(Base64.encode(cert.getEncoded())));
      writer.write("\n");
      writer.write("-----END CERTIFICATE-----");
      writer.close();
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Adding is allowed only when the master row may be edited; otherwise a warning dialog is shown.
   */
  public void pridatDokumenty()
  {
    if (decideMasterEditable()) {
      jList1.clearSelection();
      modelDokumentu.pridatDokumenty(jList1);
    }
    else {
      SPDialog.messageStr("Nelze upravit uzavřenou zásilku." , JOptionPane.WARNING_MESSAGE);
    }

  }

  /**
   * Elements must be File objects; files that do not exist are skipped. This overload does not
   * check whether the master row may be edited.
   */
  public void pridatDokumenty(List doks) {
    Iterator iter = doks.iterator();

    while (iter.hasNext()) {
      File item = (File) iter.next();
      if(item.exists()) {
        modelDokumentu.pridatDokument(item);
      }
    }

  }

  void jMenuItem1_actionPerformed(ActionEvent e)
  {

  	pridatDokumenty();

  }

	public void decideMasterEditable(ObsahZasilkyMenu menu)
	{
		menu.setMasterEditable(decideMasterEditable());
	}

	/**
	 * No master data source counts as editable; otherwise the master decides for its current row.
	 */
	public boolean decideMasterEditable()
	{
		return getMasterDataSource() == null || getMasterDataSource().canEditRow(getMasterDataSource().getCurrentRow());
	}

	// Uses the document server viewer when it is on the classpath, otherwise the basic viewer
	static Viewer getViewerInstance()
	{
		// Any failure, including a class that is missing, cannot be instantiated or is not a
		// Viewer, falls back to the basic viewer.
		try
  	{
  		Class dsviewer = Class.forName("cz.solrero.dokserv.client.ui.viewer.DSViewer");
  		return (Viewer)(dsviewer.newInstance());
  	}
  	catch (Exception ex)
  	{
  		return new Viewer();
  	}
	}

  /**
   * The panel is registered on its model in jbInit, but these callbacks do nothing; the list
   * updates through its own binding to the same model.
   */
  public void contentsChanged(ListDataEvent e) {
  }
  public void intervalAdded(ListDataEvent e) {
  }
  public void intervalRemoved(ListDataEvent e) {
  }

  public DBTextField getPredmet()
  {
  	return predmetTextField;
  }


  /**
   * Clears the selection first, so the menu opens with no document selected.
   */
  void jLabel1_mouseClicked(MouseEvent e)
  {
  	jList1.clearSelection();
  	decideMasterEditable(menu);
  	menu.show(jLabel1,e.getX(), e.getY());
  }


  private X509Certificate getCertifikat()
  {
    // A null result hides the signature icon in setViewCertificat.
    return SPDBCertUtil.getSignerCert(zasilkaId);
  }

	void jLabel3_mouseEntered(MouseEvent e)
	{
	}

	void jLabel3_mouseExited(MouseEvent e)
	{
	}

	void jLabel3_mousePressed(MouseEvent e)
	{
	}

	void jLabel3_mouseReleased(MouseEvent e)
	{
	}

	public JList getJList1() {
		return jList1;
	}

	void jLabel3_mouseClicked(MouseEvent e) {
	}

	public JScrollPane getJScrollPane1() {
		return jScrollPane1;
	}
}
