/*
 * Lists the files in the relative folder edi and imports the chosen one through
 * gestione_db.leggiFileEdi. A click on a name stores it in selezione and enables the import
 * button. Pressing the button hides it, warns that the import takes time, joins percorso and
 * selezione into the file path, runs the import and disposes the modal dialog. The constructor
 * only returns after the dialog is gone.
 */
package jallavan;

import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * Gestisce la finestra per importare un file edi
 */
public class apriImportaEdi implements ActionListener{
	private Panel contentPane;
    private JDialog finestra;
	private DefaultListModel listLocat;
	private JButton btnApri;
	private JButton btnNuovo;
	private String percorso;
	private String selezione;
	public apriImportaEdi(JFrame f) {
		
		finestra = new JDialog(f);
		// creiamo la finestra (dialog)
		finestra.setModal(true);
		finestra.setBounds(200, 200, 565, 185);
		finestra.setTitle("Apri file edi");
		Panel contentPane = new Panel();
		contentPane.setBounds(200, 200, 565, 160);
		contentPane.setLayout(null);
		// creo l'elemento listLocat e lo addo al pannello
		listLocat = new DefaultListModel();
		final JList list = new JList(listLocat);
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				String ttp = (String) list.getSelectedValue();
				// List entries are plain file names with no '@', so the split leaves the name
				// whole and trim only removes surrounding blanks.
				String[] tp = ttp.split("@");
				selezione = tp[0].trim();
				btnApri.setEnabled(true);
				}});	  
		list.setBounds(10, 11, 400, 140);
        JScrollPane scrollTab = new JScrollPane(list);
        scrollTab.setBounds(10, 11, 400, 140);
        contentPane.add(scrollTab);
        btnApri = new JButton("Importa file");
        btnApri.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			}});
    	btnApri.setFont(new Font("Tahoma", Font.BOLD, 13));
    	btnApri.setBounds(419, 127, 135, 25);
		btnApri.addActionListener(this);
		// Enabled only once the selection listener has set selezione.
		btnApri.setEnabled(false);
	    contentPane.add(btnApri);
	    File di = new File("edi/"); // percorso file edi
	    File[]fl = di.listFiles();
	    // The File constructor normalises away the trailing slash, so this gives "edi" plus the
	    // separator; selecting "gara.edi" on Unix gives the path "edi/gara.edi".
	    percorso = di.getPath() + java.io.File.separator;
	    SimpleDateFormat datForm = new SimpleDateFormat("dd/MM/YYYY");
        // A missing edi folder makes listFiles return null, and the check turns that into an empty
        // list.
        for (int i = 0; fl != null && i < fl.length; i++) {
    		long nrDat = fl[i].lastModified();
    		Date dt = new Date(nrDat) ;
    		listLocat.addElement(fl[i].getName());
		}
		finestra.getContentPane().add(contentPane);
		JLabel lblInfo = new JLabel("Seleziona un file edi");
		lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
		lblInfo.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblInfo.setBounds(419, 47, 129, 22);
		contentPane.add(lblInfo);
		JLabel lblDallaLista = new JLabel("dalla lista");
		lblDallaLista.setHorizontalAlignment(SwingConstants.CENTER);
		lblDallaLista.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblDallaLista.setBounds(419, 80, 129, 22);
		contentPane.add(lblDallaLista);
		
		
    finestra.setLocationRelativeTo(null);
	finestra.setResizable(false);
	finestra.pack();
	finestra.setVisible(true);

	}	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource()==btnApri){
			// Hiding the button stops a second import from being started while this one runs.
			btnApri.setVisible(false);
			// Shown before the import, because the import blocks the event thread and the dialog
			// cannot repaint until it finishes.
			msgBox.boxInfo("ATTENZIONE: la procedura richiede alcuni minuti non chiudere la maschera!","Importazione log.");
			String pathEdi = percorso + selezione;
			try {
				// On IOException the stack trace is printed and the dialog closes as after a
				// successful import.
				gestione_db.leggiFileEdi(pathEdi);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		finestra.dispose();
		} else 
			finestra.dispose();	
	}

}
