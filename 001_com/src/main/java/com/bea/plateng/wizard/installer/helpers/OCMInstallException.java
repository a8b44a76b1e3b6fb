/*
 * Checked exception that OCMInstallHelper throws with a readable failure message.
 */
package com.bea.plateng.wizard.installer.helpers;

public class OCMInstallException extends Exception {
   public OCMInstallException() {
   }

   public OCMInstallException(String msg) {
      super(msg);
   }
}
