/*
 * Displays message counts as label and number pairs at fixed pixel positions on a white panel. The
 * number labels are static, so the static setters can be called without an instance and change the
 * same labels for the whole application. Every number placed in the layout starts as "0".
 */
package cz.solrero.postoffice.emailroom;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PocetZasilekSummary
    extends JPanel {
  JLabel incomingLabel = new JLabel();
  JLabel acceptedLabel = new JLabel();
  JLabel outgoingLabel = new JLabel();
  JLabel sentLabel = new JLabel();
  JLabel rejectedLabel = new JLabel();
  static JLabel incomingCount = new JLabel();
  static JLabel acceptedCount = new JLabel();
  static JLabel outgoingCount = new JLabel();
  static JLabel sentCount = new JLabel();
  static JLabel rejectedCount = new JLabel();

  public PocetZasilekSummary() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    incomingLabel.setText("Doručené zprávy");
    incomingLabel.setBounds(new Rectangle(19, 26, 161, 15));
    this.setBackground(Color.white);
    // With no layout manager, the setBounds rectangles decide placement: names at x 19, numbers at
    // x 193, and rows at y 26, 54, 82 and 112.
    this.setLayout(null);
    acceptedLabel.setText("Přijaté zprávy");
    acceptedLabel.setBounds(new Rectangle(19, 54, 161, 15));
    outgoingLabel.setText("Zprávy k odeslání");
    outgoingLabel.setBounds(new Rectangle(19, 82, 161, 15));
    sentLabel.setText("Odeslané zprávy");
    sentLabel.setBounds(new Rectangle(19, 112, 161, 15));
    incomingCount.setText("0");
    incomingCount.setBounds(new Rectangle(193, 26, 61, 15));
    acceptedCount.setBounds(new Rectangle(193, 54, 61, 15));
    acceptedCount.setText("0");
    outgoingCount.setBounds(new Rectangle(193, 82, 61, 15));
    outgoingCount.setText("0");
    sentCount.setBounds(new Rectangle(193, 112, 61, 15));
    sentCount.setText("0");
    this.add(incomingLabel, null);
    this.add(acceptedLabel, null);
    this.add(outgoingLabel, null);
    this.add(sentLabel, null);
    this.add(incomingCount, null);
    this.add(acceptedCount, null);
    this.add(outgoingCount, null);
    this.add(sentCount, null);
    this.setPreferredSize(new Dimension(200, 150));
  }

  public static void setAcceptedCount(Object count) {
    setCount(count, acceptedCount);
  }

  public static void setIncomingCount(Object count) {
    setCount(count, incomingCount);
  }

  public static void setOutgoingCount(Object count) {
    setCount(count, outgoingCount);
  }

  public static void setRejectedCount(Object count) {
    setCount(count, rejectedCount);
  }

  public static void setSentCount(Object count) {
    setCount(count, sentCount);
  }

  /**
   * Shows count.toString(), so an Integer 12 becomes "12". A null count clears the label to an
   * empty string instead of showing "null".
   */
  static void setCount(Object count, JLabel label) {
    if (count != null) {
      label.setText(count.toString());
    }
    else {
      label.setText("");
    }
  }

}
