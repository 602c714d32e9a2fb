/*
 * A login dialog that asks for a user name and a password, and in some configurations also a
 * podatelna that supplies a server and a database. The constructor loads recently used logins from
 * configuration into the editable user combo before it builds the layout. Pressing OK, or Enter in
 * the password field, stores the entered values, moves the login to the front of the history and
 * saves it. Callers then read the values through getName, getPassword, getServer and getDatabaze.
 * Cancel, Escape and closing the window all end the process.
 */
package cz.solrero.postoffice;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.postoffice.rwe.PodatelnaManager;
import cz.solrero.security.CallBackDialog;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPComboBoxEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Okno, ktere vyzaduje po uzivateli povinne zadani sveho jmena a hesla.
 */
public class POLoginForm extends CallBackDialog implements FocusListener {
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel titulek = new JLabel();
	JPanel teloOkna = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	Border border1;
	JPanel jPanel1 = new JPanel();
	JButton buttonHelp = new JButton();
	JButton buttonCancel = new JButton();
	JButton buttonOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	Border border2;
	JPanel jPanel3 = new JPanel();
	Border border3;

	SPConfigure config = SPConfigure.getConfig();
	/**
	 * These stay null until the OK handler runs; name also stays null when the user combo has no
	 * selected item.
	 */
	private String name = null;
	private char[] password = null;
	private String server = null;
	private String databaze = null;
	/**
	 * Recent logins, most recent first once OK has been pressed; persisted under configKey as
	 * entries each followed by a colon.
	 */
	private LinkedList history = new LinkedList();
	private static final String configKey = "login.form.history";
	private static int maxHistory = 5;
	JPanel jPanel6 = new JPanel();
	FlowLayout flowLayout3 = new FlowLayout();
	JLabel jLabel2 = new JLabel();
	JPasswordField jPasswordField1 = new JPasswordField();
	JPanel jPanel4 = new JPanel();
	JComboBox jComboBox1 = new JComboBox();
	JLabel jLabel3 = new JLabel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JPanel jPanel5 = new JPanel();
	FlowLayout flowLayout4 = new FlowLayout();
	JLabel loginIconLabel = new JLabel();

	Border border4;

	JLabel podatelnaLabel = new JLabel("Podatelna");


	JComboBox podatelnaCombo = new JComboBox();
	
	/**
	 * Shared editor: it is installed into jComboBox1, and the timer reads the typed login from its
	 * text component.
	 */
	SPComboBoxEditor editor = new SPComboBoxEditor();

