/*
 * Shows a JTable in a frame that exits the JVM on close. A repeating 500 ms Swing timer prints the
 * focus owner, whether the table is editing and, while it is, its editor component.
 */
package cz.solrero.test;

import cz.solrero.application.DefaultApp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.FocusManager;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

public class TestTableFrame extends JFrame {

  public TestTableFrame(){
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setSize(800,800);
    setTitle("TTTTEset");

    init();
  }

  public void init(){

    // The model ends with nine rows: eight empty ones from setNumRows, then a to e at index 8.
    DefaultTableModel model = new DefaultTableModel();
    model.setColumnCount(5);
    model.setNumRows(8);
    model.addRow(new String[]{"a","b","c","d","e"});
    table.setModel(model);
    add(table);

    Timer timer = new Timer(500, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        System.out.println(".actionPerformed() focusOwner:"+FocusManager.getCurrentManager().getFocusOwner());
        System.out.println(".actionPerformed() "+table.isEditing());
        if (table.isEditing()){
          System.out.println("TestTableFrame.main() "+table.getEditorComponent());
        }
      }
    });
    timer.setRepeats(true);
    timer.start();
  }

  /**
   * Field initializers run before the constructor body, so table exists when the constructor calls
   * init, though it is declared below.
   */
  final JTable table = new JTable(){
    public void editingStopped(ChangeEvent e) {
      System.out.println(".editingStopped() ");
      super.editingStopped(e);
    }
  };

  public static void main(String[] args) {
    DefaultApp.makeAppLookNice();
    new TestTableFrame().setVisible(true);
  }

}
