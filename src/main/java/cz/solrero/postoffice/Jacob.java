/*
 * A Swing frame that opens a COM table through JACOB while it is being built, lists the "Nazev"
 * field of every record, and closes the table when the window closes. The order is fixed: the
 * constructor opens the table, readTable must run after that, and closing the window closes the
 * table and then ends the JVM. The text field and button are laid out but have no action attached
 * here.
 */
package cz.solrero.postoffice;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Jacob extends JFrame {
  ActiveXComponent table;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel contentPane = new JPanel();
  JList jList1 = new JList();
  JScrollPane JSPane = new JScrollPane(jList1);
  JPanel jPanel1 = new JPanel();
  JTextField jTextField1 = new JTextField();
  JButton jButton1 = new JButton();
  BorderLayout borderLayout2 = new BorderLayout();

  public Jacob() {
    openTable();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Failures are only printed, so the frame is still built even if the table did not open.
   */
  private void openTable() {
    try {
      table = new ActiveXComponent("Mon2kDBE.BFTable");
      Dispatch.call(table,"open","C:\\Program Files\\CIGLER SOFTWARE\\Money S3\\DATA\\Agenda.nez\\AdresarF");
    }
    catch (Exception ex) {
      ex.printStackTrace();
      System.out.println("Chyba pri otevirani baze");
    }
  }

  private void closeTable() {
    try {
      Dispatch.invoke(table,"close", Dispatch.Method, new Object[] { }, new int[1 ]);
      System.out.println("Zaviram bazi..");
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void main(String[] args)
  {
   Jacob test1=new Jacob();
   test1.readTable();
   test1.setVisible(true);
  }

  /**
   * Reads the record count, then for each record reads "Nazev" and moves forward with "next". This
   * relies on the cursor being on the first record after open. Each list element is the value that
   * invoke returned, shown through its toString.
   */
  private void readTable() {
    try{
      int recc=Dispatch.invoke(table,"reccount", Dispatch.Get, new Object[] { }, new int[1 ]).getInt();
      Object [] records=new Object[recc];
      for (int i=0;i<recc;i++){
          records[i] = Dispatch.invoke(table,"value", Dispatch.Get, new Object[] {"Nazev" }, new int[1 ]);
          // Moving forward after each read is what makes the loop visit every record. Without it,
          // the same record would be read recc times.
          Dispatch.invoke(table,"next", Dispatch.Method, new Object[] { }, new int[1	]);
       }
       jList1.setListData(records);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      System.out.println("ERRR");
    }
  }

  private void jbInit() throws Exception {
    contentPane.setLayout(borderLayout1);
    jList1.setMinimumSize(new Dimension(400, 600));
    jPanel1.setMaximumSize(new Dimension(32767, 32767));
    jPanel1.setMinimumSize(new Dimension(50, 100));
    jPanel1.setLayout(borderLayout2);
    jTextField1.setText("Identifikace subjektu");
    jButton1.setText("P\ufffdidat");
    JSPane.setMinimumSize(new Dimension(250, 150));
    JSPane.setPreferredSize(new Dimension(258, 250));
    contentPane.setMinimumSize(new Dimension(300, 200));
    contentPane.setPreferredSize(new Dimension(300, 200));
    contentPane.setToolTipText("");
    // The adapter sends the closing event to this_windowClosing.
    this.addWindowListener(new Jacob_this_windowAdapter(this));
    contentPane.add(JSPane, BorderLayout.CENTER);
    contentPane.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(jTextField1, BorderLayout.CENTER);
    jPanel1.add(jButton1, BorderLayout.EAST);
    getContentPane().add(contentPane, null);
    pack();
  }

  /**
   * The table is closed before System.exit, because exit ends the JVM and nothing after it would
   * run.
   */
  void this_windowClosing(WindowEvent e) {
      closeTable();
      System.exit(0);
  }


}
