/*
 * Shows a small window wrapping one PodaciCisloPanel built for a given p016_id, with OK and Storno
 * buttons. The caller passes the offered number to setNabizenePodaciCislo, which fills the panel.
 * After the window closes, the caller reads getNaslednePodaciCislo, which merges the edited text
 * parts with the attributes of the offered number that are not shown in the panel.
 */
package cz.solrero.postoffice;

import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class PodaciCisloDialog extends CenterDialog implements ActionListener{

	/**
	 * Created in init. If init throws, it stays null, and the setters and getNaslednePodaciCislo
	 * then fall back to the stored sources.
	 */
	PodaciCisloPanel pcp = null;
	PodaciCisloSource posledniPodaciC = null;
	PodaciCisloSource nabizenePodaciC = null;
	Object p016_id = null;
	
	public PodaciCisloDialog(Object p016_id) {
		super(CenterDialog.NONE);
		this.p016_id = p016_id;
		try{
			init();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public PodaciCisloPanel getMainPanel(){
		return pcp;
	}

	public void init() {
		getContentPane().setLayout(new BorderLayout());
		setSize(200, 100);
		setTitle("Podací číslo");
		setResizable(false);
		//panel nahore
		JPanel mainPanel = new JPanel();
		// The panel takes its field layout from p016_id, so the id must be stored before init
		// runs, as the constructor does.
		pcp = new PodaciCisloPanel(p016_id);
		pcp.setPreferredSize( new Dimension( 150,23 ));
		mainPanel.setOpaque(false);
		mainPanel.add(pcp);
		//panel dole
		JPanel buttonsPanel = new JPanel();
		//tlacitko OK
		JButton okButton = new JButton("OK");
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		buttonsPanel.add(okButton);
		//tlacitko Storno
		JButton cancelButton = new JButton("Storno");
		cancelButton.setActionCommand("Storno");
		cancelButton.addActionListener(this);
		buttonsPanel.add(cancelButton);
		// defaultni tlacitko
		getRootPane().setDefaultButton(okButton);
		// defaultni zavirani okna
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		//fix pro prirodni lekarnu - prefix a sufix nelze editovat
		if (PostOfficeCustomizations.isNaturalMedicaments()){
			// Locks the two columns in the panel's data source for this customization, independent
			// of the panel's own prefix lock.
			pcp.getDataSource().getColumn("PREFIX").setEditable(false);
			pcp.getDataSource().getColumn("SUFFIX").setEditable(false);			
		}		
		
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
	}

	/**
	 * naplni formular daty
	 * @param cislo
	 */
	public void setNabizenePodaciCislo(PodaciCisloSource cislo) {
		nabizenePodaciC = cislo;
		if (pcp != null){
			// The series is set first because it may rebuild the fields for another format. The
			// later values go into the panel's data source, which survives the rebuild.
			// String.valueOf turns a podaci of 42 into "42".
			pcp.setP016ID( cislo.getP016_id() );
			pcp.setPrefix( cislo.getPrefix() );
			pcp.setPSC( cislo.getPsc() );
			pcp.setCislo( String.valueOf( cislo.getPodaci() ) );
			pcp.setSuffix( cislo.getSuffix() );
		}
	}

	public void setPosledniPodaciCislo(PodaciCisloSource cislo) {
		posledniPodaciC = cislo;
	}

	/**
	 * vraci data z formulare ve tride PostOfficeCislovani2
	 */
	public PodaciCisloSource getNaslednePodaciCislo() {
		if (pcp == null) return nabizenePodaciC;
		// Text parts come from the panel fields and are null for parts absent from the format.
		// Obecna, the interval bounds and both ids are copied from the number given to
		// setNabizenePodaciCislo, so that must be called first.
		PostOfficeCislovani2 cislo = new PostOfficeCislovani2();
		cislo.setPrefix(	pcp.getPrefix() );
		cislo.setPsc(		pcp.getPSC() );
		cislo.setPodaci(	pcp.getCislo() );
		cislo.setKontrolni( pcp.getKontrolni() );
		cislo.setSuffix(	pcp.getSuffix() );
        cislo.setObecna( nabizenePodaciC.isObecna() );
        cislo.setUseInterval( nabizenePodaciC.isUseInterval() );
        cislo.setIntervalDo( nabizenePodaciC.getIntervalDo() );
        cislo.setIntervalOd( nabizenePodaciC.getIntervalOd() );
        cislo.setP016_id( nabizenePodaciC.getP016_id() );
        cislo.setP911_id(nabizenePodaciC.getP911_id());
		return cislo;
	}

	public void actionPerformed(ActionEvent e) {
		// Only Storno sets a return value; OK just disposes the window.
		if(e.getActionCommand().equals("Storno")) {
			setReturnValue(CenterDialog.CANCEL);
			dispose();
		}
		if(e.getActionCommand().equals("OK")) {
			dispose();
			if( getParent() != null ){
				;
			}
		}
	}

}
