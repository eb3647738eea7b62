package fenrerel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * stellt die Befehle für das Zeichnen zur Verfügung. Die Koordinaten werden über
 * {@link #bereich(double, double, double, double)} auf die Pixel des Zeichenbereichs abgebildet.
 */
class FenrerelBild {
  /**
   * Image filter that makes exactly the pixels of one RGB colour fully transparent and all other
   * pixels fully opaque.
   */
  private static class TransparentFilter extends RGBImageFilter{
    private final int transparentCode;
    TransparentFilter(final Color farbe){
      // The alpha of the given colour is masked off, so only red, green and blue are compared.
      transparentCode = farbe.getRGB() & 0xffffff;
    }
    @Override public int filterRGB(int x,int y,int rgb){
      // Clearing the top byte sets alpha to 0; every other pixel gets alpha 255, whatever its
      // alpha was before.
      if((rgb & 0xffffff)==transparentCode) rgb&=0xffffff;
      else                                  rgb|=0xff000000;
      return rgb;
    }
  }
  
  /**
   * Shared stroke for the common width 1, so the drawing methods do not allocate one per call.
   */
  private final static BasicStroke bs1=new BasicStroke(1);
  private final static Color colorTransparent=new Color(255,255,255,0);  // transparentesWeiß
  
  /**
   * NaN, used as an edge in bereich() so that edge follows from the other axis's scale. Any
   * comparison with NaN is false, so it has to be tested with Double.isNaN.
   */
  final static double AUTO=0/0.;
  /**
   * Bit flags for aligning text and images, combined with |; 0 means centred. RECHTS wins over
   * LINKS and UNTEN over OBEN, because they are tested in that order.
   */
  final static int OBEN =1;
  final static int UNTEN=2;
  final static int LINKS=4;
  final static int RECHTS=8;
  
  /**
   * Shared rectangle around the last text output, in coordinates. getTextRechteck() returns this
   * same object, and later text calls overwrite its fields.
   */
  private Rechteck rechteck;
  /**
   * Id of the thread that is painting right now, or -1 outside a paint. Calls from this thread
   * change only the ...Aktuell values, and endPaintComponent() resets those. Calls from any other
   * thread synchronize and change the lasting values as well.
   */
  private long xBildThreadId=-1;
  private final Fenrerel main;
  /**
   * Size of the current section in pixels, derived from gBreite and gHöhe.
   */
  private int breite,höhe;
  /**
   * Pixel offset of the section's upper left corner inside the drawing area.
   */
  private int ausschnittX0,ausschnittY0;
  private Color farbe;
  private Color farbeAktuell;
  private Font startFont,fontAktuell;
  private BasicStroke bsAktuell;
  /**
   * Write position for text(): the baseline row and the next column, both in pixels.
   */
  private int anfangszeile,anfangsspalte;
  private FontMetrics fm;
  /**
   * Corners collected by ecke(), already in pixels. They are fixed when added, so a later change
   * of bereich does not move them.
   */
  private Polygon polygon;
  private Graphics2D g;
  /**
   * bereich and ausschnitt are the lasting settings. The ...Aktuell copies are the ones in effect,
   * and they differ only while painting.
   */
  private Rechteck bereich,bereichAktuell;
  private Rechteck ausschnitt,ausschnittAktuell;
  /**
   * pixel = x0 + sx*coordinate and pixel = y0 + sy*coordinate, with sy normally negative.
   */
  private double x0,y0,sx,sy;
  private double streckungx,streckungy;
  private double verschiebungx,verschiebungy;
  private DecimalFormat decimalFormat;
  private Insets insets;           // innerer Rand im Fenrerel-Fenster
  private boolean transparent;
  /**
   * transparent applies to the running paint; transparent0 is the setting copied into it at each
   * startPaintComponent().
   */
  private boolean transparent0;
  /**
   * Inner size of the window without the insets, or the size of the image being drawn.
   */
  private int gBreite,gHöhe;

  /**
   * Rounds to the nearest pixel. Example: x0 = 100, sx = 1 and x = 2.6 give 102.6, which is pixel
   * 103. Math.round yields a long, so values far outside the int range wrap when cast.
   */
  int intBerechneX(final double x){return (int)Math.round(x0+sx*x);}
  int intBerechneY(final double y){return (int)Math.round(y0+sy*y);}
  
  double berechneX(final double x){return x0+sx*x;}
  double berechneY(final double y){return y0+sy*y;}
  
  /** Zurückberechnen der X-Koordinate aus einem Pixelwert */
  public double xZurück(final double pixelx){return (pixelx-x0)/sx;}
  
  /** Zurückberechnen der Y-Koordinate aus einem Pixelwert */
  public double yZurück(final double pixely){return (pixely-y0)/sy;}
  
  /** Einstellen des Ausschnitts als Anteil des Fensters (jeweils 0 bis 1)
   * 
   *  @param links linker Rand
   *  @param unten unterer Rand
   *  @param rechts rechter Rand
   *  @param oben oberer Rand
   */
  public void ausschnitt(final double links,final double unten,final double rechts,final double oben){
    // Arguments outside 0..1, or with zero or negative width or height, are ignored without
    // notice.
    if(0.<=links && links<rechts && rechts<=1.
        && 0.<=unten && unten<oben && oben<=1.){
      // Outside painting, the change is made lasting by also setting ausschnitt. Inside a paint
      // only ausschnittAktuell changes, and it holds until endPaintComponent().
      if(xBildThreadId!=Thread.currentThread().getId()) synchronized(this){
        ausschnittAktuell=new Rechteck(links,unten,rechts,oben);
        ausschnitt=ausschnittAktuell;
        // The section has to be computed before the area, because berechneBereich() reads breite,
        // höhe and the section offsets set there.
        berechneAusschnitt();
        berechneBereich();
      }else{
        ausschnittAktuell=new Rechteck(links,unten,rechts,oben);
        berechneAusschnitt();
        berechneBereich();
      }
    }
  }
  
  /** Bereich der Koordinaten angeben
   * 
   *  @param links linker Rand
   *  @param unten unterer Rand
   *  @param rechts rechter Rand
   *  @param oben oberer Rand
   */
  public void bereich(final double links,final double unten,final double rechts,final double oben){
    // Same split as in ausschnitt(): only a call from outside the painting thread updates the
    // lasting bereich.
    if(xBildThreadId!=Thread.currentThread().getId()) synchronized(this){
      Rechteck Bereichalt;
      Bereichalt=bereichAktuell;
      bereichAktuell=new Rechteck(links,unten,rechts,oben);
      // An unusable rectangle (two AUTO edges, or no axis with two distinct edges) is dropped and
      // the previous one stays. Nothing is recomputed, because a failed berechneBereich() leaves
      // the mapping unchanged.
      if(!berechneBereich()) bereichAktuell=Bereichalt;
      bereich=bereichAktuell;
    }else{
      final Rechteck Bereichalt=bereichAktuell;
      bereichAktuell=new Rechteck(links,unten,rechts,oben);
      if(!berechneBereich()) bereichAktuell=Bereichalt;
    }
  }
  
  /** Verschieben des derzeitigen Bereichs
   * 
   *  @param dx Verschiebung in X-Richtung
   *  @param dy Verschiebung in Y-Richtung
   */
  public void verschiebung(final double dx,final double dy){
    // Shift and stretch take effect only on the painting thread. startPaintComponent() resets them
    // to 0 and 1 at the start of every paint, so they have to be set again in each paint.
    if(xBildThreadId==Thread.currentThread().getId()){
      verschiebungx=dx;
      verschiebungy=dy;
      berechneBereich();
    }
  }
  
  /** Zurücksetzen der Verschiebung */
  public void verschiebung(){verschiebung(0,0);}
  
  /** Streckung in X- und Y-Richtung
   * 
   * @param sx Streckung in X-Richtung
   * @param sy Streckung in Y-Richtung
   */
  public void streckung(final double sx,final double sy){
    if(xBildThreadId==Thread.currentThread().getId()){
      // Each call replaces the previous factors; it does not multiply them.
      streckungx=sx;
      streckungy=sy;
      berechneBereich();
    }
  }
  
  /** gleiche Streckung in beiden Richtungen
   * 
   * @param a Streckung
   */
  public void streckung(final double a){streckung(a,a);}
  
  /** Zurücksetzen der Streckung */
  public void streckung(){streckung(1,1);}

  /**
   * Builds the mapping pixel = x0 + sx*coordinate, and the same for y, from bereichAktuell. At
   * most one edge may be AUTO (NaN). An axis with two distinct, non-NaN edges sets the scale, and
   * the other axis copies it with the opposite sign, so shapes keep their proportions. It returns
   * false on two or more NaN edges, or when neither axis has two distinct edges. In that case x0,
   * y0, sx and sy stay untouched, which bereich() relies on when it puts the old rectangle back.
   */
  private boolean berechneBereich(){
    int n=0;
    
    if(Double.isNaN(bereichAktuell.x1)) n++;
    if(Double.isNaN(bereichAktuell.y1)) n++;
    if(Double.isNaN(bereichAktuell.x2)) n++;
    if(Double.isNaN(bereichAktuell.y2)) n++;
    // These are one less than the pixel count, so the right and lower edges land on the last pixel
    // and not one past it. Example: breite 201 with x from -100 to 100 gives sx = 200/200 = 1 and
    // x0 = 100, so x = 100 maps to pixel 200.
    final int Breite=breite-1,Höhe=höhe-1;
    if(n<=1){
      if((bereichAktuell.x1!=bereichAktuell.x2 && !Double.isNaN(bereichAktuell.x2) && !Double.isNaN(bereichAktuell.x1))){
        // verschiebungx only enters the offset: at x = x1 the result is verschiebungx*sx pixels,
        // so a shift is measured in coordinate units.
        x0=-(bereichAktuell.x1-verschiebungx)*Breite/(bereichAktuell.x2-bereichAktuell.x1);
        // sy is the negative of sx because pixel rows grow downward while y grows upward.
        sy=-(sx=-Breite/(bereichAktuell.x1-bereichAktuell.x2));
        // Upper edge AUTO: y1 is pinned to the bottom pixel row Höhe, and the area reaches upward
        // as far as the x scale allows.
        if(Double.isNaN(bereichAktuell.y2)){
          y0=Höhe-sy*(bereichAktuell.y1-verschiebungy);
        }else if(Double.isNaN(bereichAktuell.y1)){
          y0=-sy*(bereichAktuell.y2-verschiebungy);
        }else if(bereichAktuell.y2==bereichAktuell.y1){
          y0=Höhe/2.-sy*(bereichAktuell.y2-verschiebungy);
        }else{
          y0=-(bereichAktuell.y2-verschiebungy)*Höhe/(bereichAktuell.y1-bereichAktuell.y2);
          sy=-Höhe/(bereichAktuell.y2-bereichAktuell.y1);
        }
      }else if(bereichAktuell.y2!=bereichAktuell.y1 && !Double.isNaN(bereichAktuell.y2) && !Double.isNaN(bereichAktuell.y1)){
        y0=-(bereichAktuell.y2-verschiebungy)*Höhe/(bereichAktuell.y1-bereichAktuell.y2);
        sx=-(sy=-Höhe/(bereichAktuell.y2-bereichAktuell.y1));
        // Left edge AUTO: x2 is pinned to the right pixel column Breite.
        if(Double.isNaN(bereichAktuell.x1)){
          x0=Breite-sx*(bereichAktuell.x2-verschiebungx);
        }else if(Double.isNaN(bereichAktuell.x2)){
          x0=-sx*(bereichAktuell.x1-verschiebungx);
        }else{
          x0=Breite/2.-sx*(bereichAktuell.x1-verschiebungx);
        }
      }else return false;
      // The section offset is added after the scale is found, so the formulas above work in
      // section-local pixels.
      x0+=ausschnittX0;
      y0+=ausschnittY0;
      // Stretching is applied after x0 is fixed, so it scales around coordinate 0 (pixel x0) and
      // not around the centre of the area. Example: with x0 = 100, sx = 1 and streckung 2, x = 10
      // moves from pixel 110 to 120.
      sx*=streckungx;
      sy*=streckungy;
      return true;
    }
    return false;
  }
  
  /** linker Rand in Koordinaten */
  public double randLinks(){return xZurück(ausschnittX0);}
  
  /** unterer Rand in Koordinaten */
  public double randUnten(){return yZurück(ausschnittY0+höhe);}
  
  /** rechter Rand in Koordinaten */
  public double randRechts(){return xZurück(ausschnittX0+breite);}
  
  /** oberer Rand in Koordinaten */
  public double randOben(){return yZurück(ausschnittY0);}
  

  /** Rechteck um den zuletzt geschriebenen Text
   * 
   * @return Rechteck in Koordinaten
   */
  public Rechteck getTextRechteck(){return rechteck;}
  
  /** Verhältnis der Skalierungen in X- und Y-Richtung */
  public double yFaktor(){return Math.abs(sx/sy);}

  /** Breite des Zeichenbereichs in Pixeln */
  public int breite(){return breite;}

  /** Höhe des Zeichenbereichs in Pixeln */
  public int höhe(){return höhe;}

  /** Breite eines Pixels in Koordinaten */
  public double pixelBreite(){return Math.abs(1/sx);}

  /** Höhe eines Pixels in Koordinaten */
  public double pixelHöhe(){return Math.abs(1/sy);}
  
  /** Rechteck in Pixeln aus zwei Eckpunkten in Koordinaten
   * 
   * @return Rechteck in Pixeln
   */
  public Rectangle berechneRect(final double x1,final double y1,final double x2,final double y2){
    // Normalizes the corners: x and width come from the smaller x, and y and height come from the
    // larger y, which is the upper pixel row because sy is negative. This relies on sx > 0 and sy
    // < 0; a negative streckung gives a negative width or height. Position and size are rounded
    // separately. Example: x0 = 100, sx = 1 and x from 0 to 10.4 give r.x = 100 and width = 10.
    Rectangle r=new Rectangle();
  
    if (x1<x2){
      r.x=(int)Math.round(x0+sx*x1);
      r.width=(int)Math.round(sx*(x2-x1));
    }else{
      r.x=(int)Math.round(x0+sx*x2);
      r.width=(int)Math.round(sx*(x1-x2));
    }
    if (y2<y1){
      r.y=(int)Math.round(y0+sy*y1);
      r.height=(int)Math.round(sy*(y2-y1));
    }else{
      r.y=(int)Math.round(y0+sy*y2);
      r.height=(int)Math.round(sy*(y1-y2));
    }
    return r;
  }

  /** Ränder des Zeichenbereichs in Koordinaten */
  public Rechteck ränder(){return new Rechteck(randLinks(),randUnten(),randRechts(),randOben());}

  /** prüft, ob das Fenrerel-Fenster den Tastaturfokus hat */
  public boolean focus(){return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == main;}

  /** Zeilenabstand des aktuellen Fonts in Koordinaten */
  public double zeilenabstand(){
    // Line height in coordinates, positive with the usual negative sy, and 0 outside painting.
    // Example: sy = -2 and a 16 pixel line give 8.
    if(g!=null) return yZurück(-g.getFontMetrics().getHeight())-yZurück(0);
    else return 0;
  }

  /** Punkt */
  public void punkt(final double x,final double y){
    if(g!=null){
      final int px=intBerechneX(x);
      final int py=intBerechneY(y);
      // A zero-length line, which draws a single point with the current stroke.
      g.drawLine(px,py,px,py);
    }
  }

  /** Punkt mit Stiftbreite */
  public void punkt(final double x,final double y,final double stift){
    if(g!=null){
      final int px=intBerechneX(x);
      final int py=intBerechneY(y);
      if(stift>0){
        // Width 1 reuses the shared bs1 instead of allocating a stroke. A width of 0 or less draws
        // with the current stroke. Afterwards the stroke is set back to bsAktuell, so bsAktuell
        // must always match the stroke of g.
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawLine(px,py,px,py);
        g.setStroke(bsAktuell);
      }else g.drawLine(px,py,px,py);
    }
  }

  /** Punkt in benannter Farbe */
  public void punkt(final String farbe,final double x,final double y){punkt(übersetzeFarbe(farbe),x,y);}

  /** Punkt in Farbe */
  public void punkt(final Color farbe,final double x,final double y){
    if(g!=null){
      final int px=intBerechneX(x);
      final int py=intBerechneY(y);
      g.setColor(farbe);
      g.drawLine(px,py,px,py);
      // Every coloured variant restores farbeAktuell afterwards, so farbeAktuell must always equal
      // the colour of g; farbe() keeps the two in step.
      g.setColor(farbeAktuell);
    }
  }

  /** Punkt in benannter Farbe mit Stiftbreite */
  public void punkt(final String farbe,final double x,final double y,final double stift){punkt(übersetzeFarbe(farbe),x,y,stift);}

  /** Punkt in Farbe mit Stiftbreite */
  public void punkt(final Color farbe,final double x,final double y,final double stift){
    if(g!=null){
      final int px=intBerechneX(x);
      final int py=intBerechneY(y);
      g.setColor(farbe);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawLine(px,py,px,py);
        g.setStroke(bsAktuell);
      }else g.drawLine(px,py,px,py);
      g.setColor(farbeAktuell);
    }
  }

  /** Linie */
  public void linie(final double x1,final double y1,final double x2,final double y2){
    if(g!=null){
      final int px1=intBerechneX(x1);
      final int py1=intBerechneY(y1);
      final int px2=intBerechneX(x2);
      final int py2=intBerechneY(y2);
      g.drawLine(px1,py1,px2,py2);
    }
  }

  /** Linie mit Stiftbreite */
  public void linie(final double x1,final double y1,final double x2,final double y2,final double stift){
    if(g!=null){
      final int px1=intBerechneX(x1);
      final int py1=intBerechneY(y1);
      final int px2=intBerechneX(x2);
      final int py2=intBerechneY(y2);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawLine(px1,py1,px2,py2);
        g.setStroke(bsAktuell);
      }else g.drawLine(px1,py1,px2,py2);
    }
  }

  /** Linie in benannter Farbe */
  public void linie(final String farbe,final double x1,final double y1,final double x2,final double y2){linie(übersetzeFarbe(farbe),x1,y1,x2,y2);}

  /** Linie in Farbe */
  public void linie(final Color farbe,final double x1,final double y1,final double x2,final double y2){
    if(g!=null){
      final int px1=intBerechneX(x1);
      final int py1=intBerechneY(y1);
      final int px2=intBerechneX(x2);
      final int py2=intBerechneY(y2);
      g.setColor(farbe);
      g.drawLine(px1,py1,px2,py2);
      g.setColor(farbeAktuell);
    }
  }

  /** Linie in benannter Farbe mit Stiftbreite */
  public void linie(final String farbe,final double x1,final double y1,final double x2,final double y2,final double stift){
    linie(übersetzeFarbe(farbe),x1,y1,x2,y2,stift);
  }

  /** Linie in Farbe mit Stiftbreite */
  public void linie(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double stift){
    if(g!=null){
      final int px1=intBerechneX(x1);
      final int py1=intBerechneY(y1);
      final int px2=intBerechneX(x2);
      final int py2=intBerechneY(y2);
      g.setColor(farbe);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawLine(px1,py1,px2,py2);
        g.setStroke(bsAktuell);
      }else g.drawLine(px1,py1,px2,py2);
      g.setColor(farbeAktuell);
    }
  }

  /** gefülltes Rechteck */
  public void rechteck(final double x1,final double y1,final double x2,final double y2){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.fillRect(r.x,r.y,r.width,r.height);
    }
  }

  /** Rechteckrand mit Stiftbreite */
  public void rechteck(final double x1,final double y1,final double x2,final double y2,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawRect(r.x,r.y,r.width,r.height);
        g.setStroke(bsAktuell);
      }else g.drawRect(r.x,r.y,r.width,r.height);
    }
  }

  /** gefülltes Rechteck in benannter Farbe */
  public void rechteck(final String farbe,final double x1,final double y1,final double x2,final double y2){rechteck(übersetzeFarbe(farbe),x1,y1,x2,y2);}

  /** gefülltes Rechteck in Farbe */
  public void rechteck(final Color farbe,final double x1,final double y1,final double x2,final double y2){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.setColor(farbe);
      g.fillRect(r.x,r.y,r.width,r.height);
      g.setColor(farbeAktuell);
    }
  }

  /** Rechteckrand in benannter Farbe mit Stiftbreite */
  public void rechteck(final String farbe,final double x1,final double y1,final double x2,final double y2,final double stift){
    rechteck(übersetzeFarbe(farbe),x1,y1,x2,y2,stift);
  }

  /** Rechteckrand in Farbe mit Stiftbreite */
  public void rechteck(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.setColor(farbe);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawRect(r.x,r.y,r.width,r.height);
        g.setStroke(bsAktuell);
      }else      g.drawRect(r.x,r.y,r.width,r.height);
      g.setColor(farbeAktuell);
    }
  }

  /** gefüllte Ellipse */
  public void ellipse(final double x1,final double y1,final double x2,final double y2){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.fillOval(r.x,r.y,r.width,r.height);
    }
  }

  /** Ellipsenrand mit Stiftbreite */
  public void ellipse(final double x1,final double y1,final double x2,final double y2,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawOval(r.x,r.y,r.width,r.height);
        g.setStroke(bsAktuell);
      }else g.drawOval(r.x,r.y,r.width,r.height);
    }
  }

  /** gefüllte Ellipse in benannter Farbe */
  public void ellipse(final String farbe,final double x1,final double y1,final double x2,final double y2){
    ellipse(übersetzeFarbe(farbe),x1,y1,x2,y2);
  }

  /** gefüllte Ellipse in Farbe */
  public void ellipse(final Color farbe,final double x1,final double y1,final double x2,final double y2){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.setColor(farbe);
      g.fillOval(r.x,r.y,r.width,r.height);
      g.setColor(farbeAktuell);
    }
  }

  /** Ellipsenrand in benannter Farbe mit Stiftbreite */
  public void ellipse(final String farbe,final double x1,final double y1,final double x2,final double y2,final double stift){ellipse(übersetzeFarbe(farbe),x1,y1,x2,y2,stift);}
  
  /** Ellipsenrand in Farbe mit Stiftbreite */
  public void ellipse(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.setColor(farbe);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawOval(r.x,r.y,r.width,r.height);
        g.setStroke(bsAktuell);
      }else g.drawOval(r.x,r.y,r.width,r.height);
      g.setColor(farbeAktuell);
    }
  }

  /** gefüllter Kreis um (mx,my) mit Radius r */
  public void kreis(final double mx,final double my,final double r){
    if(g!=null){
      final double mxpixel=berechneX(mx);
      final double mypixel=berechneY(my);
      // The radius is measured on the x scale only, so the circle stays round in pixels even when
      // x and y are scaled differently. Example: sx = 2 and r = 5 give rpixel = 10 and a box of 20
      // by 20 pixels.
      final double rpixel=berechneX(mx+r)-mxpixel;
      g.fillOval((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
      (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
    }
  }

  /** Kreisrand mit Stiftbreite */
  public void kreis(final double mx,final double my,final double r,final double stift){
    if(g!=null){
      final double mxpixel=berechneX(mx);
      final double mypixel=berechneY(my);
      final double rpixel=berechneX(mx+r)-mxpixel;
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawOval((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
        (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
        g.setStroke(bsAktuell);
      }else g.drawOval((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
      (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
    }
  }

  /** gefüllter Kreis in benannter Farbe */
  public void kreis(final String farbe,final double mx,final double my,final double r){kreis(übersetzeFarbe(farbe),mx,my,r);}
  
  /** gefüllter Kreis in Farbe */
  public void kreis(final Color farbe,final double mx,final double my,final double r){
    if(g!=null){
      final double mxpixel=berechneX(mx);
      final double mypixel=berechneY(my);
      final double rpixel=berechneX(mx+r)-mxpixel;
      g.setColor(farbe);
      g.fillOval((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
      (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
      g.setColor(farbeAktuell);
    }
  }

  /** Kreisrand in benannter Farbe mit Stiftbreite */
  public void kreis(final String farbe,final double mx,final double my,final double r,final double stift){kreis(übersetzeFarbe(farbe),mx,my,r,stift);}

  /** Kreisrand in Farbe mit Stiftbreite */
  public void kreis(final Color farbe,final double mx,final double my,final double r,final double stift){
    if(g!=null){
      final double mxpixel=berechneX(mx);
      final double mypixel=berechneY(my);
      final double rpixel=berechneX(mx+r)-mxpixel;
      g.setColor(farbe);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawOval((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
        (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
        g.setStroke(bsAktuell);
      }else g.drawOval((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
      (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
      g.setColor(farbeAktuell);
    }
  }

  /** gefülltes Quadrat um (mx,my) mit halber Seitenlänge r */
  public void quadrat(final double mx,final double my,final double r){
    if(g!=null){
      final double mxpixel=berechneX(mx);
      final double mypixel=berechneY(my);
      // As in kreis(), the half side length comes from the x scale only, so the square stays
      // square in pixels.
      final double rpixel=berechneX(mx+r)-mxpixel;
      g.fillRect((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
      (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
    }
  }

  /** Quadratrand mit Stiftbreite */
  public void quadrat(final double mx,final double my,final double r,final double stift){
    if(g!=null){
      final double mxpixel=berechneX(mx);
      final double mypixel=berechneY(my);
      final double rpixel=berechneX(mx+r)-mxpixel;
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawRect((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
        (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
        g.setStroke(bsAktuell);
      }else g.drawRect((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
      (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
    }
  }
  /** gefülltes Quadrat in benannter Farbe */
  public void quadrat(final String farbe,final double mx,final double my,final double r){quadrat(übersetzeFarbe(farbe),mx,my,r);}
  
  /** gefülltes Quadrat in Farbe */
  public void quadrat(final Color farbe,final double mx,final double my,final double r){
    if(g!=null){
      final double mxpixel=berechneX(mx);
      final double mypixel=berechneY(my);
      final double rpixel=berechneX(mx+r)-mxpixel;
      g.setColor(farbe);
      g.fillRect((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
      (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
      g.setColor(farbeAktuell);
    }
  }

  /** Quadratrand in benannter Farbe mit Stiftbreite */
  public void quadrat(final String farbe,final double mx,final double my,final double r,final double stift){quadrat(übersetzeFarbe(farbe),mx,my,r,stift);}
  
  /** Quadratrand in Farbe mit Stiftbreite */
  public void quadrat(final Color farbe,final double mx,final double my,final double r,final double stift){
    if(g!=null){
      final double mxpixel=berechneX(mx);
      final double mypixel=berechneY(my);
      final double rpixel=berechneX(mx+r)-mxpixel;
      g.setColor(farbe);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.drawRect((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
        (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
        g.setStroke(bsAktuell);
      }else g.drawRect((int)Math.round(mxpixel-rpixel),(int)Math.round(mypixel-rpixel),
      (int)Math.round(2*rpixel),(int)Math.round(2*rpixel));
      g.setColor(farbeAktuell);
    }
  }

  /** gefüllter Kreissektor, Winkel in Grad */
  public void sektor(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      // Arc2D takes start and extent in degrees, with 0 at three o'clock and positive
      // counterclockwise on screen. PIE closes the arc through the centre.
      g.fill(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.PIE));
    }
  }

  /** Sektorrand mit Stiftbreite, Winkel in Grad */
  public void sektor(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.PIE));
        g.setStroke(bsAktuell);
      }else g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.PIE));
    }
  }

  /** gefüllter Sektor in benannter Farbe */
  public void sektor(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    sektor(übersetzeFarbe(farbe),x1,y1,x2,y2,start,winkel);
  }
  
  /** gefüllter Sektor in Farbe */
  public void sektor(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.setColor(farbe);
      g.fill(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.PIE));
      g.setColor(farbeAktuell);
    }
  }

  /** Sektorrand in benannter Farbe mit Stiftbreite */
  public void sektor(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    sektor(übersetzeFarbe(farbe),x1,y1,x2,y2,start,winkel,stift);
  }
  
  /** Sektorrand in Farbe mit Stiftbreite */
  public void sektor(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.setColor(farbe);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.PIE));
        g.setStroke(bsAktuell);
      }else g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.PIE));
      g.setColor(farbeAktuell);
    }
  }

  /** gefüllter Sektor, Winkel im Bogenmaß */
  public void sektorRad(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    // Radians are converted to degrees, since Arc2D takes degrees. Example: π/2 gives 90.
    sektor(x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180);
  }

  /** Sektorrand mit Stiftbreite, Winkel im Bogenmaß */
  public void sektorRad(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    sektor(x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,stift);
  }
  /** gefüllter Sektor in benannter Farbe, Winkel im Bogenmaß */
  public void sektorRad(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    sektor(übersetzeFarbe(farbe),x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180);
  }

  /** gefüllter Sektor in Farbe, Winkel im Bogenmaß */
  public void sektorRad(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    sektor(farbe,x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180);
  }

  /** Sektorrand in benannter Farbe mit Stiftbreite, Winkel im Bogenmaß */
  public void sektorRad(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    sektor(übersetzeFarbe(farbe),x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,stift);
  }

  /** Sektorrand in Farbe mit Stiftbreite, Winkel im Bogenmaß */
  public void sektorRad(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    sektor(farbe,x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,stift);
  }

  /** gefülltes Kreissegment, Winkel in Grad */
  public void segment(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      // CHORD closes the arc with a straight line between its ends.
      g.fill(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.CHORD));
    }
  }

  /** Segmentrand mit Stiftbreite, Winkel in Grad */
  public void segment(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.CHORD));
        g.setStroke(bsAktuell);
      }else g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.CHORD));
    }
  }

  /** gefülltes Segment in benannter Farbe */
  public void segment(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    segment(übersetzeFarbe(farbe),x1,y1,x2,y2,start,winkel);
  }

  /** gefülltes Segment in Farbe */
  public void segment(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.setColor(farbe);
      g.fill(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.CHORD));
      g.setColor(farbeAktuell);
    }
  }

  /** Segmentrand in benannter Farbe mit Stiftbreite */
  public void segment(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    segment(übersetzeFarbe(farbe),x1,y1,x2,y2,start,winkel,stift);
  }

  /** Segmentrand in Farbe mit Stiftbreite */
  public void segment(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.setColor(farbe);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.CHORD));
        g.setStroke(bsAktuell);
      }else g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.CHORD));
      g.setColor(farbeAktuell);
    }
  }

  /** gefülltes Segment, Winkel im Bogenmaß */
  public void segmentRad(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    segment(x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180);
  }
  /** Segmentrand mit Stiftbreite, Winkel im Bogenmaß */
  public void segmentRad(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    segment(x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,stift);
  }
  /** gefülltes Segment in benannter Farbe, Winkel im Bogenmaß */
  public void segmentRad(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    segment(übersetzeFarbe(farbe),x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180);
  }

  /** gefülltes Segment in Farbe, Winkel im Bogenmaß */
  public void segmentRad(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    segment(farbe,x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180);
  }

  /** Segmentrand in benannter Farbe mit Stiftbreite, Winkel im Bogenmaß */
  public void segmentRad(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    segment(übersetzeFarbe(farbe),x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,stift);
  }

  /** Segmentrand in Farbe mit Stiftbreite, Winkel im Bogenmaß */
  public void segmentRad(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    segment(farbe,x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,stift);
  }
  

  /** Kreisbogen, Winkel in Grad */
  public void bogen(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    // A stroke width of 0 means the current stroke is used.
    bogen(x1,y1,x2,y2,start,winkel,0);
  }

  /** Kreisbogen mit Stiftbreite, Winkel in Grad */
  public void bogen(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        // OPEN leaves the arc unclosed.
        g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.OPEN));
        g.setStroke(bsAktuell);
      }else g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.OPEN));
    }
  }

  /** Kreisbogen in benannter Farbe */
  public void bogen(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    bogen(übersetzeFarbe(farbe),x1,y1,x2,y2,start,winkel,0);
  }

  /** Kreisbogen in Farbe */
  public void bogen(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    bogen(farbe,x1,y1,x2,y2,start,winkel,0);
  }

  /** Kreisbogen in benannter Farbe mit Stiftbreite */
  public void bogen(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    bogen(übersetzeFarbe(farbe),x1,y1,x2,y2,start,winkel,stift);
  }

  /** Kreisbogen in Farbe mit Stiftbreite */
  public void bogen(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      g.setColor(farbe);
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.OPEN));
        g.setStroke(bsAktuell);
      }else g.draw(new Arc2D.Double(r.x,r.y,r.width,r.height,start,winkel,Arc2D.OPEN));
      g.setColor(farbeAktuell);
    }
  }

  /** Kreisbogen, Winkel im Bogenmaß */
  public void bogenRad(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    bogen(x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,0);
  }

  /** Kreisbogen mit Stiftbreite, Winkel im Bogenmaß */
  public void bogenRad(final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    bogen(x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,stift);
  }

  /** Kreisbogen in benannter Farbe, Winkel im Bogenmaß */
  public void bogenRad(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    bogen(übersetzeFarbe(farbe),x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,0);
  }

  /** Kreisbogen in Farbe, Winkel im Bogenmaß */
  public void bogenRad(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel){
    bogen(farbe,x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,0);
  }

  /** Kreisbogen in benannter Farbe mit Stiftbreite, Winkel im Bogenmaß */
  public void bogenRad(final String farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    bogen(übersetzeFarbe(farbe),x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,stift);
  }

  /** Kreisbogen in Farbe mit Stiftbreite, Winkel im Bogenmaß */
  public void bogenRad(final Color farbe,final double x1,final double y1,final double x2,final double y2,final double start,final double winkel,final double stift){
    bogen(farbe,x1,y1,x2,y2,start/Math.PI*180,winkel/Math.PI*180,stift);
  }

  /** fügt dem gesammelten Vieleck eine Ecke hinzu */
  public void ecke(final double x,final double y){
    if(g!=null){
      polygon.addPoint(intBerechneX(x),intBerechneY(y));
    }
  }
  /** Vieleck; ohne Ecken wird das mit ecke() gesammelte gezeichnet, eine ungerade Anzahl Werte endet mit der Stiftbreite */
  public void vieleck(final double... eckenXY){
    if(g!=null){
      Polygon p;
      // With fewer than two values the corners collected by ecke() are used, and a single value
      // then serves as the stroke width.
      if(eckenXY.length<2) p=polygon;
      else{
        p=new Polygon();
        // The loop stops before a trailing odd value, which is the stroke width and not a
        // coordinate. Example: vieleck(0,0, 10,0, 0,10, 2) draws a triangle outline of width 2;
        // without the 2 the triangle is filled.
        for(int n=0;n<eckenXY.length-1;n+=2) p.addPoint(intBerechneX(eckenXY[n]),intBerechneY(eckenXY[n+1]));
      }
      if(eckenXY.length%2==1){
        final double stift=eckenXY[eckenXY.length-1];
        if(stift>0){
          final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
          g.setStroke(bs);
          g.drawPolygon(p);
          g.setStroke(bsAktuell);
        }else g.drawPolygon(p);
      }else g.fillPolygon(p);
      // The collected polygon is cleared only when it was used; corners passed as arguments never
      // touch it.
      if(eckenXY.length<2) polygon.reset();
    }
  }
  
  /** Vieleck in benannter Farbe */
  public void vieleck(final String farbe,final double... eckenXY){
    vieleck(übersetzeFarbe(farbe),eckenXY);
  }
  

  /** Vieleck in Farbe */
  public void vieleck(final Color farbe,final double... eckenXY){
    if(g!=null){
      g.setColor(farbe);
      Polygon p;
      if(eckenXY.length<2) p=polygon;
      else{
        p=new Polygon();
        for(int n=0;n<eckenXY.length-1;n+=2) p.addPoint(intBerechneX(eckenXY[n]),intBerechneY(eckenXY[n+1]));
      }
      if(eckenXY.length%2==1){
        final double stift=eckenXY[eckenXY.length-1];
        if(stift>0){
          final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
          g.setStroke(bs);
          g.drawPolygon(p);
          g.setStroke(bsAktuell);
        }else g.drawPolygon(p);
      }else g.fillPolygon(p);
      if(eckenXY.length<2) polygon.reset();
      g.setColor(farbeAktuell);
    }
  }

  /** Streckenzug; ohne Ecken wird das mit ecke() gesammelte Vieleck verwendet */
  public void streckenzug(final double... eckenXY){
    if(g!=null){
      // A trailing odd value is left out of xx and yy and serves as the stroke width.
      final int[] xx=new int[eckenXY.length/2],yy=new int[xx.length];
      for(int n=0;n<xx.length;n++){
        xx[n]=intBerechneX(eckenXY[2*n]);
        yy[n]=intBerechneY(eckenXY[2*n+1]);
      }
      final double stift=eckenXY.length%2==0?0:eckenXY[eckenXY.length-1];
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        // Unlike vieleck(), the collected corners are drawn but not reset, so they stay for later
        // calls until the next paint resets them.
        if(eckenXY.length<2) g.drawPolyline(polygon.xpoints,polygon.ypoints,polygon.npoints);
        else g.drawPolyline(xx,yy,xx.length);
        g.setStroke(bsAktuell);
      }else{
        if(eckenXY.length<2) g.drawPolyline(polygon.xpoints,polygon.ypoints,polygon.npoints);
        else g.drawPolyline(xx,yy,xx.length);
      } 
    }
  }
  
  /** Streckenzug in benannter Farbe */
  public void streckenzug(final String farbe,final double... eckenXY){
    streckenzug(übersetzeFarbe(farbe),eckenXY);
  }

  /** Streckenzug in Farbe */
  public void streckenzug(final Color farbe,final double... eckenXY){
    if(g!=null){
      g.setColor(farbe);
      final int[] xx=new int[eckenXY.length/2],yy=new int[xx.length];
      for(int n=0;n<xx.length;n++){
        xx[n]=intBerechneX(eckenXY[2*n]);
        yy[n]=intBerechneY(eckenXY[2*n+1]);
      }
      final double stift=eckenXY.length%2==0?0:eckenXY[eckenXY.length-1];
      if(stift>0){
        final BasicStroke bs=stift==1?bs1:new BasicStroke((float)stift);
        g.setStroke(bs);
        if(eckenXY.length<2) g.drawPolyline(polygon.xpoints,polygon.ypoints,polygon.npoints);
        else                 g.drawPolyline(xx,yy,xx.length);
        g.setStroke(bsAktuell);
      }else{
        if(eckenXY.length<2) g.drawPolyline(polygon.xpoints,polygon.ypoints,polygon.npoints);
        else                 g.drawPolyline(xx,yy,xx.length);
      }
      g.setColor(farbeAktuell);
    }
  }
  
  /** Flächeninhalt eines Vielecks
   * 
   * @param eckenXY Koordinaten der Ecken
   * @return Flächeninhalt
   */
  public double fläche(final double... eckenXY){
    // Needs an even count of at least four values, that is two corners; otherwise the result is 0.
    // Two corners also give 0, because the loop does not run.
    if(eckenXY.length<4 || eckenXY.length%2!=0) return 0;
    double fläche=0;
    // Fan triangulation from the first corner. Each term is half the signed cross product of two
    // edges of one triangle, so for a polygon whose edges do not cross, concave parts subtract
    // correctly. Only the final sum is made positive. Example: the square (0,0),(2,0),(2,2),(0,2)
    // gives 2 + 2 = 4. The sum uses coordinates, so it does not depend on the pixel mapping.
    for(int n=1;n<eckenXY.length/2-1;n++){
      final double ax=eckenXY[2*n+2]-eckenXY[2*n],ay=eckenXY[2*n+3]-eckenXY[2*n+1],
      bx=eckenXY[0]-eckenXY[2*n],by=eckenXY[1]-eckenXY[2*n+1];
      fläche+=(ax*by-ay*bx)/2;
    }
    return Math.abs(fläche);
  }

  /** wie fläche() */
  public double flaeche(final double... eckenXY){ return fläche(eckenXY);}
  
  /** Umfang eines Vielecks
   * 
   * @param eckenXY Koordinaten der Ecken
   * @return Umfang
   */
  public double umfang(final double... eckenXY){
    if(eckenXY.length<4 || eckenXY.length%2!=0) return 0;
    // The closing edge from the last corner back to the first is counted first. Example:
    // (0,0),(3,0),(0,4) gives 4 + 3 + 5 = 12. With two corners the distance is counted twice.
    double x=eckenXY[eckenXY.length-2]-eckenXY[0];
    double y=eckenXY[eckenXY.length-1]-eckenXY[1];
    double länge=Math.sqrt(x*x+y*y);
    for(int n=0;n<eckenXY.length/2-1;n++){
      x=eckenXY[2*n+2]-eckenXY[2*n];
      y=eckenXY[2*n+3]-eckenXY[2*n+1];
      länge+=Math.sqrt(x*x+y*y);
    }
    return länge;
  }

  /** Länge eines Streckenzugs
   * 
   * @param eckenXY Koordinaten der Ecken
   * @return Länge
   */
  public double länge(final double... eckenXY){
    double länge=0;
    // An odd count returns 0, and an empty or one-corner list also gives 0 because the loop does
    // not run. Unlike umfang(), the path is not closed.
    if(eckenXY.length%2!=0) return länge;
    for(int n=0;n<eckenXY.length/2-1;n++){
      final double x=eckenXY[2*n+2]-eckenXY[2*n],y=eckenXY[2*n+3]-eckenXY[2*n+1];
      länge+=Math.sqrt(x*x+y*y);
    }
    return länge;
  }
  
  /** setzt die Stiftbreite */
  public void stift(final double x){
    // BasicStroke rejects a negative width with an IllegalArgumentException; a width of 0 gives
    // the thinnest line.
    stift(new BasicStroke((float)x));
  }
  
  /** setzt den Stift */
  public void stift(final BasicStroke bs){
    // Unlike farbe() and font(), a stroke set outside painting is dropped; every paint starts with
    // a default BasicStroke.
    if(g!=null){
      g.setStroke(bsAktuell=bs);
    }
  }
  /** wie stift(double) */
  public void stil(final double x){stift(x);}
  
  /** wie stift(BasicStroke) */
  public void stil(final BasicStroke bs){stift(bs);}

  /**
   * Turns a colour name or number into a Color. Names are compared ignoring case. A "0x" prefix is
   * read as hexadecimal. Any other value starting with a digit goes through Integer.decode, so a
   * leading 0 means octal. Hex values above 7fffffff overflow parseInt and end as black. new
   * Color(int) ignores the alpha byte. null, unknown names and unparsable numbers all give black.
   */
  private static Color übersetzeFarbe(final String name){
    try{
      if(name==null) return Color.black;
      //---------------
      if(name.length()>=3 && name.substring(0,2).equalsIgnoreCase("0x")) return new Color(Integer.parseInt(name.substring(2),16)); else
      if(name.length()>=1 && Character.isDigit(name.charAt(0)))          return new Color(Integer.decode(name));                     else
      //---------------
      if(name.equalsIgnoreCase("rot"))        return Color.red;           else
      if(name.equalsIgnoreCase("hellrot"))    return new Color(255,128,128); else
      if(name.equalsIgnoreCase("dunkelrot"))  return new Color(128,0,0);  else
      if(name.equalsIgnoreCase("blau"))       return Color.blue;          else
      if(name.equalsIgnoreCase("hellblau"))   return new Color(128,128,255); else
      if(name.equalsIgnoreCase("dunkelblau")) return new Color(0,0,128);  else
      if(name.equalsIgnoreCase("grün"))       return Color.green;         else
      if(name.equalsIgnoreCase("hellgrün"))   return new Color(128,255,128); else
      if(name.equalsIgnoreCase("dunkelgrün")) return new Color(0,128,0);  else
      if(name.equalsIgnoreCase("weiß"))       return Color.white;         else
      if(name.equalsIgnoreCase("schwarz"))    return Color.black;         else
      if(name.equalsIgnoreCase("grau"))       return new Color(128,128,128); else
      if(name.equalsIgnoreCase("hellgrau"))   return new Color(192,192,192); else
      if(name.equalsIgnoreCase("dunkelgrau")) return new Color(64,64,64); else
      if(name.equalsIgnoreCase("gelb"))       return Color.yellow;          else
      if(name.equalsIgnoreCase("violett"))    return new Color(128,0,255);  else
      if(name.equalsIgnoreCase("lila"))       return new Color(255,0,255);  else
      if(name.equalsIgnoreCase("rosa"))       return new Color(255,0,128);  else
      if(name.equalsIgnoreCase("orange"))     return new Color(255,160,0);  else
      //---------------
      return Color.black;
    }catch(final NumberFormatException nfe){}
    // Reached after a NumberFormatException.
    return Color.black;
  }

  /** setzt die Zeichenfarbe; außerhalb des Zeichnens die Hintergrundfarbe
   * 
   * @param farbe Farbe
   */
  public void farbe(final Color farbe){
    // While painting, this sets the drawing colour. Otherwise it sets the background, which
    // startPaintComponent() fills with and text() uses behind text that is not transparent.
    if(g!=null){
      g.setColor(farbeAktuell=farbe);
    }else this.farbe=farbe;
  }

  /** Farbe als RGB-Wert */
  public void farbe(final int farbe){farbe(new Color(farbe));}

  /** Farbe aus Rot-, Grün- und Blauanteil */
  public void farbe(final int r,final int g,final int b){farbe(new Color(r,g,b));}

  /** Farbe über ihren Namen */
  public void farbe(final String name){farbe(übersetzeFarbe(name));}

  /** Font in der angegebenen Größe */
  public void font(final int size){font(new Font(null,Font.PLAIN,size));}

  /** Font mit Name, Stil und Größe */
  public void font(final String name,final int style,final int size){font(new Font(name,style,size));}

  /** setzt den Font; außerhalb des Zeichnens den Startfont */
  public void font(final Font font){
    // Outside painting the font becomes startFont, which every paint starts with. A font set while
    // painting lasts only for that paint.
    if(g!=null){
      g.setFont(fontAktuell=font);
    }else startFont=font;
  }

  /** Zahl zentriert im Rechteck */
  public void zahl(final double d,final double x1,final double y1,final double x2,final double y2){text((Color)null,toString(d),x1,y1,x2,y2,0);}

  /** Text zentriert im Rechteck */
  public void text(final String s,final double x1,final double y1,final double x2,final double y2){text((Color)null,s,x1,y1,x2,y2,0);}

  /** Zahl im Rechteck mit Ausrichtung */
  public void zahl(final double d,final double x1,final double y1,final double x2,final double y2,final int Format){text((Color)null,toString(d),x1,y1,x2,y2,Format);}

  /** Text im Rechteck mit Ausrichtung */
  public void text(final String s,final double x1,final double y1,final double x2,final double y2,final int Format){text((Color)null,s,x1,y1,x2,y2,Format);}

  /** Zahl an der aktuellen Schreibposition */
  public void zahl(final double d){text((Color)null,toString(d));}

  /** Text an der aktuellen Schreibposition */
  public void text(final String s){text((Color)null,s);}

  /** Zahl ab (x,y) */
  public void zahl(final double d,final double x,final double y){text((Color)null,toString(d),x,y);}

  /** Text ab (x,y) */
  public void text(final String s,final double x,final double y){text((Color)null,s,x,y);}

  /** Zahl in Farbe zentriert im Rechteck */
  public void zahl(final Color farbe,final double d,final double x1,final double y1,final double x2,final double y2){text(farbe,toString(d),x1,y1,x2,y2,0);}

  /** Text in Farbe zentriert im Rechteck */
  public void text(final Color farbe,final String s,final double x1,final double y1,final double x2,final double y2){text(farbe,s,x1,y1,x2,y2,0);}

  /** Zahl in Farbe im Rechteck mit Ausrichtung */
  public void zahl(final Color farbe,final double d,final double x1,final double y1,final double x2,final double y2,final int Format){text(farbe,toString(d),x1,y1,x2,y2,Format);}

  /** Text in Farbe im Rechteck; Format kombiniert OBEN, UNTEN, LINKS und RECHTS
   * 
   * @param farbe Textfarbe oder null für die aktuelle Farbe
   * @param s Text, Zeilen durch '\n' getrennt
   * @param Format Ausrichtung
   */
  public void text(final Color farbe,String s,final double x1,final double y1,final double x2,final double y2,final int Format){
    if(g!=null){
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      String t=s;
      int n,zeilen=1,Breite,y;
      // The line count is one more than the number of '\n'.
      for (;(n=t.indexOf('\n'))>=0;t=t.substring(n+1)) zeilen++;
      fm=g.getFontMetrics();          
      final int pixelZeilenabstand=fm.getHeight();
      final int ascent=fm.getAscent();    
      // y is the baseline of the first line. UNTEN puts the last baseline on the lower edge. OBEN
      // puts the first baseline one line height below the upper edge. Otherwise the block is
      // centred. Example: one line, line height 16, r.y = 100 and r.height = 40 give y = 100 + 20
      // + 8 = 128.
      if((Format&UNTEN)!=0)    y=r.y+r.height-(zeilen-1)*pixelZeilenabstand;
      else if((Format&OBEN)!=0)y=r.y+pixelZeilenabstand;
      else                     y=r.y+r.height/2-(zeilen-2)*pixelZeilenabstand/2;
      // The text rectangle spans from one line height above the first baseline (y2) down to the
      // last baseline (y1).
      rechteck.y2=yZurück(y-pixelZeilenabstand);
      rechteck.y1=yZurück(y+(zeilen-1)*pixelZeilenabstand);
      final int x;
      // x is the anchor: the right edge for RECHTS, the left edge for LINKS, and the centre
      // otherwise.
      if((Format&RECHTS)!=0)   x=r.x+r.width;
      else if((Format&LINKS)!=0)x=r.x;
      else                     x=r.x+r.width/2;
      int maxbreite=0;
      // A do-while, so an empty string still passes once and still updates the text rectangle.
      do{
        if((n=s.indexOf('\n'))>=0){t=s.substring(0,n); s=s.substring(n+1);}else t=s;
        if((Breite=fm.stringWidth(t))>maxbreite) maxbreite=Breite;
        if((Format&RECHTS)!=0){
          // Unless transparent is set, each line is first backed by a box in the background colour
          // this.farbe. The box starts one ascent above the baseline and is one line height tall.
          if(!transparent){ g.setColor(this.farbe); 
          g.fillRect(x-Breite,y-ascent,Breite,fm.getHeight());g.setColor(farbeAktuell);}
          // A null farbe draws in the current colour.
          if       (farbe!=null){g.setColor(farbe);g.drawString(t,x-Breite,y);g.setColor(farbeAktuell);}
          else                   g.drawString(t,x-Breite,y);
        }else if((Format&LINKS)!=0){
          if(!transparent){ g.setColor(this.farbe); 
          g.fillRect(x,y-ascent,Breite,fm.getHeight());g.setColor(farbeAktuell);}
          if       (farbe!=null){g.setColor(farbe);g.drawString(t,x,y);g.setColor(farbeAktuell);}
          else                   g.drawString(t,x,y);
        }else{
          if(!transparent){ g.setColor(this.farbe); 
          g.fillRect(x-Breite/2,y-ascent,Breite,fm.getHeight());g.setColor(farbeAktuell);}
          if       (farbe!=null){g.setColor(farbe);g.drawString(t,x-Breite/2,y);g.setColor(farbeAktuell);}
          else                   g.drawString(t,x-Breite/2,y);
        }
        y+=pixelZeilenabstand;
      }while(n>=0);
      // The horizontal extent of the text rectangle uses the widest line.
      if((Format&RECHTS)!=0){rechteck.x1=xZurück(x-maxbreite);rechteck.x2=xZurück(x);}
      else if((Format&LINKS)!=0){rechteck.x1=xZurück(x);rechteck.x2=xZurück(x+maxbreite);}
      else{rechteck.x1=xZurück(x-maxbreite/2);rechteck.x2=xZurück(x+maxbreite/2);}
    }
  }
  // -----------------------------------------------------------------------------------------------------

  // schreibt eine Zeile an der Schreibposition und erweitert das Textrechteck
  private void schreibeundsetzeTextRechteck(final Color farbe, final String s){
    // Draws with the baseline at anfangszeile, then moves the column right by the text width, so
    // the next text() continues on the same line. rechteck.x2 only grows, and rechteck.y1 follows
    // the current baseline.
    if(!transparent){ g.setColor(this.farbe);
    g.fillRect(anfangsspalte,anfangszeile-fm.getAscent(),fm.stringWidth(s),fm.getHeight());g.setColor(farbeAktuell);}
    if    (farbe!=null){g.setColor(farbe);g.drawString(s,anfangsspalte,anfangszeile);g.setColor(farbeAktuell);}
    else  g.drawString(s,anfangsspalte,anfangszeile);
    rechteck.y1=yZurück(anfangszeile);
    final double rechts=xZurück(anfangsspalte+=fm.stringWidth(s));
    if(rechts>=rechteck.x2) rechteck.x2=rechts;
  }

  /** Zahl in Farbe an der aktuellen Schreibposition */
  public void zahl(Color farbe,double d) {text(farbe, toString(d));}

  /** Text in Farbe an der aktuellen Schreibposition
   *
   * @param farbe Textfarbe oder null für die aktuelle Farbe
   * @param s Text, Zeilen durch '\n' getrennt
   */
  public void text(Color farbe,String s) {
    int n;
    if (g != null) {
      fm = g.getFontMetrics();
      int pixelZeilenabstand = fm.getHeight();
      // Each '\n' ends a line: the column goes back to the left edge of the text rectangle, and
      // the row moves down by one line height.
      while ((n = s.indexOf('\n')) >= 0) {
        schreibeundsetzeTextRechteck(farbe, s.substring(0, n));
        s = s.substring(n + 1);
        anfangsspalte = intBerechneX(rechteck.x1);       // => "anfangsspalte" ~ Pixelwert
        anfangszeile += pixelZeilenabstand;
      }
      // letzte Zeile schreiben
      schreibeundsetzeTextRechteck(farbe, s);
    }
  }

  /** Zahl in Farbe ab (x,y) */
  public void zahl(Color farbe,double d,double x,double y) {text(farbe, toString(d),x,y);}

  /** Text in Farbe ab (x,y)
   * 
   * @param farbe Textfarbe oder null für die aktuelle Farbe
   * @param s Text
   * @param x linker Rand
   * @param y oberer Rand
   */
  public void text(Color farbe,String s,double x,double y) {
    if (g != null) {
      fm = g.getFontMetrics();
      // (x,y) is the upper left corner. The text rectangle restarts as a point there, and the
      // first baseline lies one ascent below y.
      rechteck.y2 = rechteck.y1 = y;
      anfangszeile = intBerechneY(y) + fm.getAscent();
      rechteck.x2 = rechteck.x1 = x;
      anfangsspalte = intBerechneX(x);
      text(farbe,s);
    }
  }
  

  /** Zahl in benannter Farbe zentriert im Rechteck */
  public void zahl(String farbe,double d,double x1,double y1,double x2,double y2){text(übersetzeFarbe(farbe),toString(d),x1,y1,x2,y2,0);}
  
  /** Text in benannter Farbe zentriert im Rechteck */
  public void text(String farbe,String s,double x1,double y1,double x2,double y2){text(übersetzeFarbe(farbe),s,x1,y1,x2,y2,0);}

  /** Zahl in benannter Farbe im Rechteck mit Ausrichtung */
  public void zahl(String farbe,double d,double x1,double y1,double x2,double y2,int Format){text(übersetzeFarbe(farbe),toString(d),x1,y1,x2,y2,Format);}
  
  /** Text in benannter Farbe im Rechteck mit Ausrichtung */
  public void text(String farbe,String s,double x1,double y1,double x2,double y2,int Format){text(übersetzeFarbe(farbe),s,x1,y1,x2,y2,Format);}

  /** Zahl in benannter Farbe an der aktuellen Schreibposition */
  public void zahl(String farbe,double d){text(übersetzeFarbe(farbe),toString(d));}
  
  /** Text in benannter Farbe an der aktuellen Schreibposition */
  public void text(String farbe,String s){text(übersetzeFarbe(farbe),s);}

  /** Zahl in benannter Farbe ab (x,y) */
  public void zahl(String farbe,double d,double x,double y){text(übersetzeFarbe(farbe),toString(d),x,y);}
  
  /** Text in benannter Farbe ab (x,y) */
  public void text(String farbe,String s,double x,double y){text(übersetzeFarbe(farbe),s,x,y);}

  /** Zahlenformat mit deutschem Gebietsschema
   * 
   * @param Format Muster für DecimalFormat
   */
  public void doubleFormat(final String Format){
    // The cast assumes getNumberInstance returns a DecimalFormat. The pattern replaces the
    // locale's own, but the German decimal comma stays.
          decimalFormat=(DecimalFormat)NumberFormat.getNumberInstance(Locale.GERMAN);
          decimalFormat.applyPattern(Format);
  }

  /** Zahlenformat mit angegebener Sprache
   * 
   * @param Format Muster für DecimalFormat
   * @param Language Sprachcode
   */
  public void doubleFormat(final String Format,final String Language){
    // A language code such as "en" prints a decimal point instead of a comma.
          decimalFormat=(DecimalFormat)NumberFormat.getNumberInstance(new Locale(Language));
          decimalFormat.applyPattern(Format);
  }

  /** formatiert eine Zahl mit dem eingestellten Zahlenformat */
  public String toString(final double x){return decimalFormat.format(x);}

  /** liefert das Bild oder, falls es fehlt, ein Bild mit dem Dateinamen als Text */
  private static Image imgOderDateiname(final Image img, final String filename) {
    // The fallback image shows the name in black on white at size 20, so a missing image appears
    // as text instead of failing.
    if (img != null) return img;
    final Font font = new Font(null,Font.PLAIN,20);
    final FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
    final int b=fm.stringWidth(filename), h=fm.getHeight();
    final BufferedImage bimg=new BufferedImage(b,h,BufferedImage.TYPE_INT_RGB);
    final Graphics2D gimg=(Graphics2D)bimg.getGraphics();
    gimg.setColor(Color.white); gimg.fillRect(0, 0, b, h);
    gimg.setColor(Color.black); gimg.setFont(font);
    gimg.drawString(filename, 0, fm.getAscent());
    return bimg;
  }
  
  /**
   * 1. lädt zuerst als Ressource der ersten aufrufenden Klasse außerhalb von fenrerel<br>
   * 2. lädt aus dem Dateisystem<br>
   * 3. und wenn gar nichts gefunden ist, wird der Dateiname selbst in einem Bild dargestellt.
   * @param filename Dateiname
   * @return das geladene Bild
   */
  public static Image ladeBild(final String filename) {
    Image img = null;
    // The stack trace gives the calling class, so a resource name is resolved relative to that
    // class's package unless it starts with "/".
    for(final StackTraceElement tr : new Throwable().getStackTrace()) {
      if(!tr.getClassName().startsWith("fenrerel.")) {
        try {
          // The break sits inside the try. The search stops at the first outside frame whose class
          // loads and whose read does not throw, even when the resource is missing. A
          // ClassNotFoundException or an IOException moves on to the next frame.
          final URL url = Class.forName(tr.getClassName()).getResource(filename);
          if(url != null) img = ImageIO.read(url);
          break;
        } catch(ClassNotFoundException | IOException ce) {} 
      }
    }
    if(img == null) {
      try {
        // A relative file name is resolved against the working directory.
        final File file = new File(filename);
        if(file.canRead()) img = ImageIO.read(file);
      } catch(final Exception ce) {}
    }
    return imgOderDateiname(img, filename);
  }

  /**
   * lädt ein Bild von einer URL; bei Fehler wird die URL als Bild dargestellt
   * @param url Adresse des Bildes
   * @return das geladene Bild
   */
  public static Image ladeBild(final URL url) {
    Image img = null;
    try {
      // Any failure is swallowed, and the URL text is drawn instead.
      img = ImageIO.read(url);
    } catch(final Exception ce) {}
    return imgOderDateiname(img,url.toExternalForm());
  }
  
  /** Bild mit Mittelpunkt (x,y)
   * 
   * @return false, wenn nicht gezeichnet wurde
   */
  public boolean bild(final Image img,final double x,final double y) {return bild(0, 1, img, x, y, 0);}
  
  /**
   * wie bild(img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN} 
   * @see #bildRad(double, double, Image, double, double, int)
   */
  public boolean bild(final Image img,final double x,final double y,final int position){return bild(0,1,img,x,y,position);}

  /** Bild im Rechteck (x1,y1)-(x2,y2)
   * 
   * @see #bildRad(double, Image, double, double, double, double)
   */
  public boolean bild(final Image img,final double x1,final double y1,final double x2,final double y2){return bildRad(0, img, x1, y1, x2, y2);}
  
  /** Bild um winkel Grad gedreht */
  public boolean bild(final double winkel,final Image img,final double x,final double y){
    return bildRad(Math.toRadians(winkel), false, 1, img, x, y, 0);
  }
  
  /**
   * wie bild(winkel,img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN} 
   * @see #bildRad(double, double, Image, double, double, int)
   */
  public boolean bild(final double winkel,final Image img,final double x,final double y,final int position){
    return bildRad(Math.toRadians(winkel), false, 1, img, x, y, position);
  }
  
  /** Bild gedreht (Grad) und gestreckt */
  public boolean bild(final double winkel,final double strecken,final Image img,final double x,final double y){
    return bildRad(Math.toRadians(winkel), false, strecken, img, x, y, 0);
  }
  
  /**
   * wie bild(winkel,strecken,img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN}
   */
  public boolean bild(final double winkel,final double strecken,final Image img,final double x,final double y,final int position){
    return bildRad(Math.toRadians(winkel), false, strecken, img, x, y, position);
  }
  
  /** Bild gedreht, Winkel im Bogenmaß */
  public boolean bildRad(final double winkel,final Image img,final double x,final double y){
    return bildRad(winkel, false, 1, img, x, y, 0);
  }
  
  /**
   * wie bildRad(winkel,img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN} 
   */
  public boolean bildRad(final double winkel,final Image img,final double x,final double y,final int position){
    return bildRad(winkel, false, 1, img, x, y, position);
  }

  /** Bild gedreht (Bogenmaß) und gestreckt */
  public boolean bildRad(final double winkel,final double strecken,final Image img,final double x,final double y){
    return bildRad(winkel, false, strecken, img, x, y, 0);
  }
  
  /**
   * wie bildRad(winkel,strecken,img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN} 
   */
  public boolean bildRad(final double winkel,final double strecken,final Image img,final double x,final double y,final int position) {
    return bildRad(winkel, false, strecken, img, x, y, position);
  } 

  /** Bild gedreht (Grad) im Rechteck (x1,y1)-(x2,y2) */
  public boolean bild(final double winkel,final Image img,final double x1,final double y1,final double x2,final double y2){
    return bildRad(Math.toRadians(winkel),img,x1,y1,x2,y2);
  }
  
  /** Bild gedreht (Bogenmaß) im Rechteck (x1,y1)-(x2,y2) */
  public boolean bildRad(final double winkel,final Image img,final double x1,final double y1,final double x2,final double y2){
    return bildRad(winkel,false,img,x1,y1,x2,y2);
  }

  /** Bild gedreht (Grad), wahlweise gespiegelt */
  public boolean bild(final double winkel,final boolean spiegeln,final Image img,final double x,final double y){
    return bildRad(Math.toRadians(winkel), spiegeln, 1, img, x, y, 0);
  }

  /**
   * wie bild(winkel,spiegeln,img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN}
   */
  public boolean bild(final double winkel,final boolean spiegeln,final Image img,final double x,final double y,final int position){
    return bildRad(Math.toRadians(winkel), spiegeln, 1, img, x, y, position);
  }

  /** Bild gedreht (Grad), wahlweise gespiegelt, gestreckt */
  public boolean bild(final double winkel,final boolean spiegeln,final double strecken,final Image img,final double x,final double y){
    return bildRad(Math.toRadians(winkel), spiegeln, strecken, img, x, y, 0);
  }

  
  /**
   * wie bild(winkel,spiegeln,strecken,img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN} 
   */
  public boolean bild(final double winkel,final boolean spiegeln,final double strecken,final Image img,final double x,final double y,final int position){
    return bildRad(Math.toRadians(winkel), spiegeln, strecken, img, x, y, position);
  }

  /** Bild gedreht (Bogenmaß), wahlweise gespiegelt */
  public boolean bildRad(final double winkel,final boolean spiegeln,final Image img,final double x,final double y){
    return bildRad(winkel, spiegeln, 1, img, x, y, 0);
  }
  
  /**
   * wie bildRad(winkel,spiegeln,img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN}
   */
  public boolean bildRad(final double winkel,final boolean spiegeln,final Image img,final double x,final double y,final int position){
    return bildRad(winkel, spiegeln, 1, img, x, y, position);
  }
  
  /** Bild gedreht (Bogenmaß), wahlweise gespiegelt, gestreckt */
  public boolean bildRad(final double winkel,final boolean spiegeln,final double strecken,final Image img,final double x,final double y){
    return bildRad(winkel, spiegeln, strecken, img, x, y, 0);
  }
  
  /**
   * Zeichnet ein Bild an (x,y)
   * @param winkel Drehwinkel im Bogenmaß
   * @param spiegeln waagrecht spiegeln
   * @param strecken Streckfaktor
   * @param img Bild
   * @param x X-Koordinate
   * @param y Y-Koordinate
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN}
   * @return false, wenn nicht gezeichnet wurde
   */
  public boolean bildRad(final double winkel,final boolean spiegeln,final double strecken,final Image img,final double x,final double y,final int position){
    if(g==null||img==null){}else{
      final double   cos    =Math.cos(winkel),
                     sin    =Math.sin(winkel);
      double         pixelx =berechneX(x),
                     pixely =berechneY(y);
      final int  breite=img.getWidth(main),höhe=img.getHeight(main);
      // The matrix (cos, sin; -sin, cos) works in pixel space, where y points down. It turns
      // positive angles counterclockwise on screen, which matches the upward y axis of the
      // coordinates. Its translation part puts the anchor on (x,y).
      final AffineTransform tx=new AffineTransform(cos,-sin,sin,cos,pixelx,pixely);
      pixely = pixelx = 0.0;
      // The position flags move the image centre away from the anchor, inside the rotated frame.
      // RECHTS puts the right edge on (x,y), LINKS the left edge, UNTEN the lower edge and OBEN
      // the upper edge. Without flags the centre sits on (x,y).
      if     ((position&RECHTS)!=0) pixelx = -breite/2.;
      else if((position&LINKS )!=0) pixelx =  breite/2.;
      if     ((position&UNTEN )!=0) pixely = -höhe /2.;
      else if((position&OBEN  )!=0) pixely =  höhe /2.;
      tx.translate(pixelx*strecken,pixely*strecken);
      // The image keeps its own pixel size: only strecken and the streckung scale it, not the
      // coordinate area. A negative x factor mirrors it around its centre, because the centring
      // translate comes after the scale.
      tx.scale(streckungx*(spiegeln?-strecken:strecken),streckungy*strecken);
      tx.translate(-breite/2.,-höhe/2.);
      // drawImage returns false while the image is not completely loaded; main is the observer
      // that is notified later.
      return g.drawImage(img,tx,main);
    }
    return false;
  }
 

  /** Bild gedreht (Grad), wahlweise gespiegelt, im Rechteck (x1,y1)-(x2,y2) */
  public boolean bild(final double winkel,final boolean spiegeln,final Image img,final double x1,final double y1,final double x2,final double y2){
    return bildRad(Math.toRadians(winkel),spiegeln,img,x1,y1,x2,y2);
  }
  

  /** Zeichnet ein Bild, das auf (x1,y1) bis (x2,y2) ausgedehnt wird.
   *  
   * @param winkel Drehwinkel im Bogenmaß
   * @param spiegeln waagrecht spiegeln
   * @param img Bild
   * @return false, wenn nicht gezeichnet wurde
   */
  public boolean bildRad(final double winkel,final boolean spiegeln,final Image img,final double x1,final double y1,final double x2,final double y2){
    if(g==null||img==null){}else{
      // The image is stretched to fill the rectangle. sx and sy here are local factors from image
      // pixels to rectangle pixels, and they hide the fields. Example: a 100 pixel wide image in a
      // 50 pixel wide rectangle gives sx = 0.5.
      final Rectangle r=berechneRect(x1,y1,x2,y2);
      double dx=img.getWidth(main)/2.;
      double dy=img.getHeight(main)/2.;
      double sx=(double)r.width/img.getWidth(null);
      double sy=(double)r.height/img.getHeight(null);
      final AffineTransform tx=new AffineTransform();
      // die Reihenfolge der Transformationen bestimmt das Ergebnis
      tx.translate(r.x+dx*sx,r.y+dy*sy);    // Mittelpunkt festlegen
      // The angle is negated for the same reason as in the other bildRad(), so a positive winkel
      // turns counterclockwise on screen.
      tx.rotate(-winkel);
      tx.scale(spiegeln?-sx:sx,sy);
      tx.translate(-dx,-dy);
      return g.drawImage(img,tx,main);
    }
    return false;
  }

  /** Bild, wahlweise gespiegelt */
  public boolean bild(final boolean spiegeln,final Image img,final double x,final double y){
    return bildRad(0, spiegeln, 1, img, x, y, 0);
  }
  
  /**
   * wie bild(spiegeln,img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN} 
   */
  public boolean bild(final boolean spiegeln,final Image img,final double x,final double y,final int position){return bildRad(0,spiegeln,1,img,x,y,position);}

  /** Bild, wahlweise gespiegelt, gestreckt */
  public boolean bild(final boolean spiegeln,final double strecken,final Image img,final double x,final double y) {return bildRad(0,spiegeln,strecken,img,x,y,0);}  

  /**
   * wie bild(spiegeln,strecken,img,x,y), ausgerichtet an (x,y)
   * @param position Flags: {@link #LINKS},{@link #RECHTS},{@link #UNTEN},{@link #OBEN} 
   * @see #bildRad(double, boolean, double, Image, double, double, int)
   */
  public boolean bild(final boolean spiegeln,final double strecken,final Image img,final double x,final double y,final int position){
    return bildRad(0,spiegeln,strecken,img,x,y,position);
  }

  /** Bild, wahlweise gespiegelt, im Rechteck (x1,y1)-(x2,y2) */
  public boolean bild(final boolean spiegeln, final Image img, final double x1, final double y1, final double x2, final double y2) {return bildRad(0, spiegeln, img, x1, y1, x2, y2);}

  /** Breite eines Bildes in Koordinaten */
  public double breite(final Image img){
    // Converts the image size to a coordinate length. Example: with sx = 2, a 100 pixel wide image
    // is 50 units wide.
    return xZurück(img.getWidth (null))-xZurück(0);
  }

  /** Höhe eines Bildes in Koordinaten */
  public double höhe(final Image img){
    // The sign is flipped because sy is negative, so the height comes out positive.
    return -yZurück(img.getHeight(null))+yZurück(0);
  }

  
  /** Texthintergrund transparent oder deckend */
  public void transparent(final boolean transparent) {
    // Outside painting the value goes to transparent0 and applies from the next paint on; during a
    // paint it holds only for that paint.
    if (g != null) this.transparent = transparent;
    else transparent0 = transparent;
  }

  /**
   * The drawing area is the window size without the insets. Defaults: white background, the full
   * section, and an area of -100..100 on both axes with independent scales. Drawing stays off
   * until startPaintComponent() supplies g.
   */
  public FenrerelBild(final Fenrerel main) {
      this.main = main;
      Dimension Größe = main.getSize();
      insets=main.getInsets();
      Größe.width -= insets.left+insets.right; Größe.height -= insets.top+insets.bottom;
      farbe=Color.white;
      gBreite=Größe.width; gHöhe=Größe.height;
      startFont=new Font(null,Font.PLAIN,14);
      rechteck=new Rechteck();
      ausschnitt=ausschnittAktuell=new Rechteck(0,0,1,1);
      bereich=bereichAktuell=new Rechteck(-100,-100,100,100);
      polygon=new Polygon();
      verschiebungx=verschiebungy=0;
      streckungx=streckungy=1;
      berechneAusschnitt();
      berechneBereich();
      // Up to six decimals, no grouping and a decimal comma: 12345.5 prints as "12345,5".
      doubleFormat("############.######");
  }
  
  /**
   * Used for off-screen drawing into the given Graphics2D. g is set at once, and the creating
   * thread is recorded as the painting thread, so bereich() and ausschnitt() change only the
   * current values. The background colour starts as black here.
   */
  private FenrerelBild(final int breite,final int höhe,final Graphics2D g) {
      this.g=g; main=null; gBreite=breite; gHöhe=höhe; g.setColor(farbe=farbeAktuell=Color.black);
      g.setFont(fontAktuell=startFont = new Font(null,Font.PLAIN,14)); g.setStroke(bsAktuell = new BasicStroke());
      rechteck=new Rechteck();
      ausschnitt=ausschnittAktuell=new Rechteck(0,0,1,1);
      bereich=bereichAktuell=new Rechteck(-100,-100,100,100);
      polygon=new Polygon();
      verschiebungx=verschiebungy=0;
      streckungx=streckungy=1;
      berechneAusschnitt();
      berechneBereich();
      doubleFormat("############.######");
      transparent0 = transparent = false;
      polygon.reset();
      xBildThreadId=Thread.currentThread().getId();
      text("",randLinks(),randOben());
  }

  /**
   * Leaves main, g and all drawing state unset. Drawing calls do nothing, because g is null.
   */
  public FenrerelBild() {this.main=null;}

