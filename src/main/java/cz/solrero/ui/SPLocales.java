package cz.solrero.ui;

import cz.solrero.tools.FileParser;

import java.awt.Component;
import java.awt.Container;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Keeps lokalized captions. Method 'reCaption' changes all
 * captions of components of container passed to current locale.
 */

public class SPLocales {
    
    // constants for setLang method
    protected static String current_resource = "/resource/caption.txt";
    public static int LOCALE_CS = 0; 
    public static int LOCALE_EN = 1; 
    
    protected static String files[] = {"/resource/caption.txt", "/resource/caption_en.txt"};
    
    protected static FileParser m_captions = null;
    
    protected static FileParser openCaptions() {
        try  {
            // Read from the classpath resource of the current language. On any failure this
            // returns null, and getCaption then returns keys unchanged.
            return new FileParser(new InputStreamReader(SPLocales.class.getResourceAsStream(current_resource)));
        } catch (Exception ex) {
            return null;
        }
    }
    
    protected static FileParser getCaptions() {
        // Loaded lazily. While loading fails, it is retried on every call.
        if (m_captions == null) {
            m_captions = openCaptions();
        } 
        return m_captions;
    }
    
    /**
     * Returns current captiont for given caption key
     */
    public static String getCaption(String key) {
        FileParser fp = getCaptions();
        if (fp == null) return key;
        ArrayList al = fp.getRecord(key);
        if (al != null) {
            // The third field of a record holds the caption in the current language.
            return (String)al.get(2);
        }
        return key;
    }
    
    
    /**
     * Changes the caption to current using the current text of given component as the key
     */
    public static void reCaption(Component c) {
        if (c == null) return;
        if (JButton.class.isInstance(c)) {
            JButton button = (JButton)c;
            // The current text is the lookup key, so a second call looks up the already translated
            // text.
            button.setText(getCaption(button.getText()));
        }
        if (JLabel.class.isInstance(c)) {
            JLabel label = (JLabel)c;
            label.setText(getCaption(label.getText()));
        }
    }


    /**
     * Change all captions of all components in the passed container 
     */
    public static void reCaption(Container cont) {
        if (cont == null) return;
        int count = cont.getComponentCount();
        for (int i = 0;  i < count;  i++) {
            Component c = cont.getComponent(i);
            if (Component.class.isInstance(c)) reCaption(c);
            // Recurses into nested containers. Every child passes the first check.
            if (Container.class.isInstance(c)) reCaption((Container)c);
        }         
    }
    
    
    public static void setLang(int code) {
        // code indexes files and must be non-negative. Codes past the end are ignored.
        if (code < files.length) {
            current_resource = files[code];
            // Reloaded immediately so the next getCaption uses the new language.
            m_captions = openCaptions();
        }
    }
    
    public static void reCaption(Container cont, int langCode) {
        setLang(langCode);
        reCaption(cont);
    }
    
}
