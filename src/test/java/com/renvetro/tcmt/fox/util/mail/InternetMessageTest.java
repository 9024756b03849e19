/*
 * Sends an InternetMessage through a local GreenMail SMTP server. It checks that subject, sender,
 * date, the TO and CC lists and the text arrive, and that BCC addresses also get a copy.
 */
package com.renvetro.tcmt.fox.util.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

class InternetMessageTest {

    @Test
    void aMessageIsSentWithItsRecipientsSubjectDateSenderAndText() throws Exception {
        int port;
        // Binding port 0 gets a free port from the OS. The socket is closed again so that
        // GreenMail can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The server listens on the loopback address, matching the host given in the properties.
        GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try {
            Properties props = new Properties();
            props.put("mail.smtp.host", "127.0.0.1");
            props.put("mail.smtp.port", String.valueOf(port));
            // The factory's properties pick the SMTP host and port used when send is called.
            InternetMessage msg = new InternetMessageFactory(props).newInternetMessage();
            msg.setToList("trader@fox.example, desk@fox.example");
            msg.setCCList("risk@fox.example");
            msg.setBCCList("audit@fox.example");
            msg.setSubject("EURUSD call captured");
            Date sent = new Date(1780000000000L);
            msg.setDate(sent);
            msg.setFromAddress("fox@fox.example");
            msg.setText("Trade 42 captured.");
            msg.send();

            // GreenMail keeps one copy per recipient: 2 TO, 1 CC and 1 BCC addresses make 4.
            smtp.waitForIncomingEmail(10000, 4);
            MimeMessage[] received = smtp.getReceivedMessages();
            assertEquals(4, received.length); // one a recipient, the blind copy too
            // Every copy has the same headers, so the first one is checked.
            MimeMessage got = received[0];
            assertEquals("EURUSD call captured", got.getSubject());
            assertEquals("fox@fox.example", got.getFrom()[0].toString());
            assertEquals(sent, got.getSentDate());
            assertEquals(2, got.getRecipients(Message.RecipientType.TO).length);
            assertEquals("risk@fox.example", got.getRecipients(Message.RecipientType.CC)[0].toString());
            assertEquals("Trade 42 captured.", GreenMailUtil.getBody(got).trim());
        } finally {
            smtp.stop();
        }
    }
}
