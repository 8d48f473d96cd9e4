package hk.teldato.swedawatch.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MailAccountListTest {

    @Test
    public void accountsComeBackFromTheirStringForm() {
        MailAccount account = new MailAccount();
        account.token = "imap.example.com";
        account.provider = "ann,b;c@example.com";
        account.address = "p%w; ,é";
        account.accountId = 993;
        account.enabled = true;
        account.lastSync = 1234567890123L;
        MailAccountList list = new MailAccountList();
        list.add(account);
        list.add(new MailAccount());
        MailAccountList back = new MailAccountList(list.toString());
        assertEquals(2, back.size());
        assertEquals("ann,b;c@example.com", back.get(0).provider);
        assertEquals(list.toString(), back.toString());
        assertEquals(0, new MailAccountList(new MailAccountList().toString()).size());
    }
}
