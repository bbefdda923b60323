/*
 * Exercises the account client code against a StandInServer that is started once for the whole
 * class over a shared Store. The tests read that Store to find the reset tokens, PIN challenges,
 * invitation tokens and invitations the server issued. Each test first points the app's base URL
 * at the server. It then either calls data models and tasks directly, awaiting their results, or
 * shows activation pages in a Pages host and follows the destinations they navigate to.
 * Asynchronous network work is awaited with until before asserting. The Store keeps changes
 * between tests, so tests use distinct e-mails or remove what they added.
 */
package o

import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.google.android.material.textfield.TextInputLayout
import com.prirero.vibaa17.R
import org.robolectric.Robolectric
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.prirero.android.models.ActivationInfo
import java.lang.reflect.Proxy
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import com.prirero.android.tasks.BackEndTask.BackEndException
import java.util.concurrent.ExecutionException
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import stubs.server.Store
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

/**
 * The account server's calls against the stand-in, pointed at it by ApiConfig's diagnostics override:
 * sign-in as DataModelProvider joins it (AccountDataModel over AccountNetworkDataSource and
 * AccountApi's URLs), e-mail login with a PIN, and the branding fetch. One class, as AccountApi reads the base URL only once.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServerTest {
    /**
     * The server and store are static, so a single server serves every test. BeforeClass and
     * AfterClass start and stop it around the class.
     */
    companion object {
        private lateinit var server: StandInServer
        /**
         * Tests mutate this data through the server (sign-ups, reset tokens, PIN challenges,
         * invitations), and the changes persist for later tests in the class.
         */
        private val store = Store.load()

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer(store).start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    /**
     * This is called at the start of server tests, because the models, tasks and pages read their
     * base URL from this override.
     */
    private fun pointAtServer() = pointServerAt(server.url)

    /** The activation pages' host, online, against the stand-in server with the default login config. */
    private fun onlinePages(): Pages {
        pointAtServer()
        // activationInfo is static on ActivationScreenPresenter, so it is reset to a default
        // ActivationInfo to keep a previous test's config from leaking in.
        ActivationScreenPresenter.activationInfo = ActivationInfo()
        goOnline()
        return Pages()
    }

    /**
     * Signs in through AccountDataModel, the same model path the app uses. The default e-mail is
     * an account that already exists in the Store.
     */
    private fun signIn(password: String, email: String = "ann@example.org"): NetworkResult<DsInvitationTokenResponse> {
        pointAtServer()
        return await(AccountDataModel(AccountNetworkDataSource()).signIn(email, password, "brand", "scheme"))
    }

    @Test
    fun brandingIsFetchedByNameAndAnUnknownOneFails() = runBlocking {
        pointAtServer()
        val branding = LoadBrandingCoroutine(BrandingRepository("prirero")).invoke()
        assertTrue((branding as NetworkResult.Success).data.containsKey("theme"))
        assertEquals(404, (LoadBrandingCoroutine(BrandingRepository("nobody")).invoke() as NetworkResult.Error).httpCode)
    }

    @Test
    fun signUpThenResetAndChangeThePasswordByTheMailedToken() {
        pointAtServer()
        val email = "bo@example.org"
        // The sign-up must report ok before the reset. resetPassword then makes the server record
        // a reset token in store.resetTokens, keyed by token with the e-mail as value.
        assertTrue((await(AccountDataModel(AccountNetworkDataSource()).signUp(email, "First-pass1", "brand", "scheme")) as NetworkResult.Success).data.ok)
        val passwords = PasswordDataModel(PasswordNetworkDataSource())
        assertTrue(await(passwords.resetPassword(email, "scheme", "brand")) is NetworkResult.Success)
        // single() fails on zero or several matches, so this also checks that exactly one reset
        // token was issued for the e-mail.
        val token = store.resetTokens.entries.single { it.value == email }.key
        assertTrue(await(passwords.changePassword(token, "Second-pass2")) is NetworkResult.Success)
        // Reusing the same token must fail, and afterwards only the new password signs in.
        assertTrue(await(passwords.changePassword(token, "Third-pass3")) is NetworkResult.Error)
        assertTrue(signIn("Second-pass2", email) is NetworkResult.Success)
        assertTrue(signIn("First-pass1", email) is NetworkResult.Error)
    }

    @Test
    fun anUnknownEmailGetsNoPin() {
        pointAtServer()
        // get() wraps the task's failure in ExecutionException. Its cause must be the
        // BackEndException whose code is compared.
        val e = try { EmailActivationTask().execute("nobody@example.org", 0).get(); null } catch (e: ExecutionException) { e.cause }
        assertEquals(1707, (e as BackEndException).code)
    }

    @Test
    fun aPinReplyThatCantBeReadIsAnError() {
        // A separate MockWebServer answers with HTML where the PIN reply is expected, so the task
        // cannot read it.
        val other = MockWebServer().apply { enqueue(MockResponse().setBody("<html></html>")); start(InetAddress.getByName("127.0.0.1"), 0) }
        pointServerAt(other.url("/").toString())
        val e = try { EmailActivationTask().execute("ann@example.org", 0).get(); null } catch (e: ExecutionException) { e.cause }
        // The base URL stays on this stopped server, but every other test points back at the class
        // server before its first call.
        other.shutdown()
        assertEquals(1132, (e as BackEndException).code)
    }

    @Test
    fun thePinScreensPresenterRefusesAWrongPinAndLogsInWithTheMailedOne() {
        pointAtServer()
        val db = inMemoryDatabase()
        // The in-memory database is installed first so the account saved by the successful login
        // can be counted at the end.
        useDatabase(db)
        ActivationScreenPresenter.activationInfo = ActivationInfo()
        val email = "ann@example.org"
        // token is the temporary PIN token, and the Store maps it to the challenge holding the PIN
        // that is checked below.
        val pinToken = EmailActivationTask().execute(email, 0).get().token
        val owner = object : LifecycleOwner {
            // The owner is already RESUMED, so observers the presenter registers through it are
            // active at once.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // The PIN screen (ActivationEmailSuccessFragment) is the view; its onCreate stops at its integrity check.
        val calls = mutableListOf<String>()
        // A dynamic proxy implements PinView and records each call as its method name followed by
        // its argument list. getLifecycleOwner returns the owner, and every other method returns
        // null.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PinView::class.java)) { _, m, args ->
            calls += m.name + (args?.toList() ?: "")
            if (m.name == "getLifecycleOwner") owner else null
        } as PinView
        // The e-mail form's values go with the PIN.
        val args = bundleOf("user_email" to email, "temporary_pin_token" to pinToken, "form_values_arg" to hashMapOf("company" to "Prirero"))
        // The presenter receives the scheme, the same arguments the PIN page gets, and the
        // recording view.
        val presenter = EmailPinPresenter(AppBranding.scheme, args, view)
        presenter.initialize()
        // Waits until some recorded call starts with name and returns the first such call, for
        // example showEventListFragment followed by the e-mail in brackets.
        fun awaitCall(name: String): String? {
            until { calls.any { it.startsWith(name) } }
            return calls.firstOrNull { it.startsWith(name) }
        }

        // 000000 is not the issued PIN, so the presenter must show the invalid-code layout
        // together with the localized invalid-PIN text.
        presenter.onPinEntered("000000")
        assertTrue(awaitCall("showInvalidCodeLayout") != null)
        assertEquals("displayInvalidCodeText[" + presenter.localized("activation.email_login_screen.invalid_pin_code") + "]", awaitCall("displayInvalidCodeText"))
        // The PIN read from the Store completes the login. The event list opens for the e-mail,
        // the form's company value reaches the server's invitation, and one account is saved
        // locally.
        presenter.onPinEntered(store.pinChallenges.getValue(pinToken).pin)
        assertEquals("showEventListFragment[$email]", awaitCall("showEventListFragment"))
        assertEquals(listOf("Prirero"), store.invitations(email).map { (_, person) -> person["company"] })
        assertEquals(1, runBlocking { db.prireRoDao().accountCount() })
    }
    @Test
    fun theEmailLoginPageOpensThePinPageWithTheMailedToken() {
        // onlinePages points at the server, resets activationInfo and goes online before the host
        // activity is built.
        val pages = onlinePages()
        val page = pages.show(R.id.fragment_email_login)
        page.findViewById<TextInputLayout>(R.id.textInput).editText!!.setText("ann@example.org")
        page.findViewById<android.view.View>(R.id.nextButton).performClick()
        // The PIN request runs asynchronously, so the test waits for the navigation before reading
        // the back-stack arguments.
        until { R.id.fragment_email_success in pages.navigated }
        val args = pages.controller.currentBackStackEntry!!.arguments!!
        assertEquals("ann@example.org", args.getString("user_email"))
        // The token handed to the PIN page must be one the server issued for this e-mail.
        assertEquals("ann@example.org", store.pinChallenges.getValue(args.getString("temporary_pin_token")!!).email)
    }
    @Test
    fun theEmailFormHandsThePinTokenAndItsValuesToThePinPage() {
        pointAtServer()
        ActivationScreenPresenter.activationInfo = ActivationInfo()
        val email = "ann@example.org"
        // The e-mail's PIN request; its answer asks for a form (the stand-in's has none: one field is added).
        val response = EmailActivationTask().execute(email, 0).get()
        // form is set on the response, so the form page renders a single text field, which the
        // test finds by its tag, company.
        response.form = mapOf("company" to ActivationInfo.Field().apply { type = "text" })
        val pages = Pages()
        val form = pages.show(R.id.fragment_email_form, bundleOf("email_activation_response_arg" to response, "email_user_arg" to email))
        // A required field left blank holds the form back.
        form.findViewById<android.view.View>(R.id.button).performClick()
        // After the blank submission the PIN page must not have been reached.
        assertTrue(R.id.fragment_email_success !in pages.navigated)
        form.findViewWithTag<android.widget.EditText>("company").setText("Prirero")
        form.findViewById<android.view.View>(R.id.button).performClick()
        until { R.id.fragment_email_success in pages.navigated }
        val args = pages.controller.currentBackStackEntry!!.arguments!!
        assertEquals(response.token, args.getString("temporary_pin_token"))
        assertEquals(email, args.getString("user_email"))
        // The filled values travel to the PIN page as a serializable HashMap under
        // form_values_arg.
        assertEquals(hashMapOf("company" to "Prirero"), args.getSerializable("form_values_arg"))
    }
    @Test
    fun theAccountLoginScreensRefuseAWrongPasswordAndSignInWithTheRightOne() {
        val pages = onlinePages()
        // The landing page's manual-login button navigates straight to the account login page, and
        // that navigation is recorded as the last one.
        pages.show(R.id.fragment_account_login_landing).findViewById<android.view.View>(R.id.loginManually).performClick()
        assertEquals(R.id.fragment_account_login, pages.navigated.last())
        // The e-mail step refuses a malformed e-mail on the page; ann has an account, so her typed e-mail opens the password page with it.
        assertTrue(typeEmailOnTheAccountLoginPage(pages, "ann@example").findViewById<TextInputLayout>(R.id.login).error != null)
        typeEmailOnTheAccountLoginPage(pages, "ann@example.org")
        until { R.id.fragment_account_password in pages.navigated }
        assertEquals(R.id.fragment_account_password, pages.navigated.last())
        // The password page is shown with the back-stack entry's arguments, which carry the e-mail
        // from the previous step.
        val page = pages.show(R.id.fragment_account_password, pages.controller.currentBackStackEntry!!.arguments)
        val password = page.findViewById<TextInputLayout>(R.id.password)
        // A blank password sends nothing.
        password.editText!!.setText(" ")
        // apply clicks and then yields the button, so visibility is read right after the click.
        // Since the button hides while a request runs, VISIBLE means nothing was sent.
        assertEquals(android.view.View.VISIBLE, page.findViewById<android.view.View>(R.id.nextButton).apply { performClick() }.visibility)
        password.editText!!.setText("wrong")
        page.findViewById<android.view.View>(R.id.nextButton).performClick()
        // The server refuses the wrong password asynchronously, and the page then shows the field
        // error along with the forgot-password link.
        until { password.error != null }
        assertTrue(password.error != null && page.findViewById<android.view.View>(R.id.forgot_password).visibility == android.view.View.VISIBLE)
        // Counts the invitation tokens the Store holds for this e-mail. A successful sign-in adds
        // exactly one, so the count is taken before submitting.
        fun annsTokens() = store.invitationTokens.values.count { it == "ann@example.org" }
        val tokens = annsTokens()
        password.editText!!.setText("Secret-2026")
        page.findViewById<android.view.View>(R.id.nextButton).performClick()
        // Signed in: the server hands ann an invitation token; fetching her invitations stops at InvitationTokenRequest's hidden URL class.
        until { annsTokens() > tokens }
        assertEquals(tokens + 1, annsTokens())
    }
    @Test
    fun aSignInWhoseInvitationsCantBeFetchedGivesTheFormBack() {
        val page = onlinePages().show(R.id.fragment_account_password, bundleOf("user_email" to "ann@example.org"))
        val button = page.findViewById<android.view.View>(R.id.nextButton)
        page.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret-2026")
        button.performClick()
        // The button hides as soon as the sign-in starts.
        assertEquals(android.view.View.GONE, button.visibility)
        // Signed in, fetching her invitations stops at InvitationTokenRequest's hidden URL class: the form is back.
        until { button.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, button.visibility)
        assertEquals(android.view.View.VISIBLE, page.findViewById<android.view.View>(R.id.forgot_password).visibility)
    }
    /**
     * Shows the account login page, types the e-mail and submits, then returns the page so callers
     * can check the login field's error.
     */
    private fun typeEmailOnTheAccountLoginPage(pages: Pages, email: String) = pages.show(R.id.fragment_account_login).apply {
        findViewById<TextInputLayout>(R.id.login).editText!!.setText(email)
        findViewById<android.view.View>(R.id.nextButton).performClick()
    }
    @Test
    fun theAccountLoginsEmailStepOpensTheSignUpPageForAnEmailWithoutAccount() {
        val pages = onlinePages()
        typeEmailOnTheAccountLoginPage(pages, "new@example.org")
        until { R.id.fragment_account_create in pages.navigated }
        assertEquals(R.id.fragment_account_create, pages.navigated.last())
        assertEquals("new@example.org", pages.controller.currentBackStackEntry!!.arguments!!.getString("user_email"))
        // A blank user name shows that it must not be blank, in the password description's colour.
        useLegalManager()
        val signUp = pages.show(R.id.fragment_account_create, pages.controller.currentBackStackEntry!!.arguments)
        signUp.findViewById<TextInputLayout>(R.id.login).editText!!.setText(" ")
        val description = signUp.findViewById<android.widget.TextView>(R.id.text)
        // This is asserted without any click, so the check reacts to the text change itself.
        assertEquals("The username must not be blank", description.text.toString())
        assertEquals(signUp.context.getColor(R.color.password_description), description.currentTextColor)
        // The confirmation must repeat the password.
        signUp.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret-2026")
        val confirmation = signUp.findViewById<TextInputLayout>(R.id.passwordConfirm).apply { editText!!.setText("Secret-2027") }
        // The mismatch appears as the confirmation field's helper text, not as its error.
        assertEquals("Passwords must match", confirmation.helperText.toString())
    }
    @Test
    fun forgotPasswordSendsTheTypedEmailAResetAndOpensTheConfirmationPage() {
        val pages = onlinePages()
        val email = "ann@example.org"
        pages.show(R.id.fragment_account_password, bundleOf("user_email" to email)).findViewById<android.view.View>(R.id.forgot_password).performClick()
        // Tapping forgot password navigates to the recover page, and its arguments carry the
        // e-mail shown on the password page.
        assertEquals(R.id.fragment_password_recover, pages.navigated.last())
        val page = pages.show(R.id.fragment_password_recover, pages.controller.currentBackStackEntry!!.arguments)
        val login = page.findViewById<TextInputLayout>(R.id.login)
        fun send(typed: String) {
            login.editText!!.setText(typed)
            page.findViewById<android.view.View>(R.id.nextButton).performClick()
        }
        // A malformed e-mail is refused on the page; one without an account gets the failure message and the button back.
        send("ann@example")
        assertTrue(login.error != null && store.resetTokens.isEmpty())
        send("nobody@example.org")
        // The latest toast text stays null until a toast is shown, so waiting on it catches the
        // failure message.
        until { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error, check your email and try again :(", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(android.view.View.VISIBLE, page.findViewById<android.view.View>(R.id.nextButton).visibility)
        send(email)
        until { R.id.fragment_email_success in pages.navigated }
        assertTrue(email in store.resetTokens.values)
        // The confirmation is the same fragment as the PIN page, told apart by the
        // is_recover_password argument.
        assertTrue(pages.controller.currentBackStackEntry!!.arguments!!.getBoolean("is_recover_password"))
    }
    @Test
    fun theResetConfirmationShowsTheEmailTheResetWentTo() {
        val pages = onlinePages()
        // The page opens with one e-mail in its arguments, yet the confirmation must carry the
        // e-mail typed into the field.
        val page = pages.show(R.id.fragment_password_recover, bundleOf("user_email" to "anne@example.org"))
        page.findViewById<TextInputLayout>(R.id.login).editText!!.setText("ann@example.org")
        page.findViewById<android.view.View>(R.id.nextButton).performClick()
        until { R.id.fragment_email_success in pages.navigated }
        assertEquals("ann@example.org", pages.controller.currentBackStackEntry!!.arguments!!.getString("user_email"))
        // Removes this test's reset token from the shared Store.
        store.resetTokens.values.remove("ann@example.org")
    }
    @Test
    fun thePasswordResetLinksScreenSetsTheNewPassword() {
        pointAtServer()
        val email = "di@example.org"
        // A fresh account is created and a reset requested, so the Store holds exactly one reset
        // token for this e-mail.
        AccountDataModel(AccountNetworkDataSource()).let { await(it.signUp(email, "First-pass1", "brand", "scheme")) }
        await(PasswordDataModel(PasswordNetworkDataSource()).resetPassword(email, "scheme", "brand"))
        val token = store.resetTokens.entries.single { it.value == email }.key
        // The link's route (PrireRoActivity.routeIntent) navigates to_fragment_reset_account_password with the token.
        val pages = Pages()
        // The destination id comes from the nav graph's to_fragment_reset_account_password action,
        // so the screen under test is the one that action reaches.
        val screen = pages.show(inflateNavGraph(pages.activity).getAction(R.id.to_fragment_reset_account_password)!!.destinationId, bundleOf("token" to token))
        screen.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Second-pass2")
        screen.findViewById<TextInputLayout>(R.id.passwordConfirm).editText!!.setText("Second-pass2")
        screen.findViewById<android.view.View>(R.id.nextButton).performClick()
        // After the reset the screen goes to the account login page. Signing in with the new
        // password then shows that the server stored it.
        until { R.id.fragment_account_login in pages.navigated }
        assertTrue(R.id.fragment_account_login in pages.navigated)
        assertTrue(signIn("Second-pass2", email) is NetworkResult.Success)
    }

    /** A host activity whose nav controller records where the pages shown in it navigate. */
    private class Pages {
        val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigated = mutableListOf<Int>()
        /**
         * navigated is handed to recordingNavController, and the tests read the destination ids it
         * records there.
         */
        val controller = recordingNavController(activity, navigated)

        /**
         * The page's root view gets the recording controller, so navigation requested from the
         * page's views goes through it and lands in navigated.
         */
        fun show(id: Int, arguments: android.os.Bundle? = null): android.view.View =
            showDestination(activity, id, arguments).requireView().also { Navigation.setViewNavController(it, controller) }
    }
}
