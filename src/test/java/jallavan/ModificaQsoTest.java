package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Job 7: double-click a log row (or Elenco QSO > Modifica) opens formModifica, which loads the
 * QSO (caricaQsoMod), saves it (Salva: salvaQsoMod) or deletes it (Elimina: cancellaQsoMod).
 * Veneto-UHF-SHF keeps a serial per band, so a serial names a QSO only with its band. The
 * dialog is modal: another thread closes it once open, then the test works the form's fields
 * and buttons. Runs under Xvfb.
 */
@Timeout(120)
class ModificaQsoTest extends SupportoLog {

    /** 432: #1 IK0ABC, #2 IW0XYZ recorded; 1296: #1 IS0ABC; back on 432 (F7), serial 3 next. */
    @BeforeEach
    void apri() {
        nuovoContest("modificaQso", 6, 432, "");
        qso("IK0ABC", "JN61FV", " ");
        qso("IW0XYZ", "JN61HV", "SSB", " ", 1);
        variabiliGlobali.freqContest = 1296;
        gestione_db.leggiSeriale();
        qso("IS0ABC", "JM49OF", " ");
        variabiliGlobali.freqContest = 432;
        gestione_db.leggiSeriale();
    }

    private static formModifica apriQso(int seriale, int freq) {
        return modale(() -> new formModifica(null, seriale, freq), d -> { });
    }

    @Test
    void caricaQso() {
        formModifica ultimo = apriQso(2, 432);
        formModifica primo = apriQso(1, 432);
        formModifica altraBanda = apriQso(1, 1296);
        assertAll(
                () -> assertEquals("Modifica QSO: 2", ultimo.finestra.getTitle()),
                () -> assertEquals(List.of("01/06/2025", "10:02", "IW0XYZ", "432", "SSB", "JN61HV", "22", "" + qrb("JN61HV"), "I"),
                        List.of(ultimo.txtData.getText(), ultimo.txtOra.getText(), ultimo.txtCall.getText(),
                                ultimo.txtFreq.getText(), ultimo.cbModo.getSelectedItem(), ultimo.txtLocatore.getText(),
                                ultimo.txtProg.getText(), ultimo.txtQrb.getText(), ultimo.txtDxcc.getText())),
                () -> assertTrue(ultimo.btnElimina.isVisible(), "the band's last QSO can be deleted"),
                () -> assertTrue(ultimo.buttonPlay.isEnabled(), "recorded QSO"),
                () -> assertEquals(variabiliGlobali.pathAudio + "2_IW0XYZ_432.aif", ultimo.fileAudioQso),
                () -> assertEquals("IK0ABC", primo.txtCall.getText()),
                () -> assertFalse(primo.btnElimina.isVisible(), "only the last QSO can be deleted"),
                () -> assertFalse(primo.buttonPlay.isEnabled(), "no recording"),
                () -> assertEquals("IS0ABC", altraBanda.txtCall.getText()),
                () -> assertEquals("1296", altraBanda.txtFreq.getText()));
    }

    /**
     * Salva writes the edited call, locator and note, and the DXCC of the new call; the same
     * serial on the other band is untouched. The points stay until Ricalcola log (asked after
     * Elenco QSO > Modifica): a DL station scores nothing in this contest, so the 432 total
     * loses the QSO's points and its multiplier.
     */
    @Test
    void salvaQso() {
        formModifica f = apriQso(1, 432);
        f.txtCall.setText("dl1abc");
        f.txtLocatore.setText("jo62qm");
        f.txtNote.setText("corretto");
        bottone(f.finestra, "Salva").doClick();
        assertEquals(List.of("1,432,DL1ABC,JO62QM,DL,CORRETTO," + qrb("JN61FV"), "2,432,IW0XYZ,JN61HV,I,," + qrb("JN61HV"),
                "1,1296,IS0ABC,JM49OF,IS,," + qrb("JM49OF")),
                righe("select SERIALE, FREQ, CALL, LOCATORE, DXCC, NOTE, PUNTI from log order by ID"));

        ricalcola(false);
        assertEquals(List.of(qrb("JN61HV") + ",1"),
                List.of(variabiliGlobali.totPunti_432 + "," + variabiliGlobali.totMolt_432));
    }

    /**
     * Elimina on the band's last QSO: gone from the log, the other band's QSO and serial
     * untouched, the band's serial back by one; the totals of the contest as opened again lose
     * the QSO, and the next QSO takes the freed serial.
     */
    @Test
    void eliminaQso() {
        int prima = Integer.parseInt(righe("select sum(PUNTI) from log where FREQ = 432").get(0));
        formModifica f = apriQso(2, 432);
        f.btnElimina.doClick();
        assertAll(
                () -> assertEquals(1, variabiliGlobali.flagScambio),
                () -> assertEquals(List.of("1,432,IK0ABC", "1,1296,IS0ABC"), righe("select SERIALE, FREQ, CALL from log order by ID")),
                () -> assertEquals(List.of("2,2"), righe("select PROGRESSIVO, PROGRESSIVO_1 from seriale")));
        gestione_db.caricaDefault();
        gestione_db.leggiSeriale();
        assertEquals(List.of(prima - qrb("JN61HV"), 2), List.of(variabiliGlobali.totPunti_432, variabiliGlobali.serialeContest));
        qso("I4ABC", "JN54QL", " ");
        assertEquals(List.of("2,I4ABC"), righe("select SERIALE, CALL from log where FREQ = 432 and ID > 3"));
    }
}
