/*
 * Shows a modal dialog of function keys that displays the image tastihelp.jpg through an immagine
 * component. The constructor blocks in setVisible until the user closes it.
 */
package jallavan;

import java.awt.HeadlessException;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class frmHelp extends JDialog {
	private immagine im;
	JDialog finestra;

	public frmHelp(JFrame f) throws HeadlessException {

		finestra = new JDialog(f);
		finestra.setModal(true);
		finestra.setBounds(100, 200, 500, 360);
		finestra.setTitle("Tasti funzione");
		im = new immagine("tastihelp.jpg");
		im.setSize(270, 170);
		im.setBounds(5, 5, 500, 360);
		finestra.add(im);

		finestra.setResizable(false);
		finestra.setLocationRelativeTo(null);
		finestra.setVisible(true);

	}

}
