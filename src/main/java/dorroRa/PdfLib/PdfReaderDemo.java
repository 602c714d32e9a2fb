/*
 * Opens a demo window with a PdfComponent in the centre and a row of buttons above it, then loads
 * a fixed PDF path. Each button is wired through its own small adapter class that forwards the
 * event to a jButtonN handler here. Each handler calls one method on the proxy from
 * getPdfControl() and prints any exception instead of passing it on. The fifth button shows a
 * popup menu, and closing the window ends the process.
 */
package dorroRa.PdfLib;

import com.develop.jawin.COMException;

import cz.solrero.application.DefaultApp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

//=====================================================================
/**
 * <pre>
 * Demoverze okna s PDF reader(com).
 * </pre>
 */
//=====================================================================
public class PdfReaderDemo extends Frame {
    
    /**
     * Mirrors the toolbar state this demo last sent; it starts true, so the first click of the
     * fourth button hides the toolbar.
     */
    boolean toolbarShowing = true;
    static PdfReaderDemo demo = null;
   	PdfComponent component = null;

    public static void main(String[] args) throws COMException 
    {
		DefaultApp.makeAppLookNice();

        demo = new PdfReaderDemo();
        demo.show();
        // Runs after show(); it needs getPdfControl() to return a proxy, which is non-null only
        // once PdfComponent.initInstance() has set it.
        demo.component.getPdfControl().LoadFile("c:\\test\\test2.pdf");
    }

    public PdfReaderDemo() throws COMException 
    {
        super();
        initialize();
    }



    /**
     * Called from the constructor after super(). The button, panel and menu fields declared below
     * are instance initializers, which Java runs before the constructor body, so they already
     * exist here. The frame is made visible before the component is created and added.
     */
    private void initialize() throws COMException 
    {
        setSize(500,500);
        this.setVisible(true);
        setTitle("Acrobat Reader Demo");
        this.setName("PDFReader");
        component = new PdfComponent(Pdf.clsID);

        // Diagnostic output of the proxy at successive stages of setup, tagged 1, 11 and 2.
        System.out.println("1:" + this.component.getPdfControl());
        

        jButton1.setText("Tisk");
        jButton1.addActionListener(new PdfReaderDemo_jButton1_actionAdapter(this));
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        System.out.println("11:" + this.component.getPdfControl());
        jButton2.setText("jButton2");
        jButton2.addActionListener(new PdfReaderDemo_jButton2_actionAdapter(this));
        jButton3.setText("jButton3");
        jButton3.addActionListener(new PdfReaderDemo_jButton3_actionAdapter(this));
        jButton4.setText("jButton4");
        jButton4.addActionListener(new PdfReaderDemo_jButton4_actionAdapter(this));
        System.out.println("11:" + this.component.getPdfControl());
        jButton5.setText("jButton5");
        jButton5.addMouseListener(new PdfReaderDemo_jButton5_mouseAdapter(this));
        jMenuItem1.setText("Zkouska1");
        jMenuItem2.setText("Zkouska2");
        jMenuItem3.setText("kousk");
        jMenuItem4.setText("eeee");
        jMenuItem5.setText("jede jede");
        jMenuItem6.setText("kouri se ji");
        jMenuItem7.setText("z kominka");
        jMenuItem8.setText("kubik");
        jMenuItem9.setText("Honza");

        // The ActiveX component takes the BorderLayout centre, so it fills the space left by the
        // button panel placed north.
        this.add(component, BorderLayout.CENTER);
        System.out.println("2:" + this.component.getPdfControl());

        this.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jButton1, null);
        jPanel1.add(jButton2, null);
        jPanel1.add(jButton3, null);
        jPanel1.add(jButton4, null);
        jPanel1.add(jButton5, null);


        jPopupMenu1.add(jMenuItem1);
        jPopupMenu1.add(jMenuItem2);
        jPopupMenu1.add(jMenuItem3);
        jPopupMenu1.add(jMenuItem4);
        jPopupMenu1.add(jMenuItem5);
        jPopupMenu1.add(jMenuItem6);
        jPopupMenu1.add(jMenuItem7);
        jPopupMenu1.add(jMenuItem8);
        jPopupMenu1.add(jMenuItem9);


        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                System.exit(0);
            }
        });
        
	}
    
    JPanel jPanel1 = new JPanel();
    JButton jButton1 = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton jButton2 = new JButton();
    JButton jButton3 = new JButton();
    JButton jButton4 = new JButton();
    JButton jButton5 = new JButton();
    /**
     * Filled with nine items in initialize() and shown only from jButton5_mouseClicked; none of
     * the items has a listener.
     */
    JPopupMenu jPopupMenu1 = new JPopupMenu();
    JMenuItem jMenuItem1 = new JMenuItem();
    JMenuItem jMenuItem2 = new JMenuItem();
    JMenuItem jMenuItem3 = new JMenuItem();
    JMenuItem jMenuItem4 = new JMenuItem();
    JMenuItem jMenuItem5 = new JMenuItem();
    JMenuItem jMenuItem6 = new JMenuItem();
    JMenuItem jMenuItem7 = new JMenuItem();
    JMenuItem jMenuItem8 = new JMenuItem();
    JMenuItem jMenuItem9 = new JMenuItem();

    void jButton1_actionPerformed(ActionEvent e) {
        try {
            // Bound to the button labelled Tisk; printing goes through the control's own print
            // dialog.
            component.getPdfControl().printWithDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jButton2_actionPerformed(ActionEvent e) {
        try {
            component.getPdfControl().gotoLastPage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jButton3_actionPerformed(ActionEvent e) {
        try {
            this.component.getPdfControl().LoadFile("c:\\test\\test.pdf");
    	} catch (Exception ex) {
    		ex.printStackTrace();
        }
    }

    void jButton4_actionPerformed(ActionEvent e) {
        try {
            // Flipped before the call, so a failing setShowToolbar leaves the flag at its new
            // value.
            toolbarShowing = !toolbarShowing;
            this.component.getPdfControl().setShowToolbar(toolbarShowing);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jButton5_mouseClicked(MouseEvent e) {
        // heavyweight popup, aby se zobrazil nad ActiveX komponentou
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        this.jPopupMenu1.setLightWeightPopupEnabled(false);
        // The mouse coordinates are relative to jButton5, the invoker passed here, so the menu
        // opens at the click point.
        this.jPopupMenu1.show(this.jButton5, e.getX(), e.getY());
    }



}
