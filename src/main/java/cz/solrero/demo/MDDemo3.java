/*
 * Builds a small frame for testing focus inside templates. It places two button forms in a split
 * and also adds the second form as its own tab. Every component overrides toString, so the focus
 * log prints short labels instead of the full Swing description. main logs each gain and loss of
 * focusOwner and permanentFocusOwner with a running counter. printFocusTraversalPolicy prints the
 * order of a container's traversal policy.
 */
package cz.solrero.demo;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.debug.Debugger;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPFrame;
import cz.solrero.ui.SPTabbedPane2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultFocusManager;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class MDDemo3 extends SPFrame{
  BorderLayout borderLayout1 = new BorderLayout();
  SPTabbedPane2 sPTabbedPane2 = new SPTabbedPane2();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();


  public MDDemo3() {
    super("Demo pro MasterDetail test");
    try {
      jbInit();
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void main(String[] args) {
    Debugger.setDebugLevel(1);
    try{
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }catch(Exception exc){exc.printStackTrace();}
    DefaultApp.setUIFont(new FontUIResource(new Font("Tahoma", Font.PLAIN, 11)));
    DefaultFocusManager.getCurrentManager().addPropertyChangeListener(new
        PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        if(evt.getPropertyName() == "focusOwner" || evt.getPropertyName() == "permanentFocusOwner"){
          // A null new value means focus was lost, so the old owner is printed with "lost".
          // Otherwise the new owner is printed with "gain". Both branches use up one counter
          // value.
          if(evt.getNewValue() != null){
            System.out.println("--------- "+Debugger.getDebugCounterNext() + " " + evt.getPropertyName()+" gain "+ evt.getNewValue() + " ----" );
          }else System.out.println("--------- "+Debugger.getDebugCounterNext() + " " + evt.getPropertyName()+" lost "+ evt.getOldValue()+ " ----");

        }
      }
    });
    new MDDemo3().show();
  }

  private void jbInit() throws Exception {
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    this.setSize(700, 500);
    this.setLocation(300, 200);
    getContentPane().setLayout(borderLayout1);
    TemplForm tf1=new TemplForm("tf1","TemplForm1");
    TemplForm tf2=new TemplForm("tf2","TemplForm2");
    tf2.setBorder(SPBorderFactory.createThinLowered());
    // The override makes the focus log show, for example, "JBUTTON ahoj". The JLabel below uses
    // the same "JBUTTON" prefix.
    tf1.add(new JButton("ahoj"){
      public String toString(){return "JBUTTON "+getText();}});
    tf1.add(new JButton("konec"){
      public String toString(){return "JBUTTON "+getText();}});
    tf1.add(new JLabel("ahoj neco jineho"){
      public String toString(){return "JBUTTON "+getText();}});
    tf2.add(new JButton("jedna"){
      public String toString(){return "JBUTTON "+getText();}});
    tf2.add(new JButton("dve"){
      public String toString(){return "JBUTTON "+getText();}});
    tf2.add(new JButton("tri"){
      public String toString(){return "JBUTTON "+getText();}});
    // Each form is wrapped in an HPanel by the factory before being placed into the split.
    Template t = TemplateFactory.createSplitTemplTempl("splitA","splitA",TemplateFactory.createHPanel(tf1), TemplateFactory.createHPanel(tf2));
    sPTabbedPane2.addTemplate(t);
    sPTabbedPane2.addTemplate(tf2);
    // Prints whether the tabbed pane is a focus cycle root, which decides whether traversal stays
    // inside it.
    System.out.println(sPTabbedPane2.isFocusCycleRoot());
    getContentPane().add(sPTabbedPane2, BorderLayout.CENTER);

  }

  /**
   * The first component is never printed; each printed line is the component after the current
   * one. For components A, B and C: tmp is A, B is printed; tmp is B, C is printed; tmp is C,
   * which is the last component, so the loop ends.
   */
  public static void printFocusTraversalPolicy(Container cont){
    FocusTraversalPolicy fp = cont.getFocusTraversalPolicy();
    System.out.println("MDDemo3.printFocusTraversalPolicy(cont) "+fp);
    if(fp != null){
      Component tmp = fp.getFirstComponent(cont);
      while(tmp != fp.getLastComponent(cont)){
        System.out.println("fptrav "+ fp.getComponentAfter(cont, tmp));
        tmp = fp.getComponentAfter(cont, tmp);
      }
    }
  }
}
