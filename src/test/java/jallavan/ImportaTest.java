package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

/**
 * Gestione > Importa > file adif (leggiFileAdi) and file edi (leggiFileEdi) into a VHF-UHF-Reg-1
 * contest on 144 made as File > Nuovo makes it, then the recalculation the menu offers
 * ("Vuoi procedere al ricalcolo del log?" Si: progressBar's start). Any error box fails the test.
 * The locators lie on the station's meridian (JN61MM): QRB = latitude difference x 111.2 km,
 * so JN62MM 111, JN63MM 222, JN66MM 556, JO61MM 1112.
 */
class ImportaTest {

    @TempDir
    Path dir;
    private MockedStatic<msgBox> box;

    @BeforeEach
    void apri() throws Exception {
        box = mockStatic(msgBox.class);
        variabiliGlobali.path = "db" + File.separator;
        variabiliGlobali.pathBk = "bkqso" + File.separator;
        variabiliGlobali.nomeDbLog = "144-VHF-UHF-Reg-1-ImportaTest.db";
        Files.deleteIfExists(Path.of(variabiliGlobali.path + variabiliGlobali.nomeDbLog));
        variabiliGlobali.callContest = "IK0XYZ";
        variabiliGlobali.locContest = "JN61MM";
        variabiliGlobali.nomeContest = "PROVA";
        variabiliGlobali.freqContest = 144;
        variabiliGlobali.scambioContest = "";
        variabiliGlobali.tipoContest = 1;
        variabiliGlobali.mIt9 = 0;
        variabiliGlobali.noteQso = "";
        variabiliGlobali.qsoDoppio = 0;
        gestione_db.creaDbLog(); // formPrincipale.nuovoContest
        gestione_db.caricaDefault();
        gestione_db.leggiSeriale();
    }

    @AfterEach
    void chiudi() {
        try {
            box.verify(() -> msgBox.boxInfo(any(), any()), never());
        } finally {
            box.close();
        }
    }

