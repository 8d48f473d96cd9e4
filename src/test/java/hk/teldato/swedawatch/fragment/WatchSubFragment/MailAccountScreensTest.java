/*
 * Tests the mail account screens reached from the watch tab. openMessages stores an account
 * string, makes AsyncTasks run at once, launches the app and taps the message button twice.
 * openAccounts then opens the account list from the mail row. Helpers pick a preset, read and type
 * form fields, and leave the form through a given view, delivering its result by hand and
 * returning the list text. Stored accounts are comma-separated, with fields separated by
 * semicolons and user and password percent-encoded.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.*;
import android.widget.*;
import hk.teldato.swedawatch.model.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import ru.garvevan.tw120.AppHost;
import ru.garvevan.tw120.R;

/** The mail account screens as the watch tab opens them: message button, e-mail row. */
@RunWith(RobolectricTestRunner.class)
public class MailAccountScreensTest {

    private AppHost host;
    private ActivityController<? extends Activity> sw;

    @After
    public void tearDown() {
        // host stays null if a test never reached launch, so close is skipped then.
        if (host != null) host.close();
        // Undoes the executor override from openMessages so it does not carry into later tests.
        ShadowPausedAsyncTask.reset();
    }

    /** Launches the app with these accounts stored and opens the message screen. */
    private Activity openMessages(String accounts) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the service's first mail check, done at once
        // The context is set first so the accounts can be stored before the app is launched.
        SWPreferences.appContext = RuntimeEnvironment.getApplication();
        SWPreferences.putString("SP_KEY_MAIL_ACCOUNTS", accounts);
        host = AppHost.launch();
        sw = host.controller;
        Activity activity = host.current();
        activity.findViewById(R.id.Button_Message).performClick(); // the first click lays the buttons out
        host.advance(1000);
        // The second click, on the laid-out button, opens the message screen.
        activity.findViewById(R.id.Button_Message).performClick();
        host.settle();
        return activity;
    }

    private static View mailRow(Activity activity) {
        // Index 4 among the rows currently laid out is the mail row.
        return ((ListView) activity.findViewById(R.id.List)).getChildAt(4);
    }

    private ListView openAccounts(String accounts) {
        mailRow(openMessages(accounts)).findViewById(R.id.Button).performClick();
        host.settle();
        return accountList();
    }

    private ListView accountList() {
        // 100 ms lets the account list show before it is read as the first child of
        // WatchSubContent.
        host.advance(100);
        return (ListView) ((ViewGroup) sw.get().findViewById(R.id.WatchSubContent)).getChildAt(0);
    }

    /**
     * Taps the title bar's right item to open the presets dialog, picks the given item, and
     * returns the form activity that opens.
     */
    private Activity add(int item) {
        ((ViewGroup) sw.get().findViewById(R.id.WatchSubTitleBarRightItem)).getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        host.settle();
        return host.current();
    }

    private static String text(Activity form, int id) { return ((EditText) form.findViewById(id)).getText().toString(); }

    private static void type(Activity form, int id, String value) { ((EditText) form.findViewById(id)).setText(value); }

    /** Leaves the form through the given view, and hands its result back as Android would. */
    private String leave(Activity form, int id) {
        form.findViewById(id).performClick();
        // The form was started for a result from the main activity, so that request is fetched and
        // the form's result code and intent are handed back to it.
        ShadowActivity.IntentForResult request = shadowOf(sw.get()).getNextStartedActivityForResult();
        shadowOf(sw.get()).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Goes back to the main activity before reading the updated list text.
        host.back(sw);
        return ShadowView.innerText(accountList());
    }

    private static String stored() { return SWPreferences.getString("SP_KEY_MAIL_ACCOUNTS", ""); }

    /** An account on a port where nothing listens, so the service's check fails at once. */
    private static String account(String user, int port, long lastSync) {
        // Fields are host, user, password, port, SSL flag and last sync time; the encoded password
        // stands for text that holds a semicolon and a comma, which the edit test reads back.
        return "127.0.0.1;" + user + ";pw%3B1%2C2;" + port + ";true;" + lastSync;
    }

    @Test
    public void presetFillsTheFormAndTheListShowsTheUser() {
        openAccounts("");
        Activity google = add(0);
        assertEquals("Google", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        // The first preset fills host, port 993 and SSL on, leaving user and password to type.
        assertEquals("imap.gmail.com", text(google, R.id.EditText_Hostname));
        assertEquals("993", text(google, R.id.EditText_Port));
        assertTrue(((Switch) google.findViewById(R.id.Switch_SSL)).isChecked());
        type(google, R.id.EditText_Username, "ann@gmail.com");
        type(google, R.id.EditText_Password, "secret");
        assertEquals("ann@gmail.com", leave(google, R.id.done));
        // The at sign in the user is stored percent-encoded, and a new account's last sync is 0.
        assertEquals("imap.gmail.com;ann%40gmail.com;secret;993;true;0", stored());
        // The mail manager's account list is updated too, and its text matches the stored string.
        assertEquals(stored(), SocialManager.getInstance().mailManager.accounts.toString());
    }

    @Test
    public void otherAsksForMissingFieldsThenSavesWhatIsTyped() {
        openAccounts("");
        // Item 3 leaves every field empty and SSL off.
        Activity form = add(3);
        assertEquals("", text(form, R.id.EditText_Hostname));
        assertEquals("", text(form, R.id.EditText_Port));
        assertFalse(((Switch) form.findViewById(R.id.Switch_SSL)).isChecked());
        type(form, R.id.EditText_Hostname, "mail.example.com");
        type(form, R.id.EditText_Username, "bob");
        // With the password and port still empty, Done shows the incomplete-information dialog,
        // keeps the form open and stores nothing.
        form.findViewById(R.id.done).performClick();
        assertEquals(form.getString(R.string.incomplete_information),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(form.isFinishing());
        assertEquals("", stored());
        type(form, R.id.EditText_Password, "pw");
        type(form, R.id.EditText_Port, "143");
        assertEquals("bob", leave(form, R.id.done));
        assertEquals("mail.example.com;bob;pw;143;false;0", stored());
    }

    @Test
    public void editKeepsTheLastSeenMail() {
        // Distinct last sync values, 5000 and 7000, show that editing keeps the second account's
        // value.
        ListView list = openAccounts(account("ann", 1, 5000) + "," + account("bob", 2, 7000));
        assertEquals("ann bob", ShadowView.innerText(list));
        list.getChildAt(1).performClick();
        host.settle();
        Activity form = host.current();
        assertEquals("bob", text(form, R.id.EditText_Username));
        // The stored password appears decoded in the form, semicolon and comma included.
        assertEquals("pw;1,2", text(form, R.id.EditText_Password));
        type(form, R.id.EditText_Username, "carl");
        assertEquals("ann carl", leave(form, R.id.done));
        // Only the user changes; the second account keeps its port and last sync.
        assertEquals(account("ann", 1, 5000) + "," + account("carl", 2, 7000), stored());
    }

    @Test
    public void deleteRemovesThatAccount() {
        // Tapping the second account opens its form.
        openAccounts(account("ann", 1, 0) + "," + account("bob", 2, 0)).getChildAt(1).performClick();
        host.settle();
        // Leaving through the delete button removes that account from both the list and the store.
        assertEquals("ann", leave(host.current(), R.id.Button_DeleteAccount));
        assertEquals(account("ann", 1, 0), stored());
    }

    @Test
    public void mailSwitchAsksForAnAccountFirst() {
        Activity activity = openMessages("");
        Switch toggle = (Switch) mailRow(activity).findViewById(R.id.Switch);
        // With no account stored, turning the mail switch on is refused: a dialog asks for setup
        // and the switch stays off.
        toggle.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.please_setup_email), shadowOf(dialog).getTitle().toString());
        assertFalse(toggle.isChecked());
        // Confirming the dialog puts the account list fragment into FrameContainer.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.FrameContainer) instanceof MessageMailAccountListFragmentXWatch);
    }
}
