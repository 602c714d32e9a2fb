/*
 * Modal dialog for sending a test e-mail through an account taken from MailAccountSettings.
 * setMailAccountSettings must be called before the dialog is used, because it supplies the account
 * combo's model; either setAccount overload then picks the account. The To, Cc, Subject and body
 * fields are prefilled from the nastaveniEmailu.test.* configuration keys, and send writes the
 * current values back before it validates them. send builds a MimeMessage from the account's
 * properties and passes it to MailroomUtil.smtpSend. The Odeslat button sends and then closes the
 * dialog; Zavřít cancels.
 */
package cz.solrero.postoffice.nastaveni;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.appmanager.AppManager;
import cz.solrero.postoffice.emailroom.MailroomUtil;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.email.EmailQueue;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;

public class EmailSendTest extends CenterDialog {
	JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    Border border1;
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JTextPane jTextPane1 = new JTextPane();
    BorderLayout borderLayout2 = new BorderLayout();
    Border border2;
    SPToolBar sPToolBar1 = new SPToolBar();
    JPanel jPanel3 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JComboBox jComboBox1 = new JComboBox();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JLabel jLabel3 = new JLabel();
    BorderLayout borderLayout5 = new BorderLayout();
    JTextField jTextField2 = new JTextField();
    JPanel jPanel6 = new JPanel();
    JLabel jLabel4 = new JLabel();
    BorderLayout borderLayout6 = new BorderLayout();
    JTextField jTextField3 = new JTextField();
    JPanel jPanel7 = new JPanel();
    
    /**
     * Null until setMailAccountSettings runs; that method dereferences its argument, so passing
     * null throws.
     */
    MailAccountSettings mailAccountSettings;
    public void setMailAccountSettings(MailAccountSettings mas)
    {
    	mailAccountSettings = mas;
    	jComboBox1.setModel(mas.getComboBoxModel());
    }
    public MailAccountSettings getMailAccountSettings()
    {
    	return mailAccountSettings;
    }
	
	
    public EmailSendTest() {
        // Modal and owned by the application frame, so the caller blocks until the dialog is
        // closed.
        super(AppManager.getAppManager().getAppFrame(),"Poslat zprávu", true,CenterDialog.NONE);
        try {
            // A layout failure is only printed; the dialog object is still returned.
            jbInit();
        }
        catch (Exception e) {
			e.printStackTrace();
        }
    }
	
    private void jbInit() throws Exception {
        this.setSize(550,550);
        border1 = BorderFactory.createEmptyBorder(5,5,5,5);
        border2 = BorderFactory.createEmptyBorder(5,2,2,2);
        jPanel2.setBorder(border1);
        jPanel2.setLayout(borderLayout1);
        jTextPane1.setText("");
        jPanel1.setLayout(borderLayout2);
        jPanel1.setBorder(border2);
        sPToolBar1.setOpaque(false);
        sPToolBar1.setFloatable(false);
        jPanel3.setLayout(verticalFlowLayout1);
        jPanel4.setLayout(borderLayout3);
        jLabel1.setPreferredSize(new Dimension(50,15));
        jLabel1.setText("Od:");
        jPanel5.setLayout(borderLayout4);
        jLabel2.setPreferredSize(new Dimension(50,15));
        jLabel2.setText("Předmět:");
        jLabel3.setText("Kopie:");
        jLabel3.setPreferredSize(new Dimension(50,15));
        jPanel6.setLayout(borderLayout5);
        jLabel4.setText("Komu:");
        jLabel4.setPreferredSize(new Dimension(50,15));
        jPanel7.setLayout(borderLayout6);
        jTextField3.setText("");
        jTextField2.setText("");
        jTextField1.setText("");
        verticalFlowLayout1.setHgap(5);
        verticalFlowLayout1.setVgap(3);
        this.getContentPane().add(jPanel1,BorderLayout.NORTH);
        jPanel1.add(sPToolBar1,  BorderLayout.NORTH);
        jPanel1.add(jPanel3,  BorderLayout.CENTER);
        jPanel6.add(jLabel3, BorderLayout.WEST);
        jPanel6.add(jTextField2, BorderLayout.CENTER);
        jPanel7.add(jLabel4, BorderLayout.WEST);
        jPanel7.add(jTextField3, BorderLayout.CENTER);
        // The add order sets the row order top to bottom: Od (account), Komu, Kopie, Předmět.
        jPanel3.add(jPanel4, null);
        jPanel3.add(jPanel7, null);
        jPanel3.add(jPanel6, null);
        jPanel3.add(jPanel5, null);
        jPanel5.add(jLabel2, BorderLayout.WEST);
        jPanel5.add(jTextField1, BorderLayout.CENTER);
        jPanel4.add(jLabel1, BorderLayout.WEST);
        jPanel4.add(jComboBox1, BorderLayout.CENTER);
        
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(jTextPane1, null);
        
        //TOOLBAR BUTTONS
        SPToolBarButton b = new SPToolBarButton();
        b.setText("Odeslat");
        b.setIconFromFile("odeslatprijmout_email32.png");
        b.addActionListener(new ActionListener()
        	{
        	public void actionPerformed(ActionEvent e)
            {ok();}
        	}
        );
        // Each button calls back into this dialog: the first runs ok, the second cancel.
        sPToolBar1.addUserButton(b);
        
        
        b = new SPToolBarButton();
        b.setText("Zavřít");
        b.setIconFromFile("close32.png");
        b.addActionListener(new ActionListener()
        	{
        	public void actionPerformed(ActionEvent e)
            {cancel();}
        	}
        );
        sPToolBar1.addUserButton(b);
        
        sPToolBar1.viewSmall();
        
        //Fill from SPConfigure
        jTextField3.setText(SPConfigure.getConfig().get("nastaveniEmailu.test.to"));
        jTextField2.setText(SPConfigure.getConfig().get("nastaveniEmailu.test.cc"));
        jTextField1.setText(SPConfigure.getConfig().get("nastaveniEmailu.test.subject"));
        jTextPane1.setText(SPConfigure.getConfig().get("nastaveniEmailu.test.body"));
        
    }


