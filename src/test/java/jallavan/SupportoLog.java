package jallavan;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Base of RicalcolaTest, ModificaQsoTest, ListeTest: msgBox mocked (no box may show), a contest
 * made and logged as nuovoContest and formPrincipale do it, the program's modal windows (their
 * constructor blocks) driven from a second thread.
 */
abstract class SupportoLog extends SenzaMsgBox {

    private static boolean importato;

    static int qrb(String loc) {
        return procGenerale.calcolaDistanza("JN61FW", loc);
    }

    /** File > Nuovo: the globals nuovoContest sets, then formPrincipale.nuovoContest() and the main window's setup. */
    static void nuovoContest(String nome, int tipo, int freq, String scambio) {
        variabiliGlobali.path = "db" + File.separator;
        variabiliGlobali.pathBk = "bkqso" + File.separator;
        variabiliGlobali.nomeDbLog = nome + ".db";
        new File(variabiliGlobali.path + variabiliGlobali.nomeDbLog).delete();
        variabiliGlobali.callContest = "IK0TST";
        variabiliGlobali.locContest = "JN61FW";
        variabiliGlobali.nomeContest = nome;
        variabiliGlobali.freqContest = freq;
        variabiliGlobali.scambioContest = scambio;
        variabiliGlobali.tipoContest = tipo;
        variabiliGlobali.mIt9 = variabiliGlobali.qsoDoppio = 0;
        variabiliGlobali.totPunti = variabiliGlobali.totQrb = variabiliGlobali.totMolt = variabiliGlobali.totDxcc = 0;
        gestione_db.creaDbLog();
        gestione_db.caricaDefault();
        gestione_db.leggiSeriale();
        File audio = new File("audio", nome);
        audio.mkdirs();
        variabiliGlobali.pathAudio = audio.getPath() + File.separator;
        formPrincipale.registraQso = new JCheckBoxMenuItem("Registra QSO");
        variabiliGlobali.modoContest = tipo == 52 || tipo == 70 ? "ATV" : "SSB";
        variabiliGlobali.mIt9 = 1;
        variabiliGlobali.noteQso = "";
    }

    static void qso(String call, String loc, String scambio) {
        qso(call, loc, variabiliGlobali.modoContest, scambio, 0);
    }

    /** A QSO as Importa ADIF / EDI logs it: salvaDati and scriviSeriale, nobody asked about repeats. */
    static void importato(String call, String loc, String scambio) {
        importato = true;
        try {
            qso(call, loc, scambio);
        } finally {
            importato = false;
        }
    }

    /**
     * A QSO typed in the main window: the call (worked list; "QSO doppio... registrarlo
     * ugualmente?" answered yes), its DXCC, then Enter: creaRigaDb's line to salvaDati, and
     * scriviSeriale. Received serial = own serial + 20, time 10:<serial>.
     */
    static void qso(String call, String loc, String modo, String scambio, int audio) {
        gestione_db.leggiFatti(call, new DefaultListModel<String>());
        int tipo = variabiliGlobali.tipoContest;
        if (!importato && tipo != 7 && tipo < 100 && variabiliGlobali.totFatti != 0) {
            variabiliGlobali.qsoDoppio = 1;
        }
        variabiliGlobali.dxcc = gestione_db.trovaDxcc(call);
        int s = variabiliGlobali.serialeContest;
        String rst = modo.equals("CW") ? "599" : modo.equals("ATV") ? "P5" : "59";
        gestione_db.salvaDati((s + ";01/06/2025;" + String.format("10:%02d", s) + ";" + variabiliGlobali.freqContest + ";"
                + modo + ";" + call + ";" + rst + ";" + rst + ";" + (s + 20) + ";" + loc + ";" + variabiliGlobali.dxcc + ";"
                + scambio + ";0;" + audio).toUpperCase());
        gestione_db.scriviSeriale();
        variabiliGlobali.mIt9 = 1;
        variabiliGlobali.noteQso = "";
    }

    /** A query (select) or statement on the contest db; the rows, columns joined by ",". */
    static List<String> righe(String sql) {
        List<String> r = new ArrayList<>();
        try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog)) {
            Statement st = con.createStatement();
            if (st.execute(sql)) {
                ResultSet rs = st.getResultSet();
                while (rs.next()) {
                    StringBuilder b = new StringBuilder(String.valueOf(rs.getString(1)));
                    for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
                        b.append(',').append(rs.getString(i));
                    }
                    r.add(b.toString());
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return r;
    }

    /** Utilita' > Ricalcola log (false) or Ricalcola DXCC (true): progressBar, start, wait for exit, exit. */
    static void ricalcola(boolean dxcc) {
        modale(() -> new progressBar(null, dxcc), d -> {
            premi(d, "start");
            attendi(() -> bottone(d, "exit").isVisible());
            premi(d, "exit");
        });
    }

    /** Opens a modal window on this thread; a second thread runs usa on it, then closes what is open. */
    static <T> T modale(Supplier<T> apri, Consumer<JDialog> usa) {
        AtomicReference<Throwable> errore = new AtomicReference<>();
        Thread t = new Thread(() -> {
            JDialog[] d = new JDialog[1];
            try {
                attendi(() -> (d[0] = aperto()) != null);
                usa.accept(d[0]);
            } catch (Throwable e) {
                errore.set(e);
            } finally {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog k && k.isModal()) {
                        SwingUtilities.invokeLater(w::dispose);
                    }
                }
            }
        });
        t.start();
        T r = apri.get();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (errore.get() != null) {
            throw new AssertionError(errore.get());
        }
        return r;
    }

    private static JDialog aperto() {
        JDialog r = null;
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog d && d.isModal()) {
                JOptionPane box = trova(d, JOptionPane.class);
                if (box != null) { // msgBox on a thread the test's mock does not cover
                    throw new AssertionError("message box: " + box.getMessage());
                }
                r = d;
            }
        }
        return r;
    }

    /** Waits up to 30 s; fails at once on a message box. */
    static void attendi(BooleanSupplier fatto) {
        long fine = System.currentTimeMillis() + 30_000;
        while (!fatto.getAsBoolean()) {
            aperto();
            if (System.currentTimeMillis() > fine) {
                throw new AssertionError("timed out");
            }
            LockSupport.parkNanos(20_000_000);
        }
    }

    static AbstractButton bottone(Container c, String testo) {
        for (Component x : c.getComponents()) {
            AbstractButton b = x instanceof AbstractButton k && testo.equals(k.getText()) ? k
                    : x instanceof Container k ? bottone(k, testo) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    private static void premi(Container c, String testo) {
        SwingUtilities.invokeLater(bottone(c, testo)::doClick);
    }

    static <C> C trova(Container c, Class<C> tipo) {
        for (Component x : c.getComponents()) {
            C r = tipo.isInstance(x) ? tipo.cast(x) : x instanceof Container k ? trova(k, tipo) : null;
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
