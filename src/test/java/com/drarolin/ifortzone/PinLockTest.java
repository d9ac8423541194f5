/*
 * Robolectric tests of the PIN lock. Each test starts from ShellFixture.freshInstall and either
 * stores a PIN through PreferenceStore or sets one in the settings screen. It then drives the
 * unlock or PIN settings activity by clicking its views, and checks the stored PIN, the latest
 * toast and the activity started next. The keypad helper finds each digit's button by resource
 * name. The dialog helper flips the toggle, answers the prompt that appears and idles the main
 * looper so posted work finishes before the assertions.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarolin.ifortzone.billing.UserQuery;
import com.drarolin.ifortzone.data.User;
import com.drarolin.ifortzone.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** PIN unlock (PinSafeActivity) and PIN setup/removal (PinCodeActivity). */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
  @Before
  public void setUp() throws Exception {
    // Runs before every test, so a PIN or user saved by an earlier test cannot carry over.
    ShellFixture.freshInstall();
  }


  /**
   * Returns a new store on each call; the tests read the PIN through it after the activity has
   * written it.
   */
  private static PreferenceStore prefs() {
    return new PreferenceStore(RuntimeEnvironment.getApplication());
  }

  private static void type(PinSafeActivity a, String digits) {
    for (char c : digits.toCharArray()) {
      // Resolves each character to the button named after it, e.g. '5' to button_5, so only
      // characters with a matching button in the layout may be passed.
      int id = a.getResources().getIdentifier("button_" + c, "id", a.getPackageName());
      a.findViewById(id).performClick();
    }
  }

  @Test
  public void unlockWithTheRightPinGoesHome() {
    prefs().setPincodeString("2580");
    PinSafeActivity a = Robolectric.buildActivity(PinSafeActivity.class).setup().get();
    // Types 2581, deletes the last digit and types 0, so the entry becomes 2580 and the delete key
    // is exercised on the way.
    type(a, "2581");
    a.findViewById(R.id.button_del).performClick();
    type(a, "0");
    // The create button confirms the typed PIN on this screen.
    a.findViewById(R.id.create).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    // The lock screen is expected to finish once it hands over to HomeActivity.
    assertTrue(a.isFinishing());
  }

  @Test
  public void wrongPinIsRefusedAndCleared() {
    prefs().setPincodeString("2580");
    PinSafeActivity a = Robolectric.buildActivity(PinSafeActivity.class).setup().get();
    type(a, "1111");
    a.findViewById(R.id.create).performClick();
    assertEquals(a.getString(R.string.tip_pincode_error), ShadowToast.getTextOfLatestToast());
    // A refused entry must leave the display empty for the next try.
    assertEquals("", a.pinDisplay.getText().toString());
    assertTrue(shadowOf(a).getNextStartedActivity() == null);
    // forgotten PIN: login (request 1) answering RESULT_OK clears it
    a.findViewById(R.id.login).performClick();
    // The login screen is expected to be started for a result with request code 1.
    assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
    // Feeds a successful login result back to the lock screen; the stored PIN must then read as
    // empty.
    shadowOf(a).receiveResult(new Intent(a, LoginActivity.class), android.app.Activity.RESULT_OK, null);
    assertEquals("", prefs().migrateAndGetPincode());
  }

  @Test
  public void setPinFromSettingsThenRemoveIt() {
    // A saved user is in place before the PIN settings screen opens.
    User u = new User();
    u.id = 7;
    u.userName = "pinuser";
    UserQuery.saveUserInfo(RuntimeEnvironment.getApplication(), u);

    PinCodeActivity a = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
    // Switches the PIN on before the two entry fields are filled.
    a.pinToggle.performClick();
    ((EditText) a.findViewById(R.id.pincode)).setText("1234");
    ((EditText) a.findViewById(R.id.pincode_confirm)).setText("4321");
    // Called directly with a null view argument; the mismatched 1234 and 4321 must be refused with
    // a toast and store nothing.
    a.validatePincode(null);
    assertEquals(a.getString(R.string.pincode_confirm_failed), ShadowToast.getTextOfLatestToast());
    assertEquals("", prefs().migrateAndGetPincode());

    ((EditText) a.findViewById(R.id.pincode_confirm)).setText("1234");
    a.validatePincode(null);
    // Drains the main looper so work posted by validatePincode completes before the stored PIN is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("1234", prefs().migrateAndGetPincode());
    assertTrue(a.isFinishing());

    // switching off asks for the PIN in a dialog; a wrong one keeps it, the right one clears it
    PinCodeActivity b = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
    // A second instance opens with the toggle already checked, because 1234 is now stored.
    assertTrue(b.pinToggle.isChecked());
    // 9999 is wrong, so the stored 1234 must survive and the error toast appear.
    answerDialog(b, "9999");
    assertEquals(b.getString(R.string.tip_pincode_error), ShadowToast.getTextOfLatestToast());
    assertEquals("1234", prefs().migrateAndGetPincode());
    answerDialog(b, "1234");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("", prefs().migrateAndGetPincode());
    assertEquals(b.getString(R.string.tip_pincode_succ_cancel), ShadowToast.getTextOfLatestToast());
  }

  /**
   * The toggle is clicked only while checked; otherwise the latest dialog is answered as it is.
   */
  private static void answerDialog(PinCodeActivity a, String pin) {
    if (a.pinToggle.isChecked()) {
      a.pinToggle.performClick();
    }
    AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(d).getView()).setText(pin);
    d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Lets the dialog's handling run before the caller checks the toast or the stored PIN.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
