/*
 * Offers the machine's non-loopback IP addresses as a multi-select console list and records the
 * chosen ones for later install steps. buildWidget builds the list once from the NetworkInterface
 * enumeration, keeping _list aligned index for index with the list model so a selected row maps
 * back to its address string. All addresses start selected, and a completed selection change
 * advances through goNext. okNext joins the selected addresses with commas and stores them under
 * SCM_INTERFACE_LIST in the proxy namespace. goChoice and goConfirm switch the shown widget
 * between the choice list and a one-row confirmation list, and okPrev returns to the choice list
 * instead of leaving while _inConfirm is set.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class NetworkInterfaceSelectionConsoleTask extends ConsoleInteractTask
{
    /**
     * Clears both navigation flags so a fresh run of this task starts with neither Next nor
     * Previous accepted.
     */
    public void run()
    {
        _okNext = false;
        _okPrev = false;
    }


    /**
     * Loads the localized title and labels after the base setup, and reports success whatever the
     * base call returned.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);

        // Loading I18N messages
        getI18nMsg();

        return true;
    }

    /**
     *   This is for Previous button
     */
    public boolean okPrev()
    {
        // Leaving is assumed allowed; while confirming, Previous instead returns to the choice
        // list and keeps the task on screen, redrawing it and clearing any message.
        _okPrev = true;

        if (_inConfirm)
        {
            goChoice();
            _okPrev = false;
        }

        if (!_okPrev)
        {
            updateScreen(true);
            setMessage(null);
        }

        return _okPrev;
    }

    /**
     *   This is for Next button
     */
    public boolean okNext()
    {
        // Assume next button operation always success
        _okNext = false;

        _okNext = true;

        String interfaceList = "";

        if (_okNext)
        {
            ListSelectionModel sm = _choiceList.getSelectionModel();

            // Join the selected addresses into a comma separated list
            for (int i = 0; i < _list.size(); i++) {
            	if (sm.isSelectedIndex(i)){
            		if(interfaceList.length() == 0)
            			interfaceList = (String)_list.get(i);
            		else
            			interfaceList = interfaceList+","+_list.get(i);
            	}
            }
            // Later steps read the selection from the proxy under this key in the task's
            // namespace.
            _proxy.storeObject(_namespace, "SCM_INTERFACE_LIST", interfaceList);

            return true;
        } else {
            updateScreen(true);
            setMessage(null);
        }

        return _okNext;
    }


    /**
     *   Return the main widget of this panel
     */
    public ConsoleWidget buildWidget()
    {
        // Building is idempotent, so repeated calls return the same widget with its current
        // selection.
        buildChoiceList();
        return _choiceList;
    }

    /**
     * Leaves confirmation mode and shows the address list again; okPrev relies on this to cancel a
     * confirmation.
     */
    protected void goChoice()
    {
        _inConfirm = false;
        setWidget(_choiceList);
    }


    /**
     * Fills the confirmation list's single row with the comma-joined selection, built the same way
     * as in okNext; _confirmList must already exist from buildConfirmList, since its model is read
     * here.
     */
    protected void goConfirm()
    {
        DefaultListModel model = (DefaultListModel)_confirmList.getModel();
        ListSelectionModel sm = _choiceList.getSelectionModel();
        String interfaceList = "";

        for (int i = 0; i < _list.size(); i++) {
        	if (sm.isSelectedIndex(i)){
        		if(interfaceList.length() == 0)
        			interfaceList = interfaceList+_list.get(i);
        		else
        			interfaceList = interfaceList+","+_list.get(i);
        	}
        }
        model.setElementAt(interfaceList, 0);
        sm = _confirmList.getSelectionModel();
        sm.setSelectionInterval(0, 0);

        setWidget(_confirmList);

        _inConfirm = false;
    }

    //private data
    private Log _log = LogFactory.getLog(NetworkInterfaceSelectionConsoleTask.class);

    private ListConsoleWidget _choiceList = null;
    private ListConsoleWidget _confirmList = null;
    /**
     * Address strings in the same order as the choice list's model rows, so a selection index is
     * looked up directly here.
     */
    private ArrayList _list;

    /**
     * These static labels hold defaults until getI18nMsg overwrites them, and that overwrite is
     * shared by every instance of this task.
     */
    private static String LABEL1 = "Install Java Plug-in";

    private static String PREV = "Go to previous screen and make another choice";
    private static String SELECT = "Select";

    private boolean _inConfirm = false;

    private String _dir = null;


    private static final boolean _enableConfirm = false;

   private void buildChoiceList()
   {
       if (_choiceList != null)
           return;

       DefaultListModel model = new DefaultListModel();

       // Null when the interfaces can't be read; the loop guard then leaves the list empty.
       Enumeration enumeration = getNetworkInterfaces();

       _list = new ArrayList();
       // Collect every non-loopback address of all interfaces
       while(enumeration != null && enumeration.hasMoreElements()){
    	   NetworkInterface networkInterface =  (NetworkInterface)enumeration.nextElement();
    	   Enumeration addresses = networkInterface.getInetAddresses();
    	   while(addresses.hasMoreElements()){
    		   InetAddress addr = (InetAddress)addresses.nextElement();
    		   if (!addr.isLoopbackAddress()){
            	   _list.add(addr.getHostAddress());
            	   model.addElement(addr.getHostAddress());
    		   }
    	   }
       }

       DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
       selectionModel.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
       // All rows start selected; the listener is attached only afterwards, so this initial
       // selection does not trigger goNext.
       selectionModel.setSelectionInterval(0, _list.size()-1);
       selectionModel.addListSelectionListener(new ListSelectionListener()
       {
           public void valueChanged(ListSelectionEvent e)
           {
               // return if it is unfinished
               if (e.getValueIsAdjusting())
                   return;

               // A completed selection change moves the wizard on.
               goNext();
           }
       });

       _choiceList = new ListConsoleWidget(model, selectionModel);
       _choiceList.setTitle(LABEL1);
   }


   private void buildConfirmList()
   {
       // Built once, with one placeholder row that goConfirm fills with the joined addresses.
       if (_confirmList != null)
           return;

       DefaultListModel model = new DefaultListModel();
       model.addElement("");

       DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
       selectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
       selectionModel.setSelectionInterval(0, 0);
       selectionModel.addListSelectionListener(new ListSelectionListener()
       {
           public void valueChanged(ListSelectionEvent e)
           {
               // return if it is unfinished
               if (e.getValueIsAdjusting())
                   return;

               ListSelectionModel sm = _confirmList.getSelectionModel();

               // Row 0 accepts and moves on, row 1 returns to the choice list; any other index,
               // such as -1 when nothing is selected, is ignored.
               int sel = sm.getMinSelectionIndex();
               switch (sel)
               {
               case 0:
                   goNext();
                   break;

               case 1:
                   goChoice();
                   break;

               default:
                   break;
               }
           }
       });

       _confirmList = new ListConsoleWidget(model, selectionModel);
       _confirmList.setTitle(LABEL1);
   }

    /**
      *
      * Loading I18N messages
      */
     private void getI18nMsg()
     {
         // Each key is resolved through the proxy in this task's namespace and replaces the static
         // default.
         LABEL1 = _proxy.subI18nString(_namespace, "seville.SCM.NetworkSelection.title");

         PREV = _proxy.subI18nString(_namespace, "JRockit.java.plugin.PREV");
         SELECT = _proxy.subI18nString(_namespace, "JRockit.java.plugin.SELECT");
     }
     
     private Enumeration getNetworkInterfaces(){
    	 Enumeration enumeration = null;
    	 try{
    		 enumeration = NetworkInterface.getNetworkInterfaces();
    	 }
    	 catch(SocketException ex){
    		 // A failure to list interfaces is only logged at debug level; null is returned, so
    		 // the caller shows an empty list.
    		 _log.debug(ex);
    	 }
    	 return enumeration;
     }
}
