/*
 * Builds a fixed 755 by 500 first-run wizard. It shows one step panel at a time in a white centre
 * area, above a red bar and a black bar. The black bar holds three clickable labels that act as
 * back, next and finish buttons. The dialog handles clicks on those labels itself and walks the
 * fixed order welcome, owner, contract, mail types by calling setCurrentStep. That method swaps
 * the visible panel, records currentStep and greys out the arrow that has no further step.
 */
package cz.solrero.postoffice.firstrun;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.nastaveni.SmlouvaZPodacihoPanel;
import cz.solrero.postoffice.nastaveni.TypyZasilekPanel;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class FirstRunDialog extends CenterDialog implements MouseListener
{
	/**
	 * Holds exactly one step panel at a time; setCurrentStep empties and refills it.
	 */
	JPanel mainContentPane = new JPanel(new BorderLayout());	
	JLabel dalsi = new JLabel("Další >>");
	JLabel predchozi = new JLabel("<< Předchozí");
	JLabel zavrit = new JLabel("Dokončit");
	StepPanel welcomeStep = new StepPanel("welcome","Vítá Vás průvodce nastavením aplikace Post Office");
	StepPanel vlastnikStep = new StepPanel("vlastnik","Nastavení údajů o vlastníkovi licence");
	StepPanel smlouvaVlastnika = new StepPanel("smlouvaVlastnika","Údaje o smlouvě");
	StepPanel typyZasilekPostovni = new StepPanel("typyPostovni","Typy poštovních zásilek");
	/**
	 * mouseClicked compares this field by identity with the four step fields to choose the
	 * neighbouring step.
	 */
	StepPanel currentStep = welcomeStep;
	
	public FirstRunDialog()
	{
		super(CenterDialog.NONE);
		try {
			// A failure while building the layout is only printed, so the dialog can still open
			// with a partly built content pane.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setSize(755,500);
		setResizable(false);
		setTitle("Post Office");
	}
	
	private void jbInit() throws Exception
	{
		getContentPane().setLayout(new BorderLayout());
		
		JPanel colorBarsPanel = new JPanel(new BorderLayout());
		JPanel redBarPanel = new JPanel();
		redBarPanel.setBackground(new Color(202,15,34));
		redBarPanel.setPreferredSize(new Dimension(100,15));
		JPanel blackBarPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING,15,0));
		blackBarPanel.setBackground(Color.black);
		blackBarPanel.setPreferredSize(new Dimension(100,38));
		blackBarPanel.setBorder(new EmptyBorder(10,0,10,20));
		
		
		// Each label gets two listeners: this shared one and the dialog itself, which handles
		// click navigation.
		BorderMouseListener mListener = new BorderMouseListener();
		
		predchozi.setForeground(Color.white);
		predchozi.addMouseListener(mListener);
		predchozi.addMouseListener(this);
		predchozi.setPreferredSize(new Dimension(75,20));
		predchozi.setHorizontalAlignment(JLabel.CENTER);
		dalsi.setForeground(Color.white);
		dalsi.addMouseListener(mListener);
		dalsi.addMouseListener(this);
		dalsi.setPreferredSize(new Dimension(75,20));
		dalsi.setHorizontalAlignment(JLabel.CENTER);
		zavrit.setForeground(Color.white);
		zavrit.addMouseListener(mListener);
		zavrit.addMouseListener(this);
		zavrit.setPreferredSize(new Dimension(75,20));
		zavrit.setHorizontalAlignment(JLabel.CENTER);
		
		// With FlowLayout.TRAILING and 15-pixel gaps, this invisible 405-pixel spacer plus three
		// 75-pixel labels and five gaps make 705 pixels, which keeps the labels on one row at the
		// right end of the bar.
		JPanel emptySpace = new JPanel();
		emptySpace.setPreferredSize(new Dimension(405,10));
		emptySpace.setOpaque(false);
		
		blackBarPanel.add(emptySpace);		
		blackBarPanel.add(predchozi);
		blackBarPanel.add(dalsi);
		blackBarPanel.add(zavrit);
		
		colorBarsPanel.add(redBarPanel,BorderLayout.NORTH);
		colorBarsPanel.add(blackBarPanel,BorderLayout.CENTER);
		mainContentPane.setBackground(Color.WHITE);
		
		getContentPane().add(colorBarsPanel, BorderLayout.SOUTH);
		getContentPane().add(mainContentPane, BorderLayout.CENTER);		
		initSteps();
	}
	
	public void initSteps()
	{
		JLabel vitejteText = new JLabel("<html>V několika následných krocích Vás provede nastavením parametrů aplikace a umožní mezi nabízenými funkcemi<br>vybrat pouze ty,které požadujete.</html> ");
		// Step panels use a null layout, so every child needs explicit bounds or it stays
		// zero-sized and unseen.
		vitejteText.setBounds(50,50,700,50);
		welcomeStep.add(vitejteText);
		
		DetailAddressSimple adresa = new DetailAddressSimple(PostOfficeDataSource.vlastnikMaster(), "P002_","");			
		adresa.setBounds(5,50,adresa.getPreferredSize().width,adresa.getPreferredSize().height);
		adresa.setOpaque(false);
		vlastnikStep.add(adresa);
		
		SmlouvaZPodacihoPanel smlouva = new SmlouvaZPodacihoPanel();
		smlouva.setBounds(50,50,300,200);
		smlouva.setBorder(null);
		smlouva.setOpaque(false);
		smlouva.setDataSource(PostOfficeDataSource.smlouvaZasilkyProStrediskoDataSource());
		smlouvaVlastnika.add(smlouva);
		
		TypyZasilekPanel typyZasilek = new TypyZasilekPanel();
		typyZasilek.setBounds(20,50,730,400);
		typyZasilekPostovni.add(typyZasilek);
		
		// The first step is shown only after all four panels are filled.
		setCurrentStep(welcomeStep);
	}
	
	public void setCurrentStep(StepPanel panel)
	{
		mainContentPane.removeAll();
		mainContentPane.add(panel,BorderLayout.CENTER);
		currentStep = panel;
		// On the last step the next label is greyed and any border on it is cleared; mouseClicked
		// has no forward branch for this step, so further clicks change nothing.
		if (currentStep == typyZasilekPostovni)
		{			
			dalsi.setForeground(Color.gray);
			dalsi.setBorder(null);
		}
		else
		{			
			dalsi.setForeground(Color.white);			
		}
		
		if (currentStep == welcomeStep)
		{			
			predchozi.setForeground(Color.gray);
			predchozi.setBorder(null);
		}
		else
		{			
			predchozi.setForeground(Color.white);			
		}
		// The container is already on screen when steps change, so layout and painting must be
		// redone after removeAll and add.
		mainContentPane.revalidate();
		mainContentPane.repaint();
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Finish only disposes the dialog, whatever the current step.
		if (e.getSource() == zavrit)
		{
			dispose();
		}
		if (e.getSource() == dalsi)
		{
			if (currentStep == welcomeStep)
				setCurrentStep(vlastnikStep);
			else if (currentStep == vlastnikStep)
				setCurrentStep(smlouvaVlastnika);
			else if (currentStep == smlouvaVlastnika)
				setCurrentStep(typyZasilekPostovni);			
		}
		// Back mirrors forward in reverse; on the welcome step no branch matches and the step
		// stays.
		if (e.getSource() == predchozi)
		{
			if (currentStep == vlastnikStep)
				setCurrentStep(welcomeStep);
			else if (currentStep == smlouvaVlastnika)
				setCurrentStep(vlastnikStep);
			else if (currentStep == typyZasilekPostovni)
				setCurrentStep(smlouvaVlastnika);					
		}
	}

	/**
	 * Only clicks are used; the remaining MouseListener callbacks are left empty.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {	}
	@Override
	public void mouseExited(MouseEvent e) {	}
	@Override
	public void mousePressed(MouseEvent e) {}
	@Override
	public void mouseReleased(MouseEvent e) {}
}
