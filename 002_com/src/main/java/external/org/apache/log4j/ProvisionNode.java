/*
 * Vector of loggers, created holding the one logger passed in.
 */
package external.org.apache.log4j;

import java.util.Vector;

class ProvisionNode extends Vector {

  ProvisionNode(Logger cat) {
    super();
    addElement(cat);
  }

}
