/*
 * Goes through the app's start with Robolectric: the splash leads to login, and a fresh email
 * signs up and then logs in to home. Each test takes a new email from App.newEmail, because
 * signing up an email already registered is refused. Refusals are checked by their toast and by
 * the screen staying open.
 */
package cyvevio.ams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start (the README's start command runs this class): splash, login, signup, login, home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void backend() {
        App.backendUp();
    }

    @Test
    public void splashThenSignupAndLoginReachHomeWithPackDays() {
        App.open(welcomepage.class, new Intent());
        // Login is built from the Intent the splash started, so this step fails if the splash
        // starts anything else.
        loginpage login = App.open(loginpage.class, App.started(loginpage.class));
        String email = App.newEmail();
        signup form = App.signUp(login, email, "secret1");
        App.until("signup to finish", form::isFinishing);
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());

        MainActivity main = App.logInHome(login, email, "secret1");
        TextView days = main.findViewById(R.id.txremaingdays);
        // A new account is expected to start with 30 days left on its pack.
        assertEquals("Pack Remaing Days:30", days.getText().toString());
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(home instanceof homepage);
        // Prints the screen reached, its home fragment and the pack days to the test output.
        System.out.println("Screen: MainActivity showing " + home.getClass().getSimpleName() + ", " + days.getText());
    }

    @Test
    public void wrongPasswordIsRefusedAndLoginStays() {
        loginpage login = App.open(loginpage.class, new Intent());
        String email = App.newEmail();
        App.until("signup to finish", App.signUp(login, email, "secret1")::isFinishing);
        App.logIn(login, email, "wrong");
        App.until("the refusal", () -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Nothing was started from login, so a wrong password does not lead home.
        assertEquals(null, org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signupOfRegisteredEmailIsRefused() {
        loginpage login = App.open(loginpage.class, new Intent());
        String email = App.newEmail();
        App.until("signup to finish", App.signUp(login, email, "secret1")::isFinishing);
        // The same email with another password is refused, and the signup form stays open.
        signup again = App.signUp(login, email, "other22");
        App.until("the refusal", () -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
