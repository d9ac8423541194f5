/*
 * Drives the account screens under Robolectric against a local TestServer, with a freshly
 * installed app and server for each test. Each test starts activities directly, fills their fields
 * and clicks their buttons. It waits through await for toasts, finishing or background syncs, then
 * checks both the local database and the server's ServerState. Results between activities are
 * passed by hand with receiveResult, and providerReturns plays the OAuth provider's part. The sync
 * tests rely on second-resolution timestamps, hence the sleeps of just over a second.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.drarolin.ifortzone.ShellFixture.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarolin.ifortzone.appserver.AppServer;
import com.drarolin.ifortzone.appserver.ServerState;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.DataSync;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.billing.UserQuery;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Registration, login, reset, profile, OAuth binding and sharing, and sync, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
  /**
   * Email of the server's demo account, whose user name is demo and password demo123 as the tests
   * use them.
   */
  private static final String DEMO = "demo@ifortzone.example";
  /**
   * The tests treat a server_date different from this value as proof that a sync finished.
   */
  private static final String FIRST_SERVER_DATE = "2012-01-01 00:00:01";
  private AppServer server;
  private Context ctx;

  @Before
  public void setUp() throws Exception {
    // Each test starts from a fresh install and its own server, which tearDown stops again.
    ctx = ShellFixture.freshInstall();
    server = TestServer.start();
  }

  @After
  public void tearDown() {
    TestServer.stop(server);
  }

  /** Runs the main looper until cond holds (worker threads post back to it). */
  private static void toastIs(Activity a, int id) throws InterruptedException {
    // Compares against the latest toast only, so a newer toast with other text makes the wait fail
    // to match.
    await(() -> a.getString(id).equals(ShadowToast.getTextOfLatestToast()));
  }

  private static <T extends Activity> T start(Class<T> cls, Intent intent) {
    // setup() takes the activity through create, start and resume, so its views exist on return.
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  private String serverDate() {
    return DatabaseHelper.queryString(ctx, "SELECT server_date FROM t_data", null);
  }

  private LoginActivity login(String email, String password) {
    // Returns as soon as finish is clicked; callers await the outcome themselves.
    LoginActivity a = start(LoginActivity.class, new Intent(ctx, LoginActivity.class).putExtra("param", "callback"));
    a.emailInput.setText(email);
    a.passwordInput.setText(password);
    a.findViewById(R.id.finish).performClick();
    return a;
  }

  @Test
  public void quickRegistrationSuggestsANameAndRegisters() throws Exception {
    FlashRegistResultActivity a = start(FlashRegistResultActivity.class, new Intent());
    // The suggested name arrives asynchronously, so the test waits for the field to fill.
    await(() -> a.usernameField.getText().length() > 0);
    String name = a.usernameField.getText().toString();
    a.passwordField.setText("abc1");
    // A 4-character password is refused at once with a toast; the 5-character one below is
    // accepted.
    a.confirmRegist(null);
    assertEquals(a.getString(R.string.lbl_password_length), ShadowToast.getTextOfLatestToast());
    a.passwordField.setText("abc12");
    a.confirmRegist(null);
    await(a::isFinishing);
    assertEquals(a.getString(R.string.regist_success_entry_ifz), ShadowToast.getTextOfLatestToast());
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertEquals(name, UserQuery.loadUserInfo(ctx).userName);
    assertTrue(UserAccountService.hasValidSessionKey(ctx));

    // the same name again is refused
    FlashRegistResultActivity b = start(FlashRegistResultActivity.class, new Intent());
    await(() -> b.usernameField.getText().length() > 0);
    b.usernameField.setText(name);
    b.passwordField.setText("abc12");
    // Clicking the cancelButton id here brings back the server's refusal of the taken name as a
    // toast, and the screen stays open.
    b.findViewById(R.id.cancelButton).performClick();
    toastIs(b, R.string.regist_failed_username);
    assertFalse(b.isFinishing());
  }

  @Test
  public void loginSavesTheSessionAndSyncs() throws Exception {
    // The email is typed with a full-width at sign; the next assertion shows login normalises it
    // to DEMO.
    LoginActivity a = login("demo＠ifortzone.example", "demo123");
    assertEquals(DEMO, a.emailInput.getText().toString());
    await(a::isFinishing);
    assertEquals(a.getString(R.string.login_finished), ShadowToast.getTextOfLatestToast());
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertEquals("demo", UserQuery.loadUserInfo(ctx).userName);
    assertTrue(UserAccountService.hasValidSessionKey(ctx));
    assertFalse(FIRST_SERVER_DATE.equals(serverDate()));
  }

  @Test
  public void wrongPasswordIsRefused() throws Exception {
    LoginActivity a = login(DEMO, "wrong99");
    toastIs(a, R.string.tip_auth_failed);
    assertFalse(a.isFinishing());
    // A refused login leaves no local session behind.
    assertFalse(UserAccountService.hasLocalSession(ctx));
    // the other ways out: reset (request 128) and registration (request 3); login stays for either
    a.findViewById(R.id.reset_button).performClick();
    // Reset uses request code 128 and registration uses code 3.
    ShadowActivity.IntentForResult reset = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(ResetPassActivity.class.getName(), reset.intent.getComponent().getClassName());
    assertEquals(128, reset.requestCode);
    assertFalse(a.isFinishing());
    a.findViewById(R.id.reg_button).performClick();
    ShadowActivity.IntentForResult reg = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(FlashRegistResultActivity.class.getName(), reg.intent.getComponent().getClassName());
    assertEquals(3, reg.requestCode);
    assertFalse(a.isFinishing());
  }

  @Test
  public void registeringFromTheLoginScreenReturnsThereAndSyncs() throws Exception {
    LoginActivity a = start(LoginActivity.class, new Intent(ctx, LoginActivity.class).putExtra("param", "callback"));
    a.findViewById(R.id.reg_button).performClick();
    assertFalse(a.isFinishing());
    ShadowActivity.IntentForResult reg = shadowOf(a).getNextStartedActivityForResult();
    FlashRegistResultActivity r = start(FlashRegistResultActivity.class, reg.intent);
    await(() -> r.usernameField.getText().length() > 0);
    r.passwordField.setText("abc12");
    r.confirmRegist(null);
    await(r::isFinishing);
    // The registration's result is delivered to the login screen by hand; login then finishes
    // after its sync.
    shadowOf(a).receiveResult(reg.intent, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
    await(a::isFinishing);
    assertEquals(a.getString(R.string.login_finished), ShadowToast.getTextOfLatestToast());
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertFalse(FIRST_SERVER_DATE.equals(serverDate()));
  }

  @Test
  public void passwordResetMailsTheServer() throws Exception {
    ResetPassActivity a = start(ResetPassActivity.class, new Intent());
    a.emailInput.setText("not-an-email");
    a.findViewById(R.id.guideLogin).performClick();
    assertEquals(a.getString(R.string.tip_email), ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());
    a.emailInput.setText(DEMO);
    a.findViewById(R.id.guideLogin).performClick();
    // The screen closes as soon as a valid email is submitted; the reset reaching the server is
    // awaited afterwards.
    assertTrue(a.isFinishing());
    ServerState.UserRecord demo = server.getState().findUserByName(DEMO);
    await(() -> demo.passwordResets.size() == 1);
  }

  @Test
  public void profileLoadsEditsAndSaves() throws Exception {
    // checkUserLogin returns 1 on success. Registering other creates the account that holds the
    // email tried below. Demo is then logged in again, and the profile screen shows demo.
    assertEquals(1, UserAccountService.checkUserLogin(ctx, DEMO, "demo123"));
    UserAccountService.register(ctx, "other", "other@ifortzone.example", "abc12");
    UserAccountService.checkUserLogin(ctx, DEMO, "demo123");
    // a profile never saved: no province yet
    ProfileActivity a = start(ProfileActivity.class, new Intent());
    TextView userName = a.findViewById(R.id.textView_profile_user_name);
    await(() -> "demo".equals(userName.getText().toString()));

    // an email another user holds is flagged when the field loses focus
    a.emailField.setText("other@ifortzone.example");
    // The focus listener is called directly, as losing focus would.
    a.emailField.getOnFocusChangeListener().onFocusChange(a.emailField, false);
    toastIs(a, R.string.tip_dup_email);

    a.emailField.setText("demo2@ifortzone.example");
    ((EditText) a.findViewById(R.id.editView_profile_display_name)).setText("小明");
    ((Spinner) a.findViewById(R.id.spinner_profile_province)).setSelection(18); // 广东 440000
    // Lets the province selection's callbacks run before fillCitySpinner picks the city.
    shadowOf(Looper.getMainLooper()).idle();
    a.fillCitySpinner("440300");
    a.findViewById(R.id.btn_profile_submit).performClick();
    await(a::isFinishing);
    assertEquals(a.getString(R.string.updatesuccess), ShadowToast.getTextOfLatestToast());
    ServerState.UserRecord demo = server.getState().findUserByName("demo");
    assertEquals("小明", demo.displayName);
    assertEquals("demo2@ifortzone.example", demo.email);
    assertEquals("440000", demo.profile.get("province").getAsString());
    assertEquals("440300", demo.profile.get("city").getAsString());
  }

  @Test
  public void oauthLoginFromTheLoginScreen() throws Exception {
    LoginActivity login = start(LoginActivity.class, new Intent(ctx, LoginActivity.class).putExtra("param", "callback"));
    login.findViewById(R.id.sina_login).performClick();
    ShadowActivity.IntentForResult auth = shadowOf(login).getNextStartedActivityForResult();
    // Sina login asks for authorisation with request code 2.
    assertEquals(2, auth.requestCode);
    assertTrue(auth.intent.getStringExtra("name").contains("SinaMobileOAuth"));

    AuthorizationActivity a = start(AuthorizationActivity.class, auth.intent);
    WebView web = a.findViewById(R.id.authorizationView);
    // the login page comes from the server replacement, not the host the app names
    assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.getBaseUrl() + "/app/service.jsp?op=OAuthGetLoginPage"));
    assertTrue(providerReturns(a, "SinaMobileOAuth", "u42"));
    await(a::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    // The binding is stored locally under SinaOAuth, not under the SinaMobileOAuth name the intent
    // carries.
    assertNotNull(UserQuery.findOAuthAccount(ctx, "SinaOAuth"));

    shadowOf(login).receiveResult(auth.intent, Activity.RESULT_OK, null);
    await(login::isFinishing);
    assertEquals(login.getString(R.string.login_finished), ShadowToast.getTextOfLatestToast());

    // A newly opened Weibo screen shows Sina as bound.
    WeiboActivity weibo = start(WeiboActivity.class, new Intent());
    assertEquals(weibo.getString(R.string.binding_already_title),
        ((TextView) weibo.findViewById(R.id.sina_status)).getText().toString());
  }

  /** The provider (host's part) loads the login page, accepts, hands back its state and reaches the callback URL. */
  private boolean providerReturns(AuthorizationActivity a, String source, String openId) throws Exception {
    WebView web = a.findViewById(R.id.authorizationView);
    String page;
    // Fetches the login page straight from the URL the WebView was given, since the shadow WebView
    // only records URLs.
    try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
      page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    // (?s) lets . cross line breaks, so the whole page is replaced by the state input's value; a
    // page without that input would come back unchanged.
    String state = page.replaceAll("(?s).*name=\"state\" value=\"([^\"]*)\".*", "$1");
    String query = server.getState().oauthCallback(source, openId, state);
    // The returned value is whether the app's WebViewClient takes over the callback URL carrying
    // the server's query.
    return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
        a.getIntent().getStringExtra("callback") + "?" + query);
  }

  @Test
  public void bindingWhileSignedInKeepsTheUser() throws Exception {
    UserAccountService.checkUserLogin(ctx, DEMO, "demo123");
    String session = new PreferenceStore(ctx).getSession();
    WeiboActivity w = start(WeiboActivity.class, new Intent());
    int[] rows = {R.id.tqq_layout, R.id.sina_layout};
    String[] sources = {"TQQMobileOAuth", "SinaMobileOAuth"};
    for (int i = 0; i < rows.length; i++) {
      w.findViewById(rows[i]).performClick();
      AuthorizationActivity a = start(AuthorizationActivity.class, shadowOf(w).getNextStartedActivityForResult().intent);
      assertTrue(providerReturns(a, sources[i], "t" + i));
      await(a::isFinishing);
      assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
    // Binding two providers while signed in adds no user and changes neither the user name nor the
    // session.
    assertEquals(1, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_user", null));
    assertEquals("demo", UserQuery.loadUserInfo(ctx).userName);
    assertEquals(session, new PreferenceStore(ctx).getSession());
    WeiboActivity shown = start(WeiboActivity.class, new Intent());
    for (int id : new int[] {R.id.tqq_status, R.id.sina_status}) {
      assertEquals(shown.getString(R.string.binding_already_title), ((TextView) shown.findViewById(id)).getText().toString());
    }
    // the login each sync makes keeps one row per provider
    UserAccountService.checkUserLogin(ctx, DEMO, "demo123");
    // Two providers give two rows, even after one more login.
    assertEquals(2, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_user_oauth", null));
    ServerState.UserRecord demo = server.getState().findUserByName("demo");
    assertEquals("t0", demo.bindings.get("TQQMobileOAuth"));
    assertEquals("t1", demo.bindings.get("SinaMobileOAuth"));

    // a share from the booking form reaches that user
    BookExpenseActivity b = start(BookExpenseActivity.class, new Intent());
    b.shareCheckBox.setChecked(true);
    Button key = new Button(b);
    key.setText("8");
    // inputNum is handed a Button labelled 8, as a keypad press would hand it, before the booking
    // is saved with sharing on.
    b.inputNum(key);
    b.findViewById(R.id.button_save).performClick();
    // The share runs in the background, so the test waits until the server records a post.
    await(() -> !demo.weiboPosts.isEmpty());
  }

  @Test
  public void bindingFromTheShareToggleAndSharing() throws Exception {
    UserAccountService.checkUserLogin(ctx, DEMO, "demo123");
    WeiboActivity w = start(WeiboActivity.class, new Intent(ctx, WeiboActivity.class).putExtra("param", true));
    w.findViewById(R.id.tqq_layout).performClick();
    ShadowActivity.IntentForResult auth = shadowOf(w).getNextStartedActivityForResult();
    assertEquals(AuthorizationActivity.class.getName(), auth.intent.getComponent().getClassName());
    // Opened with param true, the Tencent row asks for authorisation with request code 0x80.
    assertEquals(0x80, auth.requestCode);
    // A cancelled authorisation leaves the screen open; an accepted one closes it with RESULT_OK.
    shadowOf(w).receiveResult(auth.intent, Activity.RESULT_CANCELED, null);
    assertFalse(w.isFinishing());
    shadowOf(w).receiveResult(auth.intent, Activity.RESULT_OK, null);
    assertTrue(w.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());

    WeiboShareActivity s = start(WeiboShareActivity.class, new Intent());
    s.contentInput.setText("今天记了一笔账");
    s.findViewById(R.id.start_share).performClick();
    await(s::isFinishing);
    assertEquals(s.getString(R.string.tip_share_weibo), ShadowToast.getTextOfLatestToast());
    assertEquals("今天记了一笔账", server.getState().findUserByName("demo").weiboPosts.get(0));
  }

  @Test
  public void syncRoundTripToASecondInstall() throws Exception {
    login(DEMO, "demo123");
    // Waits for the login's sync to end completely, not only for server_date to change, before
    // booking.
    await(() -> !FIRST_SERVER_DATE.equals(serverDate()) && !DataSync.isSyncing);
    Thread.sleep(1100); // rows newer than the last sync second are the ones sent
    Transaction t = new Transaction();
    t.amount = 35.5;
    t.categoryGroup = "餐饮";
    t.categoryName = "午餐";
    t.comments = "同事聚餐";
    BookingRepository.addBooking(ctx, t);
    // Home's sync tile
    HomeActivity home = start(HomeActivity.class, new Intent());
    home.findViewById(R.id.optionBlockOne).performClick();
    await(() -> !home.loading && !DataSync.isSyncing);
    String srvId = DatabaseHelper.queryString(ctx, "SELECT srv_id FROM t_booking WHERE booking_id=?",
        new String[] {String.valueOf(t.localId)});
    // A server id on the row shows that the Home sync sent the booking.
    assertNotNull("server id allocated", srvId);

    reinstallAndLogin();
    // On the emptied install, the booking comes back with its amount, category and comment under
    // the same server id.
    assertEquals("35.5", DatabaseHelper.queryString(ctx,
        "SELECT b.amount FROM t_booking b JOIN t_booking_category c ON c.category_id=b.category_id"
            + " WHERE b.srv_id=? AND c.category_name=? AND b.comments=?",
        new String[] {srvId, "午餐", "同事聚餐"}));
  }

  /** A second, empty install on the same device, booking these amounts and then logging in as the same user: its login syncs. */
  private void reinstallAndLogin(double... booked) throws Exception {
    // Drops the tables and preferences and installs afresh, then sets the server property again so
    // the new install talks to the test server.
    DatabaseHelper.dropAllTables(ctx);
    new PreferenceStore(ctx).clearAll();
    ShellFixture.freshInstall();
    System.setProperty("ifortzone.server", server.getBaseUrl());
    // No session survives the reinstall, so the login below has to run its own sync.
    assertFalse(UserAccountService.hasLocalSession(ctx));
    for (double amount : booked) {
      Thread.sleep(1100); // booked after the install's second
      Transaction t = new Transaction();
      t.amount = amount;
      t.categoryGroup = "餐饮";
      t.categoryName = "午餐";
      BookingRepository.addBooking(ctx, t);
    }
    LoginActivity a = login(DEMO, "demo123");
    await(a::isFinishing);
  }

  @Test
  public void reinstallOnTheSameDeviceGetsBackWhatItsFirstSyncSent() throws Exception {
    Thread.sleep(1100); // booked after the install's second
    for (String meal : new String[] {"早餐", "晚餐"}) {
      Transaction t = new Transaction();
      t.amount = 12;
      t.categoryGroup = "餐饮";
      t.categoryName = meal;
      BookingRepository.addBooking(ctx, t);
    }
    LoginActivity a = login(DEMO, "demo123"); // the first sync of this install sends both
    await(a::isFinishing);
    // The first sync of this install stores both meals on the server.
    assertEquals(2, server.getState().findUserByName("demo").sync.rows("booking").size());

    // whose first sync has the same transaction number and sends a booking with the same local id as the first
    reinstallAndLogin(10);
    // The server's 2 rows plus the new install's 1 booking make 3. The new booking is stored
    // alongside the first rather than over it, and the new install ends with the same 3 locally.
    assertEquals(3, server.getState().findUserByName("demo").sync.rows("booking").size());
    assertEquals(3, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_booking", null));
  }
}
