package beispiele;

import drarotor.GUI;

/**
 * Beispiel zu drarotor: der Knopf "Automatik" sucht den Namen binär in der Kartei.
 */
public class BinaereSuche extends GUI {

   public void automatik(String name) {
      int links = 0, rechts = getAnzahl() - 1;
      while (links <= rechts) {
         int mitte = (links + rechts) / 2;
         int vergleich = compare(name, getName(mitte));
         if (vergleich == 0) return;
         if (vergleich < 0) rechts = mitte - 1;
         else links = mitte + 1;
      }
      print(name + " ist nicht in der Kartei.");
   }

   public static void main(String[] args) {
      java.awt.EventQueue.invokeLater(() -> new BinaereSuche().setVisible(true));
   }
}
