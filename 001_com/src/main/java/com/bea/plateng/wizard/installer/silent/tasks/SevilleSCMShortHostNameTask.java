/*
 * Derives a short host name from seville.SCM_HOST, taking the text before the first dot, and
 * stores it as seville.SCM_HOST_SHORT; a missing or empty value stores nothing.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SevilleSCMShortHostNameTask extends AbstractSilentTask {
  private Log _log =  LogFactory.getLog(SevilleSCMShortHostNameTask.class);

  public int execute() {
    String scmhost = (String)_iProxy.retrieveObject(_namespace,"seville.SCM_HOST");
    
    if ((scmhost==null) || scmhost.length()==0) {
      _log.warn ("retrieved null from key seville.SCM_HOST");
      _okNext = true;
      return goNext();
    }

    if (_log.isDebugEnabled()) 
      _log.debug ("retrieved " + scmhost + " from key seville.SCM_HOST");
    int i = scmhost.indexOf('.');

    String scmhost_short;
    // Example: scm.example.com gives scm, while a name with no dot, or one starting with a dot
    // such as .local, is stored whole.
    if ((i== -1) || (i==0)) {
      scmhost_short=scmhost;
    } else {
      scmhost_short = scmhost.substring(0,i);
    }
    
    if (_log.isDebugEnabled())
      _log.debug ("storing " + scmhost_short + " to key seville.SCM_HOST_SHORT");
    _iProxy.storeObject(_namespace,"seville.SCM_HOST_SHORT",scmhost_short);  

    _okNext = true;
    return goNext();
  }
}
