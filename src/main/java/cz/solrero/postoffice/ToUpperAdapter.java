/*
 * Key listener that turns lowercase letters typed into a JFormattedTextField into uppercase ones,
 * by swallowing the original event and dispatching a copy with the uppercase character. One shared
 * instance from getInstance can be attached to many fields.
 */
package cz.solrero.postoffice;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFormattedTextField;

/**
 * <p> KeyAdapter, který v textovém poli převádí psaná písmena na velká</p>
 */

public class ToUpperAdapter extends KeyAdapter {

    private static ToUpperAdapter defaultInstance = null;
	
	   /**
	   * Vrací sdílenou instanci adaptéru, případně ji vytvoří
	   * @return instance adaptéru
	   */
	
	public static ToUpperAdapter getInstance(){
		// Created on the first call and reused afterwards.
		if (defaultInstance == null)
			defaultInstance = new ToUpperAdapter();

	    return defaultInstance;

	}

    public ToUpperAdapter() {
        super();
    }

    public void toUpper(KeyEvent e){
        if(e.getKeyChar()!=KeyEvent.CHAR_UNDEFINED ){
            // The dispatched copy carries an uppercase letter, so when it comes back through this
            // listener the test fails and the chain stops. Digits and other caseless characters
            // pass through unchanged.
            if (Character.isLetter(e.getKeyChar()) && !Character.isUpperCase(e.getKeyChar())){
                // Consuming the event stops the field from inserting the lowercase character. The
                // event source must be a JFormattedTextField for the cast below.
                e.consume();
                ((JFormattedTextField) e.getSource()).dispatchEvent(new KeyEvent((Component) e.getSource(), e.getID(), e.getWhen(), e.getModifiers(),
                    e.getKeyCode(), Character.toUpperCase(e.getKeyChar())));
            }
        }
    }

    /**
     * Typed, pressed and released events all go through the same conversion.
     */
    public void keyTyped(KeyEvent e){
        toUpper(e);
    }

    public void keyPressed(KeyEvent e){
        toUpper(e);
    }

    public void keyReleased(KeyEvent e){
        toUpper(e);
    }

}
