/*
 * Test frame showing a DBTextField that starts with the value "a12b" and a button that disposes
 * the frame, while closing the window exits the JVM. jbInit sets the value first, then installs an
 * SPMaskFormatter with the mask "a_$N,1,3$bc" on the field. main sizes the frame to 800x600 and
 * shows it.
 */
package cz.solrero.tools.test;

import cz.solrero.db.ui.DBTextField;
import cz.solrero.tools.SPMaskFormatter;
import cz.solrero.ui.SPFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PokusDBTextField extends SPFrame
{
  JPanel jPanel1 = new JPanel();
  DBTextField dBTextField1 = new DBTextField();
  JButton jButton1 = new JButton();

  public PokusDBTextField()
  {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    dBTextField1.setColumns(10);
    dBTextField1.setValue("a12b");
    jButton1.setText("Finish Him !!!");
    jButton1.addActionListener(new PokusDBTextField_jButton1_actionAdapter(this));
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(dBTextField1, null);
    jPanel1.add(jButton1, null);

    SPMaskFormatter mf = new SPMaskFormatter();

    mf.setEditMask("a_$N,1,3$bc");

    mf.install(dBTextField1);
    // Setting both selection start and end to 0 puts the caret at the start with nothing selected.
    dBTextField1.setSelectionStart(0);
    dBTextField1.setSelectionEnd(0);
  }

  void jButton1_actionPerformed(ActionEvent e)
  {
    this.dispose();
  }

  public static void main(String[] args)
  {
    PokusDBTextField f = new PokusDBTextField();
    f.setSize(800,600);
    f.show();
  }
}
