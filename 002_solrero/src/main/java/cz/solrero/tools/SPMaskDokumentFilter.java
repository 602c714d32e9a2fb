package cz.solrero.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class SPMaskDokumentFilter extends DocumentFilter {
  SPMaskFormatter maskFormatter=null;
  public SPMaskDokumentFilter(SPMaskFormatter formatter) {
    this.maskFormatter = formatter;

  }
  public void replace(FilterBypass fb, int offset, int length,String text, AttributeSet attrs) throws BadLocationException {
    int len = length;

    // Typing in the middle of the text rewinds the state machine to the offset and replaces
    // everything after it, so the later states are rebuilt from there.
    if (offset<maskFormatter.stateList.size()-1) {
      len = maskFormatter.stateList.size() - 1-offset;
      maskFormatter.setCurrentState(offset);
    }

    boolean valid = false;
    // Only the first character is checked against the mask; the rest of the text is inserted
    // unchecked, and an empty text throws StringIndexOutOfBoundsException.
    char znak = text.charAt(0);

    SPMaskEditState state = maskFormatter.getCurrentState();
    if (state != null) {
      SPMaskEditState nextState = state.getSucc(znak);
      if (nextState != null) {
        text = nextState.zpracujZnak(znak) + text.substring(1);
        nextState.setIncomingCharacter(nextState.zpracujZnak(znak));
        maskFormatter.stateList.add(nextState);
        valid = true;
      }
    }

    // Rejected characters are dropped without changing the document.
    if (valid) {
      super.replace(fb, offset, Math.max(length,len), text, attrs);
    }
  }

  public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
    maskFormatter.setCurrentState(offset);
    super.remove(fb, offset, length);
  }

  public void insertString(DocumentFilter.FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
    super.insertString(fb, offset, string, attr);
  }


}
