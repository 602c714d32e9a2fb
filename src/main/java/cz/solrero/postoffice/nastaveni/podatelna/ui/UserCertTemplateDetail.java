/*
 * Shows and edits the certificate fields of the data source's current row, with a button that
 * hands that source to CertService.updateUserCert. The check box and the two date fields are bound
 * to their columns through setDataSourceField. The subject and issuer text areas are not bound and
 * are refilled in actualRowChanged whenever the source reports a new current row. Only the
 * DataSource constructor binds the fields, registers the row listener and wires the button; the
 * no-argument constructor only builds the layout.
 */
package cz.solrero.postoffice.nastaveni.podatelna.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.nastaveni.podatelna.service.CertService;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UserCertTemplateDetail 
    extends TemplForm
    implements ModelActualRowListener{
  /**
   * Form identifier, applied with setId only in the DataSource constructor.
   */
  private static final String ID = "POD_USERCERTTEMPLATE_1";

  public UserCertTemplateDetail() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Assigned only by the DataSource constructor and read by binding, the button action and
   * actualRowChanged; it stays null with the no-argument constructor.
   */
  private DataSource dataSource = null;
  DBCheckBox podatelnaCB = new DBCheckBox();
  JLabel podatelnaL = new JLabel();
  JLabel subjectL = new JLabel();
  JLabel issuerL = new JLabel();
  JLabel dateFromL = new JLabel();
  JLabel dateToL = new JLabel();
  DBTextField dataFromTF = new DBTextField();
  DBTextField dateToTF = new DBTextField();
  JButton updateCert = new JButton("Změnit certifikát");
  JTextArea subjectTA = new JTextArea();
  JTextArea issuerTA = new JTextArea();
  JScrollPane subjectSP = new JScrollPane(subjectTA);
  JScrollPane issuerSP = new JScrollPane(issuerTA);

  public UserCertTemplateDetail(DataSource masterSource) {
    // this() runs jbInit first, so the components exist and are placed before they are bound and
    // before the listener is registered.
    this();
    setId(ID);
    dataSource = masterSource;
    
    subjectTA.setEditable(false);
    issuerTA.setEditable(false);
    
    // Subject and issuer are filled only from actualRowChanged, so they stay empty until the
    // source reports a row change after this registration.
    dataSource.addModelActualRowListener(this);
    dataSourceInit();
    initListener();
  }

  private void dataSourceInit() {
    podatelnaCB.setDataSourceField(dataSource, "E002_PODATELNA");
    dataFromTF.setDataSourceField(dataSource, "E002_DATE_FROM");
    dateToTF.setDataSourceField(dataSource, "E002_DATE_TO");
  }

  private void initListener() {
    updateCert.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        updateCert();
      }
    });
  }
  
  /**
   * Public, so it can also be called without the button; the whole data source is passed, not a
   * single value.
   */
  public void updateCert(){
    CertService.updateUserCert(dataSource);
  }


  private void jbInit() throws Exception {
    // The last line of this method sets the preferred size again to 1000 x 1000, and that later
    // value is the one kept.
    this.getContentPane().setPreferredSize(new Dimension(360, 255));
    podatelnaCB.setText("Podepisovat certifikátem podatelny");
    podatelnaCB.setBounds(new Rectangle(6, 232, 300, 21));
    dateToL.setBounds(new Rectangle(10, 208, 69, 21));
    this.getContentPane().add(dateToL);
    this.getContentPane().add(subjectL);
    this.getContentPane().add(subjectSP);
    this.getContentPane().add(issuerL);
    this.getContentPane().add(issuerSP);
    this.getContentPane().add(dateFromL);
    this.getContentPane().add(podatelnaL);
    this.getContentPane().add(podatelnaCB);
    this.getContentPane().add(dataFromTF);
    this.getContentPane().add(dateToTF);
    this.getContentPane().add(updateCert);
    // With a null layout each component appears only at its setBounds rectangle, in pixels
    // relative to the content pane.
    this.getContentPane().setLayout(null);
    podatelnaL.setBounds(new Rectangle(99, 262, 305, 21));
    subjectL.setText("Jméno");
    subjectL.setBounds(new Rectangle(10, 10, 34, 21));
    issuerL.setText("Vydal");
    issuerL.setBounds(new Rectangle(10, 97, 34, 21));
    subjectSP.setBounds(new Rectangle(10, 32, 315, 60));
    issuerSP.setBounds(new Rectangle(10, 119, 315, 60));
    dateFromL.setText("Platnost od");
    dateFromL.setBounds(new Rectangle(10, 184, 66, 21));
    dateToL.setText("Platnost do");
    dataFromTF.setBounds(new Rectangle(80, 184, 72, 21));
    dateToTF.setBounds(new Rectangle(80, 208, 72, 21));
    updateCert.setBounds(new Rectangle(205, 183, 120, 23));
    subjectTA.setLineWrap(true);
    subjectTA.setWrapStyleWord(true);
    issuerTA.setLineWrap(true);
    issuerTA.setWrapStyleWord(true);
    // The read-only areas take the form's background so they do not look like input fields.
    subjectTA.setBackground(getBackground());
    issuerTA.setBackground(getBackground());
    this.getContentPane().setPreferredSize(new Dimension(1000, 1000));
  }

  /**
   * Both values are cast to String, so a non-String column value throws ClassCastException here.
   */
  public void actualRowChanged(ModelActualRowEvent e) {
    subjectTA.setText((String)dataSource.getActualValue("E002_SUBJECT"));
    issuerTA.setText((String)dataSource.getActualValue("E002_ISSUER"));
  }

}
