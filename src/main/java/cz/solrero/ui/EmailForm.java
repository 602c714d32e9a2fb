/*
 * Builds an e-mail form: a GridBagLayout header of label and field rows (outgoing account combo,
 * recipient, copy, subject) above a scrollable SPTextPane for the message body. The account combo
 * takes its model from the MailAccountSettings passed to setMailAccountSettings. setActiveAccount,
 * getCurrentAccount and getCurrent select and read the chosen account. showNastaveniEmailu builds
 * a settings dialog for the same strediskoId and opens it on the currently selected combo index.
 */
package cz.solrero.ui;

import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.NastaveniEmailu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Formular e-mailove zpravy: odchozi ucet (vyber z uctu MailAccountSettings), adresat, kopie,
 * predmet a text zpravy (SPTextPane slozeny z bloku).
 */
public class EmailForm extends JPanel {
  JPanel hlavickaPanel = new JPanel();
  JLabel odLabel = new JLabel();
  JComboBox uctyCombo = new JComboBox();
  JLabel komuLabel = new JLabel();
  JTextField komuField = new JTextField();
  JLabel kopieLabel = new JLabel();
  JTextField kopieField = new JTextField();
  JLabel predmetLabel = new JLabel();
  JTextField predmetField = new JTextField();
  SPTextPane textPane = new SPTextPane();
  JScrollPane textScrollPane = new JScrollPane();

  private MailAccountSettings mailAccountSettings;

  /**
   * Any exception from jbInit is only printed, so a failed build leaves a partly assembled panel
   * instead of failing the constructor.
   */
  public EmailForm() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setLayout(new BorderLayout());
    hlavickaPanel.setLayout(new GridBagLayout());
    hlavickaPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    odLabel.setText("Od:");
    komuLabel.setText("Komu:");
    kopieLabel.setText("Kopie:");
    predmetLabel.setText("Předmět:");
    uctyCombo.setPreferredSize(new Dimension(200, 21));

    // The first argument becomes gridy, so screen order follows these row numbers: account,
    // recipient, copy, subject.
    pridejRadek(0, odLabel, uctyCombo);
    pridejRadek(1, komuLabel, komuField);
    pridejRadek(2, kopieLabel, kopieField);
    pridejRadek(3, predmetLabel, predmetField);

    textScrollPane.getViewport().add(textPane, null);
    textScrollPane.setPreferredSize(new Dimension(300, 200));
    add(hlavickaPanel, BorderLayout.NORTH);
    add(textScrollPane, BorderLayout.CENTER);
  }

  /**
   * Puts the label in column 0, anchored west with a 6 px gap on its right. Puts the field in
   * column 1 with weightx 1.0 and horizontal fill, so any extra width goes to the fields and not
   * the labels.
   */
  private void pridejRadek(int radek, JLabel label, Component pole) {
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = radek;
    c.gridx = 0;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(2, 2, 2, 6);
    hlavickaPanel.add(label, c);
    // A fresh constraints object drops the west anchor and label insets set for column 0.
    c = new GridBagConstraints();
    c.gridy = radek;
    c.gridx = 1;
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(2, 0, 2, 2);
    hlavickaPanel.add(pole, c);
  }

  public SPTextPane getTextPane() {
    return textPane;
  }

  public JTextField getPredmet() {
    return predmetField;
  }

  public JTextField getKomu() {
    return komuField;
  }

  /**
   * Invisible components take no space in GridBagLayout, so revalidate lets the header close up
   * the copy row.
   */
  public void setKopieVisible(boolean visible) {
    kopieLabel.setVisible(visible);
    kopieField.setVisible(visible);
    revalidate();
  }

  /**
   * Nastavi ucty, ze kterych lze zpravu odeslat; vybran je ucet aktualniho radku jejich zdroje.
   */
  public void setMailAccountSettings(MailAccountSettings mailAccountSettings) {
    this.mailAccountSettings = mailAccountSettings;
    // With null settings the combo gets an empty model, so getCurrentAccount returns null and
    // getCurrent returns -1.
    if (mailAccountSettings != null) {
      uctyCombo.setModel(mailAccountSettings.getComboBoxModel());
    }
    else {
      uctyCombo.setModel(new DefaultComboBoxModel());
    }
  }

  /**
   * Vybere ucet s danym P008_ID; null nebo neznamy ucet vyber zrusi.
   */
  public void setActiveAccount(Integer accountId) {
    // Matching is by string: id 5 selects only an item whose P008_ID value equals "5". The first
    // matching item wins.
    for (int i = 0; i < uctyCombo.getItemCount(); i++) {
      Object o = uctyCombo.getItemAt(i);
      if (accountId != null && o instanceof MailAccountSettings.Account
          && accountId.toString().equals(((MailAccountSettings.Account) o).get("P008_ID"))) {
        uctyCombo.setSelectedIndex(i);
        return;
      }
    }
    // A null id, or an id found in no item, clears the selection.
    uctyCombo.setSelectedIndex(-1);
  }

  /**
   * Vybrany odchozi ucet, nebo null.
   */
  public MailAccountSettings.Account getCurrentAccount() {
    Object o = uctyCombo.getSelectedItem();
    // A selected item that is not an Account counts as no selection.
    return o instanceof MailAccountSettings.Account ? (MailAccountSettings.Account) o : null;
  }

  /**
   * Poradi vybraneho uctu (radek zdroje uctu), -1 bez vyberu.
   */
  public int getCurrent() {
    return uctyCombo.getSelectedIndex();
  }

  /**
   * Otevre modalni dialog nastaveni e-mailovych uctu na vybranem uctu a po jeho zavreni ho vrati
   * (getValue() je null po zruseni). Ucty formulare se neobnovuji - to je na volajicim.
   */
  public NastaveniEmailu showNastaveniEmailu() {
    NastaveniEmailu ne = new NastaveniEmailu();
    // The dialog gets its own MailAccountSettings rather than the form's instance. With no
    // settings on the form, that instance is built with a null strediskoId.
    MailAccountSettings ms = mailAccountSettings != null
        ? new MailAccountSettings(mailAccountSettings.getStrediskoId())
        : new MailAccountSettings(null);
    ne.setMailAccountSettings(ms);
    ne.setStrediskoId(ms.getStrediskoId());
    // The combo index is passed on as a position in the dialog's accounts. With no selection the
    // dialog keeps its own default.
    if (getCurrent() >= 0) {
      ne.setActiveAccount(getCurrent());
    }
    ne.show();
    return ne;
  }
}
