package jallavan;

import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Modal, read-only dialog listing the QSOs from leggiRigaListaDxcc, with a single close button.
 */
public class formListaDxcc implements ActionListener{

	private JButton btnExpAscii;
	private DefaultTableModel mod;
    private JTable tabella;				
	JDialog finestra;
	int idMod;
	
	//Costruttore
	public formListaDxcc(JFrame f){
		//	mi preparo il contenitore: una finestra del tipo JDialog
		finestra = new JDialog(f);
		
	    //preparo finestra dettagli
		finestra.setModal(true);		
		finestra.setBounds(100, 100, 800, 450+5);
		finestra.setTitle("Elenco QSO");
		
	    //preparo il pannello
		Panel contentPane = new Panel();
		contentPane.setBounds(100, 100, 800, 450+5);
		contentPane.setLayout(null);	
		
	    //preparo il pannello di pulsantiera
		JPanel panel = new JPanel();
		panel.setBounds(10, 403, 800, 45);
		contentPane.add(panel);
		panel.setLayout(null);
		
	    //preparo il pulsante ESCI
		JButton btnEsci = new JButton("Esci");
		btnEsci.setBounds(670, 11, 91, 23);
		btnEsci.addActionListener(this);
		panel.add(btnEsci);
		
		//bottone Esporta in formato ASCII
		btnExpAscii = new JButton("Exp ASCII");
		btnExpAscii.setBounds(10, 11, 91, 23);
		
		panel.add(btnExpAscii);
		// The export button is hidden and is not registered with this listener, so only Esci
		// reaches actionPerformed.
		btnExpAscii.setVisible(false);
		
		contentPane.add(panel);
        //
        //preparo la TABELLA con i nomi delle colonne
        //
        Vector<String> testaCol = new Vector<>();
        testaCol.add("data");
        testaCol.add("ora");
        testaCol.add("call");
        testaCol.add("freq");
        testaCol.add("modo");
        testaCol.add("DXCC");
        testaCol.add("locatore");
        testaCol.add("qrb");
        // Nine columns (indices 0-8). The width settings below address each index, so adding or
        // removing a column means changing them too.
        testaCol.add("note");
                        
            
       //leggo i dati dal db
       Vector<Vector<String>> datiRighe= gestione_db.leggiRigaListaDxcc();
            	      
       //creo il modello con i dati
       mod = new DefaultTableModel(datiRighe,testaCol);
	      
       //imposto i dati
       tabella = new JTable();      

       //applico il model
       tabella = new JTable(mod);
	        
	   //1 colonna ridimensionabile
       tabella.getColumnModel().getColumn(0).setResizable(true);
       tabella.getColumnModel().getColumn(0).setPreferredWidth(80); 
       tabella.getColumnModel().getColumn(1).setPreferredWidth(60);  
       tabella.getColumnModel().getColumn(2).setPreferredWidth(80); 
       tabella.getColumnModel().getColumn(3).setPreferredWidth(60); 
       tabella.getColumnModel().getColumn(4).setPreferredWidth(60);
       tabella.getColumnModel().getColumn(5).setPreferredWidth(80);
       tabella.getColumnModel().getColumn(6).setPreferredWidth(100);
       tabella.getColumnModel().getColumn(7).setPreferredWidth(80);
       tabella.getColumnModel().getColumn(8).setPreferredWidth(100);

	      
	   //preparo l'area di scorrimento
	   JScrollPane scrollTab;
	   scrollTab = new JScrollPane(tabella);
       scrollTab.setBounds(10, 11, 780, 381);  
	   contentPane.add(scrollTab);

		finestra.setLocationRelativeTo(null);
		finestra.getContentPane().add(contentPane);
	      		
	      
		
	    //configuro e visualizzo la finestra
	    finestra.setResizable(false);	
	    finestra.pack();
	    // The dialog is modal, so the constructor returns only after Esci disposes it.
	    finestra.setVisible(true);
}
	
	//***********  fine costruttore ****************************
	
	public void actionPerformed(ActionEvent e){
		
		// Both branches do the same thing: every event closes the dialog.
		if(e.getSource()==btnExpAscii){finestra.dispose();}
		else
			
		{
			  finestra.dispose();
		}
	}
}
