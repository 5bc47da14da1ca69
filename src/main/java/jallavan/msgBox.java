/*
 * Static helpers around JOptionPane. They ask a yes/no question and return the chosen option
 * constant, ask for a QSO note and return the typed text or null on cancel, or show an information
 * message.
 */
package jallavan;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class msgBox {
	public static int boxQuestion(String Message,String titolo){
		int risposta=JOptionPane.showConfirmDialog(null,Message,"Info: "+titolo,JOptionPane.YES_NO_OPTION);
		return risposta;
	}
	public static String inputNoteQso(){
		JFrame f=new JFrame("Inserisci note qso");
		String risposta=JOptionPane.showInputDialog(f,"Inserisci note");
		f.dispose();
		
	return risposta;
	}
	public static void boxInfo(String message,String titolo){
		JOptionPane.showMessageDialog(null,message,"Info: "+titolo,JOptionPane.INFORMATION_MESSAGE);
	}

}