	// po zmene loginu znovu nacte seznam dostupnych podatelen
	Timer dbList = new Timer(500, new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			// The editor text is read instead of the selected item because typed text is not
			// committed to the selection while the user is still typing.
			String login = ((JTextField)editor.getEditorComponent()).getText();
				System.out.println(".actionPerformed() " + login);
				
				podatelnaCombo.setModel(new DefaultComboBoxModel(PodatelnaManager.getAvailPodatelny(login)));
		}
	});
	
	/**
	 * History is read before jbInit so the combo already holds items; adding to an empty model
	 * selects the first one, which show() and the initial podatelna lookup rely on.
	 */
	public POLoginForm() throws Exception {
		readHistory();
		Iterator i = history.iterator();
		while (i.hasNext())
			jComboBox1.addItem(i.next());
		jbInit();
	
	}

	private void jbInit() throws Exception {
		this.border4 = BorderFactory.createEmptyBorder(15,0,0,0);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		border1 = BorderFactory.createEmptyBorder(5, 10, 5, 10);
		border2 = BorderFactory.createEmptyBorder(3, 3, 0, 3);
		border3 = BorderFactory.createEmptyBorder(0, 0, 0, 5);
		// Any failure to load an icon, such as a missing config key or resource, just leaves the
		// label or window without an icon.
		try {
			titulek.setIcon(new ImageIcon(this.getClass().getResource(
					config.getCommon("login.form.titleIcon"))));
		} catch (Exception ex) {
		}
		try {
			setIconImage(new ImageIcon(this.getClass().getResource(
					SPConfigure.getConfig().getCommon("application.icon")))
					.getImage());

		} catch (Exception ex) {

		}

		setResizable(false);
		setTitle(config.getCommon("login.form.winTitle"));
		// The dialog falls back to 320x360 when the size keys are absent.
		setSize(new Dimension(config.getCommonInt("login.form.winWidth", 320),
				config.getCommonInt("login.form.winHeight", 360)));
		addWindowListener(new LoginForm2_this_windowAdapter(this));
		getContentPane().setLayout(borderLayout1);
		teloOkna.setLayout(borderLayout2);
		// The banner is added only when a title is configured; show() reuses it for the failure
		// message.
		if (config.getCommon("login.form.title").length() > 0) {
			jLabel1.setBackground(Color.gray);
			jLabel1.setFont(new Font(config.get("window.fontName", "Dialog"),
					Font.BOLD, 11));
			jLabel1.setForeground(Color.white);
			jLabel1.setBorder(border1);
			jLabel1.setOpaque(true);
			jLabel1.setText(config.getCommon("login.form.title"));
			teloOkna.add(jLabel1, BorderLayout.NORTH);
		}

		buttonHelp.setPreferredSize(new Dimension(67, 25));
		buttonHelp.setMargin(new Insets(2, 5, 2, 5));
		buttonHelp.setText("Nápověda");
		buttonCancel.setText("Storno");
		buttonCancel
				.addActionListener(new LoginForm2_buttonCancel_actionAdapter(
						this));
		buttonOk.setPreferredSize(new Dimension(67, 25));
		buttonOk.setText("OK");
		buttonOk.addActionListener(new LoginForm2_buttonOk_actionAdapter(this));
		flowLayout3.setAlignment(FlowLayout.RIGHT);
		jLabel2.setText("Heslo");
		jPasswordField1.setPreferredSize(new Dimension(135, 22));
		jPasswordField1.setText(config.getCommon("defaultPassword")); //$NON-NLS-1$
		jPasswordField1.setFont(new Font("Tahoma", Font.PLAIN, 11)); //$NON-NLS-1$
		jPasswordField1.setDoubleBuffered(false);

		jPasswordField1.setEchoChar((char) 9679);
		jPasswordField1.setToolTipText("Sem zadejte vaše heslo"); //$NON-NLS-1$
		jPasswordField1
				.addActionListener(new LoginForm2_jPasswordField1_actionAdapter(
						this));
		jPasswordField1.addFocusListener(this);
		jPanel4.setLayout(flowLayout2);
		jComboBox1.setMinimumSize(new Dimension(26, 22));
		jComboBox1.setEditable(true);
		jComboBox1
				.addActionListener(new LoginForm2_jComboBox1_actionAdapter(this));
		jComboBox1.setPreferredSize(new Dimension(135, 22));
		jComboBox1.setToolTipText("Sem zadejte vaše přihlašovací jméno do systému. Toto jméno obdržíte od správce systému.");
		
		// One-shot mode makes each document change delay the reload instead of scheduling repeated
		// reloads.
		dbList.setRepeats(false);
		// Under either customization check, every insert, remove or attribute change in the login
		// editor restarts the debounce timer.
		if (PostOfficeCustomizations.isJihomoravskePlynarny() || PostOfficeCustomizations.isErgotep()) {
			((JTextField)editor.getEditorComponent()).getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent event) {
					if (dbList.isRunning()) {
						dbList.restart();
					} else {
						dbList.start();
					}
					
				}
	
				public void insertUpdate(DocumentEvent e) {
					if (dbList.isRunning()) {
						dbList.restart();
					} else {
						dbList.start();
					}
					
				}
	
				public void removeUpdate(DocumentEvent e) {
					if (dbList.isRunning()) {
						dbList.restart();
					} else {
						dbList.start();
					}
					
				}
	
			});
		}
		// The listener above is attached to this editor's own component, which becomes the combo's
		// editor only here.
		jComboBox1.setEditor(editor);
		jComboBox1.getEditor().getEditorComponent().addFocusListener(this);
		jLabel3.setText("Uživatel"); //$NON-NLS-1$
		jPanel2.setLayout(verticalFlowLayout1);
		jPanel2.setBorder(border3);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		jPanel5.setLayout(flowLayout3);
		jPanel6.setLayout(flowLayout4);
		jPanel6.setBorder(border4);
		jPanel1.add(buttonOk, null);
		jPanel1.add(buttonCancel, null);
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jTabbedPane1.setBorder(border2);
		getContentPane().add(titulek, BorderLayout.NORTH);
		getContentPane().add(teloOkna, BorderLayout.CENTER);
		this.loginIconLabel.setText(null);
		try {
			this.loginIconLabel.setIcon(new ImageIcon(this.getClass().getResource("/resource/img/login.icon.png")));
		} catch (Exception ex) {
		}

		jTabbedPane1.add(jPanel6,  "Přihlášení");
		jPanel6.add(loginIconLabel, null);
		  jPanel6.add(jPanel2, null);
		
		
		jPanel5.add(jLabel3, null);
		jPanel5.add(jComboBox1, null);

		jPanel2.add(jPanel5, null);
		jPanel2.add(jPanel4, null);
		jPanel4.add(jLabel2, null);
		jPanel4.add(jPasswordField1, null);

		if (PostOfficeCustomizations.isJihomoravskePlynarny() || PostOfficeCustomizations.isErgotep()) {
			
			final JPanel podatelnaPanel = new JPanel(); 
			// The initial list uses the preselected history entry, or null when the history is
			// empty.
			podatelnaCombo
					.setModel(new DefaultComboBoxModel(PodatelnaManager.getAvailPodatelny((String) jComboBox1
							.getSelectedItem())));
			podatelnaCombo.setMinimumSize(new Dimension(26, 22));
			podatelnaCombo.setEditable(false);

			podatelnaCombo.setPreferredSize(new Dimension(135, 22));
			podatelnaCombo.setToolTipText("Vyberte podatelnu, ke které se chcete přihlásit.");



			// This local label, not the field of the same name, is the one placed in the panel.
			JLabel podatelnaLabel = new JLabel("Podatelna");
			
			podatelnaPanel.add(podatelnaLabel);
			podatelnaPanel.add(podatelnaCombo);
			
			jPanel2.add(podatelnaPanel, null);
			
		}
		
		
		teloOkna.add(jPanel1, BorderLayout.SOUTH);
		teloOkna.add(jTabbedPane1, BorderLayout.CENTER);
		
		
		
		
		
		// Enter triggers OK through the default button, and Escape is bound to confirmExit for any
		// focused descendant.
		getRootPane().setDefaultButton(buttonOk);
		this.getRootPane().getInputMap(JRootPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeAction");
		this.getRootPane().getActionMap().put("closeAction",
				new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						confirmExit();
					}
				});

	}

	/**
	 * When firstTry is false, the banner is recoloured red with a failure message. Focus goes to
	 * the password field when a non-empty login is preselected, and otherwise to the login combo.
	 */
	public void show() {

		if (!firstTry) {
			jLabel1.setText("Přihlášení bylo neúspěšné.");
			jLabel1.setBackground(Color.red);
		}
		centerOnScreen();
		super.show();

		if (jComboBox1.getSelectedIndex() > -1
				&& jComboBox1.getSelectedItem().toString().length() > 0) {
			jPasswordField1.requestFocusInWindow();
		} else
			jComboBox1.requestFocusInWindow();
	}

	/**
	 * Centers the dialog on screen; for example, a 1920x1080 screen and a 320x360 window give
	 * location (800, 360).
	 */
	public void centerOnScreen() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((screen.width - this.getWidth()) / 2,
				(screen.height - this.getHeight()) / 2);
	}

	/**
	 * A colon ends an entry only when the buffer is non-empty. So "x:y:" yields [x, y], while
	 * "a::b" yields [a, :b], because the second colon is kept as a character. An exception, such
	 * as a missing key, is printed and leaves whatever was parsed before it.
	 */
	private void readHistory() {
		StringBuffer sb = null;
		try {
			char[] ch = config.get(configKey).toCharArray();
			sb = new StringBuffer();
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == ':' && sb.length() > 0) {
					history.addLast(sb.toString());
					sb = new StringBuffer();
				} else
					sb.append(ch[i]);
			}
			if (sb.length() > 0)
				history.addLast(sb.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes at most maxHistory entries, each followed by a colon, so [b, a] becomes "b:a:"; the
	 * in-memory list itself is not trimmed.
	 */
	private void saveHistory() {
		Iterator i = history.iterator();
		int k = 0;
		StringBuffer bf = new StringBuffer();
		while (i.hasNext() && k < maxHistory) {
			bf.append(i.next());
			bf.append(':');
			k++;
		}
		config.set(configKey, bf.toString());
	}

	public JLabel getLabel() {
		return this.jLabel1;
	}

	/**
	 * heslo zadane uzivatelem
	 */
	public char[] getPassword() {
		return password;
	}

	/**
	 * uzivatelske jmeno zadane uzivatelem
	 */
	public String getName() {
		return name;
	}

	/**
	 * Removing and then re-adding moves a repeated login to the front: with [a, b, c] and login b,
	 * the list becomes [b, a, c]. A null selection throws inside the try, and the catch sets name
	 * to null. The password is still read afterwards in every case.
	 */
	void buttonOk_actionPerformed(ActionEvent e) {
		try {
			name = jComboBox1.getSelectedItem().toString();
			history.remove(name);
			history.addFirst(name);
			saveHistory();
			
			if (PostOfficeCustomizations.isJihomoravskePlynarny() || PostOfficeCustomizations.isErgotep()) {
				Object o = podatelnaCombo.getSelectedItem();
				// Server and databaze change only when a podatelna is selected; otherwise they
				// keep their earlier values.
				if (o != null) {
					// The model items come from PodatelnaManager.getAvailPodatelny, so the cast
					// matches what was put into the combo.
					PodatelnaManager.Podatelna pod = (PodatelnaManager.Podatelna)o;
					databaze = pod.getDatabase();
					server = pod.getServer();
				} 
			}
			
			
		}catch(NullPointerException ex) {
			name = null;
		}
		password = jPasswordField1.getPassword();
	}

	void buttonCancel_actionPerformed(ActionEvent e) {
		confirmExit();
	}

	void jComboBox1_actionPerformed(ActionEvent e) {
	}

	/**
	 * Enter in the password field runs exactly the same logic as the OK button.
	 */
	void jPasswordField1_actionPerformed(ActionEvent e) {
		buttonOk_actionPerformed(e);
	}

	void this_windowClosing(WindowEvent e) {
	}

	/**
	 * Empties the name and the password before ending the process with exit status 1.
	 */
	public void confirmExit() {
		this.setVisible(false);
		name = ""; //$NON-NLS-1$
		password = new char[0];
		System.exit(1);

	}

	/**
	 * A password field matches both checks because it extends JTextField, so its text is selected
	 * twice.
	 */
	public void focusGained(FocusEvent e) {
		if (e.getSource() instanceof JTextField)
			((JTextField) e.getSource()).selectAll();
		if (e.getSource() instanceof JPasswordField)
			((JPasswordField) e.getSource()).selectAll();
	}

	public void focusLost(FocusEvent e) {

	}


	/**
	 * This and getServer stay null unless a podatelna was selected under the customization checks
	 * when OK ran.
	 */
	public String getDatabaze() {
		return databaze;
	}


	public String getServer() {
		return server;
	}
	
	
}
