/*
 * Shows the progress of a table transformation by listening to transformer events. Each row event
 * raises the performed or the skipped counter and refreshes the count labels. Errors and warnings
 * of skipped rows go to the text area, newest on top. The stop event enables the OK button, which
 * closes the window.
 */
package cz.solrero.dts;

import cz.solrero.dts.tabletransformer.IDTSTableTransformerListener;
import cz.solrero.dts.tabletransformer.TableTransformationRowPerformedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStartedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStopedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationUnexpectedStopedEvent;
import cz.solrero.ui.SPIcon;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class DefaultDTSProgressDialog extends JFrame implements
		IDTSTableTransformerListener {

	/**
	 * The icon image is loaded from the classpath.
	 */
	SPIcon icon = new SPIcon(DefaultDTSProgressDialog.class.getResource("/resource/img/running.png"));
	private JLabel iconLabel = new JLabel(icon);
	private JLabel celkovyPocetLabel = new JLabel();

	private JLabel zpracovanoLabel = new JLabel();
	private JLabel celkovyPocetCountL = new JLabel();
	private JButton finishButton = new JButton();

	private JLabel preskocenoCountL = new JLabel();
	private JLabel zpracovanoCountL = new JLabel();
	private JLabel statusCountLabel = new JLabel();
	private JLabel statusLabel = new JLabel();

	private JLabel preskocenoLabel = new JLabel();

	/**
	 * The counters start at zero and change only in rowTransformationPerformed.
	 */
	private int celkovyPocet = 0;

	private int provedenoPocet = 0;

	private JTextArea textArea = new JTextArea();

	private int preskocenoPocet = 0;

	JScrollPane scrollPane = new JScrollPane();

	/**
	 * A white line on the bottom and right, a light gray line on the top and left, then 1 px
	 * vertical and 3 px horizontal padding inside.
	 */
	Border border1= BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.white),BorderFactory.createMatteBorder(1,1,0,0,Color.lightGray)),BorderFactory.createEmptyBorder(1,3,1,3));

	JPanel jPanel1 = new JPanel();

	JLabel jLabel1 = new JLabel();

	public DefaultDTSProgressDialog() {
		jbInit();
	}

	private void jbInit() {
		getContentPane().setBackground(SystemColor.control);
		setResizable(false);
		setSize(336, 320);
		setTitle("Průběh zpracování");
		// With no layout manager each component needs explicit bounds, and the last setBounds call
		// wins; for example celkovyPocetLabel ends up at (96, 47).
		getContentPane().setLayout(null);
		jPanel1.setLayout(null);
		statusLabel.setBorder(border1);
		statusLabel.setBounds(new Rectangle(76, 0, 140, 21));
		statusCountLabel.setBorder(border1);
		statusCountLabel.setBounds(new Rectangle(241, 22, 56, 21));
		celkovyPocetLabel.setBorder(border1);
		zpracovanoLabel.setBorder(border1);
		preskocenoLabel.setBorder(border1);
		preskocenoLabel.setBounds(new Rectangle(76, 69, 140, 21));
		celkovyPocetCountL.setBorder(border1);
		celkovyPocetCountL.setBounds(new Rectangle(218, 23, 66, 21));
		zpracovanoCountL.setBorder(border1);
		zpracovanoCountL.setBounds(new Rectangle(218, 46, 66, 21));
		preskocenoCountL.setBorder(border1);
		preskocenoCountL.setBounds(new Rectangle(218, 69, 66, 21));
		jPanel1.setBackground(Color.gray);
		jPanel1.setOpaque(false);
		jPanel1.setBounds(new Rectangle(12, 5, 317, 414));
		finishButton.setBounds(new Rectangle(191, 380, 61, 21));
		iconLabel.setBounds(30, 45, 64, 64);
		iconLabel.setBorder(BorderFactory.createEmptyBorder());
		// The icon ends up 48 by 48 at (10, 23); the earlier 64 by 64 bounds are overridden.
		iconLabel.setBounds(new Rectangle(10, 23, 48, 48));
		iconLabel.setSize(48,48);
		celkovyPocetLabel.setText("Celkový počet záznamů");
		celkovyPocetLabel.setBounds(new Rectangle(76, 23, 140, 21));
		celkovyPocetLabel.setBounds(96, 47, 140, 21);
		zpracovanoLabel.setText("Zpracováno");
		zpracovanoLabel.setBounds(new Rectangle(76, 46, 140, 21));
		zpracovanoLabel.setBounds(96, 72, 140, 21);
		preskocenoLabel.setText("Přeskočeno");
		preskocenoLabel.setBounds(96, 97, 140, 21);
		statusLabel.setText("Stav");
		statusLabel.setBounds(96, 22, 140, 21);
		statusCountLabel.setText("průběh");
		statusCountLabel.setAlignmentX((float)0);
		statusCountLabel.setBounds(214, 22, 83, 21);
		statusCountLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		celkovyPocetCountL.setText("-");
		celkovyPocetCountL.setBounds(244, 47, 53, 21);
		celkovyPocetCountL.setHorizontalAlignment( SwingConstants.RIGHT );
		zpracovanoCountL.setText("0");
		zpracovanoCountL.setBounds(254, 72, 43, 21);
		zpracovanoCountL.setHorizontalAlignment( SwingConstants.RIGHT );
		preskocenoCountL.setText("0");
		preskocenoCountL.setBounds(254, 97, 43, 21);
		preskocenoCountL.setHorizontalAlignment( SwingConstants.RIGHT );
		finishButton.setText("OK");
		finishButton.setBounds(236, 256, 61, 21);
		// The button stays disabled until transformationStopped.
		finishButton.setEnabled(false);
		finishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		textArea.setEditable(false);
		scrollPane.setBounds(20, 153, 277, 96);
		// These bounds replace the ones set just above.
		scrollPane.setBounds(new Rectangle(2, 143, 296, 232));
		jLabel1.setText("Protokol o chybách");
		jLabel1.setBounds(new Rectangle(2, 126, 91, 14));
		jPanel1.add(iconLabel);
		jPanel1.add(statusLabel);
		jPanel1.add(celkovyPocetLabel);
		jPanel1.add(zpracovanoLabel);
		jPanel1.add(preskocenoLabel);
		jPanel1.add(zpracovanoCountL);
		jPanel1.add(preskocenoCountL);
		jPanel1.add(statusCountLabel);
		jPanel1.add(celkovyPocetCountL);
		jPanel1.add(scrollPane);
		jPanel1.add(finishButton);
		jPanel1.add(jLabel1);
		scrollPane.setViewportView(textArea);
		getContentPane().add(jPanel1, null);
	}
	
	
	
	private void repaintCountLabel() {
		zpracovanoCountL.setText(Integer.toString(provedenoPocet));
		preskocenoCountL.setText(Integer.toString(preskocenoPocet));
	}
	
	
	public void rowTransformationPerformed( TableTransformationRowPerformedEvent event)
					throws RowTransformationException {
			
			
			// Rows transformed correctly count as performed. Any other row counts as skipped, and
			// its error and warnings are inserted at position 0, so the newest text is on top.
			if(event.isTransformRight())
				provedenoPocet++;
			else {
				preskocenoPocet++;
				if(event.getError()!=null)
				{
					textArea.insert(event.getError().getMessage()+ "\n",0);
				}
				DTSWarnings warnings = event.getWarnings();
				if(warnings !=null){
					for (int i = 0; i < warnings.size(); i++) {
						// Each warning is written as the exception's string form (class name and
						// message), or as "null" when it has none. Later warnings of the same row
						// land above earlier ones.
						textArea.insert(warnings.getWarning(i).getException() + "\n", 0);						
					}
				}
			}
			
			// The labels are refreshed after every row.
			repaintCountLabel();
		}
	
	/**
	 * The start event is ignored, so the total count label keeps showing "-".
	 */
	public void transformationStarted( TableTransformationStartedEvent event) {	
		
		
		
	}

	public void transformationStopped( TableTransformationStopedEvent event) {
		finishButton.setEnabled(true);
		statusCountLabel.setText("dokončeno");
		
		
	}

	/**
	 * Nothing happens here, so after an unexpected stop the OK button stays disabled.
	 */
	public void transformationUnexpectedStopped( TableTransformationUnexpectedStopedEvent event) {
		
		
	}

}
