/*
 * A console step that lets the user choose which detected web browsers get the Java plug-in, then
 * confirm that choice. doBefore detects the installed browsers and gives each one a consecutive
 * list position. buildWidget creates a multi-select choice list, with every browser preselected,
 * and a two-row confirm list. okNext, okPrev and the list listeners switch between the two lists
 * through goChoice and goConfirm, with _inConfirm recording which list is shown. Once the first
 * confirm row is accepted, okNext stores a true or false install flag in the proxy for each of the
 * three browser keys.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JRockitWebBrowserConsoleTask extends ConsoleInteractTask {

        private ListConsoleWidget _choiceList = null;
        private ListConsoleWidget _confirmList = null;

        /**
         * Static, so getI18nMsg overwrites these defaults for every instance; LABEL1 becomes both
         * list titles and PREV the confirm list's back row.
         */
        private static String LABEL1   = "Install Java Plug-in";
        private static String YES      = "Yes, install Java Plug-in";
        private static String NO       = "No, not to install Java Plugin";
        private static String PREV     = "Go to previous screen and make another choice";
        private static String SELECT   = "Select";

        /**
         * True while the confirm list is shown; okNext and okPrev branch on it.
         */
        private volatile boolean _inConfirm      = false;
        /**
         * Set just before goConfirm selects row 0 itself, so the confirm listener skips that one
         * event instead of treating it as acceptance.
         */
        private volatile boolean _confirmLocalReset  = false;
        private String _dir                          = null;
        private static final boolean _enableConfirm  = true;
		private boolean _isIEInstalled = false;
		private boolean _isNetscapeInstalled = false;
		private boolean _isMozillaInstalled = false;
		/**
		 * Count of detected browsers, which is also the length of _browsers and the number of
		 * choice rows; each browser index field holds its row or -1.
		 */
		private int _index = 0;
		private int _IEIndex = -1;
		private int _NSIndex = -1;
		private int _MozIndex = -1;
		private String[] _browsers;

        public void run(){
           _okNext = false;
           _okPrev = false;
        } //run


       public boolean doBefore(IControllerProxy proxy) {
          super.doBefore(proxy);        
          // getI18nMsg reads _standalone, so setStandalone must be called before doBefore for the
          // non-standalone labels to be used.
          getI18nMsg();
          _dir = (String)_proxy.retrieveObject(_namespace, "jrockit.public.jre.dir");
          _isIEInstalled = PluginUtil.isIEInstalled();
		  _isNetscapeInstalled = PluginUtil.isNetScapeInstalled();
		  _isMozillaInstalled = PluginUtil.isMozillaInstalled();
		  _index = 0;
		  // Positions are assigned in a fixed order, skipping absent browsers; if only the second
		  // and third are found, _NSIndex is 0, _MozIndex is 1, and _browsers has length 2.
		  if(_isIEInstalled) {
     		_index++;
     		_IEIndex = _index - 1;
		  }
		  if(_isNetscapeInstalled) {
     		_index++;
     		_NSIndex = _index - 1;
		  }
		  if(_isMozillaInstalled) {
     		_index++;
     		_MozIndex = _index - 1;
		  }
		  _browsers = new String[_index];
		  if(_isIEInstalled) _browsers[_IEIndex] = "Internet Explorer";
		  if(_isNetscapeInstalled) _browsers[_NSIndex] = "Netscape";
		  if(_isMozillaInstalled) _browsers[_MozIndex] = "Mozilla";
          return true;
       } //doBefore

       /**
        * returns true to go back to the previous Task
        */
        public boolean okPrev() {
           // From the confirm list, Previous goes back to the choice list and stays in this task
           // (returns false); from the choice list it returns true to leave the task.
           getWidget();
           _okPrev = true;
           if (_inConfirm) {
              goChoice();
              _okPrev = false;
           }
           if (_okPrev == false) {
              updateScreen(true);
              setMessage(null);
           }
         return _okPrev;
        }


       /*
        * true ->  go to Next screen
        * false -> don't go anywhere
        */
        public boolean okNext() {
		   // The first call only switches to the confirm list and returns false; a later call
		   // reads the confirm row, where 0 accepts and 1 returns to the choice list.
		   _okNext = false;
           if(!_inConfirm) {
              _inConfirm = true;
              goConfirm();
           }
           else {
                  ListSelectionModel sm = _confirmList.getSelectionModel();
                  int sel = sm.getMinSelectionIndex();
                  switch (sel) {
                     case 0:
							_okNext = true;
                            break;
                     case 1:goChoice();
                            break;
                  } //switch
             } //else

             if(_okNext) {
                ListSelectionModel sm = _choiceList.getSelectionModel();

				// All three flags are reset to false first, so any browser that is undetected or
				// unselected is stored as false; each selected row is then matched against the
				// three index fields.
				_proxy.storeObject(_namespace,"jrockit.install.ie.plugin","false");
				_proxy.storeObject(_namespace,"jrockit.install.netscape.plugin","false");
				_proxy.storeObject(_namespace,"jrockit.install.mozilla.plugin","false");

				for(int i=0;i<_index;i++) {
				   if(sm.isSelectedIndex(i)) {
                      if(_IEIndex == i) _proxy.storeObject(_namespace,"jrockit.install.ie.plugin","true"); //store it.
					  if(_NSIndex == i) _proxy.storeObject(_namespace,"jrockit.install.netscape.plugin","true"); //store it.
					  if(_MozIndex == i) _proxy.storeObject(_namespace,"jrockit.install.mozilla.plugin","true"); //store it.
                   }
				}

                return true;
             }

             // Not accepted: redraw the current list, clear the message and return false.
             updateScreen(true);
             setMessage(null);
             return _okNext;
        } //okNext

        /**
         * Both lists are built only once and reused; the choice list is shown first.
         */
        public ConsoleWidget buildWidget() {
           buildChoiceList();
           buildConfirmList();
           return _choiceList;
        } //buildWidget
       

         protected void goChoice() {
           _inConfirm = false;
           setWidget(_choiceList);
         } //goChoice

         /**
          * Fills row 0 of the confirm list with a summary: no selection gives the do-not-install
          * text, one gives "Select A", two give "Select A and B", three give "Select A, B and C".
          */
         protected void goConfirm() {
           DefaultListModel m = (DefaultListModel)_confirmList.getModel();
		   ListSelectionModel sm = _choiceList.getSelectionModel();
		   String choice;
		   int sel = 0;
		   int j = 0;

		   for(int i=0;i<_index;i++)
              if(sm.isSelectedIndex(i)) sel++;

           if(sel == 0) choice = "Do not install Plug-in";
		   else {
              choice = "Select ";
		      for(int i=0;i<_index;i++) {
		   	    if(sm.isSelectedIndex(i)) {
                      j++;
					  if(j == 1) choice = choice + _browsers[i];
					  else if(j < sel) choice = choice + ", "+_browsers[i];
					  else choice = choice + " and "+_browsers[i];
                  }
            }
          }
		   m.setElementAt(choice, 0);
           m.setElementAt(PREV,1);
           sm = _confirmList.getSelectionModel();
           // Must be set before setSelectionInterval, because the listener can fire during that
           // call.
           _confirmLocalReset = true;
           sm.setSelectionInterval(0,0);
           setWidget(_confirmList);
           _inConfirm = true;
         } //  goConfirm

         private void buildChoiceList() {
           if(_choiceList != null) return;

          DefaultListModel model = new DefaultListModel();

		  for(int i=0;i<_index;i++) 
			model.addElement(_browsers[i]);

          DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
           selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
           // Every detected browser starts out selected, and any combination may be chosen.
           selectionModel.setSelectionInterval(0,_index-1);

         selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

               // Any settled change that leaves at least one row selected jumps straight to the
               // confirm list; clearing every row keeps the choice list.
               if (e.getValueIsAdjusting()) return;
               ListSelectionModel sm = _choiceList.getSelectionModel();
               int sel = sm.getMinSelectionIndex();
               if(sel < 0 ) return;
               goConfirm();
               }

         });//selectionModel.addListSelection
       _choiceList = new ListConsoleWidget(model, selectionModel);
       _choiceList.setTitle(LABEL1);
       }//buildChoiceList

       private void buildConfirmList() {
         if(_confirmList != null) return;
         DefaultListModel model = new DefaultListModel();
         // Two placeholder rows, filled by goConfirm before the list is shown.
         model.addElement("");
         model.addElement("");
         DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
         selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         selectionModel.setSelectionInterval(0,0);
         selectionModel.addListSelectionListener(new ListSelectionListener() {

                public void valueChanged(ListSelectionEvent e) {
                   if (e.getValueIsAdjusting()) return;
                   ListSelectionModel sm = _confirmList.getSelectionModel();
                   int sel = sm.getMinSelectionIndex();
                   // Row 0 accepts and calls goNext, unless the flag shows goConfirm made the
                   // selection; row 1 returns to the choice list.
                   switch(sel) {
                        case 0:  if(_confirmLocalReset) {
                                    _confirmLocalReset = false;
                                    break;
                                 }
                              goNext();
                              break;
                        case 1:goChoice();
                               break;
                  } //switch
               } //valueChanged
            } //selectionModel.addListSelection

         );
         _confirmList = new ListConsoleWidget(model, selectionModel);
         _confirmList.setTitle(LABEL1);
       } //buildConfirm()

       private void getI18nMsg() {
         // Chooses the standalone or non-standalone resource keys for all five labels.
         if(_standalone) {
           LABEL1 =_proxy.subI18nString(_namespace,"JRockit.java.browser.inst");
           YES    =_proxy.subI18nString(_namespace,"JRockit.java.plugin.YESLABEL1.console");
           NO =_proxy.subI18nString(_namespace,"JRockit.java.plugin.NOLABEL1.console");
           PREV=_proxy.subI18nString(_namespace,"JRockit.java.plugin.PREV");
           SELECT=_proxy.subI18nString(_namespace,"JRockit.java.plugin.SELECT");
        } else {
           LABEL1 =_proxy.subI18nString(_namespace,"JRockit.java.browser.inst.non.standalone");
           YES    =_proxy.subI18nString(_namespace,"JRockit.java.plugin.YESLABEL1.console.non.standalone");
           NO =_proxy.subI18nString(_namespace,"JRockit.java.plugin.NOLABEL1.console.non.standalone");
           PREV=_proxy.subI18nString(_namespace,"JRockit.java.plugin.PREV.non.standalone");
           SELECT=_proxy.subI18nString(_namespace,"JRockit.java.plugin.SELECT.non.standalone");
        }
      } //getI18nMsg()
      
      /**
       * Defaults to true; setStandalone accepts any string that StringUtil.isTrueOrYes recognises.
       */
      boolean _standalone = true;
      public void setStandalone(String flag) {
         _standalone = StringUtil.isTrueOrYes(flag);
      }
} //JRockitWebBrowserConsoleTask
