// Stand-in for the Jimi image library (com.sun.jimi.core.Jimi, not served by Maven Central).
// Only the call the patch tool makes: decoding an .ico stream, handed on to image4j's ICO reader.
package com.sun.jimi.core;

import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.sf.image4j.codec.ico.ICODecoder;

public class Jimi
{
  /**
   * @param in the image data
   * @param mimeType the image type; only "image/x-ico" is read
   * @return the producer of the largest image in the icon file, or null when it can't be read
   */
  public static ImageProducer getImageProducer(InputStream in, String mimeType)
  {
    if (in == null || !"image/x-ico".equals(mimeType))
      return null;
    try {
      List images = ICODecoder.read(in);
      BufferedImage best = null;
      for (int i = 0; i < images.size(); i++) {
        BufferedImage img = (BufferedImage)images.get(i);
        if (best == null || img.getWidth() > best.getWidth())
          best = img;
      }
      return best == null ? null : best.getSource();
    } catch (IOException e) {
      return null;
    } finally {
      try { in.close(); } catch (IOException e) { }
    }
  }
}
