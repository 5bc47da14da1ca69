package jallavan;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class gestione_db {

    public static void creaDbLog() { // crea il nuovo dbLog e le rispettive T
        
        try {
            Class.forName("org.sqlite.JDBC"); //cerca il driver jdbc
            Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog); //apre la connessione al db
            Statement stat = con.createStatement(); //crea lo stato
            String querySql = "CREATE TABLE log ( ID INTEGER PRIMARY KEY AUTOINCREMENT " 
                    + ", DATA CHAR(10), ORA CHAR(5)" +",CALL CHAR(20),FREQ INT, MODO CHAR(10)," +
            "RST_TX CHAR(5),RST_RX CHAR(5),LOCATORE CHAR(10)," +
            "SERIALE CHAR(5),PROG CHAR(5),MOLT INT, SCAMBIO CHAR(10),PUNTI INT," 
                    + "QRB INT,"
                    + "DXCC CHAR(10),DXCC_M INT,NOTE TEXT,AUDIO INT,  NOMEAUDIO CHAR(50))"; //query di creazione della T LOG
            if(variabiliGlobali.tipoContest==100){
                
                querySql = "CREATE TABLE log ( ID INTEGER PRIMARY KEY AUTOINCREMENT " 
                + ", DATA CHAR(10), ORA CHAR(5)" +",CALL CHAR(20),FREQ INT, MODO CHAR(10)," +
                "RST_TX CHAR(5),RST_RX CHAR(5),LOCATORE CHAR(100)," +
                "SERIALE CHAR(5),PROG CHAR(5),MOLT INT, SCAMBIO CHAR(10),PUNTI INT," 
                    + "QRB INT,"
                + "DXCC CHAR(10),DXCC_M INT,NOTE TEXT, AUDIO INT,  NOMEAUDIO CHAR(50) )"; //LOCATORE piu' lungo
                
            }
            stat.executeUpdate(querySql); //crea la T LOG
            
            querySql = "CREATE TABLE info ( CALL CHAR(20),NOME_OP  CHAR(50),LOCATORE  CHAR(10)," +
            "INDIRIZZO  CHAR(50),CITTA CHAR(50),CAP CHAR(10),"+
            "EMAIL  CHAR(50),STATO  CHAR(20),CONTEST  CHAR(100)," +
            "CATEGORIA  CHAR(50),CALL_C CHAR(20),LOCATORE_C  CHAR(10),QTH  CHAR(50)," +
            "DATA_INIZIO  CHAR(10),DATA_FINE  CHAR(10),OP1 CHAR(20),OP2 CHAR(20),"+
            "TX CHAR(50),RX CHAR(50),ANTENNA  CHAR(100),POWER  CHAR(20),"+
            "ALT_A  CHAR(10),ALT_M CHAR(10),TIME INT,"+
            "FREQ INT, TIPO_CONTEST INT,COD_SCAMBIO  CHAR(10)," +
            "NOTE  TEXT, AUDIO INT)"; //query di creazione della T INFO
            stat.executeUpdate(querySql);// crea la T INFO
            
            querySql = "INSERT INTO info (CALL_C,LOCATORE_C,TIPO_CONTEST,FREQ,CONTEST, AUDIO) VALUES (?,?,?,?,?,?)"; //inserisce i dati del contest
            PreparedStatement sta = con.prepareStatement(querySql);
            sta.setString(1, variabiliGlobali.callContest.toUpperCase()); 
            sta.setString(2,variabiliGlobali.locContest.toUpperCase()); 
            sta.setInt(3, variabiliGlobali.tipoContest); 
            sta.setInt(4, variabiliGlobali.freqContest); 
            sta.setString(5,variabiliGlobali.nomeContest.toUpperCase()); 
            sta.setInt(6,1); 
            sta.executeUpdate(); //aggiorna T INFO
            sta.close();
            String dxc = null; 
            if(variabiliGlobali.mIt9 == 0) { 
                    dxc = trovaDxcc(variabiliGlobali.callContest.toUpperCase());  //ricava il DXCC dal call stazione          
                    
                    if(dxc.equals("I") || dxc.equals("IS")){
                        dxc="IT";
                    
                    }else{
                    
                        dxc="EC";
                    }
            }else{
                dxc="Y";
                variabiliGlobali.mIt9 = 0;
                
               
            }
           // il codice di scambio viene passato come parametro e non concatenato nella query
           String codScambio = String.valueOf(variabiliGlobali.scambioContest);
           switch(variabiliGlobali.tipoContest) { 
            case 3:
            case 4: 
            case 5: 
            case 8:
                    sta = con.prepareStatement("UPDATE info SET COD_SCAMBIO = ?"); //AGGIORNA IL CAMBIO
                    sta.setString(1, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
            case 2:
                    switch(variabiliGlobali.freqContest) { //sottocategorie
                    case 50:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //AGGIORNA LA CATEGORIA E IL CAMBIO
                    sta.setString(1, "1"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
                    case 144:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //AGGIORNA LA CATEGORIA E IL CAMBIO
                    sta.setString(1, "2"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
                    case 432:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //AGGIORNA LA CATEGORIA E IL CAMBIO
                    sta.setString(1, "3"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
                    case 1296:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //AGGIORNA LA CATEGORIA E IL CAMBIO
                    sta.setString(1, "4"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
                    }
                    break;
            case 51:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //aggiorna info con COD_SCAMBIO e categoria
                    sta.setString(1, "5"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
            case 52:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = '4TV', COD_SCAMBIO = ?"); //aggiorna info con COD_SCAMBIO e categoria
                    sta.setString(1, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
            default:
                    sta = con.prepareStatement("UPDATE info SET COD_SCAMBIO = ?"); //aggiorna info con il cod scambio
                    sta.setString(1, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;

            }
            
            querySql = "CREATE TABLE molti ( ID_PFX CHAR(10),STATO CHAR(50),MODO CHAR(10),LOCATORE CHAR(10),PFX CHAR(10),ID_LOC INT, COD_PV CHAR(20))"; //crea la T MOLTIPLICATORI che contiene i dati relativi ai PFX che si acquisiscono durante i QSO
            stat.executeUpdate(querySql);

            switch(variabiliGlobali.tipoContest) { //crea la T SERIALE con uno o piu' progressivi
            case 6:
                    querySql = "CREATE TABLE seriale  ( PROGRESSIVO INT,PROGRESSIVO_1 INT )"; //crea la T SERIALE con due progressivi
                    stat.executeUpdate(querySql);
                    querySql = "INSERT INTO seriale (PROGRESSIVO,PROGRESSIVO_1) VALUES (?,?)"; //inizializza i progressivi a 1
                    sta = con.prepareStatement(querySql);
                    sta.setInt(1, 1);
                    sta.setInt(2,1);
                    sta.executeUpdate();
                    break;
            case 53:
                    querySql = "CREATE TABLE seriale  ( PROGRESSIVO INT,PROGRESSIVO_1 INT,PROGRESSIVO_2 INT,PROGRESSIVO_3 INT,PROGRESSIVO_4 INT,PROGRESSIVO_5 INT)"; //crea la T SERIALE con sei progressivi
                    stat.executeUpdate(querySql);
                    querySql = "INSERT INTO seriale (PROGRESSIVO,PROGRESSIVO_1,PROGRESSIVO_2,PROGRESSIVO_3,PROGRESSIVO_4,PROGRESSIVO_5) VALUES (?,?,?,?,?,?)"; //inizializza i progressivi a 1
                    sta = con.prepareStatement(querySql);
                    sta.setInt(1, 1);
                    sta.setInt(2,1);
                    sta.setInt(3,1);
                    sta.setInt(4,1);
                    sta.setInt(5,1);
                    sta.setInt(6,1);
                    sta.executeUpdate();
                    break;
            case 70:
                    querySql = "CREATE TABLE seriale  ( PROGRESSIVO INT,PROGRESSIVO_1 INT,PROGRESSIVO_2 INT,PROGRESSIVO_3 INT,PROGRESSIVO_4 INT,PROGRESSIVO_5 INT,PROGRESSIVO_6 INT )"; //crea la T SERIALE con sette progressivi
                    stat.executeUpdate(querySql);
                    querySql = "INSERT INTO seriale (PROGRESSIVO,PROGRESSIVO_1,PROGRESSIVO_2,PROGRESSIVO_3,PROGRESSIVO_4,PROGRESSIVO_5,PROGRESSIVO_6) VALUES (?,?,?,?,?,?,?)"; //inizializza i progressivi a 1
                    sta = con.prepareStatement(querySql);
                    sta.setInt(1, 1);
                    sta.setInt(2,1);
                    sta.setInt(3,1);
                    sta.setInt(4,1);
                    sta.setInt(5,1);
                    sta.setInt(6,1);
                    sta.setInt(7,1);
                    sta.executeUpdate();
                    break;
            default:
                querySql = "CREATE TABLE seriale ( PROGRESSIVO INT)";  // crea la T SERIALE
                stat.executeUpdate(querySql);
                querySql = "INSERT INTO seriale (PROGRESSIVO) VALUES (?)"; //inizializza il progressivo a 1
                sta = con.prepareStatement(querySql);
                sta.setInt(1, 1);
                sta.executeUpdate();
                break;
            }
            
            sta.close();
            stat.close();
            variabiliGlobali.serialeContest=1;
            con.close();
            
        } catch (Exception e)  
        
        {
             if(e.getMessage()!=null)
                    msgBox.boxInfo(e.getMessage(),e.getClass().getName());
        }        
    }

   
}
