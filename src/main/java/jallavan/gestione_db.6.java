package jallavan;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;

public class gestione_db {

//-------------------------------------------------------------------------------------------
/**
 * lettura dei primi 50 locatori della tabella LOC_CALL del db dxcc
 */

public static Vector<Vector<String>> leggiRigaLocatori() {
   
      Vector<Vector<String>> rigaLocatore = new Vector<Vector<String>>();
        try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:dxcc");
            Statement st = con.createStatement();
            ResultSet ri = st.executeQuery("select * from LOC_CALL LIMIT 50");
            while (ri.next()) {
               Vector<String> riga = new Vector<>();
               riga.add(Integer.toString(ri.getInt("ID")));
               riga.add(ri.getString("CALL"));
               riga.add(ri.getString("LOCATORE"));
               rigaLocatore.add(riga);
            }
            ri.close();
            st.close();
            con.close();
            return rigaLocatore;
      } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
      }
      return rigaLocatore;
}
//-------------------------------------------------------------------------------------------
/**
 * leggiRigaLog()
 * legge i dati contenuti nel db
 */
public static Vector<Vector<String>> leggiRigaLog() {
        Vector<Vector<String>> rigaQso = new Vector<Vector<String>>();
        
        try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:" + 
                    variabiliGlobali.path + variabiliGlobali.nomeDbLog);
            Statement st = con.createStatement();
            ResultSet ri = null;
            
            switch (variabiliGlobali.tipoContest) {
                case 6:
                case 51:
                case 53:
                case 70:
                    ri = st.executeQuery("select * from log where FREQ = " + 
                            variabiliGlobali.freqContest + " ORDER BY ID DESC");
                    break;
                case 7:
                    PreparedStatement ps = con.prepareStatement("select * from log where MODO = ? ORDER BY ID DESC");
                    ps.setString(1, String.valueOf(variabiliGlobali.modoContest));
                    ri = ps.executeQuery();
                    break;
                default:
                    ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    break;
            }

            while (ri.next()) {
               Vector<String> riga = new Vector<String>();
               riga.add(Integer.toString(ri.getInt("SERIALE")));
               riga.add(ri.getString("CALL"));
               switch (variabiliGlobali.tipoContest) {
                    case 1:
                    case 2:
                    case 6:
                    case 13:
                    case 51:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 8:
                    case 53:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 7:
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 10:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("MODO")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 11:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));                       
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;                      
                    case 14:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("ORA"));
                        break;                      
                    case 52:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    // DEFAULT
                    default:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
               }
               rigaQso.add(riga);
            }
            ri.close();
            st.close();
            con.close();
            return rigaQso;
      } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
      }
      return rigaQso;
}

//-------------------------------------------------------------------------------------------
/**
 * leggiRigaLista()
 * legge i dati contenuti nel db per lista
 */
public static Vector<Vector<String>> leggiRigaLista() {
        Vector<Vector<String>> rigaQso = new Vector<Vector<String>>();
        
        try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:" + 
                    variabiliGlobali.path + variabiliGlobali.nomeDbLog);
            Statement st = con.createStatement();
            ResultSet ri = null;
            
            switch (variabiliGlobali.tipoContest) {
                case 6:
                case 51:
                case 53:
                case 70:
                    ri = st.executeQuery("select * from log where FREQ = " + 
                            variabiliGlobali.freqContest + " ORDER BY ID DESC");
                    break;
                case 7:
                    PreparedStatement ps = con.prepareStatement("select * from log where MODO = ? ORDER BY ID DESC");
                    ps.setString(1, String.valueOf(variabiliGlobali.modoContest));
                    ri = ps.executeQuery();
                    break;
                default:
                    ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    break;
            }
            
            while (ri.next()) {
               Vector<String> riga = new Vector<String>();
               riga.add(ri.getString("DATA"));
               riga.add(ri.getString("ORA"));
               riga.add(Integer.toString(ri.getInt("SERIALE")));
               riga.add(ri.getString("CALL"));
               riga.add(Integer.toString(ri.getInt("FREQ")));
               riga.add(ri.getString("MODO"));
               riga.add(ri.getString("RST_RX"));
               riga.add(ri.getString("RST_TX"));
               switch (variabiliGlobali.tipoContest) {
                   case 1:
                   case 2:
                   case 6:
                   case 13:
                   case 51:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 8:
                    case 10:
                    case 14:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 11:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 7:
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 52:
                    case 70:
                         riga.add(Integer.toString(ri.getInt("PROG")));
                         riga.add(ri.getString("LOCATORE"));
                         riga.add(Integer.toString(ri.getInt("QRB")));
                         riga.add(Integer.toString(ri.getInt("PUNTI")));
                         riga.add(ri.getString("DXCC"));
                         riga.add(ri.getString("SCAMBIO"));
                         riga.add(ri.getString("NOTE"));
                         break;
                    case 53:
                         riga.add(Integer.toString(ri.getInt("PROG")));
                         riga.add(ri.getString("LOCATORE"));
                         riga.add(Integer.toString(ri.getInt("QRB")));
                         riga.add(Integer.toString(ri.getInt("PUNTI")));
                         riga.add(ri.getString("SCAMBIO"));
                         riga.add(ri.getString("DXCC"));
                         riga.add(ri.getString("NOTE"));
                         break;
                    // DEFAULT
                    default:
                         riga.add(Integer.toString(ri.getInt("PROG")));
                         riga.add(ri.getString("LOCATORE"));
                         riga.add(Integer.toString(ri.getInt("PUNTI")));
                         riga.add(ri.getString("DXCC"));
                         riga.add(ri.getString("NOTE"));
                         break;
                  }
                  if (!formPrincipale.registraQso.isEnabled()) {
                        riga.add("0");
                        riga.add("");
                  } else {
                        riga.add(ri.getString("AUDIO"));
                        riga.add(ri.getString("NOMEAUDIO"));                        
                  }
               rigaQso.add(riga);
            }
            ri.close();
            st.close();
            con.close();
            return rigaQso;
      } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
      }
      return rigaQso;
}

