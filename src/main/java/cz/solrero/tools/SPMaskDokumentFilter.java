/*
 * Keeps a text component in step with the mask formatter's chain of states: replaced text is
 * filtered character by character through the states, and a removal calls setCurrentState with the
 * removal offset before the text is removed.
 */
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

    // An edit before the end replaces everything after offset: with six states and offset 2, len
    // is 3, and the larger of length and len is removed.
    if (offset<maskFormatter.stateList.size()-1) {
      len = maskFormatter.stateList.size() - 1-offset;
      maskFormatter.setCurrentState(offset);
    }

    boolean valid = false;
    // Every character is checked against the mask and a rejected one is dropped, as when typed;
    // an empty text only removes the replaced range.
    if (text == null || text.length() == 0) {
      maskFormatter.setCurrentState(offset);
      valid = true;
    } else {
      StringBuilder accepted = new StringBuilder();
      for (int i = 0; i < text.length(); i++) {
        char znak = text.charAt(i);
        SPMaskEditState state = maskFormatter.getCurrentState();
        // Without a current state no more characters are taken, while a character that no
        // successor accepts is skipped and later ones are still tried.
        if (state == null) {
          break;
        }
        SPMaskEditState nextState = state.getSucc(znak);
        if (nextState == null) {
          continue;
        }
        char zpracovany = nextState.zpracujZnak(znak);
        accepted.append(zpracovany);
        nextState.setIncomingCharacter(zpracovany);
        maskFormatter.stateList.add(nextState);
        valid = true;
      }
      text = accepted.toString();
    }

    // When every character was rejected, the document stays as it was.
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
