package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

/**
 * Gestione > Esporta (EDI, Cabrillo, ADIF, ADI) and Elenco QSO > Exp ASCII. The contest db is made
 * as File > Nuovo makes it, the QSOs are logged as formPrincipale's Enter logs them, the station
 * data go into `info` as formDatiContest's salvaInfo puts them; every file is read back by its
 * format's rules. "Vuoi cambiare destinazione?" is answered Si and the folder chooser gives a
 * temporary folder; any error box fails the test.
 * The QSO locators lie on the station's meridian (JN61MM): QRB = latitude difference x 111.2 km,
 * so JN62MM 111, JN63MM 222, JN66MM 556, JO61MM 1112.
 */
class EsportaTest {

    @TempDir
    Path dir;
    private MockedStatic<msgBox> box;
    private MockedStatic<gestione_db> db;

    @BeforeEach
    void apri() {
        box = mockStatic(msgBox.class);
        box.when(() -> msgBox.boxQuestion(anyString(), anyString())).thenReturn(0);
        db = mockStatic(gestione_db.class, inv -> "selezionaPercorso".equals(inv.getMethod().getName())
                ? dir.toString() : inv.callRealMethod());
    }

    @AfterEach
    void chiudi() {
        try {
            box.verify(() -> msgBox.boxInfo(any(), any()), never());
        } finally {
            db.close();
            box.close();
            variabiliGlobali.pathexp = null;
        }
    }

