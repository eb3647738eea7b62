package beispiele;

import ixrotix.Sortierprogramm;

/**
 * Beispiel zu ixrotix: ENTER sortiert mit dem eigenen Sortieren durch Einfügen, die Tasten b, q
 * und x mit den eingebauten Verfahren.
 */
public class Sortieren extends Sortierprogramm {

   public void sortieren(int n) {
      for (int i = 1; i < n; i++) {
         markiere(0, i);
         text("Stein " + i + " einfügen");
         // Stein i nach links tauschen, bis sein linker Nachbar nicht größer ist
         for (int j = i; j > 0 && stein(j - 1) > stein(j); j--) {
            tausche(j - 1, j);
         }
      }
      text("fertig");
   }

   public static void main(String[] args) {
      new Sortieren().init();
   }
}
