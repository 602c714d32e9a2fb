/*
 * Edits one address in a form of text fields and helps correct it: setAdresa loads an Adresa into
 * the fields, while getAdresa and captureAdresa read the fields back into a new one. Checking runs
 * either synchronously through CheckAPI.isCorrect or in the background through
 * CheckAPI.isCorrectThread, whose result comes back to checkFinished; suggestions from
 * AdressChecker fill a table, and a double-click copies a suggestion into the form. Ctrl+Space in
 * a field opens a completion list built from Doplneni on the window's glass pane. Edits restart a
 * 600 ms timer that starts a background check when autoCheck is on, and the
 * documentListenerDisabled flag stops programmatic text changes from triggering it. In module mode
 * the commands are published as actions; otherwise the panel builds its own toolbar and closes its
 * window with a result code.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.RatingRenderer;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.HPanel2;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;
import cz.solrero.ui.glasshint.CloseableHintPanel;
import cz.solrero.ui.glasshint.HintGlassPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel listens to itself in every role: it handles the toolbar buttons, double-clicks in the
 * suggestion table and completion list, keys in fields and the list, focus loss of the street
 * field and list, document edits for the auto check, and the background check callbacks.
 */
public class EditaceAdresyPanel
	extends TemplForm
	implements ActionListener, MouseListener,KeyListener,FocusListener,ListSelectionListener, CorrectThreadListener, DocumentListener
{
	/**
	 * Toolbar icons are loaded from the classpath relative to NastaveniModul when the panel is
	 * created; they are used only by the toolbar that initActions builds outside module mode.
	 */
	protected Icon iconKontrola = new ImageIcon(NastaveniModul.class.getResource("/resource/img/checkpsc/zkontroluj32.png"));
	protected Icon iconNavrhy = new ImageIcon(NastaveniModul.class.getResource("/resource/img/checkpsc/najdinavrhy32.png"));
	protected Icon iconStorno = new ImageIcon(NastaveniModul.class.getResource("/resource/img/checkpsc/storno32.png"));
	protected Icon iconOK = new ImageIcon(NastaveniModul.class.getResource("/resource/img/checkpsc/vybrat32.png"));
	protected Icon iconPuvodni = new ImageIcon(NastaveniModul.class.getResource("/resource/img/checkpsc/obnovit_2_32.png"));
	
	BorderLayout borderLayout1 = new BorderLayout();
	SPToolBar toolsPanel = new SPToolBar();
	/**
	 * Vertical split: the address form sits on top and the suggestion table below, wired in
	 * jbInit.
	 */
	TemplSplitPane splitPane = new TemplSplitPane("splitSingleAddress","Adresy");
	TemplForm topPanel = new TemplForm();
	TemplForm bottomPanel = new TemplForm();
	SPToolBarButton zkontrolovatButton = new SPToolBarButton();
	FlowLayout flowLayout1 = new FlowLayout();
	SPToolBarButton najitNavrhyButton = new SPToolBarButton();
	JLabel checkLabel = new JLabel();
	SPToolBarButton doplnitButton = new SPToolBarButton();
	SPToolBarButton puvodniButton = new SPToolBarButton();
	SPToolBarButton vyberButton = new SPToolBarButton();
	SPToolBarButton stornoButton = new SPToolBarButton();
	JLabel uliceLabel = new JLabel();
	DBTextField uliceField = new DBTextField();
	JLabel corLabel = new JLabel();
	JLabel cpopLabel = new JLabel();
	DBTextField corField = new DBTextField();
	DBTextField cpopField = new DBTextField();
	JLabel obecLabel = new JLabel();
	JLabel cObceLabel = new JLabel();
	DBTextField cObceField = new DBTextField();
	DBTextField obecField = new DBTextField();
	JLabel okresLabel = new JLabel();
	DBTextField okresField = new DBTextField();
	JLabel statLabel = new JLabel();
	DBTextField statField = new DBTextField();
	/**
	 * clearNavrhy replaces this with a new instance, so code must always read the field rather
	 * than keep an earlier reference.
	 */
	DBComplexTable navrhyTable = new DBComplexTable();
	
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel pscLabel = new JLabel();
	DBTextField pscField = new DBTextField();
	/**
	 * Clone of the constructor's address, restored by puvodniButton; it stays null if cloning
	 * fails, and the button then stays disabled.
	 */
	Adresa puvodniAdresa = null;

	/**
	 * Result code for the caller, read through getNavrat: it starts at 2, Storno sets 2 and Vybrat
	 * sets 4.
	 */
	int navrat = 2;
	JLabel postLabel = new JLabel();
	DBTextField postaField = new DBTextField();
	
	/**
	 * Chooses between the two UI modes inside initActions, so it has to be set before jbInit runs,
	 * as the base constructor does.
	 */
	private boolean modulePanel = false;
	
	/**
	 * Captioned wrappers for the form and the table; topHPanel's icon and caption also show the
	 * check state and progress.
	 */
	HPanel2 topHPanel = new HPanel2();
	HPanel2 bottomHPanel = new HPanel2();
	public EditaceAdresyPanel(DataSource ds,Adresa a) {
		this(false,ds,a);
		
	}
	/**
	 * The address is loaded before the clone is taken, and a must not be null because clone is
	 * called on it. The restore button is enabled here, after initActions has disabled it in
	 * toolbar mode.
	 */
	public EditaceAdresyPanel(boolean modulePanel,DataSource ds,Adresa a) {
		this(modulePanel,ds);
		this.setAdresa(a);
		try {
			puvodniAdresa = (Adresa)a.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}				
		if (puvodniAdresa != null) {
			this.puvodniButton.setEnabled(true);
		}		
		
	}
	public EditaceAdresyPanel(DataSource ds){
		this(false,ds);		
	}
	
	/**
	 * The data source is bound only after the UI is built, because setDataSource configures
	 * columns of navrhyTable.
	 */
	public EditaceAdresyPanel(boolean modulePanel,DataSource ds){
		this(modulePanel);
		this.setDataSource(ds);
	}
	
	public EditaceAdresyPanel() {
		this(false);		
	}
	
	/**
	 * The module flag is stored before jbInit because jbInit ends in initActions, which branches
	 * on it; any exception from jbInit is only printed, leaving the panel partly built.
	 */
	public EditaceAdresyPanel(boolean modulePanel) {
		super();
		this.setCaption("Adresy");
		this.setModulePanel(modulePanel);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * In module mode three actions go to the host through a DefaultActionSource, with the names
	 * kontrola, navrhy and clearForm matching methods of this panel. Otherwise the buttons are
	 * styled, wired to actionPerformed and placed on a toolbar at the top.
	 */
	public void initActions() {
		if (this.isModulePanel()) {
			DefaultActionSource das = new DefaultActionSource();
			SPAction action = new SPAction(this,"kontrola","Kontrola",43581,250,"checkpsc/zkontroluj32.png","checkpsc/zkontroluj16.png");							
			das.addAction(action);
			action = new SPAction(this,"navrhy","Návrhy",6127,275,"checkpsc/najdinavrhy32.png","checkpsc/najdinavrhy16.png");							
			das.addAction(action);
			action = new SPAction(this,"clearForm","Vyčistit",6127,275,"checkpsc/obnovit_2_32.png","checkpsc/obnovit_2_16.png");							
			das.addAction(action);
			this.addUIActionSource(das);			
		} else {
			
			// Only in this branch do the buttons report to actionPerformed; in module mode
			// toolsPanel is never added to the panel.
			zkontrolovatButton.addActionListener(this);
			najitNavrhyButton.addActionListener(this);
			puvodniButton.addActionListener(this);
			vyberButton.addActionListener(this);
			stornoButton.addActionListener(this);
			zkontrolovatButton.setHorizontalAlignment(SwingConstants.CENTER);
			zkontrolovatButton.setIcon(this.iconKontrola);
			zkontrolovatButton.viewLarge();
			zkontrolovatButton.setPreferredSize(new Dimension(70, 48));
			zkontrolovatButton.setText("Kontrola");
			zkontrolovatButton.setVerticalTextPosition(SwingConstants.BOTTOM);		
			zkontrolovatButton.viewSmall();
			najitNavrhyButton.setIcon(iconNavrhy);
			najitNavrhyButton.setText("Návrhy");
			najitNavrhyButton.viewSmall();
			doplnitButton.setText("Doplnit");		
			doplnitButton.viewSmall();
			puvodniButton.setText("Původní hodnoty");		
			puvodniButton.setVerticalAlignment(SwingConstants.CENTER);
			puvodniButton.setVerticalTextPosition(SwingConstants.CENTER);		
			puvodniButton.setEnabled(false);		
			puvodniButton.setIcon(iconPuvodni);
			puvodniButton.viewSmall();
			vyberButton.setIcon(iconOK);
			vyberButton.setText("Vybrat");				
			vyberButton.setVerticalAlignment(SwingConstants.CENTER);
			vyberButton.setVerticalTextPosition(SwingConstants.CENTER);				
			vyberButton.viewSmall();
			stornoButton.setIcon(iconStorno);						
			stornoButton.setText("Storno");				
			stornoButton.setVerticalAlignment(SwingConstants.CENTER);
			stornoButton.setVerticalTextPosition(SwingConstants.CENTER);						
			stornoButton.viewSmall();
			this.add(toolsPanel, BorderLayout.NORTH);
			toolsPanel.add(checkLabel);
			toolsPanel.add(zkontrolovatButton, null);
			toolsPanel.add(najitNavrhyButton, null);
			toolsPanel.add(puvodniButton, null);
			toolsPanel.add(vyberButton, null);
			toolsPanel.add(stornoButton, null);	
			toolsPanel.viewLarge();
		}
	}
	/**
	 * Builds the fixed layout. Each address field except statField gets the key listener for
	 * completion and the document listener for the auto check, and only uliceField gets the focus
	 * listener that splits numbers out of the street.
	 */
	private void jbInit() throws Exception {
		toolsPanel.setFloatable(false);
		toolsPanel.setOpaque(false);
		this.setLayout(borderLayout1);
		splitPane.getSplitPane().setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPane.getSplitPane().setDebugGraphicsOptions(0);
		splitPane.getSplitPane().setDividerSize(5);
		splitPane.getSplitPane().setOneTouchExpandable(false);
		splitPane.getSplitPane().setResizeWeight(0.0);
		splitPane.getSplitPane().setBorder(null);
		toolsPanel.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		checkLabel.setRequestFocusEnabled(true);
		checkLabel.setText("");
		uliceLabel.setText("Ulice");
		uliceLabel.setBounds(new Rectangle(19, 15, 62, 15));
		// With a null layout, every child below is placed only by its setBounds rectangle, so
		// moving a field means editing its numbers.
		topPanel.setLayout(null);
		uliceField.setText("");
		uliceField.addKeyListener(this);
		uliceField.setBounds(new Rectangle(75, 12, 170, 20));
		uliceField.addFocusListener(this);
		// From here on, every text change in the field, typed or set by code, reaches insertUpdate
		// or removeUpdate unless documentListenerDisabled is true.
		uliceField.getDocument().addDocumentListener(this);
		corLabel.setToolTipText("");
		corLabel.setText("Č. or.");
		corLabel.setBounds(new Rectangle(256, 15, 36, 15));
		cpopLabel.setText("Č. pop.");
		cpopLabel.setBounds(new Rectangle(355, 15, 46, 15));
		corField.setText("");
		corField.addKeyListener(this);
		corField.setBounds(new Rectangle(287, 12, 62, 20));
		corField.getDocument().addDocumentListener(this);
		cpopField.setText("");
		cpopField.setBounds(new Rectangle(390, 12, 62, 20));
		cpopField.addKeyListener(this);
		cpopField.getDocument().addDocumentListener(this);
		obecLabel.setText("Obec");
		obecLabel.setBounds(new Rectangle(256, 38, 31, 15));
		cObceLabel.setRequestFocusEnabled(true);
		cObceLabel.setText("Část obce");
		cObceLabel.setBounds(new Rectangle(19, 38, 61, 15));
		cObceField.setText("");
		cObceField.addKeyListener(this);
		cObceField.setBounds(new Rectangle(75, 35, 170, 20));
		cObceField.getDocument().addDocumentListener(this);
		obecField.setText("");
		obecField.setBounds(new Rectangle(287, 35, 236, 20));
		obecField.addKeyListener(this);
		obecField.getDocument().addDocumentListener(this);
		okresLabel.setText("Okres");
		okresLabel.setBounds(new Rectangle(19, 61, 64, 15));
		okresField.setText("");
		okresField.setBounds(new Rectangle(75, 58, 170, 20));
		okresField.getDocument().addDocumentListener(this);
		okresField.addKeyListener(this);
		statLabel.setText("Stát");
		statLabel.setBounds(new Rectangle(19, 83, 51, 15));
		// statField gets no key or document listener, so editing it neither opens completion nor
		// schedules an auto check.
		statField.setText("");
		statField.setBounds(new Rectangle(75, 81, 170, 20));
		bottomPanel.setLayout(borderLayout2);
		topPanel.setMaximumSize(new Dimension(450, 120));
		topPanel.setMinimumSize(new Dimension(200, 120));
		topPanel.setPreferredSize(new Dimension(450, 120));
		pscLabel.setText("PSČ");
		pscLabel.setBounds(new Rectangle(256, 84, 33, 15));
		pscField.setText("");
		pscField.setBounds(new Rectangle(287, 81, 62, 20));
		pscField.addKeyListener(this);
		pscField.getDocument().addDocumentListener(this);
		postLabel.setText("Pošta");
		postLabel.setBounds(new Rectangle(256, 61, 34, 15));
		postaField.setToolTipText("");
		postaField.setText("");
		postaField.setBounds(new Rectangle(287, 58, 236, 20));		
		postaField.addKeyListener(this);
		postaField.getDocument().addDocumentListener(this);
		topPanel.add(uliceLabel, null);
		topPanel.add(uliceField, null);
		topPanel.add(cObceField, null);
		topPanel.add(cObceLabel, null);
		topPanel.add(okresField, null);
		topPanel.add(okresLabel, null);
		topPanel.add(statField, null);
		topPanel.add(statLabel, null);
		topPanel.add(corLabel, null);
		topPanel.add(obecLabel, null);
		topPanel.add(corField, null);
		topPanel.add(cpopLabel, null);
		topPanel.add(cpopField, null);
		topPanel.add(postaField);
		topPanel.add(pscField, null);
		topPanel.add(obecField, null);
		topPanel.add(pscLabel, null);
		topPanel.add(postLabel);
		
		topHPanel.add(topPanel);
		topHPanel.setCaption("Adresa");
		
		bottomHPanel.add(navrhyTable);
		bottomHPanel.setCaption("Návrhy");
		
		// The strings "top" and "bottom" are JSplitPane's constraint values for its two sides.
		splitPane.getSplitPane().add(topHPanel, "top");
		splitPane.getSplitPane().add(bottomHPanel, "bottom");
		this.add(splitPane, BorderLayout.CENTER);
		if (this.isModulePanel()) {
			
		}
		// Called last, once every field exists, so the toolbar is added around a finished form.
		initActions();
		// STATUS_NETESTOVANO ("not checked") is shown until a check or an address sets another one.
		setStatus(Adresa.STATUS_NETESTOVANO);
	}

	/**
	 * Puts the source into no-editing mode so suggestions are read-only, binds it, hooks the
	 * double-click handler and gives column index 9 a RatingRenderer at least 50 pixels wide. An
	 * exception, for example from a model with fewer than ten columns, is printed and the
	 * remaining steps are skipped.
	 */
	public void setDataSource(DataSource ds){
		try {
			ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
			navrhyTable.setId("check.navrhy");
			navrhyTable.setDataSource(ds);
			navrhyTable.getDBTable().addMouseListener(this);
			navrhyTable.getDBTable().getColumnModel().getColumn(9).setCellRenderer(new RatingRenderer());
			navrhyTable.getDBTable().getColumnModel().getColumn(9).setMinWidth(50);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Replaces the text but keeps the selection offsets; JTextComponent limits offsets that exceed
	 * the new text to its length.
	 */
	public static void setFieldText(JTextField field,String text){
		int start = field.getSelectionStart();
		int end = field.getSelectionEnd();
		field.setText(text);
		field.setSelectionStart(start);
		field.setSelectionEnd(end);
	}
	
	/**
	 * Loads all nine fields with the document listener switched off, so filling the form never
	 * schedules an auto check. A null address empties every field and resets the status, and only
	 * the street keeps its selection through setFieldText.
	 */
	public void setAdresa(Adresa a){
		
		setDocumentListenerDisabled(true);
		if (a == null) {
			this.uliceField.setText("");
			this.corField.setText("");
			this.cpopField.setText("");
			this.cObceField.setText("");
			this.obecField.setText("");
			this.pscField.setText("");
			this.postaField.setText("");
			this.okresField.setText("");
			this.statField.setText("");
			setStatus(Adresa.STATUS_NETESTOVANO);
		} else {
			setFieldText(this.uliceField, a.getUlice());
			this.corField.setText(a.getCisloOrientacni());
			this.cpopField.setText(a.getCisloPopisne());
			this.cObceField.setText(a.getCastObce());
			this.obecField.setText(a.getMesto());
			this.pscField.setText(a.getPsc());
			this.postaField.setText(a.getPosta());
			this.okresField.setText(a.getOkres());
			this.statField.setText(a.getStat());
			setStatus(a.getStatus());
		}		
		setDocumentListenerDisabled(false);
	}
	
	/**
	 * Builds a new Adresa from the current texts without setting a status; getAdresa produces the
	 * same result with its setters called in a different order.
	 */
	public Adresa captureAdresa(){
		Adresa a = new Adresa();
		a.setUlice(this.uliceField.getText());
		a.setCisloOrientacni(this.corField.getText());
		a.setCisloPopisne(this.cpopField.getText());
		a.setCastObce(this.cObceField.getText());
		a.setMesto(this.obecField.getText());
		a.setPosta(this.postaField.getText());
		a.setPsc(this.pscField.getText());
		a.setOkres(this.okresField.getText());
		a.setStat(this.statField.getText());
		return a;
	}

	/**
	 * Read by the caller once the window has been disposed, to learn whether Storno or Vybrat
	 * closed it.
	 */
	public int getNavrat() {
		return navrat;
	}
	
	/**
	 * Dispatches on the button that fired, so only the toolbar buttons wired in initActions arrive
	 * here.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == this.zkontrolovatButton) {
			Adresa a  = captureAdresa();
			// Synchronous check. The captured address is stamped STATUS_TEST_OK when correct and
			// STATUS_TEST_FAIL when not, then loaded back, which also updates the icons.
			if (CheckAPI.isCorrect(a,true)) {
				a.setStatus(Adresa.STATUS_TEST_OK);
			} else {
				a.setStatus(Adresa.STATUS_TEST_FAIL);
			}				
			setAdresa(a);			
			
		} else if (e.getSource() == this.najitNavrhyButton) {			
			// Unlike navrhy, this path binds the result to the existing table through
			// setDataSource instead of rebuilding the table with setNavrhy.
			Adresa a = captureAdresa();
			DataServer ds = AdressChecker.getNavrhy(a);
			try {
				this.setDataSource(ds.getDataSource());
			} catch (Exception ex) {
				ex.printStackTrace();
			}			
		} else if (e.getSource() == this.puvodniButton) {
			// Loads the saved clone itself, so its stored status comes back along with its fields.
			if (puvodniAdresa != null) {
				setAdresa(puvodniAdresa);
			}
		} else if (e.getSource() == stornoButton) {
			// Storno and Vybrat both close the window; only navrat tells the caller which one was
			// pressed.
			navrat = 2;
			zavrit();			
		} else if (e.getSource() == vyberButton) {
			navrat = 4;
			zavrit();
		}
	}
	
	/**
	 * Disposes the top-level window that holds the panel; a panel not yet inside a window is left
	 * alone.
	 */
	public void zavrit(){
		Window w = SwingUtilities.getWindowAncestor(this);
		if (w != null) {
			w.dispose();
		}
	}
	/**
	 * A double-click in the completion list writes the chosen string into listTarget, closes the
	 * popup and refocuses the field. A double-click in the suggestion table loads the suggestion
	 * into the form.
	 */
	public void mouseClicked(MouseEvent e) {

		if ((e.getSource() instanceof JList) && (e.getClickCount() > 1)) {
			JList list = (JList)e.getSource();
			String selected = (String)list.getSelectedValue();
			if (getListTarget() instanceof DBTextField) {
				DBTextField tc = (DBTextField)getListTarget();
				tc.setText(selected);
				getHintPanel().disappear();
				tc.requestFocusInWindow();


			}

		} else if (e.getSource() == navrhyTable.getDBTable() && e.getClickCount() > 1) {

			if (navrhyTable == null) {
				return;
			}			
			// The row comes from the data source's current row, not from the mouse position.
			int row = navrhyTable.getDataSource().getCurrentRow();
			Adresa ad =null;
			try {
				// A clone is edited, so filling in house numbers leaves the suggestion held by the
				// AdresaDataServer unchanged.
				ad = (Adresa)((AdresaDataServer)navrhyTable.getDataSource().getDataServer()).getAdresa(row).clone();
			} catch (CloneNotSupportedException ex) {
				ex.printStackTrace();
			}

			// The two mask bits are tested separately, so a suggestion with only FLAG_CO or only
			// FLAG_CP set still counts as having numbers.
			int maska = ad.getFilledMask();
			if ((maska & Adresa.FLAG_CO) > 0 || (maska & Adresa.FLAG_CP) > 0) {
				// je vyplněné číslo popisné nebo číslo orientační: není nutné je nasazovat z aktuální
				ad.setStatus(Adresa.STATUS_TEST_OK);
			} else {
				// není vyplněné číslo ani popisné ani orientační: nasadíme stávající z aktuální adresy,
				Adresa aktualniAdresa = captureAdresa();
				ad.setCisloOrientacni(aktualniAdresa.getCisloOrientacni());
				ad.setCisloPopisne(aktualniAdresa.getCisloPopisne());
				ad.setStatus(Adresa.STATUS_NETESTOVANO);
			}
			setAdresa(ad);
		} 
	}
	
	public void mouseEntered(MouseEvent e) {

	}
	
	public void mouseExited(MouseEvent e) {

	}
	
	public void mousePressed(MouseEvent e) {

	}
	
	public void mouseReleased(MouseEvent e) {

	}

	/**
	 * Only takes effect before jbInit; changing it later does not rebuild the actions or the
	 * toolbar.
	 */
	public void setModulePanel(boolean modulePanel) {
		this.modulePanel = modulePanel;
	}
	
	public boolean isModulePanel() {
		return modulePanel;
	}
	/**
	 * The field that a completion list writes back to, set in keyTyped when the list opens.
	 */
	public void setListTarget(Component listTarget) {
		this.listTarget = listTarget;
	}
	
	public Component getListTarget() {
		return listTarget;
	}

	/**
	 * Holds the open completion popup or null; keyTyped closes an existing popup before opening a
	 * new one, and the popup's disappear sets this back to null.
	 */
	public void setHintPanel(CloseableHintPanel hintPanel) {
		this.hintPanel = hintPanel;
	}
	
	public CloseableHintPanel getHintPanel() {
		return hintPanel;
	}
	/**
	 * Stores the status and shows it twice: as a large icon in checkLabel and as a small icon on
	 * the address caption panel.
	 */
	public void setStatus(int status)  {
		
		this.status = status;
		checkLabel.setIcon(Adresa.getLargeIconForStatus(status));
		this.topHPanel.setIcon(Adresa.getIconForStatus(status));
	}
	public int getStatus() {
		return status;
	}
	
	/**
	 * Off by default; while it is off, edits still mark a running check stopped but never start
	 * the timer.
	 */
	public void setAutoCheck(boolean autoCheck) {
		this.autoCheck = autoCheck;
	}
	public boolean isAutoCheck() {
		return autoCheck;
	}
	/**
	 * Set around code-driven text changes in setAdresa and kontrola, so the three document
	 * handlers return at once.
	 */
	public void setDocumentListenerDisabled(boolean documentListenerDisabled) {
		this.documentListenerDisabled = documentListenerDisabled;
	}
	
	public boolean isDocumentListenerDisabled() {
		return documentListenerDisabled;
	}
	public Adresa getAdresa() {
		Adresa a = new Adresa();
		a.setUlice(this.uliceField.getText());
		a.setCisloPopisne(this.cpopField.getText());
		a.setCisloOrientacni(this.corField.getText());
		a.setCastObce(this.cObceField.getText());
		a.setMesto(this.obecField.getText());
		a.setPsc(this.pscField.getText());
		a.setOkres(this.okresField.getText());
		a.setPosta(this.postaField.getText());
		a.setStat(this.statField.getText());
		return a;
	}


	/**
	 * Ctrl+Space in an address field opens completion. The method closes any open popup, captures
	 * the window's glass pane, maps the source field to an Adresa flag and its current value, and
	 * asks Doplneni for options. A single option is written straight into the field; several are
	 * shown in a list with the current value preselected.
	 */
	public void keyTyped(final KeyEvent keyEvent) {

		if ((keyEvent.getModifiers() & InputEvent.CTRL_MASK) > 0 && keyEvent.getKeyChar() == KeyEvent.VK_SPACE) {
			if (getHintPanel() != null) {
				getHintPanel().disappear();
				this.setHintPanel(null);
			}

			final JComponent source = (JComponent)keyEvent.getSource();

			// Overriding disappear makes every close path refocus the source field, clear
			// hintPanel and release the application frame's glass pane.
			final CloseableHintPanel hintPanel = new CloseableHintPanel(){
				public void disappear() {
					super.disappear();
					source.requestFocusInWindow();
					EditaceAdresyPanel.this.setHintPanel(null);
					HintGlassPane.releaseFrame(AppManager.getAppManager().getAppFrame());
				}
			};



			HintGlassPane hgpTmp = null;

			// Only JFrame and JDialog ancestors are handled; for any other window, or none, hgpTmp
			// stays null and no popup appears.
			Window w  = SwingUtilities.getWindowAncestor(source);

			if (w instanceof JFrame) {
				hgpTmp = HintGlassPane.captureFrame((JFrame)w);
			}

			if (w instanceof JDialog) {
				hgpTmp = HintGlassPane.captureFrame((JDialog)w);
			}
			if (hgpTmp == null) {
				System.out.println("HintGlassPane je null.");
				return;
			}
			final HintGlassPane hgp = hgpTmp;

			hintPanel.setCloseButtonVisible(true);
			hintPanel.setCloseableByLeftClick(false);
			hintPanel.setRoundness(10);
			hintPanel.setAlignedTo((JComponent)keyEvent.getSource());
			hintPanel.setFadeInTimeout(0);
			hintPanel.setFadeOutTimeout(20);
			hintPanel.setReleaseFrameAfterDisappear(true);
			hintPanel.setEmptyBorder(0, 22);
			hintPanel.setActiveBackground(hintPanel.getBackground());
			final JPanel contentPane = new JPanel();

			// Recorded before the field lookup so that mouseClicked and keyPressed know where to
			// write the chosen value.
			this.setListTarget(source);

			// A value of -1 marks a source outside the eight completable fields, such as statField
			// or the list itself, and ends at the check below.
			int field = -1;
			String value = "";
			if (keyEvent.getSource() == this.uliceField) {
				field = Adresa.FLAG_ULICE;
				value = this.getAdresa().getUlice();
			}

			if (keyEvent.getSource() == this.pscField) {
				field = Adresa.FLAG_PSC;
				value = this.getAdresa().getPsc();
			}

			if (keyEvent.getSource() == this.okresField) {
				field = Adresa.FLAG_OKRES;
				value = this.getAdresa().getOkres();
			}

			if (keyEvent.getSource() == this.cObceField) {
				field = Adresa.FLAG_CASTOBCE;
				value = this.getAdresa().getCastObce();
			}

			if (keyEvent.getSource() == this.obecField) {
				field = Adresa.FLAG_MESTO;
				value = this.getAdresa().getMesto();
			}

			if (keyEvent.getSource() == this.cpopField) {
				field = Adresa.FLAG_CP;
				value = this.getAdresa().getCisloPopisne();
			}

			if (keyEvent.getSource() == this.corField) {
				field = Adresa.FLAG_CO;
				value = this.getAdresa().getCisloOrientacni();
			}

			if (keyEvent.getSource() == this.postaField) {
				field = Adresa.FLAG_POSTA;
				value = this.getAdresa().getPosta();
			}

			// Each early return releases the captured glass pane, so the window is left as it was.
			if (field == -1) {
				HintGlassPane.releaseFrame(w);
				return;
			}

			// Doplneni receives the chosen flag together with the whole current address taken from
			// the fields.
			Doplneni d = new Doplneni(field,getAdresa());
			String[] vals = d.getMoznosti();
			if (vals == null) {
				HintGlassPane.releaseFrame(w);
				return;
			}

			// With exactly one option the text is set directly and no popup appears; this change
			// passes through the document listener, so it can schedule an auto check.
			if (vals.length == 1 && keyEvent.getSource() instanceof JTextField) {
				((JTextField)keyEvent.getSource()).setText(vals[0]);
				HintGlassPane.releaseFrame(w);
				return;
			}

			// The scan keeps the last exact match: for options a, b, a and current value a the
			// index is 2, and with no match it stays 0, the first option.
			int indexMoznosti  = 0;
			for (int i= 0;i < vals.length;i++) {
				if (vals[i].equals(value)) {
					indexMoznosti = i;
				}
			}

			contentPane.setLayout(new FlowLayout());
			System.out.println("EditaceAdresyPanel.keyTyped(keyEvent) " + (vals!=null?vals.length:"NULL"));
			// The list uses this panel as its key, selection, mouse and focus listener, so Enter
			// reaches keyPressed, a double-click reaches mouseClicked and losing focus closes the
			// popup.
			final JList l = new JList(vals);

			l.addKeyListener(this);
			l.addListSelectionListener(this);
			l.addMouseListener(this);

			JScrollPane pane = new JScrollPane(l);
			l.setVisibleRowCount(5);
			l.setBackground((hintPanel.getBackground()));
			l.setOpaque(true);
			l.addFocusListener(this);


			hintPanel.getContentPane().add(pane);

			hgp.add(hintPanel);


			// The width is the field width plus 45, but at least 100: a 170-pixel field gives 215
			// and a 62-pixel field gives 107, while the height stays the preferred one.
			hintPanel.setPreferredSize(new Dimension(Math.max((int)((JComponent)keyEvent.getSource()).getSize().getWidth()+45,100),hintPanel.getPreferredSize().height));

			hintPanel.appear();
			this.setHintPanel(hintPanel);

			// čeká, dokud se seznam nezobrazí
			while (!l.isShowing()) {
				System.out.println("EditaceAdresyPanel.keyTyped(keyEvent) Este ne");
			}
			l.setSelectedIndex(indexMoznosti);
			// The scroll target treats rows as 16 pixels tall, so index 3 gives a rectangle
			// starting at y 32.
			l.scrollRectToVisible(new Rectangle(0,(indexMoznosti-1) *16,1,indexMoznosti*16));


			// Deferred to the event queue so that focus and painting happen after the popup is
			// laid out; the focus request sits inside the print statement, so deleting that line
			// would also drop the focus request.
			SwingUtilities.invokeLater(new Runnable(){public void run(){
			System.out.println("2.run() " + l.isShowing() + " " +l.requestFocusInWindow());
			l.revalidate();
			l.repaint();
			l.validate();
			l.invalidate();
			l.paintImmediately(l.getBounds());
			hgp.repaint();
			hgp.validate();
			hgp.invalidate();
			hgp.revalidate();
			hgp.paintImmediately(hgp.getBounds());
			}});

		}
	}
	/**
	 * Stays -1 only until jbInit sets the not-checked status.
	 */
	private int status = -1;
	private CloseableHintPanel hintPanel = null;
	private Component listTarget = null;
	
	/**
	 * Enter in the completion list writes the selected value into listTarget and closes the popup.
	 * Every key event is then also passed to the open popup's content pane; after Enter, disappear
	 * has already cleared hintPanel, so that event is not passed on.
	 */
	public void keyPressed(KeyEvent keyEvent) {
		if (keyEvent.getSource() instanceof JList) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				JList list = (JList)keyEvent.getSource();
				String selected = (String)list.getSelectedValue();
				System.out.println(this.getListTarget());
				if (this.getListTarget() instanceof DBTextField) {
					DBTextField tc = (DBTextField)this.getListTarget();
					tc.setText(selected);
					this.getHintPanel().disappear();
					tc.requestFocusInWindow();
				}
			}
		}
		if (this.getHintPanel() != null) {
			this.getHintPanel().getContentPane().dispatchEvent(keyEvent);
		}
	}
	
	public void keyReleased(KeyEvent e) {

	}
	
	public void focusGained(FocusEvent e) {

	}
	
	/**
	 * A list losing focus closes the popup, and leaving uliceField splits numbers out of the
	 * street text.
	 */
	public void focusLost(FocusEvent e) {

		if (e.getSource() instanceof JList &&  this.getHintPanel() != null) {
			hintPanel.disappear();
		}
		if (e.getSource() == this.uliceField) {
			upravUlici();
		}
	}
	/**
	 * Acts only when both number fields are empty or blank; Adresa.parseUlice then splits the
	 * street text into three parts for uliceField, corField and cpopField, in that order. When
	 * called from focusLost, these setText calls pass through the document listener and can
	 * schedule an auto check.
	 */
	protected void upravUlici(){
		if ((cpopField.getText() == null || cpopField.getText().trim().length() == 0) &&
				(corField.getText() == null || corField.getText().trim().length() == 0)) {
			String text = uliceField.getText();
			if (text != null) {
				String[] parsed = Adresa.parseUlice(text);

				uliceField.setText(parsed[0]);
				corField.setText(parsed[1]);
				cpopField.setText(parsed[2]);
			}

		}
	}
	/**
	 * Selection changes are ignored; a choice is applied only on Enter or a double-click.
	 */
	public void valueChanged(ListSelectionEvent e) {

	}
	private boolean autoCheck = false;
	private boolean documentListenerDisabled = false;
	/**
	 * The running background check: it is set through setThread and cleared by checkFinished or
	 * when kontrola starts a new one.
	 */
	CheckThread checkThread = null;
	/**
	 * Starts a background check. It first normalises the street with the listeners off, marks any
	 * previous thread stopped, shows a progress caption and passes a snapshot of the fields to
	 * CheckAPI.isCorrectThread, with this panel as the listener whose setThread and checkFinished
	 * it implements.
	 */
	public void kontrola(){
		setDocumentListenerDisabled(true);
		upravUlici();
		setDocumentListenerDisabled(false);
		if (this.checkThread != null) {
			checkThread.setCheckingStopped(true);
			checkThread = null;
		}
		final Adresa keKontrole = getAdresa();
		this.topHPanel.setCaption("Adresy (probíhá kontrola adresy ...)");
		CheckAPI.isCorrectThread(keKontrole,this);
	}
	
	/**
	 * Empties all fields, resets the status to not checked and removes the suggestion table.
	 */
	public void clearForm(){		
		this.setAdresa(null);
		this.clearNavrhy();		
	}
	/**
	 * Drops the table and replaces the field with a new DBComplexTable that is not added to
	 * bottomHPanel; setNavrhy adds it. The double-click listener is attached again because the old
	 * table is discarded, and the layout refresh is queued on the event thread.
	 */
	public void clearNavrhy(){
		bottomHPanel.removeAll();
		navrhyTable = new DBComplexTable();
		navrhyTable.getDBTable().setConfigKey("sa_navrhy");
		navrhyTable.getDBTable().addMouseListener(this);
		SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					bottomHPanel.repaint();
					bottomHPanel.invalidate();
					bottomHPanel.validate();
				}
			});

	}
	/**
	 * Rebuilds the table from s: the source leaves edit mode and allows no new rows, then it is
	 * bound, added and given the rating column. A null s leaves the area empty.
	 */
	public void setNavrhy(DataServer s){
		clearNavrhy();

		if (s == null) {
			return;
		}
		try {
			s.getDataSource().killEditMode();
			s.getDataSource().setMaxNewLinesCount(0);

			navrhyTable.setDataSource(s.getDataSource());
			bottomHPanel.add(navrhyTable);
			navrhyTable.getDBTable().getColumnModel().getColumn(9).setCellRenderer(new RatingRenderer());
			navrhyTable.getDBTable().getColumnModel().getColumn(9).setMinWidth(50);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					bottomHPanel.repaint();
					bottomHPanel.invalidate();
					bottomHPanel.validate();
				}
			});
	}
	/**
	 * Fetches suggestions synchronously; a null result shows a message box and clears the table
	 * instead of showing an empty one.
	 */
	public void navrhy(){		
		Adresa keKontrole = getAdresa();
		DataServer s = AdressChecker.getNavrhy(keKontrole);
		if (s == null) {
			SPDialog.messageStr("Nedostatečná kriteria pro vyhledání");
			clearNavrhy();
			return;
		}
		System.out.println("Navrhy Nalezeny");
		setNavrhy(s);

	}
	public void setThread(CheckThread thread) {
		this.checkThread = thread;
	}
	
	/**
	 * Ends a background check. On failure, suggestions left in AdressChecker.lastNavrhy are shown,
	 * otherwise the table is cleared. The returned address is loaded with the listeners off, then
	 * the status is set to 1 or 0 from result, replacing the status setAdresa took from
	 * resultAdresa.
	 */
	public void checkFinished(boolean result,Adresa resultAdresa){
		System.out.println("EditaceAdresyPanel.checkFinished(result, resultAdresa)");
		checkThread = null;

		this.topHPanel.setCaption("Adresy");
		if (!result && AdressChecker.lastNavrhy != null) {
			setNavrhy(AdressChecker.lastNavrhy);
		} else {
			clearNavrhy();
		}
		setAdresa(resultAdresa);
		setStatus((result==true)?1:0);
	}
	/**
	 * Debounce on the event thread: each edit restarts the 600 ms delay, so edits at 0, 300 and
	 * 500 ms start a single check at about 1100 ms.
	 */
	Timer checkTimer = new Timer(600, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {				
				kontrola();
			}
		});
		
	/**
	 * setRepeats(false) keeps the timer one-shot, so each burst of edits starts at most one check.
	 */
	public void startAutoCheck(){
		checkTimer.setRepeats(false);
		if (isAutoCheck()) {
			if (checkTimer.isRunning()) {
				checkTimer.restart();
			} else {
				checkTimer.start();
			}
		}
	}
	/**
	 * An edit marks a running check stopped at once, then restarts the debounce; removeUpdate and
	 * changedUpdate do the same.
	 */
	public void insertUpdate(DocumentEvent e) {

		if (isDocumentListenerDisabled()) return;
		if (this.checkThread != null) {
			checkThread.setCheckingStopped(true);
		}

		startAutoCheck();
	}
	
	public void removeUpdate(DocumentEvent e) {

		if (isDocumentListenerDisabled()) return;
		if (this.checkThread != null) {
			checkThread.setCheckingStopped(true);
		}

		startAutoCheck();
	}
	
	public void changedUpdate(DocumentEvent e) {
		if (isDocumentListenerDisabled()) return;
		if (this.checkThread != null) {
			checkThread.setCheckingStopped(true);
		}	

		startAutoCheck();
	}
	
}
