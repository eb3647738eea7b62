/*
 * Opens a Fenrerel panel in its own window. The panel's GroupLayout uses empty gaps to give it a
 * preferred size of breite by hoehe, and the content pane's layout stretches the panel over the
 * whole frame. pack then sizes the window from that preferred size, so both layouts must be set
 * before pack. Window events are passed back to the panel.
 */
package fenrerel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

// externes Frame erzeugen, falls noetig
class FenrerelFrame extends JFrame {

   FenrerelFrame(Fenrerel main, int breite, int hoehe, String titel) {

      // Titel und Default-Werte
      this.setTitle(titel);
      // Closing the window therefore only fires windowClosing, which calls main.beenden; the frame
      // stays until it is disposed, and only then does windowClosed reach main.xFrameClosed.
      this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); // um windowClosing beim Schliessen zu ermoeglichen


      // Code zum Einfuegen der Zeichenflaeche
      GroupLayout xPanel1Layout = new GroupLayout(main);
      main.setLayout(xPanel1Layout);
      xPanel1Layout.setHorizontalGroup(xPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, breite, Short.MAX_VALUE));
      xPanel1Layout.setVerticalGroup(xPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, hoehe, Short.MAX_VALUE));


      // Code zum Einfuegen des JPanels
      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(main, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(main, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

      this.pack();

      main.requestFocus();


      // Listener fuer Fenster-Events
      addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosed(final WindowEvent evt) {
            main.xFrameClosed();
         }

         @Override
         public void windowClosing(final WindowEvent evt) {
            main.beenden();
         }
      });

   }
}
