/*
 * Records mono audio from a capture line to an AIFF file under variabiliGlobali.pathAudio.
 * captureAudio obtains the line and starts CaptureThread, whose AudioSystem.write keeps writing
 * until stopAudio stops and closes the shared line. stopAudio then renames the file named by
 * variabiliGlobali.nomeAudioTemp to the given name, or deletes it when the single-file option is
 * selected. captureAudio must run before stopAudio, which does nothing while no line was obtained.
 */
package jallavan;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;

public class registraQso {

	AudioFormat audioFormat;
	/**
	 * Shared with CaptureThread; it is set to null when capture cannot start, so stopAudio can
	 * detect that case.
	 */
	TargetDataLine targetDataLine;

	// blocca la registrazione e salva il file
	public void stopAudio(String callAudio) {
		if (targetDataLine == null) {
			return; // la registrazione non era partita
		}
		targetDataLine.stop();
		targetDataLine.close();
		if(!callAudio.trim().isEmpty()){
			cambiaNome(callAudio); // cambia il nome del file
		}else{
			// cancella il file in coda se è configurata l'opzione file singolo
			if(formPrincipale.audioSingolo.isSelected()){
			    File cartellaAudio = new File(variabiliGlobali.pathAudio);
			    try {
					gestione_db.cancellaSingoloFile(cartellaAudio,variabiliGlobali.nomeAudioTemp);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	private void cambiaNome(String nomeAudio) {
		File file = new File(variabiliGlobali.pathAudio + variabiliGlobali.nomeAudioTemp);
		// The target is the upper-cased name plus ".aif" in the same folder; an existing target
		// leaves the recording under the temporary name.
		File file2 = new File(variabiliGlobali.pathAudio + nomeAudio.toUpperCase() + ".aif");
		if (file2.exists()) {
			try {
				throw new IOException("file exists");
			} catch (IOException e) {
				e.printStackTrace();
				msgBox.boxInfo("Il file " + file2.getName() + " esiste già:\nla registrazione resta in " + file.getName(), "Registra QSO");
				return;
			}
		}
		if (!file.renameTo(file2)) {
			msgBox.boxInfo("Registrazione non salvata in " + file2.getName(), "Registra QSO");
		}
	}

	// avvia la registrazione
	public void captureAudio(String nomeFileAudio) {
		try {
			audioFormat = getAudioFormat();
			DataLine.Info dataLineInfo = new DataLine.Info(
					TargetDataLine.class, audioFormat);
			targetDataLine = (TargetDataLine) AudioSystem
					.getLine(dataLineInfo);
			nomeFileAudio = variabiliGlobali.pathAudio + nomeFileAudio;
			new CaptureThread(nomeFileAudio).start();
		} catch (Exception e) {
			e.printStackTrace();
			targetDataLine = null;
			msgBox.boxInfo("Registrazione non avviata:\n" + e, "Registra QSO");
		}
	}

	private AudioFormat getAudioFormat() {
		// 8000 samples per second of one signed byte each, about 8000 bytes of audio per second.
		float sampleRate = 8000.0F;
		int sampleSizeInBits = 8;
		int channels = 1;
		boolean signed = true;
		boolean bigEndian = false;
		return new AudioFormat(sampleRate, sampleSizeInBits, channels,
				signed, bigEndian);
	}

	class CaptureThread extends Thread {
		public String nomeFileAudio;

		public CaptureThread(String nfa) {
			nomeFileAudio = nfa;
		}

		@Override
		public void run() {
			AudioFileFormat.Type fileType = null;
			File audioFile = null;
			fileType = AudioFileFormat.Type.AIFF;
			audioFile = new File(nomeFileAudio);

			try {
				targetDataLine.open(audioFormat);
				targetDataLine.start();

				// Blocks on this thread until stopAudio stops and closes the line; errors are only
				// printed.
				AudioSystem.write(
						new AudioInputStream(targetDataLine), fileType,
						audioFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
