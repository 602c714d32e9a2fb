package cz.solrero.postoffice.frankmachine.service;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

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

	public abstract boolean isFrankingHappened();
	public abstract void cancel();
}
