/*
 * Checked exception for failed remote service calls that keeps its own copy of the message and an
 * optional operation name, both starting as empty strings. getMessage returns that copy, so
 * setMessage changes what callers see even though Exception still holds the constructor message.
 * writeDetails serializes the exception itself through the Axis context under the given name.
 */
package com.bea.plateng.patch;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;

/**
 * Checked exception indicating remote services invocation failure.
 */
public class PatchServicesException extends Exception
{
  private String _operationName = "";
  private String _message = "";
  
  public PatchServicesException()
  {
  }
  
  public PatchServicesException(String msg)
  {
    super(msg);
    
    _message = msg;
  }

  public PatchServicesException(String operation, String msg)
  {
    super(msg);
    
    _message = msg;
    _operationName = operation;
  }

  /**
   * The message goes to the superclass and to _message for this constructor and the one below.
   */
  public PatchServicesException(String operation, String msg, Throwable t)
  {
    super(msg, t);
    
    _message = msg;
    _operationName = operation;
  }
  
  public PatchServicesException(String msg, Throwable t)
  {
    super(msg, t);
    
    _message = msg;
  }

  public String getOperationName()
  {
    return _operationName;
  }

  public void setOperationName(String operationName)
  {
    _operationName = operationName;
  }

  /**
   * Returns "" rather than null after the no-argument constructor.
   */
  @Override
  public String getMessage()
  {
    return _message;
  }

  public void setMessage(String message)
  {
    _message = message;
  }

  /**
   * A null type is passed, so the context chooses how to serialize this object.
   */
  public void writeDetails(QName qname, SerializationContext context) throws IOException
  {
    context.serialize(qname, null, this);
  }
}
