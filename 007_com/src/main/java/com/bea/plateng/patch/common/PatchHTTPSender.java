package com.bea.plateng.patch.common;

import java.net.Socket;

import org.apache.axis.MessageContext;
import org.apache.axis.components.net.BooleanHolder;
import org.apache.axis.transport.http.HTTPSender;
import org.apache.axis.transport.http.SocketHolder;

/**
 * The http transport pivot named in resources/patch-common/client-config.wsdd.
 * It remembers the socket of the last connection it opened, so that a
 * StoppableCall can close it and abort a call blocked on another thread.
 */
public class PatchHTTPSender extends HTTPSender
{
  /**
   * The socket opened by the last invocation.
   */
  private Socket _socket = null;

  /**
   * Opens the socket as HTTPSender does and keeps it; a connection that fails leaves none, so
   * that an earlier call's closed socket is not taken for a stopped call.
   */
  protected void getSocket(SocketHolder sockHolder, MessageContext msgContext,
                           String protocol, String host, int port, int timeout,
                           StringBuffer otherHeaders, BooleanHolder useFullURL)
    throws Exception
  {
    _socket = null;
    super.getSocket(sockHolder, msgContext, protocol, host, port, timeout, otherHeaders, useFullURL);
    _socket = sockHolder.getSocket();
  }

  /**
   * @return the socket of the last connection opened, or null if none was opened yet or the
   * last one failed.
   */
  public Socket getSocket()
  {
    return _socket;
  }
}
