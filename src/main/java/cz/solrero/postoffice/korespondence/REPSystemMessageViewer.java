/*
 * Shows a read-only message text in a dialog with a close button. The constructor builds the
 * layout in jbInit, which wires the button to a separate mouse adapter that calls back into
 * closeButton_mouseClicked to dispose the dialog. setData replaces the text shown in the editor
 * pane.
 */
package cz.solrero.postoffice.korespondence;

import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

/**
 * Dialog pro zobrazení systémové zprávy.
 */
public class REPSystemMessageViewer extends CenterDialog
{
    JPanel jPanel1 = new JPanel();
    JButton closeButton = new JButton();
    JPanel jPanel2 = new JPanel();
    Border border1;
    JEditorPane editorPane = new JEditorPane();
    BorderLayout borderLayout1 = new BorderLayout();

    public REPSystemMessageViewer()
    {
        super(CenterDialog.NONE);
        try
        {
            // A layout failure is only printed, so the dialog is still constructed, possibly
            // partly built.
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // Ten-pixel margin at the top and sides and none at the bottom, where the button panel
        // sits.
        border1 = BorderFactory.createEmptyBorder(10, 10, 0, 10);
        closeButton.setText("Zav\u0159\u00edt");
        closeButton.addMouseListener(
            new REPSystemMessageViewer_closeButton_mouseAdapter(this));
        // Closing the window disposes it, the same as the close button does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        jPanel2.setBorder(border1);
        jPanel2.setLayout(borderLayout1);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(closeButton, null);
        getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(editorPane, BorderLayout.CENTER);
        // Made read-only so the user cannot change the text set by setData.
        editorPane.setEditable(false);
    }

    /**
     * @param data text zprávy
     */
    public void setData(String data)
    {
        editorPane.setText(data);
    }

    void closeButton_mouseClicked(MouseEvent e)
    {
        dispose();
    }
}
