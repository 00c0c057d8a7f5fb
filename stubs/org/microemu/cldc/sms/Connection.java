/*
 * SMS centre stand-in. MicroEmulator's Connector opens "sms://" through this class. It sends
 * nowhere: each message is printed on standard output with its address and text, and no answer
 * ever comes, so no purchase or score comparison is ever confirmed (billing stand-in: unpaid).
 */
package org.microemu.cldc.sms;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    private String address;

    public javax.microedition.io.Connection open(String name) {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return new TextMessage() {
            String text;

            public void setPayloadText(String data) {
                text = data;
            }

            public String toString() {
                return text;
            }
        };
    }

    public void send(Message msg) {
        System.out.println("SMS " + address + " " + msg);
    }

    public void close() {
    }
}
