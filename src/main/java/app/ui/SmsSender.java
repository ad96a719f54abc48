/*
 * Sends one text message through the Wireless Messaging API and turns the outcome into a byte
 * code, telling a refusal apart from any other failure; the connection is closed in every case.
 */
package app.ui;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsSender
{
  /**
   * Sends one text message to number: 0 sent, 1 refused by the user, 2 failed.
   */
  public byte send(String number, String text)
  {
    MessageConnection connection = null;
    try {
      connection = (MessageConnection) Connector.open("sms://" + number);
      TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
      message.setPayloadText(text);
      connection.send(message);
      return 0;
    } catch (SecurityException e) {
      return 1;
    } catch (Exception e) {
      return 2;
    } finally {
      try {
        // Close errors are ignored so they cannot change the result already returned.
        if (connection != null) connection.close();
      } catch (Exception e) {
      }
    }
  }
}