    public void ok()
    {
    	send();
    	// dispose runs after send returns, whether the message went out, failed validation or
    	// threw.
    	dispose();
    }
    
	public void send()
	{
            // The combo model's selected item; it is null when nothing is selected, which stops
            // the send with an error message.
            MailAccountSettings.Account account = (MailAccountSettings.Account) jComboBox1.getModel().getSelectedItem();
            if (account == null){
                SPDialog.messageStr("Zvolený účet elektronické pošty není platný.", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            EmailQueue emq = new EmailQueue();
            // The EmailQueue reports an account whose settings cannot be built; the message is sent
            // below through the same account.
            emq.useAccount(account);
            
            //Zapamatuj poslední použité hodnoty
            String to = jTextField3.getText();
            String cc = jTextField2.getText();
            String subject = jTextField1.getText();
            String body = jTextPane1.getText();
            
            // Stored before validation, so even a rejected attempt, such as an empty To, is
            // prefilled the next time the dialog opens.
            HashMap conf = new HashMap();
            conf.put("nastaveniEmailu.test.to", to);
            conf.put("nastaveniEmailu.test.cc", cc);
            conf.put("nastaveniEmailu.test.subject", subject);
            conf.put("nastaveniEmailu.test.body", body);
            SPConfigure.getConfig().set(conf);
            
            // Only To is required; an empty Subject only prompts for confirmation.
            if(to == null || to.trim().equals(""))
            {
            	SPDialog.messageStr("Pole Komu musí být vyplněno.", JOptionPane.ERROR_MESSAGE);
            	return;
            }
            else if(subject == null || subject.trim().equals(""))
            {
            	int option = SPDialog.confirmStr(this, "Pole Předmět není vyplněno.\nPřejete si pokračovat?", 
            									"Otázka", "YES NO", JOptionPane.QUESTION_MESSAGE);
            	// Only NO cancels the send; closing the dialog without an answer still sends.
            	if(option == SPDialog.NO)
            	{
            		return;
            	}
            }
            try {
            	Properties properties = account.getProperties();
            	// The session is built purely from the account's properties, with no authenticator
            	// object.
            	MimeMessage message = new MimeMessage(Session.getInstance(properties, null));
            	message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            	message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
            	// Both subject and body are encoded explicitly as UTF-8 so Czech characters
            	// survive.
            	message.setSubject(subject, "UTF-8");
            	message.setText(body, "UTF-8");
            	MailroomUtil.smtpSend(message, true, properties);
            } catch (Exception ex) {
            	ex.printStackTrace();
            	Dlg.exception(ex);
            }
	}
	
	public void setAccount(int accountNumber)
	{
		// Index into the combo's current model. Under JComboBox rules, -1 clears the selection and
		// an index outside the list throws IllegalArgumentException.
		jComboBox1.setSelectedIndex(accountNumber);
	}
	
	/**
	 * An int argument picks the overload above, while a boxed Integer picks this one, so
	 * setAccount(2) selects by position and setAccount(Integer.valueOf(2)) selects by account id.
	 */
	public void setAccount(Integer accountId)
	{
		if(accountId != null)
		{
			for(int i = 0; i < jComboBox1.getModel().getSize(); i++)
			{
				// Compares the account's P008_ID text with the id's decimal form: for example, id
				// 12 matches "12". When the id is null or no account matches, the current
				// selection is left as it was.
				if((((MailAccountSettings.Account) jComboBox1.getModel().getElementAt(i)).get("P008_ID")).equals(accountId.toString()))
				{
					setAccount(i);
					return;
				}
			}
		}
	}
}
