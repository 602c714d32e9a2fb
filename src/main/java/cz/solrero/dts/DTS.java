/*
 * Runs one data transfer described by a DTSSettings. The pairing items become row transformers,
 * chained in a LinkedRowTransformer, which the shared DefaultTableTransformer applies while moving
 * rows from the source to the target. Callers set the settings first. They then call start to
 * prepare and run on a new thread, or startSync to prepare and run on the caller's thread.
 * Listeners are added to the one table transformer field, so they stay registered across runs of
 * the same instance.
 */
package cz.solrero.dts;

import cz.solrero.dts.rowtransformer.LinkedRowTransformer;
import cz.solrero.dts.rowtransformer.PairingColumnSetTransformer;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.tabletransformer.DefaultTableTransformer;
import cz.solrero.dts.tabletransformer.IDTSTableTransformerListener;
import cz.solrero.dts.target.IDTSTarget;
import cz.solrero.ui.Dlg;

import java.awt.Component;

public class DTS implements Runnable {

	private DTSSettings dtsSettings;

	DefaultTableTransformer defaultTableTransformer = new DefaultTableTransformer();

	/**
	 * Each call builds a new transformer chain but reuses the same table transformer, replacing
	 * its source, row transformer and target before transform.
	 */
	private void transform(IDTSSource source, IDTSTarget target, DTSSettings settings) throws Exception {
        PairingColumnSetTransformer transformers[] = settings.getTransformers(target.getTargetModel());
        defaultTableTransformer.setSource(source);
        LinkedRowTransformer lrt = new LinkedRowTransformer();
        for (int i = 0; i < transformers.length; i++) {
            lrt.addRowTransformer(transformers[i]);
        }
        defaultTableTransformer.setRowTransformer(lrt);
        defaultTableTransformer.setTarget(target);
        defaultTableTransformer.transform();
    }

    public void addTableTransformerListener(IDTSTableTransformerListener listener) {
        defaultTableTransformer.addTableTransformerListener(listener);
    }
    
    public void removeTableTransformerListener(
            IDTSTableTransformerListener listener) {
        defaultTableTransformer.removeTableTransformerListener(listener);
    }

    @Override
    public void run() {
        try {
            transform(getDtsSettings().getSource(), getDtsSettings().getTarget(), getDtsSettings());
        } catch (Exception e) {
            // A run that fails midway still closes its target, e.g. the file of an export.
            try {
                if (getDtsSettings().getTarget().isOpened())
                    getDtsSettings().getTarget().closeCommit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The original failure is reported after the close attempt; a failure while closing is
            // only printed.
            Dlg.exception(e);
        }
    }

    /**
     * Pripravi prenos a spusti ho v novem vlakne
     */
    public boolean start() throws Exception {
        return start(null);
    }
    
    public void startSync() throws Exception {
        // Run goes ahead only when the settings are viable and preparation succeeded.
        if (prepare(getDtsSettings(), null)) {
            run();
        }
    }

    /**
     * Pripravi prenos a spusti ho v novem vlakne
     */
    public boolean start(Component parentComponent) throws Exception {
        // Returns false without starting a thread when preparation fails, so callers can tell
        // whether the run began.
        boolean prepared = prepare(getDtsSettings(), parentComponent);
        if (prepared) {
            Thread t = new Thread(this);
            t.start();
        }
        return prepared;
    }

    public static boolean prepare(DTSSettings dtsSettings, Component parentComponent) throws Exception {
        // Null or non-viable settings stop here, before any source or target is prepared.
        if ((dtsSettings == null) || !dtsSettings.isViable()) {
            return false;
        }
        boolean prepared = true;
        prepared &= dtsSettings.prepare(parentComponent);
        return prepared;
    }

    public void setDtsSettings(DTSSettings dtsSettings) {
        this.dtsSettings = dtsSettings;
        // The source is told the origin of these settings only when both are present; otherwise
        // nothing on the source is changed.
        if ((dtsSettings != null) && (dtsSettings.getSource() != null) && (dtsSettings.getOrigin() != null)) {
            dtsSettings.getSource().setDtsSettingsOrigin(dtsSettings.getOrigin());
        }
    }

    public DTSSettings getDtsSettings() {
        return dtsSettings;
    }
}