    /** File > Nuovo (nuovoContest, formPrincipale.nuovoContest), then Gestione > Dati contest */
    static void nuovoContest(int tipo, String nome, int freq, String scambio) throws Exception {
        variabiliGlobali.path = "db" + File.separator;
        variabiliGlobali.pathBk = "bkqso" + File.separator;
        variabiliGlobali.nomeDbLog = freq + "-" + nome + "-EsportaTest.db";
        Files.deleteIfExists(Path.of(variabiliGlobali.path + variabiliGlobali.nomeDbLog));
        variabiliGlobali.callContest = "IK0XYZ";
        variabiliGlobali.locContest = tipo < 100 ? "JN61MM" : "";
        variabiliGlobali.nomeContest = nome.toUpperCase();
        variabiliGlobali.freqContest = freq;
        variabiliGlobali.scambioContest = scambio;
        variabiliGlobali.tipoContest = tipo;
        variabiliGlobali.mIt9 = 0;
        variabiliGlobali.noteQso = "";
        variabiliGlobali.qsoDoppio = 0;
        gestione_db.creaDbLog();
        gestione_db.caricaDefault();
        gestione_db.leggiSeriale();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
                PreparedStatement st = c.prepareStatement("UPDATE info SET CATEGORIA = 'SINGLE-OP', "
                        + "DATA_INIZIO = '04/05/24', DATA_FINE = '05/05/24', OP1 = 'IK0XYZ', QTH = 'ROMA', TX = 'FT-847', "
                        + "RX = 'FT-847', POWER = '100', ANTENNA = 'YAGI', ALT_A = '10', ALT_M = '50', NOME_OP = 'MARIO ROSSI', "
                        + "LOCATORE = ?, INDIRIZZO = 'VIA ROMA 1', CITTA = 'ROMA', CAP = '00100', EMAIL = 'IK0XYZ@EXAMPLE.IT', "
                        + "STATO = 'ITALIA', CALL = 'IK0XYZ', NOTE = ''")) {
            st.setString(1, variabiliGlobali.locContest);
            st.executeUpdate();
        }
    }

    /** formPrincipale's Enter: the dxcc of the call (txtCall focusLost), creaRigaDb, salvaDati, scriviSeriale */
    static void qso(String ora, String modo, String call, String rstTx, String rstRx, int prog, String loc, String scambio) {
        variabiliGlobali.dxcc = gestione_db.trovaDxcc(call);
        String riga = variabiliGlobali.serialeContest + ";04/05/2024;" + ora + ";" + variabiliGlobali.freqContest + ";" + modo
                + ";" + call + ";" + rstTx + ";" + rstRx + ";" + prog + ";" + loc + ";" + variabiliGlobali.dxcc + ";" + scambio + ";0;0";
        gestione_db.salvaDati(riga.toUpperCase());
        gestione_db.scriviSeriale();
        variabiliGlobali.noteQso = "";
    }

    /** VHF-UHF-Reg-1 on 144: two QSOs and a repeat of the first that the operator logs anyway */
    static void logVhf() throws Exception {
        nuovoContest(1, "VHF-UHF-Reg-1", 144, "");
        qso("14:05:30", "SSB", "IK5AAA", "59", "57", 12, "JN63MM", " ");
        qso("14:10:00", "CW", "DL1ABC", "599", "579", 34, "JO61MM", " ");
        variabiliGlobali.qsoDoppio = 1; // "CALL gia' collegato ... Vuoi registrarlo ugualmente?" Si
        qso("15:02:00", "SSB", "IK5AAA", "59", "59", 13, "JN63MM", " ");
    }

    /** EDI (REG1TEST): header key=value lines; QSO records with their 15 ';' fields */
    record Edi(Map<String, String> testa, String records, List<List<String>> qso) {}

    static Edi leggiEdi(Path f) throws IOException {
        List<String> righe = Files.readAllLines(f, StandardCharsets.ISO_8859_1);
        assertEquals("[REG1TEST;1]", righe.get(0), f.toString());
        assertTrue(righe.get(righe.size() - 1).startsWith("[END;"), "no [END; line");
        Map<String, String> testa = new HashMap<>();
        List<List<String>> qso = new ArrayList<>();
        String records = null;
        for (String r : righe.subList(1, righe.size() - 1)) {
            if (r.startsWith("[QSORecords;"))
                records = r;
            else if (records != null) {
                qso.add(Arrays.asList(r.split(";", -1)));
                assertEquals(15, qso.get(qso.size() - 1).size(), r);
            } else if (r.contains("="))
                testa.put(r.substring(0, r.indexOf('=')), r.substring(r.indexOf('=') + 1).trim());
        }
        return new Edi(testa, records, qso);
    }

    /** ADIF: text, then <NAME:length>data fields; <EOH> closes the header, <EOR> each record */
    static List<Map<String, String>> leggiAdif(Path f) throws IOException {
        String s = Files.readString(f, StandardCharsets.ISO_8859_1);
        List<Map<String, String>> parti = new ArrayList<>();
        Map<String, String> campi = new LinkedHashMap<>();
        int i = s.indexOf('<');
        assertTrue(i > 0, "an ADIF file opens with header text, not with a field");
        while (i >= 0) {
            int j = s.indexOf('>', i);
            String[] tag = s.substring(i + 1, j).split(":");
            if (tag.length == 1) {
                assertTrue(tag[0].equalsIgnoreCase(parti.isEmpty() ? "EOH" : "EOR"), tag[0]);
                parti.add(campi);
                campi = new LinkedHashMap<>();
                i = s.indexOf('<', j);
            } else {
                int n = Integer.parseInt(tag[1]);
                campi.put(tag[0].toUpperCase(), s.substring(j + 1, j + 1 + n));
                i = s.indexOf('<', j + 1 + n);
            }
        }
        assertTrue(campi.isEmpty(), "fields after the last <EOR>: " + campi);
        return parti;
    }

    private static void verificaAdif(Path f, List<Map<String, String>> attesi) throws IOException {
        List<Map<String, String>> parti = leggiAdif(f);
        assertEquals(attesi.size() + 1, parti.size(), "header and records of " + f);
        assertEquals(Map.of("PROGRAMID", "JContestLogHQB", "PROGRAMVERSION", variabiliGlobali.release), parti.get(0));
        for (int k = 0; k < attesi.size(); k++) {
            Map<String, String> r = new HashMap<>(parti.get(k + 1));
            r.keySet().retainAll(attesi.get(k).keySet());
            assertEquals(attesi.get(k), r, f.getFileName() + " record " + (k + 1));
        }
    }

    private static Map<String, String> adif(String... coppie) {
        Map<String, String> m = new HashMap<>();
        for (int k = 0; k < coppie.length; k += 2)
            m.put(coppie[k], coppie[k + 1]);
        return m;
    }

    private Path file(String inizio, String fine) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.getFileName().toString().startsWith(inizio) && p.getFileName().toString().endsWith(fine))
                    .findFirst().orElseThrow(() -> new AssertionError("no " + inizio + "*" + fine + " in " + dir));
        }
    }

    @Test
    void ediVhf() throws Exception {
        logVhf();
        gestione_db.esportaEdi();
        Edi e = leggiEdi(dir.resolve("144-VHF-UHF-Reg-1-EsportaTest.edi"));
        assertAll(
                () -> assertEquals("VHF-UHF-REG-1", e.testa.get("TName")),
                () -> assertEquals("20240504;20240505", e.testa.get("TDate")),
                () -> assertEquals("IK0XYZ", e.testa.get("PCall")),
                () -> assertEquals("JN61MM", e.testa.get("PWWLo")),
                () -> assertEquals("SINGLE-OP", e.testa.get("PSect")),
                () -> assertEquals("144 MHz", e.testa.get("PBand")),
                () -> assertEquals("2;1", e.testa.get("CQSOs")),
                () -> assertEquals("1334", e.testa.get("CQSOP")),
                () -> assertEquals("2;0;0", e.testa.get("CDXCs")),
                () -> assertEquals("1334", e.testa.get("CToSc")),
                () -> assertEquals("DL1ABC;JO61MM;1112", e.testa.get("CODXC")),
                () -> assertEquals("[QSORecords;3]", e.records),
                // date;time;call;mode(1 SSB, 2 CW);rst;nr;rst;nr;exchange;wwl;points;new exc;new wwl;new dxcc;dupe
                () -> assertEquals(List.of("240504", "1405", "IK5AAA", "1", "59", "1", "57", "12", "", "JN63MM", "222", "", "", "N", ""), e.qso.get(0)),
                () -> assertEquals(List.of("240504", "1410", "DL1ABC", "2", "599", "2", "579", "34", "", "JO61MM", "1112", "", "", "N", ""), e.qso.get(1)),
                () -> assertEquals(List.of("240504", "1502", "IK5AAA", "1", "59", "3", "59", "13", "", "JN63MM", "0", "", "", "", "D"), e.qso.get(2)));
    }

    @Test
    void adifAdiAscii() throws Exception {
        logVhf();
        gestione_db.esportaAdif();
        gestione_db.esportaAdi();
        gestione_db.esportaAscii();
        List<Map<String, String>> attesi = List.of(
                adif("CALL", "IK5AAA", "QSO_DATE", "20240504", "TIME_ON", "1405", "BAND", "2M", "MODE", "SSB", "RST_SENT", "59",
                        "RST_RCVD", "57", "STX", "1", "SRX", "12", "GRIDSQUARE", "JN63MM", "MY_GRIDSQUARE", "JN61MM"),
                adif("CALL", "DL1ABC", "QSO_DATE", "20240504", "TIME_ON", "1410", "BAND", "2M", "MODE", "CW", "RST_SENT", "599",
                        "RST_RCVD", "579", "STX", "2", "SRX", "34", "GRIDSQUARE", "JO61MM", "MY_GRIDSQUARE", "JN61MM"),
                adif("CALL", "IK5AAA", "QSO_DATE", "20240504", "TIME_ON", "1502", "STX", "3", "SRX", "13"));
        verificaAdif(dir.resolve("144-VHF-UHF-Reg-1-EsportaTest.adif"), attesi);
        verificaAdif(dir.resolve("144-VHF-UHF-Reg-1-EsportaTest.adi"), attesi);

        List<String> righe = Files.readAllLines(dir.resolve("144-VHF-UHF-Reg-1-EsportaTest.txt"), StandardCharsets.ISO_8859_1);
        List<List<String>> campi = righe.stream().map(r -> Arrays.stream(r.split("\t")).map(String::trim).toList()).toList();
        assertEquals(List.of(
                List.of("DATA", "ORA", "CALL", "FREQ", "MODO", "RST_TX", "PROG_TX", "RST_RX", "PROG_RX", "LOCATORE", "QRB", "COD"),
                List.of("04/05/2024", "14:05:30", "IK5AAA", "144", "SSB", "59", "1", "57", "12", "JN63MM", "222"),
                List.of("04/05/2024", "14:10:00", "DL1ABC", "144", "CW", "599", "2", "579", "34", "JO61MM", "1112"),
                List.of("04/05/2024", "15:02:00", "IK5AAA", "144", "SSB", "59", "3", "59", "13", "JN63MM", "0")), campi);
    }

    /** Sezioni-SHF: one progressive per band, section code exchanged, points x2 on 2320, foreign QSOs score 0,
     *  claimed score = points x sections of the band */
    @Test
    void ediShf() throws Exception {
        nuovoContest(53, "Sezioni-SHF", 1296, "1100");
        qso("14:05:30", "SSB", "IK5AAA", "59", "57", 12, "JN63MM", "5100");
        qso("14:20:00", "CW", "DL1ABC", "599", "599", 7, "JO61MM", "XX");
        variabiliGlobali.freqContest = 2320; // F5, sezFrequenze
        gestione_db.leggiSeriale();
        qso("15:00:00", "SSB", "IK5BBB", "59", "59", 3, "JN62MM", "5100");
        qso("15:30:00", "CW", "IV3DDD", "599", "559", 21, "JN66MM", "3300");
        variabiliGlobali.pathexp = dir.toString(); // formDatiContest, type 53: "Vuoi cambiare destinazione?" Si
        gestione_db.esportaEdiShf(1296);
        gestione_db.esportaEdiShf(2320);
        Edi a = leggiEdi(file("1296-", ".edi"));
        Edi b = leggiEdi(file("2320-", ".edi"));
        assertAll(
                () -> assertEquals("1100", a.testa.get("PExch")),
                () -> assertEquals("SINGLE-OP", a.testa.get("PSect")),
                () -> assertEquals("1,3 GHz", a.testa.get("PBand")),
                () -> assertEquals("1;1", a.testa.get("CQSOs")),
                () -> assertEquals("222", a.testa.get("CToSc")),
                () -> assertEquals("[QSORecords;2]", a.records),
                () -> assertEquals(List.of("240504", "1405", "IK5AAA", "1", "59", "1", "57", "12", "5100", "JN63MM", "222"), a.qso.get(0).subList(0, 11)),
                () -> assertEquals(List.of("240504", "1420", "DL1ABC", "2", "599", "2", "599", "7", "", "JO61MM", "0"), a.qso.get(1).subList(0, 11)),
                () -> assertEquals("", a.qso.get(1).get(14), "a foreign QSO scores 0 in Sezioni, it is no duplicate"),
                () -> assertEquals("2,3 GHz", b.testa.get("PBand")),
                () -> assertEquals("2;1", b.testa.get("CQSOs")),
                () -> assertEquals("2668", b.testa.get("CToSc")),
                () -> assertEquals("IV3DDD;JN66MM;556", b.testa.get("CODXC")),
                () -> assertEquals("[QSORecords;2]", b.records),
                () -> assertEquals(List.of("240504", "1500", "IK5BBB", "1", "59", "1", "59", "3", "5100", "JN62MM", "222"), b.qso.get(0).subList(0, 11)),
                () -> assertEquals(List.of("240504", "1530", "IV3DDD", "2", "599", "2", "559", "21", "3300", "JN66MM", "1112"), b.qso.get(1).subList(0, 11)));
    }

    /** Veneto-UHF-SHF: 432 and 1296 with two progressives; one EDI file per band */
    @Test
    void ediVenetoUhf() throws Exception {
        nuovoContest(6, "Veneto-UHF-SHF", 432, "");
        qso("14:05:30", "SSB", "IK5AAA", "59", "57", 12, "JN63MM", " ");
        qso("14:30:00", "CW", "IK5BBB", "599", "599", 4, "JN63MM", " ");
        variabiliGlobali.freqContest = 1296; // F8
        gestione_db.leggiSeriale();
        qso("15:10:00", "SSB", "IK5AAA", "59", "55", 9, "JN63MM", " ");
        gestione_db.esportaEdiVenetoUhf(432);
        gestione_db.esportaEdiVenetoUhf(1296);
        Edi a = leggiEdi(dir.resolve("432-Veneto-UHF-SHF-EsportaTest.edi"));
        Edi b = leggiEdi(dir.resolve("1296-Veneto-UHF-SHF-EsportaTest.edi"));
        assertAll(
                () -> assertEquals("IK0XYZ", a.testa.get("PCall")),
                () -> assertEquals("JN61MM", a.testa.get("PWWLo")),
                () -> assertEquals("432 MHz", a.testa.get("PBand")),
                () -> assertEquals("2;1", a.testa.get("CQSOs")),
                () -> assertEquals("444", a.testa.get("CQSOP")),
                () -> assertEquals("1;0;0", a.testa.get("CDXCs")),
                () -> assertEquals("444", a.testa.get("CToSc")),
                () -> assertEquals("IK5AAA;JN63MM;222", a.testa.get("CODXC")),
                () -> assertEquals("[QSORecords;2]", a.records),
                () -> assertEquals(List.of("240504", "1405", "IK5AAA", "1", "59", "1", "57", "12", "", "JN63MM", "222"), a.qso.get(0).subList(0, 11)),
                () -> assertEquals(List.of("240504", "1430", "IK5BBB", "2", "599", "2", "599", "4", "", "JN63MM", "222"), a.qso.get(1).subList(0, 11)),
                () -> assertEquals("1,3 GHz", b.testa.get("PBand")),
                () -> assertEquals("1;1", b.testa.get("CQSOs")),
                () -> assertEquals("222", b.testa.get("CToSc")),
                () -> assertEquals("[QSORecords;1]", b.records),
                () -> assertEquals(List.of("240504", "1510", "IK5AAA", "1", "59", "1", "55", "9", "", "JN63MM", "222", "", ""), b.qso.get(0).subList(0, 13)));
    }

    private static Map<String, String> cabrillo(Path f, List<List<String>> qso) throws IOException {
        List<String> righe = Files.readAllLines(f, StandardCharsets.ISO_8859_1);
        assertEquals("START-OF-LOG: 3.0", righe.get(0));
        assertEquals("END-OF-LOG:", righe.get(righe.size() - 1).trim());
        Map<String, String> tag = new HashMap<>();
        for (String r : righe)
            if (r.startsWith("QSO:"))
                qso.add(List.of(r.trim().split("\\s+")));
            else if (r.contains(":"))
                tag.putIfAbsent(r.substring(0, r.indexOf(':')), r.substring(r.indexOf(':') + 1).trim());
        return tag;
    }

    /** Province-50Mhz: 1 point a QSO, one multiplier a province; Cabrillo QSO: freq mo date time call rst exch call rst exch */
    @Test
    void cabrilloProvince() throws Exception {
        nuovoContest(10, "Province-50Mhz", 50, "RM");
        qso("14:05:30", "SSB", "IK5AAA", "59", "59", 5, "", "FI");
        qso("14:07:00", "SSB", "IK0BBB", "59", "57", 12, "", "RM");
        qso("14:09:00", "CW", "IK0CCC", "599", "599", 7, "", "RM");
        qso("14:12:00", "SSB", "DL1ABC", "59", "59", 40, "", "XX");
        gestione_db.esportaCabrillo();
        List<List<String>> qso = new ArrayList<>();
        Map<String, String> tag = cabrillo(dir.resolve("50-Province-50Mhz-EsportaTest.log"), qso);
        assertAll(
                () -> assertEquals("PROVINCE-50MHZ", tag.get("CONTEST")),
                () -> assertEquals("IK0XYZ", tag.get("CALLSIGN")),
                () -> assertEquals("8", tag.get("CLAIMED-SCORE")),
                () -> assertEquals(List.of(
                        List.of("QSO:", "50", "PH", "2024-05-04", "1405", "IK0XYZ", "59", "0001", "RM", "IK5AAA", "59", "0005", "FI"),
                        List.of("QSO:", "50", "PH", "2024-05-04", "1407", "IK0XYZ", "59", "0002", "RM", "IK0BBB", "57", "0012", "RM"),
                        List.of("QSO:", "50", "CW", "2024-05-04", "1409", "IK0XYZ", "599", "0003", "RM", "IK0CCC", "599", "0007", "RM"),
                        List.of("QSO:", "50", "PH", "2024-05-04", "1412", "IK0XYZ", "59", "0004", "RM", "DL1ABC", "59", "0040", "XX")), qso));
    }

    /** Log-generico (HF): bands in metres, Cabrillo frequency in kHz, ADIF BAND 20M/40M */
    @Test
    void logGenericoHf() throws Exception {
        nuovoContest(100, "Log-generico", 20, "");
        qso("14:05:30", "SSB", "DL1ABC", "59", "59", 5, "JO61MM", " ");
        variabiliGlobali.freqContest = 40; // F5, hfFrequenze
        qso("18:40:00", "CW", "F5XYZ", "599", "579", 17, "", " ");
        gestione_db.esportaCabrilloHf();
        gestione_db.esportaHfAdif();
        List<List<String>> qso = new ArrayList<>();
        Map<String, String> tag = cabrillo(dir.resolve("20-Log-generico-EsportaTest.log"), qso);
        assertAll(
                () -> assertEquals("IK0XYZ", tag.get("CALLSIGN")),
                () -> assertEquals("2", tag.get("CLAIMED-SCORE")),
                () -> assertEquals(List.of(
                        List.of("QSO:", "14000", "PH", "2024-05-04", "1405", "IK0XYZ", "59", "0001", "DL1ABC", "59", "0005", "JO61MM"),
                        List.of("QSO:", "7100", "CW", "2024-05-04", "1840", "IK0XYZ", "599", "0002", "F5XYZ", "579", "0017")), qso));
        verificaAdif(dir.resolve("20-Log-generico-EsportaTest.adif"), List.of(
                adif("CALL", "DL1ABC", "QSO_DATE", "20240504", "TIME_ON", "1405", "BAND", "20M", "MODE", "SSB",
                        "RST_SENT", "59", "RST_RCVD", "59", "STX", "1", "SRX", "5"),
                adif("CALL", "F5XYZ", "QSO_DATE", "20240504", "TIME_ON", "1840", "BAND", "40M", "MODE", "CW",
                        "RST_SENT", "599", "RST_RCVD", "579", "STX", "2", "SRX", "17")));
    }
}
