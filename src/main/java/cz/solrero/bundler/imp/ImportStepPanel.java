/*
 * Base Swing panel for one step of the import wizard: a white header strip, a centre content area
 * that subclasses fill, and a row of previous, next, finish and cancel buttons. The panel stays
 * empty until init is called. init builds the layout and routes every button click through
 * actionPerformed to the ImportDialog given with setImportDialog, which tells the buttons apart by
 * their action commands.
 */
package cz.solrero.bundler.imp;

import cz.solrero.bundler.i18n.BundlerI18nMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImportStepPanel extends JPanel implements ActionListener
{
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
	JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    JPanel contentPane = new JPanel();
    JButton prevButton = new JButton();
    JButton nextButton = new JButton();
    JButton finishButton = new JButton();
    JButton cancelButton = new JButton();

    /**
     * Receives all button events; while it is null, clicks are silently dropped.
     */
    private ImportDialog importDialog = null;

    public ImportStepPanel()
    {
    }

    public void setImportDialog(ImportDialog importDialog)
    {
        this.importDialog = importDialog;
    }

    public ImportDialog getImportDialog()
    {
        return importDialog;
    }

	/**
	 * Must run once before the panel is shown, as subclasses do in their own setup. A second call
	 * would register this panel on each button again, so every click would reach the dialog twice.
	 */
	public void init()
	{
        this.setLayout(borderLayout1);
        headerPanel.setBackground(Color.white);
        headerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10,
                10));
        headerPanel.setPreferredSize(new Dimension(10, 50));
        prevButton.setText(getMessage("buttons.previous"));
        nextButton.setText(getMessage("buttons.next"));
        finishButton.setText(getMessage("buttons.finish"));
        cancelButton.setText(getMessage("buttons.storno"));

        // These command strings are how ImportDialog tells the four buttons apart, since all of
        // them share one listener.
        prevButton.setActionCommand("PREV");
        nextButton.setActionCommand("NEXT");
        finishButton.setActionCommand("FINISH");
        cancelButton.setActionCommand("CANCEL");

        prevButton.addActionListener(this);
        nextButton.addActionListener(this);
        finishButton.addActionListener(this);
        cancelButton.addActionListener(this);

        contentPane.setLayout(borderLayout2);
        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10,
                10));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0,
                10));
        buttonPanel.add(prevButton, null);
        buttonPanel.add(nextButton, null);
        buttonPanel.add(finishButton, null);
        buttonPanel.add(cancelButton, null);

        add(headerPanel, BorderLayout.NORTH);
        add(buttonPanel, BorderLayout.SOUTH);
        add(contentPane, BorderLayout.CENTER);

	}

    /**
     * Subclasses add their step's components here; it uses borderLayout2 once init has run.
     */
    public JPanel getContentPane()
    {
    	return contentPane;
    }

    /**
     * Replaces whatever the header held with a single label, so repeated calls do not pile up
     * labels.
     */
    public void setHeaderText(String text)
    {
    	JLabel label = new JLabel(text);
        headerPanel.removeAll();
    	headerPanel.add(label);
    }

	@Override
	public void actionPerformed(ActionEvent e)
	{
        if (importDialog != null)
            importDialog.actionPerformed(e);
    }

	/**
	 * All keys are looked up under the "ImportStepPanel." prefix, e.g. "buttons.next" becomes
	 * "ImportStepPanel.buttons.next".
	 */
	private static String getMessage(String code)
	{
		return BundlerI18nMessage.getInstance().getMessage("ImportStepPanel." + code);
	}

}