/** 
 * Erzeugt ein transparentes Bild, auf dem die Methode <code>zeichnen()</code> des übergebenen
 * Objekts zeichnet.
 * @param breite Breite in Pixeln
 * @param höhe Höhe in Pixeln
 * @param zeichnen Objekt mit einer öffentlichen Methode <code>zeichnen()</code>
 * @return das erzeugte Bild
 */
  public static Image erzeugeBild(final int breite,final int höhe,final Object zeichnen) {
    Method methodZeichnen;
    try {
      // getMethod finds only public methods, here without parameters. For an object without
      // zeichnen() the image stays fully transparent.
      methodZeichnen = zeichnen.getClass().getMethod("zeichnen");
    } catch(final NoSuchMethodException ce) {methodZeichnen = null;}
    // TYPE_INT_ARGB starts with every pixel at alpha 0, so only what zeichnen() draws is visible.
    final BufferedImage img = new BufferedImage(breite, höhe, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = (Graphics2D)img.getGraphics();
    final FenrerelBild xBild=new FenrerelBild(breite, höhe, g);
    synchronized (xBild) {
      B.initBild(xBild);
      // Every exception from zeichnen() is printed and swallowed, so B.removeBild() always follows
      // B.initBild() and the image is still returned.
      try {
        if(methodZeichnen!=null) try {
          methodZeichnen.invoke(zeichnen);
        } catch (final IllegalAccessException ce) {
          ce.printStackTrace();
        } catch (final IllegalArgumentException ce) {
          ce.printStackTrace();
        } catch (final InvocationTargetException ce) {
          ce.printStackTrace();
        }
      } catch (final Throwable e) {
        e.printStackTrace();
      }
      B.removeBild();
    }
    return img;
  }
  
  private void berechneAusschnitt(){
    // The section fractions count from the lower left, but pixel rows count from the top, hence
    // 1-y2 for the offset. Example: gHöhe = 400 with y from 0.5 to 1 gives höhe = 200 and
    // ausschnittY0 = 0, which is the upper half. The casts truncate.
    breite =(int)((ausschnittAktuell.x2-ausschnittAktuell.x1)*gBreite);
    höhe =(int)((ausschnittAktuell.y2-ausschnittAktuell.y1)*gHöhe);
    ausschnittX0 =(int)(ausschnittAktuell.x1*gBreite);
    ausschnittY0 =(int)((1-ausschnittAktuell.y2)*gHöhe);
    if(this.g!=null) text("",randLinks(),randOben());    // Rechteck = akt. Koordinaten
  }
  
  /**
   * Must be paired with endPaintComponent() on the same thread. Returns false without drawing when
   * the inner area has no pixels.
   */
  public boolean startPaintComponent(final Graphics g0){
    // Recorded first, so every call from here on counts as coming from the painting thread.
    xBildThreadId=Thread.currentThread().getId();
    g = (Graphics2D)g0;
    final Dimension größe=main.getSize();
    insets=main.getInsets(); //Fenrerel-Rand
    größe.width-=insets.left+insets.right; größe.height-=insets.top+insets.bottom;
    if(größe.width<=0 || größe.height<=0) return false;
    // A size change is detected against the stored size before the new size is stored.
    if(größe.width !=gBreite || größe.height!=gHöhe){
      B.add(new TasteThread(main,Fenrerel.RESIZED),this).start();
      gBreite =größe.width; gHöhe =größe.height;
    }
    // Shift and stretch never carry over from an earlier paint.
    streckungx=streckungy=1;
    verschiebungx=verschiebungy=0;
    berechneAusschnitt();
    berechneBereich();
    // The background is filled before the translate, so this fill adds the insets itself.
    g.setColor(farbe); g.fillRect(insets.left, insets.top, gBreite, gHöhe);
    g.setFont(fontAktuell   = startFont);
    g.setColor(farbeAktuell = Color.black);
    g.setStroke(bsAktuell   = new BasicStroke());
    // From here on, pixel 0,0 is the upper left corner inside the insets, which is what the
    // mapping assumes.
    g.translate(insets.left, insets.top);
    text("",randLinks(),randOben());
    // Per-paint state is copied from the lasting settings.
    transparent=transparent0;
    polygon.reset();
    return true;
  }

  /**
   * Undoes the translate from startPaintComponent() and drops g, so drawing calls do nothing. It
   * also brings back the lasting section and area, so changes made during the paint end with it.
   */
  public void endPaintComponent(){
    g.translate(-insets.left, -insets.top);
    // With g null, berechneAusschnitt() below does not write text.
    g=null;
    ausschnittAktuell=ausschnitt;
    bereichAktuell=bereich;
    berechneAusschnitt();
    berechneBereich();
    // Thread ids are positive, so -1 matches no thread, and later calls from any thread take the
    // synchronized path.
    xBildThreadId=-1;
  }
  
  /** zeichnet das Fenrerel-Fenster neu */
  public void repaint(){main.repaint();}
  
  /** zeichnet einen Teil des Fenrerel-Fensters neu */
  public void repaint(final double x1, final double y1, final double x2, final double y2) {
    main.repaint(x1,y1,x2,y2);
  }
}
