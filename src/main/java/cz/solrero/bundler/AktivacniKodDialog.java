/*
 * Lets the user enter an activation code, checks it as they type, and saves it to the
 * `activation.system.code` config key. Each edit in the code field runs `parseCode`, which decodes
 * the code and fills the client-number and validity labels or shows an error in red. When the user
 * confirms, `apply` decodes the code again and checks its date with
 * `BundlerCustomizations.isCodeValid` before saving it. An empty code is saved only while
 * `allowEmpty` is true. The startup path uses `showStandaloneDialog` and turns `allowEmpty` off
 * there.
 */
package cz.solrero.bundler;

import cz.solrero.aktkod.ACService;
import cz.solrero.aktkod.ACodeData;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AktivacniKodDialog extends CenterDialog implements DocumentListener{
    /**
     * Both image icons are looked up as classpath resources relative to `OPModul`, so the path
     * must exist inside that class's resources.
     */
    protected Icon icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler32.png"));
    /**
     * `getMainPanel` registers the dialog as a document listener on this field, so every edit
     * re-runs `parseCode`.
     */
    JTextField codeField = new JTextField();
    JLabel platnost = new JLabel();
    JLabel cisloKlienta = new JLabel();
    JLabel supportLabel = new JLabel(getMessage("labels.support"));

    JLabel messageLabel = new JLabel(getMessage("labels.message.default"));

    /**
     * When true, `apply` accepts a blank field and stores an empty code. The standalone startup
     * dialog clears it so that a code is required.
     */
    private boolean allowEmpty = true;

    public AktivacniKodDialog() {
        super("OK CANCEL");
        try {
            initUI();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public AktivacniKodDialog(Object parent) {
        // Passes a null owner frame, the modal flag true and the localized title to `CenterDialog`
        // before `initUI` builds the content.
        super((JFrame) null, getMessage("name"), true, "OK CANCEL");
        try {
            initUI();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens a modal dialog that does not accept an empty code, and blocks until it closes. It
     * returns true only when `getReturnValue()` reports 1. `BundlerMainApp.main` exits the program
     * when this returns false.
     */
    public static boolean showStandaloneDialog() {
        
        AktivacniKodDialog dlg = new AktivacniKodDialog(null);
        dlg.setAllowEmpty(false);
        dlg.setVisible(true);
        if (dlg.getReturnValue() == 1) {
            return true;
        }
        return false;
    }
    
    protected JPanel getMainPanel() {
        // The panel uses a null layout, so each child is placed with explicit `setBounds` pixel
        // coordinates inside the fixed 350x300 dialog.
        JPanel navrat = new JPanel(null);

        JLabel label1 =  new JLabel(getMessage("labels.aktivacniKod"));
        label1.setBounds(10, 10, 70, 21);

        codeField.setBounds(80, 10, 230, 21);
        codeField.getDocument().addDocumentListener(this);
        messageLabel.setBounds(10, 40, 150, 21);
        messageLabel.setForeground(Color.red);
        JLabel cisloKlientaLabel = new JLabel(getMessage("labels.cisloKlienta"));
        cisloKlientaLabel.setBounds(10, 70, 100, 21);
        cisloKlienta.setBounds(110, 70, 150, 21);

        JLabel platnostLabel = new JLabel(getMessage("labels.platnost"));
        platnostLabel.setBounds(10, 90, 100, 21);
        platnost.setBounds(110, 90, 150, 21);

        supportLabel.setBounds(10, 120, 300, 45);

        // The listener is added before the stored code is loaded, so this `setText` already fires
        // `parseCode`. The labels are therefore filled in when the dialog opens.
        codeField.setText(SPConfigure.getConfig().get("activation.system.code"));

        
        navrat.add(label1);
        navrat.add(codeField);
        navrat.add(messageLabel);
        navrat.add(platnostLabel);
        navrat.add(platnost);
        navrat.add(cisloKlientaLabel);
        navrat.add(cisloKlienta);
        navrat.add(supportLabel);

        return navrat;
    }
    
    /**
     * Builds a white 50-pixel-high header with the icon at the top and the code panel in the
     * centre, then fixes the dialog size so the absolute coordinates stay valid.
     */
    protected void initUI() {
        // panel s popisem
        JPanel jPanel2 = new JPanel();

        jPanel2.setBackground(Color.white);
        jPanel2.setOpaque(true);
        jPanel2.setPreferredSize(new Dimension(10, 50));
        jPanel2.setLayout(null);
        JLabel jLabel1 = new JLabel();
        jLabel1.setIcon(icon2);
        jLabel1.setText(getMessage("labels.aktivacniKod"));
        jLabel1.setBounds(new Rectangle(16, 3, 250, 38));
        jPanel2.add(jLabel1, null);

        getContentPane().add(jPanel2, BorderLayout.NORTH);
        getContentPane().add(getMainPanel(), BorderLayout.CENTER);
        
        this.setTitle(getMessage("name"));
        this.setSize(350, 300);
        this.setResizable(false);
    }
    
    /* (non-Javadoc)
     * @see cz.solrero.ui.CenterDialog#apply()
     */
    public boolean apply() {
        // A code is saved only if it passes both checks. First `parseCode` must accept its format
        // and target application. Then the decoded data must still be in date according to
        // `BundlerCustomizations.isCodeValid`.
        String text = codeField.getText().trim();
        if (parseCode()) {
            try {
                ACodeData pom = ACService.getACodeData(text);
                if (!BundlerCustomizations.isCodeValid(pom)) {
                    // Shown when the code decodes correctly but its validity date has already
                    // passed, so nothing is written to the config.
                    messageLabel.setText("Špatně zadaný aktivační kód"); //TODO i18n
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            SPConfigure.getConfig().set("activation.system.code", text);
            return super.apply();
        }
        // Reached when `parseCode` failed. A blank field is accepted here only if `allowEmpty` is
        // true, and then an empty string is stored in place of a code. A malformed code returns
        // false in every case.
        if (isAllowEmpty() && (text == null || text.trim().length() == 0)) {
            SPConfigure.getConfig().set("activation.system.code", "");
            return super.apply();
        }
        return false;
    }
    
    /**
     * Clears the three labels, then decodes the trimmed text with `ACService.getACodeData`. A
     * blank field shows the "not entered" message and returns false.
     */
    protected boolean parseCode(){
    	try {
	        String text = codeField.getText();
	        cisloKlienta.setText("");
	        platnost.setText("");
	        messageLabel.setText("");
	        if (text == null || text.trim().length() == 0) {
	            messageLabel.setText(getMessage("error.aktivacniKod.neniZadan"));
	            return false;
	        }
	        text = text.trim();
            ACodeData code = ACService.getACodeData(text);
            // A code must match the edition: `APP_BUNDLERSK` when `isSK()` is true, otherwise
            // `APP_BUNDLER`. A mismatch throws, so it shows the same error message as a code that
            // cannot be decoded.
            if (BundlerCustomizations.isSK()) {
            	if (code.getACodeSpec().getApplication() != ACService.APP_BUNDLERSK) {
            		throw new Exception();
            	}
            } else {
            	if (code.getACodeSpec().getApplication() != ACService.APP_BUNDLER) {
            		throw new Exception();
            	}
            }
	        cisloKlienta.setText(code.getUserNumber() != null ? code.getUserNumber().toString() : "");
            Date validUntil = code.getValidUntil();
            // A null `validUntil` shows the unlimited-validity message. Otherwise the date shown
            // is the first day of the following month, for example 15 March becomes 15 April and
            // then 1 April, formatted in the default locale's date style.
            if (validUntil == null) {
                platnost.setText(getMessage("platnost.neomezena"));
            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTime(validUntil);
                cal.add(Calendar.MONTH, 1);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                String datumString = SimpleDateFormat.getDateInstance().format(cal.getTime());
                platnost.setText(datumString);
            }
	        return true;
	    } catch (Exception ex) {
	        // Any exception during decoding or the application check ends up here. It shows one
	        // generic error message and returns false.
	        messageLabel.setText(getMessage("messageLabel.chybnyAktivacnyKod"));//chybný aktivační kód
	        ex.printStackTrace();
	        return false;
	    }
    }
    
    /**
     * All three document events re-run `parseCode`, so the labels always reflect the current field
     * text.
     */
    public void changedUpdate(DocumentEvent e) {
        parseCode();
    }

    public void insertUpdate(DocumentEvent e) {
        parseCode();
    }

    public void removeUpdate(DocumentEvent e) {
        parseCode();
    }

    /**
     * @param allowEmpty The allowEmpty to set.
     */
    void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    /**
     * @return Returns the allowEmpty.
     */
    boolean isAllowEmpty() {
        return allowEmpty;
    }
    
    private static String getMessage(String code) {
        // Message keys are prefixed with `AktivacniKodDialog.`, so `labels.platnost` is looked up
        // as `AktivacniKodDialog.labels.platnost`.
        return BundlerI18nMessage.getInstance().getMessage("AktivacniKodDialog." + code);
    }
}
