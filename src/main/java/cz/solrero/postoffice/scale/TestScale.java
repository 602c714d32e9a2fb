/*
 * Small dialog for trying the scale by hand: Apply calls ScaleService.weight() and writes either
 * the weight or a Czech error text into one label. main sets up ScaleService directly with a fixed
 * scale type on COM1 with balancing, turns stack weighing off and takes a baseline reading before
 * showing the dialog.
 */
package cz.solrero.postoffice.scale;

import cz.solrero.comm.PortIdentifier;
import cz.solrero.comm.PortType;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.NoSuchPortException;
import cz.solrero.comm.exception.PortInUseException;
import cz.solrero.postoffice.scale.exception.MinusResultWeight;
import cz.solrero.postoffice.scale.exception.OverflowResultWeight;
import cz.solrero.postoffice.scale.scales.ScaleType;
import cz.solrero.ui.CenterDialog;

import javax.swing.JLabel;

/**
 * Testovani vazeni.
 */
public class TestScale extends CenterDialog {
	JLabel label = new JLabel();

	public TestScale() {
		super(CenterDialog.CANCEL + CenterDialog.APPLY);
		getContentPane().add(label);
	}

	@Override
	public boolean apply() {
		double result = 0.0;
		// Specific exceptions are caught before the general one; any other failure is only
		// printed, and the label keeps its previous text.
		try {
			result = ScaleService.weight();
			label.setText("Hmotnost je:" + result);
		} catch(MinusResultWeight ex) {
			ex.printStackTrace();
			label.setText("Hmotnost je zaporna");
		} catch(OverflowResultWeight ex) {
			label.setText("Hmotnost je vetsi nez nostnost vahy");
		} catch(InitException ex) {
			label.setText("Nedari se navazat komunikace se zarizenim");
		} catch(PortInUseException ex) {
			label.setText("Port je pouzivan jinou aplikaci");
		} catch(NoSuchPortException ex) {
			label.setText("Nenalezen port");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		repaint();
		return super.apply();
	}

	public static void main(String[] args) {
		TestScale test = new TestScale();
		try {
			ScaleService.init(ScaleType.TONAVA_CAMPESA,
							  PortType.SERIAL, PortIdentifier.COM1,
							  true										//vyvazit
							  );
			ScaleService.setInvertState(false);
			// This runs after init, so a scale already exists and no database defaults are loaded
			// here.
			ScaleService.initInvertState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		test.setVisible(true);
	}
}
