/*
 * Runs the service's mail poller against a GreenMail IMAP server with the mail switch on. Each
 * test stores accounts in SP_KEY_MAIL_ACCOUNTS, launches the app and counts Mail alerts.
 * AsyncTasks run inline, so each minute's check is done by the time advance returns. A message
 * sent at 1000000000000 ms is delivered before every test. An account alerts only on mail newer
 * than its stored lastSync, and it moves lastSync forward to the newest sent time.
 */
package hk.teldato.mail;

import static org.junit.Assert.assertEquals;

import com.icegreen.greenmail.util.*;
import hk.teldato.swedawatch.database.model.*;
import hk.teldato.swedawatch.model.*;
import hk.teldato.swedawatch.service.SWServiceXWatch;
import java.util.*;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import ru.garvevan.tw120.AppHost;

/** The service's mail poller against a local IMAP server, with the mail switch on. */
@RunWith(RobolectricTestRunner.class)
public class MailPollTest {

    /**
     * Port 0 with dynamicPort lets the server pick a free port, which account() then reads back.
     */
    private final GreenMail server = new GreenMail(new ServerSetup(0, "127.0.0.1", "imap").dynamicPort());
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server.start();
        server.setUser("ann@localhost", "ann", "secret");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a check is done when its poll returns
        SWPreferences.appContext = RuntimeEnvironment.getApplication();
        SWPreferences.putBoolean("SP_KEY_MESSAGE_MAIL", true);
        // The alert table is cleared so that earlier tests' alerts do not count.
        Alert.deleteAll();
        mail(1000000000000L);
    }

    @After
    public void tearDown() {
        if (host != null) host.close();
        server.stop();
        ShadowPausedAsyncTask.reset();
    }

    private void mail(long sent) throws Exception {
        MimeMessage message = new MimeMessage((javax.mail.Session) null);
        message.setSentDate(new Date(sent));
        message.setRecipients(Message.RecipientType.TO, "ann@localhost");
        message.setText("hi");
        server.getUserManager().getUser("ann").deliver(message);
    }

    private String account(String password, long lastSync) {
        return "127.0.0.1;ann;" + password + ";" + server.getImap().getPort() + ";false;" + lastSync;
    }

    private void launch(String accounts) {
        SWPreferences.putString("SP_KEY_MAIL_ACCOUNTS", accounts);
        host = AppHost.launch();
    }

    private static int mailAlerts() {
        int n = 0;
        for (Alert alert : Alert.findAll()) if (alert.getKind() == MessageAlertType.Mail) n++;
        return n;
    }

    private static MailAccountList stored() { return new MailAccountList(SWPreferences.getString("SP_KEY_MAIL_ACCOUNTS", "")); }

    @Test
    public void newMailIsAlertedOnTheNextMinute() throws Exception {
        // lastSync already equals the setup message's sent time, so launch raises no alert.
        launch(account("secret", 1000000000000L));
        assertEquals(0, mailAlerts());
        mail(1000000060000L);
        // The message 60 s later is picked up on the next minute's poll, and lastSync moves to its
        // sent time.
        host.advance(60000);
        assertEquals(1, mailAlerts());
        assertEquals(1000000060000L, stored().get(0).lastSync);
        // With lastSync now at 1000000060000, the next poll finds nothing newer and adds no alert.
        host.advance(60000);
        assertEquals(1, mailAlerts());
    }

    @Test
    public void wrongPasswordDoesNotStopTheOtherAccounts() {
        // The first account fails to log in, but the second (lastSync 1) still alerts on the setup
        // message.
        launch(account("wrong", 0) + "," + account("secret", 1));
        assertEquals(1, mailAlerts());
        // The failed account keeps lastSync 0, while the working one moves to 1000000000000.
        assertEquals(0, stored().get(0).lastSync);
        assertEquals(1000000000000L, stored().get(1).lastSync);
    }

    @Test
    public void lastSeenMailIsKeptAcrossRestarts() {
        launch(account("secret", 1));
        // A new service is created after the first one is closed. It reads the stored lastSync of
        // 1000000000000, so the setup message is not alerted again.
        host.close();
        host.services.clear();
        host.services.put("restarted", Robolectric.buildService(SWServiceXWatch.class).create().get());
        assertEquals(1, mailAlerts());
    }
}