    /** the log rows: SERIALE DATA ORA CALL FREQ MODO RST_TX RST_RX PROG LOCATORE DXCC SCAMBIO, then PUNTI QRB MOLT */
    private static List<List<String>> log(String colonne) throws Exception {
        List<List<String>> righe = new ArrayList<>();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
                ResultSet r = c.createStatement().executeQuery("select " + colonne + " from log order by ID")) {
            while (r.next()) {
                List<String> riga = new ArrayList<>();
                for (int k = 1; k <= r.getMetaData().getColumnCount(); k++)
                    riga.add(r.getString(k));
                righe.add(riga);
            }
        }
        return righe;
    }

    private static final String CAMPI = "SERIALE,DATA,ORA,CALL,FREQ,MODO,RST_TX,RST_RX,PROG,LOCATORE,DXCC,SCAMBIO";

    private static int seriale() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
                ResultSet r = c.createStatement().executeQuery("select PROGRESSIVO from seriale")) {
            return r.getInt(1);
        }
    }

    /** ADIF fields <NAME:length>data in any order; a 4-character grid gets MM; a bad grid drops the QSO;
     *  RST follows the mode (59 SSB, 599 otherwise, FT8 logged as DIG); the exchange is the third part of COMMENTS */
    @Test
    void adif() throws Exception {
        Path f = dir.resolve("prova.adi");
        Files.writeString(f, """
                ADIF written by ImportaTest
                <ADIF_VER:5>3.1.4 <PROGRAMID:11>ImportaTest
                <EOH>
                <CALL:6>IK5AAA <QSO_DATE:8>20240504 <TIME_ON:4>1405 <BAND:2>2m <MODE:3>SSB <SRX:2>12
                <COMMENTS:9>1/12/5100 <GRIDSQUARE:6>JN63MM <EOR>
                <QSO_DATE:8>20240504 <CALL:6>DL1ABC <MODE:2>CW <TIME_ON:4>1410 <GRIDSQUARE:4>JO61 <SRX:2>34 <EOR>
                <CALL:6>IK0BAD <QSO_DATE:8>20240504 <TIME_ON:4>1420 <MODE:3>SSB <SRX:1>5 <GRIDSQUARE:6>JN63ZZ <EOR>
                <CALL:6>S51ABC <QSO_DATE:8>20240504 <TIME_ON:4>1430 <MODE:3>FT8 <GRIDSQUARE:6>JN66MM <EOR>
                """);
        gestione_db.leggiFileAdi(f.toString());
        assertAll(
                () -> assertEquals(List.of(
                        List.of("1", "04/05/2024", "14:05", "IK5AAA", "144", "SSB", "59", "59", "12", "JN63MM", "I", "5100"),
                        List.of("2", "04/05/2024", "14:10", "DL1ABC", "144", "CW", "599", "599", "34", "JO61MM", "DL", "0"),
                        List.of("3", "04/05/2024", "14:30", "S51ABC", "144", "DIG", "599", "599", "1", "JN66MM", "S5", "0")), log(CAMPI)),
                () -> assertEquals(List.of(List.of("222", "222", "1"), List.of("1112", "1112", "1"), List.of("556", "556", "1")),
                        log("PUNTI,QRB,MOLT")),
                () -> assertEquals(4, variabiliGlobali.serialeContest),
                () -> assertEquals(4, seriale()),
                () -> assertEquals(1890, variabiliGlobali.totPunti),
                () -> assertEquals(3, variabiliGlobali.totMolt));
    }

    /** EDI QSO records (date;time;call;mode;rst;nr;rst;nr;exchange;wwl;points;...;dupe) renumbered from the
     *  contest's progressive; the repeated call scores until the offered recalculation, which drops it */
    @Test
    void ediERicalcolo() throws Exception {
        Path f = dir.resolve("prova.edi");
        Files.writeString(f, """
                [REG1TEST;1]
                TName=PROVA
                TDate=20240504;20240505
                PCall=IK0XYZ
                PWWLo=JN61MM
                PBand=144 MHz
                [Remarks]
                [QSORecords;4]
                240504;1405;IK5AAA;1;59;001;57;012;5100;JN63MM;222;;;N;
                240504;1410;DL1ABC;2;599;002;579;034;;JO61MM;1112;;;N;
                240504;1502;IK5AAA;1;59;003;59;013;5100;JN63MM;0;;;;D
                240504;1530;IK5BBB;4;599;004;59;020;;JN62;111;;;;
                [END;ImportaTest]
                """);
        gestione_db.leggiFileEdi(f.toString());
        assertEquals(List.of(
                List.of("1", "04/05/2024", "14:05", "IK5AAA", "144", "SSB", "59", "57", "12", "JN63MM", "I", "5100"),
                List.of("2", "04/05/2024", "14:10", "DL1ABC", "144", "CW", "599", "579", "34", "JO61MM", "DL", ""),
                List.of("3", "04/05/2024", "15:02", "IK5AAA", "144", "SSB", "59", "59", "13", "JN63MM", "I", "5100"),
                List.of("4", "04/05/2024", "15:30", "IK5BBB", "144", "CW/SSB", "599", "59", "20", "JN62MM", "I", "")), log(CAMPI));
        assertEquals(5, seriale());

        SwingUtilities.invokeLater(() -> new progressBar(null, false));
        premi(attendi("start"));
        premi(attendi("exit"));
        assertAll(
                () -> assertEquals(List.of(List.of("222", "222", "1"), List.of("1112", "1112", "1"), List.of("0", "0", "0"),
                        List.of("111", "111", "0")), log("PUNTI,QRB,MOLT")),
                () -> assertEquals(1445, variabiliGlobali.totPunti),
                () -> assertEquals(1445, variabiliGlobali.totQrb),
                () -> assertEquals(2, variabiliGlobali.totMolt));
    }

    private static void premi(JButton b) throws Exception {
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** the visible button of a showing window, as the user waits for it */
    private static JButton attendi(String testo) throws InterruptedException {
        for (long fine = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < fine; Thread.sleep(50))
            for (Window w : Window.getWindows()) {
                JButton b = w.isShowing() ? cerca(w, testo) : null;
                if (b != null && b.isVisible())
                    return b;
            }
        return fail("no '" + testo + "' button shown");
    }

    private static JButton cerca(Container c, String testo) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton b && testo.equals(b.getText()))
                return b;
            if (k instanceof Container d && cerca(d, testo) != null)
                return cerca(d, testo);
        }
        return null;
    }
}
