package cz.solrero.postoffice.frankmachine.service;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import cz.solrero.postoffice.frankmachine.machine.AFrankMachine;
import cz.solrero.postoffice.frankmachine.machine.FrankMachineFactory;
import cz.solrero.postoffice.frankmachine.machine.NeopostIJ40FrankMachine;

/**
 *	Bazova trida pro jednotlive formulare (taby)
 *
 */
public abstract class FrankovaniNeevidovanychForm extends JPanel implements FrankServiceListener {
	/**
	 * Optional; it stays null when the no-argument constructor is used.
	 */
	private FrankovaniNeevidovanychDialog parent;
	protected List<FrankovaniNeevidovanychListener> listeners = new ArrayList<FrankovaniNeevidovanychListener>();
	
	public FrankovaniNeevidovanychForm() {
		
	}
	
	public FrankovaniNeevidovanychForm(FrankovaniNeevidovanychDialog parent) {
		setParent(parent);
	}
	
	/**
	 * Duplicates are not checked, so a listener added twice is notified twice.
	 */
	public void addListener(FrankovaniNeevidovanychListener listener) {
		listeners.add(listener);
	}

	public void removeListener(FrankovaniNeevidovanychListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	public FrankovaniNeevidovanychDialog getParentFrankingDialog() {
		return parent;
	}

	public void setParent(FrankovaniNeevidovanychDialog parent) {
		this.parent = parent;
	}

	/**
	 * Stop button: only the IJ40 machine needs the explicit stop (startMachine(false)). The Neopost
	 * listener is paused around it, so it does not read the connection while the machine is being
	 * switched, and resumed afterwards, also when it throws.
	 */
	protected static void stopIJ40Machine() throws Exception {
		AFrankMachine machine = FrankMachineFactory.factory(FrankMachineService.activeIdFrankMachine(), false);
		System.out.println("stop Button.actionPerformed() ");
		if (!(machine instanceof NeopostIJ40FrankMachine))
			return;
		if (FrankService.neopostService != null)
			FrankService.neopostService.pauseListening();
		try {
			((NeopostIJ40FrankMachine) machine).startMachine(FrankService.getConnection(), false);
		} finally {
			if (FrankService.neopostService != null)
				FrankService.neopostService.resumeListening();
		}
	}

	public abstract boolean isFrankingHappened();
	public abstract void cancel();
}
