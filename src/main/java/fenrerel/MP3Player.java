package fenrerel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import javazoom.jl.player.Player;

/**
 * The whole MP3 is held in memory, so every play and every loop pass can restart from byte 0.
 */
public class MP3Player {

   private Player player;
   private ByteArrayInputStream bais = null;
   private boolean loop;
   private volatile boolean active;
   // Set by stopp, so a playback thread that has not yet made its Player does not start it.
   private boolean gestoppt;

   public MP3Player(String filename, Class base) {
      this(filename);
   }

   public MP3Player(String filename) {
      // in Klasse wie gewohnt suchen, ausser im Package fenrerel
      for (StackTraceElement trace : (new Throwable()).getStackTrace()) {
         // The first caller outside the xPanel and fenrerel packages is the base for a relative
         // resource lookup. If that class has no such resource, the file system is tried instead.
         if (!trace.getClassName().startsWith("xPanel.") && !trace.getClassName().startsWith("fenrerel.")) {
            try {
               InputStream is = Class.forName(trace.getClassName()).getResourceAsStream(filename);
               if (is == null) break;
               init(is);
               return;
            } catch (ClassNotFoundException ex) {}
         }
      }
      // auf Dateizugriff
      try {
         File f = new File(filename);
         if (f.canRead())
            init(new FileInputStream(filename));
      } catch (Exception ex) {
      }
   }

   public MP3Player(URL url) {
      try {
         init(url.openStream());
      } catch (Exception ex) {
      }
   }

   private void init(InputStream is) {
      if (is != null) {
         try {
            // The buffer grows by 100000 bytes whenever a read fills the rest of it; a 250000-byte
            // file ends in a 300000-byte buffer that is trimmed to 250000.
            byte buffer[] = new byte[100000];
            int off = 0;
            try {
               while (true) {
                  int max = buffer.length - off;
                  int n = is.read(buffer, off, max);

                  // Dateiende erreicht
                  if (n == -1) {
                     is.close();
                     buffer = Arrays.copyOf(buffer, off);
                     break;
                  }
                  if (n == 0) {
                     try {
                        is.wait(10);
                     } catch (Exception ex) {
                     }
                     continue;
                  }
                  // ganzer gelesen -> buffer erhoehen
                  if (n < max) off += n;
                  else {
                     buffer = Arrays.copyOf(buffer, buffer.length + 100000);
                     off += n;
                  }
               }
            } catch (IOException ex) {
               // evtl. nur Teil eingelesen?
               is.close();
               bais = null;
               ex.printStackTrace();
               return;
            }

            bais = new ByteArrayInputStream(buffer);
            // Marks position 0, so every reset() rewinds to the start of the file.
            bais.mark(0);
            player = null;
            active = false;
         } catch (IOException ex) {
            ex.printStackTrace();
            bais = null;
         }
      }
   }


   // akt. Position
   public int position() {
      // Returns -1 until play has created a Player.
      return player != null ? player.getPosition() : -1;
   }

   public void play(boolean loop) {
      // active stays true while a playback thread runs, so further play calls do nothing until it
      // ends.
      if (bais != null && !active) {
         active = true;
         // alten Player vor dem neuen Starten ggbf. sicher frei geben
         if (player != null) {
            this.loop = false;
            player.close();
         }
         try {
            Thread.sleep(10);
         } catch (InterruptedException ex) {
         }

         // Thread neu erstellen
         this.loop = loop;
         gestoppt = false;
         new Thread() {
            @Override
            public void run() {
               // loop is read again after each pass; stopp clears it, so the current pass is the
               // last one.
               do {
                  bais.reset();
                  try {
                     synchronized (MP3Player.this) {
                        if (gestoppt) break;
                        player = new Player(bais);
                     }
                     try {
                        player.play();  // blockiert den Thread bis zum Ende
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        bais = null;   // nach Exception nicht weitermachen
                     }
                  } catch (Exception ex) {
                     ex.printStackTrace();
                     bais = null;
                  }
               } while (bais != null && MP3Player.this.loop);
               active = false;
            }
         }.start();
      }
   }

   public synchronized void stopp() {
      // Does nothing if no data was loaded. Before a playback thread has made its Player, it only
      // keeps that thread from playing.
      gestoppt = true;
      if (bais != null && player != null) {
         loop = false;
         player.close();
         bais.reset();
      }
   }

   // sollte vor dem Beenden immer ausgefuert werden
   public void close() {
      if (bais != null) {
         stopp();
         try {
            bais.close();
         } catch (IOException ex) {
         }
      }
   }
}
