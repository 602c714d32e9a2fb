/*
 * A print-parameters dialog that loads its checkbox states from SPConfigure under a configurable
 * key prefix and writes them back when OK is pressed. The constructor sets the prefix before
 * init() builds the layout, so every key read or written uses that prefix. The cash-payment
 * checkbox is shown, saved and returned only when the prefix is "podaci_arch.paramDialog".
 * getParams() turns the current choices into a Boolean map for the print job, and shouldShow()
 * lets callers skip the dialog when the user has turned it off.
 */
package cz.solrero.postoffice;

import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;

/**
 * Dialog pro potvrzeni parametru tisku.
 */
public class ParamTiskDialog extends CenterDialog {

    JCheckBox zaokrouhlovatCheck = new JCheckBox("Zaokrouhlit celkovou částku");
    JCheckBox vplacenoVHotovostiCheck = new JCheckBox("Tisknout hodnotu výplatného do pole Placeno v hotovosti");
    JCheckBox nezobrazovatCheck = new JCheckBox("Tento dialog příště nezobrazovat");

    /**
     * Every configuration key is built as this prefix plus a suffix such as ".zaokrouhlovat"; the
     * default value also turns on the cash-payment checkbox.
     */
    private String configKeyPrefix = "podaci_arch.paramDialog"; 

    public ParamTiskDialog() {
        this("podaci_arch.paramDialog");
    }
    
    public ParamTiskDialog(String configKeyPrefix) {
        super("OK");
        setConfigKeyPrefix(configKeyPrefix);
        init();
    }

    /**
     * Passes "true" as the fallback value, so the dialog is shown unless ".showNextTime" has been
     * saved as "false".
     */
    public static boolean shouldShow(String configKeyPrefix) {
        return "true".equals(SPConfigure.getConfig().get(configKeyPrefix+".showNextTime", "true"));
    }
    
    protected void init() {
        getContentPane().setLayout(null);
        setTitle("Parametry tisku");
        zaokrouhlovatCheck.setBounds(10, 10, 350, 20);
        vplacenoVHotovostiCheck.setBounds(10, 30, 350, 20);
        nezobrazovatCheck.setBounds(10, 70, 350, 20);

        // Only the exact string "true" selects the box, which matches the "true"/"false" strings
        // that ok() stores.
        zaokrouhlovatCheck.setSelected("true".equals(SPConfigure.getConfig().get(this.configKeyPrefix+".zaokrouhlovat")));
        getContentPane().add(zaokrouhlovatCheck);
        if (configKeyPrefix.equals("podaci_arch.paramDialog")) {
            getContentPane().add(vplacenoVHotovostiCheck);
            vplacenoVHotovostiCheck.setSelected("true".equals(SPConfigure.getConfig().get(
                    this.configKeyPrefix+".hotovost")));
        }
        getContentPane().add(nezobrazovatCheck);

        setSize(370, 165);
    }

    /**
     * Pri ukladani volby ZMENIT SONFIGURACI!
     */
    public void ok() {
        super.ok();
        // The "do not show again" box is stored inverted: checked saves "false", and shouldShow()
        // then returns false.
        SPConfigure.getConfig().set(this.configKeyPrefix+".showNextTime",
                nezobrazovatCheck.isSelected() ? "false" : "true");
        if (configKeyPrefix.equals("podaci_arch.paramDialog")) {
            SPConfigure.getConfig().set(this.configKeyPrefix+".hotovost",
                    vplacenoVHotovostiCheck.isSelected() ? "true" : "false");
        }
        SPConfigure.getConfig().set(this.configKeyPrefix+".zaokrouhlovat",
                zaokrouhlovatCheck.isSelected() ? "true" : "false");
    }

    public Map<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("param_zaokrouhlit",zaokrouhlovatCheck.isSelected()?Boolean.TRUE:Boolean.FALSE);
        if (configKeyPrefix.equals("podaci_arch.paramDialog")) {
            params.put("param_hotovost",vplacenoVHotovostiCheck.isSelected()?Boolean.TRUE:Boolean.FALSE);
        }
        return params;
    }

    public void setConfigKeyPrefix(String configKeyPrefix) {
        this.configKeyPrefix = configKeyPrefix;
    }

    public String getConfigKeyPrefix() {
        return configKeyPrefix;
    }
    
    
}
