/*
 * Edits one e-mail notification template in a modal dialog and saves it as a row of a settings
 * DataSource. The row is selected by a centre id and a type. init loads the matching row into an
 * EmailForm whose text pane holds user text before and after a fixed placeholder for the parcel
 * table, plus a last block for program info. apply validates through kontrola, finds or appends
 * the row, and writes every field in one deferred update. The info checkbox and the mail-accounts
 * button change only the form; nothing is stored until apply runs.
 */
package cz.solrero.postoffice.nastaveni;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.EmailForm;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPTextPane;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class VzorEmailoveNotifikace extends CenterDialog
{
	/**
	 * Put into the last text block when the info checkbox is checked: a blank line, the "--"
	 * separator line, then the configured loader.version.text or a fallback label. It is evaluated
	 * once, when the class loads.
	 */
	public static final String APP_DESC =
		"\n\n--\n"+
		SPConfigure.getConfig().getCommon("loader.version.text", "<neznámá aplikace>")+
		"\n"
		;
	SPToolBar sPToolBar1 = new SPToolBar();
	EmailForm emailForm1 = new EmailForm();
	SPToolBarButton buttonOk = new SPToolBarButton();
	SPToolBarButton buttonCancel = new SPToolBarButton();
	SPToolBarButton buttonMailSettings = new SPToolBarButton();
	/**
	 * Centre id which, together with type, keys the template row through the columns P002_ID and
	 * P009_TYPE.
	 */
	private Integer strediskoId;
	JPanel jPanel1 = new JPanel();
	Border border1;
	JLabel jLabel1 = new JLabel();
	Border border2;
	Border border3;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	Border border4;
	JCheckBox jCheckBox1 = new JCheckBox();
	/**
	 * Null until setStrediskoId or init assigns it.
	 */
	DataSource nastDataSource = null;
	private String type;

	/**
	 * Binds the data source for type "OUT" and reloads the account settings for the centre; unlike
	 * init, it leaves the form fields untouched.
	 */
	public void setStrediskoId(Integer strediskoId) {
		this.strediskoId = strediskoId;
		setNastDataSource(PostOfficeDataSource.nastEmailoveNotifikaceDatasourceInit(strediskoId, "OUT"));
		emailForm1.setMailAccountSettings(new MailAccountSettings(strediskoId));
	}

	/**
	 * Rebuilds the data source for the centre and type, then moves its cursor to the row whose
	 * P002_ID and P009_TYPE match. With no such row the form is cleared; otherwise each column is
	 * copied into its form field.
	 */
	public void init(Integer strediskoId, String type)
	{
		this.strediskoId = strediskoId;
		setType(type);
		setNastDataSource(PostOfficeDataSource.nastEmailoveNotifikaceDatasourceInit(getStrediskoId(), getType_2()));
		emailForm1.setMailAccountSettings(new MailAccountSettings(strediskoId));
		if (!getNastDataSource().setActualRow(
				new String[]{"P002_ID", "P009_TYPE"},
				new Object[]{getStrediskoId(), getType_2()}
				)
		)
		{
			// init is public and can run again on the same dialog, so text from a previous
			// template has to be wiped.
			clear();
		}
		else
		{
			emailForm1.getTextPane().getBlock(0).setText((String)getNastDataSource().getActualValue("P009_BEFORE"));
			emailForm1.getTextPane().getBlock(2).setText((String)getNastDataSource().getActualValue("P009_AFTER"));
			// P009_INFO holds "A" when checked; null or any other value leaves the box unchecked.
			// A change of selection fires the item listener, which rewrites the info block.
			jCheckBox1.setSelected(getNastDataSource().getActualValue("P009_INFO")!=null && getNastDataSource().getActualValue("P009_INFO").equals("A"));
			// P008_ID is the stored id of the outgoing mail account.
			emailForm1.setActiveAccount((Integer)getNastDataSource().getActualValue("P008_ID"));
			emailForm1.getPredmet().setText((String)getNastDataSource().getActualValue("P009_SUBJ"));
			emailForm1.getTextPane().refresh();
		}
	}

	/**
	 * Resets the text and subject but leaves the account choice as it is. Block 3 is rewritten
	 * only if the checkbox was checked, because Swing fires no item event when the selection does
	 * not change.
	 */
	public void clear()
	{
		emailForm1.getTextPane().getBlock(0).setText(null);
		emailForm1.getTextPane().getBlock(2).setText(null);
		jCheckBox1.setSelected(false);
		emailForm1.getPredmet().setText(null);
		emailForm1.getTextPane().refresh();
	}

	public void setNastDataSource(DataSource nastDataSource) {
		this.nastDataSource = nastDataSource;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getStrediskoId() {
		return strediskoId;
	}

	public DataSource getNastDataSource() {
		return nastDataSource;
	}

	public String getType_2() {
		return type;
	}

	/**
	 * Modal dialog owned by the application frame. A failure while building the UI is only
	 * printed, which can leave a partly built dialog.
	 */
	public VzorEmailoveNotifikace()
	{
		super(AppManager.getAppManager().getAppFrame(), "Vzor e-mailové zprávy", true, CenterDialog.NONE);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Binds the data source and accounts for the centre without loading a template.
	 */
	public VzorEmailoveNotifikace(Integer strediskoId)
	{
		this();
		setStrediskoId(strediskoId);
	}

	/**
	 * Builds the UI, then loads the stored template for the centre and type.
	 */
	public VzorEmailoveNotifikace(Integer strediskoId, String type)
	{
		this();
		init(strediskoId, type);
	}

	private void jbInit() throws Exception
	{
		border1 = BorderFactory.createEmptyBorder(0,3,3,3);
		border2 = BorderFactory.createEmptyBorder(3,3,3,3);
		border3 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.darkGray,1), BorderFactory.createEmptyBorder(3,3,3,3));
		border4 = BorderFactory.createEmptyBorder(0,3,10,3);
		this.setSize(new Dimension(588, 478));
		sPToolBar1.setOpaque(false);
		sPToolBar1.setFloatable(false);
		sPToolBar1.setBorder(border2);
		int i = 0;
		// Blocks are added in the order the rest of the class addresses by position: user text
		// before, the gray table placeholder, user text after, and a last block filled by the info
		// checkbox. Reordering them breaks init, clear, apply and the checkbox handler.
		i = emailForm1.getTextPane().addBlock(null, true);
		emailForm1.getTextPane().getBlock(i).setSubstituteText("<Klepnutím sem zadejte text před popisem zásilek>");
		emailForm1.getTextPane().addBlock("\n\n<Zde bude automaticky vložena tabulka se zásilkami>\n\n"
						, false, SPTextPane.STYLE_GRAY
				);
		i = emailForm1.getTextPane().addBlock("", true);
		emailForm1.getTextPane().getBlock(i).setSubstituteText("<Klepnutím sem zadejte text za popisem zásilek>");
		emailForm1.getTextPane().addBlock("", false);
		emailForm1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		// The template stores no recipient, so the To field only shows a note and is disabled.
		emailForm1.getKomu().setText("<adresát bude doplněn automaticky>");
		emailForm1.getKomu().setEnabled(false);
		emailForm1.setKopieVisible(false);
		buttonOk.setText("Uložit");
		buttonOk.setIconFromFile("vybrat32.png");
		buttonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
		buttonCancel.setText("Storno");
		buttonCancel.setIconFromFile("close32.png");
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		buttonMailSettings.setText("Účty elektronické pošty");
		buttonMailSettings.setIconFromFile("email16.png");
		buttonMailSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nastaveniEmailu();
			}
		});
		sPToolBar1.add(buttonOk);
		sPToolBar1.add(buttonCancel);
		sPToolBar1.add(buttonMailSettings);
		sPToolBar1.viewSmall();
		buttonMailSettings.setPreferredSize(new Dimension(120, 21));
		jPanel1.setBorder(border1);
		jPanel1.setLayout(verticalFlowLayout1);
		jLabel1.setBackground(new Color(255, 255, 225));
		jLabel1.setBorder(border3);
		jLabel1.setOpaque(true);
		jLabel1.setPreferredSize(new Dimension(180, 100));
		jLabel1.setText("<html>Zvolte účet elektronické pošty, jehož pomocí chcete zprávy odesílat. Zadejte předmět odesílané zprávy a text před a za popisem zásilek.");
		jLabel1.setVerticalAlignment(SwingConstants.TOP);
		verticalFlowLayout1.setHgap(0);
		verticalFlowLayout1.setVgap(0);
		jPanel2.setLayout(borderLayout1);
		jPanel2.setBorder(border4);
		jCheckBox1.setText("Vložit informaci o programu");
		// The separate adapter class forwards these events to jCheckBox1_itemStateChanged.
		jCheckBox1.addItemListener(new cz.solrero.postoffice.nastaveni.VzorEmailoveNotifikace_jCheckBox1_itemAdapter(this));
		this.getContentPane().add(sPToolBar1, BorderLayout.NORTH);
		this.getContentPane().add(emailForm1, BorderLayout.CENTER);
		this.getContentPane().add(jPanel1, BorderLayout.EAST);
		jPanel1.add(jPanel2, null);
		jPanel2.add(jLabel1, BorderLayout.CENTER);
		jPanel1.add(jCheckBox1, null);
	}

	/**
	 * Returns true only when validation passes and every column is written. The row keyed by
	 * centre and type is updated if found; otherwise a new row is appended and filled. Any
	 * exception is printed and yields false.
	 */
	public boolean apply() {
		if (!kontrola()) return false;
		try {
			if (!getNastDataSource().setActualRow(
					new String[]{"P002_ID", "P009_TYPE"},
					new Object[]{getStrediskoId(), getType_2()}
					)
			)
			{
				// The appended row becomes current, so the writes below fill it.
				getNastDataSource().addRowMoveLast();
			}
			System.out.println(getNastDataSource().getCurrentRow());
			// Values set between startUpdateLater and commitUpdateLater go out as one update; an
			// exception before the commit skips it.
			getNastDataSource().startUpdateLater();
			getNastDataSource().setActualValue(emailForm1.getTextPane().getBlock(0).getText(), "P009_BEFORE");
			getNastDataSource().setActualValue(emailForm1.getTextPane().getBlock(2).getText(), "P009_AFTER");
			// Stored as "A" or "N", the form that init reads back.
			getNastDataSource().setActualValue(jCheckBox1.isSelected()?"A":"N", "P009_INFO");
			getNastDataSource().setActualValue(getType_2(), "P009_TYPE");
			getNastDataSource().setActualValue(emailForm1.getPredmet().getText(), "P009_SUBJ");
			// kontrola has already ensured that an account is selected, so getCurrentAccount is
			// not null here.
			getNastDataSource().setActualValue(emailForm1.getCurrentAccount().get("P008_ID"), "P008_ID");
			getNastDataSource().commitUpdateLater();
			return true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns true when an outgoing account is chosen and the subject contains non-whitespace
	 * text; otherwise it warns the user and returns false.
	 */
	public boolean kontrola()
	{
		if (emailForm1.getCurrentAccount() == null)
		{
			// The settings dialog opens only on YES; the check fails either
			// way, so the user has to press save again.
			if (SPDialog.confirmStr(this, "Není zvolen odchozí účet elektronické pošty.\nChcete otevřít nastavení e-mailových účtů?", "Upozornění", "YES NO", JOptionPane.WARNING_MESSAGE)==SPDialog.YES)
				nastaveniEmailu();
			return false;
		}
		if (emailForm1.getPredmet().getText()==null || emailForm1.getPredmet().getText().trim().equals("")) {
			SPDialog.messageStr(this, "Předmět zprávy není vyplněn.", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Puts APP_DESC into the last block when checked and a single line break when unchecked, then
	 * redraws the pane.
	 */
	void jCheckBox1_itemStateChanged(ItemEvent e) {
		emailForm1.getTextPane().getBlock(3).setText(jCheckBox1.isSelected()?APP_DESC:"\n");
		emailForm1.getTextPane().refresh();
	}

	/**
	 * Opens the account settings dialog, then gives the form a freshly loaded account list for the
	 * centre so that changes made there appear. The previously current account stays selected
	 * unless the dialog returned a value; in that case its active account is used.
	 */
	void nastaveniEmailu()
	{
		int curr = emailForm1.getCurrent();
		NastaveniEmailu ne = emailForm1.showNastaveniEmailu();
		if (ne.getValue()!=null) curr = ne.getActiveAccount();
		MailAccountSettings ms = new MailAccountSettings(strediskoId);
		try
		{
			// If moving to that position fails, the error is ignored and the new list is used
			// without repositioning.
			ms.getDataSource().moveTo(curr);
		}
		catch (Exception ex) {}
		emailForm1.setMailAccountSettings(ms);
	}
}
