package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Job 13: Utilita' > Elenco QSO plays a QSO's recording. A recorded QSO (AUDIO 1, NOMEAUDIO
 * serial_CALL_freq, its .aif in pathAudio) clicked in the list shows the file and enables Play;
 * Play shows the clip's length and returns to "Play" at its end (ALSA null line: plays out at
 * once). The audio columns are the list's last two: IAC-SHF-Sez (53) has 6 type columns,
 * VHF-UHF-Reg-1 (1) has 4. Runs under Xvfb.
 */
@Timeout(60)
class ElencoQsoAudioTest extends SupportoLog {

    /** secondi of a 500 Hz tone in registraQso's format: 8 kHz, 8 bit, mono, AIFF. */
    private static void aif(String nome, int secondi) throws Exception {
        byte[] dati = new byte[8000 * secondi];
        for (int i = 0; i < dati.length; i++) {
            dati[i] = (byte) (60 * Math.sin(2 * Math.PI * 500 * i / 8000.0));
        }
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(dati), new AudioFormat(8000F, 8, 1, true, false),
                dati.length), AudioFileFormat.Type.AIFF, new File(variabiliGlobali.pathAudio + nome + ".aif"));
    }

    private static List<String> etichette(Container c, List<String> r) {
        for (Component x : c.getComponents()) {
            if (x instanceof JLabel l) {
                r.add(l.getText());
            } else if (x instanceof Container k) {
                etichette(k, r);
            }
        }
        return r;
    }

    @ParameterizedTest(name = "tipo {0}")
    @CsvSource({ "53, 1296, 1001, 1", "1, 144, ' ', 2" })
    void ascoltaRegistrazione(int tipo, int freq, String scambio, int secondi) throws Exception {
        // MouseEvent's class init takes the AWT lock: done here, before any window, else it may
        // deadlock on the EDT against the X toolkit thread handling the pointer entering the list
        MouseEvent.getMouseModifiersText(0);
        nuovoContest("elencoAudio" + tipo, tipo, freq, "");
        qso("IK0ABC", "JN61FV", scambio);
        qso("IW0XYZ", "JN61HV", "SSB", scambio, 1);
        String nome = "2_IW0XYZ_" + freq;
        assertEquals(List.of("1," + nome), righe("select AUDIO, NOMEAUDIO from log where SERIALE = 2"));
        aif(nome, secondi);

        List<String> visto = new ArrayList<>();
        formLista lista = modale(() -> new formLista(null), d -> {
            JTable t = trova(d, JTable.class);
            try {
                SwingUtilities.invokeAndWait(() -> { // the user clicks the newest QSO
                    t.setRowSelectionInterval(0, 0);
                    Rectangle r = t.getCellRect(0, 3, true);
                    t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
                    etichette(d, visto);
                    visto.add("Play " + bottone(d, "Play").isEnabled());
                });
                SwingUtilities.invokeAndWait(bottone(d, "Play")::doClick);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            String durata = String.format("00:00:%02d", secondi);
            attendi(() -> etichette(d, new ArrayList<>()).contains(durata) && bottone(d, "Play") != null); // played out
        });
        assertAll(
                () -> assertTrue(visto.contains(nome + ".aif"), "file label: " + visto),
                () -> assertTrue(visto.contains("Play true"), "Play enabled"),
                () -> assertEquals(variabiliGlobali.pathAudio + nome + ".aif", lista.fileAudioQso),
                () -> assertEquals(String.format("00:00:%02d", secondi), lista.labelDuration.getText()),
                () -> assertEquals("Play", lista.buttonPlay.getText()));
    }
}