//-------------------------------------------------------------------------------------------

/**
* aggiornaRigaLog(tbl)
* aggiunge alla tabella le righe del log lette dal db
 */

public static void aggiornaRigaLog(DefaultTableModel tbl) {
    try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:" + 
                variabiliGlobali.path + variabiliGlobali.nomeDbLog);
            Statement st = con.createStatement();
            ResultSet ri = null;
            
            switch (variabiliGlobali.tipoContest) {
                case 6:
                case 51:
                case 53:
                case 70:
                    ri = st.executeQuery("select * from log where FREQ = " + 
                        variabiliGlobali.freqContest + " ORDER BY ID DESC");
                    break;
                case 7:
                    PreparedStatement ps = con.prepareStatement("select * from log where MODO = ? ORDER BY ID DESC");
                    ps.setString(1, String.valueOf(variabiliGlobali.modoContest));
                    ri = ps.executeQuery();
                    break;
                default:
                    ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    break;
            }

            while (ri.next()) {
                Vector<String> riga = new Vector<String>();
                riga.add(Integer.toString(ri.getInt("SERIALE")));
                riga.add(ri.getString("CALL"));
                switch (variabiliGlobali.tipoContest) {
                    case 1:
                    case 2:
                    case 6:
                    case 13:
                    case 51:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 8:
                    case 10:
                    case 53:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 7:
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 11:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("MODO"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 14:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("MODO"));
                        riga.add(ri.getString("ORA"));
                        break; 
                    case 52:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 100:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    // DEFAULT
                    default:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                }
                tbl.addRow(riga);
            }
            ri.close();
            st.close();
            con.close();
            return;
    } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
    }
 }

//-------------------------------------------------------------------------------------------

/**
* aggiornaRigaLista(tbl)
* aggiunge alla tabella della lista le righe lette dal db
 */

public static void aggiornaRigaLista(DefaultTableModel tbl) {
    try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:" + 
                variabiliGlobali.path + variabiliGlobali.nomeDbLog);
            Statement st = con.createStatement();
            ResultSet ri = null;
            
            switch (variabiliGlobali.tipoContest) {
                case 6:
                    ri = st.executeQuery("select * from log where FREQ = " + 
                        variabiliGlobali.freqContest + " ORDER BY ID DESC");
                    break;
                case 7:
                    // con flagScambio a 1 si legge tutto il log, una sola volta
                    if (variabiliGlobali.flagScambio == 1) {
                        ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    } else {
                        PreparedStatement ps = con.prepareStatement("select * from log where MODO = ? ORDER BY ID DESC");
                        ps.setString(1, String.valueOf(variabiliGlobali.modoContest));
                        ri = ps.executeQuery();
                    }
                    variabiliGlobali.flagScambio = 0;
                    break;
                case 51:
                case 53:
                case 70:   
                    if (variabiliGlobali.flagScambio == 1) { 
                        ri = st.executeQuery("select * from log ORDER BY ID DESC");  
                    } else {
                        ri = st.executeQuery("select * from log where FREQ = " + 
                                variabiliGlobali.freqContest + " ORDER BY ID DESC");  
                    }
                    variabiliGlobali.flagScambio = 0;  
                    break;
                default:
                    ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    break;
            }
            while (ri.next()) {
                Vector<String> riga = new Vector<String>();
                riga.add(ri.getString("DATA"));
                riga.add(ri.getString("ORA"));
                riga.add(Integer.toString(ri.getInt("SERIALE")));
                riga.add(ri.getString("CALL"));
                riga.add(Integer.toString(ri.getInt("FREQ")));
                riga.add(ri.getString("MODO"));
                riga.add(ri.getString("RST_RX"));
                riga.add(ri.getString("RST_TX"));
                switch (variabiliGlobali.tipoContest) {
                    case 1:
                    case 2:
                    case 6:
                    case 13:
                    case 51:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 8:
                    case 10:
                    case 14:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 7:
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 11:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 52:
                    case 70:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("SCAMBIO"));                       
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 53:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));                       
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    // DEFAULT
                    default:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                }
                
                // aggiungo alla riga le colonne audio
                if (!formPrincipale.registraQso.isEnabled()) {
                     riga.add("0");
                     riga.add("");
                } else {
                     riga.add(ri.getString("AUDIO"));
                     riga.add(ri.getString("NOMEAUDIO"));                        
                }
                tbl.addRow(riga);
            }
            ri.close();
            st.close();
            con.close();
            return;
    } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
    }
 }
}
