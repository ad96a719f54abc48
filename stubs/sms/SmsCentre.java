/*
 * Stand-in for the operator's SMS centre, a premium SMS billing service that can't be had here.
 * Registered with the emulator's --impl sms.SmsCentre, it serves "sms://" connections and
 * answers unpaid: every send fails with an IOException. Only a test's own call to answer()
 * makes it deliver (keeping each message in sent) or refuse with a SecurityException.
 */
package sms;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public class SmsCentre extends ConnectorAdapter implements ImplementationInitialization
{
  public static final int UNPAID = 0;
  public static final int DELIVER = 1;
  public static final int REFUSE = 2;

  static int answer = UNPAID;
  /** The delivered messages, as TextMessages. */
  public static final Vector sent = new Vector();

  public static void answer(int how)
  {
    answer = how;
  }

  public void registerImplementation(Map parameters)
  {
    ImplFactory.registerGCF("sms", this);
  }

  public void notifyMIDletStart()
  {
  }

  public void notifyMIDletDestroyed()
  {
  }

  public Connection open(final String name, int mode, boolean timeouts)
  {
    return new MessageConnection() {
      public Message newMessage(String type)
      {
        return newMessage(type, name);
      }

      public Message newMessage(String type, final String address)
      {
        return new TextMessage() {
          String to = address;
          String text;

          public String getAddress() { return to; }
          public void setAddress(String address) { to = address; }
          public Date getTimestamp() { return null; }
          public String getPayloadText() { return text; }
          public void setPayloadText(String payload) { text = payload; }
        };
      }

      public int numberOfSegments(Message message)
      {
        return 1;
      }

      public Message receive() throws IOException
      {
        throw new IOException("no incoming messages");
      }

      public void send(Message message) throws IOException
      {
        if (answer == REFUSE) throw new SecurityException("refused by the user");
        if (answer != DELIVER) throw new IOException("unpaid");
        sent.addElement(message);
      }

      public void setMessageListener(MessageListener listener)
      {
      }

      public void close()
      {
      }
    };
  }
}
