/*
 * Static Swing helpers that build a splash window from a classpath image, position components on
 * the screen or over a parent, give a group of buttons one common size, build padded titled
 * borders, load icons, show a word-wrapped confirmation dialog and expand or collapse a whole
 * JTree. Icons can come from a class loader, from an entry in a jar file, or from any stream.
 * loadIcon caches what it loads by name in the shared weak map, while loadIconFromJar opens the
 * entry and hands the stream to loadIconFromStream, which reads it fully and closes it. Failures
 * in the loaders are logged and turned into a null result, except for bad arguments, which throw.
 */
package com.bea.plateng.common.ui.gui;

import com.bea.plateng.common.util.logging.LogFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

/**
 * A collection of utility methods to deal with the GUI.
 */
public class GUIUtilities {
    /**
     * Icon cache used by loadIcon, keyed by resource name only, so the same name asked for through
     * a different loader returns the first cached icon. Weak keys let an entry vanish once nothing
     * else holds the name, after which the icon is simply reloaded.
     */
    private static WeakHashMap s_icons = new WeakHashMap();

    /**
     * Form a splash screen from the given image name. The file should be
     *  under a package contained on the classpath.
     */
    public static JWindow makeSplashScreen(String imgName) {
        JWindow splash = null;

        try {
            // Any exception here, such as one caused by a resource that cannot be found, is caught
            // below, so the caller gets null instead of a window.
            ImageIcon icon = new ImageIcon(GUIUtilities.class.getClassLoader().getResource(imgName));
            JLabel image = new JLabel(icon);

            splash = new JWindow();

            Container con = splash.getContentPane();
            // With no layout manager, the label appears only because its bounds are set explicitly
            // below. The window is sized to the image but not shown; the caller must make it
            // visible.
            con.setLayout(null);
            con.add(image);

            Dimension imageSize = image.getPreferredSize();
            splash.setSize(imageSize.width, imageSize.height);
            image.setBounds(0, 0, imageSize.width, imageSize.height);
        } catch(Exception x) {
            LogFactory.getLog(GUIUtilities.class).debug("Unable to make splash screen with image: " + imgName);
            splash = null;
        }

        return(splash);
    }

    /**
     * Center the given component on the screen.
     */
    public static void centerOnScreen(Component c) {
        // The component must already have its size (for example after pack); a 0x0 size puts its
        // top-left corner at the screen centre. Example: a 1920x1080 screen and a 400x300 window
        // give (760, 390).
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension cdim = c.getSize();

        int x = (dim.width - cdim.width) / 2;
        int y = (dim.height - cdim.height) / 2;

        c.setLocation(x, y);
    }

    /**
     * Center the given component in the given parent.
     */
    public static void centerInParent(Component parent, Component c) {
        // A parent not showing yet (a dialog before its frame) centres c on the screen.
        if (!parent.isShowing()) {
            centerOnScreen(c);
            return;
        }
        Point topLeft = parent.getLocationOnScreen();
        Dimension parentSize = parent.getSize();
        Dimension mySize = c.getSize();

        // Example: a parent at (100, 50) sized 800x600 and a 400x300 component give (300, 200).
        // When the component is as large as or larger than the parent on an axis, it is aligned to
        // the parent's edge on that axis rather than offset negatively.
        int x = parentSize.width > mySize.width ? ((parentSize.width - mySize.width) / 2) + topLeft.x : topLeft.x;
        int y = parentSize.height > mySize.height ? ((parentSize.height - mySize.height) / 2) + topLeft.y : topLeft.y;

        c.setLocation(x, y);
    }

    /**
     * Make all the given buttons the same size. This is done
     *  by taking the maximum preferred height and width of all
     *  buttons and setting the size of ALL buttons to that size.
     *  If the given buttons are contained in a parent component,
     *  the entire parent should be laid out again.
     */
    public static void sameSizeButtons(final JButton[] buttons) {
        // A null array returns at once; an empty array leaves 0x0 and nothing is changed. Example:
        // preferred sizes 80x25 and 120x23 give 120x25 for both buttons.
        int maxWidth = 0;
        int maxHeight = 0;

        if (buttons == null) {
            return;
        }

        for (int i = 0; i < buttons.length; i++) {
            maxWidth = Math.max(maxWidth, buttons[i].getPreferredSize().width);
            maxHeight = Math.max(maxHeight, buttons[i].getPreferredSize().height);
        }

        // Sizes are measured on the calling thread but applied on the event dispatch thread. Off
        // that thread the change is only queued, so it has not happened yet when this method
        // returns.
        final Dimension d = new Dimension(maxWidth, maxHeight);
        Runnable runner = new Runnable() {
                public void run() {
                    for (int i = 0; i < buttons.length; i++) {
                        buttons[i].setPreferredSize(d);
                        buttons[i].setMaximumSize(d);
                        buttons[i].setMinimumSize(d);
                        buttons[i].invalidate();
                    }
                }
            };

        if (SwingUtilities.isEventDispatchThread()) {
            runner.run();
        } else {
            SwingUtilities.invokeLater(runner);
        }
    }

    public static final Border makeTitledBorder(String title) {
        return(GUIUtilities.makeTitledBorder(title, null, null));
    }

    public static final Border makeTitledBorder(String title, Insets insets) {
        return(GUIUtilities.makeTitledBorder(title, insets, null));
    }

