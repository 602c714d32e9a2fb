/*
 * Standalone test frame for one DataType. setDataType stores the type and puts its settings form
 * beside the input field. Start splits the field's text on '#' into source columns, applies the
 * form and, only if that succeeds, shows the merge result in the text area. main opens it with a
 * DateDataType. Closing the frame ends the JVM.
 */
package cz.solrero.dts.datatype;

import cz.solrero.tools.DebugUtil;
import cz.solrero.ui.Dlg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Testovaci okno datatype
 */
public class DataTypeTest extends JFrame {
    private JPanel jPanel1;
    private JTextField sourceTextField;
    private JTextArea textArea;
    private JScrollPane scrollPanel;
    private JButton startButton;
    private JPanel buttonPanel;
    private JPanel centerPanel;

    private DataType dataType = null;

    public DataTypeTest() {
        super();
        initGUI();
    }

    private void initGUI() {
        try {
            setSize(512, 206);
            // EXIT_ON_CLOSE stops the whole process, which suits only this standalone use.
            setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            BorderLayout thisLayout = new BorderLayout();
            getContentPane().setLayout(thisLayout);
            {
                jPanel1 = new JPanel();
                FlowLayout jPanel1Layout = new FlowLayout();
                jPanel1Layout.setAlignment(FlowLayout.LEFT);
                getContentPane().add(jPanel1, BorderLayout.NORTH);
                jPanel1.setLayout(jPanel1Layout);
                jPanel1.setPreferredSize(new Dimension(504, 34));
                {
                    sourceTextField = new JTextField();
                    jPanel1.add(sourceTextField);
                    sourceTextField.setPreferredSize(new Dimension(351, 21));
                }
            }
            {
                centerPanel = new JPanel();
                BorderLayout centerPanelLayout = new BorderLayout();
                getContentPane().add(centerPanel, BorderLayout.CENTER);
                centerPanel.setLayout(centerPanelLayout);
                {
                    buttonPanel = new JPanel();
                    FlowLayout buttonPanelLayout = new FlowLayout();
                    buttonPanelLayout.setAlignment(FlowLayout.RIGHT);
                    buttonPanel.setLayout(buttonPanelLayout);
                    centerPanel.add(buttonPanel, BorderLayout.SOUTH);
                    buttonPanel.setPreferredSize(new Dimension(504, 33));
                    {
                        startButton = new JButton();
                        startButton.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                startDataTypeMerge();
                            }
                        });
                        buttonPanel.add(startButton);
                        startButton.setText("Start");
                        startButton.setPreferredSize(new Dimension(70, 23));
                    }
                }
                {
                    scrollPanel = new JScrollPane();
                    centerPanel.add(scrollPanel, BorderLayout.CENTER);
                    {
                        textArea = new JTextArea();
                        scrollPanel.setViewportView(textArea);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setup(DataType dataType) {
        // A null type or a type without a form adds nothing to the frame.
        if(dataType == null) return;
        DataTypeSettingsForm form = dataType.getForm();
        if(form != null) {
            // The form joins the top flow panel next to the text field. Each call adds another
            // form, and none are removed.
            jPanel1.add(dataType.getForm());
            jPanel1.revalidate();

        }
    }


    private void startDataTypeMerge() {
        // Start does nothing until a DataType has been set.
        if(getDataType() == null) return;

        // rozeberu pole
        Object[] theColumnData = this.sourceTextField.getText() == null ? null :  this.sourceTextField.getText().split("#");

        // "a#b#c" yields three columns and text without '#' yields one. Empty text yields one
        // empty string, which DateDataType.merge turns into null.
        DebugUtil.print(theColumnData);


        try {
            // Applying first copies the form's choices, such as the date pattern, into the type
            // before merge reads them.
            if(getDataType().getForm().apply()) {
                Object theOutput = getDataType().merge(theColumnData);
                // A null merge result is shown as empty text.
                this.textArea.setText(theOutput == null ? "" : theOutput.toString());
            }
        } catch (Exception apl) {
            System.err.println("Nastaveni datatypu nelze provest");
            // Exceptions from apply or merge are reported on stderr and through Dlg.exception, and
            // the text area keeps its old content.
            Dlg.exception(apl);
            return;
        }
        
    }



    public static void main(String[] args) {

        DataTypeTest test1 = new DataTypeTest();
        // DateDataType builds its own combo-box form, so the pattern chooser appears as soon as
        // the frame opens.
        test1.setDataType(new DateDataType());
        test1.setVisible(true);
    }



    public DataType getDataType() {
        return this.dataType;
    }


    public void setDataType(DataType dataType) {
        this.dataType = dataType;
        setup(this.dataType);
    }







}
