/*
 * One item to install: source, destination, optional archive, directory flag and size.
 */
package com.bea.plateng.wizard.installer.file;

import java.io.File;

public interface Installable {
   String getSrc();

   File getDest();

   boolean hasArchive();

   File getArchive();

   boolean isDirectory();

   long getSize();
}
