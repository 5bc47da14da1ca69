package jallavan;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class gestione_db {

    // Esporta i collegamenti del log in formato ADIF
    public static void esportaAdif() throws IOException {
        String tmp = null;
        int risp = msgBox.boxQuestion("Il file adif sar\u00e0 salvato in root.\n Vuoi cambiare destinazione?", "Esporta ADIF");
        String nomeFile = variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length() - 3);
        if (risp == 0) {
            String percorso = selezionaPercorso();
            if (percorso != null) {
                nomeFile = percorso + File.separator + nomeFile;
            }
        }
        try {
            File f = new File(nomeFile + ".adif");
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream fos = new FileOutputStream(nomeFile + ".adif", true); // serve true per concatenare !!
            PrintWriter scrivi = new PrintWriter(fos);
            String testa = "ADIF Export from JContestLogHQB " + variabiliGlobali.release + "\r\n";
            testa = testa + "<PROGRAMID:14>JContestLogHQB\r\n";
            testa = testa + "<PROGRAMVERSION:5>" + variabiliGlobali.release + "\r\n";
            testa = testa + "<EOH>" + "\r\n";
            try {
                Class.forName("org.sqlite.JDBC");
                Connection con = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
                Statement st = con.createStatement();
                ResultSet ri = st.executeQuery("select * from log order by id");
                while (ri.next()) {
                    tmp = ri.getString("CALL").trim();
                    String temp = "<CALL:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    String rigaAdif = temp;
                    tmp = dataAdif(ri.getString("DATA"));
                    temp = "<QSO_DATE:" + 8 + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    String[] tt = (ri.getString("ORA")).split(":");
                    if (tt[0].length() == 1) {
                        tt[0] = "0" + tt[0];
                    }
                    tmp = tt[0] + tt[1];
                    temp = "<TIME_ON:" + 4 + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // se e' mescolato ssb cw oppure cw ssb
                    tmp = ri.getString("MODO").trim();
                    if (tmp.equals("SSB")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("CW")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("ATV")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("SSB/CW")) {
                        temp = "<MODE:" + 3 + ">" + "SSB" + " ";
                    } else if (tmp.equals("CW/SSB")) {
                        temp = "<MODE:" + 2 + ">" + "CW" + " ";
                    } else if (tmp.equals("RTTY")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("PSK31")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("JT6")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else {
                        tmp = "RTTY";
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    }
                    rigaAdif = rigaAdif + temp;
                    int freqEdi = ri.getInt("FREQ");
                    switch (freqEdi) {
                        case 2:
                            tmp = "2M";
                            break;
                        case 50:
                            tmp = "6M";
                            break;
                        case 70:
                            tmp = "4M";
                            break;
                        case 144:
                            tmp = "2M";
                            break;
                        case 432:
                            tmp = "70CM";
                            break;
                        case 1296:
                            tmp = "23CM";
                            break;
                        case 2320:
                            tmp = "13CM";
                            break;
                        case 5760:
                            tmp = "6CM";
                            break;
                        case 10000:
                            tmp = "3CM";
                            break;
                        case 24000:
                            tmp = "1.25CM";
                            break;
                        case 47000:
                            tmp = "6MM";
                            break;
                        case 76000:
                            tmp = "4MM";
                            break;
                    }
                    temp = "<BAND:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("RST_TX").trim();
                    temp = "<RST_SENT:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("RST_RX").trim();
                    temp = "<RST_RCVD:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("SERIALE").trim();
                    temp = "<STX:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("PROG").trim();
                    temp = "<SRX:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // commento con seriale/progressivo/scambio
                    tmp = (ri.getString("SERIALE").trim()) + "/" + (ri.getString("PROG").trim());
                    if (ri.getString("SCAMBIO") != null) {
                        tmp = tmp + "/" + (ri.getString("SCAMBIO").trim());
                    }
                    temp = "<COMMENTS:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("LOCATORE").trim();
                    if (tmp.length() > 0) {
                        temp = "<GRIDSQUARE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                        rigaAdif = rigaAdif + temp;
                    }
                    tmp = Integer.toString(ri.getInt("PUNTI"));
                    temp = "<POINT:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // locatore della propria stazione nel contest
                    tmp = variabiliGlobali.locContest;
                    temp = "<MY_GRIDSQUARE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    rigaAdif = rigaAdif + "<EOR>";
                    testa = testa + rigaAdif + "\r\n";
                }
                ri.close();
                st.close();
                con.close();
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    msgBox.boxInfo(e.getMessage(), e.getClass().getName());
                }
            }
            scrivi.append(testa);
            scrivi.close();
        } catch (IOException e) {
            if (e.getMessage() != null) {
                msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
        }
    }
    
    // Esporta i collegamenti del log in formato ADIF sez. hf
    public static void esportaHfAdif() throws IOException {
        String tmp = null;
        int risp = msgBox.boxQuestion("Il file adif sar\u00e0 salvato in root.\n Vuoi cambiare destinazione?", "Esporta ADIF");
        String nomeFile = variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length() - 3);
        if (risp == 0) {
            String percorso = selezionaPercorso();
            if (percorso != null) {
                nomeFile = percorso + File.separator + nomeFile;
            }
        }
        try {
            File f = new File(nomeFile + ".adif");
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream fos = new FileOutputStream(nomeFile + ".adif", true);
            PrintWriter scrivi = new PrintWriter(fos);
            String testa = "ADIF Export from JContestLogHQB " + variabiliGlobali.release + "\r\n";
            testa = testa + "<PROGRAMID:14>JContestLogHQB\r\n";
            testa = testa + "<PROGRAMVERSION:5>" + variabiliGlobali.release + "\r\n";
            testa = testa + "<EOH>" + "\r\n";
            try {
                Class.forName("org.sqlite.JDBC");
                Connection con = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
                Statement st = con.createStatement();
                ResultSet ri = st.executeQuery("select * from log order by id");
                while (ri.next()) {
                    tmp = ri.getString("CALL").trim();
                    String temp = "<CALL:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    String rigaAdif = temp;
                    tmp = dataAdif(ri.getString("DATA"));
                    temp = "<QSO_DATE:" + 8 + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    String[] tt = (ri.getString("ORA")).split(":");
                    if (tt[0].length() == 1) {
                        tt[0] = "0" + tt[0];
                    }
                    tmp = tt[0] + tt[1];
                    temp = "<TIME_ON:" + 4 + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // se e' mescolato ssb cw oppure cw ssb
                    tmp = ri.getString("MODO").trim();
                    if (tmp.equals("SSB")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("CW")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("ATV")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("SSB/CW")) {
                        temp = "<MODE:" + 3 + ">" + "SSB" + " ";
                    } else if (tmp.equals("CW/SSB")) {
                        temp = "<MODE:" + 2 + ">" + "CW" + " ";
                    } else if (tmp.equals("RTTY")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("PSK31")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("JT6")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else {
                        tmp = "RTTY";
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    }
                    rigaAdif = rigaAdif + temp;
                    tmp = Integer.toString(ri.getInt("FREQ"))+"M";
                    temp = "<BAND:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("RST_TX").trim();
                    temp = "<RST_SENT:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("RST_RX").trim();
                    temp = "<RST_RCVD:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("SERIALE").trim();
                    temp = "<STX:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("PROG").trim();
                    temp = "<SRX:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // commento con serie/loc
                    tmp = (ri.getString("SERIALE").trim()) + "/" + (ri.getString("LOCATORE").trim());
                    temp = "<COMMENTS:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("LOCATORE").trim();
                    if (tmp.length() > 0) {
                        temp = "<CHECK:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                        rigaAdif = rigaAdif + temp;
                    }
                    rigaAdif = rigaAdif + "<EOR>";
                    testa = testa + rigaAdif + "\r\n";
                }
                ri.close();
                st.close();
                con.close();
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    msgBox.boxInfo(e.getMessage(), e.getClass().getName());
                }
            }
            scrivi.append(testa);
            scrivi.close();
        } catch (IOException e) {
            if (e.getMessage() != null) {
                msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
        }

    }   

   
}
