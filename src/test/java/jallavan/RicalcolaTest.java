package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Utilita' > Ricalcola log and Ricalcola DXCC (progressBar: Start, wait, exit) against the
 * same log scored QSO by QSO, verificaDoppi, and Utilita' > Azzera log. Runs under Xvfb.
 */
@Timeout(120)
class RicalcolaTest extends SupportoLog {

    private static String totali() {
        return variabiliGlobali.totPunti + " punti, " + variabiliGlobali.totQrb + " km, " + variabiliGlobali.totMolt + " molt";
    }

    /**
     * Five QSOs typed (the repeat of IK0ABC logged after "QSO doppio? yes") score as Ricalcola
     * log scores them again; a repeat brought in by an import, which salvaDati scores in full,
     * is marked a duplicate by the recalculation and the totals go back to those of the log.
     * VHF-UHF-Reg-1: points = QRB, a multiplier per DXCC; Sezioni: only I and IS score, a
     * multiplier per section code.
     */
    @ParameterizedTest(name = "tipo {0}")
    @CsvSource({ "1, ' ; ; ; ', 3", "3, 1001;1002;XX;1001, 2" })
    void ricalcolaLogComeQsoPerQso(int tipo, String sezioni, int moltiplicatori) {
        nuovoContest("ricalcola" + tipo, tipo, 144, "1003");
        String[] sez = sezioni.split(";");
        qso("IK0ABC", "JN61FV", sez[0]);
        qso("IS0ABC", "JM49OF", sez[1]);
        qso("DL1ABC", "JO62QM", sez[2]);
        qso("IW0XYZ", "JN61HV", sez[3]);
        qso("IK0ABC", "JN61FV", sez[0]);
        List<String> loggato = righe("select PUNTI, QRB, MOLT from log order by ID");
        String totali = totali();
        int dl = tipo == 3 ? 0 : qrb("JO62QM");
        int punti = qrb("JN61FV") + qrb("JM49OF") + dl + qrb("JN61HV");
        assertAll(
                () -> assertEquals(List.of("0", "0", "0"), List.of(loggato.get(4).split(",")), "the repeat"),
                () -> assertEquals(dl, Integer.parseInt(loggato.get(2).split(",")[0]), "DL1ABC"),
                () -> assertEquals(punti + " punti, " + punti + " km, " + moltiplicatori + " molt", totali));

        importato("IS0ABC", "JM49OF", sez[1]);
        assertTrue(variabiliGlobali.totPunti > punti, "salvaDati scores an imported repeat");
        ricalcola(false);

        loggato.add("0,0,0");
        assertAll(
                () -> assertEquals(loggato, righe("select PUNTI, QRB, MOLT from log order by ID")),
                () -> assertEquals(totali, totali()));
    }

    /** IAC-SHF: the same call counts again on another band; a repeat on the same band is a duplicate. */
    @Test
    void doppiPerBanda() {
        nuovoContest("doppiPerBanda", 51, 2320, "");
        qso("IK0ABC", "JN61FV", " ");
        variabiliGlobali.freqContest = 5760; // F5, iacFrequenze
        qso("IK0ABC", "JN61FV", " ");
        variabiliGlobali.freqContest = 2320;
        importato("IK0ABC", "JN61FV", " ");
        ricalcola(false);
        int q = qrb("JN61FV");
        assertEquals(List.of("2320," + q, "5760," + q, "2320,0"), righe("select FREQ, PUNTI from log order by ID"));
        assertEquals(2 * q, variabiliGlobali.totPunti);
    }

    /**
     * Ricalcola DXCC puts back each QSO's entity by the DXCC rules (portable, prefix/call,
     * Sardinian call with a /digit, SV2), then Ricalcola log (the question answered yes)
     * scores the multipliers of the log as they were when logged.
     */
    @Test
    void ricalcolaDxcc() {
        nuovoContest("ricalcolaDxcc", 1, 144, "");
        for (String call : new String[] { "IK0ABC", "IS0ABC/P", "DL/IK0XYZ", "SV2ABC", "IS0ABC/1" }) {
            qso(call, "JN61HV", " ");
        }
        String totali = totali();
        righe("update log set DXCC = 'X'"); // entities found with an older table
        ricalcola(true);
        assertEquals(List.of("I", "IS", "DL", "SV", "I"), righe("select DXCC from log order by ID"));
        ricalcola(false);
        assertEquals(totali, totali());
        assertEquals(4, variabiliGlobali.totMolt);
    }

    /**
     * Azzera log (both questions answered yes) on Veneto-UHF-SHF: no QSO and no multiplier
     * left, both bands' serials back to 1, the contest's recordings deleted; the next QSO
     * takes serial 1 and is a new multiplier again.
     */
    @Test
    void azzeraLog() throws Exception {
        nuovoContest("azzeraLog", 6, 432, "");
        qso("IK0ABC", "JN61FV", " ");
        qso("IW0XYZ", "JN61HV", " ");
        variabiliGlobali.freqContest = 1296; // F8
        gestione_db.leggiSeriale();
        qso("IS0ABC", "JM49OF", " ");
        File audio = new File(variabiliGlobali.pathAudio, "1_IS0ABC_1296.aif");
        Files.writeString(audio.toPath(), "x");

        gestione_db.azzeraLog();
        gestione_db.cancellaFile(new File(variabiliGlobali.pathAudio));

        assertAll(
                () -> assertEquals(List.of("0,0"), righe("select (select count(*) from log), (select count(*) from molti)")),
                () -> assertEquals(List.of("1,1"), righe("select PROGRESSIVO, PROGRESSIVO_1 from seriale")),
                () -> assertEquals(1, variabiliGlobali.serialeContest),
                () -> assertTrue(!audio.exists(), "recording left"));
        variabiliGlobali.freqContest = 432; // F7
        gestione_db.leggiSeriale();
        qso("IK0ABC", "JN61FV", " ");
        assertEquals(List.of("1,IK0ABC," + qrb("JN61FV") + ",1"), righe("select SERIALE, CALL, PUNTI, MOLT from log"));
    }
}
