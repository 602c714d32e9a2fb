/*
 * Dialog that edits three settings stored in SPConfigure under keys prefixed with
 * VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog. The constructor builds the fixed-position
 * form and fills it from config through initValues. apply writes the fields back through
 * storeValues before the base class apply runs. The title and label texts come from
 * VykazOPoctuASkladbeDialog messages.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* Zobrazi dialog pro nastaveni podavatele
*/
class NastaveniPodavateleDialog extends CenterDialog{


    private static final long   serialVersionUID = 1L;

    JTextField uzivatelField   = new JTextField();
    JLabel     uzivatelLabel   = new JLabel(getMessage("labels.uzivatelLabel"));
                                
    JTextField podavatelField   = new JTextField();
    JLabel     podavatelLabel   = new JLabel(getMessage("labels.podavatelLabel"));

    JTextField podaciPostaField = new JTextField();
    JLabel     podaciPostaLabel = new JLabel(getMessage("labels.podaciPosta"));
                                

    public NastaveniPodavateleDialog(JDialog parent){
      super(parent, getMessage("title"), true, "OK CANCEL");
      initUI();
      initValues();
    }

    /**
    * Inicializuje uzivatelske rozhrani
    */
    public void initUI(){

        JPanel mainPanel = new JPanel(null);

        // Labels sit at x 10 and fields at x 100, in rows 25 px apart. Each field starts one pixel
        // higher and is 21 px tall, so it lines up with its 19 px label.
        uzivatelLabel.setBounds(10, 5, 80, 19);
        podavatelLabel.setBounds(10,   30, 80, 19);
        podaciPostaLabel.setBounds(10, 55, 80, 19);

        uzivatelField.setBounds(100, 4,150, 21);
        podavatelField.setBounds(100, 29,150, 21);
        podaciPostaField.setBounds(100, 54, 150, 21);
        
        mainPanel.add(uzivatelLabel);
        mainPanel.add(podavatelLabel);
        mainPanel.add(podaciPostaLabel);

        mainPanel.add(uzivatelField);
        mainPanel.add(podavatelField);
        mainPanel.add(podaciPostaField);

        super.getContentPane().add(mainPanel);

        // The components have fixed bounds, so the dialog has a fixed size.
        this.setSize(270,160);
        this.setResizable(false);
    }

    protected void initValues(){
      // uzivatelField uses the podavatel key and podavatelField the uzivatel key. storeValues uses
      // the same pairing, so each field keeps its own value between openings.
      uzivatelField.setText(SPConfigure.getConfig().get("VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog.podavatel"));
      podavatelField.setText(SPConfigure.getConfig().get("VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog.uzivatel"));
      podaciPostaField.setText(SPConfigure.getConfig().get("VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog.podaciPosta"));
    }

    protected void storeValues(){
      SPConfigure.getConfig().set("VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog.podavatel", uzivatelField.getText());
      SPConfigure.getConfig().set("VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog.uzivatel", podavatelField.getText());
      SPConfigure.getConfig().set("VykazOPoctuASkladbeDialog.NastaveniPodavateleDialog.podaciPosta", podaciPostaField.getText());
    }


    /**
     * Table source over P064NFRANKSTROJ, limited to the g100_id in DefaultApp's user info.
     */
    protected static DataSource getDataSource(){
      return DataSource.createTableDataSource(
            "*",
            "P064NFRANKSTROJ",
            SQLBuilder.getWherePair("G100_ID", DefaultApp.getUserInfo().get("g100_id")),
            "",
            "");
    }

    public boolean apply(){
      // Values are saved before super.apply, whatever it returns.
      storeValues();
      return super.apply();
    }

    /**
     * Static so that it can serve the field initializers and the super(...) argument, where
     * instance methods are not yet allowed. It prefixes the code with
     * "NastaveniPodavateleDialog.".
     */
    private static String getMessage(String code){
        return VykazOPoctuASkladbeDialog.getMessage("NastaveniPodavateleDialog." + code);
    }
}
