/*
 * Shows a modal text area and, when OK is pressed, stores its text in upper case in
 * variabiliGlobali.noteQso before closing; closing the window any other way leaves noteQso
 * unchanged.
 */
package jallavan;

import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;

public class formNote implements ActionListener{

	private Panel contentPane;
	private JDialog finestra;
	private JTextArea txtNote;
	

	//Costruttore
		public formNote(JFrame f){
		

		    //preparo finestra note
			finestra = new JDialog(f);
			finestra.setModal(true);		
			   finestra.setBounds(200, 200, 470, 160);
		
		    //preparo il pannello
			Panel contentPane = new Panel();
			contentPane.setBounds(200, 200, 470, 160);
			contentPane.setLayout(null);	
			
			txtNote = new JTextArea();
			txtNote.setRows(3);
			txtNote.setBounds(10, 11, 323, 54);
			contentPane.add(txtNote);
			
			JButton btnOk = new JButton("OK");
			btnOk.setBounds(343, 23, 75, 23);
			btnOk.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e){
					// salva la nota e chiude la finestra
					formNote.this.actionPerformed(e);
				}
			});
			contentPane.add(btnOk);  
			
			//ultimi settaggi finestra 
			finestra.getContentPane().add(contentPane);
			finestra.setLocationRelativeTo(null);
			finestra.setResizable(false);   
			finestra.pack();
			finestra.setVisible(true);	

	}
	
	public void actionPerformed(ActionEvent arg0){
	  // The note is stored in capitals whatever the user typed; an empty area stores an empty
	  // string.
	  variabiliGlobali.noteQso=txtNote.getText().toUpperCase();
      finestra.dispose(); 		
	}
}