    /**
     * A null insets argument means 3 pixels on every side, and a null font keeps the default title
     * font. The title is padded with one space on each side and drawn on a lowered etched line,
     * with an empty inner border giving the padding between the line and the content.
     */
    public static final Border makeTitledBorder(String title, Insets insets, Font font) {
        if (insets == null) {
            insets = new Insets(3, 3, 3, 3);
        }

        return(font == null ? BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED), " " + title + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION), BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)) : BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED), " " + title + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, font), BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)));
    }

    /**
     * Load the given icon. Search for icon using this class's loader.
     */
    public static ImageIcon loadIcon(String name) {
        return(loadIcon(name, null));
    }

    /**
     * Load the given icon. Use the given loader.
     */
    public static ImageIcon loadIcon(String name, ClassLoader loader) {
        // A null loader falls back to the loader of this class.
        if (loader == null) {
            loader = GUIUtilities.class.getClassLoader();
        }

        // The cache is checked before the loader is used, so a cached name never reaches the
        // loader again.
        ImageIcon img = (ImageIcon)s_icons.get(name);

        if (img == null) {
            try {
                // On failure nothing is cached, the error is logged and null is returned, so a
                // later call tries the load again.
                img = new ImageIcon(loader.getResource(name));
                s_icons.put(name, img);
            } catch(Exception x) {
                LogFactory.getLog(GUIUtilities.class).error("Unable to load icon: " + name, x);
            }
        }

        return(img);
    }

    /**
     * Load the given icon that is in a JarFile represented by the given File.
     */
    public static ImageIcon loadIconFromJar(String name, File file) {
        // Bad arguments throw, while read or decode failures below only log and return null.
        if (name == null) {
            throw new IllegalArgumentException("Name of icon must be non-null!");
        }
        if (file == null) {
            throw new IllegalArgumentException("File must be non-null!");
        }
        if (!file.exists()) {
            throw new IllegalArgumentException("File does not exist!");
        }

        ImageIcon icon = null;
        JarFile jar = null;
        JarEntry entry = null;
        InputStream is = null;

        try {
            jar = new JarFile(file);
            entry = jar.getJarEntry(name);

            // A name with no entry in the jar returns null without logging anything.
            if (entry != null) {
                is = jar.getInputStream(entry);

                if (is != null) {
                    icon = loadIconFromStream(name, is);
                }
            }
        } catch(Exception x) {
            LogFactory.getLog(GUIUtilities.class).error("Unable to load icon: " + name, x);
        } finally {
            // Both the stream and the jar are closed here whatever happened above, and any errors
            // from closing are ignored.
            try {
                if (is != null) {
                    is.close();
                }
            } catch(IOException iox) {}

            try {
                if (jar != null) {
                    jar.close();
                }
            } catch(IOException iox) {}

            is = null;
            jar = null;
            entry = null;
        }

        return(icon);
    }

    /**
     * Load the given icon that is from the given InputStream.
     */
    public static ImageIcon loadIconFromStream(String name, InputStream is) {
        if (name == null) {
            throw new IllegalArgumentException("Name of icon must be non-null!");
        }
        if (is == null) {
            throw new IllegalArgumentException("InputStream must be non-null!");
        }

        ImageIcon icon = null;
        ByteArrayOutputStream baos = null;
        byte[] buffer = null;

        try {
            int i;
            // The whole stream is read into memory in chunks of up to 100000 bytes before any
            // decoding starts.
            buffer = new byte[100000];
            baos = new ByteArrayOutputStream();

            while((i = is.read(buffer)) != -1) {
                baos.write(buffer, 0, i);
            }

            icon = new ImageIcon(baos.toByteArray(), name);

            // Bytes that cannot be decoded into a complete image give null instead of a broken
            // icon. The icon is not added to the icon cache.
            if (icon.getImageLoadStatus() != MediaTracker.COMPLETE) {
                icon = null;
            }
        } catch(Exception x) {
            LogFactory.getLog(GUIUtilities.class).error("Unable to load icon: " + name, x);
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch(IOException iox) {}

            try {
                // The caller's stream is closed here, so it cannot be reused after this call.
                if (is != null) {
                    is.close();
                }
            } catch(IOException iox) {}

            buffer = null;
            baos = null;
        }

        return(icon);
    }

    public static int showConfirmationDialog(Component parentComponent, String msg, String title, int optionType, int messageType) {
        JLabel label = new JLabel();
        MultiLineLabelUI labelUI = new MultiLineLabelUI();
        labelUI.setWordWrap(60);
        label.setUI(labelUI);
        label.setText(msg);

        // The wrapped label becomes the dialog's message, and the JOptionPane result is returned
        // unchanged.
        return(JOptionPane.showConfirmDialog(parentComponent, label, title, optionType, messageType));
    }

    public static void expandAll(JTree tree, boolean expand) {
        // Starts the walk at the model root, so the root itself is expanded or collapsed last.
        GUIUtilities.expandAll(tree, new TreePath(tree.getModel().getRoot()), expand);
    }

    public static void expandAll(JTree tree, TreePath parent, boolean expand) {
        // Traverse children
        Object treeNode = parent.getLastPathComponent();
        // Children come from the model rather than from the rows on screen, so nodes that have
        // never been shown are visited too.
        int childCount = tree.getModel().getChildCount(parent.getLastPathComponent());

        Object t = null;
        TreePath treePath = null;

        for (int i = 0; i < childCount; i++) {
            t = tree.getModel().getChild(treeNode, i);
            treePath = parent.pathByAddingChild(t);
            GUIUtilities.expandAll(tree, treePath, expand);
        }

        // Expansion or collapse must be done bottom-up
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }
}
