/*
 * Tracks whether the mouse is over a radio button and repaints the page, so paintBorder draws or
 * removes the blue frame shown while hovering.
 */
package HSR.Formular.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Verarbeitet alle Mausereignisse welche sich auf den Radiobutton beziehen.
 */
class RadioButtonMouseListener extends MouseAdapter {
  private final RadioButtonFeldView owner;

  RadioButtonMouseListener(RadioButtonFeldView owner) {
    this.owner = owner;
  }
  public void mouseEntered(MouseEvent e){
    owner.isMouseOverField = true;
    owner.view.repaint();

  }
  public void mouseExited(MouseEvent e){
    owner.isMouseOverField = false;
    owner.view.repaint();
  }
}
