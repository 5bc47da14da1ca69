/*
 * Shows fasce.jpg, through an immagine component sized 800 by 530, in a modal, non-resizable
 * dialog titled "Lista fasce"; the constructor returns once that dialog closes.
 */
package jallavan;

import java.awt.HeadlessException;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class apriImmagine extends JDialog  {
	private immagine im;
    JDialog finestra;
    public apriImmagine(JFrame f) throws HeadlessException{
        
    finestra=new JDialog(f);
    // creiamo la finestra (dialog)
	finestra.setModal(true);
	finestra.setBounds(100, 200, 800, 530);
	finestra.setTitle("Lista fasce");
	  im=new immagine("fasce.jpg");
	  im.setSize(800,530);
      finestra.add(im);
      finestra.setResizable(false);
      finestra.setLocationRelativeTo(null);
      finestra.setVisible(true);
    }
}
